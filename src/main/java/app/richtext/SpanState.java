/*
 * Holds one boolean fixed at construction; closing a list stores its ordered flag here.
 */
package app.richtext;

public final class SpanState {

    private boolean enabled;

    public SpanState(boolean enabled) {
        this.enabled = enabled;
    }
}
