/*
 * Lists the enabled point-conversion programs of the shared PointsSummaryViewModel in a one-column
 * list. Each conversionData emission goes through populateConversions, which maps qualifying
 * programs to TelneRaDataModel items and installs a new TelneRaAdapter.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import app.zenneria.TelneRaAdapter
import app.zenneria.TelneRaAdapter.TelneRaDataModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRa
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRaPrograms
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel

class TelneRaSection(
    rootViewContainer: ViewGroup,
    private val activity: V3EarnPointOnboardActivity
) {
    /**
     * Scoped to the activity, so it is shared with the other onboarding sections.
     */
    private val viewModel: PointsSummaryViewModel = ViewModelProviders.of(activity).get(PointsSummaryViewModel::class.java)

    private val binding: TelneRaBinding = TelneRaBinding.inflate(
        LayoutInflater.from(rootViewContainer.context),
        rootViewContainer,
        false
    )

    private val loyaltyTitle = "Loyalty"
    private val earnTitle = "Earn"

    val rootView: View = binding.root

    init {
        binding.listener = activity.actions
        binding.viewModel = viewModel
        binding.lifecycleOwner = activity
        val loyaltyLiveData = MutableLiveData<String>()
        val earnLiveData = MutableLiveData<String>()
        loyaltyLiveData.value = loyaltyTitle
        earnLiveData.value = earnTitle
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.point_conversion_recyclerView)
        // Re-runs on every emission while the activity is active, replacing the adapter each time.
        viewModel.conversionData.observe(activity) { data ->
            populateConversions(recyclerView, data)
        }
    }

    private fun populateConversions(
        recyclerView: RecyclerView,
        data: TelneRa?
    ) {
        // Null data is ignored and the current adapter stays.
        data?.let {
            val pointConversions: MutableList<TelneRaDataModel> = mutableListOf()

            // Non-null data must carry a non-null programs list, or this throws.
            data.programs!!.forEach { program: TelneRaPrograms ->
                val discountImage: File? = program.thumbnail
                program.let { item ->
                    if (discountImage != null && item.enable) {
                        // displayTitle and detail are asserted non-null, so a kept program missing
                        // either throws; highlighted takes enable, already checked true, and
                        // action takes title.
                        pointConversions.add(
                            TelneRaDataModel(
                                title = item.displayTitle!!,
                                highlighted = item.enable,
                                description = item.subtitle,
                                thumbnail = item.thumbnail!!,
                                detail = item.detail!!,
                                action = item.title
                            )
                        )
                    }
                }
            }
            recyclerView.adapter = TelneRaAdapter(activity, ArrayList<Any?>(pointConversions), activity)
            // Orientation 1 is vertical; with one span the conversions form a single column.
            recyclerView.layoutManager = GridLayoutManager(activity, 1, 1, false)
        }
    }
}
