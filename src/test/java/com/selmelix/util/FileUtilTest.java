/*
 * Tests FileUtil's copy, unzip, delete and storage-path helpers under Robolectric. FileUtil
 * reports progress as messages to the Handler given to init. The handler here records each message
 * once the main looper delivers it, which is why each test idles the looper before reading
 * progress. Working files live under "files" in the app's cache directory.
 */
package com.selmelix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selmelix.AppTestCase;
import com.selmelix.app.App;
import com.selmelix.lib.sdk.MXApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class FileUtilTest extends AppTestCase {
    /**
     * Each entry is msg.what and msg.arg1 joined by a colon, in delivery order.
     */
    private final List<String> progress = new ArrayList<String>();
    private File dir;

    @Before
    public void recordProgress() {
        FileUtil.init(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                progress.add(msg.what + ":" + msg.arg1);
            }
        });
        dir = new File(MXApplication.getContext().getCacheDir(), "files");
    }

    /**
     * The target already holds 300 KB, more than the 120 KB copy, so comparing whole files also
     * shows the old content is replaced and not partly overwritten. Progress must start with what
     * 0 carrying the total, 122880 bytes, and end with what 2 carrying the same count.
     */
    @Test
    public void apkCopyReportsTotalThenBytes() throws Exception {
        byte[] apk = new byte[120 * 1024];
        Arrays.fill(apk, (byte) 7);
        File target = new File(dir, "game.apk");
        dir.mkdirs();
        Files.write(target.toPath(), new byte[300 * 1024]);

        FileUtil.apk2SDCard(new ByteArrayInputStream(apk), target.getPath(), apk.length);
        ShadowLooper.idleMainLooper();

        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        assertEquals("0:" + apk.length, progress.get(0));
        assertEquals("2:" + apk.length, progress.get(progress.size() - 1));
    }

    /**
     * The archive holds a directory, a file and an entry whose ../ leads out of the target.
     * Progress is expected as what 0 with the entry count 3, then what 3 once per entry, 1 to 3,
     * so the skipped entry still counts.
     */
    @Test
    public void unZipCountsEntriesAndSkipsThoseOutsideTarget() throws Exception {
        dir.mkdirs();
        File zip = new File(dir, "res.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        for (String name : new String[] { "src/", "src/main.lua", "../evil.lua" }) {
            out.putNextEntry(new ZipEntry(name));
            out.write(name.endsWith("/") ? new byte[0] : name.getBytes("UTF-8"));
        }
        out.close();
        File target = new File(dir, "out");

        FileUtil.unZip(zip.getPath(), target.getPath());
        ShadowLooper.idleMainLooper();

        assertEquals("src/main.lua", new String(Files.readAllBytes(new File(target, "src/main.lua").toPath()), "UTF-8"));
        // Resolved against out, ../evil.lua would be dir/evil.lua, so its absence shows the entry
        // was not written.
        assertFalse(new File(dir, "evil.lua").exists());
        assertEquals(Arrays.asList("0:3", "3:1", "3:2", "3:3"), progress);

        // Deleting dir also deletes the zip. Unzipping the missing archive must then post nothing,
        // so progress stays at the four earlier messages.
        FileUtil.deleteDir(dir);
        assertFalse(dir.exists());
        FileUtil.unZip(zip.getPath(), target.getPath());
        ShadowLooper.idleMainLooper();
        assertEquals(4, progress.size());
    }

    /**
     * getAppPath gives the external storage directory while its state is MEDIA_MOUNTED, and the
     * app's files directory once storage is removed.
     */
    @Test
    public void appPathIsExternalStorageOnlyWhenMounted() {
        App app = launchApp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), FileUtil.getAppPath(app));
        assertTrue(FileUtil.isExternalStorageAvailable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(app.getFilesDir().getAbsolutePath(), FileUtil.getAppPath(app));
    }
}
