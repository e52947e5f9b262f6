package com.fenbetec.mtrmobile.MobileConfig.group;

/**
 * One key/value setting of a mobile config entry, as the CMS sends it.
 */
public class Settings extends ConfigGroup {

    public String key;
    public String value;
}
