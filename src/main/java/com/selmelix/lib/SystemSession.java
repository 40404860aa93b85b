/*
 * Saves screen height and width through PreferencesUtil, committing on each set. It reads them
 * back with defaults of 800 for height and 400 for width when nothing has been saved.
 */
package com.selmelix.lib;

/**
 * 系统缓存
 */
public class SystemSession {
    /**
     * 返回屏幕高
     */
    public static int getScreenHeight() {
        return PreferencesUtil.getInstance().getIntValue(Constants.SCREEN_HEIGHT, 800);
    }

    /**
     * 保存屏幕高
     */
    public static void setScreenHeight(int mheight) {
        PreferencesUtil.getInstance().setIntValueAndCommit(Constants.SCREEN_HEIGHT,
                mheight);
    }

    /**
     * 返回屏幕宽
     */
    public static int getScreenWidth() {
        return PreferencesUtil.getInstance().getIntValue(Constants.SCREEN_WIDTH, 400);
    }

    /**
     * 保存屏幕宽
     */
    public static void setScreenWidth(int mWidth) {
        PreferencesUtil.getInstance().setIntValueAndCommit(Constants.SCREEN_WIDTH,
                mWidth);
    }

}
