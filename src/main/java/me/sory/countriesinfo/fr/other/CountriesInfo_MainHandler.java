package me.sory.countriesinfo.fr.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import me.sory.countriesinfo.fr.CountriesInfo_Activity;

/**
 * Receives the import thread's progress on the main thread and writes it into the main menu's
 * initialization text while the menu is shown (STATE 1). The finish message unlocks the menu
 * (init = 1) even when it is not shown.
 */
public class CountriesInfo_MainHandler extends Handler {
	
	public static final int MSG_START = 0;
	// arg1 is the page number, obj the status in percent (Float)
	public static final int MSG_PAGE = 1;
	public static final int MSG_FINISH = 2;
	
	CountriesInfo_Activity m_activity;
	
	public CountriesInfo_MainHandler(CountriesInfo_Activity activity) {
		super(Looper.getMainLooper());
		m_activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String text = "";
		switch (msg.what) {
			case MSG_START:
				text = CountriesInfo_TXT.dialog_initialize_start;
				break;
			case MSG_PAGE:
				text = String.format(CountriesInfo_TXT.dialog_initialize_initialize, msg.arg1, (Float)msg.obj);
				break;
			case MSG_FINISH:
				text = CountriesInfo_TXT.dialog_initialize_finish;
				m_activity.init = 1;
				break;
		}
		if(m_activity.STATE == 1)
			m_activity.tv_app_initialization.setText(text);
	}
}
