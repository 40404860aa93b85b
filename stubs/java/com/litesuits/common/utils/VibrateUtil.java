package com.litesuits.common.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Small replacement for the utility library's vibrate helper, on Android's Vibrator.
 */
public class VibrateUtil {

    public static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
