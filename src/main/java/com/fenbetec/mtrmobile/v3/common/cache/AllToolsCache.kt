/*
 * Caches the tool section list in the CacheTimestamps store named MTR_ALL_TOOLs, under one key for
 * English and another for the other language, picked by CommonHelper.isEnglish(). Each language
 * also has an in-memory map from toolId to Tool. getToolById checks the current language's map
 * first; on a miss it scans the stored sections and puts the match into that map. Saving a new
 * list clears that language's map, so lookups never return a Tool from the replaced list. A single
 * shared instance is reached through of().
 */
package com.fenbetec.mtrmobile.v3.common.cache

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Tool
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.ToolSection
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.CacheTimestamps

/**
 * 所有Tools的缓存，如下：
 * -> AllToolsCache.of().allTools
 *
 * 某个Tool的缓存(也会有这个使用场景)：
 * -> AllToolsCache.of().getToolById(toolId)
 */

class AllToolsCache private constructor() {

    private val preferences = CacheTimestamps(MTRMobileApplication.getInstance()!!, "MTR_ALL_TOOLs")
    private val toolMapTc  : MutableMap<String, Tool> = mutableMapOf()    //某个工具的缓存
    private val toolMapEn  : MutableMap<String, Tool> = mutableMapOf()    //某个工具的缓存 en

    /** 存某个 tool 的时候看是英文还是中文 */
    private fun saveToolToMap(tool: Tool) {
        val toolId = tool.toolId
        if (toolId.isNullOrEmpty()) {
            return
        }
        if (CommonHelper.isEnglish()) {
            toolMapEn[toolId] = tool
        } else {
            toolMapTc[toolId] = tool
        }
    }

    /** 通过 toolId 获取某个 tool 的时候看是英文还是中文 */
    private fun getToolByMap(toolId: String): Tool? {
        return if (CommonHelper.isEnglish()) {
            toolMapEn[toolId]
        } else {
            toolMapTc[toolId]
        }
    }

    /**
     * The map is cleared with the list so a later getToolById rescans the new list instead of
     * serving a Tool taken from the old one; a null list is still passed to putObject.
     */
    fun saveAllTools(tools: List<ToolSection>?) {
        if (CommonHelper.isEnglish()) {
            toolMapEn.clear()
            preferences.putObject(KEY_EN, tools)
        } else {
            toolMapTc.clear()
            preferences.putObject(KEY, tools)
        }
    }

    /**
     * 按指定语言保存所有 tool，并清空该语言下单个 tool 的缓存
     */
    fun saveAllTools(tools: List<ToolSection>?, isEng: Boolean) {
        if (isEng) {
            toolMapEn.clear()
            preferences.putObject(KEY_EN, tools)
            return
        }
        toolMapTc.clear()
        preferences.putObject(KEY, tools)
    }

    fun getAllTools(): List<ToolSection>? {
        return if (CommonHelper.isEnglish()) {
            preferences.getObject(KEY_EN)
        } else {
            preferences.getObject(KEY)
        }
    }

    /**
     * A null or blank id, an id not found, and a tool whose isAvailable is null all count as
     * unavailable.
     */
    fun isToolAvailable(toolId: String?): Boolean {
        return getToolById(toolId)?.isAvailable ?: false
    }

    /** 判断是否支持车位查询 */
    fun stationCarParkAvailable(): Boolean {
        return isToolAvailable("station_carpark")
    }

    fun getToolById(toolId: String?): Tool? {
        if (toolId.isNullOrBlank()) {
            return null
        }

        //先根据ID在本地缓存中读Tool
        val tool = getToolByMap(toolId)
        if (tool != null) {
            return tool
        }

        //如果缓存中读不到，就看下所有工具列表中有没有
        val list = getAllTools() ?: return null
        list.forEach { cell ->
            val tools = cell.tool ?: return@forEach
            tools.forEach {
                if (toolId == it.toolId) {
                    // The first matching tool in section order wins and is cached, so later
                    // lookups for this id skip the scan.
                    saveToolToMap(it)
                    return it
                }
            }
        }
        return null
    }


    companion object {
        private val instance: AllToolsCache by lazy { AllToolsCache() }

        @JvmStatic
        fun of() = instance

        private const val KEY =    "ALL_TOOLS"
        private const val KEY_EN = "ALL_TOOLS_EN"
    }
}
