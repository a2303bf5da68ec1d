package me.sory.countriesinfo.fr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.fr.other.CountriesInfo_Log;

/**
 * The data files of assets/data: "<name>.txt", UTF-8, tab-separated, the first line the column
 * names of the table of the same name, then one row per line.
 */
public class CountriesInfo_DataFile {

	/**
	 * The rows of data/<name>.txt without the header line, each split on tab. A missing file gives
	 * no rows.
	 */
	public static List<String[]> read(Context context, String name){
		List<String[]> rows = readAll(context, name);
		if(!rows.isEmpty())
			rows.remove(0);
		return rows;
	}

	// The header line included; blank lines are skipped
	private static List<String[]> readAll(Context context, String name){
		List<String[]> rows = new ArrayList<String[]>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("data/" + name + ".txt"), "UTF-8"));
			String line;
			while((line = reader.readLine()) != null)
				if(!line.equals(""))
					rows.add(line.split("\t", -1));
			reader.close();
		} catch (IOException e) {
			CountriesInfo_Log.d("CountriesInfo_DataFile", "no data file " + name);
		}
		return rows;
	}

	/**
	 * Inserts every row of data/<name>.txt into the table <name>. Rows whose key is already there
	 * are skipped, so filling twice adds nothing.
	 */
	static void fill(Context context, SQLiteDatabase db, String name){
		List<String[]> rows = readAll(context, name);
		db.beginTransaction();
		try {
			for(int i = 1; i < rows.size(); i++)
				insert(db, name, rows.get(0), rows.get(i));
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	// The table holds as many rows as the file, every one of them inserted under its own key
	static boolean isFull(Context context, SQLiteDatabase db, String name){
		return DatabaseUtils.queryNumEntries(db, name) >= read(context, name).size();
	}

	/**
	 * Inserts one row into table: columns are the column names, row the values as the data file
	 * gives them. An empty field keeps the column's default ("" or 0). A row whose key is
	 * already there is left as it is.
	 */
	public static void insert(SQLiteDatabase db, String table, String[] columns, String[] row){
		ContentValues values = new ContentValues();
		for(int i = 0; i < columns.length && i < row.length; i++)
			if(!row[i].equals(""))
				values.put(columns[i], row[i]);
		db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
}
