/*
 * Abstract holder of a single static method that does nothing when called.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

public abstract class PlaceholderHelper {

    /**
     * Intentionally empty.
     */
    public static void placeholder() {
    }

}
