/*
 * Callback2 capturing an n_2 and an e_2. Each invoke passes both, in that order, to
 * CallHelper.computeForClass and returns the result, with nothing cached here.
 */
package mitador;

import functions.Callback2;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.n_2;

class TwoDescriptorInvoker implements Callback2 {
    private final n_2 owner;
    private final e_2 descriptor;

    public TwoDescriptorInvoker(n_2 owner, e_2 descriptor) {
        this.owner = owner;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return CallHelper.computeForClass(this.owner, this.descriptor);
    }
}
