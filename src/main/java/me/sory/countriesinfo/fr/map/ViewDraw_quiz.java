package me.sory.countriesinfo.fr.map;

import android.content.Context;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_quiz;

/**
 * The quiz's map: ViewDraw without the list of green countries. A tap selects a country on the
 * map, so that MapFrame_quiz's Info opens it, but the quiz activity is not told.
 */
public class ViewDraw_quiz extends ViewDraw {

    public ViewDraw_quiz(Context context, CountriesInfo_Activity_quiz activity, int country_id)
    {
        super(context, activity, activity.dbOpenHelper, country_id, new int[]{});
    }

    // The quiz is not told: its question stays.
    @Override
    void ChangeSelectedCountry(int country_id) {}
}
