/*
 * Analytics component contract that MXStatis obtains from ComponentFactory and calls. MXStatis
 * rounds float arguments to the int parameters here, while prices and currency amounts keep their
 * fractional part.
 */
package com.selmelix.lib.sdk;

public interface IStatis {
    public void setPlayerInfo(String uid, String name, int accountType,
            int level, int age, int gender, String serverName);

    public void setPlayerLevel(int level);

    public void buy(String item, int amount, float price);

    public void use(String item, int amount, float price);

    public void reward(int amount, String as);

    public void startLevel(String level);

    public void failLevel(String level);

    public void finishLevel(String level);

    public void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount,
    		String paymentType);
    
    public void onChargeSuccess(String orderId);
    
    /**
     * Reached through MXSDK.releaseResource via MXStatis.release.
     */
    public void release();
}
