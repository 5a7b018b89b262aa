/*
 * Starts the simpleBrowser activity through its whole Robolectric lifecycle. It checks that the
 * WebView with id wBrowser last loaded the expected Play Store page, compared as an exact string,
 * and that JavaScript is turned on.
 */
package org.cocos2d.FullFillFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleBrowserTest {

	@Test
	public void opensTheFullVersionsStorePage() {
		// setup() takes the activity through create, start and resume, so the page load in its
		// start-up code has already run.
		simpleBrowser browser = Robolectric.buildActivity(simpleBrowser.class).setup().get();
		WebView view = browser.findViewById(R.id.wBrowser);
		assertEquals(" https://play.google.com/store/apps/details?id=org.cocos2d.FullFill", shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
	}
}
