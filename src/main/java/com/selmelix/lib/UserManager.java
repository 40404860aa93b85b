/*
 * Static accessors that persist the signed-in account's profile, counters and balances through the
 * PreferencesUtil singleton. Two key schemes coexist: global keys such as "username" or "userid",
 * and per-user keys built by prefixing the current user ID, so an ID of "42" stores the stall name
 * under "42stall_name". The string "-1" is the unbound marker: getUserID falls back to it and
 * isBingAccount compares against it, so while no account is bound the per-user keys resolve to
 * "-1stall_name" and similar. Because each per-user call reads the ID at call time, the ID must be
 * stored before that account's per-user values are written or read.
 */
package com.selmelix.lib;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class UserManager {

	/**
	 * Held in memory only; this class never persists it, so it starts as false each time the class
	 * is loaded.
	 */
	public static boolean isHasLogin = false;

	public static boolean isBingAccount() {
		// An empty stored ID is not "-1", so it counts as bound; only the fallback or an
		// explicitly stored "-1" reads as unbound.
		String isBing = getUserID(String.valueOf(-1));
		return !String.valueOf(-1).equals(isBing);
	}

	public static void setUsername(String username) {
		PreferencesUtil.getInstance().setStringValueAndCommit("username", username);
	}

	public static String getUsername(String def) {
		return PreferencesUtil.getInstance().getStringValue("username", def);
	}

	public static void setUserID(String userid) {
		PreferencesUtil.getInstance().setStringValueAndCommit("userid", userid);
	}

	public static String getUserID(String def) {
		return PreferencesUtil.getInstance().getStringValue("userid", def);
	}

	public static void setUserStatus(String userstatus) {

		PreferencesUtil.getInstance().setStringValueAndCommit("userstatus", userstatus);
	}

	public static String getUserStatus(String def) {
		return PreferencesUtil.getInstance().getStringValue("userstatus", def);
	}

	/** 设置用户手机号 */
	public static void setUserPhone(String phone) {
		PreferencesUtil.getInstance().setStringValueAndCommit("userphone", phone);
	}

	/** 获取用户手机号 */
	public static String getUserPhone(String def) {
		return PreferencesUtil.getInstance().getStringValue("userphone", def);
	}

	/** 设置用户下单量 */
	public static void setTotalDelivery(int totalDelivery) {
		// Stored as a string rather than an int, which is why the getter has to parse and sanitise
		// it.
		PreferencesUtil.getInstance().setStringValueAndCommit("totaldelivery",
				String.valueOf(totalDelivery));
	}

	/** 获取用户下单量 */
	public static int getTotalDelivery() {
		String string = PreferencesUtil.getInstance().getStringValue("totaldelivery", "");
		if (TextUtils.isEmpty(string) || !TextUtils.isDigitsOnly(string)) {// 有可能运单量字段值为“”或非数字,这里做容错处理,避免崩溃
			string = "0";
		}
		// isDigitsOnly does not bound the length, so a digit string past the int range, such as
		// "3000000000", makes Integer.valueOf throw NumberFormatException to the caller.
		return Integer.valueOf(string);
	}

	/** 设置用户好评率 */
	public static void setValueRate(String favorableRate) {
		PreferencesUtil.getInstance().setStringValueAndCommit("favorableRate", favorableRate);
	}

	/** 获取用户好评率 */
	public static String getValueRate(String def) {
		return PreferencesUtil.getInstance().getStringValue("favorableRate", def);
	}

	/** 设置用户当天订单取消数 */
	public static void setOrderCancelNumByToday(int number) {
		// Held under a global int key, unlike the ID-prefixed values below, so it is not separated
		// by account.
		PreferencesUtil.getInstance().setIntValueAndCommit("order_cancel_num_today", number);
	}

	/** 获取用户当天订单取消数 */
	public static int getOrderCancelNumByToday() {
		int i = 0;
		try {
			// Any exception from the read is swallowed and reported as 0, the same as an unset
			// count.
			i = PreferencesUtil.getInstance().getIntValue("order_cancel_num_today", 0);
		} catch (Exception e) {
		}
		return i;
	}

	/** 清理绑定用户的个人信息 */
	public static void clearBingAccountInfo() {
		// The user ID is reset last, so the per-user keys below are cleared under the bound
		// user's prefix.
		setUsername("");
		setUserPhone("");
		setRecommendUserPhone("");
		setUserStatus("");
		setValueRate("");
		setTotalDelivery(0);
		setOrderCancelNumByToday(0);
		// Only the remaining sum is zeroed; the preferential balance, stall, business and industry
		// names, head image data, evaluation stars and the pay-prompt flag stay under the old ID's
		// prefix and reappear if that ID is bound again.
		setUserRemainingSum(0L);
		// From here on, isBingAccount returns false and per-user keys resolve under the "-1"
		// prefix.
		setUserID(String.valueOf(-1));
	}

	/** 获取用户城市 */
	public static City getLocalCity() {
		PlaceInfo tInfo = ResourceManager.getLocalPlaceInfo();

		// Returns null when no local place is known; otherwise the city is looked up by the
		// place's city name.
		if (tInfo == null) {
			return null;
		} else {
			String cityName = tInfo.getCity();
			return ResourceManager.getCityByName(cityName);
		}
	}

	public static String getStallName() {
		String stallName = null;
		try {
			// With "" as the fallback, null comes back only when the read throws.
			stallName = PreferencesUtil.getInstance().getStringValue(getUserID(String.valueOf(-1)) + "stall_name", "");
		} catch (Exception e) {
		}
		return stallName;
	}

	public static void setStallName(String stallName) {
		PreferencesUtil.getInstance().setStringValueAndCommit(getUserID(String.valueOf(-1)) + "stall_name", stallName);
	}

	public static String getBusinessName() {
		String businessName = null;
		try {
			// The key keeps the spelling "bussiness_name"; changing it would orphan values already
			// stored under it.
			businessName = PreferencesUtil.getInstance().getStringValue(getUserID(String.valueOf(-1)) + "bussiness_name",
					"");
		} catch (Exception e) {
		}
		return businessName;
	}

	public static void setBusinessName(String businessName) {
		PreferencesUtil.getInstance().setStringValueAndCommit(getUserID(String.valueOf(-1)) + "bussiness_name",
				businessName);
	}

	public static String getIndustryName() {
		String industryName = null;
		try {
			industryName = PreferencesUtil.getInstance().getStringValue(getUserID(String.valueOf(-1)) + "industry_name",
					"");
		} catch (Exception e) {
		}
		return industryName;
	}

	public static void setIndustryName(String industryName) {
		PreferencesUtil.getInstance().setStringValueAndCommit(getUserID(String.valueOf(-1)) + "industry_name",
				industryName);
	}

	private static void setHeadImgUrl(String headUrl) {
		PreferencesUtil.getInstance().setStringValueAndCommit(getUserID(String.valueOf(-1)) + "imager_url", headUrl);
	}

	private static void setEvaluationStars(float evaluation) {
		PreferencesUtil.getInstance().setFloatValue(getUserID(String.valueOf(-1)) + "evaluation_stars", evaluation);
	}

	public static void setRecommendUserPhone(String reCommendUserPhone) {
		PreferencesUtil.getInstance().setStringValueAndCommit(
				getUserID(String.valueOf(-1)) + "recommend_user_phone", reCommendUserPhone);
	}

	/**
	 * @param headImgVersion
	 *            the headImgVersion to set
	 */
	private static void setHeadImgVersion(int headImgVersion) {
		PreferencesUtil.getInstance().setIntValueAndCommit(getUserID(String.valueOf(-1)) + "imager_version",
				headImgVersion);
	}

	public static float getEvaluationStars() {
		// The fallback passed is 0, so the five-star result applies only when getFloatValue itself
		// yields null.
		Float evaluationType = PreferencesUtil.getInstance().getFloatValue(
				getUserID(String.valueOf(-1)) + "evaluation_stars", 0);
		// 默认是五颗星
		if (evaluationType == null) {
			return 5;
		} else {
			return evaluationType;
		}
	}

	public static String getRecommendUserPhone() {
		return PreferencesUtil.getInstance().getStringValue(
				getUserID(String.valueOf(-1)) + "recommend_user_phone", "");
	}

	public static int getHeadImgVersion() {
		return PreferencesUtil.getInstance().getIntValue(getUserID(String.valueOf(-1)) + "imager_version", 0);
	}

	public static String getHeadImgUrl() {
		return PreferencesUtil.getInstance().getStringValue(getUserID(String.valueOf(-1)) + "imager_url", "");
	}

	public static void putShouldShowOrderDetail(long shouldShowOrderDetail) {
		PreferencesUtil.getInstance().setLongValueAndCommit(
				getUserID(String.valueOf(-1)) + "shoule_show_orderdetail", shouldShowOrderDetail);
	}

	public static long getShouldShowOrderDetail() {
		// The fallback passed to getLongValue is 0, so -1 is returned only when the read throws.
		long shouldShowOrderDetail = -1;
		try {
			shouldShowOrderDetail = PreferencesUtil.getInstance().getLongValue(
					getUserID(String.valueOf(-1)) + "shoule_show_orderdetail", 0);
		} catch (Exception e) {
		}
		return shouldShowOrderDetail;
	}

	public static boolean analysisUserInfo(int protocoId, Object objret) {
		return false;
	}

	public static boolean analysisUserFrequentylyDriver(int protocoId, Object objret) {
		return false;
	}

	public static boolean analysisUserLogin(int protocoId, Object objret) {
		return false;
	}

	public static Bitmap getHeadImgCache() {
		// Neither head-image call passes a key, so this class does not separate the cached image
		// by user ID.
		return PreferencesUtil.getInstance().getHeadImage();
	}

	public static void putHeadImgCache(Bitmap bmHeadImg) {
		PreferencesUtil.getInstance().saveHeadImage(bmHeadImg);
	}

	/** 设置优惠额度 */
	public static void setUserPreferentialBalance(long balance) {
		// The preferential balance and the remaining sum are separate per-user longs;
		// isPasspayRemainingSum combines them.
		PreferencesUtil.getInstance().setLongValueAndCommit(getUserID(String.valueOf(-1)) + "balance", balance);
	}

	/** 设置余额 */
	public static void setUserRemainingSum(long remainingsum) {
		PreferencesUtil.getInstance().setLongValueAndCommit(getUserID(String.valueOf(-1)) + "remainingsum",
				remainingsum);
	}

	/** 获取优惠额度 */
	public static long getUserPreferentialBalance() {

		long balance = 0L;
		try {
			balance = PreferencesUtil.getInstance().getLongValue(getUserID(String.valueOf(-1)) + "balance", 0);
		} catch (Exception e) {
		}
		return balance;
	}

	/** 获取余额 */
	public static long getUserRemainingSum() {

		long remainingsum = 0L;
		try {
			remainingsum = PreferencesUtil.getInstance().getLongValue(getUserID(String.valueOf(-1)) + "remainingsum",
					0);
		} catch (Exception e) {
		}
		return remainingsum;
	}

	public static int getPresentAmount() {

		long balance = getUserPreferentialBalance();
		// Six percent of the preferential balance, truncated by the int cast: 1000 gives 60 and
		// 1010 also gives 60 (from 60.6). Products above Integer.MAX_VALUE are clamped to it by
		// the double-to-int conversion.
		return (int) (balance * 0.06);
	}

	/**
	 * 判断余额是否够抵扣快捷代付款(返回true时代表余额不足)
	 * */
	public static boolean isPasspayRemainingSum(long fee) {

		long accAmount = getUserRemainingSum();

		int balance = getPresentAmount();

		// Available funds are the remaining sum minus getPresentAmount. With a remaining sum of
		// 500 and a preferential balance of 1000 the deduction is 60, so a fee of 440 returns
		// false and a fee of 441 returns true.
		if (fee > accAmount - balance) {
			return true;
		}
		return false;
	}

	/**
	 * 获取当前用户是否第一次弹出快捷代付款界面
	 * **/
	public static boolean isFirstAccBalncePay() {

		boolean isFirst = true;
		// Defaults to true, so an account with no stored flag, or a failed read, is treated as
		// seeing the prompt for the first time.
		try {
			isFirst = PreferencesUtil.getInstance().getBooleanValue(
					getUserID(String.valueOf(-1)) + "is_first_acc_balncepay", true);
		} catch (Exception e) {
		}
		return isFirst;
	}

	/**
	 * 设置当前用户是否第一次弹出快捷代付款界面
	 * */
	public static void setIsFirstAccBalncePay(boolean isFirst) {
		PreferencesUtil.getInstance().setBooleanValueAndCommit(
				getUserID(String.valueOf(-1)) + "is_first_acc_balncepay", isFirst);
	}
}
