package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * About screen: the application's texts from CountriesInfo_TXT, and buttons that write to the
 * developers (the e-mail address in copyright), open the official site (the web address in
 * copyright) and the store page (the address in send_text). Opening it sets the star-help counter
 * positive, so the other screens show the plain about icon until insertStarHelpMinus runs it down.
 */
public class CountriesInfo_Activity_about extends Activity {
	
	// Star-help value stored when the screen is opened; the onStart of every screen with an about button lowers it by 20.
	public static final int STAR_HELP = 100;
	
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	
	private TextView tv_app_name, tv_text;
	private Button btn_mailto, btn_error_detected, btn_official_web, btn_google_play_web;
	private ImageButton btn_general, btn_share, btn_settings, btn_exit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_about);
		
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
		new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase()).insertStarHelp(STAR_HELP);
		
		tv_app_name = (TextView)findViewById(R.id.main_about_0_tv_top);
		tv_text = (TextView)findViewById(R.id.main_about_0_tv_text);
		btn_mailto = (Button)findViewById(R.id.main_about_0_btn_mailto);
		btn_error_detected = (Button)findViewById(R.id.main_about_0_btn_error_detected);
		btn_official_web = (Button)findViewById(R.id.main_about_0_btn_official_web);
		btn_google_play_web = (Button)findViewById(R.id.main_about_0_btn_google_play_web);
		btn_general = (ImageButton)findViewById(R.id.main_about_0_btn_general);
		btn_share = (ImageButton)findViewById(R.id.main_about_0_btn_share);
		btn_settings = (ImageButton)findViewById(R.id.main_about_0_btn_settings);
		btn_exit = (ImageButton)findViewById(R.id.main_about_0_btn_exit);
		
		btn_mailto.setOnClickListener(oclBtn_mailto);
		btn_error_detected.setOnClickListener(oclBtn_mailto);
		btn_official_web.setOnClickListener(oclBtn_official_web);
		btn_google_play_web.setOnClickListener(oclBtn_google_play_web);
		// The general button shares the exit listener, as on the other screens.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_exit.setOnClickListener(oclBtn_exit);
		
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		
		tv_app_name.setText(CountriesInfo_TXT.about);
		tv_text.setText(Html.fromHtml("<b>" + CountriesInfo_TXT.app_name + "</b><br>" +
				CountriesInfo_TXT.version + " " + version + "<br><br>" +
				CountriesInfo_TXT.about_text + "<br><br><b>" +
				CountriesInfo_TXT.donate + "</b><br>" + CountriesInfo_TXT.donate_text + "<br><br>" +
				CountriesInfo_TXT.copyright));
		btn_mailto.setText(CountriesInfo_TXT.mailto);
		btn_error_detected.setText(CountriesInfo_TXT.error_detected);
		btn_official_web.setText(CountriesInfo_TXT.official_web);
		btn_google_play_web.setText(CountriesInfo_TXT.google_play_web);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
		tv_app_name.setTypeface(tf);
		tv_text.setTypeface(tf);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dbOpenHelper.close();
		dbOpenHelper = null;
	}
	
	// The first match of regex in text, or "" when there is none.
	public static String find(String regex, String text){
		Matcher m = Pattern.compile(regex).matcher(text);
		return m.find() ? m.group() : "";
	}
	
	/**
	 * Both "write to the developers" and "report an error" send an e-mail to the address in
	 * copyright, with send_subject, ": " and the button's text as subject.
	 */
	View.OnClickListener oclBtn_mailto = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + find("[\\w.+-]+@[\\w.-]+\\w", CountriesInfo_TXT.copyright)));
			intent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject + ": " + ((Button)v).getText());
			startActivity(Intent.createChooser(intent, CountriesInfo_TXT.email));
		}
	};
	
	View.OnClickListener oclBtn_official_web = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(find("https?://[^<\\s]+", CountriesInfo_TXT.copyright))));
		}
	};
	
	View.OnClickListener oclBtn_google_play_web = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(find("https?://\\S+", CountriesInfo_TXT.send_text))));
		}
	};
	
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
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
			intent.setClass(CountriesInfo_Activity_about.this, CountriesInfo_Activity_preference.class);
			startActivity(intent);
		}
	};
	
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
