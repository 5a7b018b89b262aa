// Stand-in for cocos2d-android: the scheduler. The director ticks it once a frame; each entry's
// callback gets the seconds since its last call, every frame (interval 0) or once its interval
// has passed. Entries whose target is a node run only while that node is running.
package org.cocos2d.actions;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;

public class CCScheduler {
	private static final CCScheduler shared = new CCScheduler();

	private final ArrayList<Entry> entries = new ArrayList<Entry>();

	private static class Entry {
		final UpdateCallback callback;
		final Object target;
		final float interval;
		final boolean paused;
		float elapsed;

		Entry(UpdateCallback callback, Object target, float interval, boolean paused) {
			this.callback = callback;
			this.target = target;
			this.interval = interval;
			this.paused = paused;
		}
	}

	public static CCScheduler sharedScheduler() {
		return shared;
	}

	/** Scheduling a callback again for the same target replaces its entry. */
	public void schedule(UpdateCallback callback, Object target, float interval, boolean paused) {
		unschedule(callback, target);
		entries.add(new Entry(callback, target, interval, paused));
	}

	public void unschedule(UpdateCallback callback, Object target) {
		Entry entry = find(callback, target);
		if (entry != null) {
			entries.remove(entry);
		}
	}

	/** Removes every entry of the target (node cleanup). */
	public void unscheduleAll(Object target) {
		for (Entry entry : new ArrayList<Entry>(entries)) {
			if (entry.target == target) {
				entries.remove(entry);
			}
		}
	}

	/** One frame: dt seconds have passed since the last one. */
	public void tick(float dt) {
		for (Entry entry : new ArrayList<Entry>(entries)) {
			// This stub has no call that resumes a paused entry, so such an entry never runs,
			// unlike cocos2d's scheduler, which can resume a target.
			if (!entries.contains(entry) || entry.paused) {
				continue;
			}
			if (entry.target instanceof CCNode && !((CCNode) entry.target).isRunning()) {
				continue;
			}
			entry.elapsed += dt;
			if (entry.elapsed >= entry.interval) {
				float elapsed = entry.elapsed;
				entry.elapsed = 0;
				entry.callback.update(elapsed);
			}
		}
	}

	private Entry find(UpdateCallback callback, Object target) {
		for (Entry entry : entries) {
			if (entry.callback == callback && entry.target == target) {
				return entry;
			}
		}
		return null;
	}
}
