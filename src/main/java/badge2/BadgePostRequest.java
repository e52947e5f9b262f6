/*
 * The POST-side badge API request; it marks BadgeRequest as an ApiRequest without adding members.
 */
package badge2;

import request.ApiRequest;

public class BadgePostRequest extends BadgeRequest implements ApiRequest {
}
