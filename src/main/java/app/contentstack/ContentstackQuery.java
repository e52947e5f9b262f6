/*
 * Builds the URL for a Contentstack content-delivery GET request. Reserved keys such as
 * environment, locale, skip and limit go into a map through putReservedParam, so each appears once
 * and a later value replaces an earlier one. All other keys go into an ordered list through
 * addParam and its helpers, so repeated keys like include[] are kept. getURL picks the path from
 * whichever identifiers are set and appends the map entries, then the list pairs, as query
 * parameters.
 */
package app.contentstack;

import android.net.Uri;
import android.util.Pair;

import net.rentarex.GetRequest;

import app.config2.AppConfig;

import query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentstackQuery extends ContentstackBaseRequest implements GetRequest {
  private final List reservedKeys = Arrays.asList("environment", "locale", "asc", "desc", "include_count", "skip",
      "limit", "include_dimension");

  private final Map params = new HashMap();

  private final List pairs = new ArrayList();

  private static String buildUrl(String url, Map params2, List pairs2) {
    Uri.Builder builder = Uri.parse(url).buildUpon();
    if (params2 != null) {
      // HashMap iteration order is unspecified, so reserved parameters may appear in any order
      // ahead of the pairs.
      for (Map.Entry entry : (Set<Map.Entry>) params2.entrySet()) {
        builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
      }
    }

    if (pairs2 != null) {
      Iterator iterator = pairs2.iterator();
      while (iterator.hasNext()) {
        Pair pair = (Pair) iterator.next();
        builder.appendQueryParameter((String) pair.first, (String) pair.second);
      }
    }
    return builder.build().toString();
  }

  private void addExcept(String pathToExceptInclude, String valueToExceptInclude) {
    addParam("except[" + pathToExceptInclude + "][]", valueToExceptInclude);
  }

  private boolean isReservedKey(String key) {
    return reservedKeys.contains(key);
  }

  private void addOnly(String pathToOnlyInclude, String valueToOnlyInclude) {
    addParam("only[" + pathToOnlyInclude + "][]", valueToOnlyInclude);
  }

  /**
   * Splits at the last dot: "author.bio.text" gives ["author.bio", "text"], and a path without a
   * dot, such as "title", gives ["BASE", "title"].
   */
  private static String[] splitTypePath(String path) {
    int indexOfLastDot = path.lastIndexOf(46);
    if (indexOfLastDot == -1) {
      return new String[]{"BASE", path};
    }
    String[] parts = new String[2];
    parts[0] = path.substring(0, indexOfLastDot);
    parts[1] = path.substring(indexOfLastDot + 1);
    return parts;
  }

  /**
   * Reserved keys are rejected here because they belong in the map; addParams routes them there
   * instead of throwing.
   */
  public void addParam(String name, String value) {
    if (isReservedKey(name)) {
      throw new RuntimeException("Invalid Key");
    }
    pairs.add(new Pair(name, value));
  }

  /**
   * Each property becomes an except[path][] pair, so "author.bio" adds except[author][] = bio.
   */
  public void except(String... properties) {
    for (String property : properties) {
      String[] pathToExcept = splitTypePath(property);
      addExcept(pathToExcept[0], pathToExcept[1]);
    }
  }

  public void addExcepts(String path, String[] fields) {
    for (String propertyName : fields) {
      // A null path is replaced once by BASE and stays BASE for the remaining fields.
      if (path == null) {
        path = "BASE";
      }
      addExcept(path, propertyName);
    }
  }

  @Override
  public String getURL() {
    // With a content type, the path is its entries list, or a single entry when entryUid is set;
    // otherwise contentTypeName alone names the content type. The result passes through
    // AppConfig.serverUrl before parameters are appended.
    if (contentTypeUid != null) {
      if (entryUid != null) {
        return buildUrl(AppConfig.serverUrl(String.format("%s%s/entries/%s", "https://cdn.contentstack.io/v3/content_types/", contentTypeUid, entryUid)), params, pairs);
      }
      return buildUrl(AppConfig.serverUrl(String.format("%s%s/entries", "https://cdn.contentstack.io/v3/content_types/", contentTypeUid)), params, pairs);
    }
    return buildUrl(AppConfig.serverUrl("https://cdn.contentstack.io/v3/content_types/" + contentTypeName), params, pairs);
  }

  public void addParams(List<Pair<String, String>> customParams) {
    for (Pair<String, String> param : customParams) {
      if (isReservedKey(param.first)) {
        putReservedParam(param.first, param.second);
      } else {
        addParam(param.first, param.second);
      }
    }
  }

  public void include(String reference) {
    addParam("include[]", reference);
  }

  public void includes(String... references) {
    for (String reference : references) {
      addParam("include[]", reference);
    }
  }

  public void only(String... references) {
    for (String reference : references) {
      String[] splittedRef = splitTypePath(reference);
      addOnly(splittedRef[0], splittedRef[1]);
    }
  }

  public void addOnlys(String path, String[] fields) {
    for (String propertyName : fields) {
      if (path == null) {
        path = "BASE";
      }
      addOnly(path, propertyName);
    }
  }

  public void setQuery(Query query) {
    addParam("query", query.toString());
  }

  /**
   * Throws for any non-reserved key, the mirror of addParam.
   */
  public void putReservedParam(String key, String value) {
    if (isReservedKey(key)) {
      params.put(key, value);
      return;
    }
    throw new RuntimeException("Invalid Key");
  }
}
