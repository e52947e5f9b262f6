/*
 * Shows the enabled function entries of the shared PointsSummaryViewModel as a one-column list;
 * the binding is inflated unattached and exposed as rootView for the caller to add to a container.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import app.zenneria.TelneRaMoreAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.More
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel

class EarnPointFunctionsSection(
    rootViewContainer: ViewGroup,
    private val activity: V3EarnPointOnboardActivity
) {
    /**
     * Scoped to the activity, so every section built for the same activity shares this instance
     * and its data.
     */
    private val viewModel: PointsSummaryViewModel = ViewModelProviders.of(activity).get(PointsSummaryViewModel::class.java)

    private val binding: EarnPointFunctionsBinding = EarnPointFunctionsBinding.inflate(
        LayoutInflater.from(rootViewContainer.context),
        rootViewContainer,
        false
    )

    val rootView: View = binding.root

    init {
        binding.setListener(activity.actions)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = activity
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.earn_point_functions)
        // Runs on each moreData emission while the activity is active; null data leaves the
        // current adapter in place.
        viewModel.moreData.observe(activity) { data ->
            populateFunctions(recyclerView, data)
        }
    }

    private fun populateFunctions(
        recyclerView: RecyclerView,
        data: List<More>?
    ) {
        data?.let {
            val items = it
                .filter { item -> item.enable }
            // Only entries with enable set are kept: flags true, false, true give an adapter of
            // two items.
            recyclerView.adapter = TelneRaMoreAdapter(activity, ArrayList<Any>(items), activity)
            // Orientation 1 is vertical, so a single span makes a single column.
            recyclerView.layoutManager = GridLayoutManager(activity, 1, 1, false)
        }
    }
}
