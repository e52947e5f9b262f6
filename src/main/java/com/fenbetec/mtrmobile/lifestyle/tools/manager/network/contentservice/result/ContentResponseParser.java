/*
 * Turns a raw HTTP resource into a typed content-service resource through the given factory. The
 * body is first screened for an HTML or empty reply. A successful request is then decoded with
 * Gson into the requested class. A failed one is checked, in order, for rate limiting, the two
 * known 401 return codes and a gateway error object. Gson syntax, parse and state errors raised in
 * these steps are logged and returned as error resources rather than thrown, while a resource with
 * null data throws at once.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSContentServiceBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSContentServiceErrorResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.LogUtil2;
import v2.ApiNotFoundException;

/**
 * Stateless helper with one static entry point; it is package-private, so only the result classes
 * beside it can call it.
 */
class ContentResponseParser {
    private static String LOG_TAG = "e";

    /**
     * The factory fixes both the returned resource type U and the payload type T, and clazz tells
     * Gson which T to build.
     */
    static <T extends LSContentServiceBaseResponse, U extends Resource2<T>, V extends ResourceFactory<U, T>> U parseResponse(final V resourceFactory, final Resource2<HttpResponse> resource, final Class<T> clazz) {

        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        // Get string response
        final String response = resource.data.getBodyString();

        // If response starts with tag <, it is more likely to be a html error page
        try {
            // An empty body also enters this branch. Example: an empty body with no heading and
            // HTTP status 200 gives statusCode "200", so this branch falls through and the success
            // path builds an instance from "{}". With status 0 the code is empty and an
            // HtmlErrorResult with "(unknown error)" is returned.
            if (response.startsWith("<") || response.isEmpty()) {
                // Extracts the code and reason from a heading such as <h1>404 Not Found</h1>:
                // group 1 is the digits, and group 2 is the letters, digits and spaces after one
                // space.
                final Pattern p = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                final String statusCode;
                final String message;
                final Matcher m = p.matcher(response);
                if (m.find()) {
                    statusCode = m.group(1);
                    message = m.group(2);
                } else if (resource.data.getStatusCode() == 0) {
                    statusCode = "";
                    message = "(unknown error)";
                } else {
                    statusCode = "" + resource.data.getStatusCode();
                    message = "(HTTP Error)";
                }
                // A page that itself reports 200 is not treated as an error and goes on to the
                // JSON handling below.
                if (!statusCode.equals("200")) {
                    return resourceFactory.error(new HtmlErrorResult(statusCode, message, resource.exception));
                }
            }

            // At this point, it should be JSON or empty
            if (resource.status == Resource2.Status.SUCCESS) {
                // Empty response
                if (response.isEmpty()) {
                    // Decoding "{}" yields an object holding Gson's default field values, so an
                    // empty success still delivers a non-null payload.
                    final T emptyInstance = GsonProvider.GSON.fromJson("{}", clazz);
                    if (emptyInstance == null)
                        throw new JsonParseException("gson.fromJson returned null");
                    return resourceFactory.success(emptyInstance);
                }
                // JSON response
                else {
                    final T responseObject = GsonProvider.GSON.fromJson(response, clazz);
                    if (responseObject == null)
                        throw new JsonParseException("gson.fromJson returned null");
                    return resourceFactory.success(responseObject);
                }
            } else {
                // Rate limiting is checked before any body parsing, so a 429 never reaches the
                // JSON steps below.
                if (resource.data.getStatusCode() == 429) {
                    return resourceFactory.error(new ErrorDialogs.TooManyRequestsException());
                }

                // Attempt to parse error response
                if (resource.data.getStatusCode() == 401 && !response.isEmpty()) {
                    final LSContentServiceErrorResponse resp =
                            GsonProvider.GSON.fromJson(response, LSContentServiceErrorResponse.class);
                    if (resp == null)
                        throw new JsonParseException("gson.fromJson for LSContentServiceErrorResponse returned null");

                    // Both the HTTP status and the statusCode field in the body must be 401, and
                    // other 401 bodies fall through to the gateway check. Both errorWithData calls
                    // carry no payload.
                    if (resp.statusCode == 401 && "103000200".equals(resp.returnCode)) {
                        return resourceFactory.errorWithData(null, new CrmSessionErrorResult(resource.exception, resp.message));
                    } else if (resp.statusCode == 401 && "103000210".equals(resp.returnCode)) {
                        return resourceFactory.errorWithData(null, new CrmApiException(resource.exception, resp.message));
                    }
                }
                // Attempt to parse gateway error
                JsonObject o = new JsonParser().parse(response).getAsJsonObject();
                if (o.has("statusCode") && o.has("message")) {
                    LogUtil2.logError(LOG_TAG, "Gateway Error: " + String.format("code=%s, message=%s", o.get("statusCode").getAsString(), o.get("message").getAsString()));
                    // A gateway 404 becomes ApiNotFoundException; any other code keeps its text
                    // and message in a JsonErrorResult.
                    if (o.get("statusCode").getAsInt() == 404) {
                        return resourceFactory.error(new ApiNotFoundException(o.get("message").getAsString()));
                    } else
                        return resourceFactory.error(new JsonErrorResult(o.get("statusCode").getAsString(), o.get("message").getAsString(), resource.exception));
                } else {

                    // Other error cases
                    if (resource.exception != null) {
                        LogUtil2.logException(LOG_TAG, "Unknown JSON Response: " + String.format("data=%s", resource.data), resource.exception);
                    } else {
                        LogUtil2.logError(LOG_TAG, "Unknown JSON Response: " + String.format("data=%s", resource.data));
                    }

                    return resourceFactory.error(new RuntimeException("Received invalid JSON response"));
                }
            }
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException extends JsonParseException, so its handler must come first or
            // the code does not compile.
            LogUtil2.logException(LOG_TAG, "Received invalid response - JsonSyntaxException ", e);
            return resourceFactory.error(e);
        } catch (JsonParseException e) {
            LogUtil2.logException(LOG_TAG, "Received invalid response - JsonParseException ", e);
            return resourceFactory.error(e);
        } catch (IllegalStateException e) {
            LogUtil2.logException(LOG_TAG, "Received invalid response - IllegalStateException ", e);
            return resourceFactory.error(e);
        }
    }

}
