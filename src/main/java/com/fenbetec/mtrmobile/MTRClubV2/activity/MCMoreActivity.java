/*
 * Builds the club "More" screen: it binds the rows from the layout and shows the member section
 * only when a member is logged in. Each row gets a tracked click action. The link rows pick an
 * English or Chinese URL from AppUpdateManager by Tools.getIsEng and open it in MCWebViewActivity
 * only when that URL is non-empty. Logout calls the club API, clears the local member on success
 * or server error, and returns to MCHomeActivity. The hotline row asks for confirmation before
 * requesting a call, the device id text is filled last, and setContentDescription adds spoken
 * button labels for most rows.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;

/**
 * mContext, showLoading, dismissLoading and checkPermissionCallPhone are not declared here and
 * come from the MCBaseActivity hierarchy.
 */
public class MCMoreActivity extends MCBaseActivity {

    private static final String TAG = "MCMoreActivity";

    RelativeLayout rl_edit_profile, rl_update_octopus, rl_logout, rl_hotline, rl_mc_rule, rl_p_info_statement, rl_faq;
    TextView tv_device_id;
    LinearLayout ll_member, ll_non_member;
    /**
     * Number handed to checkPermissionCallPhone when the user confirms the hotline dialog.
     */
    String phoneNo = "21234567";

    @Override
    public int getLayoutId() {
        // Layout resource id this screen reports to the base class.
        return R.layout.mc_activity_more;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the spoken screen heading before the views are bound, so the heading is in place
        // even if a later step fails.
        AccessibilityTool.setAppNameAccessibility(this,getString(R.string.talkback_mtrclub_member_more_more_heading));
        initUI();
    }

    public void initUI() {
        setTitle(R.string.txt_more);
        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        rl_edit_profile = (RelativeLayout) findViewById(R.id.rl_edit_profile);
        rl_update_octopus = (RelativeLayout) findViewById(R.id.rl_update_octopus);
        rl_logout = (RelativeLayout) findViewById(R.id.rl_logout);
        ll_non_member = (LinearLayout) findViewById(R.id.ll_non_member);
        rl_mc_rule = (RelativeLayout) findViewById(R.id.rl_mc_rule);
        rl_p_info_statement = (RelativeLayout) findViewById(R.id.rl_p_info_statement);
        rl_faq = findViewById(R.id.rl_faq);
        rl_hotline = (RelativeLayout) findViewById(R.id.rl_hotline);
        tv_device_id = (TextView) findViewById(R.id.tv_device_id);


        // Login state is read only here, at creation, so ll_member keeps this visibility until the
        // activity is recreated.
        if (MemberManager.getInstance().isLogined()) {
            ll_member.setVisibility(View.VISIBLE);
        } else {
            ll_member.setVisibility(View.GONE);
        }

        rl_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("MTR Club Home - More > Edit Personal Profile", null);

                Bundle bundle = new Bundle();
                bundle.putString("KEY_TITLE", MCMoreActivity.this.getString(R.string.mtrclub_edit_personal_profile));
                Intent intent = new Intent(MCMoreActivity.this, MCEditProfileActivity.class);
                // CLEAR_TOP means that if an edit-profile activity is already in the task, the
                // activities above it are removed and that instance is reused instead of a second
                // one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        rl_update_octopus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mc_octopus_info_url = "";

                // An unset language URL leaves the string null or empty, and the check below then
                // makes the tap do nothing at all.
                if (Tools.getIsEng())
                    mc_octopus_info_url = AppUpdateManager.getAppUpdateManager().getMcOctopusInfoEn();
                else
                    mc_octopus_info_url = AppUpdateManager.getAppUpdateManager().getMcOctopusInfoZh();

                // Tracking sits inside the URL check, so taps on a row with no configured URL are
                // not recorded.
                if (mc_octopus_info_url != null && !mc_octopus_info_url.isEmpty()) {
                    UserTracker.getInstance().trackUserAction("MTR Club Home - More > How to Update Octopus Info", null);

                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_URL", mc_octopus_info_url);
                    Intent intent = new Intent(MCMoreActivity.this, MCWebViewActivity.class);
                    intent.putExtras(bundle);
                    // setFlags replaces any existing flags with exactly these two: start in a new
                    // task and skip the transition animation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });

        rl_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("MTR Club Home - More > Logout", null);

                // When offline, only the no-network dialog is shown; no loading indicator appears
                // and no logout request is sent.
                if (!Tools.isNetworkAvailable(MCMoreActivity.this)) {
                    Tools.getOblaLioNoNetworkDialogBuilder(MCMoreActivity.this).show();
                } else {
                    // The loading indicator is shown before the async call, and each of the three
                    // callbacks dismisses it first.
                    showLoading(getResources().getString(R.string.Loading));
                    MCAPIManager.getInstance().logout(new MCAPIManager.Callback<MCBaseResponse>() {

                        @Override
                        public void onSuccess(String statusCode, MCBaseResponse response) {
                            dismissLoading();

                            // The local member is cleared before the properties are read, so
                            // IsLogin and ClubMemId describe the state after logout, not before
                            // it.
                            MemberManager.getInstance().setLogoutFlag(true);
                            MemberManager.getInstance().clearMember();

                            // report the updated login state
                            HashMap<String, String> properties = HockeyAppLogManager.getInstance().getProperties();
                            properties.put("IsLogin", (MemberManager.getInstance().isLogined()) ? "Y" : "N");
                            // ClubMemId is added only if a user setting still exists after
                            // clearing; otherwise whatever the map already held for that key
                            // stays.
                            if (MemberManager.getInstance().getMcUserSetting() != null) {
                                properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
                            }
                            // trackEvent is called only after both properties have been updated,
                            // so the event carries the post-logout values.
                            HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.MOBILE_MASTER);

                            backToHome();
                        }

                        @Override
                        public void onError(String errCode, LangResponse errMsg) {
                            dismissLoading();

                            // A server error still ends the session locally: the logout flag is
                            // set and the member cleared just as on success.
                            MemberManager.getInstance().setLogoutFlag(true);
                            MemberManager.getInstance().clearMember();

                            // A kicked-by-server code shows the server's message in a dialog
                            // instead of going home; any other error code navigates home directly.
                            if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)) {
                                Tools.showKickByServerDialog(MCMoreActivity.this, errMsg.getValue());
                            } else {
                                backToHome();
                            }
                        }

                        @Override
                        public void onCustomError(String statusCode, MCBaseResponse response) {
                            dismissLoading();
                        }

                        // Starts home from the application context with CLEAR_TOP, so an existing
                        // MCHomeActivity in the task is brought forward and the screens above it
                        // are dropped.
                        private void backToHome() {
                            Intent intent = new Intent(getApplicationContext(), MCHomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }
                    });


                }
            }
        });

        // Same flow as the update row: choose the rules URL by language, then track and open it
        // only if it is non-empty.
        rl_mc_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mc_tnc_url = "";

                if (Tools.getIsEng())
                    mc_tnc_url = AppUpdateManager.getAppUpdateManager().getMcTNCEn();
                else
                    mc_tnc_url = AppUpdateManager.getAppUpdateManager().getMcTNCZh();

                if (mc_tnc_url != null && !mc_tnc_url.isEmpty()) {
                    UserTracker.getInstance().trackUserAction("MTR Club Home - More > MTR Club Rules", null);

                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_URL", mc_tnc_url);
                    Intent intent = new Intent(MCMoreActivity.this, MCWebViewActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });

        // Same language-dependent flow for the personal information collection statement URL.
        rl_p_info_statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mc_personal_tnc_url = "";

                if (Tools.getIsEng())
                    mc_personal_tnc_url = AppUpdateManager.getAppUpdateManager().getMcPersonalTncEn();
                else
                    mc_personal_tnc_url = AppUpdateManager.getAppUpdateManager().getMcPersonalTncZh();

                if (mc_personal_tnc_url != null && !mc_personal_tnc_url.isEmpty()) {
                    UserTracker.getInstance().trackUserAction("MTR Club Home - More > Personal Information Collection Statement", null);

                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_URL", mc_personal_tnc_url);
                    Intent intent = new Intent(MCMoreActivity.this, MCWebViewActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });

        // Same language-dependent flow for the FAQ URL; this row gets no label in
        // setContentDescription.
        rl_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mc_faq_url = "";

                if (Tools.getIsEng())
                    mc_faq_url = AppUpdateManager.getAppUpdateManager().getMcFAQEn();
                else
                    mc_faq_url = AppUpdateManager.getAppUpdateManager().getMcFAQZh();

                if (mc_faq_url != null && !mc_faq_url.isEmpty()) {
                    UserTracker.getInstance().trackUserAction("MTR Club Home - More > FAQs", null);


                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_URL", mc_faq_url);
                    Intent intent = new Intent(MCMoreActivity.this, MCWebViewActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }

            }
        });

        rl_hotline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The prompt reads as the call label, a space, the hotline string and a question
                // mark.
                String msg = getString(R.string.Label_Call) + " " + getString(R.string.mtrclub_hotline) + "?";
                AlertDialog dialog = new AlertDialog.Builder(mContext).create();

                if (!dialog.isShowing()) {
                    // A new dialog is built on each tap and made non-cancelable, so the user must
                    // pick Call or Cancel to close it.
                    dialog = new AlertDialog.Builder(mContext).create();
                    dialog.setMessage(msg);
                    dialog.setCancelable(false);

                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Label_Call), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UserTracker.getInstance().trackUserAction("MTR Club Home - More > MTR Club Hotline", null);
                            // Tracking happens only on confirmation; the number then goes to the
                            // inherited checkPermissionCallPhone.
                            checkPermissionCallPhone(phoneNo);
                        }
                    });


                    // The cancel handler is empty; the dialog button dismisses the dialog by
                    // itself.
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                }
            }
        });

        // Any exception from reading the device id or formatting the string is logged, and the
        // text view keeps its layout text.
        try {
            tv_device_id.setText(String.format(getString(R.string.mtrclub_device_id), Tools.getDeviceId(getApplicationContext())));
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Adds button descriptions for six rows on top of the labels set by the base class.
     */
    @Override
    public void setContentDescription() {
        super.setContentDescription();
        AccessibilityTool.setContentDescription(findViewById(R.id.rl_edit_profile), getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_btn), AccessibilityTool.DescriptionType.BUTTON,mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.rl_update_octopus), getString(R.string.talkback_mtrclub_member_more_edit_octopus_info), AccessibilityTool.DescriptionType.BUTTON,mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.rl_logout), getString(R.string.talkback_mtrclub_member_more_logput_btn), AccessibilityTool.DescriptionType.BUTTON,mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.rl_mc_rule), getString(R.string.talkback_mtrclub_member_more_mtr_club_rules_btn), AccessibilityTool.DescriptionType.BUTTON,mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.rl_p_info_statement), getString(R.string.talkback_mtrclub_member_more_personal_information_btn), AccessibilityTool.DescriptionType.BUTTON,mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.rl_hotline), getString(R.string.talkback_mtrclub_member_more_hotline_btn), AccessibilityTool.DescriptionType.BUTTON,mContext);
    }
}
