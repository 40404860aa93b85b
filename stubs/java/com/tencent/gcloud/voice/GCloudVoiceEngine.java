package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the voice service's engine (no voice service here): init only keeps the activity
 * it was given.
 */
public class GCloudVoiceEngine {
    private static GCloudVoiceEngine instance;
    public Activity activity;

    public static GCloudVoiceEngine getInstance() {
        if (instance == null) {
            instance = new GCloudVoiceEngine();
        }
        return instance;
    }

    public int init(Context context, Activity activity) {
        this.activity = activity;
        return 0;
    }
}
