/*
 * Plays whole games against SimonActivity, advancing the paused main looper's clock to drive its
 * timers. lit reports which pad shows its glow image. watch steps the clock in 50 ms slices until
 * the info text reads "Your turn" and records each new glow seen while it reads "Watch", which
 * recovers the shown sequence without reading the random generator. The tests cover a normal game
 * through a loss and a replay, fast mode's timing, sounds and separate high score, and a high
 * score that is not beaten.
 */
package com.cyrevan.copycatsimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimonActivityTest {

	/**
	 * Robolectric resets shared preferences between tests, so each test starts from an empty file.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Main.GAME_PREFERENCES, Context.MODE_PRIVATE);

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// The pad showing its glow, or -1.
	static int lit(SimonActivity game) {
		for (int i = 0; i < 4; i++)
			if (MainMenuTest.background(game.pads[i]) == game.glowimages[i])
				return i;
		return -1;
	}

	// Steps the clock to the player's turn, noting each pad as it lights while the sequence is shown.
	static List<Integer> watch(SimonActivity game) {
		List<Integer> shown = new ArrayList<Integer>();
		int before = -1;
		// 400 steps of 50 ms cap the wait at 20 s, so a game that never hands over makes the test
		// fail instead of hang.
		for (int step = 0; step < 400 && !"Your turn".contentEquals(game.info.getText()); step++) {
			// Glows outside "Watch" are ignored, which keeps the player's own taps out of the
			// record.
			int now = "Watch".contentEquals(game.info.getText()) ? lit(game) : -1;
			// With the default index the dark gap between steps is 250 ms, or 125 ms in fast mode.
			// Both are longer than one 50 ms step, so a pad shown twice running is recorded twice.
			if (now != -1 && now != before)
				shown.add(now);
			before = now;
			idle(50);
		}
		return shown;
	}

	@Test
	public void wholeGameInNormalMode() throws Exception {
		AppStart.launch().findViewById(R.id.play).performClick();
		SimonActivity game = Robolectric.buildActivity(SimonActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, game.playagain.getVisibility());
		assertEquals("High score: 0", game.highscore.getText().toString());

		game.go.performClick();
		// The first pad lights synchronously inside performClick, before the clock moves.
		int first = lit(game);
		game.pads[(first + 1) % 4].performClick(); // pads take no taps while the sequence is shown
		assertEquals(List.of(first), watch(game));
		assertTrue(MainMenuTest.sounds(game).wasResourcePlayed(game.longsounds[first]));

		game.pads[first].performClick();
		assertTrue(MainMenuTest.sounds(game).wasResourcePlayed(R.raw.correct));
		assertEquals("Score: 1", game.info.getText().toString());
		// Round two replays the first pad and adds one random pad, which may equal it.
		List<Integer> shown = watch(game);
		assertEquals(2, shown.size());
		assertEquals(first, (int) shown.get(0));

		// This tap is wrong at position 0, because the replay starts with first, so the score
		// stays at 1.
		game.pads[(first + 1) % 4].performClick();
		assertTrue(MainMenuTest.sounds(game).wasResourcePlayed(R.raw.gameover));
		assertEquals("Game over! Score: 1", game.info.getText().toString());
		assertEquals(View.VISIBLE, game.playagain.getVisibility());
		assertEquals(1, prefs.getInt(Main.GAME_PREFERENCES_HISCORE, 0));
		assertEquals("High score: 1", game.highscore.getText().toString());

		game.playagain.performClick();
		// Play again clears the sequence, so the new game shows a single pad.
		assertEquals(1, watch(game).size());
	}

	@Test
	public void fastModeLightsHalfTimeWithShortSoundsAndOwnHighScore() {
		prefs.edit().putInt(Main.GAME_PREFERENCES_GAME_MODE, 1).commit();
		SimonActivity game = Robolectric.setupActivity(SimonActivity.class);
		game.go.performClick();
		int first = lit(game);
		assertTrue(MainMenuTest.sounds(game).wasResourcePlayed(game.shortsounds[first]));
		assertFalse(MainMenuTest.sounds(game).wasResourcePlayed(game.longsounds[first]));
		// The glow ends at exactly 500 ms: half of the 1000 ms the default index gives.
		idle(499);
		assertEquals(first, lit(game));
		idle(1);
		assertEquals(-1, lit(game));

		watch(game);
		game.pads[first].performClick();
		watch(game);
		game.pads[(first + 1) % 4].performClick();
		assertEquals(1, prefs.getInt(Main.GAME_PREFERENCES_HISCOREFAST, 0));
		// Fast mode never writes the normal high-score key.
		assertFalse(prefs.contains(Main.GAME_PREFERENCES_HISCORE));
	}

	@Test
	public void highScoreIsKeptWhenNotBeaten() {
		prefs.edit().putInt(Main.GAME_PREFERENCES_HISCORE, 5).commit();
		SimonActivity game = Robolectric.setupActivity(SimonActivity.class);
		game.go.performClick();
		int first = lit(game);
		watch(game);
		// Losing in round one scores 0, which is below the stored 5.
		game.pads[(first + 1) % 4].performClick();
		assertEquals("Game over! Score: 0", game.info.getText().toString());
		assertEquals(5, prefs.getInt(Main.GAME_PREFERENCES_HISCORE, 0));
		assertEquals("High score: 5", game.highscore.getText().toString());
	}
}
