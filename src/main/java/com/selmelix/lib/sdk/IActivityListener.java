/*
 * Receives the host activity's lifecycle events, which MXSDK forwards to every registered listener
 * in registration order.
 */
package com.selmelix.lib.sdk;

import android.content.Intent;

public interface IActivityListener {
    public void onStop();

    public void onDestroy();

    public void onResume();

    public void onPause();

    public void onRestart();

    public void onNewIntent(Intent intent);

    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
