/*
 * Shows stamp card campaigns in tabs: a tab layout is tied to a view pager filled by
 * StampTabPagerAdapter, and the single LSRewardsStampViewModel created here is handed to the child
 * tab fragments through sharedViewModel(). Stamps are reloaded on every resume. When the expired
 * list arrives or loading finishes, a program id held by the hosting V3RewardsStampListActivity is
 * matched against campaign ids to open that campaign's detail screen, and the id is then cleared.
 * Card taps from the adapter record the tapped position in selectIndex before opening the detail
 * screen.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardDetailActivity
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardAdapter
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampTabPagerAdapter
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsStampListBinding
import utilV2.AnalyticsTracker
import java.io.Serializable

class V3RewardsStampListFragment : BasicFragment<RewardsStampListBinding>(), StampCardAdapter.StampCardItemBinder.OnItemClickListener {

    /**
     * Supplies the fixed source id, name and clicking name that setupShareMenu passes to the guide
     * overlay.
     */
    class RewardSourceInfo(context: Context) : GuideSource(context) {
        override fun getSourceId(): String {
            return "reward"
        }

        override fun getSourceName(): String {
            return "My Reward"
        }

        override fun getSourceNameInClicking(): String {
            return "reward"
        }
    }

    /**
     * Assigned in initViewModel; reading it earlier throws UninitializedPropertyAccessException,
     * so initViewModel has to run before onInit and the observers.
     */
    private lateinit var viewModel: LSRewardsStampViewModel
    private var pagerAdapter: StampTabPagerAdapter? = null

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_rewards_stamp_list

    override fun initViewModel() {
        // Scoped to this fragment, so child tabs reach this same instance only through
        // sharedViewModel.
        viewModel = ViewModelProvider(this).get(LSRewardsStampViewModel::class.java).also {
            if(it is BaseViewModel) {
                it.addEventListener(lifecycleOwner, eventObserverOf(this))
            }
        }
    }

    override fun onInit(binding: RewardsStampListBinding) {
        binding.vm = viewModel
        // With false, the tabs are not rebuilt automatically when the pager adapter's data
        // changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false)

        viewModel.setContext(context)
        observeViewModel()

        setupShareMenu()
    }

    override fun onItemClick(data: StampCardCampaignEntry, position: Int) {
        // The tab fragments read selectIndex when their list updates, so the list can scroll back
        // to this card after returning from the detail screen.
        viewModel.selectIndex.value = position
        openCampaignDetail(data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the detail screen, so both lists are
        // refreshed each time.
        viewModel.getStamp()
    }

    private fun observeViewModel() {
        viewModel.activeList.observe(this, {
        })
        // The cast requires the host activity to be V3RewardsStampListActivity, otherwise it
        // throws ClassCastException.
        viewModel.expiredList.observe(this, { campaignList ->
            (activity as V3RewardsStampListActivity).getProgramId().let { programId ->
                if (TextUtils.isEmpty(programId).not()) {
                    // Every entry whose campaign_id equals the program id opens a detail screen,
                    // so duplicate ids would open several.
                    campaignList.forEach { entry ->
                        if (entry.campaign_id == programId) {
                            openCampaignDetail(entry)
                            (activity as V3RewardsStampListActivity).clearProgramId()
                        }
                    }
                }
            }
        })
        // The program id is cleared before the search, so it is handled once. The active list is
        // searched in pass 0 and the expired list in pass 1, and both must already be non-null or
        // the !! throws. For example, an id found in neither list leaves hasFound false and shows
        // the not-found dialog.
        viewModel.isFinishLoading.observe(this, {
            (activity as V3RewardsStampListActivity).getProgramId().let { programId ->
                if (TextUtils.isEmpty(programId).not()) {
                    (activity as V3RewardsStampListActivity).clearProgramId()
                    var hasFound = false
                    (0..1).forEach {
                        val listToUse = if (it == 0) {
                            viewModel.activeList.value!!
                        } else {
                            viewModel.expiredList.value!!
                        }
                        listToUse.forEachIndexed { index, entry ->
                            if (entry.campaign_id == programId) {
                                hasFound = true
                                openCampaignDetail(entry)
                            }
                        }
                    }
                    // The OK button has no handler, so the dialog only dismisses itself.
                    if (hasFound.not()) {
                        ApiErrorDialogs.DialogBuilder(activity)
                            .setTitle(getString(R.string.ls_content_not_found))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.Button_OK), null)
                            .show()
                    }
                }
            }
        })
        // The pager is set up and pending bindings are flushed first, so the view pager has its
        // pages and the tab layout its tabs before the loop below counts them.
        setupViewPager()
        binding.executePendingBindings()
        // Long presses on the tabs are consumed so they do nothing
        (0 until binding.tabLayout.tabCount).forEach {
            binding.tabLayout.getTabAt(it)?.view?.setOnLongClickListener { true }
        }
    }

    private fun setupShareMenu() {
        val builder = GuideOverlayController.Builder(requireContext())
        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(RewardSourceInfo(requireContext()))
        builder.build()
    }

    private fun setupViewPager() {
        pagerAdapter = StampTabPagerAdapter(childFragmentManager)

        // The offscreen limit equals the page count, so every tab fragment stays created while the
        // user switches tabs.
        binding.viewPager.offscreenPageLimit = pagerAdapter!!.count
        binding.adapter = pagerAdapter
    }

    private fun openCampaignDetail(entry: StampCardCampaignEntry) {
        // Logs the view event, then starts the detail activity with the tapped entry and the
        // current reward list, which may be null.
        HockeyAppLogManager.getInstance().trackStampCardEvent("ViewStampCardDetails", "StampCardListPage", entry)
        AnalyticsTracker.trackStampCardDetails(entry.campaign_id)
        val intentToStampDetail = Intent(context, LSStampCardDetailActivity::class.java)
        intentToStampDetail.putExtra("StampCardCampaignEntry", entry)
        intentToStampDetail.putExtra("rewardList", viewModel.rewardList.value as Serializable?)
        startActivity(intentToStampDetail)
    }

    /**
     * Called by each V3RewardsStampTabFragment in its onCreate to share this fragment's view
     * model.
     */
    fun sharedViewModel(): LSRewardsStampViewModel = viewModel
}
