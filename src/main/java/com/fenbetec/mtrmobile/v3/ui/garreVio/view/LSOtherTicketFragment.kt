/*
 * Shows a list of ticket products and opens the purchase screen when one is picked. onCreateView
 * inflates the layout, takes the TouristTicketViewModel shared with the host activity, gives it
 * the MTRTicketPurchase from the fragment arguments and only then builds the list from the view
 * model's product list, so that order must stay. The adapter reports picks back through
 * onTicketSelected, which logs analytics and starts PurchaseTicketActivity with the chosen URL and
 * position. showGoogleAd is called from outside and asks the host LSTicketPurchaseActivity to
 * place ad cells only when the fragment was created with menu_click set to true.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.pass.TouristTicketViewModel
import app.ticket.AirportExpressBinding
import ads.BannerAdManager
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AnalyticsTracker

/**
 * A simple [Fragment] subclass.
 *
 */
class LSOtherTicketFragment : LifeStyleBaseFragment(),
    GarreVioTicketAdapter.TicketSelectionListener {
    private var binding: AirportExpressBinding? = null
    private var adapter: GarreVioAdapter? = null

    private val purchaseTitle = "Ticket Purchase"
    private val touristTicketName = "Tourist Ticket"
    /**
     * Holds the product rows followed by one empty map; setupRecyclerView replaces it with a new
     * list each time it runs.
     */
    private var items = ArrayList<Any?>()

    private fun setupRecyclerView() {

        binding?.rvExpressList?.layoutManager =
            LinearLayoutManager(context)


        items = ArrayList()
        // The !! throws NullPointerException if the binding, its view model or the product list is
        // null, so the view model must be bound before this method is called.
        items.addAll(binding?.viewModel?.getProductList()!!)
        // Trailing empty entry after the product rows
        items.add(HashMap<String, Any>())

        // This fragment is passed twice; as a TicketSelectionListener it receives the
        // onTicketSelected callback.
        adapter = GarreVioAdapter(this, binding?.rvExpressList, this)

        binding?.rvExpressList?.adapter = adapter

        adapter?.updateItems(items)

        // With nested scrolling off, the list does not take part in a parent's nested scrolling.
        binding?.rvExpressList?.setNestedScrollingEnabled(false)
    }

    override fun onTicketSelected(url: String, uid: String, type: Int, pos: String?) {
        Log.e("bsdccccc", type.toString() + "")

        AnalyticsTracker.trackPageEvent("TouristTicketPurhase")

        // Type 0 is logged as a cross-boundary pass click and type 1 as a day pass click; any
        // other type logs no click event but still opens the purchase screen.
        when (type) {
            0 -> {
                HockeyAppLogManager.getInstance()
                    .trackTicketClick("ClickTouristCrossBoundaryTravelPass", "TouristTicket")
            }

            1 -> {
                HockeyAppLogManager.getInstance().trackTicketClick("ClickTouristDayPass", "TouristTicket")
            }
        }

        val intent = Intent(context, PurchaseTicketActivity::class.java)

        // The URL and the IS_FROM_AEL flag go into a bundle that putExtras below merges with the
        // cart-button flag and the position.
        val bundle = Bundle()
        bundle.putString("sp_url", url)
        bundle.putBoolean("IS_FROM_AEL", true)

        intent.putExtra("EXT_SHOW_CART_BUTTON", true)
        intent.putExtra("POSITION", pos)

        intent.putExtras(bundle)

        startActivity(intent)

        // Called right after startActivity so the slide animation applies to this transition.
        activity?.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)


    }


    override fun getLSFloatingAvatarSourceId(): String {
        return "ticket_purchase"
    }

    override fun getLoggingSourceName(): String {
        return "BuyTickets"
    }

    override fun shouldAddFloatingAvatarOnStart(): Boolean {
        return false
    }

    /**
     * Fixed values for hooks of the base fragment; the floating avatar is not added on start.
     */
    override fun getLSFloatingAvatarBottomMargin(): Int {
        return 40
    }


    /**
     * Opens LSLoyaltyDialog as an activity, then records the click for analytics.
     */
    private fun openLoyaltyDialog(view: View) {
        val intent = Intent(activity, LSLoyaltyDialog::class.java)
        activity?.startActivity(intent)

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.v3_fragment_ls_other_ticket,
                container,
                false
            )

        // Scoping the view model to requireActivity() shares one instance with other users in the
        // same activity; requireActivity throws if the fragment is not attached.
        binding?.viewModel = ViewModelProviders.of(requireActivity()).get(
            TouristTicketViewModel::class.java
        )
        binding?.setLifecycleOwner(this)
        // If the arguments or the purchase entry are missing, null is passed to updatePurchase.
        binding?.viewModel?.updatePurchase(arguments?.getParcelable<MTRTicketPurchase>(ARG_TICKET_DATA))
        setupRecyclerView()

        binding?.layoutAirportExpress?.setOnClickListener { view ->
            openLoyaltyDialog(
                view
            )
        }

        return binding?.root
    }

    /**
     * Ads are requested only when the host is LSTicketPurchaseActivity, it is not showing a big
     * video, and menu_click is true; binding!! throws if this runs before onCreateView.
     */
    fun showGoogleAd(viewGroup: ViewGroup) {
        if (activity is LSTicketPurchaseActivity){
            if (!(activity as LSTicketPurchaseActivity).isShowBigVideo) {
                if (arguments != null &&
                    requireArguments().containsKey("menu_click") &&
                    requireArguments().getBoolean("menu_click")
                ) {
                    (activity as LSTicketPurchaseActivity).showGoogleCellAd(
                        viewGroup,
                        binding!!.rvExpressList,
                        binding!!.llExpressContainer,
                        purchaseTitle,
                        touristTicketName,
                        BannerAdManager.tpTouristTicketCellAd,
                        BannerAdManager.tpTouristTicketBanner,
                        BannerAdManager.tpTouristTicketVideoCellAd
                    )
                }
            }
        }

    }

    companion object {
        private val TAG = LSOtherTicketFragment::class.java.name
        private const val ARG_TICKET_DATA =
            "ARGUMENT_OTHER_TICKET_DATA"

        /**
         * Lets callers read or write the purchase argument with the same key that onCreateView
         * uses.
         */
        @JvmStatic
        fun getTicketDataKey(): String {
            return ARG_TICKET_DATA
        }

        /**
         * Use this factory method to create a new instance of this fragment.
         *
         * @return A new instance of fragment LSOtherTicketFragment.
         */
        fun newInstance(purchase: MTRTicketPurchase?, menuClick: Boolean): Fragment {
            // The purchase may be null; both values are read back from the arguments in
            // onCreateView and showGoogleAd.
            val bundle = Bundle()
            val fragment = LSOtherTicketFragment()
            bundle.putParcelable(getTicketDataKey(), purchase)
            bundle.putBoolean("menu_click", menuClick)
            fragment.arguments = bundle
            return fragment
        }
    }
}
