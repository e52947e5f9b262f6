/*
 * Function1 bound to one CallHelper. Each argument is cast to b_2, so other types throw
 * ClassCastException, and then passed to CallHelper.mapCallable.
 */
package mitador;

import functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.b_2;

class ReceiverArgInvoker implements Function1 {
    private final CallHelper owner;

    public ReceiverArgInvoker(CallHelper owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        return CallHelper.mapCallable(this.owner, (b_2) obj);
    }
}
