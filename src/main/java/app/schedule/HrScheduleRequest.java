/*
 * Describes the heavy rail schedule call. getURL builds the GetHRSchedule query from the line and
 * station set beforehand, and getHeaders adds an api-key header to the base headers.
 * getRetryPolicy allows a single 30 second attempt.
 */
package app.schedule;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.Map;

import api.ApiRequest;
import config.AppConfig;
import server.ServerConfig;

public class HrScheduleRequest extends BaseApiRequest implements ApiRequest {

    protected String line;
    protected String station;

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("api-key", AppConfig.nextTrainHeavyRailApiKey);
        return headers;
    }

    @Override
    public String getURL() {
        // line and station are inserted as given, and unset fields appear as "null". lang is read
        // from the current app language each time the URL is built.
        return String.format("%sGetHRSchedule?line=%s&sta=%s&lang=%s",
                ServerConfig.apiBaseUrl,
                this.line,
                this.station,
                AppUtils.isEnglish() ? "en" : "zh"
        );
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setStation(String station) {
        this.station = station;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // 30 second timeout, no retries
        RetryPolicy retryPolicy = new DefaultRetryPolicy(
                30000,
                0,
                1
        );
        return retryPolicy;
    }
}
