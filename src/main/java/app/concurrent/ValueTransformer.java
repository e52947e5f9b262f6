/*
 * Single-method contract taking a value and a no-argument producer, returning an object.
 */
package app.concurrent;

import kotlin.jvm.functions.Function0;

public interface ValueTransformer {


   Object transform(Object value, Function0 producer);
}
