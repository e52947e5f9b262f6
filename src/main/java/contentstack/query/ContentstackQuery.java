/*
 * Builds the URL for a Contentstack delivery request. Reserved parameters such as environment,
 * locale, sorting and paging go through setParam, which keeps one value per key. All other
 * parameters go through addParam, which keeps duplicates in insertion order; the include, only and
 * except field helpers all use addParam. getURL picks an entry, entries or content type path from
 * the uid fields inherited from ContentstackRequest, runs it through AppConfig.serverUrl and
 * appends both parameter sets as query parameters.
 */
package contentstack.query;

import app.config2.AppConfig;
import android.net.Uri;
import android.util.Pair;

import request.ApiRequest;
import query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Contentstack content fetch class.
 *
 */
public class ContentstackQuery extends ContentstackRequest implements ApiRequest {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor

    public ContentstackQuery() {
        // Keys in this list can only be set through setParam, and every other key only through
        // addParam.
        allowedParams=  Arrays.asList("environment", "locale", "asc", "desc", "include_count", "skip", "limit", "include_dimension");
        queryParams = new HashMap<>();
        extraParams = new ArrayList<>();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Static Implementation

    private static String buildUrl(String rawUrl, Map<String, String> params, List<Pair<String, String>> extraParams) {
        // Reserved parameters are appended first, in HashMap iteration order, and the extra pairs
        // follow in insertion order.
        Uri.Builder builder = Uri.parse(rawUrl).buildUpon();

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        if (extraParams != null) {
            for (Pair<String, String> pair : extraParams) {
                builder.appendQueryParameter(pair.first, pair.second);
            }
        }

        return builder.build().toString();
    }

    /**
     * Splits at the last dot: "author.name" gives ["author", "name"], "a.b.c" gives ["a.b", "c"]
     * and "title" gives ["BASE", "title"].
     */
    private static String[] splitKey(String source) {
        int index = source.lastIndexOf('.');
        if (index == -1) {
            return new String[] { "BASE", source };
        }
        else {
            return new String[] { source.substring(0, index), source.substring(index + 1) };
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Member Instance
    private final List<String> allowedParams;
    /**
     * One value per reserved key, so a later setParam overwrites the earlier one.
     */
    private final Map<String, String> queryParams;
    /**
     * A list rather than a map, so a key such as include[] can repeat.
     */
    private final List<Pair<String, String>> extraParams;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods

    @Override
    public String getURL() {

        // The entry uid is used only together with a content type uid. When the content type uid
        // is missing, the path falls back to contentTypeName.
        if (contentTypeUid != null && entryUid != null) {
            String url = String.format("%s%s/entries/%s", "https://cdn.contentstack.io/v3/content_types/", contentTypeUid, entryUid);
            return buildUrl(AppConfig.serverUrl(url), queryParams, extraParams);
        }
        else if (contentTypeUid != null) {
            String url = String.format("%s%s/entries", "https://cdn.contentstack.io/v3/content_types/", contentTypeUid);
            return buildUrl(AppConfig.serverUrl(url), queryParams, extraParams);
        }
        else {
            String url = "https://cdn.contentstack.io/v3/content_types/" + contentTypeName;
            return buildUrl(AppConfig.serverUrl(url), queryParams, extraParams);
        }
    }

    public void addParam(String key, String value) {
        // Reserved keys are rejected here so they cannot end up both in queryParams and in
        // extraParams.
        if (isReservedKey(key)) {
            throw new RuntimeException("Invalid Key");
        }

        extraParams.add(new Pair<>(key, value));
    }

    /**
     * Routes each pair by its key: reserved keys replace the single value and all others are
     * appended. For example, [(locale, a), (include[], b)] sets locale and adds one include[].
     */
    public void addParams(List<Pair<String, String>> params) {
        for (Pair<String, String> pair : params) {
            if (isReservedKey(pair.first)) {
                setParam(pair.first, pair.second);
            }
            else {
                addParam(pair.first, pair.second);
            }
        }
    }

    public void excludeFields(String... vararg) {
        for (String source : vararg) {
            String[] toAdd = splitKey(source);
            addExcept(toAdd[0], toAdd[1]);
        }
    }

    /**
     * A null department means the base entry, the same as an undotted name passed to
     * excludeFields.
     */
    public void excludeFieldsFrom(String department, String[] vararg) {
        for (String source : vararg) {
            addExcept(department != null ? department : "BASE", source);
        }
    }

    public void includeField(String source) {
        addParam("include[]", source);
    }

    public void includeFields(String... vararg) {
        for (String source : vararg) {
            addParam("include[]", source);
        }
    }

    public void onlyFields(String... vararg) {
        for (String source : vararg) {
            String[] toAdd = splitKey(source);
            addOnly(toAdd[0], toAdd[1]);
        }
    }

    public void onlyFieldsFrom(String department, String[] vararg) {
        for (String source : vararg) {
            addOnly(department != null ? department : "BASE", source);
        }
    }

    /**
     * The query is serialized with toString and sent as an ordinary repeatable parameter.
     */
    public void setQuery(Query query) {
        addParam("query", query.toString());
    }

    public void setParam(String key, String value) {

        if (!isReservedKey(key)) {
            throw new RuntimeException("Invalid Key");
        }

        queryParams.put(key, value);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Util

    private void addExcept(String department, String value) {
        // For example, addExcept("BASE", "title") adds except[BASE][]=title; addOnly builds
        // only[...][] the same way.
        addParam("except[" + department + "][]", value);
    }

    private boolean isReservedKey(String key) {
        return allowedParams.contains(key);
    }

    private void addOnly(String department, String value) {
        addParam("only[" + department + "][]", value);
    }

}
