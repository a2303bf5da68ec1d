package me.sory.countriesinfo.fr.gui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_country;
import me.sory.countriesinfo.fr.other.CountriesInfo_Log;

/**
 * Adapter for horizontal (ViewPager) mode.
 */
public class CountriesInfo_gui_CountrySamplePagerAdapter extends PagerAdapter {

    //Member variables.
    List<View> pages = null;
    CountriesInfo_Activity_country m_activity;

    /**
     * Constructor.
     * @param activity Activity init.
     * @param pages Pages init.
     */
    public CountriesInfo_gui_CountrySamplePagerAdapter(CountriesInfo_Activity_country activity, List<View> pages) {
        m_activity = activity;
        this.pages = pages;
    }

    /**
     * Called when view created.
     * @param collection ViewPager.
     * @param position Position.
     * @return View.
     */
    @Override
    public Object instantiateItem(View collection, int position) {
        CountriesInfo_Log.d("CountriesInfo_gui_SamplePagerAdapter", "instantiateItem"+position);

        // Pages are created up front; a page is only attached here, never created.
        View v = pages.get(position);
        ((ViewPager) collection).addView(v, 0);
        // Every page must be a CountriesInfo_gui_CountryFrame, or this cast throws.
        ((CountriesInfo_gui_CountryFrame) pages.get(position)).LoadData();

        // Runs after each page is attached, so the top panel reflects the current pages.
        m_activity.updateTop(); // Update top panel of activity.

        return v;
    }

    /**
     * Called when view deleted.
     * @param collection ViewPager.
     * @param position Position.
     * @param view View.
     */
    @Override
    public void destroyItem(View collection, int position, Object view) {
        CountriesInfo_Log.d("CountriesInfo_gui_SamplePagerAdapter", "destroyItem"+position);
        ((ViewPager) collection).removeView((View) view);
        // The page is reset but stays in the pages list, ready to be attached again.
        ((CountriesInfo_gui_CountryFrame) view).DefaultData();

        m_activity.updateTop(); // Update top panel of activity when view deleted.
    }

    /**
     * Get count of pages.
     * @return Count of pages.
     */
    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Check whether the view belongs to the object.
     * @param view View.
     * @param object Object.
     * @return True if view equals object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    /**
     * Called when need to finish update.
     */
    @Override
    public void finishUpdate(View container) {
        // A swipe between two pages attaches and removes none, so the top panel is updated here too.
        m_activity.updateTop();
    }

    /**
     * Restore state.
     * @param state Parcelable.
     * @param loader ClassLoader.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) { }

    /**
     * Save state.
     * @return null.
     */
    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores whatever it gets.
        return null;
    }

    /**
     * Start update.
     * @param container View.
     */
    @Override
    public void startUpdate(View container) {}

}
