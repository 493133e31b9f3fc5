/*
 * Groups integer resource ids by kind: string ids in StringRes, layout ids in LayoutRes and view
 * ids in IdRes. Each value is a compile-time constant, so Java copies it into every class that
 * reads it when that class is compiled; a changed value reaches those classes only after they are
 * recompiled. The values must match the app's compiled resources, since resources are looked up by
 * number, not by field name.
 */
package com.solnorix.resources;

public final class AppResources
{

    /**
     * Ids of string resources; the same number in another table names the same string, as happens
     * with app_name.
     */
    public static final class StringRes
    {

        public static final int action_settings = 0x7f090003;
        /**
         * Shares its value with CommonResources.CommonStrings.app_name; changing one without the
         * other makes them point at different strings.
         */
        public static final int app_name = 0x7f090009;
        public static final int back = 0x7f09000a;
        public static final int empty_data_tip = 0x7f090015;
        public static final int final_update_time = 0x7f09001c;
        public static final int last_update = 0x7f09004d;
        public static final int list_load_error = 0x7f09004e;
        public static final int list_reload_refresh = 0x7f09004f;
        public static final int listview_foot_loading = 0x7f090050;
        public static final int listview_loading = 0x7f090051;
        public static final int loading_data = 0x7f090052;
        public static final int no_more_data = 0x7f090056;
        public static final int no_network_tip = 0x7f090057;
        public static final int pull_to_refresh = 0x7f090065;
        public static final int refreshing = 0x7f090067;
        public static final int release_to_refresh = 0x7f090069;
        public static final int view_detail = 0x7f090085;

        /**
         * Every member is static, so an instance made through this constructor holds nothing.
         */
        public StringRes()
        {
        }
    }

    /**
     * Ids of layout resources, the kind of int ListAdapter takes as layoutId and passes to
     * View.inflate to build a row.
     */
    public static final class LayoutRes
    {

        public static final int custom_toast = 0x7f030008;
        public static final int full_toast_layout = 0x7f03000c;
        public static final int list_empty_layout = 0x7f030017;
        public static final int list_error_view_layout = 0x7f030018;
        public static final int list_first_in_view_layout = 0x7f030019;
        public static final int listview_foot = 0x7f03001a;
        public static final int listview_head = 0x7f03001b;
        public static final int menu_animation_button = 0x7f03001c;
        public static final int wlqq_widget_base_title_bar = 0x7f030025;
        public static final int wlqq_widget_network_hint = 0x7f030026;

        public LayoutRes()
        {
        }
    }

    /**
     * Fields are listed by name, not by value, so the numbers are out of sequence; lookups depend
     * on each value alone.
     */
    public static final class IdRes
    {

        /**
         * Upper-case names such as BOTTOM, CENTER and TOP are ordinary ids; only the value matters
         * at lookup.
         */
        public static final int BOTTOM = 0x7f080027;
        public static final int CENTER = 0x7f080028;
        public static final int TOP = 0x7f080029;
        public static final int content = 0x7f08007b;
        public static final int detail_btn = 0x7f0800b2;
        public static final int down = 0x7f080025;
        public static final int empt_data = 0x7f080090;
        public static final int empty_img = 0x7f08008f;
        public static final int fab_expand_menu_button = 0x7f080008;
        public static final int fab_label = 0x7f080009;
        public static final int firstInImg = 0x7f080094;
        public static final int foot_progress = 0x7f080095;
        public static final int foot_promt = 0x7f080096;
        public static final int gone = 0x7f080015;
        public static final int head_arrowImageView = 0x7f080098;
        public static final int head_contentLayout = 0x7f080097;
        public static final int head_progressBar = 0x7f080099;
        public static final int head_tipsTextView = 0x7f08009a;
        public static final int hint_text = 0x7f0800b1;
        public static final int invisible = 0x7f080016;
        public static final int left = 0x7f080011;
        public static final int left_btn_container = 0x7f0800af;
        public static final int left_view = 0x7f08009c;
        public static final int listReloadBtn = 0x7f080093;
        public static final int load_error_img = 0x7f080091;
        public static final int load_error_tip = 0x7f080092;
        public static final int middle_view = 0x7f08009b;
        public static final int mini = 0x7f080023;
        public static final int normal = 0x7f080024;
        public static final int right = 0x7f080012;
        public static final int right_btn_container = 0x7f0800b0;
        public static final int right_view = 0x7f08009d;
        public static final int tips = 0x7f08007c;
        public static final int title = 0x7f08007a;
        public static final int title_container = 0x7f0800ae;
        public static final int toast_text = 0x7f080072;
        public static final int up = 0x7f080026;
        public static final int visible = 0x7f080038;

        public IdRes()
        {
        }
    }

}
