/*
 * Shows one region, picked by the id given at construction: its name, a description, the countries
 * in it and a map button. LoadData inflates the layout once, sets the map icon, then LoadText
 * reads the region and its countries from the activity's tables and binds them. A non-empty
 * description is clipped to one line and opens the full text on tap, while an empty one shows only
 * its header. UpdateFont rescales the description and countries header from a stored percentage,
 * and the map button starts the map activity with the ids of the region's countries.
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

import me.sory.countriesinfo.fr.CountriesInfo_Activity_map;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_region;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;
import me.sory.countriesinfo.fr.other.Utility;

public class CountriesInfo_gui_RegionFrame extends RelativeLayout
{
	/**
	 * The region's countries, cleared and refilled on each LoadText; the country adapter is built
	 * over this same list object.
	 */
	public ArrayList<CountriesInfo_cell_main> cells = new ArrayList<CountriesInfo_cell_main>();
	/**
	 * Color value with its quotes included, inserted into the font tags of both headers.
	 */
	private String color_bold = "'#14445b'";
	/**
	 * Set to 1 after the first inflation so later LoadData calls do not inflate the layout into
	 * this view again.
	 */
	private int init = 0;
	private CountriesInfo_Activity_region m_activity;
	/**
	 * Region id used for the row lookup, the country query and the map button.
	 */
	private int _id;
	public CountriesInfo_gui_CountryBaseAdapter boxAdapter;

	public CountriesInfo_gui_RegionFrame(CountriesInfo_Activity_region activity, int id)
	{
		// The view runs on the application context; the inflater and tables come from the
		// activity.
		super(activity.getApplicationContext());
		m_activity = activity;
		_id = id;
	}

	private void InitView()
	{
		if (init == 0)
		{
			LayoutInflater mInflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mInflater.inflate(R.layout.frame_region, this);
			init = 1;
		}

		((ImageView) findViewById(R.id.frame_region_0_img_map)).setOnClickListener(ocl_map);

		// Regular Times face for the title, description and countries header; list rows get the
		// bold-italic face in LoadText.
		Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/TIMES.TTF");
		((TextView) findViewById(R.id.frame_region_0_tv_country_name)).setTypeface(typeface);
		((TextView) findViewById(R.id.frame_region_0_tv_description)).setTypeface(typeface);
		((TextView) findViewById(R.id.frame_region_0_tv_countries)).setTypeface(typeface);
	}

	public void LoadText()
	{
		
		CountriesInfo_cell_region region = m_activity.dbta_region.selectFromId(_id);

		((TextView) findViewById(R.id.frame_region_0_tv_country_name)).setText(CountriesInfo_TXT.Region + ": "
				+ region.get_region());

		String text = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_description_title + "</font></u> "
				+ region.get_description();

		int tmp_lenght = 0;

		// Only a non-empty description is clipped, made single-line and given a tap handler; an
		// empty one leaves just the header, shown in full with no handler set here.
		if (region.get_description().equals("") == false)
		{
	
			// The limit counts markup characters, header tags included: a 260-character text is
			// cut to 200, a 120-character one stays whole.
			if (text.length() > 200)
			{
				tmp_lenght = 200;
			}
			else
			{
				tmp_lenght = text.length();
			}

			((TextView) findViewById(R.id.frame_region_0_tv_description)).setText(Html.fromHtml(text.substring(0,
					tmp_lenght)));
			((TextView) findViewById(R.id.frame_region_0_tv_description)).setBackgroundResource(R.drawable.list);
			((TextView) findViewById(R.id.frame_region_0_tv_description)).setSingleLine(true);
			((TextView) findViewById(R.id.frame_region_0_tv_description))
					.setOnClickListener(new TextViewOnClickListener(text));

		}
		else
		{
			((TextView) findViewById(R.id.frame_region_0_tv_description)).setText(Html.fromHtml(text));
		}

		((TextView) findViewById(R.id.frame_region_0_tv_countries)).setText(Html.fromHtml("<u><font color="
				+ color_bold + ">" + CountriesInfo_TXT.name_module_country + ":</font></u> "));

		// Same query the map button repeats on each tap.
		CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromRegionId(_id);

		// Cleared so a second LoadText does not append the countries twice.
		cells.clear();
		for (int i = 0; i < cell_main.length; i++)
		{
			cells.add(cell_main[i]);
		}

		Typeface typeface = Typeface.createFromAsset(m_activity.getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(getContext(), cells, this.m_activity.app_settings, 0,
				typeface);
		((ListView) findViewById(R.id.frame_region_0_l_list_country)).invalidateViews();
		((ListView) findViewById(R.id.frame_region_0_l_list_country)).setAdapter(boxAdapter);
		// Runs after setAdapter, so it works on the list with the new rows in place.
		Utility.setListViewHeightBasedOnChildren((ListView) findViewById(R.id.frame_region_0_l_list_country));
		((ListView) findViewById(R.id.frame_region_0_l_list_country)).setFocusable(false);

		// Called after the name and description are read. Unlike the organization frame,
		// boxAdapter keeps its adapter after this method returns.
		region.destroy();
		
	}

	/**
	 * Clears the description text and redraws the country rows; the list keeps its adapter and
	 * data.
	 */
	public void DefaultText()
	{
		((TextView) findViewById(R.id.frame_region_0_tv_description)).setText("");
		((ListView) findViewById(R.id.frame_region_0_l_list_country)).invalidateViews();
	}

	/**
	 * Text size is a stored percentage of the control TextView's size: 30 px and a stored 120 give
	 * 30 × 120 / 100 = 36 px, in float math with no rounding.
	 */
	public void UpdateFont()
	{
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(
				m_activity.dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();

		float fontSize = ((TextView) findViewById(R.id.frame_region_0_tv_control)).getTextSize()
				* cell_app_preferences.get_value_int() / 100;
		((TextView) findViewById(R.id.frame_region_0_tv_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		((TextView) findViewById(R.id.frame_region_0_tv_countries)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

	public void DefaultData()
	{
		DefaultText();
	}

	public void LoadData()
	{
		// InitView must run first, since LoadImages and LoadText find their views in the layout it
		// inflates.
		InitView();
		LoadImages();
		LoadText();
		System.gc();
	}

	public void LoadImages()
	{
		((ImageView) findViewById(R.id.frame_region_0_img_map)).setImageDrawable(getResources().getDrawable(
				R.drawable.map_icon));
	}

	View.OnClickListener ocl_map = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The map opens on the first country of the region and also gets every id. A region
			// with no country starts no map.
			CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromRegionId(_id);
			if (cell_main.length == 0)
			{
				return;
			}
			int list_country_id[] = new int[cell_main.length];
			for (int i = 0; i < cell_main.length; i++)
			{
				list_country_id[i] = cell_main[i].get_id();
			}
			Intent intent = new Intent();
			intent.setClass(m_activity, CountriesInfo_Activity_map.class);
			intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID, list_country_id[0]);
			intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_LIST_ID, list_country_id);
			// m_activity is an Activity, so no new-task flag is set here.
			m_activity.startActivity(intent);
		}
	};

	public int get_id()
	{
		return _id;
	}

}
