/*
 * Copies one currency row from the cursor by column name: an int id and four texts, the two iso
 * codes kept as text. The getters then return these values.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Валюта
public class CountriesInfo_cell_currency {

	private int id;
	private String currency, iso, iso_int, description;

	public CountriesInfo_cell_currency(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		currency = c.getString(c.getColumnIndexOrThrow("currency"));
		iso = c.getString(c.getColumnIndexOrThrow("iso"));
		iso_int = c.getString(c.getColumnIndexOrThrow("iso_int"));
		description = c.getString(c.getColumnIndexOrThrow("description"));
	}

	public int get_id(){
		return id;
	}

	public String get_currency(){
		return currency;
	}

	public String get_iso(){
		return iso;
	}

	public String get_iso_int(){
		return iso_int;
	}

	public String get_description(){
		return description;
	}

	// Освобождает тексты
	public void destroy(){
		// The chained assignment puts the same empty string into all four text fields, so after
		// destroy the getters return "" while get_id keeps its number.
		currency = iso = iso_int = description = "";
	}
}
