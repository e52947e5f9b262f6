package app.meta;

import rp.a_2;

class UnitThunk implements a_2 {
   public static final UnitThunk INSTANCE = new UnitThunk();

   public UnitThunk() {}

   @Override
   public Object invoke() {
      return MetaExtensions.Companion.loadExtensions();
   }
}
