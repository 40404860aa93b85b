/*
 * Robolectric tests for the tip dialogs built on CustomDialog, the loading dialog and two ResUtils
 * helpers. Each test launches App and triggers one dialog, then takes the newest one from
 * ShadowDialog and checks its views by id. Buttons are clicked to check which activity starts or
 * that the dialog closed. The base class clears static state after each test, so every test
 * launches its own App.
 */
package com.lv3.kaixinkill.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lv3.kaixinkill.R;
import com.selmelix.AppTestCase;
import com.selmelix.app.App;
import com.selmelix.lib.EvaluateItemBean;
import com.selmelix.lib.SystemSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TipDialogUtilTest extends AppTestCase {

    /**
     * Casting to TextView also works for the button ids, since Button extends TextView.
     */
    private static TextView text(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void alwaysFinishDialogOnlyWhenSettingIsOnAndLeadsToDevelopmentSettings() {
        App app = launchApp();
        // With the setting unset, the check must show no dialog at all.
        TipDialogUtil.checkIsAlwaysFinishActivities(app);
        assertNull(ShadowDialog.getLatestDialog());

        // Turning the setting on to 1 makes the same check show its warning dialog.
        Settings.System.putInt(app.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 1);
        TipDialogUtil.checkIsAlwaysFinishActivities(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("\"不保留活动\"选项设置", text(dialog, R.id.custom_dialog_title).getText().toString());
        assertEquals(app.getResources().getColor(R.color.midou_red),
                text(dialog, R.id.custom_dialog_title).getCurrentTextColor());
        assertEquals(Gravity.CENTER, text(dialog, R.id.custom_dialog_text).getGravity());
        // The left button leads to developer settings, where the option is changed; the right one
        // only closes the dialog.
        text(dialog, R.id.custom_dialog_btn_left).performClick();
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());
        text(dialog, R.id.custom_dialog_btn_right).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gpsAndWeixinDialogsOpenTheirPages() {
        App app = launchApp();

        TipDialogUtil.showSetingGPSDialog(app);
        Dialog gps = ShadowDialog.getLatestDialog();
        // The GPS dialog sets no title, so CustomDialog hides the title view.
        assertEquals(View.GONE, text(gps, R.id.custom_dialog_title).getVisibility());
        text(gps, R.id.custom_dialog_btn_right).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // One click both starts the settings screen and closes the dialog.
        assertFalse(gps.isShowing());

        TipDialogUtil.showWXAppInstallDialog(app, "未安装微信，是否<b>现在下载</b>？");
        Dialog weixin = ShadowDialog.getLatestDialog();
        // The HTML message is compared as plain text, so the bold tags are gone.
        assertEquals("未安装微信，是否现在下载？", text(weixin, R.id.custom_dialog_text).getText().toString());
        text(weixin, R.id.custom_dialog_btn_right).performClick();
        // The right button starts a view intent whose data is the download page URL.
        assertEquals("http://weixin.qq.com/", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void oneButtonDialogsHideTheOtherAndWarningShowsIcon() {
        App app = launchApp();

        TipDialogUtil.showToastDialog(app, "房间已满");
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip dialog uses only the left slot; the right button gets no text and is therefore
        // GONE.
        assertEquals("知 道 了", text(tip, R.id.custom_dialog_btn_left).getText().toString());
        assertEquals(View.GONE, text(tip, R.id.custom_dialog_btn_right).getVisibility());
        text(tip, R.id.custom_dialog_btn_left).performClick();
        assertFalse(tip.isShowing());

        // The warning dialog has a titled header with the warning icon as its left compound
        // drawable, and it stays open until a button is clicked.
        TipDialogUtil.showToastWarringDialog(app, "网络断开");
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(warning, R.id.custom_dialog_title).getText().toString());
        assertEquals(R.drawable.warning,
                shadowOf(text(warning, R.id.custom_dialog_title).getCompoundDrawables()[0]).getCreatedFromResId());
        assertTrue(warning.isShowing());
    }

    @Test
    public void loadingDialogShowsItsText() {
        App app = launchApp();
        MidouLoadingDialog loading = new MidouLoadingDialog(app);

        loading.show("正在进入房间");

        assertTrue(loading.isShowing());
        assertEquals("正在进入房间", text(loading, R.id.tv_loading).getText().toString());
    }

    @Test
    public void zoomOutAppliesTransition() {
        App app = launchApp();
        // zoom_out sets tran_pre_in as the enter animation and tran_pre_out as the exit animation.
        ResUtils.zoom_out(app);
        assertEquals(R.anim.tran_pre_in, shadowOf(app).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.tran_pre_out, shadowOf(app).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void starItemsWrapIntoRowsByScreenWidth() {
        App app = launchApp();
        // The third item has an empty name, which is used below to check that such an item is
        // hidden.
        List<EvaluateItemBean> items = new Gson().fromJson("[{\"name\":\"发言精彩\",\"code\":\"1\"},"
                + "{\"name\":\"逻辑清晰\",\"code\":\"2\"},{\"name\":\"\",\"code\":\"3\"}]",
                new TypeToken<List<EvaluateItemBean>>() {
                }.getType());
        LinearLayout wide = new LinearLayout(app);
        LinearLayout narrow = new LinearLayout(app);
        ArrayList<CheckBox> boxes = new ArrayList<CheckBox>();

        // Width 10000 puts all three items in one row; width 1 leaves the narrow layout with four
        // child rows for the three items.
        SystemSession.setScreenWidth(10000);
        ResUtils.addStarItemView(app, wide, 10, 5, items, boxes, false);
        SystemSession.setScreenWidth(1);
        // Only the wide call's boxes are kept; with the last argument false, those boxes come out
        // disabled.
        ResUtils.addStarItemView(app, narrow, 10, 5, items, new ArrayList<CheckBox>(), true);

        assertEquals(1, wide.getChildCount());
        assertEquals(3, ((LinearLayout) wide.getChildAt(0)).getChildCount());
        assertEquals(4, narrow.getChildCount());
        // Each box is tagged with its item's code and labelled with its name.
        assertEquals("2", boxes.get(1).getTag());
        assertEquals("逻辑清晰", boxes.get(1).getText().toString());
        assertEquals(View.GONE, boxes.get(2).getVisibility());
        assertFalse(boxes.get(0).isEnabled());
    }
}
