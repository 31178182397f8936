/*
 * Shows the portrait main menu with an ad banner and four buttons. onCreate reads the sound
 * preference once, registers a click sound under id 1, and then wires each button. On each click,
 * the button switches to its pressed image and btntimer schedules its normal image to return after
 * 500 ms. If sounds are on, sound 1 also plays, and every button except exit starts its matching
 * screen. Because soundvalue is read only in onCreate, a change made elsewhere takes effect only
 * when this activity is created again.
 */
package com.cyrevan.copycatsimon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainMenu extends Activity {
	

    Button play;
    Button settings;
    Button help;
    Button exit;
    Boolean soundvalue = true;
    SharedPreferences mGameSettings;
    
    
    private SoundManager mSoundManager;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         setContentView(R.layout.menu);
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
         mGameSettings = getSharedPreferences(Main.GAME_PREFERENCES, Context.MODE_PRIVATE);
         // Change the volume control to media audio rather than call audio.
 		setVolumeControlStream(AudioManager.STREAM_MUSIC);
 		
 		// Initialize the sound manager to play our sounds and initialize the
 		// first sound id to 1.
 	    mSoundManager = new SoundManager();
 		mSoundManager.initSounds(getBaseContext());
 		
 		// This defaults to true when the key has never been written, so click sounds play on a
 		// fresh install.
 		soundvalue = mGameSettings.getBoolean(Main.GAME_PREFERENCES_SOUNDS, true);
 		
 		// Id 1 must match the id that every click handler passes to playSound.
 		mSoundManager.addSound(1,R.raw.clickon);
 		
 	 // Look up the AdView as a resource and load a request.
        AdView adView = (AdView) findViewById(R.id.ad);
        adView.loadAd(new AdRequest.Builder().build());
        
        // The exit button's handler gives press feedback only and starts nothing.
        exit = (Button) findViewById(R.id.exit);
        play = (Button) findViewById(R.id.play);
        settings = (Button) findViewById(R.id.settings);
        help = (Button) findViewById(R.id.help);
             
         // The buttons must be found above before these calls, because each wiring method
         // dereferences its button field.
         EXIT();
         PLAY();
         SETTINGS();
         HELP();
    }
    private void PLAY()
    {
    	play.setOnClickListener(new View.OnClickListener() {
    		
    		public void onClick(View v) {
    			play.setBackgroundResource(R.drawable.btndwn);
    			btntimer(play);
    			if (soundvalue)
    				mSoundManager.playSound(1);
    			// The timer keeps running after the new screen opens, so the button already shows
    			// its normal image when the user comes back.
    			startActivity(new Intent(MainMenu.this, SimonActivity.class));
    		}
    	});
    }
    private void SETTINGS()
    {
    	settings.setOnClickListener(new View.OnClickListener() {
    		
    		public void onClick(View v) {
    			settings.setBackgroundResource(R.drawable.btndwn);
    			btntimer(settings);
    			if (soundvalue)
    			mSoundManager.playSound(1);
    			startActivity(new Intent(MainMenu.this, Settings.class));
    		}
    	});
    }
    private void HELP()
    {
    	help.setOnClickListener(new View.OnClickListener() {
    		
    		public void onClick(View v) {
    			help.setBackgroundResource(R.drawable.btndwn);
    			btntimer(help);
    			if (soundvalue)
    			mSoundManager.playSound(1);
    			startActivity(new Intent(MainMenu.this, Help.class));
    		}
    	});
    }
    private void EXIT()
    {
    	exit.setOnClickListener(new View.OnClickListener() {
    		
    		public void onClick(View v) {
    			exit.setBackgroundResource(R.drawable.btndwn);
    			btntimer(exit);
    			if (soundvalue)
    			mSoundManager.playSound(1);
    			
    		}
    	});
    }
    // Restores the button's normal background after half a second.
    private void btntimer(final Button b)
    {
    // The total time and the tick interval are both 500 ms, so onTick does nothing and only
    // onFinish matters.
    new CountDownTimer(500, 500) {

    	public void onTick(long millisUntilFinished) {
    	}

    	public void onFinish() {
    		b.setBackgroundResource(R.drawable.btnup);
    	}
    }.start(); 
    }
    
    
}
