/*
 * Reads the organization table as arrays of cells: by abbreviation, by number of member countries,
 * or filtered by a name fragment. Every query passes through cells(), which builds one cell per
 * row and closes the cursor. The direction is appended as given to the ORDER BY text.
 */
package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_organization;

/**
 * The international organizations (table organization, file data/organization.txt). The sorts take
 * the direction as " asc" or " desc".
 */
public class CountriesInfo_DBTA_organization {

	private static final String TABLE = "organization";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_organization(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_organization[] cells(Cursor c){
		CountriesInfo_cell_organization[] cells = new CountriesInfo_cell_organization[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_organization(c);
		c.close();
		return cells;
	}

	private CountriesInfo_cell_organization[] select(String order){
		return cells(db.query(TABLE, null, null, null, null, null, order));
	}

	public CountriesInfo_cell_organization selectFromId(int id){
		CountriesInfo_cell_organization[] cells = cells(db.query(TABLE, null, "id=?", new String[]{"" + id}, null, null, null));
		return cells.length == 0 ? null : cells[0];
	}

	// By the number of their countries
	public CountriesInfo_cell_organization[] selectGroupFromMain(String direction){
		// Membership is found by the "(id:" prefix of main.organization. For "(12:1945)(3:)", the
		// pattern for id 1, "%(1:%", does not match, because "(12:" has a 2 before the colon,
		// while id 12 does match. Equal counts have no further sort key.
		return select("(SELECT count(*) FROM main WHERE main.organization LIKE '%('||organization.id||':%')" + direction);
	}

	public CountriesInfo_cell_organization[] select_abreviature(String direction){
		// This sorts on the abreviature column, while the search below orders and matches on the
		// organization column.
		return select("abreviature COLLATE UNICODE" + direction);
	}

	// name is upper-cased by the caller with toUpperCase(), the names here the same way
	public CountriesInfo_cell_organization[] selectLikeOrganization(String name){
		// The filtering runs in Java over all rows in ascending order by full name, so an empty
		// name returns every organization.
		CountriesInfo_cell_organization[] cells = select("organization COLLATE UNICODE asc");
		ArrayList<CountriesInfo_cell_organization> list = new ArrayList<CountriesInfo_cell_organization>();
		for(int i = 0; i < cells.length; i++)
			if(cells[i].get_organization().toUpperCase().contains(name))
				list.add(cells[i]);
		return list.toArray(new CountriesInfo_cell_organization[list.size()]);
	}
}
