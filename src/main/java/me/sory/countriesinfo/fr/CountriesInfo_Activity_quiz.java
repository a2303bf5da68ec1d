package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_capital;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.fr.map.MapFrame_quiz;
import me.sory.countriesinfo.fr.other.CountriesInfo_FormatNumber;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The quiz: a round of the stored number of questions (10 when none is stored) about the
 * countries of the regions chosen in the settings. Each question names a country, the map shows
 * it, and four answers are offered: the country's own value and those of three other countries.
 * Extra "quiz" is the main menu's entry less one: 0 capital, 1 currency, 2 official language,
 * 3 area, 4 population (-1, the flag quiz, is CountriesInfo_Activity_quiz_flag).
 */
public class CountriesInfo_Activity_quiz extends Activity {
	public static final String PROTOCOL_QUIZ = "quiz";
	
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_capital dbta_capital;
	public CountriesInfo_DBTA_currency dbta_currency;
	public CountriesInfo_DBTA_language dbta_language;
	public CountriesInfo_MainSettings app_settings;
	
	public LinearLayout ll_fon, layout_question, layout_result, layout_map;
	public TextView tv_top, tv_question, tv_response, tv_result;
	public Button[] btn_answers;
	public Button btn_refresh;
	private ImageButton btn_general, btn_about, btn_exit;
	public MapFrame_quiz map_frame;
	
	public int quiz;
	public int count_question = 10;
	/**
	 * Countries the questions are drawn from, each once, with the value asked about them.
	 */
	public List<Integer> list_country;
	public HashMap<Integer, String> values;
	
	/**
	 * The round: the country of each question, the answers offered for the current one, the right
	 * answer and the user's answer of each question. position is the current question; it equals
	 * the question count once the round is over.
	 */
	public int[] list_question;
	public String[] answers, right_answers, your_answers;
	public int position, score;
	
	Random random = new Random();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InitLayout();
		
		ll_fon = (LinearLayout)findViewById(R.id.main_quiz_0_fon);
		layout_question = (LinearLayout)findViewById(R.id.main_quiz_0_layout_question);
		layout_result = (LinearLayout)findViewById(R.id.main_quiz_0_layout_result);
		tv_top = (TextView)findViewById(R.id.main_quiz_0_tv_top);
		tv_question = (TextView)findViewById(R.id.main_quiz_0_tv_question);
		tv_response = (TextView)findViewById(R.id.main_quiz_0_tv_response);
		tv_result = (TextView)findViewById(R.id.main_quiz_0_tv_result);
		btn_answers = new Button[]{
				(Button)findViewById(R.id.main_quiz_0_btn_answer_1),
				(Button)findViewById(R.id.main_quiz_0_btn_answer_2),
				(Button)findViewById(R.id.main_quiz_0_btn_answer_3),
				(Button)findViewById(R.id.main_quiz_0_btn_answer_4)};
		btn_refresh = (Button)findViewById(R.id.main_quiz_0_btn_refresh);
		btn_general = (ImageButton)findViewById(R.id.main_quiz_0_btn_general);
		btn_about = (ImageButton)findViewById(R.id.main_quiz_0_btn_about);
		btn_exit = (ImageButton)findViewById(R.id.main_quiz_0_btn_exit);
		
		for(int i=0; i<btn_answers.length; i++)
			btn_answers[i].setOnClickListener(oclBtn_answer);
		btn_refresh.setOnClickListener(oclBtn_refresh);
		// The general button and the exit button share one listener, as on the other screens.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		
		dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
		dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_capital = new CountriesInfo_DBTA_capital(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_currency = new CountriesInfo_DBTA_currency(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_language = new CountriesInfo_DBTA_language(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		app_settings = new CountriesInfo_MainSettings();
		
		quiz = getIntent().getIntExtra(PROTOCOL_QUIZ, -1);
		tv_top.setText(CountriesInfo_TXT.get_quiz_list()[quiz+1]);
		btn_refresh.setText(CountriesInfo_TXT.refresh);
		
		LoadCountries();
		if(savedInstanceState == null){
			NewRound();
		}else{
			// The round goes on after a rotation; the map's own state comes back in
			// onRestoreInstanceState.
			list_question = savedInstanceState.getIntArray("quiz_list_question");
			answers = savedInstanceState.getStringArray("quiz_answers");
			right_answers = savedInstanceState.getStringArray("quiz_right_answers");
			your_answers = savedInstanceState.getStringArray("quiz_your_answers");
			position = savedInstanceState.getInt("quiz_position");
			score = savedInstanceState.getInt("quiz_score");
			tv_response.setText(savedInstanceState.getCharSequence("quiz_response"));
			UpdateLayout();
		}
		CorrectFontSize();
	}
	
	public void InitLayout(){
		setContentView(R.layout.main_quiz);
		layout_map = (LinearLayout)findViewById(R.id.main_quiz_0_layout_map);
	}
	
	public void CorrectFontSize(){
		Typeface font_header = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
		tv_top.setTypeface(font_header);
		tv_question.setTypeface(font_header);
		tv_response.setTypeface(tf);
		tv_result.setTypeface(tf);
		for(int i=0; i<btn_answers.length; i++)
			btn_answers[i].setTypeface(tf);
		btn_refresh.setTypeface(tf);
		System.gc();
	}
	
	/**
	 * Reads the question count and the countries of the stored regions. The stored regions are
	 * 1-based positions in region-id order, each followed by a comma ("1,3,"), as the settings
	 * screen writes them. Countries without the value asked are left out.
	 */
	public void LoadCountries(){
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectQuizQuestionCount();
		if(cell_app_preferences != null)
			count_question = cell_app_preferences.get_value_int();
		
		CountriesInfo_cell_region[] cell_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase()).select_id(" asc");
		String[] list_regions = dbta_app_preferences.selectQuizRegions().get_value_string().split(",");
		
		list_country = new ArrayList<Integer>();
		values = new HashMap<Integer, String>();
		for(int i=0; i<list_regions.length; i++){
			if(list_regions[i].equals(""))
				continue;
			CountriesInfo_cell_main[] cell_main = dbta_main.selectFromRegionId(cell_region[Integer.parseInt(list_regions[i])-1].get_id());
			for(int j=0; j<cell_main.length; j++){
				String value = getValue(cell_main[j]);
				if(!value.equals("") && !values.containsKey(cell_main[j].get_id())){
					list_country.add(cell_main[j].get_id());
					values.put(cell_main[j].get_id(), value);
				}
			}
		}
	}
	
	/**
	 * The value asked about a country, formatted as the country page shows it; "" when the
	 * country has none.
	 */
	public String getValue(CountriesInfo_cell_main cell_main){
		String value = "";
		String arr_tok[];
		switch(quiz){
		case 0:
			CountriesInfo_cell_capital cell_capital = dbta_capital.selectFromId(cell_main.get_id());
			if(cell_capital != null)
				value = cell_capital.get_capital();
			break;
		case 1:
			if(!cell_main.get_currency().equals("")){
				arr_tok = cell_main.get_currency().split(",");
				for(int i=0; i<arr_tok.length; i++){
					CountriesInfo_cell_currency cell_currency = dbta_currency.selectFromId(Integer.parseInt(arr_tok[i]));
					value = value + (i == 0 ? "" : ", ") + cell_currency.get_currency() + " (" + cell_currency.get_iso() + "/" + cell_currency.get_iso_int() + ")";
				}
			}
			break;
		case 2:
			if(!cell_main.get_language().equals("")){
				arr_tok = cell_main.get_language().split(",");
				for(int i=0; i<arr_tok.length; i++)
					value = value + (i == 0 ? "" : ", ") + dbta_language.selectFromId(Integer.parseInt(arr_tok[i])).get_language();
			}
			break;
		case 3:
			if(cell_main.get_area() != 0)
				value = String.format("%.2f ", cell_main.get_area()) + CountriesInfo_TXT.km + "²";
			break;
		case 4:
			if(cell_main.get_population() != 0)
				value = CountriesInfo_FormatNumber.FormatInteger(cell_main.get_population()) + " " + CountriesInfo_TXT.ppl;
			break;
		}
		return value;
	}
	
	public String getQuestion(CountriesInfo_cell_main cell_main){
		return cell_main.get_name() + ". " + CountriesInfo_TXT.get_quiz_question_list()[quiz];
	}
	
	public String getResponse(){
		String[] responses = {CountriesInfo_TXT.quiz_1_response, CountriesInfo_TXT.quiz_2_response, CountriesInfo_TXT.quiz_3_response, CountriesInfo_TXT.quiz_4_response, CountriesInfo_TXT.quiz_5_response};
		return responses[quiz];
	}
	
	/**
	 * Centres and highlights the question's country on the map.
	 */
	public void ShowCountry(CountriesInfo_cell_main cell_main){
		if(map_frame == null){
			map_frame = new MapFrame_quiz(this, this, cell_main.get_id());
			layout_map.addView(map_frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}else{
			map_frame.changeCountry(cell_main.get_id());
			map_frame.drawSurface.invalidate();
		}
	}
	
	/**
	 * Draws the countries of a new round: each country once, in random order, before any is
	 * asked again.
	 */
	public void NewRound(){
		list_question = new int[count_question];
		List<Integer> list = new ArrayList<Integer>(list_country);
		for(int i=0; i<count_question; i++){
			if(i % list.size() == 0)
				Collections.shuffle(list, random);
			list_question[i] = list.get(i % list.size());
		}
		right_answers = new String[count_question];
		your_answers = new String[count_question];
		position = 0;
		score = 0;
		tv_response.setText("");
		NewQuestion();
	}
	
	/**
	 * Four distinct answers in random order: the country's own value and the values of other
	 * countries, first of the chosen regions, then, where those share too few values, of the
	 * whole world.
	 */
	public void NewQuestion(){
		right_answers[position] = values.get(list_question[position]);
		List<String> list = new ArrayList<String>();
		list.add(right_answers[position]);
		
		List<Integer> others = new ArrayList<Integer>(list_country);
		Collections.shuffle(others, random);
		for(int i=0; i<others.size() && list.size()<4; i++)
			if(!list.contains(values.get(others.get(i))))
				list.add(values.get(others.get(i)));
		
		if(list.size() < 4){
			List<CountriesInfo_cell_main> world = Arrays.asList(dbta_main.select_alfabet(" asc"));
			Collections.shuffle(world, random);
			for(int i=0; i<world.size() && list.size()<4; i++){
				String value = getValue(world.get(i));
				if(!value.equals("") && !list.contains(value))
					list.add(value);
			}
		}
		Collections.shuffle(list, random);
		answers = list.toArray(new String[list.size()]);
		UpdateLayout();
	}
	
	/**
	 * Shows the current question, or, after the last one, the score and every answer.
	 */
	public void UpdateLayout(){
		if(position < list_question.length){
			layout_question.setVisibility(View.VISIBLE);
			layout_result.setVisibility(View.GONE);
			CountriesInfo_cell_main cell_main = dbta_main.selectFromId(list_question[position]);
			tv_question.setText((position+1) + "/" + list_question.length + ". " + getQuestion(cell_main));
			ShowCountry(cell_main);
			for(int i=0; i<btn_answers.length; i++){
				btn_answers[i].setText(i < answers.length ? answers[i] : "");
				btn_answers[i].setVisibility(i < answers.length ? View.VISIBLE : View.GONE);
			}
		}else{
			layout_question.setVisibility(View.GONE);
			layout_result.setVisibility(View.VISIBLE);
			String text_result = CountriesInfo_TXT.quiz_result + ": " + score + " / " + list_question.length + "\n\n" + CountriesInfo_TXT.quiz_your_answers + ":";
			for(int i=0; i<list_question.length; i++)
				text_result = text_result + "\n" + (i+1) + ". " + dbta_main.selectFromId(list_question[i]).get_name() + " - " + getResponse() + " " + right_answers[i] + " (" + CountriesInfo_TXT.quiz_your_answer + ": " + your_answers[i] + ")";
			tv_result.setText(text_result);
		}
	}
	
	View.OnClickListener oclBtn_answer = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			your_answers[position] = ((Button)v).getText().toString();
			String verdict;
			if(your_answers[position].equals(right_answers[position])){
				score++;
				verdict = CountriesInfo_TXT.correct + "! " + CountriesInfo_TXT.get_quiz_good_answer(random.nextInt());
			}else{
				verdict = CountriesInfo_TXT.not_correct + "! " + CountriesInfo_TXT.get_quiz_wrong_answer(random.nextInt());
			}
			tv_response.setText(verdict + "\n" + getResponse() + " " + right_answers[position]);
			
			position++;
			if(position < list_question.length)
				NewQuestion();
			else
				UpdateLayout();
		}
	};
	
	View.OnClickListener oclBtn_refresh = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NewRound();
		}
	};
	
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(CountriesInfo_Activity_quiz.this, CountriesInfo_Activity_about.class);
			startActivity(intent);
		}
	};
	
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	@Override
	public void onStart() {
		super.onStart();
		
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences;
		
		// Value 1 selects bg_center_repeat and 2 fon_world_setka, as on the main menu.
		cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		if(cell_app_preferences != null){
			app_settings.setFon(cell_app_preferences.get_value_int());
		}else{
			dbta_app_preferences.insertDefaultFon(1);
			app_settings.setFon(1);
		}
		if(app_settings.getFon() == 1)
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		if(app_settings.getFon() == 2)
			ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
		
		// A stored 0 or a missing row shows the "new" about icon; any other value is run down by
		// insertStarHelpMinus(20) and shows the plain icon.
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if(cell_app_preferences != null){
			if(cell_app_preferences.get_value_int() == 0){
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			}else{
				dbta_app_preferences.insertStarHelpMinus(20);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}else{
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The map is released before the database helper is closed.
		if(map_frame != null)
			map_frame.recycle();
		
		dbOpenHelper.close();
		dbOpenHelper = null;
		System.gc();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(map_frame != null)
			map_frame.SaveInstance(outState);
		outState.putIntArray("quiz_list_question", list_question);
		outState.putStringArray("quiz_answers", answers);
		outState.putStringArray("quiz_right_answers", right_answers);
		outState.putStringArray("quiz_your_answers", your_answers);
		outState.putInt("quiz_position", position);
		outState.putInt("quiz_score", score);
		outState.putCharSequence("quiz_response", tv_response.getText());
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(map_frame != null)
			map_frame.RestoreInstance(savedInstanceState);
	}
}
