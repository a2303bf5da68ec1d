/*
 * Holds one row of the main countries table. The constructor reads every column by name from the
 * cursor's current row, and the getters return the stored values unchanged. destroy empties the
 * text fields and leaves the numbers as they are.
 */
package me.sory.countriesinfo.fr.cell;

import android.database.Cursor;

// Строка таблицы стран
public class CountriesInfo_cell_main {

	/**
	 * board holds the integer stored in main.board, not a text. population is read with getInt,
	 * unlike area and the other measures, which are doubles.
	 */
	private int id, board, population, year_vvp_fond, year_vvp_bank, year_vvp_cia;
	/**
	 * Each vvp value has its own year field: vvp_fond goes with year_vvp_fond, vvp_bank with
	 * year_vvp_bank, and vvp_cia with year_vvp_cia.
	 */
	private double area, population_growth, average_life_fem, average_life_mas, vvp_fond, vvp_bank, vvp_cia;
	/**
	 * language, currency, ocean, sea, borders and organization are kept as the raw text of their
	 * main columns; this class neither splits nor resolves them.
	 */
	private String name, full_name, global_name, population_date_update, phone_code, net_zone, time_zone, language, currency, ocean, sea, borders, organization;

	/**
	 * Needs all 26 columns of the main table, each found by name, so the order of the selected
	 * columns does not matter. A query that leaves out any one of them, for example borders, makes
	 * getColumnIndexOrThrow throw IllegalArgumentException before the object exists.
	 */
	public CountriesInfo_cell_main(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		name = c.getString(c.getColumnIndexOrThrow("name"));
		full_name = c.getString(c.getColumnIndexOrThrow("full_name"));
		global_name = c.getString(c.getColumnIndexOrThrow("global_name"));
		board = c.getInt(c.getColumnIndexOrThrow("board"));
		area = c.getDouble(c.getColumnIndexOrThrow("area"));
		population = c.getInt(c.getColumnIndexOrThrow("population"));
		population_date_update = c.getString(c.getColumnIndexOrThrow("population_date_update"));
		population_growth = c.getDouble(c.getColumnIndexOrThrow("population_growth"));
		average_life_fem = c.getDouble(c.getColumnIndexOrThrow("average_life_fem"));
		average_life_mas = c.getDouble(c.getColumnIndexOrThrow("average_life_mas"));
		vvp_fond = c.getDouble(c.getColumnIndexOrThrow("vvp_fond"));
		year_vvp_fond = c.getInt(c.getColumnIndexOrThrow("year_vvp_fond"));
		vvp_bank = c.getDouble(c.getColumnIndexOrThrow("vvp_bank"));
		year_vvp_bank = c.getInt(c.getColumnIndexOrThrow("year_vvp_bank"));
		vvp_cia = c.getDouble(c.getColumnIndexOrThrow("vvp_cia"));
		year_vvp_cia = c.getInt(c.getColumnIndexOrThrow("year_vvp_cia"));
		phone_code = c.getString(c.getColumnIndexOrThrow("phone_code"));
		net_zone = c.getString(c.getColumnIndexOrThrow("net_zone"));
		time_zone = c.getString(c.getColumnIndexOrThrow("time_zone"));
		language = c.getString(c.getColumnIndexOrThrow("language"));
		currency = c.getString(c.getColumnIndexOrThrow("currency"));
		ocean = c.getString(c.getColumnIndexOrThrow("ocean"));
		sea = c.getString(c.getColumnIndexOrThrow("sea"));
		borders = c.getString(c.getColumnIndexOrThrow("borders"));
		organization = c.getString(c.getColumnIndexOrThrow("organization"));
	}

	public int get_id(){
		return id;
	}

	public String get_name(){
		return name;
	}

	public String get_full_name(){
		return full_name;
	}

	public String get_global_name(){
		return global_name;
	}

	public int get_board(){
		return board;
	}

	public double get_area(){
		return area;
	}

	public int get_population(){
		return population;
	}

	public String get_population_date_update(){
		return population_date_update;
	}

	public double get_population_growth(){
		return population_growth;
	}

	public double get_average_life_fem(){
		return average_life_fem;
	}

	public double get_average_life_mas(){
		return average_life_mas;
	}

	public double get_vvp_fond(){
		return vvp_fond;
	}

	public int get_year_vvp_fond(){
		return year_vvp_fond;
	}

	public double get_vvp_bank(){
		return vvp_bank;
	}

	public int get_year_vvp_bank(){
		return year_vvp_bank;
	}

	public double get_vvp_cia(){
		return vvp_cia;
	}

	public int get_year_vvp_cia(){
		return year_vvp_cia;
	}

	public String get_phone_code(){
		return phone_code;
	}

	public String get_net_zone(){
		return net_zone;
	}

	public String get_time_zone(){
		return time_zone;
	}

	public String get_language(){
		return language;
	}

	public String get_currency(){
		return currency;
	}

	public String get_ocean(){
		return ocean;
	}

	public String get_sea(){
		return sea;
	}

	public String get_borders(){
		return borders;
	}

	public String get_organization(){
		return organization;
	}

	// Освобождает тексты
	public void destroy(){
		// Empties the 13 text fields. id, board, population, area, the rates, the vvp values and
		// their years keep their values, so numeric getters still answer after destroy.
		name = full_name = global_name = population_date_update = phone_code = net_zone = time_zone = language = currency = ocean = sea = borders = organization = "";
	}
}
