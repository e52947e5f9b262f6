/*
 * No-argument Callback2 that stores a PoiExit and a FlowOperators at construction and, on every
 * invoke, returns PoiExit.resolveWithOperators applied to both.
 */
package mitador;

import app.concurrent.FlowOperators;
import functions.Callback2;

class KeyedPairInvoker implements Callback2 {
    private final PoiExit owner;
    private final FlowOperators arg;

    public KeyedPairInvoker(PoiExit owner, FlowOperators arg) {
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        return PoiExit.resolveWithOperators(this.owner, this.arg);
    }
}
