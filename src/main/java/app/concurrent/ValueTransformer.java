package app.concurrent;

import rp.a_2;

public interface ValueTransformer {


   Object transform(Object value, a_2 producer);
}
