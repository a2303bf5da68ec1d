/*
 * Tests the table accessors' queries on a real database, with rows inserted through
 * CountriesInfo_DataFile.insert the way the import does it. put() splits a ';'-separated column
 * header and each row before inserting. ids() reads each result cell's id by reflection, using
 * country_id for map cells, so one helper serves every cell type. assertOrder checks that the
 * ascending query gives the expected id order and the descending one its exact reverse.
 */
package me.sory.countriesinfo.fr.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_map;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.map.Point;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The data tables' queries on a real database, the rows inserted the way the import does.
 * Three countries: 1 France, 2 États-Unis, 3 Allemagne; each entity has ids 1 (two countries),
 * 11 (one) and 2 (none), so that 1 must not match 11.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_DBTATest {

	private Context context;
	private SQLiteDatabase db;
	private CountriesInfo_DBTA_main main;

	@Before
	public void setUp(){
		context = RuntimeEnvironment.getApplication();
		db = new CountriesInfo_DBOpenHelper(context).getWritableDatabase();
		// Density follows from these rows: France about 123, États-Unis about 34 and Allemagne
		// about 235 people per unit area, hence 2,1,3 ascending.
		put("main", "id;name;board;area;population;average_life_fem;average_life_mas;vvp_fond;vvp_bank;vvp_cia;language;currency;organization",
				"1;France;1;551695.3;68000000;85;79;3000;5000;3100;1;1;(1:1945)",
				"2;États-Unis;11;9833517;333000000;81;76;25000;25400;100;11;11;(11:1949)",
				"3;Allemagne;1;357588;84000000;83;78;4000;4100;4200;1;1;(1:1973)");
		put("board", "id;board", "1;République", "11;Fédération", "2;Monarchie");
		put("language", "id;language", "1;Français", "11;Anglais", "2;Allemand");
		put("currency", "id;currency", "1;Euro", "11;Dollar", "2;Livre");
		put("organization", "id;organization;abreviature", "1;Nations unies;ONU", "11;Alliance atlantique;OTAN", "2;Union européenne;UE");
		put("region", "id;region", "1;Europe", "2;Amérique", "3;Océanie");
		// Country 1 is in region 1 (preregion 5), country 3 in regions 1 (preregion 0) and 2
		// (preregion 9), and country 2 in none.
		put("region_country", "country_id;region_id;preregion", "1;1;5", "3;1;0", "3;2;9");
		main = new CountriesInfo_DBTA_main(context, db);
	}

	// Rows through the import's insert, fields separated by ';'
	private void put(String table, String columns, String... rows){
		for(String row : rows)
			CountriesInfo_DataFile.insert(db, table, columns.split(";"), row.split(";", -1));
	}

	// The ids of the cells (the country ids of map polygons), comma-separated
	private static String ids(Object[] cells) throws Exception {
		List<String> ids = new ArrayList<String>();
		// Looks the getter up by name on each cell's own class; reflection errors propagate, hence
		// throws Exception.
		for(Object cell : cells)
			ids.add("" + cell.getClass().getMethod(cell instanceof CountriesInfo_cell_map ? "get_country_id" : "get_id").invoke(cell));
		return String.join(",", ids);
	}

	// asc gives expected, desc the same reversed
	private static void assertOrder(String expected, Object[] asc, Object[] desc) throws Exception {
		assertEquals(expected, ids(asc));
		// List.of is immutable, so it is copied into an ArrayList before reversing.
		List<String> reversed = new ArrayList<String>(List.of(expected.split(",")));
		Collections.reverse(reversed);
		assertEquals(String.join(",", reversed), ids(desc));
	}

	@Test
	public void sortsCountriesBothWays() throws Exception {
		// É beside E, not after Z
		assertOrder("3,2,1", main.select_alfabet(" asc"), main.select_alfabet(" desc"));
		// Areas are 357588, 551695.3 and 9833517.
		assertOrder("3,1,2", main.select_area(" asc"), main.select_area(" desc"));
		assertOrder("1,3,2", main.select_population(" asc"), main.select_population(" desc"));
		// The order 2,3,1 holds for these fem/mas values whether the two are summed or averaged.
		assertOrder("2,3,1", main.select_average_life(" asc"), main.select_average_life(" desc"));
		assertOrder("2,1,3", main.select_density(" asc"), main.select_density(" desc"));
		assertOrder("1,3,2", main.select_vvp_fond(" asc"), main.select_vvp_fond(" desc"));
		// Bank values are 4100, 5000 and 25400.
		assertOrder("3,1,2", main.select_vvp_bank(" asc"), main.select_vvp_bank(" desc"));
		// CIA values are 100, 3100 and 4200.
		assertOrder("2,1,3", main.select_vvp_cia(" asc"), main.select_vvp_cia(" desc"));
		// The country page's rank: compared as numbers, though the value is quoted
		assertEquals(2, main.selectWhere("population>'" + main.selectFromId(1).get_population() + "'").length);
		assertEquals(1, main.selectWhere("area>'" + main.selectFromId(1).get_area() + "'").length);
		// An unknown id yields null rather than an empty cell.
		assertNull(main.selectFromId(99));
	}

	@Test
	public void sortsEntitiesByNameAndByCountryCount() throws Exception {
		CountriesInfo_DBTA_board board = new CountriesInfo_DBTA_board(context, db);
		// Fédération, Monarchie, République.
		assertOrder("11,2,1", board.select_alphabet_asc(), board.select_alphabet_desc());
		// Board 2 has no country, 11 has one and 1 has two.
		assertOrder("2,11,1", main.selectBoardGroupFromMain_count(" asc"), main.selectBoardGroupFromMain_count(" desc"));
		CountriesInfo_DBTA_language language = new CountriesInfo_DBTA_language(context, db);
		// Allemand, Anglais, Français.
		assertOrder("2,11,1", language.select_alphabetic(" asc"), language.select_alphabetic(" desc"));
		assertOrder("2,11,1", language.selectGroupFromMain(" asc"), language.selectGroupFromMain(" desc"));
		CountriesInfo_DBTA_currency currency = new CountriesInfo_DBTA_currency(context, db);
		// Dollar, Euro, Livre.
		assertOrder("11,1,2", currency.select_alphabetic(" asc"), currency.select_alphabetic(" desc"));
		assertOrder("2,11,1", currency.selectGroupFromMain(" asc"), currency.selectGroupFromMain(" desc"));
		CountriesInfo_DBTA_organization organization = new CountriesInfo_DBTA_organization(context, db);
		// ONU, OTAN, UE, ordered by the abbreviation column rather than the full name.
		assertOrder("1,11,2", organization.select_abreviature(" asc"), organization.select_abreviature(" desc"));
		assertOrder("2,11,1", organization.selectGroupFromMain(" asc"), organization.selectGroupFromMain(" desc"));
		CountriesInfo_DBTA_region region = new CountriesInfo_DBTA_region(context, db);
		assertOrder("2,1,3", region.select_alphabet(" asc"), region.select_alphabet(" desc"));
		// Counts come from region_country: region 3 has none, region 2 one and region 1 two.
		assertOrder("3,2,1", region.selectGroupFromMain(" asc"), region.selectGroupFromMain(" desc"));
		assertOrder("1,2,3", region.select_id(" asc"), region.select_id(" desc"));
	}

	@Test
	public void sortsOceansAndSeasBothWays() throws Exception {
		put("ocean", "id;ocean;area;volume;average_depth;maximum_depth",
				"1;Pacifique;30;10;200;1000", "2;Atlantique;10;30;100;2000", "3;Arctique;20;20;300;3000");
		put("sea", "id;sea;area;maximum_depth", "1;Méditerranée;10;200", "2;Baltique;30;100", "3;Caraïbes;20;300");
		CountriesInfo_DBTA_ocean ocean = new CountriesInfo_DBTA_ocean(context, db);
		// Arctique, Atlantique, Pacifique; the areas 10, 20 and 30 give 2,3,1.
		assertOrder("3,2,1", ocean.select_alphabetic(" asc"), ocean.select_alphabetic(" desc"));
		assertOrder("2,3,1", ocean.select_area(" asc"), ocean.select_area(" desc"));
		assertOrder("1,3,2", ocean.select_volume(" asc"), ocean.select_volume(" desc"));
		assertOrder("2,1,3", ocean.select_average_depth(" asc"), ocean.select_average_depth(" desc"));
		assertOrder("1,2,3", ocean.select_max_depth(" asc"), ocean.select_max_depth(" desc"));
		CountriesInfo_DBTA_sea sea = new CountriesInfo_DBTA_sea(context, db);
		// Baltique, Caraïbes, Méditerranée.
		assertOrder("2,3,1", sea.select_alphabetic(" asc"), sea.select_alphabetic(" desc"));
		assertOrder("1,3,2", sea.select_area(" asc"), sea.select_area(" desc"));
		assertOrder("2,1,3", sea.select_max_depth(" asc"), sea.select_max_depth(" desc"));
	}

	@Test
	public void searchesUpperCasedKeyWithAccents() throws Exception {
		// "états" upper-cases to "ÉTATS", so the search key keeps its accent and still matches
		// États-Unis.
		assertEquals("2", ids(main.selectLikeName("états".toUpperCase())));
		// "A" occurs in all three names, and the results come back in descending id order.
		assertEquals("3,2,1", ids(main.selectLikeName("A")));
		assertEquals("", ids(main.selectLikeName("ZZ")));
		assertEquals("1", ids(new CountriesInfo_DBTA_language(context, db).selectLikeLanguage("FRANÇ")));
		assertEquals("2", ids(new CountriesInfo_DBTA_region(context, db).selectLikeRegion("AMÉR")));
		assertEquals("2", ids(new CountriesInfo_DBTA_organization(context, db).selectLikeOrganization("EUROPÉ")));
	}

	@Test
	public void reverseLookupsMatchWholeIds() throws Exception {
		// Country 2 stores 11; looking up 1 must not match it.
		assertEquals("3,1", ids(main.selectFromLanguage(1)));
		assertEquals("2", ids(main.selectFromLanguage(11)));
		assertEquals("3,1", ids(main.selectFromCurrency(1)));
		// The count is 0 for currency 2 because no country uses it.
		assertEquals(2, main.selectCountFromCurrencyId(1));
		assertEquals(0, main.selectCountFromCurrencyId(2));
		assertEquals("3,1", ids(main.selectFromOrganizationId(1)));
		assertEquals("2", ids(main.selectFromOrganizationId(11)));
		assertEquals("3,1", ids(main.selectFromBoard(1)));
		assertEquals("3,1", ids(main.selectFromRegionId(1)));
		CountriesInfo_DBTA_region region = new CountriesInfo_DBTA_region(context, db);
		// Regions "1,2" cover countries 1 and 3, counted once each; "2,3" covers only country 3.
		assertEquals(2, region.selectCountCountryRegion("1,2"));
		assertEquals(1, region.selectCountCountryRegion("2,3"));
		CountriesInfo_cell_region[] regions = region.selectFromCountryId_preregion(3);
		assertEquals("1,2", ids(regions));
		// Preregion 0 gives an empty text, 9 the text get_pre_region(9); country 2 has no region
		// rows.
		assertEquals("", regions[0].get_preregion());
		assertEquals(CountriesInfo_TXT.get_pre_region(9), regions[1].get_preregion());
		assertEquals(0, region.selectFromCountryId_preregion(2).length);
	}

	@Test
	public void mapFindsPolygonsByCountryAndPoint() throws Exception {
		// Columns are row id, country id, bounding box x_s, y_s, x_f, y_f, then the polygon as
		// flat x,y pairs; row 1 is a 2000 by 1000 rectangle under country 1000.
		put("map", "id;country_id;x_s;y_s;x_f;y_f;map",
				"1;1000;0;0;2000;1000;0,0,2000,0,2000,1000,0,1000",
				"2;1;100;100;200;150;100,100,200,100,200,150",
				"3;1;300;100;350;140;300,100,350,100,350,140",
				"4;2;150;120;400;300;150,120,400,120,400,300");
		CountriesInfo_DBTA_map map = new CountriesInfo_DBTA_map(context, db);
		assertEquals("1000,1,1,2", ids(map.select()));
		assertEquals(2, map.selectFromCountry(1).length);
		// (160,130) lies in the boxes of rows 1, 2 and 4 but not 3, though it is outside row 4's
		// triangle; the expected ids agree with the boxes.
		assertEquals("1000,1,2", ids(map.selectFromPoint(new Point(160, 130))));
		// (100,100) is the corner of row 2's box, so a point on a box edge counts as inside.
		assertEquals("1000,1", ids(map.selectFromPoint(new Point(100, 100))));
		assertEquals("1000", ids(map.selectFromPoint(new Point(1000, 900))));
		// Both maxima come from row 1, whose box ends at x 2000 and y 1000.
		assertEquals(2000, map.selectMaxXF());
		assertEquals(1000, map.selectMaxYF());
	}
}
