/*
 * Feeds a list of organizations to a ListView. Each row shows a 1-based number, the organization's
 * abbreviation as HTML, and a count of its member countries queried from the database. The adapter
 * keeps a reference to the caller's list rather than a copy. getView puts each row's position in
 * its tag, and the shared click listener reads it back. The listener then opens the organization
 * activity with the ids of all listed organizations and the tapped position.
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

import me.sory.countriesinfo.fr.CountriesInfo_Activity_organization;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_gui_OrganizationBaseAdapter extends BaseAdapter{
	Context 									context;
	LayoutInflater 								lInflater;
	CountriesInfo_DBOpenHelper 					dbOpenHelper;
	ArrayList<CountriesInfo_cell_organization>			objects;
	private Typeface typeface;

	
	/**
	 * A single listener serves all rows and gets the row position from the tag set in getView. It
	 * passes every organization id in list order. For example, with ids 4, 7 and 1 listed, tapping
	 * the third row sends [4, 7, 1] and position 2.
	 */
	View.OnClickListener ocl = new View.OnClickListener() 
	{
	  @Override
	  public void onClick(View v) 
	  {
		  // The highlight lasts until the row is rebound, when getView restores the alternating
		  // background.
		  v.findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched); // nastavim tlacitku pozadi
		  int[] list_array = new int[objects.size()];
		  
		  for (int i = 0; i < objects.size(); i++) 
		  {      
			  list_array[i] = objects.get(i).get_id();
		  }		  
		  Intent intent = new Intent();
		  intent.setClass(context, CountriesInfo_Activity_organization.class);
		  intent.putExtra("protocol_list_id", list_array);
		  intent.putExtra("protocol_position", (Integer) v.getTag());
		  // Starting an activity from a Context that may not be an Activity requires this new-task
		  // flag.
		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  context.startActivity(intent);
	  }
	};
	
	// Constructor 
	public CountriesInfo_gui_OrganizationBaseAdapter(Context context,  CountriesInfo_DBOpenHelper local_dbOpenHelper, ArrayList<CountriesInfo_cell_organization> cell_organization, CountriesInfo_MainSettings local_app_settings, int sort, Typeface typeface)
	{
		this.context = context;
		dbOpenHelper = local_dbOpenHelper;
		// The list is stored by reference, so changes the caller makes to it are seen through
		// getCount and getView.
		objects = cell_organization;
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
		// Returns the position, not the organization's database id.
		return position;
	}

	// view of item
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// A reused view keeps the previous row's font, tag, background and texts, so all of them
		// are reassigned below.
		if (view == null) 
		{
			view = lInflater.inflate(R.layout.list_item_frame_simple, parent, false);
		}
	    // set item font
	    ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_nr)).setTypeface(typeface);
        ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setTypeface(typeface);
        ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setTypeface(typeface);
		
		// get informations 
		CountriesInfo_cell_organization cell_organization = getObject(position);
		
	    // This must be an Integer, because ocl casts the tag back to Integer.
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
	    
		// get countries of organization
	    CountriesInfo_DBTA_main			dbta_main			= new CountriesInfo_DBTA_main(context, dbOpenHelper.getWritableDatabase());
	    // A new table helper and a query are made for each bound row, and only the size of the
	    // result is displayed.
	    CountriesInfo_cell_main[] 		cell_main			= dbta_main.selectFromOrganizationId(cell_organization.get_id());
	    
	    // name
	    ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setText(Html.fromHtml(cell_organization.get_abreviature()));
	    // post
	    ((TextView)view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setText(Html.fromHtml("<font color='#777777'>" + cell_main.length + " " + CountriesInfo_TXT.countries + "</font>"));

	    // clicker		    
		view.setOnClickListener(ocl);
		return view;
	}

	// voleny prvek
	CountriesInfo_cell_organization getObject(int position) {
		// Casts the item returned by getItem back to an organization cell.
		return ((CountriesInfo_cell_organization) getItem(position));
	}

}
