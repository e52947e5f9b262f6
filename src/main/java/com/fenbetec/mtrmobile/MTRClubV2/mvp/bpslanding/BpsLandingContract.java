/*
 * Pairs the landing screen's view and presenter: the presenter receives a BpsFunctionsResponse
 * through loadData and hands it to the view's setData, and the view also builds its own header and
 * footer.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bpslanding;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsFunctionsResponse;

public interface BpsLandingContract {
    interface View extends BaseView<Presenter> {
        void setHeaderView();

        void setFooterView();

        void setData(BpsFunctionsResponse bpsFunctionsResponse);
    }

    interface Presenter extends BasePresenter {
        void loadData(BpsFunctionsResponse bpsFunctionsResponse);

        void onResume();

        void onDestroy();
    }
}
