/*
 * Marker for API requests that VolleyApiRequest reports with the method name GET.
 */
package net.rentarex;

public interface GetRequest extends ApiRequest {
}
