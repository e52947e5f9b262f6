/*
 * Turns a raw HTTP resource from the badge engine into a typed resource made by the caller's
 * factory, so each outcome comes back as a value. An HTML or empty body is first checked for an
 * error status. After that, a successful resource is parsed with the shared Gson into the
 * requested class, while a failed one is mapped by HTTP status and server return code to a
 * session, API or generic error. Gson parse failures and IllegalStateException are logged and
 * returned as error resources.
 */
package app.badge;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.redemption.network.ErrorResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeEngineBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result.ServerErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.LogUtil2;

public class BadgeResponseParser {

    private static String logTag = "b";

    /**
     * T is the response type and U is the resource type that factory V builds from it.
     * badgeResult.data is required: if it is null, a NullPointerException reaches the caller
     * instead of an error resource. Its body must also be non-null, because startsWith is called
     * on it.
     */
    public static <T extends LSBadgeEngineBaseResponse, U extends Resource2<T>, V extends ResourceFactory<U, T>> U parseResponse(V resourceFactory, Resource2<HttpResponse> badgeResult, Class<T> cls) {
        if (badgeResult.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }
        final String responseBody = badgeResult.data.getBody();
        try {
            // A body starting with '<' is treated as an HTML error page. Example: "<h1>503 Service
            // Unavailable</h1>" gives status "503" and message "Service Unavailable". The message
            // group allows only letters, digits and spaces, so "404 Not-Found" does not match and
            // the HTTP status code is used instead.
            if (responseBody.startsWith("<") || responseBody.isEmpty()) {
                final Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                final Matcher matcher = pattern.matcher(responseBody);
                String status = "", errorMessage = "";
                if (matcher.find()) {
                    status = matcher.group(1);
                    errorMessage = matcher.group(2);
                } else {
                    // A status code of 0 leaves status empty, which never equals "200", so the
                    // result is an "(unknown error)" server error.
                    if (badgeResult.data.getStatusCode() != 0) {
                        status = badgeResult.data.getStatusCode() + "";
                        errorMessage = "(HTTP Error)";
                    } else {
                        errorMessage = "(unknown error)";
                    }
                }
                // Only "200" passes. For example, an empty body with HTTP 200 reaches the success
                // branch and is parsed as "{}", which gives an object with Gson's default field
                // values.
                if (!"200".equals(status)) {
                    return resourceFactory.error(new ServerErrorException(status, errorMessage, badgeResult.exception));
                }
            }

            if (badgeResult.status == Resource2.Status.SUCCESS) {
                if (responseBody.isEmpty()) {
                    T responseObj = GsonProvider.GSON.fromJson("{}", cls );
                    if (responseObj == null) {
                        throw new JsonParseException("gson.fromJson returned null");
                    }
                    return resourceFactory.success(responseObj);
                }
                T responseObj = GsonProvider.GSON.fromJson(responseBody, cls );
                if (responseObj == null) {
                    throw new JsonParseException("gson.fromJson returned null");
                }
                return resourceFactory.success(responseObj);
            } else {
                // A 401 becomes a session or API error only for the two return codes checked here.
                // Any other 401 code, and any status besides 400, 401 or 500, ends in the generic
                // RuntimeException below.
                if (badgeResult.data.getStatusCode() == 401 && !responseBody.isEmpty()) {
                    // Invalid session
                    ErrorResponse errorResponse = GsonProvider.GSON.fromJson(responseBody, ErrorResponse.class);
                    if (errorResponse == null) {
                        throw new JsonParseException("gson.fromJson for LSContentServiceErrorResponse returned null");
                    }
                    if (errorResponse.statusCode == 401 && "103000200".equals(errorResponse.returnCode)) {
                        return resourceFactory.errorWithData(null, new CrmSessionErrorResult(badgeResult.exception, errorResponse.message));
                    } else if (errorResponse.statusCode == 401 && "103000210".equals(errorResponse.returnCode)) {
                        return resourceFactory.errorWithData(null, new CrmApiException(badgeResult.exception, errorResponse.message));
                    }
                } else if ((badgeResult.data.getStatusCode() == 400 || badgeResult.data.getStatusCode() == 500) && !responseBody.isEmpty()) {
                    ErrorResponse errorResponse = GsonProvider.GSON.fromJson(responseBody, ErrorResponse.class);
                    return resourceFactory.errorWithData(null, new CrmSessionErrorResult(badgeResult.exception, errorResponse.message));
                }
                return resourceFactory.error(new RuntimeException("Received invalid JSON response"));
            }
        } catch (JsonSyntaxException e) {
            LogUtil2.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            return resourceFactory.error(e);
        } catch (JsonParseException e) {
            LogUtil2.logException(logTag, "Received invalid response - JsonParseException ", e);
            return resourceFactory.error(e);
        } catch (IllegalStateException e) {
            LogUtil2.logException(logTag, "Received invalid response - IllegalStateException ", e);
            return resourceFactory.error(e);
        }
    }
}
