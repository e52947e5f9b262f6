/*
 * Adapts CallHelper.mapPair to Function1 by binding a fixed CallHelper and casting each argument
 * to Pair2 before the call.
 */
package mitador;

import functions.Function1;
import pairs.Pair2;

class ArgInvoker implements Function1 {
    private final CallHelper owner;

    public ArgInvoker(CallHelper owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        return CallHelper.mapPair(this.owner, (Pair2) obj);
    }
}
