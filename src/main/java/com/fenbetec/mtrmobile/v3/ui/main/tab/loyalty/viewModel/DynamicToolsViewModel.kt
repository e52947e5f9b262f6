/*
 * Builds a flat list for the loyalty tab out of the cached tool sections and publishes it through
 * toolList. Each section flagged for loyalty adds a category header, followed by those of its
 * tools that are loyalty-visible, enabled and available. loadTools is the entry point: it calls
 * buildToolList, which reads AllToolsCache synchronously, logs each entry and then sets the
 * LiveData.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.utils.MtrLog

class DynamicToolsViewModel(app: Application) : androidx.lifecycle.ViewModel() {

    private val application = app
    private val loadingList = MutableLiveData<Any?>(null)
    val toolList = MutableLiveData<List<ToolData>?>(null)

    fun loadTools() {
        val list = buildToolList()
        MtrLog.debug("LoyaltyHomeItemViewModel", "Loading dynamic tools: " + list.size + " items")
        list.forEachIndexed { index, toolData ->
            MtrLog.debug(
                "LoyaltyHomeItemViewModel",
                "Tool " + index + ": isCategory=" + toolData.isCategory + ", name=" + (toolData.toolName ?: toolData.categoryName)
            )
        }
        // Assigning value rather than posting means loadTools must be called on the main thread.
        toolList.value = list
    }

    private fun buildToolList(): List<ToolData> {
        // With no cached sections the result is an empty list, so toolList becomes empty rather
        // than staying null.
        val sections = AllToolsCache.of().getAllTools() ?: return emptyList()
        val list = ArrayList<ToolData>()

        for (section in sections) {
            if (!section.showInLoyalty) continue

            val categoryData = ToolData()
            categoryData.isCategory = true
            categoryData.categoryName = section.sectionTitle ?: ""
            categoryData.isShowSectionInLoyalty = true
            list.add(categoryData)

            val tools = section.tool
                ?.filter { it.showItemInLoyalty && it.enable && it.isAvailable }

            tools?.forEach { tool ->
                val toolData = ToolData.covertBy(tool)
                list.add(toolData)
            }

            // A section without visible tools drops its category header again
            if (tools.isNullOrEmpty()) {
                // No tools were added after the header in this pass, so the last element is this
                // section's header. For example, a section whose three tools are all disabled adds
                // a header and then removes it, leaving the list unchanged.
                list.removeLast()
            }
        }

        return list
    }

}
