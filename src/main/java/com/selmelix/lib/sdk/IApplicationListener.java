/*
 * Hooks that MXApplication calls on a proxy object, which is created by class name from the SDK
 * configuration.
 */
package com.selmelix.lib.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
	public void onProxyCreate();

	public void onProxyConfigurationChanged(Configuration newConfig);

	public void onProxyAttachBaseContext(Context base);
}
