/*
 * Login screen for the member area that switches between a first-login layout and a
 * returning-member layout based on MemberManager state, and puts a terms dialog in front of both
 * login paths. initUI fills the fields, picks the layout and wires the switch-account, login and
 * touch-ID buttons. For a returning member with touch-ID login enabled, it opens the terms flow at
 * once. showTNC downloads the terms through MCTNCManager, shows them, and only on OK calls login
 * or loginTouchID, chosen by its flag. loadingDialog from the base class is shared by showTNC and
 * login.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTNCManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.TouchIDManager;
import com.fenbetec.mtrmobile.MTRClubV2.widget.ToggleImageView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

/**
 * The fingerprint and keyguard services used in initUI exist only from API 23.
 */
@TargetApi(23)
public class MCLoginActivity extends MCBaseActivity {
    private final static String TAG = MCLoginActivity.class.getSimpleName();
    private static final String DIALOG_FRAGMENT_TAG = "myFragment";

    ToggleImageView tiv_use_touch_id;
    EditText et_username;
    EditText et_pw;
    Button btn_login;
    RelativeLayout rl_touch_id_opt;
    RelativeLayout rl_login_touch_id;
    TextView tv_switch_ac;


    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    public void initUI() {
        enableCloseBtn();
        setTitle(R.string.mtrclub_login_nav_title);

        tv_switch_ac = (TextView) findViewById(R.id.tv_switch_ac);

        et_username = (EditText) findViewById(R.id.et_username);
        et_pw = (EditText) findViewById(R.id.et_pw);
        tiv_use_touch_id = (ToggleImageView) findViewById(R.id.tiv_use_touch_id);
        btn_login = (Button) findViewById(R.id.btn_login);
        rl_touch_id_opt = (RelativeLayout) findViewById(R.id.rl_touch_id_opt);
        rl_login_touch_id = (RelativeLayout) findViewById(R.id.rl_login_touch_id);

        // The fields start with fixed text; showReLoginUI then overwrites the username with the
        // stored one for a returning member.
        et_username.setText("demo_user");
        et_pw.setText("YOUR_PASSWORD");
        rl_login_touch_id.setVisibility(View.GONE);

        // For a returning member with touch-ID enabled, showTNC(true) runs straight after the
        // layout is set, so the terms dialog opens without a tap.
        if (MemberManager.getInstance().isFirstLogin()) {
            showFirstLoginUI();
        } else {
            showReLoginUI();

            if (MemberManager.getInstance().isEnableTouchIDLogin()) {
                showTNC(true);
            }
        }

        tv_switch_ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching account clears stored member data and shows the first-login layout;
                // the text already in both fields stays.
                MemberManager.getInstance().clearMember();
                showFirstLoginUI();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTNC(false);
            }
        });

        rl_login_touch_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTNC(true);
            }
        });

        //check authen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final KeyguardManager keyguardManager = this.getSystemService(KeyguardManager.class);
            final FingerprintManager fingerprintManager = this.getSystemService(FingerprintManager.class);

            if (!keyguardManager.isKeyguardSecure()) {
            }

            if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
            }
        }
    }

    /**
     * First-login layout: switch-account and the touch-ID login row are hidden, and the option to
     * enable touch ID is shown.
     */
    public void showFirstLoginUI() {
        tv_switch_ac.setVisibility(View.GONE);
        rl_touch_id_opt.setVisibility(View.VISIBLE);
        rl_login_touch_id.setVisibility(View.GONE);
    }

    /**
     * Returning layout: fills the stored username, offers switch-account, and shows either the
     * touch-ID login row or the opt-in row, never both.
     */
    public void showReLoginUI() {
        et_username.setText(MemberManager.getInstance().getUsername());
        tv_switch_ac.setVisibility(View.VISIBLE);

        if (MemberManager.getInstance().isEnableTouchIDLogin()) {
            rl_login_touch_id.setVisibility(View.VISIBLE);
            rl_touch_id_opt.setVisibility(View.GONE);
        } else {
            rl_login_touch_id.setVisibility(View.GONE);
            rl_touch_id_opt.setVisibility(View.VISIBLE);
        }
    }

    public void goHome() {
        Intent intent = new Intent(getApplicationContext(), MCHomeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a home activity is already in the task, the activities
        // above it are closed instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void showTNC(final boolean isTouchID) {
        // Shown only if not already visible, because login also opens it; both download results
        // dismiss it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        MCTNCManager.getInstance().downloadTNC(new MCTNCManager.TNCCallback() {
            @Override
            public void onSuccess(String txt) {
                loadingDialog.dismiss();

                // Only OK leads on to a login call; onCancelClicked does nothing, so neither login
                // path runs.
                MCTNCManager.getInstance().showTNCDialog(MCLoginActivity.this, txt, new MCTNCManager.OnOKCallback() {
                    @Override
                    public void onOKClicked(Dialog dialog) {
                        dialog.dismiss();

                        if (isTouchID) {
                            loginTouchID();
                        } else {
                            login();
                        }
                    }

                    @Override
                    public void onCancelClicked(Dialog dialog) {

                    }
                });
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
                // A failed download shows the generic error, and no login is attempted.
                Tools.showDialog(MCLoginActivity.this, getResources().getString(R.string.general_error_msg),
                        getResources().getString(R.string.Button_OK), null, null, null);
            }
        });
    }

    /**
     * Opens the loading dialog if needed and reads the typed username and password; for a
     * returning member with touch-ID enabled it also reads the stored password.
     */
    public void login() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String username = et_username.getText().toString();
        String password = et_pw.getText().toString();

        if (!MemberManager.getInstance().isFirstLogin() && MemberManager.getInstance().isEnableTouchIDLogin()) {
            String password_enc = MemberManager.getInstance().getPassword();
        }
    }

    public void loginTouchID() {
        String username = MemberManager.getInstance().getUsername();
        String password = MemberManager.getInstance().getPassword();

        // If the enrolled fingerprints changed, touch-ID login is turned off and the layout goes
        // back to the opt-in row before returning.
        if (TouchIDManager.getInstance().isTouchIDChanged()) {
            Tools.showDialog(MCLoginActivity.this, "Touch ID changed",
                    getResources().getString(R.string.Button_OK), null, null, null);
            MemberManager.getInstance().setEnableTouchID(false);
            showReLoginUI();
            return;
        }
    }
}
