/*
 * Tests the search flow by driving it through Robolectric. A click on a search button is followed
 * by reading the intent that Robolectric recorded, and the next screen is built from that intent.
 * The form and then the results screen are built this way, one after the other. The results layout
 * is read as pairs of title and list children and turned into a map from section title to row
 * names. That map is then compared with the sections the shipped data should match. The main-menu
 * tests get their data from CountriesInfo_TestData.start() through fromMainMenu. The list-screen
 * test calls start() itself before it opens the currency list.
 */
package me.sory.countriesinfo.fr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The search on the shipped data: the form started from the main menu or a list screen, the
 * results screen it starts, its sections and a tap on a result.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_Activity_findTest {

	// Clicks a search button and builds the form from the intent it started
	CountriesInfo_Activity_find form(Activity from, int button){
		// performClick only records the start, and getNextStartedActivity removes that intent from
		// Robolectric's queue, so each click is read exactly once.
		from.findViewById(button).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(CountriesInfo_Activity_find.class.getName(), intent.getComponent().getClassName());
		// setup() runs the activity through create, start and resume, so its views exist and
		// getIntent returns this intent.
		return Robolectric.buildActivity(CountriesInfo_Activity_find.class, intent).setup().get();
	}

	/**
	 * CountriesInfo_TestData.start() returns the main menu activity, and its main_0_search button
	 * opens the form.
	 */
	CountriesInfo_Activity_find fromMainMenu() throws InterruptedException {
		return form(CountriesInfo_TestData.start(), R.id.main_0_search);
	}

	// Types the key, clicks the button and builds the results screen from the intent it started
	CountriesInfo_Activity_find_list search(CountriesInfo_Activity_find form, String key){
		((EditText)form.findViewById(R.id.main_find_0_et_find)).setText(key);
		form.findViewById(R.id.main_find_0_btn_find).performClick();
		// The asserted class name shows that a non-empty key starts the results screen.
		Intent intent = shadowOf(form).getNextStartedActivity();
		assertEquals(CountriesInfo_Activity_find_list.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CountriesInfo_Activity_find_list.class, intent).setup().get();
	}

	// The rows of a section's list as shown
	List<View> rows(ListView l){
		List<View> rows = new ArrayList<View>();
		// Each row is asked of the adapter directly, with no recycled view, so every position up
		// to getCount is built, not only the rows the ListView has attached as children.
		for(int i = 0; i < l.getAdapter().getCount(); i++)
			rows.add(l.getAdapter().getView(i, null, l));
		return rows;
	}

	String name(View row){
		// Rows use either the simple item layout or the country item layout, so the simple name id
		// is tried first and the country one second.
		TextView tv = (TextView)row.findViewById(R.id.list_item_frame_simple_0_tv_name);
		if(tv == null)
			tv = (TextView)row.findViewById(R.id.list_item_frame_country_0_tv_name);
		return tv.getText().toString();
	}

	// Each section's title with the names its list shows (organizations by their abbreviation), in
	// the screen's order
	Map<String, List<String>> shown(CountriesInfo_Activity_find_list a){
		Map<String, List<String>> sections = new LinkedHashMap<String, List<String>>();
		LinearLayout ll = a.m_list_layout;
		// The step of two relies on the layout holding a title TextView at each even index and its
		// ListView right after it.
		for(int i = 0; i < ll.getChildCount(); i += 2){
			List<String> names = new ArrayList<String>();
			for(View row : rows((ListView)ll.getChildAt(i + 1)))
				names.add(name(row));
			// Map.equals compares keys and values, so a section missing from the screen, or an
			// extra one, fails the test.
			sections.put(((TextView)ll.getChildAt(i)).getText().toString(), names);
		}
		return sections;
	}

	ListView section(CountriesInfo_Activity_find_list a, String title){
		LinearLayout ll = a.m_list_layout;
		for(int i = 0; i < ll.getChildCount(); i += 2)
			if(((TextView)ll.getChildAt(i)).getText().toString().equals(title))
				return (ListView)ll.getChildAt(i + 1);
		// An unknown title fails the test with that title as the message.
		throw new AssertionError(title);
	}

	// At twice the baseline density, where headers sized in pixels but set as scaled points double
	@Test
	@Config(qualifiers = "xhdpi")
	public void mainMenuSearchListsEverySectionThatMatches() throws InterruptedException {
		CountriesInfo_Activity_find form = fromMainMenu();
		assertEquals(CountriesInfo_TXT.find_info, ((TextView)form.findViewById(R.id.main_find_0_tv_top)).getText().toString());
		CountriesInfo_Activity_find_list a = search(form, "fra");

		// the flags and the typed text are handed on
		Intent sent = a.getIntent();
		// The default CountriesInfo_Find_BundleList is expected to carry the flags for every
		// section, passed under "protocol_list_id".
		assertArrayEquals(new CountriesInfo_Find_BundleList().bundle_list(), sent.getIntArrayExtra("protocol_list_id"));
		assertEquals("fra", sent.getStringExtra("sting"));

		// Region, ocean, sea and board are left out, so the test also asserts that those sections
		// are not shown for "fra". Currencies are shown as name, code and number.
		Map<String, List<String>> expected = new LinkedHashMap<String, List<String>>();
		expected.put(CountriesInfo_TXT.name_module_country, Arrays.asList("France"));
		expected.put(CountriesInfo_TXT.name_module_language, Arrays.asList("Français"));
		expected.put(CountriesInfo_TXT.name_module_currency, Arrays.asList("Franc CFA (BCEAO) (XOF/952)", "Franc suisse (CHF/756)"));
		expected.put(CountriesInfo_TXT.name_module_organization, Arrays.asList("OIF"));
		assertEquals(expected, shown(a));
		// The hidden control TextView gives the reference size, and each section title at an even
		// index must match it within 0.01 px.
		float size = ((TextView)a.findViewById(R.id.main_find_list_0_tv_control)).getTextSize();
		for(int i = 0; i < a.m_list_layout.getChildCount(); i += 2)
			assertEquals(size, ((TextView)a.m_list_layout.getChildAt(i)).getTextSize(), 0.01);
		assertEquals(CountriesInfo_TXT.find_info, ((TextView)a.findViewById(R.id.main_find_list_0_tv_top)).getText().toString());
	}

	@Test
	public void listScreenSearchCoversOnlyItsSection() throws InterruptedException {
		CountriesInfo_TestData.start();
		// The currency list is its own starting screen, and its search button carries only the
		// currency section's flag.
		Activity currencies = Robolectric.buildActivity(CountriesInfo_Activity_currency_list.class).setup().get();
		CountriesInfo_Activity_find_list a = search(form(currencies, R.id.main_page_list_0_search), "fra");

		// Section number 6 is the currency section, so only its flag is set in the list handed to
		// the results screen.
		assertArrayEquals(new CountriesInfo_Find_BundleList(6).bundle_list(), a.bundle_list_id);
		Map<String, List<String>> expected = new LinkedHashMap<String, List<String>>();
		expected.put(CountriesInfo_TXT.name_module_currency, Arrays.asList("Franc CFA (BCEAO) (XOF/952)", "Franc suisse (CHF/756)"));
		assertEquals(expected, shown(a));
	}

	@Test
	public void lowerCaseAccentedKeyFindsUpperCaseNames() throws InterruptedException {
		// The lower-case accented key must match names that begin with "É", so the match ignores
		// case on accented letters too.
		CountriesInfo_Activity_find_list a = search(fromMainMenu(), "états");

		Map<String, List<String>> expected = new LinkedHashMap<String, List<String>>();
		expected.put(CountriesInfo_TXT.name_module_country, Arrays.asList("États-Unis"));
		expected.put(CountriesInfo_TXT.name_module_organization, Arrays.asList("LEA"));
		assertEquals(expected, shown(a));
	}

	@Test
	public void tapOnResultOpensItsPage() throws InterruptedException {
		CountriesInfo_Activity_find_list a = search(fromMainMenu(), "fra");

		// The first country row for "fra" is France. Its page receives the full id array plus a
		// position, and the id at that position must be 1.
		rows(section(a, CountriesInfo_TXT.name_module_country)).get(0).performClick();
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(CountriesInfo_Activity_country.class.getName(), page.getComponent().getClassName());
		assertEquals(1, page.getIntArrayExtra("protocol_list_id")[page.getIntExtra("protocol_position", -1)]);

		// the second currency, Franc suisse (id 2)
		rows(section(a, CountriesInfo_TXT.name_module_currency)).get(1).performClick();
		page = shadowOf(a).getNextStartedActivity();
		assertEquals(CountriesInfo_Activity_currency.class.getName(), page.getComponent().getClassName());
		assertEquals(2, page.getIntArrayExtra("protocol_list_id")[page.getIntExtra("protocol_position", -1)]);
	}

	@Test
	public void emptyFieldShowsToastAndStartsNothing() throws InterruptedException {
		CountriesInfo_Activity_find form = fromMainMenu();
		// No text is set, so the key is empty when the button is clicked.
		form.findViewById(R.id.main_find_0_btn_find).performClick();

		assertEquals(CountriesInfo_TXT.find_is_empty, ShadowToast.getTextOfLatestToast());
		// An empty key shows the toast and starts no activity, so the queue of started intents
		// stays empty.
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
