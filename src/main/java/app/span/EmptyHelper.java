/*
 * Holds a single static method that does nothing when called.
 */
package app.span;

public abstract class EmptyHelper {
    public static void doNothing() {
    }
}
