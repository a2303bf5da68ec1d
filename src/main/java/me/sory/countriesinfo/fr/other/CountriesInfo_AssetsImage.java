package me.sory.countriesinfo.fr.other;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

// Картинки из assets
public class CountriesInfo_AssetsImage {
	
	/**
	 * A Drawable of the asset picture at path (e.g. "flag/france.png"), or null when it is
	 * missing.
	 */
	public static Drawable getAssetsImage(Context context, String path){
		try {
			InputStream is = context.getAssets().open(path);
			Drawable d = Drawable.createFromStream(is, null);
			is.close();
			return d;
		} catch (IOException e) {
			CountriesInfo_Log.d("CountriesInfo_AssetsImage", "no asset " + path);
			return null;
		}
	}
}
