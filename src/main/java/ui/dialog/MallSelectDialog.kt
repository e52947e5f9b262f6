package ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.MallSelectAdapter
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.MallSelectItem

/**
 * Bottom dialog for picking malls grouped by district. onConfirm receives this dialog and its own
 * selectedMalls list, not a copy.
 */
class MallSelectDialog(
    private val context: Context,
    private val preselectedMalls: List<MTRMall>?,
    private val onConfirm: ((MallSelectDialog, List<MTRMall>) -> Unit)?,
) : BaseBottomDialog(context) {

    private var mallsByDistrict: Map<String, List<MTRMall>>? = null

    private var adapter: MallSelectAdapter? = null

    /**
     * Stops a second observer being attached while a load is pending. It is reset on SUCCESS and
     * ERROR, so a later call can load again.
     */
    private var loadRequested = false
    /**
     * Holds MTRMall objects from mallsByDistrict. setupRecyclerView fills it from
     * preselectedMalls.
     */
    private val selectedMalls = mutableListOf<MTRMall>()

    override fun getLayoutRes(): Int = R.layout.v3_dialog_mall_select

    override fun bindView(binding: ViewDataBinding) {
        bindBinding(binding as MallSelectDialogBinding)
    }

    fun bindBinding(binding: MallSelectDialogBinding) {
        // Set close button
        binding.closeButton.setOnClickListener(this::onCloseClick)

        // Set clear button
        binding.clearButton.setOnClickListener(this::onClearClick)

        // Set confirm button
        binding.confirmButton.setOnClickListener(this::onConfirmClick)

        // Load malls
        loadMalls()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onClearClick(view: View) {
        adapter?.data?.forEach { item ->
            if (!(item as MallSelectItem).isCategory) {
                item.isSelected = false
                adapter?.notifyItemChanged(adapter?.data!!.indexOf(item))
            }
        }
        // Row flags are reset first, so the list and the rows agree once this returns.
        selectedMalls.clear()
    }

    private fun onConfirmClick(view: View) {
        onConfirm?.invoke(this, selectedMalls)
        dismiss()
    }

    private fun loadMalls() {
        if (loadRequested) return
        loadRequested = true

        val mallsLiveData = CmsApi.getInstance().mtrMalls
        // observeForever is not tied to a lifecycle, so the observer removes itself on SUCCESS or
        // ERROR. LOADING leaves it attached.
        mallsLiveData.observeForever(object : Observer<Resource2<LSCMSMTRMallResponse>?> {

                override fun onChanged(resource: Resource2<LSCMSMTRMallResponse>?) {

                    when (resource?.status) {
                        Resource2.Status.LOADING -> {
                        }

                        Resource2.Status.SUCCESS -> {
                            // If the data is null or has no entries, the previous mallsByDistrict
                            // and list are kept.
                            resource.data?.let { response ->

                                response.entries?.takeIf { it.isNotEmpty() }?.let {
                                    val result = mutableMapOf<String, MutableList<MTRMall>>()
                                    it.forEach { mall ->
                                        val district = mall.district
                                        // Malls with a null or empty district are dropped and
                                        // never shown.
                                        if (!district.isNullOrEmpty()) {
                                            if (!result.containsKey(district)) {
                                                result[district] = mutableListOf()
                                            }
                                            result[district]!!.add(mall)
                                        }
                                    }

                                    // Reorder each list
                                    result.keys.forEach { key ->
                                        result[key]!!.sortWith { a, b -> compareMallSorting(a, b) }
                                    }



                                    // Reorder the entire map
                                    val entries = result.keys.toMutableList()
                                    // Orders KLN, then HK, then NT, then all other districts.
                                    // Other districts compare equal, so they keep their earlier
                                    // order.
                                    entries.sortWith { a, b -> compareDistrictOrder(a, b) }

                                    // mutableMapOf keeps insertion order, so this sorted order is
                                    // the order setupRecyclerView shows headers in.
                                    val reorderedMap = mutableMapOf<String, MutableList<MTRMall>>()
                                    entries.forEach { key ->
                                        reorderedMap[key] = result[key]!!
                                    }
                                    mallsByDistrict = reorderedMap

                                    refreshList()
                                }
                            }
                            // Cleared on every SUCCESS, even with no entries, so a later call can
                            // fetch again.
                            loadRequested = false

                            mallsLiveData.removeObserver(this)
                        }

                        Resource2.Status.ERROR -> {
                            loadRequested = false
                            mallsLiveData.removeObserver(this)
                        }

                        else -> {}
                    }
                }

                private fun compareMallSorting(a: MTRMall, b: MTRMall): Int {
                    // Ascending by mallSorting, e.g. 3 vs 5 gives -2, so 3 comes first.
                    return a.mallSorting - b.mallSorting
                }

                private fun compareDistrictOrder(a: String, b: String): Int {
                    return when {
                        a == "KLN" -> -1
                        b == "KLN" -> 1
                        a == "HK" -> -1
                        b == "HK" -> 1
                        a == "NT" -> -1
                        b == "NT" -> 1
                        else -> 0
                    }
                }
            })


    }

    /**
     * Builds a new adapter on every call. The rows are a header for each district followed by its
     * malls.
     */
    private fun setupRecyclerView() {
        val adapter = MallSelectAdapter(context)

        val data = mutableListOf<MallSelectItem>()

        mallsByDistrict?.takeIf { it.isNotEmpty() }?.let {
            val districts = it.keys
            districts.forEach { district ->
                // Add district header item
                data.add(MallSelectItem(district = district, isCategory = true))


                // Add mall items in this district
                val malls = it[district]!!
                malls.forEach { mall ->
                    // Check if this mall was previously selected
                    val isSelected = if (!this.preselectedMalls.isNullOrEmpty()) {
                        this.preselectedMalls.any {
                            it.uid == mall.uid
                        }.also { selected ->
                            if (selected) {
                                selectedMalls.add(mall)
                            }
                        }
                    } else {
                        false
                    }

                    data.add(MallSelectItem(uid = mall.uid, title = mall.title, isSelected = isSelected))
                }
            }
        }

        adapter.setNewData(data)
        // Header rows ignore taps.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter2, view, position ->
            val item = adapter.data[position]
            if (!item.isCategory) {
                toggleMall(item)
                adapter.notifyItemChanged(position)
            }
        }

        (binding as MallSelectDialogBinding).recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = adapter

            // Kept so onClearClick can reach the rows now shown.
            this.adapter = adapter
        }
    }

    private fun refreshList() {
        setupRecyclerView()

    }

    private fun toggleMall(item: MallSelectItem) {
        item.isSelected = !item.isSelected

        // Searches every district for the row's uid. The MTRMall found is added or removed to keep
        // selectedMalls in step with the row flag.
        mallsByDistrict?.takeIf { it.isNotEmpty() }?.forEach {

            val malls = it.value
            malls.find { it.uid == item.uid }?.let { mall ->
                if (item.isSelected) {
                    selectedMalls.add(mall)
                } else {
                    selectedMalls.remove(mall)
                }
            }
        }
    }
}
