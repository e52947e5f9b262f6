/*
 * ChildrenProvider bound to one CallHelper: getChildren casts each node to e_2 and returns
 * CallHelper.childrenOfClass for that owner and node.
 */
package mitador;

import graph.GraphTraversal;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;

class ReceiverIterableInvoker implements GraphTraversal.ChildrenProvider {
    private final CallHelper owner;

    public ReceiverIterableInvoker(CallHelper owner) {
        this.owner = owner;
    }

    @Override
    public Iterable getChildren(Object obj) {
        return CallHelper.childrenOfClass(this.owner, (e_2) obj);
    }
}
