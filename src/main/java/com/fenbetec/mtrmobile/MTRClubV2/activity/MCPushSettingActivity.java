/*
 * Shows the club push-notification switch in one of two modes chosen by the KEY_IS_AFTER_LOGIN
 * extra. In the standalone mode each toggle sends registerClubPush at once, a close button is
 * shown, and a pending bar appears while the last registration is not marked successful. In the
 * after-login mode the toggle only records the choice; Next sends it once and, after any response,
 * notifies MemberManager's push-setting listener and finishes one second later. Every response
 * refreshes the pending bar and the last-sync text. A failed response marks the request for
 * resending, and the resend result reaches this page through onMktPushResend. Back is ignored
 * until MemberManager reports push as set.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.ToggleImageView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.broadcastreceiver.NetworkConnectionStateReceiver;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;

/**
 * Implements the resend listener so that results of a later resend of the push request refresh
 * this page.
 */
public class MCPushSettingActivity extends MCBaseActivity implements baseActivity.MktPushResendListener {

    private static final String TAG = "MCPushSettingActivity";
    public static final String KEY_IS_AFTER_LOGIN = "KEY_IS_AFTER_LOGIN";

    /**
     * whether this page is opened directly or shown right after login
     */
    private boolean isAfterLogin = false;
    /**
     * Mirrors the switch: set from the stored setting at start and updated on each toggle.
     */
    private boolean isPushEnabled = false;
    TextView tv_language, tv_last_syn;
    LinearLayout ll_pending_bar;
    ToggleImageView tiv_push;
    ImageView iv_close;
    private Button nextBtn;

    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_push_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The inherited listener list is replaced with a new one before this activity registers
        // itself, so this page is the only listener in it.
        listenerMktPushResend = new ArrayList<>();
        registerMCPushResendListener(this);
        initUI();
    }

    public void initUI() {
        // The flag defaults to false when the extra is absent, which selects the standalone mode.
        isAfterLogin = getIntent().getExtras().getBoolean(KEY_IS_AFTER_LOGIN, false);
        ll_pending_bar = (LinearLayout) findViewById(R.id.ll_pending_bar);
        tiv_push = (ToggleImageView) findViewById(R.id.tiv_push);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_last_syn = (TextView) findViewById(R.id.tv_last_syn);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        tv_language = (TextView) findViewById(R.id.tv_language);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MCPushSettingActivity.this.finish();
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored on every Next tap, but only the after-login mode sends it.
                // The button is then made unclickable so a second tap cannot send another request,
                // and it is never re-enabled because the page finishes after the response.
                MemberManager.getInstance().setEnablePush(tiv_push.isChecked());
                if (isAfterLogin) {
                    nextBtn.setClickable(false);
                    callRegPushAPI(tiv_push.isChecked());
                }
            }
        });

        tiv_push.setOnCheckedListener(new ToggleImageView.OnCheckedListener() {

            @Override
            public void onChecked(boolean isChecked) {
                // disable the switch for a second to block rapid repeated toggling
                tiv_push.setEnabled(false);
                tiv_push.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tiv_push.setEnabled(true);
                    }
                },1000);

                // Standalone mode sends each change immediately; after-login mode waits for Next.
                if (!isAfterLogin) {
                    callRegPushAPI(isChecked);
                }

                isPushEnabled = isChecked;
                AccessibilityTool.setContentDescription(tiv_push, isChecked? getString(R.string.talkback_switch_on_btn):getString(R.string.talkback_switch_off_btn), AccessibilityTool.DescriptionType.BUTTON,mContext);
            }
        });

        // The initial switch state and isPushEnabled both come from the stored user setting.
        tiv_push.setChecked(MemberManager.getInstance().getMcUserSetting().isEnablePush());
        isPushEnabled = MemberManager.getInstance().getMcUserSetting().isEnablePush();

        // The after-login mode shows Next instead of close and hides the pending bar; the
        // standalone mode shows close and sets the bar from the last registration result.
        if (isAfterLogin) {
            iv_close.setVisibility(View.GONE);
            nextBtn.setVisibility(View.VISIBLE);

            setLastUpdateTime();
            ll_pending_bar.setVisibility(View.GONE);
        } else {
            iv_close.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.GONE);

            setLastUpdateTime();
            refreshPendingBar();
        }
    }

    private void refreshPendingBar() {
        // The bar is visible whenever MemberManager does not record a successful registration,
        // including before any attempt.
        if (MemberManager.getInstance().isRegMCPushSuccess()) {
            ll_pending_bar.setVisibility(View.GONE);
        } else {
            ll_pending_bar.setVisibility(View.VISIBLE);
        }
    }

    private void handlePushSettingResponse() {
        // Only the after-login mode reacts here; standalone mode stays open after every response.
        if (isAfterLogin) {

            // notify the listener and close the page after a short delay
            nextBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the one-second delay ends, and a null listener is
                    // skipped so the page still finishes.
                    MemberManager.OnPushSettingCompletedListener listener = MemberManager.getInstance().getPushSettingListener();
                    if (listener != null) {
                        listener.onPushSettingCompleted();
                    }
                    MCPushSettingActivity.this.finish();
                }
            }, 1000);
        }
    }

    public void callRegPushAPI(final boolean isChecked) {
        // The choice is stored before the request and again on success, so the local setting
        // matches the switch even if the request fails.
        showLoading();
        MemberManager.getInstance().setEnablePush(isChecked);

        MCAPIManager.getInstance().registerClubPush(isChecked, new MCAPIManager.Callback<MCBasePushResponse>() {
            @Override
            public void onSuccess(String statusCode, MCBasePushResponse response) {
                Log.e(TAG, "registerClubPush - onSuccess: " + statusCode + " | " + response.getMessage());

                // Success clears the resend flag; both error paths set it, so a later resend can
                // retry the registration.
                MemberManager.getInstance().setNeedResendPushRequest(false);
                MemberManager.getInstance().setEnablePush(isChecked);
                dismissLoading();
                refreshPendingBar();
                setLastUpdateTime();
                handlePushSettingResponse();
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                Log.e(TAG, "registerClubPush - onError, errCode: " + errCode + " | " + errMsg.toString());
                MemberManager.getInstance().setNeedResendPushRequest(true);
                dismissLoading();
                refreshPendingBar();
                setLastUpdateTime();
                handlePushSettingResponse();
            }

            @Override
            public void onCustomError(String statusCode, MCBasePushResponse response) {
                // A custom error is handled the same way as a regular error, apart from the log
                // line.
                Log.e(TAG, "registerClubPush - onCustomError: " + statusCode);
                MemberManager.getInstance().setNeedResendPushRequest(true);
                dismissLoading();
                refreshPendingBar();
                setLastUpdateTime();
                handlePushSettingResponse();
            }
        });
    }

    public void setLastUpdateTime() {
        String lastUpdateTime = MemberManager.getInstance().getMCPushLastUpdateTime();
        // When no time is stored the text shows "-"; the spoken description is built from the raw
        // stored value either way.
        if (lastUpdateTime != null && !lastUpdateTime.isEmpty()) {
            tv_last_syn.setText(String.format(getString(R.string.PS_Last_synchronization), lastUpdateTime));
        } else {
            tv_last_syn.setText(String.format(getString(R.string.PS_Last_synchronization), "-"));
        }
        setLastUpdateTimeAccessibility(lastUpdateTime);
    }

    /**
     * Sends the stored preference, not the switch state. Only success and regular errors refresh
     * the view; a custom error leaves it unchanged, and no loading indicator is involved.
     */
    protected void registerMTRClubPush() {
        MCAPIManager.getInstance().registerClubPush(MemberManager.getInstance().isEnablePush(), new MCAPIManager.Callback<MCBasePushResponse>() {
            @Override
            public void onSuccess(String statusCode, MCBasePushResponse response) {
                refreshPendingBar();
                setLastUpdateTime();
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                refreshPendingBar();
                setLastUpdateTime();
            }

            @Override
            public void onCustomError(String statusCode, MCBasePushResponse response) {

            }
        });
    }

    @Override
    public void onNetworkConnectivityChanged(NetworkConnectionStateReceiver.NetworkState networkStatus) {
        super.onNetworkConnectivityChanged(networkStatus);
    }

    /**
     * Paired with onMktPushResend, which hides the indicator shown here.
     */
    public void onStartResendMCPush() {
        showLoading();
    }

    @Override
    public void onMktPushResend(boolean isSucceed) {
        refreshPendingBar();
        setLastUpdateTime();

        dismissLoading();
    }

    private void setLastUpdateTimeAccessibility(String lastUpdateTime) {
        // A null time leaves the current description unchanged; an empty string falls through and
        // then fails the five-part check.
        if (lastUpdateTime == null) {
            return;
        }
        // expected format: year-month-day hour:minute
        String[] timeArr = lastUpdateTime.split("[\\s-:]");
        String accessibleDateString="";
        // Any other number of parts leaves accessibleDateString empty, so no description is set
        // and the previous one remains.
        if (timeArr.length == 5) {
            // The last argument asks for the Chinese date wording whenever the app is not in
            // English.
            accessibleDateString = AccessibilityTool.toDateString(Integer.valueOf(timeArr[0]),Integer.valueOf(timeArr[1]),Integer.valueOf(timeArr[2]),Integer.valueOf(timeArr[3]),Integer.valueOf(timeArr[4]),!Tools.getIsEng());
        }

        if (!accessibleDateString.isEmpty()) {
            AccessibilityTool.setContentDescription(tv_last_syn, String.format(getString(R.string.talkback_last_sync_time), accessibleDateString), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();

        AccessibilityTool.setContentDescription(findViewById(R.id.tv_title), getString(R.string.talkback_notification_header), AccessibilityTool.DescriptionType.HEADING, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_language), getString(R.string.talkback_notification_content), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until a push preference has been recorded, so the user must leave
        // through Next or the close button.
        if (MemberManager.getInstance().isPushSet())
            super.onBackPressed();
    }
}
