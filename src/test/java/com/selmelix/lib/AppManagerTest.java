package com.selmelix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selmelix.AppTestCase;
import com.selmelix.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class AppManagerTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static List<TruckType> cachedTrucktypes() {
        return (List<TruckType>) PreferencesUtil.getInstance().getObj("MXApplication_cfg_trucktypes");
    }

    @Test
    public void packedResourcesGiveTheirTruckTypes() {
        AppManager.copyRaw2SDCard();

        assertEquals(11, cachedTrucktypes().get(0).getId());
        assertEquals(1, cachedTrucktypes().size());
    }

    @Test
    public void downloadFetchesNextResourcesUntilResVersionThenFallsBackToAssets() throws Exception {
        App app = launchWithServer();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(app.getCacheDir(), "res3.zip")));
        zip.putNextEntry(new ZipEntry("models.xml"));
        zip.write("<trucktypes><models><id>三</id></models></trucktypes>".getBytes("UTF-8"));
        zip.close();
        AppManager.putAppInfo(new Gson().fromJson("{\"resURL\":\"" + url("/res/") + "\",\"resVersion\":3}",
                AppInfo.class));
        assertEquals(2, AppManager.getAppResourceId());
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

        manager.downloadZIP(app, url("/res/"), AppManager.getAppResourceId(), 3);
        waitFor(() -> !done.isEmpty());

        assertEquals("finish", done.get(0));
        assertEquals(3, AppManager.getAppResourceId());
        assertEquals(3, cachedTrucktypes().size());
    }

    @Test
    public void flags() {
        assertTrue(AppManager.getFirstInAppFlag());
        AppManager.putFirstInAppFlag(false);
        AppManager.putHasNewVersion(true);
        AppManager.putFirstShowAppGuide(true);
        assertFalse(AppManager.getFirstInAppFlag());
        assertTrue(AppManager.isHasNewVersion());
        assertTrue(AppManager.getFirstShowAppGuide());
    }
}
