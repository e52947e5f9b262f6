/*
 * Builds the GET request for one heavy-rail schedule. Callers set the line and station codes
 * first; the request layer then reads the URL, headers and retry policy from the overrides below.
 * The language flag is read each time the URL is built, and the request makes one attempt that
 * waits up to 30 seconds.
 */
package app.network.schedule;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import net.rentarex.GetRequest;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config2.AppConfig;

public class HRScheduleRequest extends ApiRequest implements GetRequest {
    protected String lineCode;
    protected String stationCode;

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // Adds the api-key to the parent's header map before it is returned.
        headers.put("api-key", AppConfig.nextTrainHeavyRailApiKey);
        return headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Uses a 30000 ms timeout and 0 retries, so a slow reply fails after one 30-second attempt
        // instead of being resent.
        return new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(30)
                , 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    @Override
    public String getURL() {
        // An unset code prints as the text "null", because %s formats a null reference that way.
        // The lang value is "en" only when MtrUtils reports English and "zh" otherwise.
        return String.format("%sGetHRSchedule?line=%s&sta=%s&lang=%s", AppConfig.nextTrainApiUrl
                , lineCode
                , stationCode
                , MtrUtils.isEnglish() ? "en" : "zh");
    }
}
