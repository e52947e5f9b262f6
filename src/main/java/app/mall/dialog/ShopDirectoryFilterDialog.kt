/*
 * Shows the Builder's allFilters as a toggleable list in a bottom dialog and reports the chosen
 * ones through the Builder's callback. The selection lives in the selected flag of the
 * SelectableFilter objects themselves, while selectedFilters keeps the last committed choice. Taps
 * and Reset change only the flags. Confirm dismisses, rebuilds selectedFilters from the flagged
 * rows and passes it on. Cancel, back press or an outside touch rewrites every flag from
 * selectedFilters by title. Because the flags sit on the caller's allFilters objects, they carry
 * over into any later dialog built from the same list.
 */
package app.mall.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.v3.common.dialog.BindingBottomDialog
import com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter.MTRMallShopDirectoryCategoryAdapter
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.widget.DividerItemDecoration
import app.view.bindClick

class ShopDirectoryFilterDialog(private val builder: Builder) :
    BindingBottomDialog<ShopDirectoryFilterBinding>(builder.context) {

    private var adapter: MTRMallShopDirectoryCategoryAdapter? = null
    /**
     * Holds the last committed selection. It starts with the caller's objects from
     * initSelectedFilters and, after Confirm, holds the adapter's selected items; syncSelection
     * matches against it by title.
     */
    private val selectedFilters = mutableListOf<SelectableFilter>()

    override fun getLayoutResId(): Int = R.layout.v3_dialog_mall_shop_directory_filter

    override fun onBindingCreated(binding: ShopDirectoryFilterBinding) {
        // Runs first so the selected flags on allFilters are already set when setupList hands that
        // list to the adapter.
        initSelectedFilters()

        binding.setTitle(builder.title)
        setupList(binding.recyclerView)
        binding.resetButton.bindClick(::onResetClicked)
        binding.confirmButton.bindClick(::onConfirmClicked)
        binding.cancelButton.bindClick(::onCancelClicked)
        setOnCancelListener(::onDialogCancelled)
        setCanceledOnTouchOutside(true)
    }

    private fun onResetClicked(view: View) {
        deselectAll()
    }

    private fun onConfirmClicked(view: View) {
        // The callback receives this dialog's own selectedFilters list, which a later Confirm
        // clears and refills.
        dismiss()
        collectSelectedFilters()
        builder.callback?.invoke(selectedFilters)
    }

    /**
     * dismiss() does not fire the cancel listener, so the flags are restored here explicitly; back
     * press and outside touches reach syncSelection through onDialogCancelled.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
        syncSelection()
    }

    private fun onDialogCancelled(di: DialogInterface) {
        syncSelection()
    }

    private fun syncSelection() {
        adapter?.let { adapter ->
            adapter.data.forEachIndexed { i, filter ->
                val selectedItem = selectedFilters.find { it.title == filter.title }
                // With selectedFilters holding only Dining and the rows Dining and Fashion both
                // toggled on, Dining stays selected and Fashion is cleared.
                filter.selected = selectedItem != null
                adapter.notifyItemChanged(i)
            }
        }
    }

    private fun setupList(view: RecyclerView) {
        val adapter = MTRMallShopDirectoryCategoryAdapter(builder.context).apply {
            setOnItemClickListener { baseAdapter, itemView, position ->
                onFilterItemClick(this, baseAdapter, itemView, position)
            }
        }.also {
            view.adapter = it
        }
        view.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // With no animator, notifyItemChanged redraws a toggled row without a change
            // animation.
            itemAnimator = null
            addItemDecoration(
                DividerItemDecoration(
                    this@ShopDirectoryFilterDialog.context.dpToPx(1),
                    this@ShopDirectoryFilterDialog.context.resources.getColor(R.color.v3_line_color),
                    false
                )
            )
        }
        adapter.setNewData(builder.allFilters)

        this.adapter = adapter
    }


    private fun onFilterItemClick(
        adapter: MTRMallShopDirectoryCategoryAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val item = adapter.data[i]
        // Only flips the flag; selectedFilters stays unchanged until Confirm.
        item.selected = !item.selected
        adapter.notifyItemChanged(i)
    }

    private fun initSelectedFilters() {
        builder.selectedFilters?.let { filters ->
            if (filters.isNotEmpty()) {
                filters.forEach { filter ->
                    builder.allFilters.find {
                        it.title == filter.title
                    }?.let {
                        it.selected = true
                        // Stores the caller's object, not the allFilters entry. Filters whose
                        // title is absent from allFilters are dropped.
                        selectedFilters.add(filter)
                    }
                }
            }
        }
    }

    private fun collectSelectedFilters() {
        adapter?.let { adapter ->
            selectedFilters.clear()
            selectedFilters += adapter.data.filter { it.selected }
        }
    }

    /**
     * Leaves selectedFilters alone, so Reset followed by Cancel restores the previous selection.
     */
    private fun deselectAll() {
        adapter?.let { adapter ->
            adapter.data.forEachIndexed { i, filter ->
                filter.selected = false
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * A null or empty selectedFilters means nothing is preselected; title and callback may stay
     * null.
     */
    class Builder(val context: Context, val allFilters: List<SelectableFilter>) {
        var selectedFilters: List<SelectableFilter>? = null
        var title: String? = null
        var callback: ((List<SelectableFilter>) -> Unit)? = null
    }
}
