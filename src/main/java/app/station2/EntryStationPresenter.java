/*
 * Supplies entry-station data to a StationsCallback view and tracks which line ids are selected
 * for expanding. Station data is taken from TcmStationsAndLinesManager when it holds valid data,
 * and is only requested from the network in onEmptyState when it does not. As a StationListener it
 * receives station and line clicks from the view, and as a NetworkReceiverAdapter it reacts to
 * loading changes. The view always receives the same selectedIds map instance, so it sees every
 * later change to it.
 */
package app.station2;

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

import app.dialog.TcmDialogManager;
import app.tcm.activities.NetworkReceiverAdapter;
import app.taldera.TcmLogger;
import tcm.notification.TcmNotificationManager;

import java.util.HashMap;

public class EntryStationPresenter extends NetworkReceiverAdapter implements StationListener
{
    private StationsCallback view = null;
    /**
     * Used as a set: each key maps to itself, and presence means the line is selected.
     */
    private HashMap<String, String> selectedIds = new HashMap<>();

    public EntryStationPresenter(StationsCallback view)
    {
        this.view = view;
    }

    private void showStations(TcmStationsAndLinesData tcmStationsData)
    {
        if (view != null)
        {
            view.onStationsData(tcmStationsData);
        }
    }

    /**
     * Clears first, so the view is handed an empty map and all lines appear collapsed.
     */
    private void showSelectedIds()
    {
        selectedIds.clear();
        if (view != null)
        {
            view.onLinesSelected(selectedIds);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading)
    {
        // Loading true shows cached stations if valid; loading false resets line selections;
        // nothing is fetched here.
        if (isLoading)
        {
            if (TcmStationsAndLinesManager.getInstance().isStationsDataValid())
            {
                showStations(TcmStationsAndLinesManager.getInstance().getStationsLetterData());
            }
        }
        else
        {
            showSelectedIds();
        }
    }

    @Override
    public void onStationClick(String stationId)
    {
        // Same effect as tapping a row in EntryStationAdapter: store the entry station and send
        // the notice.
        TcmDataManager.getInstance().setFixedEnterStationId(stationId);
        TcmNotificationManager.getInstance().sendEmptyToCustomer("notice_tap_supplement_success");
    }

    @Override
    public void onEmptyState()
    {
        // Cache first: a valid cache is shown and the network request is skipped.
        if (TcmStationsAndLinesManager.getInstance().isStationsDataValid())
        {
            showStations(TcmStationsAndLinesManager.getInstance().getStationsLetterData());
            return;
        }
        // The request shows a loading dialog, checks the response with the default verification
        // and parses the body into a TcmStationsListResponseBean.
        new TcmNetworkCall().setBaseRequest(new StationsListRequestBean()).showLoadingDialog(true).setVerification(new IMtrResponseVerification()
        {
            @Override
            public int verify(BaseTcmResponseBean response)
            {
                return TcmNetworkUtil.defaultVerify(response);
            }
        }).setParser(new IMtrResponseParser()
        {
            @Override
            public BaseTcmResponseBean parse(String content)
            {
                return TcmNetworkUtil.defaultParse(content, TcmStationsListResponseBean.class);
            }
        }).postRequest(new NetworkCallbackImpl()
        {

            @Override
            public void onFailure(TcmNetworkFailure tcmNetworkFailure)
            {
                TcmNetworkUtil.handleNetworkError("TcmEntryStationPresenter", tcmNetworkFailure);
            }

            @Override
            public void onResponse(BaseTcmResponseBean baseResponse)
            {
                // A null response is logged and reported with the network error dialog, and the
                // view is not updated.
                if (baseResponse == null)
                {
                    TcmLogger.getInstance().logError("TcmEntryStationPresenter", "StationsListRequest failed: response is null or head result info is null");
                    TcmDialogManager.getInstance().showNetworkErrorDialog();
                    return;
                }
                // The cast relies on the parser above; the data is stored before the validity
                // check, and the view is only told when it is valid, so invalid data sends no
                // callback.
                TcmStationsAndLinesManager.getInstance().setStationInfo((TcmStationsListResponseBean) baseResponse);
                if (TcmStationsAndLinesManager.getInstance().isStationsDataValid())
                {

                    showStations(TcmStationsAndLinesManager.getInstance().getStationsLetterData());
                }
            }

            @Override
            public void onResponseFailure(TcmNetworkFailure tcmNetworkFailure, BaseTcmResponseBean baseResponse)
            {
                TcmNetworkUtil.handleResponseError("TcmEntryStationPresenter", tcmNetworkFailure, baseResponse);
            }
        });
    }

    @Override
    public boolean onDestroy()
    {

        // Returns true without releasing the view reference or clearing selections.
        return true;
    }

    @Override
    public void onLineClick(String lineId)
    {
        // Toggles membership: tapping line "L1" once selects it and isLineExpanded("L1") returns
        // true; tapping it again removes it and it returns false.
        if (selectedIds.containsKey(lineId))
        {
            selectedIds.remove(lineId);
        }
        else
        {
            selectedIds.put(lineId, lineId);
        }
        if (view != null)
        {
            view.onLinesSelected(selectedIds);
        }
    }

    @Override
    public boolean isLineExpanded(String lineId)
    {
        return selectedIds.containsKey(lineId);
    }
}
