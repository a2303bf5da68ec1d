/*
 * Runs the app's main menu: a grid of twelve module buttons, each with a text label, and a toolbar
 * for search, share, settings, help and exit. onCreate wires every button and label to a click
 * listener and makes sure the preferences table holds a row for each sort setting. Each onStart
 * checks that all ten data tables are full: if they are it sets init to 1, otherwise it starts the
 * import thread. It then reloads the label texts, the font, the help-icon hint and the background.
 * Until init is 1, every listener except exit shows a toast instead of opening a screen, so the
 * init flag is the gate shared by all navigation.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_map;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_Log;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainHandler;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainThread_ImportData;
import me.sory.countriesinfo.fr.other.CountriesInfo_StandartToast;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity extends Activity {

	/**
	 * m_handler, dbOpenHelper and app_settings are created in onCreate. m_ImportDataThread is set
	 * only when onStart finds a table that is not full.
	 */
	public CountriesInfo_MainHandler m_handler;
	public CountriesInfo_MainThread_ImportData m_ImportDataThread;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_MainSettings app_settings;
	
	/**
	 * Every grid button shares its listener with the tv_name label of the same suffix, so tapping
	 * the icon or its caption does the same thing.
	 */
	private ImageButton btn_11, btn_12, btn_13, btn_21, btn_22, btn_23, btn_31, btn_32, btn_33, btn_41, btn_42, btn_43,
						btn_general,
						btn_search, btn_share, btn_settings, btn_about, btn_exit;
	
	private TextView tv_app_name, tv_name_11, tv_name_12, tv_name_13, tv_name_21, tv_name_22, tv_name_23
		,tv_name_31, tv_name_32, tv_name_33, tv_name_41, tv_name_42, tv_name_43;
	
	/**
	 * Public, yet in this class it is only ever set to the empty string, in onCreate and when
	 * onStart finds every table full.
	 */
	public TextView tv_app_initialization;
	
	public LinearLayout ll_fon;
	
	/**
	 * Passed to showDialog by the last grid button and matched in onCreateDialog, which builds the
	 * quiz chooser for it.
	 */
	private static final int IDD_DIALOG_QUIZ = 2;
	/**
	 * Index checked in the quiz dialog and kept across openings. Index 0 opens the flag quiz and
	 * indexes 1 to 5 open the general quiz screen. It starts at 0, so the first entry is
	 * preselected.
	 */
	public int sort_quiz = 0;
	
	/**
	 * -1 before onCreate, 1 once onCreate has wired the views, and 0 after onPause, onStop or
	 * onDestroy. Nothing in this class sets it back to 1 in onStart or onResume.
	 */
	public int STATE = -1;
	
	/**
	 * 0 means the data is not ready and navigation is blocked. In this class it becomes 1 only in
	 * onStart, when every table passes isFull.
	 */
	public int init = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CountriesInfo_Log.d(this.getClass().getName(), "onCreate()");
		
		setContentView(R.layout.main);
		
		// The handler, the database helper and the settings holder are built before the views,
		// because onStart relies on dbOpenHelper and app_settings being non-null.
		m_handler = new CountriesInfo_MainHandler(this);
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
		app_settings = new CountriesInfo_MainSettings();
		
		ll_fon = (LinearLayout)findViewById(R.id.main_0_fon);
		
		btn_11 = (ImageButton)findViewById(R.id.main_0_btn_11);
		btn_12 = (ImageButton)findViewById(R.id.main_0_btn_12);
		btn_13 = (ImageButton)findViewById(R.id.main_0_btn_13);
		btn_21 = (ImageButton)findViewById(R.id.main_0_btn_21);
		btn_22 = (ImageButton)findViewById(R.id.main_0_btn_22);
		btn_23 = (ImageButton)findViewById(R.id.main_0_btn_23);
		btn_31 = (ImageButton)findViewById(R.id.main_0_btn_31);
		btn_32 = (ImageButton)findViewById(R.id.main_0_btn_32);
		btn_33 = (ImageButton)findViewById(R.id.main_0_btn_33);
		btn_41 = (ImageButton) findViewById(R.id.main_0_btn_41);
		btn_42 = (ImageButton) findViewById(R.id.main_0_btn_42);
		btn_43 = (ImageButton) findViewById(R.id.main_0_btn_43);
		btn_general = (ImageButton) findViewById(R.id.main_0_btn_general);
		btn_search = (ImageButton)findViewById(R.id.main_0_search);
		btn_share = (ImageButton)findViewById(R.id.main_0_btn_share);
		btn_settings = (ImageButton)findViewById(R.id.main_0_btn_settings);
		btn_about = (ImageButton)findViewById(R.id.main_0_btn_about);
		btn_exit = (ImageButton)findViewById(R.id.main_0_btn_exit);
		
		btn_11.setOnClickListener(oclBtn_11);
		btn_12.setOnClickListener(oclBtn_12);
		btn_13.setOnClickListener(oclBtn_13);
		btn_21.setOnClickListener(oclBtn_21);
		btn_22.setOnClickListener(oclBtn_22);
		btn_23.setOnClickListener(oclBtn_23);
		btn_31.setOnClickListener(oclBtn_31);
		btn_32.setOnClickListener(oclBtn_32);
		btn_33.setOnClickListener(oclBtn_33);
		btn_41.setOnClickListener(oclBtn_41);
		btn_42.setOnClickListener(oclBtn_42);
		btn_43.setOnClickListener(oclBtn_43);
		// The general button is given the exit listener, so it closes the activity just like
		// btn_exit and skips the init check.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_search.setOnClickListener(oclBtn_search);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		

		tv_app_name = (TextView)findViewById(R.id.main_0_tv_top);
		tv_name_11 = (TextView)findViewById(R.id.main_0_tv_name_11);
		tv_name_12 = (TextView)findViewById(R.id.main_0_tv_name_12);
		tv_name_13 = (TextView)findViewById(R.id.main_0_tv_name_13);
		tv_name_21 = (TextView)findViewById(R.id.main_0_tv_name_21);
		tv_name_22 = (TextView)findViewById(R.id.main_0_tv_name_22);
		tv_name_23 = (TextView)findViewById(R.id.main_0_tv_name_23);
		tv_name_31 = (TextView)findViewById(R.id.main_0_tv_name_31);
		tv_name_32 = (TextView)findViewById(R.id.main_0_tv_name_32);
		tv_name_33 = (TextView)findViewById(R.id.main_0_tv_name_33);
		tv_name_41 = (TextView)findViewById(R.id.main_0_tv_name_41);
		tv_name_42 = (TextView)findViewById(R.id.main_0_tv_name_42);
		tv_name_43 = (TextView)findViewById(R.id.main_0_tv_name_43);
		
		tv_app_initialization = (TextView)findViewById(R.id.main_0_tv_initialization);
		
		// Clears the status line, so nothing shows there before onStart decides whether an import
		// is needed.
		tv_app_initialization.setText("");
		
		// The labels reuse the button listeners, so each caption opens the same screen as its icon
		// and is blocked by the same init check.
		tv_name_11.setOnClickListener(oclBtn_11);
		tv_name_12.setOnClickListener(oclBtn_12);
		tv_name_13.setOnClickListener(oclBtn_13);
		tv_name_21.setOnClickListener(oclBtn_21);
		tv_name_22.setOnClickListener(oclBtn_22);
		tv_name_23.setOnClickListener(oclBtn_23);
		tv_name_31.setOnClickListener(oclBtn_31);
		tv_name_32.setOnClickListener(oclBtn_32);
		tv_name_33.setOnClickListener(oclBtn_33);
		tv_name_41.setOnClickListener(oclBtn_41);
		tv_name_42.setOnClickListener(oclBtn_42);
		tv_name_43.setOnClickListener(oclBtn_43);
		
		STATE = 1;

		// make sure every sort preference has a default entry
		CountriesInfo_DBTA_app_preferences tableDB_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// Duplicate font_size rows are removed before the select/insert pairs below run, so each
		// of those calls sees the table after the cleanup.
		tableDB_app_preferences.delete_duplicate("font_size");
		
		// Each selectSortX returns null when it has no row. The matching insert then writes 0, so
		// a fresh install starts every list screen with sort index 0. A value that already exists
		// is never overwritten.
		CountriesInfo_cell_app_preferences PREFERENCES = tableDB_app_preferences.selectSortCountry();
		if(PREFERENCES == null)
			tableDB_app_preferences.insertSortCountry(0);
		
		PREFERENCES = tableDB_app_preferences.selectSortRegion();
		if(PREFERENCES == null)
			tableDB_app_preferences.insertSortRegion(0);
		
		PREFERENCES = tableDB_app_preferences.selectSortOcean();
		if(PREFERENCES == null)
			tableDB_app_preferences.insertSortOcean(0);

		PREFERENCES = tableDB_app_preferences.selectSortSea();
		if(PREFERENCES == null)
			tableDB_app_preferences.insertSortSea(0);

		PREFERENCES = tableDB_app_preferences.selectSortLanguage();
		if(PREFERENCES == null)
			tableDB_app_preferences.insertSortLanguage(0);
		
		PREFERENCES = tableDB_app_preferences.selectSortCurrency();
		if(PREFERENCES == null)
			tableDB_app_preferences.insertSortCurrency(0);

		PREFERENCES = tableDB_app_preferences.selectSortOrganization();
		if(PREFERENCES == null)
			tableDB_app_preferences.insertSortOrganization(0);

		PREFERENCES = tableDB_app_preferences.selectSortBoard();
		if(PREFERENCES == null)
			tableDB_app_preferences.insertSortBoard(0);
		
	}
	
	@Override
	public void onStart(){
		super.onStart();
		CountriesInfo_Log.d(this.getClass().getName(), "onStart()");
		 
		// Because of &&, the checks stop at the first table that is not full and the remaining
		// ones are not queried. Each call gets the writable database again from the helper, and
		// all of this runs on the UI thread.
		if(CountriesInfo_DBTA_board.isFull(this, dbOpenHelper.getWritableDatabase()) &&
		   CountriesInfo_DBTA_capital.isFull(this, dbOpenHelper.getWritableDatabase()) &&
		   CountriesInfo_DBTA_currency.isFull(this, dbOpenHelper.getWritableDatabase()) &&
		   CountriesInfo_DBTA_language.isFull(this, dbOpenHelper.getWritableDatabase()) && 
		   CountriesInfo_DBTA_main.isFull(this, dbOpenHelper.getWritableDatabase()) && 
		   CountriesInfo_DBTA_map.isFull(this, dbOpenHelper.getWritableDatabase()) &&
		   CountriesInfo_DBTA_ocean.isFull(this, dbOpenHelper.getWritableDatabase()) && 
		   CountriesInfo_DBTA_organization.isFull(this, dbOpenHelper.getWritableDatabase()) && 
		   CountriesInfo_DBTA_region.isFull(this, dbOpenHelper.getWritableDatabase()) && 
		   CountriesInfo_DBTA_sea.isFull(this, dbOpenHelper.getWritableDatabase()))
		{
			// Every table is full, so the status line is cleared and init opens all navigation.
			tv_app_initialization.setText("");
			init = 1;
		}
		else
		{
			// At least one table is not full, so a new import thread is created and started.
			// onStart runs on each return to this activity, so another thread is made each time
			// the check still fails. init is not changed here.
			m_ImportDataThread = new CountriesInfo_MainThread_ImportData(this);
			m_ImportDataThread.start();	
		}
			
		// The label texts are reapplied on every start from CountriesInfo_TXT, so a change to
		// those values shows up when the user comes back to this screen.
		tv_app_name.setText(CountriesInfo_TXT.app_name);
		tv_name_11.setText(CountriesInfo_TXT.name_module_find);
		tv_name_12.setText(CountriesInfo_TXT.name_module_find_map);
		tv_name_13.setText(CountriesInfo_TXT.name_module_facts);
		tv_name_21.setText(CountriesInfo_TXT.name_module_country);
		tv_name_22.setText(CountriesInfo_TXT.name_module_region);
		tv_name_23.setText(CountriesInfo_TXT.name_module_language);
		tv_name_31.setText(CountriesInfo_TXT.name_module_currency);
		tv_name_32.setText(CountriesInfo_TXT.name_module_organization);
		tv_name_33.setText(CountriesInfo_TXT.name_module_board);
		tv_name_41.setText(CountriesInfo_TXT.name_module_sea);
		tv_name_42.setText(CountriesInfo_TXT.name_module_ocean);
		tv_name_43.setText(CountriesInfo_TXT.name_module_quiz);
		
		// The font is loaded from the assets on every start. createFromAsset throws if the
		// TIMES.TTF asset cannot be read.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
		tv_app_name.setTypeface(tf);
		tv_name_11.setTypeface(tf);
		tv_name_12.setTypeface(tf);
		tv_name_13.setTypeface(tf);
		tv_name_21.setTypeface(tf);
		tv_name_22.setTypeface(tf);
		tv_name_23.setTypeface(tf);
		tv_name_31.setTypeface(tf);
		tv_name_32.setTypeface(tf);
		tv_name_33.setTypeface(tf);
		tv_name_41.setTypeface(tf);
		tv_name_42.setTypeface(tf);
		tv_name_43.setTypeface(tf);
		tv_app_initialization.setTypeface(tf);
		
		CountriesInfo_DBTA_app_preferences tableDB_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// Decides whether the about button gets its highlighted, animated icon. If no row exists,
		// one is inserted with 0 and the icon is highlighted. A stored 0 also highlights it. Any
		// other value calls insertStarHelpMinus(20) and shows the plain icon.
		CountriesInfo_cell_app_preferences item = tableDB_app_preferences.selectStarHelp();
		if(item != null)
		{
			// Only a value of exactly 0 shows the new-icon animation. For example, a stored 5
			// takes the else branch.
			if(item.get_value_int() == 0)
			{
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_alpha);
				btn_about.startAnimation(anim);
			}
			else
			{
				tableDB_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}
		else{
			tableDB_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_alpha);
			btn_about.startAnimation(anim);
		}
		
		// Background choice: 1 gives the repeating centre image and 2 gives the world grid. Any
		// other stored value sets neither, so the layout's own background stays. With no row, 1 is
		// inserted and applied, but app_settings is not updated on that path.
		CountriesInfo_cell_app_preferences cell_app_preferences = tableDB_app_preferences.selectFromDefaultFon();
		if(cell_app_preferences!=null)
		{
			app_settings.setFon(cell_app_preferences.get_value_int());
			if(app_settings.getFon()==1)
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			if(app_settings.getFon()==2)
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
		}
		else
		{
			tableDB_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
			
		// The quiz button replays its scale animation on every start, whether or not the data is
		// ready.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_quiz);
		btn_43.startAnimation(anim);

		// System.gc only asks the runtime to collect. It is not guaranteed to run at once.
		System.gc();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		CountriesInfo_Log.d(this.getClass().getName(), "onResume()");
	}
	
	@Override 
	public void onPause(){
		super.onPause();
		// Marks the activity as not in the foreground. onStop and onDestroy below write the same
		// 0.
		STATE = 0;
		CountriesInfo_Log.d(this.getClass().getName(), "onPause()");
		System.gc();
	}
	
	@Override
	public void onStop(){
		super.onStop();
		STATE = 0;
		CountriesInfo_Log.d(this.getClass().getName(), "onStop()");
		System.gc();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		CountriesInfo_Log.d("CountriesInfo_Activity", "onDestroy()");
		STATE = 0;
		// finish() is called after super.onDestroy, when the activity is already being torn down.
		this.finish();
	}
	
	@Override
	public void onRestart(){
		super.onRestart();
		CountriesInfo_Log.d(this.getClass().getName(), "onRestart()");
	}
	
	/**
	 * Same steps as InitSearchApp: a fresh bundle list from CountriesInfo_Find_BundleList is
	 * passed under the "protocol_list_id" key to the find screen.
	 */
	View.OnClickListener oclBtn_11 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList();
	        	Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_find.class);
	        	intent.putExtra("protocol_list_id", bundle_list.bundle_list());
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_12 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_map.class);
	        	// Opens the map with protocol id 1 and an empty id array under the map screen's
	        	// own keys, so no country is preselected.
	        	intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID, 1);
	        	intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_LIST_ID, new int[]{});
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_13 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_facts.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	/**
	 * Each of the list listeners from here to oclBtn_42 follows the same pattern: if init is 1 it
	 * starts its list screen with no extras, otherwise it shows the init_data toast.
	 */
	View.OnClickListener oclBtn_21 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_country_list.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_22 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_region_list.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_23 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_language_list.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_31 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_currency_list.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_32 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_organization_list.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_33 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_board_list.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_41 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_sea_list.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_42 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
			    Intent intent = new Intent();
	        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_ocean_list.class);
	        	startActivity(intent);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_43 = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
			{
				// Instead of starting a screen directly, it opens the quiz chooser. The activity
				// is only launched from the dialog's OK button.
				showDialog(IDD_DIALOG_QUIZ);
			}
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	
	/**
	 * The toolbar listeners use the same init gate as the grid and hand off to the Init* helpers
	 * below.
	 */
	View.OnClickListener oclBtn_search = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
				InitSearchApp();
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
				InitSendApp();
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
		
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
				InitSettingsApp();	
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		public void onClick(View v) {
			if(init ==1)
				InitHelpApp();	
			else	
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity.this, CountriesInfo_TXT.init_data);
		}
	};
	
	/**
	 * The only listener without the init check, so the user can leave while the import is still
	 * running.
	 */
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		public void onClick(View v) {
			InitExitApp();
		}
	};
	
	/**
	 * Also reached through oclBtn_search. It builds the same intent that oclBtn_11 builds inline.
	 */
	public void InitSearchApp(){
		CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList();
    	Intent intent = new Intent();
    	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_find.class);
    	intent.putExtra("protocol_list_id", bundle_list.bundle_list());
    	startActivity(intent);
	}

	public void InitSettingsApp(){
    	Intent intent = new Intent();
    	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_preference.class);
    	startActivity(intent);
	}
	
	/**
	 * Sends a plain-text share with a subject and body from CountriesInfo_TXT, shown through the
	 * system chooser titled with send_name, so the user picks the target app.
	 */
	public void InitSendApp(){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}
	
	public void InitHelpApp(){
		Intent intent = new Intent();
    	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_about.class);
    	startActivity(intent);
	}
	
	public void InitExitApp(){
		// Finishing this activity leaves the main menu. Any import thread that was started is not
		// stopped here.
		finish();
	}
	
	@Override
    protected Dialog onCreateDialog(int id_dialog) {
		Dialog dialog;
		
	    switch (id_dialog) {
		    case IDD_DIALOG_QUIZ:
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle(CountriesInfo_TXT.name_module_quiz);
		        // A tap only records the index in sort_quiz. Nothing starts until OK is pressed,
		        // and the dialog keeps the checked row between openings.
		        builder.setSingleChoiceItems(CountriesInfo_TXT.get_quiz_list(), sort_quiz, new DialogInterface.OnClickListener() {
		   		public void onClick(DialogInterface dialog, int item) {
						sort_quiz  = item;
				   }
		        });
		        builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
		   		public void onClick(DialogInterface dialog, int id) {
						// Maps the choice to a screen. 0 opens the flag quiz. Values 1 to 5 open
						// the general quiz with "quiz" set to sort_quiz-1, so choosing index 3
						// sends 2. Any other index starts nothing.
						if(sort_quiz == 0){
							Intent intent = new Intent();
				        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_quiz_flag.class);
				        	startActivity(intent);
						}
						else if(sort_quiz == 1 || sort_quiz == 2 || sort_quiz == 3 || sort_quiz == 4 || sort_quiz == 5){
							Intent intent = new Intent();
				        	intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_quiz.class);
				        	intent.putExtra("quiz", sort_quiz-1);
				        	startActivity(intent);
						}
		    			// cancel hides the managed dialog without destroying it, so the next
		    			// showDialog shows the same instance with its last selection.
		    			dialog.cancel();
				   }
		        });
		        builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
		   		   public void onClick(DialogInterface dialog, int id) {
		   			   dialog.cancel();
		   		   }
		        });
		        // Back and outside touches cannot dismiss the dialog, so it closes only through OK
		        // or Cancel.
		        builder.setCancelable(false);
		        dialog = builder.create();
		        break;
		    default:
		        // Any id other than IDD_DIALOG_QUIZ gives null, meaning no dialog is shown for it.
		        dialog = null;
		        break;
	    }
	    
	    return dialog;
	}
}
