/*
 * Hash key made of a string key, a type and a level. The single-argument form uses type -1 and
 * level 0.
 */
package app.map.model;

import java.util.Objects;

public class StationKey {

    public final String key;
    public final int type;
    public final int level;
    public String label;

    public StationKey(String key, int type, int level) {
        this.key = key;
        this.type = type;
        this.level = level;
    }

    public StationKey(String key) {
        this.key = key;
        this.type = -1;
        this.level = 0;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The label is left out of equals and hashCode, so it can change while the key sits in a map
     * or set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StationKey that = (StationKey) o;
        return type == that.type && level == that.level && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, type, level);
    }

}
