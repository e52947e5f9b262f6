/*
 * Turns a raw HTTP response into a typed resource by classifying the body text. An HTML or empty
 * body becomes an HtmlServerError. A successful status is parsed with Gson into the requested
 * class and checked with isSuccess. A 429 status becomes a too-many-requests error. Any other JSON
 * body becomes a JsonServerError or a generic error. JSON parsing and shape failures are caught,
 * logged and returned as error resources instead of being thrown.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDCResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.LogUtil2;

class DigitalCouponResultParser {

    private static String logTag = "d";

    static <T extends LSDCResponse, U extends Resource2<T>,
            V extends ResourceFactory<U, T>> U parseResponse(V resourceFactory, Resource2<HttpResponse> resource, Class<T> responseClass) {
        // Callers check data for null before calling; a null here throws NullPointerException,
        // which the catch blocks below do not handle.
        @SuppressWarnings("ConstantConditions")
        @NonNull
        final HttpResponse body = Objects.requireNonNull(resource.data, "resource.data cannot be null");
        final String stringResponse = body.getBodyString();

        try {
            // Any body starting with "<" is treated as an HTML error page, whatever the resource
            // status is.
            if (stringResponse.startsWith("<") || stringResponse.isEmpty()) {
                // Server error
                final Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                final Matcher matcher = pattern.matcher(stringResponse);
                final String httpCode;
                final String message;
                if (matcher.find()) {
                    httpCode = matcher.group(1);
                    message = matcher.group(2);
                } else {
                    // Without a matching heading, a non-zero status such as 502 gives code "502"
                    // with a generic message; zero means no status was recorded.
                    if (resource.data.getStatusCode() != 0) {
                        httpCode = resource.data.getStatusCode() + "";
                        message = "(HTTP Error)";
                    } else {
                        httpCode = "(Unknown error code)";
                        message = "(Unknown error)";
                    }
                }
                return resourceFactory.error(new HtmlServerError(httpCode, message, resource.exception));
            } else {
                if (resource.status == Resource2.Status.SUCCESS) {
                    // Valid JSON
                    final T response = Objects.requireNonNull(GsonProvider.GSON.fromJson(stringResponse, responseClass), "`response` from gson.fromJson is null");
                    if (!response.isSuccess()) {
                        LogUtil2.logInfo(logTag, "Valid Response with status != 1");
                        final String error = String.format(AppUtils.getResourceString(MTRMobileApplication.getInstance(), "ls_error_msg_unexpected_system_error"), response.status);
                        // The parsed response stays attached to the error, so callers can still
                        // read its fields; the message is a string resource formatted with the
                        // response's status.
                        return resourceFactory.errorWithData(response, new InvalidResponseError(error));
                    } else {
                        LogUtil2.logInfo(logTag, "Valid Response with status == 1");
                        return resourceFactory.success(response);
                    }
                } else if (resource.data.getStatusCode() == 429) { // Too many requests HTTP error
                    return resourceFactory.error(new ErrorDialogs.TooManyRequestsException());
                } else {
                    // Valid JSON, invalid response
                    JsonObject object = new JsonParser().parse(stringResponse).getAsJsonObject();
                    // Both fields must be present to report the server's own code and message;
                    // otherwise the body is logged and a generic error is returned.
                    if (object.has("statusCode") && object.has("message")) {
                        LogUtil2.logError(logTag, "Gateway Error: " + String.format("code=%s, message=%s", object.get("statusCode").getAsString(), object.get("message").getAsString()));
                        return resourceFactory.error(new JsonServerError(object.get("statusCode").getAsString(), object.get("message").getAsString(), resource.exception));
                    } else {
                        if (resource.exception != null) {
                            LogUtil2.logException(logTag, "Unknown JSON Response: " + String.format("data=%s", resource.data), resource.exception);
                        } else {
                            LogUtil2.logError(logTag, "Unknown JSON Response: " + String.format("data=%s", resource.data));
                        }
                        return resourceFactory.error(new RuntimeException("Received invalid JSON response"));
                    }
                }
            }
        } catch (IllegalStateException e) {
            LogUtil2.logException(logTag, "Received invalid response - IllegalStateException ", e);
            return resourceFactory.error(e);
        } catch (JsonSyntaxException e) {
            LogUtil2.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            return resourceFactory.error(e);
        } catch (JsonParseException e) {
            LogUtil2.logException(logTag, "Received invalid response - JsonParseException ", e);
            return resourceFactory.error(e);
        }
    }
}
