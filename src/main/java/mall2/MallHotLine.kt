/*
 * Plain data holder for one hotline row; every field has a default, so any can be omitted.
 */
package mall2

data class MallHotLine(
    val isCategory: Boolean = false,
    val categoryName: String? = null,
    val mallName: String? = null,
    val customServiceHotLine: String? = null,
    val tenancyHotLine: String? = null
)
