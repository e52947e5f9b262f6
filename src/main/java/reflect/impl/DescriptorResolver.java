/*
 * Declares one operation that resolves a ResolvableElement to an e_2 descriptor.
 */
package reflect.impl;

import elements.ResolvableElement;

public interface DescriptorResolver {

    kotlin.reflect.jvm.internal.impl.descriptors.e_2 resolve(ResolvableElement element);
}
