/*
 * Builds a next-bus route query URL from the base URL plus path. The route id, company code,
 * language, service type and direction come from the setters and are appended as query parameters.
 */
package mtr.api;

import android.net.Uri;

import app.common2.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class RouteSearchRequest extends ApiRequest {

    private String routeId, language, serviceType, direction, companyCode;

    /**
     * Uri.Builder percent-encodes each key and value, and a null map leaves the base URL
     * unchanged.
     */
    private static String buildUrl(final String base, final Map<String, String> params) {
        final Uri.Builder builder = Uri.parse(base).buildUpon();
        if (params != null) {
            for (final Map.Entry<String, String> p : params.entrySet()) {
                builder.appendQueryParameter(p.getKey(), p.getValue());
            }
        }
        return builder.build().toString();
    }

    @Override
    public String getURL() {
        // HashMap iteration order is unspecified, so the five parameters can appear in the URL in
        // any order, for example base/path?Direction=..&RouteId=...
        final Map<String, String> params = new HashMap<>();
        params.put("RouteId", routeId);
        params.put("CompanyCode", companyCode);
        params.put("Language", language);
        params.put("ServiceType", serviceType);
        params.put("Direction", direction);
        return buildUrl(AppConfig.nextBusApiUrl + this.path, params);
    }

    public void setCompanyCode(final String code) {
        this.companyCode = code;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public void setRouteId(final String routeId) {
        this.routeId = routeId;
    }

    public void setServiceType(final String type) {
        this.serviceType = type;
    }

}
