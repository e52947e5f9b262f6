/*
 * Turns a finished Resource2 of HttpResponse into a factory-built success or error Resource2.
 * Checks run in order: an HTML or empty body becomes HtmlServerErrorException; a failed status
 * becomes TooManyRequestsException for 429 and otherwise a JsonErrorException read from the JSON
 * error body; only after that is a successful body deserialized into responseClass. Malformed JSON
 * is logged and returned as an error, not thrown.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSResponse;

import http.HttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utilV2.AppLogger;

/**
 * Parsing logic for the raw response
 */
abstract class ResponseParser {
    private static String TAG = ResponseParser.class.getSimpleName();

    /**
     * Precondition: resource.data is non-null; ResultLiveData.handleResource only calls this
     * method in that case.
     */
    static Resource2 parseResource(ResourceFactory factory, @NonNull Resource2<HttpResponse> resource, Class responseClass ) {
        if ( resource.data == null ) {
            // This exception should never be thrown
            throw new NullPointerException(
                    "resource.data cannot be null"
            );
        }

        String raw_resp = resource.data.getBody();

        // The HTML check comes before the status check, so even a successful response with an HTML
        // or empty body is reported as an HTML error and never reaches Gson.
        try {
            // Check if it is an HTML error page
            if (raw_resp.startsWith("<") || raw_resp.isEmpty() ) {
                // Reads the code and reason from a heading; for example, "<h1>502 Bad
                // Gateway</h1>" gives statusCode "502" and statusMessage "Bad Gateway".
                Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                String statusCode = "";
                String statusMessage = "";
                Matcher matcher = pattern.matcher(raw_resp);
                if (matcher.find()) {
                    statusCode = matcher.group(1);
                    statusMessage = matcher.group(2);
                } else if (resource.data.getStatusCode() != 0) {
                    // Lacking that heading, a set HTTP status is used; for example, 500 gives
                    // "500" and "(HTTP Error)".
                    statusCode = resource.data.getStatusCode() + "";
                    statusMessage = "(HTTP Error)";
                } else {
                    statusCode = "(Unknown error code)";
                    statusMessage = "(Unknown error)";
                }

                return factory.error(new HtmlServerErrorException(statusCode, statusMessage, resource.error));
            }

            // If the request was unsuccessful, check the error code
            if ( resource.status != Resource2.Status.SUCCESS )
            {
                // A 429 status is reported before any attempt to read the body as JSON.
                if(resource.data.getStatusCode() == 429) {
                    return factory.error(new ApiErrorDialogs.TooManyRequestsException());
                }

                // Server return a JSON error, try to deserialize it and have a better message and error code
                JsonObject json = new JsonParser().parse(raw_resp).getAsJsonObject();

                // The parse above throws IllegalStateException when the body is JSON but not an
                // object, and that is caught below; missing members fall back to an empty message
                // and code 0.
                String error_message = json.getAsJsonPrimitive( "error_message" ) != null
						? json.getAsJsonPrimitive( "error_message" ).getAsString()
						: "";

                int error_code = json.getAsJsonPrimitive( "error_code" ) != null
						? json.getAsJsonPrimitive( "error_code" ).getAsInt()
						: 0;

                return factory.error( new JsonErrorException( responseClass.getSimpleName(), error_message, error_code, resource.error ) );
            }

            // The cast assumes responseClass is an LSCMSResponse subclass; otherwise a
            // ClassCastException escapes, because it is not caught below.
            LSCMSResponse response = (LSCMSResponse) ApiJson.gson.fromJson(raw_resp, responseClass);

            if (response == null) {
                // This exception is not among the caught types, so it propagates to the caller
                // rather than becoming an error resource.
                throw new NullPointerException(
                        responseClass.getSimpleName() + ": `response` from gson.fromJson is null"
                );
            }

            return factory.success(response);
        } catch ( JsonSyntaxException e ) {
            // JsonSyntaxException subclasses JsonParseException, so it must be caught first; each
            // handler logs with the class name and wraps the exception in an error resource.
            AppLogger.logException( TAG, responseClass.getSimpleName() + ": Received invalid response - JsonSyntaxException ", e );

            return factory.error( e );
        } catch ( JsonParseException e ) {
            AppLogger.logException( TAG, responseClass.getSimpleName() + ": Received invalid response - JsonParseException ", e );

            return factory.error( e );
        } catch ( IllegalStateException e ) {
            AppLogger.logException( TAG, responseClass.getSimpleName() + ": Received invalid response - IllegalStateException ", e );

            return factory.error( e );
        }
    }
}
