package com.king.facebook;

public final class R {
    public static final class attr {
        public static final int circleCrop = 2130771970;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771968;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099657;
        public static final int common_signin_btn_dark_text_default = 2131099648;
        public static final int common_signin_btn_dark_text_disabled = 2131099650;
        public static final int common_signin_btn_dark_text_focused = 2131099651;
        public static final int common_signin_btn_dark_text_pressed = 2131099649;
        public static final int common_signin_btn_default_background = 2131099656;
        public static final int common_signin_btn_light_text_default = 2131099652;
        public static final int common_signin_btn_light_text_disabled = 2131099654;
        public static final int common_signin_btn_light_text_focused = 2131099655;
        public static final int common_signin_btn_light_text_pressed = 2131099653;
        public static final int common_signin_btn_text_dark = 2131099669;
        public static final int common_signin_btn_text_light = 2131099670;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837551;
        public static final int common_ic_googleplayservices = 2130837552;
        public static final int common_signin_btn_icon_dark = 2130837553;
        public static final int common_signin_btn_icon_disabled_dark = 2130837554;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837555;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837556;
        public static final int common_signin_btn_icon_disabled_light = 2130837557;
        public static final int common_signin_btn_icon_focus_dark = 2130837558;
        public static final int common_signin_btn_icon_focus_light = 2130837559;
        public static final int common_signin_btn_icon_light = 2130837560;
        public static final int common_signin_btn_icon_normal_dark = 2130837561;
        public static final int common_signin_btn_icon_normal_light = 2130837562;
        public static final int common_signin_btn_icon_pressed_dark = 2130837563;
        public static final int common_signin_btn_icon_pressed_light = 2130837564;
        public static final int common_signin_btn_text_dark = 2130837565;
        public static final int common_signin_btn_text_disabled_dark = 2130837566;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837567;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837568;
        public static final int common_signin_btn_text_disabled_light = 2130837569;
        public static final int common_signin_btn_text_focus_dark = 2130837570;
        public static final int common_signin_btn_text_focus_light = 2130837571;
        public static final int common_signin_btn_text_light = 2130837572;
        public static final int common_signin_btn_text_normal_dark = 2130837573;
        public static final int common_signin_btn_text_normal_light = 2130837574;
        public static final int common_signin_btn_text_pressed_dark = 2130837575;
        public static final int common_signin_btn_text_pressed_light = 2130837576;
        public static final int ic_plusone_medium_off_client = 2130837577;
        public static final int ic_plusone_small_off_client = 2130837578;
        public static final int ic_plusone_standard_off_client = 2130837579;
        public static final int ic_plusone_tall_off_client = 2130837580;
    }

    public static final class id {
        public static final int adjust_height = 2131034114;
        public static final int adjust_width = 2131034113;
        public static final int none = 2131034112;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class raw {
        public static final int gtm_analytics = 2130968576;
    }

    public static final class string {
        public static final int common_android_wear_notification_needs_update_text = 2131165187;
        public static final int common_android_wear_update_text = 2131165200;
        public static final int common_android_wear_update_title = 2131165198;
        public static final int common_google_play_services_enable_button = 2131165196;
        public static final int common_google_play_services_enable_text = 2131165195;
        public static final int common_google_play_services_enable_title = 2131165194;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131165189;
        public static final int common_google_play_services_install_button = 2131165193;
        public static final int common_google_play_services_install_text_phone = 2131165191;
        public static final int common_google_play_services_install_text_tablet = 2131165192;
        public static final int common_google_play_services_install_title = 2131165190;
        public static final int common_google_play_services_invalid_account_text = 2131165204;
        public static final int common_google_play_services_invalid_account_title = 2131165203;
        public static final int common_google_play_services_needs_enabling_title = 2131165188;
        public static final int common_google_play_services_network_error_text = 2131165202;
        public static final int common_google_play_services_network_error_title = 2131165201;
        public static final int common_google_play_services_notification_needs_installation_title = 2131165185;
        public static final int common_google_play_services_notification_needs_update_title = 2131165186;
        public static final int common_google_play_services_notification_ticker = 2131165184;
        public static final int common_google_play_services_unknown_issue = 2131165205;
        public static final int common_google_play_services_unsupported_text = 2131165207;
        public static final int common_google_play_services_unsupported_title = 2131165206;
        public static final int common_google_play_services_update_button = 2131165208;
        public static final int common_google_play_services_update_text = 2131165199;
        public static final int common_google_play_services_update_title = 2131165197;
        public static final int common_open_on_phone = 2131165211;
        public static final int common_signin_button_text = 2131165209;
        public static final int common_signin_button_text_long = 2131165210;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130771968, 2130771969, 2130771970};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
