/*
 * Builds the CRM network calls and returns each one wrapped in a result object for the caller to
 * consume. Nearly every public method follows the same sequence: it collects its arguments into a
 * JSONObject or a string Map, encrypts sensitive fields with one of two static keys, and
 * configures a request object with a method path, params and the access-token and device-session
 * flags. It then passes that request and a response class to one of several result-wrapper
 * factories. One lazily created instance is shared, and many methods synchronize on it, although
 * none of them keeps mutable state between calls. Registration and the two receipt submissions do
 * the most work, because they validate or reconcile their input before any request is built.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.binding.checkbox.DateFormatUtils;

import app.config2.AppConfig;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditOctopusFormFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinListResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.StampCardConfirmSuccessResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.StampCardDetailListResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.StampCardHistoryListResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.StampCardListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckEmailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckTransition;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCitiBalanceAndCampaignDetailsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorTransactionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEVoucherUseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEVoucherVerifyResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMForgetPasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberCSPMemberLoginResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberCancellationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberEditProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberLogoutResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberMobileVerificationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberResendVerificationCodeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSJQRCollectionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSessionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMOclAppCollectionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMOctopusUpdateResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMOctopusVerifyResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMRegisterMemberResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMReserveRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResetPasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMSalesTransactionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMServerTimeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.EncryptedCrmResourceAlt;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMSetInboxMessageStatusResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMSubmitCitiTelneRaResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMSubmitPromotionCodeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMUpdatePasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMUpdateQRTicketStatusResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.RequestResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ResourceResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import network.request.AppJsonRequest;
import network.request.EncryptedJsonRequest;
import network.request.PlainJsonRequest;
import network.request.ProxyUrlRequest;

import utilV2.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrmApi {
    /**
     * Tag for the failure logs written by submitSalesTransaction and submitOcrSalesTransaction
     * when they return a failed result instead of sending a request.
     */
    private static final String logTag = "k";

    /**
     * Set on the first getInstance call and never cleared afterwards, so every caller shares this
     * one object.
     */
    private static CrmApi instance;
    /**
     * cipherKey is used only with EncryptionHelper.encryptAes, and cipherIv only with AesGcmCrypto.
     */
    private static final String cipherKey = AppConfig.deviceKeyB;
    private static final String cipherIv = AppConfig.gcmDeviceKey;

    /**
     * Private so that instances can only be obtained through getInstance.
     */
    private CrmApi() {}

    /**
     * Synchronized so that two threads calling at the same moment before any instance exists still
     * end up with one shared object.
     */
    public static synchronized CrmApi getInstance() {
        if (instance == null) {
            instance = new CrmApi();
        }
        return instance;
    }

    /**
     * Reads the "value" entry of one OCR field object. A null field gives "", and a field without
     * a "value" key throws JSONException, which submitOcrSalesTransaction turns into
     * IllegalArgumentException. A JSON null is read back as the text "null", which is why callers
     * also compare the result against "null".
     */
    private String readJsonValue(JSONObject field) throws JSONException {
        if (field == null) {
            return "";
        }
        return field.getString("value");
    }

    /**
     * Returns the field's value only when its confidence is non-empty, parses to at least
     * AppConfig.ocrConfidenceThreshold, and the value itself is neither empty nor "null"; in every
     * other case it returns "". With a threshold of 0.8, for example, a confidence of "0.75" gives
     * "" and "0.9" gives the value. The && short-circuits, so an empty confidence is never parsed,
     * while a non-numeric one throws NumberFormatException, which ends the OCR submission as a
     * failed result.
     */
    private String readConfidentValue(JSONObject field) throws JSONException {
        if (field == null) {
            return "";
        }
        if (!TextUtils.isEmpty(field.getString("confidence")) && Float.parseFloat(field.getString("confidence")) >= AppConfig.ocrConfidenceThreshold
            && !TextUtils.isEmpty(field.getString("value")) && !"null".equals(field.getString("value"))) {
            return field.getString("value");
        }
        return "";
    }

    /**
     * Used by updateProfileNames so that the missing half of a name pair is sent as "" instead of
     * leaving the key out.
     */
    private String nullToEmpty(String value) {
        return value != null ? value : "";
    }

    /**
     * Opens the content URI through the application's ContentResolver. A null stream becomes an
     * IOException so that the caller can return a failed result. The stream is closed in finally
     * even when reading throws, because readAllBytes does not close it.
     */
    private byte[] readPhotoBytes(Uri photoUri) throws IOException {
        ContentResolver contentResolver = MTRMobileApplication.getInstance().getApplicationContext().getContentResolver();
        InputStream photoStream = contentResolver.openInputStream(photoUri);
        if (photoStream == null) {
            throw new IOException("Photo could not be opened.");
        }
        try {
            return readAllBytes(photoStream);
        } finally {
            photoStream.close();
        }
    }

    /**
     * Sends the email as a plain JSON body and sets neither the access-token flag nor the
     * device-session flag. Wrapping JSONException in IllegalArgumentException turns the checked
     * exception into an unchecked one, and most builders below follow the same pattern.
     */
    public synchronized TokenResultLiveData checkEmail(String email) {
        JSONObject m = new JSONObject();
        try {
            m.put("email", email);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/checkEmail");
        request.setParams(m);
        return TokenResultLiveData.create(request, LSCRMCheckEmailResponse.class);
    }

    /**
     * The card value is AES-encrypted with cipherKey through EncryptionHelper before it is sent,
     * while email, mobile number and club ID go in plain. countryCode is a fixed constant and is
     * not taken from the caller.
     */
    public synchronized TokenResultLiveData checkTransition(String mtrClubId, String email, String mobileNumber, String octopusEncrypt) {
        JSONObject m = new JSONObject();
        try {
            m.put("email", email);
            m.put("mobileNo", mobileNumber);
            m.put("octopusEncrypt", EncryptionHelper.encryptAes(cipherKey, octopusEncrypt));
            m.put("countryCode", "852");
            m.put("mtrClubID", mtrClubId);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/checkTransition");
        request.setParams(m);
        return TokenResultLiveData.create(request, LSCRMCheckTransition.class);
    }

    /**
     * Sends no params, only the method path together with the token and device-session flags.
     */
    public synchronized TokenResultLiveData cancelMember() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/cancellation");
        return TokenResultLiveData.create(request, LSCRMMemberCancellationResponse.class);
    }

    /**
     * A PlainJsonRequest with no params set, so the call carries only the path and the two flags.
     */
    public synchronized TokenResultLiveData logoutMember() {
        PlainJsonRequest request = new PlainJsonRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/logout");
        return TokenResultLiveData.create(request, LSCRMMemberLogoutResponse.class);
    }

    /**
     * The argument is encrypted with cipherKey as in checkTransition. The path ends in a slash, as
     * do the oclappcollection and setInboxMessageStatus paths, and it is passed exactly as
     * written.
     */
    public synchronized TokenResultLiveData verifyOctopus(String encrypt) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("octopusEncrypt", EncryptionHelper.encryptAes(cipherKey, encrypt));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/octopusVerify/");
        request.setParams(m);
        return TokenResultLiveData.create(request, LSCRMOctopusVerifyResponse.class);
    }

    /**
     * Unlike its sibling builders, a JSONException here is only printed, so the request is still
     * built and returned with whatever the body holds.
     */
    public synchronized TokenResultLiveData submitSjqrCollection(String uuid) {
        PlainJsonRequest request = new PlainJsonRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/sjqrcollection");
        JSONObject body = new JSONObject();
        try {
            body.put("memRewardID", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setParams(body);
        return TokenResultLiveData.create(request, LSCRMMemberSJQRCollectionResponse.class);
    }

    /**
     * Sends the reward ID under the same memRewardID key that submitSjqrCollection uses, but to
     * its own path and response class.
     */
    public synchronized TokenResultLiveData submitOclAppCollection(String uuid) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("memRewardID", uuid);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/oclappcollection/");
        request.setParams(m);
        return TokenResultLiveData.create(request, LSCRMOclAppCollectionResponse.class);
    }

    /**
     * The code verifier comes from the default SharedPreferences under the key constant that
     * LSEditOctopusFormFragment defines. It has to be stored before this call, because when the
     * key is absent codeVerify is sent as "". The caller's argument becomes authorizationCode.
     */
    public synchronized DataResultLiveData updateOctopusAppCard(String code) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String codeVerify = preferences.getString(LSEditOctopusFormFragment.octopusUpdateCodeVerifyKey, "");
        try {
            m.put("authorizationCode", code);
            m.put("codeVerify", codeVerify);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/octopusappcardupdate");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMOctopusUpdateResponse.class);
    }

    /**
     * Validates three arguments, then encrypts almost every string field with AesGcmCrypto under
     * cipherIv, while the boolean opt-ins go in plain. Optional fields are left out when empty
     * instead of being sent blank. A null language, prefix or month throws NullPointerException
     * before any validation message is produced.
     */
    public synchronized RequestResultLiveData registerMember(
        String email, String password, String countryCode, String mobileNo, String prefix,
        String firstName, String lastName, String month, String referralMobileNo,
        String language, Boolean newsOptin, Boolean dmByPushOptin, Boolean dmByEmailOptin,
        Boolean locOptin, Boolean clubTransitOptin, String preferredMall, String octopusEncrypt,
        String tcVer, String mtrClubID) {
        // Accepts exactly "EN" or "TC", which are the same two codes resendVerificationCode and
        // verifyMobile derive from the device language.
        if (!language.equals("EN") && !language.equals("TC")) {
            throw new IllegalArgumentException("Language incorrect");
        }
        // String.matches tests the whole string, so the prefix must be exactly one digit: "3"
        // passes, while "03" and "" are rejected.
        if (!prefix.matches("[0-9]")) {
            throw new IllegalArgumentException("Prefix incorrect");
        }
        // Accepts one or two characters whose optional leading "1" is followed by a digit. "7" and
        // "12" pass, "07" and "123" fail, and the pattern itself also lets "0" and "13" through.
        if (!month.matches("1?[0-9]")) {
            throw new IllegalArgumentException("Birth month incorrect");
        }
        JSONObject m = new JSONObject();
        try {
            // Each of these fields is encrypted separately with the GCM helper. The password
            // therefore uses a different scheme here than in resetPassword and updatePassword,
            // which use EncryptionHelper with cipherKey.
            m.put("email", AesGcmCrypto.encrypt(cipherIv, email));
            m.put("countryCode", AesGcmCrypto.encrypt(cipherIv, countryCode));
            m.put("mobileNo", AesGcmCrypto.encrypt(cipherIv, mobileNo));
            m.put("password", AesGcmCrypto.encrypt(cipherIv, password));
            m.put("prefix", AesGcmCrypto.encrypt(cipherIv, prefix));
            m.put("firstName", AesGcmCrypto.encrypt(cipherIv, firstName));
            m.put("lastName", AesGcmCrypto.encrypt(cipherIv, lastName));
            m.put("birthMonth", AesGcmCrypto.encrypt(cipherIv, month));
            // referralNo is added only for a non-empty referral mobile number, so the server sees
            // no key at all when there is no referral.
            if (!TextUtils.isEmpty(referralMobileNo)) {
                m.put("referralNo", AesGcmCrypto.encrypt(cipherIv, referralMobileNo));
            }
            m.put("language", AesGcmCrypto.encrypt(cipherIv, language));
            m.put("newsOptin", newsOptin);
            m.put("dmByPushOptin", dmByPushOptin);
            m.put("dmByEmailOptin", dmByEmailOptin);

            // mallTransitOptin always starts as true. clubTransitOptin is then decided by whether
            // a club ID is present, not by the clubTransitOptin argument: with mtrClubID "" and
            // clubTransitOptin true, for example, the body carries clubTransitOptin false and
            // mallTransitOptin true.
            m.put("mallTransitOptin", true);
            if (!TextUtils.isEmpty(mtrClubID)) {
                m.put("clubTransitOptin", true);
                m.put("mtrClubID", AesGcmCrypto.encrypt(cipherIv, mtrClubID));
            } else {
                m.put("clubTransitOptin", false);
                // The Boolean is unboxed here, so a null clubTransitOptin throws
                // NullPointerException, but only when mtrClubID is empty.
                if (clubTransitOptin) {
                    m.put("mallTransitOptin", clubTransitOptin);
                }
            }
            // locOptin is always sent as false, whatever the locOptin argument holds.
            m.put("locOptin", false);
            // The device ID is read at call time from MtrUtils and is encrypted like the other
            // string fields.
            m.put("deviceID", AesGcmCrypto.encrypt(cipherIv, MtrUtils.getDeviceId()));
            // The Source marker and the encrypted card value are added together, and only when the
            // card value is non-empty.
            if (!TextUtils.isEmpty(octopusEncrypt)) {
                m.put("Source", AesGcmCrypto.encrypt(cipherIv, "2"));
                m.put("octopusEncrypt", AesGcmCrypto.encrypt(cipherIv, octopusEncrypt));
            }
            if (!TextUtils.isEmpty(preferredMall)) {
                m.put("preferredMall", AesGcmCrypto.encrypt(cipherIv, preferredMall));
            }
            m.put("tcVer", AesGcmCrypto.encrypt(cipherIv, tcVer));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        // An AppJsonRequest with no token or session flags, and the result is wrapped as
        // RequestResultLiveData, unlike most calls here.
        AppJsonRequest request = new AppJsonRequest();
        request.setMethod("member/registerV2");
        request.setParams(m);
        return RequestResultLiveData.create(request, LSCRMRegisterMemberResponse.class);
    }

    /**
     * Not synchronized. The language code is derived from the app locale, giving "EN" when English
     * is active and "TC" otherwise.
     */
    public DataResultLiveData resendVerificationCode(String verificationSession) {
        JSONObject m = new JSONObject();
        try {
            m.put("verificationSession", verificationSession);
            m.put("language", MtrUtils.isEnglish() ? "EN" : "TC");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/resendVerifyCode");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMMemberResendVerificationCodeResponse.class);
    }

    /**
     * The anonymous subclass builds its URL from AppConfig.reserveRewardBaseUrl instead of the
     * default base. It reads the inherited method field when getURL runs, so the path set by
     * setMethod below is still used. walletId is sent as campaignRewardID and merchantId as
     * redeemLocID.
     */
    public synchronized DataResultLiveData reserveRewardQuota(String walletId, String merchantId) {
        PlainJsonRequest request = new PlainJsonRequest() {
            @Override
            public String getURL() {
                return AppConfig.reserveRewardBaseUrl + method;
            }
        };
        JSONObject m = new JSONObject();
        try {
            m.put("campaignRewardID", walletId);
            m.put("redeemLocID", merchantId);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("point/reserveRewardQuota");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMReserveRewardResponse.class);
    }

    /**
     * Only the new password is encrypted, with cipherKey through EncryptionHelper. The session and
     * the verification code go in plain, and no token flags are set.
     */
    public DataResultLiveData resetPassword(String verificationSession, String verificationCode, String newPassword) {
        JSONObject m = new JSONObject();
        try {
            m.put("verificationSession", verificationSession);
            m.put("verificationCode", verificationCode);
            m.put("password", EncryptionHelper.encryptAes(cipherKey, newPassword));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/updateForgetPassword");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMResetPasswordResponse.class);
    }

    /**
     * Sets no params and no token or session flags.
     */
    public synchronized TokenResultLiveData getServerTime() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setMethod("timestamp");
        return TokenResultLiveData.create(request, LSCRMServerTimeResponse.class);
    }

    /**
     * This is the one call that uses EncryptedJsonRequest. The four doubles go in as JSON numbers,
     * and rewardAmount fills the conversion-ratio field, not an amount field. A NaN or infinite
     * double makes JSONObject.put throw JSONException, which surfaces as IllegalArgumentException.
     */
    public synchronized TokenResultLiveData submitCitiTelneRa(
        double paidAmount, double citiPointCollected, double mtrPointsCollected,
        double rewardAmount, String maskedCardNumber, String redeemToken, String uuid) {
        JSONObject m = new JSONObject();
        try {
            m.put("transactionAmount", paidAmount);
            m.put("citiPointsToConvert", citiPointCollected);
            m.put("mtrPointsToConvert", mtrPointsCollected);
            m.put("citiConversionRatio", rewardAmount);
            m.put("cardId", maskedCardNumber);
            m.put("citiAPIAuthorization", redeemToken);
            m.put("citiUUID", uuid);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        EncryptedJsonRequest request = new EncryptedJsonRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/submitCitiPointConversionV2");
        request.setParams(m);
        return TokenResultLiveData.create(request, LSCRMSubmitCitiTelneRaResponse.class);
    }

    /**
     * The caller's array becomes the request body through setArrayBody, not setParams. Its
     * contents are passed through without any check, so the caller is responsible for their shape.
     */
    public synchronized DataResultLiveData submitZalveLorTransactions(JSONArray trxList) {
        PlainJsonRequest request = new PlainJsonRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("Sales/submitZalveLorTrx");
        request.setArrayBody(trxList);
        return DataResultLiveData.create(request, LSCRMZalveLorTransactionResponse.class);
    }

    /**
     * Sends the code as given, with no trimming or validation.
     */
    public synchronized DataResultLiveData submitPromoCode(String code) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("promoCode", code);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("Sales/submitPromoCodeTrx");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMSubmitPromotionCodeResponse.class);
    }

    /**
     * receiptType decides which of the ID arguments are used. "mtr_mall" sends mallID and
     * mallShopId, "station_shop" sends stationID and welraRiaId, "3rd_party_shop" sends
     * thirdPartyShopId, and "mtr_souvenir_shop" sends the fixed shop ID "SVN". Any other type
     * sends no IDs, and unused ID arguments are ignored. Both photos are read fully into memory
     * and encrypted as bytes. If a file cannot be read, a failed result is returned and no request
     * is made.
     */
    public synchronized RequestResultLiveData submitSalesTransaction(
        String receiptType, String mallId, String mallShopId, String stationId,
        String welraRiaId, String thirdPartyShopId, String receiptDate, String receiptNo,
        String totalAmount, Uri merchantReceipt, Uri onlineBankReceipt) {
        JSONObject m = new JSONObject();
        try {
            m.put("receiptType", receiptType);
            if (receiptType.equals("mtr_mall")) {
                m.put("mallID", mallId);
                m.put("shopID", mallShopId);
            }
            if (receiptType.equals("station_shop")) {
                m.put("stationID", stationId);
                m.put("shopID", welraRiaId);
            }
            if (receiptType.equals("3rd_party_shop")) {
                m.put("shopID", thirdPartyShopId);
            }
            if (receiptType.equals("mtr_souvenir_shop")) {
                m.put("shopID", "SVN");
            }
            // A date containing "/" is reparsed with the slash format and rewritten in the dash
            // format. If that parse fails, the error is logged and the original text is sent
            // unchanged. A date without "/" is sent as typed.
            if (receiptDate.contains("/")) {
                try {
                    m.put("receiptDate", DateFormatUtils.dashDateFormat.format(DateFormatUtils.slashDateFormat.parse(receiptDate)));
                } catch (ParseException e) {
                    AppLogger.logException("ReceiptDateValidator", "Parse error:", e);
                    m.put("receiptDate", receiptDate);
                }
            } else {
                m.put("receiptDate", receiptDate);
            }

            m.put("receiptNo", receiptNo);
            // The amount is sent as the caller's string, whereas the OCR variant sends it as a
            // parsed float.
            m.put("purchaseAmt", totalAmount);
            m.put("merchantReceipt", AesGcmCrypto.encryptBytes(cipherIv, readPhotoBytes(merchantReceipt)));
            // The bank receipt is optional. With a null URI, bankReceipt is left out of the body
            // instead of being sent empty.
            if (onlineBankReceipt != null) {
                m.put("bankReceipt", AesGcmCrypto.encryptBytes(cipherIv, readPhotoBytes(onlineBankReceipt)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        } catch (IOException e) {
            AppLogger.logException(logTag, "Couldn't open file", e);
            return RequestResultLiveData.failed(e);
        }

        AppJsonRequest request = new AppJsonRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("sales/submitSalesTrxV2");
        request.setParams(m);
        return RequestResultLiveData.create(request, LSCRMSalesTransactionResponse.class);
    }

    /**
     * Sends the user's receipt fields together with the OCR result's references, and sets
     * "amended" whenever the user's input differs from what OCR read. data[0] is the in-store
     * receipt and the optional data[1] is an online-bank receipt. A malformed ocrResult, such as a
     * missing key or an empty data array, throws IllegalArgumentException. Any other exception,
     * such as a date or confidence parse error, is logged and returned as a failed result without
     * a request being sent.
     */
    public synchronized RequestResultLiveData submitOcrSalesTransaction(
        String receiptType, String mallId, String mallShopId, String stationId,
        String welraRiaId, String thirdPartyShopId, String receiptDate, String receiptNo,
        String totalAmount, JSONObject ocrResult, boolean isMerchandiseChecked) {

        JSONObject m = new JSONObject();
        try {
            m.put("receiptType", receiptType);

            // The amended flag starts out true when the receipt type the user picked differs from
            // the type OCR reported. Each later check can only set it to true, never back to
            // false.
            boolean isAmended = !receiptType.equals(ocrResult.getString("receiptType"));
            JSONArray data = ocrResult.getJSONArray("data");
            JSONObject instore = ocrResult.getJSONArray("data").getJSONObject(0);
            JSONObject onlineBank = data.length() > 1 ? ocrResult.getJSONArray("data").getJSONObject(1) : null;

            // For each receipt type, the chosen IDs are compared with the OCR values. A
            // difference, or an OCR value of "null", marks the receipt amended. A missing mall,
            // station or shop object throws JSONException.
            if (receiptType.equals("mtr_mall")) {
                m.put("mallID", mallId);
                m.put("shopID", mallShopId);
                String value = readJsonValue(instore.getJSONObject("mall"));
                if (value == null || "null".equals(value) || !mallId.equals(value)) {
                    isAmended = true;
                }
                value = readJsonValue(instore.getJSONObject("shop"));
                if (value == null || "null".equals(value) || !mallShopId.equals(value)) {
                    isAmended = true;
                }
            }
            if (receiptType.equals("station_shop")) {
                m.put("stationID", stationId);
                m.put("shopID", welraRiaId);

                String value = readJsonValue(instore.getJSONObject("station"));
                if (value == null || "null".equals(value) || !stationId.equals(value)) {
                    isAmended = true;
                }
                value = readJsonValue(instore.getJSONObject("shop"));
                if (value == null || "null".equals(value) || !welraRiaId.equals(value)) {
                    isAmended = true;
                }
            }
            if (receiptType.equals("3rd_party_shop")) {
                m.put("shopID", thirdPartyShopId);

                String value = readJsonValue(instore.getJSONObject("shop"));
                if (value == null || "null".equals(value) || !thirdPartyShopId.equals(value)) {
                    isAmended = true;
                }
            }
            if (receiptType.equals("mtr_souvenir_shop")) {
                // Souvenir-shop receipts send an empty shopID here, while submitSalesTransaction
                // sends "SVN".
                m.put("shopID", "");
            }

            // Date
            String value = readJsonValue(instore.getJSONObject("dateTime"));
            // The OCR timestamp carries a numeric offset that the Z pattern letter parses. A
            // malformed timestamp throws ParseException outside the inner try, so the whole
            // submission becomes a failed result.
            DateFormat ocrDatePattern = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date ocrDateTime = null;
            if (value != null && !value.equals("null")) {
                ocrDateTime = ocrDatePattern.parse(value);
            }
            // The typed date's format is chosen by whether it contains "/", in the same way as in
            // submitSalesTransaction.
            DateFormat receiptDatePattern = receiptDate.contains("/") ? DateFormatUtils.slashDateFormat : DateFormatUtils.dashDateFormat;
            try {
                Date parsedReceiptDate = receiptDatePattern.parse(receiptDate);
                Date date;
                // Year, month and day are compared through the deprecated Date getters in the
                // default time zone. A missing or different OCR day marks the receipt amended and
                // the typed date is used. When the days match, the OCR instant is kept, so its
                // time of day is preserved.
                if (ocrDateTime == null // No OCR date
                    || ocrDateTime.getYear() != parsedReceiptDate.getYear()
                    || ocrDateTime.getMonth() != parsedReceiptDate.getMonth()
                    || ocrDateTime.getDate() != parsedReceiptDate.getDate()) {
                    isAmended = true;
                    date = parsedReceiptDate;
                } else {
                    date = ocrDateTime;
                }
                Calendar time = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                time.setTime(date);
                // The chosen instant is formatted in UTC with a literal trailing Z, for example
                // "yyyy-MM-ddTHH:mm:ssZ". If the typed date cannot be parsed, the raw text is sent
                // instead.
                DateFormat isoDatePattern = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                isoDatePattern.setTimeZone(TimeZone.getTimeZone("UTC"));
                m.put("receiptDate", isoDatePattern.format(time.getTime()));
            } catch (ParseException e) {
                m.put("receiptDate", receiptDate);
            }

            // Receipt number
            value = readJsonValue(instore.getJSONObject("invoiceNumber"));
            // Because && binds tighter than ||, any OCR invoice number that is not equal to
            // receiptNo marks the receipt amended, including "" and "null" whenever receiptNo has
            // text.
            if (TextUtils.isEmpty(value) && !"null".equals(value) || !receiptNo.equals(value)) {
                isAmended = true;
            }
            m.put("receiptNo", receiptNo);

            // Amount
            try {
                // When a bank receipt exists, its total is the one compared. The comparison is
                // exact float equality, so "12.50" typed against OCR "12.5" matches, while "12.49"
                // marks the receipt amended. A non-numeric OCR total also counts as a mismatch.
                float total = Float.parseFloat(totalAmount);
                value = readJsonValue(onlineBank != null ? onlineBank.getJSONObject("total") : instore.getJSONObject("total"));
                boolean ocrTotalMatches;
                try {
                    ocrTotalMatches = !TextUtils.isEmpty(value) && !"null".equals(value) && Float.parseFloat(value) == total;
                } catch (NumberFormatException ocrError) {
                    ocrTotalMatches = false;
                }
                if (!ocrTotalMatches) {
                    isAmended = true;
                }
                m.put("purchaseAmt", total);
            } catch (NumberFormatException e) {
                m.put("purchaseAmt", 0);
            }

            m.put("receiptCorelationId", instore.getString("correlationId"));
            // Only the OCR file name is encrypted and sent, not the image bytes that
            // submitSalesTransaction uploads.
            m.put("merchantReceipturl", AesGcmCrypto.encrypt(cipherIv, instore.getString("filename")));

            // The quality labels are joined with commas, so ["a","b"] becomes "a,b". An empty
            // array gives "".
            JSONArray qualities = instore.getJSONArray("qualities");
            List<String> qualitiesList = new ArrayList<>();
            for (int i = 0; i < qualities.length(); i++) {
                qualitiesList.add(qualities.getString(i));
            }
            if (qualities.length() > 0) {
                m.put("receiptQualities", TextUtils.join(",", qualitiesList));
            } else {
                m.put("receiptQualities", "");
            }
            // A non-numeric overall confidence is sent as 0 instead of failing the submission.
            try {
                m.put("receiptoverallConfidence", Float.parseFloat(instore.getString("overallConfidence")));
            } catch (NumberFormatException e) {
                m.put("receiptoverallConfidence", 0);
            }
            // This condition is equivalent to onlineBank being non-null. Bank qualities may be
            // absent, in which case "" is sent, and the bank confidence is only sent when it is
            // non-empty text.
            if (ocrResult.getJSONArray("data").length() >= 2) {
                m.put("bankCorelationId", onlineBank.getString("correlationId"));
                m.put("bankReceipturl", AesGcmCrypto.encrypt(cipherIv, onlineBank.getString("filename")));
                JSONArray bankQualities = onlineBank.has("qualities") ? onlineBank.getJSONArray("qualities") : null;
                List<String> bankQualitiesList = new ArrayList<>();
                if (bankQualities != null) {
                    for (int i = 0; i < bankQualities.length(); i++) {
                        bankQualitiesList.add(bankQualities.getString(i));
                    }
                    m.put("bankReceiptqualities", TextUtils.join(",", bankQualitiesList));
                } else {
                    m.put("bankReceiptqualities", "");
                }
                if (!TextUtils.isEmpty(onlineBank.getString("overallConfidence"))) {
                    try {
                        m.put("bankReceiptoverallConfidence", Float.parseFloat(onlineBank.getString("overallConfidence")));
                    } catch (NumberFormatException e) {
                        m.put("bankReceiptoverallConfidence", 0);
                    }
                }
            }

            // The payment type from the bank receipt wins when it passes the confidence check,
            // otherwise the in-store one is used, and if neither passes the key is left out. A
            // bank receipt without a paymentType object throws JSONException.
            JSONObject paymentType = onlineBank != null ? onlineBank.getJSONObject("paymentType") : null;
            if (!TextUtils.isEmpty(readConfidentValue(paymentType))) {
                m.put("paymentType", readConfidentValue(paymentType));
            } else {
                paymentType = instore.getJSONObject("paymentType");
                if (!TextUtils.isEmpty(readConfidentValue(paymentType))) {
                    m.put("paymentType", readConfidentValue(paymentType));
                }
            }

            m.put("amended", isAmended);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        } catch (Exception e) {
            AppLogger.logException(logTag, "Couldn't open file", e);
            return RequestResultLiveData.failed(e);
        }

        AppJsonRequest request = new AppJsonRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("sales/submitSalesTrxOCRV2");
        request.setParams(m);
        return RequestResultLiveData.create(request, LSCRMSalesTransactionResponse.class);
    }

    /**
     * isLocOptin is ignored and locOptin is always sent as false. This call shares the
     * member/setting path with setPreferredMall, and each sends only its own fields.
     */
    public DataResultLiveData updateMarketingSettings(boolean isDmByPushOptin, boolean isDmByEmailOptin, boolean isLocOptin) {
        JSONObject m = new JSONObject();
        try {
            m.put("dmByPushOptin", isDmByPushOptin);
            m.put("dmByEmailOptin", isDmByEmailOptin);
            m.put("locOptin", false);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/setting");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMMemberSettingResponse.class);
    }

    /**
     * The token travels as the CSP-Session-ID header, not in the body, alongside the usual token
     * and session flags.
     */
    public synchronized DataResultLiveData loginCspMember(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("CSP-Session-ID", token);
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/cspMemberLogin");
        request.setHeaders(headers);
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return DataResultLiveData.create(request, LSCRMMemberCSPMemberLoginResponse.class);
    }

    /**
     * The new password is encrypted with cipherKey through EncryptionHelper, the same scheme
     * resetPassword uses.
     */
    public synchronized DataResultLiveData updatePassword(String newPassword) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("newPassword", EncryptionHelper.encryptAes(cipherKey, newPassword));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/updatePassword");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMUpdatePasswordResponse.class);
    }

    /**
     * Sends one message ID to the slash-terminated path.
     */
    public synchronized DataResultLiveData setInboxMessageStatus(String id) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("inboxMessageID", id);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/setInboxMessageStatus/");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMSetInboxMessageStatusResponse.class);
    }

    /**
     * Sends the mall in plain text, while registerMember encrypts the same field with the GCM
     * helper.
     */
    public DataResultLiveData setPreferredMall(String preferredMall) {
        JSONObject m = new JSONObject();
        try {
            m.put("preferredMall", preferredMall);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }

        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/setting");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMMemberSettingResponse.class);
    }

    /**
     * quantity goes in as a JSON integer, and merchantId is sent under the shopCode key.
     */
    public synchronized DataResultLiveData useVoucher(String id, String merchantId, int quantity) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("campaignRewardID", id);
            m.put("shopCode", merchantId);
            m.put("quantity", quantity);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("voucher/use");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMEVoucherUseResponse.class);
    }

    /**
     * The member number is read from LsSessionManager when the body is built, so it reflects the
     * session at that moment, not when the ticket was loaded.
     */
    public synchronized TokenResultLiveData updateQrTicketStatus(String memRewardID, String campaignRewardID) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("memberNo", LsSessionManager.getMemberNo());
            m.put("qrMemRewardID", memRewardID);
            m.put("campaignRewardID", campaignRewardID);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/updateQRCodeTicketStatus");
        request.setParams(m);
        return TokenResultLiveData.create(request, LSCRMUpdateQRTicketStatusResponse.class);
    }

    /**
     * Sends the same campaignRewardID and shopCode keys as useVoucher, but to the eligibility path
     * and without a quantity.
     */
    public synchronized DataResultLiveData verifyVoucherEligibility(String id, String code) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("campaignRewardID", id);
            m.put("shopCode", code);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("voucher/verifyEligbility");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMEVoucherVerifyResponse.class);
    }

    /**
     * No token flags are set. The language is derived from the app locale in the same way as in
     * resendVerificationCode.
     */
    public synchronized DataResultLiveData verifyMobile(String verificationSession, String verificationCode) {
        JSONObject m = new JSONObject();
        try {
            m.put("verificationSession", verificationSession);
            m.put("verificationCode", verificationCode);
            m.put("language", MtrUtils.isEnglish() ? "EN" : "TC");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/verify");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMMemberMobileVerificationResponse.class);
    }

    /**
     * Shares the member/updateProfile path with updateProfileNames, and sends only the country
     * code and mobile number.
     */
    public synchronized DataResultLiveData updateMobileProfile(String countryCode, String mobileNo) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            m.put("countryCode", countryCode);
            m.put("mobileNo", mobileNo);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/updateProfile");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMMemberEditProfileResponse.class);
    }

    /**
     * A name pair is included when either half is non-empty, with the missing half sent as "". For
     * example, firstNameAlt1 "A" with lastNameAlt1 null sends both keys, the last name as "". A
     * pair with both halves empty is left out, while language is always sent and is not validated.
     */
    public synchronized DataResultLiveData updateProfileNames(String firstNameAlt1, String lastNameAlt1, String firstNameAlt2, String lastNameAlt2, String language) {
        PlainJsonRequest request = new PlainJsonRequest();
        JSONObject m = new JSONObject();
        try {
            if (!TextUtils.isEmpty(firstNameAlt1) || !TextUtils.isEmpty(lastNameAlt1)) {
                m.put("firstNameAlt1", nullToEmpty(firstNameAlt1));
                m.put("lastNameAlt1", nullToEmpty(lastNameAlt1));
            }
            if (!TextUtils.isEmpty(firstNameAlt2) || !TextUtils.isEmpty(lastNameAlt2)) {
                m.put("firstNameAlt2", nullToEmpty(firstNameAlt2));
                m.put("lastNameAlt2", nullToEmpty(lastNameAlt2));
            }
            m.put("language", language);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/updateProfile");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMMemberEditProfileResponse.class);
    }

    /**
     * Sends only the email, without token flags, and wraps the result as DataResultLiveData.
     */
    public DataResultLiveData forgetPassword(String email) {
        JSONObject m = new JSONObject();
        try {
            m.put("email", email);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/forgetPassword");
        request.setParams(m);
        return DataResultLiveData.create(request, LSCRMForgetPasswordResponse.class);
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1 and collects every byte in
     * memory. It leaves the stream open, so the caller must close it, as readPhotoBytes does.
     */
    public byte[] readAllBytes(InputStream stream) throws IOException {
        final int segmentSize = 1024;
        byte[] buffer = new byte[segmentSize];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int length;
        while ((length = stream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        return outputStream.toByteArray();
    }

    /**
     * Passes an explicitly empty param map rather than leaving the params unset.
     */
    public synchronized TokenResultLiveData getCitiBalanceAndCampaign() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/citiBalanceAndCampaignDetails");
        request.setParams(new HashMap<>());
        return TokenResultLiveData.create(request, LSCRMCitiBalanceAndCampaignDetailsResponse.class);
    }

    /**
     * The path begins with a capital "Sales", matching submitZalveLorTransactions, while the
     * sales-receipt paths use lowercase.
     */
    public synchronized TokenResultLiveData getZalveLorStatus() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("Sales/zalveLorTrx");
        return TokenResultLiveData.create(request, LSCRMZalveLorResponse.class);
    }

    /**
     * The transaction ID is passed as a map param to the proxy request.
     */
    public TokenResultLiveData getStampHistoryDetail(String stampTxnID) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/stampHistoryDetail");
        Map<String, String> params = new HashMap<>();
        params.put("stampTxnID", stampTxnID);
        request.setParams(params);
        return TokenResultLiveData.create(request, StampCardHistoryDetail.class);
    }

    /**
     * Uses the same program-ID param key as getStampCardDetail, but a different path and response
     * class.
     */
    public TokenResultLiveData getStampHistoryList(String memStampCardProgramID) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/stampHistoryList");
        Map<String, String> params = new HashMap<>();
        params.put("memStampCardProgramID", memStampCardProgramID);
        request.setParams(params);
        return TokenResultLiveData.create(request, StampCardHistoryListResponse.class);
    }

    /**
     * Sets an empty param map along with the token and session flags.
     */
    public synchronized TokenResultLiveData getInboxList() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        Map<String, String> params = new HashMap<>();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/getInboxList");
        request.setParams(params);
        return TokenResultLiveData.create(request, LSCRMGetInboxListResponse.class);
    }

    /**
     * The inbox ID is appended to the path itself, not sent as a param, and no encoding is applied
     * to it.
     */
    public synchronized TokenResultLiveData getInboxMessage(String inboxId) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/getInboxMessage/" + inboxId);
        return TokenResultLiveData.create(request, LSCRMGetInboxMessageResponse.class);
    }

    /**
     * The integer status is turned into text by string concatenation, so 2 is sent as "2". The
     * built URL is logged before the result is created.
     */
    public TokenResultLiveData getInstWinChanceList(int status) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/getInstWinChance");
        Map<String, String> params = new HashMap<>();
        params.put("instWinChanceStatus", "" + status);
        request.setParams(params);
        AppLogger.logError("TestH","instantWinChanceUrl :" + request.getURL());
        return TokenResultLiveData.create(request, InstWinListResponse.class);
    }

    /**
     * The ID is sent as memInstWinChanceID, and the built URL is logged in the same way as in
     * getInstWinChanceList.
     */
    public TokenResultLiveData getInstWinChanceDetail(String id) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/getInstWinChanceDetails");
        Map<String, String> params = new HashMap<>();
        params.put("memInstWinChanceID", id);
        request.setParams(params);
        AppLogger.logError("TestH","InstWinChanceDetailUrl :" + request.getURL());
        return TokenResultLiveData.create(request, InstWinDetailResponse.class);
    }

    /**
     * The member header as the session reads it: the same endpoint, its reply taken as an
     * encrypted CRM response (decryptedData holds the header).
     */
    public synchronized EncryptedCrmResourceAlt<LSCRMMemberHeaderResponse> getMemberHeader() {
        // This method and the next two use the same member/memberHeaderV2 request and differ only
        // in how the reply is wrapped.
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/memberHeaderV2");
        return EncryptedCrmResourceAlt.create(request, LSCRMMemberHeaderResponse.class);
    }

    /**
     * Uses CrmResultLiveData.create, while getMemberHeaderFull uses createWithoutRetry on the same
     * request.
     */
    public synchronized CrmResultLiveData getMemberHeaderSummary() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/memberHeaderV2");
        return CrmResultLiveData.create(request, LSCRMMemberHeaderResponse.class);
    }

    public synchronized CrmResultLiveData getMemberHeaderFull() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/memberHeaderV2");
        return CrmResultLiveData.createWithoutRetry(request, LSCRMMemberHeaderResponse.class);
    }

    /**
     * Wraps the profile reply as ResourceResultLiveData, the only method here that uses that type.
     */
    public synchronized ResourceResultLiveData getMemberProfile() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/profile");
        return ResourceResultLiveData.create(request, LSCRMMemberProfileResponse.class);
    }

    /**
     * Delegates with isDeviceIdNeeded true, so the stored refresh token is included.
     */
    public synchronized TokenResultLiveData getSession(String cspToken) {
        return getSessionWithDevice(cspToken, true);
    }

    /**
     * The device ID is always sent. When the flag is true, AuthSession's refresh token is also
     * sent as deviceSessionID. cspToken overrides the access token, and this call does not set the
     * device-session flag, so the session value travels in the body.
     */
    public synchronized TokenResultLiveData getSessionWithDevice(String cspToken, boolean isDeviceIdNeeded) {
        JSONObject m = new JSONObject();
        try {
            m.put("deviceID", MtrUtils.getDeviceId());
            if (isDeviceIdNeeded) {
                m.put("deviceSessionID", AuthSession.getInstance().getRefreshToken());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid input", e);
        }
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("member/getSession");
        request.setUseAccessToken(true);
        request.setOverrideAccessToken(cspToken);
        request.setParams(m);
        return TokenResultLiveData.create(request, LSCRMMemberSessionResponse.class);
    }

    /**
     * Reads the settings from the same member/setting path that updateMarketingSettings and
     * setPreferredMall post to.
     */
    public TokenResultLiveData getMemberSetting() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/setting");
        return TokenResultLiveData.create(request, LSCRMMemberSettingResponse.class);
    }

    /**
     * Always requests the list with dateSort "1"; no sort option comes from the caller.
     */
    public TokenResultLiveData getStampCardList() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/getStampCard");
        Map<String, String> params = new HashMap<>();
        params.put("dateSort", "1");
        request.setParams(params);
        return TokenResultLiveData.create(request, StampCardListResponse.class);
    }

    /**
     * The program ID is sent as a map param under memStampCardProgramID.
     */
    public TokenResultLiveData getStampCardDetail(String memStampCardProgramID) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/getStampCardDetail");
        Map<String, String> params = new HashMap<>();
        params.put("memStampCardProgramID", memStampCardProgramID);
        request.setParams(params);
        return TokenResultLiveData.create(request, StampCardDetailListResponse.class);
    }

    /**
     * Wraps JSONException in RuntimeException rather than IllegalArgumentException. rewardType
     * goes in as a JSON integer.
     */
    public TokenResultLiveData redeemStampCard(String memStampCardID, int rewardType, String stampCardProgramRewardID, String redeemLocID) {
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("stampCard/redemption");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        JSONObject m = new JSONObject();
        try {
            m.put("memStampCardID", memStampCardID);
            m.put("rewardType", rewardType);
            m.put("stampCardProgramRewardID", stampCardProgramRewardID);
            m.put("redeemLocID", redeemLocID);
        } catch (JSONException e) {
            throw new RuntimeException("Unexpected JSONException", e);
        }
        request.setParams(m);
        return TokenResultLiveData.create(request, StampCardConfirmSuccessResponse.class);
    }

    /**
     * Sends a single chance ID and logs the built URL before the result is created.
     */
    public TokenResultLiveData drawInstantWin(String memInstWinChanceID) {
        PlainJsonRequest request = new PlainJsonRequest();
        request.setMethod("instWin/draw");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        JSONObject m = new JSONObject();
        try {
            m.put("memInstWinChanceID", memInstWinChanceID);
        } catch (JSONException e) {
            throw new RuntimeException("Unexpected JSONException", e);
        }
        request.setParams(m);
        AppLogger.logError("TestH", "InstantWinDrawUrl :" + request.getURL());
        return TokenResultLiveData.create(request, InstWinDrawResponse.class);
    }

    /**
     * The transaction ID is appended as a query string inside the method path rather than passed
     * as a param, and it is not encoded.
     */
    public synchronized TokenResultLiveData getPointHistoryDetail(String trxId) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/pointHistoryDetailV2?trxID=" + trxId);
        return TokenResultLiveData.create(request, LSCRMProfilePointDetailResponse.class);
    }

    /**
     * Sends no params, only the path together with the token and session flags.
     */
    public synchronized TokenResultLiveData getPointHistoryList() {
        ProxyUrlRequest request = new ProxyUrlRequest();
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/pointHistoryListV2");
        return TokenResultLiveData.create(request, LSCRMProfilePointResponse.class);
    }

    /**
     * Page numbers start at 1, so this is getWalletPage(1).
     */
    public synchronized TokenResultLiveData getWalletFirstPage() {
        return getWalletPage(1);
    }

    /**
     * The page size is fixed at 100 and dateSort at "1". For example, page 2 sends pageNo "2" with
     * memRewardPerPage "100".
     */
    public synchronized TokenResultLiveData getWalletPage(int page) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        Map<String, String> params = new HashMap<>();
        params.put("dateSort", "1");
        params.put("pageNo", String.valueOf(page));
        params.put("memRewardPerPage", String.valueOf(100));
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/getWallet");
        request.setParams(params);
        return TokenResultLiveData.create(request, LSCRMGetWalletResponse.class);
    }

    /**
     * The reward ID is sent as a map param, not appended to the path.
     */
    public synchronized TokenResultLiveData getWalletDetail(String memRewardID) {
        ProxyUrlRequest request = new ProxyUrlRequest();
        Map<String, String> params = new HashMap<>();
        params.put("memRewardID", memRewardID);
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        request.setMethod("member/getWalletDetail");
        request.setParams(params);
        return TokenResultLiveData.create(request, LSCRMGetWalletDetailResponse.class);
    }
}
