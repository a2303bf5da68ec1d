/*
 * Gets a country's description texts from the parsed rows of the description data file rather than
 * from a database cursor. LoadFromId fills the fields, the getters read them, and destroy empties
 * them again.
 */
package me.sory.countriesinfo.fr.cell;

import android.content.Context;

import java.util.List;

import me.sory.countriesinfo.fr.db.CountriesInfo_DataFile;

/**
 * The texts of a country's description, read from assets data/description.txt (columns id,
 * geography, climate, population, religion, language, political_status, main_attraction,
 * description). Every text is "" when the country has none.
 */
public class CountriesInfo_cell_description {

	private String geography = "", climate = "", population = "", religion = "", language = "",
			political_status = "", main_attraction = "", description = "";

	/**
	 * Scans the rows in order and stops at the first one that matches. If no row matches, the
	 * fields keep what they held before: "" on a new object, but the texts of an earlier call on a
	 * reused one.
	 */
	public void LoadFromId(Context context, int countryId){
		List<String[]> rows = CountriesInfo_DataFile.read(context, "description");
		for(int i = 0; i < rows.size(); i++){
			String[] row = rows.get(i);
			// Compares the ids as text, so id 7 matches a first column of "7" but not "07" or "
			// 7". Rows with fewer than nine columns are skipped, so indexes 1 to 8 are never read
			// past a row's end.
			if(row.length >= 9 && row[0].equals("" + countryId)){
				geography = row[1];
				climate = row[2];
				population = row[3];
				religion = row[4];
				language = row[5];
				political_status = row[6];
				main_attraction = row[7];
				description = row[8];
				return;
			}
		}
	}

	public String get_geography(){
		return geography;
	}

	public String get_climate(){
		return climate;
	}

	public String get_population(){
		return population;
	}

	public String get_religion(){
		return religion;
	}

	public String get_language(){
		return language;
	}

	public String get_political_status(){
		return political_status;
	}

	public String get_main_attraction(){
		return main_attraction;
	}

	public String get_description(){
		return description;
	}

	// Освобождает тексты
	public void destroy(){
		geography = climate = population = religion = language = political_status = main_attraction = description = "";
	}
}
