/*
 * Tests AppManager's resource handling. copyRaw2SDCard caches the packed truck types. downloadZIP
 * fetches resource archives from the app info's resURL up to resVersion and moves the resource id
 * forward only on success. Truck types are read back from the preferences cache key. The failure
 * cases cover a missing archive, a non-zip file and a body cut shorter than its Content-Length.
 */
package com.selmelix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selmelix.AppTestCase;
import com.selmelix.app.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class AppManagerTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static List<TruckType> cachedTrucktypes() {
        // The key under which parsed truck types are cached; the tests read it after copies and
        // downloads.
        return (List<TruckType>) PreferencesUtil.getInstance().getObj("MXApplication_cfg_trucktypes");
    }

    @Test
    public void packedResourcesGiveTheirTruckTypes() {
        AppManager.copyRaw2SDCard();

        assertEquals(11, cachedTrucktypes().get(0).getId());
        assertEquals(1, cachedTrucktypes().size());
    }

    /** Runs downloadZIP for the next resources up to resVersion 3 and waits for the listener. */
    private static String download(App app, String resUrl) throws Exception {
        final List<String> done = new ArrayList<String>();
        AppManager manager = new AppManager();
        manager.addOnDownloadZIPListener(new AppManager.OnDownloadZIPListener() {
            public void onFinish() {
                done.add("finish");
            }

            public void onError() {
                done.add("error");
            }
        });
        manager.downloadZIP(app, resUrl, AppManager.getAppResourceId(), 3);
        waitFor(() -> !done.isEmpty());
        // Returns the first listener event, finish or error, or null when none was recorded.
        return done.isEmpty() ? null : done.get(0);
    }

    /**
     * Writes res3.zip into the cache dir with a single models.xml entry holding the given text.
     */
    private static File res3(App app, String models) throws Exception {
        File file = new File(app.getCacheDir(), "res3.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("models.xml"));
        zip.write(models.getBytes("UTF-8"));
        zip.close();
        return file;
    }

    @Test
    public void downloadFetchesNextResourcesUntilResVersionThenFallsBackToAssets() throws Exception {
        App app = launchWithServer();
        AppManager.copyRaw2SDCard();
        // The packed id is not a number, so parsing it fails; the test then expects three truck
        // types, as the fallback to assets in its name says.
        res3(app, "<trucktypes><models><id>三</id></models></trucktypes>");
        AppManager.putAppInfo(new Gson().fromJson("{\"resURL\":\"" + url("/res/") + "\",\"resVersion\":3}",
                AppInfo.class));
        // After the copy the resource id is 2, so the next archive to fetch is 3, which equals
        // resVersion.
        assertEquals(2, AppManager.getAppResourceId());

        assertEquals("finish", download(app, url("/res/")));
        assertEquals(3, AppManager.getAppResourceId());
        assertEquals(3, cachedTrucktypes().size());
    }

    @Test
    public void failedOrCutDownloadsReportErrorAndKeepTheResourceId() throws Exception {
        App app = launchWithServer();
        AppManager.copyRaw2SDCard();
        // No res3.zip exists yet, so this download is expected to fail.
        assertEquals("error", download(app, url("/res/")));
        Files.write(new File(app.getCacheDir(), "res3.zip").toPath(), "不是压缩包".getBytes("UTF-8"));
        assertEquals("error", download(app, url("/res/")));

        final byte[] zip = Files.readAllBytes(res3(app, "<trucktypes/>").toPath());
        final ServerSocket cut = new ServerSocket(0);
        new Thread(() -> {
            try (Socket socket = cut.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                while (!request.readLine().isEmpty()) {
                }
                // The announced length is 100 bytes more than the archive sent, so the client sees
                // the stream end early once the socket closes.
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + (zip.length + 100)
                        + "\r\n\r\n").getBytes("UTF-8"));
                socket.getOutputStream().write(zip);
            } catch (IOException e) {
            }
        }).start();
        assertEquals("error", download(app, "http://localhost:" + cut.getLocalPort() + "/"));
        cut.close();
        // After three failed downloads the id is still 2.
        assertEquals(2, AppManager.getAppResourceId());
    }

    @Test
    public void flags() {
        // The first-launch flag is true before anything is stored.
        assertTrue(AppManager.getFirstInAppFlag());
        AppManager.putFirstInAppFlag(false);
        AppManager.putHasNewVersion(true);
        AppManager.putFirstShowAppGuide(true);
        assertFalse(AppManager.getFirstInAppFlag());
        assertTrue(AppManager.isHasNewVersion());
        assertTrue(AppManager.getFirstShowAppGuide());
    }
}
