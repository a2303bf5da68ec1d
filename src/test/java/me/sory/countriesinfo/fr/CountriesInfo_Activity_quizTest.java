/*
 * Robolectric tests of the quiz activity and its flag subclass, on a database that each table's
 * fill() loads from the shipped data. start() returns the activity controller rather than the
 * activity, so one test can recreate it as on rotation. shown() parses the country out of the
 * question text and looks it up in the main table, and capital() and currencies() rebuild the
 * right answer as the buttons show it. check() asserts the four answer buttons are visible,
 * distinct and include that answer, and returns its index so a test can click either the right
 * button or a wrong one.
 */
package me.sory.countriesinfo.fr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.*;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The quizzes on the shipped data: a round, its answers and score, the result, a new round, the
 * flag quiz and the map's Info button.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesInfo_Activity_quizTest {

	Context c;
	SQLiteDatabase db;
	CountriesInfo_DBTA_main dbta_main;
	CountriesInfo_DBTA_app_preferences preferences;

	@Before
	public void fill(){
		c = RuntimeEnvironment.getApplication();
		db = new CountriesInfo_DBOpenHelper(c).getWritableDatabase();
		// Fills every table directly instead of waiting on the main menu's import thread.
		CountriesInfo_DBTA_board.fill(c, db); CountriesInfo_DBTA_capital.fill(c, db); CountriesInfo_DBTA_currency.fill(c, db);
		CountriesInfo_DBTA_language.fill(c, db); CountriesInfo_DBTA_main.fill(c, db); CountriesInfo_DBTA_map.fill(c, db);
		CountriesInfo_DBTA_ocean.fill(c, db); CountriesInfo_DBTA_organization.fill(c, db); CountriesInfo_DBTA_region.fill(c, db);
		CountriesInfo_DBTA_sea.fill(c, db);
		dbta_main = new CountriesInfo_DBTA_main(c, db);
		preferences = new CountriesInfo_DBTA_app_preferences(db);
	}

	ActivityController<? extends CountriesInfo_Activity_quiz> start(Class<? extends CountriesInfo_Activity_quiz> cls, int quiz){
		Intent intent = new Intent(c, cls);
		// The extra is added only for the base class; the flag quiz gets none, which is why its
		// test passes -1.
		if(cls == CountriesInfo_Activity_quiz.class)
			intent.putExtra("quiz", quiz);
		return Robolectric.buildActivity(cls, intent).setup();
	}

	// The country the question names: "3/10. France. Choisissez la Capitale:"
	CountriesInfo_cell_main shown(CountriesInfo_Activity_quiz a){
		String q = a.tv_question.getText().toString();
		// For "3/10. France. Choisissez la Capitale:" the text between the first and the last ". "
		// is "France".
		String name = q.substring(q.indexOf(". ") + 2, q.lastIndexOf(". "));
		for(CountriesInfo_cell_main m : dbta_main.select_alfabet(" asc"))
			if(m.get_name().equals(name))
				return m;
		// fail ends the test with the question text when no country matches; the return only
		// satisfies the compiler.
		fail(q);
		return null;
	}

	String capital(CountriesInfo_cell_main m){
		return new CountriesInfo_DBTA_capital(c, db).selectFromId(m.get_id()).get_capital();
	}

	// The currencies as the country page lists them
	String currencies(CountriesInfo_cell_main m){
		String tmp = "";
		// The currency field is a comma-separated list of ids; each becomes "name (iso/iso_int)",
		// joined with ", ".
		for(String id : m.get_currency().split(",")){
			CountriesInfo_cell_currency cell = new CountriesInfo_DBTA_currency(c, db).selectFromId(Integer.parseInt(id));
			tmp += (tmp.equals("") ? "" : ", ") + cell.get_currency() + " (" + cell.get_iso() + "/" + cell.get_iso_int() + ")";
		}
		return tmp;
	}

	List<Integer> ids(CountriesInfo_cell_main[] cells){
		List<Integer> ids = new ArrayList<Integer>();
		for(CountriesInfo_cell_main m : cells)
			ids.add(m.get_id());
		return ids;
	}

	// Checks the four answers: distinct, one of them right; returns the right one's index
	int check(CountriesInfo_Activity_quiz a, String right){
		HashSet<String> texts = new HashSet<String>();
		int index = -1;
		for(int i=0; i<4; i++){
			assertEquals(View.VISIBLE, a.btn_answers[i].getVisibility());
			String text = a.btn_answers[i].getText().toString();
			texts.add(text);
			if(text.equals(right))
				index = i;
		}
		// The set reaches 4 only if no two buttons show the same text.
		assertEquals(4, texts.size());
		// index stays -1 when no button matches, and the message names the expected answer.
		assertTrue(right, index >= 0);
		return index;
	}

	@Test
	public void roundHasStoredCountFromStoredRegionsWithFourDistinctAnswers(){
		// Europe (box 1) has seven countries but three currencies: the fourth answer comes from
		// elsewhere in the world
		preferences.insertQuizQuestionCount(20);
		preferences.insert_update("quiz_regions", "1,");
		List<Integer> europe = ids(dbta_main.selectFromRegionId(1));
		CountriesInfo_Activity_quiz a = start(CountriesInfo_Activity_quiz.class, 1).get();
		for(int n=1; n<=20; n++){
			// Questions are numbered "n/20. " from 1 up to the stored count.
			assertTrue(a.tv_question.getText().toString().startsWith(n + "/20. "));
			CountriesInfo_cell_main m = shown(a);
			assertTrue(m.get_name(), europe.contains(m.get_id()));
			a.btn_answers[check(a, currencies(m))].performClick();
		}
		assertEquals(View.VISIBLE, a.layout_result.getVisibility());
		assertEquals(20, a.score);
	}

	@Test
	public void rightAnswerCountsWrongDoesNotAndTheResultShowsEachAnswer(){
		CountriesInfo_Activity_quiz a = start(CountriesInfo_Activity_quiz.class, 0).get();
		List<String> lines = new ArrayList<String>();
		for(int n=0; n<10; n++){
			CountriesInfo_cell_main m = shown(a);
			int right = check(a, capital(m));
			// The first answer is right and each later one takes the next button round, e.g. right
			// at 3 picks 0, so the score stays at 1.
			int pick = n == 0 ? right : (right + 1) % 4;
			String yours = a.btn_answers[pick].getText().toString();
			// The result line expected for each question: number, country, the right capital and
			// the answer picked.
			lines.add((n+1) + ". " + m.get_name() + " - " + CountriesInfo_TXT.quiz_1_response + " " + capital(m) + " (" + CountriesInfo_TXT.quiz_your_answer + ": " + yours + ")");
			a.btn_answers[pick].performClick();
			String response = a.tv_response.getText().toString();
			// The response begins with the correct or not-correct text and ends with the right
			// capital either way.
			assertTrue(response, response.startsWith(n == 0 ? CountriesInfo_TXT.correct : CountriesInfo_TXT.not_correct));
			assertTrue(response, response.endsWith(CountriesInfo_TXT.quiz_1_response + " " + capital(m)));
			assertEquals(1, a.score);
		}
		// With no count stored, the round ends after ten answers and the question panel is hidden.
		assertEquals(View.GONE, a.layout_question.getVisibility());
		String result = a.tv_result.getText().toString();
		assertTrue(result, result.startsWith(CountriesInfo_TXT.quiz_result + ": 1 / 10"));
		for(String line : lines)
			assertTrue(line, result.contains(line));
	}

	@Test
	public void newTestStartsAFreshRound(){
		preferences.insertQuizQuestionCount(20);
		CountriesInfo_Activity_quiz a = start(CountriesInfo_Activity_quiz.class, 4).get();
		// Clicks the first button regardless of correctness, just to reach the end of the
		// 20-question round.
		for(int n=0; n<20; n++)
			a.btn_answers[0].performClick();
		assertEquals(View.VISIBLE, a.btn_refresh.getVisibility());
		assertEquals(CountriesInfo_TXT.refresh, a.btn_refresh.getText().toString());
		// A new round must reset panels, score, response text and numbering.
		a.btn_refresh.performClick();
		assertEquals(View.VISIBLE, a.layout_question.getVisibility());
		assertEquals(View.GONE, a.layout_result.getVisibility());
		assertEquals(0, a.score);
		assertEquals("", a.tv_response.getText().toString());
		assertTrue(a.tv_question.getText().toString().startsWith("1/20. "));
	}

	@Test
	public void flagQuizAsksTheFlagWithFourCountryNames(){
		preferences.insert_update("quiz_regions", "2,");
		List<Integer> asia = ids(dbta_main.selectFromRegionId(2));
		// Cast because start() returns the base quiz type.
		CountriesInfo_Activity_quiz_flag a = (CountriesInfo_Activity_quiz_flag) start(CountriesInfo_Activity_quiz_flag.class, -1).get();
		assertEquals(CountriesInfo_TXT.quiz_1, a.tv_top.getText().toString());
		for(int n=0; n<10; n++){
			assertTrue(a.tv_question.getText().toString().endsWith(CountriesInfo_TXT.quiz_question_flag));
			assertNotNull(a.iv_flag.getDrawable());
			// list_question holds the round's country ids and position indexes the current one.
			int id = a.list_question[a.position];
			assertTrue(asia.contains(id));
			a.btn_answers[check(a, dbta_main.selectFromId(id).get_name())].performClick();
		}
		assertTrue(a.tv_result.getText().toString().startsWith(CountriesInfo_TXT.quiz_result + ": 10 / 10"));
	}

	@Test
	public void mapInfoOpensTheShownCountryAndTheRoundSurvivesRotation(){
		ActivityController<? extends CountriesInfo_Activity_quiz> controller = start(CountriesInfo_Activity_quiz.class, 2);
		CountriesInfo_Activity_quiz a = controller.get();
		// One answer moves position to 1, so the country looked up next is the second question's.
		a.btn_answers[0].performClick();
		int id = shown(a).get_id();
		// The map's Info button must start the country page for only this country, with the map
		// disabled.
		a.map_frame.findViewById(R.id.map_0_btn_info).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(CountriesInfo_Activity_country.class.getName(), intent.getComponent().getClassName());
		assertArrayEquals(new int[]{id}, intent.getIntArrayExtra("protocol_list_id"));
		assertEquals(1, intent.getIntExtra("map_disabled", 0));

		String question = a.tv_question.getText().toString();
		int score = a.score;
		// recreate() destroys and rebuilds the activity; question, position, score and map
		// selection must all carry over.
		a = controller.recreate().get();
		assertEquals(question, a.tv_question.getText().toString());
		assertEquals(1, a.position);
		assertEquals(score, a.score);
		assertEquals(id, a.map_frame.drawSurface.selected);
	}
}
