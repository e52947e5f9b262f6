package network.request2;

import app.config2.AppConfig;

/**
 * Request whose URL is the data-version URL from AppConfig; path is ignored.
 */
public class ServiceUrlRequest extends BaseRequest {
  @Override
  public String getURL() {
    return AppConfig.nextBusDataVersionUrl;
  }
}
