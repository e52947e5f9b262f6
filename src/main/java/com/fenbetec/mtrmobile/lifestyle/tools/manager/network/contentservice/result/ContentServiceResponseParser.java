/*
 * Turns an HttpResponse resource into a Resource2 that holds either a typed content-service
 * response or an error. parse screens HTML or empty bodies first. When the transport status is
 * SUCCESS, it parses the body with ApiJson.gson into the requested class. Otherwise it maps the
 * error body, in order, to too-many-requests, session-expired or forced-logout, a 404 not-found, a
 * generic JSON error, or a plain RuntimeException. JsonParseException, its subclasses and
 * IllegalStateException are caught and returned as error resources.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSContentServiceBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSContentServiceErrorResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;

import utilV2.AppLogger;

/** Parses raw content service responses into typed resources */
abstract class ContentServiceResponseParser {
    private static String TAG = "e";

    /**
     * Precondition: resource.data is non-null, which ApiRequest checks before calling; null data
     * throws NullPointerException before the try block.
     */
    static Resource2<LSContentServiceBaseResponse> parse(ResourceFactory resourceFactory, Resource2<HttpResponse> resource, Class<? extends LSContentServiceBaseResponse> resourceClass) {
        String body;
        if (resource.data != null) {
            body = resource.data.getBody();
        } else {
            throw new NullPointerException("resource.data cannot be null");
        }
        try {
            // Example: the body "<h1>503 Service Unavailable</h1>" gives statusCode 503 and
            // message Service Unavailable, so an HtmlErrorException is returned. An empty body
            // with HTTP status 200 matches nothing, builds statusCode 200 and passes on. An empty
            // body with status 0 keeps statusCode empty and fails as (unknown error).
            if (body.startsWith("<") || body.isEmpty()) {
                String statusCode;
                String message;

                // HTML error pages carry the status in an <h1> heading
                Pattern errorPattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                Matcher errorMatch = errorPattern.matcher(body);

                if (errorMatch.find()) {
                    statusCode = errorMatch.group(1);
                    message = errorMatch.group(2);
                } else {
                    statusCode = "";
                    message = "(unknown error)";

                    // statusCode starts empty, so this concatenation turns the integer status into
                    // its decimal string.
                    if (resource.data.getStatusCode() != 0) {
                        statusCode = statusCode + resource.data.getStatusCode();
                        message = "(HTTP Error)";
                    }
                }

                if (!statusCode.equals("200")) {
                    return resourceFactory.error(new HtmlErrorException(statusCode, message, resource.error));
                }
            }
            // Only a SUCCESS resource is parsed as resourceClass; every other status falls to the
            // error mapping below, even when the HTML check passed.
            if (resource.status == Resource2.Status.SUCCESS) {
                if (body.isEmpty()) {
                    // because of empty response body when status code is 200, we need a customized logic to parse
                    LSContentServiceBaseResponse data = ApiJson.gson.fromJson("{}", resourceClass);
                    if (data == null) // in case it cannot be parsed (just to be safe)
                        throw new JsonParseException("gson.fromJson returned null");
                    return resourceFactory.success(data);
                } else {
                    LSContentServiceBaseResponse data = ApiJson.gson.fromJson(body, resourceClass);
                    if (data == null) // in case it cannot be parsed (just to be safe)
                        throw new JsonParseException("gson.fromJson returned null");
                    return resourceFactory.success(data);
                }
            } else {
                // Checked before any body parsing, so a 429 maps to TooManyRequestsException
                // whatever the body holds.
                if (resource.data.getStatusCode() == 429){
                    return resourceFactory.error(new DialogHelper.TooManyRequestsException());
                }

                // Both the HTTP status and the statusCode inside the JSON must be 401; a 401 with
                // any other returnCode falls through to the generic JSON handling.
                if (resource.data.getStatusCode() == 401 && !body.isEmpty()) {
                    LSContentServiceErrorResponse parsedResponse = ApiJson.gson.fromJson(body, LSContentServiceErrorResponse.class);
                    if (parsedResponse == null) {
                        throw new JsonParseException("gson.fromJson for LSContentServiceErrorResponse returned null");
                    }

                    if (parsedResponse.statusCode == 401 && "103000200".equals(parsedResponse.returnCode)) {
                        // These two exception types are the ones ApiRequest.handleResult looks for
                        // on an ERROR resource.
                        return resourceFactory.errorWithData(null, new SessionExpiredException(resource.error, parsedResponse.message));
                    } else if (parsedResponse.statusCode == 401 && "103000210".equals(parsedResponse.returnCode)) {
                        return resourceFactory.errorWithData(null, new ForcedLogoutException(resource.error, parsedResponse.message));
                    }
                }

                // getAsJsonObject throws IllegalStateException when the body is valid JSON but not
                // an object, such as an array; the catch below turns that into an error resource.
                JsonObject errorResponse = new JsonParser().parse(body).getAsJsonObject();
                if (errorResponse.has("statusCode") && errorResponse.has("message")) {
                    AppLogger.logError(TAG, "Gateway Error: " + String.format("code=%s, message=%s", errorResponse.get("statusCode").getAsString(), errorResponse.get("message").getAsString()));
                    // This 404 is read from the JSON statusCode, not the HTTP status; any other
                    // code becomes a JsonErrorException that carries the code and message as
                    // strings.
                    if (errorResponse.get("statusCode").getAsInt() == 404) { // Explicitly catch NotFound from the JSON error response
                        return resourceFactory.error(new v2.ApiNotFoundException(errorResponse.get("message").getAsString()));
                    }
                    return resourceFactory.error(new JsonErrorException(errorResponse.get("statusCode").getAsString(), errorResponse.get("message").getAsString(), resource.error));
                }

                if(resource.error != null)
                    AppLogger.logException(TAG, "Unknown JSON Response: " + String.format("data=%s", resource.data), resource.error);
                else
                    AppLogger.logError(TAG, "Unknown JSON Response: " + String.format("data=%s", resource.data));
                // Reached when the JSON object lacks statusCode or message.
                return resourceFactory.error(new RuntimeException("Received invalid JSON response"));
            }
        } catch (JsonSyntaxException e) {
            // Gson's JsonSyntaxException is a subclass of JsonParseException, so it has to be
            // caught first to get its own log label.
            AppLogger.logException(TAG, "Received invalid response - JsonSyntaxException ", e);
            return resourceFactory.error(e);
        } catch (JsonParseException e) {
            AppLogger.logException(TAG, "Received invalid response - JsonParseException ", e);
            return resourceFactory.error(e);
        } catch (IllegalStateException e) {
            AppLogger.logException(TAG, "Received invalid response - IllegalStateException ", e);
            return resourceFactory.error(e);
        }
    }
}
