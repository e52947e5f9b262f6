package viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;

/**
 * The mall shop of the shop detail page: the shop passed in the extras (under its class's simple
 * name) and the mall's name (the "mall_title" extra, or else the title of the shop's first mall).
 */
public class ShopDetailViewModel extends ViewModel {

    public MTRMallShop shop;
    public String mallName;

    /** False when the extras hold no shop; the page then has nothing to show. */
    public boolean init(Bundle extras) {
        if (extras == null) {
            return false;
        }
        shop = extras.getParcelable(MTRMallShop.class.getSimpleName());
        if (shop == null) {
            return false;
        }
        mallName = extras.getString("mall_title");
        if (TextUtils.isEmpty(mallName) && shop.mtr_mall != null && !shop.mtr_mall.isEmpty()) {
            mallName = shop.mtr_mall.get(0).title;
        }
        return true;
    }
}
