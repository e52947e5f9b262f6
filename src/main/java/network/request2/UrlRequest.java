package network.request2;

/**
 * Request that returns the URL given at construction unchanged; path is ignored.
 */
public class UrlRequest extends BaseRequest {
  private String url;

  public UrlRequest(String url) {
    this.url = url;
  }

  @Override
  public String getURL() {
    return url;
  }
}
