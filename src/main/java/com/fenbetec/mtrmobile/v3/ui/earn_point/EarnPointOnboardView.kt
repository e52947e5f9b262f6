/*
 * Inflates the earn-point onboarding layout through data binding, wiring in the activity's
 * actions, the EarnPointOnboardViewModel and the activity as lifecycle owner, and exposes the
 * inflated root as rootView. It then observes the view model's telneRaData. Each non-null emission
 * replaces the RecyclerView's adapter and layout manager with a list built from the enabled
 * programs that have a thumbnail. The view model comes from the activity's ViewModelProvider, so
 * the activity and this view share one instance.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointOnboardViewModel
import app.zenneria.TelneRaAdapter
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRa

class EarnPointOnboardView(container: ViewGroup, activity: V3EarnPointOnboardActivity) {
    private val category = "Loyalty"
    private val action = "Earn"

    val rootView: View

    init {
        // Scoped to the activity, so this returns the same instance the activity and its other
        // views get.
        val vm = ViewModelProvider(activity)[EarnPointOnboardViewModel::class.java]

        // Inflated with attachToParent false, so the caller must add rootView to the container
        // itself.
        val binding = EarnPointOnboardViewBinding.inflate(LayoutInflater.from(container.context), container, false).apply {
            listener = activity.actions
            viewModel = vm
            lifecycleOwner = activity
        }

        rootView = binding.root

        val categoryLiveData = MutableLiveData<String>()
        val actionLiveData = MutableLiveData<String>()

        categoryLiveData.value = category
        actionLiveData.value = action

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.point_conversion_recyclerView)

        // The observer runs only while the activity is at least started, and it is removed when
        // the activity is destroyed.
        vm.telneRaData.observe(activity, ProgramListObserver(activity, recyclerView))
    }

    // Shows the enabled programs that have a thumbnail in a single-column grid.
    private class ProgramListObserver(private val activity: V3EarnPointOnboardActivity, private val recyclerView: RecyclerView) : (TelneRa?) -> Unit {
        override fun invoke(payload: TelneRa?) {
            payload?.let { telneRa ->
                val programList: ArrayList<Any?> = ArrayList()
                // A payload whose programs list is null throws here instead of showing an empty
                // list.
                telneRa.programs!!.forEach {
                    if (it.thumbnail == null)
                        return@forEach
                    if (!it.enable)
                        return@forEach
                    // Reaching this line with a null displayTitle or detail throws, because of the
                    // non-null assertions.
                    val programDataModel = TelneRaAdapter.TelneRaDataModel(it.displayTitle!!, it.enable, it.subtitle, it.thumbnail!!, it.detail!!, it.title)
                    programList.add(programDataModel)
                }
                // A fresh adapter is built on every emission, so the list always reflects the
                // latest payload.
                val telneRaAdapter = TelneRaAdapter(activity, programList, activity)
                recyclerView.adapter = telneRaAdapter
                // A span count of 1 gives one item per row.
                val gridLayoutManager = GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false)
                recyclerView.layoutManager = gridLayoutManager
            }
        }
    }
}
