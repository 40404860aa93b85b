/*
 * Drives the SDK facade classes (MXSDK, MXUser, MXPay, MXStatis, MXApplication) under Robolectric
 * and checks what reaches the Local* plug-ins and the Lua bridge. Login tests also need the local
 * game server that launchWithServer starts, because the channel login is exchanged over
 * /user/excharge. Most tests register Lua callback id 7 with setActionListener and then make an
 * SDK call. They read the resulting action back through takeLua(7) as JSON with a code and a msg.
 * Statistics, application hooks and getChannel are checked through the lists kept by LocalStatis,
 * LocalApplicationProxy and Cocos2dxLuaJavaBridge.
 */
package com.selmelix.lib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.selmelix.AppTestCase;
import com.selmelix.app.App;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MXSDKTest extends AppTestCase {

    /**
     * Walks one session end to end: login, role data, logout, exit and release. channelUserId is
     * LocalUser's fixed "guest", and channelLabel is the configured channelName, "local", which
     * getChannel also answers. The lengths 16 and 40 are those GameServer produces: a SHA-1 hex
     * digest of channelId:channelUserId cut to 16 characters, and a full 40-character SHA-1 hex
     * digest of userId:token:ts.
     */
    @Test
    public void loginExchangesChannelAccountWithGameServerAndTellsLua() throws Exception {
        launchWithServer();
        MXSDK.setActionListener(7);

        // LocalUser.login hands onLoginResult a guest account with a random UUID as its token, so
        // the exchange answers code 0. The msg of the action is itself JSON, holding the server's
        // code, userId, token and ts next to the channel fields, which is why it is parsed a
        // second time.
        MXUser.login();
        JSONObject action = new JSONObject(takeLua(7));
        assertEquals("kLoginSuccess", action.getString("code"));
        JSONObject info = new JSONObject(action.getString("msg"));
        assertEquals(0, info.getInt("code"));
        assertEquals("guest", info.getString("channelUserId"));
        assertEquals("local", info.getString("channelLabel"));
        assertEquals("1", info.getString("channelId"));
        assertEquals(16, info.getString("userId").length());
        assertEquals(40, info.getString("token").length());
        assertTrue(info.getInt("ts") > 0);
        // The user info keeps the exchanged userId, not the channel's "guest" id.
        assertEquals(info.getString("userId"), MXUser.getInstance().getUserInfo().getUserID());

        // Role data goes in as one JSON string, and its fields are expected in the user info's ext
        // map. The non-ASCII names check that the text arrives unchanged.
        MXUser.setExtRoleData("{\"roleId\":\"9\",\"roleName\":\"狼人\",\"roleLevel\":\"3\",\"zoneId\":\"1\","
                + "\"zoneName\":\"一区\",\"balance\":\"0\",\"vip\":\"0\",\"partyName\":\"\"}");
        assertEquals("狼人", MXUser.getInstance().getUserInfo().getExtInfo().get("roleName"));

        // LocalUser answers logout with kLogout and exit with kExitNo3rd through onAction, and
        // both reach callback 7.
        MXUser.logout();
        assertEquals("kLogout", new JSONObject(takeLua(7)).getString("code"));
        MXUser.exitSDK();
        assertEquals("kExitNo3rd", new JSONObject(takeLua(7)).getString("code"));
        // An events list holding only "release" shows that releaseResource reached the statistics
        // plug-in and that nothing else in this session was recorded as a statistics call.
        MXSDK.releaseResource();
        assertEquals(Arrays.asList("release"), LocalStatis.events);
    }

    /**
     * Two failing logins: a channel account with an empty token, and a server that cannot be
     * reached.
     */
    @Test
    public void refusedAndUnreachableLogins() throws Exception {
        launchWithServer();
        MXSDK.setActionListener(7);

        // The empty string in the fourth position is where LocalUser puts its UUID token, so
        // GameServer answers {"code":1}. The SDK still passes that answer on to Lua inside msg.
        MXSDK.getInstance().onLoginResult(new MXUserInfo(null, null, "guest", "", null, "guest", "local"), "");
        JSONObject refused = new JSONObject(takeLua(7));
        assertEquals(1, new JSONObject(refused.getString("msg")).getInt("code"));

        // With the server stopped, the exchange itself fails, and the action carries kLoginFailed
        // with the fixed msg "excharge fail" instead of a server answer.
        server.stop();
        MXUser.login();
        JSONObject failed = new JSONObject(takeLua(7));
        assertEquals("kLoginFailed", failed.getString("code"));
        assertEquals("excharge fail", failed.getString("msg"));
    }

    /**
     * idleFor runs a second of main-looper work, so an action posted to the main thread would have
     * run by the check. With no listener registered, nothing is expected at the bridge.
     */
    @Test
    public void actionWithoutListenerStaysOutOfLua() throws Exception {
        launchApp();
        MXSDK.getInstance().onAction(MXSDK.ActionCode.kInitOK, "", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
    }

    /**
     * MXPay.charge takes a float price and count, while LocalPay.charge takes ints. The expected
     * "7x2" shows rounding to nearest with the half going up: 6.5 gives 7 and 2.4 gives 2.
     * Truncation would give 6, and ceiling would give a count of 3.
     */
    @Test
    public void chargeAnswersUnpaidWithRoundedPriceAndCount() throws Exception {
        launchApp();
        MXSDK.setActionListener(7);

        MXPay.charge("钻石", 6.5f, 2.4f, "extra", "");

        JSONObject action = new JSONObject(takeLua(7));
        assertEquals("kPayFailed", action.getString("code"));
        assertEquals("unpaid 钻石 7x2", action.getString("msg"));
    }

    /**
     * Floats reach LocalStatis as ints wherever its parameter is an int: 1.4→1, 2.6→3, 17.5→18,
     * 4.5→5, 2.5→3 and 0.4→0, so halves round up. buy's price of 1.5 and the onChargeRequest
     * amounts stay fractional, because those parameters are a float and doubles.
     */
    @Test
    public void statisReceivesRoundedValues() throws Exception {
        launchApp();

        MXStatis.setPlayerInfo("u1", "玩家", 1.4f, 2.6f, 17.5f, 1f, "一区");
        MXStatis.setPlayerLevel(4.5f);
        MXStatis.buy("道具", 2.5f, 1.5f);
        MXStatis.reward(0.4f, "签到");
        MXStatis.onChargeRequest("o1", "iap", 6.5f, "CNY", 60.5f, "pay");

        assertEquals(Arrays.asList("setPlayerInfo u1 玩家 1 3 18 1 一区", "setPlayerLevel 5", "buy 道具 3 1.5",
                "reward 0 签到", "onChargeRequest o1 iap 6.5 CNY 60.5 pay"), LocalStatis.events);
    }

    /**
     * getChannel answers Lua callback 3 with the configured channel name, and the bridge must
     * record both that call and the release of id 3.
     */
    @Test
    public void getChannelAnswersConfigNameAndReleasesCallback() throws Exception {
        launchApp();

        MXSDK.getChannel(3);

        assertEquals(Arrays.asList("local"), Cocos2dxLuaJavaBridge.calls.get(3));
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(3));
    }

    /**
     * The listener is added after setup(), so the create, start and resume steps of setup are not
     * recorded, and the expected list begins at the first pause.
     */
    @Test
    public void activityLifecycleReachesListeners() throws Exception {
        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
        final List<String> events = new ArrayList<String>();
        MXSDK.getInstance().addActivityCallback(new IActivityListener() {
            public void onStop() {
                events.add("stop");
            }

            public void onDestroy() {
                events.add("destroy");
            }

            public void onResume() {
                events.add("resume");
            }

            public void onPause() {
                events.add("pause");
            }

            public void onRestart() {
                events.add("restart");
            }

            public void onNewIntent(Intent intent) {
                events.add("newIntent " + intent.getAction());
            }

            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                events.add("result " + requestCode);
            }
        });

        // The expected list has no entry for start() between restart and resume.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("again"));
        // The controller has no step for activity results, so the result is delivered on the
        // activity itself, and the listener records only request code 5.
        controller.get().onActivityResult(5, 0, null);
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("pause", "stop", "restart", "resume", "newIntent again", "result 5", "pause",
                "stop", "destroy"), events);
    }

    /**
     * No activity is launched here. attachBaseContext and create were recorded while Robolectric
     * built the application, and onConfigurationChanged is forwarded as the third hook. No login
     * has happened, so the user info is still null.
     */
    @Test
    public void applicationProxyNamedInConfigGetsHooks() {
        MXApplication application = (MXApplication) MXApplication.getContext();
        application.onConfigurationChanged(new Configuration());

        assertEquals(Arrays.asList("attachBaseContext", "create", "configurationChanged"),
                LocalApplicationProxy.events);
        assertFalse(MXApplication.isOfficialLaunch());
        assertNull(MXUser.getInstance().getUserInfo());
    }
}
