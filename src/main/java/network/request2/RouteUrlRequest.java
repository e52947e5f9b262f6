/*
 * Builds a URL from the next-bus base URL, path and five query parameters set through setters.
 */
package network.request2;

import android.net.Uri;

import app.config2.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class RouteUrlRequest extends BaseRequest {
  private String routeId;
  private String companyCode;
  private String language;
  private String serviceType;
  private String direction;

  /**
   * Appends each map entry as a query parameter through Uri.Builder, which encodes the keys and
   * values. With a HashMap the parameter order is unspecified, and a null map adds nothing.
   */
  private static String buildUrl(String url, Map params) {
    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
    if (params != null) {
      for (Object o : params.entrySet()) {
        Map.Entry entry = (Map.Entry) o;
        uriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
      }
    }

    return uriBuilder.build().toString();
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setRouteId(String routeId) {
    this.routeId = routeId;
  }

  public void setServiceType(String serviceType) {
    this.serviceType = serviceType;
  }

  @Override
  public String getURL() {
    // A field whose setter was never called goes into the map as a null value.
    Map paramMap = new HashMap();
    paramMap.put("RouteId", routeId);
    paramMap.put("CompanyCode", companyCode);
    paramMap.put("Language", language);
    paramMap.put("ServiceType", serviceType);
    paramMap.put("Direction", direction);

    return buildUrl(AppConfig.nextBusBaseUrl + path, paramMap);
  }
}
