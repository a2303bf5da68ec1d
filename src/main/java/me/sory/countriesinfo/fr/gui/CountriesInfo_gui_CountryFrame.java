package me.sory.countriesinfo.fr.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_country;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_image;
import me.sory.countriesinfo.fr.CountriesInfo_Activity_map;
import me.sory.countriesinfo.fr.R;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_capital;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_description;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.fr.other.CountriesInfo_AssetsImage;
import me.sory.countriesinfo.fr.other.CountriesInfo_FormatNumber;
import me.sory.countriesinfo.fr.other.CountriesInfo_TXT;

public class CountriesInfo_gui_CountryFrame extends RelativeLayout {
    
    /**
     * Country row id. It is 0 unless the (activity, id) constructor is used.
     */
    private int _id; // id страны
    /**
     * Only the (activity, id) constructor sets this field. Every click handler and load method
     * reads it, so frames built with the Context constructors must not load data.
     */
    private CountriesInfo_Activity_country m_activity;
    
    /**
     * The value carries its own single quotes, so concatenation produces font color='#14445b'
     * inside the HTML strings.
     */
    private String color_bold = "'#14445b'";
    /**
     * Stays 0 until the layout is inflated, then stays 1 for the life of the view. This keeps a
     * second LoadData from inflating frame_country into this frame again.
     */
    private int init = 0;

    /**
     * Конструктор (3 шт.)
     * 
     */
    public CountriesInfo_gui_CountryFrame(Context context) {
        // Sets neither m_activity nor _id.
        super(context);
    }
    
    public CountriesInfo_gui_CountryFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CountriesInfo_gui_CountryFrame(CountriesInfo_Activity_country activity, int id) {
        // The superclass gets the application context, but the layout is inflated later through
        // the activity's inflater service.
        super(activity.getApplicationContext());
        
        m_activity = activity;
        _id = id;
    }
    
    /**
     * Обработчики событий щелчков
     * 
     */
    // Флаг
    OnClickListener ocl_flag = new OnClickListener() {
        // The row is fetched again on each tap, so the title and path reflect the row's current
        // values.
        public void onClick(View v) {
            // Запрашиваем данные
            CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
            
            // Данные
            String title = CountriesInfo_TXT.flag + ": " + cell_main.get_name();
            // The asset path is relative to assets. A global name of X gives "flag/X.png". The
            // card thumbnail uses "flag_small/" instead, so both files must exist for each
            // country.
            String dir = "flag/" + cell_main.get_global_name() + ".png";
            
            // Запускаем
            Intent intent = new Intent();
            intent.setClass(m_activity, CountriesInfo_Activity_image.class);
            // The image activity reads both extras by its PROTOCOL keys, so the key names must
            // match on both sides.
            intent.putExtra(CountriesInfo_Activity_image.PROTOCOL_TITLE, title);
            intent.putExtra(CountriesInfo_Activity_image.PROTOCOL_DIR, dir);
            m_activity.startActivity(intent);
        }
    };
    
    // Герб
    OnClickListener ocl_coat = new OnClickListener() {
        public void onClick(View v) {
            // Запрашиваем данные
            CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
            
            // Данные
            String title = CountriesInfo_TXT.coat + ": " + cell_main.get_name();
            // The coat uses the same "coat/" path for both the thumbnail and this full view.
            String dir = "coat/" + cell_main.get_global_name() + ".png";
            
            // Запускаем
            Intent intent = new Intent();
            intent.setClass(m_activity, CountriesInfo_Activity_image.class);
            intent.putExtra(CountriesInfo_Activity_image.PROTOCOL_TITLE, title);
            intent.putExtra(CountriesInfo_Activity_image.PROTOCOL_DIR, dir);
            m_activity.startActivity(intent);
        }
    }; 
    
    // Карта
    OnClickListener ocl_map = new OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent();
            
            // Настраиваем
            intent.setClass(m_activity, CountriesInfo_Activity_map.class);
            // Only this country's id is sent.
            intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID, _id);
            // An empty id list is passed alongside the single id.
            int list_id[] = {};
            intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_LIST_ID, list_id);
            
            m_activity.startActivity(intent);
        }
    }; 
    
    // Карта (недоступно)
    OnClickListener ocl_map_disabled = new OnClickListener() {
        // Bound instead of ocl_map when bundle_map_disabled is any nonzero value. A tap closes the
        // country activity rather than opening a map.
        public void onClick (View v) {
            // Текущее Activity закрываем
            m_activity.finish();
        }
    };

    /**
     *
     * Методы инициализации
     *
     */
    
    /**
     * InitView()
     * Инициализирует экран
     *
     */
    private void InitView() {
        
        // Разметку заполняем только один раз
        if(init == 0) {
            // Заполним контейнер
            LayoutInflater inflater = (LayoutInflater)m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing this as the root attaches the inflated children to this frame. Every
            // findViewById in the class depends on that.
            inflater.inflate(R.layout.frame_country, this);
            // Later InitView calls skip inflation but still rebind listeners, typefaces, sizes and
            // visibility.
            init = 1;
        }
        
        // Устанавливаем обработчики событий нажатий
        
        // Флаг
        ((ImageView)findViewById(R.id.frame_country_0_img_flag)).setOnClickListener(ocl_flag);
        // Герб
        ((ImageView)findViewById(R.id.frame_country_0_img_coat)).setOnClickListener(ocl_coat);
        // Карта
        if(m_activity.bundle_map_disabled == 0) ((ImageView)findViewById(R.id.frame_country_0_img_map)).setOnClickListener(ocl_map);
        else {((ImageView)findViewById(R.id.frame_country_0_img_map)).setOnClickListener(ocl_map_disabled);}
        
        // Шрифты
        Typeface face = Typeface.createFromAsset(m_activity.getAssets(), "fonts/TIMES.TTF");
        // Страна
        ((TextView)findViewById(R.id.frame_country_0_tv_name_country)).setTypeface(face);
        // Полное название, регион, правительственный орган, столица, площадь
        ((TextView)findViewById(R.id.frame_country_0_tv_full_name_region_board_capital_area)).setTypeface(face);
        // Географические данные
        ((TextView)findViewById(R.id.frame_country_0_tv_geography)).setTypeface(face);
        // Климат
        ((TextView)findViewById(R.id.frame_country_0_tv_climate)).setTypeface(face);  
        // Демографические данные
        ((TextView)findViewById(R.id.frame_country_0_tv_population)).setTypeface(face);
        // Религия
        ((TextView)findViewById(R.id.frame_country_0_tv_religion)).setTypeface(face);
        // Рост населения, средняя продолжительность жизни, плотность населения
        ((TextView)findViewById(R.id.frame_country_0_tv_population_growth_average_life_population_density)).setTypeface(face);
        // Язык
        ((TextView)findViewById(R.id.frame_country_0_tv_language)).setTypeface(face);
        // Валюта
        ((TextView)findViewById(R.id.frame_country_0_tv_currency)).setTypeface(face);
        // ВВП
        ((TextView)findViewById(R.id.frame_country_0_tv_vvp)).setTypeface(face);
        // Телефонный код
        ((TextView)findViewById(R.id.frame_country_0_tv_phone_code)).setTypeface(face);
        // Сетевая зона, часовой пояс, организации
        ((TextView)findViewById(R.id.frame_country_0_tv_net_zone_time_zone_organization)).setTypeface(face);
        // Политический строй
        ((TextView)findViewById(R.id.frame_country_0_tv_political_status)).setTypeface(face);
        // Выход к морю или океану
        ((TextView)findViewById(R.id.frame_country_0_tv_sea_ocean)).setTypeface(face);
        // Граничит с
        ((TextView)findViewById(R.id.frame_country_0_tv_border)).setTypeface(face);
        // Основные достопримечательности
        ((TextView)findViewById(R.id.frame_country_0_tv_main_attraction)).setTypeface(face);
        // Другое
        ((TextView)findViewById(R.id.frame_country_0_tv_other)).setTypeface(face);
        
        // Установка размера шрифта
        UpdateFont();  
        
        // Запрашиваем ссылку на родительский компонент геоинформации
        ViewGroup view_group_geography = (ViewGroup)((TextView)findViewById(R.id.frame_country_0_tv_geography)).getParent();
        CountriesInfo_cell_description cell_description = new CountriesInfo_cell_description();
        // The description is loaded here only to decide visibility. LoadText loads it again to
        // fill the text. Views hidden with View.GONE are never made visible again by this
        // class, even if later data has text.
        cell_description.LoadFromId(m_activity.getApplicationContext(), _id);
        // Скрываем геоинформацию, если её нет
        if(cell_description.get_geography().equals("")) {((TextView)findViewById((R.id.frame_country_0_tv_geography))).setVisibility(View.GONE);}
        // Скрываем климат, если его нет
        if(cell_description.get_climate().equals("")) {((TextView)findViewById((R.id.frame_country_0_tv_climate))).setVisibility(View.GONE);}
        // Скрываем религиозную информацию, если её нет
        if(cell_description.get_religion().equals("")) {((TextView)findViewById((R.id.frame_country_0_tv_religion))).setVisibility(View.GONE);}
        // Скрываем информацию о политическом строе, если её нет
        if(cell_description.get_political_status().equals("")) {((TextView)findViewById((R.id.frame_country_0_tv_political_status))).setVisibility(View.GONE);}
        // Скрываем информацию о достопримечательностях, если её нет
        if(cell_description.get_main_attraction().equals("")) {((TextView)findViewById((R.id.frame_country_0_tv_main_attraction))).setVisibility(View.GONE);}
    };
    
    /**
     * LoadData()
     * Загрузка данных
     *
     */
    public void LoadData() {
        // Инициализация
        InitView();
        
        // Изображения
        LoadImages();
        // Текст
        LoadText();
    };
    
    /**
     * DefaultData()
     * Значения по умолчанию
     *
     */
    public void DefaultData() {
        // Изображения
        DefaultImage();
        // Текст
        DefaultText();
    }
    
    /**
     * LoadImages()
     * Изображения
     *
     */
    public void LoadImages() {
        // Запрашиваем данные
        CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
        
        // Загружаем флаг
        ((ImageView)findViewById(R.id.frame_country_0_img_flag)).setImageDrawable(CountriesInfo_AssetsImage.getAssetsImage(m_activity.getApplicationContext(), "flag_small/" + cell_main.get_global_name() + ".png")); 
        // Загружаем герб
        ((ImageView)findViewById(R.id.frame_country_0_img_coat)).setImageDrawable(CountriesInfo_AssetsImage.getAssetsImage(m_activity.getApplicationContext(), "coat/" + cell_main.get_global_name() + ".png"));            
        // Загружаем карту                
        ((ImageView)findViewById(R.id.frame_country_0_img_map)).setImageDrawable(getResources().getDrawable(R.drawable.map_icon));
    };
    
    /**
     * DefaultImage()
     * Изображения по умолчанию
     *
     */
    public void DefaultImage() {
        ((ImageView)findViewById(R.id.frame_country_0_img_flag)).setImageResource(R.drawable.ic_image_default);
        ((ImageView)findViewById(R.id.frame_country_0_img_coat)).setImageResource(R.drawable.ic_image_default);
        ((ImageView)findViewById(R.id.frame_country_0_img_map)).setImageResource(R.drawable.ic_image_default);
    };
    
    /**
     * DefaultText()
     * Текст по умолчанию
     *
     */
    public void DefaultText() {
    }
 
    /**
     * UpdateFont()
     * Установить размер шрифта
     *
     */
    public void UpdateFont() {
        // Запрашиваем базу данных
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase());
        // Запрашиваем данные
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();  
        
        // Получаем текущий размер шрифта
        float control_font_size = ((TextView)findViewById(R.id.frame_country_0_tv_control)).getTextSize();
        // The stored preference is a percentage of the control view's size. The arithmetic is in
        // float, so nothing is truncated: 30.0 × 120 / 100 = 36.0. The control view and the
        // country name are never resized here, so the base never changes and repeated calls do not
        // compound. A preference of 0 gives size 0.
        float summary_font_size = control_font_size * cell_app_preferences.get_value_int() / 100;
        
        // Полное имя, регион, правительственный орган, столица, площадь
        ((TextView)findViewById(R.id.frame_country_0_tv_full_name_region_board_capital_area)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Географическая информация
        ((TextView)findViewById(R.id.frame_country_0_tv_geography)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Климат
        ((TextView)findViewById(R.id.frame_country_0_tv_climate)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Демографическая информация
        ((TextView)findViewById(R.id.frame_country_0_tv_population)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Религия
        ((TextView)findViewById(R.id.frame_country_0_tv_religion)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Рост населения, средняя продолжительность жизни, плотность населения
        ((TextView)findViewById(R.id.frame_country_0_tv_population_growth_average_life_population_density)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Язык
        ((TextView)findViewById(R.id.frame_country_0_tv_language)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Валюта
        ((TextView)findViewById(R.id.frame_country_0_tv_currency)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // ВВП
        ((TextView)findViewById(R.id.frame_country_0_tv_vvp)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Телефонный код страны
        ((TextView)findViewById(R.id.frame_country_0_tv_phone_code)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Сетевая зона, часовой пояс, информация об организациях
        ((TextView)findViewById(R.id.frame_country_0_tv_net_zone_time_zone_organization)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Информация о политическом строе
        ((TextView)findViewById(R.id.frame_country_0_tv_political_status)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Информация о море, океане
        ((TextView)findViewById(R.id.frame_country_0_tv_sea_ocean)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Информация о границах
        ((TextView)findViewById(R.id.frame_country_0_tv_border)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Достопримечательности страны
        ((TextView)findViewById(R.id.frame_country_0_tv_main_attraction)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
        // Другое
        ((TextView)findViewById(R.id.frame_country_0_tv_other)).setTextSize(TypedValue.COMPLEX_UNIT_PX, summary_font_size);
    }
    
    /**
     * LoadText()
     * Текст
     *
     */
    public void LoadText() { 
        // Limit in characters for the one-line preview. It is applied to the HTML source, title
        // markup included, before Html.fromHtml. A section longer than this gets a single-line
        // list-style preview, and its click listener receives the whole untruncated string. The
        // currency section is collapsed only above 100 characters but uses the same 200-character
        // cut. The layout must already be inflated, which LoadData ensures by calling InitView
        // first.
        int length_sum = 200;

        // Запрашиваем данные
        CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
        
        // Запрашиваем описания
        CountriesInfo_cell_description cell_description = new CountriesInfo_cell_description();
        // This is the second load of the same description; InitView did the first to decide
        // visibility. Sections whose description is empty keep their layout text. Only population
        // and language fall back to basic strings without a click listener.
        cell_description.LoadFromId(m_activity.getApplicationContext(), _id);

        /**
         * Заполняем TextView необходимыми данными
         *
         */
        // Название страны
        ((TextView)findViewById(R.id.frame_country_0_tv_name_country)).setText(CountriesInfo_TXT.Country + ": " + cell_main.get_name());     
        
        // Полное имя, регион, правительственный орган, столица, информация о площади
        ((TextView)findViewById(R.id.frame_country_0_tv_full_name_region_board_capital_area)).setText(Html.fromHtml(string_full_name(cell_main) + "<br>" + string_region() + "<br>" + string_board(cell_main) + "<br>" + string_capital(cell_main) + "<br>" + string_area(cell_main)));
                
        // Географическая информация
        if(!cell_description.get_geography().equals("")) {
            // Заранее форматированное значение
            String tmpStr = string_geography(cell_description); 
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_geography)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_geography)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_geography)).setSingleLine(true);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_geography)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        }
        
        // Климат
        if(!cell_description.get_climate().equals("")) {
            // Заранее форматированное значение
            String tmpStr = string_climate(cell_description); 
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_climate)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_climate)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_climate)).setSingleLine(true);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_climate)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        }
        
        // Демографические данные
        if(!cell_description.get_population().equals("")) {
            // Заранее форматированное значение
            String tmpStr = string_population(cell_main, cell_description); 
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_population)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_population)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_population)).setSingleLine(true);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_population)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        }
        else{
            ((TextView)findViewById(R.id.frame_country_0_tv_population)).setText(Html.fromHtml(string_population(cell_main)));
        }
        
        // Религия
        if(!cell_description.get_religion().equals("")) {
            // Заранее форматированное значение
            String tmpStr = string_religion(cell_description); 
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_religion)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_religion)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_religion)).setSingleLine(true);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_religion)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        }
   
        // Рост населения, продолжительность жизни и плотность населения
        ((TextView)findViewById(R.id.frame_country_0_tv_population_growth_average_life_population_density)).setText(Html.fromHtml(string_population_growth(cell_main) + "<br>" + string_average_life(cell_main) + "<br>" + string_population_density(cell_main)));
       
        // Язык
        if(!cell_description.get_language().equals("")) {
            // Заранее форматированное значение
            String tmpStr = string_language(cell_description); 
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_language)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_language)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_language)).setSingleLine(true);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_language)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        }
        else{
            ((TextView)findViewById(R.id.frame_country_0_tv_language)).setText(Html.fromHtml(string_language()));
        }
        
        // Валюта
        String tmpStr = string_currency(cell_main); // Заранее форматированное значение
        // Длинный текст сворачиваем в одну строку
        if(tmpStr.length() > 100) 
        {
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_currency)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_currency)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_currency)).setSingleLine(true);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_currency)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        }
        else
        {
            ((TextView)findViewById(R.id.frame_country_0_tv_currency)).setText(Html.fromHtml(tmpStr));
        }
       
        // ВВП страны
        ((TextView)findViewById(R.id.frame_country_0_tv_vvp)).setText(Html.fromHtml(string_vvp(cell_main)));
       
        // Телефонный код страны
        ((TextView)findViewById(R.id.frame_country_0_tv_phone_code)).setText(Html.fromHtml(string_phone_code(cell_main)));
       
        // Сетевая зона, часовой пояс и организации, в которые входит страна
        ((TextView)findViewById(R.id.frame_country_0_tv_net_zone_time_zone_organization)).setText(Html.fromHtml(string_net_zone(cell_main) + "<br>" + string_time_zone(cell_main) + "<br>" + string_organizations()));
       
        // Политический строй страны
        if(!cell_description.get_political_status().equals("")) {
            // Заранее форматированное значение
            tmpStr = string_political_status(cell_description); 
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_political_status)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_political_status)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_political_status)).setSingleLine(true);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_political_status)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        }
       
        // Информация о море и/или океане
        ((TextView)findViewById(R.id.frame_country_0_tv_sea_ocean)).setText(Html.fromHtml(string_sea_ocean(cell_main)));
       
        // Информация о сопредельных государствах
        ((TextView)findViewById(R.id.frame_country_0_tv_border)).setText(Html.fromHtml(string_borders(cell_main)));
       
        // Достопримечательности страны
        if(!cell_description.get_main_attraction().equals("")) {
            // Заранее форматированное значение
            tmpStr = string_main_attraction(cell_description); 
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_main_attraction)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_main_attraction)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_main_attraction)).setSingleLine(true);
            ((TextView)findViewById(R.id.frame_country_0_tv_main_attraction)).setLines(1);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_main_attraction)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        } 
        
        // Прочая информация
        if(!cell_description.get_description().equals("")) {
            // Заранее форматированное значение
            tmpStr =string_description();
            // Определяем длину текста
            int lengthStr;

            // Текст длиннее {length_sum} обрезаем
            if(tmpStr.length() > length_sum) {lengthStr = length_sum;}
            else {lengthStr = tmpStr.length();}

            // Выводим только первую часть информации
            ((TextView)findViewById(R.id.frame_country_0_tv_other)).setText(Html.fromHtml(tmpStr.substring(0, lengthStr)));

            // Оформляем стиль TextView под listView
            ((TextView)findViewById(R.id.frame_country_0_tv_other)).setBackgroundResource(R.drawable.list);
            ((TextView)findViewById(R.id.frame_country_0_tv_other)).setSingleLine(true);

            // Устанавливаем обработчик щелчков
            ((TextView)findViewById(R.id.frame_country_0_tv_other)).setOnClickListener(new TextViewOnClickListener(tmpStr));
        }
       
        // Освобождаем данные
        cell_main.destroy();
    };

    /**
     * Методы форматирования
     * 
     */
    
    /**
     * Информация о названии страны
     * 
     */
    public String string_full_name(CountriesInfo_cell_main cell_main) {
        // When full_name is empty, the short name is shown under the same full-name title.
        String tmp = new String("");
        
        // Если полное название страны существует, выводим полное название страны
        if(!cell_main.get_full_name().equals("")) {
            // Устанавливаем полное название страны
            tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_full_name_title + "</font></u> " + cell_main.get_full_name();
        }
        // В противном случае выводим стандартное название
        else {tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_full_name_title + "</font></u> " + cell_main.get_name();}
        
        // Возвращаем значение
        return tmp;
    }
    
    /**
     * Информация о регионе, которому принадлежит страна
     * 
     */
    public String string_region() {
        // Запрашиваем данные
        CountriesInfo_cell_region[] cell_region = m_activity.dbta_region.selectFromCountryId_preregion(_id);
        
        String tmp = new String("");
        // Формируем информацию о возможно нескольких регионах
        for(int i=0; i<cell_region.length; i++){ 
            // Each region is written as preregion, space, region name. Two rows give "P1 R1, P2
            // R2" with a comma only between entries.
            String name_region = cell_region[i].get_region();
            
            // Первое название выводим без запятой
            if(i == 0) {tmp = tmp + cell_region[i].get_preregion() + " " + name_region;}
            // Всем остальным нужно вставить запятую перед названием
            else {tmp = tmp + ", " + cell_region[i].get_preregion() + " " + name_region;}
        }
        
        // The title is prepended even when there are no rows, which yields the title alone.
        tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_region_title + "</font></u> " + tmp; // Присоединяем заголовок
        
        // Возвращаем значение
        return tmp;
    }
    
    /**
     * Информация о правительственном органе, которому принадлежит страна
     * 
     */
    public String string_board(CountriesInfo_cell_main cell_main) {
        // Запрашиваем данные
        CountriesInfo_cell_board cell_board = m_activity.dbta_board.selectFromId(cell_main.get_board());
        
        String tmp = new String("");
        
        // Если рассматриваемая страна принадлежит конкретному правительственному органу
        if(cell_board != null) {
            // The board is looked up by the board id stored in the main row. A null result yields
            // only the title.
            tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_board_title + "</font></u> " + cell_board.get_board();
            // Освобождаем данные
            cell_board.destroy();
        }
        
        // В противном случае вывести только шапку
        else {tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_board_title + "</font></u> ";}
        
        // Возвращаем значение
        return tmp;
    }
    
    /**
     * Информация о столице
     * 
     */
    public String string_capital(CountriesInfo_cell_main cell_main) {
        // Запрашиваем данные
        CountriesInfo_cell_capital cell_capital = m_activity.dbta_capital.selectFromId(cell_main.get_id());
        
        String tmp = new String("");
        
        // Если имеется столица
        if(cell_capital != null) {
            // The capital is looked up by the country's own id.
            tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_capital_title + "</font></u> " + cell_capital.get_capital();
            // Освобождаем данные
            cell_capital.destroy();
        }
        // В противном случае выводим только заголовок
        else {tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_capital_title + "</font></u> ";}
        
        // Возвращаем результат
        return tmp;
    }

    /**
     * Информация о площади рассматриваемой страны
     * 
     */
    public String string_area(CountriesInfo_cell_main cell_main) {
        // Место страны по площади: число стран с большей площадью + 1
        int rating_area = m_activity.dbta_main.selectWhere("area>'" + cell_main.get_area() + "'").length + 1;
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_area_title + "</font></u> " + String.format("%.2f ", cell_main.get_area()) + CountriesInfo_TXT.km + "<sup>2</sup> (" + rating_area + " " + CountriesInfo_TXT.in_the_world + ")";
    }
    
    /**
     * Информация о географии страны (text из базы данных)
     * 
     */
    public String string_geography(CountriesInfo_cell_description cell_description) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.geography + "</font></u> " + cell_description.get_geography() + ";";
    }
    
    /**
     * Информация о климате рассматриваемой страны (text из базы данных)
     * 
     */
    public String string_climate(CountriesInfo_cell_description cell_description) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.climate + "</font></u> " + cell_description.get_climate() + ";";
    }
    
    /**
     * Информация о населении рассматриваемой страны (основная)
     * 
     */
    public String string_population(CountriesInfo_cell_main cell_main) {
        // Место страны по населению: число стран с большим населением + 1
        int rating_population = m_activity.dbta_main.selectWhere("population>'" + cell_main.get_population() + "'").length + 1;
        
        // Форматируем
        String tmp = new String("");
        tmp = tmp + CountriesInfo_FormatNumber.FormatInteger(cell_main.get_population()); // Форматируем число
        // Rank is the number of rows with a greater population, plus 1. Two larger countries give
        // rank 3, and equal populations share a rank. The update date is shown as stored.
        tmp = tmp + " " + CountriesInfo_TXT.ppl + " (" + cell_main.get_population_date_update() + ", " + rating_population + " " + CountriesInfo_TXT.in_the_world + ")";
        
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_population_title + "</font></u> " + tmp;
    }
  
    /**
     * Информация о населении рассматриваемой страны
     * 
     */
    public String string_population(CountriesInfo_cell_main cell_main, CountriesInfo_cell_description cell_description) {
        // Место страны по населению: число стран с большим населением + 1
        int rating_population = m_activity.dbta_main.selectWhere("population>'" + cell_main.get_population() + "'").length + 1;
        
        // Форматируем
        String tmp = new String("");
        tmp = tmp + CountriesInfo_FormatNumber.FormatInteger(cell_main.get_population()); // Форматируем число
        tmp = tmp + " " + CountriesInfo_TXT.ppl + " (" + cell_main.get_population_date_update() + ", " + rating_population + " " + CountriesInfo_TXT.in_the_world + ")";
        // The description text follows the base line after a break. Otherwise this matches the
        // one-argument overload.
        tmp = tmp +  "<br>" + cell_description.get_population();
        
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_population_title + "</font></u> " + tmp;
    }
    
    /**
     * Информация о вероисповедании рассматриваемой страны
     * 
     */
    public String string_religion(CountriesInfo_cell_description cell_description) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.religion + "</font></u> " + cell_description.get_religion() + "</font>;";
    }
    
    /**
     * Информация о росте населения рассматриваемой страны
     * 
     */
    public String string_population_growth(CountriesInfo_cell_main cell_main) {
        // Место страны по росту населения: число стран с большим ростом + 1
        int rating_population_growth = m_activity.dbta_main.selectWhere("population_growth>'" + cell_main.get_population_growth() + "'").length + 1;
        
        // Форматируем
        String tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_population_growth_title + "</font></u> ";
        // Zero counts as non-negative and is shown in the default colour.
        if(cell_main.get_population_growth() >= 0) {
            tmp = tmp + String.format("%.2f", cell_main.get_population_growth()) + " %";
        }
        else{
            // Only the percentage is red. The yearly count and the rank keep the default colour.
            tmp = tmp + "<font color=red>" + String.format("%.2f", cell_main.get_population_growth()) + " %</font>";
        }
        // Absolute yearly change is population × growth / 100, rounded to the nearest whole
        // number. For example, 1,000,000 at 1.5 gives 15,000. Math.round returns a long, which is
        // cast to int before formatting.
        tmp = tmp + " (" + CountriesInfo_FormatNumber.FormatInteger((int)Math.round(cell_main.get_population() * cell_main.get_population_growth() / 100.0)) + " "+ CountriesInfo_TXT.ppl + "/" + CountriesInfo_TXT.year + ")</font>"; // Форматируем число
        // Rank is the number of rows with a greater growth value, plus 1.
        tmp = tmp +  " (" + rating_population_growth + " " + CountriesInfo_TXT.in_the_world + ")</font>";
        
        // Возвращаем значение
        return tmp;
    }
    
    /**
     * Информация о средней продолжительности жизни в рассматриваемой стране
     * 
     */
    public String string_average_life(CountriesInfo_cell_main cell_main) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_average_life_title + "</font></u> " + String.format("%.2f", (cell_main.get_average_life_fem() + cell_main.get_average_life_mas())/2.0) + " " + CountriesInfo_TXT.years + " (" + String.format("%.2f", cell_main.get_average_life_fem()) + " " + CountriesInfo_TXT.fem + ", " + String.format("%.2f", cell_main.get_average_life_mas()) + " " + CountriesInfo_TXT.mas + ")</font>";
    }
    
    /**
     * Информация о плотности населения рассматриваемой страны
     * 
     */
    public String string_population_density(CountriesInfo_cell_main cell_main) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_population_density_title + "</font></u> " + String.format("%.2f", cell_main.get_population() / cell_main.get_area()) + " " + CountriesInfo_TXT.ppl + "/" + CountriesInfo_TXT.km + "<sup>2</sup>";
    }
        
    /**
     * Информация об официальных языках, принятых в рассматриваемой стране
     * 
     */
    public String string_language(CountriesInfo_cell_description cell_description) {
        // Запрашиваем базу данных
        CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
        
        // Форматируем значение
        String tmp = new String("");
        
        // Если официальный язык установлен
        if(!cell_main.get_language().equals("")) {
            // Массив выборок для обработки
            String arr_tok[];
            // Languages are stored as comma-separated ids, for example "3,7". Integer.parseInt
            // throws NumberFormatException on spaces or other non-digits, so the stored list must
            // contain bare digits.
            arr_tok = cell_main.get_language().split(","); // Выборки

            // Перечисляем языки через запятую
            for(int i=0; i<arr_tok.length; i++) {
                // Запрашиваем базу данных
                CountriesInfo_cell_language cell_language = m_activity.dbta_language.selectFromId(Integer.parseInt(arr_tok[i]));
                // Names are joined with ", " in stored order. Each lookup is a separate query.
                if(i == 0) {tmp = tmp + cell_language.get_language();}
                else {tmp = tmp + ", " + cell_language.get_language();}
            }
        }
        // The description is appended after a break even when the id list is empty, in which case
        // the text starts with a line break.
        tmp = tmp + "<br>" + cell_description.get_language();
        
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_language_title + "</font></u> " + tmp;
    }

    /**
     * Информация об официальных языках, принятых в рассматриваемой стране
     * 
     */
    public String string_language() {
        // Запрашиваем базу данных
        CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
        
        // Форматируем значение
        String tmp = new String("");
        
        // Если официальный язык установлен
        if(!cell_main.get_language().equals("")) {
            // Массив выборок для обработки
            String arr_tok[];
            // Same id-list rule as the description variant. LoadText uses this form when the
            // language description is empty.
            arr_tok = cell_main.get_language().split(","); // Выборки

            // Перечисляем языки через запятую
            for(int i=0; i<arr_tok.length; i++) {
                // Запрашиваем базу данных
                CountriesInfo_cell_language cell_language = m_activity.dbta_language.selectFromId(Integer.parseInt(arr_tok[i]));
                // Joined with ", " in stored order, with nothing appended after the list.
                if(i == 0) {tmp = tmp + cell_language.get_language();}
                else {tmp = tmp + ", " + cell_language.get_language();}
            }
        }
        
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_language_title + "</font></u> " + tmp;
    }
    
    /**
     * Информация о денежной единице рассматриваемой страны
     * 
     */
    public String string_currency(CountriesInfo_cell_main cell_main) {
        // Форматируем значение
        String tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_currency_title + "</font></u> ";
        
        // Если валюта установлена
        if(!cell_main.get_currency().equals("")) {
            // Массив выборок для обработки
            String arr_tok[];
            // Currency ids are comma-separated bare digits, parsed with Integer.parseInt.
            arr_tok = cell_main.get_currency().split(","); // Выборки

            // Перечисляем валюты с кодами ISO
            for(int i=0; i<arr_tok.length; i++) {
                // Запрашиваем базу данных
                CountriesInfo_cell_currency cell_currency = m_activity.dbta_currency.selectFromId(Integer.parseInt(arr_tok[i]));
                // Each entry reads name (iso/iso_int). Entries are separated by ", " and the last
                // one ends with ";".
                tmp = tmp + cell_currency.get_currency() + " (" + cell_currency.get_iso() + "/" + cell_currency.get_iso_int() + ")";
                
                // Если это не последняя валюта, ставим запятую, в противном случае в конце ставим точку с запятой
                if(i < (arr_tok.length-1)) {tmp = tmp + ", ";} else {tmp = tmp + ";";}
                // Освобождаем данные
                cell_currency.destroy();
                
            }
            // Описания валют
            for(int i=0; i<arr_tok.length; i++) {
                // Запрашиваем базу данных
                CountriesInfo_cell_currency cell_currency = m_activity.dbta_currency.selectFromId(Integer.parseInt(arr_tok[i]));
                // Проверяем описание валюты
                if(!cell_currency.get_description().equals("")) {
                    // The rows were destroyed in the first pass, so this loop queries each id
                    // again. Only currencies with a non-empty description get a line of their own.
                    tmp = tmp + "<br>" + cell_currency.get_currency() + " - " + cell_currency.get_description();
                }
                // Освобождаем данные
                cell_currency.destroy();
            }
        }
        
        // Возвращаем значение
        return tmp;
    }
    
    /**
     * Информация о ВВП рассматриваемой страны 
     * 
     */
    public String string_vvp(CountriesInfo_cell_main cell_main) {
        // Форматируем значение
        String tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.vvp + ":</font></u> ";
        
        // Если ничего не указано
        if((cell_main.get_vvp_fond() == 0) && (cell_main.get_vvp_bank() == 0) && (cell_main.get_vvp_cia() == 0)) {
            // Shown only when all three sources are 0. Otherwise each non-zero source gets its own
            // indented line.
            tmp = tmp + "<font color=gray>" + CountriesInfo_TXT.no_info + "</font>";
        }
        else {
            // Данные фонда
            if(cell_main.get_vvp_fond() != 0) {
                // "%.2f " follows the default locale's decimal separator. The year, if present,
                // follows "$" directly: 1234.5 with year 2010 gives "1234.50 ... $(2010); ".
                tmp = tmp + "<br>&nbsp;&nbsp;&nbsp;" + CountriesInfo_TXT.vvp_fond + " - " + String.format("%.2f ", cell_main.get_vvp_fond()) + CountriesInfo_TXT.billions + " $"; // Валюта

                // Проверяем на нулевой год
                if(cell_main.get_year_vvp_fond() != 0) {
                    // A year of 0 is treated as unknown and omitted, leaving the line without
                    // parentheses.
                    tmp = tmp + "(" + cell_main.get_year_vvp_fond() + "); ";
                }
            }
            // Данные банка
            if(cell_main.get_vvp_bank() != 0) {
                // Same layout as the fund line: indented, two decimals, unit, then "$".
                tmp = tmp + "<br>&nbsp;&nbsp;&nbsp;" + CountriesInfo_TXT.vvp_bank + " - " + String.format("%.2f ", cell_main.get_vvp_bank()) + CountriesInfo_TXT.billions + " $"; // Валюта

                // Проверяем на нулевой год
                if(cell_main.get_year_vvp_bank() != 0) {
                    // A year of 0 is omitted, as for the fund figure.
                    tmp = tmp + "(" + cell_main.get_year_vvp_bank() + "); ";
                }
            }
            // Данные CIA
            if(cell_main.get_vvp_cia() != 0) {
                // Same layout as the other two sources.
                tmp = tmp + "<br>&nbsp;&nbsp;&nbsp;" + CountriesInfo_TXT.vvp_cia + " - " + String.format("%.2f ", cell_main.get_vvp_cia()) + CountriesInfo_TXT.billions + " $"; // Валюта

                // Проверяем на нулевой год
                if(cell_main.get_year_vvp_cia() != 0) {
                    // A year of 0 is omitted, as for the other sources.
                    tmp = tmp + "(" + cell_main.get_year_vvp_cia() + "); ";
                }
            }
        }
        
        // Возвращаем значение
        return tmp;
    }

    /**
     * Информация о телефонном коде рассматриваемой страны
     * 
     */
    public String string_phone_code(CountriesInfo_cell_main cell_main) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_phone_code_title + "</font></u> " + cell_main.get_phone_code();
    }

    /**
     * Информация о сетевой зоне рассматриваемой страны
     * 
     */
    public String string_net_zone(CountriesInfo_cell_main cell_main) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_net_zone_title + "</font></u> " + cell_main.get_net_zone();
    }

    /**
     * Информация о часовом поясе рассматриваемой страны
     * 
     */  
    public String string_time_zone(CountriesInfo_cell_main cell_main) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_time_zone_title + "</font></u> " + cell_main.get_time_zone();
    }
    
    /**
     * Информация об организациях, в которых состоит рассматриваемая страна
     * 
     * 
     * @return String
     */
    public String string_organizations() {
        // Запрашиваем базу данных
        CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
        
        // Записи вида "(id:год)"
        String[] organizations = cell_main.get_organization().split("\\(");
        
        // Создаем шапку
        String tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_organizations_title + "</font></u> ";
        // The organization field holds entries of the form "(id:year)". Splitting on "(" leaves
        // any text before the first "(" at index 0, so the loop starts at 1. For example,
        // "(4:1945)(12:)" splits into "", "4:1945)" and "12:)", which gives id 4 with year 1945
        // and id 12 with no year.
        for (int i = 1; i < organizations.length; ++i) { 
            // Everything from the first ")" onward is discarded, so only "id:year" goes on to the
            // ":" split.
            String[] organizations_clear = organizations[i].split("\\)");
            // The text before ":" is the organization id and the text after it is the joining
            // year. For "12:", split drops the trailing empty string and returns only one element,
            // so the year check below must test the length before reading index 1.
            String[] data_organization = organizations_clear[0].split(":");
            
            // Запрашиваем базу данных
            CountriesInfo_cell_organization cell_organization = m_activity.dbta_organization.selectFromId(Integer.parseInt(data_organization[0]));
            // Organization ids refer to the organization table. Each entry goes on its own
            // indented line.
            tmp = tmp + "<br>&nbsp;&nbsp;&nbsp;" + cell_organization.get_organization();
            
            // Проверяем наличие года вступления
            if (data_organization.length > 1 && data_organization[1].equals("") != true) {
                // Added only when a non-empty year follows ":".
                tmp += " (" + CountriesInfo_TXT.from + " " + data_organization[1] + " " + CountriesInfo_TXT.y + ");"; 
            }    
        }
        
        // Если нет ни одной организации
        if(organizations.length <= 1) {
            // This runs when no "(" entry exists. An empty organization string splits into a
            // single element, so it also lands here and the text follows the title directly.
            tmp = tmp + CountriesInfo_TXT.not_organization;
        }

        // Возвращаем значение
        return tmp;
    }
    
    /**
     * Информация о сопредельных странах рассматриваемой страны
     * 
     */
    public String string_borders(CountriesInfo_cell_main cell_main) {  
        // Форматируем значение
        String tmp = new String("");
        
        // Если границы установлены
        if(!cell_main.get_borders().equals(""))  {
            // Массив выборок для обработки
            String arr_tok[];
            // Border ids are comma-separated bare digits referring to other rows of the same main
            // table.
            arr_tok = cell_main.get_borders().split(","); // Выборки

            for(int i=0; i<arr_tok.length; i++) {
                // Запрашиваем базу данных
                CountriesInfo_cell_main cell_main_border = m_activity.dbta_main.selectFromId(Integer.parseInt(arr_tok[i]));
                // The neighbour's display name is used, joined with ", ".
                if(i == 0) {tmp = tmp + cell_main_border.get_name();}
                else {tmp = tmp + ", " + cell_main_border.get_name();}
            }
            
        }
        // В противном случае страна не граничит ни с кем
        else {
            // An empty borders field shows not_border after the title.
            tmp = tmp + CountriesInfo_TXT.not_border;
        }
        
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_borders_title + "</font></u> " + tmp;
    }
    
    /**
     * Информация о выходе к морю
     * 
     */
    public String string_sea_ocean(CountriesInfo_cell_main cell_main) {
        // Форматируем значение
        String tmp = new String("");
        
        // Океан
        if(!cell_main.get_ocean().equals("")) {
            // The ocean group starts on its own indented line under the title.
            tmp = tmp + "<br>&nbsp;&nbsp;&nbsp;";
            String arr_tok[];
            // Ocean ids are comma-separated bare digits.
            arr_tok = cell_main.get_ocean().split(",");
        
            // Перечисляем океаны
            for(int i=0; i<arr_tok.length; i++) {
                // Запрашиваем базу данных
                CountriesInfo_cell_ocean cell_ocean = m_activity.dbta_ocean.selectFromId(Integer.parseInt(arr_tok[i]));
  
                // Ocean names are joined with ", ".
                if(i == 0) {tmp = tmp + cell_ocean.get_ocean();}
                else {tmp = tmp + ", " + cell_ocean.get_ocean();}
            }
        
            // One id takes the singular word. Two or more take the plural.
            if(arr_tok.length == 1) {tmp = tmp + " " + CountriesInfo_TXT.ocean + ";";}
            else {tmp = tmp + " " + CountriesInfo_TXT.oceans + ";";}
        }
        
        // Море
        if(!cell_main.get_sea().equals("")) {
            // The sea group starts on its own indented line, after the ocean line if there is one.
            tmp = tmp + "<br>&nbsp;&nbsp;&nbsp;";
            String arr_tok[];
            arr_tok = cell_main.get_sea().split(",");
        
            // Перечисляем моря
            for(int i=0; i<arr_tok.length; i++) {
                // Запрашиваем базу данных
                CountriesInfo_cell_sea cell_sea = m_activity.dbta_sea.selectFromId(Integer.parseInt(arr_tok[i]));
  
                // Sea names are joined with "," with no following space.
                if(i == 0) {tmp = tmp + cell_sea.get_sea();}
                else {tmp = tmp + "," + cell_sea.get_sea();}
            }
        
            // One id takes the singular word. Two or more take the plural.
            if(arr_tok.length == 1) {tmp = tmp + " " + CountriesInfo_TXT.sea + ";";}
            else {tmp = tmp + " " + CountriesInfo_TXT.seas + ";";}
        }
        
        // Нет ни моря, ни океана
        if(cell_main.get_ocean().equals("") && cell_main.get_sea().equals("")) {
            // Added only when both fields are empty. If either is set, this text is left out.
            tmp = tmp + CountriesInfo_TXT.not_sea_ocean; // Не выходит к морю или океану
        }
        
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_sea_ocean_title + "</font></u> " + tmp;
    }
    
    /**
     * Информация о политическом строе рассматриваемой страны (text из базы данных)
     * 
     */
    public String string_political_status(CountriesInfo_cell_description cell_description) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.political_status + "</font></u> " + cell_description.get_political_status();
    }
   
    /**
     * Информация о достопримечательностях рассматриваемой страны
     * 
     */
    public String string_main_attraction(CountriesInfo_cell_description cell_description) {
        // Возвращаем значение
        return "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.main_attraction + "</font></u> " + cell_description.get_main_attraction();
    }
   
    /**
     * Прочая информация
     * 
     * 
     * @return String
     */
    public String string_description() {
        // Запрашиваем описания
        CountriesInfo_cell_description cell_description = new CountriesInfo_cell_description();
        // A separate description instance is loaded here, independent of the one LoadText holds.
        cell_description.LoadFromId(m_activity.getApplicationContext(), _id);
        
        // Возвращаем значение результата
        String tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_description_title + "</font></u> " + cell_description.get_description() + "<br>";
        // Released only after its text has been concatenated into tmp.
        cell_description.destroy();
        
        return tmp;
    }
    
    /**
     *
     * Геттеры и сеттеры
     *
     */
    
    /**
     * int get_id()
     * Получить id страны
     * 
     */
    public int get_id() {
        return _id;
    }
}
