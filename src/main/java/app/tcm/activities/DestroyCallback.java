/*
 * Callback with a single onDestroy method that returns a boolean result.
 */
package app.tcm.activities;

public interface DestroyCallback {
    boolean onDestroy();
}
