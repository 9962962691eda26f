package tj.sdk.lib.TJGdtNativeDynamic;

public final class R {
    public R() {
    }

    public static final class xml {
        public static final int tja_file_path = 2131034115;

        public xml() {
        }
    }

    public static final class style {
        public static final int TJBlack = 2131165197;
        public static final int TJNoAnimation = 2131165198;
        public static final int TJNoTitleBar = 2131165199;
        public static final int TJTranslucent_NoTitleBar = 2131165200;

        public style() {
        }
    }

    public static final class layout {
        public static final int activity_splash_dz = 2130903041;
        public static final int activity_splash_dz_landscape = 2130903042;
        public static final int mosads_nacp_view = 2130903220;
        public static final int mosads_nacp_view_item = 2130903221;
        public static final int tja_native = 2130903223;
        public static final int tja_splash = 2130903224;

        public layout() {
        }
    }

    public static final class id {
        public static final int ad_logo = 2131493441;
        public static final int image_ad = 2131493440;
        public static final int image_frame = 2131493439;
        public static final int logoContent = 2131494130;
        public static final int logoImage = 2131494131;
        public static final int mosads_nacp_addialog_close = 2131494113;
        public static final int mosads_nacp_img_logo = 2131494115;
        public static final int mosads_nacp_img_poster = 2131494119;
        public static final int mosads_nacp_nativeADContainer = 2131494112;
        public static final int mosads_nacp_native_ad_container = 2131494114;
        public static final int mosads_nacp_text_desc = 2131494117;
        public static final int mosads_nacp_text_name = 2131494116;
        public static final int mosads_nacp_text_status = 2131494118;
        public static final int mosads_nacp_tsa_ad_logo = 2131494120;
        public static final int mosads_nakp_tsa_ad_logo = 2131493443;
        public static final int native_splash_container = 2131493433;
        public static final int skip_view = 2131493442;
        public static final int splashContent = 2131494129;
        public static final int splashLayout = 2131494128;
        public static final int splashTitle = 2131493435;
        public static final int splash_bg = 2131493434;
        public static final int splash_container = 2131493438;
        public static final int splashstar = 2131493436;
        public static final int text_context = 2131493437;
        public static final int tja_nativeADContainer = 2131494122;
        public static final int tja_native_btn_download = 2131494124;
        public static final int tja_native_img_logo = 2131494123;
        public static final int tja_native_img_poster = 2131494127;
        public static final int tja_native_text_desc = 2131494126;
        public static final int tja_native_text_title = 2131494125;

        public id() {
        }
    }

    public static final class drawable {
        public static final int background_circle = 2130837510;
        public static final int mosads_background_h = 2130838047;
        public static final int mosads_background_v = 2130838048;
        public static final int mosads_cpimgclose = 2130838049;
        public static final int mosads_imagebox = 2130838050;
        public static final int mosads_imagestar = 2130838051;
        public static final int tj_logo = 2130838086;
        public static final int tsa_ad_logo = 2130838088;

        public drawable() {
        }
    }
}
