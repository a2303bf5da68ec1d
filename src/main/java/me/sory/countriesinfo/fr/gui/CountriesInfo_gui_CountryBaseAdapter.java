/*
 * Feeds a ListView with one row per country from a list it shares with its owner: row number,
 * small flag from the assets, name, full name and a grey line chosen by the sort code. The codes
 * come in pairs (0/1, 2/3 and so on up to 14/15) that show the same value, and any other code
 * falls back to the net zone. getView stores each row's position as the view's tag, and the single
 * click listener reads that tag back. It collects the ids of every country in list order and opens
 * the country activity at the clicked position.
 */
package me.sory.countriesinfo.fr.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_country;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.other.CountriesInfo_AssetsImage;
import me.sory.countriesinfo.fr.other.CountriesInfo_FormatNumber;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * BaseAdapter for countries list.
 */
public class CountriesInfo_gui_CountryBaseAdapter extends BaseAdapter {

    //Member variables.
    Context context;
    LayoutInflater lInflater;
    ArrayList<CountriesInfo_cell_main> objects;

    //Font.
    private Typeface typeface;

    //Sort type.
    private int sort;

    /**
     * Constructor.
     * @param context Application context.
     * @param cell_main List of rows.
     * @param app_settings Settings.
     * @param sort Sorting type.
     * @param typeface Font.
     */
    public CountriesInfo_gui_CountryBaseAdapter(Context context, ArrayList<CountriesInfo_cell_main> cell_main,
                                                CountriesInfo_MainSettings app_settings, int sort, Typeface typeface) {
        //Inits.
        this.context = context;
        // Kept by reference, so when the owner refills the list, the change shows at the next
        // getCount or getView.
        objects = cell_main;
        lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = typeface;
        // Read in every getView call to choose the grey line; it cannot change after construction.
        this.sort = sort;
    }

    /**
     * Get count of rows.
     * @return Count.
     */
    public int getCount() {
        // Read live from the shared list, so it follows in-place changes.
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
        // The id is the position, not the country id; country ids are gathered only in the click
        // listener.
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
        // A recycled row keeps its old texts, flag and possibly the touched background from a
        // click; every field and the background are set again below.
        if (view == null) {
            // attachToRoot is false so the parent's layout parameters apply while the ListView
            // adds the row itself.
            view = lInflater.inflate(R.layout.list_item_frame_country, parent, false);
        }

        //Add font.
        TextView tv;
        // Fonts are applied on every call, so recycled rows get them too.
        tv = (TextView) view.findViewById(R.id.list_item_frame_country_0_tv_nr);
        tv.setTypeface(typeface);
        tv = (TextView) view.findViewById(R.id.list_item_frame_country_0_tv_name);
        tv.setTypeface(typeface);
        tv = (TextView) view.findViewById(R.id.list_item_frame_country_0_tv_long_name);
        tv.setTypeface(typeface);
        tv = (TextView) view.findViewById(R.id.list_item_frame_country_0_tv_post);
        tv.setTypeface(typeface);

        //Get selected country.
        CountriesInfo_cell_main cell_main = getObject(position);

        //Set tag with position.
        view.setTag(position);

        //Set item position.
        ((TextView) view.findViewById(R.id.list_item_frame_country_0_tv_nr)).setText("" + (position + 1));

        //Set flag.
        ((ImageView) view.findViewById(R.id.list_item_frame_country_0_img_flag)).setImageDrawable(
                CountriesInfo_AssetsImage.getAssetsImage(parent.getContext(), "flag_small/"+cell_main.get_global_name()+".png"));

        //Set background color.
        if (position % 2 == 0) {
            ((LinearLayout) view.findViewById(R.id.list_item_frame_country_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk_pare);
        }
        else {
            ((LinearLayout) view.findViewById(R.id.list_item_frame_country_0_l_item)).setBackgroundResource(R.drawable.list_item_bgk);
        }

        //Set post color.
        String color = "#777777";

        //Add post text.
        String post;
        // The branches only choose the grey line; they do not reorder the list. With sort 3 and an
        // area of 1234.6, the "%.0f" branch gives "1235" followed by the km text and a superscript
        // 2.
        if (sort == 0) {
            post = cell_main.get_net_zone();
        } else if (sort == 1) {
            post = cell_main.get_net_zone();
        } else if (sort == 2) {
            post = String.format("%.0f", cell_main.get_area()) + " "+CountriesInfo_TXT.km+"<sup>2</sup>";
        } else if (sort == 3) {
            post = String.format("%.0f", cell_main.get_area()) + " "+CountriesInfo_TXT.km+"<sup>2</sup>";
        } else if (sort == 4) {
            post = CountriesInfo_FormatNumber.FormatInteger(cell_main.get_population()) + " "+CountriesInfo_TXT.ppl;
        } else if (sort == 5) {
            post = CountriesInfo_FormatNumber.FormatInteger(cell_main.get_population()) + " "+CountriesInfo_TXT.ppl;
        } else if (sort == 6) {
            // Only the female value is checked for zero as the sign of missing data; otherwise the
            // two values are averaged, so 80 and 74 show as 77.00 followed by the years text.
            if (cell_main.get_average_life_fem() == 0) {
                post = CountriesInfo_TXT.no_info;
            }
            else {
                // String.format uses the device's default locale, so the decimal separator can be
                // a comma.
                post = String.format("%.2f", (cell_main.get_average_life_fem() + cell_main.get_average_life_mas()) / 2.0) + " "+CountriesInfo_TXT.years;
            }
        } else if (sort == 7) {
            if (cell_main.get_average_life_fem() == 0) {
                post = CountriesInfo_TXT.no_info;
            } else {
                post = String.format("%.2f", (cell_main.get_average_life_fem() + cell_main.get_average_life_mas()) / 2.0) + " "+CountriesInfo_TXT.years;
            }
        } else if (sort == 8) {
            // Density is population divided by area. The area is formatted with %.0f elsewhere, so
            // it is a floating-point value and the division is not an integer division. A
            // population of 1000000 over 500 shows 2000.00.
            post = String.format("%.2f", cell_main.get_population() / cell_main.get_area()) + " "+CountriesInfo_TXT.ppl+"/"+CountriesInfo_TXT.km+"<sup>2</sup>";
        } else if (sort == 9) {
            post = String.format("%.2f", cell_main.get_population() / cell_main.get_area()) + " "+CountriesInfo_TXT.ppl+"/"+CountriesInfo_TXT.km+"<sup>2</sup>";
        } else if (sort == 10) {
            // Zero counts as missing data; other values are shown with two decimals, followed by
            // the billions text and a dollar sign.
            if (cell_main.get_vvp_fond() == 0) {
                post = CountriesInfo_TXT.no_info;
            } else {
                post = String.format("%.2f", cell_main.get_vvp_fond()) + " "+CountriesInfo_TXT.billions+" $";
            }
        } else if (sort == 11) {
            if (cell_main.get_vvp_fond() == 0) {
                post = CountriesInfo_TXT.no_info;
            } else {
                post = String.format("%.2f", cell_main.get_vvp_fond()) + " "+CountriesInfo_TXT.billions+" $";
            }
        } else if (sort == 12) {
            // Same zero-means-no-data rule as above, applied to the bank value.
            if (cell_main.get_vvp_bank() == 0) {
                post = CountriesInfo_TXT.no_info;
            } else {
                post = String.format("%.2f", cell_main.get_vvp_bank()) + " "+CountriesInfo_TXT.billions+" $";
            }
        } else if (sort == 13) {
            if (cell_main.get_vvp_bank() == 0) {
                post = CountriesInfo_TXT.no_info;
            } else {
                post = String.format("%.2f", cell_main.get_vvp_bank()) + " "+CountriesInfo_TXT.billions+" $";
            }
        } else if (sort == 14) {
            // Same rule again, applied to the cia value.
            if (cell_main.get_vvp_cia() == 0) {
                post = CountriesInfo_TXT.no_info;
            } else {
                post = String.format("%.2f", cell_main.get_vvp_cia()) + " "+CountriesInfo_TXT.billions+" $";
            }
        } else if (sort == 15) {
            if (cell_main.get_vvp_cia() == 0) {
                post = CountriesInfo_TXT.no_info;
            } else {
                post = String.format("%.2f", cell_main.get_vvp_cia()) + " "+CountriesInfo_TXT.billions+" $";
            }
        } else {
            // Any code outside 0 to 15 shows the net zone, the same as codes 0 and 1.
            post = cell_main.get_net_zone();
        }

        //Set values to text views.
        ((TextView) view.findViewById(R.id.list_item_frame_country_0_tv_name)).setText(cell_main.get_name());
        ((TextView) view.findViewById(R.id.list_item_frame_country_0_tv_long_name)).setText(cell_main.get_full_name());
        ((TextView) view.findViewById(R.id.list_item_frame_country_0_tv_post)).setText(Html.fromHtml("<font color='" + color + "'>" + post + "</font>"));

        //Set listener for item.
        view.setOnClickListener(ocl);

        //Return view.
        return view;
    }

    /**
     * On click listener.
     */
    View.OnClickListener ocl = new View.OnClickListener() {
        // This single listener is shared by every row; the clicked row is known only through the
        // position tag set in getView.
        public void onClick(View v) {

            //Set button touch image.
            v.findViewById(R.id.list_item_frame_country_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched);

            //Create array for all items (by id).
            int list_array[] = new int[objects.size()];
            // The ids follow list order, so the clicked position indexes straight into this array.
            for (int i = 0; i < objects.size(); i++) {
                list_array[i] = objects.get(i).get_id();
            }

            //Save clicked position.
            int position = (Integer) v.getTag();

            //Start Activity_country activity.
            Intent intent = new Intent();
            // The context may be the application context, which is why FLAG_ACTIVITY_NEW_TASK is
            // set below.
            intent.setClass(context, CountriesInfo_Activity_country.class);
            // These are the same extra keys that the board adapter's listener uses for the board
            // activity.
            intent.putExtra("protocol_list_id", list_array);
            intent.putExtra("protocol_position", position);
            intent.putExtra("map_disabled", 0);
            // Starting an activity from a context that is not an Activity requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };

    /**
     * Get item by position.
     * @param position Position.
     * @return Item.
     */
    CountriesInfo_cell_main getObject(int position) {
        // Casts the result of getItem; a position outside the list throws from ArrayList.get.
        return ((CountriesInfo_cell_main) getItem(position));
    }

}
