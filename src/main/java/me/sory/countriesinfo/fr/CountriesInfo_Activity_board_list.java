/*
 * Shows a list of board rows read from the local database, in one of four sort orders (count
 * descending or ascending, alphabetical ascending or descending), and keeps the chosen order in
 * the app-preferences table. onCreate opens one database helper that every later query reuses,
 * reads the stored order and calls UpdateLayout. UpdateLayout passes control to one loader per
 * order, and each loader refills the shared cells list, attaches a new adapter and writes the row
 * count into the header. Toolbar buttons open search, settings, about or a share chooser, or
 * finish the activity. The sort dialog saves a new order and reloads the list only when the choice
 * changed. onDestroy closes the helper.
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
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_BoardBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_board_list extends Activity {
	public LinearLayout ll_fon;
	private ImageButton btn_search,btn_sort,btn_share,btn_settings,btn_about,btn_exit,btn_general;
	/**
	 * Dialog id that InitSortApp passes to showDialog, that onCreateDialog matches and that the
	 * Cancel handler passes to removeDialog.
	 */
	private static final int IDD_DIALOG_SORT = 3;
	public ListView m_list_view;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_board dbta_board;
	public TextView tv_main_country_count_center;
	/**
	 * A single list object kept for the activity's lifetime: every loader hands it to the new
	 * adapter and then clears and refills it.
	 */
	public ArrayList<CountriesInfo_cell_board> cells = new ArrayList<CountriesInfo_cell_board>();
	public CountriesInfo_gui_BoardBaseAdapter boxAdapter;
	public CountriesInfo_MainSettings app_settings;
	/**
	 * Sort order index from 0 to 3, matching the items of the sort dialog and the branches of
	 * UpdateLayout; any other value is shown like 0.
	 */
	private int sort_order = 0;
	/**
	 * The last item tapped in the sort dialog. It starts at the stored order and Cancel resets it,
	 * so pressing OK without tapping keeps sort_order.
	 */
	private int new_sort_order = 0;
	public void onCreate(Bundle savedInstanceState) {
	  //1. Общие функции
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page_list);
		ll_fon=(LinearLayout)findViewById(R.id.main_page_list_0_fon);
		// The helper stays open until onDestroy, and every loader, onStart and the sort dialog get
		// their database from it.
		dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
		dbta_board= new CountriesInfo_DBTA_board(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		tv_main_country_count_center=(TextView)findViewById(R.id.main_page_list_0_tv_top);
//определяем кнопки
		btn_general = (ImageButton) findViewById(R.id.main_page_list_0_btn_general);
		btn_search = (ImageButton) findViewById(R.id.main_page_list_0_search);
		btn_sort = (ImageButton) findViewById(R.id.main_page_list_0_btn_sort);
		btn_share = (ImageButton) findViewById(R.id.main_page_list_0_btn_share);
		btn_settings = (ImageButton) findViewById(R.id.main_page_list_0_btn_settings);
		btn_about = (ImageButton) findViewById(R.id.main_page_list_0_btn_about);
		btn_exit = (ImageButton) findViewById(R.id.main_page_list_0_btn_exit);
//стандартные event	
       btn_general.setOnClickListener(oclBtn_exit);
		btn_search.setOnClickListener(oclBtn_search);
		btn_sort.setOnClickListener(oclBtn_sort);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		// btn_general, registered above, uses this same listener, so both buttons finish the
		// activity.
		btn_exit.setOnClickListener(oclBtn_exit);
		m_list_view = (ListView) findViewById(R.id.main_page_list_0_layout_center_vertical);
//настройки приложения
		app_settings = new CountriesInfo_MainSettings();
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// With no stored preference, sort_order keeps its initial 0, so a first launch sorts by
		// count, descending.
		CountriesInfo_cell_app_preferences cell_app_preferences=dbta_app_preferences.selectSortBoard();
		if(cell_app_preferences!=null){
			sort_order=cell_app_preferences.get_value_int();
		}
		new_sort_order = sort_order;
		//6. отображаем данные
		CorrectFontSize();
		UpdateLayout();
	  }
//задаём шрифт заголовка
	public void CorrectFontSize() {
		Typeface tv_top_font = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
		tv_main_country_count_center.setTypeface(tv_top_font);
		System.gc();
	}
//обновляем окно
	public void UpdateLayout(){
		// Example: a stored 2 selects alphabetical ascending; a stored 7 or -1 falls through to
		// the last branch and loads the same count-descending list as 0.
		if(sort_order==0){
			UpdateLayoutSortCountCountryDescending();
		}else if(sort_order==1){
			UpdateLayoutSortCountCountryAscending();
		}else if(sort_order==2){
			UpdateLayoutSortAlphabetAscending();
		}else if(sort_order==3){
			UpdateLayoutSortAlphabetDescending();
		}else{
			UpdateLayoutSortCountCountryDescending();
		}
		System.gc();
	}
	public void UpdateLayoutSortCountCountryDescending() {
		CountriesInfo_DBTA_main dbta_main= new CountriesInfo_DBTA_main(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		// The two count orders run the same query and differ only in this argument: " desc" here,
		// " asc" in the ascending loader.
		CountriesInfo_cell_board[] cell_board = dbta_main.selectBoardGroupFromMain_count(" desc");
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		// The adapter is built with the cells list before that list is cleared and refilled below;
		// it is attached to the ListView only after the list holds the new rows.
		boxAdapter = new CountriesInfo_gui_BoardBaseAdapter(this, dbOpenHelper, cells,app_settings,sort_order,typeface);
		cells.clear();
		for (int i = 0; i < cell_board.length; i++) {
			cells.add(cell_board[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		// The header shows the board-list title followed by the row count in parentheses, for
		// example "(12)" for twelve rows, passed through Html.fromHtml.
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Board_List+" ("+cell_board.length+")"));
	}
	public void UpdateLayoutSortCountCountryAscending() {
		CountriesInfo_DBTA_main dbta_main= new CountriesInfo_DBTA_main(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_board[] cell_board = dbta_main.selectBoardGroupFromMain_count(" asc");
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_BoardBaseAdapter(this, dbOpenHelper, cells,app_settings,sort_order,typeface);
		cells.clear();
		for (int i = 0; i < cell_board.length; i++) {
			cells.add(cell_board[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Board_List+" ("+cell_board.length+")"));
	}
	public void UpdateLayoutSortAlphabetAscending() {
		// The alphabetical loaders query through a local board adapter and not the main table;
		// apart from that, they follow the same steps as the count loaders.
		CountriesInfo_DBTA_board dbta_board= new CountriesInfo_DBTA_board(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_board[] cell_board = dbta_board.select_alphabet_asc();
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_BoardBaseAdapter(this, dbOpenHelper, cells,app_settings,sort_order,typeface);
		cells.clear();
		for (int i = 0; i < cell_board.length; i++) {
			cells.add(cell_board[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Board_List+" ("+cell_board.length+")"));
	}
	public void UpdateLayoutSortAlphabetDescending() {
		CountriesInfo_DBTA_board dbta_board= new CountriesInfo_DBTA_board(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_board[] cell_board = dbta_board.select_alphabet_desc();
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_BoardBaseAdapter(this, dbOpenHelper, cells,app_settings,sort_order,typeface);
		cells.clear();
		for (int i = 0; i < cell_board.length; i++) {
			cells.add(cell_board[i]);
		}
		m_list_view.setAdapter(boxAdapter);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Board_List+" ("+cell_board.length+")"));
	}
//стандартные event
	public void onStart() {
		super.onStart();
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// Runs on every return to the foreground, so the help icon below is reevaluated each time
		// the activity becomes visible.
		ll_fon.setBackgroundResource(R.drawable.white);
		CountriesInfo_cell_app_preferences cell_app_preferences=dbta_app_preferences.selectStarHelp();
		if(cell_app_preferences!=null){
			// A stored value of 0 shows the "new" about icon. Any other value calls
			// insertStarHelpMinus with 20 and shows the plain icon.
			if(cell_app_preferences.get_value_int()==0){
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			}else{
				dbta_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}else{
			// With no stored value, 0 is written, so the next onStart takes the value-0 branch and
			// shows the "new" icon again.
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
	}
    public void onResume() {
       super.onResume();
    }
    public void onPause() {
 	   super.onPause();
 	   System.gc();
    }
    public void onStop() {
 	   super.onStop();
 	   System.gc();
    }
    public void onRestart() {
       super.onRestart();
    }
    public void onDestroy() {
       super.onDestroy();
       // Closes the helper opened in onCreate. The field is then null, so no database access may
       // happen after this point.
       dbOpenHelper.close();
       dbOpenHelper=null;
       System.gc();
    }
//обработчики событий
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
		// The bundle list built with 8 is passed to the find activity under the key
		// "protocol_list_id".
		CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(8);
        Intent intent= new Intent();
        intent.setClass(this, CountriesInfo_Activity_find.class);
        intent.putExtra("protocol_list_id", bundle_list.bundle_list());
        startActivity(intent);
	} 
	public void InitSettingsApp() {
		Intent intent= new Intent();
	    intent.setClass(this, CountriesInfo_Activity_preference.class);
	    startActivity(intent);
	} 
	public void InitSendApp() {
		// Sends the fixed subject and text as plain text, and the system chooser titled send_name
		// lets the user pick the target app.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	} 
	public void InitAboutApp() {
		Intent intent= new Intent();
        intent.setClass(this, CountriesInfo_Activity_about.class);
        startActivity(intent);
	}
	public void InitSortApp() {
		// The activity creates this dialog through onCreateDialog and reuses it until Cancel removes
		// it, so its preselected item is the sort_order in effect.
		showDialog(IDD_DIALOG_SORT);
	}
	public void InitExitApp() {
		finish();
	} 
//диалоги
	protected Dialog onCreateDialog(int id_dialog) {
	    AlertDialog dialog = null;
	    AlertDialog.Builder adb;
	    switch(id_dialog) {
	    case IDD_DIALOG_SORT: //Выбор параметра сортировки
		    adb = new AlertDialog.Builder(this);
		    adb.setTitle(CountriesInfo_TXT.order_by);
		    // The preselected item is read from sort_order when the dialog is built, so a reused
		    // dialog keeps the check mark it had when last created.
		    adb.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_board_list(), sort_order, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	// A tap only records the choice; nothing is saved or reloaded until OK.
			    	new_sort_order=item;
			    }
			});
		    adb.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) {
		        	// Example: with a stored order of 0, tapping item 3 and pressing OK sets
		        	// sort_order to 3, stores 3 and reloads the list in alphabetical descending
		        	// order. Tapping 2 and then 0 before OK writes nothing and does not reload.
		        	if(new_sort_order!=sort_order){
			        	sort_order=new_sort_order;
			        	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			        	dbta_app_preferences.insertSortBoard(sort_order);
			        	UpdateLayout();
		        	}
		        }
		    });
		    adb.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) {
		        	dialog.cancel();
		        	// The dialog is built anew on the next opening, with sort_order checked.
		        	new_sort_order=sort_order;
		        	removeDialog(IDD_DIALOG_SORT);
		        }
		    });
		    // Back and outside touches cannot close the dialog, so it closes only through OK or
		    // Cancel, and Cancel is what resets new_sort_order.
		    adb.setCancelable(false);
		    dialog = adb.create();
		    break;
	    }//switch
	    // An id other than IDD_DIALOG_SORT returns null.
	    return dialog;
	}
}
