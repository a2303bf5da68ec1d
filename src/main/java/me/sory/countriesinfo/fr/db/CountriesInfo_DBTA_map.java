package me.sory.countriesinfo.fr.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_map;
import me.sory.countriesinfo.fr.map.Point;

/**
 * The polygons of the world map (table map, file data/map.txt), each with its bounding box, in
 * the coordinates of the map's bitmap.
 */
public class CountriesInfo_DBTA_map {

	private static final String TABLE = "map";
	private SQLiteDatabase db;

	public CountriesInfo_DBTA_map(Context context, SQLiteDatabase db) {
		this.db = db;
	}

	public static boolean isFull(Context context, SQLiteDatabase db){
		return CountriesInfo_DataFile.isFull(context, db, TABLE);
	}

	public static void fill(Context context, SQLiteDatabase db){
		CountriesInfo_DataFile.fill(context, db, TABLE);
	}

	// The rows of the query in the order of their ids, never null
	private CountriesInfo_cell_map[] select(String where, String[] args){
		Cursor c = db.query(TABLE, null, where, args, null, null, "id");
		CountriesInfo_cell_map[] cells = new CountriesInfo_cell_map[c.getCount()];
		for(int i = 0; c.moveToNext(); i++)
			cells[i] = new CountriesInfo_cell_map(c);
		c.close();
		return cells;
	}

	// Every polygon, in the order they are drawn
	public CountriesInfo_cell_map[] select(){
		return select(null, null);
	}

	public CountriesInfo_cell_map[] selectFromCountry(int id){
		return select("country_id=?", new String[]{"" + id});
	}

	// The polygons whose box holds the point
	public CountriesInfo_cell_map[] selectFromPoint(Point point){
		String x = "" + point.x, y = "" + point.y;
		return select("x_s<=? AND x_f>=? AND y_s<=? AND y_f>=?", new String[]{x, x, y, y});
	}

	// The map's width
	public int selectMaxXF(){
		return (int) DatabaseUtils.longForQuery(db, "SELECT ifnull(max(x_f), 0) FROM " + TABLE, null);
	}

	// The map's height
	public int selectMaxYF(){
		return (int) DatabaseUtils.longForQuery(db, "SELECT ifnull(max(y_f), 0) FROM " + TABLE, null);
	}
}
