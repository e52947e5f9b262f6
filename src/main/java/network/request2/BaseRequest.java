/*
 * Shared base for ApiRequest types. Subclasses supply getURL, often built from the protected path.
 * The headers carry the API key from AppConfig and a JSON content type, and the retry policy comes
 * from RequestUtils.
 */
package network.request2;

import app.config2.AppConfig;

import com.android.volley.RetryPolicy;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.ApiRequest;
import net.rentarex.RequestUtils;

public abstract class BaseRequest implements ApiRequest {
  protected String path;

  public void setPath(String path) {
    this.path = path;
  }

  @Override
  public Map getHeaders() {
    Map headers = new HashMap();
    headers.put("Api-Key", AppConfig.minoLixApiKey);
    headers.put("Content-Type", "application/json");
    return headers;
  }

  @Override
  public RetryPolicy getRetryPolicy() {
    return RequestUtils.createRetryPolicy(this);
  }
}
