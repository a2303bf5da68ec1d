package me.sory.countriesinfo.fr.other;

import java.util.Locale;

// Форматирование чисел
public class CountriesInfo_FormatNumber {
	
	/**
	 * The number with its digits grouped by thousands, e.g. 67413000 gives "67 413 000".
	 */
	public static String FormatInteger(long number){
		return String.format(Locale.FRANCE, "%,d", number).replace('\u00a0', ' ').replace('\u202f', ' ');
	}
}
