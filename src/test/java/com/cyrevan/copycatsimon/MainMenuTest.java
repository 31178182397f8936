/*
 * Tests the main menu's four buttons in turn and provides helpers other tests reuse to inspect
 * sounds and button images. For each button it checks the pressed image, the click sound and which
 * activity, if any, was started, then checks when the normal image returns.
 */
package com.cyrevan.copycatsimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	// The SoundPool behind an activity's private SoundManager.
	static ShadowSoundPool sounds(Activity activity) {
		// The helper reads private fields by name, so renaming mSoundManager or mSoundPool breaks
		// every test that uses it.
		SoundManager manager = ReflectionHelpers.getField(activity, "mSoundManager");
		return shadowOf((SoundPool) ReflectionHelpers.getField(manager, "mSoundPool"));
	}

	static int background(Button button) {
		// This returns the resource id the current background was created from, so images are
		// compared by id.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void buttonsOpenTheirScreensWithPressedLookAndClick() throws Exception {
		Activity menu = AppStart.launch();
		Class<?>[] opens = {SimonActivity.class, Settings.class, Help.class, null};
		int[] ids = {R.id.play, R.id.settings, R.id.help, R.id.exit};
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) menu.findViewById(ids[i]);
			// Clearing first means each click-sound check sees only this button's click.
			sounds(menu).clearPlayed();
			button.performClick();
			assertEquals(R.drawable.btndwn, background(button));
			assertTrue(sounds(menu).wasResourcePlayed(R.raw.clickon));
			// The exit button is expected to start no activity.
			if (opens[i] == null)
				assertNull(shadowOf(menu).getNextStartedActivity());
			else
				assertEquals(opens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			// Advancing 499 ms and then 1 ms pins the restore of the up image to exactly 500 ms
			// after the click.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
			assertEquals(R.drawable.btndwn, background(button));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			assertEquals(R.drawable.btnup, background(button));
		}
	}
}
