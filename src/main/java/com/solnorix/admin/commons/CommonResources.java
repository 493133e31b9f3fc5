/*
 * Holds integer string-resource ids for the commons package, covering upload, countdown,
 * auth-code, app-name and plate-type texts, grouped in one nested class.
 */
package com.solnorix.admin.commons;

/**
 * Description: 公共资源文件
 */
public final class CommonResources {
    public static final class CommonStrings {
        public static final int ac_file_uploading = 0x7f090000;
        public static final int ac_format_count_down = 0x7f090001;
        public static final int ac_reget_auth_code = 0x7f090002;
        /**
         * Same value as AppResources.StringRes.app_name, so both name one string; change them
         * together.
         */
        public static final int app_name = 0x7f090009;
        public static final int plate_type_black = 0x7f090059;
        public static final int plate_type_blue = 0x7f09005a;
        public static final int plate_type_blue_white_grad = 0x7f09005b;
        public static final int plate_type_green = 0x7f09005c;
        public static final int plate_type_white = 0x7f09005d;
        public static final int plate_type_yellow = 0x7f09005e;
        public static final int plate_type_yellow_green = 0x7f09005f;
    }
}
