/*
 * Gson model for a promotion filter category with an ordering value and a title. Its companion
 * builds two synthetic filters, "all" and "onlyRegister", whose titles come from string resources,
 * so a Context is required.
 */
package app.promotion

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.R
import java.io.Serializable

data class PromotionCategory(
    @SerializedName(value = "category") val category: String? = null,
    @SerializedName(value = "display_order") val displayOrder: Int = 0,
    @SerializedName(value = "title")val title:String? = null,
) : Serializable{

    companion object PromotionCategoryFactory {
        const val ALL_FILTER_CATEGORY = "all"
        const val REGISTER_FILTER_CATEGORY = "onlyRegister"

        /**
         * Display order 9999 is one above the register filter's 9998 and far above the default 0
         * given when "display_order" is missing.
         */
        fun allFilter(context: Context): PromotionCategory {
            return PromotionCategory(
                category = ALL_FILTER_CATEGORY,
                displayOrder = 9999,
                title = context.getString(R.string.v3_promotion_filter_all)
            )
        }

        fun registerFilter(context: Context): PromotionCategory {
            return PromotionCategory(
                category = REGISTER_FILTER_CATEGORY,
                displayOrder = 9998,
                title = context.getString(R.string.v3_promotion_filter_only_register)
            )
        }
    }
}
