/*
 * Shows the seas stored in the app database as a list the user can reorder. onCreate opens the
 * database, wires the toolbar buttons and reads the saved sort order. UpdateLayout then maps that
 * order to one of six loader methods, and each loader queries the sea table, refills the shared
 * cells list and attaches a new adapter. The sort button opens a single-choice dialog that keeps
 * its pending choice in new_sort_order until OK copies it into sort_order, saves it and reloads
 * the list. onStart sets the background and the help icon from a stored counter, and onDestroy
 * closes the database helper.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_SeaBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_sea_list extends Activity {

	//DATA for LIST ITEMS-------------------------------------------------
	public ArrayList<CountriesInfo_cell_sea> cells = new ArrayList<CountriesInfo_cell_sea>();
	/**
	 * Rebuilt by every UpdateLayoutSort method around the cells list and the current sort_order,
	 * then handed to m_list_view.
	 */
	public CountriesInfo_gui_SeaBaseAdapter boxAdapter;
	public ListView m_list_view;
	public LinearLayout ll_fon;
	//--------------------------------------------------------------------
	private static final int IDD_DIALOG_SORT = 3;
	public static final int ID_DIALOG_HELP = 2;
	public static final int ID_DIALOG_IMAGE = 1;

	//SETTINGS-------------------------------------------------
	public CountriesInfo_MainSettings app_settings;
	//--------------------------------------------------------------------

	//sort---------------------------------------------------------------
	private int sort_order = 0;
	/**
	 * Choice ticked in the sort dialog but not yet confirmed; it equals sort_order whenever no
	 * choice is pending, and the OK handler compares the two to decide whether anything changed.
	 */
	private int new_sort_order = 0;
	//--------------------------------------------------------------------

	//GUI ---------------------------------------------------------------
	public TextView tv_main_country_count_center;

	/**
	 * Looked up and given listeners in onCreate; btn_general and btn_exit both get oclBtn_exit, so
	 * either one finishes the activity.
	 */
	private ImageButton
	btn_general,	
	btn_search,
	btn_sort,
	btn_share,
	btn_settings,
	btn_about,
	btn_exit;
	//--------------------------------------------------------------------
	//DB -----------------------------------------------------------------------------------------
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	/**
	 * Built on the writable database from dbOpenHelper; all six list loaders query through it.
	 */
	public CountriesInfo_DBTA_sea dbta_sea;
	//--------------------------------------------------------------------------------------------

	//**********************************************************************
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, otherwise each lookup
		// returns null and the listener wiring fails.
		setContentView(R.layout.main_page_list);
		
		ll_fon = (LinearLayout)findViewById(R.id.main_page_list_0_fon);
		
		//DB --------------------------------------------------------------		
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
		dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
		//----------------------------------------------------------------

		//GUI ---------------------------------------------------------------	
		tv_main_country_count_center = (TextView)findViewById(R.id.main_page_list_0_tv_top);

		//buttons------------------------------------------------------------------
		btn_general = (ImageButton)findViewById(R.id.main_page_list_0_btn_general);
		btn_search = (ImageButton)findViewById(R.id.main_page_list_0_search);
		btn_sort = (ImageButton)findViewById(R.id.main_page_list_0_btn_sort);
		btn_share = (ImageButton)findViewById(R.id.main_page_list_0_btn_share);
		btn_settings = (ImageButton)findViewById(R.id.main_page_list_0_btn_settings);
		btn_about = (ImageButton)findViewById(R.id.main_page_list_0_btn_about);
		btn_exit = (ImageButton)findViewById(R.id.main_page_list_0_btn_exit);

		btn_general.setOnClickListener(oclBtn_exit);
		btn_search.setOnClickListener(oclBtn_search);
		btn_sort.setOnClickListener(oclBtn_sort);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		//-------------------------------------------------------------------------

		m_list_view = (ListView)findViewById(R.id.main_page_list_0_layout_center_vertical);
		//--------------------------------------------------------------------

		//SETTINGS--------------------------------------------------------------------
		app_settings = new CountriesInfo_MainSettings();
		
		// When selectSortSea gives null (no stored sort preference), sort_order keeps its default
		// 0, which is alphabetical ascending.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortSea();
		
		if (cell_app_preferences!=null)
		{
			sort_order = cell_app_preferences.get_value_int();
		}
		// Starts the pending choice equal to the saved order, so pressing OK without ticking
		// another item saves and reloads nothing.
		new_sort_order = sort_order;
		
		CorrectFontSize();
		
		// Runs last because the loaders use app_settings, dbta_sea and the title view, which are
		// all set up above.
		UpdateLayout();
	}
	//**********************************************************************


	//FONT_SIZE------------------------------------------------------------------
	public void CorrectFontSize()
	{
		Typeface tf;
		// The typeface is loaded from the assets on every call and applied only to the title view.
		tf = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
		tv_main_country_count_center.setTypeface(tf);
	}
	//END_----------------------------------------------------------------------



	//LAYOUT --------------------------------------------------------------------------------
	public void UpdateLayout()
	{
		// Maps the stored index to a query: 0 and 1 sort by name ascending and descending, 2 and 3
		// by area descending and ascending, 4 and 5 by maximum depth descending and ascending. For
		// example, sort_order 3 runs UpdateLayoutSortAreaAscending.
		if (sort_order == 0)
		{
			UpdateLayoutSortAlphabetAscending();
		}
		else
			if (sort_order==1)
			{
				UpdateLayoutSortAlphabetDescending();
			}
			else
				if (sort_order==2)
				{
					UpdateLayoutSortAreaDescending();
				}
				else
					if (sort_order==3)
					{
						UpdateLayoutSortAreaAscending();
					}
					else
						if (sort_order==4)
						{
							UpdateLayoutSortMaxDepthDescending();
						}
						else
							if (sort_order==5)
							{
								UpdateLayoutSortMaxDepthAscending();
							}
							else
							{
								// Any index outside 0 to 5, such as a stale stored value of 7,
								// falls back to alphabetical ascending.
								UpdateLayoutSortAlphabetAscending();
							}
		System.gc();
	}
	
	public void UpdateLayoutSortAlphabetAscending()
	{
		// The order suffix is passed with a leading space, " asc" or " desc", exactly as every
		// loader here passes it.
		CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_alphabetic(" asc");
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		// The adapter is created first, then cells is cleared and refilled from the query, and
		// only then does setAdapter attach it, so the list is complete when the view receives the
		// adapter.
		boxAdapter = new CountriesInfo_gui_SeaBaseAdapter(this, dbOpenHelper, cells, app_settings, sort_order, font);
		cells.clear();
		for(int k=0; k<cell_sea.length; k++)
		{
			cells.add(cell_sea[k]);
		}
		m_list_view.setAdapter(boxAdapter);
		// The title shows the row count in brackets; with 12 rows it reads Sea_List followed by "
		// (12)", parsed as HTML.
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Sea_List+" ("+cell_sea.length+")"));
	}
	
	public void UpdateLayoutSortAlphabetDescending()
	{
		// Same steps as the ascending loader, with the order reversed.
		CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_alphabetic(" desc");
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_SeaBaseAdapter(this, dbOpenHelper, cells, app_settings, sort_order, font);
		cells.clear();
		for(int k=0; k<cell_sea.length; k++)
		{
			cells.add(cell_sea[k]);
		}
		m_list_view.setAdapter(boxAdapter);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Sea_List+" ("+cell_sea.length+")"));
	}
	
	
	public void UpdateLayoutSortAreaAscending()
	{
		// Serves sort index 3; the area pair is numbered descending first, unlike the alphabetical
		// pair.
		CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_area(" asc");
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_SeaBaseAdapter(this, dbOpenHelper, cells, app_settings, sort_order, font);
		cells.clear();
		for(int k=0; k<cell_sea.length; k++)
		{
			cells.add(cell_sea[k]);
		}
		m_list_view.setAdapter(boxAdapter);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Sea_List+" ("+cell_sea.length+")"));
	}
	
	public void UpdateLayoutSortAreaDescending()
	{
		// Serves sort index 2.
		CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_area(" desc");
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_SeaBaseAdapter(this, dbOpenHelper, cells, app_settings, sort_order, font);
		cells.clear();
		for(int k=0; k<cell_sea.length; k++)
		{
			cells.add(cell_sea[k]);
		}
		m_list_view.setAdapter(boxAdapter);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Sea_List+" ("+cell_sea.length+")"));
	}
	
	public void UpdateLayoutSortMaxDepthAscending()
	{
		// Serves sort index 5.
		CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_max_depth(" asc");
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_SeaBaseAdapter(this, dbOpenHelper, cells, app_settings, sort_order, font);
		cells.clear();
		for(int k=0; k<cell_sea.length; k++)
		{
			cells.add(cell_sea[k]);
		}
		m_list_view.setAdapter(boxAdapter);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Sea_List+" ("+cell_sea.length+")"));
	}
	
	public void UpdateLayoutSortMaxDepthDescending()
	{
		// Serves sort index 4; an empty result still installs an adapter and shows a count of 0.
		CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_max_depth(" desc");
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_SeaBaseAdapter(this, dbOpenHelper, cells, app_settings, sort_order, font);
		cells.clear();
		for(int k=0; k<cell_sea.length; k++)
		{
			cells.add(cell_sea[k]);
		}
		m_list_view.setAdapter(boxAdapter);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Sea_List+" ("+cell_sea.length+")"));
	}
	//--------------------------------------------------------------------------------------

	//**********************************************************************
	public void onStart() {
		super.onStart();
		
		// A fresh preferences accessor is made on each start over the same writable database.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		
		//установка фона--------------------------------------------------------------------------------
		ll_fon.setBackgroundResource(R.drawable.white);
		//----------------------------------------------------------------------------------------------
		
		//Star+ Help for ActionBar-------------------------------------------------------
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
		// Three cases: with no stored help counter, 0 is stored and the "new" icon shown; a stored
		// 0 keeps the "new" icon; any other value calls insertStarHelpMinus(20) and shows the
		// plain icon.
		if (cell_app_preferences!=null)
		{
			if (cell_app_preferences.get_value_int()==0)
			{
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			}
			else
			{
				dbta_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}
		else
		{
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
		//----------------------------------------------------------------------------
	}
	//**********************************************************************

	//**********************************************************************
	public void onResume() {
		super.onResume();
	}
	//**********************************************************************

	//**********************************************************************
	public void onPause() {
		super.onPause();
		
		System.gc();
	}
	//**********************************************************************

	//**********************************************************************
	public void onStop() {
		super.onStop();

		System.gc();
	}
	//**********************************************************************

	//**********************************************************************
	public void onRestart() {
		super.onRestart();
	}
	//**********************************************************************

	//**********************************************************************
	public void onDestroy() {
		super.onDestroy();
		// After this the helper is null, so no database method of this activity may run once it is
		// destroyed.
		dbOpenHelper.close();
		dbOpenHelper = null;

		System.gc();
	}
	//**********************************************************************

	//**********************************************************************
	//END--------------------------------------------------------------------------------------

	//LINSTENERS-------------------------------------------------
	View.OnClickListener oclBtn_search = new View.OnClickListener() {
		public void onClick(View v) {
			InitSearchApp();
		}
	};
	
	View.OnClickListener oclBtn_sort = new View.OnClickListener() {
		public void onClick(View v) {
			InitSortApp();
		}
	};
	
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		public void onClick(View v) {
			InitSendApp();
		}
	};
	
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		public void onClick(View v) {
			InitSettingsApp();
		}
	};
	
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		public void onClick(View v) {
			InitAboutApp();
		}
	};
	
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		public void onClick(View v) {
			InitExitApp();
		}
	};
	//--------------------------------------------------------------------
	
	//INITs------------------------------------------------------------------------
	public void InitSearchApp()
	{
		// Opens the search screen, passing the list built by CountriesInfo_Find_BundleList under
		// the key "protocol_list_id".
		CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(4);

		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_find.class);
		intent.putExtra("protocol_list_id", bundle_list.bundle_list());
		startActivity(intent);
	}

	public void InitSettingsApp()
	{
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}
	
	public void InitSendApp()
	{
		// Sends a plain-text subject and body through the system chooser titled send_name, so the
		// user picks the target app.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}

	public void InitAboutApp()
	{
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}

	public void InitSortApp()
	{
		// showDialog calls onCreateDialog the first time for this id and after Cancel has removed
		// the dialog, and reuses it otherwise, so the item preselected there is the sort_order in
		// effect.
		showDialog(IDD_DIALOG_SORT);	
	}
	
	public void InitExitApp()
	{
		// Closes only this activity; onDestroy then closes the database helper.
		finish();
	}
	//END--------------------------------------------------------------------------

	//GUI -------------------------------------------------------------------------------------------

	//**********************************************************************
	protected Dialog onCreateDialog(int id_dialog) {
		// Only IDD_DIALOG_SORT builds a dialog; any other id returns null.
		Dialog dialog = null;
		AlertDialog.Builder builder;

		switch(id_dialog) {

		case IDD_DIALOG_SORT:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(CountriesInfo_TXT.order_by);
			// The checked item is sort_order at build time, and a tap only records the index in
			// new_sort_order, so nothing is applied until OK.
			builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_sea_list(), sort_order, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int item) {
					new_sort_order = item;
				}
			});

			builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// An unchanged choice skips both the save and the reload.
					if (new_sort_order!=sort_order)
					{
						sort_order = new_sort_order;
						CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
						// Saved before the reload, so the next onCreate reads the same order back
						// through selectSortSea.
						dbta_app_preferences.insertSortSea(sort_order);
						UpdateLayout();
					}
				}
			});

			// Cancel drops the pending choice, so a later OK compares against the order actually
			// in effect.
			builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					// The dialog is built anew on the next opening, with sort_order checked.
					new_sort_order = sort_order;
					removeDialog(IDD_DIALOG_SORT);
				}
			});

			// With cancelling turned off, the back key cannot dismiss the dialog, so only OK or
			// Cancel closes it and new_sort_order is always either applied or reset.
			builder.setCancelable(false);
			dialog = builder.create();
			break;

		default:
			dialog = null;
			break;
		}
		return dialog;
	}
	//**********************************************************************
	//END__------------------------------------------------------------
}
