/*
 * Loads a filtered member news feed page by page and posts each page number with its list, or with
 * null after an error, to newsFeedResult. The loading flag blocks overlapping requests, and a
 * generation counter lets reloadFromStart drop the results and callbacks of requests started
 * before it.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.v3.backendservice.contentservice.MemberNewsService
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.utils.launchCatching

class FilterNewsFeedPageViewModel : EventViewModel() {
    val newsFeedResult = MutableLiveData<Pair<Int, List<MemberNews>?>?>(null)

    private var loading = false
    private var page = 1
    /**
     * Each request copies this at launch and only updates shared state while its copy still
     * matches.
     */
    private var generation = 0

    private fun loadNewsFeed(params: RefreshParams) {
        if (loading) {
            return
        }
        val requestGeneration = generation

        viewModelScope.launchCatching(
            whenComplete = {
                if (requestGeneration == generation) loading = false
            },
            errorHandler = {
                if (requestGeneration == generation) newsFeedResult.value = Pair(page, null)
            },
        ) {
            loading = true
            // 1: news for a station, 2: bookmarked news, otherwise: news by category
            val result = when (params.type) {
                1 -> MemberNewsService.getLocationBasedNews(params.stationId!!, params.stationAlias!!, page, page == 1, true)
                2 -> MemberNewsService.getBookmarkedNews()
                else -> MemberNewsService.getMemberNews(page, params.categories, page == 1)
            }

            // Example: a page-3 request from generation 0 that returns after a reload has set
            // generation 1 is dropped, so it neither posts its list nor advances page.
            if (requestGeneration != generation) return@launchCatching
            newsFeedResult.value = Pair(page, result)
            page++
        }
    }

    fun loadNextPage(params: RefreshParams) {
        loadNewsFeed(params)
    }

    fun reloadFromStart(params: RefreshParams) {
        page = 1
        generation++
        loading = false
        loadNewsFeed(params)
    }
}
