/*
 * Looks up a capital by its country's id. selectFromId queries the capital table, turns the cursor
 * into cells and returns the first one, or null when no row matches. The static isFull and fill
 * pass the table name to CountriesInfo_DataFile.
 */
package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_capital;

/**
 * The capitals (table capital, file data/capital.txt), under the id of their country.
 */
public class CountriesInfo_DBTA_capital {

	private static final String TABLE = "capital";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_capital(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_capital[] cells(Cursor c){
		CountriesInfo_cell_capital[] cells = new CountriesInfo_cell_capital[c.getCount()];
		// A fresh cursor sits before its first row, so moveToNext both advances and ends the loop
		// after the last row, filling exactly getCount() slots.
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_capital(c);
		c.close();
		return cells;
	}

	public CountriesInfo_cell_capital selectFromId(int id){
		CountriesInfo_cell_capital[] cells = cells(db.query(TABLE, null, "id=?", new String[]{"" + id}, null, null, null));
		return cells.length == 0 ? null : cells[0];
	}
}
