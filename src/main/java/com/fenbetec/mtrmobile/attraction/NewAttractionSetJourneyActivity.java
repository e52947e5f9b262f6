/*
 * Shows a bottom sheet for one attraction, identified by the "oValue" intent extra, and lets the
 * user pick it as route origin or destination. Either pick hands it to RouteManager and returns
 * through launchBackTtp. onCreate finishes before inflating anything if the extra is missing,
 * attraction data is not loaded, or the id is unknown. Otherwise the sheet slides in from below.
 * Cancel, scrim taps and back all slide it out and only then finish.
 */
package com.fenbetec.mtrmobile.attraction;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.baseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.map.RouteManager;
import utilV2.AccessibilityUtils;

public class NewAttractionSetJourneyActivity extends baseActivity {

  /**
   * Both are obtained once, when the class loads, and shared by every instance.
   */
  private static final RouteManager routeManager = RouteManager.getInstance();
  private static final StationBaseInfo stationInfo = Repository.getStationBaseInfo();

  private NewAttractionSetJourneyBinding binding;
  private Attraction attraction = null;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  /**
   * Offsets are fractions of the view's own height: 1f places the sheet one full height lower (off
   * its resting spot) and 0f is in place. fillAfter keeps the end position after the animation.
   * Both callers replace the 500 ms default with 300 ms.
   */
  public static TranslateAnimation createSlideAnimation(float startY, float endY) {
    TranslateAnimation anim = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, startY,
            Animation.RELATIVE_TO_SELF, endY
    );
    anim.setFillEnabled(true);
    anim.setFillAfter(true);
    anim.setDuration(500);
    return anim;
  }

  private void onCloseClicked(View v) {
    slideOutAndFinish();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void onBackClicked(View v) {
    slideOutAndFinish();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void initUI() {
    binding.scrim.setOnClickListener(v -> onCloseClicked(v));
    binding.btnCancel.setOnClickListener(v -> onBackClicked(v));
    binding.btnOrigin.setOnClickListener(v -> onFavouriteClicked(v));
    binding.btnDestination.setOnClickListener(v -> onRemoveClicked(v));
  }

  /**
   * Stores the attraction as the route origin, then leaves through RouteManager without the
   * slide-out animation.
   */
  private void onFavouriteClicked(View v) {
    RouteManager rm = routeManager;
    rm.setOriginAttraction(this.attraction);
    rm.launchBackTtp(this);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Same as the origin path, but stores the attraction as the destination.
   */
  private void onRemoveClicked(View v) {
    RouteManager rm = routeManager;
    rm.setDestinationAttraction(this.attraction);
    rm.launchBackTtp(this);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * finish is deferred to onAnimationEnd so the 300 ms slide is seen, and
   * overridePendingTransition(0, 0) stops a window transition from playing on top. clearAnimation
   * first cancels any slide-in still running.
   */
  private void slideOutAndFinish() {
    Animation anim = createSlideAnimation(0f, 1f);
    anim.setDuration(300);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {}
      @Override public void onAnimationRepeat(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation) {
        finish();
        overridePendingTransition(0, 0);
      }
    });
    binding.bottomSheet.clearAnimation();
    binding.bottomSheet.startAnimation(anim);
  }

  /**
   * Back runs the same slide-out as cancel and scrim taps instead of finishing at once.
   */
  @Override
  protected boolean handleBackPressed() {
    slideOutAndFinish();
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The three checks run in order: extra present, attractions loaded, id found. Any failure
    // finishes before binding exists.
    String oValue = getIntent().getStringExtra("oValue");

    if (oValue == null) {
      finish();
      return;
    }
    StationBaseInfo info = stationInfo;
    if (info.getAttractionsResponse() == null) {
      finish();
      return;
    }
    this.attraction = info.getAttractionsResponse().getAttractionById(oValue);
    if (attraction == null) {
      finish();
      return;
    }

    binding = NewAttractionSetJourneyBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    initUI();
    slideIn();
    setUpContentDescription();
  }

  private void slideIn() {
    Animation anim = createSlideAnimation(1f, 0f);
    anim.setDuration(300);
    binding.bottomSheet.clearAnimation();
    binding.bottomSheet.startAnimation(anim);
  }

  /**
   * Each button is announced as a button, using the text of its visible label.
   */
  private void setUpContentDescription() {
    NewAttractionSetJourneyBinding b;
    b = binding;
    utilV2.AccessibilityUtils.setAccessibilityDescription(
            b.btnCancel, b.tvCancel.getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, this
    );
    b = binding;
    utilV2.AccessibilityUtils.setAccessibilityDescription(
            b.btnOrigin, b.tvOrigin.getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, this
    );
    b = binding;
    utilV2.AccessibilityUtils.setAccessibilityDescription(
            b.btnDestination, b.tvDestination.getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, this
    );
  }
}
