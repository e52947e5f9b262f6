/*
 * Drives the bonus points card registration screen through the same view calls, fetching a captcha
 * on every resume and submitting registration items through the MCAPIManager singleton. Captcha
 * success never looks at the status code: the response is always stored and its image shown. The
 * latest captcha stays in a field that getCaptcha returns. Custom errors on both requests go
 * through onError with the message taken from the response, which hides the loading indicator
 * before reporting the failure. start only switches the view to the registration layout.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardregistration;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsCardRegistrationActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushBonusPointsCardRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsCardRegistrationResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CaptchaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class DemoBonusPointsCardRegistrationPresenter implements BonusPointsCardRegistrationContract.Presenter {

    BonusPointsCardRegistrationContract.View view;
    /**
     * Null until the first captcha success, then replaced by each later one.
     */
    CaptchaResponse captcha ;
    public DemoBonusPointsCardRegistrationPresenter(BonusPointsCardRegistrationContract.View view) {
        this.view = view;

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onResume() {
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
                // Whatever status code arrives with a success, the response is kept and its
                // captcha image is passed to the view.
                view.setCaptchaImage(captcha,captcha.getCaptcha_image());
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);
                view.onLoadDataError(errCode,errMsg);
            }

            @Override
            public void onCustomError(String statusCode, CaptchaResponse response) {
                // Reuses onError with the response's own error message, so the view sees a plain
                // load error.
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
                view.showLoading(false);
                // The loading indicator is hidden before the failure is shown.
                view.onSubmitFail(errCode,errMsg);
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
        return captcha;
    }

    @Override
    public void start() {
        view.onLayoutModeChange(MCBonusPointsCardRegistrationActivity.LayoutMode.REGISTRATION);
    }
}
