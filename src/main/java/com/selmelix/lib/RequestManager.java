/*
 * Holds one static Volley queue. init must run before addRequest or cancelAll, which use the queue
 * directly. Calling init again replaces the queue, and cancelAll then reaches only requests added
 * to the new one.
 */
package com.selmelix.lib;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Volley请求队列
 */
public class RequestManager {
    private static RequestQueue mRequestQueue;

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 以tag标记请求，供cancelAll取消
     */
    public static void addRequest(Request<?> request, Object tag) {
        // Every request added under the same tag is cancelled by a single cancelAll(tag).
        request.setTag(tag);
        mRequestQueue.add(request);
    }

    public static void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }
}
