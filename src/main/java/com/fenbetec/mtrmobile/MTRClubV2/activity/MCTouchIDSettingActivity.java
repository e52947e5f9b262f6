/*
 * Lets the member switch fingerprint login on or off with a toggle. The toggle starts checked when
 * MemberManager reports the setting as enabled. Checking it opens a TouchIDAuthDialog, and the
 * setting is saved as enabled and a success dialog is shown only when the scan succeeds and
 * TouchIDManager also registers it. A scan error shows a failure dialog, and cancelling or a
 * failed registration returns through disableTouch, which unchecks the toggle and saves the
 * setting as disabled.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDAuthDialog;
import com.fenbetec.mtrmobile.MTRClubV2.dialog.MCTouchIDResultDialog;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.TouchIDManager;
import com.fenbetec.mtrmobile.MTRClubV2.widget.ToggleImageView;
import com.fenbetec.mtrmobile.R;

public class MCTouchIDSettingActivity extends MCBaseActivity {

    private static final String DIALOG_FRAGMENT_TAG = "myFragment";

    ToggleImageView tiv_use_touch_id;
    ImageView iv_close;

    /**
     * Activity Life Cycle
     * Methods
     */

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_touch_id_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    /**
     * Normal UI Methods
     */

    public void initUI() {
        tiv_use_touch_id = (ToggleImageView) findViewById(R.id.tiv_use_touch_id);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The saved state is applied before the listener is registered, so this setChecked cannot
        // reach onChecked and start authentication.
        if (MemberManager.getInstance().isEnableTouchIDLogin()) {
            tiv_use_touch_id.setChecked(true);
        }

        tiv_use_touch_id.setOnCheckedListener(new ToggleImageView.OnCheckedListener() {
            @Override
            public void onChecked(boolean checked) {
                if (checked) {
                    enableTouchID();
                } else {
                    disableTouch();
                }
            }
        });
        setContentDescription();
    }

    public void disableTouch() {
        // Unchecking the toggle here keeps the toggle, the saved setting and the spoken
        // description in step on every failure path as well as on a manual uncheck.
        tiv_use_touch_id.setChecked(false);
        MemberManager.getInstance().setEnableTouchID(false);
        AccessibilityTool.setContentDescription(tiv_use_touch_id, getString(R.string.talkback_unselected_fingerprint), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    public void enableTouchID() {
        // The description is set to "selected" before authentication starts; each failure path
        // later overwrites it through disableTouch.
        AccessibilityTool.setContentDescription(tiv_use_touch_id, getString(R.string.talkback_selected_fingerprint), AccessibilityTool.DescriptionType.BUTTON, mContext);

        // The result dialog is created before authentication so that the success and error
        // callbacks below can both configure and show it.
        final MCTouchIDResultDialog resultFragment = new MCTouchIDResultDialog();
        resultFragment.setCallback(new MCTouchIDResultDialog.Callback() {
            @Override
            public void onOk() {
            }
        });

        final TouchIDAuthDialog fragment = new TouchIDAuthDialog();
        fragment.setCancelListener(new TouchIDAuthDialog.CancelListener() {
            @Override
            public void onSucceeded() {
                if (TouchIDManager.getInstance().registerTouchID()) {
                    MemberManager.getInstance().setEnableTouchID(true);
                    resultFragment.setSuccess(true);
                    resultFragment.show(getSupportFragmentManager(), DIALOG_FRAGMENT_TAG);
                } else {
                    disableTouch();
                }
            }

            @Override
            public void onError() {
                // The auth dialog is dismissed explicitly only on error, before the failure result
                // dialog is shown under the same fragment tag.
                fragment.dismiss();

                MemberManager.getInstance().setEnableTouchID(false);
                resultFragment.setSuccess(false);
                resultFragment.show(getSupportFragmentManager(), DIALOG_FRAGMENT_TAG);

                disableTouch();
            }

            @Override
            public void onCancel() {
                disableTouch();
            }
        });

        // The auth dialog and the result dialog use the same DIALOG_FRAGMENT_TAG in the support
        // fragment manager.
        fragment.show(getSupportFragmentManager(), DIALOG_FRAGMENT_TAG);
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_title), getString(R.string.talkback_fingerprint_login_header), AccessibilityTool.DescriptionType.HEADING, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_fingerprint_login_remark), getString(R.string.talkback_enable_fingerprint_login_reminder), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }
}
