/*
 * Converts a Resource2 whose data is an HttpResponse into a success or error Resource built by the
 * given factory. Both methods first treat an empty body, or one starting with '<', as an HTML
 * error page; a SUCCESS reply is then deserialized with Gson, and parseResponseList needs a
 * top-level JSON array whose items it wraps in LSOPSPaymentTokenListResponse. Other replies become
 * TooManyRequestsException for status 429, HtmlErrorException for a JSON gateway error, or a
 * generic error, and Gson syntax or shape failures are returned as error resources.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;

import http.HttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

abstract class ResponseParser {
    /**
     * Log tag used by every log call in both methods.
     */
    private static String TAG = "f";

    /**
     * Requires resource.data to be a non-null HttpResponse; null data throws NullPointerException,
     * and a responseClass outside LSOPSBaseResponse throws ClassCastException, both outside the
     * catch clauses.
     */
    static Resource2 parseResponse(ResourceFactory resourceFactory, Resource2 resource, Class responseClass) {
        if (resource.data == null) throw new NullPointerException("resource.data cannot be null");
        String data = ((HttpResponse) resource.data).getBody();
        try {
            // Checked before the status, so a SUCCESS reply with an empty or HTML body is still an
            // error.
            if (data.startsWith("<") || data.isEmpty()) {
                String statusCode = "";
                String message = "(unknown error)";
                // The reason may hold only letters, digits and spaces, so <h1>502 Bad-Gateway</h1>
                // does not match and the fallback below applies.
                Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                Matcher matcher = pattern.matcher(data);
                if (matcher.find()) {
                    // m.group(0) = <h1>503 Service Unavailable</h1>,
                    statusCode = matcher.group(1); // = 503
                    message = matcher.group(2); // = Service Unavailable
                } else if (((HttpResponse) resource.data).getStatusCode() != 0) {
                    // Example: no matching heading and HTTP status 404 give statusCode "404" and
                    // message "(HTTP Error)"; status 0 keeps "" and "(unknown error)".
                    statusCode = "" + ((HttpResponse) resource.data).getStatusCode();
                    message = "(HTTP Error)";
                }

                return resourceFactory.error(new HtmlErrorException(statusCode, message, resource.error));
            } else if (resource.status == Resource.Status.SUCCESS) {
                LSOPSBaseResponse response = (LSOPSBaseResponse) ApiJson.gson.fromJson(data, responseClass);

                // Gson returns null for a body that is just null, which becomes a
                // NullPointerException the catch clauses do not handle.
                if (response != null) {
                    return resourceFactory.success(response);
                } else {
                    throw new NullPointerException(responseClass.getSimpleName() + ": `response` from gson.fromJson is null");
                }
            } else {
                // Decided before the body is read, so a 429 gives TooManyRequestsException even
                // when its body is not JSON.
                if (((HttpResponse) resource.data).getStatusCode() == 429) {
                    return resourceFactory.error(new DialogHelper.TooManyRequestsException());
                }

                // Valid JSON that is not an object, such as an array, makes getAsJsonObject throw
                // IllegalStateException, which is caught below.
                JsonObject object = new JsonParser().parse(data).getAsJsonObject();

                if (object.has("statusCode") && object.has("message") &&
                        !object.get("statusCode").isJsonNull() && !object.get("message").isJsonNull()) {
                    Log.e(TAG, "Gateway Error: " + String.format("code=%s, message=%s", object.get("statusCode").getAsString(), object.get("message").getAsString()));
                    return resourceFactory.error(new HtmlErrorException(object.get("statusCode").getAsString(), object.get("message").getAsString(), resource.error));
                } else {
                    if (resource.error != null)
                        Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", data), resource.error);
                    else
                        Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", data));
                    return resourceFactory.error(new RuntimeException("Received invalid JSON response"));
                }
            }
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException extends JsonParseException, so it must be caught first; Java
            // rejects the reverse order.
            Log.e(TAG, "Received invalid response - JsonSyntaxException ", e);
            return resourceFactory.error(e);
        } catch (JsonParseException e) {
            Log.e(TAG, "Received invalid response - JsonParseException ", e);
            return resourceFactory.error(e);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Received invalid response - IllegalStateException ", e);
            return resourceFactory.error(e);
        }
    }

    /**
     * Like parseResponse, except that a SUCCESS body must be a JSON array, each element parsed
     * into returnResultClass.
     */
    static Resource2 parseResponseList(ResourceFactory resourceFactory, Resource2 resource,
                                      Class responseClass, Class returnResultClass) {
        if (resource.data == null) throw new NullPointerException("resource.data cannot be null");
        String data = ((HttpResponse) resource.data).getBody();
        try {
            if (data.startsWith("<") || data.isEmpty()) {
                String statusCode = "";
                String message = "(unknown error)";
                Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                Matcher matcher = pattern.matcher(data);
                if (matcher.find()) {
                    // m.group(0) = <h1>503 Service Unavailable</h1>,
                    statusCode = matcher.group(1); // = 503
                    message = matcher.group(2); // = Service Unavailable
                } else if (((HttpResponse) resource.data).getStatusCode() != 0) {
                    statusCode = "" + ((HttpResponse) resource.data).getStatusCode();
                    message = "(HTTP Error)";
                }

                return resourceFactory.error(new HtmlErrorException(statusCode, message, resource.error));
            } else if (resource.status == Resource.Status.SUCCESS) {
                // Only a body whose first and last characters are brackets counts, so leading or
                // trailing whitespace such as a final newline sends it to the error path.
                if (data.startsWith("[") && data.endsWith("]")) {
                    List list = new ArrayList < > ();
                    try{
                        // org.json splits the array and each element goes back to text for Gson;
                        // "[{...},{...}]" gives a two-item list and "[]" a success with an empty
                        // list.
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A Gson failure on any element leaves the loop for the outer catch
                            // clauses, so one bad item makes the whole reply an error.
                            LSOPSBaseResponse item = (LSOPSBaseResponse)
                                    ApiJson.gson.fromJson (jsonArray.get (i).toString (), returnResultClass);

                            list.add (item);
                        }
                        // The list is wrapped in LSOPSPaymentTokenListResponse whatever
                        // returnResultClass is.
                        LSOPSPaymentTokenListResponse listResponse = new LSOPSPaymentTokenListResponse ();
                        listResponse.list = list;
                        return resourceFactory.success(listResponse);
                    } catch (JSONException e) { e.printStackTrace();}
                }
            }

            // Anything that is not a parsed list is handled as an error response
            if (((HttpResponse) resource.data).getStatusCode() == 429) {
                return resourceFactory.error(new DialogHelper.TooManyRequestsException());
            }

            // A SUCCESS body holding an object instead of an array, or a bracketed body that
            // org.json rejected, also lands here and can only end as an error resource.
            JsonObject object = new JsonParser().parse(data).getAsJsonObject();

            if (object.has("statusCode") && object.has("message") &&
                    !object.get("statusCode").isJsonNull() && !object.get("message").isJsonNull()) {
                Log.e(TAG, "Gateway Error: " + String.format("code=%s, message=%s",
                        object.get("statusCode").getAsString(),
                        object.get("message").getAsString())
                );
                return resourceFactory.error(new HtmlErrorException(
                        object.get("statusCode").getAsString(),
                        object.get("message").getAsString(),
                        resource.error)
                );
            }
            if (resource.error != null)
                Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", data), resource.error);
            else
                Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", data));

            return resourceFactory.error(new RuntimeException("Received invalid JSON response"));

        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Received invalid response - JsonSyntaxException ", e);
            return resourceFactory.error(e);
        } catch (JsonParseException e) {
            Log.e(TAG, "Received invalid response - JsonParseException ", e);
            return resourceFactory.error(e);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Received invalid response - IllegalStateException ", e);
            return resourceFactory.error(e);
        }
    }
}
