/*
 * Builds the GET request for the light-rail schedule at one station; setStationId must be called
 * before the request layer reads the URL.
 */
package app.network.schedule;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;

import net.rentarex.GetRequest;

import java.util.Map;

import app.config2.AppConfig;

public class LRScheduleRequest extends ApiRequest implements GetRequest {
    protected String stationId;

    public void setStationId(String id){
        this.stationId = id;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("api-key", AppConfig.nextTrainHeavyRailApiKey);
        return headers;
    }

    @Override
    public String getURL() {
        // The with_special=1 flag is always sent. A station id that was never set prints as "null"
        // in the query.
        return String.format("%sGetLRSchedule?station_id=%s&with_special=1", AppConfig.nextTrainApiUrl
                , stationId);
    }
}
