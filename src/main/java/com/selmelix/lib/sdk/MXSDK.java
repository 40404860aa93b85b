/*
 * Central singleton that links the game activity, the SDK components and Lua scripts. init, called
 * from MXSDKActivity, prepares ComponentFactory, caches the config, and initializes the user, pay
 * and statistics components in that order. Results reach Lua through onAction, which posts a JSON
 * string to a Lua function registered with setActionListener on the GL thread. Activity lifecycle
 * events are fanned out to registered IActivityListener objects.
 */
package com.selmelix.lib.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class MXSDK {
    /**
     * Type keys passed to ComponentFactory.initComponent to select which component to build.
     */
    public static int TYPE_USER = 1;
    public static int TYPE_PAY = 2;
    public static int TYPE_STATIS = 3;

	/**
	 * Event kinds sent to Lua in the code field of onAction's JSON.
	 */
	enum ActionCode {
		kLoginSuccess,
		kLoginFailed,
		kLogout,
		kPaySuccess,
		kPayFailed,
		kExit, // SDK有退出对话框
		kExitNo3rd, // SDK无退出对话框
		kInitOK
	}

    private static MXSDK instance;
	/**
	 * Lua function handle; 0 means no handler is registered, so onAction only logs.
	 */
	private int luaActionCb = 0;
    private Activity context;

	private Properties sdkConfig;
    private List<IActivityListener> activityListenerList = new ArrayList<IActivityListener>();
    private MXSDK() {

    }

    public static MXSDK getInstance() {
        if (instance == null) {
            instance = new MXSDK();
        }

        return instance;
    }

    /**
     * ComponentFactory must be initialized before the config is read and before the components
     * request their instances.
     */
    public void init(Activity context) {
        this.context = context;
		ComponentFactory.getInstance().init(context);
		sdkConfig = ComponentFactory.getInstance().getSDKConfigData(context);
		
		MXUser.getInstance().init(this.context);
		MXPay.getInstance().init(this.context);
		MXStatis.getInstance().init(this.context);
    }

    public Activity getContext() {
		return this.context;
	}

	public Properties getSDKConfig() {
		return this.sdkConfig;
	}

	/**
	 * new Handler() binds to the calling thread's looper, so this must be called from a thread
	 * that has a looper.
	 */
	public void runOnGLThread(final Runnable runnable) {
		// Hands the runnable to the GL thread after a 500 ms delay
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// This assumes init received an MXSDKActivity; any other Activity type causes a
				// ClassCastException here.
				MXSDKActivity activity = (MXSDKActivity) instance.context;
				activity.runOnGLThread(runnable);
			}
		}, 500);
	}

	public void runOnUiThread(Runnable runnable) {
		this.context.runOnUiThread(runnable);
	}

	/**
	 * Static, but it writes to the singleton, so getInstance must already have been called.
	 */
	public static void setActionListener(int luaCb) {
		instance.luaActionCb = luaCb;
	}
	
	public void onAction(ActionCode code, final String msg, final String customParam) {
		Log.i("MXSDK",
				"onAction=========>" + code + ";msg:" + msg);
		if (this.luaActionCb != 0) {
			// The object carries code, msg and customParam. A JSONException is printed and the
			// partially filled object is still sent.
			final JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("code", code);
				jsonObj.put("msg", msg);
				jsonObj.put("customParam", customParam);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The Lua call must run on the GL thread, where the Cocos2d-x Lua state lives.
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							instance.luaActionCb, jsonObj.toString());
				}
			});
			
		}
	}
	
	public void onLoginResult(MXUserInfo userInfo, String customParam) {
		Log.i("MXSDK",
				"onLoginResult===>" + userInfo.userId);
		// Passes the login result and its custom parameter on to MXUser.excharge.
		MXUser.getInstance().excharge(userInfo, customParam);
	}
	
	public static void releaseResource() {
		// Releases the user component first, then the statistics component.
		MXUser.release();
		MXStatis.release();
	}

	public static void getAndroidManifestMeta(String key) {

	}

	public static void getChannel(int luaCb) {
		String channelName = MXSDK.getInstance().getSDKConfig().getProperty("channelName");
		// The Lua function is released right after the call, so each handle passed here works only
		// once.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCb, channelName);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCb);
	}

    public void addActivityCallback(IActivityListener listener) {
		Log.i("MXSDK",
				"addActivityCallback===>");
        this.activityListenerList.add(listener);
    }

    public void onStop() {
        // Each forwarding method calls listeners in the order addActivityCallback added them. A
        // listener added twice is called twice.
        for (IActivityListener listener : activityListenerList) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        for (IActivityListener listener : activityListenerList) {
            listener.onDestroy();
        }
    }

    public void onResume() {
        for (IActivityListener listener : activityListenerList) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (IActivityListener listener : activityListenerList) {
            listener.onPause();
        }
    }

    public void onRestart() {
        for (IActivityListener listener : activityListenerList) {
            listener.onRestart();
        }
    }
    
    public void onNewIntent(Intent intent) {
        for (IActivityListener listener : activityListenerList) {
            listener.onNewIntent(intent);
        }
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityListener listener : activityListenerList) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
