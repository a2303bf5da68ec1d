/*
 * Lists seas in a ListView, one row each: a 1-based number, the sea name rendered from HTML and a
 * grey count of the countries the database lists for that sea. Rows reuse recycled views and
 * alternate two backgrounds by position. A tap marks the row as touched and opens the sea activity
 * with the ids of every sea in list order and the tapped position.
 */
package me.sory.countriesinfo.fr.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_sea;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_gui_SeaBaseAdapter extends BaseAdapter
{
	LayoutInflater lInflater;
	/**
	 * Seas in display order, held by reference; getCount, getItem and the click handler all read
	 * it.
	 */
	ArrayList<CountriesInfo_cell_sea> objects;
	Context context;
	/**
	 * Gives each bound row a fresh writable database handle for its country query.
	 */
	CountriesInfo_DBOpenHelper dbOpenHelper;
	private Typeface typeface;

	public CountriesInfo_gui_SeaBaseAdapter(Context context, CountriesInfo_DBOpenHelper dbOpenHelper,
			ArrayList<CountriesInfo_cell_sea> cell_sea, CountriesInfo_MainSettings app_settings, int sort, Typeface typeface)
	{
		this.context = context;
		this.dbOpenHelper = dbOpenHelper;
		objects = cell_sea;
		lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.typeface = typeface;
	}

	@Override
	public int getCount()
	{
		return objects.size();
	}

	@Override
	public Object getItem(int position)
	{
		return objects.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Returns the position, not the sea's database id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		// Reuses the recycled row when offered; otherwise inflates one without attaching it, since
		// the ListView attaches it.
		if (view == null)
		{
			view = lInflater.inflate(R.layout.list_item_frame_simple, parent, false);
		}
		
		((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_nr)).setTypeface(typeface);
		((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setTypeface(typeface);
		((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setTypeface(typeface);

		CountriesInfo_cell_sea cell_sea = getObject(position);
			
	
		// The position goes in the tag so the shared click handler knows which row was tapped.
		view.setTag(position);
		
		// Even rows get the pare background and odd rows the plain one; setting it on every bind
		// also clears a touched background from a recycled row.
		if (position % 2 == 0)
		{
			((LinearLayout) view.findViewById(R.id.list_item_frame_simple_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk_pare);
		}
		else
		{
			((LinearLayout) view.findViewById(R.id.list_item_frame_simple_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk);
		}
		
			
		((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_nr)).setText(position + 1 + "");
		// A table helper and a query are made for every row bound, also while scrolling; only the
		// number of countries found is shown.
		CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(context, dbOpenHelper.getWritableDatabase());
		// The name passes through Html.fromHtml, so markup in it is rendered; the count is wrapped
		// in a grey font tag.
		CountriesInfo_cell_main[] cell_main = dbta_main.selectFromSea(cell_sea.get_id());		
		((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setText(Html.fromHtml(cell_sea.get_sea()));
		((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setText(Html.fromHtml("<font color='#777777'>"+cell_main.length + " "
				+ CountriesInfo_TXT.countries+"</font>"));

		view.setOnClickListener(ocl);

		return view;
	}

	View.OnClickListener ocl = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			v.findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched);	
			
			// Ids follow list order, so protocol_position indexes this array: tapping row 3 sends
			// 3, and list_array[3] is that sea's id.
			int[] list_array = new int[objects.size()];
			for (int i = 0; i < objects.size(); i++)
			{
				list_array[i] = objects.get(i).get_id();
			}
			Intent intent = new Intent();
			intent.setClass(context, CountriesInfo_Activity_sea.class);
			intent.putExtra("protocol_list_id", list_array);
			intent.putExtra("protocol_position", (Integer) v.getTag());
			// The adapter holds a plain Context that may not be an Activity, and Android requires
			// this flag to start an activity from such a context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	};

	// море по позиции
	CountriesInfo_cell_sea getObject(int position)
	{
		// objects holds only sea cells, so for a position in range this cast always succeeds.
		return ((CountriesInfo_cell_sea) getItem(position));
	}

}
