/*
 * Drives MXJni's static entry points, the Java side of Lua calls, against a launched App. It
 * checks what reaches the Lua bridge, the Android services and the game server. Answers to Lua are
 * read from Cocos2dxLuaJavaBridge.calls by callback id, and the released ids show that each
 * callback is freed after its single answer. SDK actions report through the listener id set with
 * MXSDK.setActionListener and are read with takeLua.
 */
package com.selmelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Debug;
import android.text.ClipboardManager;

import com.selmelix.AppTestCase;
import com.selmelix.lib.sdk.MXApplication;
import com.selmelix.lib.sdk.MXSDK;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MXJniTest extends AppTestCase {

    /** The device's memory report: Robolectric's ActivityManager has none. */
    @Implements(ActivityManager.class)
    public static class ShadowMemoryReport extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPrivateDirty = 1024;
            info.nativePrivateDirty = 512;
            info.otherPrivateDirty = 256;
            return new Debug.MemoryInfo[] { info };
        }
    }

    @Test
    @Config(shadows = ShadowMemoryReport.class)
    public void luaQueriesAnswerOnceAndReleaseTheirCallback() throws Exception {
        launchApp();

        MXJni.getLocalMacAddress(11);
        MXJni.getVersionName(12);
        MXJni.getThisProcessMemeryInfo(13);

        // The MAC address depends on the environment, so only its presence is checked.
        assertNotNull(Cocos2dxLuaJavaBridge.calls.get(11).get(0));
        assertEquals(Arrays.asList("1.0"), Cocos2dxLuaJavaBridge.calls.get(12));
        // The memory answer is the sum of the three private dirty values, 1024 + 512 + 256 = 1792,
        // sent as a decimal string.
        assertEquals(Arrays.asList("1792.0"), Cocos2dxLuaJavaBridge.calls.get(13));
        assertTrue(Cocos2dxLuaJavaBridge.released.containsAll(Arrays.asList(11, 12, 13)));
    }

    @Test
    public void copyAndToast() throws Exception {
        App app = launchApp();

        MXJni.copy("房间号 1234");
        MXJni.showToast("已复制");
        // Idling the main looper runs any work these calls posted before the clipboard and the
        // toast are read.
        ShadowLooper.idleMainLooper();

        assertEquals("房间号 1234",
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginLogoutAndPayHandOnToSdk() throws Exception {
        launchWithServer();
        MXSDK.setActionListener(7);

        MXJni.doLogin();
        // Each SDK action arrives on callback id 7 as JSON whose code field names the result.
        assertEquals("kLoginSuccess", new JSONObject(takeLua(7)).getString("code"));
        MXJni.doLogout();
        assertEquals("kLogout", new JSONObject(takeLua(7)).getString("code"));
        MXJni.doPay("钻石", 5.6f);
        JSONObject pay = new JSONObject(takeLua(7));
        assertEquals("kPayFailed", pay.getString("code"));
        // The float price 5.6 is expected to appear as 6 in the failure message, followed by a
        // count of 1.
        assertEquals("unpaid 钻石 6x1", pay.getString("msg"));
    }

    @Test
    public void openShareBoardOpensChooserWithTextUrlAndImage() throws Exception {
        App app = launchApp();

        MXJni.openShareBoard("快来一起玩", "/sdcard/share.png", "http://localhost/invite");
        ShadowLooper.idleMainLooper();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Text and link are joined by one space, and the image path becomes a file Uri in
        // EXTRA_STREAM.
        assertEquals("快来一起玩 http://localhost/invite", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("file:///sdcard/share.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sendLogReachesLogHost() throws Exception {
        launchWithServer();

        MXJni.sendLog("error.log", "cocos2d: 崩溃 & 退出");

        // The log is sent in the background, so the test polls the server's log list; the
        // ampersand and the non-ASCII text must arrive unchanged.
        waitFor(() -> !server.logs.isEmpty());
        assertEquals(Arrays.asList("error.log", "cocos2d: 崩溃 & 退出"), Arrays.asList(server.logs.get(0)));
    }

    @Test
    public void appWeixinAndServerStatics() throws Exception {
        App app = launchApp();
        MXApplication.setHost("localhost");
        MXApplication.setPort("9000");
        MXApplication.setParams("room=1");

        App.WxLogin();
        // With the package not installed, the login call starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(App.isInstalled());
        assertFalse(App.isWeixinInstall());
        // Registering a package under the name the check looks for flips isWeixinInstall to true.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
        assertTrue(App.isWeixinInstall());
        assertEquals("localhost", App.getHost());
        assertEquals("9000", App.getPort());
        assertEquals("room=1", App.getParams_2());
    }

    @Test
    public void setOrientationTurnsAppAndRestartSchedulesAppThenExits() throws Exception {
        App app = launchApp();

        MXJni.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getRequestedOrientation());

        // restart must end the process, which assertExits checks, and before that it must schedule
        // an alarm whose PendingIntent starts App as an activity.
        assertExits(MXJni::restart);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(App.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(alarm.operation).isActivityIntent());
    }
}
