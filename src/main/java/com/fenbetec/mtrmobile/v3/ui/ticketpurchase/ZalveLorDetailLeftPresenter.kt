/*
 * Builds and drives the left panel of the ticket detail page: it inflates a data-bound layout,
 * attaches the activity-scoped ZalveLorViewModel, and updates views whenever the ticket or the
 * confirmation result changes. The ticket observer either shows the empty-record view or fills the
 * journey list with multi-tap journeys, and it decides whether the PTFSS notice bar appears.
 * Tapping a journey opens the ride-record page with that journey's taps, and tapping the link view
 * opens the Octopus dialog, whose callback asks the view model for confirmation. The init block
 * must run before rootView is read, because rootView takes the root of the binding it creates.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.databinding6.ZalveLorDetailLeftBinding
import app.ticketpurchase.ZalveLorViewModel
import com.cp.mtrapi.Repository
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.JourneyTaps
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.Journeys
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3CitySaveLinkOctBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import lists.JourneyListAdapter
import utilV2.AccessibilityUtils

/**
 * Builds the left panel of the detail page, binding the layout to a ZalveLorViewModel held by the
 * activity.
 */
class ZalveLorDetailLeftPresenter(container: ViewGroup, activity: V3ZalveLorDetailPageActivity) {

    private val viewModel: ZalveLorViewModel = ViewModelProviders.of(activity).get(ZalveLorViewModel::class.java)

    private var journeyAdapter: JourneyListAdapter? = null
    private var leftBinding: ZalveLorDetailLeftBinding? = null


    init {
        // The view model is initialised from the intent extras before any view is bound, so the
        // first LiveData emissions already reflect this page's ticket.
        viewModel.init(activity.intent.extras)
        inflateLeftBinding(activity)

        observeLiveData(activity)
        showNoRecordMessage(activity)
    }

    private fun inflateLeftBinding(activity: V3ZalveLorDetailPageActivity) {
        leftBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_city_saver_detail_left,
            null,
            false
        )
        leftBinding?.apply {
            setLifecycleOwner(activity)
            setViewModel(this@ZalveLorDetailLeftPresenter.viewModel)
        }
    }


    private fun showOctDialog(activity: V3ZalveLorDetailPageActivity) {
        // The ticket id is read when the dialog calls back, not when it opens, so a ticket update
        // in between is picked up.
        val action = V3CitySaveLinkOctBottomSheetDialogFragment().setCallback { oct, checkDigit ->
            val ticketId = viewModel.ticket.value?.ticketId
            viewModel.requestConfirmation(oct, checkDigit, ticketId, activity)
        }

        val arg = Bundle()
        // Prefills the dialog with the current Octopus number, or an empty string when none is
        // known.
        arg.putString("oct", viewModel.octopusNo.value ?: "")
        action.isCancelable = true
        action.arguments = arg
        action.show(activity.supportFragmentManager, action.tag)
    }


    private fun observeLiveData(activity: V3ZalveLorDetailPageActivity) {
        viewModel.ticket.observe(activity.lifecycleOwner) {
            val data = it

            // This is true when the ticket, its journeys or the list itself is null, and also when
            // the list is empty; only a non-empty list reaches the else branch.
            if (data?.journeys?.isNullOrEmpty() != false) {
                leftBinding?.view2?.let { view -> view.setVisibleOrGone(true) }
            } else {
                leftBinding?.view2?.let { view -> view.setVisibleOrGone(false) }
                bindJourneyList(activity, data?.journeys,  Repository.getStationBaseInfo().getHRStationsResponse())
            }

            //Visibility of PTFSS notice bar on Left side
            if (!viewModel.isWithinThirtyDays(data?.issueTime)) {
                leftBinding?.view3?.visibility = View.GONE
            } else if (data?.ptfssRegistrationDetails != null && data.ptfssRegistrationDetails?.ptfssStatus != 0) {
                leftBinding?.view3?.visibility = View.GONE
            } else {
                leftBinding?.view3?.visibility = View.VISIBLE
            }
        }

        leftBinding?.view4?.setOnClickListener {
            showOctDialog(activity)
        }

        //Visibility of PTFSS notice bar on Left side
        viewModel.result.observe(activity.lifecycleOwner) {
            // A successful confirmation hides the notice bar straight away, without waiting for a
            // new ticket emission.
            if (it?.first == "success") {
                leftBinding?.view3?.let { view -> view.setVisibleOrGone(false) }
            }
        }
    }


    private fun bindJourneyList(
        activity: V3ZalveLorDetailPageActivity,
        journeyList: List<Journeys>?,
        stationLookup: HRStationsResponse
    ) {
        // A null list leaves the current adapter in place; a non-null list always replaces it with
        // a new one.
        journeyList?.let {
            // Only show journeys with more than one tap
            val newJourneyList : MutableList<Journeys> = arrayListOf()
            it.forEach { it ->
                if (it.taps.size > 1 ){
                    newJourneyList.add(it)
                }
            }

            // stationBaseInfo: For station info
            journeyAdapter = JourneyListAdapter(activity.applicationContext, newJourneyList, stationLookup, JourneyRideOpener(activity, this))
            leftBinding?.view1?.adapter = journeyAdapter
        }
    }


    private fun showNoRecordMessage(activity: V3ZalveLorDetailPageActivity) {
        AccessibilityUtils.applyTextStyle(
            leftBinding?.view2,
            activity.getString(R.string.ls_ticket_transaction_record_no_record),
            AccessibilityUtils.TextStyle.NORMAL,
            activity)
    }

    /**
     * Property initialisers run in order with the init block, so leftBinding has already been
     * assigned when this line runs.
     */
    val rootView : View = leftBinding!!.root


    /**
     * Acts as the adapter's click callback: it receives the tapped journey's taps and an Int, and
     * forwards both to the ride-record page.
     */
    class JourneyRideOpener(val activity: V3ZalveLorDetailPageActivity, val presenter: ZalveLorDetailLeftPresenter) : (List<JourneyTaps>, Int) -> Unit {
        override fun invoke(taps: List<JourneyTaps>, p2: Int) {
            val intent = Intent(activity, V3ZalveLorDetailRideRecodePageActivity::class.java)
            // The cast requires the list passed in to be an ArrayList at runtime.
            intent.putParcelableArrayListExtra(V3ZalveLorDetailRideRecodePageActivity.TAP_INFO_KEY, taps as ArrayList<JourneyTaps>)
            // A null ticket value is passed through as a null extra.
            intent.putExtra(V3ZalveLorDetailRideRecodePageActivity.getTicketInfoKey(), presenter.viewModel.ticket.value as Parcelable?)
            intent.putExtra(V3ZalveLorDetailRideRecodePageActivity.getJourneysCountKey(), p2)

            activity.startActivity(intent)
        }
    }
}
