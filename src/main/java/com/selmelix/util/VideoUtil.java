/*
 * Plays a raw video resource over the whole screen and then brings the game back. startVideo saves
 * the current root layout in mGameView and swaps in the video layout. On completion, stopVideo
 * restores that layout, gives focus back to the Cocos2dxGLSurfaceView and sends VIDEO_END to the
 * handler from init, which must be called first.
 */
package com.selmelix.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class VideoUtil {
	private static Activity mContext;
	private static Handler mHandler;
	
	private static RelativeLayout mGameView = null; // cc的 opengl view的父容器view
	public static final int VIDEO_END = 0;
	
	public static void init(Activity context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}
	/*
	 * video全屏播放专用方法
	 */	
	public static void startVideo(String videoName) {
		View view = LayoutInflater.from(mContext).inflate(RUtil.getInstance().getLayout("activity_cocos2dx_video"), null);
		if (view != null) {		
			FrameLayout decorView = (FrameLayout) mContext.findViewById(android.R.id.content);
			decorView.addView(view);
			// The inflated view was appended last, so child 0 is still the game's root, which must
			// be a RelativeLayout for this cast.
			mGameView = (RelativeLayout) decorView.getChildAt(0);			
			
			mContext.setContentView(view);
			final VideoView vv = (VideoView) mContext.findViewById(RUtil.getInstance().getID("videoPlayer"));
			// The name is the raw resource name, without extension.
			vv.setVideoURI(Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/" + videoName));			
			vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mediaPlayer) { // 播放结束时的回调。
					stopVideo();
				}
			});
			vv.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View views, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
					}
					// Consumes every touch, so touches never reach views beneath the video.
					return true;
				}
			});			
			vv.start();
		}
	}
	
	private static void stopVideo() {
		if(mGameView != null) {
			VideoView vv = (VideoView) mContext.findViewById(RUtil.getInstance().getID("videoPlayer"));
			vv.stopPlayback();
			mContext.setContentView(mGameView);
			for (int i = 0; i < mGameView.getChildCount(); i++) {
				View v = mGameView.getChildAt(i);
				if (v instanceof Cocos2dxGLSurfaceView) {
					v.requestFocus();
					break;
				}
			}
			// Clearing it makes a second call do nothing until startVideo runs again.
			mGameView = null;
			
			Message msg = Message.obtain();
			msg.what = VIDEO_END;
			mHandler.sendMessage(msg);
		}
	}
}
