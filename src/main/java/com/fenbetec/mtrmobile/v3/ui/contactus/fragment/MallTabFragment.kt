/*
 * Lists mall hotlines grouped by district, with two toggles that choose between customer service
 * and leasing numbers. observeMalls subscribes once to the CMS mall data, groups the malls by
 * district into districtMap, and detaches itself after success or error. The binding's leasing
 * flag is the shared state: it is read when results arrive, when a toggle is tapped and when a row
 * is tapped. The first load and every toggle change call updateHotLines, which rebuilds the
 * adapter from districtMap for that mode. Tapping a mall row opens a confirm dialog that dials the
 * selected number.
 */
package com.fenbetec.mtrmobile.v3.ui.contactus.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.contactus.adapter.MallHotLineAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenbetec.mtrmobile.v3.ui.contactus.adapter.HotLineItem
import app.cyrania.CallPhoneDialog
import com.fenbetec.mtrmobile.v3.ui.contactus.MallTabBinding

class MallTabFragment : BasicFragment<MallTabBinding>() {

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_contact_us_mall_tab

    override fun initViewModel() {}

    /**
     * Blocks a second subscription while a request is in flight; it is cleared on success or
     * error.
     */
    private var loading: Boolean = false
    /**
     * Stays null until a successful load with at least one mall, and updateHotLines does nothing
     * while it is null. Its keys keep insertion order: KLN, HK, NT, then any other district in the
     * order first seen.
     */
    private var districtMap: MutableMap<String, MutableList<MTRMall>>? = null
    private var hotLineAdapter: MallHotLineAdapter? = null

    override fun onInit(binding: MallTabBinding) {
        // The tab starts in customer service mode.
        binding.leasing = false
        binding.customerServiceTab.setOnClickListener { onCustomerServiceSelected(binding, this, it) }
        binding.leasingTab.setOnClickListener { onLeasingSelected(binding, this, it) }
        observeMalls()
    }

    private fun dialHotline(hotline: String?, name: String?) {
        // If the fragment is detached there is no context, and nothing happens.
        val ctx = context ?: return
        if (hotline.isNullOrEmpty()) return
        // The message is the Label_Call text, a space, the name and "?"; a null name is rendered
        // as "null".
        val msg = ctx.getString(R.string.Label_Call) + " " + name + "?"

        CallPhoneDialog(ctx, msg, hotline, { callNumber(ctx, hotline) }).showDialog()
    }

    /**
     * Prefilling the three known districts fixes their order as KLN, HK, NT, whatever order the
     * response uses.
     */
    private fun createDistrictMap(): MutableMap<String, MutableList<MTRMall>> {
        val districts = mutableMapOf<String, MutableList<MTRMall>>()
        districts["KLN"] = mutableListOf()
        districts["HK"] = mutableListOf()
        districts["NT"] = mutableListOf()
        return districts
    }

    private fun observeMalls() {
        // A repeated call while loading is ignored.
        if (loading) return

        loading = true

        val mallLiveData = CmsApi.getInstance().mtrMalls

        // observeForever is not tied to the fragment's lifecycle, so the removeObserver calls on
        // success and error are the only places it detaches; LOADING keeps it attached.
        mallLiveData.observeForever(object : Observer<Resource2<LSCMSMTRMallResponse>> {
            override fun onChanged(res: Resource2<LSCMSMTRMallResponse>) {
                if (res == null) return
                when (res.status) {
                    Resource2.Status.SUCCESS -> {
                        res.data?.let { mallResponse ->
                            val mallList = mallResponse.entries
                            if (!mallList.isNullOrEmpty()) {
                                val districts = createDistrictMap()
                                mallList.forEach { mall ->
                                    val district = mall.district
                                    // Malls with a null or empty district are skipped, and an
                                    // unknown district gets a new list placed after NT.
                                    if (!district.isNullOrEmpty()) {
                                        if (!districts.containsKey(district)) {
                                            districts[district] = mutableListOf()
                                        }

                                        districts[district]!!.add(mall)
                                    }
                                }
                                // Districts left with no malls are removed; for example, a
                                // response with no HK malls leaves only KLN and NT.
                                districtMap = districts.filter { it.value.isNotEmpty() }.toMutableMap()
                                // The first load shows the numbers of the tab selected by then.
                                updateHotLines(binding.leasing)
                            }
                        }

                        // The observer detaches even when the list was empty, and in that case
                        // districtMap stays null and the toggles change nothing.
                        loading = false
                        mallLiveData.removeObserver(this)
                    }
                    Resource2.Status.ERROR -> {
                        loading = false
                        mallLiveData.removeObserver(this)
                    }
                    Resource2.Status.LOADING -> {}
                }
            }
        })
    }

    /**
     * Built for each mode: a category row for each district, then that district's malls sorted by
     * title. A mall is included only if the hotline for the mode passed here is non-empty.
     */
    private fun buildHotLineAdapter(english: Boolean) {
        val adapter = MallHotLineAdapter(requireActivity())
        val items = mutableListOf<HotLineItem>()
        // The !! relies on updateHotLines having already checked districtMap for null.
        districtMap!!.keys.forEach { districtKey ->
            items.add(HotLineItem(isCategory = true, district = districtKey))
            val mallList = districtMap!![districtKey]!!
            // The sort works on the stored list in place, so later builds find it already sorted.
            mallList.sortWith(MtrUtils.MallTitleComparator())
            mallList.forEach { mall ->
                val hotline = if (english) {
                    mall.leasingHotline
                } else {
                    mall.customerServiceHotline
                }

                // A district whose malls all lack this mode's number still gets its category row,
                // with nothing under it.
                if (!hotline.isNullOrEmpty()) {
                    // Both numbers are stored so that the adapter and the click handler can each
                    // choose one by mode.
                    items.add(
                        HotLineItem(
                            title = mall.title,
                            customerServiceHotline = mall.customerServiceHotline,
                            leasingHotline = mall.leasingHotline
                        )
                    )
                }
            }
        }

        adapter.setNewData(items)
        // The click handler reads binding.leasing at tap time, not the mode used to build the
        // adapter; each toggle rebuilds the adapter, which keeps the two in step. Taps on category
        // rows are ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (!item.isCategory) {
                val name = item.title
                val hotline = if (binding.leasing) {
                    item.leasingHotline
                } else {
                    item.customerServiceHotline
                }

                dialHotline(hotline, name)
            }
        }

        with(binding.hotLineRecyclerView) {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }

        hotLineAdapter = adapter
    }

    /**
     * Returns early until malls have loaded. Each call builds the adapter for the mode passed here,
     * so only the malls with its number are listed, and scrolls back to the top.
     */
    private fun updateHotLines(english: Boolean) {
        if (districtMap == null) return
        buildHotLineAdapter(english)

        // A new adapter starts with its flag false, so passing true redraws the rows with leasing
        // numbers, while passing false changes nothing.
        hotLineAdapter?.setEnglish(english)
        // A mode switch always returns the list to its first row.
        binding.hotLineRecyclerView.scrollToPosition(0)
    }

    companion object {

        private fun callNumber(ctx: Context, hotline: String?) {
            // The cast assumes the context is the host FragmentActivity.
            CommonHelper.callPhoneNumber((ctx as FragmentActivity), hotline)
        }

        private fun onCustomerServiceSelected(binding: MallTabBinding, fragment: MallTabFragment, view: View) {
            // Only an actual change of mode rebuilds the list; tapping the active toggle again
            // only records the click.
            if (binding.leasing) {
                binding.leasing = false
                fragment.updateHotLines(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onLeasingSelected(binding: MallTabBinding, fragment: MallTabFragment, view: View) {
            // Mirrors the customer service toggle: the list is rebuilt only when leasing mode was
            // off.
            if (!binding.leasing) {
                binding.leasing = true
                fragment.updateHotLines(true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
