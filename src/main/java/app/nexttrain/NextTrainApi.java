/*
 * Builds next-train schedule requests and hands each one, with the response class to parse into,
 * to a result factory that returns LiveData for the caller to observe. Every fetch method makes a
 * new header map holding a key read from AppConfig, fills a request object with its parameters,
 * and turns off both the access token and the device session ID. Heavy rail requests and light
 * rail requests read different AppConfig keys and spell the header name differently. Callers reach
 * the methods through the shared instance that getInstance creates lazily.
 */
package app.nexttrain;

import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRRoutesApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result.NextTrainResultLiveDataA;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result.NextTrainResultLiveDataB;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result.NextTrainResultLiveDataC;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result.NextTrainResultLiveDataD;

import app.config2.AppConfig;

import java.util.HashMap;
import java.util.Map;

import app.network.schedule.HRScheduleRequest;
import app.network.schedule.LRRoutesRequest;
import app.network.schedule.LRScheduleRequest;
import app.network.schedule.LRSchedulesByStationRequest;

public class NextTrainApi {

    /**
     * Set once by getInstance and never cleared here.
     */
    private static NextTrainApi instance;

    /**
     * Synchronized so that two threads calling at once cannot each see null and create separate
     * instances.
     */
    public static synchronized NextTrainApi getInstance() {
        if (instance == null) {
            instance = new NextTrainApi();
        }
        return instance;
    }

    /**
     * Asks for the schedule at one station on one line, and both codes go into the request
     * unchanged.
     */
    public synchronized NextTrainResultLiveDataA fetchHeavyRailNextTrain(String lineCode, String stationCode) {
        Map<String, String> heavyRailApiKey = new HashMap<>();
        // The header name here is "Api-Key", while the three light rail methods use "api-key", so
        // each endpoint gets the spelling written in its own method.
        heavyRailApiKey.put("Api-Key", AppConfig.nextTrainHeavyRailApiKey);

        HRScheduleRequest hrScheduleRequest = new HRScheduleRequest();
        hrScheduleRequest.setHeaders(heavyRailApiKey);
        hrScheduleRequest.setLineCode(lineCode);
        hrScheduleRequest.setStationCode(stationCode);
        // Both flags are turned off in every request this class builds.
        hrScheduleRequest.setUseAccessToken(false);
        hrScheduleRequest.setUseDeviceSessionID(false);

        return NextTrainResultLiveDataA.create(hrScheduleRequest, LSNextTrainHRApiResponse.class);
    }

    /**
     * Light rail schedules are requested by station ID alone, with no line code set.
     */
    public synchronized NextTrainResultLiveDataB fetchLightRailNextTrain(String stationId) {
        Map<String, String> lightRailApiKey = new HashMap<>();
        lightRailApiKey.put("api-key", AppConfig.nextTrainLightRailApiKey);

        LRScheduleRequest lrScheduleRequest = new LRScheduleRequest();
        lrScheduleRequest.setHeaders(lightRailApiKey);
        lrScheduleRequest.setStationId(stationId);
        lrScheduleRequest.setUseAccessToken(false);
        lrScheduleRequest.setUseDeviceSessionID(false);

        return NextTrainResultLiveDataB.create(lrScheduleRequest, LSNextTrainLRApiResponse.class);
    }

    /**
     * Same request setup as fetchLightRailNextTrain, but built and parsed through the by-station request
     * and result types.
     */
    @SuppressWarnings("unchecked")
    public synchronized LiveData<Resource2<LSNextTrainLRApiResponse>> fetchLightRailNextTrainAlt(String stationId) {
        Map<String, String> lightRailApiKey = new HashMap<>();
        lightRailApiKey.put("api-key", AppConfig.nextTrainLightRailApiKey);

        LRSchedulesByStationRequest lrSchedulesByStationRequest = new LRSchedulesByStationRequest();
        lrSchedulesByStationRequest.setHeaders(lightRailApiKey);
        lrSchedulesByStationRequest.setStationId(stationId);
        lrSchedulesByStationRequest.setUseAccessToken(false);
        lrSchedulesByStationRequest.setUseDeviceSessionID(false);

        // The raw LiveData cast lets the value from NextTrainResultLiveDataC.create be returned as
        // LiveData<Resource2<LSNextTrainLRApiResponse>>, and the unchecked warning is suppressed
        // above for this reason.
        return (LiveData) NextTrainResultLiveDataC.create(lrSchedulesByStationRequest, LSNextTrainLRApiResponse.class);
    }

    /**
     * Fetches the light rail route list with the light rail key. It sets no station or line, so it
     * takes no arguments.
     */
    public synchronized NextTrainResultLiveDataD fetchRoutes() {
        Map<String, String> lightRailApiKey = new HashMap<>();
        lightRailApiKey.put("api-key", AppConfig.nextTrainLightRailApiKey);

        LRRoutesRequest request = new LRRoutesRequest();
        request.setHeaders(lightRailApiKey);
        request.setUseAccessToken(false);
        request.setUseDeviceSessionID(false);

        return NextTrainResultLiveDataD.create(request, LSNextTrainLRRoutesApiResponse.class);
    }

}
