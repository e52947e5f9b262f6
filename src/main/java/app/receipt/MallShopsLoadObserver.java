/*
 * Takes the paged shop list requested for one mall and rebuilds the view model's mall shop maps,
 * shop list and tags from it, but only if the request succeeded and that mall is still selected.
 * Shops with disable_point_earn set are left out of the maps and tags. Shops with
 * disable_self_earn set stay in, with a localized not-applicable suffix on their name. A pending
 * preselected shop uid is matched against the loaded shops and consumed after the maps are
 * published, so the selection lands only once its list exists.
 */
package app.receipt;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class MallShopsLoadObserver implements ResourceLiveData2.ResourceObserver<Object> {

    final ReceiptUploadViewModel outer;
    /**
     * The mall key this request was made for; comparing it with the current selection drops
     * replies for a mall the user has since left.
     */
    private final String mallUid;

    MallShopsLoadObserver(ReceiptUploadViewModel outer, String mallUid) {
        this.outer = outer;
        this.mallUid = mallUid;
    }

    @Override
    public void onChanged(Resource2 data) {
        if(data.status == Resource2.Status.SUCCESS && mallUid.equals((String) outer.selectedMtrMall.getValue())){
            LinkedHashMap<String, String> shopCodeAndNameMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> shopUidAndNameMap = new LinkedHashMap<>();
            List tags = new ArrayList<>();
            // Emptied before the loop so the uid-to-shop map holds only this mall's earnable
            // shops, not those of an earlier mall.
            outer.mallShopsByUidMap.clear();
            String tempPreselectedShopUid = null;
            for (MTRMallShop shop : (List<MTRMallShop>) data.data) {
                if(shop.disable_point_earn == true){
                    continue;
                }
                tags.add(shop.tags);
                if(shop.disable_self_earn){
                    shopCodeAndNameMap.put(shop.code, shop.name + " " + MTRMobileApplication.getCurrentActivity().getResources().getString(R.string.E1_SHOP_NOT_APPLICABLE));
                    shopUidAndNameMap.put(shop.uid, shop.name + " " + MTRMobileApplication.getCurrentActivity().getResources().getString(R.string.E1_SHOP_NOT_APPLICABLE));
                }else{
                    shopCodeAndNameMap.put(shop.code, shop.name);
                    shopUidAndNameMap.put(shop.uid, shop.name);
                }
                outer.mallShopsByUidMap.put(shop.uid, shop);

                shop.getMTRMallShopCategory();

                // shop uid should be store in manager before clear state in case of select tranmission restore
                if (outer.preselectedShopUid.getValue() != null && outer.preselectedShopUid.getValue().equals(shop.uid)) {
                    tempPreselectedShopUid = shop.uid;
                }
            }

            // The raw list is published as received, so it still contains the shops skipped above.
            outer.mallShopList.setValue((List<MTRMallShop>) data.data);
            outer.shopTags.setValue(tags);
            outer.mallShopsByCode.setValue(shopCodeAndNameMap);
            outer.mallShopsByUid.setValue(shopUidAndNameMap);
            // When no loaded shop matched, tempPreselectedShopUid is null and the shop selection
            // is cleared; the pending uid is dropped in both cases.
            if (outer.preselectedShopUid.getValue() != null) {
                outer.selectedMtrMallShop.setValue(tempPreselectedShopUid);
                outer.preselectedShopUid.setValue(null);
            }
        }
    }
}
