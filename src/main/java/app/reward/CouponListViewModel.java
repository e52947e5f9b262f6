/*
 * Builds the coupon wallet by pairing each coupon the user holds with its reward gift from the CMS
 * offer content, then splitting the pairs into three status groups for tabs. Both requests start
 * in the constructor. combinedSource merges their two resources, while couponGifts joins their
 * latest values through buildCouponGifts. groupedCoupons maps that joined list into groups, and
 * emptyState combines the grouped list with the tab the screen writes into tabSelection.
 */
package app.reward;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponViewCouponResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponRequestLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;

import app.common.time.LiveDataCombiner;

import java.util.ArrayList;
import java.util.List;

public class CouponListViewModel extends ViewModel {
    public final LiveData<Resource2<LSCMSDigitalRewardOfferResponse>> rewardOfferSource;
    private final DigitalCouponRequestLiveData<LSDigitalCouponViewCouponResponse> couponListSource;
    public MergedResource combinedSource;

    private final LiveData<List<CouponGiftItem>> couponGifts;
    public final LiveData<List<List<CouponGiftItem>>> groupedCoupons;
    public MutableLiveData<Integer> tabSelection;
    public LiveData<Boolean> emptyState;
    public CouponListViewModel() {
        rewardOfferSource = LSCMSContentTypeManager.getInstance().getDigitalRewardOffer();
        couponListSource = DigitalCouponService.getInstance().viewCoupons();
        // Built over the same two sources as couponGifts, but it keeps their resource state rather
        // than the paired items.
        combinedSource = MergedResource.from(new LiveData[]{rewardOfferSource, couponListSource});
        couponGifts = LiveDataCombiner.combine2(rewardOfferSource, couponListSource, CouponListViewModel::buildCouponGifts);
        // Groups coupons by status: T, U, E.
        groupedCoupons = Transformations.map(couponGifts, list -> {
            // Always returns exactly three lists, at indexes 0, 1 and 2, so consumers can index by
            // tab without size checks, even before any data arrives.
            List<List<CouponGiftItem>> ret = new ArrayList<>(3);
            if (list == null) {
                ret.add(new ArrayList<>(0));
                ret.add(new ArrayList<>(0));
                ret.add(new ArrayList<>(0));
                return ret;
            }
            int n = list.size();
            // Each group is sized for the whole list, since one status may take every item.
            List<CouponGiftItem> t = new ArrayList<>(n);
            List<CouponGiftItem> u = new ArrayList<>(n);
            List<CouponGiftItem> e = new ArrayList<>(n);
            for (CouponGiftItem couponGiftItem: list) {
                // A coupon with any other status falls through the switch and is left out of all
                // three groups.
                switch (couponGiftItem.coupon.status) {
                    case "T":
                        t.add(couponGiftItem);
                        break;
                    case "U":
                        u.add(couponGiftItem);
                        break;
                    case "E":
                        e.add(couponGiftItem);
                        break;
                }
            }
            ret.add(t);
            ret.add(u);
            ret.add(e);
            return ret;
        });
        tabSelection = new MutableLiveData<>();
        emptyState = LiveDataCombiner.combine2(tabSelection, groupedCoupons, CouponListViewModel::checkEmptyState);
    }

    /**
     * Pairs coupons with gifts only once both resources have data and the coupon list exists. A
     * coupon whose campaign ID has no matching gift is skipped, so three coupons with gifts found
     * for two give two items. Otherwise it returns an empty list, first showing an error dialog if
     * the coupon request failed; an offer error alone shows no dialog here.
     */
    private static List<CouponGiftItem> buildCouponGifts(Pair<Resource2<LSCMSDigitalRewardOfferResponse>,
        Resource2<LSDigitalCouponViewCouponResponse>> couponResult) {
        Resource2<LSCMSDigitalRewardOfferResponse> giftsSource = couponResult.first;
        Resource2<LSDigitalCouponViewCouponResponse> couponsSource = couponResult.second;
        if (giftsSource != null && couponsSource != null
            && giftsSource.data != null && couponsSource.data != null && couponsSource.data.coupons != null) {
            List<DigitalCouponCoupon> coupons = couponsSource.data.coupons;
            List<CouponGiftItem> ret = new ArrayList<>(coupons.size());
            for (DigitalCouponCoupon coupon: coupons) {
                DigitalRewardGift gift = giftsSource.data.getGift(coupon.campaignId);
                if (gift == null) continue;
                ret.add(new CouponGiftItem(coupon, gift));
            }
            return ret;
        }
        if (couponsSource != null && couponsSource.status == Resource2.Status.ERROR) {
            ErrorDialogs.showError(MTRMobileApplication.getCurrentActivity(), couponsSource);
        }
        return new ArrayList<>(0);
    }

    /**
     * Only tab 0, the T group, can report empty; any other tab yields false even when its group
     * has no items. A missing grouped list also counts as empty on tab 0.
     */
    private static Boolean checkEmptyState(Pair<Integer,List<List<CouponGiftItem>>> input) {
        int tabID = input.first;
        List<List<CouponGiftItem>> couponGroup = input.second;
        return tabID == 0 && (couponGroup == null || couponGroup.get(0) == null || couponGroup.get(0).size() == 0);
    }

    /**
     * A coupon paired with the gift found by its campaign ID. It is built only in
     * buildCouponGifts, which skips missing gifts, so gift is not null there.
     */
    public static class CouponGiftItem {
        public final DigitalCouponCoupon coupon;
        public final DigitalRewardGift gift;

        public CouponGiftItem(DigitalCouponCoupon coupon, DigitalRewardGift gift) {
            this.coupon = coupon;
            this.gift = gift;
        }
    }
}
