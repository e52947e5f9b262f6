package requesttype;

/**
 * A request sent as a POST with this body (the form-body requests).
 */
public interface BodyProvider2 {
    byte[] getBody();
}
