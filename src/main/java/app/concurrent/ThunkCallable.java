/*
 * Marker subtype of Kotlin's no-argument function type, adding no members.
 */
package app.concurrent;

import kotlin.jvm.functions.Function0;

public interface ThunkCallable extends Function0 {
}
