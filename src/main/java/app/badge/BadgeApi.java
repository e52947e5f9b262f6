/*
 * Builds badge-engine requests for three lookups and hands each to a loader that returns a
 * BadgeResultLiveData for the matching response class. Each method fills a new request object with
 * a method name and a JSONObject of parameters, and every one of them includes a language code.
 * Where a member number is given, it is AES-encrypted under the configured badge device key and
 * then URL-encoded. One lazily created instance is shared, and its fetch methods are synchronized,
 * so two fetches never build requests at the same time.
 */
package app.badge;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeSharedDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeStickerRewardList;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSCompletedBadgeTier;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeCompletedTierLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeSharedDetailLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeStickerRewardLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.common2.AppConfig;
import app.format.DateFormatter;

import badge2.BadgeGetRequest;
import badge2.BadgeJsonRequest;
import badge2.BadgePostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgeApi {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BadgeApi instance = null;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized BadgeApi getInstance() {
        if (instance == null) {
            instance = new BadgeApi();
        }
        return instance;
    }

    /**
     * A null member number leaves memberNo out and sends only lang. Each parameter has its own
     * try, so a failure while encoding the member number does not stop lang from being added.
     */
    public synchronized BadgeResultLiveData<LSBadgeStickerRewardList> fetchWhatsappStickerReward(String memberNo) {
        BadgeGetRequest req = new BadgeGetRequest();
        JSONObject params = new JSONObject();
        try {
            if (memberNo != null) {
                // URL-encoded so that any reserved characters in the encrypted string survive as a
                // parameter value.
                params.put("memberNo", URLEncoder.encode(EncryptionHelper.encryptAes(AppConfig.badgeDeviceKey, memberNo), "utf-8"));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // lang is "en" when the app is in English and "cn" for every other language.
            params.put("lang", AppUtils.isEnglish() ? "en" : "cn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        req.setMethod("getWhatsappStickerReward");
        req.setParams(params);
        return BadgeStickerRewardLiveData.load(req, LSBadgeStickerRewardList.class);
    }

    /**
     * Both inputs are optional: a null completion date or a null member number just leaves that
     * key out. The date is written with DateFormatter.dashDateTimeFormat.
     */
    public synchronized BadgeResultLiveData<LSCompletedBadgeTier> fetchCompletedBadgeTiers(Date completionDate, String memberNo) {
        BadgePostRequest req = new BadgePostRequest();
        JSONObject body = new JSONObject();
        if (completionDate != null) {
            try {
                body.put("completionDate", DateFormatter.dashDateTimeFormat.format(completionDate));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (memberNo != null) {
            try {
                body.put("memberNo", URLEncoder.encode(EncryptionHelper.encryptAes(AppConfig.badgeDeviceKey, memberNo), "utf8"));
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            body.put("lang", AppUtils.isEnglish() ? "en" : "cn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        req.setMethod("getCompletedListOfMemberBadgeTierIds");
        req.setParams(body);
        return BadgeCompletedTierLiveData.load(req, LSCompletedBadgeTier.class);
    }

    /**
     * Unlike the other two fetches, the parameters are set with setBody rather than setParams.
     */
    public synchronized BadgeResultLiveData<LSBadgeSharedDetail> fetchSharingDetail(String url) {
        BadgeJsonRequest req = new BadgeJsonRequest();
        req.setMethod("retrieveSharingDetail");
        JSONObject params = new JSONObject();
        try {
            params.put("url", url);
            params.put("lang", AppUtils.isEnglish() ? "en" : "cn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        req.setBody(params);
        return BadgeSharedDetailLiveData.load(req, LSBadgeSharedDetail.class);
    }
}
