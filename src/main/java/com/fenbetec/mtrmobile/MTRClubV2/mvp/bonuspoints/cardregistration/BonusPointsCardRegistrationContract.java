package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardregistration;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsCardRegistrationActivity;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushBonusPointsCardRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsCardRegistrationResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CaptchaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

/**
 * Pairs the view and presenter of the bonus points card registration page.
 */
public interface BonusPointsCardRegistrationContract {

    /**
     * The presenter drives this view from its API callbacks: loading state, captcha image, submit
     * result and layout mode.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Loading state of current page
         * @param isLoading
         */
        void showLoading(boolean isLoading);

        /**
         * Response after data loading
         * @param data
         */
        void setData(BonusPointsCardModel data);

        /**
         * Register success
         * @param data
         */
        void onSumbitSuccess(BpsCardRegistrationResponse data);

        /**
         * Register fail
         * @param errCode
         * @param err_msg
         */
        void onSubmitFail(String errCode, LangResponse err_msg);

        /**
         * Data load fail
         * @param errCode
         * @param err_msg
         */
        void onLoadDataError(String errCode, LangResponse err_msg);

        /**
         * Captcha Response
         * @param captcha : Captcha object
         * @param bitmap : Captcha image
         */
        void setCaptchaImage(CaptchaResponse captcha,String bitmap);

        /**
         * Reset all parameters of this page
         */
        void reset();

        /**
         * Change style of this page
         * @param mode Layout mode to show
         */
        void onLayoutModeChange(MCBonusPointsCardRegistrationActivity.LayoutMode mode);
    }

    /**
     * Both shown implementations reload the captcha on every resume and keep the last captcha so
     * getCaptcha can return it.
     */
    interface Presenter extends BasePresenter {

        /**
         * Data loading in when open this page and captcha
         */
        void loadData();

        /**
         * Both shown presenters call loadData here, so each return to the page fetches a new
         * captcha.
         */
        void onResume();

        void onDestory();

        void onPause();

        /**
         * When register button clicked
         * @param item :MCPushBonusPointsCardRegister object
         */
        void submit(MCPushBonusPointsCardRegister item);

        /**
         * Reset parameters, called by view
         */
        void reset();

        /**
         * Return Captcha object
         * @return Captcha object
         */
        CaptchaResponse getCaptcha();
    }

}
