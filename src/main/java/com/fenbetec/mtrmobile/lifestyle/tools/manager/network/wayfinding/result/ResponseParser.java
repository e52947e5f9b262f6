/*
 * Turns a raw HTTP response resource into a typed result resource built through the supplied
 * factory. A non-success status becomes an error: HTTP 429 maps to a too-many-requests error, and
 * any other status has its body read as a JSON object whose error_message and error_code go into a
 * ServerErrorException. A success status deserializes the body into the requested class with the
 * shared Gson instance. JSON failures are logged and returned as error resources, while missing
 * response data or a null deserialization result is thrown as NullPointerException.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.wayfinding.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import app.member.model.PromotionCodeResult;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.LogUtil2;

public class ResponseParser {
    private static String TAG = "d";

    static <T extends PromotionCodeResult, U extends Resource2<T>, V extends ResourceFactory<U, T>> U parseResponse(V resourceFactory, Resource2<HttpResponse> resource, Class<T> cls) {
        HttpResponse responseBody = resource.data;
        if (responseBody != null) {
            String body = responseBody.getBody();
            try {
                if (body.startsWith("<") || body.isEmpty()) {
                    Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(body);
                    if (matcher.find()) {
                        matcher.group(1);
                        matcher.group(2);
                    } else if (resource.data.getStatusCode() != 0) {
                        resource.data.getStatusCode();
                    }
                }
                // Status decides the branch even when a body is present, so a failed call with a
                // valid-looking body is still reported as an error.
                if (resource.status != Resource2.Status.SUCCESS) {
                    if (resource.data.getStatusCode() == 429) {
                        return resourceFactory.error(new ErrorDialogs.TooManyRequestsException());
                    }
                    // A body that is valid JSON but not an object makes getAsJsonObject throw
                    // IllegalStateException, which the last catch turns into an error resource.
                    JsonObject errorJson = new JsonParser().parse(body).getAsJsonObject();
                    // Absent fields fall back to "" and 0, so a body of {"error_code":12} yields
                    // code 12 with an empty message; the transport exception stays attached as the
                    // cause.
                    return resourceFactory.error(new ServerErrorException(errorJson.getAsJsonPrimitive("error_message") != null ? errorJson.getAsJsonPrimitive("error_message").getAsString() : "", errorJson.getAsJsonPrimitive("error_code") != null ? errorJson.getAsJsonPrimitive("error_code").getAsInt() : 0, resource.exception));
                } else {
                    T fromJson = GsonProvider.GSON.fromJson(body, cls);
                    if (fromJson != null) {
                        return resourceFactory.success(fromJson);
                    }
                    throw new NullPointerException("`response` from gson.fromJson is null");
                }
            } catch (JsonSyntaxException e) {
                LogUtil2.logException(TAG, "Received invalid response - JsonSyntaxException ", e);
                return resourceFactory.error(e);
            } catch (JsonParseException e) {
                LogUtil2.logException(TAG, "Received invalid response - JsonParseException ", e);
                return resourceFactory.error(e);
            } catch (IllegalStateException e) {
                LogUtil2.logException(TAG, "Received invalid response - IllegalStateException ", e);
                return resourceFactory.error(e);
            }
        } else {
            throw new NullPointerException("resource.data cannot be null");
        }
    }
}
