package com.fensara.mapsdk.location;

/**
 * A position on the indoor map: x, y and height in map units, and the name of the level it is on
 * (the map reads the name as the floor number).
 */
public class PMPLocation {

    private final double x;
    private final double y;
    private final double z;
    private final String name;

    public PMPLocation(double x, double y, double z, String name) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.name = name;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PMPLocation{x=" + x + ", y=" + y + ", z=" + z + ", name=" + name + "}";
    }
}
