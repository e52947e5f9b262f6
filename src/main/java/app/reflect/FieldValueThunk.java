/*
 * Defers DescriptorResolver.resolveDescriptor on the captured target until invoke runs, once per
 * call.
 */
package app.reflect;

import functions.Callback2;

class FieldValueThunk implements Callback2 {
    private final DescriptorResolver target;

    public FieldValueThunk(DescriptorResolver target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DescriptorResolver.resolveDescriptor(target);
    }
}
