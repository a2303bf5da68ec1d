/*
 * Shows the organizations stored in the app database as a list, with a header giving the title and
 * the number of rows. The list order is one of four codes. onCreate reads it from the stored
 * preferences and the sort dialog changes it: the dialog writes the new code back, then
 * UpdateLayout rebuilds the adapter from a fresh query. The toolbar buttons open search, settings,
 * about or a share chooser, or finish the activity. onStart also reads and updates a stored
 * counter that decides which about icon to show. One database helper is opened in onCreate and
 * closed in onDestroy, and every query goes through its writable database.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_OrganizationBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * Organization list screen. Every field below is set up in onCreate, so no other method may run
 * before it.
 */
public class CountriesInfo_Activity_organization_list extends Activity {

    /**
     * Created in onCreate, then closed and set to null in onDestroy. Nothing that reads it may run
     * after onDestroy.
     */
    public CountriesInfo_DBOpenHelper dbOpenHelper;
    /**
     * Used only by the two count-based orders. The alphabetical orders build their own instance on
     * the same writable database.
     */
    public CountriesInfo_DBTA_organization dbta_organization;

    /**
     * Header text, set to the title followed by the row count, for example " (12)", on each
     * rebuild.
     */
    public TextView tv_main_country_count_center;


    private ImageButton btn_general, btn_search, btn_sort, btn_share, btn_settings,
            btn_about, btn_exit;

    /**
     * Receives a new adapter on every rebuild, so the old adapter is dropped each time.
     */
    public ListView m_list_view;
    /**
     * The one list object shared with every adapter built here. It is cleared and refilled in
     * place, never replaced, so the adapter always sees the current rows.
     */
    public ArrayList<CountriesInfo_cell_organization> cells = new ArrayList<CountriesInfo_cell_organization>();
    public CountriesInfo_gui_OrganizationBaseAdapter boxAdapter;

    public CountriesInfo_MainSettings app_settings;

    /**
     * Id passed to showDialog and onCreateDialog. Its value differs from the two dialog ids below.
     */
    private static final int IDD_DIALOG_SORT = 3;
    /**
     * Applied order code. UpdateLayout maps 0 to 3 to a query, and any other value sorts like 0.
     */
    private int sort_order = 0;
    /**
     * Choice made in the sort dialog but not yet confirmed. It only becomes sort_order when OK is
     * pressed with a different value.
     */
    private int new_sort_order = 0;

    /**
     * Root layout, given a white background on each onStart.
     */
    public LinearLayout ll_fon;

    //------ Dialog ---------
    public static final int ID_DIALOG_IMAGE = 1;
    public static final int ID_DIALOG_HELP = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views, the database helper and the stored sort order must all be ready before the first
        // UpdateLayout at the end.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page_list);

        ll_fon = (LinearLayout) findViewById(R.id.main_page_list_0_fon);


        dbOpenHelper = new CountriesInfo_DBOpenHelper( getApplicationContext( ) );

        dbta_organization = new CountriesInfo_DBTA_organization( getApplicationContext( ),
                dbOpenHelper.getWritableDatabase( ) );

        tv_main_country_count_center = (TextView)findViewById(R.id.main_page_list_0_tv_top);


        btn_general = (ImageButton)findViewById(R.id.main_page_list_0_btn_general);
        btn_search = (ImageButton)findViewById(R.id.main_page_list_0_search);
        btn_sort = (ImageButton)findViewById(R.id.main_page_list_0_btn_sort);
        btn_share = (ImageButton)findViewById(R.id.main_page_list_0_btn_share);
        btn_settings = (ImageButton)findViewById(R.id.main_page_list_0_btn_settings);
        btn_about = (ImageButton)findViewById(R.id.main_page_list_0_btn_about);
        btn_exit = (ImageButton)findViewById(R.id.main_page_list_0_btn_exit);

        // The general button shares the exit listener, so it also finishes the activity.
        btn_general.setOnClickListener(oclBtn_exit);
        btn_search.setOnClickListener(oclBtn_search);
        btn_sort.setOnClickListener(oclBtn_sort);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);

        //--------------------------
        m_list_view = (ListView)findViewById( R.id.main_page_list_0_layout_center_vertical );

        app_settings = new CountriesInfo_MainSettings();

        CountriesInfo_DBTA_app_preferences dbta_app_preferences =
                new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());

        // May return null when no sort preference has been stored. sort_order then keeps 0, the
        // count-descending order.
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortOrganization();

        if (cell_app_preferences != null)
        {
            sort_order = cell_app_preferences.get_value_int();
        }
        // Starts the pending choice equal to the applied one, so pressing OK without picking
        // anything changes nothing.
        new_sort_order = sort_order;



        // Sets the header font first, then fills the list and header text.
        CorrectFontSize();
        UpdateLayout();

    }

    /**
     * Loads the regular font from the assets each time it is called and applies it only to the
     * header.
     */
    public void CorrectFontSize()
    {
        final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
        tv_main_country_count_center.setTypeface(font);

        System.gc();
    }

    /**
     * Chooses the query from sort_order. For example, 2 calls select_abreviature(" asc") and 3
     * calls it with " desc". 0 and 1 call selectGroupFromMain with " desc" and " asc".
     */
    public void UpdateLayout()
    {
        if (sort_order == 0)
        {
            UpdateLayoutSortCountCountryDescending();
        }
        else if (sort_order == 1)
        {
            UpdateLayoutSortCountCountryAscending();
        }
        else if (sort_order == 2)
        {
            UpdateLayoutSortAlphabetAscending();
        }
        else if (sort_order == 3)
        {
            UpdateLayoutSortAlphabetDescending();
        }
        else
        {
            // Covers any code outside 0 to 3, for example 7, and falls back to the same order as
            // 0.
            UpdateLayoutSortCountCountryDescending();
        }

        System.gc();
    }

    /**
     * Order 0. Queries with the suffix " desc", builds a new adapter around the shared cells list
     * with the bold-italic font, refills the list, attaches the adapter and updates the count.
     */
    public void UpdateLayoutSortCountCountryDescending()
    {

        CountriesInfo_cell_organization[] mcell = dbta_organization.selectGroupFromMain(" desc");


        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");

        // создаем адаптер
        boxAdapter = new CountriesInfo_gui_OrganizationBaseAdapter( this, dbOpenHelper,
                cells, app_settings, sort_order, typeface);

        // The adapter was given the same cells list before this loop runs, so the rows it shows
        // once attached are the ones added here.
        cells.clear();
        for (int i=0; i<mcell.length; i++)
        {
            cells.add(mcell[i]);
        }

        // устанавливаем адаптер
        m_list_view.setAdapter(boxAdapter);

        // Html.fromHtml reads the title as HTML. The count is the query's length, so with no rows
        // the header ends in " (0)".
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Organization_List + " (" + mcell.length + ")"));

    }

    /**
     * Order 1. Same steps as order 0, with the suffix " asc".
     */
    public void UpdateLayoutSortCountCountryAscending()
    {
        CountriesInfo_cell_organization[] mcell = dbta_organization.selectGroupFromMain(" asc");


        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");
        // создаем адаптер
        boxAdapter = new CountriesInfo_gui_OrganizationBaseAdapter( this, dbOpenHelper,
                cells, app_settings, sort_order, typeface);

        cells.clear();
        for (int i=0; i<mcell.length; i++)
        {
            cells.add(mcell[i]);
        }

        // устанавливаем адаптер
        m_list_view.setAdapter(boxAdapter);

        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Organization_List + " (" + mcell.length + ")"));
    }

    /**
     * Order 2. Same steps, but the rows come from select_abreviature on a separately built table
     * accessor.
     */
    public void UpdateLayoutSortAlphabetAscending()
    {

        CountriesInfo_DBTA_organization mdbta_organization = new CountriesInfo_DBTA_organization( getApplicationContext( ),
                dbOpenHelper.getWritableDatabase( ) );

        CountriesInfo_cell_organization[] mcell = mdbta_organization.select_abreviature(" asc");


        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");

        // создаем адаптер
        boxAdapter = new CountriesInfo_gui_OrganizationBaseAdapter( this, dbOpenHelper,
                cells, app_settings, sort_order, typeface);

        cells.clear();
        for (int i=0; i<mcell.length; i++)
        {
            cells.add(mcell[i]);
        }

        // устанавливаем адаптер
        m_list_view.setAdapter(boxAdapter);

        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Organization_List + " (" + mcell.length + ")"));
    }

    /**
     * Order 3. Like order 2, with the suffix " desc".
     */
    public void UpdateLayoutSortAlphabetDescending()
    {
        CountriesInfo_DBTA_organization mdbta_organization = new CountriesInfo_DBTA_organization( getApplicationContext( ),
                dbOpenHelper.getWritableDatabase( ) );

        CountriesInfo_cell_organization[] mcell = mdbta_organization.select_abreviature(" desc");


        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");

        // создаем адаптер
        boxAdapter = new CountriesInfo_gui_OrganizationBaseAdapter( this, dbOpenHelper,
                cells, app_settings,  sort_order, typeface);

        cells.clear();
        for (int i=0; i<mcell.length; i++)
        {
            cells.add(mcell[i]);
        }

        // устанавливаем адаптер
        m_list_view.setAdapter(boxAdapter);

        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Organization_List + " (" + mcell.length + ")"));

    }

    /**
     * Runs on every start, including a return from another screen. It reads the star-help counter
     * and picks the about icon.
     */
    @Override
    public void onStart() {
        super.onStart();

        final CountriesInfo_DBTA_app_preferences dbta_app_preferences =
                new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());

        ll_fon.setBackgroundResource(R.drawable.white);

        final CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();

        if (cell_app_preferences != null)
        {
            // A stored 0 shows the "new" about icon and leaves the counter as it is.
            if (cell_app_preferences.get_value_int() == 0)
            {
                btn_about.setImageResource(R.drawable.ic_menu_about_new);
            }
            else
            {
                // For any other value, calls insertStarHelpMinus(20) before showing the plain
                // icon.
                dbta_app_preferences.insertStarHelpMinus(20);
                btn_about.setImageResource(R.drawable.ic_menu_about);
            }
        }
        else
        {
            // With no stored row, as on a first run, it stores 0 and shows the "new" icon, so the
            // next start takes the branch above.
            dbta_app_preferences.insertStarHelp(0);
            btn_about.setImageResource(R.drawable.ic_menu_about_new);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * The helper is closed after the framework teardown, and the field is set to null so it cannot
     * be reused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dbOpenHelper.close( );
        dbOpenHelper = null;
        System.gc();
    }

    /**
     * Opens the search screen. It sends the bundle list built from
     * CountriesInfo_Find_BundleList(7) under the key "protocol_list_id".
     */
    public void InitSearchApp()
    {
        CountriesInfo_Find_BundleList bundle_list =new CountriesInfo_Find_BundleList( 7 );
        Intent intent = new Intent();
        intent.setClass( this, CountriesInfo_Activity_find.class );
        intent.putExtra("protocol_list_id", bundle_list.bundle_list( ) );
        startActivity(intent);
    }

    public void InitSettingsApp()
    {
        Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_preference.class);
        startActivity(intent);
    }

    /**
     * Sends a plain-text ACTION_SEND with the subject and body from CountriesInfo_TXT, shown
     * through a chooser titled send_name.
     */
    public void InitSendApp()
    {
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
        startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
    }

    public void InitAboutApp()
    {
        Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_about.class );
        startActivity(intent);
    }

    public void InitSortApp()
    {
        // showDialog creates the dialog through onCreateDialog and reuses it until Cancel removes it.
        showDialog(IDD_DIALOG_SORT);
    }

    /**
     * Only finishes this activity. The helper is closed later in onDestroy.
     */
    public void InitExitApp()
    {
        finish();
    }

    /**
     * Each listener only forwards to its Init method. As field initializers, they already exist
     * when onCreate assigns them to the buttons.
     */
    View.OnClickListener oclBtn_search = new View.OnClickListener() {
        public void onClick(View v) {
            InitSearchApp();
        }
    };

    View.OnClickListener oclBtn_sort = new View.OnClickListener() {
        public void onClick(View v) {
            InitSortApp();
        }
    };

    View.OnClickListener oclBtn_share = new View.OnClickListener() {
        public void onClick(View v) {
            InitSendApp();
        }
    };

    View.OnClickListener oclBtn_settings = new View.OnClickListener() {
        public void onClick(View v) {
            InitSettingsApp();
        }
    };

    View.OnClickListener oclBtn_about = new View.OnClickListener() {
        public void onClick(View v) {
            InitAboutApp();
        }
    };

    View.OnClickListener oclBtn_exit = new View.OnClickListener() {
        public void onClick(View v) {
            InitExitApp();
        }
    };

    /**
     * Builds a dialog only for IDD_DIALOG_SORT.
     */
    @Override
    protected Dialog onCreateDialog(int id_dialog) {

            switch (id_dialog) {

                case IDD_DIALOG_SORT:

                    AlertDialog.Builder builder_sort = new AlertDialog.Builder(this);
                    builder_sort.setTitle(CountriesInfo_TXT.order_by);
                    // The pre-checked row is sort_order at the moment the dialog is built. After a
                    // Cancel, removeDialog makes sure the next opening starts from the applied
                    // order.
                    builder_sort.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_organization_list(), sort_order,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int item) {

                                    // Tapping a row only records the pending choice. Nothing is
                                    // saved or redrawn until OK.
                                    new_sort_order = item;
                                }
                            });
                    builder_sort.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {

                            // If the choice did not change, nothing is written and the list is not
                            // rebuilt. For example, going from 0 to 3 saves 3 and rebuilds with
                            // the alphabetical-descending order.
                            if (new_sort_order != sort_order)
                            {
                                sort_order = new_sort_order;

                                CountriesInfo_DBTA_app_preferences dbta_app_preferences =
                                        new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());

                                // Stored so the next onCreate reads the same order back.
                                dbta_app_preferences.insertSortOrganization(sort_order);

                                UpdateLayout();
                            }
                        }
                    });
                    builder_sort.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {
                            dialog.cancel();
                            // The dialog is built anew on the next opening, with sort_order checked.
                            new_sort_order = sort_order;
                            removeDialog(IDD_DIALOG_SORT);
                        }
                    });
                    // The dialog can only close through OK or Cancel, so Cancel's reset of the
                    // pending choice always runs on any dismissal that is not OK.
                    builder_sort.setCancelable(false);
                    return builder_sort.create();

                default:
                    // Any other id gets no dialog.
                    return null;

            }

    }

}
