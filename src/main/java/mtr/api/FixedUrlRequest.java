/*
 * A request whose URL is exactly the string given to its constructor; path is ignored.
 */
package mtr.api;

public class FixedUrlRequest extends ApiRequest {

    private String fullUrl;

    public FixedUrlRequest(final String fullUrl) {
        this.fullUrl = fullUrl;
    }

    @Override
    public String getURL() {
        return this.fullUrl;
    }
}
