/*
 * Tests the crash path. A native crash opens CrashHandler, whose report button sends filtered
 * logcat text to the log host as error.log and then finishes; a failure to run logcat is shown as
 * a toast. It also checks the crash dialog text and that its left button exits.
 */
package com.selmelix.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lv3.kaixinkill.R;
import com.lv3.kaixinkill.ui.TipDialogUtil;
import com.selmelix.AppTestCase;
import com.selmelix.app.App;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CrashHandlerTest extends AppTestCase {

    @Test
    public void nativeCrashOpensReportThatSendsGameLinesOfLogcat() throws Exception {
        App app = launchWithServer();
        // The logcat output is read from the file named by LOGCAT_FILE. Of these four lines, only
        // the cocos2d-x error and the DEBUG backtrace line are expected in the report.
        Files.write(new File(System.getenv("LOGCAT_FILE")).toPath(), ("I/ActivityManager: start\n"
                + "E/cocos2d-x: assert failed\n" + "F/libc: signal 11\n" + "F/DEBUG: #00 pc libgame.so\n")
                .getBytes("UTF-8"));

        App.onNativeCrashed();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashHandler.class.getName(), started.getComponent().getClassName());
        CrashHandler crash = Robolectric.buildActivity(CrashHandler.class, started).setup().get();
        crash.findViewById(R.id.report).performClick();

        waitFor(() -> !server.logs.isEmpty());
        assertEquals("error.log", server.logs.get(0)[0]);
        assertEquals("E/cocos2d-x: assert failed\nF/DEBUG: #00 pc libgame.so\n", server.logs.get(0)[1]);
        assertTrue(crash.isFinishing());
    }

    @Test
    public void reportWithoutLogcatToastsTheErrorAndFinishes() throws Exception {
        launchWithServer();
        CrashHandler crash = Robolectric.buildActivity(CrashHandler.class).setup().get();
        File logcat = new File("stubs/bin/logcat");
        // Taking the execute bit off the logcat program makes running it fail with an IOException;
        // the finally block restores it for the other tests.
        logcat.setExecutable(false, false);
        try {
            crash.findViewById(R.id.report).performClick();
            waitFor(() -> crash.isFinishing());
        } finally {
            logcat.setExecutable(true, false);
        }

        assertTrue(crash.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("IOException"));
    }

    @Test
    public void crashDialogShowsTextAndExitsOnConfirm() throws Exception {
        TipDialogUtil.showCrashDialog("NullPointerException");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the ending is compared, since the dialog puts other text before the crash info.
        assertTrue(((TextView) dialog.findViewById(R.id.custom_dialog_text)).getText().toString()
                .endsWith("崩溃信息:NullPointerException"));

        assertExits(() -> dialog.findViewById(R.id.custom_dialog_btn_left).performClick());
    }
}
