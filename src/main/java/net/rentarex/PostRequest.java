package net.rentarex;

/**
 * Reported as "POST", and this body is sent.
 */
public interface PostRequest extends ApiRequest {
    byte[] getBody();
}
