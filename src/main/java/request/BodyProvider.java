package request;

/**
 * A request that sends a body (POST); getBody gives the bytes to send.
 */
public interface BodyProvider {
    byte[] getBody();
}
