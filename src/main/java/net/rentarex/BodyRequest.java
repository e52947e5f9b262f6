/*
 * Marks an API request that also supplies raw bytes to send as its body.
 */
package net.rentarex;

public interface BodyRequest extends ApiRequest {
    byte[] getBody();
}
