/*
 * Shows a swipeable series of sea pages, one frame per id passed in the launching intent, under a
 * header that gives the current page number and the total. onCreate reads the id array and start
 * index from the intent extras, opens the database helper and wires the toolbar buttons. onStart
 * sets the about icon from a stored preference and rebuilds the pager, and onPause saves the
 * visible page so the next onStart returns to it. The font buttons step a stored size through a
 * fixed ladder and refresh the frames around the current page.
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
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_SeaFrame;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_SeaSamplePagerAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_sea extends Activity {

	private ImageButton btn_general, 
						btn_a_minus, btn_a_plus, 
						btn_share, btn_settings, btn_about, btn_exit;
	/**
	 * Record ids in pager order: page i shows bundle_list_id[i]. It is set only from the intent
	 * extras in onCreate.
	 */
	public int[] bundle_list_id;
	/**
	 * Index of the page to show on the next rebuild. The initial 1 is overwritten in onCreate, and
	 * onPause updates it from the pager.
	 */
	public int bundle_position = 1;
	public TextView tv_main_country_count_center;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_sea dbta_sea;
	public static final int ID_DIALOG_IMAGE = 1;
	public static final int ID_DIALOG_PROGRESS_INITIALIZE = 2;
	public static final int ID_DIALOG_ABOUT = 3;
	public static final int ID_DIALOG_HELP = 4;
	public CountriesInfo_gui_SeaFrame frame;
	public ViewPager viewPager;
	public CountriesInfo_gui_SeaSamplePagerAdapter pagerAdapter;
	public List<View> pages;
	public View layoutImage;
	public LinearLayout ll_fon;
	public CountriesInfo_MainSettings app_settings;
	/**
	 * Keys the launching intent uses for its extras; this activity reads the first two.
	 */
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_POSITION = "protocol_position";
	public static final String PROTOCOL_WHERE = "protocol_where";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        ll_fon = (LinearLayout)findViewById(R.id.main_page_0_fon);
        Bundle extras = getIntent().getExtras();
    	// The launching intent must carry extras holding an int array under PROTOCOL_LIST_ID,
    	// because UpdateLayout takes its length.
    	bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
    	// Bundle.getInt returns 0 for a missing key, so without a position the first page is
    	// shown.
    	bundle_position = extras.getInt(PROTOCOL_POSITION);
    	dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
    	// Both table accessors share this one helper, which onDestroy closes.
    	dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
    	dbta_sea = new CountriesInfo_DBTA_sea(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        tv_main_country_count_center = (TextView)findViewById(R.id.main_page_0_tv_count_center);
        viewPager = (ViewPager)findViewById(R.id.main_page_0_pager);
        btn_general = (ImageButton)findViewById(R.id.main_page_0_btn_general);
        btn_a_minus = (ImageButton)findViewById(R.id.main_page_0_btn_a_minus);
        btn_a_plus = (ImageButton)findViewById(R.id.main_page_0_btn_a_plus);
        btn_share = (ImageButton)findViewById(R.id.main_page_0_btn_share);
        btn_settings = (ImageButton)findViewById(R.id.main_page_0_btn_settings);
        btn_about = (ImageButton)findViewById(R.id.main_page_0_btn_about);
        btn_exit = (ImageButton)findViewById(R.id.main_page_0_btn_exit);
        // btn_general gets the exit listener, so it finishes the activity just as btn_exit does.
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

    public void CorrectFontSize(){
        // The Times font asset is loaded from the APK on each call and applied only to the
        // page-count header.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/TIMES.TTF");
        tv_main_country_count_center.setTypeface(tf);
    	System.gc();
    }
    
    /**
     * Builds one frame per id, installs a new adapter over them, jumps to bundle_position and then
     * refreshes the header. For example, ids {7, 3, 9} with position 1 show the frame for id 3,
     * and the header counts page 2 of 3.
     */
    public void UpdateLayout(){
    	pages = new ArrayList<View>();
    	for (int i = 0; i < bundle_list_id.length; i++) {
    		frame = new CountriesInfo_gui_SeaFrame(this, bundle_list_id[i]);
    		pages.add(frame);
    	}
    	pagerAdapter = new CountriesInfo_gui_SeaSamplePagerAdapter(this, pages);
    	viewPager.setAdapter(pagerAdapter);
    	viewPager.setCurrentItem(bundle_position);
        updateTop();
    }
    
    /**
     * The header shows the zero-based pager index plus one, then the adapter's page count. It
     * reads pagerAdapter, so it can only run after UpdateLayout has set one.
     */
    public void updateTop(){
        tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page + 
        								": " + (viewPager.getCurrentItem()+1) + 
        								" " + CountriesInfo_TXT.main_country_top_total_pages_of + 
        								"  " +  pagerAdapter.getCount() ); 
    }
    
    /**
     * The pager is rebuilt every time the activity becomes visible, so each return makes fresh
     * frames. The page comes from bundle_position, which onPause updates.
     */
    @Override
	public void onStart() {
		super.onStart();
    	// A new preferences accessor is created over the shared helper's writable database on each
    	// start.
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell = null;
		
        ll_fon.setBackgroundResource(R.drawable.white_blue);	
		// A stored value of 0 gives the new-style about icon. Any other value calls
		// insertStarHelpMinus(20) and shows the plain icon. With no stored row, 0 is saved and the
		// new-style icon is shown.
		cell = dbta_app_preferences.selectStarHelp();
		if (cell != null){
		        if (cell.get_value_int() == 0){
		        	btn_about.setImageResource(R.drawable.ic_menu_about_new);
		        }
		        else{
		        	dbta_app_preferences.insertStarHelpMinus(20);
		        	btn_about.setImageResource(R.drawable.ic_menu_about);
		        }
		}else{
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}			
		// The pager is rebuilt last, after the background and icon are set.
		UpdateLayout();
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// The visible index is saved here so the rebuild in onStart reopens the same page.
		bundle_position = viewPager.getCurrentItem();
		System.gc();
	
	}
	@Override
	public void onStop() {
		super.onStop();
		System.gc();
		
	}
	@Override
	public void onRestart() {
		super.onRestart();
		
	}	
	@Override
	public void onDestroy() {
		super.onDestroy();

    	// This closes the helper shared by both table accessors and by every preferences accessor
    	// created here.
    	dbOpenHelper.close();
    	
    	dbOpenHelper = null;
		
		System.gc();
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {
        // Returning null means no dialog is built for any of the ID_DIALOG constants.
        return null;
    }
    public void InitSettingsApp(){
    	Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_preference.class);
    	startActivity(intent);
    }
    public void InitSendApp(){
    	// Shares fixed subject and body text as plain text through the system chooser.
    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, 
				CountriesInfo_TXT.send_text);
    	startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
    }
    public void InitHelpApp(){
    	Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_about.class);
    	startActivity(intent);
    }
    public void InitExitApp(){
    	finish();
    }
    View.OnClickListener oclBtn_left = new View.OnClickListener(){
		public void onClick(View v) {
			
			// Moves back one page. At index 0 it stays put.
			int current = viewPager.getCurrentItem();
			
			if(current > 0) {
				viewPager.setCurrentItem(current-1);
			}
			
		}
	};
	
	View.OnClickListener oclBtn_right = new View.OnClickListener(){
		public void onClick(View v) {
			
			int current = viewPager.getCurrentItem();
			// Moves forward one page, stopping on the last index, count minus one.
			if(current < pagerAdapter.getCount() - 1) {
				viewPager.setCurrentItem(current+1);
			}
		}
	};
	View.OnClickListener oclBtn_a_minus = new View.OnClickListener(){
		public void onClick(View v) {
			InitAMinus();
		}
	};
	View.OnClickListener oclBtn_a_plus = new View.OnClickListener(){
		public void onClick(View v) {
			InitAPlus();
		}
	};
	View.OnClickListener oclBtn_share = new View.OnClickListener(){
		public void onClick(View v) {
			InitSendApp();
		}
	};
	View.OnClickListener oclBtn_settings = new View.OnClickListener(){
		public void onClick(View v) {
			InitSettingsApp();
		}
	};
	View.OnClickListener oclBtn_about = new View.OnClickListener(){
		public void onClick(View v) {
			InitHelpApp();
		}
	};
	View.OnClickListener oclBtn_exit = new View.OnClickListener(){
		public void onClick(View v) {
			InitExitApp();
		}
	};


	
	/**
	 * Steps the stored font size down the ladder 150, 140, 120, 100, 90, 75, 60, 45, and refreshes
	 * the frames near the current page after a match. For example, a stored 100 becomes 90. A
	 * value of 45, or any value off the ladder, is left unchanged. With no stored row, 120 is
	 * saved and no frame is refreshed.
	 */
	public void InitAMinus(){
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell = dbta_app_preferences.selectFontSize();
		
		if (cell != null){
			cell.get_value_int();
			
			if (cell.get_value_int() == 60){
				dbta_app_preferences.insertFontSize(45);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 75){
				dbta_app_preferences.insertFontSize(60);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 90){
				dbta_app_preferences.insertFontSize(75);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 100){
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 120){
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 140){
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 150){
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
		}		
		else{
			dbta_app_preferences.insertFontSize(120);
			
		}
	}
	/**
	 * Steps the stored size up the same ladder, for example from 45 to 60, and refreshes nearby
	 * frames after a match. At 150, or off the ladder, nothing changes. With no stored row, 120 is
	 * saved and no frame is refreshed.
	 */
	public void InitAPlus(){
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = 
			new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell = dbta_app_preferences.selectFontSize();
		
		if (cell != null){
			if (cell.get_value_int() == 45){
				dbta_app_preferences.insertFontSize(60);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 60){
				dbta_app_preferences.insertFontSize(75);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 75){
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 90){
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 100){
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 120){
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
			if (cell.get_value_int() == 140){
				dbta_app_preferences.insertFontSize(150);
				UpdateFontPagerAdapter();
			}
			cell.get_value_int();
			
		}
			
		else{
			dbta_app_preferences.insertFontSize(120);					
		}
	}
	/**
	 * Refreshes the font only on the current page and its immediate neighbours, the pages
	 * ViewPager keeps built by default. Other frames pick up the size when onStart next rebuilds
	 * them. For example, with current index 0 of 3 pages, pages 0 and 1 are updated.
	 */
	public void UpdateFontPagerAdapter(){
		// With no page there is no frame to update.
		if (pages.isEmpty()) return;
		int current = viewPager.getCurrentItem();
		CountriesInfo_gui_SeaFrame sea_frame = null;
		// The cast holds because UpdateLayout fills pages only with sea frames.
		sea_frame = (CountriesInfo_gui_SeaFrame)pages.get(current);
		sea_frame.UpdateFont();
		if(current > 0) {
			sea_frame = (CountriesInfo_gui_SeaFrame)pages.get(current-1);
			sea_frame.UpdateFont();
		}
		// The bound check keeps the last page from reaching past the end of the list.
		if(current < pages.size() - 1) {
			sea_frame = (CountriesInfo_gui_SeaFrame)pages.get(current+1);
			sea_frame.UpdateFont();
		}
		
	
	}

}
