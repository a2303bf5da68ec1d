/*
 * Shows a settings screen whose checkbox groups choose a background, a quiz question count, a font
 * size and the set of quiz regions. Each click writes its choice at once to the app preferences
 * table through the shared database helper. onCreate finds the views, names the region boxes from
 * the region table, ticks the saved regions and attaches the listeners. onStart then reads the
 * stored background, count, font size and help counter and ticks the matching boxes. Most option
 * listeners finish with UpdateLayout, which rereads the background setting and relabels the
 * screen; dbOpenHelper is opened in onCreate and closed in onDestroy.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_StandartToast;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_preference extends Activity {

	/**
	 * Shared by onStart, UpdateLayout and every listener, each of which calls getWritableDatabase
	 * on it. Those calls therefore only work between onCreate, which creates the helper, and
	 * onDestroy, which closes it and sets it to null.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper; 
	public CountriesInfo_DBTA_app_preferences dbta_app_preferences;
	/**
	 * Used by the region listeners to count countries in a selection, and by UpdateLayout to read
	 * region names again.
	 */
	public CountriesInfo_DBTA_region dbta_region;
	/**
	 * Holds the background code read from preferences; 1 and 2 are the only codes that change the
	 * screen.
	 */
	public CountriesInfo_MainSettings app_settings;

	public TextView tv_top, tv_fon,tv_quiz_count,tv_quiz_regions,tv_font_size;
	
	public CheckBox btn_europe, btn_setka, btn_quiz_10, btn_quiz_20, btn_quiz_30, btn_quiz_50; 
	public CheckBox btn_font_45, btn_font_60, btn_font_75, btn_font_90, btn_font_100, btn_font_120, btn_font_140, btn_font_150;

	public CheckBox[] chkb_regions;
	/**
	 * One listener per region box; all behave the same, because each rebuilds the whole selection
	 * from every box.
	 */
	public View.OnClickListener[] oclChkb;
	
	public LinearLayout ll_fon;

	private ImageButton btn_general, btn_share, btn_about, btn_exit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.main_preference);
		
		ll_fon = (LinearLayout)findViewById(R.id.main_preference_0_fon);
		
	    
		// Starts empty; onStart and UpdateLayout fill in its background code from the stored
		// preference.
		app_settings = new CountriesInfo_MainSettings();
		
		//init bd
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this); 
		
		//init text view
		ll_fon = (LinearLayout)findViewById(R.id.main_preference_0_fon);
		tv_top = (TextView)findViewById(R.id.main_preference_0_tv_top);
		tv_fon = (TextView)findViewById(R.id.main_preference_0_tv_fon);
		tv_quiz_count = (TextView)findViewById(R.id.main_preference_0_tv_quiz_count);
		tv_quiz_regions = (TextView)findViewById(R.id.main_preference_0_tv_quiz_regions);
		tv_font_size = (TextView)findViewById(R.id.main_preference_0_tv_font_size);

		//init button tyte
		btn_general = (ImageButton)findViewById(R.id.main_preference_0_btn_general);
		btn_share = (ImageButton)findViewById(R.id.main_preference_0_btn_share);
		btn_about = (ImageButton)findViewById(R.id.main_preference_0_btn_about);
		btn_exit = (ImageButton)findViewById(R.id.main_preference_0_btn_exit);
		
		//set on click button
		btn_general.setOnClickListener(oclBtn_exit);
		btn_share.setOnClickListener(oclBtn_share);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		
		
		//init object DBTA
		dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase());

		//add region list
		CountriesInfo_cell_region[] cell_region = dbta_region.select_id(" asc");
		
		// Array length follows the number of region rows, while exactly eight entries are filled
		// from the layout below, so the loops that index it by row count need at most eight rows.
		chkb_regions = new CheckBox[cell_region.length];
		oclChkb =  new View.OnClickListener[cell_region.length];
		
		dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectQuizRegions();
		// quiz_regions is stored as 1-based region ids, each followed by a comma, for example
		// "1,3,". split drops the trailing empty piece and gives ["1","3"]. An empty stored value
		// gives [""], which the check below skips.
		String[] list_regions = cell_app_preferences.get_value_string().split(",");
		
		chkb_regions[0] = (CheckBox)findViewById(R.id.main_preference_0_chkb_region_0);
		chkb_regions[1] = (CheckBox)findViewById(R.id.main_preference_0_chkb_region_1);
		chkb_regions[2] = (CheckBox)findViewById(R.id.main_preference_0_chkb_region_2);
		chkb_regions[3] = (CheckBox)findViewById(R.id.main_preference_0_chkb_region_3);
		chkb_regions[4] = (CheckBox)findViewById(R.id.main_preference_0_chkb_region_4);
		chkb_regions[5] = (CheckBox)findViewById(R.id.main_preference_0_chkb_region_5);
		chkb_regions[6] = (CheckBox)findViewById(R.id.main_preference_0_chkb_region_6);
		chkb_regions[7] = (CheckBox)findViewById(R.id.main_preference_0_chkb_region_7);
		
		for(int i=0; i < cell_region.length; i++){
			chkb_regions[i].setText(cell_region[i].get_region());
		}
		
		// Each id n ticks chkb_regions[n-1], so "1,3," ticks the first and third boxes. Ids must
		// fall between 1 and the array length.
		for(int i=0; i < list_regions.length; i++){
			if(!list_regions[i].equals(""))
				chkb_regions[Integer.parseInt(list_regions[i])-1].setChecked(true);
		}

		
		for(int i=0; i < cell_region.length; i++){
			
			// Runs on any region click and rewrites the stored list from the current state of all
			// boxes.
			oclChkb[i] = new View.OnClickListener() {
				
				

				@Override
				public void onClick(View v) {
					
					// Builds the list in box order: with the first and third boxes checked, the
					// result is "1,3,".
					String quiz_regions = "";
					
					for(int i=0; i < chkb_regions.length; i++){
						if(chkb_regions[i].isChecked())
							quiz_regions += (i+1) + ",";
					}
					
					// With nothing checked, region 1 is stored and its box ticked again, so the
					// quiz always keeps at least one region.
					if(quiz_regions.equals("")){
						dbta_app_preferences.insert_update("quiz_regions", "1,");
						chkb_regions[0].setChecked(true);
					}else{
						// The trailing comma is cut off before the query, so "1,3," is passed as
						// "1,3". The result is the number of countries in those regions.
						int count = dbta_region.selectCountCountryRegion(quiz_regions.substring(0, quiz_regions.length()-1));
						// Fewer than four countries: a toast shows the count and "1," is put in
						// front of the list. A selection "5," is then stored as "1,5,". If region
						// 1 was already chosen, its id appears twice, as in "1,1,2,".
						if(count < 4){
							CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity_preference.this, "error: low many countries = "+count);
							dbta_app_preferences.insert_update("quiz_regions", "1," + quiz_regions);
							chkb_regions[0].setChecked(true);
						}else{
							dbta_app_preferences.insert_update("quiz_regions", quiz_regions);
						}
					}
					
				}
			};
			
			// Attached after the initial setChecked calls above, though setChecked does not fire
			// click listeners anyway.
			chkb_regions[i].setOnClickListener(oclChkb[i]);
		}

		//init button
		btn_europe = (CheckBox)findViewById(R.id.main_preference_0_radio_fon_europe);
		btn_setka = (CheckBox)findViewById(R.id.main_preference_0_radio_fon_setka);
		
		btn_quiz_10 = (CheckBox)findViewById(R.id.main_preference_0_radio_quiz_count_10);
		btn_quiz_20 = (CheckBox)findViewById(R.id.main_preference_0_radio_quiz_count_20);
		btn_quiz_30 = (CheckBox)findViewById(R.id.main_preference_0_radio_quiz_count_30);
		btn_quiz_50 = (CheckBox)findViewById(R.id.main_preference_0_radio_quiz_count_50);
		
		btn_font_45 = (CheckBox)findViewById(R.id.main_preference_0_radio_font_size_45);
		btn_font_60 = (CheckBox)findViewById(R.id.main_preference_0_radio_font_size_60);
		btn_font_75 = (CheckBox)findViewById(R.id.main_preference_0_radio_font_size_75);
		btn_font_90 = (CheckBox)findViewById(R.id.main_preference_0_radio_font_size_90);
		btn_font_100 = (CheckBox)findViewById(R.id.main_preference_0_radio_font_size_100);
		btn_font_120 = (CheckBox)findViewById(R.id.main_preference_0_radio_font_size_120);
		btn_font_140 = (CheckBox)findViewById(R.id.main_preference_0_radio_font_size_140);
		btn_font_150 = (CheckBox)findViewById(R.id.main_preference_0_radio_font_size_150);
		
		//add on click
		btn_europe.setOnClickListener(oclChk_fon_europe);
		btn_setka.setOnClickListener(oclChk_fon_setka);
		
		btn_quiz_10.setOnClickListener(oclChk_quiz_10);
		btn_quiz_20.setOnClickListener(oclChk_quiz_20);
		btn_quiz_30.setOnClickListener(oclChk_quiz_30);
		btn_quiz_50.setOnClickListener(oclChk_quiz_50);
		
		btn_font_45.setOnClickListener(oclChk_font_45);
		btn_font_60.setOnClickListener(oclChk_font_60);
		btn_font_75.setOnClickListener(oclChk_font_75);
		btn_font_90.setOnClickListener(oclChk_font_90);
		btn_font_100.setOnClickListener(oclChk_font_100);
		btn_font_120.setOnClickListener(oclChk_font_120);
		btn_font_140.setOnClickListener(oclChk_font_140);
		btn_font_150.setOnClickListener(oclChk_font_150);
		
		
		// Labels are written first, then the typeface is applied to the same views.
		UpdateLayout();
		
		CorrectFontSize();
		
	}
	
	/**
	 * Loads TIMES.TTF from assets and applies that typeface to the headings, the eight region
	 * boxes and every option box. It changes no text size.
	 */
	public void CorrectFontSize()
	{
	  	Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/TIMES.TTF");
	  	
	  	tv_top.setTypeface(typeFace);
	  	
	  	tv_fon.setTypeface(typeFace);
	  	tv_quiz_count.setTypeface(typeFace);
	  	tv_quiz_regions.setTypeface(typeFace);
	  	tv_font_size.setTypeface(typeFace);
	    
	  	chkb_regions[0].setTypeface(typeFace);
	  	chkb_regions[1].setTypeface(typeFace);
	  	chkb_regions[2].setTypeface(typeFace);
	  	chkb_regions[3].setTypeface(typeFace);
	  	chkb_regions[4].setTypeface(typeFace);
	  	chkb_regions[5].setTypeface(typeFace);
	  	chkb_regions[6].setTypeface(typeFace);
	  	chkb_regions[7].setTypeface(typeFace);

	  	btn_europe.setTypeface(typeFace);
	  	btn_setka.setTypeface(typeFace);
	  	btn_quiz_10.setTypeface(typeFace);
	  	btn_quiz_20.setTypeface(typeFace);
	  	btn_quiz_30.setTypeface(typeFace);
	  	btn_quiz_50.setTypeface(typeFace);
	  	
	  	btn_font_45.setTypeface(typeFace);
	  	btn_font_60.setTypeface(typeFace);
	  	btn_font_75.setTypeface(typeFace);
	  	btn_font_90.setTypeface(typeFace);
	  	btn_font_100.setTypeface(typeFace);
	  	btn_font_120.setTypeface(typeFace);
	  	btn_font_140.setTypeface(typeFace);
	  	btn_font_150.setTypeface(typeFace);


	  	System.gc();
	}

    /**
     * Runs after onCreate and again each time the screen returns, restoring the checked boxes from
     * stored preferences. A null row means the setting was never saved.
     */
    @Override
    public void onStart() {
    	super.onStart();
    	CountriesInfo_cell_app_preferences cell_app_preferences;
    	
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	
    	// Background: a stored 1 or 2 picks the drawable and ticks its box. With no row, code 1 is
    	// saved and its drawable shown, but no box is ticked here.
    	cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
    	if(cell_app_preferences != null)
    	{
    		app_settings.setFon(cell_app_preferences.get_value_int());
    		if(app_settings.getFon() == 1){
    			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    		}
    		if(app_settings.getFon() == 2){
    			ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
    		}
    		if(app_settings.getFon() == 1){
    			btn_europe.setChecked(true);
    		}
    		if(app_settings.getFon() == 2){
    			btn_setka.setChecked(true);
    		}
    	}else{//insert
    		dbta_app_preferences.insertDefaultFon(1);
    		ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    	}
    	
    	// Quiz count: only 10, 20, 30 and 50 tick a box, so any other stored value leaves all four
    	// unchecked. With no row, 10 is ticked but nothing is saved.
    	cell_app_preferences = dbta_app_preferences.selectQuizQuestionCount();
    	if(cell_app_preferences != null)
    	{
    		if(cell_app_preferences.get_value_int() == 10){
    			btn_quiz_10.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 20){
    			btn_quiz_20.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 30){
    			btn_quiz_30.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 50){
    			btn_quiz_50.setChecked(true);
    		}
    	}else{
    		btn_quiz_10.setChecked(true);
    	}
    	
    	// Font size: only the eight listed values tick a box. With no row, 100 is ticked for
    	// display without being stored.
    	cell_app_preferences = dbta_app_preferences.selectFontSize();
    	if(cell_app_preferences != null)
    	{
    		if(cell_app_preferences.get_value_int() == 45){
    			btn_font_45.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 60){
    			btn_font_60.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 75){
    			btn_font_75.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 90){
    			btn_font_90.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 100){
    			btn_font_100.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 120){
    			btn_font_120.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 140){
    			btn_font_140.setChecked(true);
    		}
    		if(cell_app_preferences.get_value_int() == 150){
    			btn_font_150.setChecked(true);
    		}
    	}else{
    		btn_font_100.setChecked(true);
    	}
    	
    	// Help counter: a stored 0 shows the ic_menu_about_new icon. Any other value calls
    	// insertStarHelpMinus(20) and shows the plain icon. With no row, 0 is saved and the new
    	// icon shown.
    	cell_app_preferences = dbta_app_preferences.selectStarHelp();
    	if(cell_app_preferences != null)
    	{
    		if(cell_app_preferences.get_value_int() == 0){
    			btn_about.setImageResource(R.drawable.ic_menu_about_new);
    		}else{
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
    }

    @Override
    public void onPause() {
    	super.onPause();
    	
    	System.gc();
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	
    	
    	System.gc();
    }
    
    /**
     * Closes the helper and sets it to null, so no listener or DBTA object built on it may run
     * after this point.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	dbOpenHelper.close();
		dbOpenHelper = null;
		
    	System.gc();
    }
    
    @Override
    public void onRestart() {
    	super.onRestart();
    }
    
	/**
	 * Writes the fixed labels from CountriesInfo_TXT and rereads the background preference to set
	 * both the drawable and the tv_fon summary. It then names the region boxes again from the
	 * region table. It does not touch the checked state of any box.
	 */
	public void UpdateLayout(){
		
		btn_europe.setText(CountriesInfo_TXT.fon_europe);
		btn_setka.setText(CountriesInfo_TXT.fon_strainer);
		
		tv_top.setText(CountriesInfo_TXT.settings);
		
		CountriesInfo_cell_app_preferences cell_app_preferences;
    	
    	// A new table accessor is built from the helper each time, rather than reusing the
    	// dbta_app_preferences field.
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	
    	cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
    	if(cell_app_preferences != null)
    	{
    		app_settings.setFon(cell_app_preferences.get_value_int());
    		if(app_settings.getFon() == 1){
    			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    		}
    		if(app_settings.getFon() == 2){
    			ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
    		}
    		if(app_settings.getFon() == 1){
    			// For code 1 the summary is fon + ": " + fon_europe + ";". Code 2 uses
    			// fon_strainer instead, and any other code leaves tv_fon unchanged.
    			tv_fon.setText(CountriesInfo_TXT.fon + ": " + CountriesInfo_TXT.fon_europe + ";");
    		}
    		if(app_settings.getFon() == 2){
    			tv_fon.setText(CountriesInfo_TXT.fon + ": " + CountriesInfo_TXT.fon_strainer + ";");
    		}
    	}else{//insert
    		// A missing background row is filled with code 1 here too, so whichever of onStart or
    		// UpdateLayout runs first stores the default.
    		dbta_app_preferences.insertDefaultFon(1);
    		ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    		tv_fon.setText(CountriesInfo_TXT.fon + ": " + CountriesInfo_TXT.fon_europe + ";");
    	}
    	
    	tv_quiz_count.setText(CountriesInfo_TXT.quiz_count_questions + ";");
    	tv_quiz_regions.setText(CountriesInfo_TXT.quiz_regions + ";");
    	tv_font_size.setText(CountriesInfo_TXT.font_size + ";");
    	
    	// The region names are queried again on every call, and row i still labels box i, as in
    	// onCreate.
    	CountriesInfo_cell_region[] cell_region = dbta_region.select_id(" asc");
		for(int i=0; i < cell_region.length; i++){
			chkb_regions[i].setText(cell_region[i].get_region());
		}
	}
	

	public void InitSettingsApp() {
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}

	/**
	 * Opens CountriesInfo_Activity_about with an explicit intent; the about button reaches it
	 * through oclBtn_about.
	 */
	public void InitAboutApp() {
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}
	
	/**
	 * Builds an ACTION_SEND text/plain intent with subject and body from CountriesInfo_TXT. It is
	 * wrapped in a chooser titled send_name, so the user picks the receiving app each time.
	 */
	public void InitSendApp() {
		//send
		final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		
		//share
		final Intent chosenIntent = Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name);
		startActivity(chosenIntent);
	}
	
	/**
	 * finish closes only this activity; the one below it in the back stack shows again.
	 */
	public void InitExitApp() {
		this.finish();
	}

	/**
	 * Ticks the first background and unticks the other, stores code 1 and sets the drawable.
	 * UpdateLayout then reads that code back and refreshes the tv_fon summary to match.
	 */
	View.OnClickListener oclChk_fon_europe = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_europe.setChecked(true);
			btn_setka.setChecked(false);
			
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertDefaultFon(1);
    		ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    		
    		UpdateLayout();
		}
	};
	
	/**
	 * Mirror of the listener above for code 2 and the fon_world_setka drawable.
	 */
	View.OnClickListener oclChk_fon_setka = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_europe.setChecked(false);
			btn_setka.setChecked(true);
			
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertDefaultFon(2);
    		ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
    		
    		UpdateLayout();
		}
	};
	
	/**
	 * Quiz-count listeners untick the other three boxes and store their own count. UpdateLayout
	 * shows no count, so it only refreshes the labels and background.
	 */
	View.OnClickListener oclChk_quiz_10 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_quiz_10.setChecked(true);
			btn_quiz_20.setChecked(false);
			btn_quiz_30.setChecked(false);
			btn_quiz_50.setChecked(false);
			
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertQuizQuestionCount(10);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same as the 10 listener but stores 20.
	 */
	View.OnClickListener oclChk_quiz_20 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_quiz_10.setChecked(false);
			btn_quiz_20.setChecked(true);
			btn_quiz_30.setChecked(false);
			btn_quiz_50.setChecked(false);
			
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertQuizQuestionCount(20);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 30.
	 */
	View.OnClickListener oclChk_quiz_30 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_quiz_10.setChecked(false);
			btn_quiz_20.setChecked(false);
			btn_quiz_30.setChecked(true);
			btn_quiz_50.setChecked(false);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertQuizQuestionCount(30);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 50.
	 */
	View.OnClickListener oclChk_quiz_50 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_quiz_10.setChecked(false);
			btn_quiz_20.setChecked(false);
			btn_quiz_30.setChecked(false);
			btn_quiz_50.setChecked(true);
			
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertQuizQuestionCount(50);

    		UpdateLayout();
		}
	};

	/**
	 * Font-size listeners untick the other seven boxes and store their own size. The value is only
	 * saved here and is not applied to this screen's text.
	 */
	View.OnClickListener oclChk_font_45 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_font_45.setChecked(true);
			btn_font_60.setChecked(false);
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertFontSize(45);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 60.
	 */
	View.OnClickListener oclChk_font_60 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_font_45.setChecked(false);
			btn_font_60.setChecked(true);
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertFontSize(60);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 75.
	 */
	View.OnClickListener oclChk_font_75 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_font_45.setChecked(false);
			btn_font_60.setChecked(false);
			btn_font_75.setChecked(true);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertFontSize(75);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 90.
	 */
	View.OnClickListener oclChk_font_90 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_font_45.setChecked(false);
			btn_font_60.setChecked(false);
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(true);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertFontSize(90);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 100, the size onStart ticks when none is stored.
	 */
	View.OnClickListener oclChk_font_100 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_font_45.setChecked(false);
			btn_font_60.setChecked(false);
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(true);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertFontSize(100);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 120.
	 */
	View.OnClickListener oclChk_font_120 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_font_45.setChecked(false);
			btn_font_60.setChecked(false);
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(true);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertFontSize(120);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 140.
	 */
	View.OnClickListener oclChk_font_140 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_font_45.setChecked(false);
			btn_font_60.setChecked(false);
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(true);
			btn_font_150.setChecked(false);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertFontSize(140);

    		UpdateLayout();
		}
	};
	
	/**
	 * Same pattern, storing 150.
	 */
	View.OnClickListener oclChk_font_150 = new View.OnClickListener() {
		
		public void onClick(View v) {
			btn_font_45.setChecked(false);
			btn_font_60.setChecked(false);
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(true);

			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    		dbta_app_preferences.insertFontSize(150);

    		UpdateLayout();
		}
	};
	
	/**
	 * Hands off to InitSendApp, which opens the system share chooser.
	 */
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		
		public void onClick(View v) {
			InitSendApp();
		}
	};
    
    /**
     * Opens the about screen through InitAboutApp.
     */
    View.OnClickListener oclBtn_about = new View.OnClickListener() {
		
		public void onClick(View v) {
			InitAboutApp();
		}
	};
	
	/**
	 * Attached to both btn_general and btn_exit in onCreate, so either one closes this activity.
	 */
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		
		public void onClick(View v) {
			InitExitApp();
		}
	};
	
}
