package request;

/**
 * Request settings (URL, headers, retry policy) as one type; the members are those of ApiRequest.
 */
public interface RequestConfig extends ApiRequest {
}
