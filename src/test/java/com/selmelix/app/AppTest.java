/*
 * Checks App's first-launch housekeeping. When no matching versionCode is stored, launching wipes
 * the writable files dir, stores versionCode 1 and resets the cocos2d-x preferences; when the
 * stored code already equals 1, the files stay. It also checks that a second App instance finishes
 * at once and leaves App.sInstance on the first.
 */
package com.selmelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.selmelix.AppTestCase;
import com.selmelix.lib.sdk.MXApplication;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;

public class AppTest extends AppTestCase {

    @Test
    public void firstLaunchWipesWritableDirAndStoresVersionThenSecondInstanceFinishes() throws Exception {
        Context context = MXApplication.getContext();
        // The file sits in a subdirectory, so the wipe has to remove nested content, not only
        // top-level files.
        File stale = new File(context.getFilesDir(), "src/main.lua");
        stale.getParentFile().mkdirs();
        stale.createNewFile();

        App app = launchApp();

        assertFalse(stale.exists());
        assertEquals(1, context.getSharedPreferences(Config.appSettingFile, 0).getInt("versionCode", -1));
        SharedPreferences cocos = context.getSharedPreferences(Cocos2dxHelper.PREFS_NAME, 0);
        assertEquals(0, cocos.getInt("KEY_VERSION", -1));
        assertEquals("", cocos.getString("KEY_FILE_LIST", null));
        // The game view is the first child of the content frame, and the GL surface is that view's
        // first child.
        ViewGroup game = (ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(game.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertFalse(app.isFinishing());
        assertEquals(app, App.sInstance);

        assertTrue(launchApp().isFinishing());
        assertEquals(app, App.sInstance);
    }

    @Test
    public void sameVersionKeepsWritableDir() throws Exception {
        Context context = MXApplication.getContext();
        // Seeding versionCode 1, the code the first test finds stored after launch, makes this
        // launch count as a repeat one.
        context.getSharedPreferences(Config.appSettingFile, 0).edit().putInt("versionCode", 1).commit();
        File kept = new File(context.getFilesDir(), "main.lua");
        kept.createNewFile();

        launchApp();

        assertTrue(kept.exists());
    }
}
