package me.sory.countriesinfo.fr;

import android.widget.ImageView;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.other.CountriesInfo_AssetsImage;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * The flag quiz: the same round as CountriesInfo_Activity_quiz, with a country's flag as the
 * question and four country names as the answers. It is started without the "quiz" extra.
 */
public class CountriesInfo_Activity_quiz_flag extends CountriesInfo_Activity_quiz {
	
	public ImageView iv_flag;
	
	@Override
	public void InitLayout(){
		setContentView(R.layout.main_quiz_flag);
		iv_flag = (ImageView)findViewById(R.id.main_quiz_flag_0_iv_flag);
	}
	
	@Override
	public String getValue(CountriesInfo_cell_main cell_main){
		return cell_main.get_name();
	}
	
	@Override
	public String getQuestion(CountriesInfo_cell_main cell_main){
		return CountriesInfo_TXT.quiz_question_flag;
	}
	
	@Override
	public String getResponse(){
		return CountriesInfo_TXT.Country + ":";
	}
	
	@Override
	public void ShowCountry(CountriesInfo_cell_main cell_main){
		iv_flag.setImageDrawable(CountriesInfo_AssetsImage.getAssetsImage(getApplicationContext(), "flag/" + cell_main.get_global_name() + ".png"));
	}
}
