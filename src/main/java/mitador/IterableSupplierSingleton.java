/*
 * Stateless ChildrenProvider shared through INSTANCE. getChildren casts each node to b_2, so any
 * other type throws ClassCastException, and returns CallHelper.childrenOf for it.
 */
package mitador;

import graph.GraphTraversal;
import kotlin.reflect.jvm.internal.impl.descriptors.b_2;

class IterableSupplierSingleton implements GraphTraversal.ChildrenProvider {
    public static final IterableSupplierSingleton INSTANCE = new IterableSupplierSingleton();

    public IterableSupplierSingleton() {
    }

    @Override
    public Iterable getChildren(Object obj) {
        return CallHelper.childrenOf((b_2) obj);
    }
}
