/*
 * Marker subtype of Kotlin's one-argument function type, with no extra members.
 */
package app.concurrent;

import kotlin.jvm.functions.Function1;

public interface ValueCollector extends Function1 {
}
