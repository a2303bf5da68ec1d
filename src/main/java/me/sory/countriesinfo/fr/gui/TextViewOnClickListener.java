/*
 * Opens a clicked TextView to its full HTML text, or folds it back to a single-line preview of at
 * most 200 characters, swapping the background drawable each time. open belongs to the listener,
 * so each view needs its own instance.
 */
package me.sory.countriesinfo.fr.gui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import me.sory.countriesinfo.fr.R;

public class TextViewOnClickListener implements View.OnClickListener{

	
	String text;
	boolean open;
	
	public TextViewOnClickListener(String text){
		this.text = text;
		this.open = false;
	}
	
	public void onClick(View v) { 
		// A 150-character text is shown whole when folded; a 500-character one is cut to its first
		// 200.
		int tmp_lenght = 200;
		if(this.text.length() <= 200)
			tmp_lenght = this.text.length();

		
		TextView tv = ((TextView) v);
		
		if(!open)
		{
			tv.setSingleLine(false);
			tv.setBackgroundResource(R.drawable.list_open);
			tv.setText(Html.fromHtml(this.text));
			this.open = true;
		}
		else
		{
			tv.setText(Html.fromHtml(this.text.substring(0, tmp_lenght)));
			tv.setSingleLine(true);
			tv.setBackgroundResource(R.drawable.list);
			this.open = false;
		}
		
	}
}
