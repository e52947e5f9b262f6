/*
 * A loyalty section of PrivilegePromotion items that holds both the ordered list and a map keyed
 * by code, plus a pager adapter. getCategoryTitle turns known English category keys into localised
 * strings. It handles the same keys as the point-earning section plus "Privilege", and returns
 * unknown, null or empty categories unchanged.
 */
package app.model.loyalty;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;

import app.search.binding.PrivilegePagerAdapter;

import java.util.HashMap;
import java.util.List;

public class PrivilegePromotionSection extends LabeledText {
    public List<PrivilegePromotion> promotions;
    public PrivilegePagerAdapter extras;
    /**
     * A second view of the promotions, keyed by a String code, for lookups without scanning the
     * list.
     */
    public HashMap<String, PrivilegePromotion> promotionsByCode;

    public String getCategoryTitle() {
        String text = category;
        // Null or empty categories bypass every comparison and are returned as is.
        if (text != null && !text.isEmpty()) {

            // Comparisons are exact and case-sensitive, and the first match wins.
            if (text.equals("MTR Ride"))
                text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_ride);
            else if (text.equals("MTR Malls"))
                text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_malls);
            else if (text.equals("MTR Shops"))
                text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_shops);
            else if (text.equals("MTR Souvenir")) {
                // With ENABLE_ESTORE set to "1", "MTR Souvenir" becomes the e-store title; any
                // other value, or null, gives the souvenir string.
                if ("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE)))
                    text = MTRMobileApplication.getInstance().getString(R.string.e_store_title);
                else
                    text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_souvenir);
            }
            else if (text.equals("3rd Party Offer"))
                text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_3rd_party_offer);
            else if (text.equals("Privilege"))
                text = MTRMobileApplication.getInstance().getString(R.string.ls_rewards_privileges_for_you);

        }

        // For example, "Privilege" comes back as the privileges-for-you string, and "Gifts" comes
        // back as "Gifts".
        return text;
    }
}
