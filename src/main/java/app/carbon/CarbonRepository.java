/*
 * Builds the requests for the carbon feature and hands each one to a result wrapper.
 * fetchCarbonConfiguration queries a CMS content type with environment, locale and excluded-field
 * parameters. queryCarbon and collectCarbon build authenticated requests that carry both the
 * access token and the device session ID. A single lazily created instance is shared through
 * getInstance, with a private constructor.
 */
package app.carbon;

import android.util.Pair;

import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonCollectResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonInfoResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.result.ResponseLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.network.request.JsonBodyRequest;
import app.network.request.QueryParamsRequest;
import app.common2.AppConfig;
import contentstack.query.ContentstackQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarbonRepository {
    private static CarbonRepository instance;

    @Deprecated
    private List<Pair<String, String>> buildConfigParams() {
        // The capacity of 8 matches the eight pairs added. A fresh list is built on every call, so
        // the locale reflects the language at call time.
        List<Pair<String, String>> params = new ArrayList<>(8);
        params.add(new Pair<>("environment", AppConfig.environmentName));
        // The same array-style key is repeated once per field, listing six base fields to leave
        // out of the response.
        params.add(new Pair<>("except[BASE][]", "created_by"));
        params.add(new Pair<>("except[BASE][]", "created_at"));
        params.add(new Pair<>("except[BASE][]", "updated_by"));
        params.add(new Pair<>("except[BASE][]", "ACL"));
        params.add(new Pair<>("except[BASE][]", "publish_details"));
        params.add(new Pair<>("except[BASE][]", "tags"));
        params.add(new Pair<>("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        return params;
    }

    /**
     * synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized CarbonRepository getInstance() {
        if (instance == null) {
            instance = new CarbonRepository();
        }
        return instance;
    }

    public CmsResult<CarbonInfoResponse> fetchCarbonConfiguration() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("_carbon_configuration");
        query.addParams(buildConfigParams());
        return CmsResult.create(query, CarbonInfoResponse.class);
    }

    public ResponseLiveData<CarbonQueryResponse> queryCarbon() {
        QueryParamsRequest request = new QueryParamsRequest();
        request.setMethod("query");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);

        return ResponseLiveData.create(request, CarbonQueryResponse.class);
    }

    /**
     * month is sent unchecked as the body's only field.
     */
    public ResponseLiveData<CarbonCollectResponse> collectCarbon(int month) {
        JsonBodyRequest request = new JsonBodyRequest();
        request.setMethod("collect");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);

        JSONObject body = new JSONObject();
        try {
            body.put("month", month);
        } catch (JSONException e) {
            // With a constant non-null key this checked exception is not expected, so it is
            // rethrown as unchecked rather than declared.
            throw new RuntimeException("Unexpected JSONException", e);
        }
        request.setParams(body);

        return ResponseLiveData.create(request, CarbonCollectResponse.class);
    }

    private CarbonRepository() {

    }
}
