/*
 * Shows one sea's details in a RelativeLayout panel: its name, its area and maximum depth as
 * HTML-styled text, and a list of the countries whose coast it washes. LoadData inflates frame_sea
 * into this view and sets the Times typeface through InitView, then LoadText queries the
 * activity's sea and main tables by the stored id and binds the results. UpdateFont scales two
 * text views by a stored percentage. LoadText, DefaultText and UpdateFont look up views from the
 * inflated layout, so LoadData must run first.
 */
package me.sory.countriesinfo.fr.gui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_sea;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;
import me.sory.countriesinfo.fr.other.Utility;

public class CountriesInfo_gui_SeaFrame  extends RelativeLayout {

	
	/**
	 * Supplies the database accessors, the settings, the assets and the inflater service used by
	 * this panel.
	 */
	private CountriesInfo_Activity_sea m_activity;
	/**
	 * init stays 0 until the layout has been inflated, so repeated LoadData calls don't add a
	 * second copy of the children; _id is the sea key used by both queries.
	 */
	private int _id, init;
	public CountriesInfo_gui_CountryBaseAdapter boxAdapter;
	/**
	 * Shared with the adapter and refilled on each LoadText.
	 */
	public ArrayList<CountriesInfo_cell_main> cells;
	/**
	 * The single quotes are part of the value, so it becomes a quoted attribute inside the font
	 * tags.
	 */
	private String color_bold;
	
	public CountriesInfo_gui_SeaFrame(CountriesInfo_Activity_sea activity,
			int id) { 
		// The view is built on the application context, but inflation goes through the activity.
		super(activity.getApplicationContext());
		
		cells = new ArrayList<CountriesInfo_cell_main>();
		
		init = 0;
		color_bold = "'#14445b'";
		
		m_activity = activity;
		_id = id;
	}
    
    /**
     * Inflates at most once, but sets the typefaces again on every call.
     */
    private void InitView() {
    	if(init == 0)
    	{
    		LayoutInflater inflater = (LayoutInflater)m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        	inflater.inflate(R.layout.frame_sea, this);
        	init = 1;
    	}
    	
    	Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/TIMES.TTF");
	    ((TextView) this.findViewById(R.id.frame_sea_0_tv_country_name)).setTypeface(font1);
	    ((TextView) this.findViewById(R.id.frame_sea_0_tv_description)).setTypeface(font1);
	    ((TextView) this.findViewById(R.id.frame_sea_0_tv_countries)).setTypeface(font1);
    }
    
    
    /**
     * Fills the name, the description and the country list for _id; the description queries the
     * same sea record a second time.
     */
    public void LoadText(){

    	CountriesInfo_cell_sea cell;
    	cell = m_activity.dbta_sea.selectFromId(_id);
    	

    	((TextView) this.findViewById(R.id.frame_sea_0_tv_country_name)).setText(CountriesInfo_TXT.Sea +": "+cell.get_sea());
    	((TextView) this.findViewById(R.id.frame_sea_0_tv_description)).setText(Html.fromHtml(string_global_description()));
    	((TextView) this.findViewById(R.id.frame_sea_0_tv_countries)).setText(Html.fromHtml("<u><font color="+ color_bold +">"+ CountriesInfo_TXT.Washes_the_coast_of_the_following_countries+":</font></u> " ) );
    	
	    CountriesInfo_cell_main[] cell_main;
	    // Cleared before refilling so that a reload doesn't append duplicate countries.
	    cell_main = m_activity.dbta_main.selectFromSea(_id);
	    cells.clear();
	    
	    for (int i = 0; i < cell_main.length; i++)
		    cells.add(cell_main[i]);
	    
	    // The list rows get the bold italic face, not the plain one used for the headings.
	    Typeface font1 = Typeface.createFromAsset(m_activity.getAssets(), "fonts/TIMESBI.TTF");
	    
	    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(getContext(), cells, m_activity.app_settings, 0, font1);
	    
	    ((ListView) this.findViewById(R.id.frame_sea_0_l_list_country)).invalidateViews();
	    ((ListView) this.findViewById(R.id.frame_sea_0_l_list_country)).setAdapter(boxAdapter);
	    // Called after setAdapter so the helper works from the new rows.
	    Utility.setListViewHeightBasedOnChildren(((ListView) this.findViewById(R.id.frame_sea_0_l_list_country)));
	    ((ListView) this.findViewById(R.id.frame_sea_0_l_list_country)).setFocusable(false);

	    
	    // The record is released only after all of its values have been read; the field is
	    // cleared, but the ListView keeps its own reference to the adapter.
	    cell.destroy();
	    boxAdapter = null; 
    }
    
    /**
     * Builds two underlined, colored labels, each followed by a value and a unit, such as a label,
     * then 100 and the km² text, then a line break; returns "" when no record matches _id.
     */
    public String string_global_description(){
    	CountriesInfo_cell_sea cell;
    	cell =  m_activity.dbta_sea.selectFromId(_id);
    	String tmp = new String("");
    	
    	if(cell != null){
    		tmp = tmp + "<u><font color="+ color_bold +">"+ CountriesInfo_TXT.Area+":</font></u> " + cell.get_area() +	" " + CountriesInfo_TXT.km_2+"<br>";
    		tmp = tmp + "<u><font color="+ color_bold +">"+ CountriesInfo_TXT.Maximum_depth+":</font></u> " + cell.get_maximum_depth() +	" " + CountriesInfo_TXT.meters;
    	}
    	
    	return tmp;
    }
    
    
    
    /**
     * Clears only the description; the name, the countries heading and the list adapter stay as
     * they were.
     */
    public void DefaultText(){
    	 ((TextView) this.findViewById(R.id.frame_sea_0_tv_description)).setText("");  
    	 ((ListView) this.findViewById(R.id.frame_sea_0_l_list_country)).invalidateViews();
    }
    
    /**
     * Sizes from a control TextView in px, so the scaling isn't applied twice: with a 40 px
     * control and a stored value of 150, font_size is 40*150/100 = 60 px.
     */
    public void UpdateFont(){
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase());
	    CountriesInfo_cell_app_preferences cell_app_preferences;
	    
	    cell_app_preferences = dbta_app_preferences.selectFontSize();

	    float size = ((TextView) this.findViewById(R.id.frame_sea_0_tv_control)).getTextSize();
	    float font_size = size*cell_app_preferences.get_value_int() / 100F;
	    
	    ((TextView) this.findViewById(R.id.frame_sea_0_tv_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size); 
	    ((TextView) this.findViewById(R.id.frame_sea_0_tv_countries)).setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size); 
    }
    
    public void DefaultData(){
    	DefaultText();
    }
    
    /**
     * InitView must come first, because LoadText finds its views in the inflated layout.
     */
    public void LoadData(){
    	InitView();
    	LoadText();
    	System.gc();
    }


	public int get_id() {
		return _id;
	}
}
