/*
 * Backs the stamp screen. It takes a stamp list from the Bundle and sorts it newest first, and it
 * exposes the first reward offer from the CMS content, a stamps request result and the shared
 * check-in state. offer and stampsResult are mappings created along with the fields, so they
 * follow their sources without further calls. stamps stays null until init succeeds.
 */
package app.reward;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDigitalRewardOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;

import coupon.network.CouponDetailResource;
import utilV2.LogUtil2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class StampViewModel extends ViewModel {
    public List<DigitalCouponStamp> stamps = null;

    public LiveData<LSRewardCheckInManager.CheckInOutStatus> checkInResult =
        LSRewardCheckInManager.getInstance().stateLiveData;

    private LiveData<Resource2<LSCMSDigitalRewardOfferResponse>> offerSource =
        LSCMSContentTypeManager.getInstance().getDigitalRewardOffer();
    public LiveData<DigitalRewardOffer> offer = Transformations.map(offerSource, StampViewModel::extractFirstOffer);
    private CouponDetailResource<LSDigitalRewardGetStampsResponse> stampsSource = new CouponDetailResource<>();
    public LiveData<LSDigitalRewardGetStampsResponse> stampsResult =
        Transformations.map(stampsSource, StampViewModel::extractStamps);

    // Newest first, by check-out time or else check-in time.
    private static int compareStamps(DigitalCouponStamp a, DigitalCouponStamp b) {
        // Times are parsed as UTC+8 in a pattern with a literal T between date and time. A new
        // formatter is built on each call because SimpleDateFormat is not thread-safe.
        Locale locale = new Locale("zh", "HK");
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // An empty or null checkOutOn falls back to checkInOn, so a stamp that has not checked
            // out sorts by its check-in time.
            Date dateOfA = sdf.parse(TextUtils.isEmpty(a.checkOutOn) ? a.checkInOn : a.checkOutOn);
            Date dateOfB = sdf.parse(TextUtils.isEmpty(b.checkOutOn) ? b.checkInOn : b.checkOutOn);
            return dateOfB.compareTo(dateOfA);
        } catch (ParseException e) {
            LogUtil2.logException("Error", "Parse date Error", e);
            return  b.getDisplayDate().compareTo(a.getDisplayDate());
        }
    }
    /**
     * Gives null when the offer response has no data or no entries, and otherwise only entry 0.
     * The status is not checked, so data present in a non-success resource still counts.
     */
    private static DigitalRewardOffer extractFirstOffer(Resource2<LSCMSDigitalRewardOfferResponse> data) {
        if (data != null && data.data != null && data.data.entries != null) {
            List<DigitalRewardOffer> entries = data.data.entries;
            if (entries.size() > 0) {
                return entries.get(0);
            }
        }
        return null;
    }

    /**
     * Only a successful response with a stamp list passes. Loading and error values both give
     * null, with no error dialog.
     */
    private static LSDigitalRewardGetStampsResponse extractStamps(Resource2<LSDigitalRewardGetStampsResponse> data) {
        if (data != null && data.status == Resource2.Status.SUCCESS && data.data != null && data.data.stamps != null) {
            return data.data;
        }
        return null;
    }

    public boolean init(Bundle bundle) {
        if (bundle == null) return false;
        // The list is keyed by the stamp class's simple name, so the sender must put it under that
        // same key.
        stamps = bundle.getParcelableArrayList(DigitalCouponStamp.class.getSimpleName());
        if (stamps == null) return false;
        // Sorts in place before returning, so the stamps field is already ordered when the screen
        // reads it.
        Collections.sort(stamps, (a, b) -> compareStamps(a, b));
        // Logs each stamp's raw check-in and check-out strings at debug level.
        for (DigitalCouponStamp stamp : stamps) {
            LogUtil2.logDebug("AlexTesting", String.format("a.checkInOn: %s , a.checkOutOn: %s",
                stamp.checkInOn, stamp.checkOutOn));
        }
        return true;
    }
}
