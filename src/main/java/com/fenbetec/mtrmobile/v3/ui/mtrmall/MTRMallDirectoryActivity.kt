/*
 * Shows one mall's shop directory as a list, with a keyword search box and three filter dialogs
 * for category, location and privilege. initViewModel reads the intent extras, connects
 * MallViewModel and observes its shop and filter data; onInit sets the title and hint, attaches
 * listeners and asks the view model to load shops with any preselected filter codes. The first
 * non-null shop list builds the RecyclerView and schedules the intent keyword; each later list
 * replaces the adapter data. Filter data builds the dialogs, whose callbacks store a group's
 * selection, update its summary label and send all groups back to the view model.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallShopDetailActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter.MTRMallShopAdapter
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MallViewModel
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils
import com.fenbetec.mtrmobile.v3.utils.TouchUtils
import com.fenbetec.mtrmobile.v3.utils.runOnUiThreadDelayed
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.analytics2.AnalyticsEvent
import app.binding.carpark.MallFilterBindingBase
import app.mall.dialog.ShopDirectoryFilterDialog

class MTRMallDirectoryActivity : BasicActivity<MallFilterBindingBase>() {

    companion object {}

    private lateinit var viewModel: MallViewModel
    private var shopAdapter: MTRMallShopAdapter? = null
    /**
     * Falls back to an empty string when the extra is absent; it is only used as an analytics
     * property when a shop is opened.
     */
    private var mallId: String = ""
    private var mallCode: String? = null
    private var mallTitle: String = ""
    private var categoryCode: String? = null
    /**
     * Each dialog stays null until the filter data arrives, so tapping a filter container before
     * then does nothing.
     */
    private var categoryDialog: ShopDirectoryFilterDialog? = null
    private var locationDialog: ShopDirectoryFilterDialog? = null
    private var privilegeDialog: ShopDirectoryFilterDialog? = null
    /**
     * The current selection for each group; applySelectedFilters merges all three, so changing one
     * group keeps the other two.
     */
    private var categoryFilters: List<SelectableFilter>? = null
    private var locationFilters: List<SelectableFilter>? = null
    private var privilegeFilters: List<SelectableFilter>? = null

    override fun getContentLayoutId(): Int = R.layout.v3_activity_mtr_mall_directory

    override fun initViewModel() {
        mallId = intent.getStringExtra("EXTRA_MALL_ID") ?: "";
        mallCode = intent.getStringExtra("EXTRA_MALL_CODE")
        mallTitle = intent.getStringExtra("EXTRA_MALL_TITLE") ?: "";
        categoryCode = intent.getStringExtra("EXTRA_CATEGORY_CODE")

        // The host event listener is only registered when the view model is a BaseViewModel.
        viewModel = ViewModelProvider(this)[MallViewModel::class.java].apply {
            if (this is BaseViewModel) {
                addEventListener(lifecycleOwner, hostBehaviorEventListener)
            }
        }
        binding.setViewModel(viewModel)
        // loadShops in onInit receives only the preselected filter codes, so the mall and category
        // codes are handed over here.
        viewModel.setSearchCodes(mallCode, categoryCode)

        // A null emission on either observer is ignored by its handler.
        viewModel.shops.observe(lifecycleOwner) { shops ->
            onShopsChanged(shops)
        }
        viewModel.filters.observe(lifecycleOwner) { filters ->
            onFiltersLoaded(filters)
        }
    }

    override fun onInit(binding: MallFilterBindingBase) {
        // Only the exact value "dining" selects the dining title and hint; null or any other
        // category uses the shopping ones.
        if ("dining" == categoryCode) {
            binding.setTitle(getString(R.string.mall_menu_item_dinning_directory))
            binding.setKeyword(getString(R.string.v3_search_dining_shop_hint_txt))
        } else {
            binding.setTitle(getString(R.string.mall_menu_item_shopping_directory))
            binding.setKeyword(getString(R.string.v3_search_shop_hint_txt))
        }

        setupClickListeners()
        setupSearch()

        // May be null when no filters were preselected; setupFilterDialogs reads the same extra
        // again to mark those filters as selected.
        val selectCodeList = intent.getStringArrayListExtra("EXTRA_MALL_SELECTED_FILTER_CODES")
        viewModel.loadShops(selectCodeList)
    }

    private fun setupClickListeners() {
        binding.categoryContainer.setOnClickListener {
            categoryDialog?.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.positionContainer.setOnClickListener {
            locationDialog?.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.couponContainer.setOnClickListener {
            privilegeDialog?.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setupSearch() {
        // Every edit triggers filtering, including the programmatic setText from
        // applySearchKeyword and clearing the box, which passes an empty string.
        binding.filterSearchInput.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.filterByKeyword(s?.toString())
            }
        })
    }
    /**
     * Runs only once, on the first shop list; the 100 ms delay makes the text change, and so the
     * keyword filtering, happen after the adapter is built and filled in the same call. A missing
     * or empty extra schedules nothing.
     */
    private fun applySearchKeyword() {
        val keyword = intent.getStringExtra("EXTRA_SEARCH_KEY_WORD")
        if (!keyword.isNullOrEmpty()) {
            runOnUiThreadDelayed({
                setSearchText(keyword)
            }, 100)
        }
    }

    private fun setSearchText(key: String) {
        binding.filterSearchInput.searchInput.setText(key)
    }

    private fun setupRecyclerView() {
        val adapter = MTRMallShopAdapter(this@MTRMallDirectoryActivity).apply {
            // The tapped position is looked up in the adapter's current data, so it follows
            // whatever list was last put in by replaceAdapterData.
            setOnItemClickListener { _, _, position ->
                val shop = data[position]
                openShopDetail(shop!!)
            }
        }
        binding.shopRecyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@MTRMallDirectoryActivity, LinearLayoutManager.VERTICAL, false)
        }
        shopAdapter = adapter
        binding.shopRecyclerView.layoutManager!!.scrollToPosition(0)
    }


    /**
     * A null adapter marks the first non-null delivery; the keyword is scheduled before the
     * adapter is created, because the second check would otherwise see a non-null adapter. Every
     * non-null list is put in the adapter and scrolls the list to the top.
     */
    private fun onShopsChanged(shops: List<MTRMallShop>?) {
        shops?.let {
            if (shopAdapter == null){
                applySearchKeyword()
            }
            if (shopAdapter == null) {
                setupRecyclerView()
            }
            shopAdapter?.let { adapter -> adapter.replaceAdapterData(it) }
            scrollToTop()
        }
    }

    private fun scrollToTop() {
        (binding.shopRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
    }

    private fun onFiltersLoaded(filters: List<SelectableFilter>?) {
        filters?.let { setupFilterDialogs(it) }
    }

    /**
     * Builds fresh dialogs on each filter emission, replacing the earlier ones, and discards their
     * previous selections.
     */
    private fun setupFilterDialogs(filters: List<SelectableFilter>) {
        val selectCodeList = intent.getStringArrayListExtra("EXTRA_MALL_SELECTED_FILTER_CODES")
        val categoryList = arrayListOf<SelectableFilter>()
        val locationList = arrayListOf<SelectableFilter>()
        val privilegeList = arrayListOf<SelectableFilter>()
        val selectCategoryList = arrayListOf<SelectableFilter>()
        val selectLocationList = arrayListOf<SelectableFilter>()
        val selectPrivilegeList = arrayListOf<SelectableFilter>()

        // Sort each filter into its group and remember the ones preselected through the intent
        filters.forEach {filterItem->
            val selectItem = selectCodeList?.firstOrNull { it == filterItem.type }
            // Groups by code and matches the intent codes against type. Example: an item with code
            // "location" and type "L1" and selected codes ["L1"] goes into both the location list
            // and the selected location list. Items with any other code are dropped.
            when (filterItem.code) {
                "category" -> {
                    categoryList += filterItem
                    if (selectItem!= null) {
                        selectCategoryList += filterItem
                    }
                }
                "location" -> {
                    locationList += filterItem
                    if (selectItem!= null) {
                        selectLocationList += filterItem
                    }
                }
                "privilege" -> {
                    privilegeList += filterItem
                    if (selectItem!= null) {
                        selectPrivilegeList += filterItem
                    }
                }
            }
        }

        categoryDialog = ShopDirectoryFilterDialog.Builder(this, categoryList).apply {
            title = getString(R.string.v3_mtr_mall_directory_category_filter_title)
            selectedFilters = selectCategoryList
            callback = { selected -> onCategoryFiltersChanged(selected) }
        }.let { ShopDirectoryFilterDialog(it) }

        locationDialog = ShopDirectoryFilterDialog.Builder(this, locationList).apply {
            title = getString(R.string.v3_mtr_mall_directory_location_filter_title)
            selectedFilters = selectLocationList
            callback = { selected -> onLocationFiltersChanged(selected) }
        }.let { ShopDirectoryFilterDialog(it) }

        privilegeDialog = ShopDirectoryFilterDialog.Builder(this, privilegeList).apply {
            title = getString(R.string.v3_mtr_mall_directory_privilege_filter_title)
            selectedFilters = selectPrivilegeList
            callback = { selected -> onPrivilegeFiltersChanged(selected) }
        }.let { ShopDirectoryFilterDialog(it) }

        // Preselected groups are stored and labelled here, but applySelectedFilters is not called,
        // because the codes already went to loadShops. Groups with no preselection keep their
        // current label.
        if (selectCategoryList.isNotEmpty()) {
            categoryFilters = selectCategoryList
            binding.setCategory(filterSummary(selectCategoryList, getString(R.string.v3_mtr_mall_directory_category_filter_more)))
        }
        if (selectLocationList.isNotEmpty()) {
            locationFilters = selectLocationList
            binding.setPosition(filterSummary(selectLocationList, getString(R.string.v3_mtr_mall_directory_location_filter_more)))
        }
        if (selectPrivilegeList.isNotEmpty()) {
            privilegeFilters = selectPrivilegeList
            binding.setCoupon(filterSummary(selectPrivilegeList, getString(R.string.v3_mtr_mall_directory_privilege_filter_more)))
        }
    }

    /**
     * A null or empty selection gives a null summary and leaves the group out of the merged filter
     * list.
     */
    private fun onCategoryFiltersChanged(selected: List<SelectableFilter>?) {
        categoryFilters = selected
        binding.setCategory(filterSummary(selected, getString(R.string.v3_mtr_mall_directory_category_filter_more)))
        applySelectedFilters()
    }

    private fun onLocationFiltersChanged(selected: List<SelectableFilter>?) {
        locationFilters = selected
        binding.setPosition(filterSummary(selected, getString(R.string.v3_mtr_mall_directory_location_filter_more)))
        applySelectedFilters()
    }

    private fun onPrivilegeFiltersChanged(selected: List<SelectableFilter>?) {
        privilegeFilters = selected
        binding.setCoupon(filterSummary(selected, getString(R.string.v3_mtr_mall_directory_privilege_filter_more)))
        applySelectedFilters()
    }

    /**
     * Returns null for no selection and the "more" label formatted with the count for several, so
     * 3 selected filters become moreLabel formatted with 3. A single filter shows its title,
     * except the two voucher compare strings, which map to fixed labels.
     */
    private fun filterSummary(filters: List<SelectableFilter>?, moreLabel: String): String? {
        return when {
            filters.isNullOrEmpty() -> null
            filters.size > 1 -> String.format(moreLabel, filters.size)
            else -> {
                val filter = filters.first()
                when {
                    filter.compareStr == "accept_evoucher=1" -> {
                        getString(R.string.v3_filter_evoucher_accpet)
                    }
                    filter.compareStr == "accept_voucher=1" -> {
                        getString(R.string.v3_filter_voucher_accpet)
                    }
                    else -> {
                        filters.first().title
                    }
                }
            }
        }
    }

    /**
     * Merges the groups in category, location, privilege order; when none are selected the view
     * model receives an empty list.
     */
    private fun applySelectedFilters() {
        val selected = mutableListOf<SelectableFilter>()
        categoryFilters?.let { if (it.isNotEmpty()) selected += it }
        locationFilters?.let { if (it.isNotEmpty()) selected += it }
        privilegeFilters?.let { if (it.isNotEmpty()) selected += it }
        viewModel.selectFilters(selected)
    }

    /**
     * Sends the properties event, then logs a tracker event whose name depends on the category;
     * both tracker events use the same two keys, mall name and shop uid.
     */
    private fun openShopDetail(shop: MTRMallShop) {
        //send event
        HockeyAppLogManager.getInstance().buildProperties()!!.apply {
            put("mallsID", mallId)
            put("shop", shop.uid)
        }
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.VIEW_MALLS_SHOP)


        // Only "dining" logs the dining directory event. Any other categoryCode, including null,
        // logs the shop one.
        if ("dining" != categoryCode ) {
            val shoppingMap = HashMap<String, String>()
            shoppingMap["mall_name"] = "$mallTitle"
            shoppingMap["Shop ID"] = "${shop.uid}"
            UserTracker.getInstance().logEvent(
                    "Shop Directory > Click Shop",
                    shoppingMap
            )

        }else {
            val shoppingMap = HashMap<String, String>()
            shoppingMap["mall_name"] = "$mallTitle"
            shoppingMap["Shop ID"] = "${shop.uid}"
            UserTracker.getInstance().logEvent(
                    "Dining Directory > Click Shop",
                    shoppingMap
            )

        }

        // The shop is passed under the simple name of MTRMallShop, together with the mall title.
        startActivity(
            LSMallShopDetailActivity::class.java,
            MTRMallShop::class.java.simpleName to shop,
            "mall_title" to mallTitle
        )
    }

    /**
     * Every touch is first checked for hiding the keyboard, then dispatched as usual; a null event
     * skips the check but is still passed to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { event -> KeyboardUtils.hideKeyboardOnTouchOutside(this, event) }
        return super.dispatchTouchEvent(ev)
    }
}
