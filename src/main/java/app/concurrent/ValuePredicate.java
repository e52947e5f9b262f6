package app.concurrent;

import rp.l_2;

public interface ValuePredicate extends l_2 {
   boolean test(Object value);
}
