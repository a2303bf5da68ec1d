/*
 * Builds a detail panel for one ocean, chosen by the id given at construction. It reads the
 * ocean's statistics, its description and the countries whose coast it washes through the
 * activity's shared table helpers. LoadData must run before the panel is shown: it inflates the
 * layout once through InitView and then fills it in LoadText. LoadText shows the description cut
 * to a short preview and builds a country list with its own adapter. UpdateFont and DefaultText
 * look up views in the inflated layout, so they depend on InitView having run first. All markup is
 * HTML built from the localized strings and passed through Html.fromHtml.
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

import me.sory.countriesinfo.fr.CountriesInfo_Activity_ocean;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;
import me.sory.countriesinfo.fr.other.Utility;

public class CountriesInfo_gui_OceanFrame extends RelativeLayout
{
	
	private CountriesInfo_Activity_ocean 		m_activity;
	/**
	 * This is the ocean's database id. It is used for every lookup and is never changed after
	 * construction.
	 */
	private int 							_id;
	public 	CountriesInfo_gui_CountryBaseAdapter 	boxAdapter;
	public 	ArrayList<CountriesInfo_cell_main> 		cells = new ArrayList<CountriesInfo_cell_main>();
	/**
	 * The single quotes are part of the value, so concatenation yields color='#14445b' inside the
	 * font tags.
	 */
	private String color_bold = "'#14445b'";
	/**
	 * This flag makes the layout inflate only once. inflate attaches to this view, so inflating on
	 * every LoadData would stack duplicate children.
	 */
	private int init = 0;
	
	public CountriesInfo_gui_OceanFrame(CountriesInfo_Activity_ocean countriesinfo_ocean, int _id)
	{
	    // The view is built on the application context, but the inflater comes from the activity.
	    super(countriesinfo_ocean.getApplicationContext());
	    this.m_activity = countriesinfo_ocean;
	    this._id = _id;
	}
	
	private void InitView()
	{
		if (init == 0)
		{
			LayoutInflater inflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.frame_ocean, this);
			init = 1;
		}
		// A new typeface is loaded from the assets on every call.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"fonts/TIMES.TTF");
		((TextView) findViewById(R.id.frame_ocean_0_tv_country_name)).setTypeface(tf);
		((TextView) findViewById(R.id.frame_ocean_0_tv_global_description)).setTypeface(tf);
		((TextView) findViewById(R.id.frame_ocean_0_tv_description)).setTypeface(tf);
		((TextView) findViewById(R.id.frame_ocean_0_tv_countries)).setTypeface(tf);
	}
	
	// Load TextView
	public void LoadText()
	{
		// This is the character limit for the description preview. It counts markup characters,
		// including the underlined title prefix.
		final int lng = 200;
		// all_text
		String all_text = new String("");
		// Cell ocean
		CountriesInfo_cell_ocean cell_ocean = m_activity.dbta_ocean.selectFromId(_id);
		// Name of ocean
		((TextView) findViewById(R.id.frame_ocean_0_tv_country_name)).setText(CountriesInfo_TXT.Ocean+": "+cell_ocean.get_ocean());
		// global description
		((TextView) findViewById(R.id.frame_ocean_0_tv_global_description)).setText(Html.fromHtml(string_global_description()));
		// description
		all_text = all_text + string_description();
		
		// Description
		int tmp_lenght;
		// Example: a 350-character text is cut to its first 200 characters, and a 120-character
		// text is kept whole. The cut can land inside an HTML tag.
		if (all_text.length() > lng)
		{
			tmp_lenght = lng;
		}
		else
		{
			tmp_lenght = all_text.length();
		}
		((TextView) findViewById(R.id.frame_ocean_0_tv_description)).setText(Html.fromHtml(all_text.substring(0,tmp_lenght)));
		
		// background
		((TextView) findViewById(R.id.frame_ocean_0_tv_description)).setBackgroundResource(R.drawable.list);
		
	    ((TextView) findViewById(R.id.frame_ocean_0_tv_description)).setSingleLine(true);
	    // show the full text on click
	    ((TextView) findViewById(R.id.frame_ocean_0_tv_description)).setOnClickListener(new TextViewOnClickListener(all_text));

		//countries 
		((TextView) findViewById(R.id.frame_ocean_0_tv_countries)).setText(Html.fromHtml("<u><font color="+color_bold+">"+CountriesInfo_TXT.Washes_the_coast_of_the_following_countries+":</font></u> "));
		
		// SELECT from DB countries ocean in database countries
		CountriesInfo_cell_main[]  cell_main = m_activity.dbta_main.selectFromOcean(_id);
		
		// inicialize
		cells.clear();
		
		// The list is cleared first, so calling LoadText again replaces the countries instead of
		// appending them.
		for (int i=0; i < cell_main.length; i++) 
		{      
			cells.add(cell_main[i]);
		}
		Typeface tf = Typeface.createFromAsset(m_activity.getAssets(),"fonts/TIMESBI.TTF");
		// A fresh adapter with sort 0 and a bold-italic font is built on each load, over the cells
		// list held by this frame.
		boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(getContext(), cells, m_activity.app_settings, 0, tf);

		// Invalidate ListView
		((ListView)findViewById(R.id.frame_ocean_0_l_list_country)).invalidateViews();
		
		// Adapter
		((ListView)findViewById(R.id.frame_ocean_0_l_list_country)).setAdapter(boxAdapter);
		// This call comes after setAdapter, so the ListView it is handed already holds the new
		// rows.
		Utility.setListViewHeightBasedOnChildren((ListView) findViewById(R.id.frame_ocean_0_l_list_country));
		// the list must not take focus
		((ListView)findViewById(R.id.frame_ocean_0_l_list_country)).setFocusable(false);
		// destroy
		cell_ocean.destroy();
	}
	
	/**
	 * The method queries the ocean again on its own. If no row is found, only the title remains.
	 * Otherwise the description follows with a trailing comma: "Deep" gives the title, then "Deep,
	 * ".
	 */
	public String string_description()
	{
		// Cell ocean
		CountriesInfo_cell_ocean cell_ocean = m_activity.dbta_ocean.selectFromId(_id);
		String tmp = new String("");
		
		if (cell_ocean != null) 
		{
			tmp = tmp + cell_ocean.get_description()+", ";
		}
		return ("<u><font color="+color_bold+">"+CountriesInfo_TXT.tv_description_title+"</font></u> "+tmp);
	}
	
	/**
	 * The result is an empty string when the id has no ocean row. Otherwise it holds four labelled
	 * lines: area, volume, average depth and maximum depth. They are joined by <br>, and the last
	 * line has no break after it.
	 */
	public String string_global_description()
	{
		// Cell ocean
		CountriesInfo_cell_ocean cell_ocean = m_activity.dbta_ocean.selectFromId(_id);
		String tmp = new String("");
		
		if (cell_ocean != null) 
		{
			tmp = tmp+"<u><font color="+color_bold+">"+CountriesInfo_TXT.Area+":</font></u> "+cell_ocean.get_area()+" "+CountriesInfo_TXT.millions+" "+CountriesInfo_TXT.km_2+"<br>";
			tmp = tmp+"<u><font color="+color_bold+">"+CountriesInfo_TXT.Volume+":</font></u> "+cell_ocean.get_volume()+" "+CountriesInfo_TXT.millions+" "+CountriesInfo_TXT.km_3+"<br>";
			tmp = tmp+"<u><font color="+color_bold+">"+CountriesInfo_TXT.Average_depth+":</font></u> "+cell_ocean.get_average_depth()+" "+CountriesInfo_TXT.meters+"<br>";
			tmp = tmp+"<u><font color="+color_bold+">"+CountriesInfo_TXT.Maximum_depth+":</font></u> "+cell_ocean.get_maximum_depth()+" "+CountriesInfo_TXT.meters;
		}
		
		return tmp;
	}

	// Clear information
	public void DefaultText()
	{
		((TextView) findViewById(R.id.frame_ocean_0_tv_description)).setText("");
		((ListView)findViewById(R.id.frame_ocean_0_l_list_country)).invalidateViews();
	}
	
	// Update Font 
	public void UpdateFont()
	{
		// database
	    CountriesInfo_DBTA_app_preferences	dbta_app_preferences	= new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase());
	    // font
	    CountriesInfo_cell_app_preferences 	cell_app_preferences = dbta_app_preferences.selectFontSize();
		// compute font size
	    float set_font_size;
	    // The stored percentage scales the hidden control view's size. For example, 40 px with a
	    // value of 125 gives 40*125/100 = 50 px. Pixel units are used because getTextSize returns
	    // pixels, so the result must not be scaled a second time.
	    set_font_size = (((TextView) findViewById(R.id.frame_ocean_0_tv_control)).getTextSize()*cell_app_preferences.get_value_int()/100.0F);
	    
		((TextView) findViewById(R.id.frame_ocean_0_tv_global_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, set_font_size);
		((TextView) findViewById(R.id.frame_ocean_0_tv_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, set_font_size);
		((TextView) findViewById(R.id.frame_ocean_0_tv_countries)).setTextSize(TypedValue.COMPLEX_UNIT_PX, set_font_size);
	}
	
	// Default Data
	public void DefaultData()
	{
		DefaultText();
	}
		
	// Load Data
	public void LoadData()
	{
		// InitView has to come first, because LoadText looks up views that exist only after
		// inflation.
		InitView();
		LoadText();
		// This only asks the runtime for a garbage collection after the loading work.
		System.gc();
	}
	
	// get id
	public int get_id()
	{
		return _id;
	}
}
