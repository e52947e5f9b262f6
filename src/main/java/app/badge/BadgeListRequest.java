package app.badge;

import net.rentarex.GetRequest;

/**
 * Request without a body
 *
 * Implements no abstract methods and supports only parameters to be used as GET parameters
 */
public class BadgeListRequest extends BaseBadgeRequest implements GetRequest {
}
