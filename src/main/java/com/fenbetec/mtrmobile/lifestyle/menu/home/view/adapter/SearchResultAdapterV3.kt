/*
 * Flattens nine optional search result lists into one list in which each non-empty section is a
 * title string followed by its items, shows it in a RecyclerView, and marks title rows for a
 * sticky header decoration. Each setter stores one list and calls rebuildData, which rebuilds the
 * merged list in a fixed section order, removes repeated functions, passes the list to setNewData
 * and replaces the sticky header decoration. getItemLayoutId picks a layout per item, and
 * convertItem then binds each row by its binding type and, for generic cells, by its item type.
 * Both compare neighbouring items to decide where separators are hidden.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding8.BaseTitleBinding
import app.binding8.StampItemBinding
import app.location2.PoiItem
import app.transit.ui.LineResources
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import androidx.core.view.isVisible
import com.fenbetec.mtrmobile.v3.utils.setBackgroundColorRes
import com.fenbetec.mtrmobile.v3.ui.map_info.LRStationCellBinding
import stickyheader.DefaultStickyCallback
import stickyheader.HomeSearchStickyCallback
import stickyheader.StickyHeaderDecoration
import utilV2.AccessibilityUtils

class SearchResultAdapterV3(context: Context) : BasicAdapter<Any>(context) {

    /**
     * Each of these nine fields holds the latest list passed to its setter. Null and empty are
     * treated alike: rebuildData leaves the whole section out, title included.
     */
    private var functions: List<LSCMSAppFunctionResponse.AppFunction>? = null
    private var stations: List<Any>? = null
    private var lrStations: List<Any>? = null
    private var pois: List<Any>? = null
    private var facilities: List<Any>? = null
    private var malls: List<Any>? = null
    private var stationShops: List<Any>? = null
    private var mallShops: List<Any>? = null
    private var news: List<Any>? = null

    companion object {
        // Tag marking section title rows for the sticky header decoration
        private val stickyMarker = DefaultStickyCallback.StickyMarker()
    }

    /**
     * Sets the title first. An accessible label is then set only for three known URI hosts. A null
     * or empty app_url, or any other host, leaves the label cleared.
     */
    private fun bindFunction(binding: StampItemBinding, function: LSCMSAppFunctionResponse.AppFunction) {
        binding.titleText.text = function.title
        AccessibilityUtils.clearAccessibleText(binding.titleText)
        function.app_url?.let {
            if (it.isNotEmpty()) {
                // Only the host is compared, so the scheme and path do not matter. For example, a
                // URL whose host is transit_eta gets the rid_transit_eta_vi label.
                val uri = Uri.parse(it)
                // The accessible label is chosen by URI host. It was cleared above, so a recycled
                // view does not keep a label from a previous function.
                if (uri.host == "next_train") {
                    AccessibilityUtils.setAccessibleText(
                        binding.titleText,
                        storedContext.getString(R.string.nml_frequently_used_tools_next_train_vi),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        storedContext
                    )
                } else if (uri.host == "transit_eta") {
                    AccessibilityUtils.setAccessibleText(
                        binding.titleText,
                        storedContext.getString(R.string.rid_transit_eta_vi),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        storedContext
                    )
                } else if (uri.host == "oblalio") {
                    AccessibilityUtils.setAccessibleText(
                        binding.titleText,
                        storedContext.getString(R.string.ls_traffic_news_icon_without_news_vi),
                        AccessibilityUtils.AccessibilityRole.NORMAL,
                        storedContext
                    )
                }
            }
        }
    }

    /**
     * The icon is shown only when the facility has one. convertItem hides stampImage before
     * calling this, so a recycled row for a facility without an icon keeps the image hidden.
     */
    private fun bindFacility(binding: StampItemBinding, type: StationFacilitiesType) {
        //here use icon and name
        binding.titleText.text = type.facilityTypeName

        val stampImage = binding.stampImage
        if (!TextUtils.isEmpty(type.getSTATION_FACILITY_ICON())) {
            // The icon is held as Base64 text. It is decoded to bytes and then to a bitmap
            // covering the whole array.
            val decodedString = Base64.decode(type.getSTATION_FACILITY_ICON(), Base64.DEFAULT)
            stampImage.setImageBitmap(
                BitmapFactory.decodeByteArray(
                    decodedString,
                    0,
                    decodedString.size
                )
            )
            stampImage.isVisible = true
        }
    }

    /**
     * Fills up to four line badges by reusing the stamp cell's four text views in a fixed order.
     * The views were hidden in convertItem, so only the badges filled here become visible.
     */
    private fun bindStation(binding: StampItemBinding, poi: PoiItem) {
        binding.titleText.text = poi.getDisplayName()

        val hrStation = poi.getHrStation()
        if (hrStation != null && hrStation.lines != null) {
            val lineObjects = hrStation.getLineObjects()
            if (lineObjects != null && !lineObjects.isEmpty()) {
                binding.infoLayout.isVisible = true
                // The bound is min(4, lines size) - 1. With six lines, i runs 0..3 and all four
                // views are used. With two lines, only dateText and countText are used.
                for (i in 0..minOf(4, hrStation.getLines().size) - 1) {
                    var tv: TextView? = null
                    when (i) {
                        0 -> tv = binding.dateText
                        1 -> tv = binding.countText
                        2 -> tv = binding.statusText
                        3 -> tv = binding.descriptionText
                    }

                    if (tv != null) {
                        val alias = hrStation.getLineObjects().get(i).getAlias()
                        // The alias picks both the short name string resource and, on the next
                        // line, the background colour resource for the badge.
                        tv.setText(LineResources.lineShortNameRes(alias))

                        tv.setBackgroundColorRes(LineResources.lineColor(alias), 2)
                        tv.isVisible = true
                    }
                }
            }
        }
    }

    private fun bindMall(binding: StampItemBinding, mall: MTRMall) {
        binding.titleText.text = mall.title
    }

    /**
     * Appends the localized mall shop suffix after the name, separated by a space. A shop named X
     * shows as "X" followed by that suffix.
     */
    private fun bindMallShop(binding: StampItemBinding, shop: MTRMallShop) {
        var shopName = shop.name
        shopName = String.format("%s %s", shopName, storedContext.getString(R.string.se_mall_shop_sub_name))
        binding.titleText.text = shopName
    }

    private fun bindNews(binding: StampItemBinding, news: News) {
        binding.titleText.text = news.headline
    }

    /**
     * Same pattern as bindMallShop, but with the station shop suffix.
     */
    private fun bindWelraRia(binding: StampItemBinding, shop: WelraRia) {
        var shopName = shop.name
        shopName = String.format("%s %s", shopName, storedContext.getString(R.string.se_station_shop_sub_name))
        binding.titleText.text = shopName
    }

    /**
     * The binding type follows from the layout chosen in getItemLayoutId. Title rows, light rail
     * cells and generic cells are therefore handled in separate branches.
     */
    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: Any,
        position: Int
    ) {
        if (binding is BaseTitleBinding) {
            // The marker tag lets the sticky header decoration recognise section title rows. A
            // non-string item gets empty text rather than keeping a recycled title.
            binding.root.tag = stickyMarker
            if (item is String) {
                val title = item as? String
                binding.titleText.text = title
            } else {
                binding.titleText.text = ""
            }
        }
        else if (binding is LRStationCellBinding) {
            // The separator line is shown by default. It is hidden on the last row, or when the
            // next item is not a PoiItem. In practice that is where the next section's title
            // string begins.
            if (item is PoiItem) {
                binding.setStation(item.lrStation)
                binding.row.setBackgroundColor(storedContext.getResources().getColor(R.color.white))
                binding.line.isVisible = true

                //check if last row
                val position = getDataPosition(helper)
                if (position == getData().size - 1) {
                    binding.line.isVisible = false
                }
                else if (getData().get(position + 1) !is PoiItem) {
                    binding.line.isVisible = false
                }
            }
        }
        else if (binding is StampItemBinding) {
            (binding as StampItemBinding).stampImage.isVisible = false
            (binding as StampItemBinding).infoLayout.isVisible = false
            (binding as StampItemBinding).dateText.isVisible = false
            (binding as StampItemBinding).countText.isVisible = false
            (binding as StampItemBinding).statusText.isVisible = false
            (binding as StampItemBinding).descriptionText.isVisible = false
            (binding as StampItemBinding).divider.isVisible = true

            //check same section or not
            val position = getDataPosition(helper)
            if (position == getData().size - 1) {
                (binding as StampItemBinding).divider.isVisible = false
            } else {
                val itemClass: Class<out Any?> = item.javaClass
                val nextItemClass: Class<*> = getData().get(position + 1).javaClass


                // The divider stays only when one item's class is assignable from the other's. For
                // example, two MTRMall rows keep it. A MTRMall followed by the String title of the
                // next section hides it, because neither class is assignable from the other.
                if(!(nextItemClass.isAssignableFrom(itemClass) || itemClass.isAssignableFrom(nextItemClass))){
                    (binding as StampItemBinding).divider.isVisible = false
                }

            }

            // Dispatches on the item's runtime type to the matching bind helper.
            if (item is PoiItem) {
                bindStation(binding as StampItemBinding, item as PoiItem)
            } else if (item is StationFacilitiesType) {
                bindFacility(binding as StampItemBinding, item as StationFacilitiesType)
            } else if (item is LSCMSAppFunctionResponse.AppFunction) {
                bindFunction(binding as StampItemBinding, item as LSCMSAppFunctionResponse.AppFunction)
            } else if (item is MTRMall) {
                bindMall(binding as StampItemBinding, item as MTRMall)
            } else if (item is News) {
                bindNews(binding as StampItemBinding, item as News)
            } else if (item is WelraRia) {
                bindWelraRia(binding as StampItemBinding, item as WelraRia)
            } else if (item is MTRMallShop) {
                bindMallShop(binding as StampItemBinding, item as MTRMallShop)
            }
        }
    }

    /**
     * A PoiItem whose lrStation is null falls through to the generic layout and is bound by
     * bindStation. Only a PoiItem with a light rail station reaches the light rail branch of
     * convertItem.
     */
    override fun getItemLayoutId(item: Any): Int {
        if (item is String) {
            return R.layout.v3_cell_homepage_search_section_title
        }
        else if (item is PoiItem && item.lrStation != null) {
            return R.layout.v3_cell_lr_station
        } else {
            return R.layout.item_search_result_list_view
        }
    }

    /**
     * Every setter rebuilds the whole merged list straight away. Setting all nine sections one
     * after another rebuilds and redecorates nine times.
     */
    fun setFunctions(functions: List<LSCMSAppFunctionResponse.AppFunction>?) {
        this.functions = functions
        rebuildData()
    }

    fun setStations(stations: List<Any>?) {
        this.stations = stations
        rebuildData()
    }

    fun setLrStations(lrStations: List<Any>?) {
        this.lrStations = lrStations
        rebuildData()
    }

    fun setPois(pois: List<Any>?) {
        this.pois = pois
        rebuildData()
    }

    fun setFacilities(facilities: List<Any>?) {
        this.facilities = facilities
        rebuildData()
    }

    fun setMalls(malls: List<Any>?) {
        this.malls = malls
        rebuildData()
    }

    fun setStationShops(stationShops: List<Any>?) {
        this.stationShops = stationShops
        rebuildData()
    }

    fun setMallShops(mallShops: List<Any>?) {
        this.mallShops = mallShops
        rebuildData()
    }

    fun setNews(news: List<Any>?) {
        this.news = news
        rebuildData()
    }

    /**
     * Sections always appear in this order: stations, light rail stations, POIs, facilities,
     * malls, station shops, mall shops, functions, news. Setter call order does not change this. A
     * title string is added only for a non-empty list, so no section header appears without items.
     */
    fun rebuildData() {
        val mergedData: MutableList<Any> = ArrayList()
        stations?.let {
            if(it.isNotEmpty()){
                mergedData.add(storedContext.getString(R.string.se_mtr_station))
                mergedData.addAll(it)
            }
        }
        lrStations?.let {
            if(it.isNotEmpty()){
                mergedData.add(storedContext.getString(R.string.se_lr_station))
                mergedData.addAll(it)
            }
        }
        pois?.let {
            if(it.isNotEmpty()){
                mergedData.add(storedContext.getString(R.string.se_poi))
                mergedData.addAll(it)
            }
        }
        facilities?.let {
            if(it.isNotEmpty()){
                mergedData.add(storedContext.getString(R.string.se_facilities))
                mergedData.addAll(it)
            }
        }
        malls?.let {
            if(it.isNotEmpty()){
                mergedData.add(storedContext.getString(R.string.se_mtrmall))
                mergedData.addAll(it)
            }
        }
        stationShops?.let {
            if(it.isNotEmpty()){
                mergedData.add(storedContext.getString(R.string.se_station_shop))
                mergedData.addAll(it)
            }
        }
        mallShops?.let {
            if(it.isNotEmpty()){
                mergedData.add(storedContext.getString(R.string.se_mall_shop))
                mergedData.addAll(it)
            }
        }
        functions?.let {
            if(it.isNotEmpty()){
                // The title is added before filtering. This is consistent, because a non-empty
                // list always keeps at least its first function.
                mergedData.add(storedContext.getString(R.string.se_function))
                // Remove duplicates based on title and app_url
                val uniqueFunctions = mutableListOf<LSCMSAppFunctionResponse.AppFunction>()
                // Each function is compared with every function kept so far, and the first
                // occurrence wins. Order is preserved. For example, [A(t1,u1), B(t1,u2), C(t1,u1)]
                // becomes [A, B]: C matches A on both fields, while B differs in app_url. Null
                // values compare equal under Kotlin's ==.
                for (function in it) {
                    var isDuplicate = false
                    if (uniqueFunctions.size > 0) {
                        for (uniqueFunction in uniqueFunctions) {
                            if (function.title == uniqueFunction.title &&
                                function.app_url == uniqueFunction.app_url) {
                                isDuplicate = true
                                break
                            }
                        }
                        if (!isDuplicate) {
                            uniqueFunctions.add(function)
                        }
                    } else {
                        uniqueFunctions.add(function)
                    }
                }
                mergedData.addAll(uniqueFunctions)
            }
        }

        news?.let {
            if(it.isNotEmpty()){
                mergedData.add(storedContext.getString(R.string.se_newsfeed))
                mergedData.addAll(it)
            }
        }

        // The data is replaced first. The decoration is rebuilt afterwards, so it works from the
        // new list.
        setNewData(mergedData)
        updateStickyHeaders()
    }

    /**
     * The current decoration is kept in the RecyclerView's tag. The next rebuild can then remove
     * it before adding a new one, so decorations do not pile up. A tag that is not an
     * ItemDecoration is simply overwritten.
     */
    private fun updateStickyHeaders() {
        val recyclerView = getRecyclerView()
        val previous = recyclerView.getTag()
        (previous as? RecyclerView.ItemDecoration)?.let { decoration ->
            recyclerView.removeItemDecoration(decoration)
        }

        // Add sticky headers
        val decoration = StickyHeaderDecoration(HomeSearchStickyCallback())
        recyclerView.addItemDecoration(decoration)
        recyclerView.setTag(decoration)
    }
}
