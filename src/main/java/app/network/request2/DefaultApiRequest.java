/*
 * Pairs ApiRequest's headers and URL with the PlainRequest interface and adds no members.
 */
package app.network.request2;

import net.rentarex.PlainRequest;

public class DefaultApiRequest extends ApiRequest implements PlainRequest {
}
