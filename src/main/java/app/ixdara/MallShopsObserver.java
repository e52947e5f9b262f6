/*
 * Rebuilds the mall shop option lists in the shared MellaViaReceiptViewModel when a paged shop
 * fetch for one mall succeeds. Failed replies and replies for a mall that is no longer selected
 * are ignored. Each listed shop's label is stored under its code and under its uid, and a pending
 * restored shop is turned into the actual selection.
 */
package app.ixdara;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class MallShopsObserver implements ResourceMutableLiveData.MutableResourceObserver<List<MTRMallShop>> {
    final MellaViaReceiptViewModel viewModel;
        final String mallUid;

    @Override
    public void onChanged(Resource2<List<MTRMallShop>> resource2) {
        // A reply is used only if it succeeded and its mall is still the selected one. This stops
        // a slow reply for an earlier mall from overwriting the newer list.
        if ((resource2.status == Resource2.Status.SUCCESS)?true:false){
            if (!mallUid.equals(viewModel.selectedMall.getValue())){
                return;
            }
        }else {
            return;
        }

        LinkedHashMap<String, String> shopMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> shopUidMap = new LinkedHashMap<>();
        ArrayList<List<String>> shopTags = new ArrayList<List<String>>();

        viewModel.mallShopsByUid.clear();
        String selectUid = null;
        for (MTRMallShop item : resource2.data) {
            // Shops with disable_point_earn are left out of the options and tags, but mallShops
            // below still receives the full list. Shops with disable_self_earn stay listed, with a
            // suffix added to the label.
            if (item.disable_point_earn) { continue; }
            shopTags.add(item.tags);

            if (item.disable_self_earn) {
                String text = item.name + " " + MTRMobileApplication.getCurrentActivity().getResources().getString(R.string.E1_SHOP_NOT_APPLICABLE);
                shopMap.put(item.code, text);
                shopUidMap.put(item.uid,text);
            } else {
                shopMap.put(item.code, item.name);
                shopUidMap.put(item.uid,item.name);
            }
            viewModel.mallShopsByUid.put(item.uid, item);
            item.getMTRMallShopCategory();
            if (viewModel.pendingShop.getValue() != null && viewModel.pendingShop.getValue().equals(item.uid)) {
                selectUid = item.uid;
            }
        }
        viewModel.mallShops.setValue(resource2.data);
        viewModel.shopTags.setValue(shopTags);
        viewModel.mallShopOptions.setValue(shopMap);
        viewModel.mallShopOptionsByUid.setValue(shopUidMap);
        // A pending shop is used up here. selectedMallShop becomes the matching uid, or null if no
        // shop in this reply matched, and pendingShop is then cleared.
        if (viewModel.pendingShop.getValue() != null) {
            viewModel.selectedMallShop.setValue(selectUid);
            viewModel.pendingShop.setValue(null);
        }
    }

    MallShopsObserver(MellaViaReceiptViewModel viewModel, String mallUid){
        this.viewModel=viewModel;
        this.mallUid= mallUid;
    }
}
