/*
 * Kotlin no-argument function type that also exposes a boolean flag.
 */
package app.concurrent;

import kotlin.jvm.functions.Function0;

public interface BooleanThunk extends Function0 {
	public boolean getFlag();
}
