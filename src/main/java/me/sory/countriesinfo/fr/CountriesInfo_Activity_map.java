/*
 * Shows a full-screen map for one country, with that country's name from the main table as the
 * title. The country id and an id array arrive as intent extras and are handed to a MapFrame added
 * to the middle layout. ChangeSelectedCountry switches the id and refreshes the title. Saving,
 * restoring and freeing the map are left to the MapFrame, and the database helper is closed in
 * onDestroy.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.map.MapFrame;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;

public class CountriesInfo_Activity_map extends Activity {
	
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public TextView title;
	public CountriesInfo_MainSettings app_settings;
	
	/**
	 * Extra keys the launching intent fills: PROTOCOL_ID carries the country id and
	 * PROTOCOL_LIST_ID an int array; PROTOCOL_TITLE is not read in this class.
	 */
	public static String PROTOCOL_ID="_id";
	public static String PROTOCOL_LIST_ID="list_id";
	public static String PROTOCOL_TITLE="title";
	
	int _id;
	LinearLayout layout_middle;
	MapFrame map_frame;
	int list_country_id[];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_map);
		
		dbOpenHelper=new CountriesInfo_DBOpenHelper(getApplicationContext());
		app_settings=new CountriesInfo_MainSettings();
		
		// getExtras returns null when the intent has no extras, so a launch without them fails on
		// the next line.
		Bundle extras=getIntent().getExtras();
		_id=extras.getInt(PROTOCOL_ID);
		list_country_id=extras.getIntArray(PROTOCOL_LIST_ID);
		
		title=(TextView)findViewById(R.id.main_map_0_tv_count_center);
		layout_middle=(LinearLayout)findViewById(R.id.main_map_0_layout_center_midle);
		// The frame gets this activity and both ids; title must already be looked up, since
		// UpdateLayout writes to it.
		map_frame=new MapFrame(this,this,_id,list_country_id);
		layout_middle.addView(map_frame);
		UpdateLayout();
		CorrectFontSize();
	}

	public void CorrectFontSize(){
		Typeface font_header = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
		
		title.setTypeface(font_header);
		
		System.gc();
	}
	
	public void UpdateLayout(){
		CountriesInfo_DBTA_main dbta_main=new CountriesInfo_DBTA_main(this,dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_main cell_main=dbta_main.selectFromId(_id);
		// The result of selectFromId is used without a null check, so _id must match an existing
		// row.
		title.setText(cell_main.get_name());
	}
	
	/**
	 * Switches the current country and rereads its name into the title; the map frame is not told
	 * here.
	 */
	public void ChangeSelectedCountry(int country_id){
		_id=country_id;
		
		UpdateLayout();
	}
	
	@Override
	public void onStart() {
		super.onStart(); 
    	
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
		
		// Frees the map frame before the database helper is closed.
		map_frame.recycle();
		
		dbOpenHelper.close();
		dbOpenHelper=null;
		System.gc();
	}
	
	@Override
	public void onRestart(){
		super.onRestart();
	}
	
	@Override 
    protected void onSaveInstanceState(Bundle outState) { 
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle and comes back through RestoreInstance.
        map_frame.SaveInstance(outState);
    }
    
    @Override 
    protected void onRestoreInstanceState(Bundle savedInstanceState) { 
        super.onRestoreInstanceState(savedInstanceState); 
        map_frame.RestoreInstance(savedInstanceState);
    }
}
