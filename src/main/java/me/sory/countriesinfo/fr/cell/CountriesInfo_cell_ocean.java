/*
 * Copies one ocean row from the cursor's current row by column name. area and volume are doubles
 * and the two depths are ints, as in the ocean table. destroy empties only the ocean and
 * description texts.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Океан
public class CountriesInfo_cell_ocean {

	private int id, average_depth, maximum_depth;
	private double area, volume;
	private String ocean, description;

	/**
	 * All seven columns must be in the cursor, as they are with SELECT * on ocean. A query that
	 * leaves out volume makes getColumnIndexOrThrow throw IllegalArgumentException.
	 */
	public CountriesInfo_cell_ocean(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		ocean = c.getString(c.getColumnIndexOrThrow("ocean"));
		description = c.getString(c.getColumnIndexOrThrow("description"));
		area = c.getDouble(c.getColumnIndexOrThrow("area"));
		volume = c.getDouble(c.getColumnIndexOrThrow("volume"));
		average_depth = c.getInt(c.getColumnIndexOrThrow("average_depth"));
		maximum_depth = c.getInt(c.getColumnIndexOrThrow("maximum_depth"));
	}

	public int get_id(){
		return id;
	}

	public String get_ocean(){
		return ocean;
	}

	public String get_description(){
		return description;
	}

	public double get_area(){
		return area;
	}

	public double get_volume(){
		return volume;
	}

	public int get_average_depth(){
		return average_depth;
	}

	public int get_maximum_depth(){
		return maximum_depth;
	}

	// Освобождает тексты
	public void destroy(){
		ocean = description = "";
	}
}
