// Stand-in for cocos2d-android: the director. Once attached to a view it runs a frame on the
// main Looper every animation interval (so Robolectric's looper clock drives the game): first a
// pending scene change, then the scheduled callbacks and the running actions with the seconds
// since the last frame, then the visible tree's draw(GL10) calls with a GL10 that draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();

	/** Answers every call with nothing: false, zero or null. */
	private static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (type == boolean.class) {
					return false;
				}
				if (type == int.class) {
					return 0;
				}
				if (type == float.class) {
					return 0f;
				}
				return null;
			});

	private Handler handler;
	private final Runnable frame = this::frame;
	private View view;
	private Activity activity;
	private boolean landscape;
	private double animationInterval = 1.0 / 60;
	private boolean paused;
	private long lastFrameTime;
	private CCScene runningScene;
	private CCScene nextScene;

	public static CCDirector sharedDirector() {
		return shared;
	}

	/** Remembers the view and its activity and starts the frames. */
	public void attachInView(View view) {
		this.view = view;
		Context context = view.getContext();
		while (!(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		activity = (Activity) context;
		paused = false;
		lastFrameTime = SystemClock.uptimeMillis();
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(frame, intervalMillis());
	}

	public Activity getActivity() {
		return activity;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public void setAnimationInterval(double seconds) {
		animationInterval = seconds;
	}

	public double getAnimationInterval() {
		return animationInterval;
	}

	/** The window in pixels (the longer side is the width in landscape); zero while detached. */
	public CGSize winSize() {
		if (activity == null) {
			return CGSize.make(0, 0);
		}
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		float width = metrics.widthPixels;
		float height = metrics.heightPixels;
		if (landscape) {
			return CGSize.make(Math.max(width, height), Math.min(width, height));
		}
		return CGSize.make(width, height);
	}

	public CGSize displaySize() {
		return winSize();
	}

	/** From view coordinates (y down from the top) to GL coordinates (y up from the bottom). */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.make(point.x, winSize().height - point.y);
	}

	/** Starts the scene at once (the one running before, if any, is exited and cleaned up). */
	public void runWithScene(CCScene scene) {
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		nextScene = null;
		runningScene = scene;
		scene.onEnter();
	}

	/** The scene takes over at the start of the next frame. */
	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
	}

	public void resume() {
		if (!paused) {
			return;
		}
		paused = false;
		if (view != null) {
			lastFrameTime = SystemClock.uptimeMillis();
			handler.postDelayed(frame, intervalMillis());
		}
	}

	/** Exits and cleans up the running scene, stops the frames and detaches from the view. */
	public void end() {
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		CCScene scene = runningScene;
		runningScene = null;
		nextScene = null;
		if (scene != null) {
			scene.onExit();
			scene.cleanup();
		}
		view = null;
		activity = null;
		paused = false;
	}

	private long intervalMillis() {
		return Math.max(1, Math.round(animationInterval * 1000));
	}

	private void frame() {
		handler.postDelayed(frame, intervalMillis());
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrameTime) / 1000f;
		lastFrameTime = now;

		if (nextScene != null) {
			CCScene old = runningScene;
			runningScene = nextScene;
			nextScene = null;
			if (old != null) {
				old.onExit();
				old.cleanup();
			}
			runningScene.onEnter();
		}
		CCScheduler.sharedScheduler().tick(dt);
		CCActionManager.sharedManager().update(dt);
		if (runningScene != null) {
			((CCNode) runningScene).visit(gl);
		}
	}
}
