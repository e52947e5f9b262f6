/*
 * Collects live data for the digital reward screen: the ride offer list, the cached digital reward
 * offer and its first entry, the shared check-in state, check-in results, and stamps for the
 * current offer. The constructor wires every derived LiveData and then calls refresh, which starts
 * the ride offer request and asks the shared CMS cache to fetch the reward offer. loadStamps reads
 * the first offer, so it only does work once currentDigitalRewardOffer is observed and holds a
 * value. Its result arrives through stamps, whose mapping clears stampsLoading.
 */
package viewmodel2;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;
import app.session.CmsCache;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager.CheckInOutStatus;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager.CheckInOutResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager.CheckInOutState;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRideOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponBatchLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;

import coupon.network.CouponDetailResource;

import java.util.List;

public class DigitalRewardViewModel extends ViewModel {
    private final CmsResourceMapper<LSCMSRideOfferResponse> rideOffersResult;
    public final LiveData<List<RideOffer>> rideOffers;
    private final CmsResourceMapper<LSCMSDigitalRewardOfferResponse> digitalRewardResult;
    public final LiveData<DigitalRewardOffer> digitalRewardOffer;
    public LiveData<DigitalRewardOffer> currentDigitalRewardOffer;
    public LiveData<CheckInOutStatus> checkInState;
    public LiveData<Boolean> canCheckIn;
    public ResourceMediator<CheckInOutResult> checkInOutResult;

    public boolean stampsLoading;
    private CouponDetailResource<LSDigitalRewardGetStampsResponse> stampsSource;
    public LiveData<LSDigitalRewardGetStampsResponse> stamps;

    public DigitalRewardViewModel() {
        rideOffersResult = new CmsResourceMapper<>();
        rideOffers = CmsResourceMapper.toListLiveData(rideOffersResult);

        // Taken from the CmsCache singleton, so the value is whatever the cache's mapper holds
        // after any call to fetchDigitalRewardOffer, not a request owned by this view model.
        digitalRewardResult = CmsCache.getInstance().digitalRewardOffer;
        digitalRewardOffer = CmsResourceMapper.toDataLiveData(digitalRewardResult);

        // Transformations.map only updates its value while it has an active observer, so getValue
        // in loadStamps stays null until something observes this.
        currentDigitalRewardOffer = Transformations.map(digitalRewardResult, DigitalRewardViewModel::extractFirstOffer);

        checkInState = LSRewardCheckInManager.getInstance().stateLiveData;
        // Follows the check-in manager's singleton state. A status whose state is CAN_CHECK_IN or
        // CAN_CHECK_OUT maps to true, and any other state maps to false.
        canCheckIn = Transformations.map(checkInState, DigitalRewardViewModel::isCheckInAvailable);
        checkInOutResult = new ResourceMediator<CheckInOutResult>();

        stampsLoading = false;
        stampsSource = new CouponDetailResource<>();
        stamps = Transformations.map(stampsSource, this::toStampsResponse);

        refresh();
    }

    private static @Nullable DigitalRewardOffer extractFirstOffer(Resource2<LSCMSDigitalRewardOfferResponse> result) {
        // A missing result, data or entries list each give null, as does an empty list; otherwise
        // entry 0 is taken as the current offer.
        if ((result == null) || (result.data == null) || (result.data.entries == null)) {
            return null;
        }
        List<DigitalRewardOffer> offers = result.data.entries;
        if (offers.size() > 0) {
            return offers.get(0);
        } else {
            return null;
        }
    }

    /**
     * Runs only while stamps has an active observer. LOADING and ERROR map to null. The ERROR and
     * final branches clear stampsLoading; on LOADING the flag keeps the value loadStamps set.
     */
    private LSDigitalRewardGetStampsResponse toStampsResponse(Resource2<LSDigitalRewardGetStampsResponse> result) {
        if (result == null) {
            return null;
        } else if (result.status == Resource2.Status.LOADING) {
            return null;
        } else if (result.status == Resource2.Status.ERROR) {
            stampsLoading = false;
            if ((MTRMobileApplication.getCurrentActivity() != null) && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
                ErrorDialogs.showError(MTRMobileApplication.getCurrentActivity(), Resource2.error(result.exception));
            }
            return null;
        } else {
            stampsLoading = false;
            if ((result.data == null) || (result.data.stamps == null)) {
                return null;
            }

            return result.data;
        }
    }

    private static Boolean isCheckInAvailable(CheckInOutStatus info) {
        CheckInOutState state = info.state;
        // info is read without a null check, so the state LiveData must not emit null while
        // canCheckIn is observed.
        return (state == CheckInOutState.CAN_CHECK_IN) || (state == CheckInOutState.CAN_CHECK_OUT);
    }

    public void observeCheckIn() {
        LiveData<Resource2<CheckInOutResult>> source = LSRewardCheckInManager.getInstance().getCheckInOutResult();
        // A null source from the manager leaves any previously attached source on
        // checkInOutResult.
        if (source != null) {
            checkInOutResult.setSource(source);
        }
    }

    public void loadStamps() {
        // Returns without loading when debugEnabled (offline mode) is set or a stamps request is already in
        // flight while stamps is observed.
        if (MTRMobileApplication.debugEnabled || (stampsLoading && stamps.hasActiveObservers())) {
            return;
        }

        // Null when the reward offer has not loaded, has no entries, or currentDigitalRewardOffer
        // has no observer. In each case no request is sent and stampsLoading stays false.
        DigitalRewardOffer offer = currentDigitalRewardOffer.getValue();
        if (offer == null) {
            return;
        }

        // Set before the request, so repeated calls while stamps is observed are ignored until a result clears it.
        stampsLoading = true;

        // The first offer's campaign code selects which stamps are requested.
        DigitalCouponBatchLiveData<LSDigitalRewardGetStampsResponse> source = DigitalCouponService.getInstance().getStamps(offer.campaignCode);
        stampsSource.setSource(source);
    }

    public void refresh() {
        // Uses the same debugEnabled guard as loadStamps.
        if (MTRMobileApplication.debugEnabled) {
            return;
        }

        CmsResult<LSCMSRideOfferResponse> rideOffersLiveData = LifestyleCmsService.getInstance().getAllRideOffers();
        // Each refresh loads a new request into this view model's own mapper, from which
        // rideOffers is derived.
        rideOffersResult.load(rideOffersLiveData);

        CmsCache.getInstance().fetchDigitalRewardOffer();
    }
}
