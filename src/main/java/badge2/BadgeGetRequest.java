/*
 * A badge API request marked as an ApiRequest, adding nothing to BadgeRequest.
 */
package badge2;

import request.ApiRequest;

public class BadgeGetRequest extends BadgeRequest implements ApiRequest {
}
