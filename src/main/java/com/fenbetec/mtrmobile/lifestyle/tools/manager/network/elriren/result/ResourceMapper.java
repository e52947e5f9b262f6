/*
 * Turns a raw HTTP resource into a typed resource built by the given factory. The body is
 * classified in order: empty or HTML-looking text becomes an HtmlErrorException, a success status
 * is parsed by Gson into resultClass, status 429 becomes TooManyRequestsException, and any other
 * status is read as a JSON error object. The three caught parse failures are logged and returned
 * as error resources instead of being thrown.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kg.ApiResponse;
import http.HttpResponse;
import utilV2.LogUtil2;

class ResourceMapper {

    private static String TAG = "e";

    /**
     * Precondition: resource.data must be non-null, or a NullPointerException is thrown before any
     * mapping.
     */
    static <T extends ApiResponse, U extends Resource2<T>, V extends ResourceFactory<U, T>> U mapResource(V resourceFactory, Resource2<HttpResponse> resource, Class<T> resultClass) {

        HttpResponse body = resource.data;
        if (body == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        String rawData = body.getBody();
        try {
            // This check runs before the status check, so an HTML page is reported as an HTML
            // error even when the status is SUCCESS.
            if (rawData.startsWith("<") || rawData.isEmpty()) {
                Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                Matcher matcher = pattern.matcher(rawData);
                String errorCode, errorMessage;
                if (matcher.find()) {
                    errorCode = matcher.group(1); // e.g. 503
                    errorMessage = matcher.group(2); // e.g. Service Unavailable
                } else {
                    // Fallback when no h1 heading matches: for example "<html>Bad gateway</html>"
                    // with HTTP code 502 gives code "502" and message "(HTTP Error)", while a code
                    // of 0 gives the two unknown placeholders.
                    int code = resource.data.getCode();
                    if (code != 0) {
                        errorCode = code + "";
                        errorMessage = "(HTTP Error)";
                    } else {
                        errorCode = "(Unknown error code)";
                        errorMessage = "(Unknown error)";
                    }
                }
                return resourceFactory.error(new HtmlErrorException(errorCode, errorMessage, resource.exception));
            }
            if (resource.status == Resource2.Status.SUCCESS) {
                T response = GsonProvider.GSON.fromJson(rawData, resultClass);
                if (response != null) {
                    return resourceFactory.success(response);
                } else {
                    // NullPointerException is not among the caught types below, so it propagates
                    // to the caller.
                    throw new NullPointerException("`response` from gson.fromJson is null");
                }
            } else {
                if(resource.data.getCode() == 429){
                    return resourceFactory.error(new ErrorDialogs.TooManyRequestsException());
                } else {
                    // getAsJsonObject throws IllegalStateException when the body is JSON but not
                    // an object, such as an array, and that case lands in the last catch.
                    JsonObject jsonObject = new JsonParser().parse(rawData).getAsJsonObject();
                    String errorMessage = "";
                    // Missing fields keep their defaults, so {"error_code":12} yields message ""
                    // and code 12.
                    if (jsonObject.getAsJsonPrimitive("error_message") != null) {
                        errorMessage = jsonObject.getAsJsonPrimitive("error_message").getAsString();
                    }
                    int errorCode = 0;
                    if (jsonObject.getAsJsonPrimitive("error_code") != null) {
                        errorCode = jsonObject.getAsJsonPrimitive("error_code").getAsInt();
                    }
                    return resourceFactory.error(new JsonErrorException(errorMessage, errorCode, resource.exception));
                }

            }

        }catch (JsonSyntaxException e) {
            LogUtil2.logException(TAG, "Received invalid response - JsonSyntaxException ", e);
            return resourceFactory.error(e);
        } catch (JsonParseException e) {
            LogUtil2.logException(TAG, "Received invalid response - JsonParseException ", e);
            return resourceFactory.error(e);
        } catch (IllegalStateException e) {
            LogUtil2.logException(TAG, "Received invalid response - IllegalStateException ", e);
            return resourceFactory.error(e);
        }
    }

}
