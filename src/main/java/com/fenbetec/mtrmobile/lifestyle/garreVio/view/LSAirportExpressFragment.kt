/*
 * Shows the Airport Express ticket list inside the lifestyle section. onCreateView inflates the
 * data-binding layout and attaches the activity-scoped AirportExpressTicketViewModel. It hands
 * that view model the purchase stored in the arguments by newInstance, then builds the list from
 * its ticket details. A chosen ticket comes back through onPurchaseSelected, which passes URLs
 * with the app's own scheme to the deep-link handler and sends other URLs to
 * PurchaseTicketActivity. The inbox button opens TicketInboxActivity, and the remaining overrides
 * give the base class fixed values for logging and the floating avatar.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.AirportExpressFragmentBinding
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity
import com.fenbetec.mtrmobile.ticket.TicketInboxActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AnalyticsTracker
import ticket.viewmodel.AirportExpressTicketViewModel

class LSAirportExpressFragment : LifeStyleBaseFragment(),
    AirportExpressTicketItem.AirportExpressListener {

    companion object {
        private val TAG: String = LSAirportExpressFragment::class.java.name
        /**
         * newInstance and onCreateView both use this key, so the purchase written into the
         * arguments is the one read back.
         */
        private val argumentKey: String = "ARGUMENT_AIRPORT_EXPRESS_DATA"

        /**
         * A null purchase is still stored, and onCreateView then passes null to setPurchase.
         */
        fun newInstance(ticketPurchase: MTRTicketPurchase?): Fragment {
            val f =
                LSAirportExpressFragment()
            val args = Bundle()
            args.putParcelable(argumentKey, ticketPurchase)
            f.arguments = args
            return f
        }
    }

    /**
     * Stays null until onCreateView inflates the layout.
     */
    private var binding: AirportExpressFragmentBinding? =
        null
    private var adapter: AirportExpressAdapter? = null
    private val title: String = "Ticket Purchase"
    private val trackingName: String = "Airport Express Ticket"

    /**
     * Replaced with a new list on each setupRecyclerView call, so entries never pile up across
     * view recreations.
     */
    private var items: ArrayList<Any> = arrayListOf()

    private var destroyed = true

    /**
     * The extras set the inbox screen's back, cart and inbox button flags, matching the ones sent
     * to PurchaseTicketActivity.
     */
    private fun openTicketInbox(view: View) {
        val intent =
            Intent(activity, TicketInboxActivity::class.java)
        intent.putExtra("BACK_TO_LAST_ACTIVITY", false)
        intent.putExtra("EXT_SHOW_BACK_BUTTON", true)
        intent.putExtra("EXT_SHOW_CART_BUTTON", true)
        intent.putExtra("EXT_SHOW_INBOX_BUTTON", false)
        startActivity(intent)
        // The animation override must come right after startActivity to apply to that transition;
        // with no activity attached it is skipped.
        activity?.overridePendingTransition(
            R.anim.push_right_in,
            R.anim.push_in_parent
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context)
        items = arrayListOf()
        // Throws if the view model or its items are null, so setPurchase must run before this.
        items.addAll(binding!!.viewModel!!.getTicketDetails()!!)
        // extra empty entry at the end of the list
        items.add(HashMap<String, Any>())
        // The fragment is passed twice; because it implements AirportExpressListener, the list's
        // purchase choices arrive in onPurchaseSelected.
        adapter = AirportExpressAdapter(
            this,
            binding?.recyclerView,
            this
        )
        binding?.recyclerView?.adapter = adapter
        adapter!!.setItems(items)
        binding?.recyclerView?.isNestedScrollingEnabled = false
    }

    override fun onPurchaseSelected(
        url: String,
        uid: String,
        index: Int
    ) {
        // Only the entry at index 0 is logged as the round-trip QR ticket click, both to analytics
        // and to the HockeyApp logger.
        if (index == 0) {
            AnalyticsTracker.trackEvent("AELTicketPurchase")
            HockeyAppLogger.getInstance()
                .logClick("ClickRoundTripQRCodeTicket", "AirportExpressTicket")
        }
        // The check is a plain prefix match on the URL string. Any other URL, web or not, goes
        // into the purchase screen's extras.
        if (url.startsWith("mtrmobile://")) {
            val uri = Uri.parse(url)
            DeepLinkHandler.getInstance()
                .handleDeepLink(activity, uri)
        } else {
            val intent =
                Intent(context, PurchaseTicketActivity::class.java)
            val bundle = Bundle()
            bundle.putString("sp_url", url)
            bundle.putBoolean("IS_FROM_AEL", true)
            intent.putExtra("EXT_SHOW_BACK_BUTTON", true)
            intent.putExtra("EXT_SHOW_CART_BUTTON", true)
            intent.putExtra("EXT_SHOW_INBOX_BUTTON", false)
            intent.putExtras(bundle)
            startActivity(intent)
            activity?.overridePendingTransition(
                R.anim.push_right_in,
                R.anim.push_in_parent
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ls_airport_express,
            container,
            false
        )
        // Scoped to the activity, so the same view model instance is shared with other fragments
        // in that activity and outlives this view.
        binding?.viewModel =
            ViewModelProviders.of(requireActivity()).get(AirportExpressTicketViewModel::class.java)
        // Lets LiveData bound in the layout update the views while this fragment is alive.
        binding?.lifecycleOwner = this
        if (binding != null) {
            // Must run before setupRecyclerView, which reads the ticket details this call
            // provides.
            binding?.viewModel?.setPurchase(
                arguments?.getParcelable(
                    argumentKey
                )
            )
        }
        setupRecyclerView()
        binding?.inboxButton?.setOnClickListener { view -> openTicketInbox(view) }
        return binding?.root
    }


    /**
     * The base class reads these constant values for logging and for the floating avatar's source
     * id and bottom margin.
     */
    override fun getLoggingSourceName(): String {
        return "BuyTickets"
    }

    override fun shouldShowAvatarBecomeVisible(): Boolean {
        return true
    }

    override fun getLSFloatingAvatarSourceId(): String? {
        return "ticket_purchase"
    }

    override fun getLSFloatingAvatarBottomMargin(): Int {
        return 40
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
    }
}
