package com.selmelix.sdk;

import android.graphics.Color;

/**
 * 游戏闪屏界面类
 */
public class SplashActivity {

	/**
	 * Only supplies the splash background colour.
	 */
	public SplashActivity() {
	}

	/**
	 * 获取背景颜色
	 * 
	 * @return 白色 Color.WHITE
	 */
	public int getBackgroundColor() {
		return Color.WHITE;
	}
}
