/*
 * Screen for picking an MTR mall: it shows the mall list, lets the user filter it by district,
 * mark one mall as favourite, and shows a hint naming the nearest mall. The view model pushes data
 * three ways. Mall rows come through `mallItems`, district names through `availableDistricts`, and
 * a `MallList` event supplies the coordinate-bearing malls used for the distance search. Location
 * fixes from `LocationTracker` go to `onLocationUpdated`, which compares them against those malls
 * within a configurable radius. Tapping a row, or going back after changing the favourite, hands a
 * mall code back to the caller as the activity result.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.LocationModeWatcher
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker
import com.fenbetec.mtrmobile.v3.common.LocationTracker
import com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter.BookmarkSelectMTRMallAdapter
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MallList
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MallListViewModel
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.CommonDialog
import app.mall.MtrMallData
import app.cache2.PreferenceStore
import app.binding.carpark.NearbyFilterBaseBinding
import app.binding.overlay.FilterButtonBinding

class BookmarkSelectMTRMallActivity : BasicActivity<NearbyFilterBaseBinding>() {

    companion object {}

    /**
     * Malls from the last `MallList` event that have a district; null until that event arrives,
     * and the nearest-mall search reads only this list.
     */
    private var malls: List<MTRMall>? = null
    private lateinit var viewModel: MallListViewModel
    /**
     * True when the latest location fix found a mall in range; `refreshLocation` then leaves the
     * nearby row visible instead of hiding it while waiting.
     */
    private var nearbyMallFound = false
    private var mallAdapter: BookmarkSelectMTRMallAdapter? = null
    /**
     * Currently highlighted district button, kept so selecting another button can clear it and
     * only one stays selected.
     */
    private var selectedFilterButton: FilterButtonBinding? = null
    private var favouriteMall: MtrMallData? = null
    /**
     * Set once a favourite is saved, so a back press returns the favourite's code;
     * `returnSelectedMall` clears it because it sets its own result.
     */
    private var favouriteChanged = false
    private var needsLocation = true

    override fun getContentLayoutId(): Int = R.layout.v3_activity_bookmark_select_mtr_mall

    override fun initViewModel() {
        // Only a `BaseViewModel` gets the host behaviour listener attached.
        viewModel = ViewModelProvider(this)[MallListViewModel::class.java].also {
            if (it is BaseViewModel) {
                it.addEventListener(lifecycleOwner, hostBehaviorEventListener)
            }
        }
        viewModel.mallItems.observe(lifecycleOwner, ::showMallList)
        viewModel.availableDistricts.observe(lifecycleOwner, ::showFilterButtons)
        // Every view model event reaches `onNearbyMallEvent`, which ignores anything that is not a
        // `MallList`.
        viewModel.addEventListener(lifecycleOwner, ::onNearbyMallEvent)
    }

    override fun onInit(binding: NearbyFilterBaseBinding) {
        // The listener registered by `fetchLocation` is what delivers fixes from the updates
        // started later in `refreshLocation` or `setupFavouriteSection`.
        viewModel.loadMalls()
        requestLocationPermission()
        fetchLocation()
    }

    override fun handleBackPressed(): Boolean {
        // A result is set only after the favourite changed; otherwise the caller gets no result
        // from here.
        if (favouriteChanged) {
            val intent = Intent().apply {
                putExtra("RESULT_SELECTED_MALL_CODE", favouriteMall?.mallCode)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, since GPS may have been switched while the screen was in the
        // background.
        refreshLocation()
    }

    private fun refreshLocation() {
        if (needsLocation) {
            if (CommonHelper.isGpsEnabled(this)) {
                // The row is hidden while a new fix is pending, unless a nearby mall is already
                // being shown.
                if (!nearbyMallFound) {
                    binding.filterNearby.root.setVisible(false)
                }
                requestLocation()
            } else {
                showLocationUnavailable()
            }
        }
    }

    private fun requestLocation() {
        LocationTracker.startLocationUpdates()
    }

    private fun fetchLocation() {
        LocationTracker.addListener(this, object : LocationTracker.LocationListener2 {
            override fun onLocation(location: Location?, exception: Exception?) {
                // Fixes that arrive as null, for example alongside an exception, are dropped.
                if (location != null) {
                    onLocationUpdated(location)
                }
            }
        })
    }

    // Nearest mall within the configured distance filter, or null if none is close enough.
    private fun findNearestMall(userLocation: Location): MTRMall? {
        // `mallDistance` starts at `maxDistance + 1`, so any mall within range beats it. With a
        // 1000 m limit and malls at 800, 1200 and 500 m, the 800 m mall is taken first, the 1200 m
        // one is rejected and the 500 m one wins.
        var nearestMall: MTRMall? = null
        malls?.takeIf { it.isNotEmpty() }?.let {
            val maxDistance = getDistanceFilter()
            val noFoundDistance = maxDistance + 1
            var distance: Float
            var mallDistance = noFoundDistance.toFloat()
            for (mall in it) {
                // Malls without a coordinate are skipped.
                val mallPoint = mall.coordinate ?: continue
                // If converting a coordinate throws, only that mall is skipped and the loop goes
                // on.
                try {
                    val latitude = mallPoint.latitude.toDouble()
                    val longitude = mallPoint.longitude.toDouble()
                    // `distanceBetween` writes the distance in metres into `results[0]` and
                    // bearings into the later slots.
                    val results = FloatArray(3)
                    Location.distanceBetween(
                        userLocation.latitude,
                        userLocation.longitude,
                        latitude,
                        longitude,
                        results
                    )
                    distance = results[0]
                    // The strict `<` keeps the earlier mall when two are at the same distance.
                    if (distance <= maxDistance && distance < mallDistance) {
                        nearestMall = mall
                        mallDistance = distance
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return nearestMall
    }

    private fun setupMallList() {
        val adapter = BookmarkSelectMTRMallAdapter(this)
        // A row tap returns the mall only when it has a non-empty code.
        adapter.setOnItemClickListener { _, _, position ->
            val mall = adapter.data[position]
            if (mall.mallCode?.isNotEmpty() == true) {
                returnSelectedMall(mall)
            }
        }
        // Only child clicks on the favourite button act; other child views are ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            val mall = adapter.data[position]
            if (view.id == R.id.favouriteBtn) {
                onFavouriteClicked(mall)
            }
        }
        binding.recyclerView.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(
                this@BookmarkSelectMTRMallActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
        // Storing the adapter makes `showMallList` build the list only once.
        mallAdapter = adapter
    }

    private fun setupFavouriteSection() {
        // The nearby section is only wired up once malls with districts are known.
        if (malls.isNullOrEmpty()) {
            return
        }
        needsLocation = true
        // Tapping the nearby row asks for location permission; when it is granted and GPS is on,
        // updates start and the fix arrives through the `fetchLocation` listener.
        binding.filterNearby.checkView.setOnClickListener { v ->
            LocationPermissionChecker.requestLocationPermissionFromActivity(this, object : LocationPermissionChecker.PermissionResultCallback {
                override fun onResult(granted: Boolean, fineGranted: Boolean) {
                    if (granted && CommonHelper.isGpsEnabled(this@BookmarkSelectMTRMallActivity)) {
                        requestLocation()
                    }
                }
            })
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        if (!CommonHelper.isGpsEnabled(this)) {
            showLocationUnavailable()
            return
        }
        // A cached last location gives an immediate result; without one, live updates are started.
        AppUtils.lastLocation?.run {
            onLocationUpdated(this)
        } ?: run {
            requestLocation()
        }
    }

    /**
     * Shows the nearby row with its location flag set and an empty tip, which is the state used
     * when GPS is off.
     */
    private fun showLocationUnavailable() {
        binding.filterNearby.root.setVisible(true)
        binding.filterNearby.setLocationSelected(true)
        binding.filterNearby.setTip("")
    }

    private fun onLocationUpdated(location: Location) {
        // Reset on every fix. When malls exist but none is in range, the early return leaves the
        // row as it was; the row is hidden only when `malls` is empty.
        nearbyMallFound = false
        if (!malls.isNullOrEmpty()) {
            findNearestMall(location)?.let { mall ->
                nearbyMallFound = true
                binding.filterNearby.root.setVisible(true)
                binding.filterNearby.setLocationSelected(false)
                binding.filterNearby.setTip(
                    getString(R.string.v3_mtr_mall_nearby_mall_prefix).format(mall.title)
                )
            }
            return
        }
        binding.filterNearby.root.setVisible(false)
    }

    private fun requestLocationPermission() {
        LocationModeWatcher.observe(this, object : LocationModeWatcher.LocationStateListener {
            override fun onLocationStateChanged(granted: Boolean, locationEnabled: Boolean) {
                refreshLocation()
            }
        })
    }

    /**
     * Reads the radius in metres from mobile config. A missing or empty value gives 1000, "500"
     * gives 500, and a non-numeric value throws in `toInt` and is caught, giving 1000.
     */
    private fun getDistanceFilter(): Int {
        return try {
            LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.MALL_DISTANCE_FILTER)
                .takeIf { !it.isNullOrEmpty() }
                ?.run { toInt() }
                ?: 1000
        } catch (e: Exception) {
            1000
        }
    }

    private fun showMallList(list: List<MtrMallData>?) {
        // Null or empty lists are ignored, so the rows already shown stay.
        if (list.isNullOrEmpty()) {
            return
        }
        // Only the first non-empty list creates the adapter and restores the favourite; later
        // lists just replace the rows.
        if (mallAdapter == null) {
            setupMallList()
            restoreFavourite(list)
        }
        mallAdapter?.replaceAdapterData(list)
    }

    private fun restoreFavourite(list: List<MtrMallData>?) {
        // The stored mall code under "selectedMall" is matched against the rows. A match
        // highlights it and hides the tip and arrow, and `return` exits the whole function from
        // inside `forEach`.
        val favourite = PreferenceStore.getInstance().getString("selectedMall", "")
        if (!favourite.isNullOrEmpty()) {
            val favouriteMallCode = favourite
            list?.forEach { mall ->
                if (mall.mallCode == favouriteMallCode) {
                    mallAdapter?.setSelectedMallCode(favouriteMallCode)
                    favouriteMall = mall
                    binding.favouriteTipV.setVisible(false)
                    binding.favouriteArrowV.setVisible(false)
                    return
                }
            }
        }
        // Reached when nothing is stored or no row matches, so the favourite prompt is shown.
        binding.favouriteTipV.setVisible(true)
        binding.favouriteArrowV.setVisible(true)
    }

    private fun showFilterButtons(list: List<String>?) {
        // Buttons are rebuilt on each district emission, with the "All" button first, carrying a
        // null district, and selected.
        binding.filterBtnContainer.removeAllViews()
        val allButton = addFilterButton(null, binding.filterBtnContainer)
        if (!list.isNullOrEmpty()) {
            list.forEach { district ->
                addFilterButton(district, binding.filterBtnContainer)
            }
        }
        selectFilterButton(allButton)
    }

    private fun addFilterButton(district: String?, container: ViewGroup): FilterButtonBinding {
        val title = if (district.isNullOrEmpty()) {
            getString(R.string.v3_promotion_filter_all)
        } else {
            MTRMall.getDistrictName(this, district)
        }
        // With attach set to true, inflation already adds the button to the container.
        val filterButton = DataBindingUtil.inflate<FilterButtonBinding>(
            layoutInflater,
            R.layout.v3_layout_filter_button,
            container,
            true
        )
        filterButton.setTitle(title)
        filterButton.root.setOnClickListener { v ->
            onFilterButtonClick(district, filterButton, v)
        }
        return filterButton
    }

    private fun onFilterButtonClick(
        district: String?,
        filterButton: FilterButtonBinding,
        v: View,
    ) {
        // The filtered rows come back through the `mallItems` observer, not from this call.
        viewModel.filterMalls(district)
        filterButton.setSelected(true)
        selectFilterButton(filterButton)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun selectFilterButton(button: FilterButtonBinding) {
        selectedFilterButton?.setSelected(false)
        button.setSelected(true)
        selectedFilterButton = button
    }

    private fun onNearbyMallEvent(event: Any) {
        (event as? MallList)?.let { list: MallList ->
            malls = list.malls.filterIsInstance<MTRMall>().filter { !it.district.isNullOrEmpty() }
            setupFavouriteSection()
        }
    }

    private fun onFavouriteClicked(mall: MtrMallData) {
        // Tapping the current favourite does nothing. The first favourite is saved directly;
        // replacing an existing one needs confirmation in a dialog.
        if (mall.mallCode == favouriteMall?.mallCode) {
            return
        }
        if (favouriteMall == null) {
            saveFavourite(mall)
            return
        }
        CommonDialog.Builder(this).run {
            setTitle(getString(R.string.v3_mtr_mall_switch_favourite_tip).format(mall.mallName))
            setConfirmText(getString(R.string.Button_Confirm_2))
            setCancelText(getString(R.string.Button_Cancel))
            setOnActionListener { dialog, action ->
                dialog.dismiss()
                if (action == CommonDialog.ButtonAction.Confirm) {
                    saveFavourite(mall)
                }
            }
            build().show()
        }
    }

    private fun saveFavourite(mall: MtrMallData) {
        // Local state, the highlight and the toast all change inside the callback passed to
        // `selectMall`, so they follow the view model's handling of the save.
        viewModel.selectMall(mall) {
            favouriteChanged = true
            favouriteMall = mall
            mallAdapter?.setSelectedMallCode(mall.mallCode!!)
            ToastUtils.showToast(this, getString(R.string.v3_MTR_mall_save_favourite_mall_toast))
        }
    }

    private fun returnSelectedMall(mall: MtrMallData) {
        if (!mall.mallCode.isNullOrEmpty()) {
            favouriteChanged = false
            // The tapped mall's code becomes the result and the screen closes at once.
            val intent = Intent().apply {
                putExtra("RESULT_SELECTED_MALL_CODE", mall.mallCode)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
