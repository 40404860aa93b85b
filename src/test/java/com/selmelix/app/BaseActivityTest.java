/*
 * Exercises the screen base class through Screen, a SplashActivity subclass that lays out an
 * action bar with id 7 and records each session event and bar click into events. Tests build it
 * with Robolectric activity controllers and push session messages through its MidouHandler. They
 * then idle the main looper so posted work runs before asserting. Covered are the loading dialog
 * from main and worker threads, action bar binding, the start and result helpers, custom toasts,
 * and cancellation of Volley requests tagged with the screen on destroy.
 */
package com.selmelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lv3.kaixinkill.R;
import com.lv3.kaixinkill.ui.MidouActionBar;
import com.selmelix.AppTestCase;
import com.selmelix.exception.CrashHandler;
import com.selmelix.lib.MidouHandler;
import com.selmelix.sdk.SplashActivity;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class BaseActivityTest extends AppTestCase {
    /**
     * Shared by the layout and setMidouActionBarId, so the base class can find the bar in the
     * content view by this id.
     */
    private static final int ACTION_BAR_ID = 7;

    /** A screen as the game would write one: a splash screen with the action bar on top. */
    public static class Screen extends SplashActivity implements MidouActionBar.MidouActionBarCallBack {
        final List<String> events = new ArrayList<String>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            MidouActionBar bar = new MidouActionBar(this, null);
            bar.setId(ACTION_BAR_ID);
            layout.addView(bar);
            setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Registered in onCreate, so a pause and resume cycle does not add it again; the first
            // test checks that each event arrives once.
            addOnFragmentNotifySessionListener(new OnFragmentNotifySessionListener() {
                public void onSessionMessageException(int protoId, Exception e) {
                    events.add("exception " + protoId);
                }

                public void onSessionConnect() {
                    events.add("connect");
                }

                public void onSessionClosed() {
                    events.add("closed");
                }

                public void onSessionTimeout() {
                    events.add("timeout");
                }

                public void onSessionMessage(int protoId, Object msg) {
                    // Other messages are recorded as the proto id, a space and the message object,
                    // e.g. message 12 becomes "12 " followed by its object.
                    events.add(protoId + " " + msg);
                }
            });
        }

        @Override
        protected int setMidouActionBarId() {
            return ACTION_BAR_ID;
        }

        @Override
        protected MidouActionBar.MidouActionBarCallBack addMidouActionBarCallBack() {
            return this;
        }

        public void onBarHomeClick(View view) {
            events.add("home");
        }

        public void onBarSubmenuClick(View view) {
            events.add("submenu");
        }
    }

    @Test
    public void sessionEventsReachScreenOnceAndCloseLoadingDialog() throws Exception {
        // The extra pause and resume would double every event if resuming registered the listener
        // again.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().pause().resume().get();
        MidouHandler handler = screen.getMidouHandler();

        // A loading dialog and the bar's progress spinner are both shown first, so the test can
        // check that the session messages hide them.
        screen.showLoadingDialog("加载中");
        screen.getMidouActionBar().showProgressBar(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Messages are only queued here; ShadowLooper.idleMainLooper below delivers them in send
        // order.
        handler.obtainMessage(MidouHandler.SESSION_CONNECT).sendToTarget();
        handler.obtainMessage(12, "房间列表").sendToTarget();
        handler.obtainMessage(MidouHandler.SESSION_TIMEOUT).sendToTarget();
        handler.obtainMessage(MidouHandler.SESSION_CLOSE).sendToTarget();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("connect", "12 房间列表", "timeout", "closed"), screen.events);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBarCircularIndetermininate).getVisibility());
        assertEquals(Color.WHITE, screen.getBackgroundColor());
    }

    @Test
    public void loadingDialogFromWorkerThreadShowsOnMainThread() throws Exception {
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // showLoadingDialog is called off the main thread; after join the dialog is expected to
        // show only once the main looper has run what the call posted.
        Thread worker = new Thread(() -> screen.showLoadingDialog("登录中"));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void actionBarBoundOnSetContentView() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        MidouActionBar bar = screen.getMidouActionBar();

        // Clicks reach onBarHomeClick and onBarSubmenuClick because addMidouActionBarCallBack
        // returns the screen itself.
        screen.findViewById(R.id.bar_home).performClick();
        screen.findViewById(R.id.bar_submenu).performClick();
        screen.hindMidouActionBar();
        assertEquals(View.GONE, bar.getVisibility());
        screen.showMidouActionBar();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Arrays.asList("home", "submenu"), screen.events);
    }

    @Test
    public void startHelpersToastAndResultOk() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("room", "1234");

        screen.startActivity(CrashHandler.class, bundle);
        assertEquals("1234", shadowOf(screen).getNextStartedActivity().getStringExtra("room"));
        // The helper takes the request code first and a null bundle here; code 9 must come back on
        // the recorded start.
        screen.startActivityForResult(9, CrashHandler.class, null);
        assertEquals(9, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        screen.showToast("网络不给力");
        assertEquals("网络不给力", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_content_tv)).getText().toString());
        // Passing the same bundle checks that its extras land in the result intent and that the
        // screen then finishes.
        screen.sendActivityResultOk(bundle);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1234", shadowOf(screen).getResultIntent().getStringExtra("room"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void volleyRequestTaggedWithScreenIsCancelledOnDestroy() throws Exception {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        // A bound socket that never accepts keeps the request in flight, so only cancellation can
        // end it.
        ServerSocket silent = new ServerSocket(0);
        Request<String> request = new StringRequest("http://localhost:" + silent.getLocalPort() + "/rooms", null,
                null);

        controller.get().executeRequestByVolley(request);
        // Volley's Request.getSequence throws IllegalStateException until the queue assigns a
        // sequence, so this waits until the request has been added.
        waitFor(() -> {
            try {
                return request.getSequence() >= 0;
            } catch (IllegalStateException notQueuedYet) {
                return false;
            }
        });
        assertEquals(controller.get(), request.getTag());
        // Destroying through the controller runs the lifecycle in order, and that is where
        // requests tagged with the screen are expected to be cancelled.
        controller.pause().stop().destroy();

        assertTrue(request.isCanceled());
        silent.close();
    }
}
