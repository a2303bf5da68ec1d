/*
 * Reads the ocean table as arrays of cells: ordered by name, area, volume, average depth or
 * maximum depth, or filtered by a name fragment. Each sort builds its ORDER BY from a column and
 * the direction and runs it through select(). cells() then turns the cursor into one cell per row
 * and closes it.
 */
package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_ocean;

/**
 * The oceans (table ocean, file data/ocean.txt). The sorts take the direction as " asc" or
 * " desc".
 */
public class CountriesInfo_DBTA_ocean {

	private static final String TABLE = "ocean";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_ocean(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_ocean[] cells(Cursor c){
		CountriesInfo_cell_ocean[] cells = new CountriesInfo_cell_ocean[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_ocean(c);
		c.close();
		return cells;
	}

	private CountriesInfo_cell_ocean[] select(String order){
		return cells(db.query(TABLE, null, null, null, null, null, order));
	}

	public CountriesInfo_cell_ocean selectFromId(int id){
		// The id is bound as a string; no matching row leaves the array empty, and null is
		// returned.
		CountriesInfo_cell_ocean[] cells = cells(db.query(TABLE, null, "id=?", new String[]{"" + id}, null, null, null));
		return cells.length == 0 ? null : cells[0];
	}

	public CountriesInfo_cell_ocean[] select_alphabetic(String direction){
		return select("ocean COLLATE UNICODE" + direction);
	}

	public CountriesInfo_cell_ocean[] select_area(String direction){
		// "area" + " desc" gives "area desc". A direction without its leading space would give
		// "areadesc", which is no column.
		return select("area" + direction);
	}

	public CountriesInfo_cell_ocean[] select_volume(String direction){
		return select("volume" + direction);
	}

	public CountriesInfo_cell_ocean[] select_average_depth(String direction){
		return select("average_depth" + direction);
	}

	public CountriesInfo_cell_ocean[] select_max_depth(String direction){
		// This sorts on the maximum_depth column, which the method name shortens.
		return select("maximum_depth" + direction);
	}

	// name is upper-cased by the caller with toUpperCase(), the names here the same way
	public CountriesInfo_cell_ocean[] selectLikeOcean(String name){
		// The filtering happens in Java over every ocean in ascending alphabetical order, so the
		// matches keep that order. An empty name keeps all of them.
		CountriesInfo_cell_ocean[] cells = select("ocean COLLATE UNICODE asc");
		ArrayList<CountriesInfo_cell_ocean> list = new ArrayList<CountriesInfo_cell_ocean>();
		for(int i = 0; i < cells.length; i++)
			if(cells[i].get_ocean().toUpperCase().contains(name))
				list.add(cells[i]);
		return list.toArray(new CountriesInfo_cell_ocean[list.size()]);
	}
}
