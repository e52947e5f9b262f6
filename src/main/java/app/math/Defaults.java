/*
 * Holds one shared SdkCompat, an SdkCompatHelper created at class load.
 */
package app.math;

import compat.sdk.SdkCompatHelper;

public abstract class Defaults {
    public static final SdkCompat defaultFactory = new SdkCompatHelper();
}
