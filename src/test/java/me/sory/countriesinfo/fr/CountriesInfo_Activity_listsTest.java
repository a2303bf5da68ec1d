/*
 * Runs the same checks over every list screen described by an L entry in LISTS. Each screen is
 * opened with Robolectric and the main looper is drained. Each row's text is mapped back to its
 * line in the asset data file through the column that L names. Counts, ids, sort orders, the sort
 * dialog, taps and the search button are then checked. Sorting always goes through the sort
 * button's AlertDialog and its OK button. Screens are reopened to show that the chosen order is
 * stored and reused.
 */
package me.sory.countriesinfo.fr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import me.sory.countriesinfo.fr.other.CountriesInfo_FormatNumber;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The eight list screens on the shipped data: rows and count, the sort dialog and its stored
 * order, a tap on a row, the search button; then the country list's sixteen orders.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_Activity_listsTest {

	/** A list screen: its search section, title, data file, the file's column a row shows, its
	 *  alphabetical ascending order (descending is the next one) and its page. */
	static class L {
		Class<? extends Activity> list, page;
		int section, column, asc;
		String title, file;
		L(Class<? extends Activity> list, int section, String title, String file, int column, int asc, Class<? extends Activity> page){
			this.list = list; this.section = section; this.title = title; this.file = file;
			this.column = column; this.asc = asc; this.page = page;
		}
	}

	/**
	 * The section numbers run from 1 to 8 and index the search flags. The asc value is 0 for the
	 * country, ocean and sea lists and 2 for the others. The organization list matches rows on
	 * column 2 instead of column 1.
	 */
	static final L[] LISTS = {
		new L(CountriesInfo_Activity_country_list.class, 1, CountriesInfo_TXT.Country_List, "main", 1, 0, CountriesInfo_Activity_country.class),
		new L(CountriesInfo_Activity_region_list.class, 2, CountriesInfo_TXT.Region_List, "region", 1, 2, CountriesInfo_Activity_region.class),
		new L(CountriesInfo_Activity_ocean_list.class, 3, CountriesInfo_TXT.Ocean_List, "ocean", 1, 0, CountriesInfo_Activity_ocean.class),
		new L(CountriesInfo_Activity_sea_list.class, 4, CountriesInfo_TXT.Sea_List, "sea", 1, 0, CountriesInfo_Activity_sea.class),
		new L(CountriesInfo_Activity_language_list.class, 5, CountriesInfo_TXT.Language_List, "language", 1, 2, CountriesInfo_Activity_language.class),
		new L(CountriesInfo_Activity_currency_list.class, 6, CountriesInfo_TXT.Currency_List, "currency", 1, 2, CountriesInfo_Activity_currency.class),
		new L(CountriesInfo_Activity_organization_list.class, 7, CountriesInfo_TXT.Organization_List, "organization", 2, 2, CountriesInfo_Activity_organization.class),
		new L(CountriesInfo_Activity_board_list.class, 8, CountriesInfo_TXT.Board_List, "board", 1, 2, CountriesInfo_Activity_board.class),
	};

	@Before
	public void data() throws InterruptedException {
		CountriesInfo_TestData.start();
	}

	static void idle(){
		// Runs the tasks queued on the main looper, so work posted by a screen or dialog is done
		// before the test reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Activity open(Class<? extends Activity> cls){
		Activity a = Robolectric.buildActivity(cls).setup().get();
		idle();
		return a;
	}

	static ListView listView(Activity a){
		// Every list screen uses the same id for its ListView, so one helper serves all eight.
		return (ListView) a.findViewById(R.id.main_page_list_0_layout_center_vertical);
	}

	// The text of one view of each row, in list order, through the list's own adapter
	static List<String> rows(Activity a, int id){
		ListView lv = listView(a);
		List<String> rows = new ArrayList<String>();
		for(int i = 0; i < lv.getAdapter().getCount(); i++)
			rows.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
		return rows;
	}

	static List<String> names(Activity a){
		// The country list uses its own item layout for the name, and the other lists use the
		// simple one.
		return rows(a, a instanceof CountriesInfo_Activity_country_list
				? R.id.list_item_frame_country_0_tv_name : R.id.list_item_frame_simple_0_tv_name);
	}

	// The data file's rows, header left out
	static List<String[]> data(String file) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open("data/" + file + ".txt"), "UTF-8"));
		List<String[]> lines = new ArrayList<String[]>();
		// The first line is the header and is skipped.
		in.readLine();
		for(String s; (s = in.readLine()) != null; )
			if(s.length() > 0)
				lines.add(s.split("\t", -1));
		in.close();
		return lines;
	}

	// The data line a row shows ("Euro (EUR/978)" is the currency Euro)
	static String[] line(L l, String row) throws IOException {
		// The file is read again on each call, and the first line whose column equals the row, or
		// is followed by " (", wins. A row that matches nothing fails the test.
		for(String[] d : data(l.file))
			if(row.equals(d[l.column]) || row.startsWith(d[l.column] + " ("))
				return d;
		throw new AssertionError(l.file + ": " + row);
	}

	// Opens the sort dialog with the sort button, taps item (unless -1) and presses OK
	static AlertDialog sort(Activity a, int item){
		a.findViewById(R.id.main_page_list_0_btn_sort).performClick();
		idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		if(item >= 0)
			d.getListView().performItemClick(null, item, item);
		// Only the OK button applies the choice, so OK is pressed after the item is tapped. The
		// dialog is returned so a caller can read its checked item.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return d;
	}

	@Test
	public void eachListOpensWithItsRowsAndCountInTheTitle() throws IOException {
		for(L l : LISTS){
			Activity a = open(l.list);
			int n = data(l.file).size();
			// The row count must equal the number of data lines, and the title ends with that
			// count in parentheses.
			assertEquals(l.file, n, listView(a).getAdapter().getCount());
			assertEquals(l.title + " (" + n + ")",
					((TextView) a.findViewById(R.id.main_page_list_0_tv_top)).getText().toString());
			List<String> ids = new ArrayList<String>();
			for(String row : names(a))
				ids.add(line(l, row)[0]);
			// Every row resolves to a distinct id and the counts match, so each data line is shown
			// exactly once.
			assertEquals(l.file, n, new HashSet<String>(ids).size());
		}
	}

	@Test
	public void eachSortDialogReordersTheRowsAndTheOrderIsKept(){
		for(L l : LISTS){
			Activity a = open(l.list);
			sort(a, l.asc);
			List<String> asc = names(a);
			sort(a, l.asc + 1);
			List<String> desc = names(a);
			// The descending order must be the ascending order reversed.
			Collections.reverse(asc);
			assertEquals(l.file, asc, desc);
			// The first and last names must differ, so the reversal check cannot pass on a list
			// whose ends are equal.
			assertNotEquals(l.file, asc.get(0), asc.get(asc.size() - 1));

			// the next opening keeps the order, and OK without a tap keeps it too
			a = open(l.list);
			assertEquals(l.file, desc, names(a));
			AlertDialog d = sort(a, -1);
			// The stored order is also the item checked when the dialog opens.
			assertEquals(l.file, l.asc + 1, d.getListView().getCheckedItemPosition());
			// every choice is in French
			for(int i = 0; i < d.getListView().getCount(); i++)
				assertFalse(l.file, d.getListView().getItemAtPosition(i).toString().matches(".*\\p{IsCyrillic}.*"));
			assertEquals(l.file, desc, names(a));
			assertEquals(l.file, desc, names(open(l.list)));
		}
	}

	@Test
	public void aTapOnARowOpensThePageAtThatItem() throws IOException {
		for(L l : LISTS){
			Activity a = open(l.list);
			List<String> names = names(a);
			// The third attached row is clicked, so the page must open at position 2.
			listView(a).getChildAt(2).performClick();
			Intent intent = shadowOf(a).getNextStartedActivity();
			assertEquals(l.page.getName(), intent.getComponent().getClassName());
			assertEquals(2, intent.getIntExtra("protocol_position", -1));
			int[] ids = intent.getIntArrayExtra("protocol_list_id");
			// The page receives every row's id in the order shown, so it can move through the
			// whole list.
			assertEquals(l.file, names.size(), ids.length);
			for(int i = 0; i < ids.length; i++)
				assertEquals(l.file + " " + names.get(i), line(l, names.get(i))[0], "" + ids[i]);
		}
	}

	@Test
	public void theSearchButtonStartsTheSearchOnTheListsSectionOnly(){
		for(L l : LISTS){
			Activity a = open(l.list);
			a.findViewById(R.id.main_page_list_0_search).performClick();
			Intent intent = shadowOf(a).getNextStartedActivity();
			assertEquals(CountriesInfo_Activity_find.class.getName(), intent.getComponent().getClassName());
			// An 8-flag array with only this list's section set to 1 is expected under the form's
			// key.
			int[] sections = new int[8];
			sections[l.section - 1] = 1;
			assertArrayEquals(l.file, sections, intent.getIntArrayExtra(CountriesInfo_Activity_find.PROTOCOL_LIST_ID));
		}
	}

	/**
	 * The country list's sixteen orders: 0 alphabet, 1 alphabet reversed, then pairs (descending,
	 * ascending) by area, population, average life, density and the three GDPs; each row's post
	 * line shows that order's value.
	 */
	@Test
	public void countryListSortsByEachOfItsSixteenOrdersAndShowsTheValueInThePostLine() throws IOException {
		// LISTS[0] is the country list.
		L l = LISTS[0];
		Activity a = open(l.list);
		// The French collator orders accented names the way the alphabetical orders are checked.
		final Collator collator = Collator.getInstance(Locale.FRENCH);
		for(int k = 0; k < 16; k++){
			AlertDialog d = sort(a, k);
			// The dialog lists exactly sixteen orders.
			assertEquals(16, d.getListView().getAdapter().getCount());
			List<String> names = names(a);
			List<String> posts = rows(a, R.id.list_item_frame_country_0_tv_post);
			// Order 0 is ascending and order 1 descending. From 2 on, each pair is (descending,
			// ascending). For example, order 2 is area descending and order 3 is area ascending.
			boolean ascending = k == 0 || (k > 1 && k % 2 == 1);
			for(int i = 0; i < names.size(); i++){
				String[] d1 = line(l, names.get(i));
				String post = value(k, d1);
				// The post line only needs to begin with the expected value, so any unit text
				// after it is allowed.
				assertTrue(k + ": " + posts.get(i) + " / " + post, posts.get(i).startsWith(post));
				if(i == 0)
					continue;
				String[] d0 = line(l, names.get(i - 1));
				// Orders 0 and 1 compare the name column with the collator, and the others compare
				// numeric keys. Equal neighbours pass in either direction.
				int cmp = k < 2 ? collator.compare(d0[1], d1[1]) : Double.compare(key(k, d0), key(k, d1));
				assertTrue(k + ": " + names.get(i - 1) + " / " + names.get(i), ascending ? cmp <= 0 : cmp >= 0);
			}
		}
	}

	static double key(int k, String[] d){
		// k / 2 selects the measure. Group 1 is area in column 5 and group 2 is population in
		// column 6. Group 3 is the sum of columns 9 and 10. Group 4 is population divided by area.
		// Groups 5 to 7 read columns 11, 13 and 15; for example, k = 12 gives group 6 and column
		// 13.
		switch(k / 2){
			case 1: return num(d[5]);
			case 2: return num(d[6]);
			// The sum orders the countries the same way as the average of the two columns that
			// value() shows.
			case 3: return num(d[9]) + num(d[10]);
			case 4: return num(d[6]) / num(d[5]);
			default: return num(d[11 + 2 * (k / 2 - 5)]);
		}
	}

	static String value(int k, String[] d){
		switch(k / 2){
			// The alphabetical orders show column 18.
			case 0: return d[18];
			case 1: return String.format("%.0f", num(d[5]));
			case 2: return CountriesInfo_FormatNumber.FormatInteger((long) num(d[6]));
			// Average life shows half the sum with two decimals, for example 70 and 80 showing
			// "75.00". When column 9 is empty or 0, it shows no_info instead.
			case 3: return num(d[9]) == 0 ? CountriesInfo_TXT.no_info : String.format("%.2f", key(k, d) / 2.0);
			case 4: return String.format("%.2f", key(k, d));
			// A GDP of 0, which includes an empty field, shows no_info.
			default: return key(k, d) == 0 ? CountriesInfo_TXT.no_info : String.format("%.2f", key(k, d));
		}
	}

	static double num(String s){
		// An empty field counts as 0, so missing values sort with the zeros.
		return s.length() == 0 ? 0 : Double.parseDouble(s);
	}
}
