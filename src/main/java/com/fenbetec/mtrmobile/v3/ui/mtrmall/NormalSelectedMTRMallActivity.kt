/*
 * Shows a list of malls with district filter buttons and lets the user pick one mall and confirm
 * it. The view model feeds two observed streams: the district list rebuilds the filter row, and
 * the mall list builds the adapter on its first non-empty delivery, restores a saved choice, then
 * replaces the rows. Tapping a mall only records it in selectedMall. The title view confirms it
 * through the view model, whose callback logs analytics, posts MallStub, shows a toast and returns
 * the mall code as the result before finishing. onInit uses viewModel, so it relies on
 * initViewModel having run first.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.MallStub
import com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter.NormalSelectMTRMallAdapter
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MallListViewModel
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.analytics2.AnalyticsEvent
import app.binding.carpark.CarParkSearchBaseBinding
import app.binding.overlay.FilterButtonBinding
import app.cache2.PreferenceStore
import app.mall.MtrMallData

class NormalSelectedMTRMallActivity : BasicActivity<CarParkSearchBaseBinding>() {

    companion object {
    }

    private lateinit var viewModel: MallListViewModel

    /**
     * Stays null until the first non-empty mall list arrives; submitMallList uses that null check
     * to build the adapter and restore the saved mall only once.
     */
    private var adapter: NormalSelectMTRMallAdapter? = null
    /**
     * Mall the user has picked but not yet confirmed; while it is null, the title view just closes
     * the screen without a result.
     */
    private var selectedMall: MtrMallData? = null
    /**
     * The one filter button currently highlighted, kept so selectFilterButton can clear it when
     * another is chosen.
     */
    private var selectedFilterButton: FilterButtonBinding? = null

    override fun getContentLayoutId() = R.layout.v3_activity_normal_selected_mtr_mall

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MallListViewModel::class.java)
        viewModel.run {

            // The host listener is attached only if the view model is a BaseViewModel, and the
            // lifecycle owner scopes the subscription.
            if (this is BaseViewModel) {
                this.addEventListener(this@NormalSelectedMTRMallActivity.lifecycleOwner, hostBehaviorEventListener)
            }

            // Null or empty lists are ignored, so the rows already shown stay in place and no
            // adapter is created for an empty result.
            mallItems.observe(this@NormalSelectedMTRMallActivity.lifecycleOwner) { list ->
                if (!list.isNullOrEmpty()) submitMallList(list)
            }

            // Every emission rebuilds the whole filter row and resets the highlight to ALL.
            availableDistricts.observe(this@NormalSelectedMTRMallActivity.lifecycleOwner) { districts ->
                renderFilters(districts)
            }
        }
    }

    override fun onInit(binding: CarParkSearchBaseBinding) {
        // The extra defaults to false: without it the shop flag is set and the shadow hidden, and
        // with it true the reverse.
        if (intent.getBooleanExtra("EXTRA_IS_FIRST_IN_MALL", false)) {
            binding.setShopSelected(false)
            binding.setShadowVisible(true)
        } else {
            binding.setShopSelected(true)
            binding.setShadowVisible(false)
        }

        // Results arrive through the observers set in initViewModel, not as a return value.
        viewModel.loadMalls()

        bindClickListeners()
    }

    private fun renderFilters(categories: List<String>?) {
        // Clearing first keeps repeated district emissions from piling up duplicate buttons.
        binding.filterBtnContainer.removeAllViews()

        // ALL button
        val allButton = createFilterButton(null, binding.filterBtnContainer)

        // Dynamic buttons
        categories?.forEach { category ->
            createFilterButton(category, binding.filterBtnContainer)
        }

        // Only the highlight is reset here; filterMalls is not called, so the list keeps whatever
        // filter the view model last applied.
        selectFilterButton(allButton)
    }

    private fun createFilterButton(
        category: String?,
        parent: ViewGroup
    ): FilterButtonBinding {

        // A null or empty category yields the ALL label; any other value is turned into a display
        // name by MTRMall.getDistrictName.
        val title =
            if (category.isNullOrEmpty()) {
                getString(R.string.v3_promotion_filter_all) // ALL
            } else {
                MTRMall.getDistrictName(this, category)
            }

        // Attaching to the parent during inflation adds the buttons in creation order, so ALL is
        // always first.
        val buttonBinding = DataBindingUtil.inflate<FilterButtonBinding>(
            layoutInflater,
            R.layout.v3_layout_filter_button,
            parent,
            true   // automatically attach to parent
        )

        buttonBinding.setTitle(title)

        // The ALL button passes a null category to filterMalls, so ALL and a real district go
        // through the same call.
        buttonBinding.root.setOnClickListener { view ->
            viewModel.filterMalls(category)
            buttonBinding.setSelected(true)
            selectFilterButton(buttonBinding)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        return buttonBinding
    }

    /**
     * Keeps at most one button highlighted: the previous one is turned off before the new one is
     * turned on and stored.
     */
    private fun selectFilterButton(button: FilterButtonBinding) {
        selectedFilterButton?.setSelected(false)
        button.setSelected(true)
        selectedFilterButton = button
    }

    private fun submitMallList(list: List<MtrMallData>) {
        // Order matters here: the adapter must exist before restoreSelectedMall runs, or its
        // setSelectedMallCode call would hit a null adapter and the highlight would be lost.
        if (adapter == null) {
            setupAdapter()
            restoreSelectedMall(list)
        }
        adapter?.replaceAdapterData(list)
    }

    private fun restoreSelectedMall(list: List<MtrMallData>) {
        // The stored code is compared with each mallCode; an empty or missing preference skips the
        // restore.
        val savedCode = PreferenceStore.getInstance().getString("selectedMall", "")

        if (savedCode.isNullOrEmpty()) return

        // If no mall in the list has the saved code, nothing is selected and the filter flag stays
        // as it was.
        list.firstOrNull { it.mallCode == savedCode }?.let {
            selectedMall = it
            adapter?.setSelectedMallCode(savedCode)
            binding.setFilterActive(true)
        }
    }

    private fun setupAdapter() {
        adapter = NormalSelectMTRMallAdapter(this@NormalSelectedMTRMallActivity).apply {
            setOnItemClickListener { _, _, position ->
                val mall = getData()[position] as MtrMallData
                val code = mall.mallCode
                // Rows whose mallCode is null or empty are ignored, so tapping them leaves the
                // current selection as it is.
                if (code?.isNotEmpty() == true) {
                    selectedMall = mall
                    adapter?.setSelectedMallCode(code)
                    binding.setFilterActive(true)
                }
            }
        }
        binding.recyclerView.apply {
            // Qualified with the activity because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@NormalSelectedMTRMallActivity.adapter
            layoutManager = LinearLayoutManager(this@NormalSelectedMTRMallActivity, RecyclerView.VERTICAL, false)
        }
    }

    private fun bindClickListeners() {
        binding.tipView.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.titleView.apply {
            setOnClickListener {
                // Copied to a local so the null check still holds for the callback, which runs
                // later. With a mall chosen, saving goes through viewModel.selectMall and
                // saveFavouriteMall runs only from its callback; without one, the screen simply
                // closes.
                val mall = selectedMall
                if (mall != null) {
                    viewModel.selectMall(mall) {
                        saveFavouriteMall(mall)
                    }
                } else {
                    finish()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun saveFavouriteMall(mall: MtrMallData) {
        val props = HockeyAppLogManager.getInstance().buildProperties()
        // The mall id is put into the property map built by the log manager before the
        // MALL_DEFAULT event is sent.
        props["mallsID"] = mall.mallId
        HockeyAppLogManager.getInstance().send(AnalyticsEvent.MALL_DEFAULT)
        EventBusManager.getInstance().post(MallStub())
        ToastUtils.showToast(this@NormalSelectedMTRMallActivity, getString(R.string.v3_MTR_mall_save_favourite_mall_toast))

        // The caller gets RESULT_OK with the mall code under RESULT_MALL_CODE; the other exits
        // through finish leave the default result.
        val intent = Intent()
        intent.putExtra("RESULT_MALL_CODE", mall.mallCode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
