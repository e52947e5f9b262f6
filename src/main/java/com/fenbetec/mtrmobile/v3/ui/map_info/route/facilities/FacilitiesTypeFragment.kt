package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import ads.BannerAdManager
import androidx.recyclerview.widget.GridLayoutManager
import com.cp.mtr.dao.Disability_Type
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType
import com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaStationListV2
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.FacilityTypeAdapter
import com.fenbetec.mtrmobile.v3.utils.runOnUiThread
import com.fenbetec.mtrmobile.v3.utils.setVerticalPadding
import com.fenbetec.mtrmobile.v3.utils.setVisible
import facilities.StationFacilityDao
import app.binding8.RecyclerScrollBinding
import utilV2.AnalyticsTracker

/**
 * Shows a grid of facility types and one expandable section per disability category. Each item
 * opens the station list filtered by that item's code.
 */
class FacilitiesTypeFragment : BasicFragment<RecyclerScrollBinding>() {
    private var facilityTypes: List<StationFacilitiesType>? = null
    private lateinit var facilityAdapter: FacilityTypeAdapter

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_facilites_type
    }

    override fun initViewModel() {
    }

    override fun onInit(binding: RecyclerScrollBinding) {
        facilityTypes = StationFacilityDao.getInstance().getFacilityTypes(requireContext())
        // Four facility types per row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        facilityAdapter = FacilityTypeAdapter(requireContext(), facilityTypes!!)
        binding.recyclerView.adapter = facilityAdapter

        val disabilityList: Array<Disability_Type>? = AppUtils.getDbController(requireContext()).stationDisability_Type()
        // The four seeded keys fix the section order, because LinkedHashMap keeps insertion order.
        // An item whose category_Id is none of them is dropped, since ?.add on a missing key does
        // nothing. All four sections are drawn even when they have no items.
        val disabilityTypeMap: LinkedHashMap<String?, ArrayList<Disability_Type?>?> = LinkedHashMap()
        disabilityTypeMap["AJ"] = ArrayList()
        disabilityTypeMap["VJ"] = ArrayList()
        disabilityTypeMap["HJ"] = ArrayList()
        disabilityTypeMap["MJ"] = ArrayList()

        // A null list from the database adds no sections at all.
        if (disabilityList != null) {
            disabilityList.forEach { disabilityType ->
                disabilityTypeMap[disabilityType.category_Id]?.add(disabilityType)
            }
            for ((categoryId, itemList) in disabilityTypeMap) {
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.v3_facilities_cell, null)
                val icon = view.findViewById<ImageView>(R.id.icon)
                val header = view.findViewById<RelativeLayout>(R.id.header)
                val arrow = view.findViewById<ImageView>(R.id.arrow)
                val name = view.findViewById<TextView>(R.id.name)
                val content = view.findViewById<LinearLayout>(R.id.content)
                header.setOnClickListener {
                    // The arrow and background read visibility after it is toggled, so they match
                    // the new state.
                    content.visibility = if (content.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    arrow.setBackgroundResource(if (content.visibility == View.VISIBLE) R.drawable.v3_collasp_up_arrow else R.drawable.v3_collasp_down_arrow)
                    header.setBackgroundResource(if (content.visibility == View.VISIBLE) R.color.v3_color_ECF0F3 else R.color.white)
                }
                val pair: Pair<Int, Int>? = when (categoryId) {
                    "AJ" -> R.drawable.v3_barrier_icon1_select to R.string.v3_facility_type_for_sys_accessibility3
                    "VJ" -> R.drawable.v3_barrier_icon2_select to R.string.v3_facility_type_for_VI3
                    "HJ" -> R.drawable.v3_barrier_icon3_select to R.string.v3_facility_type_for_HI3
                    "MJ" -> R.drawable.v3_barrier_icon4_select to R.string.v3_facility_type_for_MI3
                    else -> null
                }
                pair?.let {
                    icon.setBackgroundResource(it.first)
                    name.text = getString(it.second)
                }
                itemList?.forEach { disabilityType ->
                    val item = LayoutInflater.from(requireContext()).inflate(R.layout.v3_facilities_cell_content, null)
                    item.findViewById<TextView>(R.id.name).text = if (LanguageManager.isEnglish()) disabilityType!!.item_en else disabilityType!!.item_cn
                    content.addView(item)
                    // These values are captured per item for its click listener. The displayed
                    // name picks its language at build time, while the tracked name picks its
                    // language at click time.
                    val itemCode: String? = disabilityType.item_Code
                    val itemEn: String = disabilityType.item_en
                    val categoryEn: String = disabilityType.category_en
                    item.setOnClickListener {
                        val intent = Intent(requireContext(), LorveLiaStationListV2::class.java).apply {
                            putExtras(Bundle().apply {
                                putString("key_LorveLia_searchType", itemCode)
                                putString("key_LorveLia_facility_type", categoryId)
                                putString("facilityCategory", categoryEn)
                                putString("facilityType", itemEn)
                            })
                        }
                        requireContext().startActivity(intent)
                        AnalyticsTracker.trackStationFacilitiesType(if (LanguageManager.isEnglish()) disabilityType.item_en else disabilityType.item_cn)
                        (requireContext() as Activity).overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
                    }
                }
                binding.bottomLayout.addView(view)
            }
        }

    }

    companion object

    fun loadAds(llAdsContainer: ViewGroup) {
        // Returns without loading when the view is gone and binding is null.
        val binding = binding ?: return
        val builder = GoogleAdHelper.AdRequestBuilder(requireContext())
        builder.setAdListener(getFullScreenHelper())
        builder.setCellContainer(binding.topLayout)
        builder.setDoublerContainer(llAdsContainer)
        builder.setDoublerAdUnitId(BannerAdManager.sfFacilityTypeBannerAlt)
        builder.setCellAdUnitId(BannerAdManager.sfFacilityTypeCellAdAlt)
        builder.setVideoAdUnitId(BannerAdManager.sfFacilityTypeVideoCellAdAlt)
        builder.setAnalyticsScreen("Station Facilities")
        builder.setAnalyticsSource("Search by Facility Type")
        builder.setOnAdIdResolved { adId ->
            llAdsContainer.onAdsLoaded(this, adId)
        }
        builder.load()
    }

    /**
     * Removes the ad wrapper's vertical padding and shows the container. It then posts the layout
     * update so the container's height is read on the UI thread.
     */
    private fun ViewGroup.onAdsLoaded(fragment: FacilitiesTypeFragment, adId: String) {
        findViewById<View>(R.id.ad_wrapper)?.apply {
            setVerticalPadding(0)
        }
        setVisible(true)
        fragment.runOnUiThread { updateMainActivityLayout(fragment, this) }
    }

    /**
     * The host activity must be FacilitiesMainActivity, or the cast throws. requireActivity also
     * throws if the fragment is detached.
     */
    private fun updateMainActivityLayout(
        fragment: FacilitiesTypeFragment,
        content: ViewGroup
    ) {
        (fragment.requireActivity() as FacilitiesMainActivity).apply {
            // The container's height after it was made visible becomes the ads height the activity
            // uses for its margin.
            setAdsContainerHeight(content.height)
            updateAdMargin()
        }
    }
}
