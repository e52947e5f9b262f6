/*
 * Lists instant-win campaigns for one status read from the fragment arguments. Data comes from
 * InstantWinListViewModel.items. The RecyclerView adapter is created on the first non-null list,
 * and its type depends on the status. onResume loads when needsLoad is set and onStop sets it
 * again, so each return after the fragment was stopped reloads the list. A tap opens one of two
 * detail screens. Forced-logout and session-expiry errors show a dialog that finishes the host
 * activity.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.instantwin.adapter.InstantWinActivityAdapter
import com.fenbetec.mtrmobile.v3.ui.instantwin.adapter.InstantWinAdapter
import com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel.InstantWinListViewModel
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setPaddingTop
import ui.dialog.CommonDialog

/**
 * Lists instant win campaigns for a status filter.
 */
class InstantWinListFragment : BasicFragment<InstantWinListBinding>() {

    companion object {
        /**
         * Status 0 is used by InstantWinListActivity's first tab; 1 and 2 are used by
         * InstantWinChangeFragment.
         */
        fun newInstance(status: Int): InstantWinListFragment {
            val fragment = InstantWinListFragment::class.java.newInstance()
            fragment.setArguments(bundleOf("STATUS" to status))
            return fragment
        }
    }

    /**
     * Stays 0 until onInit reads the argument.
     */
    private var status: Int = 0
    /**
     * Null until the first non-null list arrives; after that the same adapter only has its data
     * replaced.
     */
    private var adapter: BasicAdapter<InstantWinCampaign>? = null
    /**
     * Starts true so the first onResume loads the list.
     */
    private var needsLoad = true

    private lateinit var viewModel: InstantWinListViewModel

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_instant_win_list

    override fun onInit(binding: InstantWinListBinding) {
        // requireArguments throws if no arguments were set; newInstance always sets them.
        status = requireArguments().getInt("STATUS")
        // viewModel is lateinit, so initViewModel must have run before onInit or this throws.
        binding.viewModel = viewModel
        setupEmptyState()
    }

    override fun initViewModel() {
        val model = ViewModelProvider(this).get(InstantWinListViewModel::class.java)
        if (model is BaseViewModel) {
            model.addEventListener(lifecycleOwner, eventListener)
        }
        // A null emission from items is skipped, and the adapter keeps its current data.
        viewModel = model
        // observe 'items' list
        viewModel.items.observe(lifecycleOwner) { campaignList ->
            campaignList?.let { submitCampaigns(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsLoad) {
            // The flag is cleared before loading, so resumes with no stop between them do not
            // reload. For example, a pause from an overlay does not trigger a reload, but
            // returning from a detail screen after onStop does.
            needsLoad = false
            viewModel.loadList(status)
        }
    }

    override fun onStop() {
        super.onStop()
        needsLoad = true
    }

    private fun setupRecyclerView() {
        // Status 0 uses InstantWinActivityAdapter; statuses 1 and 2 use InstantWinAdapter.
        val currentAdapter: BasicAdapter<InstantWinCampaign> = if (status == 0) {
            InstantWinActivityAdapter(requireActivity())
        } else {
            InstantWinAdapter(requireActivity())
        }

        currentAdapter.setOnItemClickListener { _, _, position ->
            val campaign = currentAdapter.data[position] as InstantWinCampaign

            val imwDetail = campaign.instantWin
            // A campaign goes to InstantWinDetailActivity only when it has an instantWin with a
            // non-empty memInstWinChanceID. Otherwise its iCampaign is sent as "EXTRA_CAMPAIGN";
            // if that value is null, InstantWinCampaignDetailActivity shows its error dialog and
            // finishes.
            if (imwDetail != null && !imwDetail.memInstWinChanceID.isNullOrEmpty()) {
                val extra = "EXTRA_INSTANT_WIN_CAMPAIGN" to campaign
                startActivity(InstantWinDetailActivity::class.java, extra)
            } else {
                // navigate to v3_instant_win_campaign_detail
                val extra = "EXTRA_CAMPAIGN" to campaign.iCampaign
                startActivity(InstantWinCampaignDetailActivity::class.java, extra)
            }
        }

        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(currentAdapter)

        scrollListToTop()

        // Assigned last; submitCampaigns checks this field, so setup runs once per fragment.
        adapter = currentAdapter
    }

    private fun submitCampaigns(campaigns: List<InstantWinCampaign>) {
        if (adapter == null) {
            setupRecyclerView()
        }
        adapter?.replaceAdapterData(campaigns)
    }

    private fun setupEmptyState() {
        // Statuses 1 and 2 share the completed-empty text and move the overlay up 26dp; any other
        // status, including 0, gets the active-empty text with no offset.
        if (status == 1) {
            binding.overlay.setEmptyText(getString(R.string.v3_instantwin_complete_empty))
            binding.overlay.setOffsetY(-ScreenUtils.dpToPx(this, 26).toFloat())
        } else if (status == 2) {
            binding.overlay.setEmptyText(getString(R.string.v3_instantwin_complete_empty))
            binding.overlay.setOffsetY(-ScreenUtils.dpToPx(this, 26).toFloat())
        } else {
            binding.overlay.setEmptyText(getString(R.string.v3_instantwin_active_empty))
        }
    }

    override fun handleError(throwable: Throwable) {
        MtrLog.log("handleError: ${throwable.javaClass.simpleName}")
        // On either session error, dismissing the dialog finishes the host activity; the safe call
        // does nothing if the fragment is already detached. Every other error goes to the base
        // handling.
        when (throwable) {
            is ForcedLogoutException, is Adb2cSessionExpiredException -> {
                CommonDialog.Builder(requireContext())
                    .apply {
                        setImageResId(R.drawable.v3_dialog_warn_icon)
                        setTitle(getString(R.string.ls_error_msg_adb2c_session_expires))
                        setConfirmText(getString(R.string.Button_Confirm))
                        setOnDismissListener { activity?.finish() }
                    }
                    .build()
                    .show()
            }

            else -> super.handleError(throwable)
        }
    }

    /**
     * Despite the name, this does not scroll. For any status other than 0 it sets the list's top
     * padding to 0, and status 0 keeps its layout padding.
     */
    private fun scrollListToTop() {
        if (status != 0) {
            val recyclerView = binding.recyclerView
            recyclerView.setPaddingTop(0)
        }
    }

}
