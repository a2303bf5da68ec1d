package me.sory.countriesinfo.fr.gui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

import me.sory.countriesinfo.fr.other.CountriesInfo_Log;

/**
 * Adapter for horizontal (ViewPager) mode, as CountriesInfo_gui_CountrySamplePagerAdapter: the
 * pages are created up front and only attached and removed here. A subclass loads and resets its
 * own frame type and updates the top panel of its own activity.
 */
public abstract class CountriesInfo_gui_SamplePagerAdapter extends PagerAdapter {

    //Member variables.
    List<View> pages = null;

    public CountriesInfo_gui_SamplePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    /**
     * Load the data of an attached page.
     */
    abstract void LoadData(View page);

    /**
     * Reset a removed page.
     */
    abstract void DefaultData(View page);

    /**
     * Update top panel of activity.
     */
    abstract void updateTop();

    @Override
    public Object instantiateItem(View collection, int position) {
        CountriesInfo_Log.d("CountriesInfo_gui_SamplePagerAdapter", "instantiateItem"+position);
        View v = pages.get(position);
        ((ViewPager) collection).addView(v, 0);
        LoadData(v);
        updateTop();
        return v;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        CountriesInfo_Log.d("CountriesInfo_gui_SamplePagerAdapter", "destroyItem"+position);
        ((ViewPager) collection).removeView((View) view);
        DefaultData((View) view);
        updateTop();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void finishUpdate(View container) {
        // A swipe between two pages attaches and removes none, so the top panel is updated here too.
        updateTop();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) { }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {}
}
