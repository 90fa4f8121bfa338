package com.zj.adsdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int ipd_anim_slide_up = 0x7f01002c;
        public static final int jj_syzj_translate_in_from_top = 0x7f01002d;
        public static final int jj_syzj_translate_out_to_top = 0x7f01002e;
        public static final int ym_hzcj_translate_in_from_top = 0x7f010048;
        public static final int ym_hzcj_translate_out_to_top = 0x7f010049;
        public static final int zj_confirm_dialog_slide_right_in = 0x7f01004a;
        public static final int zj_confirm_dialog_slide_up = 0x7f01004b;

        private anim() {
        }
    }

    public static final class attr {
        public static final int dptextsize = 0x7f020073;
        public static final int zpb_bg_color = 0x7f0201b6;
        public static final int zpb_border_color = 0x7f0201b7;
        public static final int zpb_border_width = 0x7f0201b8;
        public static final int zpb_draw_border = 0x7f0201b9;
        public static final int zpb_gradient_from = 0x7f0201ba;
        public static final int zpb_gradient_to = 0x7f0201bb;
        public static final int zpb_max = 0x7f0201bc;
        public static final int zpb_open_gradient = 0x7f0201bd;
        public static final int zpb_open_second_gradient = 0x7f0201be;
        public static final int zpb_padding = 0x7f0201bf;
        public static final int zpb_pb_color = 0x7f0201c0;
        public static final int zpb_progress = 0x7f0201c1;
        public static final int zpb_round_rect_radius = 0x7f0201c2;
        public static final int zpb_second_gradient_from = 0x7f0201c3;
        public static final int zpb_second_gradient_to = 0x7f0201c4;
        public static final int zpb_second_pb_color = 0x7f0201c5;
        public static final int zpb_second_progress = 0x7f0201c6;
        public static final int zpb_show_mode = 0x7f0201c7;
        public static final int zpb_show_second_point_shape = 0x7f0201c8;
        public static final int zpb_show_second_progress = 0x7f0201c9;
        public static final int zpb_show_zero_point = 0x7f0201ca;

        private attr() {
        }
    }

    public static final class color {
        public static final int blue_light = 0x7f04001e;
        public static final int ind_red = 0x7f04003e;
        public static final int jj_syzj_client_bg = 0x7f04003f;
        public static final int no1_gray_light = 0x7f04006e;
        public static final int no2_orange = 0x7f04006f;
        public static final int no3_white = 0x7f040070;
        public static final int no4_black = 0x7f040071;
        public static final int no5_gray_silver = 0x7f040072;
        public static final int ym_hzcj_client_bg = 0x7f04009c;
        public static final int zj_white = 0x7f04009d;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 0x7f050058;
        public static final int jj_syzj_sdk_ad_bg_padding = 0x7f050060;
        public static final int jj_syzj_sdk_ad_margin_horizontal = 0x7f050061;
        public static final int widget_margin = 0x7f05013e;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int example_appwidget_preview = 0x7f060063;
        public static final int ipd_bg_blue = 0x7f06007f;
        public static final int ipd_bg_card_bottom = 0x7f060080;
        public static final int ipd_bg_circle = 0x7f060081;
        public static final int ipd_bg_dark = 0x7f060082;
        public static final int ipd_bg_light = 0x7f060083;
        public static final int ipd_bg_ret = 0x7f060084;
        public static final int ipd_close = 0x7f060085;
        public static final int ipd_close_dark = 0x7f060086;
        public static final int ipd_dsp_icon = 0x7f060087;
        public static final int ipd_ic_pointer = 0x7f060088;
        public static final int ipd_ic_redpack_1 = 0x7f060089;
        public static final int ipd_ic_redpack_2 = 0x7f06008a;
        public static final int ipd_ic_ring = 0x7f06008b;
        public static final int ipd_ic_rotate_line = 0x7f06008c;
        public static final int ipd_ic_rotate_phone = 0x7f06008d;
        public static final int ipd_ic_shake_hand = 0x7f06008e;
        public static final int ipd_ic_shake_phone = 0x7f06008f;
        public static final int ipd_ic_slide_bg = 0x7f060090;
        public static final int ipd_ic_slide_hand = 0x7f060091;
        public static final int ipd_ic_slide_hand_lb = 0x7f060092;
        public static final int ipd_ic_slide_hand_lt = 0x7f060093;
        public static final int ipd_ic_slide_hand_rb = 0x7f060094;
        public static final int ipd_ic_slide_hand_rt = 0x7f060095;
        public static final int ipd_volume_off = 0x7f060096;
        public static final int ipd_volume_on = 0x7f060097;
        public static final int jj_syzj_help_bg = 0x7f06009b;
        public static final int jj_syzj_help_btn_bg_selector = 0x7f06009c;
        public static final int jj_syzj_help_close = 0x7f06009d;
        public static final int jj_syzj_help_smile_face = 0x7f06009e;
        public static final int jj_syzj_loading = 0x7f06009f;
        public static final int jj_syzj_progress_bar_states = 0x7f0600a0;
        public static final int jj_syzj_sdk_ad_read_bg = 0x7f0600a1;
        public static final int jj_syzj_sdk_container_bg = 0x7f0600a2;
        public static final int jj_syzj_tool_title_bg = 0x7f0600a3;
        public static final int jj_syzj_toolbar_close = 0x7f0600a4;
        public static final int mbridge_demo_star_nor = 0x7f060176;
        public static final int mbridge_demo_star_sel = 0x7f060177;
        public static final int ym_hzcj_close = 0x7f0601c8;
        public static final int ym_hzcj_coin = 0x7f0601c9;
        public static final int ym_hzcj_countdown_bg = 0x7f0601ca;
        public static final int ym_hzcj_help_bg = 0x7f0601cb;
        public static final int ym_hzcj_help_btn_bg_selector = 0x7f0601cc;
        public static final int ym_hzcj_help_close = 0x7f0601cd;
        public static final int ym_hzcj_loading = 0x7f0601ce;
        public static final int ym_hzcj_progress_bar_states = 0x7f0601cf;
        public static final int ym_hzcj_progress_bg = 0x7f0601d0;
        public static final int ym_hzcj_progress_bg2 = 0x7f0601d1;
        public static final int ym_hzcj_progress_bg3 = 0x7f0601d2;
        public static final int ym_hzcj_progress_bg5 = 0x7f0601d3;
        public static final int ym_hzcj_progress_fg6 = 0x7f0601d4;
        public static final int ym_hzcj_progress_fg7 = 0x7f0601d5;
        public static final int ym_hzcj_progressbar_expand_bg2 = 0x7f0601d6;
        public static final int ym_hzcj_progressbar_expand_bg3 = 0x7f0601d7;
        public static final int ym_hzcj_title_coin = 0x7f0601d8;
        public static final int ym_hzcj_toolbar_back = 0x7f0601d9;
        public static final int ym_hzcj_toolbar_close = 0x7f0601da;
        public static final int zj_background_circle = 0x7f0601db;
        public static final int zj_bd_ad_logo = 0x7f0601dc;
        public static final int zj_bd_logo = 0x7f0601dd;
        public static final int zj_btn_bg_corner = 0x7f0601de;
        public static final int zj_center_bg_corner = 0x7f0601df;
        public static final int zj_center_bg_corner1 = 0x7f0601e0;
        public static final int zj_close_bg_circle = 0x7f0601e1;
        public static final int zj_close_circle_icon = 0x7f0601e2;
        public static final int zj_confirm_background_confirm = 0x7f0601e3;
        public static final int zj_confirm_background_landscape = 0x7f0601e4;
        public static final int zj_confirm_background_portrait = 0x7f0601e5;
        public static final int zj_confirm_close = 0x7f0601e6;
        public static final int zj_gdt_ic_download = 0x7f0601e7;
        public static final int zj_gdt_ic_link = 0x7f0601e8;
        public static final int zj_gdt_ic_link_view = 0x7f0601e9;
        public static final int zj_ic_baseline_clear_24 = 0x7f0601ea;
        public static final int zj_ic_browse = 0x7f0601eb;
        public static final int zj_mbridge_native_interstitial_cta = 0x7f0601ec;
        public static final int zj_mbridge_shape_white_bg = 0x7f0601ed;
        public static final int zj_sdk_ic_back = 0x7f0601ee;
        public static final int zj_sdk_logo_bd = 0x7f0601ef;
        public static final int zj_sdk_logo_dsp = 0x7f0601f0;
        public static final int zj_sdk_logo_gdt = 0x7f0601f1;
        public static final int zj_sdk_logo_ks = 0x7f0601f2;
        public static final int zj_sdk_logo_mtg = 0x7f0601f3;
        public static final int zj_sdk_mute = 0x7f0601f4;
        public static final int zj_sdk_unmute = 0x7f0601f5;
        public static final int zj_shape_bg_skip_btn = 0x7f0601f6;
        public static final int zj_shape_bg_skip_text = 0x7f0601f7;
        public static final int zj_skip_circle = 0x7f0601f8;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ipd_glide_custom_view_target_tag = 0x7f070095;
        public static final int jj_syzj_circleProgress = 0x7f0700a8;
        public static final int jj_syzj_colse_iv = 0x7f0700a9;
        public static final int jj_syzj_complete_tv = 0x7f0700aa;
        public static final int jj_syzj_content_fl = 0x7f0700ab;
        public static final int jj_syzj_content_wv = 0x7f0700ac;
        public static final int jj_syzj_countdown_tv = 0x7f0700ad;
        public static final int jj_syzj_custom_header_container = 0x7f0700ae;
        public static final int jj_syzj_float_ad_rl = 0x7f0700af;
        public static final int jj_syzj_help_close_iv = 0x7f0700b0;
        public static final int jj_syzj_help_desc_ll = 0x7f0700b1;
        public static final int jj_syzj_help_dialog_rl = 0x7f0700b2;
        public static final int jj_syzj_help_face = 0x7f0700b3;
        public static final int jj_syzj_help_mask_rl = 0x7f0700b4;
        public static final int jj_syzj_help_ok_tv = 0x7f0700b5;
        public static final int jj_syzj_help_title_tv = 0x7f0700b6;
        public static final int jj_syzj_info_tv = 0x7f0700b7;
        public static final int jj_syzj_progressBar_Expand_ll = 0x7f0700b8;
        public static final int jj_syzj_progressBar_ll = 0x7f0700b9;
        public static final int jj_syzj_sdk_ad_read_tv = 0x7f0700ba;
        public static final int jj_syzj_sdk_ad_rl = 0x7f0700bb;
        public static final int jj_syzj_sdk_mask = 0x7f0700bc;
        public static final int jj_syzj_statusbarutil_fake_status_bar_view = 0x7f0700bd;
        public static final int jj_syzj_statusbarutil_translucent_view = 0x7f0700be;
        public static final int jj_syzj_title_coin_iv = 0x7f0700bf;
        public static final int jj_syzj_title_div = 0x7f0700c0;
        public static final int jj_syzj_title_ll = 0x7f0700c1;
        public static final int jj_syzj_title_text_container = 0x7f0700c2;
        public static final int jj_syzj_title_tv = 0x7f0700c3;
        public static final int jj_syzj_toolbar = 0x7f0700c4;
        public static final int jj_syzj_toolbar_left_btn = 0x7f0700c5;
        public static final int jj_syzj_toolbar_right_btn = 0x7f0700c6;
        public static final int jj_syzj_webview_progress = 0x7f0700c7;
        public static final int line = 0x7f070317;
        public static final int mbridge_interstitial_iv_app_name = 0x7f07031f;
        public static final int mbridge_interstitial_iv_close = 0x7f070320;
        public static final int mbridge_interstitial_iv_icon = 0x7f070321;
        public static final int mbridge_interstitial_iv_image = 0x7f070322;
        public static final int mbridge_interstitial_ll_root = 0x7f070323;
        public static final int mbridge_interstitial_progress = 0x7f070324;
        public static final int mbridge_interstitial_rl_close = 0x7f070325;
        public static final int mbridge_interstitial_star = 0x7f070326;
        public static final int mbridge_interstitial_tv_app_desc = 0x7f070327;
        public static final int mbridge_interstitial_tv_cta = 0x7f070328;
        public static final int point = 0x7f070344;
        public static final int rect = 0x7f07035a;
        public static final int round = 0x7f07037a;
        public static final int round_rect = 0x7f07037b;
        public static final int ym_hzcj_circleProgress = 0x7f0703f0;
        public static final int ym_hzcj_circleProgressBg_iv = 0x7f0703f1;
        public static final int ym_hzcj_circleProgressFg_iv = 0x7f0703f2;
        public static final int ym_hzcj_circleProgressLoad = 0x7f0703f3;
        public static final int ym_hzcj_circleProgress_ll = 0x7f0703f4;
        public static final int ym_hzcj_circle_coin_tv = 0x7f0703f5;
        public static final int ym_hzcj_colse_iv = 0x7f0703f6;
        public static final int ym_hzcj_complete_tv = 0x7f0703f7;
        public static final int ym_hzcj_content_fl = 0x7f0703f8;
        public static final int ym_hzcj_content_wv = 0x7f0703f9;
        public static final int ym_hzcj_countdown_tv = 0x7f0703fa;
        public static final int ym_hzcj_custom_header_container = 0x7f0703fb;
        public static final int ym_hzcj_des_tv = 0x7f0703fc;
        public static final int ym_hzcj_float_close_iv = 0x7f0703fd;
        public static final int ym_hzcj_help_close_iv = 0x7f0703fe;
        public static final int ym_hzcj_help_desc_ll = 0x7f0703ff;
        public static final int ym_hzcj_help_dialog_rl = 0x7f070400;
        public static final int ym_hzcj_help_mask_rl = 0x7f070401;
        public static final int ym_hzcj_help_ok_tv = 0x7f070402;
        public static final int ym_hzcj_help_title_tv = 0x7f070403;
        public static final int ym_hzcj_progressBar1 = 0x7f070404;
        public static final int ym_hzcj_progressBar_Expand_ll = 0x7f070405;
        public static final int ym_hzcj_progressBar_ll = 0x7f070406;
        public static final int ym_hzcj_reward_ad_proxy_progress = 0x7f070407;
        public static final int ym_hzcj_reward_progress = 0x7f070408;
        public static final int ym_hzcj_root_view = 0x7f070409;
        public static final int ym_hzcj_space = 0x7f07040a;
        public static final int ym_hzcj_statusbarutil_fake_status_bar_view = 0x7f07040b;
        public static final int ym_hzcj_statusbarutil_translucent_view = 0x7f07040c;
        public static final int ym_hzcj_tips_title = 0x7f07040d;
        public static final int ym_hzcj_title_coin_iv = 0x7f07040e;
        public static final int ym_hzcj_title_ll = 0x7f07040f;
        public static final int ym_hzcj_title_text_container = 0x7f070410;
        public static final int ym_hzcj_title_tv = 0x7f070411;
        public static final int ym_hzcj_toolbar = 0x7f070412;
        public static final int ym_hzcj_toolbar_left_btn = 0x7f070413;
        public static final int ym_hzcj_toolbar_right_btn = 0x7f070414;
        public static final int ym_hzcj_webview_progress = 0x7f070415;
        public static final int zj_ad_info_container = 0x7f070416;
        public static final int zj_ad_mediaView = 0x7f070417;
        public static final int zj_appwidget_text = 0x7f070418;
        public static final int zj_bd_feed_container = 0x7f070419;
        public static final int zj_btn_download = 0x7f07041a;
        public static final int zj_button_close = 0x7f07041b;
        public static final int zj_custom_container = 0x7f07041c;
        public static final int zj_download_confirm_close = 0x7f07041d;
        public static final int zj_download_confirm_confirm = 0x7f07041e;
        public static final int zj_download_confirm_content = 0x7f07041f;
        public static final int zj_download_confirm_holder = 0x7f070420;
        public static final int zj_download_confirm_progress_bar = 0x7f070421;
        public static final int zj_download_confirm_reload_button = 0x7f070422;
        public static final int zj_download_confirm_root = 0x7f070423;
        public static final int zj_feed_container = 0x7f070424;
        public static final int zj_gdt_media_view = 0x7f070425;
        public static final int zj_img_logo = 0x7f070426;
        public static final int zj_img_poster = 0x7f070427;
        public static final int zj_img_suspend = 0x7f070428;
        public static final int zj_inter_btn = 0x7f070429;
        public static final int zj_ks_button_dismiss = 0x7f07042a;
        public static final int zj_ks_button_skip = 0x7f07042b;
        public static final int zj_ks_image_ad = 0x7f07042c;
        public static final int zj_ks_nativeAdContainer = 0x7f07042d;
        public static final int zj_menu_close = 0x7f07042e;
        public static final int zj_nativeAdContainer = 0x7f07042f;
        public static final int zj_native_ad_container = 0x7f070430;
        public static final int zj_native_icon_image = 0x7f070431;
        public static final int zj_native_main_image = 0x7f070432;
        public static final int zj_native_text = 0x7f070433;
        public static final int zj_native_title = 0x7f070434;
        public static final int zj_skip_view = 0x7f070435;
        public static final int zj_splash_container = 0x7f070436;
        public static final int zj_splash_skip_view = 0x7f070437;
        public static final int zj_splash_skip_view_container = 0x7f070438;
        public static final int zj_text_desc = 0x7f070439;
        public static final int zj_text_title = 0x7f07043a;

        private id() {
        }
    }

    public static final class layout {
        public static final int jj_syzj_ad_webview_layout = 0x7f09002a;
        public static final int jj_syzj_float_container = 0x7f09002b;
        public static final int jj_syzj_sdk_container = 0x7f09002c;
        public static final int jj_syzj_sdkad_tip = 0x7f09002d;
        public static final int jj_syzj_task_progressbar = 0x7f09002e;
        public static final int jj_syzj_toolbar_layout = 0x7f09002f;
        public static final int jj_syzj_video_tip = 0x7f090030;
        public static final int jj_syzj_webview_fragment = 0x7f090031;
        public static final int jj_syzj_webview_layout = 0x7f090032;
        public static final int ym_hzcj_common_login = 0x7f09010b;
        public static final int ym_hzcj_interstitial_webview_layout = 0x7f09010c;
        public static final int ym_hzcj_reward_ad_proxy_layout = 0x7f09010d;
        public static final int ym_hzcj_reward_layout = 0x7f09010e;
        public static final int ym_hzcj_reward_video_tip = 0x7f09010f;
        public static final int ym_hzcj_reward_webview_layout = 0x7f090110;
        public static final int ym_hzcj_task_progressbar = 0x7f090111;
        public static final int ym_hzcj_toast_coin_tips = 0x7f090112;
        public static final int ym_hzcj_toolbar_layout = 0x7f090113;
        public static final int ym_hzcj_webview_fragment = 0x7f090114;
        public static final int ym_hzcj_webview_layout = 0x7f090115;
        public static final int zj_bd_feed_native_ad = 0x7f090116;
        public static final int zj_bd_feed_native_verity_ad = 0x7f090117;
        public static final int zj_bd_feed_native_verity_ad1 = 0x7f090118;
        public static final int zj_confirm_dialog = 0x7f090119;
        public static final int zj_feed_list_item_ad_container = 0x7f09011a;
        public static final int zj_ks_ad_splash_view = 0x7f09011b;
        public static final int zj_mbridge_native_interstitial = 0x7f09011c;
        public static final int zj_native_ad_container = 0x7f09011d;
        public static final int zj_native_movie_draw = 0x7f09011e;
        public static final int zj_native_unified_ad_full_screen = 0x7f09011f;
        public static final int zj_splash_skip = 0x7f090120;
        public static final int zj_suspend = 0x7f090121;

        private layout() {
        }
    }

    public static final class menu {
        public static final int zj_menu_actionbar = 0x7f0a0000;

        private menu() {
        }
    }

    public static final class string {
        public static final int add_widget = 0x7f0d0027;
        public static final int appwidget_text = 0x7f0d0029;
        public static final int title_activity_game = 0x7f0d0065;
        public static final int title_activity_main = 0x7f0d0066;

        private string() {
        }
    }

    public static final class style {
        public static final int IPD_ANIM_UP = 0x7f0e00b2;
        public static final int IPD_FULL_SCREEN_DIALOG = 0x7f0e00b3;
        public static final int IPD_INTL_DIALOG_THEME = 0x7f0e00b4;
        public static final int jj_syzj_from_top_anim = 0x7f0e018b;
        public static final int ym_hzcj_from_top_anim = 0x7f0e019d;
        public static final int zjConfirmDialogAnimationRight = 0x7f0e019e;
        public static final int zjConfirmDialogAnimationUp = 0x7f0e019f;
        public static final int zjConfirmDialogFullScreen = 0x7f0e01a0;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ZzHorizontalProgressBar = new int[]{
                0x7f0201b6, 0x7f0201b7, 0x7f0201b8, 0x7f0201b9, 0x7f0201ba,
                0x7f0201bb, 0x7f0201bc, 0x7f0201bd, 0x7f0201be, 0x7f0201bf,
                0x7f0201c0, 0x7f0201c1, 0x7f0201c2, 0x7f0201c3, 0x7f0201c4,
                0x7f0201c5, 0x7f0201c6, 0x7f0201c7, 0x7f0201c8, 0x7f0201c9,
                0x7f0201ca
        };
        public static final int ZzHorizontalProgressBar_zpb_bg_color = 0x0;
        public static final int ZzHorizontalProgressBar_zpb_border_color = 0x1;
        public static final int ZzHorizontalProgressBar_zpb_border_width = 0x2;
        public static final int ZzHorizontalProgressBar_zpb_draw_border = 0x3;
        public static final int ZzHorizontalProgressBar_zpb_gradient_from = 0x4;
        public static final int ZzHorizontalProgressBar_zpb_gradient_to = 0x5;
        public static final int ZzHorizontalProgressBar_zpb_max = 0x6;
        public static final int ZzHorizontalProgressBar_zpb_open_gradient = 0x7;
        public static final int ZzHorizontalProgressBar_zpb_open_second_gradient = 0x8;
        public static final int ZzHorizontalProgressBar_zpb_padding = 0x9;
        public static final int ZzHorizontalProgressBar_zpb_pb_color = 0xa;
        public static final int ZzHorizontalProgressBar_zpb_progress = 0xb;
        public static final int ZzHorizontalProgressBar_zpb_round_rect_radius = 0xc;
        public static final int ZzHorizontalProgressBar_zpb_second_gradient_from = 0xd;
        public static final int ZzHorizontalProgressBar_zpb_second_gradient_to = 0xe;
        public static final int ZzHorizontalProgressBar_zpb_second_pb_color = 0xf;
        public static final int ZzHorizontalProgressBar_zpb_second_progress = 0x10;
        public static final int ZzHorizontalProgressBar_zpb_show_mode = 0x11;
        public static final int ZzHorizontalProgressBar_zpb_show_second_point_shape = 0x12;
        public static final int ZzHorizontalProgressBar_zpb_show_second_progress = 0x13;
        public static final int ZzHorizontalProgressBar_zpb_show_zero_point = 0x14;
        public static final int[] downloadProgressBar = new int[]{
                0x7f020073
        };
        public static final int downloadProgressBar_dptextsize = 0x0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int ipd_file_paths = 0x7f100003;
        public static final int jj_syzj_file_paths = 0x7f100004;
        public static final int tbs_file_paths = 0x7f100007;
        public static final int ym_hzcj_file_paths = 0x7f100008;
        public static final int zj_file_paths = 0x7f100009;
        public static final int zj_native_ad_container_info = 0x7f10000a;

        private xml() {
        }
    }

}
