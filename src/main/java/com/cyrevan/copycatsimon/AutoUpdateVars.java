package com.cyrevan.copycatsimon;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class AutoUpdateVars {
	
	static String version = "1.17"; //CurrentVersion 
	static String newversion = "replacedInCheckForUpdates"; //don't touch this one - it will be replaced by the version number read from the update file
	public static boolean isUpdate = false;
	
//-------------------------------------------------------------------------------------------------------------------------------

	public static void CheckForUpdates() {
		// On any failure isUpdate keeps its current value and the exception is printed.
		try
		{
			URL url = new URL("https://updates.example/DealOrNotUpdateCheck.txt?dl=1");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
            
            String versionChecked = in.readLine();
            
            // Any difference counts as an update, not just a higher version; an empty file gives
            // null, which also differs and sets newversion to null.
            if (!version.equals(versionChecked))
            {
            	newversion = versionChecked;
        		isUpdate = true;
            }
            }
            
		}catch (Exception e){
			System.err.println(e);  
		}
	}
}
