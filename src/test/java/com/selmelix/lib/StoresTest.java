/*
 * Tests the stores that persist app state: PreferencesUtil objects and typed values, UserManager
 * account, balance and per-user values, SystemSession screen size defaults, MidouClient's server
 * URL, LogUtil's daily file and StatusHolder. Persistence is checked by dropping the
 * PreferencesUtil singleton and reading through a fresh instance.
 */
package com.selmelix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.selmelix.AppTestCase;
import com.selmelix.lib.sdk.MXApplication;
import com.tellerio.push.b.StatusHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class StoresTest extends AppTestCase {

    /**
     * Sets the private static singleton to null so the next getInstance builds a new instance that
     * has to read from storage.
     */
    private static void newPreferencesInstance() throws Exception {
        Field field = PreferencesUtil.class.getDeclaredField("mPreferencesUtil");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void preferencesKeepObjectsAndTypedValuesAcrossInstances() throws Exception {
        PreferencesUtil.getInstance().savaObj("list", new ArrayList<String>(Arrays.asList("狼人", "女巫")));
        PreferencesUtil.getInstance().setIntValueAndCommit("count", 7);
        PreferencesUtil.getInstance().setStringValueAndCommit("name", "预言家");
        UserManager.putHeadImgCache(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        newPreferencesInstance();

        assertEquals(Arrays.asList("狼人", "女巫"), PreferencesUtil.getInstance().getObj("list"));
        // An int saved with setIntValueAndCommit comes back from getObj as an equal Integer.
        assertEquals(7, PreferencesUtil.getInstance().getObj("count"));
        assertEquals("预言家", PreferencesUtil.getInstance().getObj("name"));
        assertNull(PreferencesUtil.getInstance().getObj("missing"));
        // The cached 8 by 6 bitmap survives the reload with its height of 6.
        assertEquals(6, UserManager.getHeadImgCache().getHeight());
        // Stars default to 5 when none are stored.
        assertEquals(5f, UserManager.getEvaluationStars(), 0f);
    }

    @Test
    public void accountBindingBalancesAndPerUserKeys() {
        assertFalse(UserManager.isBingAccount());
        // Set before any user id, this stall name goes under the shared key; after setUserID the
        // next one is stored per user.
        UserManager.setStallName("公共");
        UserManager.setUserID("u1");
        UserManager.setUsername("玩家");
        UserManager.setStallName("一号摊");
        UserManager.setUserPreferentialBalance(1000);
        UserManager.setUserRemainingSum(500);

        assertTrue(UserManager.isBingAccount());
        assertEquals(60, UserManager.getPresentAmount());
        // With these balances the present amount is 60, and the pass check flips between 440 and
        // 441.
        assertTrue(UserManager.isPasspayRemainingSum(441));
        assertFalse(UserManager.isPasspayRemainingSum(440));
        assertEquals("一号摊", UserManager.getStallName());

        UserManager.clearBingAccountInfo();
        assertFalse(UserManager.isBingAccount());
        assertEquals("", UserManager.getUsername(null));
        // Clearing the account falls back to the stall name stored before login.
        assertEquals("公共", UserManager.getStallName());
        assertEquals(0, UserManager.getUserRemainingSum());
        UserManager.setUserID("u1");
        // Setting the same user id again does not bring back the balance, so clearing removed the
        // stored value.
        assertEquals(0, UserManager.getUserRemainingSum());
    }

    @Test
    public void screenSizeDefaultsWhenNothingSaved() throws Exception {
        // With midou_preferences cleared, the screen size falls back to 800 high and 400 wide.
        MXApplication.getContext().getSharedPreferences("midou_preferences", 0).edit().clear().commit();
        assertEquals(800, SystemSession.getScreenHeight());
        assertEquals(400, SystemSession.getScreenWidth());
    }

    @Test
    public void serverUrlSetWinsAndMakesLaunchOfficial() {
        assertEquals("http://192.168.250.230:8080/kaixinkill-domain-names-service/domainNameDynamicServlet",
                MidouClient.getInstance().getServerUrl());
        assertFalse(MXApplication.isOfficialLaunch());
        MidouClient.getInstance().setServerUrl(
                "http://www.gameserver.example:8080/game-server-center/domainNameDynamicServlet");
        // Setting a different server URL replaces the built-in default and makes isOfficialLaunch
        // true.
        assertTrue(MXApplication.isOfficialLaunch());
    }

    @Test
    public void logGoesToDailyFileWhenStorageMounted() throws Exception {
        Field field = LogUtil.class.getDeclaredField("path");
        field.setAccessible(true);
        // LogUtil's private static path is read by reflection; the file name is epaper_ plus
        // today's date in yyyy-MM-dd form.
        File file = new File(field.get(null) + "/epaper_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                + ".txt");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        LogUtil.e("进入房间 1234");

        // Each logged line carries the calling class and method before the message.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8")
                .contains("StoresTest.logGoesToDailyFileWhenStorageMounted(): 进入房间 1234"));
    }

    @Test
    public void statusHolderKeepsFlagAndStatus() {
        StatusHolder holder = new StatusHolder();
        holder.setFlagSet(true);
        // The last value set wins, and the status code starts at 1000.
        holder.setFlagSet(false);
        assertFalse(holder.isFlagSet());
        assertEquals(1000, holder.getStatus().code);
        holder.setStatus(5);
        assertEquals(5, holder.getStatus().code);
    }
}
