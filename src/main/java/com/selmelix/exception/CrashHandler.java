/*
 * Screen shown after a crash with two buttons. Report shows a progress dialog and starts a LogTask
 * given that dialog; close finishes the activity. Each report tap opens a new dialog and a new
 * task.
 */
package com.selmelix.exception;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.lv3.kaixinkill.R;

/**
 * 崩溃后打开的页面：上报错误日志或关闭
 */
public class CrashHandler extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crashhandler);

		findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProgressDialog progressDialog = ProgressDialog.show(CrashHandler.this, null, "正在上传错误日志...");
				new LogTask(CrashHandler.this, progressDialog).execute();
			}
		});
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
