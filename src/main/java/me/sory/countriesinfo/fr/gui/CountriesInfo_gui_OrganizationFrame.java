/*
 * Shows one organization, picked by the id given at construction, as a panel with its name, a
 * one-line description that opens in full on tap, a list of member countries and a map button. A
 * caller runs LoadData, which inflates the layout once, sets the map icon, then queries the
 * organization and its countries through the activity's tables and binds them. LoadText,
 * DefaultText and UpdateFont look views up by id, so they need the layout that the first LoadData
 * inflates. UpdateFont rescales the description and countries header from a stored percentage, and
 * the map button starts the map activity with the member countries' ids.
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
import me.sory.countriesinfo.fr.CountriesInfo_Activity_organization;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;
import me.sory.countriesinfo.fr.other.Utility;

public class CountriesInfo_gui_OrganizationFrame extends RelativeLayout
{
	/**
	 * Member countries, cleared and refilled on each LoadText; the country adapter is built over
	 * this same list object.
	 */
	public ArrayList<CountriesInfo_cell_main> cells = new ArrayList<CountriesInfo_cell_main>();
	/**
	 * HTML color value with its quotes included, spliced into the font tags of both underlined
	 * headers.
	 */
	private String color_bold = "'#14445b'";
	/**
	 * 0 until the layout is inflated into this view, then 1, so repeated LoadData calls do not add
	 * the layout a second time.
	 */
	private int init = 0;
	private CountriesInfo_Activity_organization m_activity;
	public CountriesInfo_gui_CountryBaseAdapter boxAdapter;
	/**
	 * Organization id used by every lookup here and by the map button; set once in the
	 * constructor.
	 */
	private int _id;

	public CountriesInfo_gui_OrganizationFrame(CountriesInfo_Activity_organization activity, int id)
	{
		// The view is built on the application context, so getContext() below yields that context,
		// while the inflater and tables come from the activity.
		super(activity.getApplicationContext());
		m_activity = activity;
		_id = id;
	}

	private void InitView()
	{
		if (init == 0)
		{
			LayoutInflater mInflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mInflater.inflate(R.layout.frame_organization, this);
			init = 1;
		}

		((ImageView) findViewById(R.id.frame_organization_0_img_map)).setOnClickListener(ocl_map);

		// Regular Times face for the title, description and countries header; the list rows get
		// the bold-italic face in LoadText.
		Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/TIMES.TTF");
		((TextView) findViewById(R.id.frame_organization_0_tv_country_name)).setTypeface(typeface);
		((TextView) findViewById(R.id.frame_organization_0_tv_description)).setTypeface(typeface);
		((TextView) findViewById(R.id.frame_organization_0_tv_countries)).setTypeface(typeface);
	}

	public void LoadText()
	{
		// Reads the organization row for the title; string_description reads the same row again
		// for the text.
		CountriesInfo_cell_organization organization = m_activity.dbta_organization.selectFromId(_id);

		((TextView) findViewById(R.id.frame_organization_0_tv_country_name)).setText(CountriesInfo_TXT.Organization
				+ ": " + organization.get_organization());

		String text = string_description();
		int tmp_lenght = 0;
		// The 200 limit counts characters of the markup, header tags included, not visible text: a
		// 350-character string is cut to its first 200, a 150-character one is shown whole, and
		// the tap handler gets the full string.
		if (text.length() > 200)
		{
			tmp_lenght = 200;
		}
		else
		{
			tmp_lenght = text.length();
		}

		((TextView) findViewById(R.id.frame_organization_0_tv_description)).setText(Html.fromHtml(text.substring(0,
				tmp_lenght)));
		((TextView) findViewById(R.id.frame_organization_0_tv_description)).setBackgroundResource(R.drawable.list);
		((TextView) findViewById(R.id.frame_organization_0_tv_description)).setSingleLine(true);
		((TextView) findViewById(R.id.frame_organization_0_tv_description)).setOnClickListener(new TextViewOnClickListener(text));

		((TextView) findViewById(R.id.frame_organization_0_tv_countries)).setText(Html.fromHtml("<u><font color="
				+ color_bold + ">" + CountriesInfo_TXT.name_module_country + ":</font></u> "));

		// Same query the map button repeats on each tap.
		CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromOrganizationId(_id);

		// Clearing first keeps a second LoadText from appending the countries twice.
		cells.clear();
		for (int i = 0; i < cell_main.length; i++)
		{
			cells.add(cell_main[i]);
		}

		Typeface typeface = Typeface.createFromAsset(m_activity.getAssets(), "fonts/TIMESBI.TTF");
		boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(getContext(), cells, this.m_activity.app_settings, 0,
				typeface);
		((ListView) findViewById(R.id.frame_organization_0_l_list_country)).invalidateViews();
		((ListView) findViewById(R.id.frame_organization_0_l_list_country)).setAdapter(boxAdapter);
		// Runs after setAdapter, so it works on the list with the new rows in place.
		Utility.setListViewHeightBasedOnChildren((ListView) findViewById(R.id.frame_organization_0_l_list_country));
		((ListView) findViewById(R.id.frame_organization_0_l_list_country)).setFocusable(false);

		// Called once the name has been read; the row object is not used again in this method.
		organization.destroy();
		// The ListView keeps the adapter; only this field is cleared, so boxAdapter reads null
		// after LoadText returns.
		boxAdapter = null;
	}

	/**
	 * Builds the description markup: an underlined colored header followed by the description and
	 * a trailing comma and space. When the lookup returns null, only the header is returned.
	 */
	public String string_description()
	{
		CountriesInfo_cell_organization organization = m_activity.dbta_organization.selectFromId(_id);

		String tmp = new String("");

		if (organization != null)
			tmp = tmp + organization.get_description() + ", ";
		return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_description_title + "</font></u> " + tmp;
	}

	/**
	 * Clears the description text and redraws the country rows; the list keeps its adapter and
	 * data.
	 */
	public void DefaultText()
	{
		((TextView) findViewById(R.id.frame_organization_0_tv_description)).setText("");
		((ListView) findViewById(R.id.frame_organization_0_l_list_country)).invalidateViews();
	}

	/**
	 * Sizes text as a stored percentage of the control TextView's current size: a 40 px control
	 * and a stored 150 give 40 × 150 / 100 = 60 px. getTextSize returns a float, so the math is
	 * float and nothing is rounded.
	 */
	public void UpdateFont()
	{
		// A new table helper is made on each call, over the activity's writable database.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(
				m_activity.dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
		float fontSize = ((TextView) findViewById(R.id.frame_organization_0_tv_control)).getTextSize()
				* cell_app_preferences.get_value_int() / 100;
		((TextView) findViewById(R.id.frame_organization_0_tv_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		((TextView) findViewById(R.id.frame_organization_0_tv_countries)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

	public void DefaultData()
	{
		DefaultText();
	}

	public void LoadData()
	{
		// Order matters: InitView inflates the layout that LoadImages and LoadText find views in.
		InitView();
		LoadImages();
		LoadText();
		// Asks for a garbage collection after fonts, drawables and rows are loaded; the runtime
		// may ignore the request.
		System.gc();
	}

	public void LoadImages()
	{
		((ImageView) findViewById(R.id.frame_organization_0_img_map)).setImageDrawable(getResources().getDrawable(
				R.drawable.map_icon));
	}

	public int get_id()
	{
		return _id;
	}

	View.OnClickListener ocl_map = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The map opens on the first member country and also gets every id. An organization
			// with no member country starts no map.
			CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromOrganizationId(_id);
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
			// m_activity is an Activity, so the map starts in the current task with no extra flag.
			m_activity.startActivity(intent);
		}
	};
	
}
