/*
 * Turns a raw HTTP resource into a typed Resource2 through the supplied factory. An empty body or
 * one that looks like HTML is first checked for an "<h1>code message</h1>" heading or an HTTP
 * status, and any code other than "200" becomes a BadgeServerErrorException. Successful resources
 * are deserialized into clazz with ApiJson.gson. Failed ones are mapped by status code to
 * session-expired, forced-logout or generic errors. Gson syntax, parse and IllegalStateException
 * failures are logged and returned as factory errors instead of being thrown.
 */
package badge.api;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.redemption.network.ErrorResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeEngineBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.BadgeServerErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;

import http.HttpResponse;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utilV2.AppLogger;

public abstract class ResponseParser {
  private static String TAG = "b";

  public static Resource2 parseResponse(ResourceFactory factory, Resource2 resource, Class clazz) {
    if (resource.data == null) {
      throw new NullPointerException("resource.data cannot be null");
    }

    Resource2 result = null;
    String responseBody = ((HttpResponse) resource.data).getBody();

    try {
      // An empty body also goes through this check. With no heading to match, the code comes from
      // the HTTP status: 204 becomes "204" and errors out, while 200 passes through. A status of 0
      // leaves the code as "", so it errors as "(unknown error)".
      if (responseBody.startsWith("<") || responseBody.isEmpty()) { // error html page
        // For "<h1>404 Not Found</h1>", group 1 is "404" and group 2 is "Not Found".
        Pattern p = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
        Matcher m = p.matcher(responseBody);
        String responseCode = "";
        String responseMsg;
        if (m.find()) {
          responseCode = m.group(1);
          responseMsg = m.group(2);
        } else if (((HttpResponse) resource.data).getStatusCode() != 0) {
          // responseCode starts as "", so appending turns the numeric status into its string form.
          responseCode += ((HttpResponse) resource.data).getStatusCode();
          responseMsg = "(HTTP Error)";
        } else {
          responseMsg = "(unknown error)";
        }

        // HTML or empty bodies that carry code 200 fall through to the JSON handling below.
        if (!"200".equals(responseCode)) {
          return factory.error(new BadgeServerErrorException(responseCode, responseMsg, resource.error));
        }
      }


      if (resource.status == Resource2.Status.SUCCESS) {
        // An empty body can only reach this point with status 200. Parsing "{}" gives callers a
        // default-valued response object instead of null.
        if (responseBody.isEmpty()) {
          // an empty body is parsed as {}
          LSBadgeEngineBaseResponse baseResponse = (LSBadgeEngineBaseResponse) ApiJson.gson.fromJson("{}", clazz);

          if (baseResponse == null) {
            throw new JsonParseException("gson.fromJson returned null");
          }
          result = factory.success(baseResponse);
        } else {
          LSBadgeEngineBaseResponse baseResponse = (LSBadgeEngineBaseResponse) ApiJson.gson.fromJson(responseBody, clazz);

          if (baseResponse == null) {
            throw new JsonParseException("gson.fromJson returned null");
          } else
            result = factory.success(baseResponse);
        }

      } else { // error
        // A 401 with a body is read as ErrorResponse. Return code "103000200" means session
        // expired, "103000210" means forced logout, and anything else is a generic error.
        if (((HttpResponse) resource.data).getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED && !responseBody.isEmpty()) {
          ErrorResponse errorResponse = ApiJson.gson.fromJson(responseBody, ErrorResponse.class);
          if (errorResponse == null) {
            throw new JsonParseException("gson.fromJson for LSContentServiceErrorResponse returned null");
          }
          if (errorResponse.statusCode == 401 && "103000200".equals(errorResponse.returnCode)) {
            result = factory.errorWithData(null, new SessionExpiredException(resource.error, errorResponse.message));
          } else if (errorResponse.statusCode == 401 && "103000210".equals(errorResponse.returnCode)) {
            result = factory.errorWithData(null, new ForcedLogoutException(resource.error, errorResponse.message));
          } else {
            result = factory.error(new RuntimeException("Received invalid JSON response"));
          }
        } else if ((((HttpResponse) resource.data).getStatusCode() == 400 || ((HttpResponse) resource.data).getStatusCode() == 500)
                && !responseBody.isEmpty()) {
          ErrorResponse errorResponse = ApiJson.gson.fromJson(responseBody, ErrorResponse.class);
          result = factory.errorWithData(null, new SessionExpiredException(resource.error, errorResponse.message));
        } else {
          result = factory.error(new RuntimeException("Received invalid JSON response"));
        }
      }
    } catch (JsonSyntaxException e) {
      AppLogger.logException(TAG, "Received invalid response - JsonSyntaxException ", e);
      result = factory.error(e);
    } catch (JsonParseException e) {
      AppLogger.logException(TAG, "Received invalid response - JsonParseException ", e);
      result = factory.error(e);
    } catch (IllegalStateException e) {
      AppLogger.logException(TAG, "Received invalid response - IllegalStateException ", e);
      result =  factory.error(e);
    }

    return result;
  }


}
