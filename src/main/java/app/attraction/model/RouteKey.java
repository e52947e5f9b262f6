package app.attraction.model;

import java.util.Objects;

public class RouteKey {
    public final String code;
    public final int major;
    public final int minor;
    public String label;

    /**
     * A key made from a code alone has major -1 and minor 0.
     */
    public RouteKey(String code) {
        this.code = code;
        this.major = -1;
        this.minor = 0;
    }

    public RouteKey(String code, int major, int minor) {
        this.code = code;
        this.major = major;
        this.minor = minor;
    }

    public void setLabel(String label) {
        this.label = label;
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
