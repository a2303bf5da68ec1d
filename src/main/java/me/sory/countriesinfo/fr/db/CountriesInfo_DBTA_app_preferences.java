package me.sory.countriesinfo.fr.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;

/**
 * The app's settings: one row per name, with an int and a string value. Every insert stores its
 * value (the last write wins); every select returns null when the row is absent.
 */
public class CountriesInfo_DBTA_app_preferences {

	private static final String TABLE = "app_preferences";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_app_preferences(SQLiteDatabase db) {
		this.db = db;
	}

	// The first row of that name, or null
	private CountriesInfo_cell_app_preferences select(String name){
		Cursor c = db.query(TABLE, null, "name=?", new String[]{name}, null, null, "id", "1");
		CountriesInfo_cell_app_preferences cell = null;
		if(c.moveToFirst())
			cell = new CountriesInfo_cell_app_preferences(c);
		c.close();
		return cell;
	}

	// Updates the rows of that name, or adds one when there is none
	private void insert(String name, ContentValues values){
		values.put("name", name);
		if(db.update(TABLE, values, "name=?", new String[]{name}) == 0)
			db.insert(TABLE, null, values);
	}

	private void insert(String name, int value){
		ContentValues values = new ContentValues();
		values.put("value_int", value);
		insert(name, values);
	}

	public void insert_update(String name, String value){
		ContentValues values = new ContentValues();
		values.put("value_string", value);
		insert(name, values);
	}

	// Leaves only the first row of that name
	public void delete_duplicate(String name){
		db.delete(TABLE, "name=? AND id>(SELECT min(id) FROM " + TABLE + " WHERE name=?)", new String[]{name, name});
	}

	public CountriesInfo_cell_app_preferences selectSortCountry(){ return select("sort_country"); }
	public void insertSortCountry(int value){ insert("sort_country", value); }

	public CountriesInfo_cell_app_preferences selectSortRegion(){ return select("sort_region"); }
	public void insertSortRegion(int value){ insert("sort_region", value); }

	public CountriesInfo_cell_app_preferences selectSortOcean(){ return select("sort_ocean"); }
	public void insertSortOcean(int value){ insert("sort_ocean", value); }

	public CountriesInfo_cell_app_preferences selectSortSea(){ return select("sort_sea"); }
	public void insertSortSea(int value){ insert("sort_sea", value); }

	public CountriesInfo_cell_app_preferences selectSortLanguage(){ return select("sort_language"); }
	public void insertSortLanguage(int value){ insert("sort_language", value); }

	public CountriesInfo_cell_app_preferences selectSortCurrency(){ return select("sort_currency"); }
	public void insertSortCurrency(int value){ insert("sort_currency", value); }

	public CountriesInfo_cell_app_preferences selectSortOrganization(){ return select("sort_organization"); }
	public void insertSortOrganization(int value){ insert("sort_organization", value); }

	public CountriesInfo_cell_app_preferences selectSortBoard(){ return select("sort_board"); }
	public void insertSortBoard(int value){ insert("sort_board", value); }

	public CountriesInfo_cell_app_preferences selectFromDefaultFon(){ return select("default_fon"); }
	public void insertDefaultFon(int value){ insert("default_fon", value); }

	public CountriesInfo_cell_app_preferences selectFontSize(){ return select("font_size"); }
	public void insertFontSize(int value){ insert("font_size", value); }

	public CountriesInfo_cell_app_preferences selectQuizQuestionCount(){ return select("quiz_question_count"); }
	public void insertQuizQuestionCount(int value){ insert("quiz_question_count", value); }

	public CountriesInfo_cell_app_preferences selectQuizRegions(){ return select("quiz_regions"); }

	/**
	 * The star-help counter: the About screen sets it, each start lowers it by insertStarHelpMinus
	 * until it is 0, when the "new" About icon shows again.
	 */
	public CountriesInfo_cell_app_preferences selectStarHelp(){ return select("star_help"); }
	public void insertStarHelp(int value){ insert("star_help", value); }

	// Lowers the counter by value, not below 0
	public void insertStarHelpMinus(int value){
		db.execSQL("UPDATE " + TABLE + " SET value_int=max(value_int-?, 0) WHERE name=?", new Object[]{value, "star_help"});
	}
}
