/*
 * Turns a completed HTTP resource into a typed result resource built by the supplied factory. The
 * body is decrypted first, then sorted in a fixed order: an empty or HTML body, then a non-success
 * status read as a JSON error, then a success body parsed with Gson into the requested class. Any
 * exception raised inside the try block is logged and returned as an error resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreBaseResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.LogUtil2;

/**
 * Package-local result parser.
 */
class StoreResponseParser {

    /**
     * Log tag shared by all four catch branches below.
     */
    private static String TAG = "e";

    /**
     * Parses the raw response body into a resource of the given response class.
     */
    static <T extends LSEStoreBaseResponse, U extends Resource2<T>, V extends ResourceFactory<U, T>> U parseResponse(
            final V RESOURCE_FACTORY,
            final Resource2<HttpResponse> resource,
            final Class<T> clazz) {

        // A missing HTTP response is thrown to the caller rather than returned as an error
        // resource, because this check sits outside the try block.
        Object nullOrNot = resource.data;
        if (null == nullOrNot) {
            throw new NullPointerException("resource.data cannot be null");
        }
        // Decryption also runs outside the try, so a failure here propagates instead of becoming
        // an error resource.
        final String rawJSON = EncryptionHelper.decryptHybrid(((HttpResponse) nullOrNot).getBody());

        try {

            // An empty or HTML body becomes an HttpErrorResponse and is never parsed as JSON,
            // whatever its status. The code and message come from a heading such as "<h1>404 Not
            // Found</h1>" (404, "Not Found"). Failing that, a nonzero status code is used with
            // "(HTTP Error)", else placeholder text.
            if (rawJSON.startsWith("<") || rawJSON.isEmpty()) {
                // The heading must be digits, one space, then only letters, digits and spaces, so
                // a message with punctuation such as "Can't" fails to match and falls through to
                // the status code.
                final Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                final Matcher matcher = pattern.matcher(rawJSON);
                final String errorCode;
                final String message;
                if (matcher.find()) {
                    errorCode = matcher.group(1);
                    message = matcher.group(2);
                } else {

                    // A status code of 0 is treated as having no usable status.
                    if (resource.data.getStatusCode() != 0) {
                        // For example, a status of 502 gives the code "502".
                        errorCode = resource.data.getStatusCode() + "";
                        message = "(HTTP Error)";
                    } else {
                        errorCode = "(Unknown error code)";
                        message = "(Unknown error)";
                    }
                }
                return RESOURCE_FACTORY.error(new EStoreHtmlError(
                        errorCode, message,
                        resource.exception
                ));
            }

            // Check Status Code First
            if (resource.status != Resource2.Status.SUCCESS) {
                // A 429 status code yields TooManyRequestsException without reading the body.
                if (resource.data.getStatusCode() == 429) {
                    return RESOURCE_FACTORY.error(new ErrorDialogs.TooManyRequestsException());
                } else {
                    // A body that is valid JSON but not an object, such as an array, makes
                    // getAsJsonObject throw IllegalStateException, which the catch below turns
                    // into an error resource.
                    JsonObject jsonObject = new JsonParser().parse(rawJSON).getAsJsonObject();
                    String displayMessage = "";
                    String errorCode = "";
                    // A missing "message" or "code" field leaves an empty string rather than
                    // failing.
                    if (!(jsonObject.getAsJsonPrimitive("message") == null)) {
                        displayMessage = jsonObject.getAsJsonPrimitive("message").getAsString();
                    }

                    if (!(jsonObject.getAsJsonPrimitive("code") == null)) {
                        errorCode = jsonObject.getAsJsonPrimitive("code").getAsString();
                    }

                    // EStoreJsonError takes the message before the code, the reverse of
                    // EStoreHtmlError.
                    return RESOURCE_FACTORY.error(new EStoreJsonError(
                            displayMessage,
                            errorCode,
                            resource.exception
                    ));
                }

            }

            // Only reached when the status is SUCCESS and the body is neither empty nor HTML.
            final T response = GsonProvider.GSON.fromJson(rawJSON, clazz);
            if (null == response) {
                // Gson can return null, for example for the JSON literal null. This exception is
                // caught by the generic handler and returned as an error.
                throw new NullPointerException("`response` from gson.fromJson is null");
            }
            return RESOURCE_FACTORY.success(response);
        } catch (JsonSyntaxException e) {
            LogUtil2.logException(TAG, "Received invalid response - JsonSyntaxException ", e);
            return RESOURCE_FACTORY.error(e);
        } catch (JsonParseException e) {
            LogUtil2.logException(TAG, "Received invalid response - JsonParseException ", e);
            return RESOURCE_FACTORY.error(e);
        } catch (IllegalStateException e) {
            LogUtil2.logException(TAG, "Received invalid response - IllegalStateException ", e);
            return RESOURCE_FACTORY.error(e);
        } catch (Exception e) {
            LogUtil2.logException(TAG, "Received invalid response - Exception ", e);
            return RESOURCE_FACTORY.error(e);
        }
    }
}
