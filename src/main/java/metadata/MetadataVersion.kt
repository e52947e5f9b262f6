/*
 * Adds to BinaryVersion the rules for checking a metadata version against one derived from a
 * language version, with LATEST as 2.2.0 and NEXT as the release after it.
 */
package metadata

class MetadataVersion(versionArray: IntArray, val isStrictSemantics: Boolean) : BinaryVersion(*versionArray) {

    constructor(vararg numbers: Int) : this(numbers, isStrictSemantics = false)

    /**
     * Rejects 1.0 and 0.* versions, and versions later than [ourVersion].
     */
    private fun isCompatibleWith(ourVersion: MetadataVersion): Boolean {
        return when {
            major == 1 && minor == 0          -> false
            major == 0                        -> false
            else                              -> !isLaterThan(ourVersion)
        }
    }

    /**
     * Checks compatibility with [metadataVersionFromLanguageVersion] after coercing it
     * according to [isStrictSemantics].
     */
    fun isCompatibleWithLanguageVersion(metadataVersionFromLanguageVersion: MetadataVersion): Boolean =
        isCompatibleWith(metadataVersionFromLanguageVersion.coerceToCompatible(isStrictSemantics))

    /**
     * Ignores patch, so 2.2.5 is not later than 2.2.0.
     */
    private fun isLaterThan(ourVersion: MetadataVersion): Boolean =
        major > ourVersion.major ||
                (major == ourVersion.major && minor > ourVersion.minor)

    /**
     * Raises an older version to LATEST when strict and to NEXT otherwise, so 1.8 becomes 2.3.0
     * when not strict, while 2.5 is returned unchanged.
     */
    fun coerceToCompatible(isStrict: Boolean): MetadataVersion {
        val endVersion = if (isStrict) LATEST else NEXT
        return if (endVersion.isLaterThan(this)) endVersion else this
    }

    fun next(): MetadataVersion {
        // Minor 9 of major 1 rolls over to 2.0.0; otherwise minor increments and patch resets, so
        // 2.2.0 gives 2.3.0.
        return if (major == 1 && minor == 9) MetadataVersion(2, 0, 0)
        else MetadataVersion(major, minor + 1, 0)
    }

    companion object {
        @JvmField
        val LATEST = MetadataVersion(2, 2, 0)
        @JvmField
        val NEXT = LATEST.next()
        /**
         * Built with no numbers, so major and minor are -1 and it prints unknown.
         */
        @JvmField
        val INVALID = MetadataVersion()
    }
}
