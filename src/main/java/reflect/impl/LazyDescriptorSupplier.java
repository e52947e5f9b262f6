/*
 * Defers work behind a Callback: the constructor only stores the owner context and descriptor, and
 * invoke hands both to DescriptorHelper.computeDescriptor and returns its result.
 */
package reflect.impl;

import functions.Callback;

class LazyDescriptorSupplier implements Callback {

    private final DescriptorContext owner;
    private final kotlin.reflect.jvm.internal.impl.descriptors.g_2 descriptor;

    public LazyDescriptorSupplier(DescriptorContext owner, kotlin.reflect.jvm.internal.impl.descriptors.g_2 descriptor) {
        this.owner = owner;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return DescriptorHelper.computeDescriptor(this.owner, this.descriptor);
    }
}
