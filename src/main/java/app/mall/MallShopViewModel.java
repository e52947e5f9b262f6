/*
 * Reads the shop and the mall title from the screen arguments; init returns true only when a shop
 * is stored under the MTRMallShop simple class name.
 */
package app.mall;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;

public class MallShopViewModel extends ViewModel {

    public MTRMallShop shop;
    public String mallTitle;

    public boolean init(Bundle args) {
        if (args == null) {
            return false;
        }
        shop = args.getParcelable(MTRMallShop.class.getSimpleName());
        mallTitle = args.getString("mall_title", "");
        return shop != null;
    }
}
