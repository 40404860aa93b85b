/*
 * Static bridge between the Cocos2d-x Lua layer and Android. App.onCreate calls init with the
 * activity, and every other method reaches Android through mContext. Logout, payment, sharing,
 * clipboard and toast calls move onto the UI thread with runOnUiThread. Query methods run on the
 * caller's thread and answer through a Lua callback handle, which they release after one call.
 * sendLog reports to Config.logHost on a background thread, and restart relaunches App through an
 * alarm.
 */
package com.selmelix.app;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.text.ClipboardManager;
import android.util.Log;
import android.widget.Toast;

import com.selmelix.lib.sdk.MXApplication;
import com.selmelix.lib.sdk.MXPay;
import com.selmelix.lib.sdk.MXUser;

import java.io.File;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class MXJni
{

	/**
	 * Null until init. Every method dereferences it, so none may be called before App.onCreate.
	 */
	public static Cocos2dxActivity mContext = null;
	/**
	 * Read from the settings file in init; it is an empty string when no path was ever stored.
	 */
	private static String appRootPath;
    public static void init(Cocos2dxActivity activity)
    {
    	mContext = activity;
    	
    	SharedPreferences settings = activity.getSharedPreferences(Config.appSettingFile, Context.MODE_PRIVATE);
		
		//取得保存在sharepreferance中的应用程序路径信息。
		appRootPath = settings.getString("appRootPath", "");
		
    	initShareSDK();
		initPaySDK(); 
		initUpdateSDK();
    }
	
	public static void restart()
	{
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent for App and
		// updates its extras.
		PendingIntent intent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, App.class), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		// Schedules App to launch 500 ms from now in wall-clock time; the exit below follows
		// immediately.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + 500, intent);
		MXApplication.exit();
	}
	public static void initPaySDK() 
	{ 
	
	} 
	public static void initUpdateSDK() 
	{ 
	
	} 
	
	// 横屏 竖屏等改变，屏幕的WH变化
	public static void setOrientation(int orientation)
	{
		// The value is passed unchanged to Activity.setRequestedOrientation, so it must be one of
		// the ActivityInfo screen orientation constants.
		mContext.setRequestedOrientation(orientation);
	}
	public static void doLogin()
	{
		// Unlike logout and pay, login runs on the calling thread.
		MXUser.login();
	}

	/*用户注销*/
	public static void doLogout() 
	{
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				MXUser.logout();
			}
		});
	}
	/*支付接口*/
	public static void doPay(final String name,final float money)
	{
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				// Charges with the given name and amount, a fixed third argument of 1, and two
				// empty strings.
				MXPay.charge(name, money, 1, "", "");
			}
		});
	}
	public static void initShareSDK()
	{
		
	}
	public static void openShareBoard(final String text,final String imgPath,final String url)
	{
		Log.i("MXApp", "openShareBoard>>>");
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
				mContext.startActivity(Intent.createChooser(intent, "分享"));
			}
		});
	}
	public static void getLocalMacAddress(int luaCb)
	{	
		WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);  
		WifiInfo info = wifi.getConnectionInfo();  
		// The Lua function is called once with the address and then released, so luaCb cannot be
		// used again afterwards.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCb,info.getMacAddress());
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCb);
	}
	
	public static void getVersionName(int luaCb)
	{
		// Fallback sent to Lua when the package lookup fails.
		String app_ver = "1";
        try {
             app_ver = mContext.getPackageManager().getPackageInfo(
                                                           mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
             Log.v("MXApp", e.getMessage());
        }
		
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCb, app_ver);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCb);
	}
	
	public static void getThisProcessMemeryInfo(int luaCb) 
	{		
		float mem = doGetMemeryInfo();
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCb, String.valueOf(mem));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCb);
	}
	
	public static float doGetMemeryInfo()
	{
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		int pid = android.os.Process.myPid();
		// Only one pid is queried, so the array has a single entry. getTotalPrivateDirty reports
		// kilobytes, widened here to float.
		Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{pid});
		return memoryInfoArray[0].getTotalPrivateDirty();
	}
	public static void copy(final String text)
	{
		Runnable runnable = new Runnable(){
			public void run() {
				ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				mClipboardManager.setText(text);
			}   
		};
		mContext.runOnUiThread(runnable);
	}
	
	public static void showToast(final String msg)
	{
		mContext.runOnUiThread(new Runnable() {
			
			@Override
			public void run() 
			{
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public static void sendLog(final String route,final String params)
	{
		new Thread() {
			public void run() {
				try {
					HttpClient client = new DefaultHttpClient();
					// Route and params are URL-encoded as UTF-8, so a route of "a b" is sent as
					// "a+b". A null argument makes encode throw, which the catch below logs. The
					// response is never read.
					client.execute(new HttpGet(Config.logHost + "?route=" + URLEncoder.encode(route, "utf-8")
							+ "&params=" + URLEncoder.encode(params, "utf-8")));
				} catch (Exception e) {
					Log.e("MXApp", "sendLog fail");
					e.printStackTrace();
				}
			}
		}.start();
	}
}
