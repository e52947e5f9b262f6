/*
 * Chains two station shop fetches for a restored OCR selection. It watches the query filtered by
 * the pending shop and, on each change, starts the unfiltered query for the same alias. That
 * result goes to the wrapped StationShopsObserver.
 */
package app.ixdara;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.List;

class StationShopsReloader implements Observer<Resource2<List<WelraRia>>> {
    final MellaViaReceiptViewModel viewModel;
    final String alias;
    final ResourceMutableLiveData.MutableResourceObserver observer;
    @Override
    public void onChanged(Resource2<List<WelraRia>> resource2) {
        // With no shop in the filtered result, the station shop selection is cleared. The full
        // list still loads, so the options are shown either way.
        if(resource2.data==null || resource2.data.size() == 0){
            viewModel.selectedWelraRia.setValue(null);
        }
        viewModel.pagingManager.getList((c,p) -> fetchStationShops(alias,c,p)).observeOnce(observer);
    }
    StationShopsReloader(MellaViaReceiptViewModel viewModel,String alias, ResourceMutableLiveData.MutableResourceObserver observer){
        this.viewModel=viewModel;
        this.alias=alias;
        this.observer=observer;
    }
    private static ResultLiveData fetchStationShops(String alias, CmsApi api, int page){
        return api.getStationShopsFiltered(false,alias,null,page);
    }
}
