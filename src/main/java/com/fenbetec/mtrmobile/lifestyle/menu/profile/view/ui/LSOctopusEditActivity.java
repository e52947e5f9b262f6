/*
 * Lets the user link or update an Octopus card in one of two ways: through the Octopus app or at a
 * service point. Extras choose edit or link-up wording and supply the terms text. The two option
 * rows set linkViaApp, which picks the visible panel and the footer's path. The app path shows the
 * terms, then startOctopusOAuth saves a PKCE verifier and opens the auth URL with request code
 * 100. onActivityResult passes the returned URI to DeepLinkHandler. The service-point path asks
 * anonymous users to log in, and otherwise checks camera permission before opening the QR scanner.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCServicePointActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.scanQR.LSScanQrCodeActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import lifestylebinding.LSOctopusEditBinding;
import android.util.Base64;
import utilV2.AccessibilityUtils;
import utilV2.Logger;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class LSOctopusEditActivity extends LifeStyleBaseActivity {

    private LSOctopusEditBinding binding;
    /**
     * Starts false, so the service-point panel and path are the defaults until the app option is
     * tapped.
     */
    private boolean linkViaApp = false;
    /**
     * Terms text for the confirmation dialog. It stays null when no extras are passed.
     */
    private String tnc;
    /**
     * Defaults to edit wording when there are no extras or the key is absent.
     */
    private boolean isEdit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.view_ls_edit_profile_form_octopus_edit);
        binding.setLifecycleOwner(this);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            tnc = extra.getString("OCTOPUS_TNC");
            isEdit = extra.getBoolean("OCTOPUS_IS_EDIT", true);
        }

        // The header, footer text and prompt all switch together between the link-up and edit
        // wording.
        if (!isEdit) {
            binding.header.setText(R.string.pro_octopus_more_option);
            binding.footerButton.setText(R.string.pro_octopus_btn_linkup);
            binding.selectWayText.setText(R.string.pro_octopus_select_way_link_up);
        } else {
            binding.header.setText(R.string.pro_octopus_edit_octopus);
            binding.footerButton.setText(R.string.pro_octopus_btn_update);
            binding.selectWayText.setText(R.string.pro_octopus_select_way_link_edit);
        }

        setListener();
        setUpContentDescription();

        // Syncs the panels with the initial linkViaApp value of false, so the service-point
        // content shows first.
        updateLinkOptionViews();
    }

    /**
     * Logs the proceed event with linkProceed "1", then builds a PKCE authorization request and
     * opens it in an external handler. The verifier is created and saved here, and its hash is
     * sent as code_challenge.
     */
    private void startOctopusOAuth() {

        HashMap<String, Object> analyticsEvent = HockeyAppLogger.getInstance().getEventParams();
        analyticsEvent.put("trigger", "ProceedButton");
        analyticsEvent.put("source", "LinkNowButton");
        analyticsEvent.put("linkOption", "App");
        analyticsEvent.put("linkProceed", "1");
        analyticsEvent.put("octopusAppInstalled", MTRMobileApplication.getInstance().isNfcReaderInstalled() ? "1" : "0");
        analyticsEvent.put("linkStatus", null);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.OCTOPUS_LINK_UP);

        AnalyticsTracker.getInstance().trackEvent("Personal Settings > Octopus Page > Link Now > Proceed", null);

        try {
            // PKCE: random code verifier and its SHA-256 code challenge
            SecureRandom sr = new SecureRandom();
            // 32 random bytes encode in standard Base64 to 44 characters. Because 32 = 10 × 3 + 2,
            // the last group carries one '=' of padding.
            byte[] code = new byte[32];
            sr.nextBytes(code);
            String verifier = Base64.encodeToString(code, Base64.NO_WRAP).replaceAll("\\r|\\n", "");

            // commit writes synchronously, so the verifier is stored before the external app or
            // browser takes over. The key is the one declared on LSEditOctopusFormFragment.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MTRMobileApplication.getInstance().getApplicationContext()).edit();
            editor.putString(LSEditOctopusFormFragment.KEY_CODE_VERIFIER, verifier);
            editor.commit();

            // The challenge is hashed over the ASCII bytes of the encoded verifier string, not
            // over the raw random bytes. SHA-256 gives 32 bytes, which encode to 43 URL-safe
            // characters without padding.
            byte[] bytes = verifier.getBytes("US-ASCII");
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(bytes, 0, bytes.length);
            byte[] digest = md.digest();

            String challenge = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            // URLEncoder turns spaces into '+', which is rewritten to %20 for the scope. The
            // redirect URI is percent-encoded, for example ':' becomes %3A and '/' becomes %2F.
            // The challenge is appended raw because URL-safe, unpadded Base64 has no characters
            // that need escaping.
            String responseType = "client_id=YOUR_CLIENT_ID&" + "scope=" + URLEncoder.encode("card_id", "utf-8").replaceAll("\\+", "%20") + "&redirect_uri=" + URLEncoder.encode("exampleapp://octopus_register/?case=update", "utf-8") + "&" + "code_challenge=" + challenge;
            String authUri = "https://app.octopus.com.hk/oauth/authRequest?" + responseType;

            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(authUri));
            // Request code 100 is the value onActivityResult matches to accept the returned URI.
            startActivityForResult(i, 100);

        } catch (Exception e) {
            // Any failure here, including no activity to handle the VIEW intent, is only logged
            // and no request is opened. If the failure comes after commit, the saved verifier
            // stays in preferences.
            Logger.log("Exception： ", "UnsupportedEncodingException");
        }
    }

    /**
     * Exactly one of the two panels is visible at a time.
     */
    private void updateLinkOptionViews() {
        if (linkViaApp) {
            binding.appContent.setVisibility(View.VISIBLE);
            binding.servicePointContent.setVisibility(View.GONE);
        } else {
            binding.appContent.setVisibility(View.GONE);
            binding.servicePointContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Held as a field so checkPermissionCamera receives a single callback that routes to
     * onCameraPermissionResult.
     */
    private baseActivity.PermissionCheckCallback permissionCallback = this::onCameraPermissionResult;

    /**
     * A denied permission does nothing. When granted, a session that is both logged in and
     * anonymous gets the login-request dialog. Any other state opens the QR scanner.
     */
    private void onCameraPermissionResult(boolean granted) {
        if (granted) {
            boolean isNotLogin = SessionManager2.isAnonymous();
            if (SessionManager.getInstance().isLoggedIn() && isNotLogin) {
                DialogHelper.show(LSOctopusEditActivity.this, Resource2.error(new DialogHelper.LoginRequest()));
            } else {
                Intent intent = new Intent(this, LSScanQrCodeActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * The cancel button of the terms dialog logs linkProceed "0", mirroring the "1" logged by
     * startOctopusOAuth.
     */
    private void onLinkDialogCancel(DialogInterface dialog, int id) {
        trackLinkProceedCancel();
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
    }

    private void trackLinkProceedCancel() {
        HashMap<String, Object> analyticsEvent = HockeyAppLogger.getInstance().getEventParams();
        analyticsEvent.put("trigger", "ProceedButton");
        analyticsEvent.put("source", "LinkNowButton");
        analyticsEvent.put("linkOption", "App");
        analyticsEvent.put("linkProceed", "0");
        analyticsEvent.put("octopusAppInstalled", MTRMobileApplication.getInstance().isNfcReaderInstalled() ? "1" : "0");
        analyticsEvent.put("linkStatus", null);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.OCTOPUS_LINK_UP);
    }

    private void setListener() {

        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing service-point screen in the task and clears
        // the activities above it, instead of stacking a second copy.
        binding.seeLocationsButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, MCServicePointActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            /* Sensors Analytics */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Both option rows only flip linkViaApp and refresh the panels. The footer button reads
        // the flag later to choose its path.
        binding.appOption.setOnClickListener(view -> {
            linkViaApp = true;
            updateLinkOptionViews();

            /* Sensors Analytics */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.servicePointOption.setOnClickListener(view -> {
            linkViaApp = false;
            updateLinkOptionViews();

            /* Sensors Analytics */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // In app mode, the footer logs the "App" option and shows the terms dialog, where only the
        // positive button starts OAuth. In service-point mode, it logs "DSK" and then either asks
        // an anonymous user to log in or checks camera permission.
        binding.footerButton.setFooterButtonOnClickListener(view -> {
            if (linkViaApp) {
                HashMap<String, Object> analyticsEvent = HockeyAppLogger.getInstance().getEventParams();
                analyticsEvent.put("trigger", "LinkNowButton");
                analyticsEvent.put("source", "OctopusLinkUpPage");
                analyticsEvent.put("linkOption", "App");
                analyticsEvent.put("linkProceed", null);
                analyticsEvent.put("octopusAppInstalled", MTRMobileApplication.getInstance().isNfcReaderInstalled() ? "1" : "0");
                analyticsEvent.put("linkStatus", null);
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.OCTOPUS_LINK_UP);

                Map<String, String> props = new HashMap();
                props.put("LinkOption", "App");
                AnalyticsTracker.getInstance().trackEvent("Personal Settings > Octopus Page > Link Now", props);

                DialogHelper.AlertDialogBuilder dialogBuilder = new DialogHelper.AlertDialogBuilder(this);

                // A null or empty tnc gives the dialog an empty message instead of null.
                String message = "";
                if (!TextUtils.isEmpty(tnc)) {
                    message = tnc;
                }

                dialogBuilder.setMessage(message)
                        .setPositiveButton(getString(R.string.pro_octopus_octopus_app_tnc_button), (dialog, id) -> {
                            startOctopusOAuth();

                            /* Sensors Analytics */
                            SensorsDataAutoTrackHelper.trackDialog(dialog, id);

                        })
                        .setNegativeButton(getString(R.string.Button_Cancel), (dialog, id) -> onLinkDialogCancel(dialog, id)).show();
            } else {
                HashMap<String, Object> analyticsEvent = HockeyAppLogger.getInstance().getEventParams();
                analyticsEvent.put("trigger", "LinkNowButton");
                analyticsEvent.put("source", "OctopusLinkUpPage");
                analyticsEvent.put("linkOption", "DSK");
                analyticsEvent.put("linkProceed", null);
                analyticsEvent.put("octopusAppInstalled", MTRMobileApplication.getInstance().isNfcReaderInstalled() ? "1" : "0");
                analyticsEvent.put("linkStatus", null);
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.OCTOPUS_LINK_UP);

                Map<String, String> props = new HashMap();
                props.put("LinkOption", "DSK");
                AnalyticsTracker.getInstance().trackEvent("Personal Settings > Octopus Page > Link Now", props);

                // Anonymous users are stopped before the permission check. The login dialog is
                // shown on the application's current activity.
                if (SessionManager2.isAnonymous()) {
                    DialogHelper.show(MTRMobileApplication.getCurrentActivity(), Resource2.error(new DialogHelper.LoginRequest()));
                    /* Sensors Analytics */
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // The early return skips the trailing click tracking, which is why the click
                    // is tracked just above.
                    return;
                }

                checkPermissionCamera(permissionCallback);
            }
            /* Sensors Analytics */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Only request code 100 is handled, and resultCode is not checked. A result with a data URI is
     * forwarded to DeepLinkHandler, and a result without one is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                DeepLinkHandler.getInstance().handleUri(this, uri);
            }
        }
    }

    private void setUpContentDescription() {
        // Skips the labels when there is no current activity or it is finishing.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;

        // The heading label matches the header text that onCreate chose from isEdit.
        if (!isEdit) {
            AccessibilityUtils.setContentDescription(binding.header.title, getString(R.string.pro_octopus_more_option), AccessibilityUtils.AccessibilityRole.HEADING, MTRMobileApplication.getInstance());
        } else {
            AccessibilityUtils.setContentDescription(binding.header.title, getString(R.string.pro_octopus_edit_octopus), AccessibilityUtils.AccessibilityRole.HEADING, MTRMobileApplication.getInstance());
        }

        AccessibilityUtils.setContentDescription(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.appOption, getString(R.string.pro_octopus_link_by_octopus_app), AccessibilityUtils.AccessibilityRole.BUTTON, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.servicePointOption, getString(R.string.pro_octopus_service_points_button), AccessibilityUtils.AccessibilityRole.BUTTON, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.seeLocationsButton, getString(R.string.pro_octopus_see_locations), AccessibilityUtils.AccessibilityRole.BUTTON, MTRMobileApplication.getInstance());
    }
}
