/*
 * Wraps the TPQR mobile SDK behind one shared instance. That instance keeps the member id, device
 * id, notification token and device session id set during initialize and reuses them in the later
 * SDK queries. Initialization passes a permission check, runs the SDK setup on the UI thread and
 * retries failing codes. destroy, reset, logout and clearFlags end the SDK session and clear those
 * fields. Query and purchase methods call the asynchronous SDK, switch on its returnCode and
 * report through TPQRWrapperCallback, turning failures into TPQRError. Conversion helpers map SDK
 * ticket objects onto TPQRTicket and LSTicket and parse the SDK's time strings into Date.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.ZalveLorPrePurchaseItem;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.JourneyTaps;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.Journeys;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.PTFSSRegistrationDetails;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SellableInfo;
import com.brabeto.tpqr.TPQRMobileSDK;
import com.brabeto.tpqr.model.request.TPQRMobileSDKTicketOption;
import com.brabeto.tpqr.model.response.journey.TPQRMobileSDKJourneyResp;
import com.brabeto.tpqr.model.response.journey.TPQRMobileSDKJourneyTaps;
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails;
import com.brabeto.tpqr.model.response.sellableProduct.TPQRMobileSDKSellableProduct;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicket;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicketDetail;
import com.brabeto.tpqr.model.response.ticketenquiry.TPQRMobileSDKProductTicketDetailForEnquiryResp;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.permission.PermissionCallback;
import utilV2.PermissionHelper;

import utilV2.AppLogger;

public class TPQRWrapper {

    private static final String TAG = "TPQRWrapper";

    private static final int MAXIMUM_PAGES = 99;
    private static final int DEFAULT_ITEMS_PER_PAGE = 20;

    /**
     * Turns true only when the SDK's initialize callback returns code 0. It is cleared by clear(),
     * by the -1002 branch and by the exhausted-retry branch. Together with the stored memberId it
     * lets initialize skip a second SDK setup for the same member.
     */
    private boolean hasInitialized = false;
    /**
     * Stored by the setup runnable in initialize and replaced with "A0000000000" when null or
     * empty. It goes first, as the member argument, in most later SDK calls. clear() sets it back
     * to null.
     */
    private String memberId;
    private String deviceId;
    private String notificationToken;
    private String authToken;
    /**
     * Defaulted to "1" when null or empty during setup. The list queries send this field only
     * while the user is signed in and send "1" otherwise.
     */
    private String devicesSessionId;

    /**
     * The "+08:00" suffix is quoted, so it is matched as literal text; the constructor sets the
     * format's zone to UTC+8.
     * Input must end exactly in "+08:00", or timeToDate falls back to the current time.
     */
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.CHINA);
    /**
     * No time zone is set on this format, so a yyyyMMdd string is read as midnight at the start of
     * that day in the device's default zone, unlike dateFormat3.
     */
    private SimpleDateFormat dateStringFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Created on the first getInstance() call. The session fields below live on it, so every
     * caller that goes through getInstance() shares one SDK session.
     */
    private static TPQRWrapper wrapper;

    private HRStationsResponse hrStationsResponse; //for test data only

    private StationBaseInfo stationBaseInfo;

    public TPQRWrapper() {
        // The pattern quotes the offset as literal text, so the offset is not read from the input;
        // without this zone, parsed times would be taken in the device's default zone instead.
        dateFormat3.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static TPQRWrapper getInstance() {
        if (wrapper == null) {
            wrapper = new TPQRWrapper();
        }

        return wrapper;
    }

    /**
     * Resets only the session fields and leaves the retry counters and date formats as they are.
     * It runs inside the destroy and reset SDK callbacks, before their return code is examined.
     */
    private void clear() {
        hasInitialized = false;
        memberId = null;
        deviceId = null;
        notificationToken = null;
        authToken = null;
        devicesSessionId = null;
    }

    /**
     * change of language should trigger destroy()
     */
    public void changeLanguage() {
        // destroy() does nothing until the wrapper is initialized, so a language change before
        // initialization has no effect. The next SDK call picks up the new value through
        // getLanguage().
        destroy();
    }

    public boolean isTPQREnable() {
        // Returns true unconditionally, so each isTPQREnable() guard in this class passes as
        // written.
        return true;
    }

    /**
     * Reports granted at once with an empty permission list and the flag true. No permission is
     * requested, and onDenied is not called from here, so initialize's check path goes straight
     * into its granted branch.
     */
    public void checkPermission(Context context, PermissionCallback callback) {

        if (callback != null) {
            callback.onGranted(new ArrayList<>(), true);
        }

    }

    /**
     * removes the stored product tickets, then destroys the SDK
     */
    public void clearFlags() {
        if(!isTPQREnable()){
            return;
        }
        // destroy() runs in the removal callback whatever code the removal returns, so the SDK
        // session is ended even when removing the stored tickets fails.
        TPQRMobileSDK.removeTPQRProductTickets(MTRMobileApplication.getInstance(), tpqrBaseResp -> {
            destroy();
        });
    }

    public void destroy() {
        // hasInitialized is only cleared inside the SDK callback. A second destroy() issued before
        // the first callback arrives therefore still reaches the SDK.
        if(!hasInitialized || !isTPQREnable()){
            return;
        }

        TPQRMobileSDK.destroyTPQRMobileSDK(tpqrBaseResp -> {
            // clear() runs before the code is looked at, so the wrapper forgets its session for
            // every return code; the cases below take no action.
            clear();

            switch (tpqrBaseResp.returnCode) {
                case 0:

                    break;

                case -1:

                    break;

                case -1001:

                    break;

                case -1002:

                    break;

                case -1003:

                    break;

            }
        });
    }

    private int retryCount = 0;
    /**
     * Overload that always passes check = true, so the call goes through checkPermission before
     * setup.
     */
    public void initialize(Context context, String memberId, String deviceId, String notificationToken, String authToken, String devicesSessionId, TPQRWrapperInitializedCallback callback) {
        initialize(context, memberId, deviceId, notificationToken, authToken, devicesSessionId, true, callback);
    }

    /**
     * When already initialized, reset() destroys the SDK and initializes again after a delay.
     * Otherwise this is a plain initialize, and initialize's same-member shortcut cannot fire
     * because hasInitialized is false.
     */
    public void forceInitialize(Context context, String memberId, String deviceId, String notificationToken, String authToken, String devicesSessionId, TPQRWrapperInitializedCallback callback) {
        if (hasInitialized) {
            reset(context, memberId, deviceId, notificationToken, authToken, devicesSessionId, callback);
        }
        else {
            initialize(context, memberId, deviceId, notificationToken, authToken, devicesSessionId, callback);
        }
    }

    /**
     * Only a destroy that returns code 0 leads to a new initialize. On any other code the fields
     * are still cleared, but nothing is scheduled and the callback receives no call.
     */
    public void reset(Context context, String memberId, String deviceId, String notificationToken, String authToken, String devicesSessionId, TPQRWrapperInitializedCallback callback) {
        if(!isTPQREnable()){
            clear();
            return;
        }
        TPQRMobileSDK.destroyTPQRMobileSDK(tpqrBaseResp -> {
            clear();
            if (tpqrBaseResp.returnCode == 0) {
                // re-initialize with the current session's access token
                ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
                executor.schedule(() -> {
                    initialize(context, memberId, deviceId, notificationToken, AuthSession.getInstance().getAccessToken(), devicesSessionId, callback);
                }, 200, TimeUnit.MILLISECONDS);
                // shutdown() right after schedule() still lets the delayed task run, because a
                // ScheduledThreadPoolExecutor by default keeps delayed tasks after shutdown. The
                // single worker thread can then end once the task finishes.
                executor.shutdown();
            }
        });
    }

    /**
     * Precondition: context must be an Activity, since the setup and callback paths cast it to
     * reach runOnUiThread. A finishing Activity makes the call return without any callback. The
     * SDK receives AuthSession's token when signed in and "1" otherwise. The authToken argument is
     * only handed on to retries. onInitialized is posted to the UI thread, except in the
     * same-member shortcut, which calls back on the caller's thread.
     */
    public void initialize(Context context, String memberId, String deviceId, String notificationToken, String authToken, String devicesSessionId, boolean check, TPQRWrapperInitializedCallback callback) {
        // Deferred so that the finishing check, the permission check and the same-member shortcut
        // below decide whether setup runs at all.
        Runnable function = () -> {
            this.memberId = memberId;
            this.deviceId = deviceId;
            this.notificationToken = notificationToken;
            this.devicesSessionId = devicesSessionId;

            if (!isTPQREnable()) {
                hasInitialized = false;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onInitialized(false);
                        }
                    }
                });

                return;
            }

            // The default keeps this.memberId non-null once setup has run. The equals() checks
            // below rely on that whenever hasInitialized is true.
            if (this.memberId == null || this.memberId.isEmpty()) {
                this.memberId = "A0000000000";
            }

            if (this.devicesSessionId == null || this.devicesSessionId.isEmpty()) {
                this.devicesSessionId = "1";
            }

            // Signed-out users get "1" for both token and session id. When signed in, the session
            // id is the devicesSessionId argument as passed, not the defaulted field, so an empty
            // argument reaches the SDK as given.
            String accessToken = CommonHelper.Companion.isLoggedIn() ? AuthSession.getInstance().getAccessToken() : "1";
            String sessionId = CommonHelper.Companion.isLoggedIn() ? devicesSessionId : "1";

            // The SDK answers through this callback. Code 0 succeeds, -1002 fails at once, and
            // every other code goes to the retry branch.
            TPQRMobileSDK.initializeTPQRMobileSDK(context, this.memberId, accessToken, sessionId, notificationToken, getLanguage(), deviceId, tpqrBaseResp -> {
                // The whole response is serialised with Gson and logged at error level on every
                // initialize result.
                AppLogger.logErrorMessage(TAG, "initialize"+new Gson().toJson(tpqrBaseResp));

                switch (tpqrBaseResp.returnCode) {
                    case 0:
                        hasInitialized = true;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onInitialized(true);
                                }
                                // The counter is reset inside the posted runnable, after
                                // onInitialized, rather than when code 0 is received.
                                retryCount = 0;
                            }
                        });
                        break;
                    // -1002 is final: there is no retry, hasInitialized is set false and the
                    // callback gets false.
                    case -1002:
                        hasInitialized = false;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onInitialized(false);
                                }
                                retryCount = 0;
                            }
                        });
                        break;
                    default:
                        // retryCount is one field shared by every initialize call. It is set back
                        // to 0 in the 0 and -1002 branches and once the retries run out.
                        // With a fresh counter, a failing init makes one attempt plus three
                        // retries 1000 ms apart, about 3 s in all, before onInitialized(false) is
                        // called.
                        if ( retryCount < 3){
                            retryCount ++;
                            ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
                            executor.schedule(() -> {
                                // The retry re-enters the seven-argument initialize, so it repeats
                                // the finishing check, the permission check and the same-member
                                // shortcut. It then builds a new setup runnable from the original
                                // arguments, including the original authToken.
                                initialize(context, memberId, deviceId, notificationToken, authToken, devicesSessionId, callback);
                            }, 1000, TimeUnit.MILLISECONDS);
                            executor.shutdown();
                        }
                        else {
                            retryCount = 0;
                            hasInitialized = false;
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onInitialized(false);
                                    }
                                }
                            });
                        }
                        break;

                }
            });
        };

        // Only an Activity can be asked whether it is finishing. For a finishing one nothing runs
        // and the callback is never invoked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // check = false skips checkPermission but otherwise takes the same path as the granted
        // branch below.
        if (!check) {
            // Shortcut: an initialized wrapper with the same member id reports true at once,
            // without calling the SDK. A different member id leads to a full setup without
            // destroying the current SDK session first.
            if (hasInitialized && this.memberId.equals(memberId)) {
                if (callback != null) {
                    callback.onInitialized(true);
                }
            }
            else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        function.run();
                    }
                });
            }
        }
        else {
            // checkPermission grants immediately, so this callback runs synchronously inside
            // initialize.
            checkPermission(context, new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean e) {
                    if (e) {
                        // TPQRWrapper.this is needed because inside the anonymous
                        // PermissionCallback, this is the callback; the plain memberId is the
                        // method argument.
                        if (hasInitialized && TPQRWrapper.this.memberId.equals(memberId)) {
                            if (callback != null) {
                                callback.onInitialized(true);
                            }
                        }
                        else {
                            AppLogger.logErrorMessage(TAG, " checkPermission33333");
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    function.run();
                                }
                            });
                        }
                    }
                    else {
                        AppLogger.logErrorMessage(TAG, " checkPermission44444");
                        // Reached only when onGranted reports false, which checkPermission as
                        // written never does. No path here calls the initialized callback.
                        PermissionHelper.showPermissionDeniedDialog((Activity) context, null);
                    }
                }

                public void onDenied(List<String> permissions, boolean e) {
                    AppLogger.logErrorMessage(TAG, " checkPermission55555");
                    PermissionHelper.showPermissionDeniedDialog((Activity) context, null);
                }
            });
        }
    }

    /**
     * Gets true after SDK code 0 or from the same-member shortcut. It gets false after -1002 or
     * once the retries run out.
     */
    public interface TPQRWrapperInitializedCallback {
        void onInitialized(boolean hasInitialized);

    }

    /**
     * Result callback for the query methods. onResult receives the SDK payload when the code
     * counts as success. onFailed receives a TPQRError built from the SDK message and return code.
     */
    public interface TPQRWrapperCallback<T> {
        void onResult(T result);

        void onFailed(TPQRError error);

    }

    /**
     * Mirrors hasInitialized, which only turns true in the SDK success callback. It therefore
     * stays false while an initialize is still pending.
     */
    public boolean isInitialized() {
        if(!isTPQREnable()){
            return false;
        }
        return hasInitialized;
    }

    public void logout() {
        if(!isTPQREnable()){
            return;
        }
        TPQRMobileSDK.removeTPQRProductTickets(MTRMobileApplication.getInstance(), tpqrBaseResp -> {
            destroy();
        });
    }

    /**
     * get sellable product list
     * 
     * @param callback
     */
    public void getSellableProductList(TPQRWrapperCallback<List<SellableInfo>> callback) {
        if(!isTPQREnable()){
            if(callback != null){
                // The enable guard fails with an empty message and code -1, which TPQRError maps
                // to the entry listed for -1.
                callback.onFailed(new TPQRError("", -1));
            }
            return;
        }
        // The local named memberId holds the access token, or "1" when signed out, and is sent in
        // the token slot. The field this.memberId goes first as the member argument. The local
        // devicesSessionId shadows the field in the same way.
        String memberId = CommonHelper.Companion.isLoggedIn() ? AuthSession.getInstance().getAccessToken() : "1";
        String devicesSessionId = CommonHelper.Companion.isLoggedIn() ? TPQRWrapper.this.devicesSessionId : "1";

        TPQRMobileSDK.sellableProductList(this.memberId, memberId, devicesSessionId, notificationToken, getLanguage(), tpqrSellableProductListResp -> {
            AppLogger.logErrorMessage(TAG, "getSellableProductList"+new Gson().toJson(tpqrSellableProductListResp));

            switch (tpqrSellableProductListResp.returnCode) {
                case 0:
                // -1019 is handled exactly like 0: the product list is parsed and returned, and
                // the retry counter is cleared. parseProduct needs a non-null list in both cases.
                case -1019: {
                    retryProductListCount = 0;
                    if (callback != null) {
                        callback.onResult(parseProduct(tpqrSellableProductListResp.sellableProductList));
                    }
                }
                break;
                case -500 : {
                    // Up to three retries, 1000 ms apart, share retryProductListCount. With every
                    // reply -500, the count goes 0→1, 1→2 and 2→3, each time scheduling a retry.
                    // The fourth reply finds 3, resets the count to 0 and calls onFailed, so the
                    // SDK is called four times in all. Codes in the default branch leave the
                    // counter unchanged.
                    if(retryProductListCount <3){
                        retryProductListCount ++;
                        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
                        executor.schedule(() -> {
                            getSellableProductList(callback);
                        }, 1000, TimeUnit.MILLISECONDS);
                        executor.shutdown();
                    }else{
                        retryProductListCount = 0;
                        if (callback != null) {
                            callback.onFailed(new TPQRError(tpqrSellableProductListResp.returnMessage, tpqrSellableProductListResp.returnCode));
                        }
                    }

                }
                break;

                default:
                    if (callback != null) {
                        callback.onFailed(new TPQRError(tpqrSellableProductListResp.returnMessage, tpqrSellableProductListResp.returnCode));
                    }
                    break;
            }
        });

    }

    /**
     * Each SDK journey becomes one Journeys that holds the taps of its first leg and its deduced
     * ride count; later legs are not read. Precondition: journeyList is non-null and every journey
     * has at least one leg, since get(0) throws on an empty leg list. An empty journeyList gives
     * an empty result.
     */
    private List<Journeys> parseJourneys(List<TPQRMobileSDKJourneyResp> journeyList) {


        List<Journeys> journeysList = new ArrayList<>();
        for (int i = 0; i < journeyList.size(); i++) {
            Journeys journeys = new Journeys();
            List<TPQRMobileSDKJourneyTaps> tpqrMobileSDKJourneyTaps = journeyList.get(i).getLegs().get(0).getTaps();
            List<JourneyTaps> journeyTaps = new ArrayList<>();
            for (int j = 0; j < tpqrMobileSDKJourneyTaps.size(); j++) {
                JourneyTaps tpqrJourneyTaps = new JourneyTaps();
                // String.valueOf turns the SDK tap time into text whatever its type.
                tpqrJourneyTaps.setTapTime(String.valueOf(tpqrMobileSDKJourneyTaps.get(j).getTapTime()));
                tpqrJourneyTaps.setTapDirection(tpqrMobileSDKJourneyTaps.get(j).getTapDirection());
                tpqrJourneyTaps.setTapStationId(tpqrMobileSDKJourneyTaps.get(j).getTapStationId());
                journeyTaps.add(tpqrJourneyTaps);
            }
            journeys.setTaps(journeyTaps);
            journeys.setDeduceRideCount(journeyList.get(i).getDeduceRideCount());
            journeysList.add(journeys);
        }

        return journeysList;
    }

    /**
     * Maps each sellable product, in order, to a SellableInfo with an empty first argument. Price,
     * currency, service class and concession are converted through String.valueOf; ride count and
     * the two quantities are passed as they are. list must be non-null; an empty list returns a
     * new empty list.
     */
    private List<SellableInfo> parseProduct(List<TPQRMobileSDKSellableProduct> list) {

        List<SellableInfo> createActiveDummyTestTickets = new ArrayList<>();

        if (list.isEmpty()) {
            return createActiveDummyTestTickets;
        }

        for (int i = 0; i < list.size(); i++) {
            SellableInfo dummyTestTicket = new SellableInfo(
                    "",
                    String.valueOf(list.get(i).productPrice),
                    String.valueOf(list.get(i).currency),
                    String.valueOf(list.get(i).serviceClass),
                    String.valueOf(list.get(i).concession),
                    list.get(i).numberOfRide,
                    list.get(i).maxQuantity,
                    list.get(i).availableQuantity
            );
            createActiveDummyTestTickets.add(dummyTestTicket);
        }

        return createActiveDummyTestTickets;
    }

    /**
     * Copies the SDK object onto PTFSSRegistrationDetails by serialising it to JSON and reading
     * that JSON back. Only fields whose JSON names match are carried across. If Gson throws, a
     * default object with an empty time, an empty card id and status 1 is returned instead.
     */
    private PTFSSRegistrationDetails parseRegistration( TPQRMobileSDKPTFSSRegistrationDetails list){

        AppLogger.logDebug(TAG, "ptfssRegistrationDetails "+new Gson().toJson(list));
        PTFSSRegistrationDetails ptfssRegistrationDetails ;
        try{
            Gson gson = new Gson();
            String json = gson.toJson(list);
            ptfssRegistrationDetails = gson.fromJson(json, PTFSSRegistrationDetails.class);
        }catch (Exception e) {
            e.printStackTrace();
            ptfssRegistrationDetails = new PTFSSRegistrationDetails();
            ptfssRegistrationDetails.setPtffsTime("");
            ptfssRegistrationDetails.setOctopusCardId("");
            ptfssRegistrationDetails.setPtfssStatus(1);
        }

        return ptfssRegistrationDetails;
    }


    /**
     * Sends the fixed arguments 1 and 100 on every call and makes no further request. from and to
     * go to the SDK unchanged. Signed-out callers send "1" as token and session id.
     */
    public void getHistoryTickets(String from, String to, TPQRWrapperCallback<List<TPQRMobileSDKProductTicket>> callback) {
        if(!isTPQREnable()){
            if(callback != null){
                callback.onFailed(new TPQRError("", -1));
            }
            return;
        }
        String memberId = CommonHelper.Companion.isLoggedIn() ? AuthSession.getInstance().getAccessToken() : "1";
        String devicesSessionId = CommonHelper.Companion.isLoggedIn() ? TPQRWrapper.this.devicesSessionId : "1";
        TPQRMobileSDK.productTicketListForEnquiry( this.memberId,
                memberId,
                devicesSessionId,
                1,
                100,
                from,
                to,
         tpqrProductTicketListForEnquiryResp -> {
             AppLogger.logErrorMessage("productTicketListForEnquiry", "productTicketListForEnquiry"+new Gson().toJson(tpqrProductTicketListForEnquiryResp));
             switch (tpqrProductTicketListForEnquiryResp.returnCode) {
                 case 0:
                     if (callback != null) {
                         callback.onResult(tpqrProductTicketListForEnquiryResp.ticketList);
                     }
                     break;

                 default:
                     if (callback != null) {
                         callback.onFailed(new TPQRError(tpqrProductTicketListForEnquiryResp.returnMessage, tpqrProductTicketListForEnquiryResp.returnCode));
                     }
                     break;
             }
         });
    }

    /**
     * resp and resp.ticket must be non-null. Journeys are added only when resp.journeys is
     * non-null, and registration details are always parsed.
     */
    public TPQRTicket packProductTicketDetailForEnquiryResp(TPQRMobileSDKProductTicketDetailForEnquiryResp resp){

        return productTicketToTicket(resp.ticket, resp.journeys, resp.ptfssRegistrationDetails);
    }

    public PTFSSRegistrationDetails packRegistration(TPQRMobileSDKPTFSSRegistrationDetails tpqrMobileSDKPTFSSRegistrationDetails){

        return parseRegistration(tpqrMobileSDKPTFSSRegistrationDetails);
    }

    /**
     * Uses the plain-ticket overload, so each raw ticket keeps the SDK's ticket type and gets no
     * QR code. Output keeps the input order; ticketList must be non-null.
     */
    public ArrayList<LSTicket> packSalesTicketData(List<TPQRMobileSDKProductTicket> ticketList){
        ArrayList<LSTicket> resultData = new ArrayList<>();
        for (TPQRMobileSDKProductTicket tpqrResp : ticketList) {
            TPQRTicket rawTicket = productTicketToTicket(tpqrResp);
            LSTicket ticket = tpqrTicketToLSTicket(rawTicket);
            resultData.add(ticket);
        }
        return resultData;
    }

    public LSTicket packTicketDetailData(TPQRMobileSDKProductTicketDetail tpqrResp){
        // With a TPQRMobileSDKProductTicketDetail argument, the Detail overload is chosen. It
        // forces the ZalveLor type and sets the QR code, which the plain-ticket overload used in
        // packSalesTicketData does not.
        TPQRTicket rawTicket = productTicketToTicket(tpqrResp);
        LSTicket ticket = tpqrTicketToLSTicket(rawTicket);
        return ticket;
    }

    /**
     * Retry counter for getSellableProductList's -500 handling. It is one field, so overlapping
     * list requests count against the same limit.
     */
    private int retryProductListCount = 0;
    /**
     * Unlike the list queries, this sends the access token and the stored session id whether or
     * not the user is signed in. On code 0, onResult receives null when the response carries no
     * ticket, so callers must handle a null result.
     */
    public void getTicketsDetailWithOrder(String salesId, final TPQRWrapperCallback<TPQRMobileSDKProductTicketDetail> callback){
        if(!isTPQREnable()){
            if(callback != null){
                callback.onFailed(new TPQRError("", -1));
            }
            return;
        }
        TPQRMobileSDK.productTicketDetailForTravel(this.memberId, AuthSession.getInstance().getAccessToken(), this.devicesSessionId, notificationToken, getLanguage(), salesId, tpqrMobileSDKProductTicketDetailForTravelResp -> {
            switch (tpqrMobileSDKProductTicketDetailForTravelResp.returnCode) {
                case 0:
                    if (callback != null) {
                        if(tpqrMobileSDKProductTicketDetailForTravelResp.ticket != null){
                            callback.onResult(tpqrMobileSDKProductTicketDetailForTravelResp.ticket);
                        }else{
                            callback.onResult(null);
                        }

                    }
                    break;
                default:
                    if (callback != null) {
                        callback.onFailed(new TPQRError(tpqrMobileSDKProductTicketDetailForTravelResp.returnMessage, tpqrMobileSDKProductTicketDetailForTravelResp.returnCode));
                    }
                    break;
            }
        });
    }

    /**
     * Passes back the whole enquiry response, ticket plus journeys and registration details.
     * packProductTicketDetailForEnquiryResp turns it into a TPQRTicket.
     */
    public void getHistoryTicketsDetailWithOrder(String id, final TPQRWrapperCallback<TPQRMobileSDKProductTicketDetailForEnquiryResp> callback){
        if(!isTPQREnable()){
            if(callback != null){
                callback.onFailed(new TPQRError("", -1));
            }
            return;
        }
        TPQRMobileSDK.productTicketDetailForEnquiry( this.memberId,AuthSession.getInstance().getAccessToken(), this.devicesSessionId, id, tpqrProductTicketDetailForEnquiryResp -> {
            AppLogger.logErrorMessage(TAG, "productTicketDetailForEnquiry"+new Gson().toJson(tpqrProductTicketDetailForEnquiryResp));
            switch (tpqrProductTicketDetailForEnquiryResp.returnCode) {
                case 0:
                    if (callback != null) {
                        callback.onResult(tpqrProductTicketDetailForEnquiryResp);
                    }
                    break;

                default:
                    if (callback != null) {
                        callback.onFailed(new TPQRError(tpqrProductTicketDetailForEnquiryResp.returnMessage, tpqrProductTicketDetailForEnquiryResp.returnCode));
                    }
                    break;
            }

        });
    }

    /**
     * lastTicket is forwarded unchanged. Signed-out callers send "1" as token and session id, as
     * getSellableProductList does.
     */
    public void queryTravelTickets(boolean lastTicket, final TPQRWrapperCallback<List<TPQRMobileSDKProductTicket>> callback) {
        if(!isTPQREnable()){
            if(callback != null){
                callback.onFailed(new TPQRError("", -1));
            }
            return;
        }
        String memberId = CommonHelper.Companion.isLoggedIn() ? AuthSession.getInstance().getAccessToken() : "1";
        String devicesSessionId = CommonHelper.Companion.isLoggedIn() ? TPQRWrapper.this.devicesSessionId : "1";
        TPQRMobileSDK.productTicketListForTravel(this.memberId, memberId, devicesSessionId, notificationToken, getLanguage(), lastTicket, tpqrProductTicketListForTravelResp -> {
            switch (tpqrProductTicketListForTravelResp.returnCode) {
                case 0:
                    if (callback != null) {
                        callback.onResult(tpqrProductTicketListForTravelResp.ticketList);
                    }
                    break;

                default:
                    if (callback != null) {
                        callback.onFailed(new TPQRError(tpqrProductTicketListForTravelResp.returnMessage, tpqrProductTicketListForTravelResp.returnCode));
                    }
                    break;
            }
        });
    }

    public void queryProductSalesTickets(String salesId, final TPQRWrapperCallback<List<TPQRMobileSDKProductTicket>> callback) {
        if(!isTPQREnable()){
            if(callback != null){
                callback.onFailed(new TPQRError("", -1));
            }
            return;
        }
        // salesId goes first here, ahead of the member id, access token and session id; the token
        // is sent even when signed out.
        TPQRMobileSDK.queryProductSalesTickets(salesId, this.memberId, AuthSession.getInstance().getAccessToken(), this.devicesSessionId, tpqrQueryProductSalesTicketResp -> {
            switch (tpqrQueryProductSalesTicketResp.returnCode) {
                case 0:
                    if (callback != null) {
                        callback.onResult(tpqrQueryProductSalesTicketResp.ticketList);
                    }
                    break;

                default:
                    if (callback != null) {
                        callback.onFailed(new TPQRError(tpqrQueryProductSalesTicketResp.returnMessage, tpqrQueryProductSalesTicketResp.returnCode));
                    }
                    break;
            }
        });
    }

    public void registerPTF(String ticketId, String octopusCardId, TPQRWrapperCallback<TPQRMobileSDKPTFSSRegistrationDetails> callback){
        if(!isTPQREnable()){
            if(callback != null){
                callback.onFailed(new TPQRError("", -1));
            }
            return;
        }
        // Argument order differs from the other calls: ticket id and card id come first, then the
        // access token before the member id, then the session id.
        TPQRMobileSDK.registerPTFSSForProductTicket(ticketId, octopusCardId, AuthSession.getInstance().getAccessToken(), this.memberId, this.devicesSessionId, tpqrRegisterPTFSSResp -> {
            AppLogger.logErrorMessage(TAG, "registerPTFSSForProductTicket"+new Gson().toJson(tpqrRegisterPTFSSResp));
            switch (tpqrRegisterPTFSSResp.returnCode) {
                case 0:
                    if (callback != null) {
                        callback.onResult(tpqrRegisterPTFSSResp.ptfssRegistrationDetails);
                    }
                    break;

                default:
                    if (callback != null) {
                        callback.onFailed(new TPQRError(tpqrRegisterPTFSSResp.returnMessage, tpqrRegisterPTFSSResp.returnCode));
                    }
                    break;
            }
        });
    }

    /**
     * Converts each pre-purchase item into a ticket option, keeping list order, and sends them all
     * in one sales transaction. On success only the salesId string is returned. memberId and
     * devicesSessionId here are the stored fields, since no locals shadow them, and the access
     * token is sent even when signed out.
     */
    public void issueTicket(List<ZalveLorPrePurchaseItem> items, TPQRWrapperCallback<String> callback) {
        if(!isTPQREnable()){
            if(callback != null){
                callback.onFailed(new TPQRError("", -1));
            }
            return;
        }
        List<TPQRMobileSDKTicketOption> ticketOptions = new ArrayList<>();
        for (ZalveLorPrePurchaseItem item : items) {
            ticketOptions.add(prePurchaseItemToTPQRTicket(item));
        }

        TPQRMobileSDK.issueProductSalesTransaction(memberId, AuthSession.getInstance().getAccessToken(), devicesSessionId, notificationToken, getLanguage(), ticketOptions,tpqrIssueProductSalesTransactionResp -> {
            AppLogger.logErrorMessage(TAG, "issueTicket"+new Gson().toJson(tpqrIssueProductSalesTransactionResp));

            switch (tpqrIssueProductSalesTransactionResp.returnCode) {
                case 0:
                    if (callback != null) {
                        callback.onResult(tpqrIssueProductSalesTransactionResp.salesId);
                    }
                    break;

                default:
                    if (callback != null) {
                        callback.onFailed(new TPQRError(tpqrIssueProductSalesTransactionResp.returnMessage, tpqrIssueProductSalesTransactionResp.returnCode));
                    }
                    break;
            }
        });

    }

    private LiveData ticketListData = new MutableLiveData();

    /**
     * Read on each call, so any SDK call made after a language change uses the new value. Every
     * non-English setting maps to "zh-HK".
     */
    private String getLanguage() {
        if (AppUtils.isEnglish()) {
            return "en";
        } else {
            return "zh-HK";
        }
    }

    /**
     * Three test tickets, one each in the Active, Expired and Used states, with the default seat
     * type and class.
     */
    private List<LSTicket> createDummyTickets() {
        List<LSTicket> tickets = new ArrayList<>();
        tickets.add(createDummyTicket(LSTicket.LSTicketState.Active));
        tickets.add(createDummyTicket(LSTicket.LSTicketState.Expired));
        tickets.add(createDummyTicket(LSTicket.LSTicketState.Used));

        return tickets;
    }

    /**
     * Two active test tickets: an adult first-class ticket and a concessionary standard-class
     * ticket.
     */
    private List<LSTicket> createActiveDummyTickets() {
        List<LSTicket> tickets = new ArrayList<>();
        tickets.add(createDummyTicket(LSTicket.LSTicketState.Active, LSTicket.LSTicketSeatType.Adult, LSTicket.LSTicketsSeatClass.FirstClass));
        tickets.add(createDummyTicket(LSTicket.LSTicketState.Active, LSTicket.LSTicketSeatType.Concessionary, LSTicket.LSTicketsSeatClass.StandardClass));

        return tickets;
    }

    private LSTicket createDummyTicket(LSTicket.LSTicketState state) {
        return createDummyTicket(state, null, null);
    }

    /**
     * Builds a HeavyRail test ticket with fare 5.0, a validity date and purchase date one day from
     * now, and an id made from the current time in milliseconds. Station endpoints are filled only
     * when hrStationsResponse is set. A null seat type becomes Adult and a null seat class becomes
     * StandardClass.
     */
    private LSTicket createDummyTicket(LSTicket.LSTicketState state, LSTicket.LSTicketSeatType seatType, LSTicket.LSTicketsSeatClass seatClass) {
        LSTicket ticket = new LSTicket();
        ticket.setTicketType(LSTicket.LSTicketType.HeavyRail);
        ticket.setTicketState(state);
        if (hrStationsResponse != null) {
            HRStation fs = hrStationsResponse.getStation("80");
            HRStation ts = hrStationsResponse.getStation("6");
            LSStation lsFrom = new LSStation();
            lsFrom.setStationId(fs.getStationId());
            lsFrom.setName(fs.getNameEN());
            lsFrom.setNameTC(fs.getNameTC());

            LSStation lsTo = new LSStation();
            lsTo.setStationId(ts.getStationId());
            lsTo.setName(ts.getNameEN());
            lsTo.setNameTC(ts.getNameTC());

            ticket.setFrom(lsFrom);
            ticket.setTo(lsTo);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Date d = calendar.getTime();
        ticket.setTicketSeatType(seatType != null ? seatType : LSTicket.LSTicketSeatType.Adult);
        ticket.setFare(5.0);
        ticket.setValidUntilDate(d);
        ticket.setPurchaseOn(d);
        ticket.setTicketId("ticket-" + Calendar.getInstance().getTimeInMillis());
        ticket.setTicketSeatClass(seatClass != null ? seatClass : LSTicket.LSTicketsSeatClass.StandardClass);
        return ticket;
    }

    /**
     * Inner, non-static class, so each error is created through a wrapper instance. It carries the
     * SDK message and a string code looked up from the SDK return code.
     */
    public class TPQRError extends Error {
        /**
         * An AbstractMap whose entrySet() builds a new set of 32 entries on every call.
         * AbstractMap.get scans entrySet(), so each lookup rebuilds the set and walks through it.
         */
        private Map<Integer, String> errorCodeMapping = new AbstractMap<Integer, String>() {

            @Override
            public Set<Entry<Integer, String>> entrySet() {
                Set<Entry<Integer, String>> set = new HashSet<>();
                set.addAll(Arrays.asList(
                        new SimpleEntry<>(0, "MS001-C"),
                        new SimpleEntry<>(-1, "M001-C"),
                        new SimpleEntry<>(-500, "S001-C"),
                        new SimpleEntry<>(-1000, "M002-C"),
                        new SimpleEntry<>(-1001, "M003-C"),
                        new SimpleEntry<>(-1002, "S002-C"),
                        new SimpleEntry<>(-1003, "M004-C"),
                        new SimpleEntry<>(-1004, "M005-C"),
                        new SimpleEntry<>(-1005, "M006-C"),
                        new SimpleEntry<>(-1006, "M007-C"),
                        new SimpleEntry<>(-1007, "M008-C"),
                        new SimpleEntry<>(-1008, "S003-C"),
                        new SimpleEntry<>(-1009, "M009-C"),
                        new SimpleEntry<>(-1010, "M010-C"),
                        new SimpleEntry<>(-1011, "M011-C"),
                        new SimpleEntry<>(-1012, "M012-C"),
                        new SimpleEntry<>(-1013, "M013-C"),
                        new SimpleEntry<>(-1014, "M014-C"),
                        new SimpleEntry<>(-1015, "M015-C"),
                        new SimpleEntry<>(-1016, "M016-C"),
                        new SimpleEntry<>(-1017, "S004-C"),
                        new SimpleEntry<>(-1018, "S005-C"),
                        new SimpleEntry<>(-1019, "M017-C"),
                        new SimpleEntry<>(-1020, "M018-C"),
                        new SimpleEntry<>(-1021, "M019-C"),
                        new SimpleEntry<>(-1022, "S006-C"),
                        new SimpleEntry<>(-1023, "S007-C"),
                        new SimpleEntry<>(-1024, "S008-C"),
                        new SimpleEntry<>(-1025, "S009-C"),
                        new SimpleEntry<>(-1026, "S010-C"),
                        new SimpleEntry<>(-1027, "S011-C"),
                        new SimpleEntry<>(-1028, "S012-C")
                ));
                return set;
            }
        };

        private String code;

        public TPQRError(String message, int code) {
            super(message);
            // The raw int code is not kept; only its mapped string is stored.
            this.code = translateToErrorCode(code);
        }

        // unknown return codes fall back to the mapping of -1
        private String translateToErrorCode(int ruladCode) {
            // Example: code -1019 stores the entry listed for -1019, while an unlisted code such
            // as -2000 stores the entry listed for -1. A known code is looked up twice.
            return errorCodeMapping.get(ruladCode) != null ? errorCodeMapping.get(ruladCode) : errorCodeMapping.get(-1);
        }

        public String getErrorCode() {
            return code;
        }
    }

    /**
     * Used by packTicketDetailData. The fields map as in the plain overload, but the type is
     * forced to ZalveLor and the QR code is set with setQrCode.
     */
    private TPQRTicket productTicketToTicket(TPQRMobileSDKProductTicketDetail tpqrResp) {
        TPQRTicket ticket = new TPQRTicket();
        ticket.setTicketId(tpqrResp.ticketId);
        ticket.setTicketType(TPQRTicket.TPQRTicketType.ZalveLor);
        ticket.setPassengerType(TPQRTicket.TPQRTicketPassengerType.valueToEnum(tpqrResp.passengerType));
        ticket.setTicketClass(TPQRTicket.TPQRTicketClass.value2Enum(tpqrResp.ticketClass));
        ticket.setCurrencyType(TPQRTicket.TPQRTicketCurrencyType.valueToEnum(tpqrResp.ticketCurrency));
        ticket.setFare(tpqrResp.ticketAmount);
        ticket.setActivationExpireTime(timeToDate(tpqrResp.activationExpireTime));
        ticket.setValidityEndTime(dateStringToDate(tpqrResp.validityEndTime));
        ticket.setTicketStatus(TPQRTicket.TPQRTicketStatus.value2Enum(tpqrResp.ticketStatus));
        ticket.setSalesId(tpqrResp.salesId);
        ticket.setIssueTime(timeToDate(tpqrResp.issueTime));
        ticket.setInvoiceNo("");
        // timeToDate("") returns new Date(), so the status update time is the moment of
        // conversion. The invoice number above is always empty.
        ticket.setTicketStatusUpdateTime(timeToDate(""));
        ticket.setRideMaxDay(tpqrResp.rideMaxDay);
        ticket.setRideMaxCount(tpqrResp.rideMaxCount);
        ticket.setRemainRides(tpqrResp.remainRides);

        ticket.setQrCode(tpqrResp.QRCode);



        return ticket;
    }

    /**
     * Keeps the SDK's ticketType through valueToEnum and sets no journeys, registration details or
     * QR code.
     */
    private TPQRTicket productTicketToTicket(TPQRMobileSDKProductTicket tpqrResp) {
        TPQRTicket ticket = new TPQRTicket();
        ticket.setTicketId(tpqrResp.ticketId);
        ticket.setTicketType(TPQRTicket.TPQRTicketType.valueToEnum(tpqrResp.ticketType));
        ticket.setPassengerType(TPQRTicket.TPQRTicketPassengerType.valueToEnum(tpqrResp.passengerType));
        ticket.setTicketClass(TPQRTicket.TPQRTicketClass.value2Enum(tpqrResp.ticketClass));
        ticket.setCurrencyType(TPQRTicket.TPQRTicketCurrencyType.valueToEnum(tpqrResp.ticketCurrency));
        ticket.setFare(tpqrResp.ticketAmount);
        ticket.setActivationExpireTime(timeToDate(tpqrResp.activationExpireTime));
        ticket.setValidityEndTime(dateStringToDate(tpqrResp.validityEndTime));
        ticket.setTicketStatus(TPQRTicket.TPQRTicketStatus.value2Enum(tpqrResp.ticketStatus));
        ticket.setSalesId(tpqrResp.salesId);
        ticket.setIssueTime(timeToDate(tpqrResp.issueTime));
        ticket.setInvoiceNo("");
        ticket.setTicketStatusUpdateTime(timeToDate(""));
        ticket.setRideMaxDay(tpqrResp.rideMaxDay);
        ticket.setRideMaxCount(tpqrResp.rideMaxCount);
        ticket.setRemainRides(tpqrResp.remainRides);

        return ticket;
    }

    /**
     * Called from packProductTicketDetailForEnquiryResp. The type is forced to ZalveLor, as in the
     * Detail overload.
     */
    private TPQRTicket productTicketToTicket(TPQRMobileSDKProductTicket tpqrResp, List<TPQRMobileSDKJourneyResp> list,
                                             TPQRMobileSDKPTFSSRegistrationDetails ptfssRegistrationDetails) {
        TPQRTicket ticket = new TPQRTicket();
        ticket.setTicketId(tpqrResp.ticketId);
        ticket.setTicketType(TPQRTicket.TPQRTicketType.ZalveLor);
        ticket.setPassengerType(TPQRTicket.TPQRTicketPassengerType.valueToEnum(tpqrResp.passengerType));
        ticket.setTicketClass(TPQRTicket.TPQRTicketClass.value2Enum(tpqrResp.ticketClass));
        ticket.setCurrencyType(TPQRTicket.TPQRTicketCurrencyType.valueToEnum(tpqrResp.ticketCurrency));
        ticket.setFare(tpqrResp.ticketAmount);
        ticket.setActivationExpireTime(timeToDate(tpqrResp.activationExpireTime));
        ticket.setValidityEndTime(dateStringToDate(tpqrResp.validityEndTime));
        ticket.setTicketStatus(TPQRTicket.TPQRTicketStatus.value2Enum(tpqrResp.ticketStatus));
        ticket.setSalesId(tpqrResp.salesId);
        ticket.setIssueTime(timeToDate(tpqrResp.issueTime));
        ticket.setInvoiceNo("");
        ticket.setTicketStatusUpdateTime(timeToDate(""));
        ticket.setRideMaxDay(tpqrResp.rideMaxDay);
        ticket.setRideMaxCount(tpqrResp.rideMaxCount);
        ticket.setRemainRides(tpqrResp.remainRides);


        if (list != null){
            // journey list
            ticket.setJourneys(parseJourneys(list));
        }
        // The QR code is copied only when the runtime object is the Detail subtype, and through
        // postQrCode rather than setQrCode.
        if(tpqrResp instanceof  TPQRMobileSDKProductTicketDetail){
            ticket.postQrCode(((TPQRMobileSDKProductTicketDetail)tpqrResp).QRCode);
        }

        // Runs even when ptfssRegistrationDetails is null, handing that null to parseRegistration.
        ticket.setPtfssRegistrationDetails(parseRegistration(ptfssRegistrationDetails));
        return ticket;
    }

    /**
     * Every option gets ticketType 30 and ticketCurrency 0; only passenger type, class, fare and
     * quantity come from the item. Any passenger type other than Adult is sent as 5, and any class
     * other than First_class is sent as 0.
     */
    private TPQRMobileSDKTicketOption prePurchaseItemToTPQRTicket(ZalveLorPrePurchaseItem prePurchaseItem) {

        TPQRMobileSDKTicketOption ticketOption = new TPQRMobileSDKTicketOption();
        ticketOption.ticketType = 30;

        // adult : 0, concession : 5
        ticketOption.passengerType = prePurchaseItem.passengerType == TPQRTicket.TPQRTicketPassengerType.Adult ? 0 : 5;

        // standard class : 0, first class : 1
        ticketOption.ticketClass = prePurchaseItem.ticketClass == TPQRTicket.TPQRTicketClass.First_class ? 1 : 0;

        ticketOption.ticketCurrency = 0;

        ticketOption.ticketAmount = prePurchaseItem.fare;
        ticketOption.ticketQuantity = prePurchaseItem.quantity;

        return ticketOption;
    }

    /**
     * Copies only type, id, fare, QR code and the whole TPQRTicket. Other LSTicket fields, such as
     * state and stations, are left unset.
     */
    private LSTicket tpqrTicketToLSTicket(TPQRTicket rawTicket) {
        LSTicket ticket = new LSTicket();
        ticket.setTicketType(LSTicket.LSTicketType.ZalveLor);
        // The fare step that follows formats with Locale.US so the decimal separator is '.', which
        // Double.parseDouble needs; a locale with ',' would produce text it cannot parse. Example:
        // 12.36 → "12.4" → 12.4, and 8.04 → "8.0" → 8.0.
        ticket.setTicketId(rawTicket.getTicketId());
        // fare rounded to one decimal place
        ticket.setFare(Double.parseDouble(String.format(Locale.US, "%.1f", rawTicket.getFare())));
        ticket.setQrCode(rawTicket.getQrCode());
        ticket.setTpqrTicket(rawTicket);


        return ticket;
    }

    /**
     * Input must match dateFormat3: yyyy-MM-dd'T'HH:mm:ss.SSS followed by the literal +08:00. Null
     * or empty input and any parse failure both give the current time, so a missing SDK time and a
     * malformed one look the same as "now".
     */
    private Date timeToDate(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return new Date();
        }

        Date date = null;

        try {
            date = dateFormat3.parse(timeStr);
        }
        catch (Exception e) {
            e.printStackTrace();
            date = new Date();

        }

        return date;
    }

    /**
     * Reads yyyyMMdd in the device's default zone, giving midnight at the start of that day. Null
     * or empty input and any parse error give the current time instead.
     */
    private Date dateStringToDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return new Date();
        }

        Date date = null;

        try {
            date = dateStringFormat.parse(dateStr);
        }
        catch (Exception e) {
            e.printStackTrace();
            date = new Date();

        }
        return date;
    }

}
