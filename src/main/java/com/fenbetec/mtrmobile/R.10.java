package com.fenbetec.mtrmobile;

public final class R {
    public static final class ViewIds {

        public static int lv_card_list = 2131298788;
        public static int lv_content = 2131298789;
        public static int lv_folder = 2131298790;
        public static int lv_gift_list = 2131298792;
        public static int lv_landmark = 2131298793;
        public static int lv_main = 2131298794;
        public static int lv_platformList = 2131298797;
        public static int lv_point_list = 2131298798;
        public static int lv_search_result = 2131298799;
        public static int lv_station = 2131298800;
        public static int lv_ticket = 2131298801;
        public static int lv_transit = 2131298803;
        public static int ly_nav_bar = 2131298804;

        public static int main = 2131298806;
        public static int mainContainer = 2131298807;
        public static int mainMenuBottomContainer = 2131298808;
        public static int mainMenuJp = 2131298809;
        public static int mainMenuMaskImage = 2131298810;
        public static int mainMsgView = 2131298811;
        public static int mainPage = 2131298812;
        public static int mainWebView = 2131298813;
        public static int main_bg = 2131298814;
        public static int main_layout = 2131298815;
        public static int main_left_alighting_reminder = 2131298816;
        public static int main_left_auto_download = 2131298817;
        public static int main_left_inAppTutorial = 2131298818;
        public static int main_left_lang = 2131298819;
        public static int main_left_location_info_collection = 2131298820;
        public static int main_left_my_location = 2131298821;
        public static int main_left_notification_control = 2131298822;
        public static int main_left_personal_info_statmt = 2131298823;
        public static int main_left_tc = 2131298824;
        public static int male = 2131298825;
        public static int mallCashFulfill = 2131298826;
        public static int mallCoinIcon = 2131298827;
        public static int mallCoverV = 2131298828;
        public static int mallIconV = 2131298829;
        public static int mallName = 2131298830;
        public static int mallNameV = 2131298831;
        public static int mallRv = 2131298832;
        public static int mallShopIcon = 2131298833;
        public static int mallShopPointExchange = 2131298834;
        public static int mallShopTitle = 2131298835;
        public static int mallTabV = 2131298836;
        public static int mallTabsContainer = 2131298837;

        public static int map = 2131298838;
        public static int mapContainer = 2131298839;
        public static int mapFrame = 2131298840;
        public static int mapFrameTabs = 2131298841;
        public static int mapWebView = 2131298842;
        public static int mapWebViewLR = 2131298843;
        public static int mapWebViewMTR = 2131298844;

        public static int map_icon = 2131298845;
        public static int map_popup_arrow = 2131298846;

        public static int maskPopBtn = 2131298848;
        public static int maskedBgV = 2131298850;
        public static int maskedBottomBgV = 2131298851;

        public static int maximum_desc = 2131298875;
        public static int mc_pending_icon = 2131298876;


        public static int memberCard = 2131298878;
        public static int memberCardBackInfoContainer = 2131298879;
        public static int memberCardFrontInfoContainer = 2131298880;
        public static int memberCardView = 2131298881;

        public static int memberYelowBar = 2131298882;
        public static int membershipTopBar = 2131298883;

        public static int menuAlertIcon = 2131298884;
        public static int menuIcon = 2131298885;
        public static int menuIconFrame = 2131298886;
        public static int menuItemContainer = 2131298887;
        public static int menuTitle = 2131298888;
        public static int menu_button = 2131298889;
        public static int menu_header1 = 2131298890;
        public static int menu_header2 = 2131298891;
        public static int menu_root = 2131298892;
        public static int messageV = 2131298895;
        public static int messageWrapper = 2131298896;
        public static int message_page = 2131298897;


        public static int middle_tab = 2131298899;



        public static int minute = 2131298902;
        public static int minutes = 2131298903;
        public static int mobilityCard = 2131298904;

        public static int mondayContainer = 2131298905;
        public static int mondayTv = 2131298906;
        public static int monthGroup = 2131298908;




        public static int month_text_view = 2131298914;

        public static int month_view = 2131298916;

        public static int moreBtn = 2131298917;
        public static int moreCarPackContainer = 2131298918;
        public static int moreCarParkTipV = 2131298919;



        public static int moreContainer = 2131298920;
        public static int moreInformationItem = 2131298921;
        public static int more_detail_btn = 2131298922;
        public static int more_icon2 = 2131298923;
        public static int more_icon3 = 2131298924;
        public static int more_icon4 = 2131298925;
        public static int more_icon5 = 2131298926;

        public static int more_map_detail_btn = 2131298928;
        public static int more_text = 2131298929;

        public static int msgTv = 2131298931;
        public static int msgV = 2131298932;

        public static int mtrClubNotificationContainer = 2131298933;
        public static int mtrClubNotificationTextView = 2131298934;
        public static int mtrClubSettingSection = 2131298935;
        public static int mtrClubSettingSectionTextView = 2131298936;
        public static int mtr_bus_iv = 2131298937;
        public static int mtr_bus_iv_zh8 = 2131298938;
        public static int mtr_bus_tv_en = 2131298939;
        public static int mtr_bus_tv_zh = 2131298940;
        public static int mtr_train_time = 2131298941;
        public static int muteBtn = 2131298966;

        public static int myImageView = 2131298967;
        public static int my_location__bookmark_success_popup = 2131298968;
        public static int name = 2131298969;

        public static int nameContainer = 2131298970;
        public static int nameRl = 2131298971;
        public static int nameTv = 2131298972;
        public static int nameV = 2131298973;
        public static int name_display = 2131298974;
        public static int name_info = 2131298975;
        public static int nativeAdViewContainer = 2131298976;
        public static int navBar = 2131298977;
        public static int nav_bar_back_btn = 2131298978;
        public static int nav_bar_bookmark_btn = 2131298979;
        public static int nav_bar_info_btn = 2131298980;
        public static int nav_bar_title = 2131298981;
        public static int nearbyContainer = 2131298989;
        public static int nearbyLabelV = 2131298990;
        public static int nearbyStationContainer = 2131298991;
        public static int nearbyStationFlexContainer = 2131298992;
        public static int nearbyStationInfoContainer = 2131298993;
        public static int nearbyStationNameV = 2131298994;
        public static int nearby_cl = 2131298995;
        public static int nearby_ll = 2131298996;

        public static int nestedScrollView = 2131298999;

        public static int networkLog = 2131299000;
        public static int networkLogOverlay = 2131299001;
        public static int neutralBtn = 2131299002;
        public static int new_lantao_bus_iv = 2131299006;
        public static int new_lantao_bus_tv_zh = 2131299007;
        public static int newsFeedTitleV = 2131299008;
        public static int newsLayout = 2131299009;
        public static int news_feed_item_mute = 2131299010;

        public static int newsfeedContainer = 2131299011;
        public static int next = 2131299012;
        public static int nextBtn = 2131299013;

        public static int nextTrainArrowV = 2131299014;
        public static int nextTrainContainer = 2131299015;
        public static int nextTrainLabelV = 2131299016;
        public static int nextTrainNameV = 2131299017;
        public static int nextTrainTimeV = 2131299018;
        public static int next_train_ll = 2131299019;
        public static int nml_frequently_used_tools_title_vi = 2131299020;
        public static int noEmptyOverlay = 2131299021;
        public static int noNetWorkContainer = 2131299022;
        public static int noRecordBottomSection = 2131299023;
        public static int noResultHeaderIcon = 2131299024;
        public static int noResultHeaderLayout = 2131299025;
        public static int noResultIcon = 2131299026;
        public static int noResultOverlay = 2131299027;
        public static int noResultOverlayLayout = 2131299028;
        public static int noResultOverlayLayoutBook = 2131299029;
        public static int noResults = 2131299030;
        public static int noWinnerTipV = 2131299033;

        public static int no_record_redeem_button = 2131299034;
        public static int no_result = 2131299035;

        public static int nonMemberCardView = 2131299036;
        public static int non_member_tab_container = 2131299037;
        public static int normal = 2131299039;
        public static int normalClassLayout = 2131299040;
        public static int normalContainer = 2131299041;
        public static int normalTipLl = 2131299042;
        public static int normalTitle = 2131299043;
        public static int normalTitle1 = 2131299044;
        public static int normal_item_bottom_tip = 2131299045;
        public static int normal_item_left = 2131299046;
        public static int normal_item_right_fee = 2131299047;
        public static int normal_item_right_hour = 2131299048;
        public static int normal_refresh_bar = 2131299049;
        public static int normal_refresh_icon = 2131299050;
        public static int normal_update_time = 2131299051;





        public static int notifyPermissionHint = 2131299056;
        public static int nt_hr_list = 2131299058;
        public static int nt_red_alert_icon_img = 2131299059;
        public static int nt_tab_name = 2131299060;
        public static int nt_viewPager = 2131299061;
        public static int numberContainer = 2131299062;
        public static int numberImageView = 2131299063;
        public static int numberTextView = 2131299064;

        public static int octV = 2131299065;

        public static int odView = 2131299066;
        public static int officeStationCell = 2131299068;

        public static int onClickArea = 2131299074;
        public static int onHeightChangeListenerKey = 2131299076;

        public static int one_station = 2131299078;


        public static int operateBtn = 2131299093;
        public static int operateContainer = 2131299094;

        public static int options = 2131299095;
        public static int otherDivisionView = 2131299100;
        public static int other_way = 2131299101;
        public static int outStockTag = 2131299102;
        public static int outStockTagV = 2131299103;
        public static int ovalue = 2131299108;
        public static int overlayWidget = 2131299109;
        public static int p2pjp_connection_error = 2131299111;
        public static int p2pjp_exit_info_input = 2131299112;
        public static int p2pjp_fare_progress = 2131299113;
        public static int p2pjp_fare_standard_title = 2131299114;
        public static int p2pjp_fare_tst_remark = 2131299115;

        public static int p2pjp_flt_first_train_path = 2131299116;
        public static int p2pjp_flt_first_train_path_title = 2131299117;
        public static int p2pjp_flt_first_train_time = 2131299118;
        public static int p2pjp_flt_last_train_path = 2131299119;
        public static int p2pjp_flt_last_train_path_title = 2131299120;
        public static int p2pjp_flt_last_train_time = 2131299121;
        public static int p2pjp_flt_title = 2131299122;
        public static int p2pjp_heavy_rail_line = 2131299123;
        public static int p2pjp_heavy_rail_line_label_en = 2131299124;
        public static int p2pjp_heavy_rail_line_label_zh = 2131299125;
        public static int p2pjp_heavy_rail_line_pill = 2131299126;
        public static int p2pjp_light_rail_line = 2131299127;
        public static int p2pjp_light_rail_line_label_en = 2131299128;
        public static int p2pjp_light_rail_line_label_zh = 2131299129;
        public static int p2pjp_light_rail_line_pill = 2131299130;
        public static int p2pjp_ll_header = 2131299131;
        public static int p2pjp_loading = 2131299132;
        public static int p2pjp_route_actionbar = 2131299133;
        public static int p2pjp_route_content = 2131299134;
        public static int p2pjp_route_cr_1stop_exit_1 = 2131299135;
        public static int p2pjp_route_cr_1stop_stop_name_1 = 2131299136;
        public static int p2pjp_route_cr_1stop_stop_name_3 = 2131299137;
        public static int p2pjp_route_cr_2stop_cell_border_bottom = 2131299138;
        public static int p2pjp_route_cr_list = 2131299139;
        public static int p2pjp_route_cr_list1 = 2131299140;
        public static int p2pjp_route_cr_list_wrapper = 2131299141;
        public static int p2pjp_route_cr_walk_cell_border_bottom = 2131299142;
        public static int p2pjp_route_header = 2131299143;
        public static int p2pjp_route_hr_list = 2131299144;
        public static int p2pjp_route_hr_list1 = 2131299145;
        public static int p2pjp_route_hr_tabbar = 2131299146;
        public static int p2pjp_route_lr_list = 2131299147;
        public static int p2pjp_route_lr_tabbar = 2131299148;
        public static int p2pjp_route_meta = 2131299149;
        public static int p2pjp_searchview_search_bar = 2131299150;
        public static int p2pjp_searchview_search_debug = 2131299151;
        public static int p2pjp_searchview_search_debug_hr_time = 2131299152;
        public static int p2pjp_searchview_search_debug_input = 2131299153;
        public static int p2pjp_searchview_search_debug_lr_time = 2131299154;
        public static int p2pjp_searchview_search_debug_poi_time = 2131299155;
        public static int p2pjp_searchview_search_debug_total_time = 2131299156;
        public static int p2pjp_searchview_searching_progress = 2131299157;
        public static int p2pjp_searchview_show_places = 2131299158;
        public static int p2pjp_station_hours_content = 2131299159;
        public static int p2pjp_summary_route_header = 2131299160;

        public static int pager = 2131299162;
        public static int panel = 2131299163;
        public static int parentLayout = 2131299166;

        public static int paymentAlertBanner = 2131299173;
        public static int paymentSection = 2131299174;
        public static int pb_Waitting = 2131299175;

        public static int pb_loading_progress = 2131299177;

        public static int pcForm1 = 2131299179;
        public static int pcForm2 = 2131299180;
        public static int pcForm3 = 2131299181;
        public static int pcForm4 = 2131299182;
        public static int pendingBar = 2131299184;
        public static int pending_icon = 2131299185;
        public static int pending_icon_location = 2131299186;


        public static int phoneIconV = 2131299191;
        public static int phoneNoView = 2131299192;
        public static int phoneNum = 2131299193;


        public static int phoneNumber = 2131299194;
        public static int photoContainer = 2131299195;
        public static int photoViewPager = 2131299196;


        public static int pic = 2131299197;
        public static int pillHR = 2131299198;
        public static int pillLR = 2131299199;
        public static int placeholderRv = 2131299209;

        public static int plat = 2131299228;
        public static int platform_tv = 2131299229;
        public static int platform_tv_ll = 2131299230;
        public static int play_pause_button = 2131299231;

        public static int player = 2131299232;
        public static int playerCoverV = 2131299233;
        public static int playerView = 2131299234;

        public static int player_cover_button = 2131299235;
        public static int pm_label = 2131299236;
        public static int poiSearch_debugKeywordTextview = 2131299237;
        public static int poiSearch_debugLayout = 2131299238;
        public static int poiSearch_debugM1AddressTextview = 2131299239;
        public static int poiSearch_debugM1NameTextview = 2131299240;
        public static int poiSearch_debugM2AddressTextview = 2131299241;
        public static int poiSearch_debugM2NameTextview = 2131299242;
        public static int poiSearch_debugM3AddressTextview = 2131299243;
        public static int poiSearch_debugM3NameTextview = 2131299244;
        public static int poiSearch_debugM4AddressTextview = 2131299245;
        public static int poiSearch_debugM4NameTextview = 2131299246;
        public static int poiSearch_debugStationTextview = 2131299247;
        public static int poiSearch_debugTotalTextview = 2131299248;
        public static int poiSearch_detailLayout = 2131299249;
        public static int poiSearch_hintTextView = 2131299250;




        public static int poiSearch_iconColLayout1 = 2131299251;
        public static int poiSearch_iconColLayout2 = 2131299252;
        public static int poiSearch_iconColLayout3 = 2131299253;
        public static int poiSearch_indexRootLayout = 2131299254;
        public static int poiSearch_keywordLayout = 2131299255;


        public static int poiSearch_nameTextView = 2131299256;


        public static int poiSearch_noResultTextView = 2131299257;
        public static int telneRaConvertBg = 2131299258;
        public static int telneRaFormHeader = 2131299259;
        public static int pointExchange = 2131299260;
        public static int pointIconV = 2131299261;
        public static int pointMultipleV = 2131299262;
        public static int pointNumV = 2131299263;

        public static int pointTabV = 2131299264;
        public static int pointV = 2131299265;
        public static int point_conversion_recyclerView = 2131299266;
        public static int points = 2131299267;
        public static int popViewIcon = 2131299269;
        public static int pop_top = 2131299270;
        public static int pop_view = 2131299271;
        public static int postEndCount = 2131299275;
        public static int prev = 2131299278;

        public static int price = 2131299279;
        public static int priceLayout = 2131299280;



        public static int priceLayout2 = 2131299281;
        public static int price_layout = 2131299282;

        public static int privilegeFilterContainer = 2131299283;

        public static int privilegeV = 2131299284;

        public static int progress = 2131299285;
        public static int progressBar = 2131299286;
        public static int progressBar1 = 2131299287;
        public static int progressV = 2131299288;
        public static int progress_dialog = 2131299290;
        public static int promotionContainer = 2131299293;
        public static int promotionRecycler = 2131299294;
        public static int promotionRv = 2131299295;
        public static int promotionTitleV = 2131299296;
        public static int promotionV = 2131299297;
        public static int promotionalTabDots = 2131299298;

        public static int ptfss_info_container = 2131299300;
        public static int ptfss_textview = 2131299301;
        public static int ptnArrowV = 2131299302;
        public static int ptnSectionContainer = 2131299303;
        public static int ptnTitleV = 2131299304;

        public static int push_image = 2131299310;
        public static int push_image_invisible = 2131299311;
        public static int push_image_right_arrow = 2131299312;

        public static int qrCode = 2131299313;
        public static int qrCodeContainer = 2131299314;
        public static int qrImage = 2131299315;

        public static int qr_code_progress = 2131299316;

        public static int qrcode = 2131299317;
        public static int qrcode_wrapper = 2131299318;
        public static int qrcode_wrapper_no = 2131299319;



        public static int racecourseAlertTextView = 2131299320;
        public static int racecourseAlertTextViewLl = 2131299321;
        public static int racecourseRemarkTextView = 2131299322;
        public static int racecourseRemarkTextViewLl = 2131299323;
        public static int radial_picker = 2131299324;

        public static int railwayPlatformContainer = 2131299326;
        public static int rb_Chinese = 2131299328;
        public static int rb_English = 2131299329;
        public static int real_time_img = 2131299330;
        public static int real_time_img_zh = 2131299331;
        public static int receiptArrowV = 2131299332;
        public static int receiptRecordContainer = 2131299333;
        public static int receiptRecordRv = 2131299334;
        public static int receiptTitleContainer = 2131299335;
        public static int recommendStationRv = 2131299336;
        public static int recommendTipV = 2131299337;
        public static int recommend_item_ll = 2131299338;
        public static int recommend_ll = 2131299339;
        public static int recurrenceOptionCreator = 2131299342;

        public static int recurrence_picker = 2131299343;
        public static int recyclerView = 2131299344;

        public static int recyclerView_nearby = 2131299345;
        public static int recycler_view = 2131299346;
        public static int red_alert_icon_layout = 2131299347;
        public static int redemptionLocationList = 2131299348;
        public static int redemption_collect_view = 2131299349;
        public static int redp_day_picker = 2131299350;
        public static int redp_decision_button_layout = 2131299351;
        public static int redp_view_pager = 2131299352;



        public static int refNo = 2131299353;
        public static int refresh = 2131299354;
        public static int refreshBtn = 2131299355;
        public static int refreshContainer = 2131299356;
        public static int refreshIconV = 2131299357;
        public static int refreshTimeLayout = 2131299358;
        public static int refreshTimeV = 2131299359;
        public static int refresh_bar = 2131299360;
        public static int refresh_btn = 2131299361;
        public static int refresh_btn_nonetwork = 2131299362;
        public static int refresh_icon = 2131299363;
        public static int refresh_icon_iv = 2131299364;
        public static int refresh_layout = 2131299365;
        public static int refresh_text = 2131299366;
        public static int refresh_time = 2131299367;
        public static int registerButton = 2131299368;
        public static int register_btn = 2131299369;


        public static int rel_call = 2131299370;
        public static int rel_direction = 2131299371;
        public static int rel_error = 2131299372;
        public static int rel_mid = 2131299373;
        public static int rel_promotion_event = 2131299374;
        public static int rel_right = 2131299375;
        public static int relativeLayout1 = 2131299376;
        public static int relativelayout = 2131299377;
        public static int reloadSession = 2131299378;
        public static int remark = 2131299379;
        public static int remark1 = 2131299380;
        public static int remark2 = 2131299381;
        public static int remarkAel = 2131299382;
        public static int remarkLl = 2131299383;
        public static int remarkV = 2131299384;
        public static int remark_ael_ll = 2131299385;
        public static int remark_line = 2131299386;
        public static int remark_ll = 2131299387;

        public static int remark_ll1 = 2131299388;
        public static int remark_ll2 = 2131299389;
        public static int remarks = 2131299390;
        public static int remindTextV = 2131299391;

        public static int remove_button = 2131299392;
        public static int repeatMonthlyByNthDayOfMonth = 2131299393;
        public static int repeatMonthlyByNthDayOfTheWeek = 2131299394;
        public static int repeat_option_picker = 2131299395;
        public static int report_layout_wrapper = 2131299397;
        public static int resend_otp_btn = 2131299398;
        public static int resetBtn = 2131299399;
        public static int reset_btn = 2131299400;
        public static int result_header = 2131299402;


        public static int rewardText = 2131299405;
        public static int rg_Language = 2131299406;
        public static int rg_first_person_prefix = 2131299407;



        public static int rideTabV = 2131299408;
        public static int ride_entry_wrapper = 2131299409;
        public static int ride_exit_destination_origin_station = 2131299410;
        public static int ride_exit_destination_station_title = 2131299411;
        public static int ride_exit_header = 2131299412;
        public static int ride_exit_left = 2131299413;
        public static int ride_exit_origin_station = 2131299414;
        public static int ride_exit_origin_station_title = 2131299415;
        public static int ride_exit_right = 2131299416;
        public static int ride_exit_wrapper = 2131299417;
        public static int ride_status_wrapper = 2131299418;
        public static int right = 2131299419;
        public static int right1 = 2131299420;
        public static int right2 = 2131299421;
        public static int rightBtn = 2131299422;
        public static int rightIconView = 2131299423;

        public static int rightToolsContainer = 2131299425;

        public static int rightView = 2131299426;
        public static int rightViewRoot = 2131299427;
        public static int right_content = 2131299429;
        public static int right_crow = 2131299430;

        public static int right_label = 2131299432;






        public static int rlZalveLor = 2131299435;
        public static int rlCollectGiftView = 2131299436;
        public static int rlDisableView = 2131299437;
        public static int rlEnableView = 2131299438;
        public static int rlFareIcon = 2131299439;
        public static int rlFooter = 2131299440;
        public static int rlFromBox = 2131299441;
        public static int rlLinkOctopusDialogFragment = 2131299442;
        public static int rlMallShop = 2131299443;
        public static int rlMonthFilter = 2131299444;
        public static int rlMoreRoute = 2131299445;


        public static int rlNoticeAndTime = 2131299446;
        public static int rlOCLView = 2131299447;



    }
}
