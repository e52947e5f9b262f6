/*
 * Turns a raw HTTP resource from a digital-coupon call into a typed result built by the given
 * ResourceFactory. The body is checked in order: HTML or empty text becomes an HtmlHttpError, and
 * a SUCCESS status is parsed by Gson into an LSDCResponse whose own success flag chooses success
 * or errorWithData. A 429 becomes TooManyRequestsException, and any other body is read as a JSON
 * object holding a gateway error. Gson failures are logged and returned as error resources instead
 * of being thrown.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDCResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.AppLogger;

abstract class DigitalCouponResponseParser {
    private static String logTag = "d";

    /**
     * Precondition: data must be an HttpResponse, since it is cast without a check, and
     * responseClass must be LSDCResponse or a subtype of it.
     */
    static Resource2 parseResponse(ResourceFactory sourceResourceFactory, Resource2 sourceResource, Class responseClass) {
        if (sourceResource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        final String dataSource = ((HttpResponse) sourceResource.data).getBody();
        try {
            // This is checked before the status, so even a SUCCESS resource with an HTML or empty
            // body ends up as an error.
            if (dataSource.startsWith("<") ||
                    dataSource.isEmpty()) {
                // HTML or empty response from the server

                final Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(dataSource);

                final String errorCode, message;

                // Check if we can retrieve the error code from application server response content
                if (matcher.find()) {
                    // We can retrieve the HTTP error code from application server response content
                    // Try to match '<h1>500 Internal Server Error</h1>':
                    //   $errorCode = 500
                    //   $message = Internal Server Error
                    errorCode = matcher.group(1);
                    message = matcher.group(2);
                } else if (((HttpResponse) sourceResource.data).getStatusCode() != 0) {
                    // We can retrieve the HTTP error code from the response of the client
                    errorCode = "" + ((HttpResponse) sourceResource.data).getStatusCode();
                    // A status of 503 with no matching heading gives errorCode "503"; a status of
                    // 0 counts as no code at all.
                    message = "(HTTP Error)";
                } else {
                    // We cannot find the HTTP error code
                    errorCode = "(Unknown error code)";
                    message = "(Unknown error)";
                }

                // The raw resource error is kept as the cause of the HTML error.
                return sourceResourceFactory.error(new HtmlHttpError(errorCode, message, sourceResource.error));

            } else if (sourceResource.status == Resource2.Status.SUCCESS) {
                // Parse the JSON data source
                final LSDCResponse response = (LSDCResponse) ApiJson.gson.fromJson(dataSource, responseClass);

                // This is not caught below, so a null parse result, such as a body holding only a
                // JSON null, propagates out of parseResponse.
                if (response == null) {
                    throw new NullPointerException("`response` from gson.fromJson is null");
                }

                if (!response.isSuccess()) {
                    AppLogger.logWarning(logTag, "Valid Response with status != 1");
                    String errMsg = String.format(
                            MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "ls_error_msg_unexpected_system_error"),
                            response.status);
                    // errorWithData keeps the parsed response next to the error, and
                    // response.status is the only argument given to the format string.
                    return sourceResourceFactory.errorWithData(response, new InvalidResponseError(errMsg));
                } else {
                    AppLogger.logWarning(logTag, "Valid Response with status == 1");
                    return sourceResourceFactory.success(response);
                }
            } else {

                // Handle the case when '429' too many requests return
                if (((HttpResponse) sourceResource.data).getStatusCode() == 429) {
                    // This is answered before any JSON parsing, so a 429 body need not be valid
                    // JSON.
                    return sourceResourceFactory.error(new ApiErrorDialogs.TooManyRequestsException());
                }
                // Throws IllegalStateException when the body is valid JSON but not an object, such
                // as an array; the catch below handles it.
                final JsonObject jsonData = new JsonParser().parse(dataSource).getAsJsonObject();

                // Gateway error response with a status code and a message
                if (jsonData.has("statusCode") && jsonData.has("message")) {
                    final String statusCode, message;
                    statusCode = jsonData.get("statusCode").getAsString();
                    message = jsonData.get("message").getAsString();

                    AppLogger.logError(logTag, "Gateway Error: " + String.format("code=%s, message=%s", statusCode, message));

                    return sourceResourceFactory.error(new JsonGatewayError(statusCode, message, sourceResource.error));
                } else {
                    // Unknown JSON response, log the issue
                    if (sourceResource.error != null) {
                        AppLogger.logException(logTag, "Unknown JSON Response: " + String.format("data=%s", sourceResource.data), sourceResource.error);
                    } else {
                        AppLogger.logError(logTag, "Unknown JSON Response: " + String.format("data=%s", sourceResource.data));
                    }

                    // The body itself is not kept in this error; it is only logged above.
                    return sourceResourceFactory.error(new RuntimeException("Received invalid JSON response"));
                }
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            // JsonSyntaxException extends JsonParseException, so it must be caught first; the two
            // handlers differ only in the logged text.
            AppLogger.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            return sourceResourceFactory.error(e);
        } catch (com.google.gson.JsonParseException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonParseException ", e);
            return sourceResourceFactory.error(e);
        } catch (IllegalStateException e) { // raised by gson
            AppLogger.logException(logTag, "Received invalid response - IllegalStateException ", e);
            return sourceResourceFactory.error(e);
        }
    }
}
