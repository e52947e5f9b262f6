package app.binding.checkbox

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Points as shown: digits grouped in the default locale's way, no trailing zero decimals
 * (as NewsFeedUtils.formatNumber), e.g. 1234.0 -> "1,234".
 */
fun Double.formatPoint(): String = DecimalFormat().format(BigDecimal.valueOf(this))

/**
 * The multiplier of an instant-win draw as shown, without trailing zero decimals ("1.50" -> "1.5",
 * "2.0" -> "2"); text that is no number is shown as it is, and null as "".
 */
fun String?.formatMultiplier(): String {
    if (this == null) return ""
    val value = trim().toBigDecimalOrNull() ?: return this
    return value.stripTrailingZeros().toPlainString()
}
