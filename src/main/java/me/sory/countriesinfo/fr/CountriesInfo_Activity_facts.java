/*
 * Shows a titled, scrolling list of facts. onCreate binds the views, sets the title text and font,
 * then reads the rows of the "facts" data file through CountriesInfo_DataFile and hands the first
 * field of each row to a plain ArrayAdapter. Both header buttons only finish the activity.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.fr.db.CountriesInfo_DataFile;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * Interesting facts: one list entry per line of the shipped data file facts.txt.
 */
public class CountriesInfo_Activity_facts extends Activity {
	
	private TextView tv_app_name;
	private ListView lv_facts;
	private ImageButton btn_general, btn_exit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_facts);
		
		tv_app_name = (TextView)findViewById(R.id.main_facts_0_tv_top);
		lv_facts = (ListView)findViewById(R.id.main_facts_0_list);
		btn_general = (ImageButton)findViewById(R.id.main_facts_0_btn_general);
		btn_exit = (ImageButton)findViewById(R.id.main_facts_0_btn_exit);
		
		// The general button shares the exit listener, as on the other screens.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_exit.setOnClickListener(oclBtn_exit);
		
		tv_app_name.setText(CountriesInfo_TXT.name_module_int_facts);
		tv_app_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF"));
		
		// Only the first field of each row reaches the list, and any further fields are dropped.
		// If read yields no rows, the list stays empty.
		List<String> facts = new ArrayList<String>();
		for (String[] row : CountriesInfo_DataFile.read(this, "facts"))
			facts.add(row[0]);
		lv_facts.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, facts));
	}
	
	/**
	 * Finishing returns the user to whichever screen started this one.
	 */
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
