/*
 * Sorts a bus-stop detail response into one APICase value, or returns a case fixed at
 * construction. getAPICase tries the is...Case predicates in a fixed order. Each predicate
 * compares the response's status and route-status strings with literal codes. The stop-level
 * predicates also call isAnyBusStop... helpers that scan the stop list. Every comparison checks
 * for null first, so a null status or route status matches no code. The constructor decides which
 * path runs: a non-null preset case is returned before any response field is read.
 */
package com.fenbetec.mtrmobile.busfinder.control;

import com.fenbetec.mtrmobile.busfinder.dao.APIBus;
import com.fenbetec.mtrmobile.busfinder.dao.APIBusStop;
import com.fenbetec.mtrmobile.busfinder.message.GetBusStopsDetailRespond;

import utilV2.Logger;

public class APICaseController {

    /**
     * Preset result. When it is non-null, getAPICase returns it without looking at apiResponse.
     */
    private APICase apiCase;
    /**
     * The response being classified. Only the second constructor sets it, and every predicate
     * below reads it.
     */
    private GetBusStopsDetailRespond apiResponse;
    /**
     * Log tag passed to every Logger.debug call here: the fully qualified class name.
     */
    final String TAG = APICaseController.class.getName();

    public APICaseController(APICase apiCase) {
        this.apiCase = apiCase;
    }

    /**
     * Sets apiCase to null so that getAPICase classifies rs instead of returning a preset.
     */
    public APICaseController(GetBusStopsDetailRespond rs) {
        this.apiResponse = rs;
        this.apiCase = null;
    }

    /**
     * Checks run in order and the first match wins. For example, status "0" and route "0" with one
     * stop at "1" and another at "2" yield CASE_5_BUS_STOP_TRAFFIC_JAM, because the jam check
     * comes before the suspended check. A preset case is returned first; of the response checks,
     * normal is tested first, but it excludes every flagged stop, so it never hides the bus-stop
     * cases.
     */
    public APICase getAPICase() {
        if (apiCase != null) {
            Logger.debug(TAG, "CASE: " + apiCase.name());
            return apiCase;
        } else if (isNormalCase()) {
            Logger.debug(TAG, "CASE_0_NORMAL: YES");
            return APICase.CASE_0_NORMAL;
        } else if (isNoResponseRouteSuspendedCase()) {
            Logger.debug(TAG, "CASE_1_404_NO_RESPONSE: YES");
            return APICase.CASE_1_404_NO_RESPONSE;
        } else if (isServiceAllSuspendedCase()) {
            Logger.debug(TAG, "CASE_2_SERVICE_ALL_SUSPENDED: YES");
            return APICase.CASE_2_SERVICE_ALL_SUSPENDED;
        } else if (isStatusOKRouteSuspendedCase()) {
            Logger.debug(TAG, "CASE_3_STATUS_OK_SUSPENDED: YES");
            return APICase.CASE_3_STATUS_OK_SUSPENDED;
        } else if (isBusStopTrafficJamCase()) {
            Logger.debug(TAG, "CASE_5_BUS_STOP_TRAFFIC_JAM: YES");
            return APICase.CASE_5_BUS_STOP_TRAFFIC_JAM;
        } else if (isBusStopSuspendedCase()) {
            Logger.debug(TAG, "CASE_5_BUS_STOP_SUSPENDED: YES");
            return APICase.CASE_5_BUS_STOP_SUSPENDED;
        } else if (isBusStopSpecialArrangementCase()) {
            Logger.debug(TAG, "CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS: YES");
            return APICase.CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS;
        } else if (isRouteBusStopSpecialArrangementCase()) {
            Logger.debug(TAG, "CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS: YES");
            return APICase.CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS;
        } else if (isRouteOffCase()) {
            Logger.debug(TAG, "CASE_16_ROUTE_OFF: YES");
            return APICase.CASE_16_ROUTE_OFF;
        }

        // Reached when the status and route-status pair matches none of the checks above. Examples
        // are status "100" with route status "0", or a null status.
        Logger.debug(TAG, "CASE_FAILED");
        return APICase.CASE_FAILED;
    }

    /**
     * Returns true when the stop list is null, or when any stop has a non-null status other than
     * "0". A stop with a null status counts as fine. For example, statuses "0", null, "0" give
     * false, while "0", "2" give true. Only isNormalCase calls it.
     */
    public boolean isAnyBusStopFail() {

        if (apiResponse.getBusStop() != null)
            for (int i = 0; i < apiResponse.getBusStop().size(); i++) {
                if (apiResponse.getBusStop().get(i).getBusStopStatus() != null
                        && !apiResponse.getBusStop().get(i).getBusStopStatus().equals("0")) {
                    return true;
                }
            }
        else return true;

        return false;
    }

    /**
     * Looks for any stop whose status is "3". A null or empty list gives false here, unlike
     * isAnyBusStopFail, which returns true for a null list.
     */
    public boolean isAnyBusStopSpecialArrangement() {

        if (apiResponse.getBusStop() != null)
            for (APIBusStop s : apiResponse.getBusStop()) {
                if (s.getBusStopStatus() != null) {
                    Logger.debug(TAG, "getBusStopStatus() exist");
                    if (s.getBusStopStatus().equals("3")) {
                        return true;
                    }
                }
            }

        return false;
    }

    /**
     * Same scan as above, but for status "2". isBusStopSuspendedCase and isNormalCase read it as a
     * suspended stop.
     */
    public boolean isAnyBusStopSuspended() {

        if (apiResponse.getBusStop() != null)
            for (APIBusStop s : apiResponse.getBusStop()) {
                if (s.getBusStopStatus() != null) {
                    Logger.debug(TAG, "getBusStopStatus() exist");
                    if (s.getBusStopStatus().equals("2")) {
                        return true;
                    }
                }
            }

        return false;
    }

    /**
     * True if any stop has status "1", or if any bus at a stop not at "1" reports isDelayed. So a
     * stop at "0" with one delayed bus still counts. That turns a response with status "0" and
     * route "0" into CASE_5_BUS_STOP_TRAFFIC_JAM instead of normal.
     */
    public boolean isAnyBusStopTrafficJamDelay() {
        if (apiResponse.getBusStop() != null)
            for (APIBusStop aBusStop : apiResponse.getBusStop()) {
                if (aBusStop.getBusStopStatus() != null &&
                        aBusStop.getBusStopStatus().equals("1")) {
                    return true;
                } else if (aBusStop.getBus() != null) {
                    for (APIBus aBus : aBusStop.getBus()) {
                        if (aBus.isDelayed()) return true;
                    }
                }
            }

        return false;
    }

    /**
     * Requires status "0", route status "0" and some stop at "3". getAPICase tests the jam and
     * suspended cases first, so this one only wins when no stop is at "1" or "2" and no bus is
     * delayed.
     */
    public boolean isBusStopSpecialArrangementCase() {

        boolean status_ok = false;
        boolean busroute_status_ok = false;

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("0")) {
                status_ok = true;
            }
        }

        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("0")) {
                busroute_status_ok = true;
            }
        }

        return (status_ok && busroute_status_ok && (isAnyBusStopSpecialArrangement()));
    }

    /**
     * Requires status and route status both "0" plus a stop at "2". getAPICase reaches it only
     * after the traffic-jam check has failed.
     */
    public boolean isBusStopSuspendedCase() {

        boolean status_ok = false;
        boolean busroute_status_ok = false;

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("0")) {
                status_ok = true;
            }
        }

        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("0")) {
                busroute_status_ok = true;
            }
        }

        return (status_ok && busroute_status_ok && (isAnyBusStopSuspended()));
    }

    /**
     * Matches a response with status and route status both "0" that has a stop at "1" or any
     * delayed bus.
     */
    public boolean isBusStopTrafficJamCase() {
        boolean status_ok = false;
        boolean busroute_status_ok = false;

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("0")) {
                status_ok = true;
            }
        }


        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("0")) {
                busroute_status_ok = true;
            }
        }


        return (status_ok && busroute_status_ok && (isAnyBusStopTrafficJamDelay()));

    }

    /*
        APIStatus 100 - no response
              Route Status 1 - Route Suspended
     */
    public boolean isNoResponseRouteSuspendedCase() {

        // Both codes must match: status "100" with route status "1". Status "100" with any other
        // route status matches no later check and ends as CASE_FAILED.
        boolean status_ok = false;
        boolean busrout_status_ok = false;

        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("1")) {
                busrout_status_ok = true;
            }
        }

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("100")) {
                status_ok = true;
            }
        }

        return (status_ok && busrout_status_ok);
    }

    /**
     * Needs status and route status both "0" and none of the four stop scans flagging.
     * isAnyBusStopFail already flags every non-"0" stop status, so of the other scans only the
     * delayed-bus test adds anything. A null stop list makes isAnyBusStopFail true, so such a
     * response is never normal.
     */
    public boolean isNormalCase() {

        boolean status_ok = false;
        boolean busroute_status_ok = false;
        boolean normal = false;

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("0")) {
                status_ok = true;
            }
        }

        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("0")) {
                busroute_status_ok = true;
            }
        }

        if (!isAnyBusStopFail() && !isAnyBusStopTrafficJamDelay() && !isAnyBusStopSuspended() && !isAnyBusStopSpecialArrangement()) {
            normal = true;
        }

        return (status_ok && busroute_status_ok && normal);
    }

    /**
     * Matches route status "4" or "5" with status "0" and a stop at "3". No earlier check in
     * getAPICase accepts route status "4" or "5", so this check alone decides those responses.
     * Without a stop at "3", they end as CASE_FAILED.
     */
    public boolean isRouteBusStopSpecialArrangementCase() {
        boolean status_ok = false;
        boolean route_status_ok = false;

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("0")) {
                status_ok = true;
            }
        }


        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("4")) {
                route_status_ok = true;
            } else if (apiResponse.getRouteStatus().equals("5")) {
                route_status_ok = true;
            }
        }


        return (status_ok && route_status_ok && isAnyBusStopSpecialArrangement());

    }

    /**
     * Matches status "0" with route status "3". It is checked last, but no earlier check accepts
     * route status "3", so the order never hides it. Stop statuses are ignored.
     */
    public boolean isRouteOffCase() {

        boolean status_ok = false;
        boolean route_status_ok = false;

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("0")) {
                status_ok = true;
            }
        }

        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("3")) {
                route_status_ok = true;
            }
        }

        return (status_ok && route_status_ok);

    }

    /*
        APIStatus - 101 - *service suspended
               Route Status - 1 - Route Suspended
    */
    public boolean isServiceAllSuspendedCase() {

        // Matches only the pair of status "101" and route status "1". Stop statuses are not read.
        boolean status_ok = false;
        boolean busrout_status_ok = false;

        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("1")) {
                busrout_status_ok = true;
            }
        }

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("101")) {
                status_ok = true;
            }
        }

        return (status_ok && busrout_status_ok);
    }

    /*
        APIStatus - OK
        Route Status - 1 - Route Suspended
     */
    public boolean isStatusOKRouteSuspendedCase() {

        // Matches status "0" with route status "1". Stop statuses are not read, so a suspended
        // route wins whatever its stops report.
        boolean status_ok = false;
        boolean busroute_status_ok = false;

        if (apiResponse.getStatus() != null) {
            if (apiResponse.getStatus().equals("0")) {
                status_ok = true;
            }
        }

        if (apiResponse.getRouteStatus() != null) {
            if (apiResponse.getRouteStatus().equals("1")) {
                busroute_status_ok = true;
            }
        }

        return (status_ok && busroute_status_ok);
    }

    /**
     * Results of getAPICase. The checks here never produce CASE_NO_NETWORK; it reaches callers
     * only through the preset constructor.
     */
    public enum APICase {
        CASE_0_NORMAL,
        CASE_1_404_NO_RESPONSE,
        CASE_2_SERVICE_ALL_SUSPENDED,
        CASE_3_STATUS_OK_SUSPENDED,
        CASE_5_BUS_STOP_TRAFFIC_JAM,
        CASE_5_BUS_STOP_SUSPENDED,
        CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS,
        CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS,
        CASE_16_ROUTE_OFF,
        CASE_FAILED,
        CASE_NO_NETWORK,
    }

}
