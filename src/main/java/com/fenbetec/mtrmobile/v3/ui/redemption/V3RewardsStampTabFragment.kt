/*
 * Renders one page of the stamp tab pager: tab index 1 shows the expired campaign list, and any
 * other index shows the active list. It borrows the view model from its parent fragment, which
 * must be V3RewardsStampListFragment, and hands that parent to StampCardAdapter as the click
 * listener. Scroll events keep scrollOffset current, and each list update rebinds the items and
 * then uses scrollOffset and the shared selectIndex to restore the list position.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardAdapter
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsStampTabBinding

class V3RewardsStampTabFragment : LifeStyleBaseFragment() {

    private var viewModel: LSRewardsStampViewModel? = null
    private var adapter: StampCardAdapter? = null
    private lateinit var binding: RewardsStampTabBinding
    private var parentListFragment: V3RewardsStampListFragment? = null
    private var tabIndex = 0
    private var scrollOffset = 0

    companion object {
        /**
         * The index is stored under "tab" and read back in onCreate. A missing argument reads as
         * 0, which selects the active list.
         */
        fun newInstance(tabIndex: Int): V3RewardsStampTabFragment {
            val fragment = V3RewardsStampTabFragment()
            val bundle = Bundle()
            bundle.putInt("tab", tabIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun configureRoot(root: ViewGroup) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            tabIndex = getInt("tab")
        }
        // Any other parent, including none, throws AssertionError, so this fragment can live only
        // inside the stamp list pager.
        parentListFragment = parentFragment.let { fragment ->
            when (fragment) {
                is V3RewardsStampListFragment -> fragment
                else -> throw AssertionError("Parent Fragment must be LSRewardsStampListFragment!")
            }
        }
        // Requires the parent's initViewModel to have run already, since sharedViewModel reads a
        // lateinit field.
        viewModel = parentListFragment?.sharedViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new adapter is made for each view, with the parent fragment receiving item clicks.
        adapter = StampCardAdapter(parentListFragment)
        binding = RewardsStampTabBinding.inflate(inflater, container, false).apply {
            adapter = this@V3RewardsStampTabFragment.adapter
            vm = viewModel
            lifecycleOwner = this@V3RewardsStampTabFragment
        }
        if (tabIndex == 1) {
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // a recreated view does not add a duplicate.
            viewModel!!.expiredList.observe(viewLifecycleOwner, { t -> updateExpiredList(t) })
        } else {
            viewModel!!.activeList.observe(viewLifecycleOwner, { t -> updateActiveList(t) })
        }

        binding.rvStamp.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX,
                                                    oldScrollY -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) }

        configureRoot(binding.root as ViewGroup)
        return binding.root
    }

    private fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Stores the absolute vertical offset, not the delta, so scrollToSelected can compare it
        // to the view height.
        scrollOffset = binding.rvStamp.computeVerticalScrollOffset()
    }

    private fun updateExpiredList(list: List<StampCardCampaignEntry>?) {
        binding.items = if (list == null || list.size < 0) null else list
        var layoutManager: LinearLayoutManager? = null
        binding.rvStamp.layoutManager?.apply {
            layoutManager = this as LinearLayoutManager
        }
        // Needs a LinearLayoutManager on rvStamp and a non-null selectIndex, otherwise the cast or
        // !! throws outside the try in scrollToSelected.
        scrollToSelected(layoutManager!!, binding.rvStamp, viewModel!!.selectIndex.value!!.toInt())
    }

    private fun updateActiveList(list: List<StampCardCampaignEntry>?) {
        binding.items = if (list == null || list.size < 0) null else list
        var layoutManager: LinearLayoutManager? = null
        binding.rvStamp.layoutManager?.apply {
            layoutManager = this as LinearLayoutManager
        }
        scrollToSelected(layoutManager!!, binding.rvStamp, viewModel!!.selectIndex.value!!.toInt())
    }

    /**
     * Example: with height 1000 and scrollOffset 1500, the selected-item branch runs; if items 10
     * to 14 are visible and selectIndex is 12, the list scrolls by child 2's top. If scrollOffset
     * is 400 and the current offset is 0, it scrolls by 400 instead. Exceptions thrown while
     * positioning are ignored.
     */
    fun scrollToSelected(manager: LinearLayoutManager, mRecyclerView: RecyclerView, selectIndex: Int) {
        try {
            // Past one viewport of scrolling, the list is positioned on the selected item.
            // Otherwise it is scrolled back to the saved offset.
            if (scrollOffset > binding.rvStamp.height) {
                val firstVisible = manager.findFirstVisibleItemPosition()
                val lastVisible = manager.findLastVisibleItemPosition()
                if (selectIndex <= firstVisible) {
                    mRecyclerView.scrollToPosition(selectIndex)
                } else if (selectIndex <= lastVisible) {
                    //here is your visible item
                    val top = mRecyclerView.getChildAt(selectIndex - firstVisible).top
                    // getChildAt counts only laid-out children, so the adapter position is shifted
                    // by firstVisible to find the child, and scrolling by its top moves that item
                    // to the top.
                    mRecyclerView.scrollBy(0, top)
                } else {
                    mRecyclerView.scrollToPosition(selectIndex)
                }
            } else {

                mRecyclerView.scrollBy(0, scrollOffset - mRecyclerView.computeVerticalScrollOffset())
            }
        } catch (e: Exception) {
        }


    }
}
