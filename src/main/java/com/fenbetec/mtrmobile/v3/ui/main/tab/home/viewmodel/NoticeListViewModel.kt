/*
 * Fetches the CMS notice groups and publishes them through notices, allowing only one fetch at a
 * time. A busy flag is set before launch and cleared in the finally callback, so repeat calls are
 * dropped while a fetch runs. A null result and an error both publish an empty list.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.NewsFeedGroup
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils

class NoticeListViewModel : BaseViewModel() {

    private var loading = false

    // Live data to expose the notice list
    val notices = MutableLiveData<List<NewsFeedGroup>?>(null)


    /**
     * Load all notice items from repository
     */
    fun loadNotices() {
        if (loading) return
        // Set before launching, so a second call made before the coroutine starts is already
        // rejected.
        loading = true
        CoroutineUtils.launchSafely(
            scope = mainScope,
            onFinally = {
                clearLoading()
            }, onError = { error ->
                onNoticesError(error)
            }) {
            val result = CmsRepository.fetchNewsFeedGroups() // Fetch from repository
            if (result != null) {
                notices.value = result
            } else {
                // An empty list, not null, lets observers tell a finished load from the initial
                // null value.
                notices.value = emptyList()
            }
        }
    }

    /**
     * Clear loading flag
     */
    private fun clearLoading() {
        this@NoticeListViewModel.loading = false
    }

    /**
     * Handle loading error
     */
    private fun onNoticesError(error: Exception) {
        notices.value = emptyList()
    }
}
