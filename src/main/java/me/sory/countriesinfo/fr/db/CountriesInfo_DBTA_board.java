/*
 * Reads the forms-of-government table as arrays of cells. Every query's cursor goes through
 * cells(), which builds one cell per row in cursor order and then closes the cursor. The static
 * isFull and fill pass the table name to CountriesInfo_DataFile. The SQLiteDatabase comes in
 * already open, and nothing here opens or closes it.
 */
package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_board;

/**
 * The forms of government (table board, file data/board.txt); their order by number of countries
 * is CountriesInfo_DBTA_main.selectBoardGroupFromMain_count.
 */
public class CountriesInfo_DBTA_board {

	private static final String TABLE = "board";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_board(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_board[] cells(Cursor c){
		CountriesInfo_cell_board[] cells = new CountriesInfo_cell_board[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_board(c);
		c.close();
		return cells;
	}

	/**
	 * order goes untouched into the ORDER BY clause, so it must be a valid SQLite ordering
	 * expression.
	 */
	private CountriesInfo_cell_board[] select(String order){
		return cells(db.query(TABLE, null, null, null, null, null, order));
	}

	public CountriesInfo_cell_board selectFromId(int id){
		CountriesInfo_cell_board[] cells = cells(db.query(TABLE, null, "id=?", new String[]{"" + id}, null, null, null));
		// The id is bound as a string argument; an id with no row gives an empty array and so
		// null.
		return cells.length == 0 ? null : cells[0];
	}

	public CountriesInfo_cell_board[] select_alphabet_asc(){
		return select("board COLLATE UNICODE asc");
	}

	public CountriesInfo_cell_board[] select_alphabet_desc(){
		return select("board COLLATE UNICODE desc");
	}

	// name is upper-cased by the caller with toUpperCase(), the names here the same way
	public CountriesInfo_cell_board[] selectLikeBoard(String name){
		// The filtering runs in Java over every row in ascending alphabetical order, so the
		// matches keep that order. An empty name keeps every row, since contains("") is true.
		CountriesInfo_cell_board[] cells = select_alphabet_asc();
		ArrayList<CountriesInfo_cell_board> list = new ArrayList<CountriesInfo_cell_board>();
		for(int i = 0; i < cells.length; i++)
			if(cells[i].get_board().toUpperCase().contains(name))
				list.add(cells[i]);
		return list.toArray(new CountriesInfo_cell_board[list.size()]);
	}
}
