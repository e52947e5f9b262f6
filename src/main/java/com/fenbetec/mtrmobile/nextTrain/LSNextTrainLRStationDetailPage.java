/*
 * Shows live light-rail arrivals for one station in a two-tab pager, with data coming from a view
 * model's LiveData. onCreate reads the "station_id" extra and the optional "platform" extra, and
 * restores the expanded flag and the selected tab from default SharedPreferences. onResume starts
 * a Handler loop that calls fetchData at the interval from DataUpdateManager, and onPause stops
 * it. Each new response triggers refreshAll, which fills a banner and rebuilds platformItems and
 * routeItems from the nested Item row types. setupTabs then hands both lists to the pager adapter.
 * The banner shows a red alert or the CMS static message, never both.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager.MenuItemType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse.LightRailRouteData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse.LightRailRouteList;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkDAO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.nexttrain2.NextTrainLrCmsViewModel;

import config.AppConfig;
import app.config.DataUpdateManager;

import utilV2.AccessibilityUtils;
import utilV2.Logger;

import static utilV2.AccessibilityUtils.Style.NORMAL;

import ads.AdBannerLoader;
import ads.AdPresenter;

import app.nexttrain.adapter.NextTrainPagerAdapter;

import databinding.NextTrainPageBinding;

import util.ViewUtils;

import app.analytics2.AnalyticsEvent;

public class LSNextTrainLRStationDetailPage extends LifeStyleBaseActivity {

  /**
   * Timestamp stored with a new bookmark: day, short English month name and 24-hour time.
   */
  private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
  final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
  protected ImageView bookmarkIcon;
  public static String KEY_SELECTED_TAB = "NEXT_TRAIN_LR_DETAIL_SELECTED_TAB";
  /**
   * Stored as 1 when the lists are expanded and 0 when collapsed; onCreate reads it with a default
   * of 0.
   */
  public static String KEY_IS_EXPANDED = "NEXT_TRAIN_LR_DETAIL_IS_EXPEND";
  /**
   * Mirrors whether BookmarkDAO holds this station under type "next_train_lr"; it drives the
   * bookmark icon and its accessibility label.
   */
  protected boolean isBookmarked = false;
  /**
   * Null means no refresh tick is scheduled; onResume starts a new loop only in that case, and
   * onPause resets it to null.
   */
  Runnable refreshRunnable;
  /**
   * The no-argument Handler binds to the looper of the thread that constructs the activity, so
   * ticks run on that thread.
   */
  Handler handler = new Handler();
  private NextTrainLrCmsViewModel viewModel;
  private NextTrainPageBinding binding;
  private NextTrainPagerAdapter pagerAdapter;
  private BookmarkDAO bookmarkManager;
  private String stationId;
  private String platformId;
  private int counter = 0;
  /**
   * True while setupTabs selects tabs itself, so those selections are neither pushed to scrollMode
   * nor written to preferences.
   */
  private boolean suppressTabCallback = false;
  /**
   * Set by onExpandClick. The next updateStaticMessage call leaves the banner alone and clears the
   * flag, so it suppresses exactly one call.
   */
  private boolean skipStaticMsg = false;
  private SharedPreferences preferences;
  /**
   * Cleared at the start of every updateRedAlert and set only when a red alert is put in the
   * banner; updateStaticMessage will not overwrite the banner while it is true.
   */
  private boolean hasRedAlert = false;
  /**
   * Becomes true whenever updateRedAlert sees a response, and false once the static message takes
   * the banner, so taps on the static message are ignored.
   */
  private boolean redAlertClickable = false;
  private AdPresenter adPresenter;

  /**
   * Limits the programmatic tab cycling in setupTabs to the first time the pager is wired.
   */
  boolean initialTabSetup = true;

  /**
   * Captured in onTabSelected so that setupTabs can give each tab its accessibility label.
   */
  View firstTabView;
  View secondTabView;

  LRStation station;
  /**
   * Checked by each refresh tick; while true the tick reschedules itself without fetching.
   */
  boolean isPaused = false;

  /**
   * Builds the per-platform tab. Each non-null platform gets a header row followed by one of three
   * things: an end-of-service row, a no-routes row, or its route rows. A remarks row closes the
   * list. A missing or empty platform_list gives a headerless header, a no-routes row and remarks
   * instead.
   */
  private void updatePlatformItems(boolean showStaticMsg) {
    // Prepare data for all platforms
    platformItems.clear();
    // The clear above runs before these checks, so a missing response or CMS value leaves the list
    // empty instead of keeping stale rows.
    if (viewModel.lrResponse.getValue() == null) return;
    if (viewModel.lrCmsLiveData.getValue() == null) return;
    LSNextTrainLRApiResponse resp = viewModel.lrResponse.getValue();
    CmsResponse smr = viewModel.lrCmsLiveData.getValue();
    ArrayList<LSNextTrainLRApiResponse.LightRailRouteList> platformListNoHeader = resp.platform_list;
    if (platformListNoHeader != null && platformListNoHeader.size() > 0) {
      for (LSNextTrainLRApiResponse.LightRailRouteList platform : resp.platform_list) {
        if (platform == null) {
          continue;
        }
        platformItems.add(new PlatformInfo(platform));
        // A platform at end of service gets a single end-of-service row, and its route_list is not
        // shown.
        if (platform.end_service_status == 1) {
          platformItems.add(new PlatformEndOfService(platform));
        } else {
          ArrayList<LSNextTrainLRApiResponse.LightRailRouteData> routeList = platform.route_list;
          if (routeList == null || routeList.size() == 0) {
            platformItems.add(new PlatformWithNoRoutes());
          } else {
            addPlatformRoutes(platform, platformItems);
          }
        }
      }
    } else {
      // With no platforms the static message is refreshed without checking red_alert_status,
      // unlike the normal path below.
      platformItems.add(new PlatformWithoutHeaderNumber());
      platformItems.add(new PlatformWithNoRoutes());
      platformItems.add(new SetRemarks());
      if (smr != null) {
        if (showStaticMsg) {
          updateStaticMessage();
        }
      }
      return;
    }
    platformItems.add(new SetRemarks());
    // On the normal path the static message is refreshed only when the response reports no red
    // alert (status zero or below).
    if (resp.red_alert_status <= 0 && smr != null) {
      if (showStaticMsg) {
        updateStaticMessage();
      }
    }
  }

  /**
   * Puts the response's red alert into the banner in pink, in the app's current language, and
   * binds a tap on it to that language's URL. When the status is not 1 or 2, the banner is not
   * touched here.
   */
  private void updateRedAlert() {
    hasRedAlert = false;
    if (viewModel.lrResponse.getValue() == null) {
      return;
    }
    // Set before the status check, so it is true after any response, whether or not an alert is
    // shown.
    redAlertClickable = true;
    LSNextTrainLRApiResponse resp = viewModel.lrResponse.getValue();
    if (resp.red_alert_status == 1 || resp.red_alert_status == 2) {
      // The English and Chinese messages are checked together, so the sentinel text in either
      // language suppresses the alert in both.
      if (!resp.red_alert_message_en.equals("File No Exist!") && !resp.red_alert_message_ch.equals("File No Exist!")) {
        binding.alertLayout.alertMessage.setBackgroundColor(NextTrainManager.instance().getPinkColor());
        binding.alertLayout.alertMessage.setVisibility(View.VISIBLE);
        hasRedAlert = true;
        if (AppUtils.isEnglish()) {
          binding.alertLayout.alertMessage.setText(resp.red_alert_message_en);
          setRedAlertClick(resp.red_alert_url_en);
        } else {
          binding.alertLayout.alertMessage.setText(resp.red_alert_message_ch);
          setRedAlertClick(resp.red_alert_url_ch);
        }
      }
    }
  }

  /**
   * Stations whose line list gains "751P" in getRouteLines, applied only when the response
   * actually contains a 751P route.
   */
  List<String> stationIdsWith751P = Arrays.asList("550", "480", "468", "490", "500", "455", "450", "435", "430");

  /**
   * Builds the per-route tab. Groups come from resp.getRoute_list, using this station's line list,
   * and each group is shown like a platform: a header, then end-of-service, no-routes or route
   * rows. Remarks always come last. A missing or empty platform_list gives the same headerless
   * placeholder rows as the platform tab. The showStaticMsg argument is not used here.
   */
  private void updateRouteItems(boolean showStaticMsg) {
    // Prepare data for all routes
    routeItems.clear();
    if (viewModel.lrResponse.getValue() == null) {
      return;
    }
    if (viewModel.lrCmsLiveData.getValue() == null) {
      return;
    }
    LSNextTrainLRApiResponse resp = viewModel.lrResponse.getValue();
    ArrayList<LSNextTrainLRApiResponse.LightRailRouteList> platformListNoHeader = resp.platform_list;
    if (platformListNoHeader != null && platformListNoHeader.size() > 0) {
      // Becomes true as soon as any platform lists a route numbered "751P"; the break ends the
      // inner loop and the outer loop's condition stops scanning the remaining platforms.
      boolean hasMoreData = false;
      for (int j = 0; j < resp.platform_list.size() && !hasMoreData; j++) {
        if (resp.platform_list.get(j).route_list != null) {
          for (int i = 0; i < resp.platform_list.get(j).route_list.size(); i++) {
            if ("751P".equals(resp.platform_list.get(j).route_list.get(i).route_no)) {
              hasMoreData = true;
              break;
            }
          }
        }
      }
      // True only if every non-null platform is at end of service. Null entries are skipped, so a
      // list of nulls also leaves it true.
      boolean allEOS = true;
      for (LSNextTrainLRApiResponse.LightRailRouteList list : resp.platform_list) {
        if (list == null) {
          continue;
        }
        if (list.end_service_status != 1) {
          allEOS = false;
          break;
        }
      }
      for (LSNextTrainLRApiResponse.LightRailRouteList route : resp.getRoute_list(getRouteLines(hasMoreData))) {
        if (route == null) {
          continue;
        }
        routeItems.add(new PlatformInfo(route));
        // A route group at end of service shows the end-of-service row only when the whole station
        // is at end of service; otherwise it shows the no-routes row.
        if (route.end_service_status == 1) {
          if (allEOS) {
            routeItems.add(new PlatformEndOfService(route));
          } else {
            routeItems.add(new PlatformWithNoRoutes());
          }
        } else {
          ArrayList<LSNextTrainLRApiResponse.LightRailRouteData> routeList = route.route_list;
          if (routeList == null || routeList.size() == 0) {
            routeItems.add(new PlatformWithNoRoutes());
          } else {
            addPlatformRoutesByPlatform(route, routeItems);
          }
        }
      }
      routeItems.add(new SetRemarks());
    } else {
      routeItems.add(new PlatformWithoutHeaderNumber());
      routeItems.add(new PlatformWithNoRoutes());
      routeItems.add(new SetRemarks());
    }
  }

  /**
   * Puts the CMS static message into the banner as black text on yellow, or hides the banner when
   * the message is empty. It does nothing while a red alert is shown or skipStaticMsg is set, and
   * it hands tap handling away from the red alert.
   */
  private void updateStaticMessage() {
    if (hasRedAlert || skipStaticMsg) {
    } else if (viewModel.lrCmsLiveData.getValue() == null) {
    } else {
      redAlertClickable = false;
      String msg = viewModel.lrCmsLiveData.getValue().getStaticMsg().static_message();
      if (msg.isEmpty()) {
        binding.alertLayout.alertMessage.setVisibility(View.GONE);
      } else {
        binding.alertLayout.alertMessage.setBackgroundColor(NextTrainManager.instance().getYellowColor());
        binding.alertLayout.alertMessage.setText(msg);
        binding.alertLayout.alertMessage.setTextColor(Color.parseColor("#000000"));
        binding.alertLayout.alertMessage.setVisibility(View.VISIBLE);
      }
    }
    // Runs on every call, including skipped ones, which is what limits skipStaticMsg to one call.
    skipStaticMsg = false;
  }

  /**
   * The order matters. updateLastUpdateText runs first because setupContentDescription reads that
   * text for the refresh button label. updateRedAlert runs before updateItems so hasRedAlert is
   * current when updateItems decides about the static message.
   */
  private void refreshAll() {
    updateLastUpdateText();
    setupContentDescription();
    updateRedAlert();
    updateItems(true);
  }

  /**
   * The first tick is posted with no delay, so every resume fetches at once. Each tick reads the
   * timeout anew and reposts the same runnable, whether or not it fetched.
   */
  private void startRefreshLoop() {
    refreshRunnable = new Runnable() {
      @Override
      public void run() {
        if (!isPaused) {
          fetchData();
        }
        handler.postDelayed(refreshRunnable, DataUpdateManager.getInstance().getNextTrainLRTimeout());
      }
    };
    handler.post(refreshRunnable);
  }

  /**
   * One row in either tab's list. The boolean flags tell the row kinds apart, and getPlatform and
   * getRoute return null for rows that carry no platform or route. PlatformWithoutHeaderNumber is
   * the one kind that answers true to two flags.
   */
  public interface Item extends Parcelable {
    boolean isDisrupted();

    @Nullable
    LSNextTrainLRApiResponse.LightRailRouteList getPlatform();

    boolean isNoRoutes();

    boolean isAllRoutesError();

    boolean isPlatformHeader();

    boolean isHeaderless();

    @Nullable
    LSNextTrainLRApiResponse.LightRailRouteData getRoute();

    boolean isRemarks();

    boolean isSystemError();

    public boolean isEndOfService();
  }

  /**
   * Sums the natural heights of the rows from firstPos to the end. Each row view comes from the
   * adapter with no recycled view and is measured with UNSPECIFIED specs. For example, rows 2 to 4
   * of a five-row list, each 60 px tall, give 180 px.
   */
  private int measureListHeight(ListView listView, int firstPos) {
    int height = 0;
    for (int i = firstPos; i < listView.getCount(); i++) {
      View item = listView.getAdapter().getView(i, null, listView);
      int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      item.measure(w, h);
      height += item.getMeasuredHeight();
    }
    return height;
  }

  /**
   * Rows for tab 0 (by platform) and tab 1 (by route). Both are cleared and refilled in place on
   * each rebuild rather than replaced.
   */
  ArrayList<Item> platformItems = new ArrayList<>();
  ArrayList<Item> routeItems = new ArrayList<>();

  /**
   * Chooses rows from the response status. Status 1 builds real rows. Status 2 gives both tabs an
   * all-routes-error placeholder, and any other status gives a system-error placeholder. The
   * results are then pushed to the pager. Nothing happens until both the response and the CMS
   * LiveData hold values.
   */
  private void updateItems(boolean showStaticMsg) {
    if (viewModel.lrResponse.getValue() == null) {
    } else if (viewModel.lrCmsLiveData.getValue() == null) {
    } else {
      LSNextTrainLRApiResponse lsNextTrainResp = viewModel.lrResponse.getValue();
      CmsResponse staticMsgResult = viewModel.lrCmsLiveData.getValue();
      if (lsNextTrainResp == null || staticMsgResult == null) {
        return;
      }
      int result_code = lsNextTrainResp.status;
      if (result_code == 1) {
        updatePlatformItems(showStaticMsg);
        updateRouteItems(showStaticMsg);
      } else if (result_code == 2) {
        platformItems.clear();
        routeItems.clear();

        platformItems.add(new PlatformWithoutHeaderNumber());
        platformItems.add(new AllRouteException());
        platformItems.add(new SetRemarks());

        routeItems.add(new PlatformWithoutHeaderNumber());
        routeItems.add(new AllRouteException());
        routeItems.add(new SetRemarks());

      } else {
        platformItems.clear();
        routeItems.clear();

        platformItems.add(new PlatformWithoutHeaderNumber());
        platformItems.add(new SystemErrorException());
        platformItems.add(new SetRemarks());

        routeItems.add(new PlatformWithoutHeaderNumber());
        routeItems.add(new SystemErrorException());
        routeItems.add(new SetRemarks());
      }
      // Every status path ends here, so the pager always receives the lists just built.
      setupTabs(platformItems, routeItems, lsNextTrainResp, staticMsgResult);
      // Called again after the builders; if a builder's call used up skipStaticMsg, this call is
      // the one that actually shows the message.
      if (showStaticMsg) {
        updateStaticMessage();
      }
    }
  }

  private void setListeners() {
    // The debug dialog shows the current response as JSON, with a button that copies it to the
    // clipboard as plain text; the button is hidden and disabled just after binding.
    ViewUtils.bindClick(binding.debugButton, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LSNextTrainLRApiResponse resp = viewModel.lrResponse.getValue();
        String respStr = ApiJson.gson.toJson(resp);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage(respStr).setPositiveButton("Copy Log", (dialog, which) -> {
          copyToClipboard(respStr, dialog, which);
        });
        builder.show();
      }

      private void copyToClipboard(String respStr, DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", respStr);
        clipboard.setPrimaryClip(clip);
      }
    });
    binding.debugButton.setVisibility(View.GONE);
    binding.debugButton.setEnabled(false);
    // Any value posted to routeError, true or false, opens the no-network dialog, and dismissing
    // it finishes the activity.
    viewModel.routeError.observe(this, this::onLoadError);
    // refreshAll is reached only from this observer, so each new response hides the loading
    // indicator and redraws the whole screen.
    viewModel.lrResponse.observe(this, new Observer<LSNextTrainLRApiResponse>() {
      @Override
      public void onChanged(LSNextTrainLRApiResponse lsNextTrainResp) {
        dismissLoading();
        refreshAll();
      }
    });
    ViewUtils.bindClick(binding.refreshButton, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The indicator shown here is hidden by the lrResponse observer when the fetched data
        // arrives.
        showLoading();
        fetchData();
      }
    });
    ViewUtils.bindClick(bookmarkIcon, this::onBookmarkClick);
    ViewUtils.bindClick(binding.homeButton, this::onHomeClick);
    // onCreate sets isExpanded before calling this method, so unboxing finds a value.
    if (viewModel.isExpanded.getValue()) {
      AccessibilityUtils.setAccessibility(binding.expandButton, getString(R.string.next_train_lr_detail_collapse_vi), NORMAL, mContext);
    } else {
      AccessibilityUtils.setAccessibility(binding.expandButton, getString(R.string.next_train_lr_detail_extend_vi), NORMAL, mContext);
    }
    ViewUtils.bindClick(binding.expandButton, this::onExpandClick);
    // A new scroll map may scroll the list to the platform named in the launch intent.
    viewModel.scrollMap.observe(this, this::onPlatformUpdate);
  }

  /**
   * Sets the spoken labels for the home, bookmark and refresh buttons. It skips everything when
   * the application's current activity is missing or finishing. The refresh button reads out the
   * last-update text, so that text must be set first.
   */
  private void setupContentDescription() {
    if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
      return;
    }
    AccessibilityUtils.setAccessibility(binding.homeButton, getString(R.string.ls_next_train_map_view_btn_return_home_vi), NORMAL, mContext);
    if (isBookmarked) {
      AccessibilityUtils.setAccessibility(binding.bookmarkButton, getString(R.string.talkback_search_jp_add_bookmark_btn_remove), NORMAL, mContext);
    } else {
      AccessibilityUtils.setAccessibility(binding.bookmarkButton, getString(R.string.talkback_search_jp_add_bookmark_btn_add), NORMAL, mContext);
    }
    AccessibilityUtils.setAccessibility(binding.refreshButton, binding.lastUpdateText.getText().toString(), NORMAL, mContext);
  }

  private void onPlatformUpdate(HashMap platformToPosition) {
    // platformId is checked first; when it is non-null, onCreate has already set fromPlatform, so
    // the unboxing finds a value.
    boolean scroll = platformId != null && viewModel.fromPlatform.getValue();
    if (scroll) {
      scrollToPlatform(platformToPosition);
    }
  }

  /**
   * Returns the station's lines, adding "751P" and sorting as strings when withExtra is set and
   * the station is listed in stationIdsWith751P. For example, {"705","761P"} becomes
   * {"705","751P","761P"}. Otherwise the original array comes back unsorted.
   */
  private String[] getRouteLines(boolean withExtra) {
    String[] lines = stationBaseInfo.getLRStationsResponse().getStation(stationId).getLines();
    if (withExtra) {
      if (stationIdsWith751P.contains(stationId)) {
        List<String> linesList = Arrays.asList(lines); // Fixed-size list
        List<String> mutableLines = new ArrayList(linesList); // mutable copy
        mutableLines.add("751P");
        Collections.sort(mutableLines);
        lines = mutableLines.toArray(new String[mutableLines.size()]);
      }
    }
    return lines;
  }

  /**
   * Reads the row index for platformId from scrollMap and scrolls there. A missing key or null
   * value leaves it at -1, and then nothing is scrolled.
   */
  private void scrollToPlatform(HashMap platformToPosition) {
    int positionToSelect = -1;
    if (platformToPosition.containsKey(platformId) && (platformToPosition.get(platformId) != null)) {
      positionToSelect = viewModel.scrollMap.getValue().get(platformId);
    }
    if (positionToSelect != -1) {
      int finalPositionToSelect = positionToSelect;
      // Posting to the list view defers the scroll until after the list's pending work on the UI
      // thread.
      viewModel.listView.getValue().post(() -> scrollTo(finalPositionToSelect));
    }
  }

  /**
   * The row is selected twice: the footer added in between changes the list's length, so the
   * second call pins the row to the top again. Then scrolled is set to true.
   */
  private void scrollTo(int positionToSelect) {
    viewModel.listView.getValue().setSelectionFromTop(positionToSelect, 0);
    addFooter(viewModel.listView.getValue(), positionToSelect);
    viewModel.listView.getValue().setSelectionFromTop(positionToSelect, 0);
    viewModel.scrolled.setValue(true);
  }

  /**
   * Toggles the bookmark. Adding stores both station names with the current time, swaps the icon
   * and sends a CREATE_BOOKMARK analytics event. Removing deletes the bookmark and restores the
   * icon without sending an event. Both paths refresh the spoken labels.
   */
  private void onBookmarkClick(View view) {
    if (!isBookmarked) {
      String timeStr = DATE_FORMAT.format(new Date());
      // station comes from the lookup in onCreate.
      bookmarkManager.addBookmark(stationId, "next_train_lr", station.getNameEN(), station.getNameTC(), "", timeStr);
      isBookmarked = true;
      bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added_2));
      Logger.log("LSNextTrainHRDetailPage", "add bookmark");
      HashMap<String, String> params = HockeyAppLogger.getInstance().getParams();
      String stationName = Repository.getStationBaseInfo().getLRStationsResponse().getStationNameByStationID(stationId);
      String bookmarkType = "NextTrain";
      params.put("bookmarkType", bookmarkType);
      params.put("origin", "");
      params.put("Destination", "");
      params.put("POI", "");
      params.put("newsfeedID", "");
      params.put("Station", stationName);
      params.put("Line", "LR");
      HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.CREATE_BOOKMARK);
    } else {
      Logger.log("LSNextTrainHRDetailPage", "delete bookmark");
      bookmarkManager.deleteBookmark(stationId, "next_train_lr");
      isBookmarked = false;
      bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_add_to_bkmark_2));
    }
    setupContentDescription();
  }

  private void onHomeClick(View view) {
    AppUtils.hideKeyboard(this);
    Intent intent = new Intent(MTRMobileApplication.getInstance().getApplicationContext(), LSMainMenuActivity.class);
    // With FLAG_ACTIVITY_CLEAR_TOP, a main menu already in the task is brought forward and the
    // activities above it are closed.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * Switches between the collapsed and expanded list modes, then rebuilds the lists. The old row
   * positions are saved before the rebuild. Afterwards the selected station's row is found in the
   * new list and kept at the top of the visible tab. skipStaticMsg is set so the next
   * static-message refresh leaves the banner alone, and the new mode is saved.
   */
  private void onExpandClick(View view) {
    viewModel.isExpanded.setValue(!viewModel.isExpanded.getValue());
    if (viewModel.isExpanded.getValue()) {
      AccessibilityUtils.setAccessibility(binding.expandButton, getString(R.string.next_train_lr_detail_collapse_vi), NORMAL, mContext);
    } else {
      AccessibilityUtils.setAccessibility(binding.expandButton, getString(R.string.next_train_lr_detail_extend_vi), NORMAL, mContext);
    }
    skipStaticMsg = true;
    updateExpandIcon();
    saveTabPositions();
    viewModel.resetScrollMap();
    // This rebuild passes false, so the banner is not touched here.
    refreshItemsCollapsed();
    // Searched after the rebuild, so the index refers to the new list.
    int postListViewOfItemIndex = findSelectedPosition();
    if (postListViewOfItemIndex != -1) {
      if (binding.tabLayout.getSelectedTabPosition() == 0) {
        viewModel.listView.getValue().setSelectionFromTop(postListViewOfItemIndex, 0);
      } else {
        viewModel.altListView.getValue().setSelectionFromTop(postListViewOfItemIndex, 0);
      }
    }
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(KEY_IS_EXPANDED, viewModel.isExpanded.getValue() ? 1 : 0);
    // commit writes synchronously, so the new mode is stored before the method returns.
    editor.commit();
  }

  /**
   * Returns the index of the first row whose platform matches selectedStation: by platform_id on
   * tab 0, by route_no on tab 1. Returns -1 when nothing matches or nothing is selected.
   */
  private int findSelectedPosition() {
    if (binding.tabLayout.getSelectedTabPosition() == 0) {
      for (int i = 0; i < platformItems.size(); i++) {
        if (viewModel.selectedStation.getValue() != null // The current selected platform Id is not null
            && platformItems.get(i).getPlatform() != null // platform at position i is not null
            && viewModel.selectedStation.getValue().equals(String.valueOf(platformItems.get(i).getPlatform().platform_id))) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < routeItems.size(); i++) {
        if (viewModel.selectedStation.getValue() != null && routeItems.get(i).getPlatform() != null && viewModel.selectedStation.getValue().equals(routeItems.get(i).getPlatform().route_no)) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Loads a large Google banner into adContainer, tagged with the page name and page type.
   * setupAds calls it whatever AdConfig.ADS_DISABLED says.
   */
  private void handleGoogleAd() {
    MutableLiveData<String> mAdPageName = new MutableLiveData<>();
    mAdPageName.setValue("Next Train");
    MutableLiveData<String> mAdPageType = new MutableLiveData<>();
    mAdPageType.setValue("LR-Search Result");
    AdBannerLoader mAdBannerLoader = new AdBannerLoader(this);
    mAdBannerLoader.loadBanner(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.AD_UNIT, mAdPageName, mAdPageType);
  }

  /**
   * Adds the route rows of one platform. Collapsed mode keeps the first row per route_no, and the
   * first occurrence decides whether it is a normal row or a disrupted one. Expanded mode keeps
   * every normal row but each disrupted route_no once. Disrupted rows go after all normal rows.
   * For example, A, A, B(stop), B(stop) gives A, B-disrupted collapsed, and A, A, B-disrupted
   * expanded.
   */
  private void addPlatformRoutes(LSNextTrainLRApiResponse.LightRailRouteList platform, ArrayList<Item> items) {
    HashSet routesAdd = new HashSet<String>();
    ArrayList<Item> disabledItems = new ArrayList<>();
    for (LSNextTrainLRApiResponse.LightRailRouteData route : platform.route_list) {
      if (!viewModel.isExpanded.getValue()) {
        if (!routesAdd.contains(route.route_no)) {
          if (route.stop == 1) {
            disabledItems.add(new DisruptedRoute(route));
          } else {
            items.add(new RouteInfo(route));
          }
          routesAdd.add(route.route_no);
        }
      } else {
        if (route.stop == 1) {
          if (!routesAdd.contains(route.route_no)) {
            disabledItems.add(new DisruptedRoute(route));
            routesAdd.add(route.route_no);
          }
        } else {
          items.add(new RouteInfo(route));
        }
      }
    }
    items.addAll(disabledItems);
  }

  /**
   * Adds the rows of one route group. Duplicates are judged by platform_id instead of route_no.
   * The whole group gets at most one disrupted row, placed where the first stopped route appears.
   * For example, in collapsed mode p1, p1, p2(stop), p3(stop) gives p1 and one disrupted row; p3
   * is marked seen but adds nothing.
   */
  private void addPlatformRoutesByPlatform(LSNextTrainLRApiResponse.LightRailRouteList platform, ArrayList<Item> items) {
    HashSet routesAdd = new HashSet<String>();
    boolean disabledItemsAdded = false;
    for (LSNextTrainLRApiResponse.LightRailRouteData route : platform.route_list) {
      if (!viewModel.isExpanded.getValue()) {
        if (!routesAdd.contains(String.valueOf(route.platform_id))) {
          if (route.stop == 1) {
            if (!disabledItemsAdded) {
              items.add(new DisruptedRoute(route));
              disabledItemsAdded = true;
            }
          } else {
            items.add(new RouteInfo(route));
          }
          routesAdd.add(String.valueOf(route.platform_id));
        }
      } else {
        if (route.stop == 1) {
          if (!disabledItemsAdded) {
            items.add(new DisruptedRoute(route));
            disabledItemsAdded = true;
          }
        } else {
          items.add(new RouteInfo(route));
        }
      }
    }
  }

  /**
   * Header row for a platform, or for a route group on the route tab. It is the only kind whose
   * sole true flag is isPlatformHeader.
   */
  @SuppressLint("ParcelCreator")
  public class PlatformInfo implements Item {

    private final LightRailRouteList platform;

    public PlatformInfo(LightRailRouteList platform) {
      this.platform = platform;
    }

    @Override
    public boolean isDisrupted() {
      return false;
    }

    @Nullable
    @Override
    public LSNextTrainLRApiResponse.LightRailRouteList getPlatform() {
      return platform;
    }

    @Override
    public boolean isNoRoutes() {
      return false;
    }

    @Override
    public boolean isAllRoutesError() {
      return false;
    }

    @Override
    public boolean isPlatformHeader() {
      return true;
    }

    @Override
    public boolean isHeaderless() {
      return false;
    }

    @Nullable
    @Override
    public LSNextTrainLRApiResponse.LightRailRouteData getRoute() {
      return null;
    }

    @Override
    public boolean isRemarks() {
      return false;
    }

    @Override
    public boolean isSystemError() {
      return false;
    }

    @Override
    public boolean isEndOfService() {
      return false;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * Placeholder row used when the response status is neither 1 nor 2.
   */
  @SuppressLint("ParcelCreator")
  public class SystemErrorException implements Item {
    @Override
    public boolean isDisrupted() {
      return false;
    }

    @Nullable
    @Override
    public LSNextTrainLRApiResponse.LightRailRouteList getPlatform() {
      return null;
    }

    @Override
    public boolean isNoRoutes() {
      return false;
    }

    @Override
    public boolean isAllRoutesError() {
      return false;
    }

    @Override
    public boolean isPlatformHeader() {
      return false;
    }

    @Override
    public boolean isHeaderless() {
      return false;
    }

    @Nullable
    @Override
    public LSNextTrainLRApiResponse.LightRailRouteData getRoute() {
      return null;
    }

    @Override
    public boolean isRemarks() {
      return false;
    }

    @Override
    public boolean isSystemError() {
      return true;
    }

    @Override
    public boolean isEndOfService() {
      return false;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * Placeholder row used when the response status is 2.
   */
  @SuppressLint("ParcelCreator")
  public class AllRouteException implements Item {
    @Override
    public boolean isDisrupted() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteList getPlatform() {
      return null;
    }

    @Override
    public boolean isNoRoutes() {
      return false;
    }

    @Override
    public boolean isAllRoutesError() {
      return true;
    }

    @Override
    public boolean isPlatformHeader() {
      return false;
    }

    @Override
    public boolean isHeaderless() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteData getRoute() {
      return null;
    }

    @Override
    public boolean isRemarks() {
      return false;
    }

    @Override
    public boolean isSystemError() {
      return false;
    }

    @Override
    public boolean isEndOfService() {
      return false;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * Row for a route whose stop field is 1; it carries the route so the row can still show it.
   */
  @SuppressLint("ParcelCreator")
  public class DisruptedRoute implements Item {

    public final LightRailRouteData route;

    public DisruptedRoute(LightRailRouteData route) {
      this.route = route;
    }

    @Override
    public boolean isDisrupted() {
      return true;
    }

    @Nullable
    @Override
    public LightRailRouteList getPlatform() {
      return null;
    }

    @Override
    public boolean isNoRoutes() {
      return false;
    }

    @Override
    public boolean isAllRoutesError() {
      return false;
    }

    @Override
    public boolean isPlatformHeader() {
      return false;
    }

    @Override
    public boolean isHeaderless() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteData getRoute() {
      return route;
    }

    @Override
    public boolean isRemarks() {
      return false;
    }

    @Override
    public boolean isSystemError() {
      return false;
    }

    @Override
    public boolean isEndOfService() {
      return false;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * Row for a normal route, carrying its data.
   */
  @SuppressLint("ParcelCreator")
  public class RouteInfo implements Item {

    public final LightRailRouteData route;

    public RouteInfo(LightRailRouteData route) {
      this.route = route;
    }

    @Override
    public boolean isDisrupted() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteList getPlatform() {
      return null;
    }

    @Override
    public boolean isNoRoutes() {
      return false;
    }

    @Override
    public boolean isAllRoutesError() {
      return false;
    }

    @Override
    public boolean isPlatformHeader() {
      return false;
    }

    @Override
    public boolean isHeaderless() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteData getRoute() {
      return route;
    }

    @Override
    public boolean isRemarks() {
      return false;
    }

    @Override
    public boolean isSystemError() {
      return false;
    }

    @Override
    public boolean isEndOfService() {
      return false;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * Row shown when a platform or group has no routes, or when a group is at end of service while
   * others are not.
   */
  @SuppressLint("ParcelCreator")
  public class PlatformWithNoRoutes implements Item {

    @Override
    public boolean isDisrupted() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteList getPlatform() {
      return null;
    }

    @Override
    public boolean isNoRoutes() {
      return true;
    }

    @Override
    public boolean isAllRoutesError() {
      return false;
    }

    @Override
    public boolean isPlatformHeader() {
      return false;
    }

    @Override
    public boolean isHeaderless() {
      return false;
    }

    @Nullable
    @Override
    public LSNextTrainLRApiResponse.LightRailRouteData getRoute() {
      return null;
    }

    @Override
    public boolean isRemarks() {
      return false;
    }

    @Override
    public boolean isSystemError() {
      return false;
    }

    @Override
    public boolean isEndOfService() {
      return false;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * Header row with no platform data. It answers true to both isPlatformHeader and isHeaderless,
   * and saveTabPositions skips it by the latter.
   */
  @SuppressLint("ParcelCreator")
  public class PlatformWithoutHeaderNumber implements Item {
    @Override
    public boolean isDisrupted() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteList getPlatform() {
      return null;
    }

    @Override
    public boolean isNoRoutes() {
      return false;
    }

    @Override
    public boolean isAllRoutesError() {
      return false;
    }

    @Override
    public boolean isPlatformHeader() {
      return true;
    }

    @Override
    public boolean isHeaderless() {
      return true;
    }

    @Nullable
    @Override
    public LightRailRouteData getRoute() {
      return null;
    }

    @Override
    public boolean isRemarks() {
      return false;
    }

    @Override
    public boolean isSystemError() {
      return false;
    }

    @Override
    public boolean isEndOfService() {
      return false;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * Remarks row, added as the final row each time a list is built.
   */
  @SuppressLint("ParcelCreator")
  public class SetRemarks implements Item {
    @Override
    public boolean isDisrupted() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteList getPlatform() {
      return null;
    }

    @Override
    public boolean isNoRoutes() {
      return false;
    }

    @Override
    public boolean isAllRoutesError() {
      return false;
    }

    @Override
    public boolean isPlatformHeader() {
      return false;
    }

    @Override
    public boolean isHeaderless() {
      return false;
    }

    @Nullable
    @Override
    public LightRailRouteData getRoute() {
      return null;
    }

    @Override
    public boolean isRemarks() {
      return true;
    }

    @Override
    public boolean isSystemError() {
      return false;
    }

    @Override
    public boolean isEndOfService() {
      return false;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * End-of-service row; unlike the other non-header rows, it carries its platform through
   * getPlatform.
   */
  @SuppressLint("ParcelCreator")
  public class PlatformEndOfService implements Item {
    private final LSNextTrainLRApiResponse.LightRailRouteList platform;

    public PlatformEndOfService(LSNextTrainLRApiResponse.LightRailRouteList platform) {
      this.platform = platform;
    }

    @Override
    public boolean isDisrupted() {
      return false;
    }

    @Nullable
    @Override
    public LSNextTrainLRApiResponse.LightRailRouteList getPlatform() {
      return platform;
    }

    @Override
    public boolean isNoRoutes() {
      return false;
    }

    @Override
    public boolean isAllRoutesError() {
      return false;
    }

    @Override
    public boolean isPlatformHeader() {
      return false;
    }

    @Override
    public boolean isHeaderless() {
      return false;
    }

    @Nullable
    @Override
    public LSNextTrainLRApiResponse.LightRailRouteData getRoute() {
      return null;
    }

    @Override
    public boolean isRemarks() {
      return false;
    }

    @Override
    public boolean isSystemError() {
      return false;
    }

    @Override
    public boolean isEndOfService() {
      return true;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
  }

  /**
   * On the first call, creates the pager adapter, registers the tab listener, wires the ViewPager
   * and sets the tab labels. Later calls only pass the new lists and responses to the existing
   * adapter and notify it.
   */
  private void setupTabs(ArrayList<Item> items1, ArrayList<Item> items2, LSNextTrainLRApiResponse nextTrainResp, CmsResponse staticMsgResult) {
    if (pagerAdapter == null) {
      pagerAdapter = new NextTrainPagerAdapter(this, getSupportFragmentManager(), items1, items2, nextTrainResp, staticMsgResult);
      suppressTabCallback = true;
      binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
          // The tab views are captured whenever a tab is selected, including the programmatic
          // selections below.
          if (tab.getPosition() == 0) {
            firstTabView = tab.view;
          } else {
            secondTabView = tab.view;
          }
          // Only selections made by the user reach scrollMode and the saved tab.
          if (!suppressTabCallback) {
            viewModel.scrollMode.setValue(tab.getPosition());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(KEY_SELECTED_TAB, tab.getPosition());
            editor.commit();
          }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
      });
      binding.viewPager.setAdapter(pagerAdapter);
      binding.tabLayout.setupWithViewPager(binding.viewPager);
      // Selecting tab 0 and then tab 1 runs onTabSelected for each, so both tab views are captured
      // for the labels below. The callback is suppressed meanwhile, so nothing is saved. The last
      // select lands on the mode held in scrollMode.
      if (initialTabSetup) {
        binding.tabLayout.getTabAt(0).select();
        binding.tabLayout.getTabAt(1).select();
        binding.tabLayout.getTabAt(viewModel.scrollMode.getValue()).select();
        initialTabSetup = false;
      }
      suppressTabCallback = false;
      AccessibilityUtils.setAccessibility(firstTabView, getString(R.string.ls_next_train_LR_station_detail_list_header1_vi), NORMAL, mContext);
      AccessibilityUtils.setAccessibility(secondTabView, getString(R.string.ls_next_train_LR_station_detail_list_header2_vi), NORMAL, mContext);
    } else {
      pagerAdapter.refresh(items1, items2, nextTrainResp, staticMsgResult);
      pagerAdapter.notifyDataSetChanged();
    }
  }

  // Shows the response time, or "-" when it is missing or cannot be parsed
  public void updateLastUpdateText() {
    // The time is parsed and re-formatted with the same pattern, so any text after the minutes is
    // dropped. A null response or unparsable text throws, and the catch shows "-".
    try {
      String placeholder = "-";
      LSNextTrainLRApiResponse resp = viewModel.lrResponse.getValue();
      String systemTime = resp.system_time;
      if (systemTime != null && systemTime.length() > 0) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = format.parse(resp.system_time);
        String timeStr = date != null ? format.format(date) : placeholder;
        binding.lastUpdateText.setText(getString(R.string.ls_next_train_station_detail_last_update) + " " + timeStr);
      } else {
        binding.lastUpdateText.setText(getString(R.string.ls_next_train_station_detail_last_update) + " -");
      }
    } catch (Exception e) {
      binding.lastUpdateText.setText(getString(R.string.ls_next_train_station_detail_last_update) + " -");
    }
  }

  /**
   * Records the station in the shared NextTrainManager and starts a fetch. The result arrives
   * later through the lrResponse or routeError observers.
   */
  public void fetchData() {
    if (station != null) {
      NextTrainManager.instance().setSelectedStation(station.getID());
    }
    viewModel.fetchLrRoutes(stationId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bookmarkManager = new BookmarkDAO(this);
    Bundle bundle = this.getIntent().getExtras();
    // The "station_id" extra is required here, while "platform" below is optional.
    stationId = bundle.get("station_id").toString();
    platformId = bundle.get("platform") == null ? null : bundle.get("platform").toString();
    // The view model is obtained before the binding so it can be set on the layout right away.
    viewModel = ViewModelProviders.of(this).get(NextTrainLrCmsViewModel.class);
    binding = DataBindingUtil.setContentView(this, R.layout.next_train_lr_station_detail_page);
    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(this);
    // Looked up before setListeners, which binds a click to it.
    bookmarkIcon = findViewById(R.id.iv_AddBookmark);
    preferences = PreferenceManager.getDefaultSharedPreferences(MTRMobileApplication.getInstance().getApplicationContext());
    int isExpanded = preferences.getInt(KEY_IS_EXPANDED, 0);
    int mSelected = preferences.getInt(KEY_SELECTED_TAB, 0);
    // Set before updateExpandIcon and setListeners, which both unbox this value.
    viewModel.isExpanded.setValue(isExpanded == 1);
    // When a platform is given, the saved tab is not restored, and scrollMode keeps the view
    // model's own value.
    if (platformId != null) {
      // Scroll to the given platform
      viewModel.fromPlatform.setValue(true);
    } else {
      viewModel.scrollMode.setValue(mSelected);
    }
    updateExpandIcon();
    setListeners();
    setupAds();
    binding.alertLayout.alertMessage.setVisibility(View.GONE);
    // Looked up after the listeners are set; onBookmarkClick reads these names later.
    station = Repository.getStationBaseInfo().getLRStationsResponse().getStation(stationId);
    if (station != null) {
      binding.stationName.setText(AppUtils.isEnglish() ? station.getNameEN() : station.getNameTC());
      NextTrainManager.instance().setSelectedStation(station.getID());
    }

    // No fetch starts here; the first one comes from the refresh loop that onResume starts.
    showLoading();

    isBookmarked = bookmarkManager.isBookmarked(stationId, "next_train_lr");
    if (isBookmarked) {
      bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added_2));
    }
    setupContentDescription();
  }

  /**
   * Removes the pending tick and clears refreshRunnable, so the next onResume starts a fresh loop
   * that fetches immediately.
   */
  @Override
  protected void onPause() {
    super.onPause();
    isPaused = true;
    if (refreshRunnable != null) {
      handler.removeCallbacks(refreshRunnable);
      refreshRunnable = null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    isPaused = false;
    if (refreshRunnable == null) {
      startRefreshLoop();
    }
  }

  /**
   * Replaces the banner's click listener with one that opens traffic news through DeepLinkHandler,
   * passing the given URL under the key "oblaLioMsgURL". Taps do nothing while redAlertClickable
   * is false.
   */
  private void setRedAlertClick(String routeId) {
    ViewUtils.bindClick(binding.alertLayout.alertMessage, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!redAlertClickable) {
          return;
        }
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("oblaLioMsgURL", routeId);
        DeepLinkHandler.getInstance().openMenuItem(LSNextTrainLRStationDetailPage.this, MenuItemType.TRAFFIC_NEWS, mapData);
      }
    });
  }

  private void onDialogDismissed(DialogInterface dialogInterface) {
    finish();
  }

  /**
   * The Boolean is ignored; each call builds and shows a new dialog.
   */
  private void onLoadError(Boolean error) {
    AppUtils.createNoNetworkDialog(this).setOnDismissListener(this::onDialogDismissed).show();
  }

  /**
   * Rebuilds both lists in the current mode; passing false leaves the banner as it is.
   */
  private void refreshItemsCollapsed() {
    updateItems(false);
  }

  /**
   * Records the index of each row that carries a platform in the visible tab: keyed by platform_id
   * into regularPositions on tab 0, by route_no into specialPositions on tab 1. For example,
   * header p1 at 0 and header p2 at 3 give {"1":0,"2":3}.
   */
  private void saveTabPositions() {
    ArrayList<Item> items = binding.tabLayout.getSelectedTabPosition() == 0 ? platformItems : routeItems;
    for (int i = 0; i < items.size(); i++) {
      if (!items.get(i).isHeaderless() && items.get(i).getPlatform() != null) {
        if (binding.tabLayout.getSelectedTabPosition() == 0) {
          viewModel.regularPositions.getValue().put(String.valueOf(items.get(i).getPlatform().platform_id), i);
        } else {
          viewModel.specialPositions.getValue().put(String.valueOf(items.get(i).getPlatform().route_no), i);
        }
      }
    }
  }

  /**
   * Shows the collapse icon while expanded and the expand icon while collapsed.
   */
  private void updateExpandIcon() {
    if (viewModel.isExpanded.getValue()) {
      binding.expandButton.setImageResource(R.drawable.icon_nav_collapse);
    } else {
      binding.expandButton.setImageResource(R.drawable.icon_nav_expand);
    }
  }

  /**
   * Adds blank space below the rows so the row at firstPosition can scroll to the top. For
   * example, a 1000 px list with 400 px of rows from that position gets a 600 px footer. No footer
   * is made when the rows already fill the list. An existing footer is removed and re-added with
   * the height it was first given.
   */
  private void addFooter(ListView listView, int firstPosition) {
    if (viewModel.scrollFooter.getValue() == null) {
      int listViewheight = measureListHeight(listView, firstPosition);
      if (listView.getHeight() > listViewheight) {
        int height = listView.getHeight() - listViewheight;
        View footerView = new View(getBaseContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        viewModel.scrollFooter.setValue(footerView);
        listView.addFooterView(viewModel.scrollFooter.getValue());
      }
    } else {
      listView.removeFooterView(viewModel.scrollFooter.getValue());
      listView.addFooterView(viewModel.scrollFooter.getValue());
    }
  }

  /**
   * The AdPresenter is created once and attached to the root view unless ads are disabled; the
   * Google banner is requested in either case.
   */
  private void setupAds() {
    if (!AppConfig.ADS_DISABLED) {
      if (adPresenter == null) {
        adPresenter = new AdPresenter();
      }
      adPresenter.attach(this, binding.getRoot());
    }
    handleGoogleAd();
  }
}
