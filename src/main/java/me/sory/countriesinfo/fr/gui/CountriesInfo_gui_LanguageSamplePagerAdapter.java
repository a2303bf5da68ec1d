package me.sory.countriesinfo.fr.gui;

import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_language;

/**
 * Adapter for horizontal (ViewPager) mode: the pages of CountriesInfo_Activity_language.
 */
public class CountriesInfo_gui_LanguageSamplePagerAdapter extends CountriesInfo_gui_SamplePagerAdapter {

    CountriesInfo_Activity_language m_activity;

    public CountriesInfo_gui_LanguageSamplePagerAdapter(CountriesInfo_Activity_language activity, List<View> pages) {
        super(pages);
        m_activity = activity;
    }

    @Override
    void LoadData(View page) {
        // Every page must be a CountriesInfo_gui_LanguageFrame, or this cast throws.
        ((CountriesInfo_gui_LanguageFrame) page).LoadData();
    }

    @Override
    void DefaultData(View page) {
        ((CountriesInfo_gui_LanguageFrame) page).DefaultData();
    }

    @Override
    void updateTop() {
        m_activity.updateTop();
    }
}
