/*
 * Shows the oceans stored in the local database as a list, in one of ten sort orders that the user
 * picks in a dialog and that is saved in the app preferences table. onCreate opens the database
 * and wires the toolbar buttons. It then reads the saved order into sort_order and calls
 * UpdateLayout, which runs the matching query and rebuilds the adapter over the shared cells list.
 * The sort dialog keeps the user's choice in new_sort_order and commits it to sort_order, the
 * preferences and the list only on OK. onStart picks the about icon from a stored help value, and
 * onDestroy closes the database helper.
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
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_OceanBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_Log;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * Activity for the ocean list screen; its views, database helper and sort state are all fields,
 * and onCreate sets them up before any listener can fire.
 */
public class CountriesInfo_Activity_ocean_list extends Activity {
	
	/**
	 * Id passed to showDialog and matched in onCreateDialog; removeDialog uses it too, so the sort
	 * dialog is built again after Cancel.
	 */
	private static final int IDD_DIALOG_SORT = 3;
	/**
	 * List handed to every adapter built here; each refresh clears it and refills it with the rows
	 * of the current query.
	 */
	public ArrayList<CountriesInfo_cell_ocean> cells = new ArrayList<CountriesInfo_cell_ocean>();
	public CountriesInfo_gui_OceanBaseAdapter boxAdapter;
	public ListView m_list_view;
	public LinearLayout ll_fon;
	public TextView tv_main_country_count_center;
	private ImageButton btn_general;
	private ImageButton btn_search;
	private ImageButton btn_sort;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	/**
	 * Active sort order, 0 to 9 as dispatched in UpdateLayout; any other value is shown in
	 * ascending name order.
	 */
	private int sort_order = 0;
	/**
	 * Choice made in the sort dialog; it differs from sort_order only while the dialog is open and
	 * the user has tapped another item.
	 */
	private int new_sort_order = 0;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_MainSettings app_settings;
	public CountriesInfo_DBTA_ocean dbta_ocean;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.main_page_list);
          ll_fon = (LinearLayout) findViewById(R.id.main_page_list_0_fon);
      	  // local database
      	  dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
      	  // action with local DB
      	  dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
          tv_main_country_count_center 	= (TextView) findViewById(R.id.main_page_list_0_tv_top);
          btn_general 					= (ImageButton) findViewById(R.id.main_page_list_0_btn_general);
          btn_search 					= (ImageButton) findViewById(R.id.main_page_list_0_search);
          btn_sort 						= (ImageButton) findViewById(R.id.main_page_list_0_btn_sort);
          btn_share 					= (ImageButton) findViewById(R.id.main_page_list_0_btn_share);
          btn_settings 					= (ImageButton) findViewById(R.id.main_page_list_0_btn_settings);
          btn_about 					= (ImageButton) findViewById(R.id.main_page_list_0_btn_about);
          btn_exit 						= (ImageButton) findViewById(R.id.main_page_list_0_btn_exit);
          // The general button shares the exit listener, so tapping either one finishes the
          // activity.
          btn_general.setOnClickListener(oclBtn_exit);
          btn_search.setOnClickListener(oclBtn_search);
          btn_sort.setOnClickListener(oclBtn_sort);
          btn_share.setOnClickListener(oclBtn_share);
          btn_settings.setOnClickListener(oclBtn_settings);
          btn_about.setOnClickListener(oclBtn_about);
          btn_exit.setOnClickListener(oclBtn_exit);
          // list of items in the main layout
          m_list_view = (ListView) findViewById(R.id.main_page_list_0_layout_center_vertical);
          // application settings
      	  app_settings = new CountriesInfo_MainSettings();
      	  // local database DB1 - action with local DB
      	  CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
      	  // read the saved sort order
    	  CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortOcean();
    	  // With no saved row, sort_order keeps its initial 0, which UpdateLayout maps to
    	  // ascending name order.
    	  if(cell_app_preferences != null){
    		  // get the sort
    		  sort_order = cell_app_preferences.get_value_int();
    	  }
    	  // The choice starts equal to the saved order, so pressing OK without tapping an item
    	  // sees no change and skips the refresh.
    	  new_sort_order = sort_order;
          // set the font
          CorrectFontSize();
          // Must run after dbta_ocean, m_list_view, tv_main_country_count_center and app_settings
          // are set above, since every sort method uses all four.
          UpdateLayout();
    }
    /* set the font */
	public void CorrectFontSize() {
        // set the font
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");   
        // Only the header gets this regular font; the list rows get the bold italic font that each
        // sort method passes to the adapter.
        tv_main_country_count_center.setTypeface(font);
		// free memory
		System.gc();
	}   
	/**
	 * Maps sort_order to one query. For names, ascending is 0 and descending is 1, while for area,
	 * volume, average depth and max depth the descending order takes the even code and ascending
	 * the odd one. The index tapped in the dialog becomes sort_order unchanged, so tapping index 4
	 * selects volume descending here.
	 */
	public void UpdateLayout(){
		if(sort_order == 0){
	          // AlphabetAscending
			  UpdateLayoutSortAlphabetAscending();
		}else if(sort_order == 1){
	          // AlphabetDescending
			  UpdateLayoutSortAlphabetDescending();
		}else if(sort_order == 2){
	          // AreaDescending
			  UpdateLayoutSortAreaDescending();
		}else if(sort_order == 3){
	          // AreaAscending
			  UpdateLayoutSortAreaAscending();
		}else if(sort_order == 4){
	          // VolumeDescending
			  UpdateLayoutSortVolumeDescending();
		}else if(sort_order == 5){
	          // VolumeAscending
			  UpdateLayoutSortVolumeAscending();
		}else if(sort_order == 6){
	          // AverageDepthDescending
			  UpdateLayoutSortAverageDepthDescending();
		}else if(sort_order == 7){
	          // AverageDepthAscending
			  UpdateLayoutSortAverageDepthAscending();
		}else if(sort_order == 8){
	          // MaxDepthDescending
			  UpdateLayoutSortMaxDepthDescending();
		}else if(sort_order == 9){
	          // MaxDepthAscending
			  UpdateLayoutSortMaxDepthAscending();
		}else{
	          // AlphabetAscending
			  UpdateLayoutSortAlphabetAscending();
		}
		// free memory
		System.gc();
	}
	/* alphabet ascending */
	public void UpdateLayoutSortAlphabetAscending() {
		// The direction goes to the ocean table helper as a text suffix with a leading space, "
		// asc" or " desc".
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_alphabetic(" asc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");   
        // The adapter gets the current sort_order and the bold italic font along with the shared
        // cells list, which is refilled after the adapter is built but before it is attached
        // below.
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        // Clearing first stops rows from an earlier sort from staying in the list; every sort
        // method below repeats these steps and differs only in its query and direction.
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        // Attaching the new adapter makes the list view draw the refilled cells from the top. The
        // header then shows the title followed by the row count in brackets, so 5 rows give "(5)"
        // after the title, rendered through Html.fromHtml.
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	/* alphabet descending */
	public void UpdateLayoutSortAlphabetDescending() {
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_alphabetic(" desc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	/* area ascending */
	public void UpdateLayoutSortAreaAscending() {
		// Reached for sort_order 3; the area descending method below serves 2.
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_area(" asc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	/* area descending */
	public void UpdateLayoutSortAreaDescending() {
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_area(" desc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");   
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	/* volume ascending */
	public void UpdateLayoutSortVolumeAscending() {
		// Reached for sort_order 5, with the volume query in ascending direction; the method below
		// serves 4.
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_volume(" asc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");   
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));

	}
	/* volume descending */
	public void UpdateLayoutSortVolumeDescending() {
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_volume(" desc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");   
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	/**
	 * Reached for sort_order 7, with the average depth query in ascending direction.
	 */
	public void UpdateLayoutSortAverageDepthAscending() {
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_average_depth(" asc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
     	// init Adapter
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, this.app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	public void UpdateLayoutSortAverageDepthDescending() {
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_average_depth(" desc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");   
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	/**
	 * Reached for sort_order 9, the highest code UpdateLayout dispatches; the method below serves
	 * 8.
	 */
	public void UpdateLayoutSortMaxDepthAscending() {
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_max_depth(" asc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");   
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	/* max depth descending */
	public void UpdateLayoutSortMaxDepthDescending() {
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_max_depth(" desc");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");   
        boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, this.dbOpenHelper, cells, app_settings, sort_order, font);
        cells.clear();
        for( int i=0; i < cell_ocean.length; i++){
        	cells.add(cell_ocean[i]);
        }
        m_list_view.setAdapter(boxAdapter);
        // information
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " (" + cell_ocean.length + ")"));
	}
	
	@Override
	public void onStart() {
	  // onStart runs each time the screen becomes visible again, so the background and the about
	  // icon are set anew every time.
	  super.onStart();
      // local database DB1 - action with local DB
	  CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
	  // set background
	  ll_fon.setBackgroundResource(R.drawable.white);		  
	  // choose the icon of the about button from the star help value
	  CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
	  // Three cases for the stored help value: with no row it inserts 0 and shows the new-style
	  // about icon, a value of 0 shows the same icon, and any other value calls
	  // insertStarHelpMinus(20) and shows the plain icon.
	  if(cell_app_preferences != null){
		  if(cell_app_preferences.get_value_int() == 0){
			  btn_about.setImageResource(R.drawable.ic_menu_about_new);
		  }else{
			  // This write runs on every onStart for as long as the stored value is not 0.
			  dbta_app_preferences.insertStarHelpMinus(20);
			  btn_about.setImageResource(R.drawable.ic_menu_about);
		  }
	  }else{
		  dbta_app_preferences.insertStarHelp(0);
		  btn_about.setImageResource(R.drawable.ic_menu_about_new);
	  }
	}

	@Override
	public void onResume() {
		super.onResume();

		// free memory
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// free memory
		System.gc();
	}

	@Override
	public void onStop() {
		super.onStop();
		
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Logs under the class name before the database is released.
		CountriesInfo_Log.d(this.getClass().getName(), "onDestroy()");
		// dispose DB
		dbOpenHelper.close();
		// From here the helper is null, so no database call in this activity may run after
		// onDestroy.
		dbOpenHelper = null;
		// free memory
		System.gc();
	}
	// Listener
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
	
	public void InitSearchApp() {
		// create list and set a value
		CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(3);
		// Preparing to call the activity find
		Intent intent = new Intent();
		// The find activity gets the list built from CountriesInfo_Find_BundleList(3) under the
		// extra key "protocol_list_id".
		intent.setClass(this, CountriesInfo_Activity_find.class);
		// values transmitted
		intent.putExtra("protocol_list_id", bundle_list.bundle_list());
		// call of the activity find
		startActivity(intent);
	}
	
	public void InitSettingsApp() {
		// Preparing to call the activity settings
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		// call the activity settings
		startActivity(intent);
	}
	
	public void InitSendApp() {
		// intent
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		// Shares plain text with a subject and body taken from CountriesInfo_TXT; createChooser
		// lets the user pick the receiving app each time.
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		// show the chooser of sharing applications
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}
	
	public void InitAboutApp() {
		// Preparing to call the activity about
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		// call the activity about
		startActivity(intent);
	}
	
	public void InitSortApp() {
		// Uses the managed dialog API: the first call runs onCreateDialog, and later calls reuse
		// the cached dialog until removeDialog drops it.
		showDialog(IDD_DIALOG_SORT);
	}
	
	public void InitExitApp() {
		// Finishes only this activity; any screens below it in the back stack stay.
		finish();
	}
	
	/**
	 * Only IDD_DIALOG_SORT builds a dialog; any other id returns null.
	 */
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    AlertDialog.Builder builder;
	    switch (id) {
	    case IDD_DIALOG_SORT:
	      // dialog
	      builder = new AlertDialog.Builder(this);
	      builder.setTitle(CountriesInfo_TXT.order_by);
	      // When the dialog is built, sort_order is the checked item. After OK the cached dialog
	      // is kept, and its checked item is the one last tapped, which by then equals sort_order.
	      builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_ocean_list(), sort_order, 
	        new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int item) {
	        	  // new_sort_order changes only when an item is tapped; OK keeps it, Cancel sets it
	        	  // back to sort_order.
	        	  new_sort_order = item;
	          }
	      });
	      builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
	      	public void onClick(DialogInterface dialog, int id) {
	      		// Example: with sort_order 0, tapping item 4 and pressing OK stores 4, saves it
	      		// through insertSortOcean and calls UpdateLayout, which runs the volume descending
	      		// query; OK with no tap changes nothing.
	      		if(new_sort_order != sort_order) {
	      		  // set sort
	      		  sort_order = new_sort_order;
	      		  // local database DB1 - action with local DB
	      		  CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
	      		  // insert the sort
	      		  dbta_app_preferences.insertSortOcean(sort_order);
	      		  // update the main layout
	      		  UpdateLayout();
	      		}
	      	}
	      });
	      builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
	    		// With sort_order 0, tapping item 4 and then Cancel leaves the list and the saved
	    		// order unchanged.
	    		dialog.cancel();
	    		// The dialog is built anew on the next opening, with sort_order checked.
	    		new_sort_order = sort_order;
	    		removeDialog(IDD_DIALOG_SORT);
	    	}
	      });
		  // Because the dialog cannot be cancelled, the back key does not close it; only OK or
		  // Cancel end it, so new_sort_order is always either committed or reset.
		  builder.setCancelable(false);
	      dialog = builder.create();
	      break;
	    default:
	      dialog = null;
	    }
	    return dialog;
	}
}
