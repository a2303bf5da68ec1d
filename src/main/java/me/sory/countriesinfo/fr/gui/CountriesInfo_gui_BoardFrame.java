/*
 * Shows one board as a page: its name in a header and, below it, the list of countries assigned to
 * it, both read through the owning activity's database accessors using the board id given at
 * construction. LoadData has to run before the other methods, because it inflates the layout that
 * they all look views up in; it then sets the map icon, fills the header and rebuilds the list.
 * DefaultData only blanks the caption text, and UpdateFont rescales it from a stored percentage.
 * The map button queries the board's countries again and opens the map activity with them.
 */
package me.sory.countriesinfo.fr.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_board;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_map;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;
import me.sory.countriesinfo.fr.other.Utility;

/**
 * Gui for Activity_board list.
 */
public class CountriesInfo_gui_BoardFrame extends RelativeLayout {

    /**
     * Board key used by LoadText and the map listener for every query; it is fixed at construction
     * and returned by get_id.
     */
    private int _id;

    /**
     * Supplies the dbta_board, dbta_main and dbOpenHelper accessors, the settings and the assets,
     * and starts the map activity.
     */
    private CountriesInfo_Activity_board m_activity;

    /**
     * Goes from 0 to 1 after the first inflation, so later LoadData calls do not inflate
     * frame_board into this frame a second time and duplicate its children.
     */
    public int init = 0;

    /**
     * The single quotes are part of the value so it can be concatenated straight into a font color
     * attribute.
     */
    private String color_bold = "'#14445b'";

    /**
     * Replaced on each LoadText call and set back to null at its end, so outside LoadText this
     * field is null.
     */
    public CountriesInfo_gui_CountryBaseAdapter boxAdapter;
    /**
     * Shared with the adapter as its backing list, so it is cleared and refilled in place rather
     * than replaced.
     */
    public ArrayList<CountriesInfo_cell_main> cells = new ArrayList<CountriesInfo_cell_main>();

    /**
     * Constructor.
     * @param activity Activity.
     * @param id Internal ID.
     */
    public CountriesInfo_gui_BoardFrame(CountriesInfo_Activity_board activity, int id) {
        // The superclass gets the application context, while the layout itself is inflated with
        // the activity's inflater in InitView.
        super(activity.getApplicationContext());
        m_activity = activity;
        _id = id;
    };

    /**
     * Inflate layout.
     */
    private void InitView() {
        // Only the inflation is guarded; the listener and fonts below are set again on every call.
        if (init == 0) {
            //Get layout.
            LayoutInflater lInflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing this as the root attaches the layout's views as children of the frame.
            lInflater.inflate(R.layout.frame_board, this);
            init = 1;
        }

        //Set listener for map button.
        ((ImageView) findViewById(R.id.frame_board_0_img_map)).setOnClickListener(ocl_map);

        //Set font.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/TIMES.TTF");
        ((TextView) findViewById(R.id.frame_board_0_tv_country_name)).setTypeface(typeface);
        ((TextView) findViewById(R.id.frame_board_0_tv_global_text)).setTypeface(typeface);
    }

    /**
     * Load text.
     */
    public void LoadText() {
        //Get board by id.
        CountriesInfo_cell_board cell_board = m_activity.dbta_board.selectFromId(_id);

        //Set header.
        ((TextView) findViewById(R.id.frame_board_0_tv_country_name)).setText(CountriesInfo_TXT.Board+": "+cell_board.get_board());

        //Set name of text.
        ((TextView) findViewById(R.id.frame_board_0_tv_global_text)).setText(Html.fromHtml(
                "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.name_module_country + ":</font></u> "));

        //Get all countries by board id.
        CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromBoard(_id);

        //Add list of countries.
        cells.clear();
        // Copies the query result into the shared list, in the order the query returned it.
        for (int i = 0; i < cell_main.length; i++) {
            cells.add(cell_main[i]);
        }
        // The rows use the TIMESBI font, while the header and caption get TIMES in InitView.
        Typeface typeface = Typeface.createFromAsset(m_activity.getAssets(), "fonts/TIMESBI.TTF");
        // Sort code 0 makes each row's grey line show the country's net zone.
        boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(getContext(), cells, m_activity.app_settings, 0, typeface);
        ((ListView) findViewById(R.id.frame_board_0_l_list_country)).invalidateViews();
        ((ListView) findViewById(R.id.frame_board_0_l_list_country)).setAdapter(boxAdapter);
        // Runs after setAdapter so the height is measured from the rows of the new adapter.
        Utility.setListViewHeightBasedOnChildren(((ListView) findViewById(R.id.frame_board_0_l_list_country)));
        ((ListView) findViewById(R.id.frame_board_0_l_list_country)).setFocusable(false);

        //Clear data.
        cell_board.destroy();
        // The ListView keeps its own reference to the adapter, so clearing this field leaves the
        // list showing.
        boxAdapter = null;

    };

    /**
     * Set default text.
     */
    public void DefaultText() {
        //Set clear values.
        ((TextView) findViewById(R.id.frame_board_0_tv_global_text)).setText(""); // Default clear.
        ((ListView) findViewById(R.id.frame_board_0_l_list_country)).invalidateViews();
    };

    /**
     * Update font size of text in frame.
     */
    public void UpdateFont() {
        //Connection for control item.
        TextView tv_control = (TextView) findViewById(R.id.frame_board_0_tv_control);

        //Connect to preferences in database.
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase());
        // The stored value is a percentage of the control view's size: a 40 px control text and a
        // stored 150 give 40*150/100 = 60 px for the caption.
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();

        //Update font size.
        float textSize = tv_control.getTextSize()*cell_app_preferences.get_value_int()/100.0f;
        ((TextView) findViewById(R.id.frame_board_0_tv_global_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    };


    /**
     * On click listener.
     * Show map.
     */
    View.OnClickListener ocl_map = new View.OnClickListener() {
        public void onClick(View v) {

            //Get all ids of countries in this board.
            CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromBoard(_id);
            // An empty board returns here, before list_country_id[0] below could throw.
            if (cell_main.length == 0) {
                return; // No country to show on the map.
            }
            // Ids keep the query order, so the first country becomes the map's initial focus.
            int list_country_id[] = new int[cell_main.length];
            for (int i = 0; i < cell_main.length; i++) {
                list_country_id[i] = cell_main[i].get_id();
            }

            //Start map activity.
            Intent intent = new Intent();
            // Started from the activity itself, so unlike the list adapters no
            // FLAG_ACTIVITY_NEW_TASK is set.
            intent.setClass(m_activity, CountriesInfo_Activity_map.class);
            intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID, list_country_id[0]);
            intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_LIST_ID, list_country_id);
            m_activity.startActivity(intent);
        }
    };

    /**
     * Default set function.
     */
    public void DefaultData() {
        // Only the caption and the list view are reset; the header text and the list contents
        // stay.
        DefaultText();
    };

    /**
     * Load all data.
     */
    public void LoadData() {
        // Must come first, since LoadImages and LoadText look up views that exist only after
        // inflation.
        InitView();
        LoadImages();
        LoadText();
        // Only a request to the runtime to collect garbage; it does not guarantee anything is
        // freed.
        System.gc();
    };

    /**
     * Load all images.
     */
    public void LoadImages() {
        //Set image for map button.
        ((ImageView) findViewById(R.id.frame_board_0_img_map)).setImageDrawable(getResources().getDrawable(R.drawable.map_icon));
    }

    /**
     * Get id.
     * @return Id.
     */
    public int get_id() {
        return _id;
    }

}
