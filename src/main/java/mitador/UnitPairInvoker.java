/*
 * Callback2 holding a CallHelper and a FlowOperators; invoke forwards both to
 * CallHelper.computeForOperators and returns whatever it gives back.
 */
package mitador;

import app.concurrent.FlowOperators;
import functions.Callback2;

class UnitPairInvoker implements Callback2 {
    private final CallHelper owner;
    private final FlowOperators arg;

    public UnitPairInvoker(CallHelper owner, FlowOperators arg) {
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        return CallHelper.computeForOperators(this.owner, this.arg);
    }
}
