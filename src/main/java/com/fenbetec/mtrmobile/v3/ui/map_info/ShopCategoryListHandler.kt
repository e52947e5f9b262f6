/*
 * Shows shop categories as a horizontal strip, or hides the strip and its title when given an
 * empty list. Invoked as a callback with the list, it sorts the list in place and keeps the items
 * whose needShow() is true. The fragment then builds each kept item into a new LinearLayout,
 * followed by one trailing extra item.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.tools.AppUtils
import java.io.UnsupportedEncodingException
import java.util.Collections
import utilV2.CustomerHorizontalScrollView
import utilV2.LogUtil2

internal class ShopCategoryListHandler(
    private val shopTitle: TextView,
    private val horizontalScrollView: CustomerHorizontalScrollView,
    private val fragment: MapInfoFragment
) :
    (List<WelraRiaCategory>) -> Unit {
    override fun invoke(categoryData: List<WelraRiaCategory>) {
        if (!categoryData.isEmpty()) {
            shopTitle.visibility = View.VISIBLE
            horizontalScrollView.visibility = View.VISIBLE
            // Clears the previous strip so repeated calls replace the layout rather than stacking
            // a new one beside it.
            horizontalScrollView.removeAllViews()
            val shopCategoryLayout = LinearLayout(fragment.requireContext())
            shopCategoryLayout.setHorizontalGravity(Gravity.NO_GRAVITY)
            // Categories with code "Others" always sort after every other category. English titles
            // compare ignoring case; otherwise up to the first three characters are compared by
            // getCharCategory, with a missing character counting as 0.
            Collections.sort(categoryData) { obj1: WelraRiaCategory, obj2: WelraRiaCategory ->
                if (obj1.code.equals("Others") && !obj2.code.equals("Others")) {
                    return@sort 1
                }
                if (obj2.code.equals("Others") && !obj1.code.equals("Others")) {
                    return@sort -1
                }
                if (AppUtils.isEnglish()) {
                    return@sort obj1.title.compareTo(obj2.title, ignoreCase = true)
                }
                var i = 0
                try {
                    var obj1CharCategory: Int
                    var obj2CharCategory: Int
                    do {
                        obj1CharCategory = if (i < obj1.title.length) AppUtils.getCharCategory(
                            obj1.title[i]
                        ) else 0
                        obj2CharCategory = if (i < obj2.title.length) AppUtils.getCharCategory(
                            obj2.title[i]
                        ) else 0
                    } while (++i < 3 && obj1CharCategory == obj2CharCategory)
                    // Equal categories over all three positions yield 0, and the stable sort keeps
                    // such titles in their incoming order.
                    return@sort obj1CharCategory - obj2CharCategory
                } catch (e: UnsupportedEncodingException) {
                    return@sort obj1.title.compareTo(obj2.title, ignoreCase = true)
                }
            }
            // Filtering after sorting keeps the shown items in sorted order.
            val shopItems = ArrayList<WelraRiaCategory>()
            for (item in categoryData) {
                if (item.needShow()) {
                    shopItems.add(item)
                }
            }
            var i = 0
            for (welraRiaCategory in shopItems) {
                LogUtil2.logErrorMessage(
                    "categoryData",
                    welraRiaCategory.title + " code = " + welraRiaCategory.code
                )
                // Only the first shown item gets true as the third argument.
                fragment.addShopItemToLayout(welraRiaCategory, shopCategoryLayout, i == 0, false)
                i++
            }
            val welraRiaCategory = WelraRiaCategory()
            welraRiaCategory.code = ""
            fragment.addShopItemToLayout(welraRiaCategory, shopCategoryLayout, false, true)
            horizontalScrollView.addView(shopCategoryLayout)
        } else {
            horizontalScrollView.visibility = View.GONE
            shopTitle.visibility = View.GONE
        }
    }
}
