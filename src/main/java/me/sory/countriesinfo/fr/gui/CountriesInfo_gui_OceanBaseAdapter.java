/*
 * Feeds a list of oceans to a ListView. Each row shows a 1-based number, the ocean name rendered
 * as HTML, and how many countries the database links to that ocean. The adapter keeps a reference
 * to the caller's list rather than a copy. getView puts each row's position in its tag, and the
 * shared click listener reads that tag. On a click, the listener opens the ocean activity with the
 * ids of every listed ocean and the tapped position.
 */
package me.sory.countriesinfo.fr.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_ocean;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_gui_OceanBaseAdapter extends BaseAdapter{
	Context 									context;
	LayoutInflater 								lInflater;
	CountriesInfo_DBOpenHelper 					dbOpenHelper;
	ArrayList<CountriesInfo_cell_ocean>			objects;
	private Typeface typeface;

	
	/**
	 * One listener serves every row and reads the clicked row's position from the tag set in
	 * getView. It sends the ids of all oceans in adapter order so the next screen can step through
	 * them. For example, with ids 5, 2 and 9 listed, a tap on the second row sends [5, 2, 9] and
	 * position 1.
	 */
	View.OnClickListener ocl = new View.OnClickListener() 
	{
	  @Override
	  public void onClick(View v) 
	  {
		  // The touched background stays until getView rebinds the row and sets the alternating
		  // background again.
		  v.findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched); // nastavim tlacitku pozadi
		  int[] list_array = new int[objects.size()];
		  
		  for (int i = 0; i < objects.size(); i++) 
		  {      
			  list_array[i] = objects.get(i).get_id();
		  }		  
		  Intent intent = new Intent();
		  intent.setClass(context, CountriesInfo_Activity_ocean.class);
		  intent.putExtra("protocol_list_id", list_array);
		  intent.putExtra("protocol_position", (Integer) v.getTag());
		  // Needed because the adapter may be given a Context that is not an Activity, and
		  // starting an activity from such a context requires a new task.
		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  context.startActivity(intent);
	  }
	};
	
	// Constructor 
	public CountriesInfo_gui_OceanBaseAdapter(Context context,  CountriesInfo_DBOpenHelper local_dbOpenHelper, ArrayList<CountriesInfo_cell_ocean> cell_ocean, CountriesInfo_MainSettings local_app_settings, int sort, Typeface typeface)
	{
		this.context = context;
		dbOpenHelper = local_dbOpenHelper;
		// The list is assigned by reference, so later changes to the caller's list show up in
		// getCount and getView.
		objects = cell_ocean;
		lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.typeface = typeface;
	}

	// count of object in list
	@Override
	public int getCount() {
		return objects.size();
	}

	// item in spisific position
	@Override
	public Object getItem(int arg0) {
		return objects.get(arg0);
	}

	// id of item
	@Override
	public long getItemId(int position) {
		// The id is just the position, not the ocean's database id.
		return position;
	}

	// view of item
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// A recycled view still holds the previous row's font, tag, background and texts, so every
		// one of them is set again below.
		if (view == null) 
		{
			view = lInflater.inflate(R.layout.list_item_frame_simple, parent, false);
		}
	    // set item font
	    ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_nr)).setTypeface(typeface);
        ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setTypeface(typeface);
        ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setTypeface(typeface);
		
		// get informations 
		CountriesInfo_cell_ocean cell_ocean = getObject(position);
		
	    // Stored as an Integer because ocl casts the tag back to Integer.
	    view.setTag(position);
	    // background
	    if (position % 2 == 0)
	    {
	    	((LinearLayout)view.findViewById(R.id.list_item_frame_simple_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk_pare);
	    }
	    else
	    {
	    	((LinearLayout)view.findViewById(R.id.list_item_frame_simple_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk);
	    }
	    
	    // int number
	    ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_nr)).setText(""+(position+1));
	    
		// get countries from ocean
	    CountriesInfo_DBTA_main			dbta_main			= new CountriesInfo_DBTA_main(context, dbOpenHelper.getWritableDatabase());
	    // Runs a database query each time a row is bound, and only the number of results is shown.
	    CountriesInfo_cell_main[] 		cell_main			= dbta_main.selectFromOcean(cell_ocean.get_id());
	    
	    // name
	    ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setText(Html.fromHtml(cell_ocean.get_ocean()));
	    // post
	    ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setText(Html.fromHtml("<font color='#777777'>" + cell_main.length + " " + CountriesInfo_TXT.countries + "</font>"));

	    // clicker		    
		view.setOnClickListener(ocl);
		return view;
	}

	// voleny prvek
	CountriesInfo_cell_ocean getObject(int position) {
		// Casts getItem's result back to an ocean cell.
		return ((CountriesInfo_cell_ocean) getItem(position));
	}

}
