/*
 * Shows a list of editable entries from the view model, each with a one-based number and the entry
 * bound to its layout. Tapping a row's icon reports the row's position to an optional listener and
 * then redraws the whole list. Focus changes on the row's input swap its background and hide the
 * keyboard. Each entry's date text is observed, and a non-empty date hides the title and restyles
 * the date row.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding6.ZalveLorItemBinding2
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel
import util.ViewUtils

class ZalveLorInputAdapter :
    MultiBindingAdapter<ZalveLorViewModel.ZalveLorEntry>() {

    /**
     * The listener is read when a click happens, so setting it after rows are bound still takes
     * effect.
     */
    private var listener: ItemClickListener? = null

    init {
        addItemBinder(object : MultiBindingAdapter.BindingItemBinder<ZalveLorItemBinding2, ZalveLorViewModel.ZalveLorEntry>() {
            override fun getBinding(inflater: LayoutInflater, parent: ViewGroup): ZalveLorItemBinding2 =
                ZalveLorItemBinding2.inflate(inflater, parent, false)

            override fun bind(
                binding: ZalveLorItemBinding2,
                entry: ZalveLorViewModel.ZalveLorEntry,
            ) {
                val position = entry.position
                binding.setPosition(position + 1)
                binding.item = entry
                // Applies the new values to the views at once instead of waiting for the next
                // frame, so the handlers below work on an up-to-date row.
                binding.executePendingBindings()

                // The position is captured at bind time and given to the listener.
                // notifyDataSetChanged then rebinds every row so any changes the listener made
                // become visible.
                ViewUtils.setOnClick(binding.icon) { view ->
                    if (listener != null) listener!!.onItemClick(position)

                    notifyDataSetChanged()
                }

                // Tapping the first row takes focus off the input, which runs the focus-lost
                // branch below.
                ViewUtils.setOnClick(binding.row1) { view ->
                    binding.input.clearFocus()
                }

                // Gaining focus switches the field row to the focused background and hides the
                // subtitle. Losing focus hides the keyboard and restores the plain background, and
                // the subtitle stays hidden.
                ViewUtils.setOnFocusChange(binding.input, { v: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        binding.row2.background =
                            binding.input.context.getDrawable(
                                R.drawable.v3_octopus_input_on_focus_background)
                        binding.subtitleText.visibility = View.GONE
                    } else {
                        AppUtils.hideKeyboardFrom(binding.input)
                        binding.row2.background =
                            binding.input.context.getDrawable(
                                R.drawable.v3_octopus_input_background)
                    }
                })


                val data = entry.dateText

                // The observer has no lifecycle owner, so it runs for every value the date emits.
                // TextUtils.isEmpty treats null and "" alike, so those values leave the title and
                // the date row unchanged.
                data.observeForever { date ->
                    if (!TextUtils.isEmpty(date)) {
                        binding.titleText.visibility = View.GONE
                        binding.row3.background = binding.input.context.getDrawable(R.drawable.v3_octopus_input_background)
                    }
                }
            }

            override fun isBindable(item: Any): Boolean =
                (item as? ZalveLorViewModel.ZalveLorEntry) != null

            // As in the history adapter, a null entry maps to id 0, and entries with equal hash
            // codes share an id.
            override fun getItemId(item: ZalveLorViewModel.ZalveLorEntry?): Int = item?.hashCode() ?: 0
        })
    }

    /**
     * Replaces any earlier listener, and passing null stops clicks from being reported.
     */
    fun setItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    interface ItemClickListener {
        /**
         * Receives the position captured when the clicked row was last bound.
         */
        fun onItemClick(position: Int)
    }
}
