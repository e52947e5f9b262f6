/*
 * Declares the my-event screen's roles: the presenter loads data and receives lifecycle calls,
 * while the view toggles a loading indicator and shows either the loaded model or an error code
 * with a LangResponse message.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.myevent;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public interface MyEventContract {
    interface View extends BaseView<MyEventContract.Presenter> {

        void setData(MyEventModel model);
        void showLoading(boolean isShow);
        void onLoadDataError(String errCode, LangResponse errMsg);
    }

    interface Presenter extends BasePresenter {
        void loadData();
        void onDestory();
        void onResume();
        void  onPause();

    }
}
