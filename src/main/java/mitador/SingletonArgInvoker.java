/*
 * Stateless Function1 shared through INSTANCE. It casts each argument to h0_2 and returns
 * ConvertInfoBinding.mapDescriptor of it, with no owner captured.
 */
package mitador;

import functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2;

class SingletonArgInvoker implements Function1 {
    public static final SingletonArgInvoker INSTANCE = new SingletonArgInvoker();

    public SingletonArgInvoker() {
    }

    @Override
    public Object invoke(Object obj) {
        return ConvertInfoBinding.mapDescriptor((h0_2) obj);
    }
}
