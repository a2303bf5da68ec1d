/*
 * Shows a swipeable set of organization pages, one CountriesInfo_gui_OrganizationFrame for each id
 * in the int array passed by the launching intent, plus a page counter, font-size buttons and
 * buttons for share, settings, about and exit. onCreate reads the ids and start position, opens
 * the SQLite helper and wires the buttons. onStart then checks the help preference and rebuilds
 * every frame and the pager adapter, and onPause stores the current page so that the next rebuild
 * reopens it. The font buttons step a size stored in the app preferences table and refresh the
 * frames around the current page. The helper opened in onCreate is closed in onDestroy, so every
 * database access here must fall between those two calls.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_OrganizationFrame;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_OrganizationSamplePagerAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * Each instance owns its own database helper and page list, and pages and pagerAdapter are
 * replaced on every onStart, so references taken before a restart point at frames that are no
 * longer shown.
 */
public class CountriesInfo_Activity_organization extends Activity {

    //Keys
    public final static String PROTOCOL_LIST_ID = "protocol_list_id";
    /**
     * The launching intent must map PROTOCOL_LIST_ID to an int array and PROTOCOL_POSITION to the
     * zero-based start page; getInt yields 0 when the position is absent.
     */
    public final static String PROTOCOL_POSITION = "protocol_position";
    public final static String PROTOCOL_WHERE = "protocol_where";

    //Utility
    public static final int ID_DIALOG_HELP = 1;
    //GUI
    public CountriesInfo_gui_OrganizationFrame frame;
    public View layoutImage;
    private ImageButton btn_general;
    private ImageButton btn_a_minus;
    private ImageButton btn_a_plus;
    private ImageButton btn_share;
    private ImageButton btn_settings;
    private ImageButton btn_about;
    private ImageButton btn_exit;
    //view pager
    public List<View> pages;
    public ViewPager viewPager;
    public CountriesInfo_gui_OrganizationSamplePagerAdapter pagerAdapter;
    /**
     * Organization ids in page order: entry i becomes page i of both pages and the pager.
     */
    public int[] bundle_list_id;
    /**
     * Zero-based current page. The initial 1 is replaced in onCreate by the intent value and later
     * by onPause, and in this class only UpdateLayout reads it.
     */
    public int bundle_position = 1;
    public LinearLayout ll_fon;
    //Quick access
    public TextView tv_main_country_count_center;
    public CountriesInfo_MainSettings app_settings;
    //databases for MAIN
    public CountriesInfo_DBOpenHelper dbOpenHelper;
    public CountriesInfo_DBTA_main dbta_main;
    public CountriesInfo_DBTA_organization dbta_organization;

    /**
     * Requires extras holding an int array under PROTOCOL_LIST_ID: null extras throw here and a
     * null array throws later in UpdateLayout. No page is built here; the first build happens in
     * onStart, which the framework calls after onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        ll_fon = (LinearLayout) findViewById(R.id.main_page_0_fon);
        Bundle bundle = getIntent().getExtras();
        bundle_list_id = bundle.getIntArray(PROTOCOL_LIST_ID);
        bundle_position = bundle.getInt(PROTOCOL_POSITION);
        dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
        // Both table adapters take the writable database from the same helper, which onDestroy
        // closes.
        dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_organization = new CountriesInfo_DBTA_organization(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        tv_main_country_count_center = (TextView) findViewById(R.id.main_page_0_tv_count_center);
        viewPager = (ViewPager) findViewById(R.id.main_page_0_pager);
        btn_general = (ImageButton) findViewById(R.id.main_page_0_btn_general);
        btn_a_minus = (ImageButton) findViewById(R.id.main_page_0_btn_a_minus);
        btn_a_plus = (ImageButton) findViewById(R.id.main_page_0_btn_a_plus);
        btn_share = (ImageButton) findViewById(R.id.main_page_0_btn_share);
        btn_settings = (ImageButton) findViewById(R.id.main_page_0_btn_settings);
        btn_about = (ImageButton) findViewById(R.id.main_page_0_btn_about);
        btn_exit = (ImageButton) findViewById(R.id.main_page_0_btn_exit);
        // The general button gets the exit listener, so it also just finishes this activity.
        btn_general.setOnClickListener(oclBtn_exit);
        btn_a_minus.setOnClickListener(oclBtn_a_minus);
        btn_a_plus.setOnClickListener(oclBtn_a_plus);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);
        app_settings = new CountriesInfo_MainSettings();
        CorrectFontSize();
    }

    /**
     * Only the typeface of the page counter changes here; no text size is set. createFromAsset
     * throws if the asset path does not exist.
     */
    public void CorrectFontSize() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");
        tv_main_country_count_center.setTypeface(font);
        // System.gc only requests a collection, and the runtime may ignore it.
        System.gc();
    }

    /**
     * Builds one frame per id in array order, hands the list to a new adapter and jumps to
     * bundle_position. An empty id array gives an adapter with no pages, and ViewPager clamps a
     * position past the last page to the last valid item.
     */
    public void UpdateLayout() {
        pages = new ArrayList<View>();
        for (int i = 0; i < bundle_list_id.length; i++) {
            // frame is overwritten on each pass, so afterwards it holds the frame of the last
            // page.
            frame = new CountriesInfo_gui_OrganizationFrame(this, bundle_list_id[i]);
            pages.add(frame);
        }
        pagerAdapter = new CountriesInfo_gui_OrganizationSamplePagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(bundle_position);
        // Called after setCurrentItem so that the counter shows the position the pager actually
        // settled on.
        updateTop();
    }

    public void updateTop() {
        // Shows a one-based page number against the adapter count; with item 2 current among 5
        // pages, the text is the first label, 3, the second label and 5. pagerAdapter must already
        // be set, so this can only run after UpdateLayout.
        tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page + ": " + (viewPager.getCurrentItem() + 1) + " " + CountriesInfo_TXT.main_country_top_total_pages_of + " " + pagerAdapter.getCount());
    }

    //Методы
    public void onStart() {
        super.onStart();
        // A fresh preferences adapter is made on each start, over the helper's writable database.
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        ll_fon.setBackgroundResource(R.drawable.white_blue);
        //check starnew
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
        // A missing preference row is created with 0 and the new-help icon is shown. A stored 0
        // also shows that icon, and any other value calls insertStarHelpMinus(20) and shows the
        // plain icon.
        if (cell_app_preferences != null) {
            if (cell_app_preferences.get_value_int() == 0) {
                btn_about.setImageResource(R.drawable.ic_menu_about_new);
            } else {
                dbta_app_preferences.insertStarHelpMinus(20);
                btn_about.setImageResource(R.drawable.ic_menu_about);
            }
        } else {
            dbta_app_preferences.insertStarHelp(0);
            btn_about.setImageResource(R.drawable.ic_menu_about_new);
        }
        // Runs on every start, so all frames are created again from bundle_list_id.
        UpdateLayout();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
        // Saved here so that the frames rebuilt by the next onStart reopen on the page the user
        // left.
        bundle_position = viewPager.getCurrentItem();
        System.gc();
    }

    public void onStop() {
        super.onStop();
        System.gc();
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onDestroy() {
        super.onDestroy();
        // The helper is closed and dropped here, so nothing in this class may touch the database
        // after onDestroy.
        dbOpenHelper.close();
        dbOpenHelper = null;
        System.gc();
    }

    View.OnClickListener oclBtn_exit = new View.OnClickListener() {
        public void onClick(View BTN_exit) {
            InitExitApp();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }

    View.OnClickListener oclBtn_left = new View.OnClickListener() {
        public void onClick(View BTN_left) {
            int index = viewPager.getCurrentItem();
            if (index > 0) {
                viewPager.setCurrentItem(index - 1);
            }
        }
    };
    View.OnClickListener oclBtn_right = new View.OnClickListener() {
        public void onClick(View BTN_right) {
            int index = viewPager.getCurrentItem();
            if (index < (pagerAdapter.getCount() - 1)) {
                viewPager.setCurrentItem(index + 1);
            }
        }
    };
    View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
        public void onClick(View BTN_a_minus) {
            InitAMinus();
        }
    };
    View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
        public void onClick(View BTN_a_plus) {
            InitAPlus();
        }
    };
    View.OnClickListener oclBtn_share = new View.OnClickListener() {
        public void onClick(View BTN_share) {
            InitSendApp();
        }
    };
    View.OnClickListener oclBtn_settings = new View.OnClickListener() {
        public void onClick(View BTN_settings) {
            InitSettingsApp();
        }
    };
    View.OnClickListener oclBtn_about = new View.OnClickListener() {
        public void onClick(View BTN_about) {
            InitHelpApp();
        }
    };

    /**
     * When the user comes back, onRestart and onStart run, and all pages are rebuilt at the
     * position saved in onPause.
     */
    public void InitSettingsApp() {
        Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_preference.class);
        startActivity(intent);
    }

    /**
     * Sends fixed subject and body strings through the system chooser; no data from the current
     * page is included.
     */
    public void InitSendApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
        startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
    }
    public void InitHelpApp() {
        Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_about.class);
        startActivity(intent);
    }

    /**
     * Steps the stored font size down one level on the ladder 150, 140, 120, 100, 90, 75, 60, 45.
     * For a stored 100, the 100 test matches, 90 is saved and UpdateFontPagerAdapter runs. At 45,
     * or at any value off the ladder, no test matches, so nothing is written or refreshed.
     */
    public void InitAMinus() {
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
        if (cell_app_preferences != null) {
            cell_app_preferences.get_value_int();
            if (cell_app_preferences.get_value_int() == 60) {
                dbta_app_preferences.insertFontSize(45);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 75) {
                dbta_app_preferences.insertFontSize(60);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 90) {
                dbta_app_preferences.insertFontSize(75);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 100) {
                dbta_app_preferences.insertFontSize(90);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 120) {
                dbta_app_preferences.insertFontSize(100);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 140) {
                dbta_app_preferences.insertFontSize(120);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 150) {
                dbta_app_preferences.insertFontSize(140);
                UpdateFontPagerAdapter();
            }
        } else {
            // With no stored size, 120 is saved but no page is refreshed.
            dbta_app_preferences.insertFontSize(120);
        }
    }

    /**
     * Steps up the same ladder, from 45 toward 150. For a stored 140, only the last test matches,
     * so 150 is saved and the nearby frames refresh. At 150, or at a value off the ladder, every
     * test fails and nothing changes.
     */
    public void InitAPlus() {
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
        if (cell_app_preferences != null) {
            if (cell_app_preferences.get_value_int() == 45) {
                dbta_app_preferences.insertFontSize(60);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 60) {
                dbta_app_preferences.insertFontSize(75);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 75) {
                dbta_app_preferences.insertFontSize(90);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 90) {
                dbta_app_preferences.insertFontSize(100);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 100) {
                dbta_app_preferences.insertFontSize(120);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 120) {
                dbta_app_preferences.insertFontSize(140);
                UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 140) {
                dbta_app_preferences.insertFontSize(150);
                UpdateFontPagerAdapter();
            }
            cell_app_preferences.get_value_int();
        } else {
            // With no stored size, 120 is saved but no page is refreshed.
            dbta_app_preferences.insertFontSize(120);
        }
    }

    public void InitExitApp() {
        finish();
    }


    /**
     * Only the current page and its direct neighbours get the new font. Farther frames keep the
     * old size: OrganizationFrame does not apply the stored size when it is built or loaded. At
     * the first or last page, the missing neighbour is skipped.
     */
    public void UpdateFontPagerAdapter() {
        // With no page there is no frame to update.
        if (pages.isEmpty()) return;
        CountriesInfo_gui_OrganizationFrame organization_frame;
        // The pager index can index pages directly because UpdateLayout adds frames in the order
        // the adapter shows them. With five pages, index 0 refreshes pages 0 and 1, index 2
        // refreshes pages 1 to 3, and index 4 refreshes pages 3 and 4.
        int index = viewPager.getCurrentItem();
        organization_frame = (CountriesInfo_gui_OrganizationFrame) pages.get(index);
        organization_frame.UpdateFont();
        if (index > 0) {
            organization_frame = (CountriesInfo_gui_OrganizationFrame) pages.get(index - 1);
            organization_frame.UpdateFont();
        }
        if (index < (pages.size() - 1)) {
            organization_frame = (CountriesInfo_gui_OrganizationFrame) pages.get(index + 1);
            organization_frame.UpdateFont();
        }

    }

}
