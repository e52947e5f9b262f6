package http2

/**
 * Connection settings, stored by ID together with a bitfield of which IDs are set.
 */
class Settings2 {
    /** Bitfield of which flags that values contains. */
    private var assignedBits = 0
    private val values = IntArray(10)

    /**
     * Updates these settings with [other]. Any field that is present in both will
     * be replaced.
     */
    fun merge(other: Settings2) {
        // Only IDs set in other are copied, so the rest keep this object's values.
        for (i in 0 until 10) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // IDs outside 0..9 are dropped silently, and this is still returned for chaining.
        if (id >= 0 && id < values.size) {
            assignedBits = assignedBits or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Unlike set, there is no range check here, so an ID outside 0..9 throws
     * ArrayIndexOutOfBoundsException.
     */
    operator fun get(id: Int): Int = values[id]

    /**
     * Returns -1 if the value with ID 1 is unset.
     */
    val headerTableSize: Int
        get() = if (assignedBits and 2 != 0) values[1] else -1

    val initialWindowSize: Int
        get() = if (assignedBits and (1 shl 7) != 0) {
            values[7]
        } else 65535

    val maxConcurrentStreams: Int
        get() = if (assignedBits and (1 shl 4) != 0) {
            values[4]
        } else Int.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int = if (assignedBits and (1 shl 5) != 0) {
        values[5]
    } else defaultValue

    fun isSet(id: Int): Boolean = assignedBits and (1 shl id) != 0

    /**
     * Counts the IDs that are set, not non-zero values, so a setting stored as 0 still counts.
     */
    fun size(): Int = Integer.bitCount(assignedBits)

    companion object
}
