package me.sory.countriesinfo.fr.gui;

import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_board;

/**
 * Adapter for horizontal (ViewPager) mode: the pages of CountriesInfo_Activity_board.
 */
public class CountriesInfo_gui_BoardSamplePagerAdapter extends CountriesInfo_gui_SamplePagerAdapter {

    CountriesInfo_Activity_board m_activity;

    public CountriesInfo_gui_BoardSamplePagerAdapter(CountriesInfo_Activity_board activity, List<View> pages) {
        super(pages);
        m_activity = activity;
    }

    @Override
    void LoadData(View page) {
        // Every page must be a CountriesInfo_gui_BoardFrame, or this cast throws.
        ((CountriesInfo_gui_BoardFrame) page).LoadData();
    }

    @Override
    void DefaultData(View page) {
        ((CountriesInfo_gui_BoardFrame) page).DefaultData();
    }

    @Override
    void updateTop() {
        m_activity.updateTop();
    }
}
