/*
 * Boots the app under Robolectric for a manual look rather than assertions. It starts a GameServer
 * on the port of the SDK config's host property and points Config.logHost at the server's trace
 * path. It then launches App and prints the content view tree, the channel name, the classes
 * behind the user, pay and statistics components, and the result of one login. The server is
 * created before launchApp and doLogin so that calls made during launch and sign-in find it
 * listening.
 */
package com.selmelix.app;

import android.view.View;
import android.view.ViewGroup;

import com.selmelix.AppTestCase;
import com.selmelix.lib.SystemSession;
import com.selmelix.lib.sdk.ComponentFactory;
import com.selmelix.lib.sdk.LocalApplicationProxy;
import com.selmelix.lib.sdk.MXApplication;
import com.selmelix.lib.sdk.MXPay;
import com.selmelix.lib.sdk.MXSDK;
import com.selmelix.lib.sdk.MXStatis;
import com.selmelix.lib.sdk.MXUser;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.net.URL;

import org.junit.Test;

/**
 * The start: Robolectric plays Android and creates MXApplication, then App goes through
 * create/start/resume while the game's server stand-in listens on the config's host. Prints what
 * came up, then signs in once through the channel stand-in and the server.
 * Run with: mvn -B test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void launch() throws Exception {
        System.out.println("MXApplication: " + MXApplication.getContext() + ", proxy hooks "
                + LocalApplicationProxy.events + ", screen " + SystemSession.getScreenWidth() + "x"
                + SystemSession.getScreenHeight());
        // Only the port of the configured host is used to bind the server; the printed host later
        // shows where login went.
        URL host = new URL(ComponentFactory.getInstance()
                .getSDKConfigData(MXApplication.getContext()).getProperty("host"));
        server = new GameServer(host.getPort(), null);
        Config.logHost = url("/trace/get");
        App app = launchApp();
        System.out.println("App started: " + app + ", finishing " + app.isFinishing());
        print((View) app.findViewById(android.R.id.content), "  ");
        // The channel and login answers arrive on Lua callback ids 1 and 2, and takeLua reads each
        // back with the same id.
        MXSDK.getChannel(1);
        System.out.println("channel name from the config: " + takeLua(1));
        System.out.println("components: " + component(MXUser.getInstance(), "userComponent") + ", "
                + component(MXPay.getInstance(), "payComponent") + ", "
                + component(MXStatis.getInstance(), "statisComponent"));

        MXSDK.setActionListener(2);
        MXJni.doLogin();
        System.out.println("login through " + host + ": " + takeLua(2));
    }

    /**
     * Walks the view tree depth-first, printing each class name with two more spaces of indent per
     * level.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Reads a private field by name through reflection and returns the class name of its value, so
     * the printout shows which implementation each singleton holds.
     */
    private static Object component(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner).getClass().getName();
    }
}
