/*
 * Compares and formats dotted version numbers given as an integer sequence. The first three values
 * are major, minor and patch, and any values after them count only for equality and hashing.
 */
package metadata

abstract class BinaryVersion(vararg val numbers: Int) {

    /**
     * A component missing from the sequence becomes -1, so version 1.4 has patch -1.
     */
    private val patch: Int = numbers.getOrNull(2) ?: -1
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1

    /**
     * Sequences longer than 1024 throw IllegalArgumentException, and components after the third
     * are copied into a list.
     */
    private val extraComponents: List<Int> = if (numbers.size > 3) {
        require(numbers.size <= 1024) {
            "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else emptyList()

    /**
     * Prints components up to the first -1, so (1, 2, -1, 4) gives 1.2, and an empty result prints
     * unknown.
     */
    override fun toString() =
        numbers.takeWhile { it != -1 }.takeIf { it.isNotEmpty() }?.joinToString(".") ?: "unknown"

    /**
     * Compares major, then minor, then patch, and ignores extra components. 1.9.0 is at least
     * 1.8.5 because 9 > 8, but 1.4 is not at least 1.4.0 because its missing patch is -1.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        // this.major == major
        if (this.minor > minor) return true
        if (this.minor < minor) return false

        // this.minor == minor
        return this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion) = isAtLeast(version.major, version.minor, version.patch)

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false

        if (this.minor < minor) return true
        if (this.minor > minor) return false

        return this.patch <= patch
    }

    override fun equals(o: Any?): Boolean =
            o != null
            && javaClass == o.javaClass
            && major == (o as BinaryVersion).major
            && minor == o.minor
            && patch == o.patch
            && extraComponents == o.extraComponents

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraComponents.hashCode()
        return result
    }

    /**
     * Requires the same major version as [ourVersion] and a minor version no greater than its own;
     * 0.* versions require an equal minor version.
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        return if (major == 0) {
            ourVersion.major == 0 && minor == ourVersion.minor
        } else major == ourVersion.major && minor <= ourVersion.minor
    }

    companion object
}
