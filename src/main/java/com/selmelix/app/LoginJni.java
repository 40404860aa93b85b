/*
 * Declares one native method through which Java passes login details to native code.
 */
package com.selmelix.app;

public class LoginJni
{
	
	public static native void sendLoginInfo(String userId,String nick,String extra);
}
