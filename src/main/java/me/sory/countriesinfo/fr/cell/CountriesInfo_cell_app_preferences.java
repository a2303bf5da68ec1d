package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Строка настроек: значение, прочитанное из базы (не меняется при последующих записях)
public class CountriesInfo_cell_app_preferences {

	private int value_int;
	private String value_string;

	public CountriesInfo_cell_app_preferences(Cursor c) {
		value_int = c.getInt(c.getColumnIndexOrThrow("value_int"));
		value_string = c.getString(c.getColumnIndexOrThrow("value_string"));
	}

	public int get_value_int(){
		return value_int;
	}

	public String get_value_string(){
		return value_string;
	}
}
