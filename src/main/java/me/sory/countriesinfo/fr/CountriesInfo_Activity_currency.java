/*
 * Shows one swipeable currency page per id passed in the launching Intent, opening at a given
 * position, under a toolbar for font size, sharing, settings, help and closing. onCreate reads the
 * extras, opens the database accessors and wires the buttons. Each onStart sets the help-button
 * icon from a stored preference and rebuilds every page through UpdateLayout, which also refreshes
 * the "page X of N" header. The font buttons move a stored size one step along a fixed ladder and
 * redraw the visible page and its neighbours. onPause saves the pager position so the next rebuild
 * reopens the same page, and onDestroy closes the database helper.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_CurrencyFrame;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_CurrencySamplePagerAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_currency extends Activity {
	
	/**
	 * Intent extra keys: the caller must supply an int array of ids under PROTOCOL_LIST_ID and an
	 * int start index under PROTOCOL_POSITION.
	 */
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_POSITION = "protocol_position";

	/**
	 * Ids in page order, one page each; must be non-null because UpdateLayout reads its length.
	 */
	public int[] bundle_list_id;
	/**
	 * The initial 1 is replaced in onCreate by the extra, or by 0 if that key is absent, and then
	 * by the live pager index in each onPause.
	 */
	public int bundle_position = 1;
	
	/**
	 * Index i holds the frame built for bundle_list_id[i]; UpdateFontPagerAdapter relies on this
	 * matching the pager index.
	 */
	public List<View> pages;
	/**
	 * Holds only the last frame built by the loop in UpdateLayout.
	 */
	public CountriesInfo_gui_CurrencyFrame frame;
	public CountriesInfo_gui_CurrencySamplePagerAdapter pagerAdapter;	

	public CountriesInfo_MainSettings app_settings;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_currency dbta_currency;
	

	public LinearLayout ll_fon;
	public View layoutImage;
	private ImageButton btn_general;
	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	public TextView tv_main_country_count_center;
	
	public ViewPager viewPager;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        ll_fon = (LinearLayout)findViewById(R.id.main_page_0_fon);
		// getExtras returns null when the Intent carries no extras, so callers must always send
		// both keys.
		Bundle extras = getIntent().getExtras();
		bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
		bundle_position = extras.getInt(PROTOCOL_POSITION);

        // Both table accessors below take a database from this one helper, which onDestroy closes.
        dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
        dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_currency = new CountriesInfo_DBTA_currency(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		
        tv_main_country_count_center = (TextView)findViewById(R.id.main_page_0_tv_count_center);
		

	    viewPager = (ViewPager)findViewById(R.id.main_page_0_pager);

	 
    	btn_general = (ImageButton)findViewById(R.id.main_page_0_btn_general);
    	btn_a_minus = (ImageButton)findViewById(R.id.main_page_0_btn_a_minus);
    	btn_a_plus = (ImageButton)findViewById(R.id.main_page_0_btn_a_plus);
    	btn_share = (ImageButton)findViewById(R.id.main_page_0_btn_share);
    	btn_settings = (ImageButton)findViewById(R.id.main_page_0_btn_settings);
    	btn_about = (ImageButton)findViewById(R.id.main_page_0_btn_about);
    	btn_exit = (ImageButton)findViewById(R.id.main_page_0_btn_exit);
		
    	// The general button shares the exit listener, so it also finishes the activity.
    	btn_general.setOnClickListener(oclBtn_exit);
    	btn_a_minus.setOnClickListener(oclBtn_a_minus);
    	btn_a_plus.setOnClickListener(oclBtn_a_plus);
    	btn_share.setOnClickListener(oclBtn_share);
    	btn_settings.setOnClickListener(oclBtn_settings);
    	btn_about.setOnClickListener(oclBtn_about);
    	btn_exit.setOnClickListener(oclBtn_exit);
		
		// Built here, but the pages and the pager are only created later, in onStart.
		app_settings = new CountriesInfo_MainSettings();
		CorrectFontSize();
	}// end of the method

	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public void CorrectFontSize(){

		// Loads the Times font from assets on every onCreate and applies it only to the page
		// counter.
		Typeface typeface_main_country_count = Typeface.createFromAsset(this.getAssets(), "fonts/TIMES.TTF");
	    tv_main_country_count_center.setTypeface(typeface_main_country_count);
	}//end of the method
	
	
	
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public void UpdateLayout(){

		// A fresh list per call, so the pages built by an earlier onStart are replaced, not
		// appended to.
		pages =  new ArrayList<View>();
		Log.e("2", "2");
		
		for (int i=0; i<bundle_list_id.length; i++){
			frame = new CountriesInfo_gui_CurrencyFrame(this, bundle_list_id[i]);
			pages.add(frame);
		} // end of the for loop
		Log.e("2", "2");
		
	    // setCurrentItem clamps out-of-range indexes: with 3 ids and a saved position of 5 the
	    // pager opens at index 2.
	    pagerAdapter = new CountriesInfo_gui_CurrencySamplePagerAdapter(this, pages);
	    viewPager.setAdapter(pagerAdapter);		
		viewPager.setCurrentItem(bundle_position);

		// Must come after setAdapter, since updateTop reads the page count from pagerAdapter.
		updateTop();
	}// end of the method

	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public void updateTop(){
		
		// getCurrentItem is zero-based, hence the +1, so item 0 of 5 pages reads as page 1 of 5.
		// The pager adapter calls this again on every page change.
		tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page+": "+
				(viewPager.getCurrentItem()+1)+" "+CountriesInfo_TXT.main_country_top_total_pages_of+"  "+pagerAdapter.getCount());
		
	}// end of the method
	
	
	
    // ============================== Lifecycle ============================================================\\
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	@Override
	public void onStart() {
		super.onStart();
		
		// A new preferences accessor on each start, over the same helper database.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());  
		
		ll_fon.setBackgroundResource(R.drawable.white_blue);
		

		// A stored value of 0 shows the "new" about icon; any other value calls
		// insertStarHelpMinus(20) and shows the plain icon. With no stored row, 0 is written and
		// the "new" icon is shown.
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences!=null){
			if (cell_app_preferences.get_value_int()==0){
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			}else{
				dbta_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}// end of if statement			
			
		}else{
			dbta_app_preferences.insertStarHelp(0);	
			btn_about.setImageResource(R.drawable.ic_menu_about_new);

		}// end of if statement
		
		// Runs on every start, including a return from settings or about, so all pages are rebuilt
		// and reopened at bundle_position.
		UpdateLayout();	

	}// end of the method
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	@Override
	public void onResume() {
		super.onResume();
	}// end of the method
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	@Override
	public void onPause() {
		super.onPause();	
		// Saved so that the UpdateLayout call in the next onStart restores the page the user left.
		bundle_position = viewPager.getCurrentItem();
		System.gc();
	}// end of the method 
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	@Override
	public void onStop() {
		super.onStop();
		System.gc();
	}// end of the method  
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	@Override
	public void onRestart() {
		super.onRestart();
	}// end of the method
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	@Override
	public void onDestroy() {
		super.onDestroy();
        // Closes the database that dbta_main, dbta_currency and the preference accessors were
        // given; none may be used after this.
        dbOpenHelper.close();
        dbOpenHelper = null;
		System.gc();
	}// end of the method
		

    // ============================== Dialog ============================================================\\
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
    @Override
    protected Dialog onCreateDialog(int id_dialog) {
        // Returning null means no dialog is built for any id.
        return null;
    }// end of the method
    
    // ============================== Main method ============================================================\\
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
		public void InitSettingsApp(){

			Intent intent = new Intent();
			intent.setClass(this, CountriesInfo_Activity_preference.class);
			startActivity(intent);
			
		}// end of the method
		//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
		public void InitSendApp(){
			
			// Plain-text share of a fixed subject and body, offered through the system chooser
			// under CountriesInfo_TXT.send_name.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
			startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));	
			
		}//end of the method
		
		//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
		public void InitHelpApp(){

			Intent intent = new Intent();
			intent.setClass(this, CountriesInfo_Activity_about.class);
			startActivity(intent);
			
		}// end of the method
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	View.OnClickListener oclBtn_left = new View.OnClickListener() {
		public void onClick(View v) {
			
			int current = viewPager.getCurrentItem();
			if (current>0){
				viewPager.setCurrentItem(current-1);	
			}// end of if statement
			
		}//end of the method
	};
	
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	View.OnClickListener oclBtn_right = new View.OnClickListener() {
		// Steps forward one page and stops at the last index, getCount() minus 1.
		public void onClick(View v) {
	
			int current = viewPager.getCurrentItem();
			
			if (current<(pagerAdapter.getCount()-1)){
				viewPager.setCurrentItem(current+1);	
			}// end of if statement
			
		}//end of the method
	};	
	
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	public void InitAMinus(){
		
		// Each known size steps one rung down the ladder 150, 140, 120, 100, 90, 75, 60, 45 and
		// redraws the frames near the visible page. For example, a stored 100 writes 90.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());  
		
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences!=null){
			cell_app_preferences.get_value_int();
			
			// At 45, the smallest rung, no branch matches, so nothing is stored or redrawn; any
			// size off the ladder is also left unchanged.
			if (cell_app_preferences.get_value_int()==60){
				dbta_app_preferences.insertFontSize(45);
				UpdateFontPagerAdapter();
			}//end of if statement
			
			if (cell_app_preferences.get_value_int()==75){
				dbta_app_preferences.insertFontSize(60);
				UpdateFontPagerAdapter();
			}//end of if statement
			
			if (cell_app_preferences.get_value_int()==90){
				dbta_app_preferences.insertFontSize(75);
				UpdateFontPagerAdapter();
			}//end of if statement		
			
			if (cell_app_preferences.get_value_int()==100){
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}//end of if statement
			
			if (cell_app_preferences.get_value_int()==120){
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}//end of if statement
			
			if (cell_app_preferences.get_value_int()==140){
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}//end of if statement			

			if (cell_app_preferences.get_value_int()==150){
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();				
			}//end of if statement
		}else{
			// With no stored size, 120 is written but no frame is redrawn, so the text changes
			// only when frames are next updated or rebuilt.
			dbta_app_preferences.insertFontSize(120);	
	
		}// end of if statement
		
		
	}// end of the method
	
	
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	public void InitAPlus(){
		
		// The mirror of InitAMinus: each known size steps one rung up the same ladder, for example
		// 120 to 140, then the nearby frames are redrawn.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());  
		
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences!=null){
			if (cell_app_preferences.get_value_int()==45){
				dbta_app_preferences.insertFontSize(60);
				UpdateFontPagerAdapter();
			}//end of if statement			
			
			if (cell_app_preferences.get_value_int()==60){
				dbta_app_preferences.insertFontSize(75);
				UpdateFontPagerAdapter();
			}//end of if statement
			
			if (cell_app_preferences.get_value_int()==75){
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}//end of if statement
			
			if (cell_app_preferences.get_value_int()==90){
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}//end of if statement
			
			if (cell_app_preferences.get_value_int()==100){
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}//end of if statement
			
			if (cell_app_preferences.get_value_int()==120){
				dbta_app_preferences.insertFontSize(140);  
				UpdateFontPagerAdapter();
			}//end of if statement
			
			// 140 is the last rung with a branch, so at 150 the plus button stores and redraws
			// nothing.
			if (cell_app_preferences.get_value_int()==140){
				dbta_app_preferences.insertFontSize(150);
				UpdateFontPagerAdapter();
			}//end of if statement	
			cell_app_preferences.get_value_int();
		}else{	
			// A missing row is written as 120 without a redraw, matching InitAMinus.
			dbta_app_preferences.insertFontSize(120);	
		
		}
		
	}// end of the method
	
	
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
		public void onClick(View v) {
			// Both font buttons only delegate, so the size logic stays in InitAMinus and
			// InitAPlus.
			InitAMinus();

		}//end of the method
	};
	
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
		public void onClick(View v) {
			InitAPlus();

		}//end of the method
	};
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		public void onClick(View v) {
			InitSendApp();

		}//end of the method
	};
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		public void onClick(View v) {
			InitSettingsApp();

		}//end of the method
	};	
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		public void onClick(View v) {
			InitHelpApp();

		}//end of the method
	};		
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		public void onClick(View v) {
			InitExitApp();

		}//end of the method
	};

	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	public void InitExitApp(){
		
		// Finishing the activity runs onPause, onStop and onDestroy, which closes the database
		// helper.
		this.finish();
		
	}// end of the method
	
	//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++//
	public void UpdateFontPagerAdapter(){
		
		// With no page there is no frame to update.
		if (pages.isEmpty()) return;
		// Only the visible page and its direct neighbours are redrawn, because those are the pages
		// ViewPager keeps built by default. Farther pages pick up the new size when they are
		// rebuilt.
		int currentItem = viewPager.getCurrentItem();
		
		// The cast holds because UpdateLayout puts only CurrencyFrame objects into pages.
		CountriesInfo_gui_CurrencyFrame currencyFrame_main = (CountriesInfo_gui_CurrencyFrame) pages.get(currentItem);
		currencyFrame_main.UpdateFont();
		
		// Guards the left edge: at index 0 there is no previous page.
		if (currentItem>0){
			CountriesInfo_gui_CurrencyFrame currencyFrame_l = (CountriesInfo_gui_CurrencyFrame) pages.get(currentItem-1);
			currencyFrame_l.UpdateFont();	
		}//end of if statement

		// Guards the right edge: with 5 pages at index 4, only pages 3 and 4 are redrawn.
		if (currentItem<(pages.size()-1)){
		
			CountriesInfo_gui_CurrencyFrame currencyFrame_r = (CountriesInfo_gui_CurrencyFrame) pages.get(currentItem+1);
			currencyFrame_r.UpdateFont();	
		}// end of if statement
		
		
	}// end of the method
	
	
}// end of the class
