package com.fenbetec.mtrmobile;

// Actual Resource class it self
public final class R {

    public static final class string {
        public static int vi_double_tap=2131828162;
        public static int vi_ls_sjqr_quantity_add=2131828163;
        public static int vi_ls_sjqr_quantity_remove=2131828164;
        public static int walking_to_lrl=2131828165;
        public static int walking_to_lrl_interch_end=2131828166;
        public static int walking_to_lrl_interch_start=2131828167;
        public static int walking_to_lrl_wrl_interch_both=2131828168;
        public static int walking_to_wrl=2131828169;
        public static int walking_to_wrl_interch_end=2131828170;
        public static int walking_to_wrl_interch_start=2131828171;
        public static int year_picker_description=2131828173;
        public static int yearly_plain=2131828174;

        private string() {}
    }

    public static final class style {
public static int AlertDialogCustom=2131886082;
public static int AppDialogTheme=2131886092;
public static int AppTheme=2131886093;
public static int AppTheme_AppBarOverlay=2131886094;
public static int AppTheme_NoActionBar=2131886095;
public static int AppTheme_PopupOverlay=2131886096;
public static int BaseRecurrenceOptionCreatorEndSpinnerStyle=2131886373;
public static int BaseRecurrenceOptionCreatorFreqSpinnerStyle=2131886374;
public static int ButtonLayoutStyle=2131886375;
/** CarbonCard
 */
public static int CarbonCardIntro_earn=2131886376;
/** CarbonCard
 */
public static int CarbonCardIntro_level=2131886377;
/** Custom Activity
 */
public static int CustomActivity=2131886381;
/** Custom Dialog Style
 */
public static int CustomDialogStyle=2131886382;
/** Style for Day Picker View. 
 */
public static int DayPickerViewStyle=2131886383;
/** Dialog theme
 */
public static int DialogTheme=2131886384;
/** Empty list text
 */
public static int EmptyListText=2131886386;
/** END_SPINNER STYLES
 */
public static int EndSpinnerDropDownItemStyle=2131886387;
/** END_SPINNER STYLES
 */
public static int EndSpinnerItemStyle=2131886388;
/** FREQ_SPINNER STYLE
 */
public static int FreqSpinnerItemStyle=2131886389;
/** Instant Win Gift Content
 */
public static int Instant_Win_Gift_Content=2131886393;
/** Instant Win Title
 */
public static int Instant_Win_title=2131886394;
public static int LrTabSelected=2131886395;
public static int LrTabUnselected=2131886396;
public static int MTRTheme=2131886397;
/** Appbar MTR Theme
 */
public static int MTRTheme_AppBar=2131886398;
public static int MTRTheme_AppBar2=2131886399;
/** MTR Base Theme
 */
public static int MTRTheme_AppBase=2131886400;
/** Attractions Theme
 */
public static int MTRTheme_Attractions=2131886401;
/** Attractions MenuItem Theme
 */
public static int MTRTheme_Attractions_MenuItem=2131886402;
/** Attractions MenuItem Frame Theme
 */
public static int MTRTheme_Attractions_MenuItemFrame=2131886403;
public static int MTRTheme_LorveLia=2131886404;
/** Black No Title bar
 */
public static int MTRTheme_BlackNoTitleBar=2131886405;
/** Transparent Popup
 */
public static int MTRTheme_Common_TransparentPopup=2131886406;
/** ExitInfo theme
 */
public static int MTRTheme_ExitInfo=2131886407;
/** Gray Theme
 */
public static int MTRTheme_Gray=2131886408;
/** Lifestyle theme data
 */
public static int MTRTheme_LifeStyle=2131886409;
public static int MTRTheme_LifeStyle_AppBar=2131886410;
public static int MTRTheme_LifeStyle_AppBarText=2131886411;
public static int MTRTheme_LifeStyle_BlackSquareButton=2131886412;
public static int MTRTheme_LifeStyle_BlackStrokeSquareButton=2131886413;
public static int MTRTheme_LifeStyle_Blue=2131886414;
public static int MTRTheme_LifeStyle_Body_1=2131886415;
public static int MTRTheme_LifeStyle_Cell=2131886416;
public static int MTRTheme_LifeStyle_CellSeparator=2131886417;
public static int MTRTheme_LifeStyle_CellText=2131886418;
public static int MTRTheme_LifeStyle_Content=2131886419;
public static int MTRTheme_LifeStyle_Content2=2131886423;
public static int MTRTheme_LifeStyle_Content2_=2131886424;
public static int MTRTheme_LifeStyle_Content3_=2131886425;
public static int MTRTheme_LifeStyle_Content3_Line_Bg=2131886426;
public static int MTRTheme_LifeStyle_Content3_b=2131886427;
public static int MTRTheme_LifeStyle_Content3_s=2131886428;
public static int MTRTheme_LifeStyle_Content_Title=2131886420;
public static int MTRTheme_LifeStyle_Content_Title_=2131886421;
public static int MTRTheme_LifeStyle_Content_Title_2_=2131886422;
public static int MTRTheme_LifeStyle_CornerDialog=2131886429;
public static int MTRTheme_LifeStyle_CustomDialog=2131886430;
public static int MTRTheme_LifeStyle_Dialog=2131886431;
/** Lifestyle dialog card style
 */
public static int MTRTheme_LifeStyle_DialogCard=2131886432;
public static int MTRTheme_LifeStyle_DialogCard_DialogButtonSolid=2131886433;
public static int MTRTheme_LifeStyle_DialogCard_DialogButtonSolidInverted=2131886434;
public static int MTRTheme_LifeStyle_DialogCard_DialogButtonStroke=2131886435;
public static int MTRTheme_LifeStyle_DialogCard_DialogButtonStrokeInverted=2131886436;
public static int MTRTheme_LifeStyle_Divider=2131886437;
public static int MTRTheme_LifeStyle_Divider_Dark=2131886438;
public static int MTRTheme_LifeStyle_Divider_Grey=2131886439;
public static int MTRTheme_LifeStyle_Divider_List=2131886440;
public static int MTRTheme_LifeStyle_ErrorDialog=2131886441;
public static int MTRTheme_LifeStyle_EvoucherSuccessfulSubtitle=2131886442;
public static int MTRTheme_LifeStyle_FilterOverlayButton=2131886443;
/** Form Gray Section Header Theme data
 */
public static int MTRTheme_LifeStyle_FormGraySectionHeader=2131886444;
/** Full Screen (No Title Bar) Theme
 */
public static int MTRTheme_LifeStyle_FullScreen=2131886445;
public static int MTRTheme_LifeStyle_HeaderText=2131886446;
public static int MTRTheme_LifeStyle_HeaderTextLarge=2131886447;
public static int MTRTheme_LifeStyle_LSCardViewHeader=2131886448;
/** Style for LSCardView Header with space less bottom.*/
public static int MTRTheme_LifeStyle_LSCardViewSpacelessBottomHeader=2131886449;
public static int MTRTheme_LifeStyle_MainMenu=2131886450;
public static int MTRTheme_LifeStyle_Menu=2131886451;
public static int MTRTheme_LifeStyle_Menu_MenuItem=2131886452;
public static int MTRTheme_LifeStyle_Menu_MenuItem2=2131886453;
public static int MTRTheme_LifeStyle_Menu_MenuItemArrow=2131886454;
public static int MTRTheme_LifeStyle_Menu_MenuItemCheck=2131886455;
public static int MTRTheme_LifeStyle_Menu_MenuItemIcon=2131886456;
public static int MTRTheme_LifeStyle_Menu_MenuItemLabel=2131886457;
public static int MTRTheme_LifeStyle_Menu_MenuItemLabel2=2131886458;
public static int MTRTheme_LifeStyle_Menu_MenuItemLabel_3=2131886459;
public static int MTRTheme_LifeStyle_Menu_MenuItemValue=2131886460;
public static int MTRTheme_LifeStyle_Menu_Section=2131886461;
public static int MTRTheme_LifeStyle_Menu_SectionHeader=2131886462;
public static int MTRTheme_LifeStyle_Menu_SectionHeader2=2131886463;
public static int MTRTheme_LifeStyle_Menu_Separator=2131886464;
public static int MTRTheme_LifeStyle_Menu_SettingMenuItem=2131886465;
public static int MTRTheme_LifeStyle_Menu_SettingSeparator=2131886466;
public static int MTRTheme_LifeStyle_Menu_Tab=2131886467;
public static int MTRTheme_LifeStyle_Menu_TabImage=2131886468;
public static int MTRTheme_LifeStyle_Menu_TabLabel=2131886469;
public static int MTRTheme_LifeStyle_OnboardCard=2131886470;
public static int MTRTheme_LifeStyle_OnboardCardBackButton=2131886471;
public static int MTRTheme_LifeStyle_OnboardCardButton=2131886472;
public static int MTRTheme_LifeStyle_OnboardCardCloseButton=2131886473;
public static int MTRTheme_LifeStyle_OnboardCardContent=2131886474;
public static int MTRTheme_LifeStyle_OnboardCardContentDesc=2131886475;
public static int MTRTheme_LifeStyle_OnboardCardContentTitle=2131886476;
public static int MTRTheme_LifeStyle_OnboardCardSeparator=2131886477;
public static int MTRTheme_LifeStyle_Page_Title=2131886478;
public static int MTRTheme_LifeStyle_Route_Bottom_bar_icon=2131886479;
public static int MTRTheme_LifeStyle_Route_Bottom_bar_text=2131886480;
public static int MTRTheme_LifeStyle_Separator=2131886481;
public static int MTRTheme_LifeStyle_SubmitButton=2131886482;
public static int MTRTheme_LifeStyle_SuccessfulSubtitle=2131886483;
public static int MTRTheme_LifeStyle_SuccessfulText=2131886484;
public static int MTRTheme_LifeStyle_SuccessfulText_White=2131886485;
/** TabBar theme
 */
public static int MTRTheme_LifeStyle_TabBar=2131886486;
public static int MTRTheme_LifeStyle_TabBar_TabTextAppearance=2131886487;
public static int MTRTheme_LifeStyle_TabBar_TabTextAppearance2=2131886488;
public static int MTRTheme_LifeStyle_TabBar_TabTextAppearanceSp=2131886489;
/** TicketTab label customization
 */
public static int MTRTheme_LifeStyle_TabBar_TicketTabTextAppearance=2131886490;
/** Wallet tab label customization
 */
public static int MTRTheme_LifeStyle_TabBar_Wallet_TabTextAppearance=2131886491;
/** Ticket Tab TabBar theme
 */
public static int MTRTheme_LifeStyle_TicketTabBar=2131886492;
public static int MTRTheme_LifeStyle_Title=2131886493;
public static int MTRTheme_LifeStyle_Title_2=2131886494;
public static int MTRTheme_LifeStyle_Title_3=2131886495;
public static int MTRTheme_LifeStyle_Transparent=2131886496;
public static int MTRTheme_LifeStyle_Transparent_2=2131886497;
public static int MTRTheme_LifeStyle_White=2131886498;
/** Area Text Appearance
 */
public static int MTRTheme_LifeStyle_area_textAppearance=2131886499;
public static int MTRTheme_LifeStyle_confirmDialog=2131886500;
public static int MTRTheme_LifeStyle2=2131886501;
/** P2P JP Theme
 */
public static int MTRTheme_P2PJP=2131886502;
/** Transparent Popup for my location
 */
public static int MTRTheme_P2PJP_MyLocation_TransparentPopup=2131886503;
public static int MTRTheme_TranslucentNoTitleBar=2131886504;
/** Theme for [V3]
 */
public static int MTRTheme_v3=2131886505;
public static int Map_Info_icon=2131886506;
public static int Map_Info_icon_2=2131886507;
/** Map icon style for route
 */
public static int Map_Info_icon_route=2131886508;
public static int Map_Info_lay=2131886509;
public static int Map_Info_txt_1=2131886510;
public static int Map_Info_txt_2=2131886511;
public static int Map_Info_txt_3=2131886512;
/** Style for Month View. 
 */
public static int MonthViewStyle=2131886533;
public static int PageSubTitleStyle=2131886540;
public static int PageTitleBlackStyle=2131886541;
public static int PageTitleButton=2131886542;
public static int PageTitleStyle=2131886543;
public static int PageTitleStyleOnWhite=2131886544;
public static int PageTitleStyleSp=2131886545;
/** Style for Radial TimePicker. 
 */
public static int RadialTimePickerViewStyle=2131886566;
/** END_DATE STYLES
 */
public static int RecurrenceOptionCreatorEndDateStyle=2131886567;
/** END_SPINNER STYLES
 */
public static int RecurrenceOptionCreatorEndSpinnerStyle=2131886568;
/** FREQ_SPINNER STYLE
 */
public static int RecurrenceOptionCreatorFreqSpinnerStyle=2131886569;
public static int RecurrenceOptionCreatorStyle=2131886570;
public static int RecurrenceOptionCreatorWeekButtonStyle=2131886571;
public static int RecurrencePickerHeadingStyle=2131886572;
public static int RecurrencePickerOptionsStyle=2131886573;
/** Button Bar Button Style
 */
public static int SButtonBarButtonStyle=2131886591;
/** Base style for button bar button
 */
public static int SButtonBarButtonStyleBase=2131886592;
/** Style for button bars
 */
public static int SButtonBarStyle=2131886593;
/** Text appearance for buttons
 */
public static int SButtonTextAppearance=2131886594;
/** Inverted Button Bar Button Style
 */
public static int SInvertedButtonBarButtonStyle=2131886595;
/** Style for AM/PM label.
 */
public static int SPAmPmLabelTextAppearance=2131886596;
/** Style for Date label.
 */
public static int SPDateLabelTextAppearance=2131886597;
/** Style for Date Range label.
 */
public static int SPDateRangeLabelTextAppearance=2131886598;
/** Style for Day TextView. 
 */
public static int SPDayTextAppearance=2131886599;
public static int SPDefaultImpl=2131886600;
/** Style for Month TextView. 
 */
public static int SPMonthLabelTextAppearance=2131886601;
/** Style for Time label.
 */
public static int SPTimeLabelTextAppearance=2131886602;
/** Style for Weekday label.
 */
public static int SPWeekDayLabelTextAppearance=2131886603;
/** Style for the activated Year label.
 */
public static int SPYearLabelActivatedTextAppearance=2131886604;
/** Style for Year label TextView. 
 */
public static int SPYearLabelTextAppearance=2131886605;
public static int STextAppearance=2131886606;
/** Style for Day of Month label.
 */
public static int STextAppearance_DatePicker_DayOfMonthLabel=2131886607;
/** Style for Day of Week label.
 */
public static int STextAppearance_DatePicker_DayOfWeekLabel=2131886608;
/** Style for YearListView item label.
 */
public static int STextAppearance_DatePicker_List_YearLabel=2131886609;
/** Style for Month label.
 */
public static int STextAppearance_DatePicker_MonthLabel=2131886610;
/** Style for Year label.
 */
public static int STextAppearance_DatePicker_YearLabel=2131886611;
public static int STextAppearance_EndDate=2131886612;
/** Label Style for EndSpinner DropDownItem
 */
public static int STextAppearance_EndSpinnerDropDownItem=2131886613;
/** Label Style for EndSpinner
 */
public static int STextAppearance_EndSpinnerItem=2131886614;
/** Label Style for FreqSpinner
 */
public static int STextAppearance_FreqSpinnerItem=2131886615;
public static int STextAppearance_RecurrenceOptionCreatorLabelStyle=2131886616;
public static int STextAppearance_RecurrencePickerHeadingTextAppearance=2131886617;
public static int STextAppearance_RecurrencePickerOptionsTextAppearance=2131886618;
/** Style for AM/PM label.
 */
public static int STextAppearance_TimePicker_AmPmLabel=2131886619;
/** Style for Time label.
 */
public static int STextAppearance_TimePicker_TimeLabel=2131886620;
/** Base Text Appearance style
 */
public static int STextAppearanceBase=2131886621;
public static int STextAppearanceBase_BaseButton=2131886622;
public static int Search_Station_List_header=2131886623;
public static int Search_Station_hr_cell_text=2131886624;
public static int StampCardHistoryDetail_left=2131886687;
public static int StampCardHistoryDetail_left_l=2131886688;
/** Stamp Card History Detail
 */
public static int StampCardHistoryDetail_right=2131886689;
public static int StampCardHistoryDetail_right_r=2131886690;
public static int StampCard_title=2131886691;
/** Style for SublimeDatePicker.
 */
public static int SublimeDatePickerStyle=2131886692;
/** Style for SublimePicker displayed in dark theme.
 */
public static int SublimePickerStyleDark=2131886693;
/** Style for SublimePicker displayed in light theme.
 */
public static int SublimePickerStyleLight=2131886694;
public static int SublimeRecurrencePickerStyle=2131886695;
/** Style for SublimeTimePicker.
 */
public static int SublimeTimePickerStyle=2131886696;
public static int TextAppearance_EditEvent_SpinnerBase=2131886766;
public static int TextWithBottomShadow=2131886823;
public static int TextWithShadow=2131886824;
/** App Style
 */
public static int Theme=2131886825;
public static int Theme_AppCompat_Light_NoActionBar_FullScreen=2131886847;
public static int Theme_AppCompat_Translucent=2131886849;
public static int Theme_CustomDialog=2131886850;
public static int Theme_Dialog=2131886857;
/** Custom window title theme
 */
public static int Theme_NoTitle_Custom=2131886933;
/** Transparent Theme
 */
public static int Theme_Transparent=2131886935;
/** Theme for Full screen transparent
 */
public static int Theme_Transparent_FullScreen=2131886936;
public static int TicketListItemTextStyle=2131887051;
/** Translucent NoTitle Theme
 */
public static int Translucent_NoTitle=2131887052;
/** V3 Legend Row style
 */
public static int V3LegendRow=2131887053;
public static int V3LegendRowIcon=2131887054;
public static int V3LegendRowTextContainer=2131887055;
public static int V3LegendRowTextEn=2131887056;
public static int V3LegendRowTextZh=2131887057;
/** Typography RewardWalletNonMember Title
 */
public static int V3RewardWalletNonMemberTextStyle=2131887058;
public static int V3SettingItemLabel=2131887059;
public static int V3TabTextAppearance=2131887060;
/**
    V3 UploadReceipt ViewStyle
 */
public static int V3UploadReceiptInputBackground=2131887061;
public static int V3UploadReceiptTitle=2131887062;
public static int View_photo_btn=2131887063;
public static int YearPickerViewStyle=2131887441;
public static int alert_dialog=2131887442;
public static int ls_edittext_style=2131887448;
public static int mc_dialog=2131887449;
public static int mc_edittext_style=2131887450;
public static int noAnimTheme=2131887451;
public static int scanner_top_button_iconcustom=2131887453;
public static int scanner_top_button_textcustom=2131887454;

// MTRTheme_LifeStyle.text-2xl
public static int text_2xl=2131887455;

// MTRTheme_LifeStyle.text-2xl-bold
public static int text_2xl_bold=2131887456;

// MTRTheme_LifeStyle.text-2xl-bold-sp
public static int text_2xl_bold_sp=2131887457;

// MTRTheme_LifeStyle.text-2xl-medium
public static int text_2xl_medium=2131887458;

// MTRTheme_LifeStyle.text-2xl-medium-sp
public static int text_2xl_medium_sp=2131887459;

// MTRTheme_LifeStyle.text-2xl-normal
public static int text_2xl_normal=2131887460;

// MTRTheme_LifeStyle.text-2xl-normal-sp
public static int text_2xl_normal_sp=2131887461;

// MTRTheme_LifeStyle.text-3xl
public static int text_3xl=2131887462;

// MTRTheme_LifeStyle.text-3xl-bold
public static int text_3xl_bold=2131887463;
public static int text_3xl_medium=2131887464;
public static int text_base=2131887465;
public static int text_base_bold=2131887466;
public static int text_base_bold_dp=2131887467;
public static int text_base_bold_sp=2131887468;
public static int text_base_medium=2131887469;
public static int text_base_medium_sp=2131887470;
public static int text_base_normal=2131887471;
public static int text_base_normal_sp=2131887472;
public static int text_lg=2131887473;
public static int text_lg_bold=2131887474;
public static int text_lg_bold_dp=2131887475;
public static int text_lg_bold_sp=2131887476;
public static int text_lg_medium=2131887477;
public static int text_lg_medium_sp=2131887478;
public static int text_lg_normal=2131887479;
public static int text_lg_normal_sp=2131887480;
public static int text_sm=2131887481;
public static int text_sm_bold=2131887482;
public static int text_sm_bold_sp=2131887483;
public static int text_sm_medium=2131887484;
public static int text_sm_medium_sp=2131887485;
public static int text_sm_normal=2131887486;
public static int text_sm_normal_dp=2131887487;
public static int text_sm_normal_sp=2131887488;
public static int text_xl=2131887489;
public static int text_xl_bold=2131887490;
public static int text_xl_bold_sp=2131887491;
public static int text_xl_medium=2131887492;
public static int text_xl_medium_sp=2131887493;
public static int text_xl_normal=2131887494;
public static int text_xl_normal_sp=2131887495;
public static int text_xs=2131887496;
public static int text_xs_bold=2131887497;
public static int text_xs_bold_sp=2131887498;
public static int text_xs_medium=2131887499;
public static int text_xs_medium_sp=2131887500;
public static int text_xs_normal=2131887501;
public static int text_xs_normal_dp=2131887502;
public static int text_xs_normal_sp=2131887503;
public static int text_xxs=2131887504;
public static int text_xxs_bold=2131887505;
public static int text_xxs_bold_sp=2131887506;
public static int text_xxs_medium=2131887507;
public static int text_xxs_medium_sp=2131887508;
public static int text_xxs_normal=2131887509;
public static int text_xxs_normal_dp=2131887510;
public static int text_xxs_normal_sp=2131887511;
public static int v3BottomButtonContentStyle=2131887512;
/** V3 Bottom Button Shadow style
 */
public static int v3BottomButtonShadowStyle=2131887513;
/** V3 BottomSheetDialog animation
 */
public static int v3BottomDialogAnimation=2131887514;
/** V3 BottomSheetDialog
 */
public static int v3BottomSheetDialog=2131887515;
/** V3 BottomSheet Shadow style
 */
public static int v3BottomSheetShadowStyle=2131887516;
public static int v3BottomSheetStyleWrapper=2131887517;
/** V3 Card Cell Shadow
 */
public static int v3CardCellShadowStyle=2131887518;
/** V3 Card Cell Shadow
 */
public static int v3CardCellShadowStyle2=2131887519;
/** V3 Item Separator
 */
public static int v3CellSeparator=2131887520;
/** V3 Common blue button style wrapper
 */
public static int v3CommonBlueBtnStyle=2131887521;
/** V3 Common cancel button style wrapper
 */
public static int v3CommonCancelBtnStyle=2131887522;
public static int v3CommonSkyBlueBtnStyle=2131887523;
/** V3Description Text Style
 */
public static int v3DescText=2131887524;
/** V3 Dialog Theme
 */
public static int v3DialogTheme=2131887525;
/** V3EditProfileNameKey
 */
public static int v3EditProfileNameKey=2131887526;
/** V3EditProfileNameSection
 */
public static int v3EditProfileNameSection=2131887527;
/** V3EditProfileNameValue
 */
public static int v3EditProfileNameValue=2131887528;
/** V3 Filter Background style
 */
public static int v3FilterBgStyle=2131887529;
/** v3 Filter TextAppearance style
 */
public static int v3FilterTextAppearance=2131887530;
/** V3 Filter text style
 */
public static int v3FilterTextStyle=2131887531;
public static int v3FooterBottomButtonStyle=2131887532;
/**
    Form Error Text
 */
public static int v3FormErrorText=2131887533;
/** Form Gray Section Header Theme
 */
public static int v3FormGraySectionHeader=2131887534;
/**
     V3 Grid Cell Shadow
 */
public static int v3GridCellShadowStyle=2131887535;
/** V3 Header Text Large
 */
public static int v3HeaderTextLarge=2131887536;
/** V3 Header Text (SP) Large
 */
public static int v3HeaderTextSPLarge=2131887537;
/** V3 HistoryList header
 */
public static int v3HistoryListTitle=2131887538;
/** V3 line
 */
public static int v3LineStyle=2131887539;
/** v3 Loading Animator style
 */
public static int v3LoadingAnimatorStyle=2131887540;
/** v3 Common Login Card
 */
public static int v3LoginInputCard=2131887541;
/** V3 Main bottom sheet
 */
public static int v3MTRBottomSheetDialogTheme=2131887542;
/** V3 Loading View style
 */
public static int v3MTRLoadingViewStyle=2131887543;
/** V3 bottom wrapper at onboarding page
 */
public static int v3OnboardingBottomWrapper=2131887544;
/** V3 point detail description
 */
public static int v3PointDetailDescStyle=2131887545;
/** V3 point detail title wrapper
 */
public static int v3PointDetailTitleStyle=2131887546;
/**
    V3 Popup Window style
 */
public static int v3PopupWindowShadowStyle=2131887547;
/** v3 Radio Group
 */
public static int v3RadioGroup=2131887548;

// MTRTheme_v3.RadioGroupButton
public static int v3RadioGroupButton=2131887549;
/** Style used for the registration form title
 */
public static int v3RegistrationFormTitle=2131887550;

// MTRTheme_v3.SectionHeader
public static int v3SectionHeader=2131887551;
public static int v3StampCardHistoryDetail_left=2131887552;
public static int v3StampCardHistoryDetail_right=2131887553;
public static int v3TabBar=2131887554;
public static int v3TabBarTabTextAppearance=2131887555;

// MTRTheme_v3.TabBarTabTextAppearanceSP
public static int v3TabBarTabTextAppearanceSP=2131887556;

// MTRTheme_v3.TabbarStyle
public static int v3TabbarStyle=2131887557;
/** V3 Ticket Filter Background Style
 */
public static int v3TicketFilterBgStyle=2131887558;
public static int v3TopBarStyle=2131887559;

        private style() {}
    }

}
