/*
 * Game activity that starts the SDK and forwards its lifecycle to it. onCreate runs MXSDK.init
 * only once per process, and each lifecycle override calls the superclass first, then MXSDK, which
 * fans the event out to its registered listeners.
 */
package com.selmelix.lib.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MXSDKActivity extends Cocos2dxActivity {
    /**
     * Static, so the flag persists across activity recreation for as long as the process is alive.
     * A recreated activity therefore skips init, and MXSDK keeps the first activity as its
     * context.
     */
    private static boolean hadLaunch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize the SDK only on the first launch
        if (hadLaunch) {
            Log.w("MXSDK", "MXSDKActivity had launch.");
            return;
        }
        hadLaunch = true;
        Log.i("selmelix", "MXSDKActivity onCreate");
        MXSDK.getInstance().init(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each override below calls super first so that the Cocos2d-x base has handled the event
        // before SDK listeners see it.
        MXSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MXSDK.getInstance().onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MXSDK.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MXSDK.getInstance().onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MXSDK.getInstance().onRestart();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MXSDK.getInstance().onNewIntent(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MXSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
