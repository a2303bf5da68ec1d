/*
 * Shows one image with a caption, both named by the starting intent: the caption and an asset path
 * arrive as extras under PROTOCOL_TITLE and PROTOCOL_DIR, the path is turned into a drawable
 * through CountriesInfo_AssetsImage, and a tap on the image finishes the activity. A database
 * helper is opened in onCreate and closed in onDestroy. The other public methods open the
 * preference, about or share screens, or finish, when something calls them.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.other.CountriesInfo_AssetsImage;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_image extends Activity {
	
		public CountriesInfo_DBOpenHelper dbOpenHelper;
		public CountriesInfo_MainSettings app_settings;
		public ImageView img;
		public TextView title;
		
		String title_image;
		String dir_image;
		
		/**
		 * Extra keys a caller must use when building the intent for this activity; both values are
		 * read in onCreate.
		 */
		public static String PROTOCOL_TITLE 	= "title";
		public static String PROTOCOL_DIR 		= "dir";
		
		View.OnClickListener oclBtn_cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
	}; 
		
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);	 
	        setContentView(R.layout.main_image);
	        
	        dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
	        app_settings = new CountriesInfo_MainSettings();
	        
	        
			// getExtras returns null when the intent carries no extras, so starting this screen
			// without them fails here; a missing key only yields a null string.
			Bundle extras = getIntent().getExtras();
			title_image = extras.getString(PROTOCOL_TITLE);
			dir_image = extras.getString(PROTOCOL_DIR);
			

			img 						= (ImageView) findViewById(R.id.main_image_0_iv_image);
			title 					= (TextView) findViewById(R.id.main_image_0_tv_count_center);
					
			title.setText(title_image);
			img.setImageDrawable(CountriesInfo_AssetsImage.getAssetsImage(this.getApplicationContext(), dir_image));
			// A tap anywhere on the image closes the screen and returns to the caller.
			img.setOnClickListener(oclBtn_cancel);
			
		 					
	        // Must run after title is found above, since the typeface is applied to that view.
	        CorrectFontSize();
	    }
	    

        
	    /**
	     * Set the typeface of the title
	     */
	    public void CorrectFontSize(){
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
			title.setTypeface(tf);
			System.gc();
		}
	    
	    public void UpdateLayout(){

	    	
	    	}
	    
	    
	    @Override
	    public void onStart() {
	        super.onStart();	    	
	    	
	    }

	    @Override
	    public void onResume() {
	        super.onResume();	    	

	        
	    }

	    @Override
	    public void onPause() {
	        super.onPause();	    	

	    }	    

	    @Override
	    public void onStop() {
	        super.onStop();
	    }
	    
	    @Override
	    public void onDestroy (){
	    	super.onDestroy();	    
	    	
	    	dbOpenHelper.close();
	    	// Cleared after closing so this activity keeps no reference to a closed helper.
	    	dbOpenHelper = null;
		   	System.gc();
	    	
	    }
 
	    @Override
	    public void onRestart (){
	    	super.onRestart();
	    	
	    }   
	    
	    /**
	     * Initialization window setting  
	     */
	    public void InitSettingsApp() {
	        Intent intent = new Intent();
	        intent.setClass(this, CountriesInfo_Activity_preference.class);
	        startActivity(intent);
	    }	
	    
	    /**
	     * Initializing window send 
	     */
	    public void InitSendApp() { 
	    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    	sharingIntent.setType("text/plain");
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);	    	
	        
	    	// The chooser asks the user for a target app each time, with send_name as its title.
	    	startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	    }
	    
	    /**
	     * Initializing help window
	     */
	    public void InitHelpApp() {
	        Intent intent = new Intent();
	        intent.setClass(this, CountriesInfo_Activity_about.class);
	        startActivity(intent);
	    }
	    
	    /**
	     * Initializing window exit
	     */
	    public void InitExitApp() {
	    	finish();
	    }	    
}
