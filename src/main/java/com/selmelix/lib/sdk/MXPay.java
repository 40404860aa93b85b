/*
 * Static facade for payments. MXSDK.init calls init, which creates the IPay component through
 * ComponentFactory. Script code then calls the static charge method, which rounds the float
 * arguments and runs the component's charge on the UI thread. charge reads the singleton's
 * component, so init must have run first.
 */
package com.selmelix.lib.sdk;

import android.app.Activity;

/***
 * 支付
 * 
 */
public class MXPay {
    private static MXPay instance;
    private IPay payComponent;
    /**
     * Stored by init but not read by the code shown here.
     */
    private Activity context;

    private MXPay() {

    }

    public void init(Activity context) {
        this.context = context;

        // If the factory returns null, payComponent stays null and every later charge returns
        // silently.
        payComponent = (IPay) ComponentFactory.getInstance().initComponent(MXSDK.TYPE_PAY);
    }

    public static MXPay getInstance() {
        if (instance == null) {
            instance = new MXPay();
        }
        return instance;
    }

    /**
     * 充值
     * 
     * @param unitName
     *            充值道具名称
     * @param unitPrice
     *            单价单位元
     * @param defaultNum
     *            默认购买多少道具
     * @param callBackInfo
     *            透传信息
     * @param callbackUrl
     *            支付情况回调地址
     */
    public static void charge(final String unitName, final float unitPrice,
            final float defaultNum, final String callBackInfo,
            final String callbackUrl) {
        // This check only covers a missing component; the singleton itself must already exist.
        if (instance.payComponent == null) {
            return;
        }

        MXSDK.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Math.round converts the float arguments to ints. For example, a unit price of
                // 0.99 becomes 1 and a quantity of 2.5 becomes 3. The callback info and URL fill
                // IPay's extension and orderId parameters in that order.
                instance.payComponent.charge(unitName, Math.round(unitPrice),
                        Math.round(defaultNum), callBackInfo, callbackUrl);
            }
        });
    }
}
