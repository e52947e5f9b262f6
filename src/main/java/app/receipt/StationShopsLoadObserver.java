/*
 * Takes a station-shop result for one station and, when it succeeded and that station is still
 * selected, rebuilds the view model's station shop maps, shop list and tags. Unlike the mall
 * loader it keeps every shop, adding a localized not-applicable suffix to those with
 * disable_self_earn set. With an OCR result, a pending preselected uid that matches a loaded shop
 * is selected and then cleared. If none matches, the pending uid stays for a later load.
 */
package app.receipt;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class StationShopsLoadObserver implements ResourceLiveData2.ResourceObserver<Object> {
    final ReceiptUploadViewModel outer;
    final String stationUid;

    StationShopsLoadObserver(ReceiptUploadViewModel outer, String stationUid) {

        this.outer = outer;
        this.stationUid = stationUid;
    }

    @Override
    public void onChanged(Resource2 data) {
        // Comparing with the current selection drops replies for a station the user has since
        // left; a selection changed to null also drops them.
        if(data.status == Resource2.Status.SUCCESS && stationUid.equals((String) outer.selectedStation.getValue())){

            LinkedHashMap<String, String> shopCodeAndNameMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> shopUidAndNameMap = new LinkedHashMap<>();
            List tags = new ArrayList<>();
            // Cleared first so the uid-to-shop map, which save() and submitReceipt read, holds
            // only this station's shops.
            outer.stationShopsByUid.clear();
            String tempSelectedShopUid = null;
            for (WelraRia shop : (List<WelraRia>) data.data) {
                tags.add(shop.tags);
                if(shop.disable_self_earn){
                    shopCodeAndNameMap.put(shop.code, shop.name + " " + MTRMobileApplication.getCurrentActivity().getResources().getString(R.string.E1_SHOP_NOT_APPLICABLE));
                    shopUidAndNameMap.put(shop.uid, shop.name + " " + MTRMobileApplication.getCurrentActivity().getResources().getString(R.string.E1_SHOP_NOT_APPLICABLE));
                }else{
                    shopCodeAndNameMap.put(shop.code, shop.name);
                    shopUidAndNameMap.put(shop.uid, shop.name);
                }
                outer.stationShopsByUid.put(shop.uid, shop);

                // shop uid should be store in manager before clear state in case of select tranmission restore
                if (outer.hasOcrResult.getValue() && outer.preselectedShopUid.getValue() != null && outer.preselectedShopUid.getValue().equals(shop.uid)) {
                    tempSelectedShopUid = shop.uid;
                }
            }
            // The list, tags and maps are all published before the pending shop is selected, so
            // the selection check finds its key.
            outer.welraRiaList.setValue((List<WelraRia>) data.data);
            outer.shopTags.setValue(tags);
            outer.stationShopsByCode.setValue(shopCodeAndNameMap);
            outer.stationShopsByUidMap.setValue(shopUidAndNameMap);
            if (outer.hasOcrResult.getValue() && outer.preselectedShopUid.getValue() != null && tempSelectedShopUid != null) {
                outer.selectedWelraRia.setValue(tempSelectedShopUid);
                 outer.preselectedShopUid.setValue(null);
            }
        }
    }
}
