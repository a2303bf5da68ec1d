package me.sory.countriesinfo.fr.gui;

import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_ocean;

/**
 * Adapter for horizontal (ViewPager) mode: the pages of CountriesInfo_Activity_ocean.
 */
public class CountriesInfo_gui_OceanSamplePagerAdapter extends CountriesInfo_gui_SamplePagerAdapter {

    CountriesInfo_Activity_ocean m_activity;

    public CountriesInfo_gui_OceanSamplePagerAdapter(CountriesInfo_Activity_ocean activity, List<View> pages) {
        super(pages);
        m_activity = activity;
    }

    @Override
    void LoadData(View page) {
        // Every page must be a CountriesInfo_gui_OceanFrame, or this cast throws.
        ((CountriesInfo_gui_OceanFrame) page).LoadData();
    }

    @Override
    void DefaultData(View page) {
        ((CountriesInfo_gui_OceanFrame) page).DefaultData();
    }

    @Override
    void updateTop() {
        m_activity.updateTop();
    }
}
