/*
 * No-argument Callback2 holding a ConvertInfoBinding and a FlowOperators; each invoke calls
 * ConvertInfoBinding.computeWithOperators with that same pair and returns its result.
 */
package mitador;

import app.concurrent.FlowOperators;
import functions.Callback2;

class PairInvoker implements Callback2 {
    private final ConvertInfoBinding owner;
    private final FlowOperators arg;

    public PairInvoker(ConvertInfoBinding owner, FlowOperators arg) {
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        return ConvertInfoBinding.computeWithOperators(this.owner, this.arg);
    }
}
