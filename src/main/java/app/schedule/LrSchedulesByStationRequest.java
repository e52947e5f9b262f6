/*
 * Built like the single-station request but calls GetLRSchedulesByStation. getHeaders adds the
 * AppConfig.nextTrainHeavyRailApiKey value, and the URL depends only on stationId.
 */
package app.schedule;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import java.util.Map;

import api.ApiRequest;
import config.AppConfig;
import server.ServerConfig;

public class LrSchedulesByStationRequest extends BaseApiRequest implements ApiRequest {

    //region Fields
    protected String stationId;
    //endregion

    //region Methods
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("api-key", AppConfig.nextTrainHeavyRailApiKey);
        return headers;
    }

    @Override
    public String getURL() {
        // stationId is inserted as given and must be set before getURL is called, or the query
        // reads "null".
        return String.format("%sGetLRSchedulesByStation?station_id=%s",
                ServerConfig.apiBaseUrl,
                this.stationId
        );
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
    //endregion
}
