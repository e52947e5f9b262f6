/*
 * Callback2 that wraps a CallHelper and calls CallHelper.computeLazyValue on it each time invoke
 * runs.
 */
package mitador;

import functions.Callback2;

class UnitInvoker implements Callback2 {
    private final CallHelper owner;

    public UnitInvoker(CallHelper owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return CallHelper.computeLazyValue(this.owner);
    }
}
