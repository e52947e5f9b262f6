package models

import app.meta.ClassKey
import meta.TypedTaggedItem
import payload.Payload

/**
 * Same idea as [PayloadHolder], but with an extra string [tag].
 */
class TaggedPayload : TypedTaggedItem {
    var payload: Payload? = null
    var tag: String? = null

    companion object {
        @JvmField val TYPE: ClassKey<TaggedPayload> = ClassKey(TaggedPayload::class)
    }

    override val type: ClassKey<TaggedPayload> get() = TYPE
}
