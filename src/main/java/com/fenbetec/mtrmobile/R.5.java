package com.fenbetec.mtrmobile;

public final class R {
  public static final class drawable {
    public static int v3_right_ride_line=0x7f080c7e;

    public static int v3_round_background_redemption_btn=0x7f080c7f;

    public static int v3_round_background_redemption_btn_selected=0x7f080c80;

    public static int v3_rounded_background=0x7f080c81;

    public static int v3_route_icon=0x7f080c82;

    public static int v3_route_last_train_bg=0x7f080c83;

    public static int v3_route_last_train_content_bg=0x7f080c84;

    public static int v3_route_link_tip=0x7f080c85;

    public static int v3_route_pay_content=0x7f080c86;

    public static int v3_route_pay_tip=0x7f080c87;

    public static int v3_route_suggesstion_bg=0x7f080c88;

    public static int v3_route_suggesstion_content_bg=0x7f080c89;

    public static int v3_route_suggesstion_train_info_bg=0x7f080c8a;

    public static int v3_s_line=0x7f080c8b;

    public static int v3_samll_map_icon=0x7f080c8c;

    public static int v3_search_bar_clear_btn=0x7f080c8d;

    public static int v3_search_bar_input_background=0x7f080c8e;

    public static int v3_search_bar_input_background_text=0x7f080c8f;

    public static int v3_search_bg=0x7f080c90;

    public static int v3_search_icon=0x7f080c91;

    public static int v3_search_location=0x7f080c92;

    public static int v3_search_nearby_location=0x7f080c93;

    public static int v3_search_no_stroke_bg=0x7f080c94;

    public static int v3_search_perssion_icon=0x7f080c95;

    public static int v3_search_start_location_btn_bg=0x7f080c96;

    public static int v3_search_start_location_btn_bg_radius2=0x7f080c97;

    public static int v3_search_title_map=0x7f080c98;

    public static int v3_select_area_code_white_background=0x7f080c99;

    public static int v3_select_checkbox_checked=0x7f080c9a;

    public static int v3_select_checkbox_uncheck=0x7f080c9b;

    public static int v3_select_icon=0x7f080c9c;

    public static int v3_select_input_has_value_bg=0x7f080c9d;

    public static int v3_select_input_no_value_bg=0x7f080c9e;

    public static int v3_select_input_white_background=0x7f080c9f;

    public static int v3_self_redeem_icon=0x7f080ca0;

    public static int v3_service_icon=0x7f080ca1;

    public static int v3_shape_coming_soon=0x7f080ca2;

    public static int v3_shape_ticket_card_bottom_corner=0x7f080ca3;

    public static int v3_shape_ticket_card_white_bottom_corner=0x7f080ca4;

    public static int v3_share_link=0x7f080ca5;

    public static int v3_shop_more=0x7f080ca6;

    public static int v3_shortcut_malls_dining_directory=0x7f080ca7;

    public static int v3_shortcut_malls_offers=0x7f080ca8;

    public static int v3_shortcut_malls_parking=0x7f080ca9;

    public static int v3_shortcut_malls_shopping_directory=0x7f080caa;

    public static int v3_shortcut_ride_taxi=0x7f080cab;

    public static int v3_shortcut_share=0x7f080cac;

    public static int v3_shortcut_shops_health_beauty=0x7f080cad;

    public static int v3_sj_icon=0x7f080cae;

    public static int v3_sort_close=0x7f080caf;

    public static int v3_sort_open=0x7f080cb0;

    public static int v3_sort_pop_bg=0x7f080cb1;

    public static int v3_splash_screen_default=0x7f080cb2;

    public static int v3_splash_screen_mobile=0x7f080cb3;

    public static int v3_splash_screen_tablet=0x7f080cb4;

    public static int v3_station_carpark=0x7f080cb5;

    public static int v3_station_info_icon=0x7f080cb6;

    public static int v3_station_line_arrow_down=0x7f080cb7;

    public static int v3_station_line_arrow_up=0x7f080cb8;

    public static int v3_station_map=0x7f080cb9;

    public static int v3_station_of_line=0x7f080cba;

    public static int v3_station_share=0x7f080cbb;

    public static int v3_station_shop_icon=0x7f080cbc;

    public static int v3_station_sort_icon=0x7f080cbd;

    public static int v3_status_icon_approved=0x7f080cbe;

    public static int v3_status_icon_pause=0x7f080cbf;

    public static int v3_status_icon_pending=0x7f080cc0;

    public static int v3_status_icon_rejected=0x7f080cc1;

    public static int v3_stop_alight=0x7f080cc2;

    public static int v3_suggess_rout_blue_icon=0x7f080cc3;

    public static int v3_switch_outline=0x7f080cc4;

    public static int v3_switch_selector=0x7f080cc5;

    public static int v3_tab_bar_btn_info=0x7f080cc6;

    public static int v3_tab_dot_selector=0x7f080cc7;

    public static int v3_tab_selector=0x7f080cc8;

    public static int v3_taxi_crow=0x7f080cc9;

    public static int v3_taxi_icon=0x7f080cca;

    public static int v3_taxi_share=0x7f080ccb;

    public static int v3_ticket_detail=0x7f080ccc;

    public static int v3_ticket_filter_bg=0x7f080ccd;

    public static int v3_ticket_home=0x7f080cce;

    public static int v3_ticket_purchase_icon=0x7f080ccf;

    public static int v3_ticket_qrcode_refresh=0x7f080cd0;

    public static int v3_ticket_rule=0x7f080cd1;

    public static int v3_tile_cell=0x7f080cd2;

    public static int v3_tip_icon=0x7f080cd3;

    public static int v3_tip_icon3=0x7f080cd4;

    public static int v3_tip_icon4=0x7f080cd5;

    public static int v3_tip_icon_2=0x7f080cd6;

    public static int v3_tip_white_icon=0x7f080cd7;

    public static int v3_tnc_component=0x7f080cd8;

    public static int v3_tnc_fragment_bg=0x7f080cd9;

    public static int v3_toast_tick=0x7f080cda;

    public static int v3_top_bar_shoppingcart=0x7f080cdb;

    public static int v3_top_send=0x7f080cdc;

    public static int v3_top_shadow=0x7f080cdd;

    public static int v3_tp_more_route=0x7f080cde;

    public static int v3_tp_result_icon_bus_2=0x7f080cdf;

    public static int v3_tp_result_icon_bus_3=0x7f080ce0;

    public static int v3_tp_result_icon_ferry_2=0x7f080ce1;

    public static int v3_tp_result_icon_ferry_3=0x7f080ce2;

    public static int v3_tp_result_icon_gmb_2=0x7f080ce3;

    public static int v3_tp_result_icon_gmb_3=0x7f080ce4;

    public static int v3_tp_result_icon_lr_2=0x7f080ce5;

    public static int v3_tp_result_icon_mtr_2=0x7f080ce6;

    public static int v3_tp_result_icon_mtr_bus=0x7f080ce7;

    public static int v3_tp_result_icon_ptram=0x7f080ce8;

    public static int v3_tp_result_icon_tram=0x7f080ce9;

    public static int v3_tp_result_icon_tram_2=0x7f080cea;

    public static int v3_traffic_news_left_icon_2=0x7f080ceb;

    public static int v3_traffic_news_left_icon_3=0x7f080cec;

    public static int v3_traffic_news_left_icon_4=0x7f080ced;

    public static int v3_traffic_status_icon=0x7f080cee;

    public static int v3_traffic_status_icon_otherservice=0x7f080cef;

    public static int v3_traffic_status_icon_overnight=0x7f080cf0;

    public static int v3_trail_list_arrow_2=0x7f080cf1;

    public static int v3_train=0x7f080cf2;

    public static int v3_train_crow=0x7f080cf3;

    public static int v3_train_cut_gray=0x7f080cf4;

    public static int v3_train_cut_gray1=0x7f080cf5;

    public static int v3_train_cut_green=0x7f080cf6;

    public static int v3_train_cut_green1=0x7f080cf7;

    public static int v3_train_cut_grey=0x7f080cf8;

    public static int v3_train_cut_orange=0x7f080cf9;

    public static int v3_train_cut_orange1=0x7f080cfa;

    public static int v3_train_cut_red=0x7f080cfb;

    public static int v3_train_cut_red1=0x7f080cfc;

    public static int v3_train_cut_start_red=0x7f080cfd;

    public static int v3_train_people=0x7f080cfe;

    public static int v3_train_people1=0x7f080cff;

    public static int v3_train_people2=0x7f080d00;

    public static int v3_train_tranlate_icon=0x7f080d01;

    public static int v3_triangle=0x7f080d02;

    public static int v3_txtsearch_btn_icon_swap=0x7f080d03;

    public static int v3_upload_receipt_background=0x7f080d04;

    public static int v3_upload_receipt_first_step_focus=0x7f080d05;

    public static int v3_upload_receipt_focus_background=0x7f080d06;

    public static int v3_upload_receipt_no_payment_slip=0x7f080d07;

    public static int v3_upload_receipt_second_step=0x7f080d08;

    public static int v3_upload_receipt_second_step_focus=0x7f080d09;

    public static int v3_upload_receipt_step_done=0x7f080d0a;

    public static int v3_walk_line=0x7f080d0b;

    public static int v3_walk_line_two=0x7f080d0c;

    public static int v3_walk_line_two1=0x7f080d0d;

    public static int v3_walk_next_bus=0x7f080d0e;

    public static int v3_walk_right_icon=0x7f080d0f;

    public static int v3_welcome_page_bg=0x7f080d10;

    public static int v3_welcome_page_mobile_cn=0x7f080d11;

    public static int v3_welcome_page_mobile_en=0x7f080d12;

    public static int v3_welcome_page_tablet_cn=0x7f080d13;

    public static int v3_welcome_page_tablet_en=0x7f080d14;

    public static int v3_welcome_page_tutorial_1=0x7f080d15;

    public static int v3_welcome_page_tutorial_2=0x7f080d16;

    public static int v3_welcome_page_tutorial_3=0x7f080d17;

    public static int v3_welcome_page_tutorial_4=0x7f080d18;

    public static int v3_white_back_poi=0x7f080d19;

    public static int v3_white_back_square=0x7f080d1a;

    public static int v3_white_bg=0x7f080d1b;

    public static int v3_white_close=0x7f080d1c;

    public static int v3_white_map_icon=0x7f080d1d;

    public static int v3_white_right_back=0x7f080d1e;

    public static int v3_white_route_station_bg=0x7f080d1f;

    public static int v3_white_route_station_no_stroke_bg=0x7f080d20;

    public static int v3_x_line=0x7f080d21;

    public static int v_s_line_1=0x7f080d22;

    public static int v_s_line_5=0x7f080d23;

    public static int vi_map_hr=0x7f080d24;

    public static int vi_map_hr_kte=0x7f080d25;

    public static int vi_map_hr_sil=0x7f080d26;

    public static int vi_map_lr=0x7f080d27;

    public static int video_empty_case_img=0x7f080d28;

    public static int walk_icon=0x7f080d29;

    public static int walk_icon_2=0x7f080d2a;

    public static int white=0x7f080d2b;

    public static int yellow=0x7f080d2c;

    public static int youtube_indicator=0x7f080d2d;

    private drawable() {
    }
  }

  public static final class ViewIds {
    public static int DragReorderTouchArea=0x7f0a0008;

    public static int GAM_Auto_ScrollChanged_Listener_Key=0x7f0a000a;

    public static int ImageLoadExtraKey=0x7f0a000b;

    public static int ImageLoadScaleTypeKey=0x7f0a000c;

    public static int JPLocationCellContent=0x7f0a000d;

    public static int JPResultBottomSection=0x7f0a000e;

    public static int JPSystemMapViewContainer=0x7f0a000f;

    public static int LRFourPopupMenu=0x7f0a0010;

    public static int LRFourPopupMenuBottomLeftArrow=0x7f0a0011;

    public static int LRFourPopupMenuBottomRightArrow=0x7f0a0012;

    public static int LRFourPopupMenuOptionLayout=0x7f0a0013;

    public static int LRFourPopupMenuTopLeftArrow=0x7f0a0014;

    public static int LRFourPopupMenuTopRightArrow=0x7f0a0015;

    public static int LS_icon=0x7f0a0016;

    public static int LastUpdateTimeText=0x7f0a0017;

    public static int LimitScrollerViewItemClickListenerKey=0x7f0a0018;

    public static int ListViewLine=0x7f0a0019;

    public static int LoginWithFingerprint=0x7f0a001a;

    public static int LrPopupMenu=0x7f0a001b;

    public static int LrPopupMenuBottomLeftArrow=0x7f0a001c;

    public static int LrPopupMenuBottomRightArrow=0x7f0a001d;

    public static int LrPopupMenuOptionLayout=0x7f0a001e;

    public static int LrPopupMenuTopLeftArrow=0x7f0a001f;

    public static int LrPopupMenuTopRightArrow=0x7f0a0020;

    public static int MTRFivePopupMenu=0x7f0a0022;

    public static int MTRFivePopupMenuBottomLeftArrow=0x7f0a0023;

    public static int MTRFivePopupMenuBottomRightArrow=0x7f0a0024;

    public static int MTRFivePopupMenuOptionLayout=0x7f0a0025;

    public static int MTRFivePopupMenuTopLeftArrow=0x7f0a0026;

    public static int MTRFivePopupMenuTopRightArrow=0x7f0a0027;

    public static int MTRFourPopupMenu=0x7f0a0028;

    public static int MTRFourPopupMenuBottomLeftArrow=0x7f0a0029;

    public static int MTRFourPopupMenuBottomRightArrow=0x7f0a002a;

    public static int MTRFourPopupMenuOptionLayout=0x7f0a002b;

    public static int MTRFourPopupMenuTopLeftArrow=0x7f0a002c;

    public static int MTRFourPopupMenuTopRightArrow=0x7f0a002d;

    public static int MTRSettingUpdateAllButton=0x7f0a002e;

    public static int MTRSettingUpdateList=0x7f0a002f;

    public static int MainListContainer=0x7f0a0030;

    public static int MtrPopupMenu=0x7f0a0031;

    public static int MtrPopupMenuBottomLeftArrow=0x7f0a0032;

    public static int MtrPopupMenuBottomRightArrow=0x7f0a0033;

    public static int MtrPopupMenuOptionLayout=0x7f0a0034;

    public static int MtrPopupMenuTopLeftArrow=0x7f0a0035;

    public static int MtrPopupMenuTopRightArrow=0x7f0a0036;

    public static int NewsFeedCellViewPagerAdapterKey=0x7f0a0038;

    public static int NewsFeedSwipeEventKey=0x7f0a0039;

    public static int NewsFeedVisibleEventKey=0x7f0a003a;

    public static int NoBookmarkText=0x7f0a003b;

    public static int NoBookmarkView=0x7f0a003c;

    public static int NoHistoryText=0x7f0a003d;

    public static int NoHistoryView=0x7f0a003e;

    public static int RecyclerView_Bookmark_Observer_Key=0x7f0a003f;

    public static int ShopCoupon=0x7f0a0045;

    public static int ShopExit=0x7f0a0046;

    public static int ShopMain=0x7f0a0047;

    public static int ShopNo=0x7f0a0048;

    public static int ShopTel=0x7f0a0049;

    public static int SystemMapViewContainer=0x7f0a004a;

    public static int SystemMapWebTouchListenerKey=0x7f0a004b;

    public static int SystemMapWebview=0x7f0a004c;

    public static int TNC=0x7f0a004d;

    public static int TopControlBar=0x7f0a0050;

    public static int a=0x7f0a0051;

    public static int aboutLL=0x7f0a0052;

    public static int aboutLLView=0x7f0a0053;

    public static int aboutSignleJourneyTicket=0x7f0a0054;

    public static int about_signle_journey_ticket=0x7f0a0055;

    public static int accrow_1=0x7f0a0078;

    public static int accrow_2=0x7f0a0079;

    public static int actionBar=0x7f0a007b;

    public static int actionBarContainer=0x7f0a007c;

    public static int actionBarWrapper=0x7f0a007d;

    public static int actionBtn=0x7f0a007e;

    public static int actionBtnV=0x7f0a007f;

    public static int actionButtonContainer=0x7f0a0080;

    public static int actionIconV=0x7f0a0083;

    public static int actionNameV=0x7f0a0084;

    public static int action_bar=0x7f0a0086;

    public static int activeFilterBtn=0x7f0a0098;

    public static int activeFilterTv=0x7f0a0099;

    public static int adContainer=0x7f0a009b;

    public static int ad_cover=0x7f0a009c;

    public static int ad_title=0x7f0a009d;

    public static int ad_wrapper=0x7f0a009e;

    public static int address=0x7f0a00a0;

    public static int addressLl=0x7f0a00a1;

    public static int ael_button=0x7f0a00a4;

    public static int ael_button_bg=0x7f0a00a5;

    public static int ael_card=0x7f0a00a6;

    public static int ael_card_title=0x7f0a00a7;

    public static int ael_tip=0x7f0a00a8;

    public static int ael_tip_rl=0x7f0a00a9;

    public static int aes_info_arrow=0x7f0a00aa;

    public static int airTipLl=0x7f0a00ab;

    public static int airTipTv=0x7f0a00ac;

    public static int alertBanner=0x7f0a00ad;

    public static int alertBanner2=0x7f0a00ae;

    public static int alertContainer=0x7f0a00af;

    public static int alertContainer2=0x7f0a00b0;

    public static int alertIcon=0x7f0a00b1;

    public static int alight=0x7f0a00b3;

    public static int alightingReminderContainer=0x7f0a00b4;

    public static int alighting_reminder_in_app_push=0x7f0a00b5;

    public static int alighting_reminder_station_one=0x7f0a00b6;

    public static int alighting_reminder_station_one_v2=0x7f0a00b7;

    public static int alighting_reminder_station_three=0x7f0a00b8;

    public static int alighting_reminder_station_two=0x7f0a00b9;

    public static int alighting_reminder_station_two_v2=0x7f0a00ba;

    public static int alighting_tv=0x7f0a00bb;

    public static int all=0x7f0a00bd;

    public static int allFilterBtn=0x7f0a00bf;

    public static int allFilterTv=0x7f0a00c0;

    public static int allStationBtn=0x7f0a00c2;

    public static int allStationSection1=0x7f0a00c3;

    public static int allStationSection2=0x7f0a00c4;

    public static int allToolsRv=0x7f0a00c5;

    public static int allToolsV=0x7f0a00c6;

    public static int am_label=0x7f0a00c8;

    public static int amount=0x7f0a00c9;

    public static int amountV=0x7f0a00ca;

    public static int ampm_layout=0x7f0a00cb;

    public static int animationView=0x7f0a00cf;

    public static int animator=0x7f0a00d0;

    public static int appBar=0x7f0a00d3;

    public static int appBar1=0x7f0a00d4;

    public static int appBar2=0x7f0a00d5;

    public static int appBarBtnBack=0x7f0a00d6;

    public static int appBarBtnInfo=0x7f0a00d7;

    public static int appBarLayout=0x7f0a00d8;

    public static int appBarTitle=0x7f0a00d9;

    public static int appbarTitle=0x7f0a00da;

    public static int apply_btn=0x7f0a00db;

    public static int appsList=0x7f0a00dc;

    public static int appsListEarnPoints=0x7f0a00dd;

    public static int appsListTools=0x7f0a00de;

    public static int arr_icon=0x7f0a00e0;

    public static int arrive_only=0x7f0a00e1;

    public static int arrive_station_tv=0x7f0a00e2;

    public static int arrow=0x7f0a00e3;

    public static int arrow1=0x7f0a00e4;

    public static int arrow2=0x7f0a00e5;

    public static int arrowContainer=0x7f0a00e6;

    public static int arrowV=0x7f0a00e7;

    public static int arrow_alipay=0x7f0a00e8;

    public static int arrow_icon=0x7f0a00e9;

    public static int arrow_up_1=0x7f0a00ea;

    public static int art_layout=0x7f0a00eb;

    public static int autoDownloadView=0x7f0a00f2;

    public static int autoDownload_View=0x7f0a00f3;

    public static int autoDownload_View_v2=0x7f0a00f4;

    public static int auto_download_warning_icon=0x7f0a00f5;

    public static int availableCarParkRv=0x7f0a00f7;

    public static int availableHeader=0x7f0a00f8;

    public static int b=0x7f0a00f9;

    public static int back=0x7f0a00fa;

    public static int backButton=0x7f0a00fb;

    public static int backButtonContainer=0x7f0a00fc;

    public static int backButtonWrapper=0x7f0a00fd;

    public static int backContainer=0x7f0a00fe;

    public static int badge_image_1=0x7f0a00ff;

    public static int badge_image_2=0x7f0a0100;

    public static int badge_image_3=0x7f0a0101;

    public static int badge_image_4=0x7f0a0102;

    public static int badge_image_5=0x7f0a0103;

    public static int badge_image_container_1=0x7f0a0104;

    public static int badge_image_container_2=0x7f0a0105;

    public static int badge_image_container_3=0x7f0a0106;

    public static int badge_image_container_4=0x7f0a0107;

    public static int badge_image_container_5=0x7f0a0108;

    public static int badge_page_cell=0x7f0a0109;

    public static int badges_grid_layout=0x7f0a010a;

    public static int bannerBg=0x7f0a010b;

    public static int bannerMsgContainer=0x7f0a010c;

    public static int bannerMsgTv=0x7f0a010d;

    public static int bannerViewPager=0x7f0a010e;

    public static int banner_header=0x7f0a010f;

    public static int banner_message_tv=0x7f0a0110;

    public static int bar_code_view=0x7f0a0111;

    public static int bar_view=0x7f0a0112;

    public static int barrier=0x7f0a0113;

    public static int bf_RealtimeNews_List=0x7f0a0119;

    public static int bg=0x7f0a011a;

    public static int bgCard=0x7f0a011b;

    public static int bgImageContainer=0x7f0a011c;

    public static int bgImageV=0x7f0a011d;

    public static int bg_layout=0x7f0a011e;

    public static int bg_ll=0x7f0a011f;

    public static int bitmapImageV=0x7f0a0120;

    public static int bookTaxiView=0x7f0a0122;

    public static int book_mark_root=0x7f0a0123;

    public static int book_marked_layout=0x7f0a0124;

    public static int bookmarkBtn=0x7f0a0125;

    public static int bookmarkTabButton=0x7f0a0126;

    public static int bookmarkV=0x7f0a0127;

    public static int bookmark_name=0x7f0a0128;

    public static int border_line=0x7f0a0129;

    public static int bottom=0x7f0a012a;

    public static int bottomBar=0x7f0a012b;

    public static int bottomBtn=0x7f0a012c;

    public static int bottomBtnContainer=0x7f0a012d;

    public static int bottomBtnSection=0x7f0a012e;

    public static int bottomButton=0x7f0a012f;

    public static int bottomContainer=0x7f0a0130;

    public static int bottomDecorationLine=0x7f0a0131;

    public static int bottomPadding=0x7f0a0132;

    public static int bottomSheet=0x7f0a0133;

    public static int bottomSpaceV=0x7f0a0134;

    public static int bottomView=0x7f0a0135;

    public static int bottom_bar=0x7f0a0136;

    public static int bottom_content_view=0x7f0a0137;

    public static int bottom_menu=0x7f0a0139;

    public static int bottom_section=0x7f0a013a;

    public static int bt_district=0x7f0a0144;

    public static int btn1=0x7f0a0145;

    public static int btn2=0x7f0a0146;

    public static int btnAction=0x7f0a0147;

    public static int btnAllShops=0x7f0a0148;

    public static int btnApply=0x7f0a0149;

    public static int btnArrow=0x7f0a014a;

    public static int btnBack=0x7f0a014b;

    public static int btnLorveLia=0x7f0a014c;

    public static int btnBookmark=0x7f0a014d;

    public static int btnBuyNow=0x7f0a014e;

    public static int btnCancel=0x7f0a014f;

    public static int btnChangePassword=0x7f0a0150;

    public static int btnCheckout=0x7f0a0151;

    public static int btnChooseStation=0x7f0a0152;

    public static int btnClearNetworkLog=0x7f0a0153;

    public static int btnClose=0x7f0a0154;

    public static int btnCloseLayout=0x7f0a0155;

    public static int btnConfig=0x7f0a0156;

    public static int btnConfirm=0x7f0a0157;

    public static int btnContinue=0x7f0a0158;

    public static int btnDestination=0x7f0a0159;

    public static int btnDetail=0x7f0a015a;

    public static int btnDumpNetworkLog=0x7f0a015b;

    public static int btnDumpNetworkLogError=0x7f0a015c;

    public static int btnExit=0x7f0a015d;

    public static int btnExitPopup=0x7f0a015e;

    public static int btnExplore=0x7f0a015f;

    public static int btnFLTrain=0x7f0a0160;

    public static int btnFaceIDLogin=0x7f0a0161;

    public static int btnFastExit=0x7f0a0162;

    public static int btnGetLocation=0x7f0a0163;

    public static int btnHome=0x7f0a0164;

    public static int btnInfo=0x7f0a0165;

    public static int btnLandmark=0x7f0a0166;

    public static int btnLoadMore=0x7f0a0167;

    public static int btnLocateMe=0x7f0a0168;

    public static int btnLocateMeLayout=0x7f0a0169;

    public static int btnLocation=0x7f0a016a;

    public static int btnLogin=0x7f0a016b;

    public static int btnMap=0x7f0a016c;

    public static int btnMoreOption=0x7f0a016d;

    public static int btnNetworkLogClose=0x7f0a016e;

    public static int btnNetworkLogWrap=0x7f0a016f;

    public static int btnNext=0x7f0a0170;

    public static int btnOK=0x7f0a0171;

    public static int btnOrigin=0x7f0a0172;

    public static int btnPath=0x7f0a0173;

    public static int btnPlanJourney=0x7f0a0174;
  }
}
