/*
 * Shows a text as a toast at once, long or short, through two static helpers.
 */
package me.sory.countriesinfo.fr.other;

import android.content.Context;
import android.widget.Toast;

// Короткие и длинные всплывающие сообщения
public class CountriesInfo_StandartToast {
	
	public static void ShowLong(Context context, String text){
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
	
	public static void ShowShort(Context context, String text){
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
