/*
 * Static facade for analytics that script code calls with float numbers. init, called from
 * MXSDK.init, obtains the IStatis component from ComponentFactory. Each static method rounds
 * count-like floats to ints and forwards the call to that component. Every method dereferences the
 * singleton's component without a null check, so init must have produced a component first.
 */
package com.selmelix.lib.sdk;

import android.app.Activity;

public class MXStatis {

	private static MXStatis instance;
	private IStatis statisComponent;
	private Activity context;

	/**
	 * Constant values that callers can pass to setPlayerInfo for the account type and gender.
	 */
	public static int ACCOUNT_TYPE_ANY = 1;
	public static int ACCOUNT_TYPE_REGISTER = 2;
	public static int GENDER_MALE = 1;

	private MXStatis() {
		
	}

	public void init(Activity context) {
		this.context = context;
		
		// A null result leaves statisComponent null, and every later static call would then throw
		// NullPointerException.
		statisComponent = (IStatis) ComponentFactory.getInstance().initComponent(MXSDK.TYPE_STATIS);
	}

	public static MXStatis getInstance() {
		if (instance == null) {
			instance = new MXStatis();
		}
		return instance;
	}
	
	public static void release() {
		instance.statisComponent.release();
	}

	public static void setPlayerInfo(String uid, String name, float accountType,
			float level, float age, float gender, String serverName) {
		// Math.round rounds half up: a level of 4.5 becomes 5, and -2.5 becomes -2.
		instance.statisComponent.setPlayerInfo(uid, name, Math.round(accountType), Math.round(level),
				Math.round(age), Math.round(gender), serverName);
	}

	public static void setPlayerLevel(float level) {
		instance.statisComponent.setPlayerLevel(Math.round(level));
	}

	public static void buy(String item, float amount, float price) {
		// Only the amount is rounded; the price keeps its fraction, so 3.7 items at 1.99 become 4
		// at 1.99.
		instance.statisComponent.buy(item, Math.round(amount), price);
	}

	public static void use(String item, float amount, float price) {
		instance.statisComponent.use(item, Math.round(amount), price);
	}

	public static void reward(float amount, String as) {
		instance.statisComponent.reward(Math.round(amount), as);
	}

	public static void startLevel(String level) {
		instance.statisComponent.startLevel(level);

	}

	public static void failLevel(String level) {
		instance.statisComponent.failLevel(level);
	}

	public static void finishLevel(String level) {
		instance.statisComponent.finishLevel(level);
	}
	
	public static void onChargeRequest(String orderId, String iapId, float currencyAmount, String currencyType, 
			 float virtualCurrencyAmount, String paymentType) {
		// The float amounts are widened to double, so any float imprecision is carried into the
		// double value, for example 0.1f becomes about 0.10000000149.
		instance.statisComponent.onChargeRequest(orderId, iapId, currencyAmount, 
				 currencyType, virtualCurrencyAmount, paymentType);
	}
	
	public static void onChargeSuccess(String orderId) {
		instance.statisComponent.onChargeSuccess(orderId);
	}

}
