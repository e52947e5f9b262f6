/*
 * Holds the data for the earn-point introduction screen. obtainEarPointOverallData fetches the
 * earn-points main CMS content on viewModelScope. It posts the introduction list, the first
 * shopping, ride and telneRa entries, and the terms text with its link configs into public
 * LiveData. buildListItems then reads the current shopping, ride and telneRa values and posts a
 * flat list of section headings and items, so it only sees data once those posts have been
 * delivered. init and refreshReadyState set ready from the location check.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel

import androidx.lifecycle.viewModelScope
import android.content.Context
import androidx.lifecycle.map
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cms.CmsResourceMapper
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.MergedResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPointEarningOfferResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhereToEarnPointRideDescriptionResponse
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GpsHelper
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Introduction
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRa
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Shopping

class V3EarnPointOnboardIntroductionViewModel : EventViewModel() {

    /**
     * Changed only through setUseFilteredEntries and read by filterOffers each time the offers
     * resource emits.
     */
    private var useFilteredEntries = false

    private val descriptionResource = CmsResourceMapper<LSCMSWhereToEarnPointRideDescriptionResponse>()
    private val pointEarningOffersResource = CmsResourceMapper<LSCMSPointEarningOfferResponse>()

    private val titleLiveData: LiveData<String?> = descriptionResource.map { extractTitle(it) }
    private val descriptionLiveData: LiveData<String?> = descriptionResource.map { extractDescription(it) }
    private val imageLiveData: LiveData<String?> = descriptionResource.map { extractImage(it) }

    private val resourceGroup = MergedResource.from(descriptionResource, pointEarningOffersResource)
    private val pointEarningOffersLiveData: LiveData<List<PointEarningOffer>> = pointEarningOffersResource.map { filterOffers(it) }

    val shoppingLiveData = MutableLiveData<Shopping?>()
    val rideLiveData = MutableLiveData<Ride?>()
    val telneRaLiveData = MutableLiveData<TelneRa?>()

    /**
     * A mixed list: each String is a section heading, followed by the Ride, shopping or program
     * objects of that section.
     */
    val resultList = MutableLiveData<List<Any?>?>()
    val introductionLiveData = MutableLiveData<List<Introduction?>?>()
    /**
     * Starts false and is posted true only at the end of a successful fetch.
     */
    val loading = MutableLiveData<Boolean?>(false)
    val tncData = MutableLiveData<Pair<String?, List<LinkConfig>?>?>()
    val counter = MutableLiveData<Int>()
    val ready = MutableLiveData<Boolean?>()

    init {
        counter.value = 0
    }

    /**
     * Gives the title only for a SUCCESS resource with data, and an empty string otherwise; the
     * title itself may still be null.
     */
    private fun extractTitle(c: Resource2<out LSCMSWhereToEarnPointRideDescriptionResponse>?): String? {
        if (c?.status == Resource2.Status.SUCCESS) {
            c.data?.let { return it.title }
        }
        return ""
    }

    private fun extractDescription(c: Resource2<out LSCMSWhereToEarnPointRideDescriptionResponse>?): String? {
        if (c?.status == Resource2.Status.SUCCESS) {
            c.data?.let { return it.description }
        }
        return ""
    }

    /**
     * Unlike the title and description extractors, a non-success resource yields null here, not an
     * empty string.
     */
    private fun extractImage(c: Resource2<out LSCMSWhereToEarnPointRideDescriptionResponse>?): String? {
        return if (c?.status == Resource2.Status.SUCCESS) {
            c.data?.image
        } else {
            null
        }
    }

    /**
     * A non-success resource or null data yields an empty list.
     */
    private fun filterOffers(rsc: Resource2<out LSCMSPointEarningOfferResponse>): List<PointEarningOffer> {
        if (rsc.status == Resource2.Status.SUCCESS) {
            rsc.data?.let { d ->
                if (useFilteredEntries) {
                    val entries: List<PointEarningOffer> = d.getEntries()
                    if (entries.size > 0) {
                        return entries
                    }
                }
                return d.getEntries()
            }
        }
        return ArrayList(0)
    }

    fun setUseFilteredEntries(v: Boolean) {
        useFilteredEntries = v
    }

    /**
     * args is not read; the call only refreshes the ready state.
     */
    fun init(args: Bundle?) {
        refreshReadyState()
    }

    /**
     * Reads the current values, so call it on the main thread after the fetch's posted values have
     * arrived. Example: a ride with earnTypeDetail, shopping with only eshop detailed, and no
     * telneRa give [ride heading, ride, shop heading, eshop].
     */
    fun buildListItems(context: Context) {
        // Construct list component.
        val listItems: MutableList<Any> = arrayListOf()
        // List content for ride section.

        val rideArray: MutableList<Any> = mutableListOf()

        val ride = rideLiveData.value
        if (ride != null) {
            // A ride without earnTypeDetail produces neither the ride heading nor any ride item.
            if (ride.earnTypeDetail.isNullOrEmpty().not()) {
                rideArray.add(ride)
            }
        }

        if (rideArray.isNotEmpty()) {
            listItems.add(context.getString(R.string.v3_earn_point_style_ride))
            listItems.addAll(rideArray)
        }
        // List content for shop section.
        val shops: MutableList<Any> = mutableListOf()
        val shopping = shoppingLiveData.value
        if (shopping != null) {
            // Shop items keep the fixed order malls, station_shop, eshop, and only entries with a
            // non-empty earnTypeDetail are added.
            shopping.malls?.takeIf { it.earnTypeDetail.isNullOrEmpty().not() }?.let { shops.add(it) }
            shopping.station_shop?.takeIf { it.earnTypeDetail.isNullOrEmpty().not() }?.let { shops.add(it) }
            shopping.eshop?.takeIf { it.earnTypeDetail.isNullOrEmpty().not() }?.let { shops.add(it) }
        }

        if (shops.isNotEmpty()) {
            listItems.add(context.getString(R.string.v3_earn_point_style_shop))
            listItems.addAll(shops)
        }
        // List content for exchange section.
        val exchanges: MutableList<Any> = mutableListOf()
        val telneRa = telneRaLiveData.value
        telneRa?.programs?.forEach {
            // Programs need a non-empty detail and enable set here, while the onboard view's list
            // requires a thumbnail instead.
            if (it.detail.isNullOrEmpty().not() && it.enable) {
                exchanges.add(it)
            }
        }
        if (exchanges.isNotEmpty()) {
            listItems.add(context.getString(R.string.v3_earn_point_style_exchange))
            listItems.addAll(exchanges)
        }

        // postValue lets this run off the main thread, but observers receive the list only later
        // on the main thread.
        resultList.postValue(listItems)
    }

    fun refreshReadyState() {
        // Uses value, not postValue, so this must be called on the main thread; it reflects
        // location readiness at call time only.
        ready.value = CommonHelper.isLocationReady()
    }

    fun obtainEarPointOverallData() {
        postShowLoading()

        // On failure, the errorHandler hides loading and forwards the error through postError;
        // values posted before the failure stay as they are.
        viewModelScope.launchCatching(
            block = {
                val earnPointMain = CmsRepository.fetchEarnPointsMain()

                postHideLoading()


                val introduction = earnPointMain?.introduction

                if(introduction != null && introduction.getOrNull(0) != null) {
                    // The getOrNull(0) check skips both empty lists and lists with a null first
                    // element. The introduction list is posted whole, while the other sections
                    // post only their first element.
                    introductionLiveData.postValue(introduction)
                }

                val shopping = earnPointMain?.shopping

                if(shopping != null && shopping.getOrNull(0) != null) {
                    // If shopping is missing, the previous shopping value is kept, not cleared.
                    shoppingLiveData.postValue(shopping[0])
                }

                val ride = earnPointMain?.ride

                if(ride != null && ride.getOrNull(0) != null) {
                    rideLiveData.postValue(ride[0])
                }

                val telneRa = earnPointMain?.telneRa

                if(telneRa != null && telneRa.getOrNull(0) != null) {
                    // This telneRa value is the one buildListItems reads for its exchange section.
                    telneRaLiveData.postValue(telneRa[0])
                }

                val tncAcceptanceText = earnPointMain?.tncAcceptanceText

                val linkConfigs = earnPointMain?.link_configs

                val pair = Pair(tncAcceptanceText, linkConfigs)

                tncData.postValue(pair)

                loading.postValue(true)
            },
            errorHandler = {
                postHideLoading()
                postError(it)
            }
        )
    }
}
