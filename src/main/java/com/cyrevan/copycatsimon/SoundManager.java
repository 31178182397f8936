/*
 * Wraps one SoundPool of up to four simultaneous streams and a map from caller-chosen indexes to
 * the pool's sound ids. initSounds must run before addSound or playSound, since both use fields it
 * creates.
 */
package com.cyrevan.copycatsimon;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays short sounds from raw resources on the media stream; each sound is added and played
 * under an index of the caller's choosing.
 */
public class SoundManager {

	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private Context mContext;

	public void initSounds(Context theContext)
	{
		mContext = theContext;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
	}

	public void addSound(int index, int soundID)
	{
		mSoundPoolMap.put(index, mSoundPool.load(mContext, soundID, 1));
	}

	public void playSound(int index)
	{
		// An index never added gives null from the map, and unboxing it throws
		// NullPointerException.
		mSoundPool.play(mSoundPoolMap.get(index), 1f, 1f, 1, 0, 1f);
	}
}
