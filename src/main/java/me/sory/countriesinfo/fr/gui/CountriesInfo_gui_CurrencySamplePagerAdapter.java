package me.sory.countriesinfo.fr.gui;

import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_currency;

/**
 * Adapter for horizontal (ViewPager) mode: the pages of CountriesInfo_Activity_currency.
 */
public class CountriesInfo_gui_CurrencySamplePagerAdapter extends CountriesInfo_gui_SamplePagerAdapter {

    CountriesInfo_Activity_currency m_activity;

    public CountriesInfo_gui_CurrencySamplePagerAdapter(CountriesInfo_Activity_currency activity, List<View> pages) {
        super(pages);
        m_activity = activity;
    }

    @Override
    void LoadData(View page) {
        // Every page must be a CountriesInfo_gui_CurrencyFrame, or this cast throws.
        ((CountriesInfo_gui_CurrencyFrame) page).LoadData();
    }

    @Override
    void DefaultData(View page) {
        ((CountriesInfo_gui_CurrencyFrame) page).DefaultData();
    }

    @Override
    void updateTop() {
        m_activity.updateTop();
    }
}
