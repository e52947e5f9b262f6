/*
 * A loyalty section of PointEarningOffer promotions. getCategoryTitle maps five known English
 * category keys to localised string resources. Any other category, including null or empty, is
 * returned unchanged.
 */
package app.model.loyalty;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import java.util.List;

public class PointEarningSection extends LabeledText {

    public List<PointEarningOffer> promotions;


    public String getCategoryTitle() {
        String text = category;
        // Null or empty categories skip the mapping and are returned as they are.
        if (text != null && !text.isEmpty()) {
            // Matches are exact and case-sensitive: "MTR Malls" becomes the malls string, while
            // "mtr malls" is returned untouched.
            if (text.equals("MTR Ride"))
                text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_ride);
            else if (text.equals("MTR Malls"))
                text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_malls);
            else if (text.equals("MTR Shops"))
                text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_shops);
            else if (text.equals("MTR Souvenir")) {
                // "MTR Souvenir" shows the e-store title only when the ENABLE_ESTORE config is
                // exactly "1". Calling equals on the constant means a null config value gives
                // false instead of throwing.
                if ("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE)))
                    text = MTRMobileApplication.getInstance().getString(R.string.e_store_title);
                else
                    text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_mtr_souvenir);
            } else if (text.equals("3rd Party Offer"))
                text = MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_category_3rd_party_offer);
        }

        // Either the localised title or the original category, never a replacement for unknown
        // keys.
        return text;
    }
}
