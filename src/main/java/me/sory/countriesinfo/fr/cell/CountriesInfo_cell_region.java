/*
 * Copies a region's id, name and description from the cursor; preregion is filled only when the
 * query also selected that column.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

// Регион; preregion - часть региона, в которой лежит страна (только в выборке по стране)
public class CountriesInfo_cell_region {

	private int id;
	private String region, description, preregion;

	public CountriesInfo_cell_region(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		region = c.getString(c.getColumnIndexOrThrow("region"));
		description = c.getString(c.getColumnIndexOrThrow("description"));
		// getColumnIndex returns -1 when preregion is missing, so a cursor over the region table
		// alone still works and gives "". A join with region_country supplies the integer that
		// get_pre_region turns into text.
		int index = c.getColumnIndex("preregion");
		preregion = index < 0 ? "" : CountriesInfo_TXT.get_pre_region(c.getInt(index));
	}

	public int get_id(){
		return id;
	}

	public String get_region(){
		return region;
	}

	public String get_description(){
		return description;
	}

	public String get_preregion(){
		return preregion;
	}

	// Освобождает тексты
	public void destroy(){
		region = description = preregion = "";
	}
}
