/*
 * Lazily created singleton that loads the native library native-lib when the class is initialised
 * and passes each key lookup, by environment type and key name, to a native method.
 */
package com.fenbetec.mtrmobile.lifestyle.tools;

public class LSConfigWrapper {
    private static LSConfigWrapper instance = null;


    static {
        // Runs once at class initialisation, before getEnvKey can be bound and called.
        System.loadLibrary("native-lib");
    }

    /**
     * Get the singleton instance of LSConfigWrapper
     *
     * @return The instance of LSConfigWrapper
     */
    public static synchronized LSConfigWrapper getInstance() {
        if (LSConfigWrapper.instance == null)
            LSConfigWrapper.instance = new LSConfigWrapper();
        return LSConfigWrapper.instance;
    }

    public String getKey(int enntype , String keyname){
        return getEnvKey(enntype, keyname);
    }

    private native String getEnvKey(int enntype , String keyname);

}
