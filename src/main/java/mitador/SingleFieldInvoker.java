/*
 * Callback2 that returns PoiExit.resolveValue for the PoiExit given at construction, calling it
 * anew on each invoke.
 */
package mitador;

import functions.Callback2;

class SingleFieldInvoker implements Callback2 {
    private final PoiExit owner;

    public SingleFieldInvoker(PoiExit owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return PoiExit.resolveValue(this.owner);
    }
}
