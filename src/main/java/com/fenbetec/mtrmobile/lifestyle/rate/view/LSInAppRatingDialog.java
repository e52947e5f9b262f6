/*
 * An activity shown as a full-width dialog that asks the user to rate the app and records the
 * answer in the "rate_dialog" preferences. onCreate reads the source extra, picks a review manager
 * and asks it for review info at once. The answer arrives later in onReviewInfoComplete, which
 * stores it in reviewInfo. Each of the three clickable texts logs to two trackers, writes
 * preferences and finishes the activity. Only subtitleText also launches the review flow, and only
 * if reviewInfo has arrived by then. checkPreShowRating is a static hook other activities call to
 * pass a possible prompt on to the deep link handler.
 */
package com.fenbetec.mtrmobile.lifestyle.rate.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Date;

import androidx.databinding.DataBindingUtil;

import app.binding8.LsInAppRatingDialogBinding;
import config.AppConfig;
import app.deeplink.DeepLinkHandler;
import app.carbon.SpUtils;
import com.google.android.play.core.review.testing.FakeReviewManager;

import utilV2.AppLogger;

public class LSInAppRatingDialog extends LifeStyleBaseActivity {
    public static final String TAG;

    static {
        TAG = "LSInAppRatingDialog";
    }

    private String source;
    private ReviewManager reviewManager;
    private ReviewInfo reviewInfo;
    private LsInAppRatingDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout, sets it as the content view and keeps the binding that the click
        // listeners use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_in_app_rating_dialog);
        binding.setLifecycleOwner(this);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the full screen width, since the default dialog window width
        // would be narrower.
        lp.width = ScreenUtils.getScreenWidth(this);
        getWindow().setAttributes(lp);

        UserTracker.getInstance().logEvent("AppRating", null);

        // A missing extra becomes an empty string, so the tracking calls never receive a null
        // source.
        String source = getIntent().getStringExtra("in_app_rating_source");
        this.source = source != null ? source : "";

        // Touching outside does not dismiss the window, so it closes only through one of the three
        // texts.
        setFinishOnTouchOutside(false);

        // Asked for here, before any tap, so that reviewInfo has time to arrive before the user
        // picks Rate Now.
        initReviewManager();

        setListener();
    }

    private void launchReviewFlow(){
        // If the request failed or is still pending, the tap only records preferences and closes,
        // and no review flow appears.
        if (reviewInfo != null) {
            Task<Void> flow = this.reviewManager.launchReviewFlow(LSInAppRatingDialog.this, reviewInfo);
            flow.addOnCompleteListener(task -> logTaskState(task));
        }
    }

    private void initReviewManager() {
        AppLogger.logDebug(TAG, "callRate");
        // The development server environment uses the library's FakeReviewManager instead of the Play
        // review manager.
        if (AppConfig.serverEnvironment == AppConfig.ServerEnvironment.CP_DEVELOPMENT) {
            reviewManager = new FakeReviewManager(this);
        } else {
            reviewManager = ReviewManagerFactory.create(this);
        }

        // The result arrives asynchronously; until then reviewInfo stays null.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewInfoComplete(task));
    }

    /**
     * Takes a raw Task so it can log tasks of any result type.
     */
    private static void logTaskState(Task task) {
        AppLogger.logDebug(TAG, "isComplete : " + task.isComplete());
        AppLogger.logDebug(TAG, "isSuccessful : " + task.isSuccessful());
    }

    private void onReviewInfoComplete(Task<ReviewInfo> task) {
        AppLogger.logDebug(TAG, "completeListener...");
        if (task.isSuccessful()) {
            reviewInfo = task.getResult();
            AppLogger.logDebug(TAG, "get the ReviewInfo success");
        } else {
            AppLogger.logDebug(TAG, "get the ReviewInfo fail");
        }
    }

    public static void checkPreShowRating(Activity activity) {
        Intent in = activity.getIntent();
        // Defaults to false, so an intent without the extra never triggers the prompt.
        boolean preShowRating = in.getBooleanExtra("pre_show_rating", false);

        if (preShowRating) {
            DeepLinkHandler dlh = DeepLinkHandler.getInstance();
            // Passes the fixed source "RedeemPromoCode" on to the handler.
            dlh.maybeShowInAppRating(activity, "RedeemPromoCode");
        }
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    private void setListener() {
        binding.subtitleText.setOnClickListener(view -> {
            HockeyAppLogManager.getInstance().trackAppRatingPrompt("ClickAppRatingPromptButton", source, "RateNow");
            UserTracker.getInstance().logEvent("AppRating > RateNow", null);

            Date date = new Date();
            // The Rate Now choice stores the current time and the app version in the "rate_dialog"
            // preferences.
            SpUtils preferences = SpUtils.factory.getInstance(this, "rate_dialog");
            preferences.putLong2("last_rate_time", date.getTime());
            preferences.putString2("last_rate_app_version", DeepLinkHandler.getAppVersion(this));

            // Launched before finish(); the completion listener only logs the task state.
            launchReviewFlow();
            finish();
            // Records the click after finish(), which does not stop the rest of this listener.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.timeText.setOnClickListener(view -> {
            HockeyAppLogManager.getInstance().trackAppRatingPrompt("ClickAppRatingPromptButton", source, "AskMeLater");
            UserTracker.getInstance().logEvent("AppRating > AskMeLater", null);

            Date date = new Date();
            SpUtils preferences = SpUtils.factory.getInstance(this, "rate_dialog");
            // Unlike the other two choices, Ask Me Later removes the stored version and records
            // only an ask-later time.
            preferences.remove2("last_rate_app_version");
            preferences.putLong2("last_ask_later_time", date.getTime());

            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.titleText.setOnClickListener(view -> {
            HockeyAppLogManager.getInstance().trackAppRatingPrompt("ClickAppRatingPromptButton", source, "Never");
            UserTracker.getInstance().logEvent("AppRating > Never", null);

            // skip in app rating in the same version
            Date date = new Date();
            // Writes the same two keys as Rate Now, but never launches the review flow.
            SpUtils preferences = SpUtils.factory.getInstance(this, "rate_dialog");
            preferences.putLong2("last_rate_time", date.getTime());
            preferences.putString2("last_rate_app_version", DeepLinkHandler.getAppVersion(this));

            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

}
