package com.selmelix.lib.sdk;

import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for a channel's sign-in plug-in (no channel account service here): login hands a guest
 * channel account with a fresh token to MXSDK.onLoginResult; logout and exit answer through
 * MXSDK.onAction.
 */
public class LocalUser implements IUser {
    public static final String CHANNEL_USER_ID = "guest";

    public void initSDK() {
        MXSDK.getInstance().onAction(MXSDK.ActionCode.kInitOK, "", "");
    }

    public void login() {
        String channelName = MXSDK.getInstance().getSDKConfig().getProperty("channelName");
        MXUserInfo info = new MXUserInfo(null, null, CHANNEL_USER_ID, UUID.randomUUID().toString(), null,
                CHANNEL_USER_ID, channelName);
        MXSDK.getInstance().onLoginResult(info, "");
    }

    public void logout() {
        MXSDK.getInstance().onAction(MXSDK.ActionCode.kLogout, "", "");
    }

    public void setExtRoleData(String jsonStr) {
        Log.i("LocalUser", "setExtRoleData " + jsonStr);
    }

    public void release() {
        Log.i("LocalUser", "release");
    }

    public void exitSDK() {
        MXSDK.getInstance().onAction(MXSDK.ActionCode.kExitNo3rd, "", "");
    }
}
