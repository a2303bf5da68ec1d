package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. Every data table is named after its file in assets/data and has its
 * columns; the tables are filled from those files on the first start (the DBTA classes' fill).
 */
public class CountriesInfo_DBOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "countriesinfo.db";
	private static final int DB_VERSION = 1;

	private static final String[] CREATE = {
		"CREATE TABLE main (id INTEGER PRIMARY KEY, name TEXT DEFAULT '', full_name TEXT DEFAULT '', global_name TEXT DEFAULT '', " +
			"board INTEGER DEFAULT 0, area REAL DEFAULT 0, population INTEGER DEFAULT 0, population_date_update TEXT DEFAULT '', " +
			"population_growth REAL DEFAULT 0, average_life_fem REAL DEFAULT 0, average_life_mas REAL DEFAULT 0, " +
			"vvp_fond REAL DEFAULT 0, year_vvp_fond INTEGER DEFAULT 0, vvp_bank REAL DEFAULT 0, year_vvp_bank INTEGER DEFAULT 0, " +
			"vvp_cia REAL DEFAULT 0, year_vvp_cia INTEGER DEFAULT 0, phone_code TEXT DEFAULT '', net_zone TEXT DEFAULT '', " +
			"time_zone TEXT DEFAULT '', language TEXT DEFAULT '', currency TEXT DEFAULT '', ocean TEXT DEFAULT '', " +
			"sea TEXT DEFAULT '', borders TEXT DEFAULT '', organization TEXT DEFAULT '')",
		// id is the country's id
		"CREATE TABLE capital (id INTEGER PRIMARY KEY, capital TEXT DEFAULT '')",
		"CREATE TABLE region (id INTEGER PRIMARY KEY, region TEXT DEFAULT '', description TEXT DEFAULT '')",
		// A country's link to each of its regions; preregion 1..9 is CountriesInfo_TXT.get_pre_region(n), 0 none
		"CREATE TABLE region_country (country_id INTEGER, region_id INTEGER, preregion INTEGER DEFAULT 0, " +
			"PRIMARY KEY (country_id, region_id))",
		"CREATE TABLE board (id INTEGER PRIMARY KEY, board TEXT DEFAULT '')",
		"CREATE TABLE language (id INTEGER PRIMARY KEY, language TEXT DEFAULT '')",
		"CREATE TABLE currency (id INTEGER PRIMARY KEY, currency TEXT DEFAULT '', iso TEXT DEFAULT '', " +
			"iso_int TEXT DEFAULT '', description TEXT DEFAULT '')",
		"CREATE TABLE organization (id INTEGER PRIMARY KEY, organization TEXT DEFAULT '', abreviature TEXT DEFAULT '', " +
			"description TEXT DEFAULT '')",
		"CREATE TABLE sea (id INTEGER PRIMARY KEY, sea TEXT DEFAULT '', area INTEGER DEFAULT 0, maximum_depth INTEGER DEFAULT 0)",
		"CREATE TABLE ocean (id INTEGER PRIMARY KEY, ocean TEXT DEFAULT '', description TEXT DEFAULT '', area REAL DEFAULT 0, " +
			"volume REAL DEFAULT 0, average_depth INTEGER DEFAULT 0, maximum_depth INTEGER DEFAULT 0)",
		// One polygon a row, "x1,y1,x2,y2,..." with its bounding box
		"CREATE TABLE map (id INTEGER PRIMARY KEY, country_id INTEGER DEFAULT 0, x_s INTEGER DEFAULT 0, y_s INTEGER DEFAULT 0, " +
			"x_f INTEGER DEFAULT 0, y_f INTEGER DEFAULT 0, map TEXT DEFAULT '')",
		"CREATE TABLE app_preferences (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value_int INTEGER DEFAULT 0, " +
			"value_string TEXT DEFAULT '')"
	};

	public CountriesInfo_DBOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for(int i = 0; i < CREATE.length; i++)
			db.execSQL(CREATE[i]);
		
		// Rows the screens read without a null check
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(db);
		dbta_app_preferences.insertFontSize(100);
		dbta_app_preferences.insert_update("quiz_regions", "1,");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists
	}
}
