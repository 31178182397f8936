package com.cyrevan.copycatsimon;

import android.app.Application;

public class MyApplicationController extends Application {

    @Override
    public void onCreate() {
    	super.onCreate();
    	
    	// Runs once per process, off the main thread, which may not use the network; isUpdate is
    	// set when the check returns.
    	new Thread(new Runnable() {
    		public void run() {
    			AutoUpdateVars.CheckForUpdates();
    		}
    	}).start();
        }

}
