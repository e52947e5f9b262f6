/*
 * Shows promotion subcategories as a checklist inside a bottom sheet. newInstance puts the list
 * and the current selection into the arguments bundle and keeps the apply callback in a field.
 * onCreate reads the list and selection back, and onCreateView inflates the binding and wires up
 * the adapter, buttons and accessibility labels. Checks change only the adapter's selection until
 * apply passes adapter.currentSelection() to the callback and dismisses. Reset calls
 * adapter.reset(), and close dismisses without calling the callback.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.overlay.SubCategoryBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PromotionSubCategory
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.SubCategoryAdapter
import java.util.ArrayList
import java.util.HashSet
import utilV2.AccessibilityUtils
import utilV2.AccessibilityUtils.AccessibilityRole

class SubCategoryBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: SubCategoryBinding
    private lateinit var adapter: SubCategoryAdapter

    private var subCategories: List<PromotionSubCategory> = emptyList()
    private var selectedIdentifiers: Set<String> = emptySet()
    private var onApplyFilter: ((Set<String>) -> Unit)? = null

    private fun setUpContentDescription() {
        // The labels use getString, which needs an attached host, so with no activity no
        // accessibility labels are set.
        if (activity != null) {
            AccessibilityUtils.setAccessibility(
                binding.closeV,
                getString(R.string.ls_button_close_vi),
                AccessibilityRole.NORMAL, MTRMobileApplication.getInstance()
            )
            AccessibilityUtils.setAccessibility(
                binding.resetV,
                getString(R.string.v3_btn_reset),
                AccessibilityRole.BUTTON, MTRMobileApplication.getInstance()
            )
            AccessibilityUtils.setAccessibility(
                binding.applyV,
                getString(R.string.v3_btn_apply),
                AccessibilityRole.BUTTON, MTRMobileApplication.getInstance()
            )
        }
    }

    companion object {
        fun newInstance(
            subCategories: List<PromotionSubCategory>,
            selectedIdentifiers: Set<String>,
            onApplyFilter: (Set<String>) -> Unit
        ): SubCategoryBottomSheetDialog {
            return SubCategoryBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    // These are copied into an ArrayList and a HashSet because putSerializable
                    // needs Serializable types. The keys must match the ones read in onCreate.
                    putSerializable("subcategories", ArrayList(subCategories))
                    putSerializable("selected", HashSet(selectedIdentifiers))
                }
                // The callback is not stored in the bundle, so an instance re-created by the
                // system has none, and apply then only dismisses.
                this.onApplyFilter = onApplyFilter
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The as? casts mean that a missing key, or a value of another type, yields an empty
            // list or set instead of throwing.
            subCategories = (it.getSerializable("subcategories") as? ArrayList<PromotionSubCategory>) ?: emptyList()
            selectedIdentifiers = (it.getSerializable("selected") as? HashSet<String>) ?: emptySet()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireActivity(), theme)
        // With dragging disabled, the user cannot move or close the sheet by dragging it.
        dialog.behavior.apply {
            setState(3)
            setSkipCollapsed(false)
            setDraggable(false)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before the setup calls below, because all of them read this
        // lateinit property.
        binding = SubCategoryBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        setUpAdapter()
        setUpListeners()

        setUpContentDescription()
        return binding.root
    }

    private fun setUpAdapter() {
        adapter = SubCategoryAdapter(subCategories) { category, isChecked ->
            onSubCategoryChanged(category, isChecked)
        }

        // The "all" identifier is dropped before the selection reaches the adapter. For example, a
        // selection of {all, food} starts the adapter with {food}.
        val initialSelection = selectedIdentifiers
            .filterNot { it == "all" }
            .toSet()

        adapter.updateSelection(initialSelection)

        binding.listV.adapter = adapter
    }

    private fun setUpListeners() {
        binding.closeV.setOnClickListener {
            dismiss()
        }
        binding.resetV.setOnClickListener {
            adapter.reset()
        }
        binding.applyV.setOnClickListener {
            // ?.invoke skips the callback when none was set, but dismiss still runs.
            onApplyFilter?.invoke(adapter.currentSelection())
            dismiss()
        }
    }

    private fun onSubCategoryChanged(subCategory: PromotionSubCategory, isChecked: Boolean) {
        // Selection changes take effect only when the apply button is tapped
    }
}
