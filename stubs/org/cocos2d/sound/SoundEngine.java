// Stand-in for cocos2d-android: sound effects over Android's SoundPool and one background music
// over MediaPlayer. A muted engine plays no effects and keeps the music at volume 0; unmute turns
// the music back to full volume. Where MediaPlayer.create gives no player (Robolectric), the
// engine only keeps its state: which music, its volume, paused or not.
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();

	private SoundPool soundPool;
	private final HashMap<Integer, Integer> effects = new HashMap<Integer, Integer>();
	private MediaPlayer music;
	private int musicResId;
	private float volume = 1;
	private boolean paused;
	private boolean muted;

	public static SoundEngine sharedEngine() {
		return shared;
	}

	public void preloadEffect(Context context, int resId) {
		if (soundPool == null) {
			soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		}
		if (!effects.containsKey(resId)) {
			effects.put(resId, soundPool.load(context, resId, 1));
		}
	}

	public void playEffect(Context context, int resId) {
		if (muted) {
			return;
		}
		preloadEffect(context, resId);
		soundPool.play(effects.get(resId), 1, 1, 1, 0, 1);
	}

	/** Starts the music, in place of the one before. */
	public void playSound(Context context, int resId, boolean loop) {
		if (music != null) {
			music.release();
		}
		musicResId = resId;
		paused = false;
		music = MediaPlayer.create(context, resId);
		if (music != null) {
			music.setLooping(loop);
			applyVolume();
			music.start();
		}
	}

	public void pauseSound() {
		paused = true;
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public void resumeSound() {
		paused = false;
		if (music != null) {
			music.start();
		}
	}

	public void setSoundVolume(float volume) {
		this.volume = volume;
		applyVolume();
	}

	public void mute() {
		muted = true;
		applyVolume();
	}

	public void unmute() {
		muted = false;
		volume = 1;
		applyVolume();
	}

	public boolean isMute() {
		return muted;
	}

	private void applyVolume() {
		if (music != null) {
			float level = muted ? 0 : volume;
			music.setVolume(level, level);
		}
	}
}
