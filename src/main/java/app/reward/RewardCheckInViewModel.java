/*
 * Drives the reward check-in screen from the offer, the user's stamps and the check-in manager's
 * state. offer is the first entry of the CMS offer response. loadStamps fetches stamps for its
 * campaign code, and stampCount turns each successful response into the number of stamps checked
 * out today. While counting, it also handles expired stamps and may post a half-stamp expired
 * message. checkInDisabled combines the manager's state with that count. checkInOrOut sends the
 * request, then attaches the manager's result LiveData to checkInOutSource.
 */
package app.reward;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.common.time.LiveDataCombiner;

import app.format.DateFormatter;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponBatchLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService;

import coupon.network.CouponDetailResource;

import java.util.Date;
import java.util.List;

public class RewardCheckInViewModel extends ViewModel {

    /**
     * Posted from countTodayStamps when an expired stamp is also half-stamp expired; the offer's
     * stamp card supplies the text.
     */
    public MutableLiveData<String> expiredMessage = new MutableLiveData<>();

    private LiveData<Resource2<LSCMSDigitalRewardOfferResponse>> offerSource = LSCMSContentTypeManager.getInstance().getDigitalRewardOffer();
    public LiveData<DigitalRewardOffer> offer = Transformations.map(offerSource, RewardCheckInViewModel::firstOffer);

    private CouponDetailResource<LSDigitalRewardGetStampsResponse> stampsSource = new CouponDetailResource<>();
    public LiveData<LSDigitalRewardGetStampsResponse> stampsResult;
    public LiveData<String> stampCount;

    public LiveData<LSRewardCheckInManager.CheckInOutStatus> checkInState;
    public ResourceMediator<LSRewardCheckInManager.CheckInOutResult> checkInOutSource;
    public LiveData<Boolean> checkInDisabled;

    public RewardCheckInViewModel() {
        stampsResult = Transformations.map(stampsSource, RewardCheckInViewModel::extractStamps);
        // An instance method reference, since counting writes pendingExpiredMessage and
        // expiredMessage on this object.
        stampCount = Transformations.map(stampsResult, this::countTodayStamps);

        checkInState = LSRewardCheckInManager.getInstance().stateLiveData;

        checkInOutSource = new ResourceMediator<>();
        // combine2 hands isCheckInDisabled a Pair of state and count, so either source changing
        // recomputes the flag.
        checkInDisabled = LiveDataCombiner.combine2(checkInState, stampCount, RewardCheckInViewModel::isCheckInDisabled);
    }

    private static DigitalRewardOffer firstOffer(Resource2<LSCMSDigitalRewardOfferResponse> resource) {
        if (resource == null || resource.data == null || resource.data.entries == null) {
            return null;
        }
        List<DigitalRewardOffer> entries = resource.data.entries;
        // An empty entries list gives a null offer, the same as a missing response.
        return entries.size() > 0 ? entries.get(0) : null;
    }

    private static LSDigitalRewardGetStampsResponse extractStamps(Resource2<LSDigitalRewardGetStampsResponse> resource) {
        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return null;
        }
        if (resource.status == Resource2.Status.ERROR) {
            ErrorDialogs.showError(MTRMobileApplication.getCurrentActivity(), resource);
        }
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null && resource.data.stamps != null) {
            return resource.data;
        }
        return null;
    }

    // Counts the stamps checked out today; posts the half-stamp expired message at most once per pass.
    private String countTodayStamps(LSDigitalRewardGetStampsResponse stampsResponse) {
        if (stampsResponse == null || stampsResponse.stamps == null) {
            return null;
        }

        int count = 0;
        // Both dates go through dateSlashFormat, so stamps are matched by calendar-day string with
        // the time of day dropped.
        Date todayDate = new Date(System.currentTimeMillis());
        String todayDateStr = DateFormatter.dateSlashFormat.format(todayDate);

        for (DigitalCouponStamp stamp : stampsResponse.stamps) {
            // Every stamp with status E goes to handleExpiredStamp; only the first
            // half-stamp-expired one in this pass sets the message.
            if (stamp.getStatus().equals("E")) {
                // A non-null pendingExpiredMessage blocks any further posts for the rest of this
                // loop.
                if (LSRewardCheckInManager.getInstance().isHalfStampExpired(stamp) && pendingExpiredMessage == null) {
                    pendingExpiredMessage = offer.getValue().stampCard.halfStampExpiredMessage;
                    expiredMessage.setValue(pendingExpiredMessage);
                }
                LSRewardCheckInManager.getInstance().handleExpiredStamp(stamp);
            }
            // Stamps without checkOutOn are never counted, whatever their status.
            if (stamp.checkOutOn != null) {
                Date stampDate = DateFormatter.parseDate(stamp.checkOutOn);
                String stampDateStr = DateFormatter.dateSlashFormat.format(stampDate);
                // With stamps checked out today as F, U and E, the count is 2 and "2" is returned.
                if (stampDateStr.equals(todayDateStr) && (stamp.getStatus().equals("F") || stamp.getStatus().equals("U"))) {
                    count++;
                }
            }
        }

        // Cleared at the end so the next stamps response can post the message again.
        pendingExpiredMessage = null;
        return String.valueOf(count);
    }

    public String pendingExpiredMessage = null;

    // Disabled when today's count is "1", or otherwise when the check-in state is DISABLED.
    private static Boolean isCheckInDisabled(Pair<LSRewardCheckInManager.CheckInOutStatus, String> states) {
        LSRewardCheckInManager.CheckInOutStatus checkInInfo = states.first;
        String stampCount = states.second;

        // With count "1", maxStamps is true and the result is true whatever the state. With "0" or
        // null, the result is true only when the state is DISABLED.
        boolean hasValidOffer = stampCount == null || !stampCount.equals("1");
        boolean checkInDisable = hasValidOffer && checkInInfo.state == LSRewardCheckInManager.CheckInOutState.DISABLED;
        boolean maxStamps = stampCount != null && stampCount.equals("1");

        return maxStamps || (hasValidOffer && checkInDisable);
    }

    public void observeCheckIn() {
        LiveData<Resource2<LSRewardCheckInManager.CheckInOutResult>> checkInSource = LSRewardCheckInManager.getInstance().getCheckInOutResult();
        // A null result source leaves any previously attached source in place.
        if (checkInSource != null) {
            checkInOutSource.setSource(checkInSource);
        }
    }

    /** Sends the check-in or check-out of the current state; checkInOutSource carries its result. */
    public void checkInOrOut() {
        DigitalRewardOffer digitalRewardOffer = offer.getValue();
        // Without a loaded offer, a null campaign code is passed to the manager.
        LSRewardCheckInManager.getInstance().checkInOrOut(digitalRewardOffer != null ? digitalRewardOffer.campaignCode : null);
        observeCheckIn();
    }

    public void loadStamps() {
        DigitalRewardOffer digitalRewardOffer = offer.getValue();
        // Unlike the stamps view model, no loaded flag is set here when the offer is missing.
        if (digitalRewardOffer == null) {
            return;
        }

        DigitalCouponBatchLiveData<LSDigitalRewardGetStampsResponse> source =
                DigitalCouponService.getInstance().getStamps(digitalRewardOffer.campaignCode);
        stampsSource.setSource(source);
    }
}
