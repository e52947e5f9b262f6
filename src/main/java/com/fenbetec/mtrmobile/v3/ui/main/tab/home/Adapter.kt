/*
 * Binds each string to the upload-receipt item layout and sets the visible flag to false only for
 * the last data row.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter

class Adapter(context : Context) : BasicAdapter<String>(context) {

    override fun getItemLayoutId(item: String): Int {
        return R.layout.v3_item_homepage_upload_receipt
    }

    override fun convertItem(holder: BaseViewHolder, binding: ViewDataBinding?, item: String, position: Int) {
        if (binding is TitleItemBinding) {
            binding.text = item
            val dataPosition = getDataPosition(holder)
            // With three items, positions 0 and 1 get true and position 2 gets false.
            binding.visible = dataPosition != data.size - 1
        }
    }

}
