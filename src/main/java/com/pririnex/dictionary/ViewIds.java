/*
 * Supplies fixed int identifiers for views, one public static final field per name, with no
 * methods and no instance state. Values rise by exactly one in declaration order, from 2131296256
 * at ALT to 2131296724 at wrap_reverse, which gives 469 distinct numbers. Names are sorted by
 * character code. Most fields are constant variables, so the compiler copies their numbers into
 * every class that reads them. Thirteen are blank finals that get their values in the static block
 * at the end. Those thirteen are read at run time, so a read from another class first runs this
 * class's initialization.
 */
package com.pririnex.dictionary;

/**
 * View ID constants.
 */
public final class ViewIds {
    /**
     * ALT starts the run, and every later field is one more than the field before it. A field's
     * value is therefore 2131296256 plus its zero-based position; SYM, at position 5, gives
     * 2131296261. This field and the other initialized fields are constant variables, so the
     * compiler writes the number straight into each class that uses it. If a value changes here,
     * callers that are already compiled keep the old number until they are rebuilt.
     */
    public static final int ALT                             = 2131296256;
    public static final int CTRL                            = 2131296257;
    public static final int FUNCTION                        = 2131296258;
    public static final int META                            = 2131296259;
    public static final int SHIFT                           = 2131296260;
    public static final int SYM                             = 2131296261;
    /**
     * account follows SYM because every uppercase letter has a lower character code than every
     * lowercase letter. That is why the six all-capital names open the list. The order uses raw
     * character codes, not a case-insensitive alphabet.
     */
    public static final int account                         = 2131296262;
    /**
     * action0 sorts ahead of action_bar and the other action_ names because the digit 0 has a
     * lower character code than the underscore. After a shared prefix, digits come first, then
     * capitals, then the underscore, then lowercase letters.
     */
    public static final int action0                         = 2131296263;
    public static final int action_bar                      = 2131296264;
    public static final int action_bar_activity_content     = 2131296265;
    public static final int action_bar_container            = 2131296266;
    public static final int action_bar_root                 = 2131296267;
    public static final int action_bar_spinner              = 2131296268;
    public static final int action_bar_subtitle             = 2131296269;
    public static final int action_bar_title                = 2131296270;
    public static final int action_container                = 2131296271;
    public static final int action_context_bar              = 2131296272;
    public static final int action_divider                  = 2131296273;
    public static final int action_handwriting              = 2131296274;
    public static final int action_image                    = 2131296275;
    public static final int action_menu_divider             = 2131296276;
    public static final int action_menu_presenter           = 2131296277;
    public static final int action_mode_bar                 = 2131296278;
    public static final int action_mode_bar_stub            = 2131296279;
    public static final int action_mode_close_button        = 2131296280;
    public static final int action_text                     = 2131296281;
    public static final int actions                         = 2131296282;
    public static final int activity_chooser_view_content   = 2131296283;
    /**
     * adView (2131296284) comes before ad_layout (2131296285) because V, code 86, is lower than
     * the underscore, code 95. add follows at 2131296286 because d is lowercase and sorts after
     * the underscore.
     */
    public static final int adView                          = 2131296284;
    public static final int ad_layout                       = 2131296285;
    public static final int add                             = 2131296286;
    public static final int adjust_height                   = 2131296287;
    public static final int adjust_width                    = 2131296288;
    public static final int advanced_search_content_view    = 2131296289;
    public static final int alertTitle                      = 2131296290;
    public static final int all                             = 2131296291;
    public static final int always                          = 2131296292;
    /**
     * app_bar (2131296293) and appbar (2131296294) differ only by an underscore but hold different
     * numbers. A comparison against one never matches the other.
     */
    public static final int app_bar                         = 2131296293;
    public static final int appbar                          = 2131296294;
    public static final int arrow_img                       = 2131296295;
    public static final int async                           = 2131296296;
    public static final int auto                            = 2131296297;
    public static final int auto_fit                        = 2131296298;
    /**
     * backButton has no initializer, so it is a blank final and not a constant variable. The
     * static block gives it 2131296299, the one value missing between auto_fit at 2131296298 and
     * back_press_item at 2131296300. It cannot serve as a switch case label. The compiler reports
     * an error unless the static block assigns it exactly once.
     */
    public static final int backButton;
    public static final int back_press_item                 = 2131296300;
    public static final int back_press_switch               = 2131296301;
    public static final int back_press_text                 = 2131296302;
    public static final int back_text                       = 2131296303;
    public static final int barrier                         = 2131296304;
    public static final int baseline                        = 2131296305;
    public static final int beginning                       = 2131296306;
    public static final int blocking                        = 2131296307;
    public static final int bottom                          = 2131296308;
    public static final int bottom_bar                      = 2131296309;
    public static final int browser_actions_header_text     = 2131296310;
    public static final int browser_actions_menu_item_icon  = 2131296311;
    public static final int browser_actions_menu_item_text  = 2131296312;
    public static final int browser_actions_menu_items      = 2131296313;
    public static final int browser_actions_menu_view       = 2131296314;
    public static final int buttonLaunchApp                 = 2131296315;
    public static final int buttonPanel                     = 2131296316;
    public static final int camera_container                = 2131296317;
    public static final int camera_surface                  = 2131296318;
    public static final int cancel_action                   = 2131296319;
    public static final int cancel_button                   = 2131296320;
    public static final int capture_fab                     = 2131296321;
    public static final int card_back                       = 2131296322;
    public static final int card_front                      = 2131296323;
    public static final int card_front_text                 = 2131296324;
    public static final int center                          = 2131296325;
    public static final int center_horizontal               = 2131296326;
    public static final int center_vertical                 = 2131296327;
    public static final int chains                          = 2131296328;
    public static final int chat_input                      = 2131296329;
    public static final int chat_message_left               = 2131296330;
    public static final int chat_message_right              = 2131296331;
    public static final int checkbox                        = 2131296332;
    public static final int chronometer                     = 2131296333;
    public static final int clear_all                       = 2131296334;
    public static final int clear_btn                       = 2131296335;
    /**
     * clear_btn (2131296335) and clear_button (2131296336) are separate identifiers one apart.
     * Using one name where the other was meant still compiles, but it addresses a different view.
     */
    public static final int clear_button                    = 2131296336;
    public static final int clip_horizontal                 = 2131296337;
    public static final int clip_vertical                   = 2131296338;
    public static final int collapseActionView              = 2131296339;
    public static final int collapse_layout                 = 2131296340;
    public static final int column                          = 2131296341;
    public static final int column_reverse                  = 2131296342;
    public static final int componentDivider                = 2131296343;
    public static final int componentList                   = 2131296344;
    public static final int component_kanji_item            = 2131296345;
    public static final int component_stroke_item           = 2131296346;
    public static final int componentsSection               = 2131296347;
    public static final int conjugation                     = 2131296348;
    public static final int conjugationDivider              = 2131296349;
    public static final int container                       = 2131296350;
    public static final int container_frame                 = 2131296351;
    public static final int content                         = 2131296352;
    public static final int contentPanel                    = 2131296353;
    public static final int continuousFocusCheck            = 2131296354;
    public static final int coordinator                     = 2131296355;
    public static final int copy_word                       = 2131296356;
    public static final int cp_layout                       = 2131296357;
    public static final int cp_stroke_rv                    = 2131296358;
    public static final int cp_suggest_gv                   = 2131296359;
    public static final int current_page_edit_text          = 2131296360;
    public static final int custom                          = 2131296361;
    public static final int customPanel                     = 2131296362;
    public static final int dark                            = 2131296363;
    public static final int date                            = 2131296364;
    public static final int day                             = 2131296365;
    public static final int decor_content_parent            = 2131296366;
    public static final int default_activity_button         = 2131296367;
    public static final int delete_layout                   = 2131296368;
    /**
     * description is another blank final. Its value, 2131296369, sits between delete_layout at
     * 2131296368 and design_bottom_sheet at 2131296370. Until the static block runs, the field
     * holds the default 0. That matters only if something reads it during this class's own
     * initialization.
     */
    public static final int description;
    public static final int design_bottom_sheet             = 2131296370;
    public static final int design_menu_item_action_area    = 2131296371;
    public static final int design_menu_item_action_area_stub = 2131296372;
    public static final int design_menu_item_text           = 2131296373;
    public static final int design_navigation_view          = 2131296374;
    public static final int detail_button                   = 2131296375;
    public static final int dev_info                        = 2131296376;
    public static final int dimensions                      = 2131296377;
    public static final int direct                          = 2131296378;
    public static final int disableHome                     = 2131296379;
    /**
     * divider gets 2131296380 at class initialization, filling the slot after disableHome at
     * 2131296379. Fields such as componentDivider, exampleDivider, group_divider and kanjiDivider
     * are separate constants with their own numbers, so each must be reached through its own name.
     */
    public static final int divider;
    public static final int download_button                 = 2131296381;
    public static final int drawer_layout                   = 2131296382;
    public static final int edit_layout                     = 2131296383;
    public static final int edit_name                       = 2131296384;
    public static final int edit_query                      = 2131296385;
    public static final int edit_text                       = 2131296386;
    public static final int empty_view                      = 2131296387;
    public static final int empty_view_not_download          = 2131296388;
    public static final int end                             = 2131296389;
    public static final int end_padder                      = 2131296390;
    public static final int enterAlways                     = 2131296391;
    public static final int enterAlwaysCollapsed            = 2131296392;
    /**
     * errorLayout gets 2131296393 from the static block, one above enterAlwaysCollapsed at
     * 2131296392. Because it is read at run time, a caller cannot use it as an annotation value or
     * a switch case label. A comparison with == works.
     */
    public static final int errorLayout;
    public static final int exampleDivider                  = 2131296394;
    public static final int exampleSection                  = 2131296395;
    public static final int exitUntilCollapsed              = 2131296396;
    public static final int expand_activities_button        = 2131296397;
    public static final int expand_collapse_button          = 2131296398;
    public static final int expanded_menu                   = 2131296399;
    public static final int fab_audio                       = 2131296400;
    public static final int fab_draw                        = 2131296401;
    public static final int fab_home                        = 2131296402;
    public static final int fab_star                        = 2131296403;
    public static final int facebook                        = 2131296404;
    public static final int favorite                        = 2131296405;
    public static final int feedback                        = 2131296406;
    public static final int feedback_edit                   = 2131296407;
    /**
     * fill_horizontal and fill_vertical come before filled because the underscore, code 95, is
     * lower than e, code 101. A shorter name always precedes any longer name that begins with it.
     */
    public static final int fill                            = 2131296408;
    public static final int fill_horizontal                 = 2131296409;
    public static final int fill_vertical                   = 2131296410;
    public static final int filled                          = 2131296411;
    public static final int fixed                           = 2131296412;
    public static final int flashcard                       = 2131296413;
    public static final int flashcard_checkbox              = 2131296414;
    public static final int flex_end                        = 2131296415;
    public static final int flex_start                      = 2131296416;
    public static final int footer                          = 2131296417;
    public static final int forever                         = 2131296418;
    public static final int frequency                       = 2131296419;
    public static final int frequency_section               = 2131296420;
    public static final int furiganaPaintText               = 2131296421;
    public static final int ghost_view                      = 2131296422;
    public static final int gone                            = 2131296423;
    public static final int grid                            = 2131296424;
    public static final int group_divider                   = 2131296425;
    public static final int groups                          = 2131296426;
    public static final int guide_text                      = 2131296427;
    public static final int handwriting_kanji_item          = 2131296428;
    public static final int handwriting_layout              = 2131296429;
    public static final int hanviet                         = 2131296430;
    public static final int hanviet_text                    = 2131296431;
    public static final int help                            = 2131296432;
    public static final int help_dev_info_text              = 2131296433;
    public static final int help_opensourerce_info_text     = 2131296434;
    public static final int hint_message                    = 2131296435;
    public static final int hiragana                        = 2131296436;
    public static final int history                         = 2131296437;
    public static final int history_recyclerView            = 2131296438;
    /**
     * home (2131296439), homeAsUp (2131296440), fab_home (2131296402) and showHome (2131296625)
     * each carry a different number. A comparison against one of them matches none of the others.
     */
    public static final int home                            = 2131296439;
    public static final int homeAsUp                        = 2131296440;
    public static final int hw_backspace_bt                 = 2131296441;
    public static final int hw_canvasview                   = 2131296442;
    public static final int hw_close                        = 2131296443;
    public static final int hw_progressbar                  = 2131296444;
    public static final int hw_suggest_rv                   = 2131296445;
    public static final int hw_undo_bt                      = 2131296446;
    public static final int ic_delete                       = 2131296447;
    public static final int ic_edit                         = 2131296448;
    public static final int icon                            = 2131296449;
    public static final int icon_group                      = 2131296450;
    public static final int icon_only                       = 2131296451;
    public static final int ifRoom                          = 2131296452;
    public static final int image                           = 2131296453;
    public static final int imageView                       = 2131296454;
    public static final int info                            = 2131296455;
    public static final int info_text                       = 2131296456;
    public static final int inline                          = 2131296457;
    public static final int invisible                       = 2131296458;
    public static final int italic                          = 2131296459;
    public static final int item_touch_helper_previous_elevation = 2131296460;
    /**
     * javi_recycle_view (2131296461) and vija_recycle_view (2131296716) share a suffix but sit 255
     * apart. Only their leading letters decide their places in the sorted run.
     */
    public static final int javi_recycle_view               = 2131296461;
    public static final int jlpt_kanji_n1                   = 2131296462;
    public static final int jlpt_kanji_n2                   = 2131296463;
    public static final int jlpt_kanji_n3                   = 2131296464;
    public static final int jlpt_kanji_n4                   = 2131296465;
    public static final int jlpt_kanji_n5                   = 2131296466;
    public static final int jlpt_list_kanji                 = 2131296467;
    public static final int kana_text                       = 2131296468;
    public static final int kanjiDivider                    = 2131296469;
    public static final int kanjiSearchViewStub             = 2131296470;
    public static final int kanjiSection                    = 2131296471;
    public static final int kanji_back_text                 = 2131296472;
    public static final int kanji_search_recycle_view       = 2131296473;
    /**
     * kunyomi (2131296474) and kunyomi_text (2131296475) are adjacent because a bare name sorts
     * directly before the same name plus an underscore suffix. onyomi, hanviet, meaning and
     * reading pair with their _text forms the same way. In every pair the two numbers are distinct
     * ids.
     */
    public static final int kunyomi                         = 2131296474;
    public static final int kunyomi_text                    = 2131296475;
    public static final int labeled                         = 2131296476;
    public static final int largeLabel                      = 2131296477;
    public static final int last_sync_time                  = 2131296478;
    public static final int left                            = 2131296479;
    public static final int left_action                     = 2131296480;
    public static final int left_chat_layout                = 2131296481;
    public static final int level                           = 2131296482;
    public static final int light                           = 2131296483;
    public static final int line1                           = 2131296484;
    public static final int line3                           = 2131296485;
    public static final int linear                          = 2131296486;
    public static final int listMode                        = 2131296487;
    public static final int list_conjugation                = 2131296488;
    public static final int list_example                    = 2131296489;
    public static final int list_item                       = 2131296490;
    public static final int list_kanji                      = 2131296491;
    public static final int list_name                       = 2131296492;
    /**
     * loadingProgressBar gets 2131296493, between list_name at 2131296492 and logo at 2131296494.
     * Like the other blank finals, reading it from another class loads and initializes ViewIds
     * first. Reading a constant variable such as logo does not.
     */
    public static final int loadingProgressBar;
    public static final int logo                            = 2131296494;
    public static final int logo_layout                     = 2131296495;
    public static final int main_menu                       = 2131296496;
    public static final int masked                          = 2131296497;
    public static final int match_header                    = 2131296498;
    public static final int meaning                         = 2131296499;
    public static final int meaning_text                    = 2131296500;
    public static final int media_actions                   = 2131296501;
    public static final int menu_component                  = 2131296502;
    public static final int menu_ocr                        = 2131296503;
    public static final int menu_tts                        = 2131296504;
    public static final int menu_view                       = 2131296505;
    public static final int message                         = 2131296506;
    public static final int message_list                    = 2131296507;
    public static final int middle                          = 2131296508;
    public static final int mini                            = 2131296509;
    public static final int move_up                         = 2131296510;
    public static final int mtrl_child_content_container    = 2131296511;
    /**
     * mtrl_internal_children_alpha_tag (2131296512) follows mtrl_child_content_container
     * (2131296511) because i sorts after c. Each number comes from the literal in its own
     * declaration, not from where the line sits. Moving a declaration within the file leaves its
     * value unchanged.
     */
    public static final int mtrl_internal_children_alpha_tag = 2131296512;
    public static final int multiColorCheck                 = 2131296513;
    public static final int multiply                        = 2131296514;
    public static final int myCoordinatorLayout             = 2131296515;
    /**
     * name is set to 2131296516 at class initialization, one above myCoordinatorLayout at
     * 2131296515. name_edit, just below, is a constant variable holding the next number. The two
     * behave differently as switch case labels even though they sit side by side.
     */
    public static final int name;
    public static final int name_edit                       = 2131296517;
    public static final int navigateButtons                 = 2131296518;
    public static final int navigation_header_container     = 2131296519;
    public static final int navigation_view                 = 2131296520;
    public static final int never                           = 2131296521;
    public static final int new_list                        = 2131296522;
    public static final int noLeftAction                    = 2131296523;
    public static final int none                            = 2131296524;
    public static final int normal                          = 2131296525;
    public static final int note_button                     = 2131296526;
    public static final int note_text                       = 2131296527;
    public static final int notification_background         = 2131296528;
    public static final int notification_item               = 2131296529;
    public static final int notification_main_column        = 2131296530;
    public static final int notification_main_column_container = 2131296531;
    public static final int notification_switch             = 2131296532;
    public static final int notification_text               = 2131296533;
    public static final int nowrap                          = 2131296534;
    public static final int ok_button                       = 2131296535;
    public static final int onyomi                          = 2131296536;
    public static final int onyomi_text                     = 2131296537;
    public static final int opensource_info                 = 2131296538;
    public static final int origin_text                     = 2131296539;
    public static final int outline                         = 2131296540;
    public static final int overlay                         = 2131296541;
    public static final int packed                          = 2131296542;
    public static final int pagerIndicator                  = 2131296543;
    public static final int parallax                        = 2131296544;
    public static final int parent                          = 2131296545;
    public static final int parentPanel                     = 2131296546;
    public static final int parent_matrix                   = 2131296547;
    public static final int pathView                        = 2131296548;
    public static final int percent                         = 2131296549;
    public static final int pin                             = 2131296550;
    public static final int privacy_text                    = 2131296551;
    /**
     * progressBar (2131296552, assigned at class initialization), progress_bar (2131296553) and
     * progress_circular (2131296554) are three distinct identifiers. Only the last two are
     * constant variables, so only they may appear as switch case labels.
     */
    public static final int progressBar;
    public static final int progress_bar                    = 2131296553;
    public static final int progress_circular               = 2131296554;
    public static final int progress_horizontal             = 2131296555;
    public static final int quick_option                    = 2131296556;
    public static final int quick_search                    = 2131296557;
    public static final int radicalText                     = 2131296558;
    public static final int radio                           = 2131296559;
    public static final int read_magazine                   = 2131296560;
    public static final int reading                         = 2131296561;
    public static final int reading_text                    = 2131296562;
    /**
     * recycleView (2131296563, set in the static block), recycle_view (2131296564) and
     * recycler_view (2131296565) differ by one character each but name different numbers. A caller
     * must use the exact field for the view it needs.
     */
    public static final int recycleView;
    public static final int recycle_view                    = 2131296564;
    public static final int recycler_view                   = 2131296565;
    /**
     * refreshButton is a blank final given 2131296566, between recycler_view at 2131296565 and
     * refresh_container at 2131296567. The capital B, which sorts before the underscore in
     * refresh_container, fixes that order.
     */
    public static final int refreshButton;
    public static final int refresh_container               = 2131296567;
    public static final int relatedWordList                 = 2131296568;
    public static final int relatedWordSection              = 2131296569;
    public static final int restart_button                  = 2131296570;
    public static final int result_text                     = 2131296571;
    public static final int review_app                      = 2131296572;
    public static final int right                           = 2131296573;
    public static final int right_chat_layout               = 2131296574;
    public static final int right_icon                      = 2131296575;
    public static final int right_side                      = 2131296576;
    public static final int row                             = 2131296577;
    public static final int row_reverse                     = 2131296578;
    public static final int save_image_matrix               = 2131296579;
    public static final int save_non_transition_alpha       = 2131296580;
    public static final int save_scale_type                 = 2131296581;
    public static final int screen                          = 2131296582;
    public static final int screen_on_item                  = 2131296583;
    public static final int screen_on_switch                = 2131296584;
    public static final int screen_on_text                  = 2131296585;
    public static final int scroll                          = 2131296586;
    public static final int scrollIndicatorDown             = 2131296587;
    public static final int scrollIndicatorUp               = 2131296588;
    public static final int scrollView                      = 2131296589;
    public static final int scrollable                      = 2131296590;
    /**
     * search (2131296591) heads a run of search-prefixed names that ends at search_voice_btn
     * (2131296609), nineteen consecutive values. searchByImageText and searchView fall inside the
     * run ahead of the underscore names because capitals sort before the underscore.
     */
    public static final int search                          = 2131296591;
    public static final int searchByImageText               = 2131296592;
    public static final int searchView                      = 2131296593;
    public static final int search_badge                    = 2131296594;
    public static final int search_bar                      = 2131296595;
    public static final int search_bar_left_action_container = 2131296596;
    public static final int search_bar_mic_or_ex            = 2131296597;
    public static final int search_bar_overflow_menu        = 2131296598;
    public static final int search_bar_text                 = 2131296599;
    public static final int search_button                   = 2131296600;
    public static final int search_close_btn                = 2131296601;
    public static final int search_edit_frame               = 2131296602;
    public static final int search_go_btn                   = 2131296603;
    public static final int search_input_parent             = 2131296604;
    public static final int search_mag_icon                 = 2131296605;
    public static final int search_plate                    = 2131296606;
    public static final int search_query_section            = 2131296607;
    public static final int search_src_text                 = 2131296608;
    public static final int search_voice_btn                = 2131296609;
    public static final int select_anim_spinner             = 2131296610;
    public static final int select_dialog_listview          = 2131296611;
    public static final int select_flash_card_spinner       = 2131296612;
    public static final int select_mixing_spinner           = 2131296613;
    public static final int select_translate_engine         = 2131296614;
    public static final int selected                        = 2131296615;
    public static final int selected_components_layout      = 2131296616;
    public static final int selector_frame                  = 2131296617;
    public static final int send_button                     = 2131296618;
    public static final int setting_and_support             = 2131296619;
    public static final int settings                        = 2131296620;
    public static final int shadowView                      = 2131296621;
    public static final int shortcut                        = 2131296622;
    public static final int showCustom                      = 2131296623;
    public static final int showHamburger                   = 2131296624;
    public static final int showHome                        = 2131296625;
    public static final int showSearch                      = 2131296626;
    public static final int showTitle                       = 2131296627;
    /**
     * sign_in_sign_out comes before sign_in_status because, after the shared sign_in_s, the letter
     * i sorts before t.
     */
    public static final int sign_in_sign_out                = 2131296628;
    public static final int sign_in_status                  = 2131296629;
    public static final int smallLabel                      = 2131296630;
    public static final int snackbar_action                 = 2131296631;
    public static final int snackbar_text                   = 2131296632;
    public static final int snap                            = 2131296633;
    public static final int snapMargins                     = 2131296634;
    public static final int space_around                    = 2131296635;
    public static final int space_between                   = 2131296636;
    public static final int spacer                          = 2131296637;
    public static final int speedCheck                      = 2131296638;
    public static final int split_action_bar                = 2131296639;
    public static final int spread                          = 2131296640;
    public static final int spread_inside                   = 2131296641;
    public static final int src_atop                        = 2131296642;
    public static final int src_in                          = 2131296643;
    public static final int src_over                        = 2131296644;
    public static final int staggered_grid                  = 2131296645;
    public static final int standard                        = 2131296646;
    public static final int star                            = 2131296647;
    public static final int start                           = 2131296648;
    public static final int status_bar_latest_event_content = 2131296649;
    public static final int sticky                          = 2131296650;
    public static final int stretch                         = 2131296651;
    public static final int strokeCount                     = 2131296652;
    public static final int strokeNumberCheck               = 2131296653;
    public static final int submenuarrow                    = 2131296654;
    public static final int submit_area                     = 2131296655;
    public static final int sync_icon                       = 2131296656;
    public static final int tabMode                         = 2131296657;
    public static final int tab_enable_check                = 2131296658;
    public static final int tab_layout                      = 2131296659;
    public static final int tab_name                        = 2131296660;
    public static final int tab_order_list                  = 2131296661;
    /**
     * tag (2131296662) through tag_unhandled_key_listeners (2131296668) are seven consecutive ids.
     * Here tag is an ordinary int field, distinct from every other field.
     */
    public static final int tag                             = 2131296662;
    public static final int tag_list                        = 2131296663;
    public static final int tag_multi                       = 2131296664;
    public static final int tag_sort_order                  = 2131296665;
    public static final int tag_transition_group            = 2131296666;
    public static final int tag_unhandled_key_event_manager = 2131296667;
    public static final int tag_unhandled_key_listeners     = 2131296668;
    /**
     * text (2131296669) and text2 (2131296670) are separate ids, as are the textinput_ names
     * further down. This class maps no strings to numbers, so each id is reachable only through
     * its own field.
     */
    public static final int text                            = 2131296669;
    public static final int text2                           = 2131296670;
    public static final int textSpacerNoButtons             = 2131296671;
    public static final int textSpacerNoTitle               = 2131296672;
    public static final int textStart                       = 2131296673;
    public static final int text_input_password_toggle      = 2131296674;
    public static final int textinput_counter               = 2131296675;
    public static final int textinput_error                 = 2131296676;
    public static final int textinput_helper_text           = 2131296677;
    /**
     * thumbnail gets 2131296678 at initialization, one above textinput_helper_text at 2131296677
     * and one below time at 2131296679.
     */
    public static final int thumbnail;
    public static final int time                            = 2131296679;
    public static final int time_text_left                  = 2131296680;
    public static final int time_text_right                 = 2131296681;
    public static final int title                           = 2131296682;
    public static final int titleDividerNoCustom            = 2131296683;
    public static final int title_template                  = 2131296684;
    /**
     * toolbar, assigned 2131296685, shows the main limit of the blank finals. A statement such as
     * case ViewIds.toolbar: is rejected because a case label must be a constant expression. Code
     * that branches on it has to compare with == instead.
     */
    public static final int toolbar;
    public static final int top                             = 2131296686;
    public static final int topPanel                        = 2131296687;
    public static final int touch_outside                   = 2131296688;
    public static final int transition_current_scene        = 2131296689;
    public static final int transition_layout_save          = 2131296690;
    public static final int transition_position             = 2131296691;
    public static final int transition_scene_layoutid_cache = 2131296692;
    public static final int transition_transform            = 2131296693;
    public static final int translate                       = 2131296694;
    public static final int translateText                   = 2131296695;
    /**
     * translateWebView (2131296696) and webView (2131296718) are both assigned in the static block
     * and hold unrelated numbers. The gap of 22 reflects only the 21 names that sort between them.
     */
    public static final int translateWebView;
    public static final int triangle                        = 2131296697;
    public static final int txtDescription                  = 2131296698;
    public static final int txtExample                      = 2131296699;
    public static final int txtHanViet                      = 2131296700;
    public static final int txtKanji                        = 2131296701;
    /**
     * txtReading (2131296702), reading (2131296561) and reading_text (2131296562) are three
     * separate ids despite the shared word. A comparison against one never matches the others.
     */
    public static final int txtReading                      = 2131296702;
    public static final int txtType                         = 2131296703;
    public static final int txtVerb                         = 2131296704;
    public static final int underline                       = 2131296705;
    public static final int uniform                         = 2131296706;
    /**
     * unlabeled (2131296707) and labeled (2131296476) share a stem but sit far apart. The leading
     * u places unlabeled near the end of the run.
     */
    public static final int unlabeled                       = 2131296707;
    public static final int up                              = 2131296708;
    public static final int upgrade_pro                     = 2131296709;
    public static final int useLogo                         = 2131296710;
    public static final int user_name_text_left             = 2131296711;
    public static final int user_name_text_right            = 2131296712;
    public static final int version_text                    = 2131296713;
    public static final int view_offset_helper              = 2131296714;
    public static final int view_pager                      = 2131296715;
    public static final int vija_recycle_view               = 2131296716;
    public static final int visible                         = 2131296717;
    /**
     * webView takes 2131296718, one below wide at 2131296719. It is the last of the thirteen
     * fields whose values come from the static block rather than from their declarations.
     */
    public static final int webView;
    public static final int wide                            = 2131296719;
    public static final int withText                        = 2131296720;
    public static final int word                            = 2131296721;
    public static final int wrap                            = 2131296722;
    public static final int wrap_content                    = 2131296723;
    /**
     * wrap_reverse holds the largest value, 2131296724, which is 468 above ALT. The largest int,
     * 2147483647, is 16186923 higher, so every value here fits in an int and stays positive.
     */
    public static final int wrap_reverse                    = 2131296724;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The assignments run once, in textual order, during class initialization. Each of the
        // thirteen blank finals must be assigned exactly once in this block; dropping a line or
        // assigning a field twice is a compile error. No assignment depends on another, so their
        // order here does not change the results.
        backButton         = 2131296299;
        description        = 2131296369;
        divider            = 2131296380;
        errorLayout        = 2131296393;
        // Each number placed here is one skipped in the consecutive run of declared values. After
        // this block finishes, every value from 2131296256 to 2131296724 belongs to exactly one
        // field. For example, 2131296493 fills the gap between list_name and logo.
        loadingProgressBar = 2131296493;
        // name shares its value with no other field. A number already used elsewhere would still
        // compile here, but it would make two names indistinguishable to any caller that compares
        // ids.
        name               = 2131296516;
        progressBar        = 2131296552;
        recycleView        = 2131296563;
        refreshButton      = 2131296566;
        thumbnail          = 2131296678;
        toolbar            = 2131296685;
        translateWebView   = 2131296696;
        // webView is the final assignment. Once this line completes, initialization of ViewIds is
        // done, and every blank final keeps its value for the rest of the run.
        webView            = 2131296718;
    }
}
