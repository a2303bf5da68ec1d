/*
 * Binds a list of language records to rows of list_item_frame_simple. Each row shows a 1-based
 * number, the language name parsed as HTML, and a gray count labelled with the countries text.
 * That count is the length of the array the main table returns for the language at bind time.
 * getView stores the row position as the view's tag and attaches the shared listener. On a click,
 * the listener opens the language activity with the ids of every listed language and the tapped
 * position, so the backing list must keep its order while the adapter is in use.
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

import me.sory.countriesinfo.fr.CountriesInfo_Activity_language;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_gui_LanguageBaseAdapter extends BaseAdapter {
	Context context;
	LayoutInflater lInflater;
	/**
	 * Backing list, held by reference as passed in; its order defines row positions and the id
	 * array sent on click.
	 */
	ArrayList<CountriesInfo_cell_language> objects;
	CountriesInfo_DBOpenHelper dbOpenHelper;
	private Typeface typeface;
	
	public CountriesInfo_gui_LanguageBaseAdapter(Context context, 
			CountriesInfo_DBOpenHelper dbOpenHelper,
			ArrayList<CountriesInfo_cell_language> cell_language, 
			CountriesInfo_MainSettings app_settings, 
			int sort, 
			Typeface typeface) {
	    this.context = context;
	    this.dbOpenHelper = dbOpenHelper;
	    this.objects = cell_language;
	    lInflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.typeface = typeface;
	}
	
	@Override
	public int getCount() {
	   return objects.size();
	}

	
	@Override
	public Object getItem(int arg0) {
		return objects.get(arg0);
	}

	@Override
	public long getItemId(int position) {
	    // Positions double as item ids, so an id changes whenever the list is reordered.
	    return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
        	view = lInflater.inflate(R.layout.list_item_frame_simple, parent, false);
        }
        
        ((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_nr)).setTypeface(typeface);
        ((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setTypeface(typeface);
        ((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setTypeface(typeface);

        // заполняем View в пункте списка данными from таблицы language
        CountriesInfo_cell_language cell_language = getObject(position);
        
        // ocl reads this tag as the tapped position; it is reset on every bind because a recycled
        // view keeps its previous row's tag.
        view.setTag(position);
        // Alternates list_item_bgk_pare on even and list_item_bgk on odd positions; reapplying it
        // also clears a touched background left on a recycled view.
        if(position%2 == 0) {
    		((LinearLayout) view.findViewById(R.id.list_item_frame_simple_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk_pare);
    	} else {
    		((LinearLayout) view.findViewById(R.id.list_item_frame_simple_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk);
    	}
        ((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_nr)).setText("" + (position + 1));
        // A fresh accessor per bind means the count comes from the database as it is when the row
        // is drawn.
        CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(context,
				dbOpenHelper.getWritableDatabase());
        // Full country rows are fetched only so their number can be shown; e.g. a language whose
        // array has 4 rows displays "4" before the label.
        CountriesInfo_cell_main[] cell_main = dbta_main.selectFromLanguage(cell_language.get_id());

    	((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setText(
    			Html.fromHtml(cell_language.get_language()));
        ((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setText(
        		Html.fromHtml("<font color='#777777'>" + cell_main.length + " " + CountriesInfo_TXT.countries + "</font>"));
        
        view.setOnClickListener(ocl);
        
        return view;
    }

	// элемент по позиции
    CountriesInfo_cell_language getObject(int position) {
    	return ((CountriesInfo_cell_language) getItem(position));
    }

    
    View.OnClickListener ocl = new View.OnClickListener() {
        public void onClick(View v) {
        	v.findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(
					R.drawable.list_item_bgk_touched);

        	// Ids follow list order; with ids [2, 8, 11] and the first row tapped, the list [2, 8,
        	// 11] and position 0 are sent.
        	int[] list_array = new int[objects.size()];
        	for(int i=0; i<objects.size(); i++) {
        		list_array[i] = objects.get(i).get_id();
        	}
	        
	        Intent intent =  new Intent();
	        intent.setClass(context, CountriesInfo_Activity_language.class);
	        intent.putExtra("protocol_list_id", list_array);
	        intent.putExtra("protocol_position", (Integer)v.getTag());
	        // startActivity needs this flag when context is not an Activity, such as an
	        // application context.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent);
        }
    };

}
