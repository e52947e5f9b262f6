/*
 * Drives the club login screen: initUI binds the views, picks a first-login layout or a re-login
 * layout with the saved username locked in, and may start a fingerprint login at once. Every
 * attempt goes through doLogin, which loads or creates per-user settings and, when MemberManager
 * says the terms must be accepted, routes through showTNC and possibly showDefaultTNC before
 * calling login or loginTouchID. A password login can also enrol the fingerprint afterwards. On
 * success both paths reach goHome, either directly or after the push setting screen reports back
 * through onPushSettingCompleted. The fields tncDate, username and tncMap carry state between
 * doLogin, the terms dialogs and the success callbacks.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBaseActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCHomeActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCPushSettingActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCSlideUpActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.touchID.TouchIDAuthDialog;
import com.fenbetec.mtrmobile.MTRClubV2.dialog.MCTouchIDResultDialog;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTNCManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.RegistrationFormValidationManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.TouchIDManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.LoginResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.MCRegistrationPasswordLevelView;
import com.fenbetec.mtrmobile.MTRClubV2.widget.ToggleImageView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;

/**
 * Implements the push setting listener so that showPushDialog can register this fragment and the
 * login can finish in goHome once the push setting screen completes.
 */
public class MCLoginFragment extends MCBaseFragment implements MemberManager.OnPushSettingCompletedListener {
    /**
     * One tag shared by the fingerprint prompt and the result dialog in the child fragment
     * manager; loginTouchID passes the same literal directly.
     */
    private static final String DIALOG_FRAGMENT_TAG = "myFragment";

    ViewGroup ly_error;
    TextView tv_err_msg;
    TextView tv_switch_ac;
    EditText et_username;
    EditText et_pw;
    ToggleImageView tiv_use_touch_id;
    Button btn_login;
    RelativeLayout rl_touch_id_opt, rl_login_touch_id;
    TextView tv_forget_pw;
    MCRegistrationPasswordLevelView plv_pw;
    /**
     * Terms text cached by terms key for the life of this fragment, so a repeated attempt with the
     * same key skips the download; filled by showTNC and showDefaultTNC.
     */
    HashMap<String, String> tncMap = new HashMap<>();

    // For logging in
    String tncDate;
    /**
     * tncDate is read from AppUpdateManager in doLogin, may be replaced by the fixed default key
     * in showDefaultTNC, and is persisted by setTncDate only after a successful login;
     * isNewAccount records whether doLogin created or loaded the settings.
     */
    boolean isNewAccount;
    /**
     * The trimmed username as it was when doLogin ran; the terms cancel handlers remove settings
     * for this name, while login and loginTouchID read their own local copies.
     */
    String username;

    TextWatcher checkEmptyLoginFieldsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mc_fragment_login, container, false);
        // All view lookups and listeners are set up here, so every other method that touches the
        // view fields depends on initUI having run first.
        initUI(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so screen reader labels are reapplied every time the fragment comes
        // back to the front.
        setContentDescription();

        // Clear the password widgets
        try {
            // Clearing the text also fires the password watcher, which recomputes the level for an
            // empty string; resetLevel then returns the strength bar to its starting state.
            et_pw.setText("");
            plv_pw.resetLevel();
        } catch (Exception e) {
        }
    }

    /**
     * Expects the inflated login layout; it casts the host to MCBaseActivity here, and the
     * forgot-password link later casts it to MCSlideUpActivity.
     */
    public void initUI(View view) {
        ((MCBaseActivity) getActivity()).setTitle(R.string.mtrclub_login_nav_title);

        ly_error = (ViewGroup) view.findViewById(R.id.ly_error);
        tv_err_msg = (TextView) view.findViewById(R.id.tv_err_msg);
        tv_switch_ac = (TextView) view.findViewById(R.id.tv_switch_ac);
        et_username = (EditText) view.findViewById(R.id.et_username);
        et_pw = (EditText) view.findViewById(R.id.et_pw);

        tiv_use_touch_id = (ToggleImageView) view.findViewById(R.id.tiv_use_touch_id);

        btn_login = (Button) view.findViewById(R.id.btn_login);
        rl_touch_id_opt = (RelativeLayout) view.findViewById(R.id.rl_touch_id_opt);
        rl_login_touch_id = (RelativeLayout) view.findViewById(R.id.rl_login_touch_id);

        tv_forget_pw = (TextView) view.findViewById(R.id.tv_forget_pw);
        plv_pw = (MCRegistrationPasswordLevelView) view.findViewById(R.id.plv_pw);

        // Starts hidden; showReLoginUI may show it again, and setTouchIDUI at the end hides both
        // fingerprint rows when MCTools.hasTouchID is false.
        rl_login_touch_id.setVisibility(View.GONE);
        // isFirstLogin selects the layout: a blank, editable username for a new sign-in, or the
        // saved username locked for a returning member.
        if (MemberManager.getInstance().isFirstLogin()) {
            showFirstLoginUI();
        } else {
            showReLoginUI();

            // Reuse touch ID to login if available
            if (MemberManager.getInstance().isEnableTouchIDLogin() &&
                    AppUpdateManager.getAppUpdateManager().shouldEnableTouchID() &&
                    MCTools.hasTouchID(getActivity())) {
                // Runs the full doLogin flow on the fingerprint path, so the terms may still be
                // shown first; doLogin reads the username that showReLoginUI just put into the
                // field.
                doLogin(true);
            }
        }

        tv_switch_ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserTracker.getInstance().trackUserAction("MTR Club Login > Switch Account", null);

                // The member is cleared before the layout is reset, so showFirstLoginUI shows an
                // empty editable username and hides the quick fingerprint login row; switchAccount
                // runs last.
                MemberManager.getInstance().clearMember();
                showFirstLoginUI();

                MemberManager.getInstance().switchAccount();
            }
        });
        btn_login.setEnabled(true);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Tools.hideKeyboard(getActivity());
                if (!Tools.isNetworkAvailable(getActivity())) {
                    Tools.getOblaLioNoNetworkDialogBuilder(getActivity()).show();
                } else {
                    // Only checks that neither field is empty; whether the credentials are correct
                    // is decided by the server request in login.
                    if (!areAllFieldsValid()) {

                        Tools.showDialog(getActivity(), getString(R.string.mtrclub_error), getString(R.string.mtrclub_registration_empty_username_and_pwd), getString(R.string.mtrclub_ok), "", null, null);
                    } else {
                        // Disable the button for a second to prevent repeated clicks
                        btn_login.setEnabled(false);
                        // doLogin runs up to the terms dialog or the network request and returns;
                        // the button comes back after 1000 ms through a Runnable posted on the
                        // clicked view, whether or not the request has finished.
                        doLogin(false);
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btn_login.setEnabled(true);
                            }
                        }, 1000);
                    }
                }
            }
        });
        // Visible only in the re-login layout with fingerprint login enabled; it goes through
        // doLogin, so the terms check still applies before the scan.
        rl_login_touch_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Tools.isNetworkAvailable(getActivity())) {
                    Tools.getOblaLioNoNetworkDialogBuilder(getActivity()).show();
                } else {
                    doLogin(true);
                }
            }
        });

        et_username.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The Done key on the username field acts exactly like tapping login, including the
        // network and empty-field checks; returning true tells the keyboard the action was
        // consumed.
        et_username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btn_login.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        et_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the strength bar on each edit from getPasswordCombo of the whole
                // current text, not just the changed range.
                plv_pw.updateLevel(RegistrationFormValidationManager.getInstance().getPasswordCombo(et_pw.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same Done-key handling as the username field, so submitting from either field follows
        // one path.
        et_pw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btn_login.performClick();
                    handled = true;
                }
                return handled;
            }
        });
        tv_forget_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the forgot-password screen through the host activity, with true passed as
                // the second argument to showFragment.
                UserTracker.getInstance().trackUserAction("MTR Club Login > Forget Password", null);
                ((MCSlideUpActivity) getActivity()).showFragment(new MCForgetPWFragment(), true);
            }
        });
        setTouchIDUI();
    }

    /**
     * Only ever hides the fingerprint rows when the device check fails; when hasTouchID is true it
     * leaves the visibility chosen by the layout methods as it is.
     */
    public void setTouchIDUI() {
        if (!MCTools.hasTouchID(getActivity())) {
            rl_login_touch_id.setVisibility(View.GONE);
            rl_touch_id_opt.setVisibility(View.GONE);
        }
    }

    /**
     * Offers the enrol toggle by default, then hides it again unless both the app setting and the
     * device check allow fingerprint use; the quick login row is always hidden here.
     */
    public void showFirstLoginUI() {
        tv_switch_ac.setVisibility(View.GONE);
        rl_touch_id_opt.setVisibility(View.VISIBLE);
        rl_login_touch_id.setVisibility(View.GONE);
        // Restores the underline and editing that showReLoginUI removed for the locked username.
        et_username.setBackgroundResource(R.drawable.mc_edittext_bottom_line);
        et_username.setEnabled(true);
        et_username.setText("");
        et_pw.setText("");

        if (!AppUpdateManager.getAppUpdateManager().shouldEnableTouchID() ||
                !MCTools.hasTouchID(getActivity())) {
            rl_touch_id_opt.setVisibility(View.GONE);
        }
    }

    /**
     * With fingerprint login already enabled the quick login row replaces the enrol toggle,
     * otherwise the toggle is offered; the final check can hide both. For example, enabled login
     * on a device where hasTouchID is false ends with both rows gone.
     */
    public void showReLoginUI() {
        et_username.setText(MemberManager.getInstance().getUsername());
        // Resource id 0 removes the background, so the locked username shows without the input
        // underline.
        et_username.setBackgroundResource(0);
        et_username.setEnabled(false);
        tv_switch_ac.setVisibility(View.VISIBLE);

        if (MemberManager.getInstance().isEnableTouchIDLogin()) {
            rl_login_touch_id.setVisibility(View.VISIBLE);
            rl_touch_id_opt.setVisibility(View.GONE);
        } else {
            rl_login_touch_id.setVisibility(View.GONE);
            rl_touch_id_opt.setVisibility(View.VISIBLE);
        }

        if (!AppUpdateManager.getAppUpdateManager().shouldEnableTouchID() ||
                !MCTools.hasTouchID(getActivity())) {
            rl_login_touch_id.setVisibility(View.GONE);
            rl_touch_id_opt.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the push registration request without waiting for its callbacks, then finishes the
     * current activity and starts the home screen.
     */
    public void goHome() {
        doRegPush();

        Intent intent = new Intent(getActivity().getApplicationContext(), MCHomeActivity.class);
        Bundle b = new Bundle();
        intent.putExtras(b);
        // CLEAR_TOP removes any activities above an existing home screen in the task instead of
        // stacking a second one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().finish();
        startActivity(intent);

    }

    /**
     * Reads the latest terms key and the trimmed username, then creates settings for a new name or
     * loads the stored ones before asking needShowTNC whether this user must accept terms for that
     * key. Only when no terms are needed does it go straight to loginTouchID or login; otherwise
     * the terms dialog resumes the same choice after the user accepts.
     */
    public void doLogin(boolean isTouchID) {
        tncDate = AppUpdateManager.getAppUpdateManager().getMTRClubTNCLastUpdateTime();

        username = et_username.getText().toString().trim();

        // Load existing user settings or create new ones
        isNewAccount = MemberManager.getInstance().isNewAccount(username);
        if (isNewAccount) {
            MemberManager.getInstance().createUserSetting(username);
        } else {
            MemberManager.getInstance().loadUserSetting(username);
        }

        if (MemberManager.getInstance().needShowTNC(username, tncDate)) {
            showTNC(isTouchID);
        } else if (isTouchID) {
            UserTracker.getInstance().trackUserAction("MTR Club Login > Login with Touch ID", null);
            loginTouchID();
        } else {
            login();
        }
    }

    /**
     * Uses the terms text cached for the current tncDate when present; otherwise it shows the
     * loading indicator and downloads the text. Accepting continues with the login path chosen by
     * isTouchID; cancelling removes the settings and the saved username for this user and stops
     * the attempt.
     */
    public void showTNC(final boolean isTouchID) {

        if (!TextUtils.isEmpty(tncMap.get(tncDate))) { // TNC content is still in memory
            MCTNCManager.getInstance().showTNCDialog(getActivity(), tncMap.get(tncDate), new MCTNCManager.OnOKCallback() {
                @Override
                public void onOKClicked(Dialog dialog) {
                    dialog.dismiss();
                    UserTracker.getInstance().trackUserAction("MTR Club Login > Confirm T and C", null);
                    if (isTouchID) {
                        loginTouchID();
                    } else {
                        login();
                    }
                }
                @Override
                public void onCancelClicked(Dialog dialog) {
                    UserTracker.getInstance().trackUserAction("MTR Club Login > Cancel T and C", null);
                    MemberManager.getInstance().removeUserSetting(username);
                    MemberManager.getInstance().removeUsername();
                }
            });
        } else {
            // TNC content not available in memory; download from server
            showLoading(getResources().getString(R.string.Loading));
            MCTNCManager.getInstance().downloadTNC(new MCTNCManager.TNCCallback() {
                @Override
                public void onSuccess(String txt) {
                    // Cached under the key read in doLogin, so another attempt with the same key
                    // in this fragment shows the dialog without downloading.
                    tncMap.put(tncDate, txt);
                    dismissLoading();

                    MCTNCManager.getInstance().showTNCDialog(getActivity(), txt, new MCTNCManager.OnOKCallback() {
                        @Override
                        public void onOKClicked(Dialog dialog) {
                            dialog.dismiss();
                            UserTracker.getInstance().trackUserAction("MTR Club Login > Confirm T and C", null);
                            if (isTouchID) {
                                loginTouchID();
                            } else {
                                login();
                            }
                        }
                        @Override
                        public void onCancelClicked(Dialog dialog) {
                            UserTracker.getInstance().trackUserAction("MTR Club Login > Cancel T and C", null);
                            MemberManager.getInstance().removeUserSetting(username);
                            MemberManager.getInstance().removeUsername();
                        }
                    });

                }

                @Override
                public void onError() {
                    dismissLoading();
                    // A failed download falls back to showDefaultTNC, which repeats the check
                    // against a fixed default key instead of stopping the login.
                    showDefaultTNC(isTouchID);
                }
            });
        }
    }
    /**
     * Asks needShowTNC again with the fixed default key; if the user still needs to accept it, the
     * text comes from the cache or loadDefaultTNC, and if not, the login proceeds at once on the
     * chosen path. tncDate becomes the default key only once text for it is available, so
     * setTncDate later stores the key whose text was shown.
     */
    public void showDefaultTNC(final boolean isTouchID) {
        if(MemberManager.getInstance().needShowTNC(username, "201804131000")) {
            if (!TextUtils.isEmpty(tncMap.get("201804131000"))) { // TNC content is still in memory
                tncDate = "201804131000"; // Update TNC date to default
                MCTNCManager.getInstance().showTNCDialog(getActivity(), tncMap.get("201804131000"), new MCTNCManager.OnOKCallback() {
                    @Override
                    public void onOKClicked(Dialog dialog) {
                        dialog.dismiss();
                        UserTracker.getInstance().trackUserAction("MTR Club Login > Confirm T and C", null);
                        if (isTouchID) {
                            loginTouchID();
                        } else {
                            login();
                        }
                    }
                    @Override
                    public void onCancelClicked(Dialog dialog) {
                        UserTracker.getInstance().trackUserAction("MTR Club Login > Cancel T and C", null);
                        MemberManager.getInstance().removeUserSetting(username);
                        MemberManager.getInstance().removeUsername();
                    }
                });
            } else {
                // TNC content not available in memory; load the default TNC
                showLoading(getResources().getString(R.string.Loading));
                MCTNCManager.getInstance().loadDefaultTNC(new MCTNCManager.TNCCallback() {
                    @Override
                    public void onSuccess(String txt) {
                        dismissLoading();
                        tncDate = "201804131000"; // Update TNC date to default
                        tncMap.put(tncDate, txt);
                        dismissLoading();

                        MCTNCManager.getInstance().showTNCDialog(getActivity(), txt, new MCTNCManager.OnOKCallback() {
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
                                MemberManager.getInstance().removeUserSetting(username);
                                MemberManager.getInstance().removeUsername();
                            }
                        });

                    }

                    @Override
                    public void onError() {
                        dismissLoading();

                        // When the default text cannot be loaded either, only an error dialog is
                        // shown and no login request is sent.
                        Tools.showDialog(getActivity(), getResources().getString(R.string.general_error_msg), getResources().getString(R.string.Button_OK), null, null, null);
                    }
                });
            }
        }
        else {
            if (isTouchID) {
                loginTouchID();
            } else {
                login();
            }
        }
    }

    /**
     * Sends the trimmed username and password; for a returning member with fingerprint login
     * enabled and allowed, the stored session value is sent too. On success it records the login
     * in MemberManager, then enrols the fingerprint if the toggle is on, shows the server message
     * for status code "2", or moves on to push settings or home.
     */
    public void login() {
        hideServerError();
        showLoading(getResources().getString(R.string.Loading));

        // Read again from the field rather than from the username field set in doLogin; both are
        // trimmed the same way.
        final String username = et_username.getText().toString().trim();
        // Leading and trailing spaces are dropped, so " abc " is sent as "abc".
        final String pw = et_pw.getText().toString().trim();
        String touchIDSessionID = null;

        // Reuse session ID to login again
        if (!MemberManager.getInstance().isFirstLogin() && MemberManager.getInstance().isEnableTouchIDLogin() &&
                AppUpdateManager.getAppUpdateManager().shouldEnableTouchID()&&!TextUtils.isEmpty(pw)) {
            // getPassword returns the stored session value, not the typed password; the typed
            // password is still sent alongside it.
            touchIDSessionID = MemberManager.getInstance().getPassword();
        }

        MCAPIManager.getInstance().login(username, pw, touchIDSessionID,new MCAPIManager.Callback<LoginResponse>() {
            @Override
            public void onSuccess(String statusCode, LoginResponse response) {
                dismissLoading();

                FlurryHelper.logMTRCLUBLoginResult("Password", "Pass");

                // The logout flag is cleared before setup applies the response, and the username
                // cleared by an earlier failure is saved again after the terms key.
                MemberManager.getInstance().setLogoutFlag(false);
                MemberManager.getInstance().setup(response);

                setTncDate();
                MemberManager.getInstance().saveUsername(username);

                // Read after setup(response), so "IsLogin" reflects the state after this response is
                // applied.
                HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
                eventProperties.put("IsLogin", (MemberManager.getInstance().isLogined())?"Y":"N");
                HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.MOBILE_MASTER);

                // The enrol toggle is read when the response arrives, not when the button was
                // pressed. When checked, the fingerprint prompt runs first and the result dialog
                // shows afterwards; its OK leads to push settings or home.
                if (tiv_use_touch_id.isChecked()) {
                    // Verify the fingerprint to enable Touch ID login, then show the result

                    final MCTouchIDResultDialog resultFragment = new MCTouchIDResultDialog();
                    resultFragment.setCallback(new MCTouchIDResultDialog.Callback() {
                        @Override
                        public void onOk() {
                            // Ask for push settings if not set yet, otherwise go to home page
                            if (!MemberManager.getInstance().isPushSet()) {
                                showPushDialog();
                            } else {
                                goHome();
                            }
                        }
                    });

                    final TouchIDAuthDialog touchIDAuthDialog = new TouchIDAuthDialog();
                    touchIDAuthDialog.setCancelListener(new TouchIDAuthDialog.CancelListener() {
                        @Override
                        public void onSucceeded() {
                            //put Touch ID credential to a local storage
                            if (TouchIDManager.getInstance().registerTouchID()) {
                                // setEnableTouchID(true) is set only when registerTouchID returns
                                // true.
                                MemberManager.getInstance().setEnableTouchID(true);
                            }
                            resultFragment.setSuccess(true);
                            resultFragment.show(getChildFragmentManager(), DIALOG_FRAGMENT_TAG);
                        }

                        @Override
                        public void onError() {
                            // On a failed scan the prompt is dismissed here and fingerprint login
                            // is turned off before the failure result is shown with the same tag.
                            touchIDAuthDialog.dismiss();
                            MemberManager.getInstance().setEnableTouchID(false);
                            resultFragment.setSuccess(false);
                            resultFragment.show(getChildFragmentManager(), DIALOG_FRAGMENT_TAG);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    touchIDAuthDialog.show(getChildFragmentManager(), DIALOG_FRAGMENT_TAG);
                } else {
                    // Show the server message, then go to home page with Touch ID disabled
                    if (statusCode.equals("2")) {
                        Tools.showDialog(getActivity(), response.getError_message().getValue(), getResources().getString(R.string.Button_OK), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goHome();
                            }
                        }, null);
                        MemberManager.getInstance().setEnableTouchID(false);
                    } else {
                        if (!MemberManager.getInstance().isPushSet()) {
                            showPushDialog();
                        } else {
                            goHome();
                        }
                    }
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                dismissLoading();

                FlurryHelper.logMTRCLUBLoginResult("Password", "Fail");

                // The saved username is cleared on failure, so MemberManager holds no name until
                // the next successful login stores it again.
                MemberManager.getInstance().saveUsername("");

                Tools.showDialog(getActivity(), getString(R.string.mtrclub_error), errMsg.getValue(), getString(R.string.mtrclub_ok), "", null, null);
            }

            @Override
            public void onCustomError(String statusCode, LoginResponse response) {
                // Only hides the loading indicator; no dialog, navigation or member state change
                // follows.
                dismissLoading();
            }
        });
    }

    /**
     * Uses the saved username and falls back to the trimmed field text only when the saved one is
     * empty; the result is final so the request callback can use it.
     */
    public void loginTouchID() {
        String savedUsername = MemberManager.getInstance().getUsername();

        final String username;
        if (TextUtils.isEmpty(savedUsername)) {
            username = et_username.getText().toString().trim();
        } else {
            username = savedUsername;
        }

        // Check if Touch ID has changed
        if (TouchIDManager.getInstance().isTouchIDChanged()) {
            // When the enrolled fingerprints changed, fingerprint login is turned off and
            // showReLoginUI then offers the enrol toggle instead of the quick login row; no
            // request is sent.
            Tools.showDialog(getActivity(), this.getString(R.string.mtrclub_login_fingerprint_modified), this.getString(R.string.mtrclub_ok), null, null, null);
            MemberManager.getInstance().setEnableTouchID(false);
            showReLoginUI();
        } else {
            // Identity verification
            TouchIDAuthDialog fragment = new TouchIDAuthDialog();
            // Only a successful scan continues to the server request; the error and cancel
            // callbacks leave the screen as it is.
            fragment.setCancelListener(new TouchIDAuthDialog.CancelListener() {
                @Override
                public void onSucceeded() {
                    hideServerError();
                    showLoading(MCLoginFragment.this.getString(R.string.Loading));

                    // The request carries a null password, so the stored session value from
                    // getPassword is the only credential sent.
                    final String touchIDSessionID = MemberManager.getInstance().getPassword();

                    MCAPIManager.getInstance().login(username, null, touchIDSessionID, new MCAPIManager.Callback<LoginResponse>() {
                        @Override
                        public void onSuccess(String statusCode, LoginResponse response) {
                            // Here the property is read before setup(response) runs, so IsLogin
                            // reflects the member state from before this response is applied.
                            HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
                            eventProperties.put("IsLogin", (MemberManager.getInstance().isLogined())?"Y":"N");
                            HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.MOBILE_MASTER);

                            dismissLoading();

                            FlurryHelper.logMTRCLUBLoginResult("Touch ID", "Pass");

                            MemberManager.getInstance().setLogoutFlag(false);
                            // saveUsername runs before setup here, the reverse of login; the terms
                            // key is stored afterwards and the flow goes straight home without the
                            // push settings check.
                            MemberManager.getInstance().saveUsername(username);
                            MemberManager.getInstance().setup(response);

                            setTncDate();
                            goHome();
                        }

                        @Override
                        public void onError(String errCode, LangResponse errMsg) {
                            dismissLoading();

                            FlurryHelper.logMTRCLUBLoginResult("Touch ID", "Fail");

                            Log.e("=============", "Login w/ fingerprint - Failed: "+errCode+" | "+errMsg.toString());

                            // Clears the saved username on every failure; the special code below
                            // also turns off fingerprint login and rebuilds the layout before the
                            // message is shown.
                            MemberManager.getInstance().saveUsername("");

                            // Session ID is invalid
                            if (errCode.equals("-21")) {
                                // Show password masks again and disable Use Touch ID toggle button
                                MemberManager.getInstance().setEnableTouchID(false);
                                showReLoginUI();
                            }

                            // Every error code ends with the server message dialog, whether or not
                            // the layout was rebuilt.
                            Tools.showDialog(getActivity(), getString(R.string.mtrclub_error), errMsg.getValue(), getString(R.string.mtrclub_ok), "", null, null);
                        }

                        @Override
                        public void onCustomError(String statusCode, LoginResponse response) {
                            dismissLoading();
                        }
                    });
                }

                @Override
                public void onError() {

                }

                @Override
                public void onCancel() {

                }
            });
            // Same literal as DIALOG_FRAGMENT_TAG, so it shares the tag with the password path's
            // dialogs.
            fragment.show(getChildFragmentManager(), "myFragment");
        }
    }

    public void showPushDialog() {
        // Registration must come before starting the activity so that the completion callback
        // reaches onPushSettingCompleted on this fragment.
        MemberManager.getInstance().registerOnPushSettingCompletedListener(this);

        Intent intent = new Intent(getActivity(), MCPushSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        // Passes KEY_IS_AFTER_LOGIN as true to the push settings activity started just below.
        bundle.putBoolean("KEY_IS_AFTER_LOGIN", true);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    public void setTncDate() {
        // Stores the terms key only when one is set; a null or empty tncDate leaves the stored key
        // unchanged.
        if(!TextUtils.isEmpty(tncDate)) {
            MemberManager.getInstance().setMCTncDate(tncDate);
        }
    }

    /**
     * Shows the message both in the inline error area and in a dialog; hideServerError clears the
     * inline part before each login request.
     */
    public void showServerError(String msg) {
        ly_error.setVisibility(View.VISIBLE);
        tv_err_msg.setText(msg);

        Tools.showDialog(getActivity(), msg, getResources().getString(R.string.Button_OK), null, null, null);
    }

    public void hideServerError() {
        ly_error.setVisibility(View.GONE);
        tv_err_msg.setText("");
    }

	public void doRegPush() {
		// Sends the member's current push preference; every callback is empty, so the outcome
		// neither blocks nor changes the move to the home screen.
		MCAPIManager.getInstance().registerClubPush(MemberManager.getInstance().isEnablePush(), new MCAPIManager.Callback<MCBasePushResponse>() {
			@Override
			public void onSuccess(String statusCode, MCBasePushResponse response) {
			}

			@Override
			public void onError(String errCode, LangResponse errMsg) {
			}

			@Override
			public void onCustomError(String statusCode, MCBasePushResponse response) {

			}
		});
	}

    private boolean areAllFieldsValid() {
        // Checks for empty text without trimming, so a username of only spaces passes here and
        // reaches doLogin, which trims it to an empty string.
        return !et_username.getText().toString().equals("") && !et_pw.getText().toString().equals("");
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        // Labels the switch-account text, the forgot-password link and the quick login row as
        // buttons for screen readers.
        AccessibilityTool.setContentDescription(tv_switch_ac, getString(R.string.mtrclub_login_switch_account), AccessibilityTool.DescriptionType.BUTTON, getActivity());
        AccessibilityTool.setContentDescription(tv_forget_pw, getString(R.string.talkback_mtrclub_forgot_password), AccessibilityTool.DescriptionType.BUTTON, getActivity());
        AccessibilityTool.setContentDescription(rl_login_touch_id, getString(R.string.talkback_mtrclub_touch_id_login_btn), AccessibilityTool.DescriptionType.BUTTON, getActivity());
        AccessibilityTool.setContentDescription(R.string.mtrclub_ok, getString(R.string.talkback_mtrclub_touch_id_login_ok_btn), AccessibilityTool.DescriptionType.BUTTON, getActivity());
    }


    /**
     * Called back after showPushDialog registered this fragment; it completes the login by going
     * home.
     */
    @Override
    public void onPushSettingCompleted() {
        goHome();
    }
}
