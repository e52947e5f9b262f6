/*
 * Runs a promotions screen with a hero banner carousel, a header ad and a bottom sheet that holds
 * one promotion list page per category, with a row of filter tabs above it. initViewModel observes
 * hero banners and category groups, then starts loading. Each category result goes through
 * renderCategories, which rebuilds the tabs, pages and page listener and then calls
 * selectInitialTab to apply the intent extras. The lists categories, filterTabs and
 * categoryFragments share indexes. Sub-category choices are kept per category key and pushed into
 * the matching page as a filtered list.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PromotionSubCategory
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.HeroPromotionAdapter
import com.fenbetec.mtrmobile.v3.ui.promotion.viewmodel.FilterPromotions
import com.fenbetec.mtrmobile.v3.ui.promotion.viewmodel.PromotionViewModel
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.fenbetec.mtrmobile.v3.widget.SupportViewPagerBottomSheetBehavior
import ads.BannerAdManager
import app.binding.checkbox.AutoScrollHelper
import app.binding.checkbox.ViewVisibilityUtils
import app.binding.overlay.FilterButtonBinding
import app.home2.AbstractHomeBinding
import utilV2.AnalyticsTracker

/**
 * @description: Latest Promotion Activity
 */
class LatestPromotionActivity : BasicActivity<AbstractHomeBinding>() {

    private lateinit var viewModel: PromotionViewModel
    /**
     * Set to true when a touch on the banner stops auto-scroll; while it is true, further touches
     * do not stop it again, and onResume restarts the scroll and clears the flag.
     */
    private var pendingBannerResume = false
    /**
     * Kept so that renderCategories can detach the previous listener before it adds a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * The one highlighted tab; updateSelectedTab compares against it and swaps the selected state.
     */
    private var selectedTab: FilterButtonBinding? = null
    /**
     * Created on the first non-empty hero list; whether it is initialized also decides which
     * peek-height formula setupBottomSheetPeek uses.
     */
    private lateinit var heroPromotionAdapter: HeroPromotionAdapter
    /**
     * Found lazily by resetBottomSheetScroll through a walk up the view tree, then cached.
     */
    private var bottomSheetBehavior: SupportViewPagerBottomSheetBehavior<*>? = null
    /**
     * Makes sure the bottom sheet is expanded at most once, whether the expand happens at once or
     * later.
     */
    private var bottomSheetExpanded = false
    /**
     * Set when an expand is requested before layout has given the containers a height; the height
     * listener in setupBottomSheetPeek then performs the expand.
     */
    private var pendingBottomSheetExpand = false
    private var bannerController: AutoScrollHelper? = null
    private var guideOverlayController: GuideOverlayController? = null
    /**
     * Index-aligned with categories and categoryFragments; all three are cleared and refilled
     * together in renderCategories.
     */
    private var filterTabs = mutableListOf<FilterButtonBinding>()
    private var categories = mutableListOf<FilterPromotions>()
    // Store selected sub-categories per category (category -> set of selected identifiers)
    private val subCategorySelections = mutableMapOf<String, Set<String>>()

    /**
     * Set up the bottom sheet peek height and react to ad container height changes
     */
    override fun onInit(binding: AbstractHomeBinding) {
        setupBottomSheetPeek()
        // Each change in ad height re-applies the list bottom padding and the guide overlay step.
        ViewExtensions.onHeightChanged(binding.adContainer) { _, _ ->
            updateBottomSheetPeekForAd()
        }
    }

    /**
     * Select initial tab based on intent or defaults
     */
    private fun selectInitialTab(categories: List<FilterPromotions>) {
        val mainCategory = intent.getStringExtra("INTENT_KEY_MAIN_CATEGORY")

        // Example: with no main category, IS_INIT_REGISTER_TAB true and the second group keyed
        // "onlyRegister", index 1 is chosen; a main category that matches no group falls back to
        // 0.
        val initialTabIndex = when {
            mainCategory.isNullOrEmpty() -> {
                // No category specified, check IS_INIT_REGISTER_TAB
                if (intent.getBooleanExtra("IS_INIT_REGISTER_TAB", false)
                    && categories.size > 1
                    && "onlyRegister" == categories[1].promotionCategory.category
                ) {
                    1
                } else {
                    0
                }
            }

            else -> {
                // Category specified, find matching index
                val matchedIndex = categories.indexOfFirst {
                    it.promotionCategory.category == mainCategory
                }
                if (matchedIndex >= 0) matchedIndex else 0
            }
        }

        // Execute all the common operations
        binding.listViewPager.setCurrentItem(initialTabIndex, false)
        // The tab state is set explicitly because setting index 0 on a fresh adapter reports no
        // page change; updateSelectedTab ignores a repeat of the same tab.
        updateSelectedTab(filterTabs[initialTabIndex])
        scrollFilterTabIntoView(initialTabIndex)
        bindFilterTab(initialTabIndex)

        // If sub-categories are also specified in intent, apply the selection after tab selection
        restoreSubCategorySelection(initialTabIndex)
        tryExpandBottomSheet()
    }

    /**
     * Recomputes peek height and half-expanded ratio each time the main container's height
     * changes. Example: with coordinator 2000px, main container 1200px and top padding 40px, peek
     * is 2000 - 1200 + 40 = 840 and the ratio is (600 + 840) / 2000 = 0.72. Before the hero
     * adapter exists, peek is a fixed 200dp.
     */
    private fun setupBottomSheetPeek() {
        ViewExtensions.onHeightChanged(binding.mainContainer) { _, _ ->
            val coordinatorHeight = binding.coordinatorLayout.height
            val mainContainerHeight = binding.mainContainer.height
            val behavior =
                SupportViewPagerBottomSheetBehavior.from(binding.slideContainer)
            val peekHeight = if (!::heroPromotionAdapter.isInitialized) {
                ScreenUtils.dpToPx(this, 200)
            } else {
                coordinatorHeight - mainContainerHeight + getBottomSheetPaddingTop()
            }

            val halfExpandedRatio = (mainContainerHeight / 2.0f + peekHeight) / coordinatorHeight
            behavior.peekHeight = peekHeight
            behavior.halfExpandedRatio = halfExpandedRatio
            // Completes an expand that tryExpandBottomSheet deferred because the heights were
            // still zero.
            if (pendingBottomSheetExpand && !bottomSheetExpanded) {
                bottomSheetExpanded = true
                pendingBottomSheetExpand = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Show sub-category filter dialog
     */
    private fun showSubCategoryDialog(group: FilterPromotions, tabIndex: Int) {
        // Returns without showing anything when the group has no sub-category list or no category
        // key.
        val subCategories = group.promotionCategory.promotionSubCategory ?: return
        val category = group.promotionCategory.category ?: return
        // With no stored choice, "all" is passed, which means unfiltered.
        val currentSelection = subCategorySelections[category] ?: setOf("all")

        // The dialog hands back the chosen identifiers, and they are filtered and stored under
        // this category key.
        val dialog =
            SubCategoryBottomSheetDialog.newInstance(subCategories, currentSelection) { selectedIds ->
                applySubCategoryFilter(category, tabIndex, selectedIds)
            }
        dialog.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.v3MTRBottomSheetDialogTheme
        )
        dialog.show(
            supportFragmentManager,
            "SubCategoryFilter"
        )
    }

    /**
     * Bind filter tab (ll_sub_category) to show sub-category filter dialog
     */
    private fun bindFilterTab(tabIndex: Int) {
        // Guards against an index past either list.
        if (tabIndex >= filterTabs.size || tabIndex >= categories.size) return

        val tab = filterTabs[tabIndex]
        val group = categories[tabIndex]
        // isEnabled was set in createFilterTab to whether the group has any sub-categories.
        val hasSub = tab.isEnabled

        // Show/hide ll_sub_category based on whether sub-categories exist
        binding.llSubCategoryContainer.visibility = if (hasSub) View.VISIBLE else View.GONE

        // Groups without sub-categories hide the filter row and get no click handler.
        if (!hasSub) return

        // Initialize selection: use stored selection for this category, or default to all
        val category = group.promotionCategory.category.orEmpty()
        // An empty set is labelled and coloured the same as "all", so a category with no stored
        // choice shows the unfiltered state.
        val currentSelection = subCategorySelections[category] ?: emptySet()

        // Update label
        updateFilterLabel(
            currentSelection, group.promotionCategory.title.orEmpty(), group.promotionCategory.promotionSubCategory.orEmpty()
        )

        // Set click listener for ll_sub_category
        binding.llSubCategory.setOnClickListener {
            // The listener is replaced on every bind, so a click always opens the dialog for the
            // page being shown.
            showSubCategoryDialog(group, tabIndex)
        }
    }

    /**
     * Update filter label text and background color
     */
    private fun updateFilterLabel(
        selectedIds: Set<String>,
        category: String,
        subCategories: List<PromotionSubCategory>
    ) {
        val isFiltered = selectedIds.isNotEmpty() && !selectedIds.contains("all")
        // Examples: {"all"} or {} gives the "all" string; {"a"} gives a's displayName, else its
        // title, else "all" when a is not found; {"a","b"} under title "Dining" gives "Dining(2)".
        val labelText = when {
            selectedIds.isEmpty() || selectedIds.contains("all") -> {
                getString(R.string.v3_promotion_sub_category_all)
            }

            selectedIds.size == 1 -> {
                val selectedId = selectedIds.first()
                val subCategory = subCategories.firstOrNull { it.identifier == selectedId }
                subCategory?.displayName ?: subCategory?.title
                ?: getString(R.string.v3_promotion_sub_category_all)
            }

            else -> {
                "$category(${selectedIds.size})"
            }
        }

        binding.tvSubCategory.text = labelText
        // A light tint marks an active filter, and white marks the unfiltered state.
        val backgroundColor = if (isFiltered) {
            resources.getColor(R.color.v3_color_DBF4FF, null)
        } else {
            resources.getColor(R.color.white, null)
        }
        binding.llSubCategory.setBackgroundColor(backgroundColor)
    }

    /**
     * Apply sub-category filter to promotion list
     */
    private fun applySubCategoryFilter(
        category: String,
        tabIndex: Int,
        selectedIds: Set<String>
    ) {
        // Store the selection for this category
        subCategorySelections[category] = selectedIds
        // Get the group for this category
        val group = categories.firstOrNull { it.promotionCategory.category == category } ?: return

        // Filter promotions based on selected sub-categories
        val filteredPromotions = if (selectedIds.isNotEmpty() && !selectedIds.contains("all")) {
            // Only a real subset filters; an empty set or one holding "all" keeps the full group
            // list.
            filterPromotionsBySubCategory(group.list, selectedIds)
        } else {
            group.list
        }

        // Update tab label and list
        updateFilterLabel(
            selectedIds,
            group.promotionCategory.title.orEmpty(),
            group.promotionCategory.promotionSubCategory.orEmpty()
        )

        // Pushes the result straight into the page fragment at the same index.
        if (tabIndex < categoryFragments.size) {
            categoryFragments[tabIndex].updatePromotions(filteredPromotions)
        }

        // Track filter results
        var selection = ""
        // Joins the names of known ids in set order. For example, a (display "Food") and b (title
        // only "Shop") give "Food,Shop"; unknown ids are skipped, and if none match, the "all"
        // string is logged instead.
        selectedIds.forEach { id ->
            val subCat = group.promotionCategory.promotionSubCategory?.firstOrNull {
                it.identifier == id
            }
            if (subCat != null) {
                selection = if (selection.isEmpty()) {
                    subCat.displayName ?: subCat.title ?: ""
                } else {
                    "${selection},${subCat.displayName ?: subCat.title ?: ""}"
                }
            }
        }
        val map =
            hashMapOf("category" to group.promotionCategory.title.orEmpty(), "sub_category" to selection.ifEmpty { getString(R.string.v3_promotion_sub_category_all) })
        // Sends the category title and the joined sub-category names as one analytics event.
        com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().logEvent("Promotion_Click_SubCat_3_0", map)
    }

    /**
     * Filter promotions by sub-category identifiers
     */
    private fun filterPromotionsBySubCategory(
        promotions: List<Promotion>,
        selectedIds: Set<String>
    ): List<Promotion> {
        // Keeps a promotion when any of its sub-categories has a selected identifier; promotions
        // whose sub-category list is null are dropped.
        return promotions.filter { promotion ->
            promotion.subCategories?.any { subCategory ->
                selectedIds.contains(subCategory.identifier)
            } ?: false
        }
    }

    /**
     * Inflates the tab and attaches it to the container (attachToParent is true). It stores the
     * category key in text for click analytics and enables the tab only when sub-categories exist.
     */
    private fun createFilterTab(
        title: String,
        container: ViewGroup,
        category: String,
        subCategories: List<PromotionSubCategory>?
    ): FilterButtonBinding {
        val binding = FilterButtonBinding.inflate(layoutInflater, container, true)
        binding.setTitle(title)
        binding.text = category
        binding.isEnabled = !(subCategories.isNullOrEmpty())
        return binding
    }

    private fun renderCategories(categories: List<FilterPromotions>?) {
        // A null or empty result leaves the current tabs and pages untouched.
        if (categories.isNullOrEmpty()) return
        this.categories.clear()
        binding.filterContainer.removeAllViews()
        filterTabs.clear()
        categoryFragments.clear()
        selectedTab = null

        val fragments = mutableListOf<LatestPromotionListFragment>()
        for (group in categories) {
            // The "all" group is built only when the ENABLE_PROMOTION_CATEGORY_ALL config equals
            // "1"; otherwise it gets no tab, page or list entry.
            if ("all" == group.promotionCategory.category && LSMobileConfigManager.getInstance()
                    .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_PROMOTION_CATEGORY_ALL) != "1"
            ) continue
            // Each page starts with its group's full, unfiltered list.
            val listFragment = LatestPromotionListFragment()
            listFragment.updatePromotions(group.list)
            fragments.add(listFragment)
            categoryFragments.add(listFragment)
            this.categories.add(group)
            // A tab needs a non-null title, because the value is forced with !!.
            filterTabs.add(
                createFilterTab(
                    group.promotionCategory.title!!,
                    binding.filterContainer,
                    group.promotionCategory.category.toString(),
                    group.promotionCategory.promotionSubCategory
                )
            )
        }
        // Set from the input group count, which is never less than the number of pages built, so
        // off-screen pages stay attached.
        binding.listViewPager.offscreenPageLimit = categories.size
        binding.listViewPager.adapter =
            PromotionPagerAdapter(fragments, supportFragmentManager)

        // Removes the listener left by an earlier render so that page changes are not handled
        // twice.
        pageChangeListener?.let(binding.listViewPager::removeOnPageChangeListener)
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // On each page change the tab highlight, the tab strip scroll, the sheet's inner
            // scroll and the sub-category filter row all follow the new page.
            override fun onPageSelected(position: Int) {
                updateSelectedTab(filterTabs[position])
                scrollFilterTabIntoView(position)
                resetBottomSheetScroll()
                bindFilterTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        binding.listViewPager.addOnPageChangeListener(pageChangeListener!!)
        // Click handlers go on before the initial tab is chosen; the initial selection is applied
        // last, once all pages and tabs exist.
        bindFilterTabClicks()
        selectInitialTab(this.categories)
    }

    /**
     * Walks up through parent views and returns the first whose CoordinatorLayout params carry a
     * SupportViewPagerBottomSheetBehavior, or null if none is found.
     */
    private fun findBottomSheetParent(view: View?): View? {
        var current = view
        while (current != null) {
            val layoutParams = current.layoutParams
            if (layoutParams is CoordinatorLayout.LayoutParams && layoutParams.behavior is SupportViewPagerBottomSheetBehavior<*>) {
                return current
            }
            current = current.parent as? View
        }
        return null
    }

    private fun resetBottomSheetScroll() {
        // If no sheet is found, nothing is cached and the lookup runs again on the next page
        // change.
        if (bottomSheetBehavior == null) {
            val sheet = findBottomSheetParent(binding.listViewPager) ?: return
            bottomSheetBehavior = SupportViewPagerBottomSheetBehavior.from(sheet)
        }
        bottomSheetBehavior?.scrollToTop()
    }

    private fun getBottomSheetPaddingTop(): Int {
        return binding.slideContainer.paddingTop
    }

    /**
     * For header ad
     */
    private fun handleAd() {
        val adContainer = binding.adContainer
        // The ad container stays hidden until an ad id resolves.
        ViewExtensions.setVisible(adContainer, false)

        GoogleAdHelper.AdRequestBuilder(this)
            .setDoublerAdUnitId(BannerAdManager.lpListBanner)
            .setAnalyticsScreen(BannerAdManager.homeKey)
            .setAnalyticsSource("Latest Promotion")
            .setCellContainer(adContainer)
            .setAdListener(fullScreenHelper)
            .setOnAdIdResolved {
                showAdContent(adContainer, it)
            }
            .load()
    }

    private fun showAdContent(layout: FrameLayout, it: String) {
        // Removes the vertical padding of the ad wrapper, if there is one, before the container is
        // shown.
        layout.findViewById<View>(R.id.ad_wrapper)?.let { adChildView ->
            ViewExtensions.setVerticalPadding(adChildView, 0)
        }
        ViewExtensions.setVisible(layout, true)
    }

    /**
     * Restore sub-category selection from intent extras
     * Applies the sub-category filter to the specified category after switching to the target tab
     */
    private fun restoreSubCategorySelection(tabIndex: Int) {
        val category = intent.getStringExtra("INTENT_KEY_MAIN_CATEGORY")
        // A sub-category restore only applies when a main category was passed in.
        if (category.isNullOrEmpty()) return

        val restoreSubCategoryIds =
            intent.getStringArrayListExtra("INTENT_KEY_SUB_CATEGORIES")
        // If the main category matched no tab, tabIndex is 0 here, and the ids are checked against
        // that tab's sub-categories.
        if (restoreSubCategoryIds.isNullOrEmpty() || tabIndex < 0 || tabIndex >= categories.size) return

        val group = categories[tabIndex]
        val categoryKey = group.promotionCategory.category ?: return

        // Get all available sub-category identifiers for this category
        val availableSubCategoryIds = group.promotionCategory.promotionSubCategory.orEmpty().mapNotNull {
            it.identifier
        }.toSet()

        // Filter out non-existent identifiers from restoreSubCategoryIds
        val validSubCategoryIds =
            restoreSubCategoryIds.filter { it in availableSubCategoryIds }.toSet()

        // Apply the valid selection
        if (validSubCategoryIds.isNotEmpty()) {
            // Stores the selection, filters the page and logs the event; bindFilterTab then
            // refreshes the label and the click handler.
            applySubCategoryFilter(categoryKey, tabIndex, validSubCategoryIds)
            // Update the filter tab binding
            bindFilterTab(tabIndex)
        }
    }

    /**
     * Runs after each category render. It releases any earlier guide controller and builds a new
     * one that tracks the banner pager's first child.
     */
    private fun setupExposureTracker() {
        guideOverlayController?.release()
        guideOverlayController = GuideOverlayController.Builder(this)
            .setLifecycleOwner(lifecycleOwner)
            .setSource(object : GuideSource(this) {
                override fun getSourceId(): String {
                    return "latest_promotion"
                }

                override fun getSourceName(): String {
                    return "latestPromotion"
                }

                override fun getSourceNameInClicking(): String {
                    return "latest_promotion"
                }

            })
            .apply { tickets = listOf(binding.bannerViewPager.getChildAt(0)) }
            .build()
        // Applies the current ad height to the new controller's step.
        updateBottomSheetPeekForAd()
    }

    override fun initViewModel() {
        // Observers are registered before loadLatestPromotions so that the first results are
        // delivered.
        viewModel = ViewModelProvider(
            this, ViewModelFactory.getInstance(MTRMobileApplication.getInstance())
        )[PromotionViewModel::class.java].also {
            if (it is BaseViewModel) {
                it.addEventListener(lifecycleOwner, hostBehaviorEventListener)
            }
        }
        viewModel.getHeroBanners().observe(lifecycleOwner) {
            onHeroPromotionsLoaded(it)
        }
        viewModel.getGroups().observe(lifecycleOwner) {
            onCategoriesLoaded(it)
        }
        viewModel.loadLatestPromotions()
        handleAd()
    }

    override fun onResume() {
        super.onResume()
        // Restarts auto-scroll only if a touch paused it.
        if (pendingBannerResume) {
            bannerController?.start()
            pendingBannerResume = false
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_latest_promotion
    }

    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)
    }

    /**
     * Holds the page fragments in tab order so that filter results can be pushed to a page by
     * index.
     */
    private val categoryFragments = mutableListOf<LatestPromotionListFragment>()

    /**
     * Rendering runs first so that the guide controller and the padding are set against the
     * rebuilt screen.
     */
    private fun onCategoriesLoaded(categories: List<FilterPromotions>?) {
        renderCategories(categories)
        setupExposureTracker()
    }

    private fun trackCategoryClick(filterText: String) {
        AnalyticsTracker.trackPromotionFilterClick(filterText)
    }

    /**
     * Expands the sheet only when a main category was passed and no expand has happened yet.
     */
    private fun tryExpandBottomSheet() {
        if (bottomSheetExpanded) return
        val category = intent.getStringExtra("INTENT_KEY_MAIN_CATEGORY")
        if (category.isNullOrEmpty()) return

        // Zero heights mean layout has not run; in that case the expand is left to the height
        // listener in setupBottomSheetPeek.
        if (binding.coordinatorLayout.height != 0 && binding.mainContainer.height != 0) {
            bottomSheetExpanded = true
            SupportViewPagerBottomSheetBehavior.from(binding.slideContainer).state =
                BottomSheetBehavior.STATE_EXPANDED
        } else {
            pendingBottomSheetExpand = true
        }
    }

    /**
     * With the ad shown, the pager's bottom padding equals the ad height and the guide step is the
     * ad height plus 8dp; for example, at density 2 with a 100px ad, the step is 116px. Without
     * the ad, the step is 30dp and the padding is 8dp.
     */
    private fun updateBottomSheetPeekForAd() {
        if (ViewVisibilityUtils.isVisible(binding.adContainer)) {
            val height = binding.adContainer.height
            guideOverlayController?.setStep(
                ScreenUtils.dpToPx(this, 8) + height
            )
            ViewExtensions.setPaddingBottom(binding.listViewPager, height)
        } else {
            guideOverlayController?.setStep(
                ScreenUtils.dpToPx(this, 30)
            )
            ViewExtensions.setPaddingBottom(
                binding.listViewPager,
                ScreenUtils.dpToPx(this, 8)
            )
        }
    }

    private fun bindFilterTabClicks() {
        filterTabs.forEachIndexed { index, tabBinding ->
            tabBinding.root.setOnClickListener {
                // text holds the category key set in createFilterTab; the page listener handles
                // everything else once the page changes.
                trackCategoryClick(tabBinding.text!!)
                binding.listViewPager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Keeps exactly one tab selected and does nothing when the same tab is passed again.
     */
    private fun updateSelectedTab(tabBinding: FilterButtonBinding) {
        if (selectedTab == tabBinding) return
        selectedTab?.setSelected(false)
        tabBinding.setSelected(true)
        selectedTab = tabBinding
    }

    /**
     * Centres the tab in the horizontal strip; posting waits for layout to give sizes. Example:
     * left 500, strip width 400 and tab width 100 give 500 - 150 = 350, and negative targets are
     * clamped to 0.
     */
    private fun scrollFilterTabIntoView(index: Int) {
        if (index < 0 || index >= filterTabs.size) return
        val tab = filterTabs[index]
        val scrollView = binding.filterContainer.parent as? HorizontalScrollView
            ?: return
        tab.root.post {
            val targetScrollX = (tab.root.left - (scrollView.width - tab.root.width) / 2)
                .coerceAtLeast(0)
            scrollView.smoothScrollTo(targetScrollX, 0)
        }
    }

    private fun onHeroPromotionsLoaded(items: List<Promotion>?) {
        renderHeroPromotions(items)
    }

    /**
     * Builds the carousel once: it attaches the dot indicator, sets up the item click handling and
     * starts auto-scroll every 4000 ms.
     */
    private fun setupHeroBanner() {
        heroPromotionAdapter = HeroPromotionAdapter(this)
        binding.bannerViewPager.setAdapter(heroPromotionAdapter)
        TabLayoutMediator(
            binding.tabDots,
            binding.bannerViewPager,
            true
        ) { _tab: TabLayout.Tab, position: Int ->
            // only the dots are shown, tabs need no content
        }.attach()

        // Logs a detail event for Promotion items, then opens that promotion's detail page.
        heroPromotionAdapter.setOnItemClickListener { _, _, position ->
            if (heroPromotionAdapter.data[position] is Promotion) {
                val item = heroPromotionAdapter.data[position] as Promotion
                AnalyticsTracker.trackPromotionDetail(
                    "latest_promotion", item.uid
                )
            }
            val promotion = heroPromotionAdapter.data[position] as Promotion
            promotion.tryToDetailPage(this@LatestPromotionActivity, "latest_promotion")
        }

        val controller = AutoScrollHelper(binding.bannerViewPager)
        controller.setInterval(4000L)
        controller.start()
        bannerController = controller

        // Pauses auto-scroll on the first touch-down on the carousel's inner list; it returns
        // false so the touch still reaches the pager, and scrolling resumes only in onResume.
        val childView = binding.bannerViewPager.getChildAt(0) as? RecyclerView
        childView?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN && !pendingBannerResume) {
                    bannerController?.stop()
                    pendingBannerResume = true
                }
                return false
            }
        })
    }

    private fun renderHeroPromotions(items: List<Promotion>?) {
        // A null or empty hero list is ignored and leaves any existing banner in place.
        if (items.isNullOrEmpty()) return
        if (!::heroPromotionAdapter.isInitialized) {
            setupHeroBanner()
        }
        // Dots show only when there is more than one banner, and every banner page is kept
        // off-screen.
        ViewExtensions.setVisible(binding.tabDots, items.size > 1)
        binding.bannerViewPager.offscreenPageLimit = items.size
        // Passes a new list copy built by toList to the adapter.
        heroPromotionAdapter.replaceAdapterData(items.toList())
    }

    companion object {}
}
