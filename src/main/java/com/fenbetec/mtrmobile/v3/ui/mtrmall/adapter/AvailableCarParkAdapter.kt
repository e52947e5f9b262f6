/*
 * Binds car park rows into one shared cell layout, showing either a vacancy count or the fallback
 * lines view for each item.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkItem
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.utils.setVisible
import app.mall.CarparkBindingBase

class AvailableCarParkAdapter(context: Context) : BasicAdapter<CarparkItem>(context) {
    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: CarparkItem, position: Int) {
        // A null binding leaves the row untouched; only CarparkBindingBase rows are filled.
        when (binding) {
            null -> {
                // Do nothing
            }
            is CarparkBindingBase -> {
                val carpark = item.carpark
                binding.setCarpark(carpark)

                // Only show availability if allowed to display and has availability data
                if (item.hasAvailability && item.displayAvailability) {
                    binding.lines.setVisible(false)
                    binding.vacancyText.setVisible(true)
                    binding.vacancyText.text = item.availability.toString()

                    // Counts of zero or below use red_b1, so 0 is drawn in red and 5 in the other
                    // colour resource.
                    if (item.availability <= 0) binding.vacancyText.setTextColor(storedContext.resources.getColor(R.color.red_b1))
                    else {
                        binding.vacancyText.setTextColor(storedContext.resources.getColor(R.color.v3_color_00773D))
                    }

                } else {
                    binding.lines.setVisible(true)
                    binding.vacancyText.setVisible(false)
                }

                // Registers the go view as a child click target, so taps on it reach the adapter's
                // child-click listener instead of the row click.
                helper.addOnClickListener(R.id.go)
            }
        }
    }

    override fun getItemLayoutId(item : CarparkItem): Int = R.layout.v3_cell_mtr_mall_car_park_info
}
