/*
 * Reads the language table as arrays of cells: by name, by how many countries list each language,
 * or filtered by a name fragment. All queries pass through cells(), which builds one cell per row
 * and closes the cursor. The direction is glued onto the ORDER BY text as given.
 */
package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_language;

/**
 * The languages (table language, file data/language.txt). The sorts take the direction as " asc" or
 * " desc".
 */
public class CountriesInfo_DBTA_language {

	private static final String TABLE = "language";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_language(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_language[] cells(Cursor c){
		CountriesInfo_cell_language[] cells = new CountriesInfo_cell_language[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_language(c);
		c.close();
		return cells;
	}

	private CountriesInfo_cell_language[] select(String order){
		return cells(db.query(TABLE, null, null, null, null, null, order));
	}

	public CountriesInfo_cell_language selectFromId(int id){
		CountriesInfo_cell_language[] cells = cells(db.query(TABLE, null, "id=?", new String[]{"" + id}, null, null, null));
		return cells.length == 0 ? null : cells[0];
	}

	// By the number of their countries
	public CountriesInfo_cell_language[] selectGroupFromMain(String direction){
		// For main.language "2,10", the subquery tests ",2,10," against "%,1,%" for language 1,
		// which fails, so 1 is not counted inside 10. Languages with equal counts keep no defined
		// order.
		return select("(SELECT count(*) FROM main WHERE ','||main.language||',' LIKE '%,'||language.id||',%')" + direction);
	}

	public CountriesInfo_cell_language[] select_alphabetic(String direction){
		// Without its leading space, the direction would run into the collation name, giving
		// "UNICODEasc", which SQLite rejects as an unknown collation.
		return select("language COLLATE UNICODE" + direction);
	}

	// name is upper-cased by the caller with toUpperCase(), the names here the same way
	public CountriesInfo_cell_language[] selectLikeLanguage(String name){
		// All rows are loaded in ascending order and filtered in Java; an empty name returns every
		// language.
		CountriesInfo_cell_language[] cells = select("language COLLATE UNICODE asc");
		ArrayList<CountriesInfo_cell_language> list = new ArrayList<CountriesInfo_cell_language>();
		for(int i = 0; i < cells.length; i++)
			if(cells[i].get_language().toUpperCase().contains(name))
				list.add(cells[i]);
		return list.toArray(new CountriesInfo_cell_language[list.size()]);
	}
}
