/*
 * Runs the first-start import on its own thread and turns its progress into handler messages for
 * the main menu. Each page checks one table with its isFull and calls fill only when that check
 * fails, so a restart after a partial import fills only what is still missing. MSG_START goes
 * before the first page and MSG_FINISH after the last, so init becomes 1 only once all ten tables
 * have been checked.
 */
package me.sory.countriesinfo.fr.other;

import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.fr.CountriesInfo_Activity;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_map;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_sea;

/**
 * First-start import: fills, in the order onStart checks them, every data table that is not full
 * from its shipped file, one page a table (the region page fills region_country too), and
 * reports start, each page and the finish to the activity's m_handler.
 */
public class CountriesInfo_MainThread_ImportData extends Thread {
	
	/**
	 * One page per switch case, and also the divisor of the percent, so adding a table means
	 * raising this count and adding a case together.
	 */
	private static final int PAGES = 10;
	
	CountriesInfo_Activity m_activity;
	
	public CountriesInfo_MainThread_ImportData(CountriesInfo_Activity activity) {
		m_activity = activity;
	}
	
	@Override
	public void run() {
		// Opened on this thread and shared by every isFull and fill call below.
		SQLiteDatabase db = m_activity.dbOpenHelper.getWritableDatabase();
		m_activity.m_handler.sendEmptyMessage(CountriesInfo_MainHandler.MSG_START);
		
		for(int page=1; page<=PAGES; page++){
			switch (page) {
				case 1: if(!CountriesInfo_DBTA_board.isFull(m_activity, db)) CountriesInfo_DBTA_board.fill(m_activity, db); break;
				case 2: if(!CountriesInfo_DBTA_capital.isFull(m_activity, db)) CountriesInfo_DBTA_capital.fill(m_activity, db); break;
				case 3: if(!CountriesInfo_DBTA_currency.isFull(m_activity, db)) CountriesInfo_DBTA_currency.fill(m_activity, db); break;
				case 4: if(!CountriesInfo_DBTA_language.isFull(m_activity, db)) CountriesInfo_DBTA_language.fill(m_activity, db); break;
				case 5: if(!CountriesInfo_DBTA_main.isFull(m_activity, db)) CountriesInfo_DBTA_main.fill(m_activity, db); break;
				case 6: if(!CountriesInfo_DBTA_map.isFull(m_activity, db)) CountriesInfo_DBTA_map.fill(m_activity, db); break;
				case 7: if(!CountriesInfo_DBTA_ocean.isFull(m_activity, db)) CountriesInfo_DBTA_ocean.fill(m_activity, db); break;
				case 8: if(!CountriesInfo_DBTA_organization.isFull(m_activity, db)) CountriesInfo_DBTA_organization.fill(m_activity, db); break;
				case 9: if(!CountriesInfo_DBTA_region.isFull(m_activity, db)) CountriesInfo_DBTA_region.fill(m_activity, db); break;
				case 10: if(!CountriesInfo_DBTA_sea.isFull(m_activity, db)) CountriesInfo_DBTA_sea.fill(m_activity, db); break;
			}
			// arg1 is the page and obj the percent, computed in float: page 3 gives 3*100F/10 =
			// 30.0, boxed as the Float that CountriesInfo_MainHandler casts obj to; an int value
			// here would box as Integer and make that cast throw.
			m_activity.m_handler.obtainMessage(CountriesInfo_MainHandler.MSG_PAGE, page, 0, page*100F/PAGES).sendToTarget();
		}
		
		// Sent after page 10's report, so the handler sets init only after the text has shown 100
		// percent.
		m_activity.m_handler.sendEmptyMessage(CountriesInfo_MainHandler.MSG_FINISH);
	}
}
