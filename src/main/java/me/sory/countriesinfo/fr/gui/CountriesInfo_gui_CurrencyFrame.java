/*
 * Shows the detail page for one currency, chosen by the id given at construction: a title line, a
 * one-line preview of its HTML description, a heading, a list of the countries that use it, and a
 * map button. LoadData is the entry point and must run first, because InitView inflates
 * frame_currency into this layout and the later steps look up views inside it. LoadText then
 * queries the owning activity's currency and main tables, refills the shared cells list and
 * attaches a new country adapter. DefaultText clears the texts, and UpdateFont rescales them from
 * the stored font-size preference.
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

import me.sory.countriesinfo.fr.CountriesInfo_Activity_currency;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_map;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;
import me.sory.countriesinfo.fr.other.Utility;

public class CountriesInfo_gui_CurrencyFrame extends RelativeLayout {

    /**
     * Owning activity; it supplies the table accessors, settings, database helper and assets used
     * by every load.
     */
    private CountriesInfo_Activity_currency m_activity = null;
    /**
     * Row id of the currency shown; all queries and the map button use it.
     */
    private int _id = 0;
    public CountriesInfo_gui_CountryBaseAdapter boxAdapter;
	public ArrayList<CountriesInfo_cell_main> cells = 
			new ArrayList<CountriesInfo_cell_main>();

	/**
	 * Includes its own single quotes so it can be dropped straight into a font color attribute.
	 */
	private String color_bold = "'#14445b'";
    
    // ============================================================= Variables
    private int init = 0;
    
    public CountriesInfo_gui_CurrencyFrame(CountriesInfo_Activity_currency activity, int id) {
        // The view is built on the application context, while InitView inflates through the
        // activity's inflater.
        super(activity.getApplicationContext());

        m_activity = activity;
        _id = id;
    }

    private void InitView() {
    	
    	// init guards the inflation so repeated LoadData calls do not add a second copy of the
    	// layout; the map listener and typefaces below are reapplied on every call.
    	if(init==0) {
	    	LayoutInflater ltInflater = (LayoutInflater) 
	    			m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        ltInflater.inflate(R.layout.frame_currency, this);
	        init = 1;
    	}
        
        ((ImageView) this.findViewById(R.id.frame_currency_0_img_map)).setOnClickListener(
        		ocl_map);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/TIMES.TTF" );
        ((TextView) this.findViewById(R.id.frame_currency_0_tv_country_name)).setTypeface(typeface);
        ((TextView) this.findViewById(R.id.frame_currency_0_tv_description)).setTypeface(typeface);
        ((TextView) this.findViewById(R.id.frame_currency_0_tv_countries)).setTypeface(typeface);
    }
    
    // ------------------------------------------------------------
    View.OnClickListener ocl_map = new View.OnClickListener() {
        public void onClick(View v) {

        	// The first country becomes the map's starting point; a currency with no country starts
        	// no map.
        	CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromCurrency(_id);
        	if (cell_main.length == 0) {
        		return;
        	}
        	int[] list_country_id = new int[cell_main.length];
        	for(int i=0; i<cell_main.length; i++) {
        		list_country_id[i] = cell_main[i].get_id();
        	}
        	
	        Intent intent =  new Intent();
	        intent.setClass(m_activity, CountriesInfo_Activity_map.class);
	        // E.g. countries with ids [3, 7] start the map at 3 and still pass both ids.
	        intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID, list_country_id[0]);
	        intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_LIST_ID, list_country_id);
	        m_activity.startActivity(intent);
        }
    };
    // ------------------------------------------------------------
    
    public void LoadText() {
    	// Used for the title; the description below queries the same id again through
    	// string_global_description.
    	CountriesInfo_cell_currency cell_currency = m_activity.dbta_currency.selectFromId(_id);
    	
    	((TextView) this.findViewById(R.id.frame_currency_0_tv_country_name)).setText(
    			CountriesInfo_TXT.Currency + ": " + cell_currency.get_currency());
    	
    	int tmp_lenght;
    	// The full text is handed to the click listener, while the view shows only the capped,
    	// single-line preview.
    	String text = string_global_description();
    	int lng = 200;
    	// The preview is capped at 200 characters before HTML parsing: a 350-character text shows
    	// its first 200, a 120-character one shows in full.
    	if(text.length()>lng)
    		tmp_lenght = lng;
    	else
    		tmp_lenght = text.length();
    	
    	((TextView) this.findViewById(R.id.frame_currency_0_tv_description)).setText(
    			Html.fromHtml(text.substring(0, tmp_lenght)));
    	((TextView) this.findViewById(R.id.frame_currency_0_tv_description)).setBackgroundResource(R.drawable.list);
    	((TextView) this.findViewById(R.id.frame_currency_0_tv_description)).setSingleLine(true);
    	((TextView) this.findViewById(R.id.frame_currency_0_tv_description)).setOnClickListener(
    			new TextViewOnClickListener(text));
    	
    	((TextView) this.findViewById(R.id.frame_currency_0_tv_countries)).setText(Html.fromHtml(
    			"<u><font color=" + color_bold + ">" + CountriesInfo_TXT.Is_the_official_currency_in_the_following_countries
    			+ ":</font></u> "));

        // cells is cleared and refilled on each load so the adapter holds only this currency's
        // countries.
        CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromCurrency(_id);
        cells.clear();
        for(int i=0; i<cell_main.length; i++) {
        	cells.add(cell_main[i]);
        }
        Typeface typeface = Typeface.createFromAsset(m_activity.getAssets(), 
				"fonts/TIMESBI.TTF" );
        // A new adapter with the bold italic face is created on every load.
        boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(
        		getContext(), 
        		cells, 
        		m_activity.app_settings,
        		0,
        		typeface);
        ((ListView) this.findViewById(R.id.frame_currency_0_l_list_country)).invalidateViews();
        ((ListView) this.findViewById(R.id.frame_currency_0_l_list_country)).setAdapter(boxAdapter);
    	// Runs after setAdapter so it works from the new adapter's rows.
    	Utility.setListViewHeightBasedOnChildren(
    			(ListView) this.findViewById(R.id.frame_currency_0_l_list_country));
    	((ListView) this.findViewById(R.id.frame_currency_0_l_list_country)).setFocusable(false);
        
        // Called only after every read of cell_currency in this method.
        cell_currency.destroy();

        // Only the field is cleared; the ListView keeps the adapter set above.
        boxAdapter = null;
    }
    
    // ------------------------------------------------------------
    public String string_global_description() {
    	CountriesInfo_cell_currency cell_currency = m_activity.dbta_currency.selectFromId(_id);
    	String tmp = new String("");
    	// A missing record yields an empty string, which LoadText then shows as an empty preview.
    	if(cell_currency!=null) {
	    	tmp += (
	    			"<u><font color=" + color_bold + ">"
	    				+ CountriesInfo_TXT.Currency 
	    				+ ":</font></u> " 
	    			+ "(" 
	    				+ cell_currency.get_iso()
	    				+ "/"
	    				+ cell_currency.get_iso_int()
	    				+ ") "
	    			+ cell_currency.get_description()
	    			);
    	}

        return tmp;
    }
    // ------------------------------------------------------------
    

    public void DefaultText() {
    	((TextView) this.findViewById(R.id.frame_currency_0_tv_description)).setText("");
    	((TextView) this.findViewById(R.id.frame_currency_0_tv_countries)).setText("");
    	((ListView) this.findViewById(R.id.frame_currency_0_l_list_country)).invalidateViews();
    }

    public void UpdateFont() {
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = 
    			new CountriesInfo_DBTA_app_preferences(
    					m_activity.dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = 
    			dbta_app_preferences.selectFontSize();
    	// Scales the control view's pixel size by the stored percentage: 40 px at 125 gives 50 px.
    	// COMPLEX_UNIT_PX is used because getTextSize returns pixels.
    	float fontSize = ((
    			TextView) findViewById(R.id.frame_currency_0_tv_control)).getTextSize() 
    			* cell_app_preferences.get_value_int() 
    			/ 100F;
    		
    	((TextView) findViewById(R.id.frame_currency_0_tv_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    	((TextView) findViewById(R.id.frame_currency_0_tv_countries)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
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
    
    /**
     * Sets the map icon again on every load.
     */
    public void LoadImages() {
    	((ImageView) this.findViewById(R.id.frame_currency_0_img_map)).setImageDrawable(
				getResources().getDrawable(R.drawable.map_icon));
    }
    
    public int get_id() {
    	return _id;
    }
}
