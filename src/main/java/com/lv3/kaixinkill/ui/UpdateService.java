/*
 * Downloads an update APK in a background IntentService, checks the file against the installed
 * app, then launches the installer and kills the process. onHandleIntent reads the URL from the
 * intent, posts a first notification, vibrates and calls downloadAPK. downloadAPK streams the
 * response into update.apk in a fixed folder on external storage and refreshes a progress
 * notification as it goes. At end of stream it calls showDownloadSuccessNotification, which
 * installs only a file with the same package name and signatures. All notifications use the same
 * id, so each one replaces the last, and mNotificationManager must be set before any of them is
 * posted.
 */
package com.lv3.kaixinkill.ui;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.litesuits.common.utils.NotificationUtil;
import com.litesuits.common.utils.VibrateUtil;
import com.lv3.kaixinkill.R;
import com.selmelix.lib.AppManager;
import com.selmelix.lib.LogUtil;
import com.selmelix.lib.sdk.MXApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateService extends IntentService {
	private static final String TAG = "UpdateService.TAG";
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	/**
	 * Extra key under which callers must put the download URL.
	 */
	public static String UPDATE_URL_KEY = "update_url";

	private String update_url;
	private int progress;
	/**
	 * Set by downloadAPK and read afterwards by the success path.
	 */
	private File ApkFile;

	public UpdateService(String name) {
		super(name);
	}

	/**
	 * No-argument constructor the system uses to create the service.
	 */
	public UpdateService() {
		super(UpdateService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent does nothing.
		if (intent != null) {
			update_url = intent.getStringExtra(UPDATE_URL_KEY);
			// Must be assigned before newNotification, which posts through it.
			mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			newNotification();
			VibrateUtil.vibrate(MXApplication.getContext(), 300);
			downloadAPK(update_url);
		}
	}

	private void newNotification() {
		mNotification = new NotificationCompat.Builder(MXApplication.getContext()).setSmallIcon(R.drawable.ic_launcher).setTicker("@开心狼人杀 !").setContentTitle("(1.59%)开心狼人杀(" + AppManager.getAppInfo().getVersion() + ")").setContentText(AppManager.getAppInfo().getClientDesc()).setContentIntent(null).setNumber(1).build();
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotification.defaults = Notification.DEFAULT_SOUND;
		// The layout resource id serves as the shared notification id, so later notify and cancel
		// calls replace or remove this same entry.
		mNotificationManager.notify(R.layout.kaixinkill_notification_update_app, mNotification);
	}

	private void downloadAPK(String update_url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(update_url).openConnection();
			conn.connect();
			// Content length is used only to detect completion for a progress update and to
			// compute the percentage.
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();

			File file = new File(Environment.getExternalStorageDirectory(), "www.kaixinkill.com");

			// mkdir creates only this one folder directly under the external storage root.
			if (!file.exists()) {
				file.mkdir();
			}
			String apkFile = file.getPath() + "/update.apk";
			ApkFile = new File(apkFile);
			LogUtil.e(ApkFile.getAbsolutePath());
			FileOutputStream fos = new FileOutputStream(ApkFile);

			int count = 0;
			byte[] buf = new byte[1024];
			int time = 0;
			// Each pass reads up to 1024 bytes, adds the count, may refresh progress, then either
			// finishes at end of stream or writes the bytes read.
			while (true) {
				int numread = is.read(buf);
				count += numread;
				// 更新进度
				if (time == 600 || count == length) {
					showDownloadIngNotification(count, length);
					time = 0;
				}
				time++;
				// Both streams are closed before verification and installation begin.
				if (numread <= 0) {
					// 下载完成
					fos.close();
					is.close();
					showDownloadSuccessNotification();
					break;
				}
				fos.write(buf, 0, numread);
			}
		} catch (Exception e) {
			// Any failure in connecting, creating the file or copying posts the failure
			// notification, plus a second generic notification through NotificationUtil.
			showDownloadFailureNotification();
			NotificationUtil.notification(MXApplication.getContext(), R.drawable.ic_launcher, "ticker", "title", "msg", null);
			e.printStackTrace();
		}
	}

	private void showDownloadFailureNotification() {
		mNotification = new NotificationCompat.Builder(MXApplication.getContext()).setSmallIcon(R.drawable.ic_launcher)
				.setTicker("@开心狼人杀!").setContentTitle("开心狼人杀(" + AppManager.getAppInfo().getVersion() + ")").setContentText("更新应用失败!").setContentIntent(null).setNumber(1).build();
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotification.defaults = Notification.DEFAULT_SOUND;
		mNotificationManager.notify(R.layout.kaixinkill_notification_update_app, mNotification);
	}

	private void showDownloadSuccessNotification() {
		// Only a package that matches this app's name and signatures is installed; otherwise the
		// file is deleted and the failure notification replaces the progress one.
		if (hasSameSigner(ApkFile)) {
			installAPK(ApkFile);
		} else {
			ApkFile.delete();
			showDownloadFailureNotification();
		}
	}

	/**
	 * Signatures are compared as sets, so order does not matter. An unparsable archive, a
	 * different package name, a null or empty signature array, or any exception all return false.
	 */
	private boolean hasSameSigner(File apkFile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] a = archive.signatures;
			Signature[] b = installed.signatures;
			if (a == null || b == null || a.length == 0 || b.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(a)).equals(new HashSet<Signature>(Arrays.asList(b)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private void showDownloadIngNotification(int count, int length) {
		// Example: 512000 of 1024000 bytes shows "(50.00%)" before the app name, as formatted by
		// percent.
		mNotification = new NotificationCompat.Builder(MXApplication.getContext()).setSmallIcon(R.drawable.ic_launcher)
				.setTicker("@开心狼人杀!").setContentTitle(AppManager.getAppInfo().getClientDesc()).setContentText("(" + percent(count, length) + ")开心狼人杀(" + AppManager.getAppInfo().getVersion() + ")").setContentIntent(null).setNumber(1).build();
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotification.defaults = Notification.DEFAULT_SOUND;
		mNotificationManager.notify(R.layout.kaixinkill_notification_update_app, mNotification);
	}

	// 安装下载好的APK，然后结束当前进程
	private void installAPK(File apkFile) {
		// Removes the progress notification and opens the package installer. NEW_TASK is set
		// because the activity is started from a service. The process is then killed.
		if (apkFile.exists()) {
			mNotificationManager.cancel(R.layout.kaixinkill_notification_update_app);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
			startActivity(intent);

		    
			android.os.Process.killProcess(android.os.Process.myPid());

		}
	}

	/**
	 * Formats p1/p2 as a percentage with at least two fraction digits in the default locale; for
	 * example 0.5 becomes 50.00%.
	 */
	private String percent(double p1, double p2) {
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMinimumFractionDigits(2);
		return nf.format(p1 / p2);
	}
}
