package me.sory.countriesinfo.fr.gui;

import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_sea;

/**
 * Adapter for horizontal (ViewPager) mode: the pages of CountriesInfo_Activity_sea.
 */
public class CountriesInfo_gui_SeaSamplePagerAdapter extends CountriesInfo_gui_SamplePagerAdapter {

    CountriesInfo_Activity_sea m_activity;

    public CountriesInfo_gui_SeaSamplePagerAdapter(CountriesInfo_Activity_sea activity, List<View> pages) {
        super(pages);
        m_activity = activity;
    }

    @Override
    void LoadData(View page) {
        // Every page must be a CountriesInfo_gui_SeaFrame, or this cast throws.
        ((CountriesInfo_gui_SeaFrame) page).LoadData();
    }

    @Override
    void DefaultData(View page) {
        ((CountriesInfo_gui_SeaFrame) page).DefaultData();
    }

    @Override
    void updateTop() {
        m_activity.updateTop();
    }
}
