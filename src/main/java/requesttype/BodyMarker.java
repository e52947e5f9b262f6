package requesttype;

/**
 * Marks a request that is sent as a POST without a body of its own.
 */
public interface BodyMarker {
}
