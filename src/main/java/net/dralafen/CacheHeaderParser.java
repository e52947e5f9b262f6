/*
 * Turns a response's header map into a cache entry. The max-age, stale-while-revalidate and
 * revalidation directives, or else the Date and Expires gap, set the soft and final expiry times.
 * Charset and date helpers share the parsing. The class is abstract and leaves the provider
 * methods to subclasses.
 */
package net.dralafen;

import com.iap.ac.android.common.log.ACLog;

import cachestore.CacheEntries;
import dates.DateUtil;
import debug.DebugUtil;
import cachecore.CacheManager;
import cachecore.CacheRequest;

import java.util.Date;
import java.util.Map;

public abstract class CacheHeaderParser implements CacheProvider {

    /**
     * Returns null, meaning do not cache, when there are no headers or Cache-Control forbids
     * caching.
     */
    protected CacheEntries.Entry parseCacheEntry(CacheRequest response) {
        Map<String, String> headers = response.extData;
        if (headers == null) {
            return null;
        }

        long now = System.currentTimeMillis();

        // Zero marks an absent or unparsable header, and the Expires branch below relies on that.
        long serverDate = 0;
        String serverDateStr = headers.get("Date");
        if (serverDateStr != null) {
            serverDate = parseDate(serverDateStr);
        }

        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String headerValue;
        headerValue = headers.get("Cache-Control");
        ACLog.d(CacheManager.TAG, "headers.get(\"Cache-Control\")=" + headerValue);
        if (headerValue != null) {
            hasCacheControl = true;
            // Directives are comma-separated and trimmed. A malformed number is logged and
            // skipped, so later directives are still read.
            String[] tokens = headerValue.split(",");
            for (String token : tokens) {
                try {
                    token = token.trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        // Returns at once, dropping any directives parsed earlier in the same
                        // header.
                        return null;
                    } else if (token.startsWith("max-age=")) {
                        // The substring skips the eight characters of "max-age=", so "max-age=60"
                        // gives 60 seconds.
                        maxAge = Long.parseLong(token.substring(8));
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        // Skips the 23 characters of the prefix. The value is seconds of stale use
                        // allowed past max-age.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        mustRevalidate = true;
                    }
                } catch (Exception e) {
                    ACLog.e(CacheManager.TAG, "", e);
                }
            }
        }

        long expiresTime = 0;
        headerValue = headers.get("Expires");
        if (headerValue != null) {
            expiresTime = parseDate(headerValue);
        }

        long lastModified = 0;
        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = parseDate(headerValue);
        }

        String etag = headers.get("ETag");

        long softExpireTime = 0;
        long finalExpireTime = 0;
        // Cache-Control takes precedence over Expires whenever the header is present, even when it
        // has no max-age, which gives a zero lifetime. For example, max-age=60 and
        // stale-while-revalidate=30 give soft = now+60000 and final = now+90000. With
        // must-revalidate, final stays at now+60000.
        if (hasCacheControl) {
            softExpireTime = now + maxAge * 1000;
            if (!mustRevalidate) {
                finalExpireTime = softExpireTime + staleWhileRevalidate * 1000;
            } else {
                finalExpireTime = softExpireTime;
            }
        } else if (serverDate > 0 && expiresTime >= serverDate) {
            softExpireTime = now + (expiresTime - serverDate);
            finalExpireTime = softExpireTime;
        }

        CacheEntries.Entry entry = new CacheEntries.Entry();
        entry.data = response.data;
        entry.etag = etag;
        entry.softExpireTime = softExpireTime;
        entry.finalExpireTime = finalExpireTime;
        entry.lastModified = lastModified;
        entry.extData = headers;

        if (DebugUtil.isDebug(CacheManager.getInstance().getContext()))
            ACLog.i(CacheManager.TAG, "max-age=" + maxAge + ", stale-while-revalidate=" + staleWhileRevalidate
                    + ", must-revalidate=" + mustRevalidate + ", softExpireTime="
                    + softExpireTime + ", finalExpireTime=" + finalExpireTime + ", current=" + System.currentTimeMillis());

        return entry;
    }

    /**
     * Returns the charset parameter of Content-Type, or the default when headers, the type or the
     * parameter are absent.
     */
    protected String parseCharset(Map headers, String defaultCharset) {
        if (headers == null) {
            return defaultCharset;
        }
        String contentType = (String) headers.get("Content-Type");
        if (null == contentType) {
            return defaultCharset;
        }
        String[] params = contentType.split(";");
        // Starts at 1 to skip the media type. For "text/html; charset=utf-8" this returns "utf-8".
        // The key must be exactly "charset", and the value is returned as written.
        for (int i = 1; i < params.length; i++) {
            String[] pair = params[i].trim().split("=");
            if (pair.length == 2) {
                if ("charset".equals(pair[0])) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Gives epoch milliseconds, or 0 when DateUtil cannot parse the string.
     */
    protected long parseDate(String dateStr) {
        Date date = DateUtil.parse(dateStr);
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

}
