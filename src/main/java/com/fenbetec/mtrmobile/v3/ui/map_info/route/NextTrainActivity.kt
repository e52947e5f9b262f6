/*
 * Runs a next-train screen: a station search box sits over two stacked fragments, a map view and a
 * station list, and only one of them is shown at a time. Typing in the box sends the trimmed query
 * to RouteSearchViewModel. The model's combinedSource hands back heavy-rail and light-rail result
 * lists to handleSearchResults, which filters the heavy-rail entries and fills
 * SearchResultAdapter2. Tapping a result opens the HR or LR station detail page, chosen by the raw
 * station type. The exchange button flips the model between NORMAL and STATION mode and swaps the
 * visible fragment to match. onInit must assign model before setupSearchInput, because the text
 * watcher and the result observer both use it.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding8.SearchBoxBinding2
import app.cache2.CmsCache
import app.cyrania.LineInfoPopup
import app.location2.PoiItem
import com.cp.mtrapi.`object`.AbstractStationOrPOI
import com.cp.mtrapi.`object`.HRStation
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailPage
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import station2.StationLineFilter
import event.PageSelectEvent
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker

/**
 * The two fragment fields are lateinit and are set either by addFragments or by
 * onRestoreInstanceState; switchFragment reads both, so it throws if either is still unset.
 */
class NextTrainActivity : BasicActivity<SearchBoxBinding2>() {
    private lateinit var model: RouteSearchViewModel

    private var guideController: GuideOverlayController? = null

    private lateinit var mapFragment: NextTrainMapFragment

    private lateinit var stationFragment: NextTrainStationFragment

    /**
     * Built with the activity and configured once in setupSearchInput, with HR and LR sections on
     * and locations and show-more off.
     */
    private val adapter = SearchResultAdapter2()

    /**
     * Read only by onInfoClicked to open the line popup on its second tab; nothing in this class
     * sets it.
     */
    var secondTabEnabled = false

    private fun addFragments() {
        // Creates fragments only when neither field is set, so a later call adds nothing. This
        // also holds after a restore has assigned both fields, and when just one is set.
        if (!this::mapFragment.isInitialized && !this::stationFragment.isInitialized) {
            mapFragment = NextTrainMapFragment()
            stationFragment = NextTrainStationFragment()
            // Both fragments share one container: the map starts visible and the station list
            // hidden, which is the state switchFragment gives for NORMAL mode.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, mapFragment)
                .show(mapFragment)
                .add(R.id.container, stationFragment)
                .hide(stationFragment)
                .commit()
        }
    }

    private fun fetchNextTrainMessages() {
        // Asks the shared CmsCache to fetch HR next-train messages in the current language; this
        // activity never reads the result.
        CmsCache.getInstance().fetchNextTrainHrMessages(LanguageManager.isEnglish())
    }

    private fun switchFragment(isMapMode: Boolean) {
        // With isMapMode true the map is shown and the station list hidden, and false does the
        // reverse, all in one transaction.
        val showFragment: GpsBaseFragment<*> = if (isMapMode) mapFragment else stationFragment
        val hideFragment: GpsBaseFragment<*> = if (isMapMode) stationFragment else mapFragment
        supportFragmentManager.beginTransaction()
            .show(showFragment)
            .hide(hideFragment)
            .commit()
    }

    private fun setContainerAccessibility(isOn: Boolean) {
        // True hides the fragment container and all its descendants from accessibility services
        // while the result overlay is up; false makes the container reachable again.
        binding.container.setImportantForAccessibility(if (isOn) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    private fun setupClickListeners() {
        binding.toolbar.backButton.setOnClickListener { this.onBackClicked(it) }

        binding.toolbar.exchangeButton.setOnClickListener { this.onExchangeClicked(it) }

        binding.toolbar.infoButton.setOnClickListener { onInfoClicked(it) }
        AccessibilityUtils.setDescriptionAndRole(binding.toolbar.infoButton, getString(R.string.talkback_bffd_info_button), AccessibilityUtils.Role.NORMAL, this)

        // Focus changes only restyle the search box background, through onSearchFocusChanged.
        binding.searchBox.editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
    }

    private fun setupGuide() {
        val builder: GuideOverlayController.Builder = GuideOverlayController.Builder(this)
        builder.setLifecycleOwner(lifecycleOwner)
        // Identifiers that the guide overlay uses for this screen; updateGuideOffset later moves
        // the guide step.
        builder.setSource(object : GuideSource(this) {
            override fun getSourceName(): String = "NextTrain"
            override fun getSourceNameInClicking(): String = "next_train"
            override fun getSourceId(): String = "next_train"
        })
        this.guideController = builder.build()
    }

    private fun setupSearchInput() {
        binding.searchBox.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming drops leading and trailing characters up to and including space, so
                // input of only spaces counts as empty.
                val query: String = s.toString().trim { it <= ' ' }
                // Runs before any new results arrive, so the title reflects the adapter's previous
                // item count.
                updateResultTitle()
                if (query.isNotEmpty()) {
                    // The overlay is made visible only on its GONE-to-VISIBLE change, so
                    // accessibility is not reset on every keystroke.
                    if (binding.listHeader.searchContainer.visibility == View.GONE) {
                        binding.listHeader.searchContainer.visibility = View.VISIBLE
                        setContainerAccessibility(true)
                    }
                    model.updateQuery(this@NextTrainActivity, query)
                } else {
                    // An empty query hides the overlay without updating the model;
                    // handleSearchResults also rechecks for empty text when results come in.
                    binding.listHeader.searchContainer.visibility = View.GONE
                    setContainerAccessibility(false)
                }
                binding.searchBox.setClearIconVisibility(!TextUtils.isEmpty(query))
                // The unfocused "text" background is used only when the query is empty and the box
                // has no focus.
                setSearchBoxBackground(query.isEmpty() && !binding.searchBox.editText.hasFocus())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        adapter.setStationClickListener { poi -> this.onStationSelected(poi) }

        adapter.setShowHrHeader(true)
        adapter.setShowAllStationTip(false)
        adapter.setHrEnabled(true)
        adapter.setLrEnabled(true)
        adapter.setLocationsEnabled(false)
        adapter.setShowMoreEnabled(false)

        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.listHeader.resultList.layoutManager = layoutManager
        binding.listHeader.resultList.adapter = adapter

        // Every emission of the paired HR and LR lists goes to handleSearchResults while the
        // lifecycle owner is active.
        model.combinedSource.observe(lifecycleOwner) { pair -> handleSearchResults(pair) }
    }

    override fun initViewModel() {
    }

    override fun onInit(binding: SearchBoxBinding2) {
        model = ViewModelProvider(this).get(RouteSearchViewModel::class.java)
        // The event listener is registered against lifecycleOwner, so it is tied to this
        // activity's lifecycle.
        if (model is BaseViewModel) {
            (model as BaseViewModel).addEventListener(lifecycleOwner, hostBehaviorEventListener)
        }
        // Order matters: model is set above before setupSearchInput uses it, and addFragments runs
        // last, once the views are wired.
        setSearchTip()
        binding.toolbar.titleView.text = getString(R.string.v3_next_train_title)
        setupClickListeners()
        setupSearchInput()
        fetchNextTrainMessages()
        setupGuide()
        addFragments()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_next_train
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // Android calls this overload only for activities with a persistable mode; it just
        // delegates to the superclass.
        super.onCreate(savedInstanceState, persistentState)
    }

    private fun setSearchTip() {
        binding.listHeader.tipView.setText(getString(R.string.v3_next_train_search_tip2))
    }

    private fun updateGuideOffset(position: Int) {
        val baseDp = 30
        val baseOffsetPx = ScreenUtils.dpToPx(this, baseDp)
        // The base is 30dp in pixels, for example 90px at density 3. A position of 50 stays at
        // 90px, while 120 gives 8dp (24px) plus 120, which is 144px.
        val stepPx = if (position > baseOffsetPx) {
            ScreenUtils.dpToPx(this, 8) + position
        } else {
            baseOffsetPx
        }

        // Does nothing while the guide controller is null, before setupGuide has run.
        guideController?.setStep(stepPx)
    }

    override fun dispatchEvent(event: Any) {
        super.dispatchEvent(event) // 1. 首先调用基类的事件处理逻辑
        when (event) {
            is PageSelectEvent -> { // 2. 检查是否为预期的 PageSelectEvent
                // 3. 处理 PageSelectEvent 的具体UI逻辑，即调用updateGuideOffset
                updateGuideOffset(event.position())
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Keyboard handling sees every touch first, and the superclass result is returned
        // unchanged.
        KeyboardUtils.handleTouchEvent(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onPause() {
        super.onPause()
        // The analytics page is cleared on pause and set back to next_train in onResume.
        AnalyticsTracker.getInstance().setCurrentPage("")
    }

    /**
     * When the fragment manager restored fragments from saved state, removes the instances this
     * activity still holds and points the fields at the restored ones before calling addFragments,
     * which adds nothing while both fields are set.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Keeps the last fragment of each type that is not the instance this activity already
        // holds; if the field is unset, any instance matches.
        val restoredStation = supportFragmentManager.fragments.filterIsInstance<NextTrainStationFragment>()
            .lastOrNull { !this::stationFragment.isInitialized || it !== stationFragment }
        val restoredMap = supportFragmentManager.fragments.filterIsInstance<NextTrainMapFragment>()
            .lastOrNull { !this::mapFragment.isInitialized || it !== mapFragment }
        // The held instance is removed only when a restored one will replace it, so the container
        // never loses a fragment with no successor.
        if (this::stationFragment.isInitialized && restoredStation != null) {
            supportFragmentManager.beginTransaction().remove(stationFragment).commit()
        }
        if (this::mapFragment.isInitialized && restoredMap != null) {
            supportFragmentManager.beginTransaction().remove(mapFragment).commit()
        }
        if (restoredStation != null) stationFragment = restoredStation
        if (restoredMap != null) mapFragment = restoredMap
        addFragments()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().setCurrentPage("next_train")
    }

    private fun setSearchBoxBackground(isNoFocus: Boolean) {
        binding.searchBox.setBoxBackground(if (isNoFocus) R.drawable.v3_search_bar_input_background_text else R.drawable.v3_search_bar_input_background)
    }

    private fun updateResultTitle() {
        // Shown only when the adapter holds more than one item; a count of 0 or 1 keeps the title
        // hidden.
        ViewExtensions.setVisible(binding.listHeader.searchResultTitleV, adapter.itemCount > 1)
    }

    private fun showSearchResults(isEmpty: Boolean) {
        setContainerAccessibility(true)
        binding.listHeader.searchContainer.visibility = View.VISIBLE
        if (isEmpty) {
            binding.listHeader.noResultView.visibility = View.VISIBLE
            binding.listHeader.resultList.visibility = View.GONE
        } else {
            binding.listHeader.resultList.visibility = View.VISIBLE
            binding.listHeader.noResultView.visibility = View.GONE
        }
    }

    private fun handleSearchResults(pair: Pair<List<PoiItem>?, ArrayList<PoiItem>?>) {
        val hrList: List<PoiItem>? = pair.first
        val lrList: ArrayList<PoiItem>? = pair.second
        // If either list is null the emission is ignored and the current results stay.
        if (hrList == null || lrList == null) return

        val filteredHrList: ArrayList<PoiItem> = ArrayList()
        // Only HR_STATION entries whose station ID passes StationLineFilter are kept; the LR list
        // is used as delivered.
        for (poi in hrList) {
            if (poi.isType(AbstractStationOrPOI.TYPE.HR_STATION) && StationLineFilter.getInstance()
                    .isSupportedStationCode(poi.hrStation.getID())
            ) {
                filteredHrList.add(poi)
            }
        }
        // If the box was emptied before results arrived, the results are dropped and the overlay
        // is hidden and cleared.
        if (binding.searchBox.editText.text.isNullOrEmpty()) {
            ViewExtensions.setVisible(binding.listHeader.searchContainer, false)
            setContainerAccessibility(false)
            adapter.clearItems()
            return
        }

        adapter.setHrStations(filteredHrList)
        adapter.setLrStations(lrList)

        // The no-result view appears only when both the filtered HR list and the LR list are
        // empty.
        if (filteredHrList.isEmpty() && lrList.isEmpty()) {
            ViewExtensions.setVisible(binding.listHeader.searchResultTitleV, false)
            showSearchResults(true)
        } else {
            ViewExtensions.setVisible(binding.listHeader.searchResultTitleV, true)
            showSearchResults(false)
        }
    }

    private fun onStationSelected(poi: PoiItem?) {
        // A null item, or one without a raw POI, is ignored.
        if (poi == null || poi.rawPoi == null) return

        val intent = Intent()
        intent.putExtra("station_id", poi.stationId)
        intent.putExtra("by_entry_point", "All Tool")
        // Anything whose raw POI is not an HRStation opens the LR detail page.
        if (poi.rawPoi is HRStation) {
            intent.setClass(this, LSNextTrainHRStationDetailPage::class.java)
        } else {
            intent.setClass(this, LSNextTrainLRStationDetailPage::class.java)
        }
        startActivity(intent)
    }

    private fun onSearchFocusChanged(v: View?, hasFocus: Boolean) {
        // Uses the same trimming as the text watcher, so a blurred box with only spaces gets the
        // empty-state background.
        setSearchBoxBackground(!hasFocus && binding.searchBox.editText.text.toString().trim { it <= ' ' }.isEmpty())
    }

    private fun onExchangeClicked(v: View) {
        // The model query is cleared first. Each branch also clears the text, which fires
        // onTextChanged and hides the results overlay.
        model.updateQuery(this, "")
        KeyboardUtils.hideKeyboard(this)
        when (model.mode) {
            RouteSearchViewModel.SearchMode.NORMAL -> {
                binding.searchBox.editText.setText("")
                model.mode = RouteSearchViewModel.SearchMode.STATION
                // The icon and its accessibility label describe the view you switch to next, not
                // the current one.
                binding.toolbar.exchangeButton.setBackgroundResource(R.drawable.v3_exchange_map_icon)
                AccessibilityUtils.setDescriptionAndRole(binding.toolbar.exchangeButton, getString(R.string.Label_Station_list), AccessibilityUtils.Role.NORMAL, this)
            }
            RouteSearchViewModel.SearchMode.STATION -> {
                binding.searchBox.editText.setText("")
                model.mode = RouteSearchViewModel.SearchMode.NORMAL
                binding.toolbar.exchangeButton.setBackgroundResource(R.drawable.v3_exchange_station_icon)
                AccessibilityUtils.setDescriptionAndRole(binding.toolbar.exchangeButton, getString(R.string.Label_Toolbar_GoogleMap2), AccessibilityUtils.Role.NORMAL, this)
            }
        }
        // NORMAL mode shows the map fragment, and STATION mode shows the station list.
        switchFragment(model.mode == RouteSearchViewModel.SearchMode.NORMAL)
    }

    private fun onInfoClicked(view: View) {
        val dialog = LineInfoPopup(this, LineInfoPopup.DisplayMode.all)
        dialog.show()
        // The second tab is selected only after the popup has been shown.
        if (secondTabEnabled) dialog.showSecondTab()
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
