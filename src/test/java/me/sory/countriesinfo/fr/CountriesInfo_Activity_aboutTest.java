/*
 * Checks the About and Facts screens by clicking the main menu and building each screen from the
 * intent it started, so every screen gets the extras a real start gives. Helpers render HTML
 * strings to the plain text a TextView shows, read the resource id an ImageButton's drawable came
 * from, and unwrap a chooser to its inner intent. The icon test follows the About counter in the
 * app preferences across repeated screen starts, and the Facts test compares the list with the
 * shipped data file line by line.
 */
package me.sory.countriesinfo.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The About screen, opened from the main menu: its texts, its buttons' intents and the About icon
 * of the other screens; and the Facts screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_Activity_aboutTest {

	Context c;
	CountriesInfo_Activity menu;

	/**
	 * A fresh menu before each test; c is the application, used for the package info, the assets
	 * and a second database helper.
	 */
	@Before
	public void start() throws InterruptedException {
		menu = CountriesInfo_TestData.start();
		c = RuntimeEnvironment.getApplication();
	}

	// Clicks the menu's view and opens the screen it starts
	<T extends Activity> T openFromMenu(int id, Class<T> cls){
		menu.findViewById(id).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup() runs the screen through create, start and resume with the menu's intent.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String text(String html){
		// fromHtml turns tags and entities into plain text, for example a <br> into a line break,
		// as a TextView would show it.
		return Html.fromHtml(html).toString();
	}

	static int icon(Activity a, int id){
		// getCreatedFromResId gives the drawable resource the button's image was loaded from.
		return shadowOf(((ImageButton)a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	// The target of the intent a button starts, unwrapping a chooser
	static Intent sent(Activity a, int id){
		a.findViewById(id).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		// Buttons that offer a choice of app wrap their intent in a chooser; its EXTRA_INTENT is
		// the one to check.
		if(Intent.ACTION_CHOOSER.equals(intent.getAction()))
			intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		return intent;
	}

	@Test
	public void aboutShowsItsTextsAndItsButtonsSendTheirIntents() throws Exception {
		CountriesInfo_Activity_about a = openFromMenu(R.id.main_0_btn_about, CountriesInfo_Activity_about.class);

		assertEquals(CountriesInfo_TXT.about, ((TextView)a.findViewById(R.id.main_about_0_tv_top)).getText().toString());
		String shown = ((TextView)a.findViewById(R.id.main_about_0_tv_text)).getText().toString();
		String version = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
		// The text opens with the app name, then the version label and the package's versionName,
		// each on its own line.
		assertTrue(shown.startsWith(CountriesInfo_TXT.app_name + "\n" + CountriesInfo_TXT.version + " " + version + "\n"));
		for(String html : new String[]{CountriesInfo_TXT.about_text, CountriesInfo_TXT.donate_text, CountriesInfo_TXT.copyright})
			assertTrue(html, shown.contains(text(html)));
		// No raw tag or entity may remain, so the HTML strings must be rendered rather than shown
		// as they are.
		assertFalse(shown.contains("<br>") || shown.contains("&nbsp;") || shown.contains("&copy;"));

		// Both e-mail buttons write to the address of the copyright, with their text as subject
		for(int id : new int[]{R.id.main_about_0_btn_mailto, R.id.main_about_0_btn_error_detected}){
			Intent mail = sent(a, id);
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			assertEquals("mailto", mail.getData().getScheme());
			assertTrue(CountriesInfo_TXT.copyright.contains("e-mail: " + mail.getData().getSchemeSpecificPart() + "<br>"));
			assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(((Button)a.findViewById(id)).getText().toString()));
		}
		assertEquals(CountriesInfo_TXT.mailto, ((Button)a.findViewById(R.id.main_about_0_btn_mailto)).getText().toString());
		assertEquals(CountriesInfo_TXT.error_detected, ((Button)a.findViewById(R.id.main_about_0_btn_error_detected)).getText().toString());

		Intent web = sent(a, R.id.main_about_0_btn_official_web);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(CountriesInfo_TXT.copyright.startsWith("web: " + web.getData() + "<br>"));

		Intent store = sent(a, R.id.main_about_0_btn_google_play_web);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link is the one the share text ends with.
		assertTrue(CountriesInfo_TXT.send_text.endsWith(" " + store.getData()));
		assertEquals("play.google.com", store.getData().getHost());
	}

	@Test
	public void afterAboutTheOtherScreensShowThePlainIconUntilTheCounterRunsDown(){
		assertEquals(R.drawable.ic_menu_about_new, icon(menu, R.id.main_0_btn_about));
		assertEquals(R.drawable.ic_menu_about_new, icon(Robolectric.buildActivity(CountriesInfo_Activity_preference.class).setup().get(), R.id.main_preference_0_btn_about));

		openFromMenu(R.id.main_0_btn_about, CountriesInfo_Activity_about.class);
		// Once About has been opened, a new menu shows the plain icon.
		assertEquals(R.drawable.ic_menu_about, icon(Robolectric.buildActivity(CountriesInfo_Activity.class).setup().get(), R.id.main_0_btn_about));

		// Each start lowers the counter by 20 until it is 0, when the "new" icon is back
		CountriesInfo_DBTA_app_preferences preferences = new CountriesInfo_DBTA_app_preferences(new CountriesInfo_DBOpenHelper(c).getWritableDatabase());
		// The loop reads the counter before each start and each start lowers it, so every start
		// while it is above 0 shows the plain icon and the first start at 0 shows the new one
		// again.
		assertEquals(CountriesInfo_Activity_about.STAR_HELP - 20, preferences.selectStarHelp().get_value_int());
		while(preferences.selectStarHelp().get_value_int() > 0)
			assertEquals(R.drawable.ic_menu_about, icon(Robolectric.buildActivity(CountriesInfo_Activity_preference.class).setup().get(), R.id.main_preference_0_btn_about));
		assertEquals(R.drawable.ic_menu_about_new, icon(Robolectric.buildActivity(CountriesInfo_Activity_preference.class).setup().get(), R.id.main_preference_0_btn_about));
	}

	@Test
	public void factsListsTheShippedFacts() throws Exception {
		CountriesInfo_Activity_facts a = openFromMenu(R.id.main_0_btn_13, CountriesInfo_Activity_facts.class);
		assertEquals(CountriesInfo_TXT.name_module_int_facts, ((TextView)a.findViewById(R.id.main_facts_0_tv_top)).getText().toString());

		List<String> facts = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(c.getAssets().open("data/facts.txt"), "UTF-8"));
		// Skips the header line of the data file; blank lines are dropped below, so the list is
		// compared with the data rows only.
		reader.readLine();
		for(String line; (line = reader.readLine()) != null; )
			if(!line.isEmpty())
				facts.add(line);
		reader.close();

		ListView list = (ListView)a.findViewById(R.id.main_facts_0_list);
		// At least five facts, so the row-by-row check below compares real rows and not an empty
		// list.
		assertTrue(facts.size() >= 5);
		assertEquals(facts.size(), list.getAdapter().getCount());
		for(int i = 0; i < facts.size(); i++)
			assertEquals(facts.get(i), list.getAdapter().getItem(i));
	}
}
