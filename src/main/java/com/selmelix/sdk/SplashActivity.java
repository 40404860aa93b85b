/*
 * Abstract base for the game's splash screen; it only sets a white background color.
 */
package com.selmelix.sdk;

import android.graphics.Color;

import com.selmelix.app.BaseActivity;

/**
 * 游戏闪屏界面类
 */
public abstract class SplashActivity extends BaseActivity {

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
