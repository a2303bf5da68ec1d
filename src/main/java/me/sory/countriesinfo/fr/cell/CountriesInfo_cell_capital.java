/*
 * Reads only the capital column of the cursor's current row; getColumnIndexOrThrow throws if the
 * query did not select a column with that name.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Столица страны (id страны)
public class CountriesInfo_cell_capital {

	private String capital;

	public CountriesInfo_cell_capital(Cursor c) {
		capital = c.getString(c.getColumnIndexOrThrow("capital"));
	}

	public String get_capital(){
		return capital;
	}

	// Освобождает тексты
	public void destroy(){
		capital = "";
	}
}
