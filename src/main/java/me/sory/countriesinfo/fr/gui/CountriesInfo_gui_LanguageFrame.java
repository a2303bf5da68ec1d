/*
 * Shows the detail page for one language, chosen by the id given at construction. It holds a title
 * line, a heading for the countries where the language is official, the list of those countries,
 * and a map button. LoadData must run first: InitView inflates frame_language into this layout,
 * and LoadImages and LoadText look up views inside it. LoadText reads the language and its
 * countries from the owning activity's tables, refills the shared cells list and attaches a new
 * country adapter. DefaultText clears the heading, and UpdateFont rescales it from the stored
 * font-size preference.
 */
package me.sory.countriesinfo.fr.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_language;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_map;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;
import me.sory.countriesinfo.fr.other.Utility;

public class CountriesInfo_gui_LanguageFrame extends RelativeLayout {

    /**
     * Owning activity; it supplies the table accessors, settings, database helper and assets used
     * by every load.
     */
    private CountriesInfo_Activity_language m_activity = null;
    /**
     * Row id of the language shown; all queries and the map button use it.
     */
    private int _id = 0;
    public CountriesInfo_gui_CountryBaseAdapter boxAdapter;
    public ArrayList<CountriesInfo_cell_main> cells = 
    		new ArrayList<CountriesInfo_cell_main>();

    /**
     * Includes its own single quotes so it can be placed directly in a font color attribute.
     */
    private String color_bold = "'#14445b'";
    
    // =============================================================== Variable
    private int init = 0;
    public CountriesInfo_gui_LanguageFrame(CountriesInfo_Activity_language activity, int id) {
        // Built on the application context, while InitView inflates through the activity's
        // inflater.
        super(activity.getApplicationContext());

        m_activity = activity;
        _id = id;
    }

    private void InitView() {
    	
    	// init keeps the layout from being inflated twice on repeated LoadData calls; the map
    	// listener and typefaces are still reapplied each time.
    	if(init==0) {
	    	LayoutInflater ltInflater = (LayoutInflater) 
	    			m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        ltInflater.inflate(R.layout.frame_language, this);
	        init = 1;
    	}
        
        ((ImageView) this.findViewById(R.id.frame_language_0_img_map)).setOnClickListener(
        		ocl_map);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/TIMES.TTF" );
        ((TextView) findViewById(R.id.frame_language_0_tv_country_name)).setTypeface(typeface);
        ((TextView) findViewById(R.id.frame_language_0_tv_global_text)).setTypeface(typeface);
    }
    
    // ------------------------------------------------------------
    View.OnClickListener ocl_map = new View.OnClickListener() {
        public void onClick(View v) {

        	// The first country is the map's starting point; a language with no country starts no
        	// map.
        	CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromLanguage(_id);
        	if (cell_main.length == 0) {
        		return;
        	}
        	int[] list_country_id = new int[cell_main.length];
        	for(int i=0; i<cell_main.length; i++) {
        		list_country_id[i] = cell_main[i].get_id();
        	}
        	
	        Intent intent =  new Intent();
	        intent.setClass(m_activity, CountriesInfo_Activity_map.class);
	        // E.g. countries [4, 9, 15] start the map at 4 and pass all three ids.
	        intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID, list_country_id[0]);
	        intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_LIST_ID, list_country_id);
	        m_activity.startActivity(intent);
        }
    };
    // ------------------------------------------------------------
    public void LoadText() {
    	// The record is read here only for the title; the heading text below does not depend on
    	// it.
    	CountriesInfo_cell_language cell_language = m_activity.dbta_language.selectFromId(_id);
    	
    	((TextView) findViewById(R.id.frame_language_0_tv_country_name)).setText(
    			CountriesInfo_TXT.Language + ": " + cell_language.get_language());
    	

    	((TextView) findViewById(R.id.frame_language_0_tv_global_text)).setText(
    			Html.fromHtml(string_countries()));
        
        // cells is cleared and refilled so the list holds only this language's countries on every
        // reload.
        CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromLanguage(_id);
        cells.clear();
        for(int i=0; i<cell_main.length; i++) {
        	cells.add(cell_main[i]);
        }
        Typeface typeface = Typeface.createFromAsset(m_activity.getAssets(), 
				"fonts/TIMESBI.TTF" );
        // A new adapter with the bold italic face is built on each load; unlike the currency
        // frame, the field keeps it afterwards.
        boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(
        		getContext(), 
        		cells, 
        		m_activity.app_settings,
        		0,
        		typeface);
        ((ListView) findViewById(R.id.frame_language_0_l_list_country)).invalidateViews();
        ((ListView) findViewById(R.id.frame_language_0_l_list_country)).setAdapter(boxAdapter);
    	// Runs after setAdapter so it works from the new adapter's rows.
    	Utility.setListViewHeightBasedOnChildren(
    			(ListView) findViewById(R.id.frame_language_0_l_list_country));
    	((ListView) findViewById(R.id.frame_language_0_l_list_country)).setFocusable(false);

        // Called after the last use of cell_language in this method.
        cell_language.destroy();
    }
    
    // ------------------------------------------------------------
    public String string_countries() {
    	// Returns only the underlined, colored heading; the country names come from the list, not
    	// from this text.
    	return (
    			"<u><font color=" + color_bold + ">" 
    			+ CountriesInfo_TXT.Is_an_official_language_in_the_following_countries
    			+ ":</font></u> "
    			);
    }
    // ------------------------------------------------------------
    

    public void DefaultText() {
    	((TextView) this.findViewById(R.id.frame_language_0_tv_global_text)).setText("");
    	((ListView) this.findViewById(R.id.frame_language_0_l_list_country)).invalidateViews();
    }

    public void UpdateFont() {
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = 
    			new CountriesInfo_DBTA_app_preferences(
    					m_activity.dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = 
    			dbta_app_preferences.selectFontSize();
    	// Scales the control view's pixel size by the stored percentage: 32 px at 150 gives 48 px.
    	// COMPLEX_UNIT_PX matches the pixel value returned by getTextSize.
    	float fontSize = ((
    			TextView) findViewById(R.id.frame_language_0_tv_control)).getTextSize() 
    			* cell_app_preferences.get_value_int() 
    			/ 100F;
    		
    	((TextView) findViewById(R.id.frame_language_0_tv_global_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    public void DefaultData() {
    	DefaultText();
    }
    
    /**
     * Order matters: InitView inflates the layout in which LoadImages and LoadText look up their
     * views.
     */
    public void LoadData() {
    	InitView();
    	LoadImages();
    	LoadText();

    	// Only a request to the VM to collect garbage once loading is done.
    	System.gc();
    }
    
    public void LoadImages() {
    	((ImageView) this.findViewById(R.id.frame_language_0_img_map)).setImageDrawable(
				getResources().getDrawable(R.drawable.map_icon));
    }
    
    public int get_id() {
    	return _id;
    }
}
