/*
 * Holds an old and a new app key, and toString renders them as the class name followed by a
 * JSON-style object with both values in quotes.
 */
package com.appdynamics.eumagent.runtime.private_;

public class AppKeyChangedEvent {

    private String oldAppKey;
    private String newAppKey;

    @Override
    public String toString() {
        return "AppKeyChangedEvent" +
                "{\"oldAppKey\":\"" + oldAppKey + '\"' +
                ",\"newAppKey\":\"" + newAppKey + '\"' +
                '}';
    }

}
