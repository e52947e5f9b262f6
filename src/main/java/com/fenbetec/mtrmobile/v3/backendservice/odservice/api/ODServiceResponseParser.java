/*
 * Turns an OD service HTTP response into a success or error Resource2 through the given factory.
 * HTML or empty bodies become gateway exceptions. JSON that forms a service response becomes
 * success when its return code checks out, a session-expired or forced-logout error for two set
 * codes, or an API error otherwise. Other bodies are checked for HTTP 429 or a gateway
 * status/message object, and Gson parse or state failures are logged and returned as errors.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.AppLogger;

class ODServiceResponseParser {
  private static String TAG = "ODServiceResponseParser";

  /**
   * resource.data must be a non-null HttpResponse; handleResult checks for null before calling.
   */
  static <T, U extends Resource2, V extends ResourceFactory> U tryParseResource(V factory, Resource2 resource, Class<T> resultClass) {
    if (resource.data == null) {
      throw new NullPointerException("resource.data cannot be null");
    }
    String data = ((HttpResponse)resource.data).getBody();
    try {
      if (data.startsWith("<") || data.isEmpty()) {
        // Takes the code and reason from an h1 heading, so "<h1>502 Bad Gateway</h1>" gives "502"
        // and "Bad Gateway".
        Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
        Matcher matcher = pattern.matcher(data);
        String statusCode;
        String message;
        if (matcher.find()) {
          statusCode = matcher.group(1);
          message = matcher.group(2);
        } else {
          // Without a heading, a non-zero HTTP status such as 503 becomes "503" with "(HTTP
          // Error)"; a zero status leaves the code empty.
          if (((HttpResponse)resource.data).getStatusCode() != 0) {
		  	statusCode = ((HttpResponse)resource.data).getStatusCode() + "";
			message = "(HTTP Error)";
		  } else {
				statusCode = "";
		    	message = "(unknown error)";
		  }
        }
        return (U) factory.error(new ODServiceAPIGatewayHTMLException(statusCode, message, resource.error));
      }

      // Builds ODServiceResponse<T> as a runtime type so that Gson fills the payload as
      // resultClass rather than as a generic map.
      Type responseType = TypeToken.getParameterized(ODServiceResponse.class, resultClass).getType();
      ODServiceResponse<T> result = ApiJson.gson.fromJson(data, responseType);
      if (result == null) {
        // A null result is turned into an exception so that the handler below returns it as an
        // error.
        throw new JsonParseException("gson.fromJson returned null");
      }

      if (result.isODServiceResponse()) {
        if(result.checkReturnCode()) {
          AppLogger.logErrorMessage(TAG, "Valid Response with returnCode = 0");
          return (U) factory.success(result);
        } else {
          AppLogger.logWarning(TAG, "Valid Response with returnCode != 0");
          // These two codes produce the exceptions that ODServiceConsumableAPIResult acts on:
          // SessionExpiredException starts a renewal and ForcedLogoutException a logout. The
          // parsed response is kept as data alongside the error.
          if(result.getReturnCode().equals("103000200"))
            return (U) factory.errorWithData(result, new SessionExpiredException(resource.error, result.getDisplayMessage()));
          if(result.getReturnCode().equals("103000210"))
            return (U) factory.errorWithData(result, new ForcedLogoutException(resource.error, result.getDisplayMessage()));
          return (U) factory.errorWithData(result, new ODServiceAPIErrorException(result, resource.error));
        }

      } else if(resource.status == Resource2.Status.ERROR && ((HttpResponse) resource.data).getStatusCode() == 429){
        return (U) factory.error(new ApiErrorDialogs.TooManyRequestsException());
      } else {
        JsonElement element = new JsonParser().parse(data);
        // getAsJsonObject throws IllegalStateException for arrays or primitives, which the last
        // handler catches.
        JsonObject errorJson = element.getAsJsonObject();
        if (errorJson.has("statusCode") && errorJson.has("message")) {
          String statusCode = errorJson.get("statusCode").getAsString();
          String message = errorJson.get("message").getAsString();
          AppLogger.logError(TAG, "Gateway Error: " +
                  String.format("code=%s, message=%s", statusCode, message));
          return (U) factory.error(new ODServiceAPIGatewayHTMLException(statusCode, message, resource.error));
        } else {
          if(resource.error != null){
            AppLogger.logException(TAG, "Unknown JSON Response: " + String.format("data=%s", data), resource.error);
          }else{
            AppLogger.logError(TAG, "Unknown JSON Response: " +
                    String.format("data=%s", data));
          }

          return (U) factory.error(new RuntimeException("Received invalid JSON response"));
        }
      }
    } catch (JsonSyntaxException ex) {
      // JsonSyntaxException is a subclass of JsonParseException, so it must be caught first; each
      // handler logs and returns the exception as an error resource.
      AppLogger.logException(TAG,"Received invalid response - JsonSyntaxException ", ex);
      return (U) factory.error(ex);
    } catch (JsonParseException ex) {
      AppLogger.logException(TAG,"Received invalid response - JsonParseException ", ex);
      return (U) factory.error(ex);
    } catch ( IllegalStateException ex) {
      AppLogger.logException(TAG,"Received invalid response - IllegalStateException ", ex);
      return (U) factory.error(ex);
    }

  }
}
