/*
 * Shows the loyalty tools in a four-column grid fed by DynamicToolsViewModel. initViewModel
 * observes toolList and then calls loadTools. The first non-empty list builds the adapter, and
 * each later list replaces its data through setNewData on that same adapter. Category rows take a
 * whole row, while tools share rows four across. The list's bottom padding is set at start and
 * again on each ItemPosition event. A login change reloads the tools, and onResume asks the
 * adapter to check third-party apps.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.component

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.ui.alltools.adapter.AllToolsAdapter
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ItemPosition
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel.DynamicToolsViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel.LoyaltyHomeViewModel
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.setPaddingBottom
import app.binding6.AbstractLoyaltyListBinding
import utilV2.AnalyticsTracker

class LoyaltyHomeItemFragment : BasicFragment<AbstractLoyaltyListBinding>() {

    private lateinit var parentViewModel: LoyaltyHomeViewModel

    private lateinit var viewModel: DynamicToolsViewModel
    private var toolsAdapter: AllToolsAdapter? = null

    override fun onInit(binding: AbstractLoyaltyListBinding) {
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_loyalty_home_item
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance(MTRMobileApplication.getInstance()))[DynamicToolsViewModel::class.java]
        if (viewModel is BaseViewModel) {
            (viewModel as BaseViewModel).addEventListener(lifecycleOwner, eventObserverOf(this))
        }
        
        parentViewModel = ViewModelProvider(requireParentFragment()).get(LoyaltyHomeViewModel::class.java)
        // Null or empty lists are ignored, so the tools shown last stay on screen.
        viewModel.toolList.observe(lifecycleOwner) { toolList ->
            if (!toolList.isNullOrEmpty()) {
                setDynamicTools(toolList)
            }
        }
        viewModel.loadTools()
        // At start the bottom padding is just the menu height, since the offset is 0.
        scrollToOffset(0)
    }

    override fun onResume() {
        super.onResume()
        // This does nothing until the first non-empty tool list has created the adapter.
        toolsAdapter?.checkThirdPartyApp()
    }

    private fun setupToolsAdapter() {

        val adapter = AllToolsAdapter()
        val layoutManager = GridLayoutManager(context, 4)
        // With 4 spans, a category item returns 4 and fills its row, while a tool returns 1. A row
        // of tools can therefore hold four. A position outside the data gives null and falls back
        // to 1.
        adapter.setSpanSizeLookup { _, position ->
            val item = adapter.data.getOrNull(position)
            if (item?.isCategory == true) {
                4
            } else {
                1
            }
        }
        
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            when (view.id) {
                // Only operateBtn child clicks are handled, and for category items they do
                // nothing.
                R.id.operateBtn -> {
                    if (!item.isCategory) {
                        item.toTargetPage(requireActivity(), false)
                    }
                }
            }
        }
        
        adapter.setOnItemClickListener { _, view, position ->
            val data = adapter.data[position]
            if (!data.isCategory) {
                // A missing tool name is tracked as an empty string.
                AnalyticsTracker.trackLoyaltyFunctionClick(data.toolName ?: "")
                data.toTargetPage(requireActivity(), false)
            }

            // This check tests toolId on its own, apart from the isCategory test above.
            if("redeem_list" == data.toolId){
                val params = HashMap<String, String>()
                params["entry_point"] = "Loyalty main page"
                com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().trackEvent("Redeem_3_0", params)
            }
        }
        
        binding.rvLoyaltyHomeItem.layoutManager = layoutManager
        binding.rvLoyaltyHomeItem.adapter = adapter
        
        // The adapter is kept so that setDynamicTools and onResume reuse it instead of building a
        // new grid.
        toolsAdapter = adapter
    }
    
    private fun setDynamicTools(toolList: List<ToolData>) {
        MtrLog.logWithTag("LoyaltyHomeItemFragment", "Setting dynamic tools: ${toolList.size} items")
        toolList.forEachIndexed { index, item ->
            MtrLog.logWithTag("LoyaltyHomeItemFragment", "Setting tool $index: isCategory=${item.isCategory}, name=${item.toolName ?: item.categoryName}")
        }
        
        // Ensure adapter is ready
        if (toolsAdapter == null) {
            // The adapter is built lazily here rather than in initViewModel, so the grid only gets
            // a layout manager once data exists.
            setupToolsAdapter()
        }
        
        val adapter = toolsAdapter!!  // Safe to use !! since we just initialized it above
        
        // Set data directly on the existing adapter
        adapter.setNewData(toolList)
        
        MtrLog.logWithTag("LoyaltyHomeItemFragment", "Adapter data count after setting: ${adapter.data.size}")
    }

    override fun onEvent(event: Any) {
        super.onEvent(event)
        if (event is ItemPosition){
            scrollToOffset(event.position)
        }
    }

    /**
     * The bottom padding is the offset plus the menu height. For example, an offset of 120 and a
     * menu height of 200 give 320.
     */
    private fun scrollToOffset(offset: Int) {
        binding.rvLoyaltyHomeItem.setPaddingBottom( offset + MenuActivity.getMenuHeight(requireContext()))
    }
    
    override fun onLoggedInChange(isLoggedIn: Boolean) {
        super.onLoggedInChange(isLoggedIn)
        // The reload feeds the same toolList observer, so a non-empty result replaces the grid and
        // an empty one leaves it unchanged.
        viewModel.loadTools()
    }

}
