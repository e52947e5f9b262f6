package app.transit.eta;

import com.google.gson.JsonParseException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result.ServerErrorException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.AppLogger;

/**
 * Turns a raw transit ETA response (an {@link HttpResponse}) into a typed resource: an HTML or
 * empty body is a server error page, a successful body is parsed into the response class, JSON
 * errors come back as error resources.
 */
public abstract class ResponseParser {
    private static final String TAG = "ResponseParser";

    public static Resource2 parseResponse(ResourceFactory factory, Resource2 resource, Class clazz) {
        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }
        HttpResponse response = (HttpResponse) resource.data;
        String body = response.getBody();
        try {
            if (body == null || body.isEmpty() || body.startsWith("<")) {
                // e.g. "<h1>503 Service Unavailable</h1>"; without a heading the HTTP code is used
                Matcher m = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(body == null ? "" : body);
                if (m.find()) {
                    return factory.error(new ServerErrorException(m.group(1), m.group(2), resource.error));
                }
                return factory.error(new ServerErrorException(String.valueOf(response.getStatusCode()), "(HTTP Error)", resource.error));
            }
            if (resource.status != Resource2.Status.SUCCESS) {
                return factory.error(new ServerErrorException(String.valueOf(response.getStatusCode()), body, resource.error));
            }
            Object parsed = GsonProvider.GSON.fromJson(body, clazz);
            if (parsed == null) {
                throw new JsonParseException("gson.fromJson returned null");
            }
            return factory.success(parsed);
        } catch (JsonParseException | IllegalStateException e) {
            AppLogger.logException(TAG, "Received invalid response", e);
            return factory.error(e);
        }
    }
}
