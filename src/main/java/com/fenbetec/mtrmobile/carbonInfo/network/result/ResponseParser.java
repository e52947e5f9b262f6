/*
 * Maps one raw HTTP result to a typed Resource2 through a caller-supplied factory. It checks, in
 * order, for an HTML or empty body, a successful JSON body, a 429 status, a 401 with a recognised
 * return code, and finally a gateway-style JSON error. Parse failures thrown anywhere in that
 * chain are logged and returned as factory errors rather than propagated.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.result;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonBaseResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonErrorResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.LogUtil2;

public class ResponseParser {
    private static String TAG = "e";
    static <
            T extends CarbonBaseResponse,
            U extends Resource2<T>,
            V extends ResourceFactory<U, T>
            >
    U parseResponse(V factory, Resource2<HttpResponse> resource, Class<T> responseType) {
        // Callers must check data first; ResponseLiveData.handleResult does so before calling.
        if (resource.data == null) throw new NullPointerException("resource.data cannot be null");
        String rawResponse = resource.data.getBodyString();
        try {
            // A body starting with '<' is treated as an HTML error page; an empty body also goes
            // here, so a missing body with a non-200 code becomes an error before any JSON
            // parsing.
            if (rawResponse.startsWith("<") || rawResponse.isEmpty()) {
                String statusCode = "";
                String statusString = "";

                // Handle HTTP error (not 200)
                // Server sends the error in HTML
                Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                Matcher matcher = pattern.matcher(rawResponse);
                // For example, a page containing <h1>404 Not Found</h1> yields code "404" and text
                // "Not Found"; without such a heading, a status code of 503 becomes "503" with
                // "(HTTP Error)".
                if (matcher.find()) {
                    statusCode = matcher.group(1);
                    statusString = matcher.group(2);
                } else if (resource.data.getStatusCode() != 0) {
                    statusCode = statusCode + resource.data.getStatusCode();
                    statusString = "(HTTP Error)";
                } else {
                    statusString = "(unknown error)";
                }

                // Only a code of exactly "200" falls through, such as an empty body sent with
                // status 200, which is then handled below.
                if (!statusCode.equals("200")) {
                    return factory.error(new HtmlServerErrorException(statusCode, statusString, resource.exception));
                }
            }

            if (resource.status == Resource2.Status.SUCCESS) {
                T body;
                if (rawResponse.isEmpty()) {
                    // An empty successful body is parsed as an empty JSON object, so callers get a
                    // response instance rather than null.
                    body = GsonProvider.GSON.fromJson("{}", responseType);
                    if (body == null) {
                        // Thrown only to reach the JsonParseException handler below, which turns
                        // it into a factory error.
                        throw new JsonParseException("gson.fromJson returned null");
                    } else {
                        return factory.success(body);
                    }
                } else {
                    body = GsonProvider.GSON.fromJson(rawResponse, responseType);
                    if (body == null) {
                        throw new JsonParseException("gson.fromJson returned null");
                    } else {
                        return factory.success(body);
                    }
                }
            } else if (resource.data.getStatusCode() == 429) {
                return factory.error(new ErrorDialogs.TooManyRequestsException());
            }

            // The body's own statusCode and returnCode are checked as well. The first return code
            // yields CrmSessionErrorResult, which ResponseLiveData answers with a re-login and
            // retry; the second yields CrmApiException, which it answers with a logout. Any other
            // 401 body falls through to the generic check.
            if (resource.data.getStatusCode() == 401 && !rawResponse.isEmpty()) {
                CarbonErrorResponse errorResponse = GsonProvider.GSON.fromJson(rawResponse, CarbonErrorResponse.class);
                if (errorResponse == null) {
                    throw new JsonParseException("gson.fromJson for LSContentServiceErrorResponse returned null");
                } else if (errorResponse.statusCode == 401 && "103000200".equals(errorResponse.returnCode)) {
                    return factory.errorWithData(null, new CrmSessionErrorResult(resource.exception, errorResponse.message));
                } else if (errorResponse.statusCode == 401 && "103000210".equals(errorResponse.returnCode)) {
                    return factory.errorWithData(null, new CrmApiException(resource.exception, errorResponse.message));
                }
            }

            // getAsJsonObject throws IllegalStateException when the body is not a JSON object, and
            // the handlers below catch it.
            JsonObject jsonObject = (new JsonParser()).parse(rawResponse).getAsJsonObject();
            if (jsonObject.has("statusCode") && jsonObject.has("message")) {
                LogUtil2.logError(TAG, "Gateway Error: " + String.format("code=%s, message=%s", jsonObject.get("statusCode").getAsString(), jsonObject.get("message").getAsString()));
                return factory.error(new JsonServerErrorException(jsonObject.get("statusCode").getAsString(), jsonObject.get("message").getAsString(), resource.exception));
            } else if (resource.exception != null) {
                LogUtil2.logException(TAG, "Unknown JSON Response: " + String.format("data=%s", resource.data), resource.exception);
                return factory.error(new RuntimeException("Received invalid JSON response"));
            } else {
                LogUtil2.logError(TAG, "Unknown JSON Response: " + String.format("data=%s", resource.data));
                return factory.error(new RuntimeException("Received invalid JSON response"));
            }
        } catch (JsonSyntaxException e) {
            LogUtil2.logException(TAG, "Received invalid response - JsonSyntaxException ", e);
            return factory.error(e);
        } catch (JsonParseException e) {
            LogUtil2.logException(TAG, "Received invalid response - JsonParseException ", e);
            return factory.error(e);
        } catch (IllegalStateException e) {
            LogUtil2.logException(TAG, "Received invalid response - IllegalStateException ", e);
            return factory.error(e);
        } catch (UnsupportedOperationException e) {
            LogUtil2.logException(TAG, "Received invalid response - UnsupportedOperationException ", e);
            return factory.error(e);
        }
    }

}
