/*
 * Wraps the SJQR mobile SDK in a lazily created singleton that the app uses for heavy-rail QR
 * ticket sales, active-ticket lists, transaction history and ticket QR codes. Callers first run
 * initialize, forceInitialize or reset. These store the member id, device id and notification
 * token that later SDK calls reuse, and set hasInitialized when the SDK reports return code 0.
 * Most operations first check isSJQREnable, then call the SDK asynchronously and convert its
 * ticket objects into LSTicket through the two conversion methods. Those methods fill in stations
 * from the station list that getInstance starts loading. SDK return codes other than 0 reach
 * callers as SJQRError, whose code string comes from a fixed lookup table.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSPrePurchaseItem;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.brabeto.sjqr.SJQRMobileSDK;
import com.brabeto.sjqr.model.request.SJQRMobileSDKTicketOption;
import com.brabeto.sjqr.model.response.ticket.SJQRMobileSDKTicket;
import com.brabeto.sjqr.model.response.ticket.SJQRMobileSDKTicketDetail;

import app.carbon.SpUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.permission.PermissionCallback;
import utilV2.PermissionHelper;

import utilV2.AppLogger;

/**
 * Session state lives in instance fields shared by all calls, and the SDK callbacks update
 * hasInitialized and clear the ids from inside those callbacks.
 */
public class SJQRWrapper {

   private static final String TAG = "SJQRWrapper"; 
   /**
    * True only after the SDK's initialize callback returned code 0. Failed initialization and
    * clear() reset it. It decides whether forceInitialize resets or initializes, and whether
    * destroy calls the SDK at all.
    */
   private boolean hasInitialized = false;
   /**
    * Member id, device id and token come from the last initialize call. They are stored even when
    * the SDK is disabled or initialization later fails, and clear() sets them back to null.
    */
   private String memberId;
   private String deviceId;
   private String notificationToken;
   private LiveData ticketListData = new MutableLiveData();
   private StationBaseInfo stationBaseInfo;
   /**
    * Stays null until the station info observed in getInstance reports loaded. While it is null,
    * converted and dummy tickets get no from or to station.
    */
   private HRStationsResponse hrStationsResponse;

   private static SJQRWrapper wrapper;

   /**
    * Result callback for the asynchronous operations. Failures carry an SJQRError built from the
    * SDK return code and message, or from code -1 when the SDK is disabled.
    */
   public interface SJQRWrapperCallback<T>  {
      void onResult(T data);
      void onFailed(SJQRError error);
   }
   
   
   public interface SJQRWrapperInitializedCallback {
      void onInitialized(boolean success);
   }
   
   /**
    * Holds a code string derived from the SDK return code instead of the raw integer. It extends
    * Error, so it is unchecked, but here it is only passed to onFailed.
    */
   public class SJQRError extends Error {
      
      private String code;
      
      /**
       * Read-only map whose entrySet builds a fresh set from the table on every call, so each get
       * walks a newly built set. Keys are the boxed SDK return codes.
       */
      private Map<Integer, String> errorCodeMapping = new AbstractMap<Integer, String>() {
         @Override
         public Set<Entry<Integer, String>> entrySet() {
            Set<Entry<Integer, String>> mappingEntries = new HashSet<Entry<Integer, String>>();
            for (AbstractMap.SimpleEntry<Integer, String> entry:
                  Arrays.asList(
                        new AbstractMap.SimpleEntry<Integer, String>(0, "MS001"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1, "M001"),
                        new AbstractMap.SimpleEntry<Integer, String>(-500, "S001"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1000, "M002"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1001, "M003"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1002, "S002"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1003, "M004"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1004, "M005"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1005, "M006"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1006, "M007"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1007, "M008"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1008, "S003"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1009, "M009"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1010, "M010"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1011, "M011"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1012, "M012"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1013, "M013"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1014, "M014"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1015, "M015"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1016, "M016"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1017, "S004"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1018, "S005"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1019, "M017"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1020, "M018"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1021, "M019"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1022, "S006"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1023, "S007"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1024, "S008"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1025, "S009"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1026, "S010"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1027, "S011"),
                        new AbstractMap.SimpleEntry<Integer, String>(-1028, "S012")
              )) {
                 mappingEntries.add(entry);
              }
            return mappingEntries;
         }
      };
      
      /**
       * Error keeps the message, while the integer code is replaced at once, so getErrorCode never
       * exposes the raw SDK value.
       */
      public SJQRError(String message, int code) {
         super(message);
         this.code = translateToErrorCode(code);
      }
      
      /**
       * Falls back to the entry for -1 when the code is absent. For example, -1004 yields "M005",
       * while 42 has no entry and yields "M001". The two get calls each walk the table.
       */
      private String translateToErrorCode(int code) {
         return errorCodeMapping.get(code) != null ? errorCodeMapping.get(code): errorCodeMapping.get(-1);
      }
      
      public String getErrorCode() {
         return this.code;
      }
   }
   
   
   private static final int DEFAULT_ITEMS_PER_PAGE = 20;
   private static final int MAXIMUM_PAGES = 99;
   
   
   /**
    * The first call creates the instance, starts loading station base info and observes it with
    * observeForever. hrStationsResponse is filled once the status reports loaded, and the observer
    * is never removed here.
    */
   public static SJQRWrapper getInstance() {
      if (wrapper == null) {
         wrapper = new SJQRWrapper();
         wrapper.stationBaseInfo = Repository.getStationBaseInfo();
         wrapper.stationBaseInfo.init();
         wrapper.stationBaseInfo.observeForever(status -> {
                  if (status.isLoaded) {
                     wrapper.hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                              }
         });
      }
      return wrapper;
   }
   
   /**
    * The SDK receives "en" when MtrUtils reports English and "zh-HK" otherwise. initialize,
    * issueTicket and getActiveTickets read this on each call.
    */
   private String getLanguage() {
       return MtrUtils.isEnglish() ? "en": "zh-HK";
   }

   
   /**
    * Destroys the SDK session so that the next initialize passes the language current at that
    * time. It does not reinitialize by itself.
    */
   public void changeLanguage(){
      destroy();
   }
   
   /**
    * Reports granted at once and synchronously, with an empty list and true, so initialize's
    * permission path always goes on to the SDK call. The context is not read.
    */
   public void checkPermission(Context context,PermissionCallback callback1){
           if (callback1 != null) callback1.onGranted(new ArrayList<String>(), true);
   }
   
   /**
    * Removes the member's free-ride tickets through the SDK, then destroys the session whatever
    * the response. Does nothing when the SDK is disabled.
    */
   public void clearFlags() {
      if (!isSJQREnable()) {
         return;
      }
      SJQRMobileSDK.removeSJQRMemberFreeRideTickets( resp-> {
         destroy();
      } );
   }
   
   /**
    * Resets only the local session state; the SDK is not told.
    */
   private void clear() {
      hasInitialized = false;
      memberId = null;
      deviceId = null;
      notificationToken = null;
   }
   
   /**
    * Skips the SDK call unless a session was initialized and the SDK is enabled. Local state is
    * cleared inside the callback, so isInitialized stays true until the SDK answers, and the
    * return code does not change the outcome.
    */
   public void destroy() {
      if (!(hasInitialized && isSJQREnable())) return;
      SJQRMobileSDK.destroySJQRMobileSDK((resp) -> {
         clear();
         int returnCode = resp.returnCode;
         
      });
   }
   
   /**
    * Picks reset when a session exists, which destroys it first, and a plain initialize otherwise.
    * Both paths end in the permission-checking initialize.
    */
   public void forceInitialize(Context context, String memberId, String deviceId, String notificationToken, SJQRWrapperInitializedCallback callback1) {
      if (hasInitialized) {
         reset(context, memberId, deviceId, notificationToken, callback1);
      } else {
         initialize(context, memberId, deviceId, notificationToken, callback1);
      }
   }
   
   /**
    * Defaults useLocalServer to true.
    */
   public void getActiveTickets(SJQRWrapperCallback<List<LSTicket>> callback) {
      getActiveTickets(true, callback);
   }
   
   /**
    * Tickets whose dates fail to parse are dropped, so the result can be shorter than the SDK's
    * list. Both callbacks are called inside the SDK callback, with no switch to the UI thread.
    */
   public void getTicketsDetailWithOrder(String id, SJQRWrapperCallback<List<LSTicket>> callback1) {
      if (!isSJQREnable()) {
         if (callback1 != null) callback1.onFailed(new SJQRError("",-1));
         return;
      }
      SJQRMobileSDK.querySalesTickets(id, (resp) -> {
         AppLogger.logErrorMessage("SJQRWrapper", "querySalesTickets"+ new Gson().toJson(resp));
         if (resp.returnCode == 0) {
            List<LSTicket> tickets = new ArrayList<>();
            for (SJQRMobileSDKTicket ticket: resp.ticketsList) {
               try {
                  tickets.add(this.sjqrTicketToLSTicket(ticket));
               } catch (ParseException e) {
                  e.printStackTrace();
               }
            }
            if (callback1 != null) callback1.onResult(tickets);
         } else {
            if (callback1 != null) callback1.onFailed(new SJQRError(resp.returnMessage, resp.returnCode));
         }
      });
   }

   public List<LSTicket> getTransactionRecords(int page, int itemsPerPage) {
      return null;
   }

   /**
    * Delegates with requirePermission set to true.
    */
   public void initialize(Context context, String memberId, String deviceId, String notificationToken, SJQRWrapperInitializedCallback callback1) {
      initialize(context, memberId, deviceId, notificationToken, true, callback1);
   }
   
   /**
    * Reports false whenever the SDK is disabled, even if hasInitialized is still true from an
    * earlier session.
    */
   public boolean isInitialized() {
      if (!isSJQREnable()) {
         return false;
      }
      return this.hasInitialized;
   }
   
   /**
    * Returns the negation of the hrmts_function_enabled_disabled flag. With settings loaded, it
    * reads the flag, writes it to the app_setting preferences and returns its negation; without
    * them, it negates the last stored value. For example, a flag of true makes this return false,
    * and each guarded operation bails out.
    */
   public boolean isSJQREnable() {
       if(HRMobileTicketingManager.getManager().hrSettingResponse!=null){
           boolean enable=HRMobileTicketingManager.getManager().hrSettingResponse.hrmts_function_enabled_disabled;
           SpUtils.factory.getInstance(MTRMobileApplication.getInstance().getApplicationContext(),"app_setting").putBoolean2("hrmts_function_enabled_disabled",enable);
           return !enable;
       }else{
           return !SpUtils.factory.getInstance(MTRMobileApplication.getInstance().getApplicationContext(),"app_setting").getBoolean("hrmts_function_enabled_disabled");
       }
   }
   
   /**
    * Converts each pre-purchase item with prePurchaseItemToSJQRTicket and starts a sales
    * transaction using the member id and token stored by the last initialize. On success the
    * callback receives the SDK's salesId.
    */
   public void issueTicket(int channel, List<LSPrePurchaseItem> ticketOptions, SJQRWrapperCallback<String> callback) {
      if (!isSJQREnable()) {
         if (callback != null) callback.onFailed(new SJQRError("",-1));
         return;
      }
      List<SJQRMobileSDKTicketOption> ticketOptionsList = new ArrayList<>();
      for (LSPrePurchaseItem option: ticketOptions) {
         ticketOptionsList.add(prePurchaseItemToSJQRTicket(option));
      }
      SJQRMobileSDK.issueTicketSalesTransaction(channel,
            memberId,
            notificationToken,
            getLanguage(),
            ticketOptionsList,
            (resp) -> {
               AppLogger.logErrorMessage("SJQRWrapper", "issueTicketSalesTransaction"+ new Gson().toJson(resp));
               if (resp.returnCode == 0) {
                  if (callback != null) callback.onResult(resp.salesId);
               } else {
                  if (callback != null) callback.onFailed(new SJQRError(resp.returnMessage, resp.returnCode));
               }
            });
   }
   
   /**
    * Removes free-ride tickets and ignores the response. Unlike clearFlags, it leaves the session
    * and the stored ids in place.
    */
   public void logout() {
      if (!isSJQREnable()) {
         return;
      }
      SJQRMobileSDK.removeSJQRMemberFreeRideTickets( resp-> {});
   }
   
   /**
    * Returns a LiveData at once and fills it later on the activity's UI thread. On success the
    * same ticket object gets its QR code and is posted; on failure null is posted. Nothing is ever
    * posted when the SDK is disabled.
    */
   public MutableLiveData requestTicketDetail(Activity activity, LSTicket ticket) {
      MutableLiveData result = new MutableLiveData();
      if (!isSJQREnable()) {
         return result;
      }
      SJQRMobileSDK.ticketDetailForEnquiry(ticket.getTicketId(), resp -> {
         activity.runOnUiThread( () -> {
                  if (resp.returnCode == 0) {
                     ticket.setQrCode(resp.ticket.getQRCode());
                     result.setValue(ticket);
                  } else {
                     result.setValue(null);
                  }
                     });
         });
      return result;
   }
   
   /**
    * A disabled SDK and a null response both yield onResult(null). Only the success path moves to
    * the activity's UI thread; onFailed for an error code and the null-response result are called
    * inside the SDK callback.
    */
   public void requestTicketQRCode(Activity activity, String ticketId, SJQRWrapperCallback<LSTicket> callback1) {
      if (!isSJQREnable()) {
         if (callback1 != null) callback1.onResult(null);
         return;
      }
      SJQRMobileSDK.ticketDetailForTravel(ticketId, resp -> {
         AppLogger.logErrorMessage("SJQRWrapper", "ticketDetailForTravel"+ new Gson().toJson(resp));
         if (resp != null && resp.returnCode == 0) {
            if (callback1 != null) {
               activity.runOnUiThread(() -> {
                     try {
                     // A parse error here is reported through onFailed.
                     callback1.onResult(this.sjqrTicketDetailToLSTicket(resp.ticket));
                     } catch (ParseException e) {
                        e.printStackTrace();
                        callback1.onFailed(new SJQRError(e.getMessage(), -1));
                     }
               });
            }
         } else {
            if (callback1 != null) {
               if( resp == null) {
                  callback1.onResult(null);
               } else {
                  callback1.onFailed(new SJQRError(resp.returnMessage, resp.returnCode));
               }
            }
         }
      });
   }
   
   /**
    * When disabled, the state is cleared and the callback reports false. The callback is never
    * called if the SDK destroy fails.
    */
   public void reset(Context context, String memberId, String deviceId, String notificationToken, SJQRWrapperInitializedCallback callback1) {
      if (!isSJQREnable()) {
         clear();
         if (callback1 != null) callback1.onInitialized(false);
         return;
      }
      // The SDK is destroyed before reinitializing. Local state is cleared whatever the return
      // code, but a nonzero code ends the flow here.
      SJQRMobileSDK.destroySJQRMobileSDK((resp) -> {
         clear();
         if (resp.returnCode == 0) {
            // A one-thread scheduler runs initialize 200 ms after the destroy callback. Calling
            // shutdown right after schedule still lets the already scheduled delayed task run
            // under the default executor policy, and then the thread ends.
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(() -> {
                  initialize(context, memberId, deviceId, notificationToken, callback1);
            }, 200, TimeUnit.MILLISECONDS);
            scheduler.shutdown();
         }
      });
   }
   
   /**
    * Same mapping as sjqrTicketToLSTicket, plus the QR code. The stations are left unset until
    * station data has loaded.
    */
   public LSTicket sjqrTicketDetailToLSTicket(SJQRMobileSDKTicketDetail sjqrTicket) throws ParseException {
      LSTicket ticket = new LSTicket();

      ticket.setTicketType(LSTicket.LSTicketType.HeavyRail);
      // Ticket type 21 marks a free ride and class 1 marks first class; any other class value maps
      // to standard.
      ticket.setIsFreeRide(sjqrTicket.ticketType == 21);
      ticket.setTicketSeatClass(sjqrTicket.ticketClass == 1? LSTicket.LSTicketsSeatClass.FirstClass : LSTicket.LSTicketsSeatClass.StandardClass);
      ticket.setTicketId(sjqrTicket.ticketId);
      
      // A station is filled only when its id is above zero and station data has loaded. The id is
      // looked up as its decimal string.
      if (sjqrTicket.entryStationId > 0 && this.hrStationsResponse != null) {
         HRStation stationDetail = this.hrStationsResponse.getStation(Integer.toString(sjqrTicket.entryStationId));
         LSStation from = new LSStation();
         from.setStationId(stationDetail.getStationId());
         from.setName(stationDetail.getNameEN());
         from.setNameTC(stationDetail.getNameTC());
         ticket.setFrom(from);
      }
      
      if (sjqrTicket.exitStationId > 0 && this.hrStationsResponse != null) {
         HRStation stationDetail = this.hrStationsResponse.getStation(Integer.toString(sjqrTicket.exitStationId));
         LSStation to = new LSStation();
         to.setStationId(stationDetail.getStationId());
         to.setName(stationDetail.getNameEN());
         to.setNameTC(stationDetail.getNameTC());
         ticket.setTo(to);
      }
      
      ticket.setFare(sjqrTicket.ticketAmount);

      // Both formats use the default time zone and locale. validEndDate must be yyyyMMdd and
      // issueTime must be ISO 8601 with milliseconds and an offset; otherwise parse throws
      // ParseException to the caller.
      DateFormat dateFormatISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
      DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
      Date validUntilDate = dateFormat.parse(sjqrTicket.validEndDate);

      // valid until the last millisecond of the end date
      ticket.setValidUntilDate(new Date(86399999L + validUntilDate.getTime()));

      // Passenger type 0 is adult and every other value becomes concessionary, while
      // prePurchaseItemToSJQRTicket sends 5 for non-adult.
      ticket.setTicketSeatType(sjqrTicket.passengerType == 0? LSTicket.LSTicketSeatType.Adult : LSTicket.LSTicketSeatType.Concessionary);
      ticket.setTicketState(this.sjqrTicketStateToLSTicketState(sjqrTicket.ticketStatus));
      ticket.setInvoiceNo(sjqrTicket.invoiceNo);
      ticket.setSalesId(sjqrTicket.salesId);
      ticket.setPurchaseOn(dateFormatISO.parse(sjqrTicket.issueTime));
      ticket.setIsFreeRide(sjqrTicket.ticketType == 21);
      ticket.setQrCode(sjqrTicket.getQRCode());
      return ticket;
   }
   
   /**
    * Builds an LSTicket from a list ticket field by field. It throws ParseException when
    * validEndDate or issueTime does not match its format, and every caller in this class catches
    * it and drops that ticket.
    */
   public LSTicket sjqrTicketToLSTicket(SJQRMobileSDKTicket sjqrTicket) throws ParseException {
      LSTicket ticket = new LSTicket();

      ticket.setTicketType(LSTicket.LSTicketType.HeavyRail);
      ticket.setIsFreeRide(sjqrTicket.ticketType == 21);
      ticket.setTicketSeatClass(sjqrTicket.ticketClass == 1? LSTicket.LSTicketsSeatClass.FirstClass : LSTicket.LSTicketsSeatClass.StandardClass);
      ticket.setTicketId(sjqrTicket.ticketId);
      
      if (sjqrTicket.entryStationId > 0 && this.hrStationsResponse != null) {
         HRStation stationDetail = this.hrStationsResponse.getStation(Integer.toString(sjqrTicket.entryStationId));
         LSStation from = new LSStation();
         from.setStationId(stationDetail.getStationId());
         from.setName(stationDetail.getNameEN());
         from.setNameTC(stationDetail.getNameTC());
         ticket.setFrom(from);
      }
      
      if (sjqrTicket.exitStationId > 0 && this.hrStationsResponse != null) {
         HRStation stationDetail = this.hrStationsResponse.getStation(Integer.toString(sjqrTicket.exitStationId));
         LSStation to = new LSStation();
         to.setStationId(stationDetail.getStationId());
         to.setName(stationDetail.getNameEN());
         to.setNameTC(stationDetail.getNameTC());
         ticket.setTo(to);
      }
      
      ticket.setFare(sjqrTicket.ticketAmount);

      DateFormat dateFormatISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
      DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
      // Parsing yields midnight at the start of the end date. Adding 86,399,999 ms (one day minus
      // 1 ms) then lands on 23:59:59.999 of that same day.
      Date validUntilDate = dateFormat.parse(sjqrTicket.validEndDate);         

      // valid until the last millisecond of the end date
      ticket.setValidUntilDate(new Date(86399999L + validUntilDate.getTime()));

      ticket.setTicketSeatType(sjqrTicket.passengerType == 0? LSTicket.LSTicketSeatType.Adult : LSTicket.LSTicketSeatType.Concessionary);
      ticket.setTicketState(this.sjqrTicketStateToLSTicketState(sjqrTicket.ticketStatus));
      ticket.setInvoiceNo(sjqrTicket.invoiceNo);
      ticket.setSalesId(sjqrTicket.salesId);
      ticket.setPurchaseOn(dateFormatISO.parse(sjqrTicket.issueTime));
      ticket.setIsFreeRide(sjqrTicket.ticketType == 21);
      return ticket;
   }

   
   /**
    * Builds the SDK initialization as a runnable, then gates it. A finishing activity aborts with
    * no callback. Without the permission check, an existing session for the same member reports
    * true at once, and anything else posts the runnable to the UI thread; with the check, the same
    * shortcut applies inside the permission callback. The context must be an Activity, because any
    * path that runs the runnable casts it.
    */
   public void initialize(Context context, String memberId, String deviceId, String notificationToken, boolean requirePermission, SJQRWrapperInitializedCallback callback1) {
      Runnable runnable = () -> {
         // Ids are stored before the enable check, so they are kept even when initialization is
         // refused or fails.
         this.memberId = memberId;
         this.deviceId = deviceId;
         this.notificationToken = notificationToken;
         if (!isSJQREnable()) {
            hasInitialized = false;
            ((Activity) context).runOnUiThread(() -> {
                  if (callback1 != null) callback1.onInitialized(false);
            });
            return ;
         }
         // hasInitialized is set inside the SDK callback before the result is posted to the UI
         // thread, so code running there already sees the new state.
         SJQRMobileSDK.initializeSJQRMobileSDK(context, memberId, deviceId, notificationToken, getLanguage(), (resp) -> {
            AppLogger.logErrorMessage("SJQRWrapper", "initialize" + new Gson().toJson(resp));
            if (resp.returnCode == 0) {
               hasInitialized = true;
               ((Activity) context).runOnUiThread(() -> {
                     if (callback1 != null) callback1.onInitialized(true);
               });
            } else {
               hasInitialized = false;
               ((Activity) context).runOnUiThread(() -> {
                     if (callback1 != null) callback1.onInitialized(false);
               });
            }
         } );
      };
      // Returns with no callback at all when the activity is finishing.
      if (context instanceof Activity && ((Activity)context).isFinishing()) return;

      if( !requirePermission) {
         // The same member with a live session skips reinitialization, and this callback runs on
         // the caller's thread. A different member id starts a fresh SDK initialize without
         // destroying the old session first.
         if (hasInitialized && this.memberId.equals(memberId)) {
            if( callback1 != null) callback1.onInitialized(true);
         } else {
            ((Activity) context).runOnUiThread(() -> runnable.run());
         }
         return;
      }
      checkPermission(context, new PermissionCallback() {
         @Override
         public void onGranted(List<String> list, boolean b) {
            // With this class's checkPermission, b is always true and this code runs synchronously
            // inside initialize.
            if (b) {
               if (hasInitialized && SJQRWrapper.this.memberId.equals(memberId)) {
                  if( callback1 != null) callback1.onInitialized(true);
                  return;
               }
               AppLogger.logErrorMessage("SJQRWrapper", " checkPermission33333");
               ((Activity) context).runOnUiThread(() -> runnable.run());
            } else {
               AppLogger.logErrorMessage("SJQRWrapper", " checkPermission44444");
               PermissionHelper.showPermissionDeniedDialog((Activity) context, null);
            }
         }

         public void onDenied(List<String> list, boolean b) {
            AppLogger.logErrorMessage("SJQRWrapper", " checkPermission55555");
            PermissionHelper.showPermissionDeniedDialog((Activity) context, null);
         }
      });
   }
   
   /**
    * useLocalServer is passed straight to the SDK. Tickets whose dates fail to parse are left out
    * of the result list.
    */
   public void getActiveTickets(boolean useLocalServer, SJQRWrapperCallback<List<LSTicket>> callback1) {
      if (!isSJQREnable()) {
         if (callback1 != null) callback1.onFailed(new SJQRError("",-1));
         return;
      }
      SJQRMobileSDK.ticketListForTravel(memberId,
            useLocalServer,
            notificationToken,
            getLanguage(),
            (resp) -> {
               AppLogger.logErrorMessage("SJQRWrapper", "ticketListForTravel"+ new Gson().toJson(resp));
               if (resp.returnCode == 0) {
                  List<LSTicket> tickets = new ArrayList<>();
                  for (SJQRMobileSDKTicket ticket: resp.ticketList) {
                     try {
                        tickets.add(this.sjqrTicketToLSTicket(ticket));
                     } catch (ParseException e) {
                        e.printStackTrace();
                     }
                  }
                  if (callback1 != null) callback1.onResult(tickets);
               } else {
                  if (callback1 != null) callback1.onFailed(new SJQRError(resp.returnMessage, resp.returnCode));
               }
            } );
   }

   public void getTransactionRecords(Context activity, int page, SJQRWrapperCallback<List<LSTicket>> callback1) {
      getTransactionRecords(activity, page, null, null, callback1);
   }
   
   /**
    * fromDate and toDate SHOULD be pass both else both will be ignored
    * @param activity
    * @param page
    * @param fromDate
    * @param toDate
    * @param callback1
    */
   public void getTransactionRecords(Context activity, int page, Date fromDate, Date toDate, SJQRWrapperCallback<List<LSTicket>> callback1) {
      if (!isSJQREnable()) {
         if (callback1 != null) callback1.onFailed(new SJQRError("",-1));
         return;
      }
      // Always asks for 100 items per page, whatever DEFAULT_ITEMS_PER_PAGE holds. The activity
      // argument is not used.
      SJQRMobileSDK.ticketListForEnquiry(page, 100, memberId, (resp) -> {
         AppLogger.logErrorMessage("SJQRWrapper", "ticketListForEnquiry"+ new Gson().toJson(resp));
         if (resp.returnCode == 0) {
            List<LSTicket> tickets = new ArrayList<>();
            // Filtering happens after one page is fetched, so a page can return fewer than 100
            // tickets while later pages still hold more. Both bounds are exclusive, so a purchase
            // time equal to fromDate or toDate is dropped. Passing only one date turns filtering
            // off.
            boolean needRangeFilter = fromDate != null && toDate != null;
            for (SJQRMobileSDKTicket ticket: resp.ticketList) {
               try {
                  LSTicket lsticket = this.sjqrTicketToLSTicket(ticket);
                  if (needRangeFilter) {
                     if (lsticket.getPurchaseOn().after(fromDate) && lsticket.getPurchaseOn().before(toDate)) {
                        tickets.add(lsticket);
                     }
                  } else {
                     tickets.add(lsticket);
                  }
               } catch (ParseException e) {
                  e.printStackTrace();
               }
            }
            if (callback1 != null)  callback1.onResult(tickets);
         } else {
            if (callback1 != null)  callback1.onFailed(new SJQRError(resp.returnMessage, resp.returnCode));
         }
      });
   }
   
   public void getTransactionRecords(int page, int itemsPerPage, SJQRWrapperCallback<List<LSTicket>> callback1) {
      // Unlike the Context overload, this takes the page size from the caller, does not check
      // isSJQREnable, logs nothing and applies no date filter.
      SJQRMobileSDK.ticketListForEnquiry(page, itemsPerPage, memberId, (resp) -> {
         if (resp.returnCode == 0) {
            List<LSTicket> tickets = new ArrayList<>();
            for (SJQRMobileSDKTicket ticket: resp.ticketList) {
               try {
                  tickets.add(this.sjqrTicketToLSTicket(ticket));
               } catch (ParseException e) {
                  e.printStackTrace();
               }
            }
            if (callback1 != null) callback1.onResult(tickets);
         } else {
            if (callback1 != null) callback1.onFailed(new SJQRError(resp.returnMessage, resp.returnCode));
         }
      });
   }
   
   public List<LSTicket> getTransactionRecords(int itemsPerPage) {
      return getTransactionRecords(MAXIMUM_PAGES, itemsPerPage);
   }
   
   
   
   private LSTicket createDummyTicket(LSTicket.LSTicketState status) {
      return createDummyTicket(status, null, null);
   }
   
   /**
    * Two active tickets, one adult first class and one concessionary standard class.
    */
   private List<LSTicket> createActiveDummyTickets() {
      List<LSTicket> tickets = new ArrayList<LSTicket>();
      tickets.add(createDummyTicket(LSTicket.LSTicketState.Active, LSTicket.LSTicketSeatType.Adult, LSTicket.LSTicketsSeatClass.FirstClass));
      tickets.add(createDummyTicket(LSTicket.LSTicketState.Active, LSTicket.LSTicketSeatType.Concessionary, LSTicket.LSTicketsSeatClass.StandardClass));
      return tickets;
   }
   
   /**
    * One ticket each in the Active, Expired and Used states, with the default adult standard
    * class.
    */
   private List<LSTicket> createDummyTickets() {
      List<LSTicket> tickets = new ArrayList<LSTicket>();
      tickets.add(createDummyTicket(LSTicket.LSTicketState.Active));
      tickets.add(createDummyTicket(LSTicket.LSTicketState.Expired));
      tickets.add(createDummyTicket(LSTicket.LSTicketState.Used));
      return tickets;
   }
   
   /**
    * Builds a sample ticket without calling the SDK, looking up stations "80" and "6" only when
    * station data has loaded. Valid-until and purchase time are both one day after now. The id
    * comes from the current millisecond, so two tickets made in the same millisecond get the same
    * id.
    */
   private LSTicket createDummyTicket(LSTicket.LSTicketState status, LSTicket.LSTicketSeatType seatType, LSTicket.LSTicketsSeatClass seatClass) {
      LSTicket ticket = new LSTicket();
      ticket.setTicketType(LSTicket.LSTicketType.HeavyRail);
      ticket.setTicketState(status);
      
      if (this.hrStationsResponse != null) {
         HRStation fromStation = this.hrStationsResponse.getStation("80");
         HRStation toStation = this.hrStationsResponse.getStation("6");
         LSStation from = new LSStation();
         LSStation to = new LSStation();
         from.setStationId(fromStation.getStationId());
         from.setName(fromStation.getNameEN());
         from.setNameTC(fromStation.getNameTC());
         to.setStationId(toStation.getStationId());
         to.setName(toStation.getNameEN());
         to.setNameTC(toStation.getNameTC());
         ticket.setFrom(from);
         ticket.setTo(to);
      }
      
      
      Calendar calendar = Calendar.getInstance();
      calendar.add(Calendar.DATE, 1);
      Date now = calendar.getTime();
      
      ticket.setTicketSeatType(seatType == null? LSTicket.LSTicketSeatType.Adult : seatType);
      ticket.setFare(5.0);
      ticket.setValidUntilDate(now);
      ticket.setPurchaseOn(now);
      ticket.setTicketId("ticket-"+ Calendar.getInstance().getTimeInMillis());
      
      ticket.setTicketSeatClass(seatClass == null?LSTicket.LSTicketsSeatClass.StandardClass: seatClass);
      return ticket;
   }
   
   /**
    * Every option is sent as ticket type 20. Non-adult passengers are sent as 5 and standard class
    * as 0. Station ids must be numeric strings, because Integer.valueOf throws
    * NumberFormatException otherwise.
    */
   private SJQRMobileSDKTicketOption prePurchaseItemToSJQRTicket(LSPrePurchaseItem option) {
      SJQRMobileSDKTicketOption sjqrTicketOption = new SJQRMobileSDKTicketOption();
      sjqrTicketOption.ticketType = 20;
      sjqrTicketOption.ticketQty = option.quantity;
      sjqrTicketOption.passengerType = option.ticketClass == LSTicket.LSTicketSeatType.Adult? 0 : 5;
      sjqrTicketOption.ticketAmount = option.fare;
      sjqrTicketOption.ticketClass = option.ticketSeatClass == LSTicket.LSTicketsSeatClass.FirstClass? 1 : 0;
      sjqrTicketOption.entryStationId = Integer.valueOf(option.from.getStationId());
      sjqrTicketOption.exitStationId = Integer.valueOf(option.to.getStationId());
      return sjqrTicketOption;
   }
   
   /**
    * Maps the SDK's one-letter status, and any other string, including lowercase letters, becomes
    * Unknown. sjqrState must not be null, because equals is called on it.
    */
   private LSTicket.LSTicketState sjqrTicketStateToLSTicketState(String sjqrState) {
      if (sjqrState.equals("E")) {
         return LSTicket.LSTicketState.Expired;
      } else if (sjqrState.equals("N")) {
         return LSTicket.LSTicketState.Active;
      } else if (sjqrState.equals("T")) {
         return LSTicket.LSTicketState.Terminated;
      } else if (sjqrState.equals("U")) {
         return LSTicket.LSTicketState.Used;
      } else if (sjqrState.equals("V")) {
         return LSTicket.LSTicketState.Voided;
      } else {
         return LSTicket.LSTicketState.Unknown;
      }
   }
   
   public void clearMTRMemberLoginSession() {
   }
   
   public void setMTRMemberLoginSession(String loginSession) {
   }
   

   
}
