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
            String string = responseBody.getBody();
            try {
                if (string.startsWith("<") || string.isEmpty()) {
                    Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(string);
                    if (matcher.find()) {
                        matcher.group(1);
                        matcher.group(2);
                    } else if (resource.data.getStatusCode() != 0) {
                        resource.data.getStatusCode();
                    }
                }
                if (resource.status != Resource2.Status.SUCCESS) {
                    if (resource.data.getStatusCode() == 429) {
                        return resourceFactory.error(new ErrorDialogs.TooManyRequestsException());
                    }
                    JsonObject asJsonObject = new JsonParser().parse(string).getAsJsonObject();
                    return resourceFactory.error(new ServerErrorException(asJsonObject.getAsJsonPrimitive("error_message") != null ? asJsonObject.getAsJsonPrimitive("error_message").getAsString() : "", asJsonObject.getAsJsonPrimitive("error_code") != null ? asJsonObject.getAsJsonPrimitive("error_code").getAsInt() : 0, resource.exception));
                } else {
                    T fromJson = GsonProvider.GSON.fromJson(string, cls);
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
