/*
 * Shows a list of other ticket offers taken from a purchase passed in as a fragment argument, and
 * opens the ticket purchase screen when a pass is chosen. onCreateView inflates the data-bound
 * layout, attaches an OtherTicketsViewModel scoped to the host activity and hands it the parcelled
 * purchase. Only after that does it build the list from the view model's ticket details. Picking a
 * pass calls back into onPassSelected through the TicketListener interface, which logs analytics
 * and starts PurchaseTicketActivity with the pass URL. A separate button opens the loyalty dialog
 * activity.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity
import utilV2.AnalyticsUtil
import ve.FragmentLsOtherTicketBinding
import ticket.viewmodel.OtherTicketsViewModel

class LSOtherTicketFragment : LifeStyleBaseFragment(), OtherTicketViewHolder.TicketListener {

    private var binding: FragmentLsOtherTicketBinding? = null

    private var adapter: AirportExpressAdapter? = null

    private val ticketPurchaseTitle: String = "Ticket Purchase"

    private val touristTicketTitle: String = "Tourist Ticket"

    private var items: ArrayList<Any> = ArrayList()


    private fun setupRecyclerView() {
        binding?.rvTickets?.layoutManager = LinearLayoutManager(context)
        val data: ArrayList<Any> = ArrayList()
        // The !! throws a NullPointerException if binding, the view model or the returned details
        // are null, so this must run after onCreateView has set binding and viewModel.
        data.addAll(binding?.viewModel?.getTicketDetails()!!)
        // An empty map is appended after the ticket details as one extra trailing item, so three
        // details give four items.
        data.add(HashMap<String, Any>())
        items = data
        val recyclerAdapter: AirportExpressAdapter = AirportExpressAdapter(this, binding?.rvTickets, this)
        adapter = recyclerAdapter
        binding?.rvTickets?.adapter = recyclerAdapter
        adapter?.setItems(data)

        // disable nested scrolling
        binding?.rvTickets?.isNestedScrollingEnabled = false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = activity
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ls_other_ticket,
            container,
            false
        )
        // Scoping to requireActivity() means fragments in the same activity share one view model
        // instance, and that instance outlives this fragment's view.
        binding?.viewModel =
            ViewModelProvider(requireActivity()).get(OtherTicketsViewModel::class.java)
        // Lets LiveData used in the layout bindings update the views while this fragment is
        // active.
        binding?.lifecycleOwner = this
        // If there are no arguments or the key is absent, null is passed to setPurchase.
        binding?.viewModel?.setPurchase(arguments?.getParcelable<MTRTicketPurchase>(argumentKey))
        setupRecyclerView()

        //Loyalty open
        binding?.btnLoyalty?.setOnClickListener { view: View? ->
            openLoyaltyDialog(
                this,
                view
            )
        }
        return binding?.root
    }

    override fun onPassSelected(url: String, uid: String, type: Int) {
        AnalyticsUtil.logEvent("TouristTicketPurhase")
        // Only types 0 and 1 get a specific tracking event; any other value logs just the generic
        // analytics event above.
        when (type) {
            0 -> HockeyAppLogger.getInstance().trackEvent(
                "ClickTouristCrossBoundaryTravelPass",
                "TouristTicket"
            )
            1 -> HockeyAppLogger.getInstance().trackEvent(
                "ClickTouristDayPass",
                "TouristTicket"
            )
        }
        val purchaseIntent = Intent(context, PurchaseTicketActivity::class.java)
        val bundle = Bundle()
        // These values are copied into the intent's extras by putExtras, so the activity reads
        // them alongside the button flags.
        bundle.putString("sp_url", url)
        bundle.putBoolean("IS_FROM_AEL", true)
        purchaseIntent.putExtra("EXT_SHOW_BACK_BUTTON", true)
        purchaseIntent.putExtra("EXT_SHOW_CART_BUTTON", true)
        purchaseIntent.putExtra("EXT_SHOW_INBOX_BUTTON", false)
        purchaseIntent.putExtras(bundle)
        startActivity(purchaseIntent)
        // Called right after startActivity so that the custom slide animation applies to this
        // transition.
        activity?.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
    }

    companion object {
        private val TAG = LSOtherTicketFragment::class.java.name


        private val argumentKey = "ARGUMENT_OTHER_TICKET_DATA"
        /**
         * The purchase is stored under argumentKey, which onCreateView reads back into the view
         * model.
         */
        fun newInstance(otherTicketData: MTRTicketPurchase?, menuClick : Boolean): Fragment {
            val fragment = LSOtherTicketFragment()
            val bundle = Bundle()
            bundle.putParcelable(argumentKey, otherTicketData)
            bundle.putBoolean("menu_click", menuClick)
            fragment.arguments = bundle
            return fragment
        }

        private fun openLoyaltyDialog(fragment: LSOtherTicketFragment, view: View?) {
            val intent = Intent(fragment.activity, LSLoyaltyDialog::class.java)
            val context = fragment.activity
            context?.startActivity(intent)
        }
    }

    /**
     * The overrides below return fixed values to the hooks declared by LifeStyleBaseFragment.
     */
    override fun getLoggingSourceName(): String {
        return "BuyTickets"
    }

    override fun getLSFloatingAvatarSourceId(): String {
        return "ticket_purchase"
    }

    override fun getLSFloatingAvatarBottomMargin(): Int {
        return 40
    }

    /**
     * Returns true unconditionally, whatever the fragment's state.
     */
    override fun shouldShowAvatarBecomeVisible(): Boolean {
        return true
    }
}
