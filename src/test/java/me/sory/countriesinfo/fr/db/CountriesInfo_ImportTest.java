/*
 * Runs the first-start import of the shipped data files on a database made by the open helper.
 * full ANDs the isFull check of ten table classes, and fill calls each of those classes' fill in
 * the same order. rows sums the row counts of the tables in TABLES. The test requires that the
 * tables are not all full at first, that they are all full after one fill, and that a second fill
 * leaves the total unchanged. It then reads country 1's name and description text.
 */
package me.sory.countriesinfo.fr.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_description;

/**
 * The first-start import on the shipped data files.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_ImportTest {

	/**
	 * The list includes region_country, which neither full nor fill names. Its count still enters
	 * the total, so rows added there by a repeated fill would also be caught.
	 */
	private static final String[] TABLES = {"board", "capital", "currency", "language", "main", "map", "ocean", "organization", "region", "region_country", "sea"};

	private long rows(SQLiteDatabase db){
		long n = 0;
		for(String table : TABLES)
			n += DatabaseUtils.queryNumEntries(db, table);
		return n;
	}

	private boolean full(Context c, SQLiteDatabase db){
		// The && chain stops at the first table that reports not full.
		return CountriesInfo_DBTA_board.isFull(c, db) && CountriesInfo_DBTA_capital.isFull(c, db) && CountriesInfo_DBTA_currency.isFull(c, db)
				&& CountriesInfo_DBTA_language.isFull(c, db) && CountriesInfo_DBTA_main.isFull(c, db) && CountriesInfo_DBTA_map.isFull(c, db)
				&& CountriesInfo_DBTA_ocean.isFull(c, db) && CountriesInfo_DBTA_organization.isFull(c, db) && CountriesInfo_DBTA_region.isFull(c, db)
				&& CountriesInfo_DBTA_sea.isFull(c, db);
	}

	private void fill(Context c, SQLiteDatabase db){
		CountriesInfo_DBTA_board.fill(c, db); CountriesInfo_DBTA_capital.fill(c, db); CountriesInfo_DBTA_currency.fill(c, db);
		CountriesInfo_DBTA_language.fill(c, db); CountriesInfo_DBTA_main.fill(c, db); CountriesInfo_DBTA_map.fill(c, db);
		CountriesInfo_DBTA_ocean.fill(c, db); CountriesInfo_DBTA_organization.fill(c, db); CountriesInfo_DBTA_region.fill(c, db);
		CountriesInfo_DBTA_sea.fill(c, db);
	}

	@Test
	public void fillMakesEveryTableFullOnceAndDescriptionsLoad(){
		Context c = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = new CountriesInfo_DBOpenHelper(c).getWritableDatabase();
		// Before the first fill, at least one table must report not full.
		assertFalse(full(c, db));
		fill(c, db);
		assertTrue(full(c, db));
		long n = rows(db);
		// A second fill must be a no-op on counts. If the first fill left 5000 rows in total, the
		// total must still be 5000.
		fill(c, db);
		assertEquals(n, rows(db));
		assertEquals("France", new CountriesInfo_DBTA_main(c, db).selectFromId(1).get_name());

		CountriesInfo_cell_description description = new CountriesInfo_cell_description();
		// LoadFromId is given only the context and the id, so the description is read without this
		// test's db handle.
		description.LoadFromId(c, 1);
		assertTrue(description.get_geography().length() > 0);
		assertTrue(description.get_climate().length() > 0);
	}
}
