/*
 * Launcher activity that connects the Cocos2d-x game to platform services. onCreate registers the
 * WeChat API and starts the voice engine, refuses a second launch in the same process, then
 * initializes the native bridge, resources, push, analytics and crash reporting. The static
 * helpers read the shared sInstance and wxapi fields, so they only work after onCreate has run.
 * checkVersion clears the cached game files whenever the installed version code changes.
 */
package com.selmelix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.selmelix.exception.CrashHandler;
import com.selmelix.lib.sdk.MXApplication;
import com.selmelix.lib.sdk.MXSDKActivity;
import com.selmelix.util.FileUtil;
import com.selmelix.util.Push;
import com.selmelix.util.RUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class App extends MXSDKActivity {
	/**
	 * Set in onCreate after the relaunch guard. onNativeCrashed and isWeixinInstall dereference
	 * it, so both need a completed onCreate.
	 */
	public static Activity sInstance;
	/**
	 * Static, so it outlives each activity instance in the process and records that one App has
	 * already started.
	 */
	private static boolean hadLaunch = false;
	/**
	 * Created in onCreate. WxLogin and isInstalled call it directly, so they depend on onCreate
	 * having run first.
	 */
	public static IWXAPI wxapi;
	private static final String APP_ID = "YOUR_WX_APP_ID";
	/**
	 * Key under which checkVersion stores the last seen version code, in the preferences file
	 * named by Config.appSettingFile.
	 */
	private static final String versionCode = "versionCode";
	
	public static void WxLogin()
	{
		Log.v("WeiChatLogin", "login-------------");
		// When the app is not installed, no request is sent and nothing reports back, so callers
		// can check isInstalled first.
		if(wxapi.isWXAppInstalled())
		{
	        final SendAuth.Req req = new SendAuth.Req();
	        req.scope = "snsapi_userinfo";
	        req.state = "weichat_sdk_demo";
	        wxapi.sendReq(req);
		}
	}
	
	
	/**
	 * Asks the SDK object rather than scanning packages, so unlike isWeixinInstall it needs wxapi
	 * from onCreate.
	 */
	public static boolean isInstalled()
	{
		Log.v("WeiChatLogin", "check install-------------");
		return wxapi.isWXAppInstalled();  
	}
	public static String getHost(){
		return MXApplication.getHost();
	}
	public static String getPort(){
		return MXApplication.getPort();
	}
	public static String getParams_2(){
		return MXApplication.getParams_2();
	}
	
	
	/**
	 * Scans every installed package name. It returns false when the list is null or has no match.
	 */
	public static boolean isWeixinInstall()
	{
		PackageManager packageManager = sInstance.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if(null != pinfo){
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static void sendCode(String str)
	{
		// 获取TT微信侧发来的code
		WeixinJni.sendCode(str);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("WeixinLogin", "Create---------------");

		//设置注册微信平台id
		wxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
		// 将该app注册到微信
		wxapi.registerApp(APP_ID);

        // 初始化语音sdk
        GCloudVoiceEngine.getInstance().init(getApplicationContext(),this);

		if(!this.isTaskRoot()){
		}

		// The WeChat registration and voice engine setup above run before this guard, so a second
		// instance repeats them and then finishes itself.
		if (hadLaunch) {
			Log.w("SelmeLix", "Activity had launch.");
			this.finish();
			return;
		}
		hadLaunch = true;

		// MXJni keeps this activity as its context; Lua calls into MXJni depend on this line
		// having run.
		MXJni.init(this);
		RUtil.getInstance().init(this);
		sInstance = this;
		checkVersion();
		Push.init(this);
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

		Log.e("SelmeLix", "onCreate>>>>>>>>>>>>>>>");
	}

	private void checkVersion() {
		try
		{

			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			int currentVersion = info.versionCode;

			SharedPreferences settings = getSharedPreferences(Config.appSettingFile, MODE_PRIVATE );

			// The default of 0 means a first install always differs. For example, installed
			// version code 5 against stored 0 deletes the writable directory, stores 5, and resets
			// the cached version and file list keys.
			int lastVersion = settings.getInt(versionCode, 0);
			if (currentVersion != lastVersion)
			{
				//清空本地资源。
				FileUtil.deleteDir(new File(Cocos2dxHelper.getCocos2dxWritablePath()));
			    // commit writes synchronously, so the new version code is saved before the Cocos
			    // keys are reset.
			    settings.edit().putInt(versionCode, currentVersion).commit();
				Cocos2dxHelper.setIntegerForKey("KEY_VERSION", 0);
				Cocos2dxHelper.setStringForKey("KEY_FILE_LIST", "");
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Static entry point that prints a Java trace and then opens CrashHandler through sInstance,
	 * so it requires onCreate to have run.
	 */
	public static void onNativeCrashed () {
        Log.e("handler", "handle");
		//save debug info
        RuntimeException e = new RuntimeException("crashed here (native trace should follow after the Java trace)");
        e.printStackTrace();
        
        Intent it = new Intent(sInstance, CrashHandler.class);
        sInstance.startActivity(it);
    }

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create stencil buffer
		if (!Cocos2dxActivity.isAndroidEmulator()){
			// The arguments are red, green, blue, alpha, depth and stencil sizes: RGB565 with no
			// alpha, a 16-bit depth buffer and an 8-bit stencil buffer. Emulators keep the default
			// configuration.
			glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		}
		return glSurfaceView;
	}

	@Override
	public void onResume() {
        super.onResume();
        // Analytics session tracking is paired with the onPause call below.
        UMGameAgent.onResume(this);
    }

	@Override
	public void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }
}
