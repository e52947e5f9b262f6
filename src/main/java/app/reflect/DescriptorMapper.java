/*
 * Stateless function that casts its argument to h0_2 and returns DescriptorUtils.mapDescriptor on
 * it; other argument types throw ClassCastException.
 */
package app.reflect;

import functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2;

class DescriptorMapper implements Function1 {
    public static final DescriptorMapper INSTANCE = new DescriptorMapper();

    public DescriptorMapper() {
    }

    @Override
    public Object invoke(Object value) {
        return DescriptorUtils.mapDescriptor((h0_2) value);
    }
}
