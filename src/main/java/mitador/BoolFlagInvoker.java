/*
 * Captures an h0_2 value and a boolean at construction; on each no-argument invoke, it passes both
 * to PoiExit.resolveDescriptor and returns its result.
 */
package mitador;

import functions.Callback2;
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2;

class BoolFlagInvoker implements Callback2 {
    private final h0_2 descriptor;
    private final boolean flag;

    public BoolFlagInvoker(h0_2 descriptor, boolean flag) {
        this.descriptor = descriptor;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        return PoiExit.resolveDescriptor(this.descriptor, this.flag);
    }
}
