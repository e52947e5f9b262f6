/*
 * Declares a single onDestroy callback that returns a boolean.
 */
package app.activity;

public interface DestroyListener {

    boolean onDestroy();
}
