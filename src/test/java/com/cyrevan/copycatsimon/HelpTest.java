/*
 * Checks the menu's help button end to end. It clicks the button on the launched menu, builds Help
 * from the intent the menu started, and asserts the selected tab, its label and the page its web
 * view loaded.
 */
package com.cyrevan.copycatsimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpButtonOpensHelpTabWithBundledPage() throws Exception {
		Activity menu = AppStart.launch();
		menu.findViewById(R.id.help).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// getNextStartedActivity only records the intent, so the activity has to be built from it
		// by hand.
		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();

		TabHost tabs = (TabHost) help.findViewById(R.id.TabHost1);
		assertEquals("helpTab", tabs.getCurrentTabTag());
		assertEquals("Help", shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorLabel());
		WebView page = (WebView) help.findViewById(R.id.helpview);
		assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
		// open throws if the asset is absent, so this proves the loaded URL names a real bundled
		// file.
		assertNotNull(help.getAssets().open("help.html"));
	}
}
