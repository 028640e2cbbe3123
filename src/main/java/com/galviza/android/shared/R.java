package com.galviza.android.shared;

public final class R {
    public static final class anim {
        public static final int anim_left_to_right = 0x7f040000;
        public static final int anim_right_to_left = 0x7f040001;
        public static final int mainanim = 0x7f040002;
    }
    public static final class array {
        public static final int prefsPopupDefaultDisplayHeightText = 0x7f0d0013;
        public static final int prefsPopupDefaultDisplayHeightValues = 0x7f0d0012;
        public static final int prefsPopupDefaultDisplayLengthText = 0x7f0d0017;
        public static final int prefsPopupDefaultDisplayLengthValues = 0x7f0d0016;
        public static final int prefsPopupDefaultDisplayOptionText = 0x7f0d000f;
        public static final int prefsPopupDefaultDisplayOptionValues = 0x7f0d000e;
        public static final int prefsPopupDefaultDisplayTimeText = 0x7f0d001a;
        public static final int prefsPopupDefaultDisplayTimeValues = 0x7f0d001b;
        public static final int prefsPopupDisplayHeightText = 0x7f0d0011;
        public static final int prefsPopupDisplayHeightValues = 0x7f0d0010;
        public static final int prefsPopupDisplayLengthText = 0x7f0d0015;
        public static final int prefsPopupDisplayLengthValues = 0x7f0d0014;
        public static final int prefsPopupDisplayOptionText = 0x7f0d000d;
        public static final int prefsPopupDisplayOptionValues = 0x7f0d000c;
        public static final int prefsPopupDisplayTimeText = 0x7f0d0018;
        public static final int prefsPopupDisplayTimeValues = 0x7f0d0019;
        public static final int prefsPopupLocationText = 0x7f0d0008;
        public static final int prefsPopupLocationValues = 0x7f0d0009;
        public static final int prefsPopupOpacityText = 0x7f0d000a;
        public static final int prefsPopupOpacityValues = 0x7f0d000b;
        public static final int prefsSensitivityText = 0x7f0d0000;
        public static final int prefsSensitivityValues = 0x7f0d0001;
        public static final int prefsSidesAnchorText = 0x7f0d0002;
        public static final int prefsSidesAnchorValues = 0x7f0d0003;
        public static final int prefsSizeText = 0x7f0d0006;
        public static final int prefsSizeValues = 0x7f0d0007;
        public static final int prefsTopsAnchorText = 0x7f0d0004;
        public static final int prefsTopsAnchorValues = 0x7f0d0005;
    }
    public static final class attr {
        public static final int abBackground = 0x7f01001e;
        public static final int abCustomNavigationLayout = 0x7f01001f;
        public static final int abDisplayOptions = 0x7f010016;
        public static final int abDivider = 0x7f01001d;
        public static final int abHeight = 0x7f010020;
        public static final int abHomeAsUpIndicator = 0x7f010021;
        public static final int abHomeLayout = 0x7f010022;
        public static final int abIcon = 0x7f01001b;
        public static final int abIndeterminateProgressStyle = 0x7f010024;
        public static final int abItemPadding = 0x7f010026;
        public static final int abLogo = 0x7f01001c;
        public static final int abNavigationMode = 0x7f010015;
        public static final int abProgressBarPadding = 0x7f010025;
        public static final int abProgressBarStyle = 0x7f010023;
        public static final int abSubtitle = 0x7f010018;
        public static final int abSubtitleTextStyle = 0x7f01001a;
        public static final int abTitle = 0x7f010017;
        public static final int abTitleTextStyle = 0x7f010019;
        public static final int actionBarSize = 0x7f010007;
        public static final int actionBarTabBarStyle = 0x7f010003;
        public static final int actionBarTabStyle = 0x7f010002;
        public static final int actionBarTabTextStyle = 0x7f010004;
        public static final int actionButtonStyle = 0x7f010001;
        public static final int actionDropDownStyle = 0x7f010000;
        public static final int actionHomeButtonStyle = 0x7f010006;
        public static final int actionMenuTextAppearance = 0x7f010008;
        public static final int actionMenuTextColor = 0x7f010009;
        public static final int actionModeBackground = 0x7f01000b;
        public static final int actionModeCloseButtonStyle = 0x7f01000a;
        public static final int actionModeCloseDrawable = 0x7f01000c;
        public static final int actionOverflowButtonStyle = 0x7f010005;
        public static final int actionSpinnerItemStyle = 0x7f010012;
        public static final int centered = 0x7f010029;
        public static final int circlePageIndicatorStyle = 0x7f010027;
        public static final int clipPadding = 0x7f010030;
        public static final int dropDownListViewStyle = 0x7f01000f;
        public static final int dropdownListPreferredItemHeight = 0x7f010011;
        public static final int fillColor = 0x7f01002a;
        public static final int footerColor = 0x7f010031;
        public static final int footerIndicatorHeight = 0x7f010034;
        public static final int footerIndicatorStyle = 0x7f010033;
        public static final int footerIndicatorUnderlinePadding = 0x7f010035;
        public static final int footerLineHeight = 0x7f010032;
        public static final int footerPadding = 0x7f010036;
        public static final int homeAsUpIndicator = 0x7f01000d;
        public static final int orientation = 0x7f01002b;
        public static final int popupMenuStyle = 0x7f010010;
        public static final int radius = 0x7f01002c;
        public static final int selectableItemBackground = 0x7f01000e;
        public static final int selectedBold = 0x7f010038;
        public static final int selectedColor = 0x7f010037;
        public static final int snap = 0x7f01002d;
        public static final int strokeColor = 0x7f01002e;
        public static final int strokeWidth = 0x7f01002f;
        public static final int textColor = 0x7f010039;
        public static final int textSize = 0x7f01003a;

        public static final int titlePadding = 0x7f01003b;
        public static final int titlePageIndicatorStyle = 0x7f010028;
        public static final int topPadding = 0x7f01003c;
        public static final int windowActionBar = 0x7f010013;
        public static final int windowActionModeOverlay = 0x7f010014;
    }
    public static final class bool {
        public static final int debug = 0x7f0a0006;
        public static final int default_circle_indicator_centered = 0x7f0a0000;
        public static final int default_circle_indicator_snap = 0x7f0a0001;
        public static final int default_title_indicator_selected_bold = 0x7f0a0002;
        public static final int prefPopupDisplayEnabledDefault = 0x7f0a0005;
        public static final int prefShowTimeDefault = 0x7f0a0003;
        public static final int prefStableDefault = 0x7f0a0007;
        public static final int prefsPopupDisableOngoingDefault = 0x7f0a0004;
    }
    public static final class color {
        //Button
        public static final int Button_Type_0_Dark = 0x7f07000a;
        public static final int Button_Type_0_Dark_Disabled = 0x7f070008;
        public static final int Button_Type_0_Light = 0x7f07000b;
        public static final int Button_Type_0_Light_Disabled = 0x7f070009;
        public static final int Button_Type_0_Text = 0x7f07000c;
        public static final int Focused_Stroke = 0x7f07000d;
        public static final int Normal_Stroke = 0x7f07000e;
        public static final int Pressed_Stroke = 0x7f07000f;

        public static final int abs__item_bg = 0x7f070010;
        public static final int abs__item_focused = 0x7f070000;
        public static final int abs__tab_text_color_dark = 0x7f070011;
        public static final int abs__tab_text_color_light = 0x7f070012;
        public static final int cab_gradient_dark = 0x7f070006;
        public static final int cab_gradient_light = 0x7f070007;
        public static final int default_circle_indicator_fill_color = 0x7f070001;
        public static final int default_circle_indicator_stroke_color = 0x7f070002;
        public static final int default_title_indicator_footer_color = 0x7f070003;
        public static final int default_title_indicator_selected_color = 0x7f070004;
        public static final int default_title_indicator_text_color = 0x7f070005;
    }
    public static final class dimen {
        //Alpha Channel
        public static final int Alpha_Height = 0x7f0b000e;
        public static final int Alpha_Padding = 0x7f0b000f;
        public static final int Alpha_Width = 0x7f0b0010;

        //Button
        public static final int Button_Corner = 0x7f0b0011;
        public static final int Button_Padding = 0x7f0b0012;
        public static final int Button_Padding_BottomRight = 0x7f0b0014;
        public static final int Button_Padding_TopLeft = 0x7f0b0013;
        public static final int Button_Type_0_Height = 0x7f0b0015;
        public static final int Button_Type_0_Width = 0x7f0b0016;
        public static final int Button_Type_1_Height = 0x7f0b0017;
        public static final int Button_Type_1_Width = 0x7f0b0018;
        public static final int Button_Type_2_Height = 0x7f0b0019;
        public static final int Button_Type_2_Width = 0x7f0b001a;
        public static final int Button_Type_3_Height = 0x7f0b001b;
        public static final int Button_Type_3_Width = 0x7f0b001c;
        public static final int Button_Type_4_Height = 0x7f0b001d;
        public static final int Button_Type_4_Width = 0x7f0b001e;
        public static final int Character_Height = 0x7f0b001f;
        public static final int Character_Padding = 0x7f0b0020;
        public static final int Character_Width = 0x7f0b0021;
        public static final int Display_Height = 0x7f0b0022;
        public static final int Display_Width = 0x7f0b0023;
        public static final int Exponent_Height = 0x7f0b0024;
        public static final int Exponent_Padding = 0x7f0b0025;
        public static final int Exponent_Width = 0x7f0b0026;
        public static final int Focused_Stroke = 0x7f0b0027;
        public static final int Indicator_Height = 0x7f0b0028;
        public static final int Indicator_Padding = 0x7f0b0029;
        public static final int Indicator_Width = 0x7f0b002a;
        public static final int Normal_Stroke = 0x7f0b002b;
        public static final int Pressed_Stroke = 0x7f0b002c;
        public static final int Printout_Textsize = 0x7f0b002f;
        public static final int Seperator_Height = 0x7f0b002d;
        public static final int Seperator_Width = 0x7f0b002e;
        //Dashboard
        public static final int dashboard_iconHeight = 0x7f0b000d;
        public static final int dashboard_iconWidth = 0x7f0b000c;

        //Circle Indicator
        public static final int default_circle_indicator_radius = 0x7f0b0000;
        public static final int default_circle_indicator_stroke_width = 0x7f0b0001;

        //Title Indicator
        public static final int default_title_indicator_clip_padding = 0x7f0b0002;
        public static final int default_title_indicator_footer_indicator_height = 0x7f0b0004;
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0b0005;
        public static final int default_title_indicator_footer_line_height = 0x7f0b0003;
        public static final int default_title_indicator_footer_padding = 0x7f0b0006;
        public static final int default_title_indicator_text_size = 0x7f0b0007;
        public static final int default_title_indicator_title_padding = 0x7f0b0008;
        public static final int default_title_indicator_top_padding = 0x7f0b0009;
        public static final int trigger_length = 0x7f0b000b;
        public static final int trigger_width = 0x7f0b000a;
    }
    public static final class drawable {
        //Pop-up Button Custom Drawables
        public static final int btn_defaults_background = 0x7f020029;
        public static final int btn_defaults_icn = 0x7f02002a;
        public static final int btn_email_background = 0x7f02002b;
        public static final int btn_email_icn = 0x7f02002c;
        public static final int btn_pref_background = 0x7f02002d;
        public static final int btn_pref_icn = 0x7f02002e;
        public static final int btn_rate_background = 0x7f02002f;
        public static final int btn_rate_icn = 0x7f020030;
        public static final int btn_share_background = 0x7f020031;
        public static final int btn_share_icn = 0x7f020032;
        public static final int btn_start_background = 0x7f020033;
        public static final int btn_start_icn = 0x7f020034;
        //End of Pop-up Button Custom Drawables
        //Default Icons
        public static final int icon = 0x7f020039;
        public static final int title_background = 0x7f02003f;
        public static final int abs__action_item_divider = 2130837504;

        public static final int abs__cab_background_holo_dark = 2130837505;
        public static final int abs__cab_background_holo_light = 2130837506;
        public static final int abs__cab_ic_close_focused_holo = 2130837507;
        public static final int abs__cab_ic_close_holo = 2130837508;
        public static final int abs__cab_ic_close_normal_holo = 2130837509;
        public static final int abs__cab_ic_close_pressed_holo = 2130837510;
        public static final int abs__ic_ab_back_holo_dark = 2130837511;
        public static final int abs__ic_ab_back_holo_light = 2130837512;
        public static final int abs__item_background_holo_dark = 2130837513;
        public static final int abs__item_background_holo_light = 2130837514;
        public static final int abs__list_focused_holo = 2130837515;
        public static final int abs__list_longpressed_holo = 2130837516;
        public static final int abs__list_pressed_holo_dark = 2130837517;
        public static final int abs__list_pressed_holo_light = 2130837518;
        public static final int abs__list_selector_background_transition_holo_dark = 2130837519;
        public static final int abs__list_selector_background_transition_holo_light = 2130837520;
        public static final int abs__list_selector_disabled_holo_dark = 2130837521;
        public static final int abs__list_selector_disabled_holo_light = 2130837522;
        public static final int abs__spinner_background_holo_dark = 2130837523;
        public static final int abs__spinner_background_holo_light = 2130837524;
        public static final int abs__spinner_default_holo_dark = 2130837525;
        public static final int abs__spinner_default_holo_light = 2130837526;
        public static final int abs__spinner_disabled_holo_dark = 2130837527;
        public static final int abs__spinner_disabled_holo_light = 2130837528;
        public static final int abs__spinner_focused_holo_dark = 2130837529;
        public static final int abs__spinner_focused_holo_light = 2130837530;
        public static final int abs__spinner_pressed_holo_dark = 2130837531;
        public static final int abs__spinner_pressed_holo_light = 2130837532;
        public static final int abs__tab_indicator_holo = 2130837533;
        public static final int abs__tab_selected_focused_holo = 2130837534;
        public static final int abs__tab_selected_holo = 2130837535;
        public static final int abs__tab_selected_pressed_focused_holo = 2130837536;
        public static final int abs__tab_selected_pressed_holo = 2130837537;
        public static final int abs__tab_unselected_focused_holo = 2130837538;
        public static final int abs__tab_unselected_holo = 2130837539;
        public static final int abs__tab_unselected_pressed_focused_holo = 2130837540;
        public static final int abs__tab_unselected_pressed_holo = 2130837541;
        public static final int background = 2130837542;
        public static final int ic_menu_help_holo_light = 2130837559;
        public static final int ic_menu_share_holo_dark = 2130837560;
        public static final int rate_star_big_off_holo_dark = 2130837564;
        public static final int stat_sys_adb = 2130837566;

        //Dashboard Borders and Buttons
        public static final int lb_en = 0x7f02003a;
        public static final int bkgd_tile = 0x7f020027;
        public static final int button_background = 0x7f020035;
        public static final int selector_leftbutton = 0x7f02003d;

        public static final int bkgd_tile_black = 0x7f020028;
        public static final int cab_action_bar_gradient = 0x7f020036;
        public static final int notification_background = 0x7f02003b;
        public static final int title_bkgd_tile = 0x7f020040;
    }
    public static final class id {
        public static final int button1 = 0x7f060046;
        public static final int toast_time_textView = 0x7f060047;
        public static final int listMode = 0x7f060002;
        public static final int normal = 0x7f060001;
        public static final int tabMode = 0x7f060003;
        public static final int useLogo = 0x7f060004;
        public static final int showHome = 0x7f060005;
        public static final int showTitle = 0x7f060007;
        public static final int showCustom = 0x7f060008;
        public static final int backuprestore_backup_button;
        public static final int backuprestore_status_textview;
        public static final int backuprestore_restore_button;
        public static final int horizontal = 0x7f060009;
        public static final int vertical = 0x7f06000a;
        public static final int none = 0x7f06000b;
        public static final int underline = 0x7f06000d;
        public static final int homeAsUp = 0x7f060006;
        public static final int triangle = 0x7f06000c;
        public static final int icon = 0x7f06003a;
        public static final int text = 0x7f06003b;
        public static final int wrap_content = 0x7f060000;
        public static final int TextView01 = 0x7f06003f;
        public static final int textView1 = 0x7f060034;
        public static final int dashboard_start_button_ref = 0x7f060026;
        public static final int dashboard_stop_button_ref = 0x7f060025;
        public static final int dashboard_indicator = 0x7f060022;
        public static final int fragment1 = 0x7f060021;
        public static final int dashboard_changelocation_button = 0x7f060036;
        public static final int dashboard_setupQuickKeys_button = 0x7f060037;
        public static final int dashboard_transparency_button = 0x7f060038;
        public static final int dashboard_viewPager = 0x7f060023;
        public static final int LinearLayout01 = 0x7f060024;
        public static final int sectionTitle = 0x7f060039;
        public static final int Button01 = 0x7f060035;
        public static final int abs__action_bar = 0x7f06001f;
        public static final int abs__action_bar_container = 0x7f06001e;
        public static final int abs__action_bar_subtitle = 0x7f06001d;
        public static final int abs__action_bar_title = 0x7f06001c;
        public static final int abs__actions = 0x7f060011;
        public static final int abs__content = 0x7f060020;
        public static final int abs__custom = 0x7f060015;
        public static final int abs__home = 0x7f060010;
        public static final int abs__home_wrapper = 0x7f06000e;
        public static final int abs__iprogress = 0x7f060012;
        public static final int abs__item_custom = 0x7f060018;
        public static final int abs__item_icon = 0x7f060016;
        public static final int abs__item_text = 0x7f060017;
        public static final int abs__nav_list = 0x7f060013;
        public static final int abs__nav_tabs = 0x7f060014;
        public static final int abs__tab = 0x7f06001a;
        public static final int abs__tab_custom = 0x7f06001b;
        public static final int abs__tab_icon = 0x7f060019;
        public static final int abs__up = 0x7f06000f;
        public static final int bar = 0x7f060048;
        public static final int buttonLayout = 0x7f060040;
        public static final int dash_appSpecificPrefs_button_ref = 0x7f06002e;
        public static final int dash_commonDefaults_button_ref = 0x7f06002f;
        public static final int dash_enablePopup_button_ref = 0x7f06002d;
        public static final int dash_rate_button_ref = 0x7f060031;
        public static final int dash_share_button_ref = 0x7f060032;
        public static final int dashboard_buy_button_ref = 0x7f060027;
        public static final int dashboard_email_button_ref = 0x7f060030;
        public static final int dashboard_market_button_ref = 0x7f060033;
        public static final int dashboard_prefs_button_ref = 0x7f060028;
        public static final int dashboard_setupQuickKeys_button_ref = 0x7f06002a;
        public static final int dashboard_stock_button_ref = 0x7f06002b;
        public static final int dashboard_swipeLocations_button_ref = 0x7f060029;
        public static final int dashboard_topcurve_button_ref = 0x7f06002c;
        public static final int li_applist_context = 0x7f06003c;
        public static final int li_applist_delete_button = 0x7f06003e;
        public static final int li_applist_option_button = 0x7f06003d;
        public static final int main_menu_debug = 0x7f06004b;
        public static final int main_menu_help = 0x7f06004a;
        public static final int notification_ticker = 0x7f060049;
        public static final int sl2_ignore = 0x7f060045;
        public static final int sl2_license_webview;

        static {
            backuprestore_backup_button = 0x7f060042;
            backuprestore_restore_button = 0x7f060043;
            backuprestore_status_textview = 0x7f060041;
            sl2_license_webview = 0x7f060044;
        }
    }
    public static final class integer {
        public static final int abs__max_action_buttons = 0x7f080000;
        public static final int default_circle_indicator_orientation = 0x7f080001;
        public static final int default_title_indicator_footer_indicator_style = 0x7f080002;
    }
    public static final class layout {
        public static final int view_bar_linear = 0x7f030027;
        public static final int view_notification_display = 0x7f030028;
        public static final int inc_dash_commondefaults_button = 0x7f030010;
        public static final int inc_dash_share_button = 0x7f030014;
        public static final int inc_dash_rate_button = 0x7f030013;
        public static final int inc_dash_enablepopup_button = 0x7f030011;
        public static final int include_dashboard_buy_button = 0x7f030017;
        public static final int include_dashboard_changelocation_button = 0x7f030018;
        public static final int include_dashboard_market_button = 0x7f03001a;
        public static final int include_dashboard_prefs_button = 0x7f03001b;
        public static final int include_dashboard_setupquickkeys_button = 0x7f03001c;
        public static final int include_dashboard_topcurve_button = 0x7f030020;
        public static final int include_dashboard_transparency_button = 0x7f030021;
        public static final int include_dashboard_stock_button = 0x7f03001e;
        public static final int include_dashboard_stop_button = 0x7f03001f;
        public static final int include_dashboard_start_button = 0x7f03001d;
        public static final int include_dashboard_email_button = 0x7f030019;
        public static final int listitem_applist_icontext = 0x7f030022;
        public static final int fragment_applist = 0x7f03000c;
        public static final int frg_social_dashboard = 0x7f03000e;
        public static final int dashboard_fragment = 0x7f03000b;
        public static final int frg_popup_dashboard = 0x7f03000d;
        public static final int activity_dashboard = 0x7f03000a;
        public static final int sl2_backup_activity;
        public static final int toast_time = 0x7f030025;
        public static final int inc_dash_swipe_desc = 0x7f030015;
        public static final int inc_dash_swipelocations_button = 0x7f030016;
        public static final int inc_dash_appspecificprefs_button = 0x7f03000f;
        public static final int abs__screen_simple = 0x7f030007;
        public static final int abs__action_bar_tab_layout = 0x7f030003;
        public static final int abs__action_bar = 0x7f030000;
        public static final int abs__action_bar_title_item = 0x7f030004;
        public static final int abs__action_bar_home = 0x7f030001;
        public static final int abs__action_bar_item_layout = 0x7f030002;
        public static final int abs__simple_spinner_item = 0x7f030008;
        public static final int sl2_license_activity;
        public static final int abs__screen_action_bar_overlay = 0x7f030006;
        public static final int abs__screen_action_bar = 0x7f030005;
        public static final int act_appslist = 0x7f030009;
        public static final int inc_dash_popup_desc = 0x7f030012;
        public static final int view_bar = 0x7f030026;

        static {
            sl2_backup_activity = 0x7f030023;
            sl2_license_activity = 0x7f030024;
        }
    }
    public static final class menu {
        public static final int main = 0x7f0e0000;
    }
    public static final class string {
        public static final int prefSensitivity = 0x7f0c0024;
        public static final int pref_misc_category_title = 0x7f0c0033;
        public static final int prefCameraButton = 0x7f0c0027;
        public static final int bottom = 0x7f0c000d;
        public static final int pref_startOnBoot_summary = 0x7f0c0036;
        public static final int prefRightSizeDefault = 0x7f0c0016;
        public static final int prefBottomAnchor = 0x7f0c001c;
        public static final int prefBottomSizeDefault = 0x7f0c001b;
        public static final int bird_bar_activated_notification_body = 0x7f0c0029;
        public static final int pref_location_left_enable_title = 0x7f0c0031;
        public static final int dashboard_setupQuickKeys_button_text = 0x7f0c000a;
        public static final int prefRightLocation = 0x7f0c0014;
        public static final int prefLeftAnchor = 0x7f0c0021;
        public static final int prefLeftAnchorDefault = 0x7f0c0022;
        public static final int email_dialog_cancel_button = 0x7f0c002d;
        public static final int prefPopupContentKey = 0x7f0c0044;
        public static final int dashboard_buy_button_text = 0x7f0c0008;
        public static final int prefPopupLocationDefault = 0x7f0c0041;
        public static final int prefPopupDisplayEnabledKey = 0x7f0c004c;
        public static final int pref_showTime_summaryOff = 0x7f0c0049;
        public static final int prefTopAnchorDefault = 0x7f0c0013;
        public static final int pref_swipe_locations_category_title = 0x7f0c0032;
        public static final int pref_location_top_enable_title = 0x7f0c002e;
        public static final int email_dialog_title = 0x7f0c002b;
        public static final int pref_sensitivity_summary = 0x7f0c0035;
        public static final int pref_showTime_summaryOn = 0x7f0c0048;
        public static final int sl2_license_webview_text = 0x7f0c0001;
        public static final int prefBottomSize = 0x7f0c001a;
        public static final int prefTopLocation = 0x7f0c000f;
        public static final int dashboard_stock_button_text = 0x7f0c003b;
        public static final int prefPopupTickerKey = 0x7f0c0043;
        public static final int pref_location_bottom_enable_title = 0x7f0c0030;
        public static final int left = 0x7f0c000e;
        public static final int prefBottomLocation = 0x7f0c0019;
        public static final int dashboard_topCurve_button_text = 0x7f0c003a;
        public static final int premium_only = 0x7f0c004a;
        public static final int email_dialog_body = 0x7f0c002a;
        public static final int prefsPopupDisableOngoing = 0x7f0c0045;
        public static final int prefPopupDisplayHeightTitle = 0x7f0c0050;
        public static final int prefRightAnchor = 0x7f0c0017;
        public static final int prefPopupOpacity = 0x7f0c003e;
        public static final int prefLeftSize = 0x7f0c001f;
        public static final int prefPopupLocation = 0x7f0c0040;
        public static final int prefPopupDisplayTimeKey = 0x7f0c004e;
        public static final int pref_visible_title = 0x7f0c0039;
        public static final int dashboard_email_button_text = 0x7f0c0005;
        public static final int pref_cameraButton_title = 0x7f0c003d;
        public static final int pref_cameraButton_summary = 0x7f0c003c;
        public static final int pref_location_right_enable_title = 0x7f0c002f;
        public static final int prefPopupDisplayHeightKey = 0x7f0c004f;
        public static final int prefPopupDisplayLengthKey = 0x7f0c004b;
        public static final int prefPopupDisplayOptionKey = 0x7f0c004d;
        public static final int prefPopupDisplayTimeTitle = 0x7f0c0052;
        public static final int prefShowTime = 0x7f0c0046;
        public static final int prefPopupDisplayLengthTitle = 0x7f0c0051;
        public static final int prefTopSize = 0x7f0c0010;
        public static final int prefPopupDisplayLengthSummary = 0x7f0c0054;
        public static final int prefPopupDisplayEnabledTitle = 0x7f0c0053;
        public static final int pref_startOnBoot_title = 0x7f0c0038;
        public static final int app_name = 0x7f0c0002;
        public static final int prefVisible = 0x7f0c0026;
        public static final int dashboard_premiumPreferences_button_text = 0x7f0c0007;
        public static final int prefPopupLengthDefault = 0x7f0c0042;
        public static final int prefStableKey = 0x7f0c0023;
        public static final int sl2_license_close_text = 0x7f0c0000;
        public static final int prefTopSizeDefault = 0x7f0c0011;
        public static final int pref_sensitivity_title = 0x7f0c0034;
        public static final int prefPopupOpacityDefault = 0x7f0c003f;
        public static final int bird_bar_enabled_ticker_text = 0x7f0c0028;
        public static final int right = 0x7f0c000c;
        public static final int prefRightSize = 0x7f0c0015;
        public static final int top = 0x7f0c000b;
        public static final int version_type = 0x7f0c0003;
        public static final int dashboard_market_button_text = 0x7f0c0006;
        public static final int dashboard_stop_button_text = 0x7f0c0004;
        public static final int dashboard_toggleTransparency_button_text = 0x7f0c0009;
        public static final int email_dialog_send_button = 0x7f0c002c;
        public static final int prefBottomAnchorDefault = 0x7f0c001d;
        public static final int prefLeftLocation = 0x7f0c001e;
        public static final int prefLeftSizeDefault = 0x7f0c0020;
        public static final int prefRightAnchorDefault = 0x7f0c0018;
        public static final int prefStartOnBoot = 0x7f0c0025;
        public static final int prefTopAnchor = 0x7f0c0012;
        public static final int pref_showTime_title = 0x7f0c0047;
        public static final int pref_visible_summary = 0x7f0c0037;
    }
    public static final class style {
        public static final int Theme_Sherlock_Light = 0x7f09000d;
        public static final int Widget_Sherlock_Spinner = 0x7f090005;
        public static final int Widget_Sherlock_ActionBar_TabView = 0x7f090002;
        public static final int Theme_Sherlock = 0x7f090000;
        public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f090001;
        public static final int Widget_Sherlock_ActionBar_TabText = 0x7f090003;
        public static final int Widget_Sherlock_Light_Spinner = 0x7f090015;
        public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f090006;
        public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f090008;
        public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f090016;
        public static final int CustomTheme = 0x7f090022;

        public static final int Widget_CirclePageIndicator = 0x7f09001f;
        public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f090010;
        //Dashboard Buttons
        public static final int Button = 0x7f090023;

        public static final int Widget_Sherlock_Light_TextView_SpinnerItem_ActionBar = 0x7f090014;
        public static final int Widget_Sherlock_TextView_SpinnerItem_ActionBar = 0x7f090009;
        public static final int ActionBarTitle = 0x7f090021;
        public static final int Internal_Widget_Sherlock_ActionBar = 0x7f09001c;
        public static final int Internal_Widget_Sherlock_Light_ActionBar = 0x7f09001d;
        public static final int TextAppearance_Widget_Subtitle = 0x7f09001b;
        public static final int TextAppearance_Widget_Title = 0x7f09001a;
        public static final int Theme_PageIndicatorDefaults = 0x7f09001e;
        public static final int Widget_Sherlock_ActionButton = 0x7f090004;
        public static final int Widget_Sherlock_ActionButton_Home = 0x7f090007;
        public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f09000e;
        public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f09000f;
        public static final int Widget_Sherlock_Light_ActionButton = 0x7f090011;
        public static final int Widget_Sherlock_Light_ActionButton_Home = 0x7f090012;
        public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f090013;
        public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f090018;
        public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f090017;
        public static final int Widget_Sherlock_Light_PopupMenu = 0x7f090019;
        public static final int Widget_Sherlock_ListPopupWindow = 0x7f09000a;
        public static final int Widget_Sherlock_ListView_DropDown = 0x7f09000b;
        public static final int Widget_Sherlock_PopupMenu = 0x7f09000c;
        public static final int Widget_TitlePageIndicator = 0x7f090020;
    }
    public static final class styleable {
        public static final int SherlockTheme_actionBarSize = 7;
        public static final int SherlockTheme_windowActionModeOverlay = 20;
        public static final int SherlockTheme_actionButtonStyle = 1;
        public static final int SherlockTheme_popupMenuStyle = 16;
        public static final int SherlockTheme_actionModeBackground = 11;
        public static final int SherlockTheme_abHomeLayout = 34;
        public static final int SherlockTheme_abBackground = 30;
        public static final int SherlockTheme_actionHomeButtonStyle = 6;
        public static final int SherlockTheme_homeAsUpIndicator = 13;
        public static final int SherlockTheme_abSubtitleTextStyle = 26;
        public static final int SherlockTheme_abIcon = 27;
        public static final int SherlockTheme_dropDownListViewStyle = 15;
        public static final int SherlockTheme_abHeight = 32;
        public static final int SherlockTheme_selectableItemBackground = 14;
        public static final int SherlockTheme_dropdownListPreferredItemHeight = 17;
        public static final int SherlockTheme_abLogo = 28;
        public static final int SherlockTheme_actionModeCloseButtonStyle = 10;
        public static final int SherlockTheme_abItemPadding = 38;
        public static final int SherlockTheme_actionMenuTextColor = 9;
        public static final int SherlockTheme_abHomeAsUpIndicator = 33;
        public static final int SherlockTheme_actionModeCloseDrawable = 12;
        public static final int SherlockTheme_actionSpinnerItemStyle = 18;
        public static final int SherlockTheme_abProgressBarPadding = 37;
        public static final int SherlockTheme_abCustomNavigationLayout = 31;
        public static final int SherlockTheme_abTitleTextStyle = 25;
        public static final int SherlockTheme_actionOverflowButtonStyle = 5;
        public static final int SherlockTheme_windowActionBar = 19;
        public static final int SherlockTheme_actionBarTabBarStyle = 3;
        public static final int SherlockTheme_actionDropDownStyle = 0;
        public static final int SherlockTheme_actionMenuTextAppearance = 8;
        public static final int SherlockTheme_actionBarTabStyle = 2;
        public static final int SherlockTheme_actionBarTabTextStyle = 4;
        public static final int SherlockTheme_abNavigationMode = 21;
        public static final int SherlockTheme_abDisplayOptions = 22;
        public static final int SherlockTheme_abDivider = 29;
        public static final int SherlockTheme_abTitle = 23;
        public static final int SherlockTheme_abIndeterminateProgressStyle = 36;
        public static final int SherlockTheme_abProgressBarStyle = 35;
        public static final int SherlockTheme_abSubtitle = 24;

        public static final int[] SherlockTheme;
        static {
            int[] attrs = new int[39];
            attrs[0] = 2130771968;
            attrs[1] = 2130771969;
            attrs[2] = 2130771970;
            attrs[3] = 2130771971;
            attrs[4] = 2130771972;
            attrs[5] = 2130771973;
            attrs[6] = 2130771974;
            attrs[7] = 2130771975;
            attrs[8] = 2130771976;
            attrs[9] = 2130771977;
            attrs[10] = 2130771978;
            attrs[11] = 2130771979;
            attrs[12] = 2130771980;
            attrs[13] = 2130771981;
            attrs[14] = 2130771982;
            attrs[15] = 2130771983;
            attrs[16] = 2130771984;
            attrs[17] = 2130771985;
            attrs[18] = 2130771986;
            attrs[19] = 2130771987;
            attrs[20] = 2130771988;
            attrs[21] = 2130771989;
            attrs[22] = 2130771990;
            attrs[23] = 2130771991;
            attrs[24] = 2130771992;
            attrs[25] = 2130771993;
            attrs[26] = 2130771994;
            attrs[27] = 2130771995;
            attrs[28] = 2130771996;
            attrs[29] = 2130771997;
            attrs[30] = 2130771998;
            attrs[31] = 2130771999;
            attrs[32] = 2130772000;
            attrs[33] = 2130772001;
            attrs[34] = 2130772002;
            attrs[35] = 2130772003;
            attrs[36] = 2130772004;
            attrs[37] = 2130772005;
            attrs[38] = 2130772006;
            SherlockTheme = attrs;
        }

        public static final int[] CirclePageIndicator;
        static {
            int[] attrs = new int[7];
            attrs[0] = 2130772009;
            attrs[1] = 2130772010;
            attrs[2] = 2130772011;
            attrs[3] = 2130772012;
            attrs[4] = 2130772013;
            attrs[5] = 2130772014;
            attrs[6] = 2130772015;
            CirclePageIndicator = attrs;
        }
        public static final int CirclePageIndicator_centered = 0;
        public static final int CirclePageIndicator_fillColor = 1;

        public static final int CirclePageIndicator_orientation = 2;
        public static final int CirclePageIndicator_radius = 3;
        public static final int CirclePageIndicator_snap = 4;
        public static final int CirclePageIndicator_strokeColor = 5;
        public static final int CirclePageIndicator_strokeWidth = 6;

        public static final int[] TitlePageIndicator;
        static {
            int[] attrs = new int[13];
            attrs[0] = 2130772016;
            attrs[1] = 2130772017;
            attrs[2] = 2130772018;
            attrs[3] = 2130772019;
            attrs[4] = 2130772020;
            attrs[5] = 2130772021;
            attrs[6] = 2130772022;
            attrs[7] = 2130772023;
            attrs[8] = 2130772024;
            attrs[9] = 2130772025;
            attrs[10] = 2130772026;
            attrs[11] = 2130772027;
            attrs[12] = 2130772028;
            TitlePageIndicator = attrs;
        }

        //Title Indicator
        public static final int TitlePageIndicator_clipPadding = 0;
        public static final int TitlePageIndicator_footerColor = 1;
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        public static final int TitlePageIndicator_footerLineHeight = 2;
        public static final int TitlePageIndicator_footerPadding = 6;
        public static final int TitlePageIndicator_selectedBold = 8;
        public static final int TitlePageIndicator_selectedColor = 7;
        public static final int TitlePageIndicator_textColor = 9;
        public static final int TitlePageIndicator_textSize = 10;
        public static final int TitlePageIndicator_titlePadding = 11;
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int ViewPagerIndicator_circlePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_titlePageIndicatorStyle = 1;
        public static final int[] ViewPagerIndicator;
        static {
            int[] attrs = new int[2];
            attrs[0] = 2130772007;
            attrs[1] = 2130772008;
            ViewPagerIndicator = attrs;
        }
    }
    public static final class xml {
        public static final int apppopuppreferences = 2131034112;
        public static final int preferences = 2131034113;
        public static final int prefs_popup = 2131034114;

        public static final int prefs_swipelocations = 2131034115;
    }
}
