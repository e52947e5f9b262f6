/*
 * Loads the CMS news feed groups and posts them to newsFeedGroups, posting an empty list when the
 * fetch returns null or fails.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.NewsFeedGroup
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.utils.launchCatching

class NewsFeedViewModel : EventViewModel() {
    val newsFeedGroups = MutableLiveData<List<NewsFeedGroup>?>(null)

    /**
     * Set before launch and cleared by the whenComplete callback, so it only blocks a second call
     * while a load is in flight, not later reloads.
     */
    private var loaded = false

    fun loadNewsFeedGroups() {
        if (loaded) {
            return
        }

        loaded = true
        viewModelScope.launchCatching(
            whenComplete = {
                loaded = false
            },
            errorHandler = {
                newsFeedGroups.value = emptyList()
            },
        ) {
            val data = CmsRepository.fetchNewsFeedGroups()
            if (data != null) {
                newsFeedGroups.value = data
            } else {
                newsFeedGroups.value = emptyList()
            }
        }
    }

}
