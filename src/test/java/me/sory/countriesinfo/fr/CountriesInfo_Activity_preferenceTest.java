/*
 * Robolectric tests that drive the settings activity against a database filled by the app's own
 * first-start import. Each test seeds stored preference rows through the preferences accessor,
 * builds the activity with open() and reads the boxes and stored values back after clicks.
 * checked() turns a row of boxes into an index string such as "0,2,", so one assertEquals checks
 * exactly which boxes are on. regions() reads the stored quiz region list so it can be compared
 * with the region boxes.
 */
package me.sory.countriesinfo.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DataFile;

/**
 * The settings screen on the shipped data: the stored choices it shows, and what each click
 * stores and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_Activity_preferenceTest {

	Context c;
	SQLiteDatabase db;
	CountriesInfo_DBTA_app_preferences preferences;

	@Before
	public void start() throws InterruptedException {
		// Runs first so the tables are filled from the shipped data before any preference is
		// seeded or read.
		CountriesInfo_TestData.start();
		c = RuntimeEnvironment.getApplication();
		db = new CountriesInfo_DBOpenHelper(c).getWritableDatabase();
		preferences = new CountriesInfo_DBTA_app_preferences(db);
	}

	CountriesInfo_Activity_preference open(){
		// setup() takes the activity through create, start and resume, so the boxes already
		// reflect whatever was stored before the call.
		return Robolectric.buildActivity(CountriesInfo_Activity_preference.class).setup().get();
	}

	static int background(View v){
		// Reads the resource id the background drawable was created from, so a test can compare it
		// with an R.drawable constant.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	// The checked boxes among these, by index
	static String checked(CheckBox... boxes){
		// Boxes checked at indexes 1 and 6 give "1,6,"; with none checked the result is "", which
		// differs from every real choice.
		String tmp = "";
		for(int i = 0; i < boxes.length; i++)
			if(boxes[i].isChecked())
				tmp += i + ",";
		return tmp;
	}

	String regions(){
		return preferences.selectQuizRegions().get_value_string();
	}

	@Test
	public void showsTheStoredChoicesChecked(){
		// Seeds one value per group: background 2 maps to the second box and fon_world_setka,
		// count 30 and size 75 to index 2 of their rows, and regions "2,7," to boxes 1 and 6.
		preferences.insertDefaultFon(2);
		preferences.insertQuizQuestionCount(30);
		preferences.insertFontSize(75);
		preferences.insert_update("quiz_regions", "2,7,");
		CountriesInfo_Activity_preference a = open();

		assertEquals("1,", checked(a.btn_europe, a.btn_setka));
		assertEquals(R.drawable.fon_world_setka, background(a.ll_fon));
		assertEquals("2,", checked(a.btn_quiz_10, a.btn_quiz_20, a.btn_quiz_30, a.btn_quiz_50));
		assertEquals("2,", checked(a.btn_font_45, a.btn_font_60, a.btn_font_75, a.btn_font_90,
				a.btn_font_100, a.btn_font_120, a.btn_font_140, a.btn_font_150));
		// A stored region id shows as the box at that id minus one: ids 2 and 7 become boxes 1 and
		// 6.
		assertEquals("1,6,", checked(a.chkb_regions));
		// The region boxes carry the region names in id order
		CountriesInfo_cell_region[] rows = new CountriesInfo_DBTA_region(c, db).select_id(" asc");
		// Eight regions in the shipped data, matching box indexes 0 to 7 used by the region tests.
		assertEquals(8, rows.length);
		for(int i = 0; i < rows.length; i++)
			assertEquals(rows[i].get_region(), a.chkb_regions[i].getText().toString());
	}

	@Test
	public void withNothingStoredItShowsTheDefaultsAndStoresOnlyTheBackground(){
		// Removes three preference rows but keeps quiz_regions, to see which defaults the screen
		// falls back to and which it writes.
		db.delete("app_preferences", "name IN (?,?,?)", new String[]{"default_fon", "quiz_question_count", "font_size"});
		CountriesInfo_Activity_preference a = open();

		assertEquals("0,", checked(a.btn_europe, a.btn_setka));
		assertEquals(R.drawable.bg_center_repeat, background(a.ll_fon));
		// Opening writes background 1, while quiz count and font size stay unstored even though
		// boxes 10 and 100 appear checked.
		assertEquals(1, preferences.selectFromDefaultFon().get_value_int());
		assertTrue(a.btn_quiz_10.isChecked());
		assertTrue(a.btn_font_100.isChecked());
		assertNull(preferences.selectQuizQuestionCount());
		assertNull(preferences.selectFontSize());
	}

	@Test
	public void choosingTheOtherBackgroundStoresItAndChangesTheBackground(){
		CountriesInfo_Activity_preference a = open();
		assertEquals(R.drawable.bg_center_repeat, background(a.ll_fon));

		// performClick runs the listener at once, so the stored value and the background can be
		// checked on the next line.
		a.btn_setka.performClick();
		assertEquals("1,", checked(a.btn_europe, a.btn_setka));
		assertEquals(2, preferences.selectFromDefaultFon().get_value_int());
		assertEquals(R.drawable.fon_world_setka, background(a.ll_fon));
		assertTrue(a.tv_fon.getText().toString().endsWith(a.btn_setka.getText() + ";"));

		a.btn_europe.performClick();
		assertEquals("0,", checked(a.btn_europe, a.btn_setka));
		assertEquals(1, preferences.selectFromDefaultFon().get_value_int());
		assertEquals(R.drawable.bg_center_repeat, background(a.ll_fon));
	}

	@Test
	public void choosingAQuizCountOrAFontSizeStoresItAndUnchecksTheOthers(){
		CountriesInfo_Activity_preference a = open();
		CheckBox[] counts = {a.btn_quiz_10, a.btn_quiz_20, a.btn_quiz_30, a.btn_quiz_50};
		CheckBox[] sizes = {a.btn_font_45, a.btn_font_60, a.btn_font_75, a.btn_font_90,
				a.btn_font_100, a.btn_font_120, a.btn_font_140, a.btn_font_150};

		// Each click must leave only that box checked and store its label as a number, e.g. the
		// box labelled 20 stores 20.
		for(int i = 0; i < counts.length; i++){
			counts[i].performClick();
			assertEquals(i + ",", checked(counts));
			assertEquals(Integer.parseInt(counts[i].getText().toString()), preferences.selectQuizQuestionCount().get_value_int());
		}
		for(int i = 0; i < sizes.length; i++){
			sizes[i].performClick();
			assertEquals(i + ",", checked(sizes));
			assertEquals(Integer.parseInt(sizes[i].getText().toString()), preferences.selectFontSize().get_value_int());
		}
		// Clicking the checked one again keeps it checked
		sizes[0].performClick();
		assertEquals("0,", checked(sizes));
	}

	@Test
	public void uncheckingEveryRegionLeavesRegionOneCheckedAndStored(){
		// Regions 1 and 2 stored, so boxes 0 and 1 start checked.
		preferences.insert_update("quiz_regions", "1,2,");
		CountriesInfo_Activity_preference a = open();

		// Region 2 alone holds 4 countries, enough for a quiz
		a.chkb_regions[0].performClick();
		// Unchecking box 0 removes id 1 from the stored list, leaving "2,".
		assertEquals("2,", regions());
		assertEquals("1,", checked(a.chkb_regions));

		// Unchecking the last checked box would leave no region; the screen instead stores "1,"
		// and checks box 0, without a toast.
		a.chkb_regions[1].performClick();
		assertEquals("1,", regions());
		assertEquals("0,", checked(a.chkb_regions));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void choosingOnlyRegionsWithFewerThanFourCountriesShowsTheErrorAndAddsRegionOne(){
		// Regions 5, 6 and 8 hold fewer than 4 countries between them in the shipped data
		Set<String> countries = new HashSet<String>();
		// Column 0 is the country id and column 1 the region id; the set counts a country in
		// several of these regions only once.
		List<String[]> rows = CountriesInfo_DataFile.read(c, "region_country");
		for(String[] row : rows)
			if(row[1].equals("5") || row[1].equals("6") || row[1].equals("8"))
				countries.add(row[0]);
		assertTrue(countries.size() < 4);

		preferences.insert_update("quiz_regions", "5,6,");
		CountriesInfo_Activity_preference a = open();
		// Stored ids 5 and 6 show as boxes 4 and 5.
		assertEquals("4,5,", checked(a.chkb_regions));

		// Box 7 adds region 8, making 5,6,8; the toast reports that selection's distinct country
		// count and the screen adds region 1, storing "1,5,6,8,".
		a.chkb_regions[7].performClick();
		assertEquals("error: low many countries = " + countries.size(), ShadowToast.getTextOfLatestToast());
		assertEquals("1,5,6,8,", regions());
		assertEquals("0,4,5,7,", checked(a.chkb_regions));

		// The stored list shows the same boxes on the next visit
		assertEquals("0,4,5,7,", checked(open().chkb_regions));
	}
}
