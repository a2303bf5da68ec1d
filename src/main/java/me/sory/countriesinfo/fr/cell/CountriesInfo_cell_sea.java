/*
 * Copies one sea row from the cursor by column name: id, name, and the area and maximum depth as
 * ints. destroy empties only the name.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Море
public class CountriesInfo_cell_sea {

	private int id, area, maximum_depth;
	private String sea;

	public CountriesInfo_cell_sea(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		sea = c.getString(c.getColumnIndexOrThrow("sea"));
		// area is read with getInt, matching the sea table's INTEGER column, whereas an ocean row
		// keeps its area as a double.
		area = c.getInt(c.getColumnIndexOrThrow("area"));
		maximum_depth = c.getInt(c.getColumnIndexOrThrow("maximum_depth"));
	}

	public int get_id(){
		return id;
	}

	public String get_sea(){
		return sea;
	}

	public int get_area(){
		return area;
	}

	public int get_maximum_depth(){
		return maximum_depth;
	}

	// Освобождает тексты
	public void destroy(){
		sea = "";
	}
}
