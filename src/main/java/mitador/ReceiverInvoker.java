/*
 * Callback2 that defers CallHelper.computeReceiver for a captured CallHelper, making the call each
 * time invoke runs.
 */
package mitador;

import functions.Callback2;

class ReceiverInvoker implements Callback2 {
    private final CallHelper owner;

    public ReceiverInvoker(CallHelper owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return CallHelper.computeReceiver(this.owner);
    }
}
