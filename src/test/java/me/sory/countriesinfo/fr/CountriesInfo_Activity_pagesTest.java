/*
 * Tests the page screens. Each page activity is opened with an intent carrying an id array, a
 * start position and a map_disabled flag. The page the ViewPager currently shows is read through
 * the activity's public "pages" field. Most expected texts are built from the same database
 * through the DBTA readers, and some are fixed French strings tied to the shipped data. Other
 * tests drive the pager, the picture and map clicks, the A+ / A- buttons against the stored font
 * size, and the long texts that open on a tap. The @Before step loads the test data first and then
 * opens a writable database, so a test can also insert rows.
 */
package me.sory.countriesinfo.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_description;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.db.*;
import me.sory.countriesinfo.fr.other.CountriesInfo_FormatNumber;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The page screens on the shipped data: a country page and its "nothing" branches, the seven other
 * pages with their countries, the page counter, the country's pictures and an organization's map, A+ /
 * A- and the long texts that open on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_Activity_pagesTest {

	Context c;
	SQLiteDatabase db;
	CountriesInfo_DBTA_main main;

	@Before
	public void start() throws InterruptedException {
		CountriesInfo_TestData.start();
		c = RuntimeEnvironment.getApplication();
		// This writable database is shared by the readers built here and by the font preference
		// and insert tests.
		db = new CountriesInfo_DBOpenHelper(c).getWritableDatabase();
		main = new CountriesInfo_DBTA_main(c, db);
	}

	/**
	 * The ids are varargs, so a call with none opens a screen with no page.
	 */
	Activity open(Class<? extends Activity> cls, int position, int map_disabled, int... ids){
		Intent intent = new Intent(c, cls);
		intent.putExtra("protocol_list_id", ids);
		intent.putExtra("protocol_position", position);
		intent.putExtra("map_disabled", map_disabled);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static ViewPager pager(Activity a){
		return (ViewPager)a.findViewById(R.id.main_page_0_pager);
	}

	// The page the pager shows
	@SuppressWarnings("unchecked")
	static View page(Activity a) throws Exception {
		// getField reads only a public field named "pages" and throws if the activity has none.
		// The list is indexed by the pager's current item.
		return ((List<View>)a.getClass().getField("pages").get(a)).get(pager(a).getCurrentItem());
	}

	static String title(Activity a){
		// Runs of spaces in the counter are reduced to one, so the expected strings use single
		// spaces.
		return ((TextView)a.findViewById(R.id.main_page_0_tv_count_center)).getText().toString().replaceAll(" +", " ");
	}

	TextView view(View page, String name){
		// The id is looked up by name at runtime, so one loop can address the frame_<screen>_0_...
		// views of each screen.
		return (TextView)page.findViewById(c.getResources().getIdentifier(name, "id", c.getPackageName()));
	}

	static String text(View page, int id){
		return ((TextView)page.findViewById(id)).getText().toString();
	}

	// Every text of a page outside its list of countries, one a line
	static String texts(View v){
		// The walk is depth-first, and ListView subtrees are skipped, so country rows are left
		// out. Views that are neither text nor groups add nothing.
		if(v instanceof TextView)
			return ((TextView)v).getText() + "\n";
		String s = "";
		if(v instanceof ViewGroup && !(v instanceof ListView))
			for(int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
				s += texts(((ViewGroup)v).getChildAt(i));
		return s;
	}

	static void contains(String text, String part){
		assertTrue(text + "\n  lacks: " + part, text.contains(part));
	}

	static boolean listed(String list, int id){
		// The stored list is split on commas and whole ids are compared. For example, "11,12" is
		// not listed for id 1, but "1,11" is.
		return Arrays.asList(list.split(",")).contains("" + id);
	}

	@Test
	public void countryPageShowsItsData() throws Exception {
		// Position 1 of the ids {1, 7} shows country 7.
		View p = page(open(CountriesInfo_Activity_country.class, 1, 0, 1, 7));
		CountriesInfo_cell_main russia = main.selectFromId(7);
		// A rank is 1 plus the number of countries strictly larger, so tied countries share a
		// place.
		int area_rank = 1, population_rank = 1;
		for(CountriesInfo_cell_main m : main.select_alfabet(" asc")){
			if(m.get_area() > russia.get_area()) area_rank++;
			if(m.get_population() > russia.get_population()) population_rank++;
		}
		assertEquals("Pays: Russie", text(p, R.id.frame_country_0_tv_name_country));
		String head = text(p, R.id.frame_country_0_tv_full_name_region_board_capital_area);
		contains(head, "Le Nom complet: Fédération de Russie\nRégion: ");
		CountriesInfo_DBTA_region region = new CountriesInfo_DBTA_region(c, db);
		// The region line shows region 1, then the pre-region word for id 1, then region 2.
		contains(head, " " + region.selectFromId(1).get_region() + ", " + CountriesInfo_TXT.get_pre_region(1) + " " + region.selectFromId(2).get_region() + "\n");
		contains(head, "Le mode de gouvernement: " + new CountriesInfo_DBTA_board(c, db).selectFromId(russia.get_board()).get_board());
		contains(head, "Capitale: " + new CountriesInfo_DBTA_capital(c, db).selectFromId(7).get_capital());
		contains(head, "Place: 17098246.00 km2 (" + area_rank + " place dans le monde)");
		contains(text(p, R.id.frame_country_0_tv_population), "Population: " + CountriesInfo_FormatNumber.FormatInteger(russia.get_population())
				+ " pers. (" + russia.get_population_date_update() + ", " + population_rank + " place dans le monde)");
		contains(text(p, R.id.frame_country_0_tv_population_growth_average_life_population_density), "La densité de la population: "
				+ String.format("%.2f", russia.get_population() / russia.get_area()) + " pers./km2");
		contains(text(p, R.id.frame_country_0_tv_language), "La langue officielle: " + new CountriesInfo_DBTA_language(c, db).selectFromId(6).get_language());
		contains(text(p, R.id.frame_country_0_tv_currency), "Devise: Rouble russe (RUB/643);");
		String organizations = text(p, R.id.frame_country_0_tv_net_zone_time_zone_organization);
		// The organization value looks like "(a:b)(c:d)". Dropping the first "(" and splitting on
		// "(" gives "a:b)" pieces, and removing ")" and splitting on ":" gives the id and the
		// year.
		for(String entry : russia.get_organization().substring(1).split("\\(")){
			String[] id_year = entry.replace(")", "").split(":");
			contains(organizations, new CountriesInfo_DBTA_organization(c, db).selectFromId(Integer.parseInt(id_year[0])).get_organization()
					+ " (avec " + id_year[1] + " année);");
		}
		assertEquals("Bordé par terre: " + main.selectFromId(8).get_name(), text(p, R.id.frame_country_0_tv_border));
		String water = text(p, R.id.frame_country_0_tv_sea_ocean);
		CountriesInfo_DBTA_ocean ocean = new CountriesInfo_DBTA_ocean(c, db);
		contains(water, ocean.selectFromId(4).get_ocean() + ", " + ocean.selectFromId(2).get_ocean() + " océans;");
		CountriesInfo_DBTA_sea sea = new CountriesInfo_DBTA_sea(c, db);
		contains(water, sea.selectFromId(4).get_sea() + "," + sea.selectFromId(5).get_sea() + "," + sea.selectFromId(8).get_sea() + " mers;");
	}

	@Test
	public void countryPagesShowTheirNothingBranches() throws Exception {
		// The ids {5, 15} at position 0 show country 5 first and country 15 on the second page.
		Activity a = open(CountriesInfo_Activity_country.class, 0, 0, 5, 15);
		View suisse = page(a);
		assertEquals("Accès aux mers et des océans: " + CountriesInfo_TXT.not_sea_ocean, text(suisse, R.id.frame_country_0_tv_sea_ocean));
		// "(5:)": the organization without a year of entry
		String organizations = text(suisse, R.id.frame_country_0_tv_net_zone_time_zone_organization);
		contains(organizations, "Organisation internationale de la Francophonie\n");
		contains(organizations, "Organisation des Nations unies (avec 2002 année);");
		pager(a).setCurrentItem(1);
		View bresil = page(a);
		assertEquals("Pays: Brésil", text(bresil, R.id.frame_country_0_tv_name_country));
		assertTrue(text(bresil, R.id.frame_country_0_tv_net_zone_time_zone_organization).endsWith(
				"Les organisations internationales, dans qui entre: " + CountriesInfo_TXT.not_organization));
		assertEquals("Bordé par terre: " + CountriesInfo_TXT.not_border, text(bresil, R.id.frame_country_0_tv_border));
	}

	@Test
	public void otherPagesShowTheirItemAndCountries() throws Exception {
		final CountriesInfo_DBTA_region region = new CountriesInfo_DBTA_region(c, db);
		// A country is in Europe when region 1 is among its pre-regions.
		Predicate<CountriesInfo_cell_main> in_europe = m -> {
			for(CountriesInfo_cell_region r : region.selectFromCountryId_preregion(m.get_id()))
				if(r.get_id() == 1) return true;
			return false;
		};
		// Each row holds the activity class, the id name prefix, the header text, the membership
		// rule for countries and a text expected on the page outside its list.
		Object[][] screens = {
			{CountriesInfo_Activity_region.class, "region", "Région: Europe", in_europe,
				"Description: " + region.selectFromId(1).get_description().substring(0, 60)},
			{CountriesInfo_Activity_language.class, "language", "Langage: Français",
				(Predicate<CountriesInfo_cell_main>)m -> listed(m.get_language(), 1), "Est la langue officielle dans les pays suivants:"},
			{CountriesInfo_Activity_currency.class, "currency", "Argent: Euro",
				(Predicate<CountriesInfo_cell_main>)m -> listed(m.get_currency(), 1), "Argent: (EUR/978) Monnaie unique de la zone euro"},
			{CountriesInfo_Activity_organization.class, "organization", "Organisation: Organisation des Nations unies",
				(Predicate<CountriesInfo_cell_main>)m -> m.get_organization().contains("(1:"), "Description: Organisation internationale fondée en 1945"},
			{CountriesInfo_Activity_board.class, "board", "Le mode de gouvernement: République présidentielle",
				(Predicate<CountriesInfo_cell_main>)m -> m.get_board() == 1, "Pays:"},
			{CountriesInfo_Activity_sea.class, "sea", "Mer: Mer Méditerranée",
				(Predicate<CountriesInfo_cell_main>)m -> listed(m.get_sea(), 1), "Place: 2500000 km2\nLa profondeur maximale: 5267 mètres\n"},
			{CountriesInfo_Activity_ocean.class, "ocean", "Océan: Océan Atlantique", (Predicate<CountriesInfo_cell_main>)m -> listed(m.get_ocean(), 1),
				"Place: 106.46 million km2\nVolume: 310.41 million km3\nLa profondeur moyenne: 3646 mètres\nLa profondeur maximale: 8376 mètres\n"},
		};
		for(Object[] screen : screens){
			@SuppressWarnings("unchecked")
			Activity a = open((Class<? extends Activity>)screen[0], 0, 0, 1, 2);
			View p = page(a);
			String name = (String)screen[1];
			assertEquals(screen[2], view(p, "frame_" + name + "_0_tv_country_name").getText().toString());
			contains(texts(p), (String)screen[4]);
			@SuppressWarnings("unchecked")
			Predicate<CountriesInfo_cell_main> member = (Predicate<CountriesInfo_cell_main>)screen[3];
			TreeSet<String> expected = new TreeSet<String>();
			for(CountriesInfo_cell_main m : main.select_alfabet(" asc"))
				if(member.test(m)) expected.add(m.get_name());
			ListView list = (ListView)p.findViewById(c.getResources().getIdentifier("frame_" + name + "_0_l_list_country", "id", c.getPackageName()));
			List<String> rows = new ArrayList<String>();
			// Only the rows the ListView has attached are read here, and their number must equal
			// the expected count.
			for(int i = 0; i < list.getChildCount(); i++)
				rows.add(((TextView)list.getChildAt(i).findViewById(R.id.list_item_frame_country_0_tv_name)).getText().toString());
			assertEquals(name, expected.size(), rows.size());
			// The counts are equal and the name sets are equal, so each expected country appears
			// once and no other country appears.
			assertEquals(name, expected, new TreeSet<String>(rows));
			list.getChildAt(1).performClick();
			// The started activity is read from the application's shadow, not from the activity's.
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(CountriesInfo_Activity_country.class.getName(), intent.getComponent().getClassName());
			int[] ids = intent.getIntArrayExtra("protocol_list_id");
			assertEquals(rows.size(), ids.length);
			assertEquals(1, intent.getIntExtra("protocol_position", -1));
			// The id array follows the list order, so the id at index 1 names the clicked row.
			assertEquals(rows.get(1), main.selectFromId(ids[1]).get_name());
		}
	}

	@Test
	public void pagerTitleFollowsSwipes() throws Exception {
		Activity a = open(CountriesInfo_Activity_country.class, 1, 0, 1, 5, 15);
		// The counter is 1-based and counts every id, so position 1 of three reads "Page: 2 de 3".
		assertEquals("Page: 2 de 3", title(a));
		assertEquals("Pays: Suisse", text(page(a), R.id.frame_country_0_tv_name_country));
		pager(a).setCurrentItem(2);
		assertEquals("Page: 3 de 3", title(a));
		assertEquals("Pays: Brésil", text(page(a), R.id.frame_country_0_tv_name_country));
		// Two pages: the swipe attaches and removes no page
		a = open(CountriesInfo_Activity_region.class, 0, 0, 1, 2);
		assertEquals("Page: 1 de 2", title(a));
		pager(a).setCurrentItem(1);
		assertEquals("Page: 2 de 2", title(a));
		assertEquals("Région: Asie", text(page(a), R.id.frame_region_0_tv_country_name));
		pager(a).setCurrentItem(0);
		assertEquals("Page: 1 de 2", title(a));
	}

	@Test
	public void countryPicturesOpenImageAndMap() throws Exception {
		Activity a = open(CountriesInfo_Activity_country.class, 0, 0, 1);
		View p = page(a);
		// Each picture kind is paired with its French title label.
		String[][] pictures = {{"flag", "Drapeau"}, {"coat", "Armes"}};
		for(String[] picture : pictures){
			p.findViewById(c.getResources().getIdentifier("frame_country_0_img_" + picture[0], "id", c.getPackageName())).performClick();
			Intent intent = shadowOf(a).getNextStartedActivity();
			assertEquals(CountriesInfo_Activity_image.class.getName(), intent.getComponent().getClassName());
			assertEquals(picture[1] + ": France", intent.getStringExtra(CountriesInfo_Activity_image.PROTOCOL_TITLE));
			assertEquals(picture[0] + "/france.png", intent.getStringExtra(CountriesInfo_Activity_image.PROTOCOL_DIR));
			// Opening the asset throws if the path handed on does not exist.
			c.getAssets().open(intent.getStringExtra(CountriesInfo_Activity_image.PROTOCOL_DIR)).close();
		}
		p.findViewById(R.id.frame_country_0_img_map).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(CountriesInfo_Activity_map.class.getName(), intent.getComponent().getClassName());
		// The map receives the country id under its PROTOCOL_ID key.
		assertEquals(1, intent.getIntExtra(CountriesInfo_Activity_map.PROTOCOL_ID, 0));
		assertFalse(a.isFinishing());
		// Opened from the map: the map picture closes the page
		a = open(CountriesInfo_Activity_country.class, 0, 1, 1);
		page(a).findViewById(R.id.frame_country_0_img_map).performClick();
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void anOrganizationWithNoCountryOpensNoMap() throws Exception {
		// The organization id 99 is inserted with no country referencing it, so its map picture
		// must start nothing.
		ContentValues row = new ContentValues();
		row.put("id", 99);
		row.put("organization", "Vide");
		db.insert("organization", null, row);
		Activity a = open(CountriesInfo_Activity_organization.class, 0, 0, 99);
		page(a).findViewById(R.id.frame_organization_0_img_map).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	// At twice the baseline density, where a size in pixels set as scaled points would double
	@Test
	@Config(qualifiers = "xhdpi")
	public void fontButtonsStepTheStoredSizeAndTheText() throws Exception {
		CountriesInfo_DBTA_app_preferences preferences = new CountriesInfo_DBTA_app_preferences(db);
		// Each screen starts from 45. The down steps end at 45 again, so the next screen also
		// starts there.
		preferences.insertFontSize(45);
		String[][] screens = {{"country", "geography"}, {"region", "description"}, {"language", "global_text"}, {"currency", "description"},
				{"organization", "description"}, {"board", "global_text"}, {"sea", "description"}, {"ocean", "description"}};
		// A+ steps through 60 to 150 and stays at 150. A- steps back down and stays at 45.
		int[] up = {60, 75, 90, 100, 120, 140, 150, 150}, down = {140, 120, 100, 90, 75, 60, 45, 45};
		for(String[] screen : screens){
			Activity a = open(Class.forName("me.sory.countriesinfo.fr.CountriesInfo_Activity_" + screen[0]).asSubclass(Activity.class), 0, 0, 1, 2);
			View p = page(a);
			// The control view gives the reference size, and a stored size is a percentage of it.
			float base = view(p, "frame_" + screen[0] + "_0_tv_control").getTextSize();
			for(int[] steps : new int[][]{up, down})
				for(int size : steps){
					a.findViewById(steps == up ? R.id.main_page_0_btn_a_plus : R.id.main_page_0_btn_a_minus).performClick();
					assertEquals(screen[0], size, preferences.selectFontSize().get_value_int());
					// The expected size is the reference size times the stored size over 100. For
					// example, 60 gives 0.6 × base, within 0.01 px.
					assertEquals(screen[0] + " " + size, base * size / 100, view(p, "frame_" + screen[0] + "_0_tv_" + screen[1]).getTextSize(), 0.01);
				}
		}
	}

	@Test
	public void fontButtonsOnAScreenWithNoPageStoreTheSize() throws Exception {
		CountriesInfo_DBTA_app_preferences preferences = new CountriesInfo_DBTA_app_preferences(db);
		String[] screens = {"country", "region", "language", "currency", "organization", "board", "sea", "ocean"};
		for(String screen : screens){
			// The size is set back to 45 before each screen, so each click must store 60.
			preferences.insertFontSize(45);
			// No ids are passed, so the screen has no page and the button only writes the
			// preference.
			Activity a = open(Class.forName("me.sory.countriesinfo.fr.CountriesInfo_Activity_" + screen).asSubclass(Activity.class), 0, 0);
			a.findViewById(R.id.main_page_0_btn_a_plus).performClick();
			assertEquals(screen, 60, preferences.selectFontSize().get_value_int());
		}
	}

	@Test
	public void longTextOpensAndClosesOnTap() throws Exception {
		Activity a = open(CountriesInfo_Activity_country.class, 0, 0, 1, 5);
		// Country 1 is on the shown page, and its geography text is long enough to be shortened.
		TextView geography = (TextView)page(a).findViewById(R.id.frame_country_0_tv_geography);
		CountriesInfo_cell_description description = new CountriesInfo_cell_description();
		description.LoadFromId(c, 1);
		String full = "Géographie: " + description.get_geography() + ";";
		String closed = geography.getText().toString();
		assertTrue(geography.isSingleLine());
		// The closed text is a single line and a strict prefix of the full text, which is the
		// label, the text and ";".
		assertTrue(closed, full.startsWith(closed) && closed.length() < full.length());
		// A tap opens the text to its full length, and a second tap closes it again.
		geography.performClick();
		assertEquals(full, geography.getText().toString());
		assertFalse(geography.isSingleLine());
		geography.performClick();
		assertEquals(closed, geography.getText().toString());
		assertTrue(geography.isSingleLine());
		// A text of at most 200 characters closes to the whole of it (Suisse's climate)
		pager(a).setCurrentItem(1);
		TextView climate = (TextView)page(a).findViewById(R.id.frame_country_0_tv_climate);
		description.LoadFromId(c, 5);
		String climate_full = "Climat: " + description.get_climate() + ";";
		// Two taps open the climate text and close it again. The closed form is still the whole
		// text, shown on a single line.
		climate.performClick();
		climate.performClick();
		assertEquals(climate_full, climate.getText().toString());
		assertTrue(climate.isSingleLine());
	}
}
