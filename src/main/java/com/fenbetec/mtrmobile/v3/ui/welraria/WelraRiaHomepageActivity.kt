package com.fenbetec.mtrmobile.v3.ui.welraria

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics2.AnalyticsEvent
import app.binding.checkbox.AutoScrollHelper
import app.shop.ShopBundles
import app.welraria.ShopListBaseBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.CommonHeroPromotionAdapter
import com.fenbetec.mtrmobile.v3.ui.welraria.adapter.WelraRiaCategoryAdapter
import com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel.WelraRiaViewModel2
import actionbar.ActionBarItemBuilder
import utilV2.AnalyticsTracker

/**
 * Station shop home page: a hero promotion banner plus a grid of shop categories, filtered by the
 * station picked in WelraRiaSelectStationActivity.
 */
class WelraRiaHomepageActivity : BasicActivity<ShopListBaseBinding>() {

    // ViewModel for managing station shop data
    private lateinit var viewModel: WelraRiaViewModel2

    // Adapter for displaying station shop categories in a grid
    private var categoryAdapter: WelraRiaCategoryAdapter? = null

    /**
     * Initializes the main action bar.
     * Adds a search icon view.
     */
    private fun setupActionBar() {
        binding.actionBar.addIconView(
            ActionBarItemBuilder(R.drawable.v3_icon_top_bar_search)
                .setOnClick { toSearchPage() }
                .setTitle(getString(R.string.ls_button_search_vi))
        )
    }

    /**
     * Sets up click listeners for various UI components.
     */
    private fun setupClickListeners() {
        // Opens the station selection screen
        binding.shadowLayout.setOnClickListener { openStationSelector() }
        
        // Opens the directory without a category when the category label is clicked
        binding.categoryLabel.setOnClickListener { openWelraRiaDirectory(null, false) }
    }

    /**
     * Sets up the RecyclerView adapter for displaying station shop categories.
     * A click on a category opens the shop directory for it.
     */
    private fun setupCategoryList() {
        // The click handler reads adapter.data when the click happens, so it follows later
        // replaceAdapterData calls.
        categoryAdapter = WelraRiaCategoryAdapter(this).also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val category = adapter.data[position]
                openWelraRiaDirectory(category, false)
            }
            binding.recyclerView.apply {
                this.adapter = adapter
                // Use a grid layout with 4 columns
                this.layoutManager = GridLayoutManager(this@WelraRiaHomepageActivity, 4)
            }
        }
    }

    /**
     * Updates the category RecyclerView with filtered categories.
     */
    private fun showCategories(categories: List<WelraRiaCategory>) {
        // The grid is built on the first non-null category emission and reused for every later
        // one.
        if (categoryAdapter == null) {
            setupCategoryList()
        }
        // Filter out categories that don't have a corresponding drawable resource
        categoryAdapter?.replaceAdapterData(
            categories.filter { it.drawableRes != 0 }
        )
    }

    /**
     * Opens the WelraRiaDirectoryActivity to show a specific directory of shops.
     *
     * @param category The category to show. If null, shows all categories.
     * @param isFromSearch Indicates if the page was opened from search.
     */
    private fun openWelraRiaDirectory(category: WelraRiaCategory?, isFromSearch: Boolean) {
        val stationId = viewModel.stationCode
        // Pass the currently filtered list of categories
        val filteredCategories = viewModel.filteredCategories.value
        val intent = Intent(this, WelraRiaDirectoryActivity::class.java)
        intent.putExtra(
            "IS_FROM_SEARCH", isFromSearch
        )
        intent.putExtras(
            ShopBundles.buildShopBundle(stationId, category, filteredCategories)
        )
        // With no station or no category the directory opens without analytics. Otherwise the
        // station must resolve by alias first; if the station list is unavailable or the alias is
        // unknown, nothing opens at all.
        if (stationId.isNullOrEmpty() || category == null) {
            startActivity(intent)
        } else {
            val stationsResponse = CommonHelper.getHrStationsResponse() ?: return
            val station = stationsResponse.getStationByStationAlias(stationId) ?: return
            startActivity(intent)
            val propertyBuilder: MutableMap<String, Any> =
                HockeyAppLogManager.getInstance().buildProperties() as MutableMap<String, Any>
            propertyBuilder.put("shopsCategories", category.uid)
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.VIEW_SHOP_CATEGORY)
            // Matching is on the exact code string; any other code opens the directory but logs no
            // click event.
            when (category.code) {
                "Convenience Goods" -> UserTracker.getInstance().logEvent(
                    "Acme Shops > Click Convenience Goods", HashMap<String, String>().apply {
                        put("station", station.alias)
                    })
                "Banks" -> UserTracker.getInstance().logEvent(
                    "Acme Shops > Click Banks", HashMap<String, String>().apply {
                        put("station", station.alias)
                    })
                "Food & Beverage" -> UserTracker.getInstance().logEvent(
                    "Acme Shops > Click F&B", HashMap<String, String>().apply {
                        put("station", station.alias)
                    })
                "Passenger Services" -> UserTracker.getInstance().logEvent(
                    "Acme Shops > Click Passenger", HashMap<String, String>().apply {
                        put("station", station.alias)
                    })
                "Health & Beauty" -> UserTracker.getInstance().logEvent(
                    "Acme Shops > Click Health", HashMap<String, String>().apply {
                        put("station", station.alias)
                    })
                "Fashion & Accessories" -> UserTracker.getInstance().logEvent(
                    "Acme Shops > Click Fashion", HashMap<String, String>().apply {
                        put("station", station.alias)
                    })
                "Home Living Goods" -> UserTracker.getInstance().logEvent(
                    "Acme Shops > Click Home Living", HashMap<String, String>().apply {
                        put("station", station.alias)
                    })
                "Others" -> UserTracker.getInstance().logEvent(
                    "Acme Shops > Click Others", HashMap<String, String>().apply {
                        put("station", station.alias)
                    })
                else -> {}
            }
        }
    }

    /**
     * Opens the station selection screen for searching by station.
     */
    private fun openStationSelector() {
        // An empty or missing id means "All Stations", which the selector sends from its All HR
        // button.
        startActivityForResult(
            WelraRiaSelectStationActivity::class.java, { result: Int, data: Intent? ->
                if (result == RESULT_OK && data != null) {
                    val stationId = data.getStringExtra(KEY_RESULT_STATION_ID)
                    if (stationId.isNullOrEmpty()) {
                        // Reset to "All Stations" state
                        binding.titleLabel.text = getString(R.string.shop_all_stations)
                        viewModel.filterCategories(stationCode = "")
                    } else {
                        // An id that getStation cannot resolve leaves both the filter and the
                        // title unchanged.
                        val station =
                            CommonHelper.getHrStationsResponse()?.getStation(stationId)
                        if (station != null) {
                            // The alias is passed rather than the returned id, matching the alias
                            // lookup in openWelraRiaDirectory.
                            viewModel.filterCategories(station.alias)
                            binding.titleLabel.text = station.stationName
                        }
                    }
                }
            })
    }

    /**
     * Opens the search page with no specific category.
     */
    private fun toSearchPage() {
        // Search always opens the unfiltered directory, with the search flag set.
        openWelraRiaDirectory(null, true)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_station_shop_home_page
    }

    /**
     * viewModel is lateinit, so initViewModel must have run before this, or refresh throws.
     */
    override fun onInit(binding: ShopListBaseBinding) {
        setupActionBar()
        setupClickListeners()
        viewModel.refresh()
        // Registers this page as a guide overlay source
        GuideOverlayController.Builder(this).setLifecycleOwner(lifecycleOwner).setSource(object : GuideSource(this) {
            override fun getSourceId() = "main_shop"
            override fun getSourceName() = "StationShops"
            override fun getSourceNameInClicking() = "station_shop_homepage"
        }).build()
    }


    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[WelraRiaViewModel2::class.java]
        if (viewModel is BaseViewModel) {
            (viewModel as BaseViewModel).addEventListener(lifecycleOwner, this.hostBehaviorEventListener)
        }
        // The unchecked cast turns any non-list value into null, which hides the banner.
        viewModel.allCategories.observe(lifecycleOwner, FunctionObserver { promotions ->
            showPromotions(promotions as? List<Promotion>)
        })
        // Null emissions are ignored, so the previous grid stays on screen.
        viewModel.filteredCategories.observe(lifecycleOwner, FunctionObserver { categories ->
            if (categories != null) {
                showCategories(categories as List<WelraRiaCategory>)
            }
        })
    }

    /**
     * Populates the hero promotion ViewPager2 and builds the [TabLayout] dots for it.
     */
    private fun showPromotions(promotions: List<Promotion>?) {
        // No promotions gives a page count of 0, and no adapter is attached.
        if (promotions.isNullOrEmpty()) {
            binding.setPageIndex(0)
            return
        }
        val adapter = CommonHeroPromotionAdapter(this)
        binding.viewPager.adapter = adapter
        // All pages are kept alive. For example, 5 promotions gives a limit of 5. size is at least
        // 1 here, which ViewPager2 requires.
        binding.viewPager.offscreenPageLimit = promotions.size
        // Tabs need no configuration; only the indicators are shown
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { _, _ ->
            // no-op
        }.attach()

        adapter.setOnItemClickListener { _, _, position ->
            AnalyticsTracker.trackPromotionDetail(
                "station_shop_homepage", adapter.data[position].uid
            )
            (adapter.data[position] as Promotion).tryToDetailPage(this, "station_shop_homepage")
        }
        // Auto-scroll the banner every 4 seconds
        val autoScroll = AutoScrollHelper(binding.viewPager)
        // One page every 4000 ms, that is, every 4 seconds.
        autoScroll.setInterval(4000)
        autoScroll.start()

        adapter.setNewData(promotions)

        // The count drives the page indicator. For example, 3 promotions gives 3.
        binding.setPageIndex(promotions.size)
    }

    companion object {
        /**
         * Must equal WelraRiaSelectStationActivity.RESULT_STATION_ID, or every result reads as
         * "All Stations".
         */
        private const val KEY_RESULT_STATION_ID = "RESULT_STATION_ID"
    }

}
