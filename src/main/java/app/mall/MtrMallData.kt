package app.mall

/**
 * One row of the mall picker: a district header (isHeader, with only districtRegion set) or a
 * mall of that district. The adapters read the same values under their row names below.
 */
data class MtrMallData(
    val isHeader: Boolean = false,
    val districtRegion: String? = null,
    val mallCode: String? = null,
    val mallMtc: String? = null,
    val nearStation: String? = null,
    val mallId: String? = null,
    val mallIconUrl: String? = null
) {
    fun isCategory(): Boolean = isHeader

    val categoryCode: String? get() = districtRegion
    val mallName: String? get() = mallMtc
    val stationName: String? get() = nearStation
    val mallCoverUrl: String? get() = mallIconUrl
}
