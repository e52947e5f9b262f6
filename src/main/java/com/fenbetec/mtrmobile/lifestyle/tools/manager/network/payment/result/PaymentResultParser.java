/*
 * Turns a raw HTTP resource into a typed Resource2 through a supplied ResourceFactory, sorting out
 * the body before any JSON parsing. An HTML or empty body becomes an HtmlServerErrorException, a
 * successful JSON body is deserialized with the shared Gson instance, HTTP 429 maps to
 * TooManyRequestsException, and any other failure body is read as a gateway object holding
 * statusCode and message. parseResponse handles single objects; parseListResponse also accepts a
 * top-level JSON array on success. Both log failures through Android's Log and turn Gson parse
 * errors and IllegalStateException into error resources instead of throwing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;

import http.HttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

class PaymentResultParser {
    private static String TAG = "f";

    /**
     * The HTML check comes before the status check, so even a SUCCESS resource whose body starts
     * with "<" is reported as an error.
     */
    static <T extends LSOPSBaseResponse, U extends Resource2<T>, V extends ResourceFactory<U, T>> U parseResponse(V factory, Resource2<HttpResponse> resource2, Class<T> cls) {
        if (resource2.data != null) {
            String body = resource2.data.getBody();
            String statusCode;
            String message;
            String errorDetails;
            try {
                // An empty body cannot start with "<", so isEmpty is what sends it down this path.
                if (body.startsWith("<") || body.isEmpty()) {
                    // Example: "<html><h1>502 Bad Gateway</h1></html>" gives statusCode "502" and
                    // message "Bad Gateway"; the message group allows only letters, digits and
                    // spaces.
                    Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(body);
                    if (matcher.find()) {
                        statusCode = matcher.group(1);
                        message = matcher.group(2);
                    } else if (resource2.data.getCode() != 0) {
                        statusCode = "" + resource2.data.getCode();
                        message = "(HTTP Error)";
                    } else {
                        statusCode = "";
                        message = "(unknown error)";
                    }
                    return factory.error(new HtmlServerErrorException(statusCode, message, resource2.exception));
                }
                if (resource2.status == Resource2.Status.SUCCESS) {
                    T response = GsonProvider.GSON.fromJson(body, cls);
                    if (response != null) {
                        return factory.success(response);
                    }
                    // A null deserialization result is not among the caught types, so this
                    // exception propagates to the caller instead of becoming an error resource.
                    throw new NullPointerException(cls.getSimpleName() + ": `response` from gson.fromJson is null");
                } else if (resource2.data.getCode() == 429) {
                    return factory.error(new ErrorDialogs.TooManyRequestsException());
                } else {
                    // A malformed body throws JsonSyntaxException here, and a valid non-object
                    // body such as an array makes getAsJsonObject throw IllegalStateException;
                    // both are caught below.
                    JsonObject asJsonObject = new JsonParser().parse(body).getAsJsonObject();
                    // Both keys must be present and non-null, otherwise the body is logged in full
                    // and a generic invalid-JSON error is returned.
                    if (!asJsonObject.has("statusCode") || !asJsonObject.has("message") || asJsonObject.get("statusCode").isJsonNull() || asJsonObject.get("message").isJsonNull()) {
                        if (resource2.exception != null) {
                            Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", new Object[]{body}), resource2.exception);
                        } else {
                            Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", new Object[]{body}));
                        }
                        return factory.error(new RuntimeException("Received invalid JSON response"));
                    }
                    // getAsString also accepts numbers, so {"statusCode":400,"message":"Bad
                    // request"} gives "400" and logs "code=400, message=Bad request".
                    statusCode = asJsonObject.get("statusCode").getAsString();
                    message = asJsonObject.get("message").getAsString();
                    errorDetails = String.format("code=%s, message=%s", new Object[]{statusCode, message});
                    Log.e(TAG, "Gateway Error: " + errorDetails);
                    return factory.error(new HtmlServerErrorException(statusCode, message, resource2.exception));
                }
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "Received invalid response - JsonSyntaxException ", e);
                return factory.error(e);
            } catch (JsonParseException e) {
                Log.e(TAG, "Received invalid response - JsonParseException ", e);
                return factory.error(e);
            } catch (IllegalStateException e) {
                Log.e(TAG, "Received invalid response - IllegalStateException ", e);
                return factory.error(e);
            }
        }
        // Reached only when resource2.data is null; the postResult methods check data before
        // calling, so they do not take this path.
        throw new NullPointerException("resource.data cannot be null");
    }

    /**
     * Same classification as parseResponse, except that a successful body is tried as a JSON array
     * before the 429 and gateway-object checks; responseClass does not enter the result.
     */
    static <T extends LSOPSBaseResponse, U extends Resource2<T>, V extends ResourceFactory<U, T>> U parseListResponse(V factory, Resource2<HttpResponse> resource2, Class<T> responseClass, Class<T> itemClass) {
        if (resource2.data != null) {
            String body = resource2.data.getBody();
            String statusCode;
            String message;
            String errorDetails;
            try {
                if (body.startsWith("<") || body.isEmpty()) {
                    Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(body);
                    if (matcher.find()) {
                        statusCode = matcher.group(1);
                        message = matcher.group(2);
                    } else if (resource2.data.getCode() != 0) {
                        statusCode = "" + resource2.data.getCode();
                        message = "(HTTP Error)";
                    } else {
                        statusCode = "";
                        message = "(unknown error)";
                    }
                    return factory.error(new HtmlServerErrorException(statusCode, message, resource2.exception));
                }
                if (resource2.status == Resource2.Status.SUCCESS) {
                    // Only a body that both starts with "[" and ends with "]" is tried as a list;
                    // "[]" gives a success holding an empty list.
                    if (body.startsWith("[") && body.endsWith("]")) {
                        List list = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(body);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is re-serialized with toString and deserialized by
                                // Gson into itemClass, so "[{...},{...}]" yields two items in
                                // array order.
                                list.add(GsonProvider.GSON.fromJson(jsonArray.get(i).toString(), itemClass));
                            }
                            // The result is always an LSOPSPaymentTokenListResponse cast unchecked
                            // to T, so T must be a type that class can be assigned to.
                            LSOPSPaymentTokenListResponse response = new LSOPSPaymentTokenListResponse();
                            response.list = list;
                            return factory.success((T) response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Unlike parseResponse, this check also runs for SUCCESS resources whose body was
                // not a bracketed array.
                if (resource2.data.getCode() == 429) {
                    return factory.error(new ErrorDialogs.TooManyRequestsException());
                }
                JsonObject asJsonObject = new JsonParser().parse(body).getAsJsonObject();
                if (!asJsonObject.has("statusCode") || !asJsonObject.has("message") || asJsonObject.get("statusCode").isJsonNull() || asJsonObject.get("message").isJsonNull()) {
                    if (resource2.exception != null) {
                        Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", new Object[]{body}), resource2.exception);
                    } else {
                        Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", new Object[]{body}));
                    }
                    return factory.error(new RuntimeException("Received invalid JSON response"));
                }
                statusCode = asJsonObject.get("statusCode").getAsString();
                message = asJsonObject.get("message").getAsString();
                errorDetails = String.format("code=%s, message=%s", new Object[]{statusCode, message});
                Log.e(TAG, "Gateway Error: " + errorDetails);
                return factory.error(new HtmlServerErrorException(statusCode, message, resource2.exception));
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "Received invalid response - JsonSyntaxException ", e);
                return factory.error(e);
            } catch (JsonParseException e) {
                Log.e(TAG, "Received invalid response - JsonParseException ", e);
                return factory.error(e);
            } catch (IllegalStateException e) {
                Log.e(TAG, "Received invalid response - IllegalStateException ", e);
                return factory.error(e);
            }
        }
        throw new NullPointerException("resource.data cannot be null");
    }
}
