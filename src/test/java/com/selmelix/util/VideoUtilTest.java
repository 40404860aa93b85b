/*
 * Checks that startVideo puts a container holding a VideoView in the game view's place, playing a
 * raw resource of the app's package. On completion the game view must return, its first child must
 * get focus, and VIDEO_END must reach the Handler given to init.
 */
package com.selmelix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.lv3.kaixinkill.R;
import com.selmelix.AppTestCase;
import com.selmelix.app.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class VideoUtilTest extends AppTestCase {

    @Test
    public void videoReplacesGameViewUntilItEnds() throws Exception {
        App app = launchApp();
        ViewGroup content = (ViewGroup) app.findViewById(android.R.id.content);
        ViewGroup game = (ViewGroup) content.getChildAt(0);
        final List<Integer> messages = new ArrayList<Integer>();
        VideoUtil.init(app, new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });

        VideoUtil.startVideo("opening");

        VideoView video = (VideoView) app.findViewById(R.id.videoPlayer);
        // One child still: the video's container replaces the game view and is not added beside
        // it.
        assertEquals(1, content.getChildCount());
        assertEquals("android.resource://com.lv3.kaixinkill/raw/opening",
                shadowOf(video).getVideoURIString());
        assertEquals(video, ((ViewGroup) content.getChildAt(0)).getChildAt(0));

        // Completion is fired through the listener VideoUtil set on the view, and idling the main
        // looper delivers the message before it is read.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        ShadowLooper.idleMainLooper();

        assertEquals(game, content.getChildAt(0));
        assertTrue(game.getChildAt(0).hasFocus());
        assertEquals(VideoUtil.VIDEO_END, (int) messages.get(0));
    }
}
