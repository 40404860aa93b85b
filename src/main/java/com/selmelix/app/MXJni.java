package com.selmelix.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.text.ClipboardManager;
import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class MXJni
{

	public static Cocos2dxActivity mContext = null;
	private static String appRootPath;
    /**
     * Must be called before any other method here, since they all use mContext without checking
     * it.
     */
    public static void init(Cocos2dxActivity activity)
    {
    	mContext = activity;
    	
    	SharedPreferences settings = activity.getSharedPreferences(Config.appSettingFile, 0);
		
		//取得保存在sharepreferance中的应用程序路径信息。
		appRootPath = settings.getString("appRootPath", "");
		
    	initShareSDK();
		initPaySDK(); 
		initUpdateSDK();
    }
	
	public static void restart()
	{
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
	}
	public static void doLogin()
	{
	
	}

	/*用户注销*/
	public static void doLogout() 
	{
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{

			}
		});
	}
	/*支付接口*/
	public static void doPay(String name,float money)
	{
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				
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

			}
		});
	}
	/**
	 * Each Lua callback handle is called once and then released, so a handle cannot be reused
	 * after this returns. The same pattern applies to the other luaCb methods.
	 */
	public static void getLocalMacAddress(int luaCb)
	{	
		WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);  
		WifiInfo info = wifi.getConnectionInfo();  
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCb,info.getMacAddress());
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCb);
	}
	
	public static void getVersionName(int luaCb)
	{
		// Falls back to "1" when the package info can't be found.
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
		Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{pid});
		// Total private dirty memory of this process, as reported by the platform in kilobytes.
		float mem = memoryInfoArray[0].getTotalPrivateDirty();
		return mem;
	}
	public static void copy(final String text)
	{
		// The clipboard is touched on the UI thread, so it is safe to call this from the game
		// thread.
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
	
	public static void sendLog(String route,String params)
	{

	}
}
