package me.sory.countriesinfo.fr.gui;

import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_organization;

/**
 * Adapter for horizontal (ViewPager) mode: the pages of CountriesInfo_Activity_organization.
 */
public class CountriesInfo_gui_OrganizationSamplePagerAdapter extends CountriesInfo_gui_SamplePagerAdapter {

    CountriesInfo_Activity_organization m_activity;

    public CountriesInfo_gui_OrganizationSamplePagerAdapter(CountriesInfo_Activity_organization activity, List<View> pages) {
        super(pages);
        m_activity = activity;
    }

    @Override
    void LoadData(View page) {
        // Every page must be a CountriesInfo_gui_OrganizationFrame, or this cast throws.
        ((CountriesInfo_gui_OrganizationFrame) page).LoadData();
    }

    @Override
    void DefaultData(View page) {
        ((CountriesInfo_gui_OrganizationFrame) page).DefaultData();
    }

    @Override
    void updateTop() {
        m_activity.updateTop();
    }
}
