/*
 * Turns a raw e-store HTTP resource into a typed result built by the given ResourceFactory. The
 * body first goes through EncryptionHelper.decryptHybrid and is then checked in order. HTML or
 * empty text becomes an EStoreHtmlError, and a SUCCESS status is parsed by Gson into the requested
 * response class and returned as success. A 429 becomes TooManyRequestsException, and anything
 * else is read as a JSON error object. Every exception thrown inside the try, not only Gson ones,
 * is logged and returned as an error resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreBaseResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.AppLogger;

abstract class EStoreResponseParser {
    private static String logTag = "e";

    static Resource2 parseResponse(ResourceFactory sourceResourceFactory, Resource2 sourceResource, Class responseClass) {
        if (sourceResource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }
        final String rawDataSource = ((HttpResponse) sourceResource.data).getBody();

        // This runs outside the try, so anything decryptHybrid throws propagates to the caller
        // instead of becoming an error resource.
        final String dataSource = EncryptionHelper.decryptHybrid(rawDataSource);

        try {
            // All later checks see the decrypted text, and the HTML test comes before the status
            // test, so an HTML body under SUCCESS still becomes an error.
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
                    // A status of 404 with no matching heading gives errorCode "404"; a status of
                    // 0 counts as no code.
                    message = "(HTTP Error)";
                } else {
                    // We cannot find the HTTP error code
                    errorCode = "(Unknown error code)";
                    message = "(Unknown error)";
                }

                return sourceResourceFactory.error(new EStoreHtmlError(errorCode, message, sourceResource.error));

            } else if (sourceResource.status == Resource2.Status.SUCCESS) {
                // Parse the JSON data source
                final LSEStoreBaseResponse response = (LSEStoreBaseResponse) ApiJson.gson.fromJson(dataSource, responseClass);

                if (response == null) {
                    // The final catch handles this, so a null parse result becomes an error
                    // resource here.
                    throw new NullPointerException("`response` from gson.fromJson is null");
                }

                // Unlike the coupon parser, this does not check any success flag inside the body.
                return sourceResourceFactory.success(response);
            } else {

                // Handle the case when '429' too many requests return
                if (((HttpResponse) sourceResource.data).getStatusCode() == 429) {
                    return sourceResourceFactory.error(new ApiErrorDialogs.TooManyRequestsException());
                }
                // A body that is not an object throws IllegalStateException, which is caught
                // below.
                final JsonObject jsonData = new JsonParser().parse(dataSource).getAsJsonObject();

                // Error response with optional "message" and "code" fields
                JsonPrimitive errorMessage = jsonData.getAsJsonPrimitive("message");
                // Missing fields stay empty: {"code":"E01"} yields message "" and code "E01". A
                // value that is not a primitive makes getAsJsonPrimitive throw ClassCastException,
                // which the generic catch handles.
                String errorMessageString = "";
                if (errorMessage != null) {
                    errorMessageString = jsonData.getAsJsonPrimitive("message").getAsString();
                }

                JsonPrimitive codeMessage = jsonData.getAsJsonPrimitive("code");
                String errorCodeString = "";
                if (codeMessage != null) {
                    errorCodeString = jsonData.getAsJsonPrimitive("code").getAsString();
                }

                return sourceResourceFactory.error(new EStoreJsonError(errorMessageString, errorCodeString, sourceResource.error));
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            // JsonSyntaxException extends JsonParseException, and both come before the generic
            // catch, so each one gets its own log text.
            AppLogger.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            return sourceResourceFactory.error(e);
        } catch (com.google.gson.JsonParseException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonParseException ", e);
            return sourceResourceFactory.error(e);
        } catch (IllegalStateException e) { // raised by gson
            AppLogger.logException(logTag, "Received invalid response - IllegalStateException ", e);
            return sourceResourceFactory.error(e);
        } catch (Exception e) {
            // Catch-all for any other failure, including the null-response check above.
            AppLogger.logException(logTag, "Received invalid response - Exception ", e);
            return sourceResourceFactory.error(e);
        }
    }
}
