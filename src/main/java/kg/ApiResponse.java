package kg;

import java.io.Serializable;

/**
 * Base of the replies the waiting-time (Elriren) service's live data parse with Gson.
 */
public abstract class ApiResponse implements Serializable {
}
