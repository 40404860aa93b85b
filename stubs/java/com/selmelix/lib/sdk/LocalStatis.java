package com.selmelix.lib.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a channel's statistics plug-in (no statistics service here): each call is kept in
 * events as one line, its name followed by its arguments.
 */
public class LocalStatis implements IStatis {
    public static final List<String> events = new ArrayList<String>();

    private static void event(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(sb.length() == 0 ? "" : " ").append(arg);
        }
        events.add(sb.toString());
    }

    public void setPlayerInfo(String uid, String name, int accountType, int level, int age, int gender,
            String serverName) {
        event("setPlayerInfo", uid, name, accountType, level, age, gender, serverName);
    }

    public void setPlayerLevel(int level) {
        event("setPlayerLevel", level);
    }

    public void buy(String item, int amount, float price) {
        event("buy", item, amount, price);
    }

    public void use(String item, int amount, float price) {
        event("use", item, amount, price);
    }

    public void reward(int amount, String as) {
        event("reward", amount, as);
    }

    public void startLevel(String level) {
        event("startLevel", level);
    }

    public void failLevel(String level) {
        event("failLevel", level);
    }

    public void finishLevel(String level) {
        event("finishLevel", level);
    }

    public void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {
        event("onChargeRequest", orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }

    public void onChargeSuccess(String orderId) {
        event("onChargeSuccess", orderId);
    }

    public void release() {
        event("release");
    }
}
