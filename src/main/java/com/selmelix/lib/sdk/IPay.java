/*
 * Payment component contract; MXPay forwards its charge requests here on the UI thread.
 */
package com.selmelix.lib.sdk;

public interface IPay {
    public void pay();

    public void charge(String unitName, int unitPrice, int num,
            String mExtension, String orderId);
}
