package com.fenbetec.tcm.alipayhk;

public final class R {
	public final static class styleable{
		 public static int[] ListPopupWindow = com.fenbetec.mtrqrcode.R.styleable.ListPopupWindow;
		 public static int ListPopupWindow_android_dropDownHorizontalOffset = com.fenbetec.mtrqrcode.R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
		 public static int ListPopupWindow_android_dropDownVerticalOffset = com.fenbetec.mtrqrcode.R.styleable.ListPopupWindow_android_dropDownVerticalOffset;

		 public static int[] PopupWindow = com.fenbetec.mtrqrcode.R.styleable.PopupWindow;
		 public static int PopupWindow_android_popupAnimationStyle = com.fenbetec.mtrqrcode.R.styleable.PopupWindow_android_popupAnimationStyle;
		 public static int PopupWindow_android_popupBackground = com.fenbetec.mtrqrcode.R.styleable.PopupWindow_android_popupBackground;
		 
		 public static int[] RecycleListView = com.fenbetec.mtrqrcode.R.styleable.RecycleListView;
		 public static int RecycleListView_paddingBottomNoButtons = com.fenbetec.mtrqrcode.R.styleable.RecycleListView_paddingBottomNoButtons;
		 public static int RecycleListView_paddingTopNoTitle = com.fenbetec.mtrqrcode.R.styleable.RecycleListView_paddingTopNoTitle;
		 
		 public static int PopupWindowBackgroundState_state_above_anchor = com.fenbetec.mtrqrcode.R.styleable.PopupWindowBackgroundState_state_above_anchor;
		 public static int[] PopupWindowBackgroundState = com.fenbetec.mtrqrcode.R.styleable.PopupWindowBackgroundState;
		 public static int PopupWindow_overlapAnchor = com.fenbetec.mtrqrcode.R.styleable.PopupWindow_overlapAnchor;

		 public static int LinearLayoutCompat_Layout_android_layout_height = com.fenbetec.mtrqrcode.R.styleable.LinearLayoutCompat_Layout_android_layout_height;
	     public static int LinearLayoutCompat_Layout_android_layout_weight = com.fenbetec.mtrqrcode.R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
	     public static int LinearLayoutCompat_Layout_android_layout_width = com.fenbetec.mtrqrcode.R.styleable.LinearLayoutCompat_Layout_android_layout_width;

	     
	     public static int[] MenuItem = com.fenbetec.mtrqrcode.R.styleable.MenuItem;
		 public static int MenuItem_actionLayout = com.fenbetec.mtrqrcode.R.styleable.MenuItem_actionLayout;
		 public static int MenuItem_actionProviderClass = com.fenbetec.mtrqrcode.R.styleable.MenuItem_actionProviderClass;
		 public static int MenuItem_actionViewClass = com.fenbetec.mtrqrcode.R.styleable.MenuItem_actionViewClass;
		 public static int MenuItem_alphabeticModifiers = com.fenbetec.mtrqrcode.R.styleable.MenuItem_alphabeticModifiers;
		 public static int MenuItem_android_alphabeticShortcut = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_alphabeticShortcut;
		 public static int MenuItem_android_checkable = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_checkable;
		 public static int MenuItem_android_checked = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_checked;
		 public static int MenuItem_android_enabled = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_enabled;
		 public static int MenuItem_android_icon = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_icon;
		 public static int MenuItem_android_id = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_id;
		 public static int MenuItem_android_menuCategory = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_menuCategory;
		 public static int MenuItem_android_numericShortcut = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_numericShortcut;
		 public static int MenuItem_android_onClick = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_onClick;
		 public static int MenuItem_android_orderInCategory = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_orderInCategory;
		 public static int MenuItem_android_title = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_title;
		 public static int MenuItem_android_titleCondensed = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_titleCondensed;
		 public static int MenuItem_android_visible = com.fenbetec.mtrqrcode.R.styleable.MenuItem_android_visible;
		 public static int MenuItem_contentDescription = com.fenbetec.mtrqrcode.R.styleable.MenuItem_contentDescription;
		 public static int MenuItem_iconTint = com.fenbetec.mtrqrcode.R.styleable.MenuItem_iconTint;
		 public static int MenuItem_iconTintMode = com.fenbetec.mtrqrcode.R.styleable.MenuItem_iconTintMode;
		 public static int MenuItem_numericModifiers = com.fenbetec.mtrqrcode.R.styleable.MenuItem_numericModifiers;
		 public static int MenuItem_showAsAction = com.fenbetec.mtrqrcode.R.styleable.MenuItem_showAsAction;
		 public static int MenuItem_tooltipText = com.fenbetec.mtrqrcode.R.styleable.MenuItem_tooltipText;

		 public static int[] View = com.fenbetec.mtrqrcode.R.styleable.View;
		 public static int View_android_focusable = com.fenbetec.mtrqrcode.R.styleable.View_android_focusable;
		 public static int View_android_theme = com.fenbetec.mtrqrcode.R.styleable.View_android_theme;
		 public static int View_paddingEnd = com.fenbetec.mtrqrcode.R.styleable.View_paddingEnd;
		 public static int View_paddingStart = com.fenbetec.mtrqrcode.R.styleable.View_paddingStart;
		 public static int View_theme = com.fenbetec.mtrqrcode.R.styleable.View_theme;
		 
		 public static int[] TextAppearance = com.fenbetec.mtrqrcode.R.styleable.TextAppearance;
		 public static int TextAppearance_android_fontFamily = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_fontFamily;
		 public static int TextAppearance_android_shadowColor = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_shadowColor;
		 public static int TextAppearance_android_shadowDx = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_shadowDx;
		 public static int TextAppearance_android_shadowDy = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_shadowDy;
		 public static int TextAppearance_android_shadowRadius = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_shadowRadius;
		 public static int TextAppearance_android_textColor = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_textColor;
		 public static int TextAppearance_android_textColorHint = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_textColorHint;
		 public static int TextAppearance_android_textColorLink = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_textColorLink;
		 public static int TextAppearance_android_textSize = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_textSize;
		 public static int TextAppearance_android_textStyle = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_textStyle;
		 public static int TextAppearance_android_typeface = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_android_typeface;
		 public static int TextAppearance_fontFamily = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_fontFamily;
		 public static int TextAppearance_textAllCaps = com.fenbetec.mtrqrcode.R.styleable.TextAppearance_textAllCaps;


		 public static int[] Spinner = com.fenbetec.mtrqrcode.R.styleable.Spinner;
	     
	     public static int Spinner_android_entries = com.fenbetec.mtrqrcode.R.styleable.Spinner_android_entries;
	     public static int Spinner_android_popupBackground = com.fenbetec.mtrqrcode.R.styleable.Spinner_android_popupBackground;
	     public static int Spinner_android_prompt = com.fenbetec.mtrqrcode.R.styleable.Spinner_android_prompt;
	     public static int Spinner_android_dropDownWidth = com.fenbetec.mtrqrcode.R.styleable.Spinner_android_dropDownWidth;
	     public static int Spinner_popupTheme = com.fenbetec.mtrqrcode.R.styleable.Spinner_popupTheme;
	     
		 public static int[] ViewBackgroundHelper = com.fenbetec.mtrqrcode.R.styleable.ViewBackgroundHelper;
		 public static int ViewBackgroundHelper_android_background = com.fenbetec.mtrqrcode.R.styleable.ViewBackgroundHelper_android_background;
		 public static int ViewBackgroundHelper_backgroundTint = com.fenbetec.mtrqrcode.R.styleable.ViewBackgroundHelper_backgroundTint;
		 public static int ViewBackgroundHelper_backgroundTintMode = com.fenbetec.mtrqrcode.R.styleable.ViewBackgroundHelper_backgroundTintMode;
		 
		 public static int[] ViewStubCompat = com.fenbetec.mtrqrcode.R.styleable.ViewStubCompat;
		 public static int ViewStubCompat_android_id = com.fenbetec.mtrqrcode.R.styleable.ViewStubCompat_android_id;
		 public static int ViewStubCompat_android_inflatedId = com.fenbetec.mtrqrcode.R.styleable.ViewStubCompat_android_inflatedId;
		 public static int ViewStubCompat_android_layout = com.fenbetec.mtrqrcode.R.styleable.ViewStubCompat_android_layout;

		 public static int[] Toolbar = com.fenbetec.mtrqrcode.R.styleable.Toolbar;
		 public static int Toolbar_android_gravity = com.fenbetec.mtrqrcode.R.styleable.Toolbar_android_gravity;
		 public static int Toolbar_android_minHeight = com.fenbetec.mtrqrcode.R.styleable.Toolbar_android_minHeight;
		 public static int Toolbar_buttonGravity = com.fenbetec.mtrqrcode.R.styleable.Toolbar_buttonGravity;
		 public static int Toolbar_collapseContentDescription = com.fenbetec.mtrqrcode.R.styleable.Toolbar_collapseContentDescription;
		 public static int Toolbar_collapseIcon = com.fenbetec.mtrqrcode.R.styleable.Toolbar_collapseIcon;
		 public static int Toolbar_contentInsetEnd = com.fenbetec.mtrqrcode.R.styleable.Toolbar_contentInsetEnd;
		 public static int Toolbar_contentInsetEndWithActions = com.fenbetec.mtrqrcode.R.styleable.Toolbar_contentInsetEndWithActions;
		 public static int Toolbar_contentInsetLeft = com.fenbetec.mtrqrcode.R.styleable.Toolbar_contentInsetLeft;
		 public static int Toolbar_contentInsetRight = com.fenbetec.mtrqrcode.R.styleable.Toolbar_contentInsetRight;
		 public static int Toolbar_contentInsetStart = com.fenbetec.mtrqrcode.R.styleable.Toolbar_contentInsetStart;
		 public static int Toolbar_contentInsetStartWithNavigation = com.fenbetec.mtrqrcode.R.styleable.Toolbar_contentInsetStartWithNavigation;
		 public static int Toolbar_logo = com.fenbetec.mtrqrcode.R.styleable.Toolbar_logo;
		 public static int Toolbar_logoDescription = com.fenbetec.mtrqrcode.R.styleable.Toolbar_logoDescription;
		 public static int Toolbar_maxButtonHeight = com.fenbetec.mtrqrcode.R.styleable.Toolbar_maxButtonHeight;
		 public static int Toolbar_navigationContentDescription = com.fenbetec.mtrqrcode.R.styleable.Toolbar_navigationContentDescription;
		 public static int Toolbar_navigationIcon = com.fenbetec.mtrqrcode.R.styleable.Toolbar_navigationIcon;
		 public static int Toolbar_popupTheme = com.fenbetec.mtrqrcode.R.styleable.Toolbar_popupTheme;
		 public static int Toolbar_subtitle = com.fenbetec.mtrqrcode.R.styleable.Toolbar_subtitle;
		 public static int Toolbar_subtitleTextAppearance = com.fenbetec.mtrqrcode.R.styleable.Toolbar_subtitleTextAppearance;
		 public static int Toolbar_subtitleTextColor = com.fenbetec.mtrqrcode.R.styleable.Toolbar_subtitleTextColor;
		 public static int Toolbar_title = com.fenbetec.mtrqrcode.R.styleable.Toolbar_title;
		 public static int Toolbar_titleMargin = com.fenbetec.mtrqrcode.R.styleable.Toolbar_titleMargin;
		 public static int Toolbar_titleMarginBottom = com.fenbetec.mtrqrcode.R.styleable.Toolbar_titleMarginBottom;
		 public static int Toolbar_titleMarginEnd = com.fenbetec.mtrqrcode.R.styleable.Toolbar_titleMarginEnd;
		 public static int Toolbar_titleMarginStart = com.fenbetec.mtrqrcode.R.styleable.Toolbar_titleMarginStart;
		 public static int Toolbar_titleMarginTop = com.fenbetec.mtrqrcode.R.styleable.Toolbar_titleMarginTop;
		 public static int Toolbar_titleMargins = com.fenbetec.mtrqrcode.R.styleable.Toolbar_titleMargins;
		 public static int Toolbar_titleTextAppearance = com.fenbetec.mtrqrcode.R.styleable.Toolbar_titleTextAppearance;
		 public static int Toolbar_titleTextColor = com.fenbetec.mtrqrcode.R.styleable.Toolbar_titleTextColor;


		 public static int[] SearchView = com.fenbetec.mtrqrcode.R.styleable.SearchView;
		 public static int SearchView_android_focusable = com.fenbetec.mtrqrcode.R.styleable.SearchView_android_focusable;
	     public static int SearchView_android_imeOptions = com.fenbetec.mtrqrcode.R.styleable.SearchView_android_imeOptions;
	     public static int SearchView_android_inputType = com.fenbetec.mtrqrcode.R.styleable.SearchView_android_inputType;
	     public static int SearchView_android_maxWidth = com.fenbetec.mtrqrcode.R.styleable.SearchView_android_maxWidth;
	     public static int SearchView_closeIcon = com.fenbetec.mtrqrcode.R.styleable.SearchView_closeIcon;
	     public static int SearchView_commitIcon = com.fenbetec.mtrqrcode.R.styleable.SearchView_commitIcon;
	     public static int SearchView_defaultQueryHint = com.fenbetec.mtrqrcode.R.styleable.SearchView_defaultQueryHint;
	     public static int SearchView_goIcon = com.fenbetec.mtrqrcode.R.styleable.SearchView_goIcon;
	     public static int SearchView_iconifiedByDefault = com.fenbetec.mtrqrcode.R.styleable.SearchView_iconifiedByDefault;
	     public static int SearchView_layout = com.fenbetec.mtrqrcode.R.styleable.SearchView_layout;
	     public static int SearchView_queryBackground = com.fenbetec.mtrqrcode.R.styleable.SearchView_queryBackground;
	     public static int SearchView_queryHint = com.fenbetec.mtrqrcode.R.styleable.SearchView_queryHint;
	     public static int SearchView_searchHintIcon = com.fenbetec.mtrqrcode.R.styleable.SearchView_searchHintIcon;
	     public static int SearchView_searchIcon = com.fenbetec.mtrqrcode.R.styleable.SearchView_searchIcon;
	     public static int SearchView_submitBackground = com.fenbetec.mtrqrcode.R.styleable.SearchView_submitBackground;
	     public static int SearchView_suggestionRowLayout = com.fenbetec.mtrqrcode.R.styleable.SearchView_suggestionRowLayout;
	     public static int SearchView_voiceIcon = com.fenbetec.mtrqrcode.R.styleable.SearchView_voiceIcon;

	     public static int[] MenuGroup = com.fenbetec.mtrqrcode.R.styleable.MenuGroup;
	    	 public static int MenuGroup_android_checkableBehavior = com.fenbetec.mtrqrcode.R.styleable.MenuGroup_android_checkableBehavior;
	    	 public static int MenuGroup_android_enabled = com.fenbetec.mtrqrcode.R.styleable.MenuGroup_android_enabled;
	    	 public static int MenuGroup_android_id = com.fenbetec.mtrqrcode.R.styleable.MenuGroup_android_id;
	    	 public static int MenuGroup_android_menuCategory = com.fenbetec.mtrqrcode.R.styleable.MenuGroup_android_menuCategory;
	    	 public static int MenuGroup_android_orderInCategory = com.fenbetec.mtrqrcode.R.styleable.MenuGroup_android_orderInCategory;
	    	 public static int MenuGroup_android_visible = com.fenbetec.mtrqrcode.R.styleable.MenuGroup_android_visible;
	    	 
    	public static int[] SwitchCompat = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat;
	    	 public static int SwitchCompat_android_textOff = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_android_textOff;
	    	 public static int SwitchCompat_android_textOn = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_android_textOn;
	    	 public static int SwitchCompat_android_thumb = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_android_thumb;
	    	 public static int SwitchCompat_showText = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_showText;
	    	 public static int SwitchCompat_splitTrack = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_splitTrack;
	    	 public static int SwitchCompat_switchMinWidth = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_switchMinWidth;
	    	 public static int SwitchCompat_switchPadding = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_switchPadding;
	    	 public static int SwitchCompat_switchTextAppearance = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_switchTextAppearance;
	    	 public static int SwitchCompat_thumbTextPadding = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_thumbTextPadding;
	    	 public static int SwitchCompat_thumbTint = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_thumbTint;
	    	 public static int SwitchCompat_thumbTintMode = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_thumbTintMode;
	    	 public static int SwitchCompat_track = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_track;
	    	 public static int SwitchCompat_trackTint = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_trackTint;
	    	 public static int SwitchCompat_trackTintMode = com.fenbetec.mtrqrcode.R.styleable.SwitchCompat_trackTintMode;
	    	 
			 public static int[] MenuView = com.fenbetec.mtrqrcode.R.styleable.MenuView;
			 public static int MenuView_android_headerBackground = com.fenbetec.mtrqrcode.R.styleable.MenuView_android_headerBackground;
			 public static int MenuView_android_horizontalDivider = com.fenbetec.mtrqrcode.R.styleable.MenuView_android_horizontalDivider;
			 public static int MenuView_android_itemBackground = com.fenbetec.mtrqrcode.R.styleable.MenuView_android_itemBackground;
			 public static int MenuView_android_itemIconDisabledAlpha = com.fenbetec.mtrqrcode.R.styleable.MenuView_android_itemIconDisabledAlpha;
			 public static int MenuView_android_itemTextAppearance = com.fenbetec.mtrqrcode.R.styleable.MenuView_android_itemTextAppearance;
			 public static int MenuView_android_verticalDivider = com.fenbetec.mtrqrcode.R.styleable.MenuView_android_verticalDivider;
			 public static int MenuView_android_windowAnimationStyle = com.fenbetec.mtrqrcode.R.styleable.MenuView_android_windowAnimationStyle;
			 public static int MenuView_preserveIconSpacing = com.fenbetec.mtrqrcode.R.styleable.MenuView_preserveIconSpacing;
			 public static int MenuView_subMenuArrow = com.fenbetec.mtrqrcode.R.styleable.MenuView_subMenuArrow;
	}
	public final static class style{
		public static int AlertDialog_AppCompat = com.fenbetec.mtrqrcode.R.style.AlertDialog_AppCompat;
		public static int Animation_AppCompat_Dialog = com.fenbetec.mtrqrcode.R.style.Animation_AppCompat_Dialog;
		public static int Animation_AppCompat_DropDownUp = com.fenbetec.mtrqrcode.R.style.Animation_AppCompat_DropDownUp;
		public static int Animation_AppCompat_Tooltip = com.fenbetec.mtrqrcode.R.style.Animation_AppCompat_Tooltip;
		public static int AlertDialog_AppCompat_Light = com.fenbetec.mtrqrcode.R.style.AlertDialog_AppCompat_Light;
		public static int Base_AlertDialog_AppCompat = com.fenbetec.mtrqrcode.R.style.Base_AlertDialog_AppCompat;
	}
}
