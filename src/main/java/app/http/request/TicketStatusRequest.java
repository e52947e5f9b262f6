/*
 * Holds a status request's code, kind and JSON response, and builds its URL from the configured
 * base URL plus a path segment chosen by the kind.
 */
package app.http.request;

import org.json.JSONObject;

import app.config2.AppConfig;

public class TicketStatusRequest {

  private static final String basePath = AppConfig.sscpCpBaseUrl;
  private int code;
  private int statusType;      // 1 is userStatus, 2 is freeTicket
  private JSONObject response;

  public TicketStatusRequest(int code, int statusType, JSONObject response) {
    this.code = code;
    this.statusType = statusType;
    this.response = response;
  }

  /**
   * Kind 1 gives "userStatus" and kind 2 gives "freeTicket"; any other value keeps the empty
   * string, so the URL ends with the base and a slash.
   */
  private String pathSuffix() {
    String pathSuffix = "";
    switch (statusType) {
      case 1:
        pathSuffix = "userStatus";
        break;
      case 2:
        pathSuffix = "freeTicket";
        break;
    }
    return pathSuffix;
  }

  public JSONObject getResponse() {
    return response;
  }

  public int getCode() {
    return code;
  }

  public String buildUrl() {
    StringBuilder urlString = new StringBuilder();

    // A slash is added only when the base lacks a trailing one, so a base ending in "/" is not
    // doubled.
    urlString.append(basePath).append(basePath.endsWith("/") ? "" : "/").append(pathSuffix());
    return urlString.toString();
  }
}
