package enums

import java.io.Serializable

/** Serialization proxy: restores the entries list from the enum class. */
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private companion object { private const val serialVersionUID: Long = 0 }

    /**
     * The array's component type is the enum class itself.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries::class.java.componentType!! as Class<E>

    /**
     * Rebuilds the list from the constants present when read.
     */
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)
}
