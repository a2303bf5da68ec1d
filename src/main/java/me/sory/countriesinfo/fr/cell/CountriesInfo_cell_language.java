/*
 * Copies the id and language text of the cursor's current row by column name; destroy later
 * empties only the text, so get_id still works.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Язык
public class CountriesInfo_cell_language {

	private int id;
	private String language;

	public CountriesInfo_cell_language(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		language = c.getString(c.getColumnIndexOrThrow("language"));
	}

	public int get_id(){
		return id;
	}

	public String get_language(){
		return language;
	}

	// Освобождает тексты
	public void destroy(){
		language = "";
	}
}
