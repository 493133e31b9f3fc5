/*
 * Holds the fixed integer identifiers that other code reads by name, grouped by kind into nested
 * holder classes: styleable, style, string, layout, dimen, drawable, color and view. Nothing here
 * runs. Every member is a public static final field, so callers only read values. StyleableIds is
 * the only group with internal structure: each named index constant selects a slot in the int
 * array that shares its prefix. The other groups are flat name-to-number tables. Some names repeat
 * across groups, so a value is identified only by its holder class together with its field name.
 */
package com.solnorix.plugin.admin.commons;

/**
 * Serves only as a namespace. It declares no fields or methods of its own, and every lookup goes
 * through a nested class, as in ResourceIds.ColorIds.white. Each int field in this file is
 * initialized with a literal, which makes it a compile-time constant that javac copies into every
 * class that reads it. After a number here changes, every caller must be recompiled or it keeps
 * using the old value. The int arrays in StyleableIds are not constants and are read at run time.
 */
public final class ResourceIds {

    /**
     * Pairs index constants with the arrays declared below. A constant named Group_attr is a
     * position in the array named Group, not an identifier itself. For example,
     * FlatButton_cornerRadius is 6, so FlatButton[6] gives 2130772031. Fields are listed
     * alphabetically by name, not by index. Any edit to one of the five arrays must be matched by
     * the index constants of the same prefix, or the indexes will select the wrong entry.
     */
    public static final class StyleableIds {
        /**
         * The seven FlatButton indexes are 1, 6, 3, 4, 2, 0 and 5. Together they cover 0 through 6
         * exactly once, which matches the seven entries of the FlatButton array, so no two names
         * share a slot and no slot is left without a name.
         */
        public static final int FlatButton_buttonColor = 1;
        public static final int FlatButton_cornerRadius = 6;
        public static final int FlatButton_disableColor = 3;
        public static final int FlatButton_disableShadowColor = 4;
        public static final int FlatButton_shadowColor = 2;
        /**
         * Index 0, the first entry of FlatButton, is 2130772025. It sits near the end of this
         * group only because the fields are ordered by name.
         */
        public static final int FlatButton_shadowEnabled = 0;
        public static final int FlatButton_shadowHeight = 5;
        /**
         * The eight FloatingActionsMenu indexes cover 0 through 7 once each. For example,
         * fab_addButtonColorPressed is 0, so it reads FloatingActionsMenu[0], which is 2130772032.
         */
        public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
        public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
        public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
        public static final int FloatingActionsMenu_fab_addButtonSize = 2;
        public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
        /**
         * This is the highest FloatingActionsMenu index, 7, the last slot of the eight-entry
         * array. That slot holds 2130772039.
         */
        public static final int FloatingActionsMenu_fab_expandDirection = 7;
        public static final int FloatingActionsMenu_fab_labelStyle = 5;
        public static final int FloatingActionsMenu_fab_labelsPosition = 6;
        /**
         * The sixteen HorizontalFlowChartView indexes cover 0 through 15 once each. For example,
         * HorizontalFlowChartView_loading_rate is 12, and the array's entry at 12 is 2130772045 +
         * 12 = 2130772057, because the entries run in steps of one.
         */
        public static final int HorizontalFlowChartView_big_circle_radius = 1;
        public static final int HorizontalFlowChartView_big_color = 6;
        public static final int HorizontalFlowChartView_big_line_height = 4;
        public static final int HorizontalFlowChartView_big_line_width = 3;
        /**
         * circle_sum holds index 0, so it reads the first array entry, 2130772045. Any new
         * attribute added in front of it would shift every other index in this group by one.
         */
        public static final int HorizontalFlowChartView_circle_sum = 0;
        public static final int HorizontalFlowChartView_has_text = 8;
        public static final int HorizontalFlowChartView_loading_rate = 12;
        public static final int HorizontalFlowChartView_small_circle_radius = 2;
        public static final int HorizontalFlowChartView_small_color = 7;
        public static final int HorizontalFlowChartView_small_line_height = 5;
        public static final int HorizontalFlowChartView_text_color = 9;
        public static final int HorizontalFlowChartView_text_gravity = 13;
        public static final int HorizontalFlowChartView_text_offset = 14;
        public static final int HorizontalFlowChartView_text_size = 10;
        public static final int HorizontalFlowChartView_touch_circle_color = 11;
        public static final int HorizontalFlowChartView_touchable = 15;
        /**
         * The six RoundImageView indexes cover 0 through 5. Note that border_color is 2 and
         * border_width is 1, so the declaration order here is not the slot order.
         */
        public static final int RoundImageView_border = 0;
        public static final int RoundImageView_border_color = 2;
        public static final int RoundImageView_border_width = 1;
        public static final int RoundImageView_shadow = 3;
        public static final int RoundImageView_shadow_color = 4;
        public static final int RoundImageView_shadow_radius = 5;
        /**
         * The thirty-three TitleBarWidget indexes cover 0 through 32 once each, matching the
         * array's thirty-three entries. bottomDividerBackground is 32, the last slot, which holds
         * 2130772087 + 32 = 2130772119.
         */
        public static final int TitleBarWidget_bottomDividerBackground = 32;
        public static final int TitleBarWidget_leftBtnBackground = 10;
        public static final int TitleBarWidget_leftBtnDrawableBottom = 19;
        public static final int TitleBarWidget_leftBtnDrawableLeft = 16;
        public static final int TitleBarWidget_leftBtnDrawablePadding = 20;
        public static final int TitleBarWidget_leftBtnDrawableRight = 18;
        public static final int TitleBarWidget_leftBtnDrawableTop = 17;
        /**
         * leftBtnText, titleText and rightBtnText take indexes 1, 2 and 3. Their drawable
         * attributes take the ranges 16 to 20, 21 to 25 and 26 to 30, so each button's attributes
         * sit together in the array even though the names here are interleaved.
         */
        public static final int TitleBarWidget_leftBtnText = 1;
        public static final int TitleBarWidget_leftBtnTextColor = 4;
        public static final int TitleBarWidget_leftBtnTextSize = 7;
        public static final int TitleBarWidget_leftBtnVisibility = 13;
        public static final int TitleBarWidget_rightBtnBackground = 12;
        public static final int TitleBarWidget_rightBtnDrawableBottom = 29;
        public static final int TitleBarWidget_rightBtnDrawableLeft = 26;
        public static final int TitleBarWidget_rightBtnDrawablePadding = 30;
        public static final int TitleBarWidget_rightBtnDrawableRight = 28;
        public static final int TitleBarWidget_rightBtnDrawableTop = 27;
        public static final int TitleBarWidget_rightBtnText = 3;
        public static final int TitleBarWidget_rightBtnTextColor = 6;
        public static final int TitleBarWidget_rightBtnTextSize = 9;
        public static final int TitleBarWidget_rightBtnVisibility = 15;
        public static final int TitleBarWidget_titleBackground = 11;
        /**
         * titleBarBackground is index 0 and reads TitleBarWidget[0], which is 2130772087.
         */
        public static final int TitleBarWidget_titleBarBackground = 0;
        public static final int TitleBarWidget_titleBarTextColor = 5;
        public static final int TitleBarWidget_titleDrawableBottom = 24;
        public static final int TitleBarWidget_titleDrawableLeft = 21;
        public static final int TitleBarWidget_titleDrawablePadding = 25;
        public static final int TitleBarWidget_titleDrawableRight = 23;
        public static final int TitleBarWidget_titleDrawableTop = 22;
        public static final int TitleBarWidget_titleText = 2;
        public static final int TitleBarWidget_titleTextBold = 31;
        public static final int TitleBarWidget_titleTextSize = 8;
        public static final int TitleBarWidget_titleVisibility = 14;
        /**
         * Each array lists ascending values that increase by one from entry to entry, so entry i
         * equals the first value plus i. For example, FlatButton[6] is 2130772025 + 6 =
         * 2130772031. An index constant equal to or larger than the array length would make a read
         * throw ArrayIndexOutOfBoundsException. The seven entries here match the seven FlatButton_
         * indexes.
         */
        public static final int[] FlatButton = {2130772025, 2130772026, 2130772027, 2130772028, 2130772029,
                2130772030, 2130772031};
        /**
         * Eight entries, from 2130772032 to 2130772039, one for each FloatingActionsMenu_ index
         * from 0 to 7.
         */
        public static final int[] FloatingActionsMenu = {2130772032, 2130772033, 2130772034, 2130772035,
                2130772036, 2130772037, 2130772038, 2130772039};
        /**
         * Sixteen entries, from 2130772045 to 2130772060, one for each HorizontalFlowChartView_
         * index from 0 to 15.
         */
        public static final int[] HorizontalFlowChartView = {2130772045, 2130772046, 2130772047, 2130772048,
                2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056,
                2130772057, 2130772058, 2130772059, 2130772060};
        /**
         * Six entries, from 2130772081 to 2130772086. For example, RoundImageView_shadow_radius is
         * 5, which reads the last one, 2130772086.
         */
        public static final int[] RoundImageView = {2130772081, 2130772082, 2130772083, 2130772084, 2130772085,
                2130772086};
        /**
         * Thirty-three entries, from 2130772087 to 2130772119. For example,
         * TitleBarWidget_titleText is 2, which reads 2130772089.
         */
        public static final int[] TitleBarWidget = {2130772087, 2130772088, 2130772089, 2130772090, 2130772091,
                2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099,
                2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107,
                2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115,
                2130772116, 2130772117, 2130772118, 2130772119};
    }

    /**
     * Style resource IDs, used where a style or theme is applied by ID. The field order here does
     * not follow the numeric order, and no code depends on it.
     */
    public static final class StyleIds {
        public static final int ToastLayout = 2131034128;
        public static final int progress_dialog = 2131034140;
        public static final int AdminTitleBarStyle = 2131034113;
        /**
         * AppBaseTheme holds the smallest value in this group, 2131034112, and progress_dialog
         * holds the largest, 2131034140. Values 2131034119 to 2131034126 and 2131034136 do not
         * appear in this group.
         */
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034114;
        public static final int BaseTitleBarStyle = 2131034115;
        public static final int CustomProgressBarStyleLarge = 2131034116;
        public static final int Dialog_Style = 2131034117;
        public static final int DriverTitleBarStyle = 2131034118;
        public static final int ToastContent = 2131034127;
        public static final int ToastTips = 2131034129;
        public static final int ToastTitle = 2131034130;
        /**
         * The four Wlqq_*_Text_Style names take the consecutive values 2131034131 to 2131034134,
         * in the order First, Fourth, Second, Third. That follows the alphabetical order of the
         * names, not the ordinal words.
         */
        public static final int Wlqq_First_Text_Style = 2131034131;
        public static final int Wlqq_Fourth_Text_Style = 2131034132;
        public static final int Wlqq_Second_Text_Style = 2131034133;
        public static final int Wlqq_Third_Text_Style = 2131034134;
        public static final int ac_btn_blue_style = 2131034135;
        public static final int listview_style = 2131034137;
        public static final int menu_labels_style = 2131034138;
        public static final int new_ac_btn_blue_style = 2131034139;
    }

    /**
     * Unlike the other groups, these fields are declared in ascending numeric order, from
     * 2131296256 to 2131296389, with gaps such as 2131296260 and 2131296268 that no field uses.
     * When a field is added, putting it at its numeric place keeps that order.
     */
    public static final class StringIds {
        public static final int ac_file_uploading = 2131296256;
        public static final int ac_format_count_down = 2131296257;
        public static final int ac_reget_auth_code = 2131296258;
        public static final int action_settings = 2131296259;
        public static final int apc_choose_date = 2131296261;
        public static final int apc_day = 2131296262;
        public static final int apc_month = 2131296263;
        public static final int apc_year = 2131296264;
        public static final int app_name = 2131296265;
        public static final int back = 2131296266;
        public static final int bg_status_bar = 2131296267;
        public static final int cancel = 2131296269;
        public static final int common_release_hosts = 2131296270;
        public static final int dialog_default_content = 2131296272;
        public static final int dialog_default_left_btn = 2131296273;
        public static final int dialog_default_middle_btn = 2131296274;
        public static final int dialog_default_right_btn = 2131296275;
        public static final int dialog_default_title = 2131296276;
        public static final int empty_data_tip = 2131296277;
        public static final int err_cannot_connect_server = 2131296278;
        public static final int err_cannot_connect_server_dns_error = 2131296279;
        public static final int err_connect_server_timeout_error = 2131296280;
        public static final int err_internal_error = 2131296281;
        public static final int err_server_internal_error = 2131296282;
        public static final int err_unknown_error = 2131296283;
        public static final int final_update_time = 2131296284;
        public static final int go_back = 2131296287;
        public static final int last_update = 2131296333;
        public static final int list_load_error = 2131296334;
        public static final int list_reload_refresh = 2131296335;
        public static final int listview_foot_loading = 2131296336;
        public static final int listview_loading = 2131296337;
        public static final int loading_data = 2131296338;
        public static final int msg_loading = 2131296339;
        public static final int msg_wait_tips = 2131296340;
        public static final int no_more_data = 2131296342;
        /**
         * This is a different constant from ViewIds.no_network_tip, which is 2131230733. The two
         * share a name only, so the holder class must be written to pick the right one.
         */
        public static final int no_network_tip = 2131296343;
        public static final int ok = 2131296344;
        /**
         * The seven plate_type_ strings take the consecutive values 2131296345 to 2131296351, in
         * the alphabetical order of their suffixes.
         */
        public static final int plate_type_black = 2131296345;
        public static final int plate_type_blue = 2131296346;
        public static final int plate_type_blue_white_grad = 2131296347;
        public static final int plate_type_green = 2131296348;
        public static final int plate_type_white = 2131296349;
        public static final int plate_type_yellow = 2131296350;
        public static final int plate_type_yellow_green = 2131296351;
        public static final int plugin_version_low = 2131296354;
        public static final int prompt = 2131296356;
        public static final int pull_to_refresh = 2131296357;
        public static final int refreshing = 2131296359;
        public static final int release_to_refresh = 2131296361;
        public static final int return_parent = 2131296362;
        public static final int search = 2131296365;
        public static final int sh_test_hosts = 2131296366;
        public static final int upgrade_plugin = 2131296387;
        public static final int view_detail = 2131296389;
    }

    /**
     * These fields are not in numeric order. Their values lie between 2130903047
     * (custom_progress_dialog) and 2130903078 (wlqq_widget_network_hint), and some numbers in that
     * range, such as 2130903051 and 2130903053, are not used here.
     */
    public static final class LayoutIds {
        public static final int layout_simple_select_fragment = 2130903062;
        public static final int item_list_select = 2130903056;
        public static final int wlqq_widget_base_title_bar = 2130903077;
        public static final int view_plate_number = 2130903071;
        public static final int wlqq_widget_network_hint = 2130903078;
        public static final int item_simple_select = 2130903058;
        public static final int custom_progress_dialog = 2130903047;
        public static final int layout_multi_list_select_fragment = 2130903060;
        public static final int custom_toast = 2130903048;
        public static final int datepicker_item_birth_year = 2130903049;
        public static final int datepicker_view_changebirth = 2130903050;
        public static final int full_toast_layout = 2130903052;
        public static final int header = 2130903054;
        public static final int item_select = 2130903057;
        public static final int layout_list_select_fragment = 2130903059;
        public static final int layout_select_fragment = 2130903061;
        public static final int list_empty_layout = 2130903063;
        public static final int list_error_view_layout = 2130903064;
        public static final int list_first_in_view_layout = 2130903065;
        public static final int listview_foot = 2130903066;
        public static final int listview_head = 2130903067;
        public static final int menu_animation_button = 2130903068;
        /**
         * The four wlqq_dialog_ layouts take the consecutive values 2130903073 to 2130903076.
         */
        public static final int wlqq_dialog_base_layout = 2130903073;
        public static final int wlqq_dialog_single_btn = 2130903074;
        public static final int wlqq_dialog_three_btn = 2130903075;
        public static final int wlqq_dialog_two_btn = 2130903076;
    }

    /**
     * Most fields appear in ascending numeric order, but ft_11, space_dialog, wlqq_third_text_size
     * and ft_12 are declared first, out of place. ft_11 through ft_18 still take the consecutive
     * values 2131165233 to 2131165240, so each ft_n equals 2131165233 + (n - 11). For example,
     * ft_15 is 2131165237.
     */
    public static final class DimenIds {
        public static final int ft_11 = 2131165233;
        public static final int space_dialog = 2131165245;
        public static final int wlqq_third_text_size = 2131165272;
        public static final int ft_12 = 2131165234;
        public static final int ac_space_normal = 2131165184;
        public static final int ac_space_small = 2131165185;
        public static final int activity_horizontal_margin = 2131165186;
        public static final int activity_vertical_margin = 2131165187;
        public static final int fab_actions_spacing = 2131165216;
        public static final int fab_icon_size = 2131165217;
        public static final int fab_labels_margin = 2131165218;
        public static final int fab_margin = 2131165219;
        public static final int fab_plus_icon_size = 2131165220;
        public static final int fab_plus_icon_stroke = 2131165221;
        public static final int fab_shadow_offset = 2131165222;
        public static final int fab_shadow_radius = 2131165223;
        public static final int fab_size_mini = 2131165224;
        public static final int fab_size_normal = 2131165225;
        public static final int fab_stroke_width = 2131165226;
        public static final int fbutton_default_conner_radius = 2131165227;
        public static final int fbutton_default_padding_bottom = 2131165228;
        public static final int fbutton_default_padding_left = 2131165229;
        public static final int fbutton_default_padding_right = 2131165230;
        public static final int fbutton_default_padding_top = 2131165231;
        public static final int fbutton_default_shadow_height = 2131165232;
        public static final int ft_13 = 2131165235;
        public static final int ft_14 = 2131165236;
        public static final int ft_15 = 2131165237;
        public static final int ft_16 = 2131165238;
        public static final int ft_17 = 2131165239;
        public static final int ft_18 = 2131165240;
        public static final int padding_center = 2131165244;
        public static final int spacing_10 = 2131165246;
        public static final int spacing_15 = 2131165247;
        public static final int spacing_20 = 2131165248;
        public static final int spacing_30 = 2131165249;
        public static final int spacing_40 = 2131165250;
        public static final int spacing_ss_huge = 2131165251;
        /**
         * The t-series is not evenly spaced. t1 is 2131165252 and t2 is 2131165254, with
         * 2131165253 unused, and t2_dp and t4_dp take the values just after t2 and t4. Do not work
         * out one t value from another.
         */
        public static final int t1 = 2131165252;
        public static final int t2 = 2131165254;
        public static final int t2_dp = 2131165255;
        public static final int t3 = 2131165256;
        public static final int t4 = 2131165257;
        public static final int t4_dp = 2131165258;
        public static final int t5 = 2131165259;
        public static final int t6 = 2131165260;
        public static final int t7 = 2131165261;
        public static final int title_text_size = 2131165262;
        public static final int toast_padding_horizontal = 2131165263;
        public static final int toast_padding_vertical = 2131165264;
        public static final int wlqq_bar_text_size = 2131165265;
        public static final int wlqq_dialog_corners = 2131165266;
        public static final int wlqq_dialog_hight = 2131165267;
        public static final int wlqq_dialog_normal = 2131165268;
        public static final int wlqq_first_text_size = 2131165269;
        public static final int wlqq_fourth_text_size = 2131165270;
        public static final int wlqq_second_text_size = 2131165271;
        public static final int wlqq_title_bar_bottom_divider_height = 2131165273;
        public static final int wlqq_title_bar_control_margin = 2131165274;
        public static final int wlqq_title_bar_height = 2131165275;
        public static final int wlqq_title_bar_text_size = 2131165276;
    }

    /**
     * Listed in no numeric order. Values run from 2130837504 (ac_btn_solid_blue_bg) to 2130837613
     * (white_drawable). Two names here, mc2 and dialog_bg, also appear in ColorIds with different
     * values, so the holder class decides which one a caller gets.
     */
    public static final class DrawableIds {
        public static final int selector_blue_gray_circle_bg = 2130837591;
        public static final int loading = 2130837584;
        public static final int dialog_right_btn_pre_drawable = 2130837544;
        public static final int btn_bluesolid_press = 2130837525;
        public static final int default_head_pic = 2130837537;
        public static final int bg_btn_bluesolid = 2130837515;
        public static final int common_select_item_border_selected = 2130837534;
        public static final int tint_gray_drawable = 2130837612;
        public static final int car_06 = 2130837532;
        public static final int wb_back_btn_normal = 2130837605;
        public static final int dialog_left_btn_nor_drawable = 2130837541;
        public static final int icon_nav_arrow_back = 2130837570;
        public static final int btn_bluesolid_normal = 2130837524;
        public static final int test_shape = 2130837599;
        public static final int ac_shape_blue_solid_normal = 2130837507;
        public static final int apc_icon_del = 2130837510;
        public static final int wlqq_dialog_left_btn_bg_sel = 2130837609;
        public static final int bg_middle = 2130837520;
        public static final int car_03 = 2130837529;
        public static final int bg_color_yellow = 2130837518;
        public static final int title_btn_pressed = 2130837604;
        public static final int item_border_selected = 2130837580;
        public static final int btn_blue_solid_disable = 2130837523;
        public static final int wlqq_dialog_btn_bg_sel = 2130837607;
        public static final int item_border = 2130837579;
        public static final int ac_shape_blue_solid_pressed = 2130837508;
        public static final int car_05 = 2130837531;
        /**
         * DrawableIds.mc2 is 2130837611, while ColorIds.mc2 is 2131099731. The two constants share
         * only the name.
         */
        public static final int mc2 = 2130837611;
        public static final int bg_custom_dialog = 2130837519;
        public static final int thumbnails = 2130837601;
        public static final int icon_add = 2130837556;
        public static final int first_in_c6 = 2130837551;
        public static final int wb_back_btn_pressed = 2130837606;
        public static final int ac_btn_solid_blue_bg = 2130837504;
        public static final int common_select_item_border = 2130837533;
        public static final int first_in_c4 = 2130837549;
        public static final int first_in_c5 = 2130837550;
        public static final int icon_green_right = 2130837565;
        public static final int icon_close_new = 2130837561;
        public static final int car_04 = 2130837530;
        public static final int icon_blue = 2130837558;
        public static final int mid_pressed_bg = 2130837587;
        /**
         * DrawableIds.dialog_bg is 2130837538, while ColorIds.dialog_bg is 2131099711. Passing one
         * where the other is expected gives a different value with no compile-time error, since
         * both are plain int.
         */
        public static final int dialog_bg = 2130837538;
        public static final int icon_yellow_left = 2130837572;
        public static final int shape_white_plate_bg = 2130837597;
        public static final int apc_icon_blue_circle = 2130837509;
        public static final int dialog_left_btn_pre_drawable = 2130837542;
        public static final int wlqq_dialog_right_btn_bg_sel = 2130837610;
        public static final int icon_clear_text = 2130837560;
        public static final int list_selector = 2130837583;
        public static final int first_in_c3 = 2130837548;
        public static final int shape_cricle_mbutton_blue = 2130837594;
        public static final int shape_green_plate_bg = 2130837595;
        public static final int shape_cricle_mbutton = 2130837593;
        public static final int new_ac_shape_blue_solid_normal = 2130837589;
        public static final int first_in_c2 = 2130837547;
        public static final int first_in_c1 = 2130837546;
        /**
         * car_01 to car_06 take the consecutive values 2130837527 to 2130837532, and first_in_c1
         * to first_in_c6 take 2130837546 to 2130837551, so within each series value = first value
         * + (n - 1).
         */
        public static final int car_01 = 2130837527;
        public static final int icon_location_back = 2130837567;
        public static final int ac_icon_photo = 2130837505;
        public static final int wlqq_dialog_btn_text_color = 2130837608;
        public static final int car_02 = 2130837528;
        public static final int ac_shape_blue_solid_disabled = 2130837506;
        public static final int list_error_img = 2130837582;
        public static final int title_btn_normal = 2130837603;
        public static final int shape_last_green_plate_bg = 2130837596;
        public static final int apc_icon_gray_circle = 2130837511;
        public static final int new_ac_btn_solid_blue_bg = 2130837588;
        public static final int dialog_edit_bg = 2130837540;
        public static final int bg_color_green_white = 2130837517;
        public static final int shape_blue_plate_bg = 2130837592;
        public static final int bg_middle_pressed = 2130837521;
        public static final int text_normal = 2130837600;
        public static final int white_drawable = 2130837613;
        public static final int bg_color_blue = 2130837516;
        public static final int shape_yellow_plate_bg = 2130837598;
        public static final int dialog_btn_disable_drawable = 2130837539;
        public static final int common_select_list_item_selector = 2130837535;
        public static final int custom_progress_indeterminate = 2130837536;
        public static final int dialog_right_btn_nor_drawable = 2130837543;
        public static final int new_ac_shape_blue_solid_pressed = 2130837590;
    }

    /**
     * Listed in no numeric order. Values run from 2131099648 (ac1) to 2131099755
     * (select_simple_color). The short series ac1 to ac7, mc1 to mc4 and tc_1 to tc_8 each take
     * consecutive values in their own number order. For example, tc_5 is 2131099735 + 4 =
     * 2131099739.
     */
    public static final class ColorIds {
        public static final int dialog_seperator_line = 2131099714;
        public static final int btc_14 = 2131099668;
        public static final int c_14 = 2131099676;
        public static final int dialog_title_bg = 2131099715;
        public static final int ac2 = 2131099649;
        public static final int bgc_15 = 2131099658;
        public static final int dialog_warn_alert_content_color = 2131099716;
        public static final int tc_8 = 2131099742;
        public static final int c_5 = 2131099685;
        public static final int ac5 = 2131099652;
        public static final int btc_11 = 2131099665;
        public static final int dialog_ordinary_alert_content_color = 2131099713;
        public static final int ac3 = 2131099650;
        public static final int bg_list_header = 2131099656;
        /**
         * The c_ series is numbered by alphabetical name order, not by its suffix. c_1 is
         * 2131099671, then c_10 to c_19 follow at 2131099672 to 2131099681, and c_2 only comes
         * after them at 2131099682.
         */
        public static final int c_3 = 2131099683;
        public static final int tc_1 = 2131099735;
        public static final int tc_5 = 2131099739;
        public static final int ac7 = 2131099654;
        public static final int c_9 = 2131099689;
        public static final int text_default = 2131099743;
        public static final int bgc_6 = 2131099662;
        public static final int edittext_color = 2131099718;
        public static final int lc_12 = 2131099723;
        public static final int btc_6 = 2131099669;
        public static final int colorAccent = 2131099690;
        public static final int btc_13 = 2131099667;
        public static final int wlqq_third_text_color = 2131099750;
        public static final int c_17 = 2131099679;
        public static final int wlqq_first_text_color = 2131099746;
        public static final int dialog_white = 2131099717;
        public static final int lc_9 = 2131099726;
        public static final int c_15 = 2131099677;
        public static final int mc3 = 2131099733;
        public static final int fbutton_default_disable_color = 2131099720;
        public static final int btc_12 = 2131099666;
        public static final int mc1 = 2131099730;
        public static final int wlqq_high_light_text_color = 2131099748;
        public static final int select_color = 2131099754;
        public static final int tc_7 = 2131099741;
        public static final int c_19 = 2131099681;
        public static final int select_simple_color = 2131099755;
        public static final int ac1 = 2131099648;
        public static final int wlqq_second_text_color = 2131099749;
        public static final int tc_6 = 2131099740;
        public static final int tc_2 = 2131099736;
        public static final int white = 2131099745;
        public static final int c_13 = 2131099675;
        public static final int c_1 = 2131099671;
        public static final int c_10 = 2131099672;
        public static final int colorPrimary = 2131099691;
        public static final int bgc_16 = 2131099659;
        public static final int listpress = 2131099729;
        public static final int wlqq_fourth_text_color = 2131099747;
        public static final int mc2 = 2131099731;
        public static final int bgc_18 = 2131099661;
        public static final int c_18 = 2131099680;
        public static final int lc_5 = 2131099725;
        public static final int ac4 = 2131099651;
        /**
         * ColorIds.dialog_bg is a separate constant from DrawableIds.dialog_bg (2130837538). Only
         * the holder class tells them apart.
         */
        public static final int dialog_bg = 2131099711;
        public static final int c_11 = 2131099673;
        public static final int ac6 = 2131099653;
        public static final int colorPrimaryDark = 2131099692;
        public static final int dialog_important_alert_content_color = 2131099712;
        public static final int fbutton_default_color = 2131099719;
        public static final int btc_9 = 2131099670;
        public static final int c_16 = 2131099678;
        public static final int c_12 = 2131099674;
        public static final int fbutton_default_shadow_color = 2131099722;
        public static final int c_2 = 2131099682;
        public static final int list_divider = 2131099727;
        public static final int mc2_50f = 2131099732;
        public static final int tc_3 = 2131099737;
        public static final int c_7 = 2131099687;
        public static final int fbutton_default_disable_shadow_color = 2131099721;
        public static final int tc_4 = 2131099738;
        public static final int mc4 = 2131099734;
        public static final int lc_19 = 2131099724;
        public static final int c_8 = 2131099688;
        public static final int bgc_17 = 2131099660;
        public static final int list_select = 2131099728;
        public static final int c_4 = 2131099684;
        public static final int c_6 = 2131099686;
        public static final int bg_list_footer = 2131099655;
    }

    /**
     * Listed in no numeric order, with values from 2131230720 (dialog_anchor) to 2131230898
     * (detail_btn). Some names here are single words such as gone, visible, left, up or TOP. They
     * are still ordinary int constants like every other field, and each has its own value.
     */
    public static final class ViewIds {
        public static final int gone = 2131230741;
        public static final int BOTTOM = 2131230759;
        public static final int hint_text = 2131230897;
        public static final int close_dialog = 2131230892;
        public static final int head_arrowImageView = 2131230872;
        public static final int dialog_btn_middle = 2131230723;
        public static final int message = 2131230833;
        public static final int listReloadBtn = 2131230867;
        public static final int ll_opt = 2131230859;
        public static final int tv_plate_last = 2131230885;
        public static final int left_view = 2131230876;
        public static final int btn_cancel = 2131230860;
        public static final int gridview = 2131230862;
        public static final int dialog_et_content = 2131230893;
        public static final int right_view = 2131230877;
        public static final int flag_view = 2131230891;
        public static final int foot_progress = 2131230869;
        public static final int dialog_tv_title = 2131230727;
        public static final int title_container = 2131230894;
        public static final int toast_text = 2131230834;
        public static final int title_bar = 2131230734;
        /**
         * A different constant from StringIds.no_network_tip (2131296343). Only the name is
         * shared.
         */
        public static final int no_network_tip = 2131230733;
        public static final int up = 2131230758;
        public static final int invisible = 2131230742;
        public static final int view_space = 2131230855;
        public static final int empty_img = 2131230863;
        public static final int tips = 2131230844;
        public static final int left_btn_container = 2131230895;
        public static final int foot_promt = 2131230870;
        /**
         * dialog_anchor, dialog_btn, dialog_btn_left, dialog_btn_middle and dialog_btn_right take
         * the consecutive values 2131230720 to 2131230724, and dialog_container, dialog_tv_content
         * and dialog_tv_title follow at 2131230725 to 2131230727.
         */
        public static final int dialog_anchor = 2131230720;
        public static final int dialog_btn = 2131230721;
        public static final int detail_btn = 2131230898;
        public static final int fab_label = 2131230729;
        public static final int tv_return_parent = 2131230861;
        public static final int head_progressBar = 2131230873;
        public static final int tv_title = 2131230836;
        public static final int head_tipsTextView = 2131230874;
        public static final int title = 2131230842;
        public static final int iv_loading = 2131230856;
        public static final int head_contentLayout = 2131230871;
        public static final int id_dynamic_view_tag = 2131230730;
        public static final int tempValue = 2131230835;
        public static final int load_error_tip = 2131230866;
        public static final int right = 2131230738;
        public static final int tv_name = 2131230852;
        public static final int dialog_btn_left = 2131230722;
        public static final int lv_list = 2131230857;
        public static final int down = 2131230757;
        public static final int dialog_btn_right = 2131230724;
        public static final int firstInImg = 2131230868;
        public static final int wv_birth_year = 2131230838;
        /**
         * iv_cancel (2131230858) and iv_cancle (2131230837) are two separate fields with different
         * values. The spelling picks which one a caller reads.
         */
        public static final int iv_cancel = 2131230858;
        public static final int dialog_container = 2131230725;
        public static final int fab_expand_menu_button = 2131230728;
        public static final int right_btn_container = 2131230896;
        public static final int rl_container = 2131230854;
        /**
         * empt_data is a view constant with the value 2131230864. It is unrelated to
         * StringIds.empty_data_tip, so the exact spelling of each name has to be used.
         */
        public static final int empt_data = 2131230864;
        public static final int left = 2131230737;
        public static final int wv_birth_day = 2131230840;
        public static final int content = 2131230843;
        public static final int tv_plate_first = 2131230884;
        public static final int iv_status = 2131230851;
        public static final int iv_cancle = 2131230837;
        public static final int normal = 2131230756;
        public static final int wv_birth_month = 2131230839;
        public static final int btn_confirm = 2131230841;
        public static final int divider = 2131230853;
        public static final int mini = 2131230755;
        public static final int middle_view = 2131230875;
        public static final int ll_container = 2131230883;
        public static final int visible = 2131230776;
        /**
         * TOP, CENTER and BOTTOM are upper case, while left, right, up and down are lower case.
         * Java names are case-sensitive, so each must be written exactly as declared.
         */
        public static final int TOP = 2131230761;
        public static final int CENTER = 2131230760;
        public static final int dialog_tv_content = 2131230726;
        public static final int load_error_img = 2131230865;
    }
}
