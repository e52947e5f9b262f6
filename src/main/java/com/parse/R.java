package com.parse;

public final class R {

    public static final class attr {
        public static int font = 2130969147;
        public static int fontProviderAuthority = 2130969149;
        public static int fontProviderCerts = 2130969150;
        public static int fontProviderFetchStrategy = 2130969151;
        public static int fontProviderFetchTimeout = 2130969152;
        public static int fontProviderPackage = 2130969153;
        public static int fontProviderQuery = 2130969154;
        public static int fontStyle = 2130969156;
        public static int fontWeight = 2130969158;

        private attr() {}
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100761;
        public static int notification_icon_bg_color = 2131100762;
        public static int ripple_material_light = 2131101214;
        public static int secondary_text_default_material_light = 2131101222;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165400;
        public static int compat_button_inset_vertical_material = 2131165401;
        public static int compat_button_padding_horizontal_material = 2131165402;
        public static int compat_button_padding_vertical_material = 2131165403;
        public static int compat_control_corner_material = 2131165404;
        public static int notification_action_icon_size = 2131166462;
        public static int notification_action_text_size = 2131166463;
        public static int notification_big_circle_margin = 2131166464;
        public static int notification_content_margin_start = 2131166465;
        public static int notification_large_icon_height = 2131166466;
        public static int notification_large_icon_width = 2131166467;
        public static int notification_main_column_padding_top = 2131166468;
        public static int notification_media_narrow_margin = 2131166469;
        public static int notification_right_icon_size = 2131166470;
        public static int notification_right_side_padding_top = 2131166471;
        public static int notification_small_icon_background_padding = 2131166472;
        public static int notification_small_icon_size_as_large = 2131166473;
        public static int notification_subtext_size = 2131166474;
        public static int notification_top_pad = 2131166475;
        public static int notification_top_pad_large_text = 2131166476;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131232721;
        public static int notification_bg = 2131232722;
        public static int notification_bg_low = 2131232723;
        public static int notification_bg_low_normal = 2131232724;
        public static int notification_bg_low_pressed = 2131232725;
        public static int notification_bg_normal = 2131232726;
        public static int notification_bg_normal_pressed = 2131232727;
        public static int notification_icon_background = 2131232728;
        public static int notification_template_icon_bg = 2131232730;
        public static int notification_template_icon_low_bg = 2131232731;
        public static int notification_tile_bg = 2131232732;
        public static int notify_panel_notification_icon_bg = 2131232733;

        private drawable() {}
    }

    public static final class IdResources extends id {}  // code reads ids so too
    public static class id {
        public static int action_container = 2131296397;
        public static int action_divider = 2131296399;
        public static int action_image = 2131296400;
        public static int action_text = 2131296406;
        public static int actions = 2131296407;
        public static int async = 2131296493;
        public static int blocking = 2131296545;
        public static int chronometer = 2131296799;
        public static int forever = 2131297249;
        public static int icon = 2131297429;
        public static int icon_group = 2131297435;
        public static int info = 2131297492;
        public static int italic = 2131297509;
        public static int line1 = 2131298129;
        public static int line3 = 2131298131;
        public static int normal = 2131299039;
        public static int notification_background = 2131299053;
        public static int notification_main_column = 2131299054;
        public static int notification_main_column_container = 2131299055;
        public static int right_icon = 2131299431;
        public static int right_side = 2131299433;
        public static int tag_transition_group = 2131300056;
        public static int text = 2131300073;
        public static int text2 = 2131300074;
        public static int time = 2131300192;
        public static int title = 2131300216;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361903;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131493557;
        public static int notification_action_tombstone = 2131493558;
        public static int notification_template_custom_big = 2131493565;
        public static int notification_template_icon_group = 2131493566;
        public static int notification_template_part_chronometer = 2131493570;
        public static int notification_template_part_time = 2131493571;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131825854;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886745;
        public static int TextAppearance_Compat_Notification_Info = 2131886746;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886748;
        public static int TextAppearance_Compat_Notification_Time = 2131886751;
        public static int TextAppearance_Compat_Notification_Title = 2131886753;
        public static int Widget_Compat_NotificationActionContainer = 2131887137;
        public static int Widget_Compat_NotificationActionText = 2131887138;

        private style() {}
    }

    public static final class styleable {
        public static int[] FontFamily;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle;
        public static int FontFamilyFont_android_fontVariationSettings;
        public static int FontFamilyFont_android_fontWeight;
        public static int FontFamilyFont_android_ttcIndex;
        public static int[] FontFamilyFont;
        public static int FontFamilyFont_font;
        public static int FontFamilyFont_fontStyle;
        public static int FontFamilyFont_fontVariationSettings;
        public static int FontFamilyFont_fontWeight;
        public static int FontFamilyFont_ttcIndex;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts;
        public static int FontFamily_fontProviderFetchStrategy;
        public static int FontFamily_fontProviderFetchTimeout;
        public static int FontFamily_fontProviderPackage;
        public static int FontFamily_fontProviderQuery;
        public static int FontFamily_fontProviderSystemFontFamily;

        static {
            int[] attrs = new int[]{2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155};
            FontFamily = attrs;
            attrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969147, 2130969156, 2130969157, 2130969158, 2130970190};
            FontFamilyFont = attrs;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            FontFamily_fontProviderSystemFontFamily = 6;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
        }

        private styleable() {}
    }
}
