/*
 * Static transition helpers: the permission check always returns true and both apply methods do
 * nothing.
 */
package app.transition;

public abstract class TransitionHelper {

    public static boolean isTransitionAllowed(TransitionTarget target) {
        return true;
    }

    public static void applyEnterTransition(TransitionTarget target) {
    }

    public static void applyExitTransition(TransitionTarget target) {
    }
}
