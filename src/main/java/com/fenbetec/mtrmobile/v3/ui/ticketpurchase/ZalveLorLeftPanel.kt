/*
 * Builds the left-hand panel of the ticket detail page. It inflates a data-binding layout, lists
 * the ticket's ride records and shows a card whose button opens a dialog that collects an oct
 * number and a check digit. Data comes from the activity-scoped TicketPurchaseViewModel2, which is
 * first seeded with the activity's intent extras. Two observers react to it: ticketDetail redraws
 * the record list and the card, and registerResult hides the card after a success. The dialog's
 * callback hands the entered values back to the same view model, so one shared instance drives the
 * whole flow.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.binding8.RecyclerBinding
import app.search.adapter.RideRecordAdapter
import app.search3.TicketPurchaseViewModel2
import com.cp.mtrapi.Repository
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.Journeys
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.PTFSSRegistrationDetails
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3CitySaveLinkOctBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AccessibilityUtils

class ZalveLorLeftPanel(container: ViewGroup, activity: V3ZalveLorDetailPageActivity) {
    private var binding: RecyclerBinding? = null
    private val viewModel: TicketPurchaseViewModel2
    private var adapter : RideRecordAdapter? = null

    /**
     * This block must stay above the second init block, because Kotlin runs initializers in
     * declaration order and the second block already reads viewModel.
     */
    init {
        viewModel = ViewModelProviders.of(activity).get(TicketPurchaseViewModel2::class.java)
    }
    private val root: View
    val root2: View
        get() = root

    /**
     * Order matters here: inflateBinding must run before observeViewModel and showNoRecordHint,
     * which reach views through binding. It must also run before root is taken with binding!!,
     * which would throw if binding were still null.
     */
    init {
        viewModel.init(activity.intent.extras)
        inflateBinding(activity)
        observeViewModel(activity)
        showNoRecordHint(activity)
        root = binding!!.root
    }

    private fun inflateBinding(activity: V3ZalveLorDetailPageActivity) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_city_saver_detail_left,
            null,
            false
        )
        binding?.setLifecycleOwner(activity)
        binding?.setAdapter(viewModel)
    }
    private fun showLinkDialog(mActivity: V3ZalveLorDetailPageActivity) {
        val dialog = V3CitySaveLinkOctBottomSheetDialogFragment().setCallback{oct, checkDigit ->
            submitCheckDigit(mActivity, oct, checkDigit)
        }
        val bundle = Bundle()
        // TextUtils.isEmpty is also true for null, so a missing number reaches the dialog as an
        // empty string rather than as null.
        bundle.putString("oct", if (TextUtils.isEmpty(viewModel.octopusNo.value)) "" else viewModel.octopusNo.value)
        dialog.setCancelable(true)
        dialog.setArguments(bundle)
        dialog.show(mActivity.supportFragmentManager, dialog.tag)
    }

    private fun submitCheckDigit(mActivity: V3ZalveLorDetailPageActivity, oct: String, checkDigit: String) {
        val currentTicketDetail = viewModel.ticketDetail.value
        // The ticketId is read from whatever ticket detail is current when the user submits, and
        // is null if no detail has loaded yet.
        viewModel.showConfirmDialog(oct, checkDigit, currentTicketDetail?.ticketId, mActivity)
    }

    private fun observeViewModel(activity : V3ZalveLorDetailPageActivity){
        viewModel.ticketDetail.observe(activity.lifecycleOwner) { ticketDetail ->
            updateTicketView(activity, ticketDetail)
        }
        binding?.actionButton?.setOnClickListener{
            onLinkClick(activity,it)
        }
        viewModel.registerResult.observe(activity.lifecycleOwner) {
            onResultReceived(it)
        }
    }

    /**
     * Runs on every ticketDetail change. The card is hidden outside the thirty-day window, and
     * also once PTFSS details exist with a status other than 0. For example, within thirty days
     * with no details or status 0 the card shows, but with status 2 it is hidden.
     */
    private fun updateTicketView(activity: V3ZalveLorDetailPageActivity, it: TPQRTicket?) {
        val journeys = it?.journeys
        val ptfssRegistrationDetails: PTFSSRegistrationDetails? = it?.ptfssRegistrationDetails
        // The title carries the no-record hint, so it is visible only when the ticket has no
        // journeys at all.
        if(!journeys.isNullOrEmpty()) {
            binding?.title?.setVisible(false)
            bindJourneys(activity, journeys, Repository.getStationBaseInfo().hrStationsResponse)
        }else{
            binding?.title?.setVisible(true)
        }
        if (!viewModel.isWithinThirtyDays(it?.issueTime)) {
            binding?.shadowCard?.setVisibility(View.GONE)
        } else {
            if (ptfssRegistrationDetails != null && ptfssRegistrationDetails.ptfssStatus != 0) {
                binding?.shadowCard?.setVisibility(View.GONE)
            } else {
                binding?.shadowCard?.setVisibility(View.VISIBLE)
            }
        }
    }


    private fun onLinkClick(activity: V3ZalveLorDetailPageActivity, it:View){
        showLinkDialog(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Only a pair whose first element equals "success" hides the card; any other result leaves the
     * view as it was.
     */
    private fun onResultReceived(it: Pair<*, *>) {
        if (it.first == "success") {
            binding?.shadowCard?.setVisible(false)
        }
    }

    /**
     * Each update builds a fresh adapter that replaces the previous one. For example, journeys
     * with 1, 2 and 3 taps produce a list of two rows.
     */
    private fun bindJourneys(activity: V3ZalveLorDetailPageActivity, journeys: List<Journeys>?, stations: HRStationsResponse?) {
        if (journeys != null) {
            val applicationContext = activity.applicationContext
            // only journeys with more than one tap are listed
            val newJourneys: MutableList<Journeys> = ArrayList<Journeys>()
            for (i in journeys) {
                if (i.taps.size > 1) {
                    newJourneys.add(i)
                }
            }
            // A row click reports a journey list and a count, which are forwarded unchanged to
            // openRideRecord.
            val remoteViewAdapter = RideRecordAdapter(applicationContext,
                    newJourneys,stations,
                    { journeys: List<Any?>, count: Int ->
                        openRideRecord(
                            activity,
                            journeys,
                            count
                        )
                    })
            adapter = remoteViewAdapter
            binding?.recyclerView?.setAdapter(remoteViewAdapter)
        }
    }

    /**
     * Passes the clicked journeys, the current ticket detail and the count as extras to the
     * ride-record screen. The cast succeeds only when the list handed over is an ArrayList of
     * Parcelable values.
     */
    private fun openRideRecord(activity: V3ZalveLorDetailPageActivity, journeys: List<Any?>, journeysCount: Int) {
        val intent = Intent(activity, V3ZalveLorDetailRideRecodePageActivity::class.java)
        intent.putParcelableArrayListExtra(V3ZalveLorDetailRideRecodePageActivity.TAP_INFO_KEY,
                journeys as ArrayList<out Parcelable?>?)
        intent.putExtra(V3ZalveLorDetailRideRecodePageActivity.getTicketInfoKey(),
            viewModel.ticketDetail.value)
        intent.putExtra(V3ZalveLorDetailRideRecodePageActivity.getJourneysCountKey(),
            journeysCount)
        activity.startActivity(intent)
    }
    /**
     * Gives the title view the no-record text as its accessibility description with the normal
     * role.
     */
    private fun showNoRecordHint(activity: V3ZalveLorDetailPageActivity){
        AccessibilityUtils.setAccessibility(binding?.title, activity.getString(R.string.ls_ticket_transaction_record_no_record),
            AccessibilityUtils.AccessibilityRole.NORMAL, activity)
    }
}
