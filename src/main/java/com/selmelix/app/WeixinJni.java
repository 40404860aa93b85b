/*
 * Declares one native method that passes a code string to native code.
 */
package com.selmelix.app;

public class WeixinJni
{
	
	public static native void sendCode(String code);
}
