/*
 * Bottom-sheet dialog that shows the first and last train times and the service hours of an origin
 * and a destination station. A caller constructs it, then calls setupArguments with a bundle of
 * labels and ids plus the station and route responses. setupArguments fills the header and labels,
 * logs the entry source, and then calls setupContent. setupContent starts loading both stations'
 * service hours, builds the remark link and the train item, and registers observers. Their
 * callbacks feed updateServiceHours, which writes each station's hours and may pass them on to the
 * train item.
 */
package app.transit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.HRStationServiceHours;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.StationServiceHoursResponse;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.dialog.BindingBottomDialog;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.StationCodeMapper;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.P2PJP_HR_FirstLastTrainItem;

import app.databinding6.P2pjpActivityFirstLastTrainHrPage1Binding;
import util.ViewUtils;

import utilV2.AccessibilityUtils;
import utilV2.EventTracker;

public class FirstLastTrainHrDialog extends BindingBottomDialog<P2pjpActivityFirstLastTrainHrPage1Binding> {

  /**
   * Context passed to the constructor; used for strings, colors, the window service and creating
   * the train item.
   */
  private Context hostContext;
  private HRStationsResponse stationsResponse;
  private HRRoutesResponse routesResponse;
  /**
   * Item that setupContent adds to the container; updateServiceHours calls refresh on it, so it
   * must be assigned before either observer fires.
   */
  private P2PJP_HR_FirstLastTrainItem firstLastTrainItem;
  private String originId;
  private String destinationId;
  /**
   * Loaders for the two stations, created in setupContent and read by updateServiceHours once
   * their isLoaded value becomes true.
   */
  private HRStationServiceHours originServiceHours;
  private HRStationServiceHours destinationServiceHours;

  public FirstLastTrainHrDialog(@NonNull Context context) {
    super(context);
    this.hostContext = context;
  }

  /**
   * Logs "homepage" only when FROM_PAGE equals that exact string; a missing, empty or any other
   * value is logged as "alternative_route".
   */
  private static void trackFromPage(Bundle bundle) {
    String fromPage = bundle.getString("FROM_PAGE");
    if (!TextUtils.isEmpty(fromPage) && fromPage.equals("homepage")) {
      EventTracker.logFirstLastTrainEntry("homepage");
    } else {
      EventTracker.logFirstLastTrainEntry("alternative_route");
    }
  }

  private void setupContent() {
    // Clearing the container first keeps a repeated setupContent call from stacking a second train
    // item.
    ViewGroup container = findViewById(R.ViewIds.firstLastTrainItemContainer);

    if (container.getChildCount() > 0) {
      container.removeAllViews();
    }

    // Station ids go through StationCodeMapper before the lookup; load(false) starts the load, and
    // the result is reported through isLoaded.
    originServiceHours = Repository.getHRStationServiceHours(StationCodeMapper.toLegacyCode(originId));
    originServiceHours.load(false);
    destinationServiceHours = Repository.getHRStationServiceHours(StationCodeMapper.toLegacyCode(destinationId));
    destinationServiceHours.load(false);

    hostContext.getString(R.string.fl_remark);

    // Link span for the remark text: a tap opens a web page through an ACTION_VIEW intent, and the
    // span is drawn in a fixed color with no underline.
    ClickableSpan movePageSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.xyz.example"));
        widget.getContext().startActivity(browse);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(hostContext.getColor(R.color.v3_color_417FBF));
        ds.setUnderlineText(false);
      }
    };

    SpannableString spannableString;

    // The span offsets are hard-coded for each language, so changing either sentence means
    // recounting the start and end indices; otherwise the link lands on the wrong characters, or
    // setSpan throws if they pass the text length.
    if (LanguageManager.isEnglish()) {
      spannableString = new SpannableString("Please refer to the XYZ website or station announcement for any special train service arrangements.");
      spannableString.setSpan(movePageSpan, 20, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      spannableString = new SpannableString("請留意城軌網站或車站公佈的特別車務安排。");
      spannableString.setSpan(movePageSpan, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    binding.remarkText.setText(spannableString);
    // LinkMovementMethod is what makes the ClickableSpan respond to taps; the transparent
    // highlight hides the pressed-state background.
    binding.remarkText.setMovementMethod(LinkMovementMethod.getInstance());
    binding.remarkText.setHighlightColor(Color.TRANSPARENT);

    HRRoutesResponse.Train firstTrain = routesResponse.firstTrain;
    HRRoutesResponse.Train lastTrain = routesResponse.lastTrain;

    P2PJP_HR_FirstLastTrainItem item = new P2PJP_HR_FirstLastTrainItem(hostContext);

    // firstLastTrainItem must be set before the observers run, because updateServiceHours calls
    // refresh on it.
    firstLastTrainItem = item.bindRoute(stationsResponse, routesResponse, firstTrain, lastTrain, originId, destinationId, routesResponse.firstLastTrainRemark);
    container.addView(firstLastTrainItem);

    // Each observer passes false for a null value, so updateServiceHours does nothing until the
    // load reports true; the second argument tells it which station's views to update.
    originServiceHours.isLoaded.observe(getLifecycleOwner(), loaded -> {
      updateServiceHours(loaded != null && loaded, true);
    });

    destinationServiceHours.isLoaded.observe(getLifecycleOwner(), loaded -> {
      updateServiceHours(loaded != null && loaded, false);
    });

    binding.contentLayout.setVisibility(View.VISIBLE);

  }

  @SuppressLint("SetTextI18n")
  private void updateServiceHours(boolean isLoaded, boolean isOrigin) {
    if (!isLoaded) {
      return;
    }

    if (isOrigin) {
      StationServiceHoursResponse res = originServiceHours.getServiceHoursResponse();
      if (res == null || (res.getOpenTimeFrom() == null && res.getOpenTimeTo() == null)) {
        binding.originServiceHoursText.setText("--");
      } else {
        binding.originServiceHoursText.setText((res.getOpenTimeFrom() == null ? "-" : res.getOpenTimeFrom()) + "-" + (res.getOpenTimeTo() != null ? res.getOpenTimeTo() : "-"));
      }

      if (originId.equals("70")) {
        firstLastTrainItem.refresh(binding.originServiceHoursText.getText().toString());
      }
    } else {
      StationServiceHoursResponse res = destinationServiceHours.getServiceHoursResponse();

      if (res == null || (res.getOpenTimeFrom() == null && res.getOpenTimeTo() == null)) {
        binding.destinationServiceHoursText.setText("--");
      } else {
        binding.destinationServiceHoursText.setText((res.getOpenTimeFrom() == null ? "-" : res.getOpenTimeFrom()) + "-" + (res.getOpenTimeTo() != null ? res.getOpenTimeTo() : "-"));
      }

      if (destinationId.equals("70")) {
        firstLastTrainItem.refresh(binding.destinationServiceHoursText.getText().toString());
      }
    }
  }

  @Override
  protected void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
    // Sets the dialog height to 89 percent of the default display height; a display 2000 pixels
    // tall gives 1780 pixels.
    layoutParams.height = (int) (0.89 * ((WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight());
  }

  /**
   * Reads "oValue" and "dValue" as the station ids and "oLabel" and "dLabel" as the display names,
   * with the names defaulting to empty strings. The ids have no default, and later code maps them
   * and calls equals on them.
   */
  public void setupArguments(Bundle arguments, HRStationsResponse stationsNetwork, HRRoutesResponse routes) {
    this.stationsResponse = stationsNetwork;
    this.routesResponse = routes;

    arguments.getString("oLabel");
    this.originId = arguments.getString("oValue");
    this.destinationId = arguments.getString("dValue");

    binding.header.titleText.setText(R.string.v3_last_or_first_tip);

    String originLabel = arguments.getString("oLabel", "");
    String destinationLabel = arguments.getString("dLabel", "");

    trackFromPage(arguments);

    binding.originLabelText.setText(originLabel);
    binding.destinationLabelText.setText(destinationLabel);

    // Each header text joins a label and a shared resource string with two spaces.
    String originTextTalkBack = originLabel + "  " + hostContext.getResources().getString(R.string.v3_hr_station_header_dialog);
    String destinationTextTalkBack = destinationLabel + "  " + hostContext.getResources().getString(R.string.v3_hr_station_header_dialog);

    binding.originHeaderText.setText(originTextTalkBack);
    binding.destinationHeaderText.setText(destinationTextTalkBack);
    AccessibilityUtils.setAccessibility(binding.header.closeButton, getContext().getString(R.string.talback_in_app_web_close), AccessibilityUtils.TextStyle.BUTTON, getContext());
    ViewUtils.setClickListener(binding.header.closeButton, this::onCloseClicked);

    // Runs last because setupContent reads the ids and responses stored above.
    setupContent();
  }

  private void onCloseClicked(View view) {
    dismiss();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.p2pjp_activity_first_last_train_hr_page1;
  }

  @Override
  public void onBindingCreated(P2pjpActivityFirstLastTrainHrPage1Binding binding) {
  }
}
