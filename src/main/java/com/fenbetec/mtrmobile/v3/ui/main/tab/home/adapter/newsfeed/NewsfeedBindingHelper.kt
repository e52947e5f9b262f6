/*
 * Returns the data binding attached to a view only when it is a PlayerCoverBindingBase; a null
 * view, a view without a binding, or a binding of another type all give null.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenbetec.mtrmobile.v3.ui.main.PlayerCoverBindingBase

object NewsfeedBindingHelper {

    private fun findVideoBinding(view: View?): PlayerCoverBindingBase? {
        if (view != null) {
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(view)
            return binding as? PlayerCoverBindingBase
        }
        return null
    }

    fun getVideoBinding(view: View?): PlayerCoverBindingBase? {
        return findVideoBinding(view)
    }
}
