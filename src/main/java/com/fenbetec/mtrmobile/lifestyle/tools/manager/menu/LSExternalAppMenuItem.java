/*
 * Specialises the shortcut menu cell for an external app. bindApp stores the app info and download
 * flag, builds a title with an indicator image in front of it, picks a bundled or remote icon,
 * tags the view with the app and sets the spoken text. A download flag of exactly false dims the
 * icon and shows a download mask. This only happens for link type APP_CALL_APP, or while no app is
 * bound yet. The same flag also chooses the spoken description in getVIString.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.squareup.picasso.d0_2;

import app.image.ImageLoaderFacade;

import app.update.AppConstants;
import app.update.AppUpdateInfo;

import utilV2.AccessibilityUtils;

public class LSExternalAppMenuItem extends LSMenuItem {

	public AppUpdateInfo.ExternalAppInfo appInfo;
	private Boolean downloaded = null;

	public LSExternalAppMenuItem(Context context) {
		super(context);
	}

	public LSExternalAppMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private SpannableString buildTitleSpan(String title) {
		Drawable external = ContextCompat.getDrawable(getContext(), R.drawable.indicator_external_app);
		if (external != null) {
			external.setBounds(0, 0, external.getIntrinsicWidth(), external.getIntrinsicHeight());
		} else {
			// A missing indicator drawable is fatal here; bindApp catches it and leaves the title
			// empty.
			throw new RuntimeException("Missing @drawable/indicator_external_app");
		}
		// In non-English mode a title containing Chinese is cut to 16 characters; a 20-character
		// title keeps its first 16.
		if (!AppUtils.isEnglish() && AppUtils.containsChinese(title)) {
			title = title.substring(0 ,Math.min(16, title.length()));
		}
		String concatenatedString = "-indicator- " + title;
		SpannableString spannableString = new SpannableString(concatenatedString);
		// The "-indicator-" placeholder is drawn as the external app icon
		spannableString.setSpan(new ImageSpan(external, ImageSpan.ALIGN_BASELINE), 0, "-indicator-".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	/**
	 * Records which remote icon URL was last requested. It is reset to empty once the title is
	 * built and set again only when a remote icon is loaded.
	 */
	private String iconUrl2 = "";
	
	private d0_2 imageTarget = new d0_2() {
	};

	/**
	 * Runs from the superclass constructor, before this class's field initializers, so appInfo is
	 * still null and the mask is applied. The local flag shadows the field, which stays untouched.
	 */
	@Override protected void initAttributes(AttributeSet attrs) {
		super.initAttributes(attrs);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LSExternalAppMenuItem);
			boolean downloaded = a.getBoolean(R.styleable.LSExternalAppMenuItem_ls_downloaded, false);
			a.recycle();
			setDownloadMask(downloaded);
		}
	}

	public void bindApp(AppUpdateInfo.ExternalAppInfo app, Boolean downloaded) {

		appInfo = app;
		this.downloaded = downloaded;
		try {
			titleView.setText(buildTitleSpan(AppUtils.isEnglish() ? appInfo.englishName : appInfo.chineseName));
			iconUrl2 = "";
  	} catch (Exception e) {
  	titleView.setText("");

  	}

		// This store link gets a bundled icon instead of a remote download.
		if (app.playStoreURL.equals("https://play.google.com/store/apps/details?id=com.fenbetec.nexttrain")) {
			iconView.setImageResource(ShortcutMenuManager.getIconResource(ShortcutMenuManager.MenuItemType.NEXT_TRAIN));
		} else {
			// For APP_CALL_APP_FUNCTION no icon is requested, so the view keeps whatever icon it
			// already shows.
			if (app.type != AppConstants.LinkType.APP_CALL_APP_FUNCTION) {
				iconUrl2 = app.iconURL;
				ImageLoaderFacade.requestFor(appInfo.iconURL).i(iconView);
			}
		}
		itemView.setTag(app);
		setDownloadMask(downloaded);

		AccessibilityUtils.setAccessibilityInfo(itemView, getVIString(), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
	}

	/**
	 * For APP_CALL_APP, a null or true flag with a non-empty description reads as "name
	 * description". A false flag uses the not-downloaded template. Every other case reads as the
	 * name alone.
	 */
	private String getVIString() {

		String appName = AppUtils.isEnglish() ? appInfo.englishName : appInfo.chineseName;
		if (appInfo.type == AppConstants.LinkType.APP_CALL_APP) {
			if (downloaded == null || downloaded) {
				String queueDescription = appInfo.getVIDescription(AppUtils.isEnglish());
				if (!queueDescription.isEmpty()) {
					return String.format("%s %s", appName, queueDescription);
				}
			} else {
				return String.format(getContext().getString(R.string.talkback_main_page_more_btn_not_download), appName);
			}
		}
		return appName;
	}

	public void setDownloadMask(Boolean downloaded) {
		// Skipped for any other bound type, so those cells keep their current mask state.
		if (appInfo == null || appInfo.type == AppConstants.LinkType.APP_CALL_APP) {
			View downloadMask = itemView.findViewById(R.id.downloadMask);
			View menuIcon = itemView.findViewById(R.id.menuIcon);
			// A null flag counts as downloaded: alpha stays 1 and the mask is hidden.
			if (downloaded != null && !downloaded) {
				menuIcon.setAlpha(0.5f);
			} else {
				menuIcon.setAlpha(1f);
			}
			downloadMask.setVisibility( (downloaded != null && !downloaded) ? View.VISIBLE : View.GONE);
		}
	}


}
