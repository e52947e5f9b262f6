/*
 * Shared no-argument function that, when invoked, returns the result of
 * MetaExtensions.Companion.loadExtensions.
 */
package app.meta;

import kotlin.jvm.functions.Function0;

class UnitThunk implements Function0 {
   public static final UnitThunk INSTANCE = new UnitThunk();

   public UnitThunk() {}

   @Override
   public Object invoke() {
      return MetaExtensions.Companion.loadExtensions();
   }
}
