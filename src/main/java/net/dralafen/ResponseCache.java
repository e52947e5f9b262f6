/*
 * A cache that lets keyed requests choose their own cache key and otherwise uses the base key
 * derivation.
 */
package net.dralafen;

import android.content.Context;

import cachebase.BaseCache;
import requests.KeyedMapUtil;
import cachecore.LandMarkMapUtil;

public class ResponseCache extends BaseCache {

    public ResponseCache(Context context) {
        super(context);
    }

    @Override
    protected String resolveKey(LandMarkMapUtil request) {
        // Applies only to KeyedMapUtil requests that declare a custom key and whose key object is
        // non-null. Their string form becomes the key.
        if (request != null && (request instanceof KeyedMapUtil)) {
            KeyedMapUtil keyedRequest = (KeyedMapUtil) request;
            if (keyedRequest.hasCustomKey()) {
                Object obj = keyedRequest.getCustomKey();
                if (obj != null) {
                    return obj.toString();
                }
            }
        }

        return super.resolveKey(request);
    }
}
