/*
 * Fetches the journeys of one ticket from the backend and converts them into database journey
 * objects, which are returned in a response and are not stored here. call() builds a request
 * holding only the ticket id, passes it to journeyQuery together with isNotThrowException, and
 * hands the result to makeTPQRMobileSDKJourneyResp. That method walks journeys, legs and taps and
 * drops incomplete entries. Failures are logged and then rethrown, unless isNotThrowException is
 * true, in which case the exception handler builds the response.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import android.text.TextUtils;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKJourneyRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKJourney;
import com.brabeto.tpqr.database.model.TPQRJourneyLegs;
import com.brabeto.tpqr.database.model.TPQRJourneyTaps;
import com.brabeto.tpqr.database.model.TPQRJourneys;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.model.response.journey.QueryTicketJourneyResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class QueryTicketJourneySyncTask  implements Callable<QueryTicketJourneyResp>{
    private ITPQRMobileSDKBackendSyncService mSyncServices;
    private TPQRMobileSDKResponseHelper mHelper;
    private TPQRMobileSDKExceptionHandler mExceptionHandler;
    private String ticketId;
    private String authToken;
    private String devicesSessionId;
    /**
     * Inverted flag: true means failures become handler responses instead of exceptions. It is
     * also forwarded to journeyQuery.
     */
    private boolean isNotThrowException;

    public QueryTicketJourneySyncTask(ITPQRMobileSDKBackendSyncService mSyncServices, TPQRMobileSDKResponseHelper mHelper, TPQRMobileSDKExceptionHandler mExceptionHandler,String ticketId, boolean isNotThrowException) {
        this.mSyncServices = mSyncServices;
        this.mHelper = mHelper;
        this.mExceptionHandler = mExceptionHandler;
        this.authToken = authToken;
        this.devicesSessionId = devicesSessionId;
        this.ticketId = ticketId;
        this.isNotThrowException = isNotThrowException;
    }

    /**
     * The request carries only the ticket id.
     */
    private TPQRMobileSDKJourneyRequest makeTPQRMobileSDKJourneyRequest(){
        TPQRMobileSDKJourneyRequest tpqrMobileSDKJourneyRequest = new TPQRMobileSDKJourneyRequest();
        tpqrMobileSDKJourneyRequest.ticketId = this.ticketId;
        return tpqrMobileSDKJourneyRequest;
    }

    /**
     * Expects a non-null server response, since the response is dereferenced before its data is
     * checked. Taps without a tapStationId are dropped. A leg is kept even if all of its taps were
     * dropped. A journey is kept only if it has at least one leg. For example, a journey with two
     * legs whose taps all lack station ids is kept with two legs that have empty tap lists, while
     * a journey whose legs list is null or empty is dropped.
     */
    public QueryTicketJourneyResp makeTPQRMobileSDKJourneyResp(TPQRMobileSDKJourney tpqrMobileSDKJourney)  throws Exception{
        if(tpqrMobileSDKJourney.data!=null && tpqrMobileSDKJourney.data.journeys!=null && tpqrMobileSDKJourney.data.journeys.size()!=0){
            List<TPQRJourneys> dbtpqrJourneysList = new ArrayList<>();
            for(TPQRMobileSDKJourney.ApiJsonData.Journey apiJson:tpqrMobileSDKJourney.data.journeys){
                TPQRJourneys dbTpqrJourneys = new TPQRJourneys();
                dbTpqrJourneys.setJourneyId(apiJson.journeyId);
                dbTpqrJourneys.setDeduceRideCount(apiJson.deduceRideCount);
                List<TPQRJourneyLegs> legs = new ArrayList<>();
                if(apiJson.legs!=null) {
                    for (TPQRMobileSDKJourney.ApiJsonData.Journey.JourneyLeg apiJourneyLeg : apiJson.legs) {
                        TPQRJourneyLegs dbJourneyLeg = new TPQRJourneyLegs();
                        dbJourneyLeg.legId = apiJourneyLeg.legId;
                        List<TPQRJourneyTaps> taps = new ArrayList<>();
                        if (apiJourneyLeg.taps != null) {
                            for (TPQRMobileSDKJourney.ApiJsonData.Journey.JourneyLeg.JourneyTap apiTaps : apiJourneyLeg.taps) {
                                // A tap counts only if it names a station; direction and time are
                                // copied only for such taps.
                                if(apiTaps.tapStationId!=null) {
                                    TPQRJourneyTaps dbJourneyTap = new TPQRJourneyTaps();
                                    dbJourneyTap.tapStationId = apiTaps.tapStationId;
                                    dbJourneyTap.tapDirection = apiTaps.tapDirection;
                                    dbJourneyTap.tapTime = apiTaps.tapTime;
                                    taps.add(dbJourneyTap);
                                }
                            }
                        }
                        dbJourneyLeg.taps = taps;
                        legs.add(dbJourneyLeg);
                    }
                }
                // Journeys without legs are left out of the list, although their id and deduced
                // ride count were already set.
                if(legs.size()!=0){
                    dbTpqrJourneys.setJourneyLegs(legs);
                    dbtpqrJourneysList.add(dbTpqrJourneys);
                }

            }
            // When journeys were returned, ticketId is copied without an empty check, so it may be
            // null. The list may also end up empty if every journey was filtered out.
            QueryTicketJourneyResp resp = mHelper.successResponse(0, QueryTicketJourneyResp.class);
            resp.ticketId = tpqrMobileSDKJourney.data.ticketId;
            resp.dbtpqrJourneysList = dbtpqrJourneysList;
            return resp;
        }else {
            // With no journeys, the response is still a success. It has no journey list and
            // carries ticketId only when data holds a non-empty one.
            QueryTicketJourneyResp resp = mHelper.successResponse(0, QueryTicketJourneyResp.class);
            if(tpqrMobileSDKJourney.data!=null && !TextUtils.isEmpty(tpqrMobileSDKJourney.data.ticketId)) {
                resp.ticketId = tpqrMobileSDKJourney.data.ticketId;
            }
            return resp;
        }
    }

    @Override
    public QueryTicketJourneyResp call() throws Exception {
        long startTime = 0;
        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("queryTicketJourneySyncTask task,begin time:").append(startTime);
        }

        QueryTicketJourneyResp journeyResp = null;

        try {
            TPQRMobileSDKJourneyRequest request = this.makeTPQRMobileSDKJourneyRequest();
            // The flag is passed to the service as well, so that call is made in the same
            // throw-or-handle mode as this task.
            TPQRMobileSDKJourney tpqrMobileSDKJourney = mSyncServices.journeyQuery(request,this.isNotThrowException);
            journeyResp = this.makeTPQRMobileSDKJourneyResp(tpqrMobileSDKJourney);
        } catch (Exception e) {
            Log.e("TPQRMobileSDK-PRO", "QueryTicketJourneySyncTask error : " + e);
            // With the flag false, the caught exception is rethrown unchanged after logging; with
            // it true, the handler maps it into a QueryTicketJourneyResp.
            if (!isNotThrowException) {
                throw e;
            }
            journeyResp = mExceptionHandler.handler(e, QueryTicketJourneyResp.class);
        }

        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            new StringBuilder().append("queryTicketJourneySyncTask task,end time:").append(finishTime)
                    .append(", cost:").append(finishTime - startTime);
        }
        return journeyResp;
    }
}
