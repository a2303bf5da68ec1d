package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;

/**
 * The countries (table main, file data/main.txt). The sorts take the direction as " asc" or
 * " desc". language, currency, ocean, sea and borders hold comma lists of ids ("3,7"),
 * organization holds "(id:year)(id:)".
 */
public class CountriesInfo_DBTA_main {

	private static final String TABLE = "main";
	// Alphabetical order with accented letters beside the plain ones (Android's UNICODE collation)
	private static final String ALPHABET = "name COLLATE UNICODE";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_main(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the cursor, never null
	private CountriesInfo_cell_main[] cells(Cursor c){
		CountriesInfo_cell_main[] cells = new CountriesInfo_cell_main[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_main(c);
		c.close();
		return cells;
	}

	private CountriesInfo_cell_main[] select(String where, String[] args, String order){
		return cells(db.query(TABLE, null, where, args, null, null, order));
	}

	// Countries whose comma list column holds the id as a whole item (1 does not match 11)
	private CountriesInfo_cell_main[] selectFromList(String column, int id){
		return select("','||" + column + "||',' LIKE ?", new String[]{"%," + id + ",%"}, ALPHABET);
	}

	public CountriesInfo_cell_main selectFromId(int id){
		CountriesInfo_cell_main[] cells = select("id=?", new String[]{"" + id}, null);
		return cells.length == 0 ? null : cells[0];
	}

	public CountriesInfo_cell_main[] selectWhere(String where){
		return select(where, null, ALPHABET);
	}

	public CountriesInfo_cell_main[] select_alfabet(String direction){
		return select(null, null, ALPHABET + direction);
	}

	public CountriesInfo_cell_main[] select_area(String direction){
		return select(null, null, "area" + direction);
	}

	public CountriesInfo_cell_main[] select_population(String direction){
		return select(null, null, "population" + direction);
	}

	// By the mean of both sexes
	public CountriesInfo_cell_main[] select_average_life(String direction){
		return select(null, null, "average_life_fem+average_life_mas" + direction);
	}

	public CountriesInfo_cell_main[] select_density(String direction){
		return select(null, null, "population*1.0/area" + direction);
	}

	public CountriesInfo_cell_main[] select_vvp_fond(String direction){
		return select(null, null, "vvp_fond" + direction);
	}

	public CountriesInfo_cell_main[] select_vvp_bank(String direction){
		return select(null, null, "vvp_bank" + direction);
	}

	public CountriesInfo_cell_main[] select_vvp_cia(String direction){
		return select(null, null, "vvp_cia" + direction);
	}

	/**
	 * Countries whose name holds name, which the caller has upper-cased with toUpperCase(): the
	 * names are upper-cased the same way here, so that "ÉTATS" finds "États-Unis".
	 */
	public CountriesInfo_cell_main[] selectLikeName(String name){
		CountriesInfo_cell_main[] cells = select_alfabet(" asc");
		ArrayList<CountriesInfo_cell_main> list = new ArrayList<CountriesInfo_cell_main>();
		for(int i = 0; i < cells.length; i++)
			if(cells[i].get_name().toUpperCase().contains(name))
				list.add(cells[i]);
		return list.toArray(new CountriesInfo_cell_main[list.size()]);
	}

	public CountriesInfo_cell_main[] selectFromBoard(int id){
		return select("board=?", new String[]{"" + id}, ALPHABET);
	}

	public CountriesInfo_cell_main[] selectFromCurrency(int id){
		return selectFromList("currency", id);
	}

	public int selectCountFromCurrencyId(int id){
		return (int) DatabaseUtils.queryNumEntries(db, TABLE, "','||currency||',' LIKE ?", new String[]{"%," + id + ",%"});
	}

	public CountriesInfo_cell_main[] selectFromLanguage(int id){
		return selectFromList("language", id);
	}

	public CountriesInfo_cell_main[] selectFromOcean(int id){
		return selectFromList("ocean", id);
	}

	public CountriesInfo_cell_main[] selectFromSea(int id){
		return selectFromList("sea", id);
	}

	public CountriesInfo_cell_main[] selectFromOrganizationId(int id){
		return select("organization LIKE ?", new String[]{"%(" + id + ":%"}, ALPHABET);
	}

	public CountriesInfo_cell_main[] selectFromRegionId(int id){
		return select("id IN (SELECT country_id FROM region_country WHERE region_id=?)", new String[]{"" + id}, ALPHABET);
	}

	// The forms of government, by their number of countries
	public CountriesInfo_cell_board[] selectBoardGroupFromMain_count(String direction){
		Cursor c = db.rawQuery("SELECT * FROM board ORDER BY (SELECT count(*) FROM main WHERE main.board=board.id)" + direction, null);
		CountriesInfo_cell_board[] cells = new CountriesInfo_cell_board[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_board(c);
		c.close();
		return cells;
	}
}
