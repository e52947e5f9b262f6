/*
 * Handles the filtered station-shop query made when an OCR result and a pending preselected shop
 * are both present. A missing or empty result clears the selected station shop. Every change of
 * the result then starts an unfiltered load for the same alias, whose single reply goes to the
 * wrapped StationShopsLoadObserver.
 */
package app.receipt;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.List;

class StationShopsReloadObserver implements Observer<Resource2> {
    final ReceiptUploadViewModel outer;
    final String stationAlias;
    final ResourceLiveData2.ResourceObserver listener;

    StationShopsReloadObserver(ReceiptUploadViewModel outer, String stationAlias, ResourceLiveData2.ResourceObserver shopListener) {

        this.outer = outer;
        this.stationAlias = stationAlias;
        this.listener = shopListener;
    }

    @Override
    public void onChanged(Resource2 resource) {
        // The data is cast to a list only to test its size; a null list counts as empty.
        if (resource.data == null || ((  List<WelraRia>) resource.data).size() == 0) {
            // hardreset
            outer.selectedWelraRia.setValue(null);
        }
        ReceiptUploadViewModel.getPagingManager(outer).getList((api, page1) -> fetchShopsForStation(stationAlias, api, page1)).observeOnce(listener);
    }

    /**
     * Unfiltered query: flag false, this alias and no shop uid, with the page passed through.
     */
    private static ResultLiveData fetchShopsForStation(String stationAlias, CmsApi api1, int page21) {
        return api1.getStationShopsFiltered(false, stationAlias, null, page21);
    }
}
