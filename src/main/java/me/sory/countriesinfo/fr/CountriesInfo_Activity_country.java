/*
 * Shows the countries whose ids arrive in the intent as swipeable pages, one
 * CountriesInfo_gui_CountryFrame each, with a page counter at the top. onCreate reads the extras
 * and opens one database helper whose database every table adapter shares. onStart then rebuilds
 * every page and reopens the page that onPause stored in bundle_position, so leaving the screen
 * and coming back keeps the place. The A− and A+ buttons move the stored font size along a fixed
 * ladder and redraw only the frames near the current page, while onDestroy closes the helper.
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
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_CountryFrame;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_CountrySamplePagerAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * Pages through the countries named by the ids passed in the intent and shows the current page
 * number at the top. With map_disabled other than 0 (opened from a map) the map picture of a page
 * closes it instead of opening the map again.
 */
public class CountriesInfo_Activity_country extends Activity{
	/**
	 * Extra keys the caller must fill: an int array of country ids, the 0-based start page and the
	 * map flag.
	 */
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_POSITION = "protocol_position";
	public static final String PROTOCOL_MAP_DISABLED = "map_disabled";
	
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_region dbta_region;
	public CountriesInfo_DBTA_board dbta_board;
	public CountriesInfo_DBTA_capital dbta_capital;
	public CountriesInfo_DBTA_language dbta_language;
	public CountriesInfo_DBTA_currency dbta_currency;
	public CountriesInfo_DBTA_organization dbta_organization;
	public CountriesInfo_DBTA_ocean dbta_ocean;
	public CountriesInfo_DBTA_sea dbta_sea;
	
	public CountriesInfo_MainSettings app_settings;
	
	public LinearLayout ll_fon;
	public View layoutImage;
	
	public TextView tv_main_country_count_center;
	
	public ViewPager viewPager;
	
	/**
	 * Every frame is built up front, one per id, and handed to the pager adapter as a list of
	 * views.
	 */
	public List<View> pages;
	public CountriesInfo_gui_CountryFrame frame;
	public CountriesInfo_gui_CountrySamplePagerAdapter pagerAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);
		ll_fon = (LinearLayout)findViewById(R.id.main_page_0_fon);
		
		// The intent must carry extras. Bundle.getInt gives 0 for a missing key, so the field
		// defaults of 1 and 0 below are always overwritten here.
		Bundle extra_bundle = getIntent().getExtras();
		bundle_list_id = extra_bundle.getIntArray(PROTOCOL_LIST_ID);
		bundle_position = extra_bundle.getInt(PROTOCOL_POSITION);
		bundle_map_disabled = extra_bundle.getInt(PROTOCOL_MAP_DISABLED);
		
		// Each table adapter gets getWritableDatabase from this one helper, which hands back its
		// cached open database, so all nine share one connection until onDestroy closes it.
		dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
		dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_capital = new CountriesInfo_DBTA_capital(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_language = new CountriesInfo_DBTA_language(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_currency = new CountriesInfo_DBTA_currency(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_organization = new CountriesInfo_DBTA_organization(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_sea = new CountriesInfo_DBTA_sea(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		
		tv_main_country_count_center = (TextView)findViewById(R.id.main_page_0_tv_count_center);
		viewPager = (ViewPager)findViewById(R.id.main_page_0_pager);
		
		btn_general = (ImageButton)findViewById(R.id.main_page_0_btn_general);
		btn_a_minus = (ImageButton)findViewById(R.id.main_page_0_btn_a_minus);
		btn_a_plus = (ImageButton)findViewById(R.id.main_page_0_btn_a_plus);
		btn_share = (ImageButton)findViewById(R.id.main_page_0_btn_share);
		btn_settings = (ImageButton)findViewById(R.id.main_page_0_btn_settings);
		btn_about = (ImageButton)findViewById(R.id.main_page_0_btn_about);
		btn_exit = (ImageButton)findViewById(R.id.main_page_0_btn_exit);
		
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
	 * Only the page counter gets the Times face from assets; the frames' text is not touched here.
	 */
	public void CorrectFontSize(){
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
		tv_main_country_count_center.setTypeface(tf);
		System.gc();
	}
	
	/**
	 * bundle_position is also written by onPause, so it holds the last page shown and not only the
	 * one requested by the intent.
	 */
	public int[] bundle_list_id;
	public int bundle_position = 1;
	public int bundle_map_disabled = 0;
	
	/**
	 * Builds one country frame per id, in the order of bundle_list_id. The pager then opens at
	 * bundle_position, which must lie between 0 and the id count minus 1.
	 */
	public void UpdateLayout(){
		pages = new ArrayList<View>();
		for (int i=0; i<bundle_list_id.length; i++){
			frame = new CountriesInfo_gui_CountryFrame(this,bundle_list_id[i]);
			pages.add(frame);
		}
		pagerAdapter = new CountriesInfo_gui_CountrySamplePagerAdapter(this,pages);
		viewPager.setAdapter(pagerAdapter);
		// ViewPager clamps an index outside 0 to count minus 1, so an oversized start position
		// lands on the last page.
		viewPager.setCurrentItem(bundle_position);
		updateTop();
	}
	
	/**
	 * The page number shown is 1-based. With current item 2 of 5 pages the counter reads the page
	 * label, ": 3 ", the "of" label, two spaces and 5.
	 */
	public void updateTop(){
		tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page + ": " + 
				(viewPager.getCurrentItem()+1) + " " +
				CountriesInfo_TXT.main_country_top_total_pages_of + "  " + 
				pagerAdapter.getCount());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		CountriesInfo_DBTA_app_preferences dbta_app_preferences;
		CountriesInfo_cell_app_preferences cell_app_preferences;
		
		dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// The background is set again on every start, not just once in onCreate.
		ll_fon.setBackgroundResource(R.drawable.white_blue);
		
		// The about screen stores 100 and each start here lowers a non-zero value by 20. Five
		// starts after a visit therefore show the plain icon, and the start that finds 0 brings
		// back the "new" icon. A missing row is created as 0.
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences != null){
			if (cell_app_preferences.get_value_int() == 0) {
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			} else {
				dbta_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		} else {
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
		
		// Rebuilding here rather than in onCreate means the frames are built again after the
		// settings screen closes, and the pager reopens on the page saved in onPause.
		UpdateLayout();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Saved so that the rebuild in the next onStart reopens this page instead of the intent's
		// start page.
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
		
		// The table adapters hold the database from this helper, so none may be used after this
		// point.
		dbOpenHelper.close();
		dbOpenHelper = null;
		
		System.gc();
	}
	
	public static final int ID_DIALOG_HELP = 1;
	
	/**
	 * No dialog is built for any id, ID_DIALOG_HELP included.
	 */
	@Override
	protected Dialog onCreateDialog(int id_dialog) {
		return null;
	}
	
	private ImageButton btn_general;
	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	
	/**
	 * Steps one page left and does nothing on page 0, so the index never drops below 0.
	 */
	View.OnClickListener oclBtn_left = new View.OnClickListener() {
    	@Override
    	public void onClick(View v) {
    		int position = viewPager.getCurrentItem();
    		if (position > 0){
    			viewPager.setCurrentItem(position-1);
    		}
    	}
    };
    
    /**
     * Steps one page right and stops at count minus 1. With 3 pages and the pager on index 2,
     * nothing happens.
     */
    View.OnClickListener oclBtn_right = new View.OnClickListener() {
    	@Override
    	public void onClick(View v) {
    		int position = viewPager.getCurrentItem();
    		if (position < pagerAdapter.getCount()-1){
    			viewPager.setCurrentItem(position+1);
    		}
    	}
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
	
	public void InitSettingsApp(){
		Intent int_Prefs = new Intent();
		int_Prefs.setClass(CountriesInfo_Activity_country.this,CountriesInfo_Activity_preference.class);
		startActivity(int_Prefs);
	}
	
	public void InitSendApp(){
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
	    sendIntent.setType("text/plain");
	    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
	    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
	    startActivity(Intent.createChooser(sendIntent, CountriesInfo_TXT.send_name));
	}
	
	public void InitHelpApp(){
		Intent intent = new Intent();
		intent.setClass(CountriesInfo_Activity_country.this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}
	
	public void InitExitApp(){
		finish();
	}
	
	/**
	 * Moves the stored size one rung down the ladder 150, 140, 120, 100, 90, 75, 60, 45, so a
	 * stored 100 becomes 90. At 45, or at a value not on the ladder, nothing is written and no
	 * frame is redrawn.
	 */
	public void InitAMinus(){
		CountriesInfo_DBTA_app_preferences dbta_app_preferences;
		CountriesInfo_cell_app_preferences cell_app_preferences;
		
		dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		cell_app_preferences = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences != null){
			cell_app_preferences.get_value_int();
			
			// Every test reads the cell fetched before any write, so at most one rung is taken per
			// press.
			if (cell_app_preferences.get_value_int() == 60) {
				dbta_app_preferences.insertFontSize(45);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 75) {
				dbta_app_preferences.insertFontSize(60);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 90) {
				dbta_app_preferences.insertFontSize(75);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 100) {
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 120) {
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 140) {
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 150) {
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
		} else {
			// With no stored size, either button stores 120 without redrawing, so the frames keep
			// their current font until they are next updated or rebuilt.
			dbta_app_preferences.insertFontSize(120);
		}
	}
	
	/**
	 * Mirrors InitAMinus one rung up the same ladder, so a stored 100 becomes 120. At 150, or at a
	 * value off the ladder, nothing changes.
	 */
	public void InitAPlus(){
		CountriesInfo_DBTA_app_preferences dbta_app_preferences;
		CountriesInfo_cell_app_preferences cell_app_preferences;
		
		dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		cell_app_preferences = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences != null){
			if (cell_app_preferences.get_value_int() == 45) {
				dbta_app_preferences.insertFontSize(60);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 60) {
				dbta_app_preferences.insertFontSize(75);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 75) {
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 90) {
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 100) {
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 120) {
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences.get_value_int() == 140) {
				dbta_app_preferences.insertFontSize(150);
				UpdateFontPagerAdapter();
			}
			cell_app_preferences.get_value_int();
		} else {
			// As in InitAMinus, a missing row becomes 120 whichever button is pressed.
			dbta_app_preferences.insertFontSize(120);
		}
	}
	
	public void UpdateFontPagerAdapter(){
		// With no page there is no frame to update.
		if (pages.isEmpty()) return;
		// Only the current frame and its direct neighbours are redrawn; those are the ones
		// ViewPager keeps built by default. Frames farther away are not updated here, but the next
		// onStart builds all of them anew.
		int position = viewPager.getCurrentItem();
		
		CountriesInfo_gui_CountryFrame countryFrame_main = (CountriesInfo_gui_CountryFrame)pages.get(position);
		countryFrame_main.UpdateFont();
		// On the first page there is no left neighbour. With 3 pages and position 0, frames 0 and
		// 1 are updated.
		if (position>0){
			CountriesInfo_gui_CountryFrame countryFrame_l = (CountriesInfo_gui_CountryFrame)pages.get(position-1);
			countryFrame_l.UpdateFont();
		}
		// On the last page there is no right neighbour. A single page means only the current frame
		// is updated.
		if (position<(pages.size()-1)){
			CountriesInfo_gui_CountryFrame countryFrame_r = (CountriesInfo_gui_CountryFrame)pages.get(position+1);
			countryFrame_r.UpdateFont();
		}
	}
}
