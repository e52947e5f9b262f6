/*
 * Drives the card registration history screen by fetching one month's history through MCAPIManager
 * and telling the view which layout to show. start only sets the empty layout. loadData turns the
 * loading indicator on, and each callback path turns it off before passing data or an error to the
 * view. The lifecycle methods do nothing.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardhistory;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsCardRegistrationHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BonusPointsRegistrationHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class BonusPointsCardRegistrationHistoryPresenter implements BonusPointsCardRegistrationHistoryContract.Presenter {
    BonusPointsCardRegistrationHistoryContract.View view;


    public BonusPointsCardRegistrationHistoryPresenter(BonusPointsCardRegistrationHistoryContract.View view){
        this.view=view;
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
    public void start() {
        // Shows the empty layout before any data has loaded, so the screen starts in that layout
        // rather than the list layout.
        view.onChangeLayoutMode(MCBonusPointsCardRegistrationHistoryActivity.LayoutMode.NO_POINTS_EARNED);

    }

    @Override
    public void loadData(final String year_month) {
        view.showLoading(true);
        MCAPIManager.getInstance().getBonusPointsCardHistory(year_month,new MCAPIManager.Callback<BonusPointsRegistrationHistoryResponse>() {
            @Override
            public void onSuccess(String statusCode, BonusPointsRegistrationHistoryResponse response) {
                view.showLoading(false);
                // The BPS-disabled status arrives through onSuccess, so it is checked here and
                // reported through the error callback instead of showing data.
                if (statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())) {
                    view.onLoadDataError(statusCode,response.getError_message());
                }
                else{
                    view.setData(new BonusPointsCardRegistrationHistoryModel(response));
                    // An empty list, such as a month with no card registrations, selects the empty
                    // layout; one or more entries select the normal list.
                    if (response.getBp_card_history().size() == 0) {
                        view.onChangeLayoutMode(MCBonusPointsCardRegistrationHistoryActivity.LayoutMode.NO_POINTS_EARNED);
                    } else {
                        view.onChangeLayoutMode(MCBonusPointsCardRegistrationHistoryActivity.LayoutMode.NORMAL);
                    }
                }
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                view.showLoading(false);
                view.onLoadDataError(errCode, errMsg);

            }

            @Override
            public void onCustomError(String statusCode, BonusPointsRegistrationHistoryResponse response) {
                view.showLoading(false);

                // Data and layout are set first so whatever the response holds is shown; then
                // onError hides the loading indicator again and reports the status id and message.
                // A null history list leaves the layout unchanged.
                view.setData(new BonusPointsCardRegistrationHistoryModel(response));
                if (response.getBp_card_history() != null) {
                    if (response.getBp_card_history().size() == 0) {
                        view.onChangeLayoutMode(MCBonusPointsCardRegistrationHistoryActivity.LayoutMode.NO_POINTS_EARNED);
                    } else {
                        view.onChangeLayoutMode(MCBonusPointsCardRegistrationHistoryActivity.LayoutMode.NORMAL);
                    }
                }

                onError(response.getStatus_id(), response.getError_message());
            }
        });
    }
}
