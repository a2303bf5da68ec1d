/*
 * Reads one organization row by column name: the id, the full name, its abreviature and a
 * description. destroy empties the three texts and keeps the id.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Международная организация
public class CountriesInfo_cell_organization {

	private int id;
	private String organization, abreviature, description;

	/**
	 * All four columns are required. The cursor must already be on a row, because this constructor
	 * neither moves it nor closes it.
	 */
	public CountriesInfo_cell_organization(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		organization = c.getString(c.getColumnIndexOrThrow("organization"));
		abreviature = c.getString(c.getColumnIndexOrThrow("abreviature"));
		description = c.getString(c.getColumnIndexOrThrow("description"));
	}

	public int get_id(){
		return id;
	}

	public String get_organization(){
		return organization;
	}

	public String get_abreviature(){
		return abreviature;
	}

	public String get_description(){
		return description;
	}

	// Освобождает тексты
	public void destroy(){
		organization = abreviature = description = "";
	}
}
