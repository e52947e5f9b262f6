/*
 * Wraps a class descriptor. getType reads the type from the descriptor, and r() returns the
 * descriptor itself.
 */
package ps

import kotlin.reflect.jvm.internal.impl.types.o0_2

open class e_2 : g_2, i_2 {
    private val root: e_2
    private val descriptor: kotlin.reflect.jvm.internal.impl.descriptors.e_2

    private val classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.e_2

    constructor(classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.e_2, root: e_2?) {
        // When no root is given, the object is its own root, so root is never null.
        this.root = root ?: this
        this.descriptor = classDescriptor

        this.classDescriptor = classDescriptor
    }

    override fun getType(): o0_2 = descriptor.n()

    override fun equals(o: Any?): Boolean {
        // Equality and hashCode both use only the class descriptor. Two instances with different
        // roots but the same descriptor are therefore equal.
        return classDescriptor == (o as? e_2)?.classDescriptor
    }

    override fun hashCode(): Int = classDescriptor.hashCode()

    final override fun r(): kotlin.reflect.jvm.internal.impl.descriptors.e_2 = descriptor

    override fun toString(): String = "Class{${getType()}}"
}
