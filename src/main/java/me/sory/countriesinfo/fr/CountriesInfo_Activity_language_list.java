/*
 * Shows the language list in a ListView, with a header that counts the entries, in one of four
 * sort orders. The sort index is stored in app preferences and read in onCreate. UpdateLayout
 * picks a query from sort_order, refills the shared cells list and attaches a fresh adapter. The
 * sort dialog changes sort_order, saves it and calls UpdateLayout again. Toolbar buttons open
 * search, settings, sharing and about screens or finish the activity; onStart sets the about icon
 * from a stored counter, and onDestroy closes the database helper opened in onCreate.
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
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_LanguageBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_language_list extends Activity {
	
	public static final int ID_DIALOG_IMAGE=1;
	public static final int ID_DIALOG_HELP=2;
	/**
	 * The only id that onCreateDialog handles; for any other id it returns null.
	 */
	private static final int IDD_DIALOG_SORT=3;
	
	public LinearLayout ll_fon;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_language dbta_language;
	public CountriesInfo_MainSettings app_settings;
	public TextView tv_main_country_count_center;
	private ImageButton btn_general,btn_search,
	btn_sort,btn_share,btn_settings,btn_about,
	btn_exit;
	public ListView m_list_view;
	public CountriesInfo_gui_LanguageBaseAdapter boxAdapter;
	/**
	 * The same list object is handed to every adapter built in the UpdateLayout methods, so it is
	 * cleared and refilled in place rather than replaced.
	 */
	public ArrayList<CountriesInfo_cell_language> cells=new ArrayList<CountriesInfo_cell_language>();
	/**
	 * sort_order is the applied index, where 0 to 3 select a query and any other value acts like
	 * 0; new_sort_order holds the pick made in the open dialog until OK is pressed.
	 */
	private int sort_order=0,new_sort_order=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page_list);
		
		ll_fon=(LinearLayout)findViewById(R.id.main_page_list_0_fon);

		dbOpenHelper=new CountriesInfo_DBOpenHelper(getApplicationContext());
		// Opens the writable database once; the helper lives as long as the activity and is closed
		// in onDestroy.
		dbta_language=new CountriesInfo_DBTA_language(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		
		tv_main_country_count_center=(TextView)findViewById(R.id.main_page_list_0_tv_top);
		
		btn_general=(ImageButton)findViewById(R.id.main_page_list_0_btn_general);
		
		btn_search=(ImageButton)findViewById(R.id.main_page_list_0_search);
		btn_sort=(ImageButton)findViewById(R.id.main_page_list_0_btn_sort);
		btn_share=(ImageButton)findViewById(R.id.main_page_list_0_btn_share);
		btn_settings=(ImageButton)findViewById(R.id.main_page_list_0_btn_settings);
		btn_about=(ImageButton)findViewById(R.id.main_page_list_0_btn_about);
		btn_exit=(ImageButton)findViewById(R.id.main_page_list_0_btn_exit);
		
		// btn_general shares the exit listener, so it also finishes the activity.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_search.setOnClickListener(oclBtn_search);
		btn_sort.setOnClickListener(oclBtn_sort);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		
		m_list_view=(ListView)findViewById(R.id.main_page_list_0_layout_center_vertical);
		
		app_settings=new CountriesInfo_MainSettings();
		
		CountriesInfo_DBTA_app_preferences dbta_app_preferences=new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// When no sort preference is stored, sort_order keeps its default of 0.
		CountriesInfo_cell_app_preferences cell_app_preferences=dbta_app_preferences.selectSortLanguage();
		if(cell_app_preferences!=null)
			sort_order=cell_app_preferences.get_value_int();
		
		// Runs after sort_order is loaded, because UpdateLayout builds the list from it.
		CorrectFontSize();
		UpdateLayout();
	}
	
	View.OnClickListener oclBtn_search=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			InitSearchApp();
		}
	};
	View.OnClickListener oclBtn_sort=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			InitSortApp();
		}
	};
	View.OnClickListener oclBtn_share=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			InitSendApp();
		}
	};
	View.OnClickListener oclBtn_settings=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			InitSettingsApp();
		}
	};
	View.OnClickListener oclBtn_about=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			InitAboutApp();
		}
	};
	View.OnClickListener oclBtn_exit=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			InitExitApp();
		}
	};
	
	@Override
	protected Dialog onCreateDialog(int id_dialog) {
	    AlertDialog dialog=null;
	    switch (id_dialog) {
	    	case IDD_DIALOG_SORT:
	    		// start from the current order so that OK without a new choice keeps it
	    		new_sort_order=sort_order;
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle(CountriesInfo_TXT.order_by);
		        // The item at index sort_order starts checked; tapping an item only records the
		        // choice, and nothing is applied until OK.
		        builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_language_list(), sort_order, 
		        	new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int item) {
		        		new_sort_order=item;
		        	}
		        });
		        builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	// Example: sort_order is 2, the user taps index 0 and presses OK, so
		            	// sort_order becomes 0, is saved, and the list reloads through
		            	// selectGroupFromMain with " desc". Confirming the current index changes
		            	// nothing.
		            	if(new_sort_order!=sort_order){
		            		sort_order=new_sort_order;
		            		CountriesInfo_DBTA_app_preferences dbta_app_preferences
		            			=new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		        			dbta_app_preferences.insertSortLanguage(sort_order);
		        			
		            		UpdateLayout();
		            	}
		            }
		        });
		        builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		                 dialog.cancel();
		                 // The dialog is built anew on the next opening, with sort_order checked.
		                 removeDialog(IDD_DIALOG_SORT);
		            }
		        });
		        // The back key cannot dismiss the dialog, so it closes only through OK or Cancel.
		        builder.setCancelable(false);
		        dialog = builder.create();
		        break;
	    }
	    return dialog;
	}
	
    public void CorrectFontSize(){
		Typeface font_header = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF"); 
		tv_main_country_count_center.setTypeface(font_header);
    }
	
	/**
	 * Maps sort_order to a query: 0 and any unknown value use selectGroupFromMain with " desc", 1
	 * uses it with " asc", 2 uses select_alphabetic with " asc", and 3 uses select_alphabetic with
	 * " desc".
	 */
	public void UpdateLayout(){
		if(sort_order==0)
			UpdateLayoutSortCountCountryDescending();
		else if(sort_order==1)
			UpdateLayoutSortCountCountryAscending();
		else if(sort_order==2)
			UpdateLayoutSortAlphabetAscending();
		else if(sort_order==3)
			UpdateLayoutSortAlphabetDescending();
		else UpdateLayoutSortCountCountryDescending();
		
		System.gc();
	}
	
	public void UpdateLayoutSortCountCountryDescending(){
		// Returns the rows for this order as an array; its length also feeds the header count.
		CountriesInfo_cell_language cell_language[]=dbta_language.selectGroupFromMain(" desc");

		Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
		// The adapter is given the cells list itself and is built before the refill; it still
		// shows the new rows because the ListView gets it only after the loop.
		boxAdapter=new CountriesInfo_gui_LanguageBaseAdapter(this,dbOpenHelper,cells,app_settings,sort_order,typeface);
		cells.clear();
		for(int i=0;i<cell_language.length;i++){
			cells.add(cell_language[i]);
		}
		// Each call installs a new adapter, replacing the previous one.
		m_list_view.setAdapter(boxAdapter);
		
		// Example: 42 rows give the header Language_List followed by " (42)", parsed as HTML so
		// that any markup in the label is rendered.
		tv_main_country_count_center.setText(Html.fromHtml(
				CountriesInfo_TXT.Language_List+" ("+cell_language.length+")"));
	}
	
	public void UpdateLayoutSortCountCountryAscending(){
		CountriesInfo_cell_language cell_language[]=dbta_language.selectGroupFromMain(" asc");
		
		Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
		boxAdapter=new CountriesInfo_gui_LanguageBaseAdapter(this,dbOpenHelper,cells,app_settings,sort_order,typeface);
		cells.clear();
		for(int i=0;i<cell_language.length;i++){
			cells.add(cell_language[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		
		tv_main_country_count_center.setText(Html.fromHtml(
				CountriesInfo_TXT.Language_List+" ("+cell_language.length+")"));
	}
	
	public void UpdateLayoutSortAlphabetAscending(){
		// Both alphabetic variants open their own table accessor on the same database instead of
		// using dbta_language.
		CountriesInfo_DBTA_language dbta=new CountriesInfo_DBTA_language(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_language cell_language[]=dbta.select_alphabetic(" asc");

		Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
		boxAdapter=new CountriesInfo_gui_LanguageBaseAdapter(this,dbOpenHelper,cells,app_settings,sort_order,typeface);
		cells.clear();
		for(int i=0;i<cell_language.length;i++){
			cells.add(cell_language[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		
		tv_main_country_count_center.setText(Html.fromHtml(
				CountriesInfo_TXT.Language_List+" ("+cell_language.length+")"));
	}
	
	public void UpdateLayoutSortAlphabetDescending(){
		CountriesInfo_DBTA_language dbta=new CountriesInfo_DBTA_language(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_language cell_language[]=dbta.select_alphabetic(" desc");
		
		Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
		boxAdapter=new CountriesInfo_gui_LanguageBaseAdapter(this,dbOpenHelper,cells,app_settings,sort_order,typeface);
		cells.clear();
		for(int i=0;i<cell_language.length;i++){
			cells.add(cell_language[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		
		tv_main_country_count_center.setText(Html.fromHtml(
				CountriesInfo_TXT.Language_List+" ("+cell_language.length+")"));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		CountriesInfo_DBTA_app_preferences dbta_app_preferences=new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		
		ll_fon.setBackgroundResource(R.drawable.white);
		
		// The stored star-help value picks the about icon. A value of 0 shows the new-style icon;
		// any other value calls insertStarHelpMinus(20) and shows the plain icon. With no stored
		// row, 0 is inserted and the new-style icon is shown. This runs on every onStart, so each
		// return to the screen repeats it.
		CountriesInfo_cell_app_preferences cell_app_preferences=dbta_app_preferences.selectStarHelp();
		if(cell_app_preferences!=null){
			if(cell_app_preferences.get_value_int()==0)
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			else{
				dbta_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}
		else{
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override 
	public void onPause() {
		super.onPause(); 
		System.gc();
	}
	
	@Override
	public void onStop(){
		super.onStop();
		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate; dbOpenHelper is null afterwards, so nothing may
		// use it after onDestroy.
		dbOpenHelper.close();
		dbOpenHelper=null;
		
		System.gc();
	}
	
	@Override
	public void onRestart(){
		super.onRestart();
	}
	
	public void InitSearchApp(){
		// Builds the extra passed to the find screen under the key "protocol_list_id".
		CountriesInfo_Find_BundleList bundle_list=new CountriesInfo_Find_BundleList(5);
		Intent intent=new Intent();
		intent.setClass(this, CountriesInfo_Activity_find.class);
		intent.putExtra("protocol_list_id", bundle_list.bundle_list());
		startActivity(intent);
	}
	
	public void InitSettingsApp(){
		Intent intent=new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}
	
	public void InitSendApp(){
		// Opens a plain-text share with a subject and body from CountriesInfo_TXT, shown through a
		// chooser titled send_name.
		Intent sharingIntent=new Intent(android.content.Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
	    startActivity(Intent.createChooser(sharingIntent,CountriesInfo_TXT.send_name));
	}
	
	public void InitAboutApp(){
		Intent intent=new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}
	
	public void InitSortApp(){
		// Goes through onCreateDialog with the sort id; after Cancel the dialog is rebuilt,
		// otherwise the built one is shown again.
		showDialog(IDD_DIALOG_SORT);
	}
	
	public void InitExitApp(){
		this.finish();
	}
}
