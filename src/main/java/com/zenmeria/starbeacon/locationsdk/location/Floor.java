/*
 * Immutable value naming one floor by identifier, display name and integer level.
 */
package com.zenmeria.starbeacon.locationsdk.location;

public class Floor {
    private String identifier;
    private String name;
    private int level;

    public Floor(String identifier, String name, int level) {
        this.identifier = identifier;
        this.name = name;
        this.level = level;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Produces output such as Floor{name='Lobby', identifier='7', level=0}.
        return "Floor{" +
                "name='" + name + '\'' +
                ", identifier='" + identifier + '\'' +
                ", level=" + level +
                '}';
    }
}
