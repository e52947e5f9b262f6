/*
 * Keeps the entry-station page's presenter state and feeds station data and the set of selected
 * line ids to a StationsDataListener. The view drives it through the StationListCallback methods:
 * setPageLoading(true) and onRefresh() push the cached station letter data from
 * TcmStationsAndLinesManager when that data is valid. When the cache is invalid, onRefresh()
 * fetches the station list over the network, stores it in the manager, then pushes it. Line taps
 * toggle ids in lineList, and each change sends the whole map back to the view. Choosing a station
 * writes its id into TcmDataManager and sends a notification.
 */
package app.station.entry;

import app.activity.BaseNetworkReceiver;
import app.dialog.TcmDialogManager;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesManager;
import com.fenbetec.mtrqrcode.general.data.request.StationsListRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;
import notification.CustomerNotificationManager;
import tcm.logging.TcmLogger;

import java.util.HashMap;

/**
 * This class implements Entry Station Page Presenter.
 */
public class EntryStationPresenter extends BaseNetworkReceiver implements StationListCallback {
    /**
     * May be null; every push to the view checks it first.
     */
    private StationsDataListener view;
    /**
     * Selected line ids. Key and value are the same id, so the map works as a set that onLineSelected
     * toggles.
     */
    private HashMap<String, String> lineList = new HashMap<>();

    /**
     * Constructor.
     *
     * @param view view
     */
    public EntryStationPresenter(StationsDataListener view) {
        this.view = view;
    }

    /**
     * Pushes the station data to the view.
     */
    private void showStationPage(TcmStationsAndLinesData tcmStationsAndLinesData) {
        if (null != view) {
            view.onStationsLoaded(tcmStationsAndLinesData);
        }
    }

    /**
     * Clear Selections.
     */
    private void clearSelections() {
        // The same map instance is emptied and then passed, so the view gets an empty selection.
        lineList.clear();
        if (null != view) {
            view.onLineMapUpdated(lineList);
        }
    }

    @Override
    public void setPageLoading(boolean isVisible) {
        // Becoming visible only shows data that is already cached and valid; it never starts a
        // fetch, so onRefresh is the path that loads a missing list.
        if (isVisible) {
            if (TcmStationsAndLinesManager.getInstance().isStationsDataValid()) {
                showStationPage(TcmStationsAndLinesManager.getInstance().getStationsLetterData());
            }
        } else {
            clearSelections();
        }
    }

    @Override
    public void onStationSelected(String stationId) {
        // Records the chosen station as the fixed entry station before announcing success through
        // the notification key; StationsAdapter's row click does the same two steps.
        TcmDataManager.getInstance().setFixedEnterStationId(stationId);
        CustomerNotificationManager.getInstance().send("notice_tap_supplement_success");
    }

    @Override
    public void onRefresh() {
        // The network is used only when the cached data fails the validity check.
        if (TcmStationsAndLinesManager.getInstance().isStationsDataValid()) {
            showStationPage(TcmStationsAndLinesManager.getInstance().getStationsLetterData());
        } else {
            // The builder calls set the request, loading dialog, verification and parser;
            // postRequest comes last because it sends the call with that configuration.
            new TcmNetworkCall().setBaseRequest(new StationsListRequestBean()).showLoadingDialog(true)
                    .setVerification(new IMtrResponseVerification() {
                        @Override
                        public int verify(BaseTcmResponseBean response) {
                            return TcmNetworkUtil.defaultVerify(response);
                        }
                    })
                    .setParser(new IMtrResponseParser() {
                        @Override
                        public BaseTcmResponseBean parse(String s) {
                            return TcmNetworkUtil.defaultParse(s, TcmStationsListResponseBean.class);
                        }
                    })
                    .postRequest(new NetworkCallbackImpl() {
                        @Override
                        public void onFailure(TcmNetworkFailure failure) {
                            TcmNetworkUtil.handleNetworkError("TcmEntryStationPresenter", failure);
                        }

                        @Override
                        public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean response) {
                            TcmNetworkUtil.handleResponseError("TcmEntryStationPresenter", failure, response);
                        }

                        @Override
                        public void onResponse(BaseTcmResponseBean response) {
                            // A null response is logged and shown as a network error, and the view
                            // is not updated.
                            if (null == response) {
                                TcmLogger.getLogHelper().error("TcmEntryStationPresenter",
                                        "StationsListRequest failed: response is null or head result info is null");
                                TcmDialogManager.getInstance().showNetworkErrorDialog();
                            } else {
                                // The cast relies on the parser above building a
                                // TcmStationsListResponseBean.
                                TcmStationsListResponseBean responseBean = (TcmStationsListResponseBean) response;
                                TcmStationsAndLinesManager.getInstance().setStationInfo(responseBean);
                                // Validity is checked again after storing; if the new data is
                                // still invalid, nothing is shown and no error dialog appears.
                                if (TcmStationsAndLinesManager.getInstance().isStationsDataValid()) {
                                    showStationPage(TcmStationsAndLinesManager.getInstance()
                                            .getStationsLetterData());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onLineSelected(String lineId) {

        // Each call flips one id: selecting line "A" twice adds it and then removes it, leaving
        // the map as it was.
        if (lineList.containsKey(lineId)) {
            lineList.remove(lineId);
        } else {
            lineList.put(lineId, lineId);
        }
        if (null != view) {
            view.onLineMapUpdated(lineList);
        }
    }

    @Override
    public boolean isLineExpanded(String lineId) {
        // A line counts as expanded exactly while its id is in the selection map.
        return lineList.containsKey(lineId);
    }

    @Override
    public boolean onDestroy() {
        // Returns true without clearing the selections or the view reference.
        return true;
    }
}
