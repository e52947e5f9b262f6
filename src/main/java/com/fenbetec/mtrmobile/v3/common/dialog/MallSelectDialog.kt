/*
 * Lets the user pick several malls, grouped by district, in a bottom dialog. On creation it wires
 * the close, clear and confirm buttons and starts loading malls. The loaded malls are grouped and
 * ordered into districtMallMap, which buildMallList flattens into header and mall rows. Toggling
 * and clearing update both the rows and selectedMallsTemp, the working selection that confirm
 * hands to the callback; close dismisses without calling back.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.MallSelectAdapter
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.MallSelectItem
import extensions.onClick
import ui.dialog.MallSelectDialogBinding

class MallSelectDialog(
    private val context: Context,
    private val selectedMalls: List<MTRMall>?,
    private val onSelectedCallback: ((Dialog, List<MTRMall>) -> Unit)?,
) : BindingBottomDialog<MallSelectDialogBinding>(context) {

    /**
     * Seeded in buildMallList from selectedMalls and changed by toggles and clears; it holds the
     * MTRMall objects from districtMallMap, not the ones passed in.
     */
    private val selectedMallsTemp = ArrayList<MTRMall>()

    private var districtMallMap: Map<String, List<MTRMall>>? = null

    private var loading = false

    private var adapter: MallSelectAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.v3_dialog_mall_select
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onClearClick(view: View) {
        adapter?.let {
            it.data?.forEach { sg ->
                if (!sg.isCategory) {
                    sg.isSelected = false
                    it.notifyItemChanged(it.data.indexOf(sg))
                }
            }
        }
        // Clearing changes only the working selection; the callback sees the result only if
        // confirm is pressed afterwards.
        selectedMallsTemp.clear()
    }

    private fun onConfirmClick(view: View) {
        // Passes the dialog's own selectedMallsTemp list, so the receiver gets the same ArrayList
        // the dialog keeps.
        onSelectedCallback?.invoke(this, selectedMallsTemp)
        dismiss()
    }

    private fun loadMalls() {
        if (this.loading) return
        this.loading = true
        val mallsResult = LifestyleCmsService.getInstance().getMtrMalls()
        // The observer ignores LOADING updates. It removes itself after the first SUCCESS or ERROR
        // and resets loading, so a later loadMalls call can fetch again.
        mallsResult.observeForever(object : Observer<Resource2<LSCMSMTRMallResponse>> {
            override fun onChanged(resource: Resource2<LSCMSMTRMallResponse>) {
                if (resource == null) return
                when (resource.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS, Status.ERROR -> {
                        if (resource.status == Status.SUCCESS) {
                            // A null or empty entry list leaves districtMallMap and the rows
                            // unchanged, but loading is still reset below.
                            resource.data?.entries?.let { entries ->
                                if (entries.isEmpty()) return@let
                                // Malls with a null or empty district are dropped. Within each
                                // district, malls are ordered by ascending mallSorting; for
                                // example, values 3, 1, 2 become 1, 2, 3.
                                val districtMap = entries.groupBy { mall ->
                                    mall.district.orEmpty()
                                }.filter { (key, _) ->
                                    key.isNotEmpty()
                                }.mapValues { (_, entries) ->
                                    entries.toMutableList().apply {
                                        sortWith { mall1, mall2 ->
                                            mall1.mallSorting - mall2.mallSorting
                                        }
                                    }
                                }
                                // Districts are ordered KLN, HK, NT, then the rest
                                val keys = districtMap.keys.toMutableList().apply {
                                    // For example, keys NT, X, KLN, HK sort to KLN, HK, NT, X. Any
                                    // other districts compare equal, so the stable sort keeps them
                                    // in the order in which they were first seen.
                                    sortWith { o1, o2 ->
                                        when {
                                            (o1 == "KLN") || (o2 == "KLN") -> {
                                                if (o1 == "KLN") -1 else 1
                                            }
                                            (o1 == "HK") || (o2 == "HK") -> {
                                                if (o1 == "HK") -1 else 1
                                            }
                                            (o1 == "NT") || (o2 == "NT") -> {
                                                if (o1 == "NT") -1 else 1
                                            }
                                            else -> 0
                                        }
                                    }
                                }
                                // A LinkedHashMap keeps the sorted key order, and buildMallList
                                // and toggleMall iterate in that order.
                                val resultMap = LinkedHashMap<String, List<MTRMall>>()
                                keys.forEach { k ->
                                    val value = districtMap.getValue(k)
                                    resultMap.putIfAbsent(k, value)
                                }
                                districtMallMap = resultMap

                                // Rebuild lists and refresh
                                refreshMallList()
                            }
                        }
                        loading = false
                        mallsResult.removeObserver(this)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Builds a new adapter on each call and sets it on the RecyclerView, emitting one category row
     * per district followed by that district's malls.
     */
    private fun buildMallList() {
        val adapter = MallSelectAdapter(context)
        val list = ArrayList<MallSelectItem>()
        val map = districtMallMap
        if (!map.isNullOrEmpty()) {
            map.keys.forEach {
                list.add(MallSelectItem(isCategory = true, categoryName = it))
                val mallList = map.getValue(it)
                mallList.forEach { mall ->
                    val isSelected = selectedMalls?.any { mall.uid == it.uid } == true
                    if (isSelected) {
                        selectedMallsTemp.add(mall)
                    }
                    list.add(
                        MallSelectItem(
                            uid = mall.uid, mallName = mall.title, isSelected = isSelected
                        )
                    )
                }
            }

        }
        adapter.setNewData(list)
        adapter.setOnItemClickListener { adapter2, view, position ->
            onMallItemClick(adapter, adapter2, view, position)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
        // Stored so that onClearClick works on the rows currently shown.
        this.adapter = adapter
    }

    private fun onMallItemClick(
        adapter: MallSelectAdapter,
        adapter2: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val mall = adapter.data[position]
        // Taps on district header rows do nothing.
        if (mall.isCategory.not()) {
            toggleMall(mall)
            adapter.notifyItemChanged(position)
        }
    }

    override fun onBindingCreated(binding: MallSelectDialogBinding) {
        binding.apply {
            closeButton.onClick {
                onCloseClick(it)
            }
            clearButton.onClick {
                onClearClick(it)
            }
            confirmButton.onClick {
                onConfirmClick(it)
            }
        }
        // Loading starts only after binding is set, because buildMallList writes to
        // binding.recyclerView.
        loadMalls()
    }

    private fun refreshMallList() {
        buildMallList()
    }

    private fun toggleMall(mall: MallSelectItem) {
        // The row's flag is flipped first; the loop below then copies the new state into
        // selectedMallsTemp.
        mall.isSelected = !mall.isSelected
        val map = districtMallMap
        if (!map.isNullOrEmpty()) {
            // The break only ends the scan of the current district's list, so every remaining
            // district is still searched for the same uid.
            map.keys.forEach {
                val mallList = map.getValue(it)
                for (mr in mallList) {
                    if (mr.uid == mall.uid) {
                        if (mall.isSelected) {
                            selectedMallsTemp.add(mr)
                        } else {
                            selectedMallsTemp.remove(mr)
                        }
                        break
                    }
                }
            }
        }
    }
}
