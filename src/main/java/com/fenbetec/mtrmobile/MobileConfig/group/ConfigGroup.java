/*
 * Abstract base type with no state or behaviour beyond its no-argument constructor.
 */
package com.fenbetec.mtrmobile.MobileConfig.group;

public abstract class ConfigGroup {

    public ConfigGroup() {
    }

}
