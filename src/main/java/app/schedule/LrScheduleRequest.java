/*
 * Builds the GetLRSchedule URL from the stationId set through setStationId. It sends the same
 * api-key value as the heavy rail request and does not override getRetryPolicy.
 */
package app.schedule;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import java.util.Map;

import api.ApiRequest;
import config.AppConfig;
import server.ServerConfig;

public class LrScheduleRequest extends BaseApiRequest implements ApiRequest {

    protected String stationId;

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("api-key", AppConfig.nextTrainHeavyRailApiKey);
        return headers;
    }

    @Override
    public String getURL() {
        // An unset stationId yields "station_id=null" in the URL.
        return String.format("%sGetLRSchedule?station_id=%s",
                ServerConfig.apiBaseUrl,
                this.stationId
        );
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
