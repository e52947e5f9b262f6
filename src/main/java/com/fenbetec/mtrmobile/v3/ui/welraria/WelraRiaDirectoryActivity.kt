/*
 * Shows a list of shops for one selected station or for all stations, with a search box and two
 * filter dialogs (category and privilege), all driven by WelraRiaViewModel. initViewModel
 * registers the LiveData observers, and onInit then sets the header, the listeners and the search
 * watcher before it binds the view model and hands it the intent extras. Each shop list that
 * arrives fills the RecyclerView: the adapter is built on the first list, and later lists only
 * replace its data. Each filter emission rebuilds its dialog with the view model's current
 * selection. Picking a station or a filter writes back to the view model, and tapping a shop opens
 * its detail screen.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSWelraRiaDetailActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.welraria.adapter.WelraRiaAdapter
import com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel.WelraRiaViewModel
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.applyBoldPx16
import com.fenbetec.mtrmobile.v3.utils.TouchUtils
import com.fenbetec.mtrmobile.v3.utils.runOnMainThread
import com.fenbetec.mtrmobile.v3.utils.runDelayed
import com.fenbetec.mtrmobile.v3.utils.setPaddingTop
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.welraria.WelraRiaBannerBinding
import app.shop.ShopBundles
import app.mall.dialog.ShopDirectoryFilterDialog

class WelraRiaDirectoryActivity : BasicActivity<WelraRiaBannerBinding>() {

    /**
     * Assigned in initViewModel; onInit reads it, so this relies on initViewModel having run
     * first.
     */
    private lateinit var viewModel: WelraRiaViewModel
    /**
     * Stays null until the first non-null shop list arrives, so its nullness also marks "first
     * load" for prefillSearchKeyword.
     */
    private var adapter: WelraRiaAdapter? = null
    /**
     * Rebuilt on each category filter emission; when it is null, tapping primaryCard does nothing.
     */
    private var categoryFilterDialog: ShopDirectoryFilterDialog? = null
    private var privilegeFilterDialog: ShopDirectoryFilterDialog? = null
    /**
     * Cached so that each list refresh reuses the same header view instead of inflating a new
     * TextView.
     */
    private var newTitleView: TextView? = null

    override fun getContentLayoutId(): Int = R.layout.v3_activity_station_shop_directory

    override fun onInit(binding: WelraRiaBannerBinding) {
        updateTitle()

        // The loading flag is set only when the intent carries no station alias, whether null or
        // empty.
        binding.isLoading = ShopBundles.getSelectedStationAlias(intent.extras).isNullOrEmpty()
        bindClickListeners()
        setupSearch()

        // The view model is bound first and only then given the intent extras, so whatever
        // restoreArguments triggers lands on an already bound layout.
        binding.viewModel = viewModel
        viewModel.restoreArguments(intent.extras)
    }

    override fun initViewModel() {
        val application = MTRMobileApplication.getInstance()
        val factory = ViewModelFactory.getInstance(application)
        // Obtained through ViewModelProvider, so it is scoped to this activity and shared by all
        // the observers below.
        viewModel = ViewModelProvider(this, factory).get(WelraRiaViewModel::class.java)
        (viewModel as? BaseViewModel)?.addEventListener(lifecycleOwner, hostBehaviorEventListener)

        viewModel.shopsLiveData.observe(lifecycleOwner) { shops ->
            onStationsLoaded(shops)
        }

        viewModel.categoryFilterLiveData.observe(lifecycleOwner) { filters ->
            onCategoryFiltersChanged(filters)
        }

        viewModel.privilegeFilterLiveData.observe(lifecycleOwner) { filters ->
            onPrivilegeFiltersChanged(filters)
        }
    }

    private fun bindClickListeners() {
        binding.tertiaryCard.setOnClickListener {
            openStationSelector()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        binding.primaryCard.setOnClickListener {
            categoryFilterDialog?.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        binding.secondaryCard.setOnClickListener {
            privilegeFilterDialog?.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    /**
     * With no alias, the subtitle is the generic all-shops title; otherwise the station name is
     * looked up and put into the suffix format, with an empty string used when the lookup fails.
     */
    private fun updateTitle() {
        val stationAlias = ShopBundles.getSelectedStationAlias(intent.extras)
        if (stationAlias.isNullOrEmpty()) {
            binding.subtitle = getString(R.string.v3_station_shop_directory_all_title)
            return
        }

        val station =
            CommonHelper.getHrStationsResponse()?.getStationNameByStationAlias(stationAlias)
        val fmt = getString(R.string.v3_station_shop_directory_title_suffix)
        val stationName = if (station.isNullOrEmpty()) "" else station
        binding.subtitle = String.format(fmt, stationName)
        binding.message = station

    }

    /**
     * Null emissions are ignored, and the adapter check runs before showShopList creates the
     * adapter, so the search keyword is prefilled only once, on the first list.
     */
    private fun onStationsLoaded(shops: List<WelraRia>?) {
        shops?.run {
            if (adapter == null) {
                prefillSearchKeyword()
            }
            showShopList(this)
        }
    }

    /**
     * An empty list clears the label but still builds a dialog with no options, while null clears
     * the label and drops the dialog altogether.
     */
    private fun onCategoryFiltersChanged(filters: List<SelectableFilter>?) {
        filters?.run {
            if (this.isEmpty()) {
                binding.title = null
            }
            updateCategoryFilter(this)
        } ?: run {
            binding.title = null
            categoryFilterDialog = null
        }
    }

    private fun onPrivilegeFiltersChanged(filters: List<SelectableFilter>?) {
        filters?.run {
            if (this.isEmpty()) {
                binding.buttonText = null
            }
            updatePrivilegeFilter(this)
        } ?: run {
            binding.buttonText = null
            privilegeFilterDialog = null
        }
    }

    /**
     * The label and the dialog's preselection both come from the view model's stored selection,
     * not from the options list.
     */
    private fun updateCategoryFilter(options: List<SelectableFilter>) {
        val selected = viewModel.categoryFilters
        binding.title = buildFilterLabel(
            selected,
            getString(R.string.v3_mtr_mall_directory_category_filter_more)
        )
        categoryFilterDialog = ShopDirectoryFilterDialog(
            ShopDirectoryFilterDialog.Builder(this, options).apply {
                title = getString(R.string.v3_station_shop_directory_category_filter_title)
                callback = { applyCategoryFilter(it) }
                selectedFilters = selected
            }
        )
    }

    private fun updatePrivilegeFilter(options: List<SelectableFilter>) {
        val selected = viewModel.privilegeFilters
        binding.buttonText = buildFilterLabel(
            selected,
            getString(R.string.v3_mtr_mall_directory_privilege_filter_more)
        )
        privilegeFilterDialog = ShopDirectoryFilterDialog(
            ShopDirectoryFilterDialog.Builder(this, options).apply {
                title = getString(R.string.v3_mtr_mall_directory_privilege_filter_title)
                callback = { applyPrivilegeFilter(it) }
                selectedFilters = selected
            },
        )
    }

    /**
     * Null or empty gives null, which hides the label; more than one gives the "more" format
     * filled with the count, so 3 selections pass 3 into fmt.
     */
    private fun buildFilterLabel(selected: List<SelectableFilter>?, fmt: String): String? {
        if (selected.isNullOrEmpty()) {
            return null
        }
        if (selected.size > 1) {
            return String.format(fmt, selected.size)
        }
        val item = selected.first()
        // A single selection whose title is one of the two known keys uses a localized string; any
        // other title falls back to its compareStr.
        val labelRes = when (item.title) {
            "accept_evoucher=1" -> R.string.v3_filter_evoucher_accpet
            "accept_voucher=1" -> R.string.v3_station_shop_filter_voucher_accept
            else -> null
        }
        return labelRes?.let { getString(it) } ?: item.compareStr
    }

    /**
     * Runs as the dialog callback, storing the selection and refreshing the label at once without
     * waiting for a new filter emission.
     */
    private fun applyCategoryFilter(selected: List<SelectableFilter>) {
        viewModel.setCategoryFilters(selected)
        binding.title = buildFilterLabel(
            selected,
            getString(R.string.v3_mtr_mall_directory_category_filter_more)
        )
    }

    /**
     * The privilege selection is stored by assigning the property, whereas the category selection
     * goes through a setter method.
     */
    private fun applyPrivilegeFilter(selected: List<SelectableFilter>) {
        viewModel.privilegeFilters = selected
        binding.buttonText = buildFilterLabel(
            selected,
            getString(R.string.v3_mtr_mall_directory_privilege_filter_more)
        )
    }

    private fun setupSearch() {
        // Focus is posted to the main thread so that it runs after onInit has finished setting up
        // the views.
        if (intent.getBooleanExtra("IS_FROM_SEARCH", false)) {
            runOnMainThread { focusSearchField() }
        }
        binding.listBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit, including one made by prefillSearchKeyword's setText, pushes the full
            // current text to the view model as the search query.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setSearchQuery(editable?.toString())
            }
        })
    }

    private fun focusSearchField() {
        binding.listBinding.searchInput.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            MtrUtils.showSoftKeyboard(this@WelraRiaDirectoryActivity)
        }
    }

    /**
     * The 100 ms delay lets the first list render before the keyword is set; the resulting text
     * change then drives setSearchQuery through the watcher.
     */
    private fun prefillSearchKeyword() {
        val keyword = intent.getStringExtra("EXTRA_SEARCH_KEY_WORD")
        if (keyword.isNullOrEmpty()) return
        runDelayed({ binding.listBinding.searchInput.setText(keyword) }, 100L)
    }

    private fun createNewTitleView(): View {
        newTitleView?.let { return it }
        return TextView(this).apply {
            setBackgroundResource(R.color.v3_color_DBF4FF)
            text = getString(R.string.v3_station_shop_directory_new_title)
            setPadding(
                ScreenUtils.dpToPx(this@WelraRiaDirectoryActivity, 24),
                ScreenUtils.dpToPx(this@WelraRiaDirectoryActivity, 16),
                ScreenUtils.dpToPx(this@WelraRiaDirectoryActivity, 24),
                ScreenUtils.dpToPx(this@WelraRiaDirectoryActivity, 8)
            )
            setTextColor(this@WelraRiaDirectoryActivity.resources.getColor(R.color.black))
            this.applyBoldPx16()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.also { newTitleView = it }
    }

    /**
     * All headers are removed first in both branches, so repeated refreshes never stack duplicate
     * headers, and the 8dp top padding is used only when no header is shown.
     */
    private fun updateHeaderVisibility(showNewTitle: Boolean) {
        if (showNewTitle) {
            adapter?.removeAllHeaderView()
            adapter?.addHeaderView(createNewTitleView())
            binding.recyclerView.setPaddingTop(0)
        } else {
            adapter?.removeAllHeaderView()
            binding.recyclerView.setPaddingTop(
                ScreenUtils.dpToPx(this@WelraRiaDirectoryActivity, 8)
            )
        }
    }

    /**
     * The adapter is created before data is replaced, so a null adapter is never passed
     * replaceAdapterData.
     */
    private fun showShopList(shops: List<WelraRia>) {
        if (adapter == null) {
            setupRecyclerView()
        }
        adapter?.replaceAdapterData(shops)

        // The header appears only when the first shop's is_new is true; an empty list or a false
        // or null flag hides it.
        val showNewTitle = shops.firstOrNull()?.is_new == true
        updateHeaderVisibility(showNewTitle)
        // Each new list jumps back to the top, so a changed filter or query never leaves the user
        // scrolled partway down.
        scrollToTop()
    }

    private fun setupRecyclerView() {
        adapter = WelraRiaAdapter(this).apply {
            // The tapped position indexes straight into the adapter's data list.
            setOnItemClickListener { _, _, position ->
                openShopDetail(data[position])
            }
        }
        binding.recyclerView.apply {
            adapter = this@WelraRiaDirectoryActivity.adapter
            layoutManager = LinearLayoutManager(
                this@WelraRiaDirectoryActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
    }

    private fun scrollToTop() {
        // The cast relies on setupRecyclerView having installed a LinearLayoutManager, which
        // showShopList guarantees before calling this.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPosition(0)
    }

    /**
     * Only the station name shown in the header changes here; the subtitle set by updateTitle
     * stays as it was.
     */
    private fun updateStationName(stationAlias: String?) {
        if (stationAlias.isNullOrEmpty()) {
            binding.message = null
            return
        }
        val name = CommonHelper.getHrStationsResponse()?.getStationNameByStationAlias(stationAlias)
        binding.message = name
    }

    private fun openStationSelector() {
        startActivityForResult(
            WelraRiaSelectStationActivity::class.java,
            { resultCode: Int, data: Intent? -> onStationSelected(resultCode, data) }
        )
    }

    /**
     * A cancelled or data-less result changes nothing, and an empty station id resets the alias to
     * "" for all stations.
     */
    private fun onStationSelected(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            val stationId = data.getStringExtra("RESULT_STATION_ID")
            if (stationId.isNullOrEmpty()) {
                viewModel.setStationAlias("")
                updateStationName(null)
                return
            }

            val hrStationsResponse = CommonHelper.getHrStationsResponse()
            // If the id matches no known station, both the view model and the header are left as
            // they were.
            val station = hrStationsResponse?.getStation(stationId)

            station?.let {
                viewModel.setStationAlias(it.alias)
                updateStationName(it.alias)
            }
        }
    }

    /**
     * The event is logged with the shop uid before the detail screen starts.
     */
    private fun openShopDetail(shop: WelraRia) {
        val map: HashMap<String, String> = HashMap()
        map["Shop ID"] = shop.uid
        UserTracker.getInstance().logEvent("MTR Shops > Shop Directory > Click Shop", map)
        val intent = Intent(this, LSWelraRiaDetailActivity::class.java)
        // The extra key is the simple name of the WelraRia class, so the receiving activity
        // must read it under that same key.
        intent.putExtra(WelraRia::class.java.simpleName, shop)
        // The current station id and category query go along with the shop, so the detail screen
        // gets the same context as this list.
        intent.putExtra("station_id", viewModel.stationId)
        intent.putExtra("categoryId", viewModel.categoryCodesQuery)
        startActivity(intent)

    }

    /**
     * Each non-null touch event goes to TouchUtils first, and normal dispatch always follows, so
     * its handling cannot consume the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.run {
            TouchUtils.handleActivityTouch(this@WelraRiaDirectoryActivity, this)
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object
}
