/*
 * Body-less payment request, distinguished only by its marker interface.
 */
package network.request2;

import requesttype.BodyMarker;

public class PlainRequest extends ApiRequest implements BodyMarker {
}
