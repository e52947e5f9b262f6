package app.attraction.model;

import app.map.model.StationKey;

import java.util.Objects;

/**
 * A section header of the grouped lists; the same header as StationKey (its key is the code), so the lists that read
 * StationKey headers take it.
 */
public class RouteKey extends StationKey {
    public final String code;
    public final int major;
    public final int minor;

    /**
     * A key made from a code alone has major -1 and minor 0.
     */
    public RouteKey(String code) {
        super(code);
        this.code = code;
        this.major = -1;
        this.minor = 0;
    }

    public RouteKey(String code, int major, int minor) {
        super(code, major, minor);
        this.code = code;
        this.major = major;
        this.minor = minor;
    }

    /**
     * The label is not part of equality or the hash, so it can change while the key sits in a map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RouteKey routeKey = (RouteKey) o;
        return major == routeKey.major &&
                minor == routeKey.minor &&
                Objects.equals(code, routeKey.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, major, minor);
    }
}
