package me.sory.countriesinfo.fr.gui;

import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_region;

/**
 * Adapter for horizontal (ViewPager) mode: the pages of CountriesInfo_Activity_region.
 */
public class CountriesInfo_gui_RegionSamplePagerAdapter extends CountriesInfo_gui_SamplePagerAdapter {

    CountriesInfo_Activity_region m_activity;

    public CountriesInfo_gui_RegionSamplePagerAdapter(CountriesInfo_Activity_region activity, List<View> pages) {
        super(pages);
        m_activity = activity;
    }

    @Override
    void LoadData(View page) {
        // Every page must be a CountriesInfo_gui_RegionFrame, or this cast throws.
        ((CountriesInfo_gui_RegionFrame) page).LoadData();
    }

    @Override
    void DefaultData(View page) {
        ((CountriesInfo_gui_RegionFrame) page).DefaultData();
    }

    @Override
    void updateTop() {
        m_activity.updateTop();
    }
}
