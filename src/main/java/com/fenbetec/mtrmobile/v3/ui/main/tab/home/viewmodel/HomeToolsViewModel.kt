package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache
import com.fenbetec.mtrmobile.v3.common.cache.MemberCache
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import app.cache2.CmsCache
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Group
import org.json.JSONArray

class HomeToolsViewModel : BaseViewModel() {

    private class FrequentOrderComparator : java.util.Comparator<ToolData> {
        override fun compare(a: ToolData, b: ToolData): Int =
            compareValues(a.frequentlyOrder, b.frequentlyOrder)
    }

    val tools = MutableLiveData<List<ToolData>>()

    /**
     * Loads tools from cache or fetches from CMS if not cached.
     */
    fun loadTools() {
        if (AllToolsCache.of().getAllTools() != null) {
            // Cache available, load from cache
            refreshToolList()
        } else {
            // No cache, fetch from CMS
            CoroutineUtils.launchSafely(mainScope, {
                refreshToolList()
            }) {
                // Fetch tools from CMS and update cache
                val settings = CmsRepository.fetchDefaultSettings()
                // If the settings or their sections are null, the cache is left unchanged.
                settings?.sections?.let { AllToolsCache.of().saveAllTools(it) }
            }
        }
    }

    /**
     * Public method to refresh the tool list from current cache.
     */
    fun refresh() {
        refreshToolList()
    }

    private fun refreshToolList() {
        val memberCache = createMemberCache()
        val jalviLia = getJalviLia(memberCache, buildToolList())
        setToolList(jalviLia)
    }

    /**
     * Sets the final frequent tools list, taking top 4 items if more than 4 are available.
     * Sets empty list if input is null or empty.
     */
    private fun setToolList(resultJalviLia: List<ToolData>?) {
        // Show only top 4 frequent tools on home page if more are available
        if (!resultJalviLia.isNullOrEmpty()) {
            // Only the first 4 are shown on the home page. For example, 6 frequent tools give
            // items 0 to 3.
            if (resultJalviLia.size > 4) {
                tools.value = resultJalviLia.subList(0, 4)
            } else {
                tools.value = resultJalviLia
            }
        } else {
            tools.value = emptyList()
        }
    }

    companion object {

        /**
         * Creates a MemberCache instance based on current login state.
         * 建立對應的 MemberCache：登入狀態使用會員 token 快取，未登入使用非會員 token 快取。
         */
        fun createMemberCache(): MemberCache {
            return if (CommonHelper.isLoggedIn()) {
                MemberCache.of(CommonHelper.getMemberToken() ?: "")
            } else {
                MemberCache.noMember()
            }
        }

        /**
         * Builds the complete list of available tools from cached data.
         */
        fun buildToolList(): List<ToolData> {
            val sections = AllToolsCache.of().getAllTools() ?: return emptyList()
            val availableList = mutableListOf<ToolData>()

            for (section in sections) {
                val categoryToolData = ToolData()
                categoryToolData.isCategory = true  // Mark as category header
                categoryToolData.categoryName = section.sectionTitle ?: ""
                categoryToolData.isShowSectionInLoyalty = section.showInLoyalty

                val validTools = section.tool
                    ?.filter { it.enable && (CommonHelper.isLoggedIn() || !it.memberOnly) }
                availableList.add(categoryToolData)
                validTools?.let { list ->
                    list.forEach { tool ->
                        val toolData = ToolData.covertBy(tool)
                        availableList.add(toolData)
                    }
                }
                // Drop the category header when the section has no visible tools
                if (validTools.isNullOrEmpty()) {
                    // No visible tool was added after this section's header, so the header is
                    // still the last item and is the one removed.
                    availableList.removeLast()
                }
            }

            return availableList
        }

        /**
         * Gets the frequent tools based on member cache state.
         * Uses the saved frequent tools when every saved item has a valid toolId,
         * otherwise builds the list from the saved IDs or falls back to the frequently flagged tools.
         */
        fun getJalviLia(
            memberCache: MemberCache,
            availableTools: List<ToolData>,
        ): List<ToolData> {
            // With nothing saved for this member, the list comes from stored ids or group
            // selections, and otherwise from the tools flagged as frequent.
            if (!memberCache.isSavedFrequentlyTools()) {
                val built = buildJalviLia(memberCache, availableTools)
                return built ?: filterAndSortFrequentlyTools(availableTools)
            }
            val saved = memberCache.getFrequentlyTools()
            // Saved items are re-matched by toolId so the current tool data is shown in the saved
            // order. Saved tools missing from the current list are dropped.
            if (saved != null && hasValidToolIds(saved)) {
                // 快取資料皆有 toolId：依快取順序以 toolId 重新配對新資料
                return matchJalviLia(memberCache, availableTools)
            }
            val built = buildJalviLia(memberCache, availableTools)
            return built ?: filterAndSortFrequentlyTools(availableTools)
        }

        /**
         * 依照快取中常用工具的順序，以 toolId 在 [availableTools] 中找出對應的最新資料。
         * 找不到對應資料的項目不加入結果（代表工具已不存在於新資料中）。
         */
        private fun matchJalviLia(
            memberCache: MemberCache,
            availableTools: List<ToolData>,
        ): List<ToolData> {
            val saved = memberCache.getFrequentlyTools()
            if (saved.isNullOrEmpty()) return emptyList()
            val result = mutableListOf<ToolData>()
            saved.forEach { savedItem ->
                val match = availableTools.firstOrNull { it.toolId == savedItem.toolId }
                if (match != null) result.add(match)
            }
            return result
        }

        /**
         * 將可用工具依常用順序排序並篩選出常用項目。
         */
        private fun filterAndSortFrequentlyTools(availableTools: List<ToolData>): List<ToolData> {
            val result = mutableListOf<ToolData>()
            availableTools.forEach { tool ->
                if (tool.isFrequently) result.add(tool)
                if (result.size >= 4) return@forEach
            }
            // The result is ordered by frequentlyOrder. If that value can be null, compareValues
            // puts null before any value.
            return result.sortedWith(FrequentOrderComparator())
        }

        /**
         * 檢查傳入的工具清單是否非空，且「全部」都有有效的 toolId。
         */
        private fun hasValidToolIds(tools: List<ToolData>): Boolean {
            // A single saved item with a blank toolId is enough to rebuild the list instead of
            // matching it.
            return tools.isNotEmpty() && tools.all { !it.toolId.isNullOrBlank() }
        }

        /**
         * 從快取中擷取常用工具的 toolId 清單。
         * 每個 JSON 物件優先讀取 toolId 欄位，否則取第一個符合可用 toolId 的字串值。
         * 無資料或解析失敗時回傳 null。
         */
        private fun readSavedFrequentToolIds(
            memberCache: MemberCache,
            availableTools: List<ToolData>,
        ): List<String>? {
            // Any failure to read the preference returns null, so the caller falls back to other
            // sources.
            val json = try {
                memberCache.preferences.getString("FREQUENTLY_TOOLS_KEY")
            } catch (_: Exception) {
                return null
            }
            if (json.isNullOrBlank()) return null

            val availableIds = availableTools.mapNotNull { it.toolId }.toSet()

            // 以 JSONArray 解析
            return try {
                // Malformed JSON or a non-object element aborts the whole parse and returns null,
                // not a partial list.
                val array = JSONArray(json)
                val foundIds = mutableListOf<String>()
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    // 讀取儲存的 toolId 欄位
                    val id = if (obj.has("toolId")) obj.optString("toolId", "") else null
                    // A stored toolId counts only if it matches a tool in the current list.
                    // Otherwise the other string values of the object are searched.
                    if (!id.isNullOrBlank() && id in availableIds) {
                        foundIds.add(id)
                        continue
                    }
                    // 否則取第一個符合可用 toolId 的字串值
                    for (key in obj.keys()) {
                        val value = obj.opt(key)
                        if (value is String && value.isNotBlank() && value in availableIds) {
                            foundIds.add(value)
                            break
                        }
                    }
                }
                // When nothing matched, null is returned so the caller can try the group select
                // keys.
                if (foundIds.isNotEmpty()) foundIds else null
            } catch (_: Exception) {
                null
            }
        }

        /**
         * 從全域常用工具群組資料中讀取每個 group 的 select 值。
         * 用於當會員快取中沒有有效資料時，作為備用來源確定常用工具。
         */
        private fun readGroupSelectKeys(): List<String>? {
            return try {
                @Suppress("UNCHECKED_CAST")
                val groups = CmsCache.getInstance().getStoredFrequentlyUsedTools() as List<Group>? ?: return null

                val selectKeys = groups.mapNotNull { it.select }
                if (selectKeys.isNotEmpty()) selectKeys else null
            } catch (_: Exception) {
                null
            }
        }

        /**
         * 依快取儲存的 toolId（或 CMS 群組的 select 值）建立常用工具清單，
         * 不足 4 個時以常用工具補齊，並將結果存入會員快取。
         * 兩個來源都沒有資料時回傳 null。
         */
        private fun buildJalviLia(
            memberCache: MemberCache,
            availableTools: List<ToolData>,
        ): List<ToolData>? {
            val resultJalviLia = mutableListOf<ToolData>()

            // 嘗試從快取讀取儲存的 toolId，沒有時改用 CMS select 值
            val savedIds = readSavedFrequentToolIds(memberCache, availableTools)
            val fallbackKeys = if (savedIds == null) readGroupSelectKeys() else null

            // 無儲存選取時，明確回傳 null，讓呼叫端改用 filterAndSortFrequentlyTools
            val toolIds = savedIds ?: fallbackKeys ?: return null
            if (toolIds.isEmpty()) return null

            for (id in toolIds) {
                availableTools.find { it.toolId == id }?.let { resultJalviLia.add(it) }
            }

            // 不足4個常用項目時，以依常用順序排序的常用工具補齊
            if (resultJalviLia.size < 4) {
                val candidates = filterAndSortFrequentlyTools(availableTools)
                for (tool in candidates) {
                    if (resultJalviLia.size >= 4) break
                    // Filler tools are matched by toolId so a tool already picked from the saved
                    // ids or select keys is not added twice.
                    if (resultJalviLia.any { it.toolId == tool.toolId }) continue
                    resultJalviLia.add(tool)
                }
            }

            // A non-empty list is saved to the member cache. An empty list is returned as is, not
            // as null, so the caller does not fall back to the flagged tools.
            if (resultJalviLia.isNotEmpty()) {
                memberCache.saveFrequentlyTools(resultJalviLia)
            }
            return resultJalviLia
        }
    }
}
