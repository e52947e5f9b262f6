/*
 * Derives a localized page title for a list of point-earning offers from the type of the first
 * offer, reading the strings through the application instance. getPageTitle both returns the title
 * and pushes it into pageTitleValue, so callers can use the result directly or observe the field.
 */
package app.lifestyle.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import java.util.List;

public class LatestPromotionViewModel extends ViewModel {

    public MutableLiveData<List<PointEarningOffer>> offers = new MutableLiveData<>();
    public MutableLiveData<String> pageTitleValue = new MutableLiveData<>();

    /**
     * Returns an empty string, without touching pageTitleValue, when offers holds no value or an
     * empty list. Otherwise only the first offer's type is compared against five fixed labels, and
     * a type matching none of them still publishes the empty string.
     */
    public String getPageTitle() {
        String pageTitleString = "";
        if (offers != null && offers.getValue() != null && !offers.getValue().isEmpty()) {
            String offerType = offers.getValue().get(0).offerType;
            if (offerType.equals("MTR Ride")) {
                pageTitleString = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_ride);
            }
            if (offerType.equals("MTR Malls")) {
                pageTitleString = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_malls);
            }
            if (offerType.equals("MTR Shops")) {
                pageTitleString = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_shops);
            }
            if (offerType.equals("MTR Souvenir")) {
                // A souvenir offer gets the e-store title only when the ENABLE_ESTORE config value
                // equals "1"; any other value, including null, gives the souvenir category title.
                if ("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))) {
                    pageTitleString = MTRMobileApplication.getInstance().getString(R.string.e_store_title);
                } else {
                    pageTitleString = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_souvenir);
                }
            }
            if (offerType.equals("3rd Party Offer")) {
                pageTitleString = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_3rd_party_offer);
            }
            pageTitleValue.setValue(pageTitleString);
        }
        return pageTitleString;
    }

}
