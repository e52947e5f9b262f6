package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cp.mtrapi.Repository
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.ExitInfoIntentUtil
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.TouchUtils
import com.fenbetec.mtrmobile.v3.utils.setVisible
import app.binding8.SearchResultsBinding
import app.cyrania.LineInfoPopup
import utilV2.AccessibilityUtils

class ExitInfoActivity : BasicActivity<SearchResultsBinding>(){

    private lateinit var model: MapSearchViewModel

    private lateinit var mapFragment: ExitInfoMapFragment

    private lateinit var stationFragment: ExitInfoMtrStationFragment

    private lateinit var adapter: SearchResultAdapter

    private var rewardAdManager: GuideOverlayController? = null

    companion object {}

    override fun onInit(binding: SearchResultsBinding) {
        // The listener is registered only when the model is a BaseViewModel. The cast below still
        // expects a MapSearchViewModel and throws ClassCastException otherwise.
        val viewModel: ViewModel = ViewModelProvider(this)[MapSearchViewModel::class.java]
        if (viewModel is BaseViewModel) {
            viewModel.addEventListener(lifecycleOwner, hostBehaviorEventListener)
        }
        model = viewModel as MapSearchViewModel
        
        // Must run after model is assigned, because initViews reads model.pageStyle and observes
        // model.mergedResult.
        initViews()

        mapFragment = ExitInfoMapFragment()
        stationFragment = ExitInfoMtrStationFragment()

        supportFragmentManager.beginTransaction()
            .add(R.id.container, mapFragment)
            .show(mapFragment)
            .add(R.id.container, stationFragment)
            .hide(stationFragment)
            .commit()

        // The first fragment follows the page style held by the model, so the screen opens in the
        // last style the user picked.
        showFragment(model.pageStyle == MapSearchViewModel.PageStyle.NORMAL)

        updateExchangeIcon()

        // When the intent names a signage, this opens LandmarkMap and finishes, so the search
        // screen is skipped. If the signage can't be resolved, the screen stays as set up above.
        navigateToSignage()

        initRewardAdManager()
    }

    /**
     * Displays either the map fragment or the station fragment and hides the other.
     *
     * @param showMap
     * true  -> show [mapFragment] (hide [stationFragment])
     * false -> show [stationFragment] (hide [mapFragment])
     */
    private fun showFragment(showMap: Boolean) {
        supportFragmentManager.beginTransaction()
            .show(if (showMap) mapFragment else stationFragment)
            .hide(if (showMap) stationFragment else mapFragment)
            .commit()
    }

    /**
     * Each icon is named after the other style, the one a tap switches to.
     */
    private fun updateExchangeIcon() {
        if (model.pageStyle == MapSearchViewModel.PageStyle.NORMAL) {
            binding.toolbar.exchangeButton.setBackgroundResource(R.drawable.v3_exchange_station_icon)
        } else {
            binding.toolbar.exchangeButton.setBackgroundResource(R.drawable.v3_exchange_map_icon)
        }
    }

    private fun getSignageId(): String? = intent.getStringExtra("signageId")
    private fun getSignageUniqueId(): String? = intent.getStringExtra("signageUniqueId")

    private fun initViews() {
        // ── Adapter ──
        adapter = SearchResultAdapter().also { a ->
            a.setShowMoreEnabled(false)
        }
        binding.recyclerView.adapter = adapter

        // ── merged result observer ──
        model.mergedResult.observe(this) { result ->
            val hrStations = result?.first
            val landmarkSignages = result?.second

            // This checks the raw text, not the trimmed keyword. Results arriving after the box is
            // cleared are dropped and the list is emptied.
            val isSearchActive = !binding.searchBox.editText.text.isNullOrEmpty()
            if (!isSearchActive) {
                binding.noResultOverlayLayout.setVisible(false)
                adapter.clearItems()
                return@observe
            }

            adapter.setHrStations(hrStations)
            adapter.setSignageItems(landmarkSignages)

            val hasHr = !hrStations.isNullOrEmpty()
            val hasLandmark = !landmarkSignages.isNullOrEmpty()

            if (hasHr || hasLandmark) {
                binding.searchEmpty.setVisible(true)
                binding.noResultOverlayLayout.visibility = View.GONE
            } else {
                binding.searchEmpty.setVisible(false)
                binding.noResultOverlayLayout.visibility = View.VISIBLE
            }
        }

        // ── place listener ──
        adapter.setPlaceListener {
            TouchUtils.hideKeyboard(this)
            val intent = ExitInfoIntentUtil().buildLandmarkIntent(this, it.id)
            if (null != intent) {
                // The label's language is chosen at tap time. If no intent is found, nothing
                // opens.
                intent.putExtra(
                    "key_signage_name",
                    if (LanguageManager.isEnglish()) {
                        it.englishLabel
                    } else {
                        it.chineseLabel
                    }
                )
                startActivity(intent)
            }
        }

        // ── station listener ──
        adapter.setStationListAdapter {
            TouchUtils.hideKeyboard(this)
            openStationLandmarks(it.stationID)
        }

        binding.toolbar.backButton.setOnClickListener {
            finish()
        }

        binding.toolbar.exchangeButton.setOnClickListener {
            TouchUtils.hideKeyboard(this)
            // Setting the text fires onTextChanged with an empty keyword, which hides
            // contentContainer and runs a search for "".
            binding.searchBox.editText.setText("")

            when (model.pageStyle) {
                MapSearchViewModel.PageStyle.NORMAL -> {
                    binding.contentContainer.visibility = View.GONE
                    model.pageStyle = MapSearchViewModel.PageStyle.STATION
                    model.savePageStyle(MapSearchViewModel.PageStyle.STATION.name)
                    updateExchangeIcon()
                }
                MapSearchViewModel.PageStyle.STATION -> {
                    if(binding.searchBox.editText.text.isNotEmpty()){
                        binding.contentContainer.visibility = View.VISIBLE
                    }
                    model.pageStyle = MapSearchViewModel.PageStyle.NORMAL
                    model.savePageStyle(MapSearchViewModel.PageStyle.NORMAL.name)
                    updateExchangeIcon()
                }
            }
            // Runs after pageStyle is switched, so the style just chosen picks the fragment.
            showFragment(model.pageStyle == MapSearchViewModel.PageStyle.NORMAL)
        }

        binding.toolbar.infoButton.setOnClickListener {
            TouchUtils.hideKeyboard(this)
            LineInfoPopup(this, LineInfoPopup.DisplayMode.HR).show()
        }

        // ── search box ──
        binding.searchBox.editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Strips characters up to and including the space at both ends, so "  ab\t"
                // becomes "ab" and a blank-only entry counts as empty.
                val keyword = s.toString().trim { it <= ' ' }

                // Reads the adapter before the new search returns, so it reflects the items
                // already shown.
                updateSearchEmptyState()

                if (keyword.isNotEmpty()) {
                    if (binding.contentContainer.visibility == View.GONE) {
                        binding.contentContainer.visibility = View.VISIBLE
                    }
                } else {
                    binding.contentContainer.visibility = View.GONE
                }

                model.search(lifecycleOwner, keyword)
                binding.searchBox.setClearIconVisibility(!TextUtils.isEmpty(keyword))
                // Passing true picks the "_text" drawable, which is used while the keyword is
                // empty and the box is unfocused.
                setSearchBoxBackground(keyword.isEmpty() && !binding.searchBox.editText.hasFocus())
            }

            override fun afterTextChanged(s: Editable) = Unit
        })


        binding.searchBox.editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                setSearchBoxBackground(false)
            }else{
                setSearchBoxBackground(true)
            }
        }

        binding.toolbar.backButton.also { b ->
            AccessibilityUtils.setAccessibilityInfo(b,
                getString(R.string.talkback_back), AccessibilityUtils.AccessibilityRole.NORMAL, this)
        }
        binding.toolbar.infoButton.also { b ->
            AccessibilityUtils.setAccessibilityInfo(b,
                getString(R.string.talkback_bffd_info_button), AccessibilityUtils.AccessibilityRole.NORMAL, this)
        }
        when (model.pageStyle) {
            MapSearchViewModel.PageStyle.NORMAL -> {
                binding.toolbar.exchangeButton.also { b ->
                    AccessibilityUtils.setAccessibilityInfo(b,
                        getString(R.string.Label_Station_list),
                        AccessibilityUtils.AccessibilityRole.NORMAL, this
                    )
                }
            }
            MapSearchViewModel.PageStyle.STATION -> {
                binding.toolbar.exchangeButton.also { b ->
                    AccessibilityUtils.setAccessibilityInfo(b,
                        getString(R.string.Label_Toolbar_GoogleMap2),
                        AccessibilityUtils.AccessibilityRole.NORMAL, this
                    )
                }
            }
        }
    }

    private fun initRewardAdManager() {
        val builder = GuideOverlayController.Builder(this)
        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(object : GuideSource(this) {
            override fun getSourceId(): String = "reward"
            override fun getSourceName(): String = "ExitInfo"
            override fun getSourceNameInClicking(): String = "exit_info"
        })
        rewardAdManager = builder.build()
    }

    fun setAdTopOffset(offsetPx: Int) {
        // Adds 8 dp (converted by ScreenUtils.dpToPx) to the caller's pixel offset before passing
        // it to the overlay.
        rewardAdManager?.setStep(offsetPx + ScreenUtils.dpToPx(this@ExitInfoActivity,8))
    }

    private fun setSearchBoxBackground(isFocus:Boolean){
        with(binding.searchBox){
            if (isFocus){
                setBoxBackground(R.drawable.v3_search_bar_input_background_text)
            }else{
                setBoxBackground(R.drawable.v3_search_bar_input_background)
            }
        }
    }

    fun openStationLandmarks(stationId: String) {
        // This reuses and mutates this activity's own intent, so extras it already carries, such
        // as signageId, go to StationLandmarks as well.
        intent.setClass(this, StationLandmarks::class.java)
        val bundle = Bundle()
        bundle.putBoolean("come-from-exit-info", true)
        bundle.putString("station_name", stationId)
        intent.putExtras(bundle)
        startActivity(intent)
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
    }
    private fun updateSearchEmptyState() {
        // The flag is on only when the adapter holds more than one item.
        val isCurrentStationVisible = (adapter.getItemCount() > 1)
        binding.searchEmpty.setVisible(isCurrentStationVisible)
    }

    private fun navigateToSignage() {
        // Returns quietly when station data or signages are not loaded.
        val cpStationInfo = Repository.getStationBaseInfo() ?: return
        val mtrSignagesResponse = cpStationInfo.getMTRSignagesResponse() ?: return
        var stationId: String? = null
        var signageUniqueId: String? = null
        val signageId = getSignageId()

        // signageId takes precedence. signageUniqueId is read only when signageId is null or
        // empty.
        if (signageId.isNullOrEmpty()) {
            signageUniqueId = getSignageUniqueId()
            signageUniqueId?.let {
                // An unknown id returns from navigateToSignage itself, not just from the let
                // block.
                val signage = mtrSignagesResponse.getSignageById(it) ?: return
                stationId = signage.getStationID()
            }
        } else {
            val signageUNID =
                mtrSignagesResponse.getSignageBySignageId(signageId)
            if (!signageUNID.isNullOrEmpty()){
                // Only the first signage matching signageId is used, and stationId stays null on
                // this path.
                signageUniqueId = signageUNID[0].getID()
            } else{
                return
            }
        }

        if (signageUniqueId.isNullOrEmpty()) {
            return
        }

        // A null intent leaves the user on this screen. setClass overrides whatever target the
        // built intent had.
        ExitInfoIntentUtil().buildLandmarkIntent(this, signageUniqueId)?.let {
            if (!stationId.isNullOrEmpty()) {
                it.putExtra("specify_station_id", stationId)
            }
            it.setClass(this, LandmarkMap::class.java)
            startActivity(it)
            // Finishing means Back from LandmarkMap does not return here. The finish override also
            // plays the exit animation.
            finish()
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // TouchUtils sees every touch before the views do.
        TouchUtils.handleActivityTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so this exit animation applies to every way the activity closes.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out)
    }

    override fun initViewModel() {

    }

    override fun getContentLayoutId(): Int  = R.layout.v3_activity_exit_info
}
