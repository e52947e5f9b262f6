package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenbetec.mtrmobile.v3.ui.main.PlayerCoverBindingBase

/**
 * 取得 View 綁定的影片 binding，不是影片 binding 時回傳 null
 */
fun View?.getBinding(): PlayerCoverBindingBase? = this?.let { root ->
    DataBindingUtil.getBinding<ViewDataBinding>(root) as? PlayerCoverBindingBase
}
