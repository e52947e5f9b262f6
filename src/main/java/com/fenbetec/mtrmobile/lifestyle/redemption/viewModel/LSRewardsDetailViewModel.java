/*
 * Backs the reward detail screen. init() loads a campaign reward from the launch Bundle, either
 * ready-made or fetched by UID, into campaignRewardSingle, and campaignReward exposes it through
 * ResourceLiveData2.asDataSource. The type checks and title and period getters all read
 * campaignReward's current value, so they return false or "" until a reward has arrived. reserve()
 * and callSSCPUserStatusApi() start network calls: the reservation result goes to
 * reserveRewardObservable, and the SSCP user-status reply is parsed with Gson into
 * sscpUserStatusResult.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;
import app.cms.mapper.ResourceMapper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.http.request.TicketStatusRequest;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequestManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.RecordNotFoundException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.sscp.response.LSSSCPUserStatusResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import utilV2.AppLogger;

public class LSRewardsDetailViewModel extends ViewModel {

    public static final String KEY_IS_REDEMPTION = "isRedemption";

    /**
     * Bundle key for a reward UID, used only when the Bundle has no usable parcelled
     * CampaignReward.
     */
    public static final String KEY_CAMPAIGN_REWARD_UID = "CampaignRewardUID";

    /**
     * Set by init() from the parcelled reward's uid or from the UID extra, and left null if init()
     * returns false.
     */
    public String campaignRewardUID = null;

    /**
     * When true, getRedemptionPeriodTitle() puts the redemption title in its first slot instead of
     * the usage or collection label.
     */
    private boolean isRedemption;

    /**
     * Holds the Resource2 state of the reward; init() and handleCampaignRewardResponse() write to
     * it.
     */
    public ResourceLiveData2<CampaignReward> campaignRewardSingle;
    /**
     * The data view of campaignRewardSingle that every getter in this class reads.
     */
    public LiveData<CampaignReward> campaignReward;

    /**
     * Its source is replaced each time reserve() runs, so observers follow the latest reservation
     * request.
     */
    public final ResourceMapper reserveRewardObservable = new ResourceMapper();


    /**
     * callSSCPUserStatusApi() replaces this with a new instance on every call, so observers must
     * read the field again after each call.
     */
    public ResourceLiveData2<LSSSCPUserStatusResponse> sscpUserStatusResult = new ResourceLiveData2<>();

    public LSRewardsDetailViewModel() {
        campaignRewardSingle = new ResourceLiveData2<>();
        campaignReward = ResourceLiveData2.asDataSource(campaignRewardSingle);
    }

    /**
     * Returns true only when a reward was set or a fetch was started. A parcelled reward is used
     * only if it has a reward master. If it has none, the UID extra is tried instead; for example,
     * a reward without a master plus UID "R1" starts a fetch of "R1". A null Bundle, or one with
     * neither, returns false.
     */
    public boolean init(@Nullable final Bundle inputExtras) {
        if (inputExtras == null) {
            return false;
        }

        // Defaults to false when the key is absent.
        this.isRedemption = inputExtras.getBoolean(KEY_IS_REDEMPTION, false);

        final CampaignReward campaignReward = inputExtras.getParcelable(CampaignReward.class.getSimpleName());
        if (campaignReward != null && campaignReward.getRewardMaster() != null) {
            campaignRewardUID = campaignReward.uid;

            // The reward is published at once as a success, with no network call.
            campaignRewardSingle.setResource(Resource2.success(campaignReward));
            return true;
        } else {
            final String tmpCampaignRewardUID = inputExtras.getString(KEY_CAMPAIGN_REWARD_UID);
            if (!TextUtils.isEmpty(tmpCampaignRewardUID)) {
                campaignRewardUID = tmpCampaignRewardUID;
                // The response callback casts to LSCMSCampaignRewardResponse and hands the UID to
                // the handler, so a missing entry can be reported against that UID.
                campaignRewardSingle.observeData(CmsApi.getInstance().getCampaignRewardsById(tmpCampaignRewardUID),
                        response -> handleCampaignRewardResponse(tmpCampaignRewardUID, (LSCMSCampaignRewardResponse) response));
                return true;
            }
        }

        return false;
    }

    /**
     * Publishes the fetched entry as a success. If the response has no entry, it throws
     * RecordNotFoundException naming CampaignReward and the requested UID, and
     * campaignRewardSingle is not updated.
     */
    private void handleCampaignRewardResponse(final String fetchedRewardUID, final LSCMSCampaignRewardResponse responseContent) {
        final CampaignReward fetchedCampaignReward = responseContent.getEntry();
        if (fetchedCampaignReward != null) {
            campaignRewardSingle.setResource(Resource2.success(fetchedCampaignReward));
        } else {
            throw RecordNotFoundException.from(CampaignReward.class.getSimpleName(), fetchedRewardUID);
        }
    }

    /**
     * This and the five checks below delegate to the current reward and return false while no
     * reward is loaded.
     */
    public boolean isEVoucher() {
        final CampaignReward campaignReward = this.campaignReward.getValue();
        return campaignReward != null && campaignReward.isEVoucher();
    }

    public boolean isQRTicket() {
        final CampaignReward campaignReward = this.campaignReward.getValue();
        return campaignReward != null && campaignReward.isQRTicket();
    }

    public boolean isOCLTicket() {
        final CampaignReward campaignReward = this.campaignReward.getValue();
        return campaignReward != null && campaignReward.isOCLTicket();
    }

    public boolean isTicket() {
        final CampaignReward campaignReward = this.campaignReward.getValue();
        return campaignReward != null && campaignReward.isTicket();
    }

    public boolean isSingleJourneyFreeTicket() {
        final CampaignReward campaignReward = this.campaignReward.getValue();
        return campaignReward != null && campaignReward.isSingleJourneyFreeTicket();
    }

    public boolean isDigitalCoupon() {
        final CampaignReward campaignReward = this.campaignReward.getValue();
        return campaignReward != null && campaignReward.isDigitalCoupon();
    }

    /**
     * Does nothing if no reward is loaded. It sends campaign_reward_id, not uid, and falls back to
     * an empty location code when the reward has no redemption location.
     */
    public void reserve() {
        final CampaignReward campaignReward = this.campaignReward.getValue();
        if (campaignReward != null) {
            final String rewardUID = campaignReward.campaign_reward_id;
            final RedemptionLocation redemptionLocation = campaignReward.getRedemptionLocation();
            final DataResultLiveData reserveReward = CrmApi.getInstance().reserveRewardQuota(rewardUID, redemptionLocation != null ? redemptionLocation.code : "");
            reserveRewardObservable.setSource(reserveReward);
        }
    }

    /**
     * Builds the request parameters from the session member. With no member, the JSON object stays
     * empty and the request is still sent. The reply is observed once through
     * DetailResultObserver.
     */
    public void callSSCPUserStatusApi() {

        sscpUserStatusResult = new ResourceLiveData2<>();

        JSONObject paramsObject = new JSONObject();

        try {

            if (LsSessionManager.getMember() != null) {
                // reqSeq joins the member number and the current epoch milliseconds with a hyphen;
                // for example, member "M1" at 42 ms gives "M1-42".
                paramsObject.put("reqSeq", String.format("%s-%s", LsSessionManager.getMemberNo(), new Date().getTime()));
                paramsObject.put("mtrMemberId", LsSessionManager.getMemberNo());
            }
        } catch (JSONException ex) {
            // A JSON failure is logged, and the request goes out with whatever fields were added
            // before it.
            AppLogger.logException("LSRewardsDetail", "callSSCPApi():", ex);
        }

        final TicketStatusRequest ticketStatusRequest = new TicketStatusRequest(1, 1, paramsObject);

        ApiRequestManager.getInstance().request(ticketStatusRequest).observeOnce(new DetailResultObserver(this));
    }

    /**
     * Static entry point that lets code holding a view model pass a response into the private
     * handler.
     */
    public static void forwardSscpUserStatus(LSRewardsDetailViewModel logicObj, Resource2<HttpResponse> sscpUserStatus) {
        logicObj.handleSscpUserStatus(sscpUserStatus);
    }

    /**
     * A reply with a body is parsed and posted, and postValue lets this run off the main thread. A
     * reply without data is stored as an error carrying the original error.
     */
    private void handleSscpUserStatus(Resource2<HttpResponse> sscpUserStatus) {

        if (sscpUserStatus.data != null) {
            Resource2<LSSSCPUserStatusResponse> output = tryParseResource(sscpUserStatus);
            this.sscpUserStatusResult.postValue(output);
        } else {
            sscpUserStatusResult.setResource(Resource2.error(sscpUserStatus.error));
        }
    }

    /**
     * Callers must pass a resource whose data is non-null. Every exception inside the try becomes
     * an error resource, including the RuntimeException raised when Gson returns null, which it
     * does for an empty body.
     */
    private Resource2<LSSSCPUserStatusResponse> tryParseResource(Resource2<HttpResponse> resource) {
        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        try {

            String body = resource.data.getBody();
            LSSSCPUserStatusResponse result = ApiJson.gson.fromJson(body, LSSSCPUserStatusResponse.class);
            if (result == null) {
                throw new RuntimeException("Could not parse resource.data string body; resource.data string body could be empty string");
            } else {

                return Resource2.success(result);
            }
        } catch (Exception e) {
            AppLogger.logException("LSRewardsDetail", "Could not parse resource.data string body", e);
            return Resource2.error(e);
        }
    }

    /**
     * Joins two localized words: usage or collection, then channel or location. The join uses a
     * space in English and nothing in other languages, e.g. "A"+"B" gives "A B" or "AB".
     */
    public String getLocationTitle() {
        if (campaignReward.getValue() == null) {
            return "";
        }
        return String.format(MtrUtils.isEnglish() ? "%s %s" : "%s%s", MTRMobileApplication.getInstance().getLocalizedString(campaignReward.getValue().isUsage() ? R.string.rd_member_period_title_usage : R.string.rd_member_period_title_collection),
                MTRMobileApplication.getInstance().getLocalizedString(campaignReward.getValue().isChannel() ? R.string.rd_member_period_title_channel : R.string.rd_member_period_title_location));
    }

    public String getCollectionOrUsageTitle() {
        if (campaignReward.getValue() == null) {
            return "";
        }
        return campaignReward.getValue().isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_redemption_detail_usage_period) : MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_redemption_detail_collection_period);
    }

    /**
     * Fills the two slots of a localized format string. The first slot takes the redemption title
     * when isRedemption is set, otherwise the usage or collection label. The second slot takes the
     * channel or location label.
     */
    public String getRedemptionPeriodTitle() {
        if (campaignReward.getValue() == null) {
            return "";
        }
        return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_redemption_or_collect_period_n_title),
                isRedemption ? MTRMobileApplication.getInstance().getLocalizedString(R.string.ls_rd_redemption_title) : campaignReward.getValue().isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection),
                campaignReward.getValue().isChannel() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_channel) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_location)
        );
    }

    /**
     * With collectionPeriodInDays set, a non-empty movingWindowMessage wins; otherwise a
     * description is formatted from a label and the day count. The label is chosen by
     * collectOrUsage equalling "Usage", not by isUsage(). Without a day count, the reward's own
     * redemption period text is returned.
     */
    public String getCollectionPeriod() {
        if (campaignReward.getValue() == null) {
            return "";
        }
        if (campaignReward.getValue().collectionPeriodInDays != null) {
            return TextUtils.isEmpty(campaignReward.getValue().movingWindowMessage) ? String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_collection_period_desc), "Usage".equals(campaignReward.getValue().collectOrUsage) ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection), campaignReward.getValue().collectionPeriodInDays) : campaignReward.getValue().movingWindowMessage;
        }
        return campaignReward.getValue().getCollectionTimePeriodWhenRedemption1();
    }

    /**
     * Tells the screen whether getMaximumQuota() should be shown; it reads hasQuota directly.
     */
    public boolean shouldShowMaximunQuota() {
        if (campaignReward.getValue() == null) {
            return false;
        }
        return campaignReward.getValue().hasQuota;
    }

    public String getMaximumQuota() {
        if (campaignReward.getValue() == null) {
            return "";
        }
        // Quota is an int, so an unset value prints as "0".
        return Integer.toString(campaignReward.getValue().quota);
    }

    /**
     * Also checks the campaignReward field itself for null, though the constructor always assigns
     * it.
     */
    public boolean isComingSoonReward() {
        if (campaignReward == null || campaignReward.getValue() == null) {
            return false;
        }
        return campaignReward.getValue().isComingSoon();
    }
}
