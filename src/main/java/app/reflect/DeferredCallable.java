/*
 * Captures a parameter descriptor and its resolver so that ParameterResolver.resolveParameter runs
 * only when invoke is called, not at construction.
 */
package app.reflect;

import functions.Callback2;
import reflect.impl.ParameterDescriptor;

class DeferredCallable implements Callback2 {
    private final ParameterDescriptor descriptor;
    private final ParameterResolver owner;

    public DeferredCallable(ParameterDescriptor descriptor, ParameterResolver owner) {
        this.descriptor = descriptor;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ParameterResolver.resolveParameter(descriptor, owner);
    }
}
