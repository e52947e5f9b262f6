/*
 * Contract for objects reporting default-transition use and setting pending enter/exit
 * transitions.
 */
package app.transition;

public interface TransitionTarget {
    boolean isDefaultTransition();

    void setEnterPendingTransition();

    void setExitPendingTransition();
}
