/*
 * Defers work behind a Callback: the constructor only stores the owner context and annotations,
 * and invoke passes both to DescriptorHelper.computeAnnotations and returns its result.
 */
package reflect.impl;

import functions.Callback;

class LazyAnnotationsSupplier implements Callback {

    private final DescriptorContext owner;
    private final kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2 annotations;

    public LazyAnnotationsSupplier(DescriptorContext owner, kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2 annotations) {
        this.owner = owner;
        this.annotations = annotations;
    }

    @Override
    public Object invoke() {
        return DescriptorHelper.computeAnnotations(this.owner, this.annotations);
    }
}
