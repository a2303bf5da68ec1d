/*
 * Holds the French user-interface text of the app as public static strings, grouped by screen or
 * feature, plus static methods that gather those strings into arrays or pick one of them. The
 * methods read the fields when they are called, so a field reassigned elsewhere changes what later
 * calls return; color_bold is the only final field. Every method builds a new array on each call,
 * so a caller can change the array it gets without touching the fields or later results. Some
 * values carry HTML markup or format specifiers, so they need an HTML-aware view or String.format
 * before display.
 */
package me.sory.countriesinfo.fr.other;

import java.util.Random;

// Класс текстового контента
public class CountriesInfo_TXT {
    /////////////  name_module_...   //////////////////
    public static String app_name = "Pays du Monde";
    /**
     * Module titles; several repeat the text of the capitalised singular and list fields further
     * down, but they are separate fields, so changing a wording means editing each copy.
     */
    public static String name_module_find = "Recherche";
    public static String name_module_find_map = "Carte";
    public static String name_module_quiz = "Victorine";
    public static String name_module_facts = "Faits";
    public static String name_module_country = "Pays";
    public static String name_module_region = "Régions";
    public static String name_module_ocean = "Océans";
    public static String name_module_sea = "Mers";
    public static String name_module_language = "Langues";
    public static String name_module_currency = "Argent";
    public static String name_module_organization = "Organisations";
    public static String name_module_board = "Conseils d'administration";
    /**
     * Labels for the country detail view, each ending in a colon, so any value shown after one
     * needs its own spacing.
     */
    public static String tv_full_name_title = "Le Nom complet:";
    public static String tv_region_title = "Région:";
    public static String tv_board_title = "Le mode de gouvernement:";
    public static String tv_capital_title = "Capitale:";
    public static String tv_area_title = "Place:";
    public static String tv_population_title = "Population:";
    public static String tv_population_growth_title = "La croissance de la population:";
    public static String tv_average_life_title = "L'espérance de vie:";
    public static String tv_population_density_title = "La densité de la population:";
    public static String tv_language_title = "La langue officielle:";
    public static String tv_currency_title = "Devise:";
    public static String tv_phone_code_title = "Le téléphone international(code):";
    public static String tv_net_zone_title = "La zone dans Internet:";
    public static String tv_time_zone_title = "Fuseau horaire:";
    public static String tv_organizations_title = "Les organisations internationales, dans qui entre:";
    public static String tv_borders_title = "Bordé par terre:";
    public static String tv_sea_ocean_title = "Accès aux mers et des océans:";
    public static String tv_description_title = "Description:";
    ////////////// init /////////////
    public static String dialog_initialize_initialize = "Pages d'initialization \nPage Nr: %d\nStatus: %.2f";
    /**
     * The progress string just above is a String.format pattern taking an int page number, then a
     * floating status printed with two decimals; for example 3 and 0.456 give "Page Nr: 3" and
     * "Status: 0.46" on separate lines, and the decimal separator follows the default locale.
     */
    public static String dialog_initialize_finish = "L'initialisation est terminée";
    public static String dialog_initialize_start = "Démarrer initialisation";

    /**
     * Kept as separate words rather than one pattern, so whatever joins them supplies the numbers
     * and the spaces of a page counter.
     */
    public static String main_country_top_total_page = "Page";
    public static String main_country_top_total_pages_of = "de";

    public static String km = "km";
    /**
     * The squared and cubed units use sup tags and only show as exponents in an HTML-rendering
     * view; km has no markup and fits plain text.
     */
    public static String km_2 = "km<sup>2</sup>";
    public static String km_3 = "km<sup>3</sup>";
    public static String meters = "mètres";

    /**
     * Magnitude words are singular and carry no number, so number placement and any plural
     * agreement come from the code that combines them.
     */
    public static String millions = "million";
    public static String billions = "milliard";
    public static String no_info = "n / a";
    public static String thousands = "milliers";

    /**
     * y and year hold the same text but are distinct fields; changing one leaves the other as it
     * is.
     */
    public static String y = "année";
    public static String year = "année";
    public static String years = "années";

    public static String ppl = "pers.";
    public static String fem = "fem.";
    public static String mas = "mâle.";

    public static String from = "avec";
    public static String sea = "mer";
    public static String seas = "mers";
    public static String ocean = "océan";
    public static String oceans = "océans";

    /**
     * Its value includes its own single quotes, so it can be concatenated straight into a markup
     * attribute without further quoting.
     */
    public static final String color_bold = "'#14445b'";
    /**
     * Whole-sentence texts for a country with no sea access, no organization membership or no land
     * border.
     */
    public static String not_sea_ocean = "Pas d'accès aux mers et des océans";
    public static String not_organization = "Aucune partie de toute organisation internationale";
    public static String not_border = "Pas de frontières avec tous les pays";

    public static String in_the_world = "place dans le monde";


    // send //
    public static String send_name = "Partager sur:";
    /**
     * Subject and body for sharing the app; send_name is the chooser prompt, and the body is
     * finished text with no format specifiers.
     */
    public static String send_subject = "Application Pays du Monde";
    public static String send_text = "Application Pays du Monde https://play.google.com/store/apps/details?id=me.sory.countriesinfo";

    public static String version = "Version";
    public static String settings = "Ajustement";
    public static String send = "Parteger";
    public static String about = "Infos";
    public static String exit = "Quit";
    public static String sort = "Sorte";

    public static String about_text =
            "&nbsp;&nbsp;&nbsp;Les Pays du Monde est оффлайн le répertoire sur l'androïde sur les pays du monde.." +
                    " Contient l'information principale et détaillée sur tous les pays du monde.<br>" +
                    "&nbsp;&nbsp;&nbsp;Contient aussi l'information sur les océans, les mers, toutes les unités monétaires, les types du conseil d'administration," +
                    " les régions, les organisations internationales, les langues et sur plusieurs autres.<br>" +
                    "Pour l'affichage de l'information ne demande pas la liaison avec Internet." +
                    " Est simple dans l'utilisation. A la recherche selon les noms des pays et selon d'autres critères.<br>" +
                    "&nbsp;&nbsp;&nbsp;Convient de n'importe quel écolier comme l'encyclopédie géographique et " +
                    "pour chacun qui veut enrichir les connaissances dans le domaine de la géographie." +
                    " Est irremplaçable pour les touristes et les gens partant souvent à l'étranger.";

    /**
     * about_text above is concatenated only from literals, so the compiler folds it into one
     * constant string with no runtime cost.
     */
    public static String mailto = "Écrire aux Concepteurs";
    public static String email = "E-mail";
    public static String donate = "L'aide au projet";
    public static String official_web = "Le Site officiel";
    public static String google_play_web = "Page in Play Market";
    public static String error_detected = "Communiquer sur l'erreur";
    /**
     * Uses &nbsp; and <br> like about_text, so it needs an HTML-rendering view to lay out as
     * paragraphs.
     */
    public static String donate_text = "&nbsp;&nbsp;&nbsp;Notre application contient un très grand volume de l'information," +
            " qui change constamment et demande les rénovations (les populations des pays, l'organisation politique, les unités monétaires etc.)." +
            " La rénovation de l'information dans l'application occupe beaucoup de temps et demande les efforts définis du côté du concepteur. " +
            "C'est pourquoi, les concepteurs seront reconnaissants de votre aide dans l'indication des erreurs ou les non-conformités dans l'application. " +
            "Toutes les remarques seront prises en considération, les propositions sont prises en considération, et les erreurs sont corrigées.<br>" +
            " &nbsp;&nbsp;&nbsp;Nous tâchons de garder la quantité et la qualité de l'information dans notre application pour vous.<br>" +
            " &nbsp;&nbsp;&nbsp;Merci!";

    /**
     * Markup with br line breaks and the copy entity; the entity becomes a symbol only when
     * rendered as HTML.
     */
    public static String copyright = "web: http://app-site.example/<br>" +
            "e-mail: contact@app-site.example<br>" +
            "2012-2014 &copy; Jean Martin";

    public static String clipboard_copy = "Est copié au buffer";
    public static String countries = "pays";

    /////////////  tab ) geography /////////////
    public static String geography = "Géographie:";
    public static String climate = "Climat:";
    public static String religion = "Religion:";

    /////////////  tab ) political /////////////
    public static String political_status = "L'état politique:";
    public static String main_attraction = "Les curiosités principales:";

    /////////////  name_module_... /////////////
    public static String Country = "Pays";
    public static String Region = "Région";
    public static String Ocean = "Océan";
    public static String Sea = "Mer";
    public static String Language = "Langage";
    public static String Currency = "Argent";
    public static String Organization = "Organisation";
    public static String Board = "Le mode de gouvernement";

    /////////////  Меню списков /////////////
    public static String Country_List = "Pays";
    public static String Region_List = "Région";
    public static String refresh = "Un nouveau Test";
    public static String Ocean_List = "Les océans";
    public static String Sea_List = "Mer";
    public static String Language_List = "Langage";
    public static String Currency_List = "Argent";
    public static String Organization_List = "Organisations";
    public static String Board_List = "Les types du Conseil d'administration";

    /////////////  меню info /////////////
    public static String Area = "Place";
    public static String Volume = "Volume";
    public static String Average_depth = "La profondeur moyenne";
    public static String Maximum_depth = "La profondeur maximale";

    /////////////  tab) washes-official - related_countries /////////////
    public static String Washes_the_coast_of_the_following_countries = "Baigne la côte des pays suivants";
    public static String Is_an_official_language_in_the_following_countries = "Est la langue officielle dans les pays suivants";
    public static String Is_the_official_currency_in_the_following_countries = "Est la monnaie officielle dans les pays suivants";

    /**
     * Message for a search started with an empty field.
     */
    public static String find_is_empty = "Erreurs de dosage! Vide champ de recherche!";

    /////////////  Types of sorting /////////////
    public static String order_by = "Trier par:";
    /**
     * Country options come in pairs: alphabet standard then reversed, then each measure descending
     * before ascending.
     */
    public static String type_sort_country_1 = "Alphabet (standard)";
    public static String type_sort_country_2 = "Alphabet (vice-versa)";
    public static String type_sort_country_3 = "Surface (décroissant)";
    public static String type_sort_country_4 = "Surface (croissant)";
    public static String type_sort_country_5 = "Population (décroissant)";
    public static String type_sort_country_6 = "Population (croissant)";
    public static String type_sort_country_7 = "Durée de vie (décroissant)";
    public static String type_sort_country_8 = "Durée de vie (croissant)";
    public static String type_sort_country_9 = "La densité de population (descendant)";
    public static String type_sort_country_10 = "La densité de population (ascendant)";
    public static String type_sort_country_11 = "Fonds monétaire international-PIB (décroissant)";
    public static String type_sort_country_12 = "Fonds monétaire international-PIB (croissant)";
    public static String type_sort_country_13 = "PIB, la Banque mondiale (décroissant)";
    public static String type_sort_country_14 = "PIB, la Banque mondiale (croissant)";
    public static String type_sort_country_15 = "PIB de la CIA (décroissant)";
    public static String type_sort_country_16 = "PIB de la CIA (croissant)";

    /**
     * Region, language, currency, organization and board lists share one layout: count descending,
     * count ascending, then the two alphabet orders.
     */
    public static String type_sort_region_1 = "Nombre de pays (décroissant)";
    public static String type_sort_region_2 = "Nombre de pays (croissant)";
    public static String type_sort_region_3 = "Alphabet (standard)";
    public static String type_sort_region_4 = "Alphabet (vice-versa)";

    /**
     * Ocean and sea lists open with the alphabet pair instead; seas have no volume or
     * average-depth pair, so their list has six entries against ten.
     */
    public static String type_sort_ocean_1 = "Alphabet (standard)";
    public static String type_sort_ocean_2 = "Alphabet (vice-versa)";
    public static String type_sort_ocean_3 = "Surface (décroissant)";
    public static String type_sort_ocean_4 = "Surface (croissant)";
    public static String type_sort_ocean_5 = "Volume (décroissant)";
    public static String type_sort_ocean_6 = "Volume (croissant)";
    public static String type_sort_ocean_7 = "Moy. profondeur (décroissant)";
    public static String type_sort_ocean_8 = "Moy. profondeur (Croissant)";
    public static String type_sort_ocean_9 = "Max. profondeur (décroissant)";
    public static String type_sort_ocean_10 = "Max. profondeur (Croissant)";

    public static String type_sort_sea_1 = "Alphabet (standard)";
    public static String type_sort_sea_2 = "Alphabet (vice-versa)";
    public static String type_sort_sea_3 = "Surface (décroissant)";
    public static String type_sort_sea_4 = "Surface (croissant)";
    public static String type_sort_sea_5 = "Max. profondeur (décroissant)";
    public static String type_sort_sea_6 = "Max. profondeur (Croissant)";

    public static String type_sort_language_1 = "Nombre de pays (décroissant)";
    public static String type_sort_language_2 = "Nombre de pays (croissant)";
    public static String type_sort_language_3 = "Alphabet (standard)";
    public static String type_sort_language_4 = "Alphabet (vice-versa)";

    public static String type_sort_currency_1 = "Nombre de pays (décroissant)";
    public static String type_sort_currency_2 = "Nombre de pays (croissant)";
    public static String type_sort_currency_3 = "Alphabet (standard)";
    public static String type_sort_currency_4 = "Alphabet (vice-versa)";

    public static String type_sort_organization_1 = "Nombre de pays (décroissant)";
    public static String type_sort_organization_2 = "Nombre de pays (croissant)";
    public static String type_sort_organization_3 = "Alphabet (standard)";
    public static String type_sort_organization_4 = "Alphabet (vice-versa)";

    public static String type_sort_board_1 = "Nombre de pays (décroissant)";
    public static String type_sort_board_2 = "Nombre de pays (croissant)";
    public static String type_sort_board_3 = "Alphabet (standard)";
    public static String type_sort_board_4 = "Alphabet (vice-versa)";

    /**
     * The confirm button text reads as a save action rather than a plain OK.
     */
    public static String ok = "Enregistrer";
    public static String cancel = "Annuler";

    public static String flag = "Drapeau";
    public static String coat = "Armes";
    public static String map = "Carte";
    public static String language = "Langage";


    /**
     * Background choice labels; fon is the heading and the other two are the options.
     */
    public static String fon = "Arrière-plan";
    public static String fon_europe = "Le Filet bleu (par défaut)";
    public static String fon_strainer = "Le Filet gris";

    public static String name_module_int_facts = "Des Faits intéressants";

    /**
     * Quiz titles in get_quiz_list order; the flag quiz has its own prompt in quiz_question_flag,
     * so quiz_N for N from 2 to 6 matches quiz_(N-1)_question, e.g. quiz_2 (capital) goes with
     * quiz_1_question.
     */
    public static String quiz_1 = "Le Flag - Le pays";
    public static String quiz_2 = "Le pays - La Capitale";
    public static String quiz_3 = "Le pays - La Devise";
    public static String quiz_4 = "Le pays - La Langue officielle";
    public static String quiz_5 = "Le pays - Place";
    public static String quiz_6 = "Le pays - Population";
    public static String quiz_question_flag = "Choisir le pays";
    public static String quiz_1_question = "Choisissez la Capitale:";
    public static String quiz_2_question = "Choisissez la Devise:";
    public static String quiz_3_question = "Choisissez la Langue Officielle:";
    public static String quiz_4_question = "Choisissez la Place:";
    public static String quiz_5_question = "Choisissez la Quantité de Population:";
    public static String start_quiz = "Start de la Victorine";

    public static String correct = "Juste";
    public static String not_correct = "Non correctement";

    /**
     * Picks one of six praise messages with a Random seeded by rand, so the result depends only on
     * the seed: the same rand always returns the same message. The array reads fields declared
     * further down, which works because the method sees their values when it is called, after
     * static initialization.
     */
    public static String get_quiz_good_answer(int rand) {
        String[] items = {
                quiz_1_good_answer,
                quiz_2_good_answer,
                quiz_3_good_answer,
                quiz_4_good_answer,
                quiz_5_good_answer,
                quiz_6_good_answer
        };

        // nextInt(items.length) yields 0 to 5, always a valid index into the six messages.
        Random rnd = new Random(rand);
        int r = rnd.nextInt(items.length);
        return items[r];
    }

    /**
     * Same seeded pick over the two wrong-answer messages; the same rand always gives the same one
     * of the two.
     */
    public static String get_quiz_wrong_answer(int rand) {
        String[] items = {
                quiz_1_wrong_answer,
                quiz_2_wrong_answer
        };

        Random rnd = new Random(rand);
        // The literal bound 2 equals the array length here; a third entry would never be drawn
        // unless this bound grows with it.
        int r = rnd.nextInt(2);
        return items[r];
    }

    /**
     * Response labels are numbered like the question list, one per non-flag quiz: quiz_1_response
     * goes with quiz_1_question (capital), up to quiz_5_response for population.
     */
    public static String quiz_1_response = "Capitale:";
    public static String quiz_2_response = "Devise:";
    public static String quiz_3_response = "La Langage officielle:";
    public static String quiz_4_response = "Place:";
    public static String quiz_5_response = "Population:";
    public static String quiz_1_good_answer = "Super!";
    public static String quiz_2_good_answer = "Bien pour vous!";
    public static String quiz_3_good_answer = "Brillamment!";
    public static String quiz_4_good_answer = "Continuez!";
    public static String quiz_5_good_answer = "Bon!";
    public static String quiz_6_good_answer = "Cerveau!";
    public static String quiz_1_wrong_answer = "Essayer à nouveau!";
    public static String quiz_2_wrong_answer = "La prochaine fois sera meilleure!";

    public static String quiz_result = "Votre Résultat";
    public static String quiz_your_answers = "Vos Réponses";
    public static String quiz_your_answer = "votre réponse";


    /**
     * Each contains an embedded newline, putting the quiz prefix and the setting text on separate
     * lines.
     */
    public static String quiz_count_questions = "Quiz: \nNombre de questions";
    public static String quiz_regions = "Quiz: \nChoisissez uniquement les régions";

    /**
     * Direction prefixes read by get_pre_region, where num 1 gives pre_region_1 and num 9 gives
     * pre_region_9.
     */
    public static String pre_region_1 = "La partie nord de";
    public static String pre_region_2 = "La partie Sud de";
    public static String pre_region_3 = "La partie Vest de";
    public static String pre_region_4 = "La partie Est de";
    public static String pre_region_5 = "La partie Nord-Vest de";
    public static String pre_region_6 = "La partie Nord-Est de";
    public static String pre_region_7 = "La partie Sud-Est de";
    public static String pre_region_8 = "La partie Sud-Vest";
    public static String pre_region_9 = "La partie Central de";

    // num is 1-based; anything outside 1..9 gives an empty prefix
    public static String get_pre_region(int num) {
        String[] items = {
                pre_region_1,
                pre_region_2,
                pre_region_3,
                pre_region_4,
                pre_region_5,
                pre_region_6,
                pre_region_7,
                pre_region_8,
                pre_region_9
        };

        // Nested ternary tests num > 0 and then num < 10; num 4 passes both and returns items[3],
        // pre_region_4, while 0, a negative or 10 returns the empty string without touching the
        // array, so no index error can occur.
        return num > 0 ? num < 10 ? items[num - 1] : "" : "";
    }


    public static String font_size = "Le montant de la Police";
    public static String find_info = "La recherche de l'Information";

    /**
     * GDP heading followed by the names of the three sources that the paired country sort options
     * use.
     */
    public static String vvp = "PIB (PPA)";
    public static String vvp_fond = "Le fonds monétaire international";
    public static String vvp_bank = "La Banque mondiale";
    public static String vvp_cia = "CIA";

    /**
     * Each carries a newline after the first phrase and a quoted title made with escaped double
     * quotes.
     */
    public static String google_play_web_gp = "Notre nouvelle application\n \"Великие люди(seulement RU)\"";
    public static String google_play_web_ww = "Notre nouvelle application\n \"Чудеса Света(seulement RU)\"";
    public static String google_play_web_wb = "Notre nouvelle application\n \"Великие Битвы(seulement RU)\"";

    /**
     * Unlike the neighbouring fields, this text is in English.
     */
    public static String init_data = "Init data. Please wait...";

    /**
     * Returns the sixteen country sort labels, in field order, as a fresh array on each call, so a
     * caller may reorder or overwrite its copy without affecting the fields.
     */
    public static String[] get_type_sort_country_list() {
        String[] items = {
                type_sort_country_1,
                type_sort_country_2,
                type_sort_country_3,
                type_sort_country_4,
                type_sort_country_5,
                type_sort_country_6,
                type_sort_country_7,
                type_sort_country_8,
                type_sort_country_9,
                type_sort_country_10,
                type_sort_country_11,
                type_sort_country_12,
                type_sort_country_13,
                type_sort_country_14,
                type_sort_country_15,
                type_sort_country_16
        };
        return items;
    }

    /**
     * Four region labels in the shared count-then-alphabet layout, fresh on each call.
     */
    public static String[] get_type_sort_region_list() {
        String[] items = {
                type_sort_region_1,
                type_sort_region_2,
                type_sort_region_3,
                type_sort_region_4
        };
        return items;
    }

    /**
     * Ten ocean labels: the alphabet pair, then descending and ascending pairs for area, volume,
     * average depth and maximum depth.
     */
    public static String[] get_type_sort_ocean_list() {
        String[] items = {
                type_sort_ocean_1,
                type_sort_ocean_2,
                type_sort_ocean_3,
                type_sort_ocean_4,
                type_sort_ocean_5,
                type_sort_ocean_6,
                type_sort_ocean_7,
                type_sort_ocean_8,
                type_sort_ocean_9,
                type_sort_ocean_10
        };
        return items;
    }

    /**
     * Six sea labels: alphabet pair, area pair and maximum-depth pair.
     */
    public static String[] get_type_sort_sea_list() {
        String[] items = {
                type_sort_sea_1,
                type_sort_sea_2,
                type_sort_sea_3,
                type_sort_sea_4,
                type_sort_sea_5,
                type_sort_sea_6
        };
        return items;
    }

    /**
     * Four language labels; index 0 is count descending, index 2 is standard alphabet.
     */
    public static String[] get_type_sort_language_list() {
        String[] items = {
                type_sort_language_1,
                type_sort_language_2,
                type_sort_language_3,
                type_sort_language_4
        };
        return items;
    }

    /**
     * Four currency labels in the same order as the language list.
     */
    public static String[] get_type_sort_currency_list() {
        String[] items = {
                type_sort_currency_1,
                type_sort_currency_2,
                type_sort_currency_3,
                type_sort_currency_4
        };
        return items;
    }

    /**
     * Four organization labels in the same order as the language list.
     */
    public static String[] get_type_sort_organization_list() {
        String[] items = {
                type_sort_organization_1,
                type_sort_organization_2,
                type_sort_organization_3,
                type_sort_organization_4
        };
        return items;
    }

    /**
     * Four board labels in the same order as the language list.
     */
    public static String[] get_type_sort_board_list() {
        String[] items = {
                type_sort_board_1,
                type_sort_board_2,
                type_sort_board_3,
                type_sort_board_4
        };
        return items;
    }

    /**
     * Six quiz titles in field order; index 0 is the flag quiz.
     */
    public static String[] get_quiz_list() {
        String[] items = {
                quiz_1,
                quiz_2,
                quiz_3,
                quiz_4,
                quiz_5,
                quiz_6
        };
        return items;
    }

    /**
     * Five question texts, one fewer than get_quiz_list because the flag quiz uses
     * quiz_question_flag, so index i here belongs to index i + 1 there.
     */
    public static String[] get_quiz_question_list() {
        String[] items = {
                quiz_1_question,
                quiz_2_question,
                quiz_3_question,
                quiz_4_question,
                quiz_5_question
        };
        return items;
    }
}
