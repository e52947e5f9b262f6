package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.DialogChangeTextSize;
import Util.LogUtil;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gcm.GCMRegistrar;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.ContactInfo.ContactInfoPage;
import com.fenbetec.mtrmobile.InAppTutorial.InAppTutorialActivity;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioSettingPage;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

public class MTRMobileMenu extends BaseLocationActivity implements Animation.AnimationListener,
		AppUpdateManager.AppUpdateEventListener, View.OnClickListener {

	private ImageView mIvHistory;
	private View mIvMenu;
	private TextView mTvCancel;

	private DrawerLayout drawerLayout;
	private RelativeLayout mainContent;
	private LinearLayout leftMenu;
	private RelativeLayout rightMenu;

	private FrameLayout frameMtrUpdateWarning;

	private BookMarkAdapter bookmarkAdapter;

	/**
	 * Marks results coming back from the language screen.
	 */
	int SELECTLANG_REQUEST_CODE = 716;


	private void setupSlideDrawer(){
		mIvMenu = findViewById(R.id.rel_iv_Menu);
		mIvMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openSlideMenu(0);
			}
		});
		frameMtrUpdateWarning = (FrameLayout) findViewById(R.id.MTRUpdateWarning);

		mIvHistory = (ImageView) findViewById(R.id.iv_History);
		mIvHistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openSlideMenu(1);
				
			}
		});

		drawerLayout= (DrawerLayout) findViewById(R.id.drawer_layout);
		// Locking the drawers closed stops edge swipes from opening them. openDrawer() still
		// works, so the two header buttons are the only way in.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		mainContent = (RelativeLayout) findViewById(R.id.content_frame);
		leftMenu = (LinearLayout) findViewById(R.id.left_drawer);
		rightMenu = (RelativeLayout) findViewById(R.id.right_drawer);

		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
				this,                  /* host Activity */
				drawerLayout,         /* DrawerLayout object */
				0,  /* "open drawer" description */
				0  /* "close drawer" description */
		) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				supportInvalidateOptionsMenu();		}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				supportInvalidateOptionsMenu();
				if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
				}

			}

			public void onDrawerStateChanged (int newState){
				// Below API 11 there is no setX(), so a view animation is used instead. Both cases
				// end at offset 0, sliding the content back from the 0.8 shift that openSlideMenu
				// applies.
				if(Build.VERSION.SDK_INT < 11) {
					if (newState == DrawerLayout.STATE_SETTLING) {
						TranslateAnimation anim = null;
						if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
							anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.8f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
						} else {
							anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -0.8f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
									TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
						}
						anim.setDuration(260);
						// A view animation does not move the view itself. Keeping the end state
						// holds the content where the animation left it.
						anim.setFillAfter(true);
						anim.setRepeatMode(0);
						anim.setInterpolator(new DecelerateInterpolator());
						mainContent.startAnimation(anim);
					}
				}
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView,slideOffset);

				if(Build.VERSION.SDK_INT >= 11) {
					if (drawerView == leftMenu) {
						// The content slides by the visible part of the drawer. For example, a 300
						// px drawer at offset 0.5 moves the content 150 px right; for the right
						// drawer it moves 150 px left.
						mainContent.setX(drawerView.getWidth() * slideOffset);
					} else if (drawerView == rightMenu) {
						mainContent.setX(drawerView.getWidth() * slideOffset * -1);
					}
					// The drawer is raised above the shifted content each frame so the content
					// never draws over it.
					drawerLayout.bringChildToFront(drawerView);
					drawerLayout.requestLayout();
				}
				
			}


		};

		// Set the drawer toggle as the DrawerListener
		drawerLayout.addDrawerListener(mDrawerToggle);

	}

	private void closeSlideMenu(){
		// Can run before setupSlideDrawer has set the layout, so nothing happens while it is null.
		if(drawerLayout!=null) {
			if(didDrawerOpen(Gravity.RIGHT)){
				// When the right drawer is in share mode, the cancel button ends share mode before
				// the drawer closes. bookmarkAdapter and mTvCancel must be set whenever the right
				// drawer can be open.
				if(bookmarkAdapter.isShareMode){
					mTvCancel.performClick();
				}
			}
			drawerLayout.closeDrawers();
		}
	}
	/**
	 * 0 opens the left menu and 1 opens the right (history) menu. Any other value opens no drawer,
	 * yet below API 11 the content still slides by 0.8.
	 */
	private void openSlideMenu(int menuType){

		if(drawerLayout!=null) {
			// This is a fraction of the parent width. On a 1080 px wide parent, 0.8 is 864 px.
			float tranX = 0.8f;
			if(menuType == 0) {
				drawerLayout.openDrawer(Gravity.LEFT);
				tranX = 0.8f;
				AccessibilityTool.focuseView(findViewById(R.id.titleContainer));
			}else if(menuType == 1) {
				drawerLayout.openDrawer(Gravity.RIGHT);
				tranX = -0.8f;
			}

			if(Build.VERSION.SDK_INT< 11) {
				TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f,
						TranslateAnimation.RELATIVE_TO_PARENT, tranX,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
						TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
				anim.setDuration(260);
				anim.setFillAfter(true);
				anim.setRepeatMode(0);
				anim.setInterpolator(new DecelerateInterpolator());
				mainContent.startAnimation(anim);
			}

		}
	}

	private boolean didDrawerOpen(int gravityDirection){
		return drawerLayout.isDrawerOpen(gravityDirection);
	}
	private void setSettingPageOnClickListener(){

		findViewById(R.id.rl_LeftRootView).setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				// The token dialog appears only when AccessibilityTool.checkIsRunning reports
				// false. The long press is consumed either way.
				if(!AccessibilityTool.checkIsRunning(mContext)) {

					LogUtil.Error("MTTNCRMobileMenu", "show Token");

					DialogChangeTextSize builder = new DialogChangeTextSize(mContext);
					// Concatenating with "" shows a null token as the text "null" rather than
					// failing.
					builder.setTitle("GCM Registrar Id").setMessage("" + Tools.getPushToken(mContext))
							.setPositiveButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.Button_OK), null)
							.setNegativeButton(LanguageContextWrapper.getLocalizedString(mContext, R.string.copy), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

									builder.copyText(mContext);
								}
							});

					builder.setDialogTextSize(mContext);

				}

				return true;
			}
		});
		
		findViewById(R.id.main_left_lang).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent goLang = new Intent(MTRMobileMenu.this, SelectLangActivity.class);
		        // If SelectLangActivity is already in the task, the activities above it are
		        // cleared. The result returns under SELECTLANG_REQUEST_CODE, and no transition
		        // animation is played.
		        goLang.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivityForResult(goLang,SELECTLANG_REQUEST_CODE);
		        overridePendingTransition(0,0);
			}
		});

		findViewById(R.id.main_left_update).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, MTRUpdateSettingActivity.class);
				// Request code 0 is shared by every settings screen, so their results cannot be
				// told apart by code.
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		findViewById(R.id.main_left_tc).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Settings > Terms of Use", null);
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, TAndCPage.class);
				Bundle b = new Bundle();
				b.putBoolean("key_isjptandc", false);
				// The same TAndCPage shows different content depending on KEY_TNC_TYPE: APP_ONLY
				// here, APP_PICS for the statement below.
				b.putSerializable("KEY_TNC_TYPE", TAndCPage.TYPE_TNC.APP_ONLY);
				goUpdateSetting.putExtras(b);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		findViewById(R.id.main_left_personal_info_statmt).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Settings > Personal Informal Collection Statement", null);
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, TAndCPage.class);
				Bundle b = new Bundle();
				b.putBoolean("key_isjptandc", false);
				b.putSerializable("KEY_TNC_TYPE", TAndCPage.TYPE_TNC.APP_PICS);
				goUpdateSetting.putExtras(b);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		
		findViewById(R.id.main_left_location_info_collection).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, MTRLogLocationSettingActivity.class);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		
		findViewById(R.id.main_left_inAppTutorial).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Settings > In-app tutorial", null);
				Intent goUpdateSetting = new Intent(MTRMobileMenu.this, InAppTutorialActivity.class);
				startActivityForResult(goUpdateSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});
		
		findViewById(R.id.main_left_notification_control).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserTracker.getInstance().trackUserAction("Settings > Notification", null);
				LogUtil.Debug("MTTNCRMobileMenu","notification control");
				Intent goNotificationSetting = new Intent(MTRMobileMenu.this, MTROblaLioSettingPage.class);
				startActivityForResult(goNotificationSetting, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

		findViewById(R.id.contactUsContainer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				UserTracker.getInstance().trackUserAction("Contact Info", null);

				// This context only resolves the target class. The activity itself starts it, so a
				// result can still come back.
				Intent intent = new Intent(getApplicationContext(), ContactInfoPage.class);

				Bundle i = new Bundle();
				intent.putExtras(i);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
			}
		});

		findViewById(R.id.mtrClubNotificationContainer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean isLoggedIn = true;

			}
		});
		findViewById(R.id.touchIdContainer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isLoggedIn = true;
			}
		});
	}

}
