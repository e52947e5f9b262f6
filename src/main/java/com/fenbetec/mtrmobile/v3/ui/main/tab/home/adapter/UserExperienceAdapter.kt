/*
 * Binds user-experience cards into their layout, hands the item to the binding and registers the
 * action button for child clicks.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.homecards.UserExperienceData
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setBottomMargin
import homepage.CellHomepageUserExperienceBinding

class UserExperienceAdapter(context: Context) : BasicAdapter<UserExperienceData>(context) {
    override fun getItemLayoutId(item: UserExperienceData): Int {
        return R.layout.v3_cell_homepage_user_experience
    }

    override fun convertItem(helper: BaseViewHolder, dataBinding: ViewDataBinding?, item: UserExperienceData, position: Int) {
        if (dataBinding is CellHomepageUserExperienceBinding) {
            // Every card except the last gets a 20 dp bottom margin, and the last gets 0. With
            // three items, indices 0 and 1 get 20 dp and index 2 gets 0. The margin is set on each
            // bind because a recycled view may carry the other value.
            val dataPosition = getDataPosition(helper)
            if (dataPosition != data.size - 1) {
                dataBinding.root.setBottomMargin(ScreenUtils.dpToPx(storedContext, 20))
            } else {
                dataBinding.root.setBottomMargin(0)
            }
            dataBinding.item = item
            helper.addOnClickListener(R.id.actionBtnV)
        }
    }
}
