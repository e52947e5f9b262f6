/*
 * Declares how the registration screen and its presenter talk to each other. The presenter loads
 * quota data, builds new registration items, submits an MCPushZalveLorRegister and checks item
 * counts against the quota. The view answers with a loading state, data or error results, added
 * items, quota changes and a success callback.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCZalveLorRegistrationActivity;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushZalveLorRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface ZalveLorRegistrationContract {
    interface View extends BaseView<Presenter> {
        void setHeaderView(ViewGroup parentView);

        void setFooterView(ViewGroup parentView);

        void setData(String errorCode, ZalveLorRegistrationModel data);

        void onRegisterSaverSuccess();

        void addItem(MCZalveLorRegistrationActivity.ZalveLorRegistrationItem item);

        void onQuotaRemainingChange(boolean isQuotaRemaining);

        void showLoading(boolean isShow);

        void onLoadDataError(String failCode, LangResponse failMsg);
    }

    interface Presenter extends BasePresenter {
        void onDestory();

        void onResume();

        void onPause();

        void loadData();

        void addMoreCard(Resources res, int i);

        void submit(MCPushZalveLorRegister item);

        /**
         * Takes the number of items currently on screen and reports whether the loaded quota
         * allows more.
         */
        boolean checkingQuotaRemaining(int currentCardSize);
    }
}
