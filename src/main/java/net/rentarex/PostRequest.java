package net.rentarex;

/**
 * Reported as "POST", and this body is sent. The same kind of request as request.BodyProvider,
 * which the request manager sends as a POST with the body.
 */
public interface PostRequest extends ApiRequest, request.BodyProvider {
    byte[] getBody();
}
