/*
 * Loads either shopping or dining point-earning offers from the CMS service into one shared
 * source, which the view reads both as a plain offer list and as a merged resource.
 */
package app.lifestyle.viewmodel2;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPointEarningOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.List;

public class PointEarningOffersViewModel extends ViewModel {

    public CmsResourceMapper<LSCMSPointEarningOfferResponse> offersSource;
    public LiveData<List<PointEarningOffer>> offers;
    public MergedResource offersMerged;
    public boolean isShopping;

    /**
     * Both offers and offersMerged are derived from offersSource here, so they follow whatever
     * result init later sets on it.
     */
    public PointEarningOffersViewModel() {
        offersSource = new CmsResourceMapper<>();
        offers = CmsResourceMapper.toListLiveData(offersSource);
        offersMerged = MergedResource.from(offersSource);
    }

    /**
     * A null bundle, or one without KEY_IS_SHOPPING, selects shopping offers; for example a bundle
     * holding false for that key loads dining offers instead.
     */
    public void init(Bundle extra) {
        if (extra != null) {
            isShopping = extra.getBoolean("KEY_IS_SHOPPING", true);
        } else {
            isShopping = true;
        }
        CmsResult<LSCMSPointEarningOfferResponse> result = isShopping ? LifestyleCmsService.getInstance().getShoppingPointOffers() : LifestyleCmsService.getInstance().getDiningPointOffers();
        offersSource.setResult(result);
    }

}
