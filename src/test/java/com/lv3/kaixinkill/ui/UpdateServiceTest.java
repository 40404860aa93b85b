/*
 * Tests the update flow. The new-version dialog starts UpdateService with the client URL and then
 * closes. The service's download ends in a failure notification both when the downloaded file is
 * rejected and when the URL cannot be fetched. A local GameServer serves files from the app's
 * cache dir, so a file written there is downloadable under /res/.
 */
package com.lv3.kaixinkill.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lv3.kaixinkill.R;
import com.selmelix.AppTestCase;
import com.selmelix.app.App;
import com.selmelix.lib.AppInfo;
import com.selmelix.lib.AppManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

public class UpdateServiceTest extends AppTestCase {

    @Test
    public void newVersionDialogStartsDownloadThatDropsAnApkOfAnotherSigner() throws Exception {
        App app = launchWithServer();
        // Serves 5000 zero bytes as update.apk; this is not an APK signed like the app, so the
        // service must not keep it.
        Files.write(new File(app.getCacheDir(), "update.apk").toPath(), new byte[5000]);
        // clientDesc carries an HTML bold tag to check that the dialog renders HTML.
        AppManager.putAppInfo(new Gson().fromJson("{\"version\":\"2.0\",\"clientDesc\":\"修复<b>闪退</b>\","
                + "\"clientURL\":\"" + url("/res/update.apk") + "\"}", AppInfo.class));

        TipDialogUtil.showNewVersionDialog(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The text is "新版本(" plus the version plus ")", a blank line, then the description without
        // its tags: "新版本(2.0)\n\n修复闪退".
        assertEquals("新版本(2.0)\n\n修复闪退",
                ((TextView) dialog.findViewById(R.id.custom_dialog_text)).getText().toString());
        dialog.findViewById(R.id.custom_dialog_btn_right).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(url("/res/update.apk"), intent.getStringExtra(UpdateService.UPDATE_URL_KEY));
        assertFalse(dialog.isShowing());

        // onHandleIntent is called directly, so the download has finished before the assertions
        // run.
        Robolectric.buildService(UpdateService.class, intent).create().get().onHandleIntent(intent);

        assertFalse(new File(Environment.getExternalStorageDirectory(), "www.kaixinkill.com/update.apk").exists());
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The failure notification is posted under the layout id
        // R.layout.kaixinkill_notification_update_app.
        Notification failed = notifications.getNotification(R.layout.kaixinkill_notification_update_app);
        assertEquals("更新应用失败!", failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After the rejected download, only that one notification remains.
        assertEquals(1, notifications.size());
    }

    @Test
    public void unreachableDownloadGivesFailureNotifications() throws Exception {
        App app = launchWithServer();
        AppManager.putAppInfo(new Gson().fromJson("{\"version\":\"2.0\"}", AppInfo.class));
        Intent intent = new Intent(app, UpdateService.class).putExtra(UpdateService.UPDATE_URL_KEY,
                url("/res/missing.apk"));

        Robolectric.buildService(UpdateService.class, intent).create().get().onHandleIntent(intent);

        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // An unfetchable URL leaves two notifications, and the failure one is still under the
        // layout id.
        assertEquals(2, notifications.size());
        assertEquals("更新应用失败!", notifications.getNotification(R.layout.kaixinkill_notification_update_app)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
