/*
 * Builds and shows CustomDialog prompts: a warning when the system keeps no activities, a
 * GPS-settings question, a crash report, plain and warning notices, a download prompt, and a
 * new-version prompt. Each method configures a CustomDialog.Builder, creates the dialog and shows
 * it at once. Button listeners either dismiss the dialog or start an intent. The update prompt
 * hands the download URL to UpdateService, which does the rest.
 */
package com.lv3.kaixinkill.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lv3.kaixinkill.R;
import com.selmelix.lib.AppManager;
import com.selmelix.lib.AppUtil;
import com.selmelix.lib.sdk.MXApplication;

public class TipDialogUtil {
	/**
	 * The setting is read with a default of 0, and the dialog appears only when it equals 1. The
	 * settings button opens developer settings without dismissing, so the dialog is still there
	 * when the user returns.
	 */
	public static void checkIsAlwaysFinishActivities(final Context mContext) {
		if (Settings.System.getInt(mContext.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
			CustomDialog dialog = new CustomDialog.Builder(mContext).setTitle("\"不保留活动\"选项设置").setTitleColor(mContext.getResources().getColor(R.color.midou_red)).setMessage("检测到系统设置中的\"不保留活动\"选项被开启，为保证软件的正常运行，请您关闭此选项").setNegativeButton("现在就去设置", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
					mContext.startActivity(intent);
				}
			}).setPositiveButton("下次再说", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			// Neither Back nor a touch outside closes it, so the user must choose one of the two
			// buttons.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * The positive button casts the context to Activity for AppUtil, so this must be called with
	 * an Activity context.
	 */
	public static void showSetingGPSDialog(final Context context) {
		CustomDialog dialog = new CustomDialog.Builder(context).setMessage("是否开启GPS定位设置,使用GPS不会消耗流量？").setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				AppUtil.startToLocationSourceSettings((Activity) context);
				dialog.dismiss();
			}
		}).create();
		dialog.show();
	}

	/**
	 * 显示崩溃信息对话框
	 */
	public static void showCrashDialog(String crashinfo) {
		// Uses the application context, not an activity. The message is the HTML-tagged prefix
		// from getTx followed by the crash text. Confirming dismisses the dialog and then calls
		// MXApplication.exit.
		CustomDialog dialog = new CustomDialog.Builder(MXApplication.getContext()).setMessage(TipDialogUtil.getTx() + crashinfo).setNegativeButton("确认并上传错误日志", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// 停止所有活动
				MXApplication.exit();

			}
		}).setMessageGravity(Gravity.LEFT).create();

		dialog.show();
	}

	private static String getTx() {
		// Fixed HTML-tagged prefix ending with a label, after which showCrashDialog appends the
		// crash text.
		return "\t\t<font color = 'red'>抱歉!\t[开心狼人杀]提示您:</ font><br/>" + "\t\t运行崩溃了!。<br/>" + "\t\t崩溃信息:";
	}

	/**
	 * Shows the message with a single acknowledge button that only dismisses.
	 */
	public static void showToastDialog(Context context, String s) {
		CustomDialog dialog = new CustomDialog.Builder(context).setMessage(s).setNegativeButton("知 道 了", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		dialog.show();
	}

	/**
	 * @param context
	 * @param s 
	 * @Description: 显示带警告图标的提示对话框，失败时改用Toast
	 */
	public static void showToastWarringDialog(Context context, String s) {
		// Any exception while building, decorating, sizing or showing the dialog falls to the
		// catch, which shows the message as a long Toast instead.
		try {
			CustomDialog dialog = new CustomDialog.Builder(context).setMessage(s).setTitle("提示").setTitleColor(context.getResources().getColor(R.color.midou_background_gray)).setNegativeButton("知 道 了", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			((TextView) dialog.findViewById(R.id.custom_dialog_title)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.warning, 0, 0, 0);
			// Resizing is done only for an Activity context, which can supply a WindowManager;
			// e.g. a 1080x1920 display gives a window of 864x480.
			if (context instanceof Activity) {
				Window dialogWindow = dialog.getWindow();
				android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				WindowManager wm = ((Activity) context).getWindowManager();
				int width = wm.getDefaultDisplay().getWidth();
				int height = wm.getDefaultDisplay().getHeight();
				lp.width = width * 4 / 5; // 宽度设置为屏幕的4/5
				lp.height = height * 1 / 4; // 高度设置为屏幕的1/4
				dialogWindow.setAttributes(lp);
			}
			dialog.show();
		} catch (Exception e) {
			Toast.makeText(context, s, Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * @param context
	 * @param msg
	 * @Description: 提示是否现在去下载微信客户端
	 */
	public static void showWXAppInstallDialog(final Context context, String msg) {

		// The download button opens a fixed web address with ACTION_VIEW and leaves the dialog
		// open; the other button only dismisses.
		CustomDialog dialog = new CustomDialog.Builder(context).setMessage(msg).setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("现在下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse("http://weixin.qq.com/");
				intent.setData(content_url);
				context.startActivity(intent);
			}
		}).create();
		dialog.show();
	}

	public static void showNewVersionDialog(final Context context) {
		// Version and description come from AppManager's app info; the br tags put a blank line
		// between them in the message.
		String version_str = "新版本(" + AppManager.getAppInfo().getVersion() + ")<br /><br />";
		final String content = AppManager.getAppInfo().getClientDesc();
		// Captured as final so the listener can pass it to UpdateService under UPDATE_URL_KEY.
		final String updateUrl = AppManager.getAppInfo().getClientURL();
		CustomDialog dialog = new CustomDialog.Builder(context).setMessage(version_str + content).setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Starts the IntentService, which downloads, verifies and installs on its own
				// worker thread.
				Intent updateIntent = new Intent(context, UpdateService.class);
				updateIntent.putExtra(UpdateService.UPDATE_URL_KEY, updateUrl);
				context.startService(updateIntent);
				dialog.dismiss();
			}
		}).create();
		dialog.show();

	}
}
