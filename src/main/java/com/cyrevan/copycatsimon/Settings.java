/*
 * Lets the player change the game's stored preferences: the sounds checkbox and two spinners take
 * their starting state from the shared preferences file and write every change straight back to
 * it. Spinner choices are stored as positions, not labels, so SimonActivity looks the duration up
 * again by index in the same array resource.
 */
package com.cyrevan.copycatsimon;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

/**
 * Shows and stores the sounds, light duration and game mode preferences; extends Main to share
 * its preference key constants.
 */
public class Settings extends Main
{
	SharedPreferences mGameSettings;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// This is the same private file that SimonActivity reads. That activity reads it only in
		// onCreate, so a change takes effect on the next game screen.
		mGameSettings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);

		CheckBox sounds = (CheckBox) findViewById(R.id.checkbox);
		// With nothing stored, the checkbox defaults to on, the same default SimonActivity uses.
		sounds.setChecked(mGameSettings.getBoolean(GAME_PREFERENCES_SOUNDS, true));
		sounds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mGameSettings.edit().putBoolean(GAME_PREFERENCES_SOUNDS, isChecked).commit();
			}
		});

		InitializeSpinner(R.id.Spinner_Duration, R.array.durations, GAME_PREFERENCES_DIFFICULTY);
		InitializeSpinner(R.id.Spinner_Mode, R.array.mode, GAME_PREFERENCES_GAME_MODE);
	}

	/**
	 * Fills the spinner from the array, selects the position stored under the key and stores
	 * each new choice under it.
	 */
	private void InitializeSpinner(int spinnerId, int arrayId, final String key)
	{
		Spinner spinner = (Spinner) findViewById(spinnerId);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, arrayId,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Default 0 selects the first entry. The stored index is used as is, so reordering or
		// shrinking the array resource changes what stored values mean.
		spinner.setSelection(mGameSettings.getInt(key, 0));
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// This also fires once after layout for the initial selection, which writes back
				// the same position.
				mGameSettings.edit().putInt(key, position).commit();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
}
