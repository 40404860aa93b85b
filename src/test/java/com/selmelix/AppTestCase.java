package com.selmelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.CCPush;
import com.selmelix.app.App;
import com.selmelix.app.Config;
import com.selmelix.app.MXJni;
import com.selmelix.lib.AppManager;
import com.selmelix.lib.MidouClient;
import com.selmelix.lib.MidouHandler;
import com.selmelix.lib.PreferencesUtil;
import com.selmelix.lib.ResourceManager;
import com.selmelix.lib.sdk.ComponentFactory;
import com.selmelix.lib.sdk.LocalApplicationProxy;
import com.selmelix.lib.sdk.LocalStatis;
import com.selmelix.lib.sdk.MXApplication;
import com.selmelix.lib.sdk.MXPay;
import com.selmelix.lib.sdk.MXSDK;
import com.selmelix.lib.sdk.MXSDKActivity;
import com.selmelix.lib.sdk.MXStatis;
import com.selmelix.lib.sdk.MXUser;
import com.selmelix.util.RUtil;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * Robolectric keeps statics between the tests of one run, and the app keeps its first launch, its
 * first context and its singletons in statics: each test ends by clearing them, so the next test's
 * MXApplication and App start as on a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected GameServer server;

    @After
    public void clearStatics() throws Exception {
        // Stopped first so that the next test's server starts on its own.
        if (server != null) {
            server.stop();
        }
        // Each entry is a class, a static field name and the value to restore. A renamed field
        // makes getDeclaredField throw, which fails every test.
        Object[][] fields = { { AppManager.class, "mAppInfo", null }, { App.class, "hadLaunch", false },
                { App.class, "sInstance", null }, { MXSDKActivity.class, "hadLaunch", false },
                { MXApplication.class, "mContext", null }, { MXApplication.class, "mCurActivity", null },
                { MXApplication.class, "mHandler", null }, { MidouHandler.class, "midouHandler", null },
                { MXSDK.class, "instance", null }, { MXUser.class, "instance", null },
                { MXPay.class, "instance", null }, { MXStatis.class, "instance", null },
                { ComponentFactory.class, "instance", null }, { PreferencesUtil.class, "mPreferencesUtil", null },
                { RUtil.class, "instance", null }, { MXJni.class, "mContext", null },
                { MidouClient.class, "mClientSocket", null }, { ResourceManager.class, "mCities", null },
                { ResourceManager.class, "mDefaultTruckTypes", null }, { ResourceManager.class, "mAllTrucktypes", null },
                { ResourceManager.class, "mSwitchCityPlaceInfo", null } };
        for (Object[] f : fields) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            // The receiver is null because every listed field is static.
            field.set(null, f[2]);
        }
        // Recorded calls and events are cleared too, or takeLua could return an answer left by an
        // earlier test.
        Cocos2dxLuaJavaBridge.calls.clear();
        Cocos2dxLuaJavaBridge.released.clear();
        LocalStatis.events.clear();
        LocalApplicationProxy.events.clear();
        CCPush.tags.clear();
        CCPush.localTimers.clear();
    }

    /** Starts App as Android does: create, start, resume. */
    protected static App launchApp() {
        return Robolectric.buildActivity(App.class).setup().get();
    }

    /**
     * Starts App, then the game's server stand-in on a free port serving files from the cache dir,
     * and points the config's host and Config.logHost at it.
     */
    protected App launchWithServer() throws Exception {
        App app = launchApp();
        // Port 0 lets the system choose a free port, and url() reads the port actually bound.
        server = new GameServer(0, app.getCacheDir());
        MXSDK.getInstance().getSDKConfig().setProperty("host", url("/user/excharge"));
        Config.logHost = url("/trace/get");
        return app;
    }

    protected String url(String path) {
        return "http://localhost:" + server.getPort() + path;
    }

    /** Idles the main looper (MXSDK hands Lua answers on after 500 ms) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 25 ms sleep and 100 ms of looper time, which is about 5 s real and
        // 20 s looper time. It returns quietly if the condition never holds, so the caller's
        // assertion reports the failure.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for Lua function luaCb to be called, then takes what it was last called with. */
    protected static String takeLua(int luaCb) throws Exception {
        waitFor(() -> Cocos2dxLuaJavaBridge.calls.containsKey(luaCb));
        List<String> answers = Cocos2dxLuaJavaBridge.calls.remove(luaCb);
        // Only the last answer is returned, and the earlier answers for luaCb are removed with it.
        return answers == null ? null : answers.get(answers.size() - 1);
    }

    /** Runs an action that ends in MXApplication.exit, catching its System.exit(1). */
    protected static void assertExits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // Every permission check passes so that the action can run. Only exit is turned into an
        // exception carrying its status.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // The previous manager is restored even when the assertion fails.
            System.setSecurityManager(before);
        }
        // Besides the exit, the process must also have been killed.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
