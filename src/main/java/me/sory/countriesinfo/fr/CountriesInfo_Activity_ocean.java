/*
 * Shows a swipeable set of ocean pages, one per id passed in the launching intent, opening on a
 * given page, with a toolbar for text size, sharing, settings, help and closing. onCreate reads
 * the extras, opens the database and wires the buttons. Each onStart updates the help icon from a
 * stored preference and rebuilds every page through UpdateLayout. onPause saves the current page,
 * so the rebuild after returning from another screen lands on the same page. The text-size buttons
 * move a stored value one step along a fixed ladder and refresh the pages near the current one.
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
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_OceanFrame;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_OceanSamplePagerAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_ocean extends Activity {
	/**
	 * Ids of the pages to build, in display order. It is set from the intent in onCreate and read
	 * by each UpdateLayout.
	 */
	public  int [] bundle_list_id;
	/**
	 * Page to show after a rebuild. The initial 1 is always overwritten in onCreate, and onPause
	 * later updates it.
	 */
	public  int bundle_position=1;
	
	/**
	 * Keys for the intent extras that the launching screen must fill with an int array and an int.
	 */
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_POSITION = "protocol_position";

    
    public TextView tv_main_country_count_center;
	
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_ocean dbta_ocean;

	public  ViewPager viewPager;
	public  List<View> pages ;
	public  View layoutImage;
	public  CountriesInfo_gui_OceanFrame frame;
	public  CountriesInfo_gui_OceanSamplePagerAdapter pagerAdapter;
	
	private ImageButton btn_general;
	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	
	
	/**
	 * No id is handled here: onCreateDialog returns null for every id.
	 */
	public final static int  ID_DIALOG_HELP  = 1;


    public LinearLayout ll_fon;

    public CountriesInfo_MainSettings app_settings;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);

        ll_fon=(LinearLayout)findViewById(R.id.main_page_0_fon);
        // The extras bundle itself must be non-null. A missing position extra reads as 0, which
        // opens the first page.
        Bundle extras = getIntent().getExtras();
        bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
        bundle_position = extras.getInt(PROTOCOL_POSITION);

		// The helper stays open until onDestroy. The preference tables built later also take their
		// database from it.
		dbOpenHelper =new CountriesInfo_DBOpenHelper(getApplicationContext());
		dbta_main =new CountriesInfo_DBTA_main(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		dbta_ocean =new CountriesInfo_DBTA_ocean(getApplicationContext(),dbOpenHelper.getWritableDatabase());

        tv_main_country_count_center=(TextView)findViewById(R.id.main_page_0_tv_count_center);
        viewPager=(ViewPager)findViewById(R.id.main_page_0_pager);
		
		
		btn_general=(ImageButton)findViewById(R.id.main_page_0_btn_general);
		btn_a_minus=(ImageButton)findViewById(R.id.main_page_0_btn_a_minus);
		btn_a_plus=(ImageButton)findViewById(R.id.main_page_0_btn_a_plus);
		btn_share=(ImageButton)findViewById(R.id.main_page_0_btn_share);
		btn_settings=(ImageButton)findViewById(R.id.main_page_0_btn_settings);
		btn_about=(ImageButton)findViewById(R.id.main_page_0_btn_about);
		btn_exit=(ImageButton)findViewById(R.id.main_page_0_btn_exit);




		// The general button shares the exit listener, so both finish the activity.
		btn_general.setOnClickListener(oclBtn_exit);
        btn_a_minus.setOnClickListener(oclBtn_a_minus);
        btn_a_plus.setOnClickListener(oclBtn_a_plus);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);



        app_settings=new CountriesInfo_MainSettings();
        // Only the page counter gets the custom typeface; the pages themselves are not touched
        // here.
        CorrectFontSize();
	}


    public void CorrectFontSize(){
        // The font is loaded from assets on each call, and a missing file makes createFromAsset
        // fail.
        Typeface typeFace=  Typeface.createFromAsset(getAssets(),"fonts/TIMES.TTF");
        tv_main_country_count_center.setTypeface(typeFace);
        System.gc();

    }

	
	/**
	 * This rebuilds every frame from scratch on each call. It runs from onStart, so returning from
	 * the settings or about screen recreates all pages.
	 */
	public void UpdateLayout(){

        // A new list and adapter replace the old ones, so earlier frames are dropped rather than
        // reused.
        pages = new ArrayList<View>();
        for (int i = 0; i < bundle_list_id.length; i++) {
            // The frame field ends up holding only the last page built.
            frame = new CountriesInfo_gui_OceanFrame(this, bundle_list_id[i]);
            pages.add(frame);
        }

        pagerAdapter = new CountriesInfo_gui_OceanSamplePagerAdapter(this, pages);

        viewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter. With ids {3, 7, 9} and bundle_position 2, the pager opens
        // on the frame for id 9.
        viewPager.setCurrentItem(bundle_position);

        updateTop();

    }
	
	public void updateTop(){
        // The page number is one-based while the pager index is zero-based. With index 0 of 5
        // pages the text ends in 1 and 5. pagerAdapter must already exist, which UpdateLayout
        // ensures by calling this last.
        tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page
                + ": "
                + (viewPager.getCurrentItem() + 1)
                + " "
                + CountriesInfo_TXT.main_country_top_total_pages_of
                + "  "
                + pagerAdapter.getCount());
	}
	
	
	@Override
	public void onStart() {
		super.onStart();

        // Each read builds a fresh table accessor on the helper's database, so dbOpenHelper must
        // still be open.
        CountriesInfo_DBTA_app_preferences dbta_app_preferences=new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());

        ll_fon.setBackgroundResource(R.drawable.white_blue);


        // On first run no row exists, so 0 is stored and the new-style help icon is shown. A
        // stored 0 keeps that icon. Any other value is passed to insertStarHelpMinus with 20, and
        // the plain icon is shown.
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
        if(cell_app_preferences!=null){
            if(cell_app_preferences.get_value_int()==0){
                btn_about.setImageResource(R.drawable.ic_menu_about_new);
            }else{
                dbta_app_preferences.insertStarHelpMinus(20);
                btn_about.setImageResource(R.drawable.ic_menu_about);
            }

        }else{
            dbta_app_preferences.insertStarHelp(0);
            btn_about.setImageResource(R.drawable.ic_menu_about_new);
        }

		// This must follow the preference reads above. It also sets pages and pagerAdapter, which
		// the font handlers and updateTop rely on.
		UpdateLayout();


	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();


        // Saved here so that the rebuild in the next onStart, after the settings or about screen,
        // reopens the same page instead of the one from the intent.
        bundle_position=viewPager.getCurrentItem();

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
		  // Closed after super.onDestroy, and set to null, so no other method may use the helper
		  // once this has run.
		  dbOpenHelper.close();
		  dbOpenHelper=null;
		  System.gc();
	} 
	
	
	
	@Override
	protected Dialog onCreateDialog(int id_dialog) {

		// Every dialog id, ID_DIALOG_HELP included, returns null, so no dialog is ever created.
		return null;
	}
	
	
	
	
	
	
	
	/**
	 * Steps one page back and does nothing on the first page. It is not attached to any button in
	 * onCreate.
	 */
	View.OnClickListener oclBtn_left = new View.OnClickListener() {

		public void onClick(View v) {
		  	 int item = viewPager.getCurrentItem();
		  	 if (item > 0) {
		  	   viewPager.setCurrentItem(item - 1);
		  	 }
		}
	};
	
	/**
	 * Steps one page forward and stops at the last index, which is count minus 1.
	 */
	View.OnClickListener oclBtn_right = new View.OnClickListener() {

		public void onClick(View v) {
		  	 int item = viewPager.getCurrentItem();
		  	 if (item < pagerAdapter.getCount() - 1) {
		  	   viewPager.setCurrentItem(item + 1);
		  	 }
		}
	};
	
	
	
	View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
		public void onClick(View v) {
			InitAMinus();
		}
	};
	
	View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
		public void onClick(View v) {
			InitAPlus();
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
            InitHelpApp();
		}
	};

	
	
	
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		public void onClick(View v) {
			InitExitApp();
		}
	};

	
	
	
	
	
	
	
	/**
	 * Settings and help open over this screen without finishing it, so onStart rebuilds the pages
	 * when the user comes back.
	 */
	public void InitSettingsApp(){
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);	
	}
	
	
	public void InitSendApp(){
		
	    // Sends plain text through the system chooser, with the subject and body taken from the
	    // shared text constants.
	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
	    
	    
	    sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
	    
        startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));

	}
	
	
	public void InitHelpApp(){
        Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_about.class);
        startActivity(intent);
	}
	
	
	public void InitExitApp(){
        // Only this activity is finished; the helper is closed later in onDestroy.
        finish();
	}
	
	public void	InitAMinus(){
		CountriesInfo_DBTA_app_preferences dbta_app_preferences=new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
       	
       // The ladder is 45, 60, 75, 90, 100, 120, 140, 150. Every test reads the value already in
       // the cell, not the new stored one, so one press moves exactly one step. For example, 100
       // becomes 90. At 45, or at any value off the ladder, no test matches and nothing changes.
       CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
        	
        	if(cell_app_preferences!=null){
        		 if(cell_app_preferences.get_value_int()==60){
        			dbta_app_preferences.insertFontSize(45);
        			UpdateFontPagerAdapter();
        		 }
        		 if(cell_app_preferences.get_value_int()==75){
         			dbta_app_preferences.insertFontSize(60);
         			UpdateFontPagerAdapter();
         		 }

                 if(cell_app_preferences.get_value_int()==90){
                     dbta_app_preferences.insertFontSize(75);
                     UpdateFontPagerAdapter();
                 }

                if(cell_app_preferences.get_value_int()==100){
        			dbta_app_preferences.insertFontSize(90);
        			UpdateFontPagerAdapter();
        		 }
        		 if(cell_app_preferences.get_value_int()==120){
         			dbta_app_preferences.insertFontSize(100);
         			UpdateFontPagerAdapter();
         		 }
        		 if(cell_app_preferences.get_value_int()==140){
        			dbta_app_preferences.insertFontSize(120);
        			UpdateFontPagerAdapter();
        		 }
        		 if(cell_app_preferences.get_value_int()==150){
         			dbta_app_preferences.insertFontSize(140);
         			UpdateFontPagerAdapter();
         		 }
        		 
        		
        		
        	}else{
        		// With no stored size, 120 is written, but the pages are not refreshed, so the
        		// change shows on a later resize.
        		dbta_app_preferences.insertFontSize(120);
        		
        	}
       	   
	}
	
	public void InitAPlus(){
		CountriesInfo_DBTA_app_preferences dbta_app_preferences=new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
       	
       // This is the mirror of InitAMinus on the same ladder. 90 becomes 100, and 150 is the top,
       // where nothing changes. Because each test checks the cell's old value, later tests cannot
       // chain another step.
       CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
        	
        	if(cell_app_preferences!=null){
        		
       		 if(cell_app_preferences.get_value_int()==45){
       			dbta_app_preferences.insertFontSize(60);
       			UpdateFontPagerAdapter();
       		 }
       		 if(cell_app_preferences.get_value_int()==60){
        			dbta_app_preferences.insertFontSize(75);
        			UpdateFontPagerAdapter();
        		 }

                 if(cell_app_preferences.get_value_int()==75){
                     dbta_app_preferences.insertFontSize(90);
                     UpdateFontPagerAdapter();
                 }

        		 if(cell_app_preferences.get_value_int()==90){
        			dbta_app_preferences.insertFontSize(100);
        			UpdateFontPagerAdapter();
        		 }
        		 if(cell_app_preferences.get_value_int()==100){
        			dbta_app_preferences.insertFontSize(120);
        			UpdateFontPagerAdapter();
        		 }
        		
        		 if(cell_app_preferences.get_value_int()==120){
        			dbta_app_preferences.insertFontSize(140);
        			UpdateFontPagerAdapter();
        		 }
        		
        		 if(cell_app_preferences.get_value_int()==140){
        			dbta_app_preferences.insertFontSize(150);
        			UpdateFontPagerAdapter();
        		 }
        		
        		
        		 cell_app_preferences.get_value_int();
        		 
        	}else{
        		// As in InitAMinus, the missing row is set to 120 without refreshing any page.
        		dbta_app_preferences.insertFontSize(120);
        		
        	}
       
	}
	
	

	/**
	 * Only the current page and its immediate neighbours are refreshed, which are the pages
	 * ViewPager keeps built by default. All other frames keep their size: OceanFrame does not
	 * apply the stored size when it is built or loaded.
	 */
	public void UpdateFontPagerAdapter(){
		
		 // With no page there is no frame to update.
		 if (pages.isEmpty()) return;
		 // This relies on UpdateLayout having run, so that pages matches the adapter and every
		 // entry is an OceanFrame. The cast fails otherwise.
		 int item = viewPager.getCurrentItem();
		 
		 CountriesInfo_gui_OceanFrame view_frame=(CountriesInfo_gui_OceanFrame)pages.get(item);
        	view_frame.UpdateFont();
            
            // With 3 pages and index 0, pages 0 and 1 are refreshed. With index 1, all three are
            // refreshed.
            if (item > 0) {
            	view_frame=(CountriesInfo_gui_OceanFrame)pages.get(item-1);
            	view_frame.UpdateFont();
        	      
            }
        	if (item < pages.size() - 1) {
        		view_frame=(CountriesInfo_gui_OceanFrame)pages.get(item+1);
        		view_frame.UpdateFont();
            }
		
	}
	
	
	
	
}
