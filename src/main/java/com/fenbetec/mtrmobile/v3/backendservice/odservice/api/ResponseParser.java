/*
 * Turns a raw HttpResponse into a success or error resource built by the caller's ResourceFactory.
 * An HTML or empty body becomes an HtmlServerException. JSON is read as ODServiceResponse and
 * split by its return code, and other JSON is checked for a rate-limit status or a gateway error
 * object. Gson and JSON-shape failures are logged and returned as error resources rather than
 * thrown.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.LogUtil2;

class ResponseParser {

    private static String logTag= "g";

    /**
     * clazz is the payload type, which is combined with ODServiceResponse to build the Gson target
     * type. Callers must pass a resource with non-null data, as checked below.
     */
    static <T, U extends Resource2<ODServiceResponse<T>>, V extends ResourceFactory<U, ODServiceResponse<T>>>
    U parseResponse(V resourceFactory, Resource2<HttpResponse> resource, Class<T> clazz) {
        if (resource.data == null)
            throw new NullPointerException("resource.data cannot be null");
        String responseString = resource.data.getBodyString();

        try {
            // The empty check is needed because an empty string does not start with "<"; both
            // cases skip Gson entirely.
            if (responseString.startsWith("<") || responseString.isEmpty()) {
                String statusCode = "";
                String message = "";

                // The code and reason come from an HTML heading, so "<h1>404 Not Found</h1>" gives
                // statusCode "404" and message "Not Found".
                Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(responseString);
                if (matcher.find()) {
                    statusCode = matcher.group(1);
                    message = matcher.group(2);
                } else {
                    // With no heading, an empty 500 response yields "500" and "(HTTP Error)",
                    // while status 0 leaves statusCode empty with "(unknown error)".
                    message = "(unknown error)";
                    if (resource.data.getStatusCode() != 0) {
                        statusCode = "" + resource.data.getStatusCode();
                        message = "(HTTP Error)";
                    }
                }

                return resourceFactory.error(new HtmlServerException(statusCode, message, resource.exception));
            } else {
                Type genericType = TypeToken.getParameterized(ODServiceResponse.class, clazz).getType();

                ODServiceResponse<T> response = GsonProvider.GSON.fromJson(responseString, genericType);
                // Gson yields null for a body of only whitespace or the literal null, and throwing
                // here sends that case to the JsonParseException handler below.
                if (response == null) {
                    // Should never happen
                    throw new JsonParseException("gson.fromJson returned null");
                }

                if (response.isODServiceResponse()) {
                    if (response.checkReturnCode()) {
                        LogUtil2.logErrorMessage(logTag, "Valid Response with returnCode = 0");
                        return resourceFactory.success(response);
                    } else {
                        LogUtil2.logInfo(logTag, "Valid Response with returnCode != 0");
                        // Two return codes get dedicated exceptions that ODServiceLiveData acts
                        // on: the first triggers a session refresh and the second a logout. Any
                        // other failing code becomes ApiResponseException, and each keeps the
                        // parsed response as data.
                        if(response.getReturnCode().equals("103000200")){
                            return resourceFactory.errorWithData(response, new CrmSessionErrorResult(resource.exception, response.getDisplayMessage()));
                        }else if(response.getReturnCode().equals("103000210")){
                            return resourceFactory.errorWithData(response, new CrmApiException(resource.exception, response.getDisplayMessage()));
                        }
                        return resourceFactory.errorWithData(response, new ApiResponseException(response, resource.exception));
                    }
                } else if (resource.status == Resource2.Status.ERROR && resource.data.getStatusCode() == 429) {
                    return resourceFactory.error(new ErrorDialogs.TooManyRequestsException());
                } else {
                    // Gateway Error Response?
                    JsonObject gatewayResponseObject = new JsonParser().parse(responseString).getAsJsonObject();
                    if (gatewayResponseObject.has("statusCode") && gatewayResponseObject.has("message")) {
                        LogUtil2.logError(logTag, "Gateway Error: " + String.format("code=%s, message=%s", gatewayResponseObject.get("statusCode").getAsString(), gatewayResponseObject.get("message").getAsString()));
                        return resourceFactory.error(new HtmlServerException(
                                gatewayResponseObject.get("statusCode").getAsString(),
                                gatewayResponseObject.get("message").getAsString(),
                                resource.exception));
                    } else {
                        // Received a response, but it was not valid html nor a valid ODServiceResponse
                        if(resource.exception!=null){
                            LogUtil2.logException(logTag, "Unknown JSON Response: " + String.format("data=%s", responseString), resource.exception);
                        }else{
                            LogUtil2.logError(logTag, "Unknown JSON Response: " + String.format("data=%s", responseString));
                        }
                        return resourceFactory.error(new RuntimeException("Received invalid JSON response"));
                    }
                }
            }
        } catch (JsonSyntaxException ex) {
            // This catch must come before the JsonParseException catch because JsonSyntaxException
            // is its subclass.
            LogUtil2.logException(logTag, "Received invalid response - JsonSyntaxException ", ex);
            return resourceFactory.error(ex);
        } catch (JsonParseException ex) {
            LogUtil2.logException(logTag, "Received invalid response - JsonParseException ", ex);
            return resourceFactory.error(ex);
        } catch (IllegalStateException ex) {
            LogUtil2.logException(logTag, "Received invalid response - IllegalStateException ", ex);
            return resourceFactory.error(ex);
        }
    }
}
