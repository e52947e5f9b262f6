/*
 * Builds the loyalty-functions section of the earn-point onboard screen. It inflates a data-bound
 * layout and binds it to the activity's action listener and the activity-scoped view model. It
 * then fills a single-column list from the view model's moreData. Each non-null emission replaces
 * the adapter with one that holds only the entries whose enable flag is true.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointOnboardViewModel
import app.zenneria.TelneRaMoreAdapter

class LoyaltyFunctionsSection(
    container: ViewGroup,
    private val activity: V3EarnPointOnboardActivity
) {
    val root: View

    init {
        // Keyed to the activity, so every section built for the same activity gets one shared view
        // model instance.
        val viewModel = ViewModelProvider(activity).get(
            EarnPointOnboardViewModel::class.java
        )
        val loyaltyFunctionsBinding = LoyaltyFunctionsBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )

        loyaltyFunctionsBinding.setListener(activity.actions)
        loyaltyFunctionsBinding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
        loyaltyFunctionsBinding.setLifecycleOwner(activity)
        
        root = loyaltyFunctionsBinding.root

        val recyclerView = root.findViewById<RecyclerView>(R.id.earn_point_functions)
        viewModel.moreData.observe(activity) { mores ->
            if (mores != null) {
                val filteredList = mores.filter { more -> more.enable }
                val adapter = TelneRaMoreAdapter(activity, ArrayList<Any>(filteredList), activity)
                recyclerView.setAdapter(adapter)
                // A span count of 1 makes the grid behave as a plain vertical list.
                val layoutManager = GridLayoutManager(activity, 1, LinearLayoutManager.VERTICAL, false)
                recyclerView.setLayoutManager(layoutManager)
            }
        }
    }
}
