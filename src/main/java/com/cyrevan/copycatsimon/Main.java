/*
 * Holds the shared-preference file name and key strings as public constants, and is the base
 * activity that Help extends.
 */
package com.cyrevan.copycatsimon;

import android.app.Activity;

public class Main extends Activity {
    
    /**
     * This is the file name passed to getSharedPreferences; the keys below name entries inside
     * that file.
     */
    public static final String GAME_PREFERENCES = "GamePref";
    public static final String GAME_PREFERENCES_SOUNDTHEME = "Soundtheme";
    public static final String GAME_PREFERENCES_DIFFICULTY = "Difficulty";
    public static final String GAME_PREFERENCES_HISCORE = "Hiscore";  
    public static final String GAME_PREFERENCES_HISCOREFAST = "Hifast";
    public static final String GAME_PREFERENCES_GAME_MODE = "GameMode";
    public static final String GAME_PREFERENCES_SOUNDS = "Sounds";
    
    
    
    
    
    
    
    

    public void onTerminate () {
    	
    }

}
