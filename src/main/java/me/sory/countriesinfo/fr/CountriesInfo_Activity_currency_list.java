/*
 * Shows a list of currencies read from the app database in one of four sort modes, with a toolbar
 * that opens search, settings, sharing, about and a sort dialog. onCreate opens the database,
 * reads the saved sort mode into sort_order and calls UpdateLayout, which picks one of four
 * loaders. Each loader queries CountriesInfo_DBTA_currency, refills the shared cells list,
 * attaches a new adapter and writes the row count into the header. The sort dialog stages a choice
 * in new_sort_order, and only OK copies it to sort_order, stores it in preferences and reloads.
 * The database helper opened in onCreate is closed in onDestroy.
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
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_CurrencyBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_currency_list extends Activity {		


	//dialogs
	private static final int IDD_DIALOG_SORT = 3;
	
	
	//view
	public LinearLayout ll_fon;
	
	//db	
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_currency dbta_currency;
	public ListView m_list_view;
	/**
	 * Rows shown by the list view; the same list object is handed to every adapter built in the
	 * loaders and is emptied and refilled on each reload.
	 */
	public ArrayList<CountriesInfo_cell_currency> cells = new ArrayList<CountriesInfo_cell_currency>();
	public CountriesInfo_gui_CurrencyBaseAdapter boxAdapter;
	
	/**
	 * Sort mode in effect: 0 is the group query descending, 1 the group query ascending, 2
	 * alphabetic ascending and 3 alphabetic descending; UpdateLayout sends any other value to mode
	 * 0's query.
	 */
	private int sort_order=0;
	/**
	 * Row picked in the open sort dialog; it differs from sort_order only between a row click and
	 * the press of OK or Cancel.
	 */
	private int new_sort_order=0;	
	
	public CountriesInfo_MainSettings app_settings;		
	
	/**
	 * Header text showing the list title and the number of rows loaded.
	 */
	public TextView tv_main_country_count_center;
	
	private ImageButton btn_general;
	private ImageButton btn_search;
	private ImageButton btn_sort;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;	
	
	//====================================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_page_list);
		
		
		ll_fon = (LinearLayout)findViewById(R.id.main_page_list_0_fon);
		
		//open db
		dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
		// Writable database opened once here; every currency query in the four loaders runs
		// through this handle.
		dbta_currency = new CountriesInfo_DBTA_currency(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		
		tv_main_country_count_center= (TextView)findViewById(R.id.main_page_list_0_tv_top);
		
		btn_general = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_general);  
		btn_search = (ImageButton) this.findViewById(R.id.main_page_list_0_search); 
		btn_sort = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_sort); 
		btn_share = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_share);
		btn_settings = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_settings);
		btn_about= (ImageButton) this.findViewById(R.id.main_page_list_0_btn_about);
		btn_exit= (ImageButton) this.findViewById(R.id.main_page_list_0_btn_exit);
		
		// The general button gets the exit listener, so it finishes the activity just like
		// btn_exit. The listener fields are set when the object is constructed, before onCreate
		// runs, so none is null here.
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
		
		// With no stored row the default mode 0 set at the field stays in force.
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortCurrency();
		if (cell_app_preferences!=null)
		{
			sort_order = cell_app_preferences.get_value_int();
		}
		// Both start equal, so pressing OK in the sort dialog without clicking a row changes
		// nothing.
		new_sort_order = sort_order;

		
					
		
		//correct font size
		CorrectFontSize();
		
		//update layout
		UpdateLayout();		
	}
	//====================================================================================
	public void CorrectFontSize() 
	{
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/TIMES.TTF");  
		tv_main_country_count_center.setTypeface(typeface);  		
	}	
	//====================================================================================
	public void UpdateLayout()
	{
				
		// Dispatch on the mode, e.g. sort_order 2 runs the alphabetic ascending loader, while an
		// unexpected 7 reaches the else branch and loads as mode 0.
		if (sort_order == 0)
		{
			UpdateLayoutSortCountCountryDescending();
		}
		else if (sort_order == 1)
		{
			UpdateLayoutSortCountCountryAscending();
		}
		else if (sort_order == 2)
		{
			UpdateLayoutSortAlphabetAscending();
		}
		else if (sort_order == 3)
		{
			UpdateLayoutSortAlphabetDescending();
		}
		else
		{
			UpdateLayoutSortCountCountryDescending();
		}
		
		// Only asks the runtime for a collection after a reload; the list is complete whether or
		// not one happens.
		System.gc();
	}	
	//==========================================================
	public void UpdateLayoutSortCountCountryDescending()
	{
		//select group
		CountriesInfo_cell_currency[] cell_currency;
		// The direction is passed as a string with a leading space, " desc" here, " asc" in the
		// ascending variant.
		cell_currency = dbta_currency.selectGroupFromMain(" desc");
		
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/TIMESBI.TTF");
		// The adapter is given sort_order as well, which is why a new adapter is built on every
		// reload rather than reusing the old one.
		boxAdapter = new CountriesInfo_gui_CurrencyBaseAdapter(this,dbOpenHelper, cells, app_settings, sort_order, typeface);
		// Old rows are dropped and the new ones added in query order, so list position i holds
		// cell_currency[i].
		cells.clear();
		for (int i=0; i < cell_currency.length; i++)
		{
			cells.add(cell_currency[i]);
		}			
		m_list_view.setAdapter(boxAdapter);			
		// Title followed by the count in parentheses, e.g. 12 rows give the title then " (12)";
		// the text goes through Html.fromHtml, so markup in the title is rendered.
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Currency_List+" ("+cell_currency.length+")"));		
	}		
	//==========================================================
	public void UpdateLayoutSortCountCountryAscending()
	{
		//select group
		CountriesInfo_cell_currency[] cell_currency;
		// Same steps as the descending loader, with the group query run in ascending order.
		cell_currency = dbta_currency.selectGroupFromMain(" asc");
		
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_CurrencyBaseAdapter(this,dbOpenHelper, cells, app_settings, sort_order, typeface);
		cells.clear();
		for (int i=0; i < cell_currency.length; i++)
		{
			cells.add(cell_currency[i]);
		}			
		m_list_view.setAdapter(boxAdapter);			
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Currency_List+" ("+cell_currency.length+")"));			
	}		
	//==========================================================
	public void UpdateLayoutSortAlphabetAscending()
	{
		//select alphabetic
		CountriesInfo_cell_currency[] cell_currency;
		// Same steps, but the rows come from the alphabetic query in ascending order.
		cell_currency = dbta_currency.select_alphabetic(" asc");

		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_CurrencyBaseAdapter(this,dbOpenHelper, cells, app_settings, sort_order, typeface);
		cells.clear();
		for (int i=0; i < cell_currency.length; i++)
		{
			cells.add(cell_currency[i]);
		}			
		m_list_view.setAdapter(boxAdapter);			
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Currency_List+" ("+cell_currency.length+")"));		
	}		
	//==========================================================		
	public void UpdateLayoutSortAlphabetDescending()
	{
		//select alphabetic
		CountriesInfo_cell_currency[] cell_currency;
		// Same steps, with the alphabetic query in descending order.
		cell_currency = dbta_currency.select_alphabetic(" desc");

		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_CurrencyBaseAdapter(this,dbOpenHelper, cells, app_settings, sort_order, typeface);
		cells.clear();
		for (int i=0; i < cell_currency.length; i++)
		{
			cells.add(cell_currency[i]);
		}			
		m_list_view.setAdapter(boxAdapter);			
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Currency_List+" ("+cell_currency.length+")"));		
	}
	//====================================================================================
	@Override
	public void onStart() 
	{
		super.onStart();

		
		
		// onStart runs each time the activity becomes visible, so the help-icon check below
		// repeats on every return.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		
		//background
		ll_fon.setBackgroundResource(R.drawable.white);

		
		
		// Three cases: no stored row inserts 0 and shows the new-style icon; a stored 0 shows the
		// new-style icon; any other value calls insertStarHelpMinus with 20 and shows the regular
		// icon.
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences!=null)
		{
			if (cell_app_preferences.get_value_int() == 0)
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
	}
	//====================================================================================
	@Override
	public void onResume() 
	{
		super.onResume();	
	}
	//====================================================================================
	@Override
	public void onPause() 
	{
		super.onPause();
		
		System.gc();
	}
	//====================================================================================
	@Override
	public void onStop() 
	{
		super.onStop();
		
		System.gc();
	}
	//====================================================================================
	@Override
	public void onRestart() 
	{
		super.onRestart();
	}
	//====================================================================================
	@Override
	public void onDestroy() 
	{	
		super.onDestroy();	
		// The helper opened in onCreate is closed here, once the activity is being destroyed.
		dbOpenHelper.close();
		dbOpenHelper=null;		
		
		
		System.gc();
	}
	
	
	//==========================================================
	public void InitSearchApp() 
	{
		// Built with the argument 6; its bundle_list() result travels to the find activity under
		// the key "protocol_list_id".
		CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(6);
		
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_find.class);
		intent.putExtra("protocol_list_id", bundle_list.bundle_list());
		startActivity(intent);	  		
	}	
	//==========================================================
	public void InitSettingsApp()
	{
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);	   			
	}
	//==========================================================
	public void InitSendApp() 
	{
		// Plain-text share of a fixed subject and body; createChooser makes the system ask which
		// app receives it each time.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain"); 
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));	  		
	}
	//==========================================================
	public void InitAboutApp() 
	{
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);	  
	}	
	//==========================================================
	public void InitSortApp() 
	{
		// showDialog calls onCreateDialog only on the first request for this id or after
		// removeDialog has discarded it; otherwise the existing dialog is shown again.
		showDialog(IDD_DIALOG_SORT);  		
	}		
	//==========================================================
	public void InitExitApp() 
	{
		// Ends only this activity; onDestroy then closes the database helper.
		finish();		
	}	
	
	
	
	//==========================================================
	View.OnClickListener oclBtn_search = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InitSearchApp();
		}
	};
	//==========================================================
	View.OnClickListener oclBtn_sort = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InitSortApp();
		}
	};	
	//==========================================================
	View.OnClickListener oclBtn_share = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InitSendApp();
		}
	};	
	//==========================================================
	View.OnClickListener oclBtn_settings = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InitSettingsApp();
		}
	};			
	//==========================================================
	View.OnClickListener oclBtn_about = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InitAboutApp();
		}
	};	
	//==========================================================
	View.OnClickListener oclBtn_exit = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InitExitApp();
		}
	};		
	
	
	//*******************************************************************************	
	@Override
	protected Dialog onCreateDialog(int id_dialog) 
	{
		// Any id other than the sort dialog's returns null.
		Dialog dialog = null;	  	  
	   
		switch (id_dialog) 
	    {
	    	case IDD_DIALOG_SORT:
	    	{
	    		// showDialog() builds this once and reuses it until Cancel removes it, so the checked
	    		// row is the sort_order in effect.
	    		AlertDialog.Builder builder=new AlertDialog.Builder(this);
	    		builder.setTitle(CountriesInfo_TXT.order_by);
	    		builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_currency_list(), sort_order,new DialogInterface.OnClickListener() 
	    		{
	    			public void onClick(DialogInterface dialog, int item) 
	    			{
	    				// Only records the clicked row; nothing is stored or reloaded until OK.
	    				new_sort_order = item;	
	    			}
	    		});
	    		builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() 
	    		{
	    			public void onClick(DialogInterface dialog, int id) 
	    			{
	    				// OK on the row already in effect does nothing. Example: sort_order 1,
	    				// user taps row 3, OK: sort_order becomes 3, is stored, and UpdateLayout
	    				// runs the alphabetic descending loader.
	    				if (new_sort_order!=sort_order)
	    				{
			    			sort_order = new_sort_order;
			    			
			    			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			    			// Stored before the reload, so the next onCreate reads back the same
			    			// mode.
			    			dbta_app_preferences.insertSortCurrency(sort_order);
			    			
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
	    		// Back and outside taps cannot close it, so the only ways out are OK and Cancel,
	    		// and both leave new_sort_order equal to sort_order.
	    		builder.setCancelable(false);
	    		dialog = builder.create();
	    		break;
	    	}	
	    }	
	    return dialog;
	}		//*******************************************************************************	

}
