/*
 * Shows the Airport Express ticket products in a list and sends taps either to an in-app deep link
 * or to a purchase screen. newInstance stores the purchase data in the arguments. onCreateView
 * binds an activity-scoped view model, gives it that data, and then builds the list from the view
 * model's product list. The adapter reports taps through onTicketSelected. The host activity calls
 * showAd, which places ads at most once per fragment instance and needs the binding that
 * onCreateView creates.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import ads.BannerAdManager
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
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity
import com.fenbetec.mtrmobile.ticket.TicketInboxActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ticket.RetrievePurchasedTicketBinding
import app.deeplink.DeepLinkHandler
import utilV2.AnalyticsTracker
import app.pass.AirportExpressTicketViewModel

class LSAirportExpressFragment : LifeStyleBaseFragment(), GarreVioTicketAdapter.TicketSelectionListener {

    private var binding: RetrievePurchasedTicketBinding? = null
    private var adapter: GarreVioAdapter? = null
    private val ticketTitle: String = "Ticket Purchase"
    private val ticketSubtitle: String = "Airport Express Ticket"
    private var itemList = arrayListOf<Any>()
    /**
     * Lets showAd run its body once: the first call clears it, and onDestroy sets it back to true.
     */
    private var adPending = true

    companion object {
        private val TAG = LSAirportExpressFragment::class.java.name
        /**
         * onCreateView reads this same key; if the keys differed, the view model would receive
         * null.
         */
        private val argumentKey = "ARGUMENT_AIRPORT_EXPRESS_DATA"
        fun newInstance(detail: MTRTicketPurchase?): Fragment {
            val fragment = LSAirportExpressFragment()
            val bundle = Bundle()
            bundle.putParcelable(argumentKey, detail)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must run after the view model is bound and updated, because the !! chain throws if the
     * binding, the view model or the product list is null. The adapter gets the fragment both as
     * its owner and as its selection listener.
     */
    private fun setupRecyclerView() {
        binding?.rvAirportExpressList?.layoutManager = LinearLayoutManager(context)

        val dataList = arrayListOf<Any>()
        dataList.addAll(binding!!.viewModel!!.getProductList()!!)
        dataList.add(hashMapOf<String, Any>()) // placeholder item at the end of the list

        itemList = dataList

        adapter = GarreVioAdapter(this, binding?.rvAirportExpressList, this)
        binding?.rvAirportExpressList?.adapter = adapter
        // Items are pushed after the adapter is attached. The list holds the product entries
        // followed by one empty map, so three products give four items.
        adapter!!.updateItems(dataList)

        binding?.rvAirportExpressList?.isNestedScrollingEnabled = false
        binding?.rvAirportExpressList?.setHasFixedSize(true)
    }

    override fun onTicketSelected(url: String, uid: String, position: Int, title: String?) {
        // Analytics tracking fires only for a tap at the first position.
        if (position == 0) {
            AnalyticsTracker.trackPageEvent("AELTicketPurchase")
            val trackPoint = "ClickRoundTripQRCodeTicket"
            val pageNameEn = "AirportExpressTicket"
            HockeyAppLogManager.getInstance().trackAirportExpress(trackPoint, pageNameEn)
        }
        // URLs with the app's own scheme go to the deep link handler, and no purchase screen
        // opens. Any other URL opens PurchaseTicketActivity with the URL in the sp_url extra.
        if (url.startsWith("mtrmobile://")) {
            val uri = Uri.parse(url)
            DeepLinkHandler.getInstance().handleDeepLink(activity, uri)
        } else {
            val intent = Intent(context, PurchaseTicketActivity::class.java)
            val bundle = Bundle()
            bundle.putString("sp_url", url)
            bundle.putBoolean("IS_FROM_AEL", true)
            intent.putExtra("EXT_SHOW_CART_BUTTON", true)
            intent.putExtras(bundle)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.v3_fragment_ls_airport_express, container, false
        )
        // Scoped to the host activity, so other fragments of that activity get the same view model
        // instance.
        binding?.viewModel =
            ViewModelProviders.of(requireActivity()).get(AirportExpressTicketViewModel::class.java)
        binding?.lifecycleOwner = this

        // Must come before setupRecyclerView, which reads the view model's product list straight
        // after.
        binding?.viewModel?.updatePurchase(arguments?.getParcelable(argumentKey))
        /**
         * Create Airport Express Ticket List
         */

        setupRecyclerView()

        // Opens the ticket inbox with the cart button flag set to true.
        binding?.layoutRetrievePurchasedTicket?.setOnClickListener {
            val intent = Intent(activity, TicketInboxActivity::class.java)
            intent.putExtra("BACK_TO_LAST_ACTIVITY", false)
            intent.putExtra("EXT_SHOW_CART_BUTTON", true)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        return binding?.root
    }

    override fun shouldAddFloatingAvatarOnStart(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        adPending = true
    }

    fun showAd(root: ViewGroup) {
        if (adPending) {
            adPending = false
            val activity = activity
            // Ads are placed only when LSTicketPurchaseActivity hosts the fragment. With any other
            // host the guard is still used up, so no later call shows them.
            if (activity is LSTicketPurchaseActivity) {
                val ca = BannerAdManager.tpAelTicketCaBanner
                val cv = BannerAdManager.tpAelTicketBanner
                val vca = BannerAdManager.tpAelTicketVideoCellAd
                activity.showGoogleCellAd(root, binding!!.rvAirportExpressList, binding!!.llAdsContainer, ticketTitle, ticketSubtitle, ca, cv, vca)
            }
        }
    }
}
