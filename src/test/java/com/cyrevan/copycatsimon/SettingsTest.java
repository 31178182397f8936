/*
 * Checks the settings screen against shared preferences. A stored duration index of 1 must appear
 * selected with its label, and the other controls must show their defaults. Changing all three
 * controls must write through. A fresh menu must then obey the stored sounds-off choice by staying
 * silent on a click.
 */
package com.cyrevan.copycatsimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsShowAndStoreChoicesAndMenuObeysSounds() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Main.GAME_PREFERENCES, Context.MODE_PRIVATE);
		// The index is stored before any launch, so Settings reads it in onCreate.
		prefs.edit().putInt(Main.GAME_PREFERENCES_DIFFICULTY, 1).commit();
		Activity menu = AppStart.launch();
		menu.findViewById(R.id.settings).performClick();
		Settings settings = Robolectric.buildActivity(Settings.class, shadowOf(menu).getNextStartedActivity()).setup().get();

		CheckBox sounds = (CheckBox) settings.findViewById(R.id.checkbox);
		Spinner duration = (Spinner) settings.findViewById(R.id.Spinner_Duration);
		Spinner mode = (Spinner) settings.findViewById(R.id.Spinner_Mode);
		assertTrue(sounds.isChecked());
		assertEquals(1, duration.getSelectedItemPosition());
		// The label shows that the stored index maps into the durations array: position 1 is
		// "600".
		assertEquals("600", duration.getSelectedItem());
		assertEquals(0, mode.getSelectedItemPosition());

		sounds.performClick();
		duration.setSelection(2);
		mode.setSelection(1);
		// This runs pending main-looper work, including the spinners' selection callbacks, before
		// the stored values are read back.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.getBoolean(Main.GAME_PREFERENCES_SOUNDS, true));
		assertEquals(2, prefs.getInt(Main.GAME_PREFERENCES_DIFFICULTY, 0));
		assertEquals(1, prefs.getInt(Main.GAME_PREFERENCES_GAME_MODE, 0));

		// A new menu is needed because the first one was created while sounds were still on.
		Activity newMenu = AppStart.launch();
		newMenu.findViewById(R.id.play).performClick();
		assertFalse(MainMenuTest.sounds(newMenu).wasResourcePlayed(R.raw.clickon));
	}
}
