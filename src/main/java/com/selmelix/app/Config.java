/*
 * Static app settings: the preferences file name read by App and MXJni, resource file paths, the
 * WeChat app id, a debug switch and a log endpoint.
 */
package com.selmelix.app;

public class Config
{
	public static String appSettingFile ="kofSetting";   //app配置文件名字。

	public static String appFileDir ="yyapp/kof";
	public static String assetsResZip ="release.zip";
	public static String targetAssetsResZip="kofAppRelease.zip";
	public static String appPath = "";  // app setting file 加入app路径
	public static String wxAPPId = "YOUR_WX_APP_ID";
	public static boolean isDebug = false;
	public static String logHost ="http://localhost/trace/get";
}
