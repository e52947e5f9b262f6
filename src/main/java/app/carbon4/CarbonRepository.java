/*
 * Builds the carbon feature's three requests and wraps each in a live-data result. The
 * configuration is fetched as a content query with shared default parameters. The "query" and
 * "collect" requests both send the access token and device session ID. One shared instance is
 * created on the first getInstance call. defaultParams is rebuilt on every fetch, so the
 * environment and locale are read at the moment each configuration query is made.
 */
package app.carbon4;

import android.util.Pair;

import app.config2.AppConfig;
import app.contentstack.ContentstackQuery;
import app.network.request.JsonBodyRequest;
import app.network.request.QueryParamsRequest;

import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonCollectResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonInfoResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.result.CarbonResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarbonRepository {

    private static CarbonRepository instance;

    private CarbonRepository() {
    }

    /**
     * A list of pairs is used instead of a map because the "except[BASE][]" key repeats once per
     * field name. The capacity of 8 matches the pairs added: one environment, six except and one
     * locale.
     */
    private List defaultParams() {
        List params = new ArrayList(8);
        params.add(new Pair("environment", AppConfig.environment));
        params.add(new Pair("except[BASE][]", "created_by"));
        params.add(new Pair("except[BASE][]", "created_at"));
        params.add(new Pair("except[BASE][]", "updated_by"));
        params.add(new Pair("except[BASE][]", "ACL"));
        params.add(new Pair("except[BASE][]", "publish_details"));
        params.add(new Pair("except[BASE][]", "tags"));
        // English gives "en-hk" and any other language gives "zh-hk". Because this runs on every
        // call, a language switch applies to the next fetch.
        params.add(new Pair("locale", MtrUtils.isEnglish() ? "en-hk" : "zh-hk"));
        return params;
    }

    /**
     * synchronized so that two threads calling this for the first time at once cannot each create
     * an instance.
     */
    public synchronized static CarbonRepository getInstance() {
        if (instance == null) {
            instance = new CarbonRepository();
        }
        return instance;
    }

    public ResultLiveData fetchConfiguration() {
        ContentstackQuery query = new ContentstackQuery();
        query.setContentTypeUid("_carbon_configuration");
        query.addParams(defaultParams());
        return ResultLiveData.create(query, CarbonInfoResponse.class);
    }

    public CarbonResultLiveData queryCarbon() {
        QueryParamsRequest request = new QueryParamsRequest();
        request.setMethod("query");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        return CarbonResultLiveData.create(request, CarbonQueryResponse.class);
    }

    public CarbonResultLiveData collectCarbon(int month) {
        JsonBodyRequest request = new JsonBodyRequest();
        request.setMethod("collect");
        request.setUseAccessToken(true);
        request.setUseDeviceSessionID(true);
        JSONObject object = new JSONObject();
        // The key is a non-null literal, so a JSONException is not expected here. It is rethrown
        // unchecked so that callers need no throws clause.
        try {
            object.put("month", month);
        } catch (JSONException e) {
            throw new RuntimeException("Unexpected JSONException", e);
        }
        request.setParams(object);
        return CarbonResultLiveData.create(request, CarbonCollectResponse.class);
    }

}
