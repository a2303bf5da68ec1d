/*
 * Shows a swipeable board of country pages, one per id passed in the starting intent, opened at
 * the passed position. onCreate reads the extras, opens the database accessors and wires the
 * toolbar buttons. onStart updates the help-icon preference and rebuilds every page through
 * UpdateLayout, so the pages are recreated each time the activity becomes visible. onPause records
 * the current page so the rebuild after a restart returns to it. The font buttons step a stored
 * size preference along a fixed ladder and then refresh the visible page and its neighbours, and
 * onDestroy closes the database helper that every preference access uses.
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
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_BoardFrame;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_BoardSamplePagerAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_board extends Activity {

	/**
	 * Ids received under PROTOCOL_LIST_ID; UpdateLayout builds one page per entry, in array order.
	 */
	public int[] bundle_list_id;
	/**
	 * Index of the page to show: replaced by the intent extra in onCreate and by the pager's
	 * current item in onPause, then applied in UpdateLayout.
	 */
	public int bundle_position=1;	
	/**
	 * Intent extra keys a caller sets when starting this activity: an int array of ids and an int
	 * page index.
	 */
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_POSITION = "protocol_position";
	
	/**
	 * Holds only the last frame created by UpdateLayout; the full set lives in pages.
	 */
	public CountriesInfo_gui_BoardFrame frame;
	public LinearLayout ll_fon;
    public	View layoutImage;
	public	TextView tv_main_country_count_center;
	/**
	 * Page views handed to the adapter; UpdateFontPagerAdapter indexes this list with pager
	 * positions, so it must keep the adapter's order.
	 */
	public	List<View> pages;
	public ViewPager viewPager;
	public CountriesInfo_gui_BoardSamplePagerAdapter pagerAdapter;
	
	/**
	 * Shared by the table accessors below and by every preference lookup; closed and set to null
	 * in onDestroy.
	 */
	public	CountriesInfo_DBOpenHelper  dbOpenHelper;
	public	CountriesInfo_DBTA_main dbta_main;
	public	CountriesInfo_DBTA_board dbta_board;
	
	
	public CountriesInfo_MainSettings app_settings;
	
	private ImageButton btn_general;
	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        
		ll_fon    = (LinearLayout) findViewById(R.id.main_page_0_fon);

		
		 // Bundle.getInt returns 0 when the position extra is absent, so the board then opens on
		 // the first page.
		 Bundle extras = getIntent().getExtras();
		 bundle_list_id =  extras.getIntArray(PROTOCOL_LIST_ID) ;
		 bundle_position =  extras.getInt(PROTOCOL_POSITION) ;
		 dbOpenHelper=     new CountriesInfo_DBOpenHelper(getApplicationContext()); 
		 dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		 dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(),dbOpenHelper.getWritableDatabase());
		 
		 tv_main_country_count_center   = (TextView)findViewById(R.id.main_page_0_tv_count_center);   
		 viewPager = (ViewPager) findViewById(R.id.main_page_0_pager);
		 
	    btn_general   = (ImageButton) findViewById(R.id.main_page_0_btn_general);
	    btn_a_minus   = (ImageButton) findViewById(R.id.main_page_0_btn_a_minus);
	    btn_a_plus    = (ImageButton) findViewById(R.id.main_page_0_btn_a_plus);
	    btn_share    =  (ImageButton) findViewById(R.id.main_page_0_btn_share);
	    btn_settings    = (ImageButton) findViewById(R.id.main_page_0_btn_settings);
	    btn_about    =    (ImageButton) findViewById(R.id.main_page_0_btn_about);
	    btn_exit    = (ImageButton) findViewById(R.id.main_page_0_btn_exit);
	    
	    // The general button is given the exit listener, so it also finishes the activity.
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
	
	
	public void CorrectFontSize() {	
		 // Loads the Times font from the app's assets and applies it to the page counter only.
		 final	 Typeface font_col = Typeface.createFromAsset(getAssets(),"fonts/TIMES.TTF");
		 tv_main_country_count_center.setTypeface(font_col);		 
		 
		 System.gc();
	}
	
	
	public void  UpdateLayout(){
	
     
	// A fresh list on every call, so pages from an earlier onStart are dropped rather than
	// appended to.
	pages = new ArrayList<View>();	
		
  for (int i=0; i<bundle_list_id.length;i++) {
	  
	  frame   = new CountriesInfo_gui_BoardFrame(this,bundle_list_id[i]);
		
		pages.add(frame);
   
     }
   
   pagerAdapter = new CountriesInfo_gui_BoardSamplePagerAdapter(this,pages);
   viewPager.setAdapter(pagerAdapter);  
   // Set after setAdapter because the pager can only move to an item its adapter has; for example,
   // three ids with position 2 open on the last page.
   viewPager.setCurrentItem(bundle_position);  
   // Called after the current item is set so the counter shows the restored page.
   updateTop() ;
	}
	
	
 @Override
    public void onStart() {
	 super.onStart();
	 	 
	  CountriesInfo_DBTA_app_preferences  dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
	 
	 ll_fon.setBackgroundResource(R.drawable.white_blue);
		 
	 // The star-help preference drives the about icon. If it is missing, it is seeded with 0. A
	 // value of 0 shows the "new" icon. Any other value shows the normal icon and calls
	 // insertStarHelpMinus(20) on each start.
	 CountriesInfo_cell_app_preferences cell_help = dbta_app_preferences.selectStarHelp();
	if (cell_help!=null){
		if (	cell_help.get_value_int()==0){
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}	
		else {
			dbta_app_preferences.insertStarHelpMinus(20);
			btn_about.setImageResource(R.drawable.ic_menu_about);
		}	
	}	
	else{
		dbta_app_preferences.insertStarHelp(0);
		btn_about.setImageResource(R.drawable.ic_menu_about_new);
	}
		
	
	 // Runs on every start, so returning from settings or about rebuilds all pages with the
	 // current preferences.
	 UpdateLayout();
	
	}
 
 
 @Override
    public void onResume() {
	 super.onResume();
	}
  
 @Override
    public void onPause(){
	 super.onPause();
	 // Saved so the UpdateLayout call in the next onStart reopens this page instead of the one
	 // from the intent.
	 bundle_position = viewPager.getCurrentItem();
	 System.gc();
	}
 
 @Override
    public void onStop(){
	 super.onStop();
	 System.gc();
	}
 
 @Override
    public void onRestart(){
	 super.onRestart();
	}
 
 
 @Override
    public void onDestroy(){ 
	   super.onDestroy();
		 
		 // After this the helper is null, so no preference method can run once the activity is
		 // destroyed.
		 dbOpenHelper.close();
	      dbOpenHelper = null;	
	      System.gc();
	 }
 
 @Override
 protected Dialog onCreateDialog(int id_dialog){
	// Returning null means no dialog is created for any id.
	return null;
	 
 }
 
 
 /**
  * Moves back one page; the check at position 0 keeps the index from going negative.
  */
 View.OnClickListener oclBtn_left = new View.OnClickListener() {
     @Override
   public void onClick(View v) {
    	      int position = viewPager.getCurrentItem();
           if (position>0)
        	viewPager.setCurrentItem(position - 1);
           }
 };

 /**
  * Moves forward one page, stopping at the last index the adapter reports.
  */
 View.OnClickListener oclBtn_right = new View.OnClickListener() {
   @Override
        public void onClick(View v) {
   	   
   	  int position = viewPager.getCurrentItem();
 	if (position<pagerAdapter.getCount()-1) 
 		viewPager.setCurrentItem(position + 1);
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
	  
		
		
	    Intent intent = new Intent();
	     intent.setClass(this,CountriesInfo_Activity_preference.class);
         startActivity(intent);
		
	  }
  
  
  public void InitSendApp(){
	  
		// Shares a fixed subject and text as plain text through the system chooser, titled with
		// send_name.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		 startActivity(Intent.createChooser(sharingIntent,CountriesInfo_TXT.send_name) );	
		 

	  }
  
 
  public void InitHelpApp(){
	  
		 
	    Intent intent = new Intent();
	     intent.setClass(this,CountriesInfo_Activity_about.class);
         startActivity(intent);
		
	  }
  
  
  // Steps the stored font size one level down
  public void InitAMinus(){
	  
		 // Builds a new accessor on each press, over the shared writable database.
		 CountriesInfo_DBTA_app_preferences  dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		 CountriesInfo_cell_app_preferences  cell_app = dbta_app_preferences.selectFontSize();
			
		 // The ladder runs 45, 60, 75, 90, 100, 120, 140, 150. Each branch tests the value read
		 // once by selectFontSize and writes the next lower step, for example 100 becomes 90, and
		 // then refreshes the visible pages. At 45, or at any value off the ladder, no branch
		 // matches and nothing changes.
		 if  (cell_app!=null){
			 cell_app.get_value_int();
				
				if  (cell_app.get_value_int()==60) {
					dbta_app_preferences.insertFontSize(45); UpdateFontPagerAdapter();}
				if  (cell_app.get_value_int()==75) {
					dbta_app_preferences.insertFontSize(60); UpdateFontPagerAdapter();}
				
				if  (cell_app.get_value_int()==90) {
					dbta_app_preferences.insertFontSize(75); UpdateFontPagerAdapter();}
				
				
				if  (cell_app.get_value_int()==100) {
					dbta_app_preferences.insertFontSize(90);  UpdateFontPagerAdapter();}
				
				if  (cell_app.get_value_int()==120) {
					dbta_app_preferences.insertFontSize(100); UpdateFontPagerAdapter();}
				
				if  (cell_app.get_value_int()==140) {
					dbta_app_preferences.insertFontSize(120); UpdateFontPagerAdapter();}
				
				if  (cell_app.get_value_int()==150) {
					dbta_app_preferences.insertFontSize(140); UpdateFontPagerAdapter();}
				
		 }
		 else
		 {
			 // With no stored size, this seeds the value 120 without refreshing any page,
			 // so the first press only creates the setting.
			 dbta_app_preferences.insertFontSize(120);
		 }
		 
			
		  
		  }
  
  // Steps the stored font size one level up
  public void InitAPlus(){
	  
		 CountriesInfo_DBTA_app_preferences  dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		 CountriesInfo_cell_app_preferences  cell_app = dbta_app_preferences.selectFontSize();
			
		 // Mirrors InitAMinus on the same ladder: a matched value is replaced by the next higher
		 // one, for example 120 becomes 140. At 150, or at any value off the ladder, nothing is
		 // written and no page is refreshed.
		 if  (cell_app!=null){
				
				if  (cell_app.get_value_int()==45) {
					dbta_app_preferences.insertFontSize(60); UpdateFontPagerAdapter();}
				if  (cell_app.get_value_int()==60) {
					dbta_app_preferences.insertFontSize(75); UpdateFontPagerAdapter();}
				
				if  (cell_app.get_value_int()==75) {
					dbta_app_preferences.insertFontSize(90); UpdateFontPagerAdapter();}
				
				if  (cell_app.get_value_int()==90) {
					dbta_app_preferences.insertFontSize(100); UpdateFontPagerAdapter();}
				
				
				if  (cell_app.get_value_int()==100) {
					dbta_app_preferences.insertFontSize(120); UpdateFontPagerAdapter();}
				
				if  (cell_app.get_value_int()==120) {
					dbta_app_preferences.insertFontSize(140); UpdateFontPagerAdapter();}
				
				if  (cell_app.get_value_int()==140) {
					dbta_app_preferences.insertFontSize(150); UpdateFontPagerAdapter();}
				
				
				if  (cell_app.get_value_int()==150) {
					}
		 }
		 else
		 {dbta_app_preferences.insertFontSize(120);}
		 
			
		  
		  }
  
  
  public void	InitExitApp (){
	  // Finishing leads to onDestroy, which closes the database helper.
	  this.finish();
	  
	  }
  
public void UpdateFontPagerAdapter() {
	  
	  // With no page there is no frame to update.
	  if (pages.isEmpty()) return;
	  // Only the current page and its direct neighbours are refreshed, which are the pages a
	  // ViewPager keeps built by default; pages further away are not touched here.
	  int position = viewPager.getCurrentItem();
	  // The cast holds because UpdateLayout fills pages with CountriesInfo_gui_BoardFrame
	  // instances only.
	  CountriesInfo_gui_BoardFrame board_frame = (CountriesInfo_gui_BoardFrame) pages.get(position);
	  board_frame.UpdateFont();
	  
	  // On the first page there is no left neighbour to refresh.
	  if (position>0) {
		   board_frame = (CountriesInfo_gui_BoardFrame) pages.get(position-1);
	  board_frame.UpdateFont ();
	  }
	  
	  // On the last page there is no right neighbour to refresh.
	  if (position<pages.size()-1) {
		  board_frame = (CountriesInfo_gui_BoardFrame) pages.get(position+1);
	  board_frame.UpdateFont ();
	  }
          
	   }
    
	

  public void  updateTop() {
		 
	  // Shows a 1-based page number against the adapter's count; for example, current item 0 of 5
	  // pages gives the page label, then "1", the "of" label, and "5".
	  tv_main_country_count_center.setText(""+CountriesInfo_TXT.main_country_top_total_page+": "+
					(viewPager.getCurrentItem()+1)+" "+
					CountriesInfo_TXT.main_country_top_total_pages_of+"  "+pagerAdapter.getCount()) ;
	 }
	 
	  
}
