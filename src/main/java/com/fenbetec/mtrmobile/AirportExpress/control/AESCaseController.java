/*
 * Classifies a bus-route API response into one of the AESCase values. getAESCase runs a fixed
 * chain of predicates and returns the first that holds. Most predicates combine the response's
 * status string, its route status string and a scan of the bus stop list. A controller can also be
 * built from a ready-made case, in which case it holds no response and returns that case directly.
 * The predicates dereference aesResponse, so they are only valid when a response was supplied;
 * getAESCase calls them only then.
 */
package com.fenbetec.mtrmobile.AirportExpress.control;

import android.util.Log;

import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.network.dao.AES.GetBusRouteAPIWrapper;

import java.util.List;

public class AESCaseController {

    final String TAG = AESCaseController.class.getName();


    /**
     * Preset case from the first constructor. It is returned when there is no response, and used
     * as the fallback when no predicate matches.
     */
    private AESCase aesCase = null;

    private GetBusRouteAPIWrapper aesResponse;

    public enum AESCase {

        CASE_0_NORMAL,
        CASE_1_404_NO_RESPONSE,
        CASE_2_SERVICE_ALL_SUSPENDED,
        CASE_3_STATUS_OK_SUSPENDED,
        CASE_5_BUS_STOP_TRAFFIC_JAM,
        CASE_5_BUS_STOP_SUSPENDED,
        CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS,
        CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS,
        CASE_16_ROUTE_OFF,

        CASE_FAILED

    }

    /**
     * Leaves aesResponse null, so getAESCase returns this case as is, or CASE_FAILED if it is
     * null.
     */
    public AESCaseController(AESCase aesCace) {
        this.aesCase = aesCace;
    }

    /**
     * Clears the preset case, so a null response here yields CASE_FAILED.
     */
    public AESCaseController(GetBusRouteAPIWrapper response) {
        this.aesResponse = response;
        this.aesCase = null;
    }

    /**
     * Order decides ties, because several predicates can hold at once. For example, status "0",
     * route status "0" and stops with statuses "1" and "2" fail isNormalCase, then match
     * isBusStopTrafficJamCase before isBusStopSuspendedCase, giving CASE_5_BUS_STOP_TRAFFIC_JAM.
     */
    public AESCase getAESCase() {

        AESCase aesc;

        if (aesResponse == null) {
            aesc = aesCase != null ? aesCase : AESCase.CASE_FAILED;
        } else if (isNormalCase()) {
            Log.i(TAG,"CASE_0_NORMAL: YES");
            aesc = AESCase.CASE_0_NORMAL;
        } else if (isNoResponseRouteSuspendedCase()) {
            Log.i(TAG,"CASE_1_404_NO_RESPONSE: YES");
            aesc = AESCase.CASE_1_404_NO_RESPONSE;
        } else if (isServiceAllSuspendedCase()) {
            Log.i(TAG,"CASE_2_SERVICE_ALL_SUSPENDED: YES");
            aesc = AESCase.CASE_2_SERVICE_ALL_SUSPENDED;
        } else if (isStatusOKRouteSuspendedCase()) {
            Log.i(TAG,"CASE_3_STATUS_OK_SUSPENDED: YES");
            aesc = AESCase.CASE_3_STATUS_OK_SUSPENDED;
        } else if (isBusStopTrafficJamCase()) {
            Log.i(TAG,"CASE_5_BUS_STOP_TRAFFIC_JAM: YES");
            aesc = AESCase.CASE_5_BUS_STOP_TRAFFIC_JAM;
        } else if (isBusStopSuspendedCase()) {
            Log.i(TAG,"CASE_5_BUS_STOP_SUSPENDED: YES");
            aesc = AESCase.CASE_5_BUS_STOP_SUSPENDED;
        } else if (isBusStopSpecialArrangementCase()) {
            Log.i(TAG,"CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS: YES");
            aesc = AESCase.CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS;
        } else if (isRouteBusStopSpecialArrangementCase()) {
            Log.i(TAG,"CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS: YES");
            aesc = AESCase.CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS;
        } else if (isRouteOffCase()) {
            Log.i(TAG,"CASE_16_ROUTE_OFF: YES");
            aesc = AESCase.CASE_16_ROUTE_OFF;
        } else {
            // Reached when the response fits no predicate, e.g. status "0" with route status "2".
            if (aesCase != null) {
                Log.i(TAG,"CASE: " + aesCase.name());
                aesc = aesCase;
            } else {
                Log.i(TAG,"CASE_FAILED");
                aesc = AESCase.CASE_FAILED;
            }
        }

        return aesc;
    }


    /**
     * Normal requires status "0", route status "0" and no stop problem of any of the four kinds
     * checked below.
     */
    public boolean isNormalCase() {
        boolean isAPIStatusSuccess, isRouteStatusSuccess;
        boolean isBusStopStatusSuccess;

        if (aesResponse.getStatus() != null && aesResponse.getStatus().equals("0")) {
            isAPIStatusSuccess = true;
        } else {
            isAPIStatusSuccess = false;
        }
        if (aesResponse.getRouteStatus() != null && aesResponse.getRouteStatus().equals("0")) {
            isRouteStatusSuccess = true;
        } else {
            isRouteStatusSuccess = false;
        }
        // A null stop list counts as failure through isAnyBusStopFail. An empty list passes all
        // four checks.
        if (isAnyBusStopFail() || isAnyBusStopTrafficJamDelay() || isAnyBusStopSuspended() ||isAnyBusStopSpecialArrangement()) {
            isBusStopStatusSuccess = false;
        } else {
            isBusStopStatusSuccess = true;
        }

        if (!isAPIStatusSuccess || !isRouteStatusSuccess || !isBusStopStatusSuccess) {
            return false;
        }

        return true;
    }

    public boolean isNoResponseRouteSuspendedCase() {
        boolean isRouteSupended;

        if (aesResponse.getRouteStatus() != null && aesResponse.getRouteStatus().equals("1")) {
            isRouteSupended = true;
        } else {
            isRouteSupended = false;
        }

        // Holds only for status "100" together with route status "1".
        if (aesResponse.getStatus() == null || !aesResponse.getStatus().equals("100") || !isRouteSupended) {
            return false;
        }
        return true;
    }

    public boolean isServiceAllSuspendedCase() {
        boolean isRouteSupended;

        if (aesResponse.getRouteStatus() != null && aesResponse.getRouteStatus().equals("1")) {
            isRouteSupended = true;
        } else {
            isRouteSupended = false;
        }

        // Same as the previous check, but for status "101".
        if (aesResponse.getStatus() == null || !aesResponse.getStatus().equals("101") || !isRouteSupended) {
            return false;
        }
        return true;
    }


    public boolean isStatusOKRouteSuspendedCase() {
        boolean isAPIStatusSuccess, isRouteSupended;

        if (aesResponse.getStatus() != null && aesResponse.getStatus().equals("0")) {
            isAPIStatusSuccess = true;
        } else {
            isAPIStatusSuccess = false;
        }
        if (aesResponse.getRouteStatus() != null && aesResponse.getRouteStatus().equals("1")) {
            isRouteSupended = true;
        } else {
            isRouteSupended = false;
        }

        // Status "0" with route status "1". Bus stops are not examined.
        if (!isAPIStatusSuccess || !isRouteSupended) {
            return false;
        }

        return true;
    }

    public boolean isBusStopTrafficJamCase() {
        boolean isAPIStatusSuccess, isRouteStatusSuccess;

        if(aesResponse.getStatus() != null && aesResponse.getStatus().equals("0")){
            isAPIStatusSuccess = true;
        }else{
            isAPIStatusSuccess = false;
        }

        if(aesResponse.getRouteStatus() != null && aesResponse.getRouteStatus().equals("0")){
            isRouteStatusSuccess = true;
        }else{
            isRouteStatusSuccess = false;
        }

        // Needs status "0" and route status "0". Because isNormalCase already failed, some stop
        // problem exists, but only a jam or delay matches here.
        if (!isAPIStatusSuccess || !isRouteStatusSuccess || !isAnyBusStopTrafficJamDelay()) {
            return false;
        }
        return true;
    }

    public boolean isBusStopSuspendedCase() {
        boolean isAPIStatusSuccess, isRouteStatusSuccess;

        if(aesResponse.getStatus() != null && aesResponse.getStatus().equals("0")){
            isAPIStatusSuccess = true;
        }else{
            isAPIStatusSuccess = false;
        }

        if(aesResponse.getRouteStatus() != null && aesResponse.getRouteStatus().equals("0")){
            isRouteStatusSuccess = true;
        }else{
            isRouteStatusSuccess = false;
        }

        if (!isAPIStatusSuccess || !isRouteStatusSuccess || !isAnyBusStopSuspended()) {
            return false;
        }

        return true;
    }

    public boolean isBusStopSpecialArrangementCase() {
        boolean isAPIStatusSuccess, isRouteStatusSuccess;

        if(aesResponse.getStatus() != null && aesResponse.getStatus().equals("0")){
            isAPIStatusSuccess = true;
        }else{
            isAPIStatusSuccess = false;
        }

        if(aesResponse.getRouteStatus() != null && aesResponse.getRouteStatus().equals("0")){
            isRouteStatusSuccess = true;
        }else{
            isRouteStatusSuccess = false;
        }

        if (!isAPIStatusSuccess || !isRouteStatusSuccess || !isAnyBusStopSpecialArrangement()) {
            return false;
        }

        return true;
    }

    public boolean isRouteBusStopSpecialArrangementCase() {
        boolean isAPIStatusSuccess, isRouteStatusSuccess;

        if(aesResponse.getStatus() != null && aesResponse.getStatus().equals("0")){
            isAPIStatusSuccess = true;
        }else{
            isAPIStatusSuccess = false;
        }

        // Route status "4" or "5" counts here, unlike the other stop checks, which need "0".
        if(aesResponse.getRouteStatus() != null && (aesResponse.getRouteStatus().equals("4") ||aesResponse.getRouteStatus().equals("5"))){
            isRouteStatusSuccess = true;
        }else{
            isRouteStatusSuccess = false;
        }

        if (!isAPIStatusSuccess || !isRouteStatusSuccess || !isAnyBusStopSpecialArrangement()) {
            return false;
        }

        return true;
    }

    public boolean isRouteOffCase() {
        boolean isAPIStatusSuccess, isRouteOff;

        if(aesResponse.getStatus() != null && aesResponse.getStatus().equals("0")){
            isAPIStatusSuccess = true;
        }else{
            isAPIStatusSuccess = false;
        }

        // Route status "3" with status "0". Stops are ignored, so a route-off response matches
        // regardless of its stops.
        if (aesResponse.getRouteStatus() != null && aesResponse.getRouteStatus().equals("3")) {
            isRouteOff = true;
        } else {
            isRouteOff = false;
        }

        if (!isAPIStatusSuccess || !isRouteOff) {
            return false;
        }

        return true;
    }


    /**
     * Any stop whose status is non-null and not "0" is a failure. Stops with a null status are
     * ignored, and a null list is itself a failure.
     */
    public boolean isAnyBusStopFail() {

        if (aesResponse.getBusStop() != null) {
            for (int i = 0; i < aesResponse.getBusStop().size(); i++) {
                if (aesResponse.getBusStop().get(i).getBusStopStatus() != null && !aesResponse.getBusStop().get(i).getBusStopStatus().equals("0")) {
                    return true;
                }
            }
        }else{
            return true;
        }

        return false;

    }


    public boolean isAnyBusStopTrafficJamDelay() {
        if (aesResponse.getBusStop() != null) {
            List<AESBusStop> aesBusStops = aesResponse.getBusStop();
            for (AESBusStop aesBusStop : aesBusStops) {
                // Stop status "1", or any delayed bus at a stop, counts as a jam. The scan returns
                // on the first hit.
                if (aesBusStop.getBusStopStatus() != null && aesBusStop.getBusStopStatus().equals("1")) {
                    return true;
                }
                if (aesBusStop.getBus() != null) {
                    List<AESBus> aesBusList = aesBusStop.getBus();
                    for (AESBus aesBus : aesBusList) {
                        if (aesBus.isDelayed()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    public boolean isAnyBusStopSuspended() {
        if (aesResponse.getBusStop() != null) {
            List<AESBusStop> aesBusStops = aesResponse.getBusStop();
            for (AESBusStop aesBusStop : aesBusStops) {
                if (aesBusStop.getBusStopStatus() != null) {
                    Log.i(TAG,"getBusStopStatus() exist");
                    // Stop status "2" marks a suspended stop. A null list or null statuses give
                    // false.
                    if (aesBusStop.getBusStopStatus().equals("2")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isAnyBusStopSpecialArrangement() {
        if (aesResponse.getBusStop() != null) {
            List<AESBusStop> aesBusStops = aesResponse.getBusStop();
            for (AESBusStop aesBusStop : aesBusStops) {
                if (aesBusStop.getBusStopStatus() != null) {
                    Log.i(TAG,"getBusStopStatus() exist");
                    // Stop status "3" marks a special arrangement. Both
                    // isBusStopSpecialArrangementCase and isRouteBusStopSpecialArrangementCase use
                    // this check.
                    if (aesBusStop.getBusStopStatus().equals("3")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
