package com.zenvovel.ads.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int adSize = 0x7f040029;
        public static int adUnitId = 0x7f04002b;
        public static int autoRefreshTime = 0x7f04004f;

        private attr() {
        }
    }

    public static final class color {
        public static int zenvovel_consent_button_deny = 0x7f060370;
        public static int zenvovel_consent_button_grant = 0x7f060371;
        public static int zenvovel_round_button_text = 0x7f060372;
        public static int zenvovel_transparent_background = 0x7f060373;

        private color() {
        }
    }

    public static final class dimen {
        public static int zenvovel_fullscreen_close_button_padding = 0x7f070384;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int zenvovel_arrow_right = 0x7f080208;
        public static int zenvovel_button_close = 0x7f080209;
        public static int zenvovel_button_close_focused = 0x7f08020a;
        public static int zenvovel_button_close_normal = 0x7f08020b;
        public static int zenvovel_button_time = 0x7f08020c;
        public static int zenvovel_selector_transparent = 0x7f08020d;
        public static int zenvovel_watermark = 0x7f08020e;

        private drawable() {
        }
    }

    public static final class id {
        public static int adFrame = 0x7f0a0051;
        public static int adView = 0x7f0a0052;
        public static int buttonClose = 0x7f0a00a4;
        public static int buttonImage = 0x7f0a00a5;
        public static int buttonTime = 0x7f0a00a7;
        public static int imageArrow = 0x7f0a0179;
        public static int imageIcon = 0x7f0a017a;
        public static int progressBar = 0x7f0a0241;
        public static int textName = 0x7f0a02ce;

        private id() {
        }
    }

    public static final class layout {
        public static int zenvovel_activity_app_open = 0x7f0d00dc;
        public static int zenvovel_activity_fullscreen = 0x7f0d00dd;
        public static int zenvovel_activity_rewarded = 0x7f0d00de;

        private layout() {
        }
    }

    public static final class style {
        public static int Theme_Zenvovel_AppOpen = 0x7f1402d0;
        public static int Theme_Zenvovel_Base_Api27_AppOpen = 0x7f1402d1;
        public static int Theme_Zenvovel_Base_Api27_Interstitial = 0x7f1402d2;
        public static int Theme_Zenvovel_Base_Api27_Rewarded = 0x7f1402d3;
        public static int Theme_Zenvovel_Base_Api30_AppOpen = 0x7f1402d4;
        public static int Theme_Zenvovel_Base_Api30_Interstitial = 0x7f1402d5;
        public static int Theme_Zenvovel_Base_Api30_Rewarded = 0x7f1402d6;
        public static int Theme_Zenvovel_Base_AppOpen = 0x7f1402d7;
        public static int Theme_Zenvovel_Base_Interstitial = 0x7f1402d8;
        public static int Theme_Zenvovel_Base_Rewarded = 0x7f1402d9;
        public static int Theme_Zenvovel_Interstitial = 0x7f1402da;
        public static int Theme_Zenvovel_Rewarded = 0x7f1402db;

        private style() {
        }
    }

    public static final class styleable {
        public static int AdView_adSize = 0x00000000;
        public static int AdView_adUnitId = 0x00000001;
        public static int AdView_autoRefreshTime = 0x00000002;
        public static int[] AdView = {0x7f040029, 0x7f04002b, 0x7f04004f};

        private styleable() {
        }
    }
}
