/*
 * Keeps one shared object that forwards login, logout and exit requests to an IUser component made
 * by ComponentFactory, posting each call onto the UI thread through MXSDK. After a channel login,
 * excharge sends the channel user data to the configured host on a worker thread and merges the
 * reply into the stored MXUserInfo. It then hands a message to mHandler, which reports
 * kLoginSuccess or kLoginFailed through MXSDK.onAction. getInstance and init must run before the
 * static methods, since each of them reads instance and its component.
 */
package com.selmelix.lib.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Properties;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class MXUser
{	
	private static MXUser instance = null;

	private IUser userComponent;
	
	private Activity context;
	private MXUserInfo userInfo;
	
	/**
	 * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
	 * that creates the singleton, and the worker thread's result in excharge is handled there.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg)
		{
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			
			switch (msg.what)
			{
			// Reached whenever the server answered with status 200 and a JSON body holding an
			// integer code; that code goes out in the payload even when it is not 0, so the
			// payload's code field is what tells success from failure.
			case 0:			
				JSONObject info = new JSONObject();
				try {
					info.put("code", msg.arg1);
					
					info.put("channelId", userInfo.channelId);
					info.put("userId", userInfo.userId);
					info.put("username", userInfo.username);
					info.put("token", userInfo.token);
					info.put("productCode", userInfo.productCode);
					
					info.put("channelUserId", userInfo.channelUserId);
					info.put("channelLabel", userInfo.channelLabel);
					
					info.put("ts", userInfo.ts);
					MXSDK.getInstance().onAction(MXSDK.ActionCode.kLoginSuccess, info.toString(), "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// The message keeps what -1 when the reply is not 200 or any step throws.
			case -1:
				MXSDK.getInstance().onAction(MXSDK.ActionCode.kLoginFailed, "excharge fail", "");
				break;
			}
		}
	};
	
	
	
	private MXUser()
	{
	}
	
	public void init(Activity c)
	{
		context = c;
		userComponent = (IUser) ComponentFactory.getInstance().initComponent(MXSDK.TYPE_USER);
	}
	
	public static MXUser getInstance()
	{
		if (instance == null)
		{
			instance = new MXUser();
		}
		return instance;
	}
	
	public static void login()
	{
		if (instance.userComponent != null)
		{
			MXSDK.getInstance().runOnUiThread(new Runnable()
			{
				public void run()
				{
					instance.userComponent.login();
				}
			});
		}
	}
	
	public static void logout()
	{
		if (instance.userComponent != null)
		{
			MXSDK.getInstance().runOnUiThread(new Runnable()
			{
				public void run()
				{
					instance.userComponent.logout();
				}
			});
		}
	}
	
	public static void exitSDK()
	{
		if (instance.userComponent != null)
		{
			MXSDK.getInstance().runOnUiThread(new Runnable()
			{
				public void run()
				{
					instance.userComponent.exitSDK();
				}
			});
		}
	}
	
	public static void release()
	{
		instance.userComponent.release();
	}

	/**
	 * The passed object is kept as userInfo and changed in place by the worker thread, so
	 * getUserInfo returns that same instance with the server fields filled in.
	 */
	public void excharge(MXUserInfo info, String customParam)
	{
		userInfo = info;
		new Thread() {
			public void run() {
				Message msg = Message.obtain();
				msg.what = -1;

				try {
					HttpClient getClient = new DefaultHttpClient();
					Properties config = MXSDK.getInstance().getSDKConfig();
					String uri = config.getProperty("host");
					String channelId = config.getProperty("channelId");

					String channelUserName = "";
					String token = "";
					
					userInfo.channelId = channelId;
					// Username and token are replaced by their URL-encoded form, or by an empty
					// string when null; for example a username of "a b" is stored afterwards as
					// "a+b".
					if (userInfo.username != null) {
						channelUserName = URLEncoder.encode(userInfo.username, "utf-8");
					}
					
					if (userInfo.token != null) {
						token = URLEncoder.encode(userInfo.token, "utf-8");
					}
					userInfo.username = channelUserName;
					userInfo.token = token;

					uri += "?channelUserId=" + userInfo.channelUserId;
					uri += "&gameId=" + config.getProperty("gameId");
					uri += "&channelId=" + channelId;
					uri += "&username=" + channelUserName;
					uri += "&token=" + token;

					// the token is left out of the log
					Log.i("MXSDK", "HttpGet======>" + uri.substring(0, uri.lastIndexOf("&token=")));

					HttpGet request = new HttpGet(uri);

					HttpResponse response = getClient.execute(request);
					if (response.getStatusLine().getStatusCode() == 200) {
						InputStream inStrem = response.getEntity().getContent();
						String res = Utils.convertStreamToString(inStrem);
						
						inStrem.close();
						
						// the response carries the session token, so only its length is logged
						Log.i("MXSDK", "response====>" + res.length());
						
						JSONObject info = new JSONObject(res);

						// getInt throws when code is missing or not a number, and the catch below
						// then leaves what at -1.
						int code = info.getInt("code");
						if (code == 0)
						{
							userInfo.userId = info.getString("userId");
							userInfo.token = info.getString("token");
							userInfo.ts = info.getInt("ts");
						}
						msg.arg1 = code;
						msg.what = 0;
					} else {
						Log.i("MXSDK","请求服务器端失败");
					}
				} catch (Exception e) {
					Log.e("MXSDK", "excharge exception");
					e.printStackTrace();
				}
				// Sent after the catch, so failures also end in a message.
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Needs userInfo set by an earlier excharge; the role JSON is parsed into its extInfo map and
	 * then passed unchanged to the component.
	 */
	public static void setExtRoleData(String roleData)
	{
		instance.userInfo.setExtInfo(roleData);
		instance.userComponent.setExtRoleData(roleData);
	}
	
	public MXUserInfo getUserInfo()
	{
		return userInfo;
	}
}
