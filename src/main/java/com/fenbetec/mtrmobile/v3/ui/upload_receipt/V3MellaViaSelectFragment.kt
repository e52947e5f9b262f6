/*
 * Shows a bottom-sheet picker that lists items from a SearchViewModel, filters them through a
 * search bar, and reports the tapped position to a caller-supplied ItemClickListener. onCreate
 * fills the view model from saved state and then from the arguments before calling init.
 * onCreateView binds the layout, picks a header-aware adapter for the mall type or a plain one
 * otherwise, and observes filteredResults to toggle the empty view. Private companion helpers hold
 * the listener bodies, so the lambdas only pass the fragment along. A companion flag is shared by
 * every instance and is cleared on dismiss, and lifecycle callbacks forward to the analytics
 * helpers.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout
import com.fenbetec.mtrmobile.v3.utils.TouchUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.select.HeaderSelectAdapter
import app.ui.select.SelectAdapter
import app.receipt.SearchViewModel
import utilV2.AccessibilityUtils

class V3MellaViaSelectFragment : BottomSheetDialogFragment() {

    private val simpleName = V3MellaViaSelectFragment::class.java.simpleName

    companion object {
        /**
         * Runs when the dialog is shown; the cast holds because BottomSheetDialogFragment builds a
         * BottomSheetDialog, and the inset setup is delegated to WindowInsetsFrameLayout.
         */
        private fun onShowDialog(fragment: V3MellaViaSelectFragment, dialogInterface: DialogInterface) {
            WindowInsetsFrameLayout.configureDialogBottomSheet(fragment, dialogInterface as BottomSheetDialog)
        }

        /**
         * Dismisses the sheet, then reports the clicked view to the analytics tracker.
         */
        private fun onCloseClick(fragment: V3MellaViaSelectFragment, v: View) {
            fragment.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Swaps the search box between the focused and unfocused drawables each time the edit text
         * gains or loses focus.
         */
        private fun onSearchFocusChanged(fragment: V3MellaViaSelectFragment, v: View, hasFocus: Boolean) {
            if (hasFocus) {
                fragment.binding.searchBar.setBoxBackground(R.drawable.v3_fragment_search_bar_input_focus_background)
            } else {
                fragment.binding.searchBar.setBoxBackground(R.drawable.v3_fragment_search_bar_input_background)
            }
        }

        /**
         * The result follows OnTouchListener rules: true consumes the event before the list
         * handles it. The !! throws if the fragment has no dialog at the time of the touch.
         */
        private fun onDialogTouch(fragment: V3MellaViaSelectFragment, v: View, event: MotionEvent): Boolean {
            return TouchUtils.handleDialogTouch(fragment.dialog!!, event)
        }

        private fun getClickListener(fragment: V3MellaViaSelectFragment): ItemClickListener? {
            return fragment.clickListener
        }

        private fun updateEmptyState(fragment: V3MellaViaSelectFragment, items: List<Any?>?) {
            // Mall lists show the empty view when at most one entry is left
            if (SearchViewModel.searchType == getMallType()) {
                // A null list hides the empty view in both branches; for the mall type, 1 item
                // shows it and 2 items hide it.
                if (items == null || items.size > 1) {
                    fragment.binding.emptyView.visibility = View.GONE
                } else {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
            } else {
                // For other types only a non-null empty list shows the empty view: 0 items shows
                // it, 1 item hides it.
                if (items == null || items.size != 0) {
                    fragment.binding.emptyView.visibility = View.GONE
                } else {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
            }
        }

        private val TYPE_STATION = "station"
        private val TYPE_MALL = "mall"
        private val TYPE_MERCHANT = "merchant"
        /**
         * Lives in the companion, so one value is shared by all instances; onDismiss resets it to
         * false and callers set it through setFragmentShowing.
         */
        private var isFragmentShowing = false

        fun isFragmentShowing(): Boolean {
            return isFragmentShowing
        }

        fun setFragmentShowing(isFragmentShowing: Boolean) {
            this.isFragmentShowing = isFragmentShowing
        }


        fun getMallType(): String {
            return TYPE_MALL
        }

        fun getStationType(): String {
            return TYPE_STATION
        }
    }

    /**
     * Assigned in onCreate, so it is ready before onCreateView binds it to the layout.
     */
    private lateinit var viewModel: SearchViewModel

    /**
     * Assigned in onCreateView; the companion helpers that touch it throw if called before the
     * view exists.
     */
    private lateinit var binding: V3FragmentMellaViaSelectBinding
    /**
     * Optional; when null, every item tap dismisses the sheet.
     */
    private var clickListener: ItemClickListener? = null
    private var dismissListener: DismissListener? = null

    interface ItemClickListener {
        /**
         * Returning true makes the sheet dismiss after the tap; false keeps it open.
         */
        fun onItemClick(position: Int): Boolean
    }

    interface DismissListener {
        fun onDismiss()
    }

    private fun setUpContentDescription() {
        val mainInstance = MTRMobileApplication.getCurrentActivity()
        // The elvis default of true treats a missing activity as finishing, so the close button
        // label is set only while a current, non-finishing activity exists.
        if (mainInstance != null && !(MTRMobileApplication.getCurrentActivity()?.isFinishing() ?: true)) {
            AccessibilityUtils.setAccessibility(
                binding.closeButton,
                getString(R.string.ls_button_close_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                context
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, which is why it sits here rather than
        // in a later callback.
        setStyle(STYLE_NORMAL, R.style.v3MTRBottomSheetDialogTheme)
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)

        // Saved state is applied first and the arguments second, so any key present in both ends
        // up with the argument value.
        if (savedInstanceState != null) {
            viewModel.fragmentTitle = savedInstanceState.getString("title", "")
            viewModel.expanded = savedInstanceState.getBoolean("searchDisabled", false)
            // The cast yields null when the key is absent; districtItems is set on the
            // SearchViewModel class, not on this instance.
            SearchViewModel.districtItems = savedInstanceState.getSerializable("tags") as ArrayList<String?>?
            viewModel.setItems(savedInstanceState.getStringArray("items"))
            viewModel.setSearchType(savedInstanceState.getString("selectionType", ""))
            viewModel.searchQuery = savedInstanceState.getString("selectedItem", "")
            viewModel.categories = savedInstanceState.getStringArray("itemListWithKey")
        }

        val bundle = arguments
        if (bundle != null) {
            viewModel.fragmentTitle = bundle.getString("title", "")
            viewModel.expanded = bundle.getBoolean("searchDisabled", false)
            SearchViewModel.districtItems = bundle.getSerializable("tags") as java.util.ArrayList<String?>?
            viewModel.setItems(bundle.getStringArray("items"))
            viewModel.setSearchType(bundle.getString("selectionType", ""))
            viewModel.searchQuery = bundle.getString("selectedItem", "")
            viewModel.categories = bundle.getStringArray("itemListWithKey")
        }

        // Runs only after every field above is filled from saved state, arguments, or both.
        viewModel.init()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window!!

        // Clearing FLAG_DIM_BEHIND leaves the content behind the sheet undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        dialog.setOnShowListener { onShowDialog(this@V3MellaViaSelectFragment, it) }

        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = getActivity()
        val context = getContext()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.v3_fragment_self_earn_select,
            container,
            false
        )
        binding.setViewModel(viewModel)
        // The lifecycle owner lets LiveData-bound expressions in the layout refresh on their own.
        binding.setLifecycleOwner(this)

        binding.titleText.text = viewModel.fragmentTitle

        binding.closeButton.setOnClickListener {
            onCloseClick(this, it)
        }

        // Tells RecyclerView that adapter changes do not alter its own size, sparing it a full
        // relayout on each update.
        binding.recyclerView.setHasFixedSize(true)

        // The mall type gets HeaderSelectAdapter and every other type SelectAdapter; both receive
        // the view model and call back with the tapped position.
        if (SearchViewModel.searchType == getMallType()) {
            binding.recyclerView.adapter = HeaderSelectAdapter (requireContext(),
                object: HeaderSelectAdapter.OnHeaderItemClickListener {
                override fun onItemSelected(pos: Int) {
                    // With a listener, the sheet closes only when onItemClick returns true; with
                    // none, every tap closes it.
                    if (getClickListener(this@V3MellaViaSelectFragment) != null) {
                        if (getClickListener(this@V3MellaViaSelectFragment)!!.onItemClick(pos)) {
                            dismiss()
                        }
                    } else {
                        dismiss()
                    }
                }
            }, viewModel)
        } else {
            binding.recyclerView.adapter = SelectAdapter (requireContext(),
                object: SelectAdapter.OnItemClickListener {
                override fun onItemSelected(pos: Int) {
                    if (getClickListener(this@V3MellaViaSelectFragment) != null) {
                        if (getClickListener(this@V3MellaViaSelectFragment)!!.onItemClick(pos)) {
                            dismiss()
                        }
                    } else {
                        dismiss()
                    }
                }
            }, viewModel)
        }

        // Starts with the unfocused background; onSearchFocusChanged swaps it afterwards.
        binding.searchBar.setBoxBackground(R.drawable.v3_fragment_search_bar_input_background)
        binding.searchBar.setBackgroundColor(requireActivity().getColor(R.color.white))
        binding.searchBar.getClear().setImageResource(R.drawable.v3_search_bar_clear_btn)
        binding.searchBar.getEditText().setOnFocusChangeListener {
                v, hasFocus -> onSearchFocusChanged(this@V3MellaViaSelectFragment, v, hasFocus)
        }

        // Touches on the list go through TouchUtils, which decides whether the list still receives
        // them.
        binding.recyclerView.setOnTouchListener { v, event -> onDialogTouch(this@V3MellaViaSelectFragment, v, event) }

        setUpContentDescription()


        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; each
        // new filtered list updates the empty view.
        viewModel.filteredResults.observe(viewLifecycleOwner) {
            updateEmptyState(this@V3MellaViaSelectFragment, it)
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The shared flag is cleared before the dismiss listener runs, so a listener reading
        // isFragmentShowing already sees false.
        isFragmentShowing = false
        dismissListener?.onDismiss()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Only the title and items are stored here; onCreate reads its other keys with defaults.
        savedInstanceState.putString("title", viewModel.fragmentTitle)
        savedInstanceState.putStringArray("items", viewModel.getItems())
    }

    /**
     * Like the other tracked overrides below, this calls super and then hands the event to
     * FragmentTrackHelper for analytics.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Can be set or replaced at any time, since item taps read the current value through
     * getClickListener.
     */
    fun setOnClickListener(clickListener: ItemClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Called from onDismiss after the showing flag is cleared; null means no callback.
     */
    fun setOnDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
