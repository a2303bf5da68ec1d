/*
 * Builds the quiz map screen from the map_quiz layout: zoom and info buttons over a ViewDraw_quiz
 * that fills layout_map. Zoom changes the view's scale and then invalidates it; info opens the
 * country screen for the selected country. drawSurface is public so that outside code can reach
 * the view, and changeCountry moves the map to another country. Only the three-argument
 * constructor sets up the view and buttons.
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
import me.sory.countriesinfo.fr.CountriesInfo_Activity_quiz;
import me.sory.countriesinfo.fr.R;

public class MapFrame_quiz extends RelativeLayout{
	
	CountriesInfo_Activity_quiz m_activity;
	
	LinearLayout layout_map;
	ImageButton im_btn_plus, im_btn_minus, im_btn_info;
	/**
	 * Null unless built through the three-argument constructor; every method and listener below
	 * uses it.
	 */
	public ViewDraw_quiz drawSurface;

	
	public MapFrame_quiz(Context context) {
		super(context);
	}

	public MapFrame_quiz(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public MapFrame_quiz(Context context, CountriesInfo_Activity_quiz activity, int country_id) {
		super(context);
		m_activity = activity;
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	    inflater.inflate(R.layout.map_quiz, this);
		
	    layout_map = (LinearLayout) this.findViewById(R.id.map_0_layout_map);
		
	    im_btn_plus = (ImageButton) this.findViewById(R.id.map_0_btn_scale_plus);
	    im_btn_minus = (ImageButton) this.findViewById(R.id.map_0_btn_scale_minus);
	    im_btn_info = (ImageButton) this.findViewById(R.id.map_0_btn_info);
	    
	    // The listener fields are set before this constructor body runs, so they are non-null when
	    // attached.
	    im_btn_plus.setOnClickListener( oclBtn_plus );
	    im_btn_minus.setOnClickListener( oclBtn_minus );
	    im_btn_info.setOnClickListener( oclBtn_info );
	    
	    
	    drawSurface = new ViewDraw_quiz(context,m_activity, country_id);
	    
	    layout_map.addView(drawSurface, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1));	
	}
	
	
	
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
    
    /**
     * Passes a single-id list with position 0, so the country screen shows only the country
     * currently selected on the map.
     */
    View.OnClickListener oclBtn_info= new View.OnClickListener() {
        public void onClick(View v) {

        	int [] list_array = {drawSurface.selected}; // Only the selected country
            final Intent intent = new Intent();
			intent.setClass(m_activity, CountriesInfo_Activity_country.class);
			intent.putExtra("protocol_list_id", list_array);
			intent.putExtra("protocol_position", 0);
			intent.putExtra("map_disabled", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			m_activity.startActivity(intent);
        	
        }
    };
    
    
    /**
     * Saving and restoring pass straight to the drawing view, which holds the map state.
     */
    public void SaveInstance(Bundle outState) {
    	drawSurface.SaveInstance(outState);
    }
    
    public void RestoreInstance(Bundle savedInstanceState){
    	drawSurface.RestoreInstance(savedInstanceState);
    }
    
    public void recycle(){
    	drawSurface.recycle();
    }
    
    
    /**
     * Both init_country and selected are set before Init, so Init starts from the new country with
     * it already selected.
     */
    public void changeCountry(int country){
    	drawSurface.init_country = country;
    	drawSurface.selected = country;
    	drawSurface.Init();
    }
	
}
