package com.cyrevan.copycatsimon;

import android.app.Application;

public class MyApplicationController extends Application {

    @Override
    public void onCreate() {
    	super.onCreate();
    	
    	// Runs once per process, before any activity is created, so isUpdate is already set.
    	AutoUpdateVars.CheckForUpdates();
        }

}
