package com.selmelix.lib;

/**
 * 存储常量信息的类。
 */
@SuppressWarnings("ALL")
public class Constants {
    /** 微信登录的AppID */
    public static final String WX_APPID = "";

    /** QQ登录的AppID */
    public static final String QQ_APPID = "";

    /** 屏幕高度 */
    public static final String SCREEN_HEIGHT = "screen_height";

    /** 屏幕宽度 */
    public static final String SCREEN_WIDTH = "screen_width";

    /** 用户手动选择的城市 */
    public static final String USER_SELECTED_CITY = "switch_city";

    /** tag */
    public static final String BAIDU_TAG = "Baidu.Tag";

    /** 百度地图视角所用的坐标类型 */
    public static final String BAIDU_VIEW_COORTYPE = "bd09ll";
}
