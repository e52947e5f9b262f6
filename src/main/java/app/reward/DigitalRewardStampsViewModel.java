/*
 * Shows a reward campaign's offer, its gifts and the user's stamps, and mirrors the check-in
 * manager's message. The offer comes from the CMS content manager and is mapped into gift list
 * items. Stamps arrive only after loadStamps attaches a stamps request for the offer's campaign
 * code to stampsSource. loadStamps reads offer's current value, so the offer must already be
 * observed and loaded. loaded becomes true once a stamps load ends or when there is no offer to
 * load for.
 */
package app.reward;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponBatchLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService;

import coupon.network.CouponDetailResource;

import java.util.ArrayList;
import java.util.List;

import wallet.rewards.GiftListAdapter;

public class DigitalRewardStampsViewModel extends ViewModel {

    /**
     * Has no source until loadStamps calls setSource, so stamps emits nothing before that call.
     */
    private CouponDetailResource<LSDigitalRewardGetStampsResponse> stampsSource = new CouponDetailResource<>();
    public LiveData<LSDigitalRewardGetStampsResponse> stamps;

    private LiveData<LSRewardCheckInManager.CheckInOutStatus> checkInState;
    public LiveData<String> checkInMessage;

    public LiveData<Resource2<LSCMSDigitalRewardOfferResponse>> offerResource;
    public LiveData<DigitalRewardOffer> offer;

    public MutableLiveData<Boolean> loaded;
    public MergedResource offerSource;
    public LiveData<List<GiftListAdapter.GiftItem>> gifts;

    public DigitalRewardStampsViewModel() {
        stamps = Transformations.map(stampsSource, this::extractStamps);

        checkInState = LSRewardCheckInManager.getInstance().stateLiveData;
        checkInMessage = Transformations.map(checkInState, DigitalRewardStampsViewModel::getCheckInMessage);

        offerResource = LSCMSContentTypeManager.getInstance().getDigitalRewardOffer();
        offer = Transformations.map(offerResource, DigitalRewardStampsViewModel::extractOffer);
        // Only ever set to true: by extractStamps once a load finishes, or by loadStamps when
        // there is no offer.
        loaded = new MutableLiveData<>();
        offerSource = MergedResource.from(new LiveData[]{offerResource});

        // Each new offer rebuilds the whole list; a null offer gives an empty list, not null.
        gifts = Transformations.map(offer, DigitalRewardStampsViewModel::buildGiftItems);
    }

    private LSDigitalRewardGetStampsResponse extractStamps(Resource2<LSDigitalRewardGetStampsResponse> resource) {
        if (resource == null) {
            return null;
        }
        // While loading, observers get null and loaded is left unchanged until a final status
        // arrives.
        if (resource.status == Resource2.Status.LOADING) {
            return null;
        }
        // Reached for both ERROR and SUCCESS, so loaded turns true even when the load fails.
        loaded.setValue(true);
        if (resource.status == Resource2.Status.ERROR) {
            // The error dialog is shown on whichever activity is current when the result arrives.
            ErrorDialogs.showError(MTRMobileApplication.getCurrentActivity(), resource);
        }
        // A success whose body or stamps list is null is treated like a failure and yields null.
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null && resource.data.stamps != null) {
            return resource.data;
        }
        return null;
    }

    private static List<GiftListAdapter.GiftItem> buildGiftItems(DigitalRewardOffer offer) {
        List<GiftListAdapter.GiftItem> items = new ArrayList<>();
        if (offer == null || offer.getDigitalRewardGift() == null) {
            return items;
        }
        // An offer with three gifts yields three items, each carrying the same campaign code of
        // that offer.
        for (DigitalRewardGift d : offer.getDigitalRewardGift()) {
            items.add(new GiftListAdapter.GiftItem(offer.campaignCode, d));
        }
        return items;
    }

    public void loadStamps() {
        // getValue is null until offerResource has emitted and offer has an active observer,
        // because map only computes while observed.
        DigitalRewardOffer currentOffer = offer.getValue();
        if (currentOffer == null) {
            // Marks loaded even though nothing is fetched, so loaded still ends true without an
            // offer.
            loaded.setValue(true);
            return;
        }
        DigitalCouponBatchLiveData<LSDigitalRewardGetStampsResponse> source =
                DigitalCouponService.getInstance().getStamps(currentOffer.campaignCode);
        stampsSource.setSource(source);
    }

    private static String getCheckInMessage(LSRewardCheckInManager.CheckInOutStatus info) {
        return info.message;
    }

    private static DigitalRewardOffer extractOffer(Resource2<LSCMSDigitalRewardOfferResponse> resource) {
        if (resource == null || resource.data == null) {
            return null;
        }
        // A resource whose data is missing yields a null offer, which in turn empties gifts.
        return resource.data.getEntry();
    }

    public void init(Bundle extras) {
        loadStamps();
    }
}
