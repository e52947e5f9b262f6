/*
 * Backs the all-tools screen. It loads tool sections from AllToolsCache, or from CmsRepository
 * when the cache is empty. From them it builds the full tool list and the user's frequent tools,
 * flags each tool's isFrequently, and publishes both lists through LiveData. Edit mode works as a
 * transaction: entering it snapshots both lists, save writes the frequent tools to MemberCache and
 * makes the current state the new snapshot, and leaving edit mode rolls back to the last snapshot.
 * obtainToolsData must run first, because it sets memberCache, which save and the frequent-tool
 * lookup read.
 */
package com.fenbetec.mtrmobile.v3.ui.alltools.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.AllTools
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache
import com.fenbetec.mtrmobile.v3.common.cache.MemberCache
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.HomeToolsViewModel
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import kotlin.math.min

class AllToolsViewModel : BaseViewModel() {

    /**
     * Assigned only in obtainToolsData; calling save before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var memberCache: MemberCache
    private val _isEditMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val isEditMode: LiveData<Boolean> = _isEditMode

    val frequentlyTools = MutableLiveData<List<ToolData>>()
    val allToolsAndCategory = MutableLiveData<List<ToolData>>()

    private var _frequentlyTools: MutableList<ToolData> = mutableListOf()
    /**
     * Snapshots taken by storeTmpData; null when there is no snapshot to roll back to.
     */
    private var tmpFrequentlyTools: MutableList<ToolData>? = null
    private var _allTools: MutableList<ToolData> = mutableListOf()
    private var tmpAllToolsTmp: MutableList<ToolData>? = null

    private val allToolsCache: AllToolsCache = AllToolsCache.of()

    /**
     * Maps each toolId touched during editing to its isFrequently value before the first touch, so
     * a rollback can undo flag changes.
     */
    private var tmpOperateTools: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Linear scan that returns the first matching position; null, blank or unknown ids give -1.
     */
    fun findInAllToolsIndex(toolId: String?): Int {
        if (toolId.isNullOrBlank()) return -1
        _allTools.forEachIndexed { index, item ->
            if (toolId == item.toolId) return index
        }
        return -1
    }

    /**
     * try to operate tools, save [ToolData.isFrequently] status first, before operation
     */
    fun logTryOperateTool(tool: ToolData) {
        val toolId = tool.toolId
        // Only the first value per tool is kept, so toggling a tool several times still restores
        // its pre-edit state.
        if (!toolId.isNullOrBlank() && !tmpOperateTools.containsKey(toolId)) {
            tmpOperateTools[toolId] = tool.isFrequently
        }
    }

    /**
     * restore [_allTools] isFrequently status
     */
    private fun restoreOriginalFrequentlyStatus() {
        // The snapshots copy the lists but share the ToolData objects, so flags changed in place
        // survive a list swap and must be reset here one by one.
        if (tmpOperateTools.isNotEmpty()) {
            for ((toolId, isFrequently) in tmpOperateTools) {
                val toolIndex = findInAllToolsIndex(toolId)
                if (toolIndex != -1) _allTools[toolIndex].isFrequently = isFrequently
            }
            tmpOperateTools.clear()
        }
    }

    /**
     * restore [_frequentlyTools], [_allTools] from tmp
     *
     * @see [tmpFrequentlyTools]
     * @see [tmpAllToolsTmp]
     */
    private fun restoreTmpData() {
        if (tmpFrequentlyTools != null) {
            _frequentlyTools = tmpFrequentlyTools!!
            tmpFrequentlyTools = null
        }
        if (tmpAllToolsTmp != null) {
            _allTools = tmpAllToolsTmp!!
            // Runs after the swap so the indexes found refer to the restored list.
            restoreOriginalFrequentlyStatus()
            tmpAllToolsTmp = null
        }
        sync()
    }

    /**
     * store [_frequentlyTools], [_allTools] to tmp
     *
     * @see [tmpFrequentlyTools]
     * @see [tmpAllToolsTmp]
     */
    private fun storeTmpData() {
        tmpFrequentlyTools = _frequentlyTools.toMutableList()
        tmpAllToolsTmp = _allTools.toMutableList()
    }

    /**
     * save tools to [_allTools], [_frequentlyTools]
     *
     * @param isInitEditMode if is init, will set edit mode true
     */
    fun obtainToolsData(isInitEditMode: Boolean) {
        // Recreated on every call, so each load reads the current member's data.
        memberCache = HomeToolsViewModel.createMemberCache()
        if (allToolsCache.getAllTools() != null) {
            handleToolsData(isInitEditMode)
        } else {
            showLoading()
            CoroutineUtils.launchSafely(mainScope, onError = {
                hideLoading()
                handleError((it))
            }) {
                val allToolData: AllTools? = CmsRepository.fetchDefaultSettings()
                hideLoading()
                // A null result or null sections hides the loading indicator but publishes
                // nothing.
                if (allToolData?.sections != null) {
                    allToolsCache.saveAllTools(allToolData.sections!!)
                    handleToolsData(isInitEditMode)
                }
            }
        }
    }

    /**
     * handle tools from cache
     *
     * @param isInitEditMode if is init, will set edit mode true
     */
    private fun handleToolsData(isInitEditMode: Boolean) {
        val allToolsAndCate = HomeToolsViewModel.buildToolList()
        val frequentlyTools = getFrequentlyTools(allToolsAndCate)
        tagFrequentlyInAllTools(frequentlyTools, allToolsAndCate)
        // Refills the existing list instances rather than replacing them.
        _frequentlyTools.clear()
        _allTools.clear()
        _frequentlyTools.addAll(frequentlyTools)
        _allTools.addAll(allToolsAndCate)
        sync()

        if (isInitEditMode) {
            setEditMode(true)
        }
    }

    /**
     * filter frequently tools, at most 4
     */
    private fun getFrequentlyTools(allTools: List<ToolData>): List<ToolData> {
        val buildUserFrequentlyTools =
            HomeToolsViewModel.getJalviLia(memberCache, allTools)
        // For example, 6 candidates give the first 4 and 2 candidates give both; the result is a
        // view of the returned list.
        return buildUserFrequentlyTools.subList(0, min(4, buildUserFrequentlyTools.size))
    }

    /**
     * set [ToolData.isFrequently] for [_allTools]
     *
     * @param frequentlyTools frequently tools
     * @param allTools all tools
     */
    private fun tagFrequentlyInAllTools(
        frequentlyTools: List<ToolData>,
        allTools: List<ToolData>
    ) {
        if (allTools.isNotEmpty()) {
            if (frequentlyTools.isEmpty()) {
                allTools.forEach {
                    it.isFrequently = false
                }
            } else {
                allTools.forEach {
                    // For example, if the frequent ids are A and C, tools A, B and C get true,
                    // false and true. A tool with a null toolId never matches, so it gets false.
                    val toolData = frequentlyTools.firstOrNull { freTool ->
                        freTool.toolId != null && it.toolId == freTool.toolId
                    }
                    it.isFrequently = toolData != null
                }
            }
        }
    }

    /**
     * store all modifications to user's cache
     */
    fun save() {
        // Cleared first, so a later rollback cannot revert the flags just saved.
        tmpOperateTools.clear()
        // Makes the saved state the new rollback point for setEditMode(false).
        storeTmpData()
        memberCache.saveFrequentlyTools(_frequentlyTools)
    }

    /**
     * set edit mode status, backup modifications if [enable] is true, otherwise, restore
     *
     * @param [enable] is edit mode
     */
    fun setEditMode(enable: Boolean) {
        _isEditMode.value = enable
        if (enable) {
            storeTmpData()
        } else {
            // Leaving edit mode without save discards every change made since the last snapshot.
            restoreTmpData()
        }
    }

    /**
     * notify observer
     */
    private fun sync() {
        // setValue must run on the main thread, and observers receive the backing mutable lists
        // themselves.
        allToolsAndCategory.value = _allTools
        frequentlyTools.value = _frequentlyTools
    }
}
