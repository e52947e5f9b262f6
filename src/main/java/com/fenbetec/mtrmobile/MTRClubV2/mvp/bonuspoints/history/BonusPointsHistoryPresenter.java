/*
 * Loads the bonus points history for a given year and month through the MCAPIManager singleton and
 * passes it to the view, choosing the layout from whether any entries came back. start sets the
 * no-points layout before any data arrives, and onResume does nothing, so history is fetched only
 * when loadData is called.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.history;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class BonusPointsHistoryPresenter implements BonusPointsHistoryContract.Presenter {

    BonusPointsHistoryContract.View view;

    public BonusPointsHistoryPresenter(BonusPointsHistoryContract.View view) {
        this.view = view;
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadData(String year_month) {
        view.showLoading(true);
        MCAPIManager.getInstance().getBpsHistory(year_month, new MCAPIManager.Callback<BpsHistoryResponse>() {
            @Override
            public void onSuccess(String statusCode, BpsHistoryResponse response) {
                view.showLoading(false);
                // A success with the bonus-points-disabled status code is shown as a load error,
                // so no data and no layout change reach the view.
                if(statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())){
                    view.onLoadDataError(statusCode,response.getError_message());
                }else {
                    view.setData(new BonusPointsHistoryModel(response));
                    // The data is set before the layout switches; a list of size 0 picks
                    // NO_POINTS_EARNED, and one or more entries pick NORMAL.
                    if (response.getBp_history().size() == 0) {
                        view.onChangeLayoutMode(MCBonusPointsHistoryActivity.LayoutMode.NO_POINTS_EARNED);
                    } else {
                        view.onChangeLayoutMode(MCBonusPointsHistoryActivity.LayoutMode.NORMAL);
                    }
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);
                view.onLoadDataError(errCode,errMsg);
            }

            @Override
            public void onCustomError(String statusCode, BpsHistoryResponse response) {
                // Passes the response's error message to onError, which hides the loading
                // indicator and reports the failure.
                onError(statusCode,response.getError_message());
            }
        });
    }

    @Override
    public void start() {
        view.onChangeLayoutMode(MCBonusPointsHistoryActivity.LayoutMode.NO_POINTS_EARNED);
    }
}
