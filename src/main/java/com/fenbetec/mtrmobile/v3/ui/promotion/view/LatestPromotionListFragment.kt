package com.fenbetec.mtrmobile.v3.ui.promotion.view

import androidx.recyclerview.widget.LinearLayoutManager
import app.home2.AbstractListBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.PromotionAdapter
import utilV2.AnalyticsTracker

class LatestPromotionListFragment : BasicFragment<AbstractListBinding>() {

    /**
     * This is held so that a list delivered before the view exists can be bound in onInit.
     */
    private var promotions: List<Promotion>? = null
    private var adapter: PromotionAdapter? = null

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_latest_promotion_filter_list
    }

    override fun initViewModel() {

    }

    override fun onInit(binding: AbstractListBinding) {
        setUpAdapter()
    }

    // Set up adapter
    private fun setUpAdapter() {
        // A null or empty list creates no adapter, and the RecyclerView is left without one.
        promotions?.let { promos ->
            if (promos.isNotEmpty()) {
                // Reuse existing adapter if possible
                if (adapter != null) {
                    adapter?.apply {
                        setNewData(promos)
                        notifyDataSetChanged()
                    }
                } else {
                    // Create new adapter only if needed
                    adapter = PromotionAdapter(requireActivity())
                    adapter?.setNewData(promos)
                    // The row is looked up in adapter data at click time, so it follows later
                    // setNewData calls.
                    adapter?.setOnItemClickListener { _, _, position ->
                        val uid = adapter?.data?.get(position)?.uid
                        // Tracking runs before navigation, with the same source tag.
                        AnalyticsTracker.trackPromotionDetail("latest_promotion", uid)
                        adapter?.data?.get(position)?.tryToDetailPage(requireActivity(), "latest_promotion")
                    }
                }
                // A list shown before its first adapter (or a reused adapter) gets it here.
                if (binding.listRecyclerView.adapter == null) {
                    binding.listRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    binding.listRecyclerView.adapter = adapter
                }
            }
        }
    }

    // Update the promotions shown in the list
    fun updatePromotions(promotions: List<Promotion>) {
        this.promotions = promotions

        // Only update adapter if it already exists
        adapter?.apply {
            setNewData(promotions)
            notifyDataSetChanged()
        }

        // If adapter wasn't initialized yet, do it now
        if (adapter == null && view != null) {
            setUpAdapter()
        }
    }
}
