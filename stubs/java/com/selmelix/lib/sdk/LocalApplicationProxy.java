package com.selmelix.lib.sdk;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a channel's application proxy plug-in: keeps the hooks MXApplication called, in
 * order, in events.
 */
public class LocalApplicationProxy implements IApplicationListener {
    public static final List<String> events = new ArrayList<String>();

    public void onProxyCreate() {
        events.add("create");
    }

    public void onProxyConfigurationChanged(Configuration newConfig) {
        events.add("configurationChanged");
    }

    public void onProxyAttachBaseContext(Context base) {
        events.add("attachBaseContext");
    }
}
