/*
 * Plain detail screen for one promotion, built from the "title", "imageUrl" and "details" string
 * extras. Text fields are filled directly. The image is downloaded on a background thread and
 * handed back to the view. Pressing Back logs an exit analytics event before the normal back
 * handling.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.analytics2.AnalyticsEvent;

import utilV2.AccessibilityUtils;

import utilV2.Logger;

import homebinding.PromotionDetailBinding;

public class LSPointEarningLatestPromotionDetailActivity extends LifeStyleBaseActivity {
  
  private PromotionDetailBinding binding;
  private String title;
  private String imageUrl;
  private String details;
  
  private void initUI(){
    // Runs once onCreate has read the extras
    if (!TextUtils.isEmpty(title)) {
      binding.titleText.setText(title);
    }
    
    if (!TextUtils.isEmpty(imageUrl)) {
      // The download and decode run off the main thread. The bitmap is applied with post so the
      // view is changed on its own UI thread.
      new Thread(() -> {
        try {
          URL url = new URL(imageUrl);
          HttpURLConnection connection = (HttpURLConnection) url.openConnection();
          connection.setDoInput(true);
          connection.connect();
          Bitmap image = BitmapFactory.decodeStream(connection.getInputStream());
          binding.image.post(() -> binding.image.setImageBitmap(image));
        } catch (Exception ex) {
          Logger.logMessage("OfferListAdapter", "failed to load image from Url");
        }
      }).start();
    }
    
    if (!TextUtils.isEmpty(details)) {
      binding.detailsText.setText(details);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_point_earning_latest_promotion_detail);
    binding.setLifecycleOwner(this);
    
    // With no extras, all three fields stay null and initUI leaves the layout untouched.
    Bundle arguments = getIntent().getExtras();
    if (arguments != null) {
      title = arguments.getString("title");
      imageUrl = arguments.getString("imageUrl");
      details = arguments.getString("details");
    }

    initUI();
    setupContentDescription();
  }
  private void setupContentDescription(){
    if(MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()){
      return;
    }
    AccessibilityUtils.setContentDescription(binding.header.title, getString(R.string.loyalty_latest_promotion_detail_title), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
    
    AccessibilityUtils.setContentDescription(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
  }
  
  @Override public void onBackPressed() {
    // Adds timestamp, trigger, and empty source and page values to the logger's shared event
    // properties before logging the event, and only then lets the activity close.
    HashMap eventProperties = HockeyAppLogger.getInstance().getEventProperties();
    eventProperties.put("timestamp", HockeyAppLogger.getInstance().getTimestamp());
    eventProperties.put("trigger", "ExitPromotionDetails");
    eventProperties.put("source", "");
    eventProperties.put("page", "");
    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);
    super.onBackPressed();
  }
}
