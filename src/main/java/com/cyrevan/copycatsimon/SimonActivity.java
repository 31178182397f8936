/*
 * Runs a Simon-style memory game. Each round appends a random pad to the sequence, replays the
 * whole sequence by lighting pads in turn from CountDownTimers, then lets the player tap it back.
 * The playerturn flag gates pad taps, so input during playback is ignored, and position counts the
 * taps matched so far this round. A wrong tap ends the game and saves the score under the mode's
 * own high-score key. Matching the whole sequence scores its length and starts the next round
 * after a pause. Light time and sound set come from preferences read once in onCreate.
 */
package com.cyrevan.copycatsimon;

import java.util.ArrayList;
import java.util.Random;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The game: shows a growing sequence of coloured pads for the player to repeat. Extends Main to
 * share its preference key constants.
 */
public class SimonActivity extends Main {

	// Sound ids: 0 to 3 are the pads, in the order of the arrays below.
	static final int SOUND_CORRECT = 4;
	static final int SOUND_GAMEOVER = 5;

	/**
	 * These five arrays are indexed by pad number 0 to 3. That number is also the pad's sound id
	 * and the value stored in sequence, so their orders must match.
	 */
	int[] padids = {R.id.green, R.id.red, R.id.yellow, R.id.blue};
	int[] upimages = {R.drawable.greenbutton, R.drawable.redbutton, R.drawable.yellowbutton, R.drawable.bluebutton};
	int[] glowimages = {R.drawable.greenglow, R.drawable.redglow, R.drawable.yellowglow, R.drawable.blueglow};
	int[] longsounds = {R.raw.green, R.raw.red, R.raw.yellow, R.raw.blue};
	int[] shortsounds = {R.raw.greenshort, R.raw.redshort, R.raw.yellowshort, R.raw.blueshort};

	Button[] pads = new Button[4];
	Button go;
	Button playagain;
	TextView info;
	TextView highscore;
	Boolean soundvalue = true;
	SharedPreferences mGameSettings;
	String hiscorekey;
	int hiscore;
	long duration;

	ArrayList<Integer> sequence = new ArrayList<Integer>();
	Random random = new Random();
	int position;
	int score;
	boolean playerturn = false;

	private SoundManager mSoundManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
		// Change the volume control to media audio rather than call audio.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mGameSettings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);

		soundvalue = mGameSettings.getBoolean(GAME_PREFERENCES_SOUNDS, true);
		// The durations entry at the stored spinner index is parsed as milliseconds. For example,
		// index 1 holds "600"; fast mode then halves it to 300.
		duration = Long.parseLong(getResources().getStringArray(R.array.durations)[mGameSettings.getInt(GAME_PREFERENCES_DIFFICULTY, 0)]);
		// Fast mode halves the light time, plays the short sounds and keeps its own high score.
		boolean fast = mGameSettings.getInt(GAME_PREFERENCES_GAME_MODE, 0) == 1;
		if (fast)
			duration = duration / 2;
		hiscorekey = fast ? GAME_PREFERENCES_HISCOREFAST : GAME_PREFERENCES_HISCORE;
		hiscore = mGameSettings.getInt(hiscorekey, 0);

		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		for (int i = 0; i < 4; i++)
			mSoundManager.addSound(i, fast ? shortsounds[i] : longsounds[i]);
		mSoundManager.addSound(SOUND_CORRECT, R.raw.correct);
		mSoundManager.addSound(SOUND_GAMEOVER, R.raw.gameover);

		info = (TextView) findViewById(R.id.info);
		highscore = (TextView) findViewById(R.id.highscore);
		go = (Button) findViewById(R.id.go);
		playagain = (Button) findViewById(R.id.playagain);
		highscore.setText("High score: " + hiscore);
		info.setText("Press Go to start");
		playagain.setVisibility(View.GONE);

		for (int i = 0; i < 4; i++) {
			final int pad = i;
			pads[i] = (Button) findViewById(padids[i]);
			pads[i].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Taps before Go, during playback, during the pause between rounds and after
					// game over are all dropped here.
					if (playerturn)
						padPressed(pad);
				}
			});
		}
		View.OnClickListener start = new View.OnClickListener() {

			public void onClick(View v) {
				newGame();
			}
		};
		go.setOnClickListener(start);
		// Go and Play again share one listener, so a replay starts exactly like a first game.
		playagain.setOnClickListener(start);
	}

	private void newGame()
	{
		go.setVisibility(View.GONE);
		playagain.setVisibility(View.GONE);
		// Because nextRound appends before showing, clearing here makes round one a single-pad
		// sequence.
		sequence.clear();
		score = 0;
		nextRound();
	}

	private void nextRound()
	{
		// nextInt(4) gives 0 to 3, and repeats of the previous pad are allowed.
		sequence.add(random.nextInt(4));
		position = 0;
		playerturn = false;
		info.setText("Watch");
		showSequence(0);
	}

	// Lights the pad at this index of the sequence, then the next one after a short dark pause;
	// after the last one it is the player's turn.
	private void showSequence(final int index)
	{
		// Reaching the end hands control to the player. Each step is started again from a timer
		// callback rather than a loop, so playback never blocks the UI thread.
		if (index == sequence.size()) {
			playerturn = true;
			info.setText("Your turn");
			return;
		}
		lightPad(sequence.get(index));
		// Each step lasts 1.25 times the light time. With 600 ms the pad glows 600 ms and stays
		// dark 150 ms, so the same pad twice in a row still shows as two flashes.
		new CountDownTimer(duration + duration / 4, duration + duration / 4) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				showSequence(index + 1);
			}
		}.start();
	}

	// Shows the pad's glow and plays its sound, then restores its normal look after the duration.
	private void lightPad(final int pad)
	{
		// lightPad also serves player taps, so a tapped pad glows and sounds exactly like a shown
		// one.
		pads[pad].setBackgroundResource(glowimages[pad]);
		if (soundvalue)
			mSoundManager.playSound(pad);
		new CountDownTimer(duration, duration) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				pads[pad].setBackgroundResource(upimages[pad]);
			}
		}.start();
	}

	private void padPressed(int pad)
	{
		lightPad(pad);
		// The tap must equal the pad at position. A first mismatch ends the game at once.
		if (pad != sequence.get(position)) {
			gameOver();
			return;
		}
		position++;
		if (position < sequence.size())
			return;
		// This blocks taps during the pause before the next round is shown.
		playerturn = false;
		// The score is the length of the sequence just completed. Finishing a 3-pad round scores
		// 3, and losing in round 4 keeps that 3.
		score = position;
		if (soundvalue)
			mSoundManager.playSound(SOUND_CORRECT);
		info.setText("Score: " + score);
		// The next round starts once the tapped pad has gone dark.
		new CountDownTimer(duration + duration / 4, duration + duration / 4) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				nextRound();
			}
		}.start();
	}

	private void gameOver()
	{
		playerturn = false;
		if (soundvalue)
			mSoundManager.playSound(SOUND_GAMEOVER);
		info.setText("Game over! Score: " + score);
		// The comparison is strictly greater, so equalling the high score writes nothing.
		if (score > hiscore) {
			hiscore = score;
			mGameSettings.edit().putInt(hiscorekey, hiscore).commit();
			highscore.setText("High score: " + hiscore);
		}
		playagain.setVisibility(View.VISIBLE);
	}
}
