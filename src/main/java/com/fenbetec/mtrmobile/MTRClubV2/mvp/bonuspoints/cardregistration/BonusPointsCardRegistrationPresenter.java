/*
 * Drives the bonus points card registration screen by fetching a captcha for the view and
 * submitting registration items, reporting loading, success and failure back to the view. Each
 * resume refetches the captcha, and the latest response is kept so the view can read it back
 * through getCaptcha. Both requests go through the MCAPIManager singleton with callbacks, where
 * onCustomError feeds the response's own error message into onError so both kinds of failure reach
 * the view the same way.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardregistration;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsCardRegistrationActivity;
import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushBonusPointsCardRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsCardRegistrationResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CaptchaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class BonusPointsCardRegistrationPresenter implements BonusPointsCardRegistrationContract.Presenter {

    BonusPointsCardRegistrationContract.View view;
    /**
     * Holds the response from the latest captcha success; it is null until one arrives and is also
     * set when the status is bonus-points-disabled.
     */
    private CaptchaResponse captcha;
    public BonusPointsCardRegistrationPresenter(BonusPointsCardRegistrationContract.View view) {
        this.view = view;

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onResume() {
        // Every resume starts a new captcha request, so the stored captcha is replaced each time
        // the screen returns.
        loadData();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadData() {
        view.showLoading(true);
        MCAPIManager.getInstance().getCaptcha(new MCAPIManager.Callback<CaptchaResponse>() {
            @Override
            public void onSuccess(String statusCode, CaptchaResponse response) {
                view.showLoading(false);
                captcha = response;
                // A success whose status code equals the bonus-points-disabled code is shown as a
                // load error with the response's message instead of a captcha image.
                if(statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())){
                    view.onLoadDataError(statusCode,response.getError_message());
                }else {
                    view.setCaptchaImage(captcha, captcha.getCaptcha_image());
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);
                view.onLoadDataError(errCode,errMsg);
            }

            @Override
            public void onCustomError(String statusCode, CaptchaResponse response) {
                // Sends the response's error message through onError, so the loading indicator is
                // also hidden on this path.
                onError(statusCode,response.getError_message());
            }
        });
    }

    @Override
    public void submit(MCPushBonusPointsCardRegister item) {
        view.showLoading(true);
        MCAPIManager.getInstance().registerBonusPointsCard(item, new MCAPIManager.Callback<BpsCardRegistrationResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsCardRegistrationResponse response) {
                view.showLoading(false);
                view.onSumbitSuccess(response);
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                // The failure is reported to the view before the loading indicator is hidden.
                view.onSubmitFail(errCode,errMsg);
                view.showLoading(false);
            }

            @Override
            public void onCustomError(String statusCode, BpsCardRegistrationResponse response) {
                onError(statusCode,response.getError_message());
            }
        });
    }

    @Override
    public void reset() {
        view.reset();
    }

    @Override
    public CaptchaResponse getCaptcha() {
        return this.captcha;
    }

    @Override
    public void start() {
        view.onLayoutModeChange(MCBonusPointsCardRegistrationActivity.LayoutMode.REGISTRATION);
    }
}
