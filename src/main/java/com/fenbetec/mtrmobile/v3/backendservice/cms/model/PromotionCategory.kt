/*
 * Gson-mapped promotion filter category with optional sub-categories. It also provides factory
 * methods that build two local categories, which do not come from the CMS: "all" and "register
 * only". Their titles come from Android string resources, so the factories need a Context.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.R
import java.io.Serializable

data class PromotionCategory(
        @SerializedName("category")
        val category: String? = null,

        @SerializedName("display_order")
        val displayOrder: Int = 0,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("promotion_sub_category")
        var promotionSubCategory: List<PromotionSubCategory>? = null
) : Serializable {

    /**
     * Returns true only when the list is non-null with at least one element, so both null and an
     * empty list give false.
     */
    fun isShowSubCategory(): Boolean {
        return promotionSubCategory.isNullOrEmpty().not()
    }

    companion object{

        const val ALL_FILTER_CATEGORY = "all"
        const val REGISTER_FILTER_CATEGORY = "onlyRegister"

        /**
         * The 9999 order sits one above the register category's 9998, so an ascending sort by
         * displayOrder puts register before all.
         */
        fun createAllCategory(context: Context): PromotionCategory {
            return PromotionCategory(
                    category = ALL_FILTER_CATEGORY,
                    displayOrder = 9999,
                    title = context.getString(R.string.v3_promotion_filter_all)
            )
        }

        /**
         * Leaves promotionSubCategory null, so isShowSubCategory returns false for this category.
         */
        fun createOnlyRegisterCategory(context: Context): PromotionCategory {
            return PromotionCategory(
                    category = REGISTER_FILTER_CATEGORY,
                    displayOrder = 9998,
                    title = context.getString(R.string.v3_promotion_filter_only_register)
            )
        }
    }


}
