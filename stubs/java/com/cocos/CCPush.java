package com.cocos;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push service's client (no push server here): keeps in memory what the game
 * set. Each local timer is kept as {time, title, content, customParam, isTimeOutAvailable}.
 */
public class CCPush {
    public static boolean debugMode;
    public static String appId;
    public static String channel;
    public static boolean started;
    public static String account;
    public static final List<String> tags = new ArrayList<String>();
    public static final List<Object[]> localTimers = new ArrayList<Object[]>();
    public static int[] silentTime;

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static void init(Context context, String id, String channelName) {
        appId = id;
        channel = channelName;
    }

    public static void startPush(Context context) {
        started = true;
    }

    public static void stopPush(Context context) {
        started = false;
    }

    public static void setAccount(Context context, String name) {
        account = name;
    }

    public static void delAccount(Context context) {
        account = null;
    }

    public static void setTags(Context context, List<String> list) {
        tags.addAll(list);
    }

    public static void delTags(Context context, List<String> list) {
        tags.removeAll(list);
    }

    public static void setLocalTimer(Context context, boolean isTimeOutAvailable, long time, String customParam,
            String title, String content) {
        localTimers.add(new Object[] { time, title, content, customParam, isTimeOutAvailable });
    }

    public static void cancelLocalTimer(Context context, long time, String customParam, String title,
            String content) {
        for (int i = localTimers.size() - 1; i >= 0; i--) {
            Object[] timer = localTimers.get(i);
            if (timer[0].equals(time) && title.equals(timer[1]) && content.equals(timer[2])
                    && customParam.equals(timer[3])) {
                localTimers.remove(i);
            }
        }
    }

    public static void cancelAllLocalTimer(Context context) {
        localTimers.clear();
    }

    public static void setSilentTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        silentTime = new int[] { startHour, startMinute, endHour, endMinute };
    }

    public static void delSilentTime(Context context) {
        silentTime = null;
    }
}
