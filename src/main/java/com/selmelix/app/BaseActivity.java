/*
 * Abstract base for the app's FragmentActivity screens. It attaches each screen to the shared
 * MidouHandler session, owns a loading dialog, and wires an optional action bar whose view id the
 * subclass supplies. Session callbacks from the handler dismiss the dialog (except on connect) and
 * are passed on to fragments registered through addOnFragmentNotifySessionListener. The activity
 * registers with the handler in both onCreate and onResume. In onDestroy it unregisters, clears
 * the fragment listeners and cancels its Volley requests.
 */
package com.selmelix.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.lv3.kaixinkill.ui.MidouActionBar;
import com.lv3.kaixinkill.ui.MidouLoadingDialog;
import com.lv3.kaixinkill.ui.ToastUtils;
import com.selmelix.lib.LogUtil;
import com.selmelix.lib.MidouHandler;
import com.selmelix.lib.RequestManager;
import com.selmelix.lib.sdk.MXApplication;
import com.selmelix.sdk.SplashActivity;

import java.util.ArrayList;

/**
 * Activity基类
 */

public abstract class BaseActivity extends FragmentActivity implements MidouHandler.OnMidouSessionListener {

	/**
	 * Built once in onCreate. The show helper can be called from any thread; the dismiss helper
	 * touches it directly.
	 */
	private MidouLoadingDialog mLoadingDialog;
	/**
	 * Lets fragments hosted by this activity receive the session events the activity gets from
	 * MidouHandler.
	 */
	public interface OnFragmentNotifySessionListener {
		public void onSessionMessageException(int protoId, Exception e);
		public void onSessionConnect();
		public void onSessionClosed();
		public void onSessionTimeout();
		public void onSessionMessage(int protoId, Object msg);
	}
	/**
	 * Created on the first add, so it stays null until a fragment registers, and every fan-out
	 * checks for null. Adding the same listener twice makes it receive each event twice.
	 */
	private ArrayList<OnFragmentNotifySessionListener> mNotifySessionListeners;
	public void addOnFragmentNotifySessionListener(OnFragmentNotifySessionListener listener) {
		if (mNotifySessionListeners == null) {
			mNotifySessionListeners = new ArrayList<>();
		}
		mNotifySessionListeners.add(listener);
	}

	// 防快速点击
	private long curClickTimeMillis = System.currentTimeMillis();
	/**
	 * Minimum gap in milliseconds between two accepted clicks in isMultiplicationClick.
	 */
	private static final long SPACE_TIME = 1 * 1000;
	private MidouActionBar mActionBar;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHandler();

		if (mLoadingDialog == null) {
			mLoadingDialog = new MidouLoadingDialog(this);
			mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {//dialog消失后，有可能OnSessionListener还在等待返回，或者exception
				}
			});

		}
	}

	/**
	 * The subclass returns the view id of its MidouActionBar, which initMidouActionBar looks up
	 * after each layout is set.
	 */
	protected abstract int setMidouActionBarId();
	/**
	 * Only this overload and the two-argument one trigger the action bar lookup; the single View
	 * overload inherited from Activity does not.
	 */
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initMidouActionBar();
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initMidouActionBar();
	}

	private void initMidouActionBar() {
		mActionBar = (MidouActionBar) findViewById(setMidouActionBarId());
		// If the layout has no view with that id, mActionBar stays null and the show, hide and
		// progress calls do nothing.
		if (mActionBar != null) {
			mActionBar.addMidouActionBarCallBack(addMidouActionBarCallBack());
		}
	}

	protected void showMidouActionBar() {
		if (mActionBar != null) {
			mActionBar.setBarVisible();
		}
	}

	protected void hindMidouActionBar() {
		if (mActionBar != null) {
			mActionBar.setBarGone();
		}
	}

	/**
	 * Hook for subclasses. The default null is handed straight to the action bar.
	 */
	protected MidouActionBar.MidouActionBarCallBack addMidouActionBarCallBack() {
		return null;
	}

	public MidouActionBar getMidouActionBar() {
		return mActionBar;
	}

	public MidouHandler getMidouHandler() {
		return mHandler;
	}

	private MidouHandler mHandler;

	private void initHandler() {
		// The handler is shared across the application, so each activity adds itself here and
		// removes itself in onDestroy.
		mHandler = MXApplication.getMidouHandler();
		mHandler.addOnMidouSessionListener(this);
	}

	/**
	 * prevent quick operation
	 */
	protected boolean isMultiplicationClick() {
		long curTimeMillis = System.currentTimeMillis();
		// Example: with the last accepted click at 10000 ms, a click at 10400 gives 400 < 1000, so
		// it counts as a repeat and the time is kept. A click at 11200 gives 1200, so it is
		// accepted and becomes the new reference. The field starts at construction time, so clicks
		// in the first second also count as repeats.
		boolean multiplicationClick = (curTimeMillis - curClickTimeMillis) < SPACE_TIME;
		if (!multiplicationClick) {// 超过1秒时更新点击的时间
			this.curClickTimeMillis = System.currentTimeMillis();
		}
		return multiplicationClick;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records this as the current activity for MXApplication, and adds the session listener
		// again when returning from another screen.
		MXApplication.setCurActivity(this);
		mHandler.addOnMidouSessionListener(this);
		if (this instanceof SplashActivity) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void showToast(String content) {
		ToastUtils.getInstance(this).showToast(content);
	}

	public void sendActivityResultOk(Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}


	/**
	 * 启动activity不关闭原先页面
	 * @param cls
	 * @param bundle
	 */
	public void startActivity(Class cls, Bundle bundle) {
		// A null bundle is skipped, so the started activity simply gets no extras.
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void startActivityForResult(int requestCode, Class cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		// Closes the dialog before the activity is torn down, so it does not stay on screen.
		dismissLoadingDialog();

		if (mNotifySessionListeners != null) {
			mNotifySessionListeners.clear();
		}

		// Counterpart to the additions made in initHandler and onResume.
		mHandler.removeMidouReceivedListener(this);

		// Cancels the requests queued through executeRequestByVolley, which pass this same
		// activity to RequestManager.addRequest.
		RequestManager.cancelAll(this);

		super.onDestroy();
	}

	protected void executeRequestByVolley(final Request<?> request) {
		// addRequest runs on a new thread, so the request may be queued after this method has
		// already returned.
		new Thread(new Runnable() {
			@Override
			public void run() {
				RequestManager.addRequest(request, BaseActivity.this);
			}
		}).start();
	}

	public void showLoadingDialog(final String text) {
		try {
			// On the main thread the dialog is shown directly. From any other thread the show is
			// posted to mHandler, and the showing check is repeated there because the state may
			// change before the runnable runs.
			if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
				if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
					mLoadingDialog.show(text);
				}
			} else {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
							mLoadingDialog.show(text);
						}
					}
				});
			}
		} catch (Exception e) {
			// Any exception while showing is logged and swallowed, so callers never fail because
			// of the dialog.
			LogUtil.i("showLoadingDialog error !");
		}
	}

	public void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		// Also stops the action bar spinner, so each session callback that dismisses the dialog
		// clears both indicators.
		if (getMidouActionBar() != null) {
			getMidouActionBar().showProgressBar(false);
		}
	}

	protected void startSettingActivity() {
		Intent intentSetting = new Intent(android.provider.Settings.ACTION_SETTINGS);
		startActivity(intentSetting);
	}

	/**
	 * 将NULL字符串变为空字符串
	 */
	protected static String isNull(String original) {
		// Only null is replaced; an empty or any other string is returned unchanged.
		return original == null ? "" : original;
	}


	@Override
	public void onSessionMessage(int protoId, Object msg) {
		dismissLoadingDialog();
		if (mNotifySessionListeners != null) {
			for (OnFragmentNotifySessionListener listener : mNotifySessionListeners) {
				listener.onSessionMessage(protoId, msg);
			}
		}
	}

	@Override
	public void onSessionMessageByInternal(int protoId, Object msg) {
		dismissLoadingDialog();
	}

	@Override
	public void onSessionMessageByPlatform(int protoId, Object msg) {
		dismissLoadingDialog();
	}

	@Override
	public void onSessionMessageException(int protoId, Exception e) {
		dismissLoadingDialog();
		// A null exception is logged with a fixed text. Otherwise its message is logged, and
		// appending "" turns a null message into "null".
		LogUtil.i(e == null ? "exception is null !" : e.getMessage()+"");
		if (mNotifySessionListeners != null) {
			for (OnFragmentNotifySessionListener listener : mNotifySessionListeners) {
				listener.onSessionMessageException(protoId, e);
			}
		}
	}

	@Override
	public void onSessionClosed() {
		dismissLoadingDialog();
		if (mNotifySessionListeners != null) {
			for (OnFragmentNotifySessionListener listener : mNotifySessionListeners) {
				listener.onSessionClosed();
			}
		}
	}

	@Override
	public void onSessionConnect() {
		// Connect is the one session event that leaves the loading dialog open.
		if (mNotifySessionListeners != null) {
			for (OnFragmentNotifySessionListener listener : mNotifySessionListeners) {
				listener.onSessionConnect();
			}
		}
	}

	@Override
	public void onSessionTimeout() {
		dismissLoadingDialog();
		if (mNotifySessionListeners != null) {
			for (OnFragmentNotifySessionListener listener : mNotifySessionListeners) {
				listener.onSessionTimeout();
			}
		}
	}
}
