package com.fenbetec.mtrmobile.carbonInfo.network.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonBaseResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonErrorResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.AppLogger;

/**
 *
 * This abstract class is used to parse the response from the server.
 * Since server returns HTML when error happens, there are logic in this class
 * to make it can still parse successfully despite the response data is not JSON object
 *
 */
public abstract class CarbonResponseParser {
    private static String logTag = "e";
    /**
     * Returns a typed success or an error resource; parse failures never propagate. The only throw
     * is for null data, which handleResult never passes.
     */
    static Resource2 parseResponse(ResourceFactory resource, Resource2 originalResource, Class resultClass) {

        // -- Step 1. Fail if the resource does not contain the http response object
        if (originalResource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        String responseBody = ((HttpResponse)originalResource.data).getBody();
        try {
            // -- Step 2. check whether if the response represents a HTML error page (this is to handle server error)
            if (responseBody.startsWith("<") || responseBody.isEmpty()) {
                Pattern p = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>"); // e.g. <h1>403 Forbidden</h1>, <h1>404 Not Found</h1>
                String statusCode = "";
                String statusMessage = "";
                Matcher matcher = p.matcher(responseBody);
                if(matcher.find()){
                    statusCode = matcher.group(1);
                    statusMessage = matcher.group(2);
                }else{
                    // A status of 0 is treated as no status, which leaves statusCode empty and
                    // always produces an error.
                    if(((HttpResponse)originalResource.data).getStatusCode()!=0){
                        statusCode = ((HttpResponse)originalResource.data).getStatusCode()+"";
                        statusMessage = "(HTTP Error)";
                    }else {
                        statusMessage = "(unknown error)";
                    }
                }
                if (!statusCode.equals("200")) {
                    return resource.error(new HtmlServerErrorException(statusCode, statusMessage, originalResource.error));
                }
            }

            // -- Step 3. Looks good by now, we now process the response and convert it to (
            //    1) an instance of the provided result class
            //    2) or a RuntimeException instance if error if happened

            if (originalResource.status == Resource2.Status.SUCCESS) {

                // accept empty response
                if (responseBody.isEmpty()) {
                    // An empty 200 body parses as "{}", giving the result class with default field
                    // values.
                    responseBody = "{}";
                }

                CarbonBaseResponse data = (CarbonBaseResponse) ApiJson.gson.fromJson(responseBody, resultClass);

                // fromJson returns null for a body of "null". Throwing here lets the catch below
                // turn it into an error resource.
                if (data == null) {
                    throw new JsonParseException("gson.fromJson returned null");
                }

                // success case
                return resource.success(data);

            } else {

                // Checked before any JSON parsing, so a 429 is reported even when its body is not
                // JSON.
                if(((HttpResponse)originalResource.data).getStatusCode() == 429){
                    return resource.error(new DialogHelper.TooManyRequestsException());
                }

                if (((HttpResponse)originalResource.data).getStatusCode() == 401 && !responseBody.isEmpty()) {

                    CarbonErrorResponse errorData = ApiJson.gson.fromJson(responseBody, CarbonErrorResponse.class);


                    if (errorData == null) {
                        throw new JsonParseException("gson.fromJson for LSContentServiceErrorResponse returned null");
                    }

                    // Only these two return codes map to session exceptions. Any other 401 body
                    // falls through to the generic handling below.
                    if (errorData.statusCode == 401 && "103000200".equals(errorData.returnCode)) {
                        return resource.errorWithData(null, new SessionExpiredException(originalResource.error, errorData.message));
                    }

                    if (errorData.statusCode == 401 && "103000210".equals(errorData.returnCode)) {
                        return resource.errorWithData(null, new ForcedLogoutException(originalResource.error, errorData.message));
                    }
                }

                // -- Step 4. Other error responses are expected to be JSON objects carrying statusCode and message

                JsonObject errorData =
                        new JsonParser().parse(responseBody).getAsJsonObject();


                // A body that is valid JSON but not an object has already thrown
                // IllegalStateException above. An object needs both fields to count as a gateway
                // error.
                if (errorData.has("statusCode") && errorData.has("message")) {

                    // valid error response

                    AppLogger.logError(logTag, "Gateway Error: " + String.format("code=%s, message=%s",
                            errorData.get("statusCode").getAsString(), errorData.get("message").getAsString()));
                    return resource.error(new JsonServerErrorException(errorData.get("statusCode").getAsString(), errorData.get("message").getAsString(), originalResource.error));

                } else {

                    if (originalResource.error != null) {

                        AppLogger.logException(logTag, "Unknown JSON Response: " + String.format("data=%s", originalResource.data), originalResource.error);

                    } else {

                        AppLogger.logError(logTag, "Unknown JSON Response: " + String.format("data=%s", originalResource.data));

                    }

                    // invalid error response
                    return resource.error(new RuntimeException("Received invalid JSON response"));

                }

            }

        } catch (JsonSyntaxException e) {
            // JsonSyntaxException extends JsonParseException, so it must be caught first. All
            // four become error resources for the caller.
            AppLogger.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            return resource.error(e);
        } catch (JsonParseException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonParseException ", e);
            return resource.error(e);
        } catch (IllegalStateException e) {
            AppLogger.logException(logTag, "Received invalid response - IllegalStateException ", e);
            return resource.error(e);
        } catch (UnsupportedOperationException e) {
            AppLogger.logException(logTag, "Received invalid response - UnsupportedOperationException ", e);
            return resource.error(e);
        }
    }
}
