/*
 * Converts a raw HttpResponse resource into a typed ticketing result through the given factory. An
 * HTML or empty body yields HtmlServerErrorException. Otherwise, a SUCCESS resource is decoded
 * with Gson; a ticket response that passes its status check becomes a success, and a failing one
 * becomes an error with data whose type depends on its error code. Other cases fall through to a
 * 429 check, a JSON gateway-error check and a generic error. Gson parse failures and
 * IllegalStateException come back as error resources, while the null checks throw.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.result;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSHRTicketBaseResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;

class TicketResponseParser {
    /**
     * Log tag for every Log.e call in this class.
     */
    private static String TAG = "b";

    static <T extends LSHRTicketBaseResponse, U extends Resource2<T>, V extends ResourceFactory<U, T>> U parseResponse(V factory, Resource2<HttpResponse> resource, Class<T> responseClass) {
        // Callers must pass a resource with data. TicketLiveData checks this before calling, so
        // this throw is a hard precondition and not an error result.
        if(resource.data == null)
            throw new NullPointerException("resource.data cannot be null");
        String body = resource.data.getBody();
        try {
            // Not JSON, some error occurs
            if(body.startsWith("<") || body.isEmpty()) {
                String statusCode = "";
                String msg = "";
                // try to parse the message out if possible
                Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(body);
                if(matcher.find()) {
                    statusCode = matcher.group(1);
                    msg = matcher.group(2);
                } else {
                    // With no h1 match, a status of 502 gives "502" and "(HTTP Error)". A status
                    // of 0 leaves statusCode empty and msg "(unknown error)".
                    if(resource.data.getStatusCode() != 0) {
                        statusCode = "" + resource.data.getStatusCode();
                        msg = "(HTTP Error)";
                    } else {
                        msg = "(unknown error)";
                    }
                }

                return factory.error(new HtmlServerErrorException(statusCode, msg, resource.exception));
            } else {
                // Only SUCCESS resources are decoded into the typed response. Any other status
                // skips straight to the 429 and JSON error checks.
                if(resource.status == Resource2.Status.SUCCESS) {
                    T response = GsonProvider.GSON.fromJson(body, responseClass);
                    if (response == null) {
                        // This NullPointerException is not one of the caught types, so it reaches
                        // the caller instead of becoming an error result. Gson returns null, for
                        // example, for a body of "null".
                        throw new NullPointerException(responseClass.getSimpleName() + ": `response` from gson.fromJson is null");
                    }

                    // A decoded response for which isLRTicketResponse() is false is not returned
                    // here. It falls through to the gateway-error checks even on SUCCESS.
                    if (response.isLRTicketResponse()) {
                        if (response.checkStatusCode()) {
                            return factory.success(response);
                        } else {

                            String errorCode = response.getErrorCode();
                            // This code becomes a CrmSessionErrorResult, which TicketLiveData
                            // answers with a session refresh and retry.
                            if(errorCode.equals("103000200")){
                                return factory.errorWithData(response, new CrmSessionErrorResult(resource.exception, response.getDisplayMessage()));
                            }

                            if(errorCode.equals("103000210")){
                                // This code becomes a CrmApiException, which TicketLiveData
                                // answers by logging out.
                                return factory.errorWithData(response, new CrmApiException(resource.exception, response.getDisplayMessage()));
                            }


                            // Any other failing code keeps the decoded response as data and wraps
                            // it in TicketResponseException.
                            return factory.errorWithData(response, new TicketResponseException(response, resource.exception));
                        }
                    }
                }
                // 429 Too Many Requests
                if(resource.data.getStatusCode() == 429) {
                    return factory.error(new ErrorDialogs.TooManyRequestsException());
                }
                // try JSON error response
                JsonObject object = new JsonParser().parse(body).getAsJsonObject();
                if(object.has("statusCode") && object.has("message")) {
                    Log.e(TAG, "Gateway Error: " + String.format("code=%s, message=%s", object.get("statusCode").getAsString(), object.get("message").getAsString()));
                    return factory.error(new JsonServerErrorException(object.get("statusCode").getAsString(), object.get("message").getAsString(), resource.exception));
                }
                if(resource.exception != null) {
                    Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", body), resource.exception);
                } else {
                    Log.e(TAG, "Unknown JSON Response: " + String.format("data=%s", body));
                }
                // JSON that has neither statusCode nor message is logged in full and reported as a
                // generic error.
                return factory.error(new RuntimeException("Received invalid JSON response"));
            }
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException extends JsonParseException, so it has to be caught first. Each
            // caught exception is itself returned as the error result.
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
}
