package me.sory.countriesinfo.fr.other;

import android.util.Log;

// Журнал приложения: передаёт сообщения в android.util.Log
public class CountriesInfo_Log {
	
	public static void d(String tag, String msg){
		Log.d(tag, msg);
	}
	
	public static void v(String tag, String msg){
		Log.v(tag, msg);
	}
}
