/*
 * Describes a named cache source: it derives a key, body bytes and headers from a request, and
 * fetch builds the result from a request and response.
 */
package net.dralafen;

import java.util.Map;

import cachecore.CacheRequest;
import cachecore.ConvertInfoBinding;
import cachecore.LandMarkMapUtil;

public interface CacheProvider {

    public String getName();

    public String getKey(LandMarkMapUtil request);

    public byte[] getBytes(LandMarkMapUtil request);

    public Map getHeaders(LandMarkMapUtil request);

    public ConvertInfoBinding fetch(LandMarkMapUtil request, CacheRequest response);

}
