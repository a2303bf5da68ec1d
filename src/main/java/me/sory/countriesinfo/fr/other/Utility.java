package me.sory.countriesinfo.fr.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {
	
	/**
	 * Sizes a ListView to the height of all its rows, so that a list inside a scrolling page
	 * shows every row.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView){
		ListAdapter adapter = listView.getAdapter();
		if(adapter == null)
			return;
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		int height = 0;
		for(int i=0; i<adapter.getCount(); i++){
			View item = adapter.getView(i, null, listView);
			item.measure(width, View.MeasureSpec.UNSPECIFIED);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
}
