/*
 * Binds each WelraRia shop into one fixed cell layout, but only when the binding is a
 * SelectableItemBinding. New shops get a tinted background. The last news item gets 8dp of bottom
 * padding and the first non-news item gets 8dp of top padding, so a gap separates the two groups.
 * The brand image and text fields come straight from the item.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setPaddingBottom
import com.fenbetec.mtrmobile.v3.utils.setPaddingTop
import app.image.ImageLoaderFacade
import app.binding.overlay.SelectableItemBinding

class WelraRiaAdapter(context: Context) : BasicAdapter<WelraRia>(context) {

    override fun getItemLayoutId(item: WelraRia): Int {
        return R.layout.v3_cell_mtr_shop
    }

    /**
     * If the binding is not a SelectableItemBinding, the cast yields null and the cell is left
     * unbound.
     */
    override fun convertItem(holder: BaseViewHolder, binding: ViewDataBinding?, item: WelraRia, itemType: Int) {
        (binding as? SelectableItemBinding)?.let { binding ->
            binding.root.setBackgroundColor(
                if (item.is_new) {
                    storedContext.resources.getColor(R.color.v3_color_DBF4FF)
                } else {
                    storedContext.resources.getColor(R.color.white)
                }
            )
            // Padding is reset to 0 for other items for the same recycling reason. For example, a
            // cell that last showed the final news item would otherwise keep its 8dp gap.
            binding.root.setPaddingBottom(
                if (item.isLastNews) {
                    ScreenUtils.dpToPx(storedContext, 8)
                } else {
                    0
                }
            )
            binding.root.setPaddingTop(
                if (item.isFirstNoNews) {
                    ScreenUtils.dpToPx(storedContext, 8)
                } else {
                    0
                }
            )
            //set up UI
            ImageLoaderFacade.helper.requestFor(item.shopBrandImageURL).into(binding.covertV)
            binding.setDescription(item.name)
            // Takes the title of the first category only; the subtitle becomes null when the
            // category list is null or empty.
            binding.setSubtitle(item.welraRiaCategory?.firstOrNull()?.title)
            binding.setActive(item.needDisplayPoint())
            binding.setSelected(item.accept_evoucher)
            binding.setVisible(item.accept_cash_coupon)
            binding.setLabel(item.mtrExit)
            binding.setHint(item.pointMultipleTxt)
        }
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Keeps a reference to the attached list before passing the call on to the base adapter.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

}
