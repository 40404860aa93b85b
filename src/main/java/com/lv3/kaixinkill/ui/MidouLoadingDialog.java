/*
 * Untitled dialog with a loading layout; show(String) sets the label before showing, so the text
 * is in place when the dialog appears.
 */
package com.lv3.kaixinkill.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.lv3.kaixinkill.R;

/**
 * 加载中对话框
 */
public class MidouLoadingDialog extends Dialog {

	public MidouLoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.midou_loadingdialog);
	}

	public void show(String text) {
		((TextView) findViewById(R.id.tv_loading)).setText(text);
		show();
	}
}
