package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.news.NewsRepository
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils

/**
 * ViewModel for ListPage (News, Bookmarks, Location-based News Lists)
 * Supports category parameters:
 * - Type 1: Location-based News (requires station info)
 * - Type 2: Bookmarks
 * - Other types: News (with optional categories parameter)
 */
class ListPageViewModel : BaseViewModel() {

    // Next page to load
    private var page = 1

    // LiveData for news items with page number
    val items = MutableLiveData<Pair<Int, List<MemberNews>?>?>(null)

    /**
     * Stops overlapping loads. It is set inside the coroutine and cleared by onCleanup, whether
     * the load succeeds or fails.
     */
    private var loading = false

    // Bumped by reload, so a load started before it neither publishes nor clears the flag.
    private var generation = 0

    private fun startLoad(param:RefreshParams){
        // Skip if already loading
        if (loading) return
        val requestGeneration = generation

        // Clear loading flag on cleanup
        val onCleanup: () -> Unit = {
            if (requestGeneration == generation) clearLoading()
        }

        // Handle errors - set items value with null data
        val onError: (Throwable) -> Unit = { error ->
            if (requestGeneration == generation) onLoadError(error)
        }

        // Load the list based on its type
        CoroutineUtils.launchSafely(mainScope, onCleanup, onError) {
            loading = true

            val result: List<MemberNews>?
            when (param.type){
                // Type 1 needs both stationId and stationAlias to be non-null. A null value throws
                // inside the load.
                1 ->{
                    // The cache item count is requested only for the first page.
                    result = NewsRepository.fetchLocationNews(
                        stationCode = param.stationId!!,
                        stationAlias = param.stationAlias!!,
                        page = page,
                        refresh = page == 1,
                        includeGoogleAd = true
                    )
                }

                // Bookmarks ignore page, but page still advances after each successful load.
                2 ->{
                    result = NewsRepository.fetchBookmarks()
                }

                else ->{
                    result = NewsRepository.fetchNews(
                        page = page,
                        categoryIds = param.categories,
                        refresh = page == 1
                    )
                }
            }
            // Publishes the page just loaded, then advances it. For example, page 2 is published
            // and the next load asks for page 3.
            if (requestGeneration != generation) return@launchSafely
            items.value = Pair(page, result)
            page++
        }
    }

    /**
     * Clear loading flag
     */
    private fun clearLoading() {
        this@ListPageViewModel.loading = false
    }

    /**
     * Handle loading error by posting error state
     */
    private fun onLoadError(error: Throwable) {
        // The failed page is reported with null data. page is not advanced, so the next loadMore
        // retries it.
        this@ListPageViewModel.items.value = Pair(page, null)
    }

    /**
     * Load more news (pagination)
     * Does nothing if already loading
     */
    fun loadMore(param: RefreshParams)  {
       startLoad(param)
    }

    /**
     * Reload news from first page (pull to refresh or category change)
     * A load already in flight is superseded: its result is dropped
     */
    fun reload(param:RefreshParams) {
        page = 1
        generation++
        loading = false
        startLoad(param)
    }
}
