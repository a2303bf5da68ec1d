/*
 * Drives the main menu activity under Robolectric, where the main looper holds the import thread's
 * handler messages until a test idles it, so each report can be watched in order. Some tests start
 * a menu whose import is still running to check the lock; the others start from
 * CountriesInfo_TestData and click every tile, top-bar button and quiz entry, reading the intent
 * each one starts. The last two read the preferences table back to check the stored background and
 * the sort values.
 */
package me.sory.countriesinfo.fr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.fr.db.*;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The main menu: the first-start import and its progress, the lock until it ends, the tiles and
 * top-bar buttons, the quiz dialog, the background and the seeded sort preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_ActivityTest {

	// Every tile and top-bar button with its label (0: none) and the screen it opens
	static final Object[][] SCREENS = {
		{R.id.main_0_btn_11, R.id.main_0_tv_name_11, CountriesInfo_Activity_find.class},
		{R.id.main_0_btn_12, R.id.main_0_tv_name_12, CountriesInfo_Activity_map.class},
		{R.id.main_0_btn_13, R.id.main_0_tv_name_13, CountriesInfo_Activity_facts.class},
		{R.id.main_0_btn_21, R.id.main_0_tv_name_21, CountriesInfo_Activity_country_list.class},
		{R.id.main_0_btn_22, R.id.main_0_tv_name_22, CountriesInfo_Activity_region_list.class},
		{R.id.main_0_btn_23, R.id.main_0_tv_name_23, CountriesInfo_Activity_language_list.class},
		{R.id.main_0_btn_31, R.id.main_0_tv_name_31, CountriesInfo_Activity_currency_list.class},
		{R.id.main_0_btn_32, R.id.main_0_tv_name_32, CountriesInfo_Activity_organization_list.class},
		{R.id.main_0_btn_33, R.id.main_0_tv_name_33, CountriesInfo_Activity_board_list.class},
		{R.id.main_0_btn_41, R.id.main_0_tv_name_41, CountriesInfo_Activity_sea_list.class},
		{R.id.main_0_btn_42, R.id.main_0_tv_name_42, CountriesInfo_Activity_ocean_list.class},
		{R.id.main_0_search, 0, CountriesInfo_Activity_find.class},
		{R.id.main_0_btn_settings, 0, CountriesInfo_Activity_preference.class},
		{R.id.main_0_btn_about, 0, CountriesInfo_Activity_about.class},
	};

	/**
	 * True only when all ten tables report full, through the same isFull checks the import thread
	 * makes before filling.
	 */
	static boolean allFull(CountriesInfo_Activity a){
		SQLiteDatabase db = a.dbOpenHelper.getWritableDatabase();
		return CountriesInfo_DBTA_board.isFull(a, db) && CountriesInfo_DBTA_capital.isFull(a, db)
			&& CountriesInfo_DBTA_currency.isFull(a, db) && CountriesInfo_DBTA_language.isFull(a, db)
			&& CountriesInfo_DBTA_main.isFull(a, db) && CountriesInfo_DBTA_map.isFull(a, db)
			&& CountriesInfo_DBTA_ocean.isFull(a, db) && CountriesInfo_DBTA_organization.isFull(a, db)
			&& CountriesInfo_DBTA_region.isFull(a, db) && CountriesInfo_DBTA_sea.isFull(a, db);
	}

	@Test
	public void firstStartImportsShowsProgressAndUnlocks() throws InterruptedException {
		// create().start() lets no main-looper message run: the thread's reports wait in the queue
		CountriesInfo_Activity a = Robolectric.buildActivity(CountriesInfo_Activity.class).create().start().get();
		// Joining makes the tables full while the thread's messages still wait on the paused main
		// looper, so init is still 0 and the text still empty.
		a.m_ImportDataThread.join();
		assertTrue(allFull(a));
		assertEquals(0, a.init);
		assertEquals("", a.tv_app_initialization.getText().toString());

		// what the handler shows, and init, at each report
		List<String> shown = new ArrayList<String>();
		// Records each text the handler sets together with init at that moment, which proves init
		// turns 1 only with the finish message.
		a.tv_app_initialization.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) { shown.add(s + " " + a.init); }
		});
		// Releases the queued reports in the order they were sent.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> expected = new ArrayList<String>();
		expected.add(CountriesInfo_TXT.dialog_initialize_start + " 0");
		for(int page=1; page<=10; page++)
			expected.add(String.format(CountriesInfo_TXT.dialog_initialize_initialize, page, page*10F) + " 0");
		expected.add(CountriesInfo_TXT.dialog_initialize_finish + " 1");
		assertEquals(expected, shown);

		// unlocked without a restart
		a.findViewById(R.id.main_0_btn_13).performClick();
		// Before the import ended this tile only toasted; now it starts its screen with no
		// restart.
		assertEquals(CountriesInfo_Activity_facts.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// a later start finds every table full: no thread, unlocked at once
		CountriesInfo_Activity b = Robolectric.buildActivity(CountriesInfo_Activity.class).create().start().get();
		// The second activity uses the database the first one filled, so it finds every table
		// full, starts no thread and sets init to 1 itself.
		assertNull(b.m_ImportDataThread);
		assertEquals(1, b.init);
	}

	@Test
	public void progressShowsOnlyWhileShownButFinishUnlocksAlways() throws InterruptedException {
		// Stopped before the reports run, so when they arrive the handler's STATE check fails and
		// no text is written, yet MSG_FINISH still sets init.
		CountriesInfo_Activity a = Robolectric.buildActivity(CountriesInfo_Activity.class).create().start().stop().get();
		a.m_ImportDataThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", a.tv_app_initialization.getText().toString());
		assertEquals(1, a.init);
	}

	@Test
	public void beforeImportEndsTilesToastAndOpenNothingButExitWorks() throws InterruptedException {
		CountriesInfo_Activity a = Robolectric.buildActivity(CountriesInfo_Activity.class).create().start().get();
		try {
			// Every tile and top-bar button, plus share and the quiz tile btn_43, must toast the
			// init message and start nothing while the import runs.
			int[] locked = new int[SCREENS.length + 2];
			for(int i=0; i<SCREENS.length; i++)
				locked[i] = (Integer)SCREENS[i][0];
			locked[SCREENS.length] = R.id.main_0_btn_share;
			locked[SCREENS.length + 1] = R.id.main_0_btn_43;
			for(int id : locked){
				ShadowToast.reset();
				a.findViewById(id).performClick();
				assertEquals(CountriesInfo_TXT.init_data, ShadowToast.getTextOfLatestToast());
				assertNull(shadowOf(a).getNextStartedActivity());
			}
			// The quiz tile must not open its dialog while locked either.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertFalse(a.isFinishing());
			// Exit is the one button that still works during the import.
			a.findViewById(R.id.main_0_btn_exit).performClick();
			assertTrue(a.isFinishing());
		} finally {
			// Joined in finally so the thread has ended before the next test, even when an
			// assertion fails.
			a.m_ImportDataThread.join();
		}
	}

	@Test
	public void eachTileAndTopButtonStartsItsScreen() throws InterruptedException {
		CountriesInfo_Activity a = CountriesInfo_TestData.start();
		for(Object[] row : SCREENS)
			for(int v=0; v<2; v++){
				// A 0 label means the button has no label view, so only the button itself is
				// clicked.
				if((Integer)row[v] == 0)
					continue;
				a.findViewById((Integer)row[v]).performClick();
				Intent intent = shadowOf(a).getNextStartedActivity();
				assertEquals(((Class<?>)row[2]).getName(), intent.getComponent().getClassName());
				// Find from the menu carries all eight sections set, as the no-argument
				// CountriesInfo_Find_BundleList gives.
				if(row[2] == CountriesInfo_Activity_find.class)
					assertArrayEquals(new int[]{1, 1, 1, 1, 1, 1, 1, 1}, intent.getIntArrayExtra("protocol_list_id"));
				// The map opens on country 1 with an empty list of green countries.
				if(row[2] == CountriesInfo_Activity_map.class){
					assertEquals(1, intent.getIntExtra(CountriesInfo_Activity_map.PROTOCOL_ID, 0));
					assertEquals(0, intent.getIntArrayExtra(CountriesInfo_Activity_map.PROTOCOL_LIST_ID).length);
				}
			}

		// Share wraps an ACTION_SEND plain-text intent in a chooser; the chooser title and the
		// inner subject and text all come from CountriesInfo_TXT.
		a.findViewById(R.id.main_0_btn_share).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(CountriesInfo_TXT.send_name, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(CountriesInfo_TXT.send_subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(CountriesInfo_TXT.send_text, send.getStringExtra(Intent.EXTRA_TEXT));

		// the general button leaves like exit
		a.findViewById(R.id.main_0_btn_general).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void quizDialogStartsTheChosenQuiz() throws InterruptedException {
		CountriesInfo_Activity a = CountriesInfo_TestData.start();
		int entries = CountriesInfo_TXT.get_quiz_list().length;
		for(int entry=0; entry<entries; entry++){
			a.findViewById(R.id.main_0_btn_43).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(entries, dialog.getListView().getCount());
			// Entry 0 starts the flag quiz; entry n above 0 starts the general quiz with extra
			// quiz = n - 1, so entry 2 sends 1.
			shadowOf(dialog).clickOnItem(entry);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(a).getNextStartedActivity();
			if(entry == 0){
				assertEquals(CountriesInfo_Activity_quiz_flag.class.getName(), intent.getComponent().getClassName());
			} else {
				assertEquals(CountriesInfo_Activity_quiz.class.getName(), intent.getComponent().getClassName());
				assertEquals(entry - 1, intent.getIntExtra("quiz", -1));
			}
			// The dialog closes after each choice, so the next loop turn opens a fresh one.
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void storedBackgroundShows() throws InterruptedException {
		// nothing stored: 1 is stored and bg_center_repeat shows
		CountriesInfo_Activity a = CountriesInfo_TestData.start();
		CountriesInfo_DBTA_app_preferences preferences = new CountriesInfo_DBTA_app_preferences(a.dbOpenHelper.getWritableDatabase());
		assertEquals(1, preferences.selectFromDefaultFon().get_value_int());
		assertEquals(R.drawable.bg_center_repeat, shadowOf(a.ll_fon.getBackground()).getCreatedFromResId());

		// A stored 2 must select fon_world_setka on the next start.
		preferences.insertDefaultFon(2);
		a = CountriesInfo_TestData.start();
		assertEquals(R.drawable.fon_world_setka, shadowOf(a.ll_fon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void sortPreferencesAreSeededOnce() throws InterruptedException {
		CountriesInfo_Activity a = CountriesInfo_TestData.start();
		CountriesInfo_DBTA_app_preferences p = new CountriesInfo_DBTA_app_preferences(a.dbOpenHelper.getWritableDatabase());
		// All eight sort preferences start at 0 after the first start.
		assertEquals(0, p.selectSortCountry().get_value_int());
		assertEquals(0, p.selectSortRegion().get_value_int());
		assertEquals(0, p.selectSortOcean().get_value_int());
		assertEquals(0, p.selectSortSea().get_value_int());
		assertEquals(0, p.selectSortLanguage().get_value_int());
		assertEquals(0, p.selectSortCurrency().get_value_int());
		assertEquals(0, p.selectSortOrganization().get_value_int());
		assertEquals(0, p.selectSortBoard().get_value_int());

		// Values changed here survive another start and untouched ones stay 0, so seeding does not
		// overwrite what is already stored.
		p.insertSortCountry(2);
		p.insertSortBoard(1);
		CountriesInfo_TestData.start();
		assertEquals(2, p.selectSortCountry().get_value_int());
		assertEquals(1, p.selectSortBoard().get_value_int());
		assertEquals(0, p.selectSortSea().get_value_int());
	}
}
