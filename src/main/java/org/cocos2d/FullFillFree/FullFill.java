package org.cocos2d.FullFillFree;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

/**
 * The launcher activity. It shows the game view with the ad banner area over it, attaches the
 * director, opens the database and runs the splash screen; every screen reaches the activity
 * and the shared game state through its static fields.
 */
public class FullFill extends Activity {

	public static FullFill app;
	public static CCGLSurfaceView surfaceView;
	public static dataBase dataBase;
	/** Read only by levelEndingScreen, which nothing creates. */
	public static ImageFont font;
	/** 1 levels, 2 time, 3 life, 4 number, 5 shape challenge. */
	public static int gameType = 1;
	/** The player's finger: 2 while it is down, 0 once it has lifted; a level that ends sets 1. */
	public static int goToNextScreen = 0;
	/** 0 playing, 1 failed, 2 completed. */
	public static int levelCompleteIndex = 0;

	/** No ad network is linked in this build, so no ad ever arrives. */
	public boolean adRecieve = false;
	private FrameLayout adView;

	private int frames = 0;
	private float frameTime = 0;
	/**
	 * Counts frames only while Global.countFPS is set, and publishes a rate once at least one
	 * second of game time has gathered. For example, 61 frames over 1.01 s give (int) 60.39 = 60,
	 * and both counters then start again from zero.
	 */
	private final UpdateCallback fpsCallback = new UpdateCallback() {
		@Override
		public void update(float d) {
			if (!Global.countFPS) {
				return;
			}
			frames++;
			frameTime += d;
			if (frameTime >= 1) {
				Global.FPSValue = (int) (frames / frameTime);
				frames = 0;
				frameTime = 0;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The surface view is added first and the banner area second, so the banner area lies over
		// the game view.
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
		surfaceView = new CCGLSurfaceView(this);
		layout.addView(surfaceView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adView = new FrameLayout(this);
		// The banner area stays GONE; nothing in this class makes it visible.
		adView.setVisibility(View.GONE);
		layout.addView(adView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setContentView(layout);
		// ImageFont reads its texts through app, so app must be set before the splash screen or
		// any other screen is built.
		app = this;

		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(surfaceView);
		director.setLandscape(true);
		director.setAnimationInterval(1.0f / 60);
		float width = director.winSize().width;
		// The art size is picked from the window width after attachInView and setLandscape: up to
		// 320 gives 320, up to 480 gives 480, and anything wider gives 800 (for example 854 gives
		// 800).
		Global.portView = width <= 320 ? 320 : width <= 480 ? 480 : 800;
		// An interval of 0 runs the callback every frame, and it is scheduled unpaused.
		CCScheduler.sharedScheduler().schedule(fpsCallback, this, 0, false);

		// The database is opened before the first scene runs, so the splash screen and the screens
		// after it can read stored progress.
		dataBase = new dataBase();

		CCScene scene = CCScene.node();
		scene.addChild(new splashscreen());
		director.runWithScene(scene);
	}

	/** 2 puts the ad banner area along the top edge, 3 along the bottom edge. */
	public void changeLayout(final int position) {
		runOnUiThread(new Runnable() {
			public void run() {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Any position other than 3, not just 2, puts the banner area at the top.
				params.addRule(position == 3 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
				adView.setLayoutParams(params);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only DOWN and UP change the flag, and MOVE leaves it as it is. The flag is set before
		// the event is passed on.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			goToNextScreen = 2;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			goToNextScreen = 0;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during play pauses the game instead of leaving it.
		if (keyCode == KeyEvent.KEYCODE_BACK && Global.currentLayer == 6) {
			Global.gamePaused = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the play screen (layer 6) is flagged as paused, so on return it stays paused until
		// the player resumes it.
		if (Global.currentLayer == 6) {
			Global.gamePaused = true;
		}
		CCDirector.sharedDirector().pause();
		SoundEngine.sharedEngine().pauseSound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		SoundEngine.sharedEngine().resumeSound();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The callback is unscheduled before the director ends, so that the shared scheduler no
		// longer holds this activity.
		CCScheduler.sharedScheduler().unschedule(fpsCallback, this);
		CCDirector.sharedDirector().end();
	}
}
