package me.sory.countriesinfo.fr.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_board;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * BaseAdapter for boards list.
 */
public class CountriesInfo_gui_BoardBaseAdapter extends BaseAdapter {

    //Member variables.
    Context context;
    LayoutInflater lInflater;
    /**
     * The caller's list is held by reference, so later changes to it show here after the adapter
     * is notified.
     */
    ArrayList<CountriesInfo_cell_board> objects;
    CountriesInfo_DBOpenHelper dbOpenHelper;

    //Font.
    private Typeface typeface;

    /**
     * Constructor.
     * @param context Application context.
     * @param dbOpenHelper Helper.
     * @param cell_board List of rows.
     * @param app_settings Settings.
     * @param sort Sorting type.
     * @param typeface Font.
     */
    public CountriesInfo_gui_BoardBaseAdapter(Context context, CountriesInfo_DBOpenHelper dbOpenHelper,
                                              ArrayList<CountriesInfo_cell_board> cell_board,
                                              CountriesInfo_MainSettings app_settings, int sort, Typeface typeface) {
        //Inits.
        this.context = context;
        // Kept so that each getView call can open the database and count the countries on that
        // board.
        this.dbOpenHelper = dbOpenHelper;
        this.objects = cell_board;
        this.lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = typeface;
    }

    /**
     * Get count of rows.
     * @return Count.
     */
    public int getCount() {
        return objects.size();
    }

    /**
     * Get row item by position.
     * @param position Position.
     * @return Item.
     */
    public Object getItem(int position) {
        return objects.get(position);
    }

    /**
     * Get item id.
     * @param position Position by item.
     * @return Return position as item id.
     */
    public long getItemId(int position) {
        // Row ids are positions, so they change when the list is reordered.
        return position;
    }

    /**
     * Create view.
     * @param position Position.
     * @param convertView View.
     * @param parent Parent.
     * @return View.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        //Inflate view.
        View view = convertView;
        // A recycled row already holds the inflated layout; only a new row is inflated, with false
        // so the ListView attaches it itself.
        if (view == null) {
            view = lInflater.inflate(R.layout.list_item_frame_simple, parent, false);
        }

        //Text views.
        TextView tv;
        tv = (TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_nr);
        tv.setTypeface(typeface);
        tv = (TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_name);
        tv.setTypeface(typeface);
        tv = (TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_post);
        tv.setTypeface(typeface);

        //Get selected item.
        CountriesInfo_cell_board cell_board = getObject(position);

        //Set tag with position.
        view.setTag(position);

        //Set background color.
        if (position % 2 == 0) {
            ((LinearLayout) view.findViewById(R.id.list_item_frame_simple_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk_pare);
        }
        else {
            ((LinearLayout) view.findViewById(R.id.list_item_frame_simple_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk);
        }

        //Set item position.
        ((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_nr)).setText(""+(position+1));

        //Get countries for this board.
        CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(context, dbOpenHelper.getWritableDatabase());
        // Runs one database query per row on every bind. Only the length of the result is shown,
        // as the row's country count.
        CountriesInfo_cell_main[] cell_main = dbta_main.selectFromBoard(cell_board.get_id());

        //Set values to text views.
        ((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_name)).setText(Html.fromHtml(cell_board.get_board()));
        ((TextView) view.findViewById(R.id.list_item_frame_simple_0_tv_post)).setText(Html.fromHtml("<font color='#777777'>"+cell_main.length+" "+CountriesInfo_TXT.countries+"</font>"));

        //Set listener for item.
        view.setOnClickListener(ocl);

        //Return view.
        return view;
    }

    /**
     * On click listener.
     */
    View.OnClickListener ocl = new View.OnClickListener() {
        // The tag set in getView holds this row's position. The background set below stays until
        // the row is rebound.
        public void onClick(View v) {

            //Set button touch image.
            v.findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched);

            //Create array for all items (by id).
            int list_array[] = new int[objects.size()];
            // Ids are collected in list order, so the clicked position indexes the same board in
            // this array.
            for (int i = 0; i < objects.size(); i++) {
                list_array[i] = objects.get(i).get_id();
            }

            //Save clicked position.
            int position = (Integer) v.getTag();

            //Start Activity_board activity.
            Intent intent = new Intent();
            intent.setClass(context, CountriesInfo_Activity_board.class);
            intent.putExtra("protocol_list_id", list_array);
            intent.putExtra("protocol_position", position);
            // The context may be an application context, and starting an activity from a
            // non-activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };

    /**
     * Get item by position.
     * @param position Position.
     * @return Item.
     */
    CountriesInfo_cell_board getObject(int position) {
        // The cast cannot fail, since objects only holds board cells.
        return ((CountriesInfo_cell_board) getItem(position));
    }

}
