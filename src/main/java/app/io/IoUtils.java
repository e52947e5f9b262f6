/*
 * Helper that closes a possibly null Closeable. When a primary exception is given, a failure from
 * close is attached to it as suppressed instead of replacing it.
 */
package app.io;

import androidx.annotation.Nullable;

import java.io.Closeable;


public abstract class IoUtils {
    public static final void closeAndAddSuppressed(@Nullable Closeable $this$closeAndAddSuppressed, @Nullable Throwable e) {
        try {
            if ($this$closeAndAddSuppressed != null) {
                if (e == null) {
                    $this$closeAndAddSuppressed.close();
                } else {
                    try {
                        $this$closeAndAddSuppressed.close();
                    } catch (Throwable closeException) {
                        e.addSuppressed(closeException);
                    }

                }
            }
        } catch (Throwable thrown) {
            // A throwable from close, when no primary exception was given, is rethrown as is,
            // checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
