/*
 * Looks up resource ids by name in the app's own package. init must receive a context before any
 * lookup, and getInstance creates the shared instance lazily without locking.
 */
package com.selmelix.util;

import android.content.Context;

/**
 * 按名称取资源id
 */
public class RUtil {
	private static RUtil instance;
	private Context mContext;

	public static RUtil getInstance() {
		if (instance == null) {
			instance = new RUtil();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
	}

	public int getLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public int getID(String name) {
		return getIdentifier(name, "id");
	}

	public int getDrawable(String name) {
		return getIdentifier(name, "drawable");
	}

	private int getIdentifier(String name, String type) {
		// Returns 0 when no resource has that name and type; getLayout("toast") gives the same id
		// as R.layout.toast.
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}
}
