/*
 * Shows a list of records as swipeable pages: the caller passes an int array of ids and a
 * zero-based start index, each id becomes one CountriesInfo_gui_LanguageFrame, and the frames
 * reach a ViewPager through CountriesInfo_gui_LanguageSamplePagerAdapter. onCreate reads the
 * extras, opens the database and wires the toolbar buttons. onStart picks the about icon from a
 * stored preference and rebuilds all pages. onPause stores the shown index, so the next onStart
 * reopens that page. The font buttons step a stored size along a fixed ladder and refresh the
 * frames around the current page.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_LanguageFrame;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_LanguageSamplePagerAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * Shows language pages in a pager
 */
public class CountriesInfo_Activity_language extends Activity  {
	
		public CountriesInfo_DBOpenHelper dbOpenHelper;
		public CountriesInfo_DBTA_main dbta_main;
		public CountriesInfo_DBTA_language dbta_language;
		public CountriesInfo_MainSettings app_settings;

		
		/**
		 * Intent extra keys: an int array of record ids, one page each, and the zero-based index
		 * of the page to show first.
		 */
		public static final String PROTOCOL_LIST_ID 		= "protocol_list_id";
		public static final String PROTOCOL_POSITION 	= "protocol_position";
		
		public int[] bundle_list_id;
		/**
		 * Zero-based pager index that UpdateLayout selects; onCreate always overwrites the
		 * initializer, and getInt gives 0 when the key is absent.
		 */
		public int bundle_position = 1;
		
        public TextView tv_main_country_count_center;     

		
		public LinearLayout ll_fon;
		public CountriesInfo_gui_LanguageFrame frame;
		public View layoutImage;
		public ViewPager viewPager;
        public CountriesInfo_gui_LanguageSamplePagerAdapter pagerAdapter;
        /**
         * Holds the same frames given to the adapter, so UpdateFontPagerAdapter can reach them by
         * pager position.
         */
        public List<View> pages;
		private ImageButton btn_general;
		private ImageButton btn_a_minus;
		private ImageButton btn_a_plus;
		private ImageButton btn_share;
		private ImageButton btn_settings; 
		private ImageButton btn_about; 
		private ImageButton btn_exit; 

		
		View.OnClickListener oclBtn_left = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		      int position = viewPager.getCurrentItem();
		      if (position > 0) {
		        viewPager.setCurrentItem(position - 1);
        }
			}
	}; 		
		
		
		View.OnClickListener oclBtn_right = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			int position = viewPager.getCurrentItem();
			// Moves forward unless already on the last page, index getCount() - 1.
			if (position < pagerAdapter.getCount() - 1) {
		      viewPager.setCurrentItem(position + 1);		
			}}
	}; 
	
		
		View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InitAMinus();
			}
	}; 
	
	
	View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitAPlus();
		}
	}; 
	
	
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitSendApp();
		}
	}; 
	
	
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitSettingsApp();
		}
	}; 
	
	
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitHelpApp();
		}
	}; 
	
	
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitExitApp();
		}
	}; 
	/**
	 * EVENT ON CREATE
	 */
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);	 
	        setContentView(R.layout.main_page);
	        

	        ll_fon = (LinearLayout) findViewById(R.id.main_page_0_fon);
	        
	        // getExtras returns null when the intent has no extras, which fails here; a missing
	        // array stays null and UpdateLayout then fails on its length.
	        Bundle extras = getIntent().getExtras();
	        bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
	        bundle_position = extras.getInt(PROTOCOL_POSITION);
	        
	        
	        dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
	        // Both table helpers share the writable database of the one helper that onDestroy
	        // closes.
	        dbta_main = new CountriesInfo_DBTA_main(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	        dbta_language = new CountriesInfo_DBTA_language(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());   
	        
	        
	        tv_main_country_count_center			= (TextView) findViewById(R.id.main_page_0_tv_count_center);

	        viewPager		= (ViewPager) findViewById(R.id.main_page_0_pager);
	        btn_general					= (ImageButton) findViewById(R.id.main_page_0_btn_general);
    		btn_a_minus					= (ImageButton) findViewById(R.id.main_page_0_btn_a_minus);
    		btn_a_plus					= (ImageButton) findViewById(R.id.main_page_0_btn_a_plus);
    		btn_share					= (ImageButton) findViewById(R.id.main_page_0_btn_share);
    		btn_settings					= (ImageButton) findViewById(R.id.main_page_0_btn_settings);
    		btn_about					= (ImageButton) findViewById(R.id.main_page_0_btn_about);
    		btn_exit					= (ImageButton) findViewById(R.id.main_page_0_btn_exit);

    		// btn_general and btn_exit share the exit listener, so either closes this screen.
    		btn_general.setOnClickListener(oclBtn_exit);
    		btn_a_minus.setOnClickListener(oclBtn_a_minus);
    		btn_a_plus.setOnClickListener(oclBtn_a_plus);
    		btn_share.setOnClickListener(oclBtn_share);
    		btn_settings.setOnClickListener(oclBtn_settings);
    		btn_about.setOnClickListener(oclBtn_about);
    		btn_exit.setOnClickListener(oclBtn_exit);
    		
	        app_settings = new CountriesInfo_MainSettings();
	        
	        
	        CorrectFontSize();
	        
	    }
	    

        
	    /**
	     * Set the typeface of the page counter
	     */
	    public void CorrectFontSize(){
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
			tv_main_country_count_center.setTypeface(tf);
	    	
		}
	    
	    /**
	     * Rebuilds every page on each call: one frame per id, in array order, then a new adapter,
	     * then the saved position. The adapter is set before setCurrentItem because the pager has
	     * nothing to select until then. An empty id array gives zero pages, and the counter reads
	     * page 1 of 0.
	     */
	    public void UpdateLayout(){
	    		    	
	    	pages = new ArrayList<View>();
	        
	        for (int m = 0; m < bundle_list_id.length; m++) { 
	        frame = new CountriesInfo_gui_LanguageFrame(this, bundle_list_id[m]);
	        pages.add(frame);		   
	        }
	        pagerAdapter = new CountriesInfo_gui_LanguageSamplePagerAdapter(this, pages);
	        viewPager.setAdapter(pagerAdapter);
	        viewPager.setCurrentItem(bundle_position);
	        updateTop();


	    	}
	    
	    
	    /**
	     * Turns the zero-based pager index into a one-based page number: on item 2 of five pages
	     * the text is main_country_top_total_page, then ": 3 ", then
	     * main_country_top_total_pages_of, then "  5".
	     */
	    public void updateTop(){
	    	// Update counter
	        tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page + ": " + (viewPager.getCurrentItem()+ 1)
					+ " " + CountriesInfo_TXT.main_country_top_total_pages_of + "  " + pagerAdapter.getCount());
	    }
	    	    
	    @Override
	    public void onStart() {
	        super.onStart();	    	
	        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());     	
			ll_fon.setBackgroundResource(R.drawable.white_blue);
		
			// The stored star-help value picks the about icon: 0 shows ic_menu_about_new; any
			// other value calls insertStarHelpMinus(20) and shows the plain icon; with no stored
			// row, 0 is stored and the new icon is shown.
			CountriesInfo_cell_app_preferences info = dbta_app_preferences.selectStarHelp();

			if (info != null) {
				if (info.get_value_int() == 0){
						btn_about.setImageResource(R.drawable.ic_menu_about_new);
					}else {
					dbta_app_preferences.insertStarHelpMinus(20);
					btn_about.setImageResource(R.drawable.ic_menu_about);	
					}
			}else{
					dbta_app_preferences.insertStarHelp(0);
					btn_about.setImageResource(R.drawable.ic_menu_about_new);
			}	 

			// Pages are rebuilt on every start, including a return from another screen, at the
			// position saved in onPause.
			UpdateLayout();

			
	    }

	    @Override
	    public void onResume() {
	        super.onResume();	    	

	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	    	
	        // Saved so that the rebuild in the next onStart opens the page the user left, not the
	        // one from the intent.
	        bundle_position = viewPager.getCurrentItem();
	        System.gc();
	        }	    

	    @Override
	    public void onStop() {
	        super.onStop();	        
	        System.gc();
	    }

	    @Override
	    public void onRestart (){
	    	super.onRestart();
	    	
	    }  
	    
	    @Override
	    public void onDestroy (){
	    	super.onDestroy();
	    	dbOpenHelper.close();
	    	dbOpenHelper = null;	    	
		   	System.gc();	    	
	    }
	    
	    @Override
	    protected Dialog onCreateDialog(int id_dialog) {
	    	// No dialog is supplied for any id.
	    	return null;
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
	        
	    	startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));	
	    }
	    
	    /**
	     * Initializing window help 
	     */
	    public void InitHelpApp() {
	        Intent intent = new Intent();
	        intent.setClass(this, CountriesInfo_Activity_about.class);
	        startActivity(intent);
	    }
	    
	    /** 
	     * Initialization window decrease font size
	     */
	    public void InitAMinus() {
	    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());     	
			// A null cell means no font size is stored yet; 120 is stored then, and no frame is
			// refreshed.
			CountriesInfo_cell_app_preferences info = dbta_app_preferences.selectFontSize();
			
			if (info!=null){
				int size_in_base = info.get_value_int();
				size_in_base = info.get_value_int();
				// The checks run from the smallest size up and each match lowers size_in_base, so
				// a lowered value never meets a later check and one press moves one step: 75 fails
				// the 60 check, becomes 60, and matches nothing after it. At 45 or at any value
				// off the ladder nothing changes.
				if (size_in_base == 60){ size_in_base = 45;dbta_app_preferences.insertFontSize(size_in_base);UpdateFontPagerAdapter(); }
				if (size_in_base == 75){ size_in_base = 60;dbta_app_preferences.insertFontSize(size_in_base);UpdateFontPagerAdapter(); }
				if (size_in_base == 90){ size_in_base = 75;dbta_app_preferences.insertFontSize(size_in_base);UpdateFontPagerAdapter(); }
				if (size_in_base == 100){ size_in_base = 90;dbta_app_preferences.insertFontSize(size_in_base); UpdateFontPagerAdapter(); }
				if (size_in_base == 120){ size_in_base = 100;dbta_app_preferences.insertFontSize(size_in_base); UpdateFontPagerAdapter(); }
				if (size_in_base == 140){ size_in_base = 120;dbta_app_preferences.insertFontSize(size_in_base); UpdateFontPagerAdapter(); }
				if (size_in_base == 150){ size_in_base = 140;dbta_app_preferences.insertFontSize(size_in_base); UpdateFontPagerAdapter(); }
			} else 	{dbta_app_preferences.insertFontSize(120);}	    	
	    		    	
	    }

	    
	    /** 
	     * Initialize window case increase font size
	     */
	    public void InitAPlus() {
	    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());     	
			CountriesInfo_cell_app_preferences info = dbta_app_preferences.selectFontSize();
			
			if (info!=null){
				int size_in_base = info.get_value_int();
				size_in_base = info.get_value_int();
				// size_in_base is never changed here, so at most one check matches: 45 becomes 60,
				// 140 becomes 150. At 150 or at any value off the ladder nothing is stored or
				// refreshed.
				if (size_in_base == 45){ dbta_app_preferences.insertFontSize(60);UpdateFontPagerAdapter(); }
				if (size_in_base == 60){ dbta_app_preferences.insertFontSize(75);UpdateFontPagerAdapter(); }
				if (size_in_base == 75){ dbta_app_preferences.insertFontSize(90);UpdateFontPagerAdapter(); }
				if (size_in_base == 90){ dbta_app_preferences.insertFontSize(100); UpdateFontPagerAdapter(); }
				if (size_in_base == 100){ dbta_app_preferences.insertFontSize(120); UpdateFontPagerAdapter(); }
				if (size_in_base == 120){ dbta_app_preferences.insertFontSize(140); UpdateFontPagerAdapter(); }
				if (size_in_base == 140){ dbta_app_preferences.insertFontSize(150); UpdateFontPagerAdapter(); }
			} else 	{dbta_app_preferences.insertFontSize(120);}	    	
	    		    	
	    }	    
	    /**
	     * Initialize window exit
	     */
	    public void InitExitApp() {
	    	finish();
	    }	 
	    
	    /**
	     * Calls UpdateFont on the frame at the current position and on its neighbours where they
	     * exist: at position 0 of three pages, frames 0 and 1 are refreshed. Frames farther away
	     * are not touched. It needs UpdateLayout to have filled pages with
	     * CountriesInfo_gui_LanguageFrame objects first.
	     */
	    public void UpdateFontPagerAdapter(){
	    	// With no page there is no frame to update.
	    	if (pages.isEmpty()) return;
	    	int position = viewPager.getCurrentItem();
	        CountriesInfo_gui_LanguageFrame languageFrame_main = (CountriesInfo_gui_LanguageFrame)pages.get(position);
	        languageFrame_main.UpdateFont();
	        if (position > 0){
	        CountriesInfo_gui_LanguageFrame languageFrame_l = (CountriesInfo_gui_LanguageFrame)pages.get(position-1);
	        languageFrame_l.UpdateFont();
	        }
		     if (position < pages.size() - 1){
			        CountriesInfo_gui_LanguageFrame languageFrame_r = (CountriesInfo_gui_LanguageFrame)pages.get(position+1);
			        languageFrame_r.UpdateFont();
			     
			     }      			     
	    }	    
}
