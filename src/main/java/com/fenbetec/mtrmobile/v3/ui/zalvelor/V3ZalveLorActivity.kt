/*
 * Drives an entry form whose rows live in ZalveLorViewModel2 and are shown through
 * ZalveLorAdapter. The add button creates a row while free slots remain. Submit calls the view
 * model only when every row passes validation, and otherwise marks errors on the visible cells.
 * Two LiveData streams feed back into the screen: the loader result decides which buttons show and
 * may jump straight to V3ZalveLorDetailActivity, and the submitter result shows either an error
 * dialog or a success dialog that closes the screen. viewModel is set only in initViewModel, so
 * that must run before onInit or any handler touches the lateinit field.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.link.ZalveLorLayoutBinding
import ui.dialog.CommonDialog
import app.binding8.ZalveLorListItemBinding
import ti.ZalveLorAdapter
import utilV2.AccessibilityUtils
import java.util.ArrayList

/**
 * Screen where the user builds a list of entries, each with a code checked by validateCardNumber
 * and a date, and submits them through ZalveLorViewModel2. From here the user can also open the
 * transaction list in V3ZalveLorDetailActivity.
 */
class V3ZalveLorActivity : BasicActivity<ZalveLorLayoutBinding>() {

    private lateinit var viewModel: ZalveLorViewModel2
    private lateinit var adapter: ZalveLorAdapter
    /**
     * Id from the launching intent. While it is non-empty, the first successful load opens the
     * detail screen with it.
     */
    private var zalveLorId: String? = null
    /**
     * Maximum row count, read from the "limit" extra and handed to the view model as its quota.
     */
    private var limit: Int = 0
    /**
     * Text from the "registerDescription" extra, shown above the list; null leaves the view empty.
     */
    private var registerDescription: String? = null

    /**
     * Clears focus from the name input of each bound row, looping over adapter positions 0 up to
     * the number of currently attached child views. Positions with no laid-out holder give null
     * and are skipped. Called before add, submit and background taps so no input keeps focus.
     */
    private val clearAllCellFocus: () -> Unit = {
        for (i in 0 until binding.recyclerView.childCount) {
            val viewHolder =
                binding.recyclerView.findViewHolderForAdapterPosition(i) as BindingAdapter.DataBindingViewHolder<*>?
            if (viewHolder != null) {
                (viewHolder.binding as ZalveLorListItemBinding).nameInput.clearFocus()
            }
        }
    }

    /**
     * Marks one row's errors in place. validateCardNumber returns a pair whose first value says
     * whether the code is valid and whose second holds the message. An invalid code gets the error
     * background on rowTwo and its message in detailText, and a missing date shows valueText with
     * the error background on rowThree. This method only adds error marks and never removes them.
     */
    private fun showInputErrors(itemBinding: ZalveLorListItemBinding) {
        val itemViewModel: ZalveLorViewModel2.ZalveLorItemViewModel? = itemBinding.viewModel
        if (itemViewModel != null &&
            !itemViewModel.validateCardNumber(itemViewModel.getCode().value.toString()).first
        ) {
            itemBinding.nameInput.clearFocus()
            itemBinding.rowTwo.background =
                itemBinding.nameInput.context.getDrawable(R.drawable.v3_octopus_input_error_background)
            itemBinding.detailText.visibility = View.VISIBLE
            itemBinding.detailText.text =
                itemViewModel.validateCardNumber(itemViewModel.getCode().value.toString()).second
        }
        if (itemViewModel != null && itemViewModel.getDate().value == null) {
            itemBinding.valueText.visibility = View.VISIBLE
            itemBinding.rowThree.background =
                itemBinding.nameInput.context.getDrawable(R.drawable.v3_octopus_input_error_background)
        }
    }

    /**
     * Runs on every loader emission, whatever its status. On success with an id still pending, it
     * opens the detail screen with the transactions copied into an ArrayList under the transaction
     * class's simple name, and the id under "zalveLorID".
     */
    private fun handleResource2(item: Resource2<*>) {
        if (item.status == Resource2.Status.SUCCESS && !TextUtils.isEmpty(zalveLorId)) {
            val intent = Intent(this, V3ZalveLorDetailActivity::class.java)
            intent.putExtra(
                LSCRMZalveLorResponse.ZalveLorTransaction::class.java.simpleName,
                ArrayList<Any?>(viewModel.getTransactions2() as Collection<*>),
            )
            intent.putExtra("zalveLorID", zalveLorId)
            startActivity(intent)
            // Cleared so that later loader emissions do not open the detail screen again.
            zalveLorId = null
        }
        // A slot count of zero swaps the add and submit controls for the view-record button and
        // shows the no-remaining text. Any other count, for example 2, shows add and submit and
        // hides view record.
        if (viewModel.getSlotCount().get() == 0) {
            binding.lsAddMore.visibility = View.GONE
            binding.footerButton.visibility = View.GONE
            binding.btnViewRecord.visibility = View.VISIBLE
            binding.tvQuotaLimit.text = getString(R.string.v3_city_saver_card_no_remaining)
        } else {
            binding.lsAddMore.visibility = View.VISIBLE
            binding.footerButton.visibility = View.VISIBLE
            binding.btnViewRecord.visibility = View.GONE
        }
    }

    /**
     * Opens the detail screen with a copy of the transactions only when the view model has a list,
     * and sends no id extra. The click is reported to Sensors tracking either way.
     */
    private fun openHistory(view: View) {
        if (viewModel.getTransactions2() != null) {
            val intent = Intent(this, V3ZalveLorDetailActivity::class.java)
            intent.putExtra(
                LSCRMZalveLorResponse.ZalveLorTransaction::class.java.simpleName,
                ArrayList<Any?>(viewModel.getTransactions2() as Collection<*>),
            )
            startActivity(intent)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Reached from the view-record button, which handleResource2 shows only when no slots remain.
     * It opens the detail screen the same way openHistory does.
     */
    private fun openTransactions(view: View) {
        if (viewModel.getTransactions2() != null) {
            val intent = Intent(this, V3ZalveLorDetailActivity::class.java)
            intent.putExtra(
                LSCRMZalveLorResponse.ZalveLorTransaction::class.java.simpleName,
                ArrayList<Any?>(viewModel.getTransactions2() as Collection<*>),
            )
            startActivity(intent)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Adds one row. With zero free slots it only tracks the click and adds nothing. Otherwise
     * addItem returns the new row's adapter position, or the value of getNoSlotsCode when no row
     * could be added, which brings up the "Over the limit" dialog.
     */
    private fun onLimitClick(view: View) {
        clearAllCellFocus()
        if (viewModel.getFreeSlots().get() == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val position = viewModel.addItem()
        if (position == viewModel.getNoSlotsCode()) {
            ApiErrorDialogs.DialogBuilder(this).setMessage("Over the limit")
                .setPositiveButton(R.string.Button_OK, null).show()
        }
        // Any non-negative position is a real row. Its errors are marked at once only if its
        // holder is already laid out; otherwise the lookup gives null and nothing is marked.
        if (position >= 0) {
            val viewHolder =
                binding.recyclerView.findViewHolderForAdapterPosition(position) as BindingAdapter.DataBindingViewHolder<*>?
            if (viewHolder != null) {
                showInputErrors(viewHolder.binding as ZalveLorListItemBinding)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Submits only when the valid count equals the total count. For example, with 3 rows of which
     * 2 are valid, it marks errors and returns without submitting. The outcome arrives later
     * through the submitter observer set in setListener, not from this call.
     */
    private fun onSubmitClick(view: View) {
        clearAllCellFocus()
        val validCount = viewModel.getValidItemCount()
        if (validCount != viewModel.getItemCount()) {
            // Some entries are invalid: highlight the errors on every visible cell
            for (i in 0 until binding.recyclerView.childCount) {
                val viewHolder =
                    binding.recyclerView.findViewHolderForAdapterPosition(i) as BindingAdapter.DataBindingViewHolder<*>?
                if (viewHolder != null) {
                    showInputErrors(viewHolder.binding as ZalveLorListItemBinding)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        } else {
            AnalyticsTracker2.getInstance().logEvent("Earn > City Saver > Click Submit", null)
            viewModel.submit()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
    }

    /**
     * Handles each submitter emission. ERROR shows the API error dialog and marks the resource
     * consumed when that dialog is dismissed. Every other status is treated as success and shows a
     * dialog whose button finishes the screen through CloseOnActionListener.
     */
    private fun showResourceResult(resource: ErrorResource<*>) {
        if (resource.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, resource) { dialogInterface ->
                onErrorDialogDismiss(
                    resource,
                    dialogInterface,
                )
            }
        } else {
            val builder = CommonDialog.Builder(this)
            builder.setImageResId(R.drawable.v3_icon_tick)
            builder.setTitle(getString(R.string.v3_city_saver_register_success_title))
            builder.setMessage(getString(R.string.v3_city_saver_register_success_desc))
            builder.setConfirmText(getString(R.string.Button_Done))
            builder.setOnActionListener(
                CloseOnActionListener(this),
            )
            builder.build().show()
        }
    }

    private fun onErrorDialogDismiss(
        resource: ErrorResource<*>,
        dialogInterface: DialogInterface?,
    ) {
        resource.markConsumed()
    }

    /**
     * Fills in the description and starts observing the loader, so handleResource2 runs for each
     * result of the loadData call made in initViewModel.
     */
    private fun initUI() {
        binding.tvDescription.text = registerDescription
        viewModel.getLoader().observe(this) { item ->
            handleResource2(item as Resource2<*>)
        }
    }

    /**
     * Wires each button to its handler; taps on the scroll content or the list background only
     * clear cell focus. It also observes the submitter, so each submit result reaches
     * showResourceResult.
     */
    private fun setListener() {
        binding.appBar.historyTextView.setOnClickListener { view: View ->
            openHistory(view)
        }
        binding.btnViewRecord.setOnClickListener { view: View ->
            openTransactions(view)
        }
        binding.llScrollContent.setOnClickListener { v: View ->
            clearAllCellFocus()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.recyclerView.setOnClickListener { v: View? ->
            clearAllCellFocus()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.lsAddMore.setOnClickListener { view: View ->
            onLimitClick(view)
        }
        binding.footerButton.setFooterButtonOnClickListener { view: View ->
            onSubmitClick(view)
        }
        viewModel.getSubmitter().observe(this) { resource ->
            showResourceResult(resource as ErrorResource<*>)
        }
    }

    private fun setUpContentDescription() {
        AccessibilityUtils.setAccessibility(
            binding.appBar.backButton,
            getString(R.string.back_button_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this,
        )
        AccessibilityUtils.setAccessibility(
            binding.appBar.historyTextView,
            getString(R.string.ls_button_history_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this,
        )
        AccessibilityUtils.setAccessibility(
            binding.appBar.titleTextView,
            getString(R.string.v3_city_saver_page_header),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this,
        )
    }

    /**
     * Reads the two intent extras, builds the adapter, binds the view model and adapter to the
     * layout, and only then starts observing LiveData and attaching listeners.
     */
    override fun onInit(binding: ZalveLorLayoutBinding) {
        AnalyticsTracker2.getInstance().logEvent("Earn > Click Register City Saver", null)
        AnalyticsTracker2.getInstance().logEvent("Earn > City Saver", null)
        // Read before initUI starts observing the loader, so the first successful result can
        // already see it.
        zalveLorId = intent.getStringExtra("zalveLorID")
        registerDescription = intent.getStringExtra("registerDescription")
        adapter = ZalveLorAdapter()
        adapter.setItemActionListener(object : ZalveLorAdapter.ItemActionListener {
            // Delete action from a row: the view model removes the row at the tapped position.
            override fun onItemAction(position: Int) {
                val removedPosition = viewModel.removeItem(position)
                val viewHolder =
                    binding.recyclerView.findViewHolderForAdapterPosition(removedPosition) as BindingAdapter.DataBindingViewHolder<*>?
            }
        })
        adapter.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        binding.setUiState(adapter)
        initUI()
        setListener()
        setUpContentDescription()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_city_saver
    }

    /**
     * Creates the view model scoped to this activity and connects it to the host event listener
     * when it is a BaseViewModel. It then sets the quota and starts loading.
     */
    override fun initViewModel() {
        // Falls back to 4 rows when the launching intent carries no "limit".
        limit = intent.getIntExtra("limit", 4)
        val model = ViewModelProvider(this).get(ZalveLorViewModel2::class.java)
        if (model is BaseViewModel) {
            (model as BaseViewModel).addEventListener(
                lifecycleOwner,
                hostBehaviorEventListener,
            )
        }
        viewModel = model
        viewModel.setMaxQuota(limit)
        viewModel.loadData()
    }
}
