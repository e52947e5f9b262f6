package com.fenbetec.mtrmobile;

// Generated resource identifiers: styleable attribute sets with their attribute indices,
// and xml resources.
public final class R {
    public static final class styleable {
        private styleable() {
        }

        public static int[] BottomSheetBehavior_Layout = {
                16843039, 16843040, 16843840,
                2130968674, 2130968699,
                2130968700, 2130968701,
                2130968702, 2130968703, 2130968705,
                2130968706, 2130968707,
                2130968708, 2130969171,
                2130969478, 2130969479,
                2130969480, 2130969675,
                2130969677, 2130969678,
                2130969682, 2130969821,
                2130969829, 2130969833
        };
        public static int[] ButtonLayout = {
            2130969867, 2130969868, 2130969869,
            2130969871, 2130969872,
            2130969873, 2130969874, 2130969880,
            2130969893, 2130969910, 2130969914
        };
        public static int[] ButtonView = {
            2130969187
        };
        public static int[] CardStackView = {
            2130969962, 2130969963, 2130969965,
            2130969966, 2130969967, 2130969968
        };
        public static int[] DashLine = {
                2130968987, 2130968988, 2130968989, 2130968990, 2130968991
        };
        public static int[] DayPickerView = {
            2130969882, 2130969883, 2130969885,
            2130969887, 2130969901, 2130969938
        };
        public static int[] DonutChartAttrs = {
            2130968790, 2130968791, 2130968792,
            2130968793
        };
        public static int[] EditTextWithPrefix = {
            2130969445
        };
        public static int[] ImageTabView = {
            2130969647, 2130969659, 2130969660, 2130969669, 2130969670
        };
        public static int[] LSAppBar = {
                2130969450, 2130969456, 2130969457, 2130969458,
                2130969459, 2130969460, 2130969461, 2130969462,
                2130969463, 2130969464, 2130969465, 2130969466,
                2130969467, 2130969470, 2130969471,
                2130969472
        };
        public static int[] LSCardView = {
            2130969455
        };
        public static int[] LSCardViewContainer = {
            2130969452, 2130969454
        };
        public static int[] LSCollapsibleSection = {
                2130969444, 2130969453, 2130969470
        };
        public static int[] LSExternalAppMenuItem = {
            2130969443
        };
        public static int[] LSFooterActionButton = {
            2130969446, 2130969447
        };
        public static int[] LSMenuItem = {
                2130969438, 2130969448, 2130969451, 2130969469, 2130969473
        };
        public static int[] LSProfilePageCell = {
                2130969439, 2130969440, 2130969441, 2130969442
        };
        public static int[] LSMellaViaFormHeader = {
            2130969468
        };
        public static int[] LSSnackBar = {
            2130969449, 2130969470, 2130969474
        };
        public static int[] LSYouTubePlayerView = {
            2130969731
        };
        public static int[] LimitScroller = {
                2130968709, 2130969040, 2130969394, 2130969698
        };
        public static int[] MTRActionBar = {
                2130968578, 2130968579, 2130968580,
                2130968581, 2130968582
        };
        public static int[] MaxHeightView = {
            2130969546, 2130969547
        };
        public static int[] MonthView = {
            2130969876, 2130969877,
            2130969878, 2130969884, 2130969900,
            2130969930
        };
        public static int[] P2PJP_CR_RouteCell = {
                2130969399, 2130969803, 2130969804, 2130969986, 2130969987
        };
        public static int[] RadialTimePickerView = {
                2130969903, 2130969905, 2130969907,
                2130969908
        };
        public static int[] RecurrenceOptionCreator = {
                2130969888, 2130969890, 2130969922,
                2130969923, 2130969924,
                2130969925, 2130969926, 2130969927,
                2130969928, 2130969929,
                2130969935, 2130969936,
                2130969937
        };
        public static int[] RelativeTimeTextView = {
                2130969774, 2130969779, 2130969780
        };
        public static int[] RoundWrapperView = {
                2130969540, 2130970239, 2130970240
        };
        public static int[] SearchBox = {
                2130969188, 2130969259, 2130969836, 2130970048, 2130970191
        };
        public static int[] SublimeDatePicker = {
                2130969879, 2130969889, 2130969890,
                2130969892, 2130969898, 2130969899,
                2130969939
        };
        public static int[] SublimePicker = {
                2130969870, 2130969875, 2130969881,
                2130969886, 2130969891, 2130969894,
                2130969895, 2130969896,
                2130969897, 2130969902,
                2130969904, 2130969906,
                2130969909, 2130969911, 2130969912,
                2130969916, 2130969917,
                2130969918, 2130969921,
                2130969933
        };
        public static int[] SublimeRecurrencePicker = {
                2130969890, 2130969913, 2130969915,
                2130969919, 2130969920,
                2130969931, 2130969932,
                2130969934
        };
        public static int[] SublimeTimePicker = {
                2130969890, 2130969892
        };
        public static int[] SwipeRevealLayout = {
                2130969020, 2130969112, 2130969548, 2130969560
        };
        public static int[] YearPickerView = {
                2130969940, 2130969941, 2130969942
        };

        public static int BottomSheetBehavior_Layout_android_maxWidth = 0;
        public static int BottomSheetBehavior_Layout_android_maxHeight = 1;
        public static int BottomSheetBehavior_Layout_android_elevation = 2;
        public static int BottomSheetBehavior_Layout_backgroundTint = 3;
        public static int BottomSheetBehavior_Layout_behavior_draggable = 4;
        public static int BottomSheetBehavior_Layout_behavior_expandedOffset = 5;
        public static int BottomSheetBehavior_Layout_behavior_fitToContents = 6;
        public static int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 7;
        public static int BottomSheetBehavior_Layout_behavior_hideable = 8;
        public static int BottomSheetBehavior_Layout_behavior_peekHeight = 9;
        public static int BottomSheetBehavior_Layout_behavior_saveFlags = 10;
        public static int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 11;
        public static int BottomSheetBehavior_Layout_behavior_skipCollapsed = 12;
        public static int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 13;
        public static int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 14;
        public static int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 15;
        public static int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 16;
        public static int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 17;
        public static int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 18;
        public static int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 19;
        public static int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 20;
        public static int BottomSheetBehavior_Layout_shapeAppearance = 21;
        public static int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 22;
        public static int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 23;
        public static int ButtonLayout_spButtonBarBgColor = 0;
        public static int ButtonLayout_spButtonBgColor = 1;
        public static int ButtonLayout_spButtonInvertedBgColor = 2;
        public static int ButtonLayout_spButtonModeOkCancelButtonStyle = 3;
        public static int ButtonLayout_spButtonModeSwitcherButtonStyle = 4;
        public static int ButtonLayout_spButtonPressedBgColor = 5;
        public static int ButtonLayout_spButtonPressedInvertedBgColor = 6;
        public static int ButtonLayout_spCancelActionDrawable = 7;
        public static int ButtonLayout_spIconColor = 8;
        public static int ButtonLayout_spOkActionDrawable = 9;
        public static int ButtonLayout_spPresentation = 10;
        public static int ButtonView_hideText = 0;
        public static int CardStackView_stackAnimationType = 0;
        public static int CardStackView_stackDuration = 1;
        public static int CardStackView_stackHeaderHeight = 2;
        public static int CardStackView_stackNumBottomShow = 3;
        public static int CardStackView_stackOverlapGaps = 4;
        public static int CardStackView_stackOverlapGapsCollapse = 5;
        public static int DashLine_dash_color = 0;
        public static int DashLine_dash_gap = 1;
        public static int DashLine_dash_length = 2;
        public static int DashLine_dash_orientation = 3;
        public static int DashLine_dash_round = 4;
        public static int DayPickerView_spDateTextAppearance = 0;
        public static int DayPickerView_spDayHighlightColor = 1;
        public static int DayPickerView_spDayPickerBgColor = 2;
        public static int DayPickerView_spDaySelectorColor = 3;
        public static int DayPickerView_spMonthTextAppearance = 4;
        public static int DayPickerView_spWeekDayTextAppearance = 5;
        public static int DonutChartAttrs_chart_donutBackgroundColor = 0;
        public static int DonutChartAttrs_chart_donutRoundCorners = 1;
        public static int DonutChartAttrs_chart_donutThickness = 2;
        public static int DonutChartAttrs_chart_donutTotal = 3;
        public static int EditTextWithPrefix_ls_editTextPrefix = 0;
        public static int ImageTabView_name = 0;
        public static int ImageTabView_off_color = 1;
        public static int ImageTabView_off_icon = 2;
        public static int ImageTabView_on_color = 3;
        public static int ImageTabView_on_icon = 4;
        public static int LSAppBar_ls_invertColors = 0;
        public static int LSAppBar_ls_search_hins = 1;
        public static int LSAppBar_ls_showBackBtn = 2;
        public static int LSAppBar_ls_showCloseBtn = 3;
        public static int LSAppBar_ls_showDeleteBtn = 4;
        public static int LSAppBar_ls_showFilterBtn = 5;
        public static int LSAppBar_ls_showHelpBtn = 6;
        public static int LSAppBar_ls_showHistoryBtn = 7;
        public static int LSAppBar_ls_showHomeBtn = 8;
        public static int LSAppBar_ls_showInfoBtn = 9;
        public static int LSAppBar_ls_showPTNBtn = 10;
        public static int LSAppBar_ls_showSearchBtn = 11;
        public static int LSAppBar_ls_showShareBtn = 12;
        public static int LSAppBar_ls_title = 13;
        public static int LSAppBar_ls_title_content_description = 14;
        public static int LSAppBar_ls_transparentBackground = 15;
        public static int LSCardViewContainer_ls_offset = 0;
        public static int LSCardViewContainer_ls_overlap = 1;
        public static int LSCardView_ls_radius = 0;
        public static int LSCollapsibleSection_ls_drawable = 0;
        public static int LSCollapsibleSection_ls_open = 1;
        public static int LSCollapsibleSection_ls_title = 2;
        public static int LSExternalAppMenuItem_ls_downloaded = 0;
        public static int LSFooterActionButton_ls_footerButtonEnabled = 0;
        public static int LSFooterActionButton_ls_footerButtonTitle = 1;
        public static int LSMenuItem_ls_alertIcon = 0;
        public static int LSMenuItem_ls_icon = 1;
        public static int LSMenuItem_ls_number = 2;
        public static int LSMenuItem_ls_text = 3;
        public static int LSMenuItem_ls_vi_disabled = 4;
        public static int LSProfilePageCell_ls_cellImage = 0;
        public static int LSProfilePageCell_ls_cellName = 1;
        public static int LSProfilePageCell_ls_cellValue = 2;
        public static int LSProfilePageCell_ls_cellValueRemark = 3;
        public static int LSMellaViaFormHeader_ls_step = 0;
        public static int LSSnackBar_ls_image = 0;
        public static int LSSnackBar_ls_title = 1;
        public static int LSSnackBar_ls_visible = 2;
        public static int LSYouTubePlayerView_player_control_layout = 0;
        public static int LimitScroller_betweenGap = 0;
        public static int LimitScroller_durationTime = 1;
        public static int LimitScroller_limit = 2;
        public static int LimitScroller_periodTime = 3;
        public static int MTRActionBar_acb_isClose = 0;
        public static int MTRActionBar_acb_leftIcon = 1;
        public static int MTRActionBar_acb_leftIconDescription = 2;
        public static int MTRActionBar_acb_left_icon_visible = 3;
        public static int MTRActionBar_acb_title = 4;
        public static int MaxHeightView_mhv_HeightDimen = 0;
        public static int MaxHeightView_mhv_HeightRatio = 1;
        public static int MonthView_spCalendarDisabledTextColor = 0;
        public static int MonthView_spCalendarEnabledSelectedTextColor = 1;
        public static int MonthView_spCalendarEnabledTextColor = 2;
        public static int MonthView_spDayNameTextColor = 3;
        public static int MonthView_spMonthNameTextColor = 4;
        public static int MonthView_spSelectedDayCircleAlpha = 5;
        public static int P2PJP_CR_RouteCell_link_text = 0;
        public static int P2PJP_CR_RouteCell_route_type = 1;
        public static int P2PJP_CR_RouteCell_route_type_icon = 2;
        public static int P2PJP_CR_RouteCell_station_name_1 = 3;
        public static int P2PJP_CR_RouteCell_station_name_2 = 4;
        public static int RadialTimePickerView_spNumbersBackgroundColor = 0;
        public static int RadialTimePickerView_spNumbersInnerTextColor = 1;
        public static int RadialTimePickerView_spNumbersSelectorColor = 2;
        public static int RadialTimePickerView_spNumbersTextColor = 3;
        public static int RecurrenceOptionCreator_spEndDateFormat = 0;
        public static int RecurrenceOptionCreator_spHeaderBackground = 1;
        public static int RecurrenceOptionCreator_spRocEndDateStyle = 2;
        public static int RecurrenceOptionCreator_spRocEndSpinnerDropDownItemStyle = 3;
        public static int RecurrenceOptionCreator_spRocEndSpinnerItemStyle = 4;
        public static int RecurrenceOptionCreator_spRocEndSpinnerStyle = 5;
        public static int RecurrenceOptionCreator_spRocFreqSpinnerItemStyle = 6;
        public static int RecurrenceOptionCreator_spRocFreqSpinnerStyle = 7;
        public static int RecurrenceOptionCreator_spRocLabelTextAppearance = 8;
        public static int RecurrenceOptionCreator_spRocWeekButtonStyle = 9;
        public static int RecurrenceOptionCreator_spWeekButtonSelectedCircleColor = 10;
        public static int RecurrenceOptionCreator_spWeekButtonSelectedTextColor = 11;
        public static int RecurrenceOptionCreator_spWeekButtonUnselectedTextColor = 12;
        public static int RelativeTimeTextView_reference_time = 0;
        public static int RelativeTimeTextView_relative_time_prefix = 1;
        public static int RelativeTimeTextView_relative_time_suffix = 2;
        public static int RoundWrapperView_max_clip_width = 0;
        public static int RoundWrapperView_wrap_corner_type = 1;
        public static int RoundWrapperView_wrap_radius = 2;
        public static int SearchBox_hint = 0;
        public static int SearchBox_isMallUI = 1;
        public static int SearchBox_showClear = 2;
        public static int SearchBox_text = 3;
        public static int SearchBox_typedValue = 4;
        public static int SublimeDatePicker_spCalendarTextColor = 0;
        public static int SublimeDatePicker_spFirstDayOfWeek = 1;
        public static int SublimeDatePicker_spHeaderBackground = 2;
        public static int SublimeDatePicker_spHeaderTextColor = 3;
        public static int SublimeDatePicker_spMaxDate = 4;
        public static int SublimeDatePicker_spMinDate = 5;
        public static int SublimeDatePicker_spYearListItemActivatedTextAppearance = 6;
        public static int SublimePicker_spButtonLayoutStyle = 0;
        public static int SublimePicker_spCalendarDayTextColorPtr = 1;
        public static int SublimePicker_spDatePickerStyle = 2;
        public static int SublimePicker_spDayPickerStyle = 3;
        public static int SublimePicker_spHeaderBackgroundPtr = 4;
        public static int SublimePicker_spLandscapeButtonModeOkCancelButtonStyle = 5;
        public static int SublimePicker_spLandscapeButtonModeSwitcherButtonStyle = 6;
        public static int SublimePicker_spLandscapeCancelActionDrawable = 7;
        public static int SublimePicker_spLandscapeOkActionDrawable = 8;
        public static int SublimePicker_spMonthViewStyle = 9;
        public static int SublimePicker_spNumbersBackgroundColorPtr = 10;
        public static int SublimePicker_spNumbersInnerTextColorPtr = 11;
        public static int SublimePicker_spNumbersTextColorPtr = 12;
        public static int SublimePicker_spOverflowIconColor = 13;
        public static int SublimePicker_spOverflowIconPressedBgColor = 14;
        public static int SublimePicker_spPrimaryTextSecondaryWhenActivatedMaterialInversePtr = 15;
        public static int SublimePicker_spRadialTimePickerStyle = 16;
        public static int SublimePicker_spRecurrenceOptionCreatorStyle = 17;
        public static int SublimePicker_spRecurrencePickerStyle = 18;
        public static int SublimePicker_spTimePickerStyle = 19;
        public static int SublimeRecurrencePicker_spHeaderBackground = 0;
        public static int SublimeRecurrencePicker_spPickerBackground = 1;
        public static int SublimeRecurrencePicker_spPressedOptionBgColor = 2;
        public static int SublimeRecurrencePicker_spRecurrencePickerHeadingStyle = 3;
        public static int SublimeRecurrencePicker_spRecurrencePickerOptionsStyle = 4;
        public static int SublimeRecurrencePicker_spSelectedOptionDrawable = 5;
        public static int SublimeRecurrencePicker_spSelectedOptionTextColor = 6;
        public static int SublimeRecurrencePicker_spUnselectedOptionsTextColor = 7;
        public static int SublimeTimePicker_spHeaderBackground = 0;
        public static int SublimeTimePicker_spHeaderTextColor = 1;
        public static int SwipeRevealLayout_dragEdge = 0;
        public static int SwipeRevealLayout_flingVelocity = 1;
        public static int SwipeRevealLayout_minDistRequestDisallowParent = 2;
        public static int SwipeRevealLayout_mode = 3;
        public static int YearPickerView_spYearListItemTextAppearance = 0;
        public static int YearPickerView_spYearListSelectorColor = 1;
        public static int YearPickerView_spYearPickerBgColor = 2;
    }

    public static final class xml {
        public static int file_paths = 2132017152;
        public static int network_security_config = 2132017155;
        public static int provider_paths = 2132017156;
        private xml() {
        }
    }
}
