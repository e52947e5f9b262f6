/*
 * Shared base for Contentstack API requests: subclasses hold the content type and entry
 * identifiers that shape the URL, while this class supplies the credential headers and hands the
 * retry policy to RequestUtils.
 */
package app.contentstack;

import com.android.volley.RetryPolicy;

import java.util.HashMap;
import java.util.Map;

import app.config2.AppConfig;
import net.rentarex.ApiRequest;
import net.rentarex.RequestUtils;

public abstract class ContentstackBaseRequest implements ApiRequest {
  private Map headers;

  protected String contentTypeUid;

  protected String entryUid;

  protected String contentTypeName;

  protected boolean alternateCredentials = false;

  public void setContentTypeUid(String contentType) {
    contentTypeUid = contentType;
  }

  public void enableAlternateCredentials() {
    alternateCredentials = true;
  }

  @Override
  public Map getHeaders() {
    if (headers == null) {
      headers = new HashMap();
    }

    // Both header values are rewritten on every call, so enabling alternate credentials after an
    // earlier getHeaders still switches the cached map.
    if (alternateCredentials) {
      headers.put("api_key", AppConfig.realTimeCmsApiKey);
      headers.put("access_token", AppConfig.realTimeCmsAccessToken);
    } else {
      headers.put("api_key", AppConfig.cmsApiKey);
      headers.put("access_token", AppConfig.cmsAccessToken);
    }

    return headers;
  }

  @Override
  public RetryPolicy getRetryPolicy() {
    return RequestUtils.createRetryPolicy(this);
  }
}
