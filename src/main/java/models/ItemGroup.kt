package models

import app.meta.ClassKey
import meta.TypedGroupItem

/**
 * Typed item holding a list of child [items], a [count] and two optional texts.
 */
class ItemGroup : TypedGroupItem {
    /**
     * Kept separately; nothing here ties it to items.size.
     */
    var count = 0
    val items: MutableList<Any> = ArrayList(0)
    var label: String? = null
    var summary: String? = null

    companion object {
        /**
         * One shared key per class; type returns this instance.
         */
        val TYPE: ClassKey<ItemGroup> = ClassKey(ItemGroup::class)
    }

    override val type: ClassKey<ItemGroup> get() = TYPE
}
