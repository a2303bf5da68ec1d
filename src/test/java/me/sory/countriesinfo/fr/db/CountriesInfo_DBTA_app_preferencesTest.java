/*
 * Checks the app_preferences table wrapper on a database made by the open helper. It checks the
 * seeded values for font size and quiz regions, that a later insert of a name replaces the earlier
 * value instead of adding a row, and that delete_duplicate leaves one row. It also checks that
 * subtracting from the star-help value stops at zero rather than going below it.
 */
package me.sory.countriesinfo.fr.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;

@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_DBTA_app_preferencesTest {

	/**
	 * JUnit builds a new instance for each test method, so both fields are opened anew for every
	 * test.
	 */
	private SQLiteDatabase db = new CountriesInfo_DBOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	private CountriesInfo_DBTA_app_preferences preferences = new CountriesInfo_DBTA_app_preferences(db);

	@Test
	public void seedsAndLastWriteWins(){
		// Font size 100 and quiz regions "1," are present without any insert, while sort country
		// has no row until one is written.
		assertEquals(100, preferences.selectFontSize().get_value_int());
		assertEquals("1,", preferences.selectQuizRegions().get_value_string());
		assertNull(preferences.selectSortCountry());
		preferences.insertSortCountry(3);
		CountriesInfo_cell_app_preferences read = preferences.selectSortCountry();
		// A second insert of the same name must replace the first value: 3 then 7 reads back as 7.
		preferences.insertSortCountry(7);
		assertEquals(7, preferences.selectSortCountry().get_value_int());
		// a cell read before keeps its value
		assertEquals(3, read.get_value_int());
		assertNull(preferences.selectSortRegion());
		preferences.insert_update("quiz_regions", "1,3,");
		assertEquals("1,3,", preferences.selectQuizRegions().get_value_string());
		// This proves that insert_update replaced the quiz_regions row rather than adding a second
		// row for that name.
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "app_preferences", "name=?", new String[]{"quiz_regions"}));
	}

	@Test
	public void deleteDuplicateKeepsOneRow(){
		// a second row of the key, as an older database may hold
		ContentValues values = new ContentValues();
		values.put("name", "font_size");
		values.put("value_int", 120);
		// This raw insert skips the wrapper to make a second font_size row holding 120.
		db.insert("app_preferences", null, values);
		preferences.delete_duplicate("font_size");
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "app_preferences", "name=?", new String[]{"font_size"}));
		// The row that survives holds the seeded 100, not the inserted 120. The other names are
		// untouched.
		assertEquals(100, preferences.selectFontSize().get_value_int());
		assertEquals("1,", preferences.selectQuizRegions().get_value_string());
	}

	@Test
	public void starHelpMinusStopsAtZero(){
		assertNull(preferences.selectStarHelp());
		preferences.insertStarHelp(30);
		// 30 minus 20 gives 10. The next minus 20 gives 0, not -10.
		preferences.insertStarHelpMinus(20);
		assertEquals(10, preferences.selectStarHelp().get_value_int());
		preferences.insertStarHelpMinus(20);
		assertEquals(0, preferences.selectStarHelp().get_value_int());
	}
}
