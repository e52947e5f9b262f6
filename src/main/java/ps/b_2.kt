/*
 * Holds a class descriptor, a receiver type, an optional receiver and an optional ks.f_2 value,
 * which a() returns unchanged.
 */
package ps

import kotlin.reflect.jvm.internal.impl.types.g0_2

class b_2(
    private val classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.e_2,
    receiverType: g0_2,
    private val d: ks.f_2?,
    receiver: g_2?
) : a_2(receiverType, receiver), f_2 {
    override fun a(): ks.f_2? = d

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
