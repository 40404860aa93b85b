package com.selmelix.lib.sdk;

/**
 * Stand-in for a channel's billing plug-in (no billing service here): every charge answers unpaid
 * (kPayFailed), naming the item, price and count it was given.
 */
public class LocalPay implements IPay {

    public void pay() {
        MXSDK.getInstance().onAction(MXSDK.ActionCode.kPayFailed, "unpaid", "");
    }

    public void charge(String unitName, int unitPrice, int num, String mExtension, String orderId) {
        MXSDK.getInstance().onAction(MXSDK.ActionCode.kPayFailed,
                "unpaid " + unitName + " " + unitPrice + "x" + num, mExtension);
    }
}
