/*
 * Holds one map polygon row: the country_id it belongs to, the corners x_s, y_s and x_f, y_f of
 * its box, and the point string, each read by column name.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Многоугольник карты: точки "x1,y1,x2,y2,..." и его рамка
public class CountriesInfo_cell_map {

	/**
	 * The corners are kept exactly as stored in the row; this class neither orders them nor checks
	 * them against the points in map.
	 */
	private int country_id, x_s, y_s, x_f, y_f;
	private String map;

	public CountriesInfo_cell_map(Cursor c) {
		country_id = c.getInt(c.getColumnIndexOrThrow("country_id"));
		x_s = c.getInt(c.getColumnIndexOrThrow("x_s"));
		y_s = c.getInt(c.getColumnIndexOrThrow("y_s"));
		x_f = c.getInt(c.getColumnIndexOrThrow("x_f"));
		y_f = c.getInt(c.getColumnIndexOrThrow("y_f"));
		map = c.getString(c.getColumnIndexOrThrow("map"));
	}

	public int get_country_id(){
		return country_id;
	}

	public int get_x_s(){
		return x_s;
	}

	public int get_y_s(){
		return y_s;
	}

	public int get_x_f(){
		return x_f;
	}

	public int get_y_f(){
		return y_f;
	}

	public String get_map(){
		return map;
	}

	// Освобождает тексты
	public void destroy(){
		map = "";
	}
}
