/*
 * Shows a list of image addresses as image cells, with each item string loaded into the cell's
 * imageV view. The layout params given at construction set the size of every cell's image once,
 * when its view holder is created. Binding then only has to load the image, and recycled holders
 * keep that size.
 */
package com.fenbetec.mtrmobile.v3.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.overlay.ImageBindingBase
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.setSize

open class ImageAdapter(
    context: Context,
    private val lp: ViewGroup.LayoutParams
) : BasicAdapter<String>(context) {

    override fun getItemLayoutId(item: String): Int = R.layout.v3_cell_only_image

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: String,
        position: Int
    ) {
        // A binding of any other type leaves the cell showing no image for this item.
        val realBinding = binding as? ImageBindingBase ?: return
        realBinding.imageV.loadImage(item, true)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val helper = super.onCreateDefViewHolder(parent, viewType)
        val view: View? = helper.itemView.findViewById(R.id.imageV)
        view!!.setSize(lp.width, lp.height)
        return helper
    }
}
