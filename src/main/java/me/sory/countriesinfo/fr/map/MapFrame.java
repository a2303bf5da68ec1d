/*
 * Builds a map screen by inflating the map layout, wiring the zoom, info and exit buttons, and
 * filling layout_map with a ViewDraw. The zoom buttons change the ViewDraw and then invalidate it,
 * info opens the country screen for the selected country, and exit finishes the activity. Saving,
 * restoring and recycling are passed on to the ViewDraw. Only the four-argument constructor
 * creates drawSurface and the buttons; the other two constructors leave them null.
 */
package me.sory.countriesinfo.fr.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_country;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_map;
import me.sory.countriesinfo.fr.R;

public class MapFrame extends RelativeLayout{
	
	CountriesInfo_Activity_map m_activity;
	
	LinearLayout layout_map;
	ImageButton im_btn_plus, im_btn_minus, im_btn_info, im_btn_exit;
	ViewDraw drawSurface;
	
	public MapFrame(Context context) {
		super(context);
	}

	public MapFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	/**
	 * country_id and list_country_id go straight to the ViewDraw.
	 */
	public MapFrame(Context context, CountriesInfo_Activity_map activity, int country_id, int[] list_country_id) {
		super(context);
		m_activity = activity;
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	    inflater.inflate(R.layout.map, this);
		
	    layout_map = (LinearLayout) this.findViewById(R.id.map_0_layout_map);
		
	    im_btn_plus = (ImageButton) this.findViewById(R.id.map_0_btn_scale_plus);
	    im_btn_minus = (ImageButton) this.findViewById(R.id.map_0_btn_scale_minus);
	    im_btn_info = (ImageButton) this.findViewById(R.id.map_0_btn_info);
	    im_btn_exit= (ImageButton) this.findViewById(R.id.map_0_btn_exit); 
	    
	    // The listener fields are initialized before this constructor body runs, so they are
	    // already set here.
	    im_btn_plus.setOnClickListener( oclBtn_plus );
	    im_btn_minus.setOnClickListener( oclBtn_minus );
	    im_btn_info.setOnClickListener( oclBtn_info );
	    im_btn_exit.setOnClickListener( oclBtn_exit );
	    
	    drawSurface = new ViewDraw(context, m_activity, country_id, list_country_id);
	    
	    // Width and height MATCH_PARENT with weight 1 make the drawing view take all of
	    // layout_map.
	    layout_map.addView(drawSurface, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1));	
	}
	
	
	
	/**
	 * Zooming changes only the ViewDraw's state; the invalidate call asks for a redraw so the new
	 * scale is shown.
	 */
	View.OnClickListener oclBtn_plus = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	drawSurface.ZoomPlus();
        	drawSurface.invalidate();
        	
        }
    };
    
    View.OnClickListener oclBtn_minus = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	drawSurface.ZoomMinus();
        	drawSurface.invalidate();
        	
        }
    };
    
    View.OnClickListener oclBtn_info= new View.OnClickListener() {
        public void onClick(View v) {

        	int [] list_array = {drawSurface.selected}; // Only the selected country
            final Intent intent = new Intent();
			// A one-element id list with position 0 points the country screen at the selected
			// country alone, and map_disabled is set to 1.
			intent.setClass(m_activity, CountriesInfo_Activity_country.class);
			intent.putExtra("protocol_list_id", list_array);
			intent.putExtra("protocol_position", 0);
			intent.putExtra("map_disabled", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			m_activity.startActivity(intent);
        	
        }
    };
    
    View.OnClickListener oclBtn_exit= new View.OnClickListener() {
        public void onClick(View v) {
        	m_activity.finish();       	
        }
    };
    
    public void SaveInstance(Bundle outState) {
    	drawSurface.SaveInstance(outState);
    }
    
    public void RestoreInstance(Bundle savedInstanceState){
    	drawSurface.RestoreInstance(savedInstanceState);
    }
    
    /**
     * Must run only after the four-argument constructor, since it uses drawSurface.
     */
    public void recycle(){
    	drawSurface.recycle();
    }
	
}
