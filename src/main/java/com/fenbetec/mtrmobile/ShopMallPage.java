/*
 * Presents a menu screen with three entries: the shops page, the malls page and the list of newly
 * opened shops. Each entry logs the click, then starts its activity with FLAG_ACTIVITY_CLEAR_TOP
 * and a slide-in animation. onResume reloads the unread new-shop count from NewShopManager every
 * time the screen becomes active, and sets both the badge and the spoken description of the
 * new-shop button from it. The user tracker is set up in onStart and released in onStop.
 */
package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Shop;
import com.fenbetec.mtrmobile.MTRMall.MTRMallMainPage;
import com.fenbetec.mtrmobile.MTRShop.MTRShopMainPage;
import com.fenbetec.mtrmobile.MTRShop.MTRShopWelraRiaList;
import com.fenbetec.mtrmobile.MTRShop.NewShopManager;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.List;

public class ShopMallPage extends baseActivity {
	private final static String TAG = "ShopMallPage";

	RelativeLayout rl_MTRShop, rl_Mall;
	TextView tvMtrShops, tvMtrShops_desc, tvMTRMalls, tvMTRMalls_desc;
	FrameLayout fl_newShopNoti;
	ImageView iv_newShopNoti;

	private NewShopManager newShopManager;

	int unreadNewShopsCount = -1; // -1: not initiated, 0: no unread shops
	List<Shop> newShopsList = null;

	@Override
	protected void onStart() {
		// The tracker is set up before super.onStart and released before super.onStop, so each
		// visible period gets one matching release.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// finish is called before the exit animation is overridden so that the slide-out animation
		// applies to this activity closing.
		finish();
		overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
		super.onBackPressed();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shops_malls_page);

		fl_newShopNoti = (FrameLayout) findViewById(R.id.fl_newShopNoti);
		iv_newShopNoti = (ImageView) findViewById(R.id.iv_newShopNoti);

		// remove the bottom graphic on low resolution and density
		float den = mContext.getResources().getDisplayMetrics().density;
		// Screens with the isSw720Mdpi resource flag keep the graphic even at a density of 1.
		if (den <= 1f && !getResources().getBoolean(R.bool.isSw720Mdpi)) { // mdpi
			findViewById(R.id.ivBottomGraphic).setVisibility(View.GONE);
		}

		// Home button
		ImageView iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent goHome = new Intent(ShopMallPage.this, MTRMobileMenu.class);
				// With CLEAR_TOP, an existing instance of the main menu in the task has the
				// activities above it finished instead of getting another instance stacked on top.
				goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(goHome);
			}
		});

		// MTR shops
		View.OnClickListener mtrshopClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryHelper.logClickMTRShops("Home");
				Intent intent = new Intent(getApplicationContext(), MTRShopMainPage.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		};
		rl_MTRShop = (RelativeLayout) findViewById(R.id.rl_MTRShop);
		tvMtrShops = (TextView) findViewById(R.id.tvMtrShops);
		tvMtrShops_desc = (TextView) findViewById(R.id.tvMtrShops_desc);
		// The same listener goes on the container and on both of its text views, so a tap anywhere
		// on the entry opens the same page.
		rl_MTRShop.setOnClickListener(mtrshopClickListener);
		tvMtrShops.setOnClickListener(mtrshopClickListener);
		tvMtrShops_desc.setOnClickListener(mtrshopClickListener);

		// MTR Malls
		View.OnClickListener mtrmallsClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryHelper.logClickMTRMall();
				Intent intent = new Intent(getApplicationContext(), MTRMallMainPage.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		};
		rl_Mall = (RelativeLayout) findViewById(R.id.rl_Mall);
		tvMTRMalls = (TextView) findViewById(R.id.tvMTRMalls);
		tvMTRMalls_desc = (TextView) findViewById(R.id.tvMTRMalls_desc);
		rl_Mall.setOnClickListener(mtrmallsClickListener);
		tvMTRMalls.setOnClickListener(mtrmallsClickListener);
		tvMTRMalls_desc.setOnClickListener(mtrmallsClickListener);

		// new shop
		View ll_btnNewShop = findViewById(R.id.ll_btnNewShop);
		ll_btnNewShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryHelper.logClickShopNewlyOpen();
				Intent intent = new Intent(getApplicationContext(),MTRShopWelraRiaList.class);
				Bundle bundle = new Bundle();
				// The search type goes into the extras the list activity receives.
				bundle.putString("key_mtrshop_search_type", "searhByNewShop");
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
			}
		});
		setUpContentDescription();
		// Fetched at the end of onCreate, which runs before every onResume that reads from it.
		newShopManager = NewShopManager.getInstance();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set up "New Shop" button status
		unreadNewShopsCount = newShopManager.getUnreadNewShopsCount(mContext);
		// A count of zero or below hides the badge and uses the description that has no number in
		// it.
		if (unreadNewShopsCount <= 0) {
			fl_newShopNoti.setVisibility(View.GONE);
			AccessibilityTool.setContentDescription(findViewById(R.id.tv_btnNewShop),
					getString(R.string.talkback_newly_opened_shop), AccessibilityTool.DescriptionType.NORMAL, mContext);
		} else {
			fl_newShopNoti.setVisibility(View.VISIBLE);
			// Counts of 10 or more, which need two digits, get the wider badge background: 12 uses
			// btn_overlay_icon_2dig and 7 uses btn_overlay_icon.
			if (unreadNewShopsCount > 9) {
				iv_newShopNoti.setBackgroundResource(R.drawable.btn_overlay_icon_2dig);
			} else {
				iv_newShopNoti.setBackgroundResource(R.drawable.btn_overlay_icon);
			}
			TextView tv_newShopNoti = (TextView) findViewById(R.id.tv_newShopNoti);
			// Appending "" turns the count into text, because setText with a bare int would be
			// read as a string resource id.
			tv_newShopNoti.setText(unreadNewShopsCount + "");
			AccessibilityTool.setContentDescription(findViewById(R.id.tv_btnNewShop),
					String.format(getString(R.string.talkback_newly_opened_shop_count), unreadNewShopsCount), AccessibilityTool.DescriptionType.NORMAL, mContext);

		}
	}

	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home),
				getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		AccessibilityTool.setContentDescription(findViewById(R.id.tv_Title_ShopMall),
				getString(R.string.Title_Shop_Mall), AccessibilityTool.DescriptionType.HEADING, mContext);
		AccessibilityTool.setContentDescription(findViewById(R.id.tvMtrShops),
				getString(R.string.talkback_MTR_Shops), AccessibilityTool.DescriptionType.BUTTON, mContext);
		AccessibilityTool.setContentDescription(findViewById(R.id.tvMTRMalls),
				getString(R.string.MM_MTR_Malls), AccessibilityTool.DescriptionType.BUTTON, mContext);

		// The two container layouts are handed to emptyAccessibility while their title text views
		// carry the button descriptions set above.
		AccessibilityTool.emptyAccessibility(rl_MTRShop);
		AccessibilityTool.emptyAccessibility(rl_Mall);
	}
}
