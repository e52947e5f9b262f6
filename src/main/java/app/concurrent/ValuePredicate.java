/*
 * Kotlin one-argument function type that also offers a boolean test.
 */
package app.concurrent;

import kotlin.jvm.functions.Function1;

public interface ValuePredicate extends Function1 {
   boolean test(Object value);
}
