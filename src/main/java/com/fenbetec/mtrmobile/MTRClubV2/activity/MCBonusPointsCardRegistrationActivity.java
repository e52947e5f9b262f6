/*
 * Screen for registering a bonus points card. It has three panels, shown one at a time through
 * onLayoutModeChange: a form for the card code and a captcha, a history group, and a success
 * panel. It acts as the contract's View: it checks the form and passes a filled request item to a
 * presenter created in initData, and it implements callbacks that set the captcha image, toggle
 * loading, handle the submit result and clear the form. The views are looked up in initUI before
 * initData starts the presenter, so those callbacks find them already set.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardregistration.BonusPointsCardModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardregistration.BonusPointsCardRegistrationContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardregistration.BonusPointsCardRegistrationPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushBonusPointsCardRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsCardRegistrationResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CaptchaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

public class MCBonusPointsCardRegistrationActivity extends MCBaseActivity implements BonusPointsCardRegistrationContract.View {
    private static final String TAG = MCBonusPointsCardRegistrationActivity.class.getSimpleName();

    /**
     * Created in initData. setPresenter can replace it.
     */
    private BonusPointsCardRegistrationContract.Presenter mPresenter ;
    /**
     * Each value shows one of the three panel groups and hides the other two.
     */
    public enum LayoutMode {
        REGISTRATION,
        REGISTRATION_HISTORY,
        REGISTRATION_SUCCESS
    }

    private String title;
    /**
     * Worked out again on each submit click: it starts true and is cleared by any empty field.
     */
    private boolean isReadySumbit;
    private View rel_group_registration;
    private EditText et_bpc_code;
    private EditText et_verification_code;
    private ImageView imv_verification_code;
    private Button btn_reset;
    private Button btn_submit;
    private View lin_error_msg_bpc_code;
    private View lin_error_msg_verfication_code;

    private View rel_group_registration_history;
    private View lin_registration_history;

    private View rel_group_success;
    private ImageView imv_success_icon;
    private TextView tv_success_title;
    private TextView tv_success_will_earn_points;
    private Button btn_success_ok;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_bpcr;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The base class must run first, because initUI looks up views in the layout given by
        // getLayoutId. The presenter is then started in initData.
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    public void initUI() {
        LogUtil.Debug(TAG, "MCZalveLorRegistrationActivity");
        enableBackBtn();
        // The caller may pass a TITLE extra. Without one, the default bonus points card
        // registration title is used.
        title = getIntent().getExtras().getString("TITLE");
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.mtr_club_bps_Bonus_Points_Card_Registration);
        }

        setUpRegistrationView();
        setUpRegistrationHistoryView();
        setUpRegistrationSuceessView();
    }

    private void setUpRegistrationView() {
        rel_group_registration = findViewById(R.id.rel_group_registration);
        et_bpc_code = findViewById(R.id.et_bpc_code);
        et_verification_code = findViewById(R.id.et_verification_code);
        imv_verification_code = findViewById(R.id.imv_verification_code);
        btn_reset = findViewById(R.id.btn_reset);
        btn_submit = findViewById(R.id.btn_submit);

        lin_error_msg_bpc_code = findViewById(R.id.lin_error_msg_bpc_code);
        lin_error_msg_verfication_code = findViewById(R.id.lin_error_msg_verfication_code);
        // INVISIBLE rather than GONE keeps the space of the error rows, so showing one later does
        // not shift the form.
        lin_error_msg_bpc_code.setVisibility(View.INVISIBLE);

        lin_error_msg_verfication_code.setVisibility(View.INVISIBLE);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons and hides the keyboard before either action.
                Tools.hideKeyboard(MCBonusPointsCardRegistrationActivity.this);

                if (v == btn_reset) {
                    mPresenter.reset();
                }
                else if (v == btn_submit) {
                    // Both fields are checked on every click, so each error row shows or hides on
                    // its own. For example, a filled card code with an empty captcha shows only
                    // the captcha error, and nothing is submitted.
                    isReadySumbit = true;
                    if (et_bpc_code.getText().length() == 0) {
                        lin_error_msg_bpc_code.setVisibility(View.VISIBLE);
                        isReadySumbit = false;
                    }
                    else {
                        lin_error_msg_bpc_code.setVisibility(View.INVISIBLE);
                    }
                    if (et_verification_code.getText().length() == 0) {
                        lin_error_msg_verfication_code.setVisibility(View.VISIBLE);
                        isReadySumbit = false;
                    }
                    else {
                        lin_error_msg_verfication_code.setVisibility(View.INVISIBLE);
                    }

                    if (isReadySumbit) {
                        MCPushBonusPointsCardRegister item = new MCPushBonusPointsCardRegister();
                        item.setBp_card_code(et_bpc_code.getText().toString());
                        item.setCaptcha_value(et_verification_code.getText().toString());
                        LogUtil.Debug(TAG, "mPresenter et_verification_code = " + String.valueOf(et_verification_code));
                        LogUtil.Debug(TAG, "mPresenter mPresenter.getCaptcha() = " + mPresenter.getCaptcha());
                        // The captcha session is added only when the presenter holds a captcha
                        // that has a session. Otherwise the item is sent without one.
                        if (mPresenter.getCaptcha() != null && mPresenter.getCaptcha().getCaptcha_session() != null) {
                            LogUtil.Debug(TAG, "mPresenter getCaptcha().getCaptcha_session() = " + mPresenter.getCaptcha().getCaptcha_session());
                            item.setCaptcha_session(mPresenter.getCaptcha().getCaptcha_session());
                        }
                        mPresenter.submit(item);
                    }

                }
            }
        };
        btn_submit.setOnClickListener(onClickListener);
        btn_reset.setOnClickListener(onClickListener);
        // The captcha image starts cleared and hidden until setCaptchaImage decodes a valid
        // bitmap.
        imv_verification_code.setImageBitmap(null);
        imv_verification_code.setVisibility(View.INVISIBLE);
    }

    private void setUpRegistrationHistoryView() {
        rel_group_registration_history = findViewById(R.id.rel_group_registration_history);
        lin_registration_history = findViewById(R.id.lin_registration_history);
        // The history row opens a separate history screen. It does not switch this screen to the
        // REGISTRATION_HISTORY panel.
        lin_registration_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MCBonusPointsCardRegistrationActivity.this, MCBonusPointsCardRegistrationHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setUpRegistrationSuceessView() {
        rel_group_success = findViewById(R.id.rel_group_success);
        imv_success_icon = findViewById(R.id.imv_success_icon);
        tv_success_title = findViewById(R.id.tv_success_title);
        tv_success_will_earn_points = findViewById(R.id.tv_success_will_earn_points);
        btn_success_ok = findViewById(R.id.btn_success_ok);
        // OK returns to the form. The fields are already cleared, because onSumbitSuccess resets
        // before showing the success panel.
        btn_success_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLayoutModeChange(LayoutMode.REGISTRATION);
            }
        });
    }

    private void initData() {
        mPresenter = new BonusPointsCardRegistrationPresenter(this);
        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is called only when one has been set.
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void setData(BonusPointsCardModel data) {

    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        // Error handling is passed to MCAPIManager, with this activity as the context.
        MCAPIManager.getInstance().handleCustomError(this, errCode, errMsg);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showAppCompatLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onSumbitSuccess(BpsCardRegistrationResponse response) {
        // The form is reset through the presenter first. The points text is then filled from the
        // response's error_message value, and the success panel is shown.
        mPresenter.reset();
        tv_success_will_earn_points.setText(response.getError_message().getValue());
        onLayoutModeChange(LayoutMode.REGISTRATION_SUCCESS);
    }

    @Override
    public void onSubmitFail(String errCode, LangResponse errMsg) {
        // A non-empty server message is shown as it is. A null or empty message falls back to the
        // local incorrect-code title and prompt. The OK button of either dialog resets through the
        // presenter.
        if (errMsg != null && !errMsg.getValue().equals("")) {
            Tools.showDialog(MCBonusPointsCardRegistrationActivity.this, errMsg.getValue(), getString(R.string.dialog_ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mPresenter.reset();
                }
            }, null);
        }
        else {
            Tools.showDialog(MCBonusPointsCardRegistrationActivity.this, getString(R.string.bps_bpcr_incorrect_bpc_code),
                    getString(R.string.bps_bpcr_please_input_correct_bpc_code), getString(R.string.dialog_ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mPresenter.reset();
                        }
                    }, null);
        }
    }

    @Override
    public void reset() {
        // Only the two text fields are cleared here. The error rows and the captcha image keep
        // their current state.
        et_bpc_code.setText("");
        et_verification_code.setText("");
    }

    @Override
    public void onLayoutModeChange(LayoutMode mode) {
        // Hidden groups are GONE, so they take no space and the visible panel fills the layout.
        switch (mode) {
            case REGISTRATION:
                rel_group_registration.setVisibility(View.VISIBLE);
                rel_group_registration_history.setVisibility(View.GONE);
                rel_group_success.setVisibility(View.GONE);
                break;
            case REGISTRATION_HISTORY:
                rel_group_registration.setVisibility(View.GONE);
                rel_group_registration_history.setVisibility(View.VISIBLE);
                rel_group_success.setVisibility(View.GONE);
                break;
            case REGISTRATION_SUCCESS:
                rel_group_registration.setVisibility(View.GONE);
                rel_group_registration_history.setVisibility(View.GONE);
                rel_group_success.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setPresenter(BonusPointsCardRegistrationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setCaptchaImage(CaptchaResponse response, String captchaImageString) {
        // Expects text before a comma and base64 image data after it. Only the second part is
        // decoded, so a string with no comma shows nothing. If the bytes don't decode to a bitmap,
        // the current image and its visibility stay as they were.
        String[] array = captchaImageString.split(",");
        if (array.length >= 2) {
            String base64Str = array[1];
            byte[] decodedString = Base64.decode(base64Str, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if(decodedByte != null) {
                imv_verification_code.setImageBitmap(null);
                imv_verification_code.setVisibility(View.VISIBLE);
                imv_verification_code.setImageBitmap(decodedByte);
            }
        }
    }

    @Override
    public void setContentDescription() {
        // The base class labels its views first. Then the left toolbar icon gets the history
        // title, and the reset, submit and success OK controls are announced as buttons.
        super.setContentDescription();
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.vi_bps_history_title), AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.btn_reset), getString(R.string.mtr_club_bps_Reset), AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.btn_submit), getString(R.string.mtr_club_bps_Submit), AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.btn_success_ok), getString(R.string.btn_ok), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }
}
