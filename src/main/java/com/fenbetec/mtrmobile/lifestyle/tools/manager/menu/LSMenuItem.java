/*
 * Builds a shortcut menu cell from a shared layout that holds a title, icon, number badge, alert
 * icon and download mask. Layout attributes, or later setter calls, fill these views. Each title
 * setter also registers the spoken text with a button role. setMenuItem derives the title and icon
 * from a menu type through ShortcutMenuManager, and for one type may swap in a remote icon chosen
 * by mobile config. Subclasses extend initAttributes, which both constructors call.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;

import app.image.ImageLoaderFacade;

import utilV2.AccessibilityUtils;

public class LSMenuItem extends FrameLayout {

	public TextView titleView;
	public ImageView iconView;
	public ShortcutMenuManager.MenuItemType menuType;
	public View itemView;

	public LSMenuItem(Context context) {
		super(context);
		initAttributes(null);
	}

	public LSMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	/**
	 * The layout is inflated into this view and attached, so itemView is this cell itself and the
	 * child lookups search its children.
	 */
	protected void initAttributes(AttributeSet attrs) {
		itemView = LayoutInflater.from(getContext()).inflate(R.layout.cell_ls_menu_item, this);
		itemView.setFocusable(true);
		titleView = (TextView) itemView.findViewById(R.id.menuTitle);
		iconView = (ImageView) itemView.findViewById(R.id.menuIcon);
		// Without attributes only the child views are looked up; title, icon, badge and spoken
		// text stay unset.
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LSMenuItem);
			String title = a.getString(R.styleable.LSMenuItem_ls_text);
			// A missing icon attribute gives resource 0, which clears the image.
			int icon = a.getResourceId(R.styleable.LSMenuItem_ls_icon, 0);
			int number = a.getInteger(R.styleable.LSMenuItem_ls_number, 0);
			int alertIcon = a.getResourceId(R.styleable.LSMenuItem_ls_alertIcon, 0);
			boolean isViDisabled = a.getBoolean(R.styleable.LSMenuItem_ls_vi_disabled, false);

			a.recycle();

			titleView.setText(title);
			iconView.setImageResource(icon);
			// The blinking icon is an animation that does not play until it is started.
			if (icon == R.drawable.traffic_appicon_blink) {
				AnimationDrawable anim = (AnimationDrawable) iconView.getDrawable();
				anim.start();
			}
			// The layout preview hides the alert icon and download mask so they do not appear in
			// the editor.
			if (isInEditMode()) {
				itemView.findViewById(R.id.menuAlertIcon).setVisibility(View.GONE);
				itemView.findViewById(R.id.downloadMask).setVisibility(View.GONE);
			}
			setBadgeNumber(number);
			setMenuAlertIcon(alertIcon);
			// When spoken feedback is disabled, both the cell and its title are hidden from
			// accessibility.
			if (!isViDisabled) {
				AccessibilityUtils.setAccessibilityInfo(itemView, title, AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
			} else {
				AccessibilityUtils.setAccessibilityIgnored(itemView, true);
				AccessibilityUtils.setAccessibilityIgnored(titleView, true);
			}
		}

	}

	/**
	 * The title argument is a string resource id, resolved again here for the spoken text.
	 */
	public void setTitleResAndIcon(int icon, int title) {
		titleView.setText(title);
		iconView.setImageResource(icon);
		if (icon == R.drawable.traffic_appicon_blink) {
			AnimationDrawable anim = (AnimationDrawable) iconView.getDrawable();
			anim.start();
		}
		AccessibilityUtils.setAccessibilityInfo(itemView, getContext().getString(title), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());

	}

	public void setTitleAndIcon(int icon, String title) {
		titleView.setText(title);
		iconView.setImageResource(icon);
		AccessibilityUtils.setAccessibilityInfo(itemView, title, AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
	}

	public String iconUrl;
	/**
	 * Loads the remote icon but does not store the URL in iconUrl; only setMenuItem sets that
	 * field.
	 */
	public void setIconUrlAndTitle(String url, String title) {
		titleView.setText(title);
		ImageLoaderFacade.requestFor(url).into(iconView);
		AccessibilityUtils.setAccessibilityInfo(itemView, title, AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
	}

	public void setBadgeNumber(int number) {
		View container = itemView.findViewById(R.id.numberContainer);
		ImageView image = (ImageView) itemView.findViewById(R.id.numberImageView);
		TextView text = (TextView) itemView.findViewById(R.id.numberTextView);

		// Values above 9 use the wider badge: 12 gets the two-digit image and 5 the single one.
		// Zero or less hides the badge.
		if (number > 0) {
			container.setVisibility(View.VISIBLE);
			image.setImageResource(number > 9
					? R.drawable.btn_ls_menu_item_badge_2digit
					: R.drawable.btn_ls_menu_item_badge);
			text.setText(String.valueOf(number));
		} else {
			container.setVisibility(View.GONE);
		}
	}

	public void setContentDescriptionForVI(int id) {
		AccessibilityUtils.setAccessibilityInfo(itemView, getContext().getString(id), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
	}

	public void setMenuAlertIcon(int icon) {
		ImageView alertIconView = (ImageView) itemView.findViewById(R.id.menuAlertIcon);
		// Resource 0 hides the alert icon.
		if (icon != 0) {
			alertIconView.setImageResource(icon);
			if (icon == R.drawable.traffic_indicator_blink) {
				AnimationDrawable anim = (AnimationDrawable) alertIconView.getDrawable();
				anim.start();
			}
			alertIconView.setVisibility(VISIBLE);
		} else {
			alertIconView.setVisibility(GONE);
		}
	}

	/**
	 * The bundled icon is set first. The elriren item swaps in a remote icon only when
	 * WTI_ON_OFF is "1" and WTI_ICON is not empty.
	 */
	public void setMenuItem(ShortcutMenuManager.MenuItemType menuType) {
		this.menuType = menuType;
		titleView.setText(ShortcutMenuManager.getLabel(menuType, getContext()));
		int icon = ShortcutMenuManager.getIconResource(menuType);
		iconView.setImageResource(icon);

		if (menuType == ShortcutMenuManager.MenuItemType.STATION_ELRIREN_SERVICE_STATUS) {
			if (!TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_ON_OFF))) {
				String onOffValue = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_ON_OFF);
				if (onOffValue.equals("1")) {
					if (!TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_ICON))) {
						this.iconUrl = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_ICON);
						ImageLoaderFacade.requestFor(iconUrl).into(iconView);
					}
				}
			}
		}
		// NEXT_TRAIN is read with its own spoken string and a normal role; every other type reads
		// its title as a button.
		if (menuType != ShortcutMenuManager.MenuItemType.NEXT_TRAIN) {
			AccessibilityUtils.setAccessibilityInfo(itemView, titleView.getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
		} else {
			AccessibilityUtils.setAccessibilityInfo(itemView, titleView.getContext().getString(R.string.rid_next_train_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
		}
	}
	
}
