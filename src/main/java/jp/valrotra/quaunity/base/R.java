package jp.valrotra.quaunity.base;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int buttonSize = 2130968641;
        public static int circleCrop = 2130968648;
        public static int colorScheme = 2130968663;
        public static int font = 2130968702;
        public static int fontProviderAuthority = 2130968704;
        public static int fontProviderCerts = 2130968705;
        public static int fontProviderFetchStrategy = 2130968707;
        public static int fontProviderFetchTimeout = 2130968708;
        public static int fontProviderPackage = 2130968709;
        public static int fontProviderQuery = 2130968710;
        public static int fontStyle = 2130968712;
        public static int fontWeight = 2130968714;
        public static int imageAspectRatio = 2130968725;
        public static int imageAspectRatioAdjust = 2130968726;
        public static int scopeUris = 2130968783;

        private attr() {
        }
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static int common_google_signin_btn_text_dark = 2131099696;
        public static int common_google_signin_btn_text_dark_default = 2131099697;
        public static int common_google_signin_btn_text_dark_disabled = 2131099698;
        public static int common_google_signin_btn_text_dark_focused = 2131099699;
        public static int common_google_signin_btn_text_dark_pressed = 2131099700;
        public static int common_google_signin_btn_text_light = 2131099701;
        public static int common_google_signin_btn_text_light_default = 2131099702;
        public static int common_google_signin_btn_text_light_disabled = 2131099703;
        public static int common_google_signin_btn_text_light_focused = 2131099704;
        public static int common_google_signin_btn_text_light_pressed = 2131099705;
        public static int common_google_signin_btn_tint = 2131099706;
        public static int notification_action_color_filter = 2131099729;
        public static int notification_icon_bg_color = 2131099730;
        public static int primary_text_default_material_dark = 2131099735;
        public static int ripple_material_light = 2131099740;
        public static int secondary_text_default_material_dark = 2131099741;
        public static int secondary_text_default_material_light = 2131099742;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165264;
        public static int compat_button_inset_vertical_material = 2131165265;
        public static int compat_button_padding_horizontal_material = 2131165266;
        public static int compat_button_padding_vertical_material = 2131165267;
        public static int compat_control_corner_material = 2131165268;
        public static int notification_action_icon_size = 2131165281;
        public static int notification_action_text_size = 2131165282;
        public static int notification_big_circle_margin = 2131165283;
        public static int notification_content_margin_start = 2131165284;
        public static int notification_large_icon_height = 2131165285;
        public static int notification_large_icon_width = 2131165286;
        public static int notification_main_column_padding_top = 2131165287;
        public static int notification_media_narrow_margin = 2131165288;
        public static int notification_right_icon_size = 2131165289;
        public static int notification_right_side_padding_top = 2131165290;
        public static int notification_small_icon_background_padding = 2131165291;
        public static int notification_small_icon_size_as_large = 2131165292;
        public static int notification_subtext_size = 2131165293;
        public static int notification_top_pad = 2131165294;
        public static int notification_top_pad_large_text = 2131165295;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int common_full_open_on_phone = 2131230814;
        public static int common_google_signin_btn_icon_dark = 2131230815;
        public static int common_google_signin_btn_icon_dark_focused = 2131230816;
        public static int common_google_signin_btn_icon_dark_normal = 2131230817;
        public static int common_google_signin_btn_icon_dark_normal_background = 2131230818;
        public static int common_google_signin_btn_icon_disabled = 2131230819;
        public static int common_google_signin_btn_icon_light = 2131230820;
        public static int common_google_signin_btn_icon_light_focused = 2131230821;
        public static int common_google_signin_btn_icon_light_normal = 2131230822;
        public static int common_google_signin_btn_icon_light_normal_background = 2131230823;
        public static int common_google_signin_btn_text_dark = 2131230824;
        public static int common_google_signin_btn_text_dark_focused = 2131230825;
        public static int common_google_signin_btn_text_dark_normal = 2131230826;
        public static int common_google_signin_btn_text_dark_normal_background = 2131230827;
        public static int common_google_signin_btn_text_disabled = 2131230828;
        public static int common_google_signin_btn_text_light = 2131230829;
        public static int common_google_signin_btn_text_light_focused = 2131230830;
        public static int common_google_signin_btn_text_light_normal = 2131230831;
        public static int common_google_signin_btn_text_light_normal_background = 2131230832;
        public static int googleg_disabled_color_18 = 2131230835;
        public static int googleg_standard_color_18 = 2131230836;
        public static int notification_action_background = 2131230847;
        public static int notification_bg = 2131230848;
        public static int notification_bg_low = 2131230849;
        public static int notification_bg_low_normal = 2131230850;
        public static int notification_bg_low_pressed = 2131230851;
        public static int notification_bg_normal = 2131230852;
        public static int notification_bg_normal_pressed = 2131230853;
        public static int notification_icon_background = 2131230854;
        public static int notification_template_icon_bg = 2131230856;
        public static int notification_template_icon_low_bg = 2131230857;
        public static int notification_tile_bg = 2131230858;
        public static int notify_panel_notification_icon_bg = 2131230859;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131296302;
        public static int action_divider = 2131296304;
        public static int action_image = 2131296305;
        public static int action_text = 2131296311;
        public static int actions = 2131296312;
        public static int adjust_height = 2131296315;
        public static int adjust_width = 2131296316;
        public static int async = 2131296320;
        public static int auto = 2131296321;
        public static int blocking = 2131296323;
        public static int chronometer = 2131296334;
        public static int dark = 2131296340;
        public static int forever = 2131296354;
        public static int icon = 2131296360;
        public static int icon_group = 2131296361;
        public static int icon_only = 2131296362;
        public static int info = 2131296365;
        public static int italic = 2131296366;
        public static int light = 2131296367;
        public static int line1 = 2131296368;
        public static int line3 = 2131296369;
        public static int none = 2131296376;
        public static int normal = 2131296377;
        public static int notification_background = 2131296378;
        public static int notification_main_column = 2131296379;
        public static int notification_main_column_container = 2131296380;
        public static int right_icon = 2131296387;
        public static int right_side = 2131296388;
        public static int standard = 2131296414;
        public static int text = 2131296431;
        public static int text2 = 2131296432;
        public static int time = 2131296435;
        public static int title = 2131296436;
        public static int wide = 2131296451;

        private id() {
        }
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131361794;
        public static int google_play_services_version = 2131361796;
        public static int status_bar_notification_info_maxnum = 2131361797;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131492898;
        public static int notification_action_tombstone = 2131492899;
        public static int notification_template_custom_big = 2131492900;
        public static int notification_template_icon_group = 2131492901;
        public static int notification_template_part_chronometer = 2131492902;
        public static int notification_template_part_time = 2131492903;

        private layout() {
        }
    }

    public static final class string {
        public static int common_google_play_services_enable_button = 2131689532;
        public static int common_google_play_services_enable_text = 2131689533;
        public static int common_google_play_services_enable_title = 2131689534;
        public static int common_google_play_services_install_button = 2131689535;
        public static int common_google_play_services_install_text = 2131689536;
        public static int common_google_play_services_install_title = 2131689537;
        public static int common_google_play_services_notification_channel_name = 2131689538;
        public static int common_google_play_services_notification_ticker = 2131689539;
        public static int common_google_play_services_unknown_issue = 2131689544;
        public static int common_google_play_services_unsupported_text = 2131689545;
        public static int common_google_play_services_update_button = 2131689547;
        public static int common_google_play_services_update_text = 2131689548;
        public static int common_google_play_services_update_title = 2131689549;
        public static int common_google_play_services_updating_text = 2131689551;
        public static int common_google_play_services_wear_update_text = 2131689552;
        public static int common_open_on_phone = 2131689553;
        public static int common_signin_button_text = 2131689554;
        public static int common_signin_button_text_long = 2131689555;
        public static int status_bar_notification_info_overflow = 2131689581;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131755245;
        public static int TextAppearance_Compat_Notification_Info = 2131755246;
        public static int TextAppearance_Compat_Notification_Line2 = 2131755247;
        public static int TextAppearance_Compat_Notification_Time = 2131755248;
        public static int TextAppearance_Compat_Notification_Title = 2131755249;
        public static int Widget_Compat_NotificationActionContainer = 2131755361;
        public static int Widget_Compat_NotificationActionText = 2131755362;

        private style() {
        }
    }

    public static final class styleable {
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int LoadingImageView_circleCrop = 0;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;
        public static int SignInButton_buttonSize = 0;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
        public static int[] FontFamily = {2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709,
                2130968710, 2130968711};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968702, 2130968712,
                2130968713, 2130968714, 2130968853};
        public static int[] LoadingImageView = {2130968648, 2130968725, 2130968726};
        public static int[] SignInButton = {2130968641, 2130968663, 2130968783};

        private styleable() {
        }
    }
}
