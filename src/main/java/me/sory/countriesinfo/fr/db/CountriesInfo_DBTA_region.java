package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;

/**
 * The regions (table region, file data/region.txt) and each country's link to its regions
 * (table region_country, file data/region_country.txt).
 */
public class CountriesInfo_DBTA_region {

	private static final String TABLE = "region";
	private static final String TABLE_COUNTRY = "region_country";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_region(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE) && CountriesInfo_DataFile.isFull(context, db, TABLE_COUNTRY);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
		CountriesInfo_DataFile.fill(context, db, TABLE_COUNTRY);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_region[] cells(Cursor c){
		CountriesInfo_cell_region[] cells = new CountriesInfo_cell_region[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_region(c);
		c.close();
		return cells;
	}

	public CountriesInfo_cell_region selectFromId(int id){
		CountriesInfo_cell_region[] cells = cells(db.query(TABLE, null, "id=?", new String[]{"" + id}, null, null, null));
		return cells.length == 0 ? null : cells[0];
	}

	// By the number of their countries
	public CountriesInfo_cell_region[] selectGroupFromMain(String direction){
		return cells(db.query(TABLE, null, null, null, null, null,
				"(SELECT count(*) FROM region_country WHERE region_id=region.id)" + direction));
	}

	public CountriesInfo_cell_region[] select_alphabet(String direction){
		return cells(db.query(TABLE, null, null, null, null, null, "region COLLATE UNICODE" + direction));
	}

	public CountriesInfo_cell_region[] select_id(String direction){
		return cells(db.query(TABLE, null, null, null, null, null, "id" + direction));
	}

	// name is upper-cased by the caller with toUpperCase(), the names here the same way
	public CountriesInfo_cell_region[] selectLikeRegion(String name){
		CountriesInfo_cell_region[] cells = select_alphabet(" asc");
		ArrayList<CountriesInfo_cell_region> list = new ArrayList<CountriesInfo_cell_region>();
		for(int i = 0; i < cells.length; i++)
			if(cells[i].get_region().toUpperCase().contains(name))
				list.add(cells[i]);
		return list.toArray(new CountriesInfo_cell_region[list.size()]);
	}

	// A country's regions, each with the part of it where the country lies (get_preregion)
	public CountriesInfo_cell_region[] selectFromCountryId_preregion(int id){
		return cells(db.rawQuery("SELECT region.*, region_country.preregion FROM region JOIN region_country " +
				"ON region.id=region_country.region_id WHERE region_country.country_id=? ORDER BY region.id", new String[]{"" + id}));
	}

	// The number of countries in the regions of the list "1,3"
	public int selectCountCountryRegion(String list){
		String[] ids = list.split(",");
		String marks = "?";
		for(int i = 1; i < ids.length; i++)
			marks += ",?";
		return (int) DatabaseUtils.longForQuery(db, "SELECT count(DISTINCT country_id) FROM region_country WHERE region_id IN (" + marks + ")", ids);
	}
}
