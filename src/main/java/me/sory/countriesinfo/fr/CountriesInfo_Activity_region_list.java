/*
 * Shows the regions read from the database as a list, in one of four sort orders, under a title
 * that carries the region count. A row of buttons opens search, sorting, sharing, settings and
 * about, or closes the screen. onCreate opens the database, reads the stored sort order and calls
 * UpdateLayout, which picks one of four loaders. Each loader queries the region table, refills the
 * shared cells list, attaches a fresh adapter and rewrites the title. The sort dialog keeps a
 * pending choice in new_sort_order and, on OK, stores the new order as a preference and reloads
 * the list. onStart picks the about icon from a stored preference, and onDestroy closes the
 * database helper.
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
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_RegionBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_Log;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_region_list extends Activity
{
	public static final int ID_DIALOG_IMAGE = 1;
	public static final int ID_DIALOG_HELP = 2;
	private static final int IDD_DIALOG_SORT = 3;

	public CountriesInfo_MainSettings app_settings;

	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_region dbta_region;

	public LinearLayout ll_fon;

	public TextView tv_main_country_count_center;
	private ImageButton btn_general;
	private ImageButton btn_search;
	private ImageButton btn_sort;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	public ListView m_list_view;	

	public CountriesInfo_gui_RegionBaseAdapter boxAdapter;

	/**
	 * Refilled in place by each loader rather than replaced, so every adapter built in this
	 * activity is given this same list object.
	 */
	public ArrayList<CountriesInfo_cell_region> cells = new ArrayList<CountriesInfo_cell_region>();

	/**
	 * Order in effect: 0 count descending, 1 count ascending, 2 alphabet ascending, 3 alphabet
	 * descending; any other value is loaded as 0. It is read from the preferences in onCreate and
	 * written back only from the sort dialog's OK button.
	 */
	private int sort_order = 0;
	/**
	 * Item checked in the sort dialog but not yet confirmed; it differs from sort_order only while
	 * the dialog is open with another item picked.
	 */
	private int new_sort_order = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{      
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_page_list);
		ll_fon = (LinearLayout) findViewById(R.id.main_page_list_0_fon);

		dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
		// The region access here and the preference reads below get their databases from this
		// helper, which stays open until onDestroy.
		dbta_region = new CountriesInfo_DBTA_region(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());

		tv_main_country_count_center = (TextView) findViewById(R.id.main_page_list_0_tv_top);
		
		btn_general = (ImageButton) findViewById(R.id.main_page_list_0_btn_general);
		
		btn_search = (ImageButton) findViewById(R.id.main_page_list_0_search);		
		btn_sort = (ImageButton) findViewById(R.id.main_page_list_0_btn_sort);
		btn_share = (ImageButton) findViewById(R.id.main_page_list_0_btn_share);
		btn_settings = (ImageButton) findViewById(R.id.main_page_list_0_btn_settings);
		btn_about = (ImageButton) findViewById(R.id.main_page_list_0_btn_about);
		btn_exit = (ImageButton) findViewById(R.id.main_page_list_0_btn_exit);

		// The general button is bound to the exit listener too, so it also finishes the activity.
		// The listener fields are set when the instance is constructed, before onCreate runs, so
		// none of them is null here.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_search.setOnClickListener(oclBtn_search);
		btn_sort.setOnClickListener(oclBtn_sort);		
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);		
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);		

		m_list_view = (ListView) findViewById(R.id.main_page_list_0_layout_center_vertical);

		app_settings = new CountriesInfo_MainSettings();

		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortRegion();
		// With no stored preference the field keeps its default 0, count descending.
		if (cell_app_preferences != null) { sort_order = cell_app_preferences.get_value_int();}
		// Syncing the pending choice means OK in the dialog changes nothing unless another item is
		// picked.
		new_sort_order = sort_order;

		// Only the title's typeface is set here; the text that UpdateLayout sets afterwards keeps
		// that font.
		CorrectFontSize();

		UpdateLayout();
	}

	public void CorrectFontSize()
	{
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
				
		tv_main_country_count_center.setTypeface(typeface);
		
		System.gc();
	}

	public void UpdateLayout()
	{
		// Chooses the loader from sort_order; a stored 7, for example, falls to the last branch
		// and gives the same list as 0.
		if (sort_order == 0){UpdateLayoutSortCountCountryDescending();}
		else if (sort_order == 1) {UpdateLayoutSortCountCountryAscending();}
		else if (sort_order == 2) {UpdateLayoutSortAlphabetAscending();}
		else if (sort_order == 3) {UpdateLayoutSortAlphabetDescending();}
		else {UpdateLayoutSortCountCountryDescending();}

		System.gc();
	}

	public void UpdateLayoutSortCountCountryDescending()
	{
		// The suffix sets the direction of the count query; the three other loaders differ from
		// this one only in this call and its argument.
		CountriesInfo_cell_region[] cell_region = dbta_region.selectGroupFromMain(" desc");
				
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		// The adapter is built before cells is refilled and gets the current sort_order;
		// setAdapter runs only after the loop, once cells holds the new rows.
		boxAdapter = new CountriesInfo_gui_RegionBaseAdapter(CountriesInfo_Activity_region_list.this, dbOpenHelper, cells, app_settings, sort_order, typeface);

		cells.clear();
		for (int i=0; i<cell_region.length; i++)
		{
			cells.add(cell_region[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		
		// Title is the region-list label plus the row count, so 6 rows give the label followed by
		// (6); Html.fromHtml lets the label carry markup.
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Region_List + " (" + cell_region.length + ")"));
	}

	public void UpdateLayoutSortCountCountryAscending()
	{
		// Same steps as the count-descending loader, with the count query in ascending order.
		CountriesInfo_cell_region[] cell_region = dbta_region.selectGroupFromMain(" asc");
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_RegionBaseAdapter(CountriesInfo_Activity_region_list.this, dbOpenHelper, cells, app_settings, sort_order, typeface);

		cells.clear();
		for (int i=0; i<cell_region.length; i++)
		{
			cells.add(cell_region[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Region_List + " (" + cell_region.length + ")"));
	}

	public void UpdateLayoutSortAlphabetAscending()
	{
		// Same steps again, but the rows come from the alphabetical query, ascending.
		CountriesInfo_cell_region[] cell_region = dbta_region.select_alphabet(" asc");
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_RegionBaseAdapter(CountriesInfo_Activity_region_list.this, dbOpenHelper, cells, app_settings, sort_order, typeface);

		cells.clear();
		for (int i=0; i<cell_region.length; i++)
		{
			cells.add(cell_region[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Region_List + " (" + cell_region.length + ")"));
	}

	public void UpdateLayoutSortAlphabetDescending()
	{
		// Alphabetical query in descending order; the rest matches the other loaders.
		CountriesInfo_cell_region[] cell_region = dbta_region.select_alphabet(" desc");
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_RegionBaseAdapter(CountriesInfo_Activity_region_list.this, dbOpenHelper, cells, app_settings, sort_order, typeface);

		cells.clear();
		for (int i=0; i<cell_region.length; i++)
		{
			cells.add(cell_region[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Region_List + " (" + cell_region.length + ")"));
	}

	@Override
	public void onStart()
	{      
		super.onStart();
		CountriesInfo_Log.d(this.getClass().getName(), "onStart()");
		
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());		
		// Reset on every start, not only on creation.
		ll_fon.setBackgroundResource(R.drawable.white);
		
		// Picks the about icon. A missing preference is created with 0 and shows the new icon, and
		// a stored 0 also shows the new icon. Any other value shows the plain icon after
		// insertStarHelpMinus(20).
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences != null)
		{
			if (cell_app_preferences.get_value_int() == 0) {btn_about.setImageResource(R.drawable.ic_menu_about_new);}
			else 
			{
				// Called on every start while the stored value is non-zero, before the plain icon
				// is set.
				dbta_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}
		else {dbta_app_preferences.insertStarHelp(0);btn_about.setImageResource(R.drawable.ic_menu_about_new);}		
	}

	@Override
	public void onResume() {super.onResume();}

	@Override
	public void onPause()
	{
		super.onPause();
		System.gc();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		System.gc();
	}

	@Override
	public void onRestart() {super.onRestart();}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The helper is null after this, so none of the database methods above may run once
		// onDestroy has been called.
		dbOpenHelper.close();
		dbOpenHelper = null;
		System.gc();
	}
	
	public void InitSearchApp()
	{
		// The argument 2 is packed by bundle_list() and sent to the find screen under the key
		// protocol_list_id.
		CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(2);

		Intent intent = new Intent();
		intent.setClass(CountriesInfo_Activity_region_list.this, CountriesInfo_Activity_find.class);
		intent.putExtra("protocol_list_id", bundle_list.bundle_list());				
		CountriesInfo_Activity_region_list.this.startActivity(intent);
	}
		
	public void InitSettingsApp()
	{
		Intent intent = new Intent();
		intent.setClass(CountriesInfo_Activity_region_list.this, CountriesInfo_Activity_preference.class);
		CountriesInfo_Activity_region_list.this.startActivity(intent);
	}

	public void InitSendApp()
	{
		// Plain-text share through the system chooser; subject, body and chooser title all come
		// from CountriesInfo_TXT constants.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");			
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));

	}

	public void InitAboutApp()
	{
		Intent intent = new Intent();
		intent.setClass(CountriesInfo_Activity_region_list.this, CountriesInfo_Activity_about.class);
		CountriesInfo_Activity_region_list.this.startActivity(intent);
	}

	public void InitSortApp()
	{
		// onCreateDialog runs the first time this id is shown and after Cancel has removed the
		// dialog. Other calls reuse the same dialog, including its last checked item.
		showDialog(IDD_DIALOG_SORT);
	}

	public void InitExitApp()
	{
		// Closes only this screen; the lifecycle then reaches onDestroy, which closes the database
		// helper.
		finish();
	}

	@Override
	protected Dialog onCreateDialog(int id_dialog)
	{
		Dialog dialog_make = null;

		switch(id_dialog)
		{
		case IDD_DIALOG_SORT:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(CountriesInfo_TXT.order_by);
			// The checked item starts at sort_order as it is when the dialog is built. A tap only
			// records the index in new_sort_order, so the list does not change until OK.
			builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_region_list(), sort_order, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {new_sort_order = item;}
			});

			builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					// Confirming the item already in effect skips both the preference write and
					// the reload.
					if (new_sort_order != sort_order)
					{
						sort_order = new_sort_order;

						CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
						// Saved before reloading so that the next onCreate reads the new order.
						dbta_app_preferences.insertSortRegion(sort_order);

						UpdateLayout();
					}
				}
			});

			builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					dialog.cancel();
					// The dialog is built anew on the next opening, with sort_order checked.
					new_sort_order = sort_order;
					removeDialog(IDD_DIALOG_SORT);
				}
			});

			// The back key cannot dismiss the dialog, so OK and Cancel are the only ways out, and
			// an abandoned choice always goes through Cancel's reset.
			builder.setCancelable(false);
			dialog_make = builder.create();
			break;
		}

		// For any id other than IDD_DIALOG_SORT this stays null.
		return dialog_make;
	}
		
	/**
	 * Each listener only forwards to its Init method, and oclBtn_exit serves both the exit and the
	 * general button.
	 */
	View.OnClickListener oclBtn_search = new View.OnClickListener() { public void onClick(View v) {InitSearchApp();}};
	View.OnClickListener oclBtn_sort = new View.OnClickListener() { public void onClick(View v) {InitSortApp();}};
	View.OnClickListener oclBtn_share = new View.OnClickListener() { public void onClick(View v) {InitSendApp();}};
	View.OnClickListener oclBtn_settings = new View.OnClickListener() { public void onClick(View v) {InitSettingsApp();}};		
	View.OnClickListener oclBtn_about = new View.OnClickListener() { public void onClick(View v) {InitAboutApp();}};
	View.OnClickListener oclBtn_exit = new View.OnClickListener() { public void onClick(View v) {InitExitApp();}};

}
