/*
 * Holds one optional Payload as a typed item; every instance reports the same ClassKey, also
 * exposed as a Java static field.
 */
package models

import app.meta.ClassKey
import meta.TypedPayloadItem
import payload.Payload

/**
 * Typed item carrying a single [Payload].
 */
class PayloadHolder : TypedPayloadItem {
    var payload: Payload? = null

    companion object {
        @JvmField val TYPE: ClassKey<PayloadHolder> = ClassKey(PayloadHolder::class)
    }

    override val type: ClassKey<PayloadHolder> get() = TYPE
}
