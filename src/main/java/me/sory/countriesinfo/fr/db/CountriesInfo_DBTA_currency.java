/*
 * Reads the currency table as arrays of cells: by name, by how many countries use each currency,
 * or filtered by a name fragment. Every query passes through cells(), which closes its cursor. The
 * direction strings are appended straight onto the ORDER BY text.
 */
package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_currency;

/**
 * The currencies (table currency, file data/currency.txt). The sorts take the direction as " asc" or
 * " desc".
 */
public class CountriesInfo_DBTA_currency {

	private static final String TABLE = "currency";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_currency(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_currency[] cells(Cursor c){
		CountriesInfo_cell_currency[] cells = new CountriesInfo_cell_currency[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_currency(c);
		c.close();
		return cells;
	}

	private CountriesInfo_cell_currency[] select(String order){
		return cells(db.query(TABLE, null, null, null, null, null, order));
	}

	public CountriesInfo_cell_currency selectFromId(int id){
		CountriesInfo_cell_currency[] cells = cells(db.query(TABLE, null, "id=?", new String[]{"" + id}, null, null, null));
		return cells.length == 0 ? null : cells[0];
	}

	// By the number of their countries
	public CountriesInfo_cell_currency[] selectGroupFromMain(String direction){
		// A correlated subquery over main counts the countries for each currency row. Wrapping the
		// list and the id in commas matches whole items only: for main.currency "3,17" the text
		// ",3,17," matches "%,17,%" but not "%,7,%". Currencies with equal counts have no further
		// sort key.
		return select("(SELECT count(*) FROM main WHERE ','||main.currency||',' LIKE '%,'||currency.id||',%')" + direction);
	}

	public CountriesInfo_cell_currency[] select_alphabetic(String direction){
		return select("currency COLLATE UNICODE" + direction);
	}

	// name is upper-cased by the caller with toUpperCase(), the names here the same way
	public CountriesInfo_cell_currency[] selectLikeCurrency(String name){
		// An empty name keeps every currency, since contains("") is true, and the result stays in
		// ascending alphabetical order.
		CountriesInfo_cell_currency[] cells = select("currency COLLATE UNICODE asc");
		ArrayList<CountriesInfo_cell_currency> list = new ArrayList<CountriesInfo_cell_currency>();
		for(int i = 0; i < cells.length; i++)
			if(cells[i].get_currency().toUpperCase().contains(name))
				list.add(cells[i]);
		return list.toArray(new CountriesInfo_cell_currency[list.size()]);
	}
}
