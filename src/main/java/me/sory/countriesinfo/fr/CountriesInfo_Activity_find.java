/*
 * Collects a search text and passes it on. onCreate reads the section flags from the launching
 * intent and binds the views. onStart styles the background and the about icon from stored
 * preferences each time the screen becomes visible. The search listener starts the results screen
 * with the flags and the trimmed text. The database helper opened in onCreate serves those
 * preference reads and is closed in onDestroy.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_StandartToast;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * Search form: one text field and a search button. The sections to search arrive as the flags of
 * CountriesInfo_Find_BundleList under PROTOCOL_LIST_ID and are handed on to
 * CountriesInfo_Activity_find_list with the typed text.
 */
public class CountriesInfo_Activity_find extends Activity {
	
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	
	public LinearLayout ll_fon;
	public CountriesInfo_MainSettings app_settings;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	
	/**
	 * These section flags are forwarded unchanged to the results screen, and this screen never
	 * reads them itself.
	 */
	public int[] bundle_list_id;
	
	private TextView tv_app_name;
	private EditText et_find;
	private Button btn_find;
	private ImageButton btn_general, btn_share, btn_settings, btn_about, btn_exit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_find);
		
		// getExtras gives null when the intent has no extras, so the launching intent must carry
		// some. A missing array leaves bundle_list_id null, and it is forwarded as null.
		bundle_list_id = getIntent().getExtras().getIntArray(PROTOCOL_LIST_ID);
		// Opened once here and closed in onDestroy, while onStart takes a writable database from
		// it on every visit.
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
		app_settings = new CountriesInfo_MainSettings();
		
		ll_fon = (LinearLayout)findViewById(R.id.main_find_0_fon);
		tv_app_name = (TextView)findViewById(R.id.main_find_0_tv_top);
		et_find = (EditText)findViewById(R.id.main_find_0_et_find);
		btn_find = (Button)findViewById(R.id.main_find_0_btn_find);
		btn_general = (ImageButton)findViewById(R.id.main_find_0_btn_general);
		btn_share = (ImageButton)findViewById(R.id.main_find_0_btn_share);
		btn_settings = (ImageButton)findViewById(R.id.main_find_0_btn_settings);
		btn_about = (ImageButton)findViewById(R.id.main_find_0_btn_about);
		btn_exit = (ImageButton)findViewById(R.id.main_find_0_btn_exit);
		
		// The general button shares the exit listener, as on the other screens.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_find.setOnClickListener(oclBtn_find);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		
		tv_app_name.setText(CountriesInfo_TXT.find_info);
		btn_find.setText(CountriesInfo_TXT.name_module_find);
		tv_app_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF"));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Runs on every return to this screen, so a background or star-help value stored in the
		// meantime shows at once.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// Background: 1 the repeating background, 2 the world grid, no row stores 1.
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		if (cell_app_preferences != null) {
			app_settings.setFon(cell_app_preferences.get_value_int());
			// A stored value other than 1 or 2 sets no background, which leaves the layout's own.
			if(app_settings.getFon()==1)
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			if(app_settings.getFon()==2)
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
		} else {
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
		
		// Star help: 0 or no row shows the "new" about icon, any other value is run down by 20.
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences != null) {
			if(cell_app_preferences.get_value_int() == 0){
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			}else{
				// With the 100 that the about screen stores, starts of this or similar screens
				// lower it to 80, 60, 40, 20 and then 0, each showing the plain icon. The sixth
				// start reads 0 and shows the new icon again.
				dbta_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}else{
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dbOpenHelper.close();
		dbOpenHelper = null;
	}
	
	/**
	 * An empty field only shows find_is_empty; otherwise the results screen gets the flags and the
	 * typed text.
	 */
	View.OnClickListener oclBtn_find = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Trimming makes a field of only spaces count as empty and sends the text without its
			// outer spaces, so "  Paris " is sent as "Paris".
			String find_string = et_find.getText().toString().trim();
			if(find_string.equals("")){
				CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity_find.this, CountriesInfo_TXT.find_is_empty);
				return;
			}
			Intent intent = new Intent();
			intent.setClass(CountriesInfo_Activity_find.this, CountriesInfo_Activity_find_list.class);
			intent.putExtra(CountriesInfo_Activity_find_list.PROTOCOL_LIST_ID, bundle_list_id);
			intent.putExtra(CountriesInfo_Activity_find_list.PROTOCOL_STRING, find_string);
			startActivity(intent);
		}
	};
	
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Offers the share text through the system chooser, so the user picks the app that
			// sends it.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
			startActivity(Intent.createChooser(sendIntent, CountriesInfo_TXT.send_name));
		}
	};
	
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(CountriesInfo_Activity_find.this, CountriesInfo_Activity_preference.class);
			startActivity(intent);
		}
	};
	
	/**
	 * Opening the about screen stores its star-help value, so the next onStart here shows the
	 * plain about icon.
	 */
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(CountriesInfo_Activity_find.this, CountriesInfo_Activity_about.class);
			startActivity(intent);
		}
	};
	
	/**
	 * Also bound to the general button, and finishing returns to the screen that opened the
	 * search.
	 */
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
