/*
 * Defers NestedResolver.resolveNested on the captured target until invoke runs.
 */
package app.reflect;

import functions.Callback2;

class NestedValueThunk implements Callback2 {
    private final NestedResolver target;

    public NestedValueThunk(NestedResolver target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return NestedResolver.resolveNested(target);
    }
}
