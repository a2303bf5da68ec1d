/*
 * Shows the country list screen. It opens the app's database, reads the saved sort code, loads
 * every country row in that order into a list view and shows the row count in the header.
 * UpdateLayout maps the sort code to one of sixteen loaders. Each loader calls one select method
 * of the main table accessor with an " asc" or " desc" argument, refills the shared cells list and
 * installs a new adapter. The toolbar buttons open the search, settings, about and share screens,
 * finish the activity, or show a single-choice sort dialog. A confirmed dialog choice is written
 * back to the preferences table and triggers a reload, with sort_order and new_sort_order carrying
 * that state between onCreate, the dialog callbacks and the loaders.
 */
package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_CountryBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

/**
 * Owns the database helper for its whole lifetime: it is opened in onCreate and closed in
 * onDestroy, so every loader and preference access here must run between those two calls.
 */
public class CountriesInfo_Activity_country_list extends Activity 
{
  //dialog
  private static final int IDD_DIALOG_SORT = 2;
  
  /**
   * Gets a brand-new adapter on every reload instead of being told that the old adapter's data
   * changed.
   */
  public ListView m_list_view;  
  /**
   * The single row list given to every adapter; loaders clear and refill this same object, so its
   * contents always belong to the latest sort.
   */
  public ArrayList<CountriesInfo_cell_main> cells = new ArrayList<CountriesInfo_cell_main>();
  
  public CountriesInfo_gui_CountryBaseAdapter boxAdapter;
  
  /**
   * Sort code that is currently applied and stored in preferences; it stays 0 (alphabet ascending)
   * when no preference row exists, and it sets the checked item when the sort dialog is built.
   */
  private int sort_order = 0;
  /**
   * Item last tapped in the sort dialog; it differs from sort_order only while a choice is pending
   * and not yet confirmed or cancelled.
   */
  private int new_sort_order = 0;
  public LinearLayout ll_fon;
  public CountriesInfo_DBOpenHelper dbOpenHelper;
  public CountriesInfo_DBTA_main dbta_main;
  /**
   * Header above the list, showing the list title and the row count of the last load.
   */
  public TextView tv_main_country_count_center;
  ProgressDialog m_PD_wait = null;
  
  private ImageButton btn_general, 
  btn_search, 
  btn_sort, 
  btn_share, 
  btn_settings, 
  btn_about, 
  btn_exit;
  
  //настройки приложения
  public CountriesInfo_MainSettings app_settings;  
  
  @Override
  public void onCreate(Bundle icicle) 
  {            
    super.onCreate(icicle);
    
    setContentView(R.layout.main_page_list); 
    
    ll_fon = (LinearLayout) findViewById(R.id.main_page_list_0_fon);
        
    // The loaders and every preference accessor below share this helper; SQLiteOpenHelper returns
    // the same open database on repeated getWritableDatabase calls until close.
    dbOpenHelper =  new CountriesInfo_DBOpenHelper(getApplicationContext());
    dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
    
    tv_main_country_count_center = (TextView) findViewById(R.id.main_page_list_0_tv_top);
  
    btn_general = (ImageButton) findViewById(R.id.main_page_list_0_btn_general);
    btn_search = (ImageButton) findViewById(R.id.main_page_list_0_search);
    btn_sort = (ImageButton) findViewById(R.id.main_page_list_0_btn_sort);
    btn_share = (ImageButton) findViewById(R.id.main_page_list_0_btn_share);
    btn_settings = (ImageButton) findViewById(R.id.main_page_list_0_btn_settings);
    btn_about = (ImageButton) findViewById(R.id.main_page_list_0_btn_about);
    btn_exit = (ImageButton) findViewById(R.id.main_page_list_0_btn_exit);
  
    // The listener fields are set by field initializers when the activity object is built, before
    // onCreate runs, so they are never null here; the general button gets the same exit listener
    // and therefore finishes the activity.
    btn_general.setOnClickListener(oclBtn_exit);
    btn_search.setOnClickListener(oclBtn_search);
    btn_sort.setOnClickListener(oclBtn_sort);
    btn_share.setOnClickListener(oclBtn_share);
    btn_settings.setOnClickListener(oclBtn_settings);
    btn_about.setOnClickListener(oclBtn_about);
    btn_exit.setOnClickListener(oclBtn_exit);

    m_list_view = (ListView) findViewById(R.id.main_page_list_0_layout_center_vertical);     

      
    // Created once here and handed unchanged to each adapter the loaders build.
    app_settings = new CountriesInfo_MainSettings();
    
    //нужно взять сортировку
    CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    // A null result means no sort was ever saved, so sort_order keeps its default 0.
    CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortCountry();
    if (cell_app_preferences != null) 
    {
      sort_order = cell_app_preferences.get_value_int();
    }
    // The pending dialog choice starts equal to the saved code, so pressing OK without tapping an
    // item changes nothing.
    new_sort_order = sort_order;
    
    // The header font is set before the list loads. Only the alphabetical descending loader
    // replaces it, and no other loader sets it back.
    CorrectFontSize(); 
    
    // Loads the list once for the saved code; within this class the only other reload is triggered
    // by the sort dialog's OK button.
    UpdateLayout();
  }
 
  
  



  
 /**
  * Loads TIMES.TTF from the app assets and applies it to the header text only; the loaders pass a
  * separate TIMESBI face to the adapter. System.gc only asks the VM for a collection and does not
  * force one.
  */
 public void CorrectFontSize()
 {
   Typeface typeface;
   typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF"); 
   tv_main_country_count_center.setTypeface(typeface);
   
   System.gc();
 }
  
  /**
   * Pairs of codes share a criterion: 0/1 alphabet, 2/3 area, 4/5 population, 6/7 average life,
   * 8/9 density, 10/11 vvp fond, 12/13 vvp bank, 14/15 vvp cia. From 2 on, even codes sort
   * descending and odd ones ascending; the alphabet pair is the other way round (0 ascending, 1
   * descending). The codes are also the item positions in the sort dialog.
   */
  public void UpdateLayout()
  {
    if(sort_order == 0)
    {
      UpdateLayoutSortAlphabetAscending();
    }
    
    else if(sort_order == 1)
    {
      UpdateLayoutSortAlphabetDescending();
    }
    
    else if(sort_order == 2)
    {
      UpdateLayoutSortAreaDescending();
    }
    
    else if(sort_order == 3)
    {
      UpdateLayoutSortAreaAscending();
    }
    
    else if(sort_order == 4)
    {
      UpdateLayoutSortPopulationDescending();
    }
    
    else if(sort_order == 5)
    {
      UpdateLayoutSortPopulationAscending();
    }
    
    else if(sort_order == 6)
    {
      UpdateLayoutSortAverageLifeDescending();
    }
    
    else if(sort_order == 7)
    {
      UpdateLayoutSortAverageLifeAscending();
    }
    
    else if(sort_order == 8)
    {
      UpdateLayoutSortDensityDescending();
    }
    
    else if(sort_order == 9)
    {
      UpdateLayoutSortDensityAscending();
    }
    
    else if(sort_order == 10)
    {
      UpdateLayoutSortVvpFondDescending();
    }
    
    else if(sort_order == 11)
    {
      UpdateLayoutSortVvpFondAscending();
    }
    
    else if(sort_order == 12)
    {
      UpdateLayoutSortVvpBankDescending();
    }
    
    else if(sort_order == 13)
    {
      UpdateLayoutSortVvpBankAscending();
    }
    
    else if(sort_order == 14)
    {
      UpdateLayoutSortVvpCiaDescending();
    }
    
    else if(sort_order == 15)
    {
      UpdateLayoutSortVvpCiaAscending();
    }
    
    else
    {
      // Any code outside 0 to 15, such as a stored 16 or -1, falls back to alphabet ascending,
      // while sort_order itself keeps the unexpected value.
      UpdateLayoutSortAlphabetAscending();
    }
    
    System.gc();
  }
  
  
  
  /**
   * Handles code 1, and it is the only loader that also restyles the header after setting its
   * text.
   */
  public void UpdateLayoutSortAlphabetDescending()
  {    
    CountriesInfo_cell_main[] cell_main;    
    // The direction string goes to the table accessor unchanged; the other loaders differ from
    // this one in the select method, this argument and the header typeface step.
    cell_main = dbta_main.select_alfabet(" desc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
    
    // The adapter is built on the shared cells list before that list is refilled, and it also
    // receives the current sort code and the row typeface.
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    // The same list object is reused by every loader, so without this clear the rows of the
    // previous sort would stay in front of the new ones.
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    // Installing the new adapter replaces whatever the list view showed for the previous sort.
    m_list_view.setAdapter(boxAdapter);
        
    // With, for example, 250 rows returned, the header reads the Country_List text followed by "
    // (250)"; Html.fromHtml makes any markup inside that text take effect.
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
    tv_main_country_count_center.setTypeface(typeface);
  }
  
  /**
   * Handles code 0 and every unknown code; it leaves the header typeface as it was.
   */
  public void UpdateLayoutSortAlphabetAscending()
  {            
    //полный список
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_alfabet(" asc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    // An empty result array leaves cells empty, so the list shows no rows and the header ends in "
    // (0)".
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);    
    
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 2; the rows come from select_area in descending order.
   */
  public void UpdateLayoutSortAreaDescending()
  {   
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_area(" desc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);
        
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 3, the ascending counterpart of the area loader.
   */
  public void UpdateLayoutSortAreaAscending()
  {            
    //полный список
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_area(" asc");
    
    // The typeface is loaded from assets again on every reload, never kept from an earlier one.
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);    
    
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 4; the rows come from select_population in descending order.
   */
  public void UpdateLayoutSortPopulationDescending()
  {   
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_population(" desc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);
        
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 5, the ascending counterpart of the population loader.
   */
  public void UpdateLayoutSortPopulationAscending()
  {            
    //полный список
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_population(" asc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);    
    
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 6; the rows come from select_average_life in descending order.
   */
  public void UpdateLayoutSortAverageLifeDescending()
  {   
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_average_life(" desc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);
        
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 7, the ascending counterpart of the average life loader.
   */
  public void UpdateLayoutSortAverageLifeAscending()
  {            
    //полный список
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_average_life(" asc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);    
    
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 8; the rows come from select_density in descending order.
   */
  public void UpdateLayoutSortDensityDescending()
  {   
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_density(" desc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);
        
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 9, the ascending counterpart of the density loader.
   */
  public void UpdateLayoutSortDensityAscending()
  {            
    //полный список
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_density(" asc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);    
    
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 10; the rows come from select_vvp_fond in descending order.
   */
  public void UpdateLayoutSortVvpFondDescending()
  {   
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_vvp_fond(" desc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);
        
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 11, the ascending counterpart of the vvp fond loader.
   */
  public void UpdateLayoutSortVvpFondAscending()
  {            
    //полный список
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_vvp_fond(" asc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);    
    
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 12; the rows come from select_vvp_bank in descending order.
   */
  public void UpdateLayoutSortVvpBankDescending()
  {   
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_vvp_bank(" desc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);
        
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 13, the ascending counterpart of the vvp bank loader.
   */
  public void UpdateLayoutSortVvpBankAscending()
  {            
    //полный список
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_vvp_bank(" asc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);    
    
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 14; the rows come from select_vvp_cia in descending order.
   */
  public void UpdateLayoutSortVvpCiaDescending()
  {   
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_vvp_cia(" desc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF"); 
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);
        
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  /**
   * Handles code 15, the last code UpdateLayout maps explicitly.
   */
  public void UpdateLayoutSortVvpCiaAscending()
  {            
    //полный список
    CountriesInfo_cell_main[] cell_main;    
    cell_main = dbta_main.select_vvp_cia(" asc");
    
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     
    
    boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, cells, app_settings, sort_order, typeface);
    
    cells.clear();
    
    for(int i = 0; i < cell_main.length; i++)
    {
      cells.add(cell_main[i]);
    }
    
    m_list_view.setAdapter(boxAdapter);    
    
    tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List +" (" + cell_main.length + ")"));
  }
  
  @Override
  public void onStart()
  {
    // Runs each time the activity becomes visible, including on return from the search, settings
    // and about screens it starts, so the about-icon check below repeats each time.
    super.onStart(); 
    
    // A fresh accessor over the shared writable database; it is used only within this call.
    CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    
    ll_fon.setBackgroundResource(R.drawable.white); 
    
    //устанавливаем кнопку о приложении
    CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
    if (cell_app_preferences != null) 
    {
      // A stored 0 selects the highlighted about icon; any other value first calls
      // insertStarHelpMinus(20) and then shows the plain icon.
      if(cell_app_preferences.get_value_int() == 0)
      {
        btn_about.setImageResource(R.drawable.ic_menu_about_new);
      }
      else
      {
        dbta_app_preferences.insertStarHelpMinus(20);
        btn_about.setImageResource(R.drawable.ic_menu_about);
      }  
    }
    
    else
    {
      // No row exists yet, so 0 is stored to give later starts a row to read, and the highlighted
      // icon is shown.
      dbta_app_preferences.insertStarHelp(0);
      btn_about.setImageResource(R.drawable.ic_menu_about_new);
    } 
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    // Only requests a collection; the list and its adapter stay in place for when the activity
    // returns.
    System.gc();
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
    System.gc();
  }
  
  @Override
  public void onRestart()
  {
    super.onRestart();
  }

  @Override
  public void onDestroy()
  { 
    super.onDestroy();   
       
    // Closing the helper closes the database the loaders and preference accessors used, so none of
    // them may run after this point.
    dbOpenHelper.close();
  
    dbOpenHelper = null;
    
    System.gc();
  }
  
  //поиск приложения
  public void InitSearchApp()
  {   
    // Packs the list built by CountriesInfo_Find_BundleList with argument 1 under the
    // "protocol_list_id" extra for the find screen.
    CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(1);
    
    Intent intent = new Intent();
    intent.setClass(this, CountriesInfo_Activity_find.class);
    intent.putExtra("protocol_list_id", bundle_list.bundle_list());

    startActivity(intent);
  }
  
  //настройки
  public void InitSettingsApp()
  {    
    Intent intent = new Intent(); 
    intent.setClass(this, CountriesInfo_Activity_preference.class);
    startActivity(intent);
  }
  
  //поделиться
  public void InitSendApp()
  {
    // A plain-text ACTION_SEND, so any installed app that accepts text can receive the subject and
    // message.
    Intent sharingIntent = new Intent(Intent.ACTION_SEND); 
    sharingIntent.setType("text/plain"); 
    
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
    sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text); 
    
    // The chooser always shows the app picker titled with send_name, even when a default app for
    // sharing exists.
    startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
  }
  
  //about
  public void InitAboutApp()
  {     
    Intent intent = new Intent(); 
    intent.setClass(this, CountriesInfo_Activity_about.class); 
    startActivity(intent);    
  }
  
  //sort
  public void InitSortApp()
  {     
    // showDialog calls onCreateDialog only the first time for this id; later calls show the same
    // cached dialog until removeDialog discards it.
    showDialog(IDD_DIALOG_SORT);
  }
  
  //exit
  public void InitExitApp()
  {   
    // Ends only this screen; onDestroy follows and closes the database.
    finish();
  }
  
  
  /**
   * Each listener only forwards to its Init method; they are fields so that onCreate can attach
   * them to the buttons.
   */
  OnClickListener oclBtn_search = new OnClickListener() 
  {
    public void onClick(View v) 
    {
      InitSearchApp();
    }
  };
  
  OnClickListener oclBtn_sort = new OnClickListener() 
  {
    public void onClick(View v) 
    {
      InitSortApp();
    }
  };
  
  OnClickListener oclBtn_share = new OnClickListener() 
  {
    public void onClick(View v) 
    {
      InitSendApp();
    }
  };
  
  OnClickListener oclBtn_settings = new OnClickListener() 
  {
    public void onClick(View v) 
    {
      InitSettingsApp();
    }
  };  
  
  OnClickListener oclBtn_about = new OnClickListener() 
  {
    public void onClick(View v) 
    {
      InitAboutApp();
    }
  };
  
  OnClickListener oclBtn_exit = new OnClickListener() 
  {
    public void onClick(View v) 
    {
      InitExitApp();
    }
  };
  
  /**
   * Builds the sort dialog the first time it is requested; the selection and button callbacks
   * below are the only code that changes sort_order after onCreate.
   */
  protected Dialog onCreateDialog(int id_dialog) 
  {
    AlertDialog.Builder builder;
    
    switch (id_dialog) 
    {        
      case IDD_DIALOG_SORT:        
        builder = new AlertDialog.Builder(this);
        builder.setTitle(CountriesInfo_TXT.order_by);

        // Item positions in the sort-name list are the sort codes, and sort_order sets the checked
        // radio at build time; tapping an item only records it, without closing the dialog or
        // reloading.
        builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_country_list(), sort_order, new DialogInterface.OnClickListener() 
        { 
          public void onClick(DialogInterface dialog, int item) 
          { 
            //устанавливаем сортировку
            new_sort_order = item;                   
          } 
        }); 
        
        // The dialog is not removed after OK, so the cached dialog keeps its radio on the
        // confirmed item, which by then equals sort_order.
        builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() 
        {
          public void onClick(DialogInterface dialog, int id) 
          {
            // Confirming the already active item does nothing. For example, with sort_order 0 the
            // user taps item 5 and presses OK: sort_order becomes 5, 5 is stored, and UpdateLayout
            // runs the population ascending loader.
            if(new_sort_order != sort_order)
            {
              //нужно записать в БД
              sort_order = new_sort_order;
              
              CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
              
              // sort_order is assigned before this call and before UpdateLayout because both read
              // the field.
              dbta_app_preferences.insertSortCountry(sort_order);
              
              UpdateLayout();
            }
          }
        });

        builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() 
        {
          public void onClick(DialogInterface dialog, int id) 
          {
            dialog.cancel();
            // The dialog is built anew on the next opening, with sort_order checked.
            new_sort_order = sort_order;
            removeDialog(IDD_DIALOG_SORT);
          }
        });
        
        // The back key and outside taps cannot close the dialog, so every close goes through OK or
        // Cancel, and both of those leave new_sort_order equal to sort_order.
        builder.setCancelable(false);    
        return builder.create();          
      
      default:
        // Any other dialog id yields no dialog.
        return null;
    }
  }  
}
