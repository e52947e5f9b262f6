/*
 * Turns a raw HTTP reply into a success or error resource. A body that starts with "<" or is empty
 * is handled as an HTML page and becomes an error. Otherwise a SUCCESS status reads the JSON body
 * into the response class, a 429 becomes a too-many-requests error, and any other reply has its
 * JSON error fields wrapped. JSON parse and state failures are logged and returned as errors.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainAPIBaseResponse;
import http.HttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utilV2.AppLogger;

abstract class NextTrainResultParser {
    private static String LOG_TAG = "k";

    /**
     * Precondition: resource.data must be a non-null HttpResponse.
     */
    static Resource2  parseResource(ResourceFactory factory, Resource2 resource, Class responseClass) {
        Object data = resource.data;
        if (data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        String bodyString = ((HttpResponse) data).getBody();
        try {
            // This check runs before the status check, so an HTML or empty body becomes an error
            // even when the status is SUCCESS.
            if (bodyString.startsWith("<") || bodyString.isEmpty()) {
                //assume it is a html
                //<h1>302 Found</h1>

                String statusCode = "(Unknown error code)";
                String statusMessage = "(Unknown error)";
                // Example: "<h1>302 Found</h1>" gives code "302" and message "Found".
                Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(bodyString);
                if (matcher.find()) {
                    statusCode = matcher.group(1);
                    statusMessage = matcher.group(2);
                } else {
                    // Without a matching heading, a non-zero HTTP code replaces the placeholders;
                    // for example, 500 gives "500" with "(HTTP Error)".
                    if (((HttpResponse) resource.data).getCode() != 0) {
                        statusCode = "" + ((HttpResponse) resource.data).getCode();
                        statusMessage = "(HTTP Error)";
                    }
                }
                return factory.error(new HtmlServerErrorException(statusCode, statusMessage, resource.error));
            } else {
                if (resource.status == Resource2.Status.SUCCESS) {
                    LSNextTrainAPIBaseResponse response = (LSNextTrainAPIBaseResponse) ApiJson.gson.fromJson(bodyString, responseClass);
                    // Gson can return null, for example on a whitespace-only body; throwing here
                    // routes that case to the JsonParseException handler.
                    if (response == null) {
                        throw new JsonParseException("`response` from gson.fromJson is null");
                    }
                    return factory.success(response);
                } else {
                    //An error occurred
                    String errorMessage = "";
                    int errorCode = 0;
                    //Does it have 429 Too Many Requests?
                    if (((HttpResponse) resource.data).getCode() == 429) {
                        return factory.error(new ApiErrorDialogs.TooManyRequestsException());
                    }
                    //Or server error?
                    //Server error message
                    JsonElement je = new JsonParser().parse(bodyString);
                    // A body that is valid JSON but not an object, such as an array, throws
                    // IllegalStateException, which is handled below.
                    JsonObject errorJson = je.getAsJsonObject();

                    // Both fields are optional: {"error_message":"x"} gives "x" with code 0.
                    if(errorJson.getAsJsonPrimitive("error_message")!=null) errorMessage = errorJson.getAsJsonPrimitive("error_message").getAsString();
                    if(errorJson.getAsJsonPrimitive("error_code")!=null) errorCode = errorJson.getAsJsonPrimitive("error_code").getAsInt();
                    return factory.error(new JsonServerErrorException(errorMessage, errorCode, resource.error));
                }
            }
        } catch (JsonSyntaxException e) {
            AppLogger.logException(LOG_TAG, "Received invalid response - JsonSyntaxException ", e);
            return factory.error(e);
        } catch (JsonParseException e) {
            AppLogger.logException(LOG_TAG, "Received invalid response - JsonParseException ", e);
            return factory.error(e);
        } catch (IllegalStateException e) {
            AppLogger.logException(LOG_TAG, "Received invalid response - IllegalStateException ", e);
            return factory.error(e);
        }
    }
}
