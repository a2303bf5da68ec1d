/*
 * Reads the sea table as arrays of cells: ordered by name, area or maximum depth, or filtered by a
 * name fragment. Each sort hands select() a column plus the direction, and cells() turns the
 * resulting cursor into one cell per row and then closes it.
 */
package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_sea;

/**
 * The seas (table sea, file data/sea.txt). The sorts take the direction as " asc" or
 * " desc".
 */
public class CountriesInfo_DBTA_sea {

	private static final String TABLE = "sea";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_sea(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_sea[] cells(Cursor c){
		CountriesInfo_cell_sea[] cells = new CountriesInfo_cell_sea[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_sea(c);
		c.close();
		return cells;
	}

	private CountriesInfo_cell_sea[] select(String order){
		return cells(db.query(TABLE, null, null, null, null, null, order));
	}

	public CountriesInfo_cell_sea selectFromId(int id){
		// The id is bound as a string argument; when no row matches, the array is empty and null
		// is returned.
		CountriesInfo_cell_sea[] cells = cells(db.query(TABLE, null, "id=?", new String[]{"" + id}, null, null, null));
		return cells.length == 0 ? null : cells[0];
	}

	public CountriesInfo_cell_sea[] select_alphabetic(String direction){
		return select("sea COLLATE UNICODE" + direction);
	}

	public CountriesInfo_cell_sea[] select_area(String direction){
		// The direction is appended directly, so " asc" gives "area asc". Without the leading
		// space the text would read "areaasc", which names no column.
		return select("area" + direction);
	}

	public CountriesInfo_cell_sea[] select_max_depth(String direction){
		// This sorts on the maximum_depth column, which the method name shortens.
		return select("maximum_depth" + direction);
	}

	// name is upper-cased by the caller with toUpperCase(), the names here the same way
	public CountriesInfo_cell_sea[] selectLikeSea(String name){
		// The filtering runs in Java over every sea in ascending alphabetical order, so the
		// matches keep that order. An empty name keeps all rows, since contains("") is true.
		CountriesInfo_cell_sea[] cells = select("sea COLLATE UNICODE asc");
		ArrayList<CountriesInfo_cell_sea> list = new ArrayList<CountriesInfo_cell_sea>();
		for(int i = 0; i < cells.length; i++)
			if(cells[i].get_sea().toUpperCase().contains(name))
				list.add(cells[i]);
		return list.toArray(new CountriesInfo_cell_sea[list.size()]);
	}
}
