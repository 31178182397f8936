package com.cyrevan.copycatsimon;

import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TableLayout;

/**
 * Extends Main to share its preference key constants.
 */
public class Help extends Main
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The layout must be set before findViewById, or the lookups below return null.
		setContentView(R.layout.help);
		
		// Change the volume control to media audio rather than call audio.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		
		// Get the tab host from the resources
		TabHost tabs = (TabHost) findViewById(R.id.TabHost1);
		
		// Initialize the tab host
		tabs.setup();
		
		// The parameter to this function is a tag for the tab, this is used for
		// saving and restoring tab state information.  This is different from the
		// label used for the tab.  Here, we use the string helpTab.
		TabSpec spec = tabs.newTabSpec("helpTab");
		
		// setIndicator sets the display properties of the tab button: the label
		// text and the icon.
		spec.setIndicator(getResources().getString(R.string.menu_item_help), getResources().getDrawable(android.R.drawable.ic_menu_help));
		

		// Set the content for the tab. When the tab in the UI is selected, the 
		// view specified here will be shown. Use the ID of the help WebView.
		spec.setContent(R.id.helpview);
		
		// Add the help tab to the tab host
		tabs.addTab(spec);
		
		// Switch to the tab with the tag defined above. Since this is the help
		// activity, we always show the help tab by default.
		tabs.setCurrentTabByTag("helpTab");
		
		// Get the help table layout.
		TableLayout helpTable = (TableLayout) findViewById(R.id.TAB_HELP);
		
		InitializeHelpTab(helpTable);
		
	}
	
	/**
	 * Sets up the contents of the Help tab by loading the bundled help page
	 * into the web view.
	 * @param tableLayout The help tab's table layout (not used).
	 */
	private void InitializeHelpTab(TableLayout tableLayout)
	{
		WebView html = (WebView) findViewById(R.id.helpview);
		// Transparent, so the layout's background shows behind the page.
		html.setBackgroundColor(Color.TRANSPARENT);
        html.getSettings().setJavaScriptEnabled(true);
        html.loadUrl("file:///android_asset/help.html");
	}	
	
}
