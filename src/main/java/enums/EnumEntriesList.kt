/*
 * Wraps an enum's constants array as a read-only list that looks elements up by ordinal, and
 * serializes it through a proxy that keeps only the enum class and rebuilds the list from that
 * class's constants on read.
 */
package enums

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import kotlin.collections.AbstractList

fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)

/** Read-only list view over an enum's constants, indexed by ordinal. */
private class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Membership holds only if the slot at the element's ordinal is that same instance;
        // getOrNull returns null when the ordinal is past the array's end.
        val target = entries.getOrNull(element.ordinal)
        return target === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        val target = entries.getOrNull(ordinal)
        return if (target === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    // serialized through a proxy that only stores the enum class
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    // Direct reads always throw, so only the writeReplace proxy can restore an instance.
    private fun readObject(stream: ObjectInputStream): Unit =
        throw InvalidObjectException("Deserialization is supported via proxy only")
}
