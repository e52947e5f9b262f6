/*
 * Defines a marker interface whose one implementation has a private constructor and a shared
 * INSTANCE.
 */
package app.util;

public interface Placeholder {

    /** Singleton implementation; use {@link #INSTANCE}. */
    final class EmptyPlaceholder implements Placeholder {
        public static final Placeholder.EmptyPlaceholder INSTANCE = new Placeholder.EmptyPlaceholder();

        private EmptyPlaceholder() {}
    }
}
