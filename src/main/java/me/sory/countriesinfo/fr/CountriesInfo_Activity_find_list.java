package me.sory.countriesinfo.fr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_BoardBaseAdapter;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_CountryBaseAdapter;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_CurrencyBaseAdapter;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_LanguageBaseAdapter;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_OceanBaseAdapter;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_OrganizationBaseAdapter;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_RegionBaseAdapter;
import me.sory.countriesinfo.fr.gui.CountriesInfo_gui_SeaBaseAdapter;
import me.sory.countriesinfo.fr.other.CountriesInfo_Log;
import me.sory.countriesinfo.fr.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;
import me.sory.countriesinfo.fr.other.Utility;

public class CountriesInfo_Activity_find_list extends Activity {
	
	
	/**
	 * Key for an int array of at least eight flags, read by index in this order: country, region,
	 * ocean, sea, language, currency, organization, board. A value of 1 shows that section. A
	 * shorter array makes UpdateLayout throw ArrayIndexOutOfBoundsException.
	 */
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	/**
	 * Key for the search string. Senders must use this constant, not the literal text, so both
	 * sides stay in step.
	 */
	public static final String PROTOCOL_STRING = "sting";
	
	
	/**
	 * Gets its background drawable in onStart from the stored preference.
	 */
	public LinearLayout ll_fon;							//фон
	
	private TextView tv_app_name;						//заголовок
	private ImageButton btn_general;					//кнопка главное меню
	public CountriesInfo_MainSettings app_settings;		//настройки (состояние фона, сортировка и.т.д)	
	private ImageButton btn_share;						//кнопка поделиться
	private ImageButton btn_settings;					//кнопка настройки
	private ImageButton btn_about;						//кнопка о-программе
	private ImageButton btn_exit;						//кнопка выход
	
	
	/**
	 * Container for all section headers and result lists added by UpdateLayout.
	 */
	public LinearLayout m_list_layout;					//основной LinearLayout (центр)
	
	/* Переменая с которой получаем ключ поиска */
	public String find_string;
	
	/* массив для информации создавать или нет списки: 
	 * if (bundle_list_id[0]==1 */
	public int[] bundle_list_id;							
	
	
	/**
	 * Owned by this activity: created in onCreate and closed in onDestroy.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	/* DB info*/
	public CountriesInfo_DBTA_main dbta_main;  				
	public CountriesInfo_DBTA_region dbta_region;   		
	public CountriesInfo_DBTA_ocean dbta_ocean;	 			
	public CountriesInfo_DBTA_sea dbta_sea; 	  			
	public CountriesInfo_DBTA_language dbta_language;		
	public CountriesInfo_DBTA_currency dbta_currency;		
	public CountriesInfo_DBTA_organization dbta_organization; 
	public CountriesInfo_DBTA_board dbta_board;    			
	
	/* listener*/
            View.OnClickListener oclBtn_share = new View.OnClickListener() {
    			// Field initializers run before onCreate, but the listeners call activity methods
    			// only when clicked.
    			@Override
    			public void onClick(View v) {
    				CountriesInfo_Activity_find_list.this.InitSendApp();  	//запускаем функцию InitSendApp
    				}
		    };
		    
		    View.OnClickListener oclBtn_settings = new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				CountriesInfo_Activity_find_list.this.InitSettingsApp(); //запускаем функцию InitSettingsApp	
    				}
		    };
		    
		    View.OnClickListener oclBtn_about = new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				CountriesInfo_Activity_find_list.this.InitHelpApp(); 	//запускаем функцию InitHelpApp	
    				}
		    };
		    
		    View.OnClickListener oclBtn_exit = new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				CountriesInfo_Activity_find_list.this.InitExitApp(); 	//запускаем функцию InitExitApp
    				}
		    };
	
	/* методы Activity */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   // The layout must be set before any findViewById call, or those calls return null.
		   setContentView(R.layout.main_find_list);					//устанавливаем геометрию для текущего Activity
    	   
    	   ll_fon = (LinearLayout)findViewById(R.id.main_find_list_0_fon); //ID вьюшки - фон
    	   
    	   
    	   Bundle extras = getIntent().getExtras();   
    	   bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
    	   // Both extras are required. With no extras the line above throws NullPointerException,
    	   // and with no search string this one does. All eight queries receive the upper-cased key.
    	   find_string = extras.getString(PROTOCOL_STRING).toUpperCase();    
    	   
    	   /* DB info*/
           dbOpenHelper = new CountriesInfo_DBOpenHelper(this);        //создаём DBOpenHelper
           // The background value is written into these settings in onStart, after every adapter
           // has already received this object.
           app_settings = new CountriesInfo_MainSettings();			   //с помощью класа MainSettings делаем данные о настройках принадлежащие app_settings
           
           // Every table accessor gets the database from the same helper. Closing the helper in
           // onDestroy ends access for all eight.
           dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());   //инициализация DB
           dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase());  //доступ к базе
           dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());	 //для доступа к DB
           dbta_sea = new CountriesInfo_DBTA_sea(getApplicationContext(), dbOpenHelper.getWritableDatabase()); 		 //нужно создавать
           dbta_language = new CountriesInfo_DBTA_language(getApplicationContext(), dbOpenHelper.getWritableDatabase()); //экземпляры для 
           dbta_currency = new CountriesInfo_DBTA_currency(getApplicationContext(), dbOpenHelper.getWritableDatabase());	 //каждой таблицы
           dbta_organization = new CountriesInfo_DBTA_organization(getApplicationContext(), dbOpenHelper.getWritableDatabase()); 
           dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(), dbOpenHelper.getWritableDatabase());			   
    	   
           m_list_layout = (LinearLayout)findViewById(R.id.main_find_0_layout_center_vertical);  //ID вьюшки - центр
    	   
           /* top view*/
           tv_app_name = (TextView)findViewById(R.id.main_find_list_0_tv_top);      	//ID вьюшки - заголовок
           btn_general = (ImageButton)findViewById(R.id.main_find_list_0_btn_general);	//ID вьюшки - кнопка главное меню
           btn_share = (ImageButton)findViewById(R.id.main_find_list_0_btn_share);		//ID вьюшки - кнопка поделиться
           btn_settings = (ImageButton)findViewById(R.id.main_find_list_0_btn_settings);//ID вьюшки - кнопка настройки
           btn_about = (ImageButton)findViewById(R.id.main_find_list_0_btn_about);		//ID вьюшки - кнопка о-программе
           btn_exit = (ImageButton)findViewById(R.id.main_find_list_0_btn_exit);		//ID вьюшки - кнопка выход
    	   
           /*setOnClickListener*/
           btn_general.setOnClickListener(oclBtn_exit);
           // btn_general, set just above, shares the exit listener, so the main-menu button only
           // finishes this activity and returns to the one below it.
           btn_share.setOnClickListener(oclBtn_share);
           btn_settings.setOnClickListener(oclBtn_settings);
           btn_about.setOnClickListener(oclBtn_about);
           btn_exit.setOnClickListener(oclBtn_exit);
           
           /* Устанавливаем шрифт заголовка*/
    	   CorrectFontSize();
    	   /* Обновляем центральные списки*/
    	   /*если на каждый list стоит 1(int)*/
    	   UpdateLayout(); 
    	   
	}
	
	/* Функция : устанавливает шрифт заголовка */
    public void CorrectFontSize(){
    	// Throws if the font asset is missing. Each call loads a new Typeface from assets.
    	Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");     //путь к шрифту/гарнитуре(создания шрифта)
    	tv_app_name.setTypeface(font);													//устанавливаем шрифт
    }
	
	/**
	 * Appends one header and one list per enabled section to m_list_layout, in fixed order,
	 * without clearing it first. Calling it again would add every section a second time, so it is
	 * called only once, from onCreate.
	 */
	public void UpdateLayout(){
		ListView l =null;
		TextView tv;
		// One LayoutParams object, with weight 1, is shared by every header. Only headers use it;
		// lists are added with default params.
		ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);  //инициализация lp
		
		float size_h1;		//размер шрифта
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMES.TTF");     //путь к шрифту/гарнитуре(создания шрифта)

		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		dbta_app_preferences.selectFontSize();
		// The header size comes from the control TextView in the layout. Changing that view's text
		// size changes every section header.
		size_h1 = ((TextView)findViewById(R.id.main_find_list_0_tv_control)).getTextSize(); 
		
	
  /* Country list */			
		if(bundle_list_id[0]==1){
			l = UpdateLayoutCountry();																        //вызываем нужную функцию И ВОЗВРАЩАЕМ В LISTVIEW
			l.setBackgroundResource(R.drawable.frame_border);										    //фон ListView (рамка)
			// A section with no matches adds neither its header nor its list, so the screen shows
			// only sections that found something.
			if (l.getCount()!=0){																	    //если кол-во не равно нулю
				tv = new TextView(this);															    //инициализация заголовка
				tv.setTypeface(font);																    //устанавливаем шрифт
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_h1);															    //устанавливаем размер шрифта
				tv.setPadding(0, 10, 0, 0);															    //параметры
				tv.setGravity(Gravity.CENTER);
				// The title is placed inside HTML markup as is, so any markup characters in it are
				// parsed as HTML.
				tv.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_country+"</font>"));  //текст заголовка
				m_list_layout.addView(tv, lp);														    //добвляем этот заголовок в основной LinearLayout(центр)
				m_list_layout.addView(l);
				Utility.setListViewHeightBasedOnChildren(l);
			}		
		}
  
   /* Region list */			
		if(bundle_list_id[1]==1){
			l = UpdateLayoutRegion(); 
			l.setBackgroundResource(R.drawable.frame_border);
			if (l.getCount()!=0){
				tv = new TextView(this);
				tv.setTypeface(font);																    //устанавливаем шрифт
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_h1);
				tv.setPadding(0, 10, 0, 0);
				tv.setGravity(Gravity.CENTER);
				
				tv.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_region+"</font>"));
				m_list_layout.addView(tv, lp);	
				m_list_layout.addView(l);
				Utility.setListViewHeightBasedOnChildren(l);
			}
	    }
	    
  /* Ocean list */
		if(bundle_list_id[2]==1){
			l = UpdateLayoutOcean(); 
			l.setBackgroundResource(R.drawable.frame_border);
			if (l.getCount()!=0){
				tv = new TextView(this);
				tv.setTypeface(font);																    //устанавливаем шрифт
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_h1);
				tv.setPadding(0, 10, 0, 0);
				tv.setGravity(Gravity.CENTER);
				tv.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_ocean+"</font>"));
				m_list_layout.addView(tv, lp);	
				m_list_layout.addView(l);
				Utility.setListViewHeightBasedOnChildren(l);
			}
		}
	   
  /* sea list */
		if(bundle_list_id[3]==1){
			l = UpdateLayoutSea(); 
			l.setBackgroundResource(R.drawable.frame_border);
			if (l.getCount()!=0){
				tv = new TextView(this);
				tv.setTypeface(font);																    //устанавливаем шрифт
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_h1);
				tv.setPadding(0, 10, 0, 0);
				tv.setGravity(Gravity.CENTER);
				tv.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_sea+"</font>"));
				m_list_layout.addView(tv, lp);	
				m_list_layout.addView(l);
				Utility.setListViewHeightBasedOnChildren(l);
			}
		}
	   
	   /* language list */
		if(bundle_list_id[4]==1){
			l = UpdateLayoutLanguage(); 
			l.setBackgroundResource(R.drawable.frame_border);
			if (l.getCount()!=0){
				tv = new TextView(this);
				tv.setTypeface(font);																    //устанавливаем шрифт
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_h1);
				tv.setPadding(0, 10, 0, 0);
				tv.setGravity(Gravity.CENTER);
				tv.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_language+"</font>"));
				m_list_layout.addView(tv, lp);	
				m_list_layout.addView(l);
				Utility.setListViewHeightBasedOnChildren(l);
			}	
		}
		   
	   /* currency list */
		if(bundle_list_id[5]==1){
			l = UpdateLayoutCurrency(); 
			l.setBackgroundResource(R.drawable.frame_border);
			if (l.getCount()!=0){
				tv = new TextView(this);
				tv.setTypeface(font);																    //устанавливаем шрифт
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_h1);
				tv.setPadding(0, 10, 0, 0);
				tv.setGravity(Gravity.CENTER);
				tv.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_currency+"</font>"));
				m_list_layout.addView(tv, lp);	
				m_list_layout.addView(l);
				Utility.setListViewHeightBasedOnChildren(l);
			}
		}
		   
	   /* organization list */
		if(bundle_list_id[6]==1){
			l = UpdateLayoutOrganization(); 
			l.setBackgroundResource(R.drawable.frame_border);
			if (l.getCount()!=0){
				tv = new TextView(this);
				tv.setTypeface(font);																    //устанавливаем шрифт
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_h1);
				tv.setPadding(0, 10, 0, 0);
				tv.setGravity(Gravity.CENTER);
				tv.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_organization+"</font>"));
				m_list_layout.addView(tv, lp);	
				m_list_layout.addView(l);
				Utility.setListViewHeightBasedOnChildren(l);
			}
		}
		  
	   /* board list */
		if(bundle_list_id[7]==1){
			l = UpdateLayoutBoard(); 
			l.setBackgroundResource(R.drawable.frame_border);
			if (l.getCount()!=0){
				tv = new TextView(this);
				tv.setTypeface(font);																    //устанавливаем шрифт
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_h1);
				tv.setPadding(0, 10, 0, 0);
				tv.setGravity(Gravity.CENTER);
				tv.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_board+"</font>"));
				m_list_layout.addView(tv, lp);	
				m_list_layout.addView(l);
				Utility.setListViewHeightBasedOnChildren(l);
			}
		}  
		// Only a hint to the runtime; nothing here depends on a collection happening.
		System.gc();			//вытираем мусор
	}
	
   /**
    * Builds the country section from rows whose name matches the search key. The row font is
    * bold-italic; headers use the plain font.
    */
   public ListView UpdateLayoutCountry(){	
	   /* контейнер для ListView*/
	   ArrayList<CountriesInfo_cell_main> m_list_view_arrayList = new ArrayList<CountriesInfo_cell_main>();		
	   /* запрос в DB*/
	   CountriesInfo_cell_main[] cell_main = dbta_main.selectLikeName(find_string);
	   /* создаём ListView*/
	   ListView m_list_view = new ListView(this);																		 //инициализация
	   /* custom font*/
	   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");    				 //путь к шрифту
	   /* создаём адаптер*/
	   CountriesInfo_gui_CountryBaseAdapter boxAdapter = new CountriesInfo_gui_CountryBaseAdapter(this, m_list_view_arrayList, app_settings, 0, font);
		/* добавляем данные в LIST*/
	   m_list_view_arrayList.clear();  
			 
	   // The query must return an array, possibly empty, never null; a null array throws here. The
	   // same rule holds for the other seven sections.
	   for(int i=0; i<cell_main.length; i++){  
			m_list_view_arrayList.add(cell_main[i]);
			}
			   
		/* Присоеденяем адаптер к ListView*/
		m_list_view.setAdapter(boxAdapter);
		return m_list_view;
   }
   
   /**
    * Same pattern as the country section, but this adapter, like the remaining ones, also receives
    * dbOpenHelper.
    */
   public ListView UpdateLayoutRegion(){		   
   /* контейнер для ListView*/   
       ArrayList<CountriesInfo_cell_region> m_list_view_arrayList_2 = new ArrayList<CountriesInfo_cell_region>();		
   /* запрос в DB*/
	   CountriesInfo_cell_region[] cell_region = dbta_region.selectLikeRegion(find_string);
	   /* создаём ListView*/
	   ListView m_list_view = new ListView(this);															//инициализация
	   /* custom font*/
	   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     //путь к шрифту
	   /* создаём адаптер*/
	   CountriesInfo_gui_RegionBaseAdapter boxAdapter = new CountriesInfo_gui_RegionBaseAdapter(this, dbOpenHelper, m_list_view_arrayList_2, app_settings, 0,font);  
	   /* добавляем данные в LIST*/	
	   m_list_view_arrayList_2.clear();
			
		for(int i=0; i<cell_region.length; i++){  
	   		m_list_view_arrayList_2.add(cell_region[i]);
	   	}
		/* Присоеденяем адаптер к ListView*/
	   m_list_view.setAdapter(boxAdapter);
	   
	   return m_list_view;
   }
    
   public ListView UpdateLayoutOcean(){	
	   /* контейнер для ListView*/   
       ArrayList<CountriesInfo_cell_ocean> m_list_view_arrayList_3 = new ArrayList<CountriesInfo_cell_ocean>();		
	   /* запрос в DB*/
	   CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.selectLikeOcean(find_string);
	   /* создаём ListView*/
	   ListView m_list_view = new ListView(this);															//инициализация
	   /* custom font*/
	   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     //путь к шрифту
	   /* создаём адаптер*/
	   CountriesInfo_gui_OceanBaseAdapter boxAdapter = new CountriesInfo_gui_OceanBaseAdapter(this, dbOpenHelper, m_list_view_arrayList_3, app_settings, 0,font);  
	   /* добавляем данные в LIST*/
	   m_list_view_arrayList_3.clear();

		for(int i=0; i<cell_ocean.length; i++){  
	   		m_list_view_arrayList_3.add(cell_ocean[i]);
	   	}
		/* Присоеденяем адаптер к ListView*/
	   m_list_view.setAdapter(boxAdapter);
	   return m_list_view;
   }
   
   public ListView UpdateLayoutSea(){	
	   /* контейнер для ListView*/   
       ArrayList<CountriesInfo_cell_sea> m_list_view_arrayList_4 = new ArrayList<CountriesInfo_cell_sea>();		
	   /* запрос в DB*/
	   CountriesInfo_cell_sea[] cell_sea = dbta_sea.selectLikeSea(find_string);
	   /* создаём ListView*/
	   ListView m_list_view = new ListView(this);															//инициализация
	   /* custom font*/
	   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     //путь к шрифту
	   /* создаём адаптер*/
	   CountriesInfo_gui_SeaBaseAdapter boxAdapter = new CountriesInfo_gui_SeaBaseAdapter(this, dbOpenHelper, m_list_view_arrayList_4, app_settings, 0,font);  
	   /* добавляем данные в LIST*/
	   m_list_view_arrayList_4.clear();
		
		for(int i=0; i<cell_sea.length; i++){  
	   		m_list_view_arrayList_4.add(cell_sea[i]);
	   	}
		/* Присоеденяем адаптер к ListView*/
	   m_list_view.setAdapter(boxAdapter);
	   return m_list_view;
   }
   
   public ListView UpdateLayoutLanguage(){	
	   /* контейнер для ListView*/   
       ArrayList<CountriesInfo_cell_language> m_list_view_arrayList_5 = new ArrayList<CountriesInfo_cell_language>();		
	   /* запрос в DB*/
	   CountriesInfo_cell_language[] cell_language = dbta_language.selectLikeLanguage(find_string);
	   /* создаём ListView*/
	   ListView m_list_view = new ListView(this);															//инициализация
	   /* custom font*/
	   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     //путь к шрифту
	   /* создаём адаптер*/
	   CountriesInfo_gui_LanguageBaseAdapter boxAdapter = new CountriesInfo_gui_LanguageBaseAdapter(this, dbOpenHelper, m_list_view_arrayList_5, app_settings, 0,font);  
	   /* добавляем данные в LIST*/
	   m_list_view_arrayList_5.clear();
		
		for(int i=0; i<cell_language.length; i++){  
	   		m_list_view_arrayList_5.add(cell_language[i]);
	   	}
		/* Присоеденяем адаптер к ListView*/
	   m_list_view.setAdapter(boxAdapter);
	   return m_list_view;
   }
   
   public ListView UpdateLayoutCurrency(){	
	   /* контейнер для ListView*/   
       ArrayList<CountriesInfo_cell_currency> m_list_view_arrayList_6 = new ArrayList<CountriesInfo_cell_currency>();		
	   /* запрос в DB*/
	   CountriesInfo_cell_currency[] cell_currency = dbta_currency.selectLikeCurrency(find_string);
	   /* создаём ListView*/
	   ListView m_list_view = new ListView(this);															//инициализация
	   /* custom font*/
	   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     //путь к шрифту
	   /* создаём адаптер*/
	   CountriesInfo_gui_CurrencyBaseAdapter boxAdapter = new CountriesInfo_gui_CurrencyBaseAdapter(this, dbOpenHelper, m_list_view_arrayList_6, app_settings, 0,font);  
	   /* добавляем данные в LIST*/
	   m_list_view_arrayList_6.clear();
		
		for(int i=0; i<cell_currency.length; i++){  
	   		m_list_view_arrayList_6.add(cell_currency[i]);
	   	}
		/* Присоеденяем адаптер к ListView*/
	   m_list_view.setAdapter(boxAdapter);
	   return m_list_view;
   }
   
   public ListView UpdateLayoutOrganization(){	
	   /* контейнер для ListView*/   
       ArrayList<CountriesInfo_cell_organization> m_list_view_arrayList_7 = new ArrayList<CountriesInfo_cell_organization>();		
	   /* запрос в DB*/
	   CountriesInfo_cell_organization[] cell_organization = dbta_organization.selectLikeOrganization(find_string);
	   /* создаём ListView*/
	   ListView m_list_view = new ListView(this);															//инициализация
	   /* custom font*/
	   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     //путь к шрифту
	   /* создаём адаптер*/
	   CountriesInfo_gui_OrganizationBaseAdapter boxAdapter = new CountriesInfo_gui_OrganizationBaseAdapter(this, dbOpenHelper, m_list_view_arrayList_7, app_settings, 0,font);  
	   /* добавляем данные в LIST*/
	   m_list_view_arrayList_7.clear();
		
		for(int i=0; i<cell_organization.length; i++){  
	   		m_list_view_arrayList_7.add(cell_organization[i]);
	   	}
		/* Присоеденяем адаптер к ListView*/
	   m_list_view.setAdapter(boxAdapter);
	   return m_list_view;
   }
   
   public ListView UpdateLayoutBoard(){	
	   /* контейнер для ListView*/   
       ArrayList<CountriesInfo_cell_board> m_list_view_arrayList_8 = new ArrayList<CountriesInfo_cell_board>();		
	   /* запрос в DB*/
	   CountriesInfo_cell_board[] cell_board = dbta_board.selectLikeBoard(find_string);
	   /* создаём ListView*/
	   ListView m_list_view = new ListView(this);															//инициализация
	   /* custom font*/
	   Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TIMESBI.TTF");     //путь к шрифту
	   /* создаём адаптер*/
	   CountriesInfo_gui_BoardBaseAdapter boxAdapter = new CountriesInfo_gui_BoardBaseAdapter(this, dbOpenHelper, m_list_view_arrayList_8, app_settings, 0, font);  
	   /* добавляем данные в LIST*/
	   m_list_view_arrayList_8.clear();
		
		for(int i=0; i<cell_board.length; i++){  
	   		m_list_view_arrayList_8.add(cell_board[i]);
	   	}
		/* Присоеденяем адаптер к ListView*/
	   m_list_view.setAdapter(boxAdapter);
	   return m_list_view;
   }
   
   
   
	@Override
    public void onStart() {
    	super.onStart();
    	CountriesInfo_Log.d(getClass().getName(), "onStart()");
    	// The title is reset on every start, not only at creation.
    	tv_app_name.setText(CountriesInfo_TXT.find_info);
    	
    	/*----------------------------------------------------------------------------*/
    	/* app_preferences: DEFAULT_FON*/
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	// The background preference is read on every start. No stored row means first use: 1 is
    	// stored and the repeating background is shown. Stored 1 gives the repeating background
    	// and 2 the world map. Any other value leaves the layout's own background.
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
    	
    	if (cell_app_preferences != null) {		// если фон выбран 
    		/* задаем фон*/
    		app_settings.setFon(cell_app_preferences.get_value_int());
    		if(app_settings.getFon()==1){
        	   ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    	    }
    		if(app_settings.getFon()==2){
    			/* фон карта мира*/
        	   ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
    	    }
		} else {    	//не выбран фон; задаём фон по умолчанию
			/* задаем фон*/
			/* вставляем в DB*/
			dbta_app_preferences.insertDefaultFon(1);
			/* заливаем фон*/
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
    	/*----------------------------------------------------------------------------*/
    	dbta_app_preferences.selectSortCountry();
	   
    	/* star about*/
    	cell_app_preferences = dbta_app_preferences.selectStarHelp();
    	// The help-button icon follows a stored value. No row: 0 is stored and the "new" icon is
    	// shown. Stored 0: the "new" icon. Any other value: insertStarHelpMinus(20) runs and the
    	// plain icon is shown.
    	if (cell_app_preferences != null) {		// если статус не нулевой 
    	
    		if(cell_app_preferences.get_value_int() == 0 ){
    			btn_about.setImageResource(R.drawable.ic_menu_about_new);			//меняем картинку
		   
    		}else{
    			// This runs on every onStart that finds a nonzero value, so each return to this
    			// screen repeats it.
    			dbta_app_preferences.insertStarHelpMinus(20);						//сохр. значение в DB
    			btn_about.setImageResource(R.drawable.ic_menu_about);				//меняем картинку
    		}
       }else{
    		dbta_app_preferences.insertStarHelp(0);		//помещаем значение в DB
    		btn_about.setImageResource(R.drawable.ic_menu_about_new);	//заменяем картинку
       }
    	
    }
    
    /**
     * Lifecycle overrides from here down add nothing beyond super, except onDestroy.
     */
    @Override
    public void onResume() {
    	super.onResume();
    }

    @Override
    public void onPause() {
    	super.onPause();
    }

    @Override
    public void onStop() {
    	super.onStop();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
     	// Closes the database shared by all table accessors; none of them may be used after this
     	// point.
     	dbOpenHelper.close();
     	// Nulled so that any later use fails at once rather than reaching a closed helper.
     	dbOpenHelper = null;
     	System.gc();
    }
    
    @Override
    public void onRestart() {
    	super.onRestart();
   	}
    /*------------------------------------*/
    public void InitSettingsApp(){
    	Intent intent = new Intent();																			  //интитиализация intent
    	// Opens the settings screen on top; this activity stays on the back stack.
    	intent.setClass(this, CountriesInfo_Activity_preference.class);															      //переходим с этого класса (где мы сейчас находимся) на другой класс
    	startActivity(intent);																					  //запускаем активити
    }
    
    public void InitSendApp(){
  	  // Shares a fixed subject and text as plain text. The chooser makes the user pick the target
  	  // app each time.
  	  Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);		// слать текст
	  sendIntent.setType("text/plain");											// тип текст/plain
	  sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);  	// задаем тему
	  sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);			// задаем сам текст, который отправиться
	  startActivity(Intent.createChooser(sendIntent, CountriesInfo_TXT.send_name));
  }
    
    public void InitHelpApp(){
    	Intent intent = new Intent();																			  		//интитиализация intent
    	// Opens the about screen on top of this one.
    	intent.setClass(this, CountriesInfo_Activity_about.class);															    	//переходим с этого класса (где мы сейчас находимся) на другой класс
    	startActivity(intent);	
    }
    
    public void InitExitApp(){
    	// Finishes only this activity; earlier activities in the task stay.
    	this.finish();		//закрываем текущее активити 
    }
   
}
