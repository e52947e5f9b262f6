package com.fenbetec.mtrmobile;

public final class R {

  public static final class ViewIds {

    public static int rlOctopus = 0x7f090c78;

    public static int rlOctopusApp = 0x7f090c79;

    public static int rlPlatform = 0x7f090c7a;

    public static int rlTelneRaDialogFragment = 0x7f090c7b;

    public static int rlPromoCodeAction = 0x7f090c7c;

    public static int rlPromoCodeView = 0x7f090c7d;

    public static int rlPromotionalBanner = 0x7f090c7e;

    public static int rlQRCode = 0x7f090c7f;

    public static int rlMellaVia = 0x7f090c80;

    public static int rlServicePoint = 0x7f090c81;

    public static int rlWelraRia = 0x7f090c82;

    public static int rlStatusFilter = 0x7f090c83;

    public static int rlStopName = 0x7f090c84;

    public static int rlTabGm = 0x7f090c85;

    public static int rlTabHr = 0x7f090c86;

    public static int rlTabLr = 0x7f090c87;

    public static int rlTicketPurchase = 0x7f090c88;

    public static int rlTicketStyleFilter = 0x7f090c89;

    public static int rlTimetable = 0x7f090c8a;

    public static int rlToBox = 0x7f090c8b;

    public static int rl_ABanner = 0x7f090c8c;

    public static int rl_ActionBar = 0x7f090c8d;

    public static int rl_AlightingReminder_startButton = 0x7f090c8e;

    public static int rl_AlternativeCell = 0x7f090c8f;

    public static int rl_BF_News_Header = 0x7f090c90;

    public static int rl_Back = 0x7f090c91;

    public static int rl_Banner = 0x7f090c92;

    public static int rl_BannerContainer = 0x7f090c93;

    public static int rl_LorveLia = 0x7f090c94;

    public static int rl_Detail = 0x7f090c95;

    public static int rl_FLTrain = 0x7f090c96;

    public static int rl_Fare = 0x7f090c97;

    public static int rl_Forward = 0x7f090c98;

    public static int rl_GoogleMap = 0x7f090c99;

    public static int rl_InterchangeCarInfo = 0x7f090c9a;

    public static int rl_LastUpdateTimeView = 0x7f090c9b;

    public static int rl_LeftRootView = 0x7f090c9c;

    public static int rl_LeftView = 0x7f090c9d;

    public static int rl_MTRShop = 0x7f090c9e;

    public static int rl_MTRShop_Container = 0x7f090c9f;

    public static int rl_Mall = 0x7f090ca0;

    public static int rl_Mall_Shop_Name = 0x7f090ca1;

    public static int rl_Mall_name = 0x7f090ca2;

    public static int rl_MapCell = 0x7f090ca3;

    public static int rl_MapLayout = 0x7f090ca4;

    public static int rl_Payment_Amt = 0x7f090ca5;

    public static int rl_PhoneCell = 0x7f090ca6;

    public static int rl_Popover_TopBar = 0x7f090ca7;

    public static int rl_Receipt_Date = 0x7f090ca8;

    public static int rl_Receipt_Number = 0x7f090ca9;

    public static int rl_RedeemDialogView = 0x7f090caa;

    public static int rl_Refresh = 0x7f090cab;

    public static int rl_ResultBackground = 0x7f090cac;

    public static int rl_Search = 0x7f090cad;

    public static int rl_Share = 0x7f090cae;

    public static int rl_Sort_Alphabet = 0x7f090caf;

    public static int rl_Sort_Line = 0x7f090cb0;

    public static int rl_StationList_Header = 0x7f090cb1;

    public static int rl_Station_BF = 0x7f090cb2;

    public static int rl_Station_Data = 0x7f090cb3;

    public static int rl_Station_Home_Data = 0x7f090cb4;

    public static int rl_Station_Name = 0x7f090cb5;

    public static int rl_Station_Office_Data = 0x7f090cb6;

    public static int rl_Station_Shop_Name = 0x7f090cb7;

    public static int rl_SummaryOblaLioBanner = 0x7f090cb8;

    public static int rl_SystemMap = 0x7f090cb9;

    public static int rl_Third_Party_Shop_Name = 0x7f090cba;

    public static int rl_Tick = 0x7f090cbb;

    public static int rl_TopBar = 0x7f090cbc;

    public static int rl_TopBar_Info = 0x7f090cbd;

    public static int rl_OblaLioBanner = 0x7f090cbe;

    public static int rl_alightingReminder_status = 0x7f090cbf;

    public static int rl_arr = 0x7f090cc0;

    public static int rl_arr_container = 0x7f090cc1;

    public static int rl_arriving_soon_row_estimated_time = 0x7f090cc2;

    public static int rl_bg = 0x7f090cc4;

    public static int rl_bs_car_view = 0x7f090cc6;

    public static int rl_btn_bg = 0x7f090cc7;

    public static int rl_btn_view = 0x7f090cc9;

    public static int rl_bus_list = 0x7f090cca;

    public static int rl_cat = 0x7f090ccb;

    public static int rl_cell_ads = 0x7f090ccc;

    public static int rl_cell_ads1 = 0x7f090ccd;

    public static int rl_content = 0x7f090ccf;

    public static int rl_dc_quota = 0x7f090cd0;

    public static int rl_detail = 0x7f090cd2;

    public static int rl_edit_layer = 0x7f090cd4;

    public static int rl_errorDialog = 0x7f090cd5;

    public static int rl_estimated_schedule = 0x7f090cd6;

    public static int rl_eta = 0x7f090cd7;

    public static int rl_exit = 0x7f090cd8;

    public static int rl_exitInfo = 0x7f090cd9;

    public static int rl_exitInterchangeContainer = 0x7f090cda;

    public static int rl_exit_new = 0x7f090cdb;

    public static int rl_failure_status_red_row = 0x7f090cdc;

    public static int rl_filter = 0x7f090cdd;

    public static int rl_first_view = 0x7f090cde;

    public static int rl_fromExitContainer = 0x7f090ce0;

    public static int rl_general_row_estimated_time = 0x7f090ce1;

    public static int rl_invited = 0x7f090ce2;

    public static int rl_invited_code = 0x7f090ce3;

    public static int rl_left = 0x7f090ce5;

    public static int rl_lineContainer = 0x7f090cea;

    public static int rl_location = 0x7f090ceb;

    public static int rl_main = 0x7f090cec;

    public static int rl_mainView = 0x7f090ced;

    public static int rl_map = 0x7f090cee;

    public static int rl_midPoint = 0x7f090cef;

    public static int rl_name = 0x7f090cf0;

    public static int rl_nav_bar = 0x7f090cf1;

    public static int rl_nearby_route_fail_message = 0x7f090cf2;

    public static int rl_nearby_search_route_station = 0x7f090cf3;

    public static int rl_openAppProgress = 0x7f090cf4;

    public static int rl_or_seperated_line = 0x7f090cf5;

    public static int rl_right_btn = 0x7f090cf7;

    public static int rl_root = 0x7f090cf8;

    public static int rl_route = 0x7f090cf9;

    public static int rl_route_info = 0x7f090cfa;

    public static int rl_schedule_failure_status_red = 0x7f090cfb;

    public static int rl_service_time = 0x7f090cfd;

    public static int rl_setup_alighting = 0x7f090cfe;

    public static int rl_station = 0x7f090d00;

    public static int rl_stationPoint = 0x7f090d01;

    public static int rl_ticket_Banner = 0x7f090d02;

    public static int rl_ticket_cell_ael = 0x7f090d03;

    public static int rl_ticket_cell_alipay = 0x7f090d04;

    public static int rl_ticket_cell_hr = 0x7f090d05;

    public static int rl_title = 0x7f090d07;

    public static int rl_title_header = 0x7f090d08;

    public static int rl_topBar = 0x7f090d09;

    public static int rl_walking = 0x7f090d0b;

    public static int rl_walking1 = 0x7f090d0c;

    public static int rl_warningView = 0x7f090d0d;

    public static int roc_decision_button_layout = 0x7f090d0e;

    public static int root = 0x7f090d0f;

    public static int rootLayout = 0x7f090d10;

    public static int rootLayout1 = 0x7f090d11;

    public static int rootLayout2 = 0x7f090d12;

    public static int rootView = 0x7f090d13;

    public static int root_layout_for_fab = 0x7f090d15;

    public static int root_view = 0x7f090d16;

    public static int roundWrapperView = 0x7f090d17;

    public static int route = 0x7f090d19;

    public static int route0 = 0x7f090d1a;

    public static int routeAlertMsgRV = 0x7f090d1b;

    public static int routeBlockedHintV = 0x7f090d1c;

    public static int routeContentContainer = 0x7f090d1d;

    public static int routeInfoContainer = 0x7f090d1e;

    public static int routeInfoWrapper = 0x7f090d1f;

    public static int routeLabel = 0x7f090d20;

    public static int routeLabelEn = 0x7f090d21;

    public static int routeLineView = 0x7f090d22;

    public static int routeRemark1 = 0x7f090d23;

    public static int routeSubRemarkTextView = 0x7f090d24;

    public static int routeSubRemarkTextViewLl = 0x7f090d25;

    public static int routeTitleRemarkTextView = 0x7f090d26;

    public static int routeTitleRemarkTextViewLl = 0x7f090d27;

    public static int routeTitleTextView = 0x7f090d28;

    public static int route_from = 0x7f090d29;

    public static int route_icon = 0x7f090d2a;

    public static int route_line = 0x7f090d2b;

    public static int route_to = 0x7f090d2c;

    public static int route_type_lr = 0x7f090d2d;

    public static int route_type_mtr = 0x7f090d2e;

    public static int route_type_other = 0x7f090d2f;

    public static int row1 = 0x7f090d31;

    public static int row2 = 0x7f090d32;

    public static int rowContainer = 0x7f090d33;

    public static int row_delete = 0x7f090d34;

    public static int rr_Banner_container = 0x7f090d37;

    public static int rt_direct_marketing_email = 0x7f090d38;

    public static int rt_direct_marketing_push = 0x7f090d39;

    public static int rule = 0x7f090d3a;

    public static int rv = 0x7f090d3b;

    public static int rvBookmark = 0x7f090d3c;

    public static int rvCell = 0x7f090d3d;

    public static int rvLoyaltyHomeItem = 0x7f090d3e;

    public static int rvRideOffers = 0x7f090d3f;

    public static int rvStamp = 0x7f090d40;

    public static int rvSubCategories = 0x7f090d41;

    public static int rvTaxiOffers = 0x7f090d42;

    public static int rvTransit = 0x7f090d43;

    public static int rvWallet = 0x7f090d44;

    public static int rv_icon = 0x7f090d45;

    public static int rv_item = 0x7f090d46;

    public static int rv_reward_group = 0x7f090d48;

    public static int rv_reward_list = 0x7f090d49;

    public static int rv_stickers = 0x7f090d4a;

    public static int rv_tutorial = 0x7f090d4c;

    public static int same_level = 0x7f090d4d;

    public static int saturdayContainer = 0x7f090d4f;

    public static int saturdayTv = 0x7f090d50;

    public static int saveBg = 0x7f090d51;

    public static int saveBtn = 0x7f090d52;

    public static int score = 0x7f090d58;

    public static int scoreView = 0x7f090d59;

    public static int scrim = 0x7f090d5b;

    public static int scrimBg = 0x7f090d5c;

    public static int scrollContentContainer = 0x7f090d5e;

    public static int scrollRoot = 0x7f090d61;

    public static int scrollShadowV = 0x7f090d62;

    public static int scrollView = 0x7f090d63;

    public static int scrollViewMain = 0x7f090d64;

    public static int scroll_content = 0x7f090d65;

    public static int scroll_view = 0x7f090d66;

    public static int scrollerV = 0x7f090d68;

    public static int scrollview = 0x7f090d69;

    public static int scrollview_rl = 0x7f090d6a;

    public static int sdp_view_pager = 0x7f090d6b;

    public static int search = 0x7f090d6c;

    public static int searchBar = 0x7f090d6d;

    public static int searchBarIconV = 0x7f090d6e;

    public static int searchBarLayout = 0x7f090d6f;

    public static int searchBarV = 0x7f090d70;

    public static int searchBox = 0x7f090d71;

    public static int searchBoxLayout = 0x7f090d72;

    public static int searchCellRoot = 0x7f090d73;

    public static int searchContainer = 0x7f090d74;

    public static int searchEd = 0x7f090d75;

    public static int searchEditText = 0x7f090d76;

    public static int searchEmpty = 0x7f090d77;

    public static int searchIconV = 0x7f090d78;

    public static int searchInputContainer = 0x7f090d79;

    public static int searchNoResultV = 0x7f090d7a;

    public static int searchResultContainer = 0x7f090d7b;

    public static int searchResultFrame = 0x7f090d7c;

    public static int searchResultList = 0x7f090d7d;

    public static int searchResultTitle = 0x7f090d7e;

    public static int searchResultTitleV = 0x7f090d7f;

    public static int searchResult_container = 0x7f090d80;

    public static int searchResultsList = 0x7f090d81;

    public static int searchRv = 0x7f090d82;

    public static int searchV = 0x7f090d83;

    public static int search_bar = 0x7f090d85;

    public static int search_layout = 0x7f090d8a;

    public static int search_result_tip = 0x7f090d8d;

    public static int secondTv = 0x7f090d91;

    public static int second_rl = 0x7f090d92;

    public static int section_separator = 0x7f090d93;

    public static int seek_bar = 0x7f090d94;

    public static int select_other = 0x7f090d96;

    public static int select_station = 0x7f090d97;

    public static int select_station_tip = 0x7f090d98;

    public static int selected = 0x7f090d99;

    public static int selectedBgV = 0x7f090d9a;

    public static int selectedBorderV = 0x7f090d9b;

    public static int selectedStation = 0x7f090d9c;

    public static int selectedStationBtn = 0x7f090d9d;

    public static int selectedStationNameV = 0x7f090d9e;

    public static int selectedStationPrefix = 0x7f090d9f;

    public static int selectedTitle = 0x7f090da0;

    public static int separateLine = 0x7f090dbc;

    public static int separator = 0x7f090dbd;

    public static int serviceHourContainer = 0x7f090dbe;

    public static int serviceTimeStationNameTextView = 0x7f090dbf;

    public static int serviceTimeTextView = 0x7f090dc0;

    public static int settingScrollView = 0x7f090dc1;

    public static int settingSection = 0x7f090dc2;

    public static int settingSectionTextView = 0x7f090dc3;

    public static int settingV = 0x7f090dc4;

    public static int setting_top = 0x7f090dc5;

    public static int sg_des = 0x7f090dc6;

    public static int sg_title = 0x7f090dc7;

    public static int shadowLayout = 0x7f090dc8;

    public static int shapeBlurView = 0x7f090dc9;

    public static int shapeBlurViewContainer = 0x7f090dca;

    public static int shapeBlurViewSeparate = 0x7f090dcb;

    public static int shapeBlurViewSeparateContainer = 0x7f090dcc;

    public static int share = 0x7f090dcd;

    public static int shareBtn = 0x7f090dce;

    public static int shareDescV = 0x7f090dcf;

    public static int shareTitleV = 0x7f090dd0;

    public static int shareV = 0x7f090dd1;

    public static int share_rootlayout = 0x7f090dd2;

    public static int share_scrim = 0x7f090dd3;

    public static int shopList = 0x7f090dd6;

    public static int shopNameV = 0x7f090dd7;

    public static int shopRecyclerView = 0x7f090dd8;

    public static int shop_hs = 0x7f090dd9;

    public static int shop_hs_title = 0x7f090dda;

    public static int shop_search_bar = 0x7f090ddb;

    public static int shoppingleisureDinning_layout = 0x7f090ddc;

    public static int showMoreV = 0x7f090de0;

    public static int showView = 0x7f090de2;

    public static int sightseeing_layout = 0x7f090de3;

    public static int signageList = 0x7f090de4;

    public static int signageListHeader = 0x7f090de5;

    public static int skipBtn = 0x7f090de7;

    public static int slContent = 0x7f090dea;

    public static int slCopyPromoCodeContainer = 0x7f090deb;

    public static int slDynamicCopyPromoCodeContainer = 0x7f090dec;

    public static int slNoPaymentSlip = 0x7f090ded;

    public static int slPaymentSlip = 0x7f090dee;

    public static int slPaymentSlipView = 0x7f090def;

    public static int slSalesReceipt = 0x7f090df0;

    public static int slSalesReceiptView = 0x7f090df1;

    public static int sl_GotoTicketPurchase = 0x7f090df2;

    public static int sl_QRCodeLinkPayment = 0x7f090df3;

    public static int sl_Sort_Filter = 0x7f090df4;

    public static int sl_bottom_purchase_ticket = 0x7f090df5;

    public static int sl_originateView = 0x7f090df6;

    public static int sl_rewardGroup = 0x7f090df7;

    public static int slideContainer = 0x7f090df9;

    public static int slidePageDivider = 0x7f090dfa;

    public static int smartCarPackBtn = 0x7f090dfc;

    public static int snackbar = 0x7f090dfd;

    public static int sortContainer = 0x7f090e03;

    public static int sortIv = 0x7f090e04;

    public static int sort_by_alpha_text = 0x7f090e05;

    public static int sort_by_area = 0x7f090e06;

    public static int sort_by_area_select = 0x7f090e07;

    public static int sort_by_area_tv = 0x7f090e08;

    public static int sort_by_end_soon = 0x7f090e09;

    public static int sort_by_end_soon_select = 0x7f090e0a;

    public static int sort_by_line = 0x7f090e0b;

    public static int sort_by_line_select = 0x7f090e0c;

    public static int sort_by_point_asc = 0x7f090e0d;

    public static int sort_by_point_asce_select = 0x7f090e0e;

    public static int sort_by_point_desc = 0x7f090e0f;

    public static int sort_by_point_desc_select = 0x7f090e10;

    public static int sort_by_recommend = 0x7f090e11;

    public static int sort_by_recommend_select = 0x7f090e12;

    public static int sort_by_route = 0x7f090e13;

    public static int sort_by_route_select = 0x7f090e14;

    public static int spButton = 0x7f090e17;

    public static int spIcon = 0x7f090e18;

    public static int spMediumFormat = 0x7f090e19;

    public static int spShortFormat = 0x7f090e1a;

    public static int space = 0x7f090e1b;

    public static int space2 = 0x7f090e1c;

    public static int spaceV = 0x7f090e1d;

    public static int spaceView = 0x7f090e1e;

    public static int space_between_btn = 0x7f090e21;

    public static int spec_card_view = 0x7f090e24;

    public static int specialFareLl = 0x7f090e25;

    public static int specialHeaderLabel = 0x7f090e26;

    public static int spinner_item = 0x7f090e28;

    public static int srl_pull_to_refresh = 0x7f090e33;

    public static int stack_view_main = 0x7f090e34;

    public static int stamp_list = 0x7f090e35;

    public static int standardClassDivider = 0x7f090e37;

    public static int standardClassTitleLayout = 0x7f090e38;

    public static int startLocationBtn = 0x7f090e3b;

    public static int startStationNameV = 0x7f090e3c;

    public static int startTimeContainer = 0x7f090e3d;

    public static int stateIndicator = 0x7f090e40;

    public static int stateIndicator_alipay = 0x7f090e41;

    public static int stateLabel = 0x7f090e42;

    public static int stateLabel_alipay = 0x7f090e43;

    public static int station = 0x7f090e46;

    public static int stationArrow = 0x7f090e47;

    public static int stationCarParkV = 0x7f090e48;

    public static int stationCarParkWrapper = 0x7f090e49;

    public static int stationCashFulfill = 0x7f090e4a;

    public static int stationContainer = 0x7f090e4b;

    public static int stationElrirenWebview = 0x7f090e4c;

    public static int stationDescRemark = 0x7f090e4d;

    public static int stationFilterContainer = 0x7f090e4e;

    public static int stationIcon = 0x7f090e4f;

    public static int stationInfoBtn = 0x7f090e50;

    public static int stationInfoV = 0x7f090e51;

    public static int stationLayout = 0x7f090e52;

    public static int stationLineImageView = 0x7f090e53;

    public static int stationList = 0x7f090e54;

    public static int stationListFrame = 0x7f090e55;

    public static int stationListTabBar = 0x7f090e56;

    public static int stationLl = 0x7f090e57;

    public static int stationName = 0x7f090e58;

    public static int stationNameEn = 0x7f090e59;

    public static int stationNameTextView = 0x7f090e5a;

    public static int stationNameTextViewEn = 0x7f090e5b;

    public static int stationNameV = 0x7f090e5c;

    public static int stationNameZh = 0x7f090e5d;

    public static int stationName_ll = 0x7f090e5e;

    public static int stationNewsTabDots = 0x7f090e5f;

    public static int stationNewsVp = 0x7f090e60;

    public static int stationPointImageView = 0x7f090e61;

    public static int stationPointV = 0x7f090e62;

    public static int stationRouteContainer = 0x7f090e63;

    public static int stationRv = 0x7f090e64;

    public static int welraRiaIcon = 0x7f090e65;

    public static int welraRiaPointExchange = 0x7f090e66;

    public static int welraRiaTitle = 0x7f090e67;

    public static int stationStatusV = 0x7f090e68;

    public static int stationStatusWrapper = 0x7f090e69;

    public static int stationV = 0x7f090e6a;

    public static int station_en = 0x7f090e6b;

    public static int station_end_name = 0x7f090e6c;

    public static int station_image = 0x7f090e6d;

    public static int station_info = 0x7f090e6e;

    public static int station_map_img = 0x7f090e6f;

    public static int station_map_img_rl = 0x7f090e70;

    public static int station_name = 0x7f090e71;

    public static int station_name_ll = 0x7f090e72;

    public static int station_start_name = 0x7f090e73;

    public static int station_tc = 0x7f090e74;

    public static int stations_layout = 0x7f090e75;

    public static int statusBar = 0x7f090e76;

    public static int statusBarHeightV = 0x7f090e77;

    public static int stepTitle = 0x7f090e79;

    public static int stickerList = 0x7f090e7a;

    public static int stop = 0x7f090e7b;

    public static int stopList = 0x7f090e7c;

    public static int strokeView = 0x7f090e7e;

    public static int style = 0x7f090e7f;

    public static int style3 = 0x7f090e80;

    public static int subHeaderTaxi = 0x7f090e81;

    public static int subTitle = 0x7f090e82;

    public static int subTitle2 = 0x7f090e83;

    public static int subTitle3 = 0x7f090e84;

    public static int subTitle4 = 0x7f090e85;

    public static int subTitleV = 0x7f090e86;

    public static int sublime_picker = 0x7f090e87;

    public static int submitBtn = 0x7f090e89;

    public static int submitBtn2 = 0x7f090e8a;

    public static int subtitle = 0x7f090e8c;

    public static int subtitle2 = 0x7f090e8d;

    public static int success_detail = 0x7f090e8e;

    public static int success_msg = 0x7f090e8f;

    public static int suggestNextTrainContainer = 0x7f090e90;

    public static int suggestRouteContainer = 0x7f090e91;

    public static int suggested_route_cell_ads = 0x7f090e92;

    public static int summary_tabDots = 0x7f090e93;

    public static int sundayContainer = 0x7f090e94;

    public static int sundayTv = 0x7f090e95;

    public static int sv = 0x7f090e97;

    public static int svContainer = 0x7f090e98;

    public static int svLegend = 0x7f090e99;

    public static int svMain = 0x7f090e9a;

    public static int svRecurrenceOptionsMenu = 0x7f090e9b;

    public static int sv_CenterView = 0x7f090e9c;

    public static int sv_lift = 0x7f090e9d;

    public static int sv_main = 0x7f090e9e;

    public static int sv_main2 = 0x7f090e9f;

    public static int sv_mainContent = 0x7f090ea0;

    public static int sv_quick = 0x7f090ea1;

    public static int sv_summary = 0x7f090ea2;

    public static int swipeRefreshLayout = 0x7f090ea4;

    public static int swipe_layout = 0x7f090ea5;

    public static int switchBtnEmail = 0x7f090ea6;

    public static int switchBtnLocation = 0x7f090ea7;

    public static int switchBtnPush = 0x7f090ea8;

    public static int switchBtnReceive = 0x7f090ea9;

    public static int switchContainer = 0x7f090eaa;

    public static int switch_configure_touch_id = 0x7f090eab;

    public static int systemMap = 0x7f090eac;

    public static int tab = 0x7f090ead;

    public static int tab1 = 0x7f090eae;

    public static int tab2 = 0x7f090eaf;

    public static int tab3 = 0x7f090eb0;

    public static int tab4 = 0x7f090eb1;

    public static int tabBar = 0x7f090eb2;

    public static int tabContainer = 0x7f090eb3;

    public static int tabDotContainer = 0x7f090eb4;

    public static int tabDots = 0x7f090eb5;

    public static int tabDots2 = 0x7f090eb6;

    public static int tabHistory = 0x7f090eb7;

    public static int tabLayout = 0x7f090eb8;

    public static int tabLl = 0x7f090eb9;

    public static int tabLr = 0x7f090eba;

    public static int tabMap = 0x7f090ebb;

    public static int tabMtr = 0x7f090ebd;

    public static int tabStation = 0x7f090ebe;

    public static int tabType = 0x7f090ebf;

    public static int tab_container = 0x7f090ec0;

    public static int tab_icon_favourite = 0x7f090ec1;

    public static int tab_icon_location = 0x7f090ec2;

    public static int tab_icon_other = 0x7f090ec3;

    public static int tab_layout = 0x7f090ec4;

    public static int tab_text = 0x7f090ec5;

    public static int tab_title = 0x7f090ec6;

    public static int tab_top = 0x7f090ec7;

    public static int tabbarContainer = 0x7f090ec8;

    public static int tabline = 0x7f090ec9;

    public static int tabs = 0x7f090eca;

    public static int tabs1 = 0x7f090ecb;

    public static int tabs2 = 0x7f090ecc;

    public static int tabs3 = 0x7f090ecd;

    public static int tagV = 0x7f090ece;

    public static int taggingContainer = 0x7f090edc;

    public static int taggingTextView = 0x7f090edd;

    public static int taxiLl = 0x7f090ede;

    public static int taxiOfferContent = 0x7f090edf;

    public static int taxi_suggest_header = 0x7f090ee0;

    public static int taxi_suggest_line = 0x7f090ee1;

    public static int tenancyHotlineTv = 0x7f090ee2;

    public static int tenancyHotlineV = 0x7f090ee3;

    public static int termsAndConditions = 0x7f090ee4;

    public static int test1 = 0x7f090ee6;

    public static int test2 = 0x7f090ee7;

    public static int testHeight = 0x7f090ee8;

    public static int text = 0x7f090ee9;

    public static int textDisclaimer = 0x7f090eeb;

    public static int textDisclaimer2 = 0x7f090eec;

    public static int textV = 0x7f090ef2;

    public static int textView = 0x7f090ef3;

    public static int textView1 = 0x7f090ef4;
  }
}
