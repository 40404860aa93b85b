/*
 * Shows short toasts built from a custom layout. getInstance returns a new helper on each call, so
 * no context is kept between callers.
 */
package com.lv3.kaixinkill.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lv3.kaixinkill.R;

/**
 * 自定义布局的Toast
 */
public class ToastUtils {
	private Context mContext;

	private ToastUtils(Context context) {
		mContext = context;
	}

	public static ToastUtils getInstance(Context context) {
		return new ToastUtils(context);
	}

	public void showToast(String content) {
		// Inflated without a parent because the Toast holds the view itself rather than a view
		// tree.
		View view = LayoutInflater.from(mContext).inflate(R.layout.toast, null);
		((TextView) view.findViewById(R.id.toast_content_tv)).setText(content);
		Toast toast = new Toast(mContext);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
