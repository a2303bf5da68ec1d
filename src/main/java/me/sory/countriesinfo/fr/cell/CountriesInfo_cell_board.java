/*
 * Copies the id and board text of the cursor's current row into fields, by column name; destroy
 * later empties only the text, so get_id still works.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Форма правления
public class CountriesInfo_cell_board {

	private int id;
	private String board;

	public CountriesInfo_cell_board(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		board = c.getString(c.getColumnIndexOrThrow("board"));
	}

	public int get_id(){
		return id;
	}

	public String get_board(){
		return board;
	}

	// Освобождает тексты
	public void destroy(){
		board = "";
	}
}
