/*
 * Rebuilds the station shop option lists in MellaViaReceiptViewModel from a successful paged reply
 * for one station. Each shop is listed under its code and its uid, with a suffix when
 * disable_self_earn is set. It is also indexed in stationShopsByUid for later submission, and a
 * pending restored shop can become the selection.
 */
package app.ixdara;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class StationShopsObserver implements ResourceMutableLiveData.MutableResourceObserver<List<WelraRia>> {
    final MellaViaReceiptViewModel viewModel;
    final String stationId;
    @Override
    public void onChanged(Resource2<List<WelraRia>> resource2) {
        // Failed replies, and replies for a station that is no longer selectedStation, are
        // dropped.
        if ((resource2.status == Resource2.Status.SUCCESS)?true:false){
            if (!stationId.equals(viewModel.selectedStation.getValue())){
                return;
            }
        }else {
            return;
        }

        LinkedHashMap<String, String> shopMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> shopUidMap = new LinkedHashMap<>();
        ArrayList<List<String>> shopTags = new ArrayList<List<String>>();

        viewModel.stationShopsByUid.clear();
        String selectUid = null;
        // Unlike the mall observer, no shop is skipped: every shop is listed, tagged and indexed.
        for (WelraRia item : resource2.data) {
            shopTags.add(item.tags);
            if (item.disable_self_earn) {
                String text = item.name + " " + MTRMobileApplication.getCurrentActivity().getResources().getString(R.string.E1_SHOP_NOT_APPLICABLE);
                shopMap.put(item.code, text);
                shopUidMap.put(item.uid,text);
            } else {
                shopMap.put(item.code, item.name);
                shopUidMap.put(item.uid,item.name);
            }
            viewModel.stationShopsByUid.put(item.uid, item);
            // A pending shop is matched only in OCR mode.
            if (viewModel.hasOcrResult.getValue() && viewModel.pendingShop.getValue() != null && viewModel.pendingShop.getValue().equals(item.uid)) {
                selectUid = item.uid;
            }
        }
        viewModel.stationShops.setValue(resource2.data);
        viewModel.shopTags.setValue(shopTags);
        viewModel.welraRiaOptions.setValue(shopMap);
        viewModel.welraRiaOptionsByUid.setValue(shopUidMap);
        // Unlike the mall observer, pendingShop is cleared only after a match. A reply that lacks
        // the shop leaves it in place for a later load.
        if (viewModel.hasOcrResult.getValue() && viewModel.pendingShop.getValue() != null && selectUid != null) {
            viewModel.selectedWelraRia.setValue(selectUid);
            viewModel.pendingShop.setValue(null);
        }
    }

    StationShopsObserver(MellaViaReceiptViewModel viewModel,String stationId){
        this.viewModel=viewModel;
        this.stationId=stationId;
    }

}
