package me.sory.countriesinfo.fr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

/**
 * Test helper: opens the main menu as the app's first start does and waits until its import
 * thread has filled the database from the shipped data.
 */
public class CountriesInfo_TestData {
	
	public static CountriesInfo_Activity start() throws InterruptedException {
		CountriesInfo_Activity activity = Robolectric.buildActivity(CountriesInfo_Activity.class).setup().get();
		if(activity.m_ImportDataThread != null)
			activity.m_ImportDataThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
