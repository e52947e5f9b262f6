/*
 * Holds what a car park promotion page shows, read once from its arguments bundle: the mall title,
 * the promotion and its links. The login state is taken when the model is created.
 */
package app.mall;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import java.util.List;

public class CarparkPromotionViewModel extends ViewModel {
    public MTRMallCarpark.CarparkPromotion carparkPromotion;
    /**
     * Read once when the model is built, so a later login or logout does not change this value.
     */
    public final boolean isLoggedIn = SessionManager.getInstance().isLoggedIn();
    public String mallTitle;
    public List<LinkConfig> links;

    public boolean init(Bundle bundle) {
        if (bundle == null) return false;

        mallTitle = bundle.getString("mall_title", "");
        carparkPromotion = bundle.getParcelable(MTRMallCarpark.CarparkPromotion.class.getSimpleName());
        // A missing promotion makes init fail. When init succeeds, links may still be null.
        if (carparkPromotion == null) return false;

        links = bundle.getParcelableArrayList(LinkConfig.class.getSimpleName());
        return true;
    }
}
