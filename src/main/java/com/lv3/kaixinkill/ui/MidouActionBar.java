/*
 * Top bar view that inflates its own layout into itself, sends taps on its home and submenu views
 * to one registered callback, and shows or hides a progress indicator. The callback sits in a
 * single field, so registering again replaces the earlier one.
 */
package com.lv3.kaixinkill.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lv3.kaixinkill.R;

/**
 * 页面顶部标题栏：返回、标题、进度圈、菜单
 */
public class MidouActionBar extends FrameLayout implements View.OnClickListener {

	public interface MidouActionBarCallBack {
		void onBarHomeClick(View view);

		void onBarSubmenuClick(View view);
	}

	private MidouActionBarCallBack mCallBack;
	private View mProgressBar;

	public MidouActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root attaches the inflated views as children, which the findViewById
		// calls below rely on.
		LayoutInflater.from(context).inflate(R.layout.midou_actionbar, this);
		findViewById(R.id.bar_home).setOnClickListener(this);
		findViewById(R.id.bar_submenu).setOnClickListener(this);
		mProgressBar = findViewById(R.id.progressBarCircularIndetermininate);
	}

	public void addMidouActionBarCallBack(MidouActionBarCallBack callBack) {
		mCallBack = callBack;
	}

	public void setBarVisible() {
		setVisibility(View.VISIBLE);
	}

	public void setBarGone() {
		setVisibility(View.GONE);
	}

	public void showProgressBar(boolean show) {
		mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Taps before any callback is registered are dropped.
		if (mCallBack == null) {
			return;
		}
		// Only the two views above use this listener, so any id other than bar_home means the
		// submenu.
		if (v.getId() == R.id.bar_home) {
			mCallBack.onBarHomeClick(v);
		} else {
			mCallBack.onBarSubmenuClick(v);
		}
	}
}
