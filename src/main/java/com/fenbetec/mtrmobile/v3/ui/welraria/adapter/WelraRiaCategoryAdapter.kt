/*
 * Shows WelraRiaCategory items as square grid tiles with an icon and a title. Tinting of the icon
 * container and icon is applied once, when a holder is created, because it does not depend on the
 * item. convertItem then only swaps the icon resource and the text on each bind.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.common.IconTintHelper
import app.binding.overlay.IconItemBindingBase

class WelraRiaCategoryAdapter(context: Context) : BasicAdapter<WelraRiaCategory>(context) {

    override fun getItemLayoutId(item: WelraRiaCategory): Int = R.layout.v3_cell_grid_square_function

    override fun convertItem(holder: BaseViewHolder, binding: ViewDataBinding?, item: WelraRiaCategory, itemType: Int) {
        (binding as? IconItemBindingBase)?.let { binding ->
            binding.iconV.setImageResource(
                if (item.getDrawableRes() == 0)
                    R.drawable.shortcut_shops_others
                else
                    item.getDrawableRes()
            )
            binding.nameV.text = item.title
        }
    }

    /**
     * The base holder is created first so that its item view exists before the tint helpers look
     * up child views in it.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        setupIcons(storedContext, holder)
        return holder
    }

    private fun setupIcons(context: Context, holder: BaseViewHolder) {
        //tint background container
        val iconContainer: View = holder.itemView.findViewById(R.id.iconContainer)
        IconTintHelper.tintContainer(context, iconContainer)
        //tint icon
        holder.itemView.findViewById<View>(R.id.iconV)?.let {
            IconTintHelper.tintIcon(context, it)
        }
    }
}
