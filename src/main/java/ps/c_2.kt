/*
 * Holds a declaration descriptor, which d() exposes, along with a receiver type, an optional
 * receiver and an optional ks.f_2 value, which a() returns.
 */
package ps

import kotlin.reflect.jvm.internal.impl.types.g0_2

class c_2(
    private val declarationDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.a_2,
    receiverType: g0_2,
    private val d: ks.f_2?,
    receiver: g_2?
) : a_2(receiverType, receiver), f_2 {
    override fun a(): ks.f_2? = d

    fun d(): kotlin.reflect.jvm.internal.impl.descriptors.a_2 = declarationDescriptor

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
