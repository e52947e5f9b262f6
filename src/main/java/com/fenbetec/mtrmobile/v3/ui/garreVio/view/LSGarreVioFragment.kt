/*
 * Shows the monthly pass products with a banner ad and a guide overlay. A tap can open a ticket's
 * detail, the card profile screen or an external enquiry page. onCreateView binds an
 * activity-scoped view model and gives it the purchase data from the arguments. setupBanner then
 * fills the ad and the list from that view model, the click listeners are attached, and showBanner
 * runs last. Ticket taps reach onTicketClick through TicketListAdapter, which logs analytics and
 * hands the detail and the view model's purchase flags to the host activity.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdSize
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.runOnUiThread
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ads.BannerAdManager
import app.analytics2.AnalyticsEvent
import app.pass.GarreVioViewModel
import app.ticket.EnquiryTicketBinding
import ui.dialog.CommonDialog

class LSGarreVioFragment : LifeStyleBaseFragment(), TicketListAdapter.OnTicketClickListener {

    private var binding: EnquiryTicketBinding? = null
    private val ticketTitle = "Ticket Purchase"
    private val garreVioTitle = "Monthly Pass"

    /**
     * Handed to the banner manager as LiveData; setupBanner sets their values before handing them
     * over.
     */
    private var titleLiveData = MutableLiveData<String>()
    private var subtitleLiveData = MutableLiveData<String>()

    companion object {
        private val TAG = LSGarreVioFragment::class.java.name

        fun newInstance(data: MTRTicketPurchase?): Fragment {
            val fragment = LSGarreVioFragment()
            val bundle = Bundle()
            bundle.putParcelable("ARGUMENT_MONTHLY_DATA", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Identifies this screen to the guide overlay by returning fixed ids and a fixed name for the
     * ticket purchase source.
     */
    class TicketPurchaseSource(context: Context) : GuideSource(context) {
        override fun getSourceId(): String {
            return "ticket_purchase"
        }

        override fun getSourceName(): String {
            return "BuyTickets"
        }

        override fun getSourceNameInClicking(): String {
            return "ticket_purchase"
        }
    }

    /**
     * Ties the overlay to the view lifecycle and draws it inside contentWrapper. Its step offset
     * is the height of layoutContent plus 8 dp converted by ScreenUtils. A view reports a height
     * of 0 until it has been laid out, so the offset depends on layout having happened when the
     * block runs.
     */
    private fun showBanner() {
        val builder = GuideOverlayController.Builder(requireContext())
        builder.setLifecycleOwner(viewLifecycleOwner)
        builder.setSource(TicketPurchaseSource(requireContext()))
        builder.setContainer(binding?.contentWrapper)
        val controller: GuideOverlayController = builder.build()
        runOnUiThread {
            controller.setStep(
                binding!!.layoutContent.height + ScreenUtils.dpToPx(
                    this@LSGarreVioFragment,
                    8
                )
            )
        }
    }

    /**
     * Needs the view model already bound and updated; the !! chain throws if the binding, the view
     * model or the product list is null.
     */
    private fun setupBanner() {
        titleLiveData.value = ticketTitle
        subtitleLiveData.value = garreVioTitle

        val bannerAdManager = BannerAdManager(requireContext())
        // LARGE_BANNER is the 320x100 size from the Google Mobile Ads library.
        val height = AdSize.LARGE_BANNER
        bannerAdManager.showDefaultBanner(
            binding!!.llAdsContainer,
            height,
            BannerAdManager.tpGarreVioBanner,
            titleLiveData,
            subtitleLiveData
        )

        binding?.rvGarreVioList?.layoutManager = LinearLayoutManager(context)

        val dataList = arrayListOf<Any>()
        dataList.addAll(binding!!.viewModel!!.getProductList()!!)
        dataList.add(hashMapOf<String, Any>()) // placeholder item at the end of the list

        // The list holds the products followed by one empty map, so two products give three items.
        binding?.rvGarreVioList?.adapter = TicketListAdapter(dataList, this, this)
        binding?.rvGarreVioList?.isNestedScrollingEnabled = false
    }

    override fun onTicketClick(detail: MTRTicketDetail) {
        val options: HashMap<String, String> = HashMap()
        // When uid is null, toString() yields the text "null", so the event is still logged.
        options["CMS ID"] = detail?.uid.toString()
        UserTracker.getInstance().logEvent("TicketPurchase", options)

        val map = HockeyAppLogManager.getInstance().buildProperties()!!
        map["logPoint"] = "1"
        map["ticket"] = detail?.uid
        HockeyAppLogManager.getInstance().sendEvent(
            AnalyticsEvent.TICKET_PURCHASE
        )

        // The cast is not checked, so hosting this fragment in any other activity throws
        // ClassCastException on the first ticket tap.
        val activity: LSTicketPurchaseActivity = activity as LSTicketPurchaseActivity
        // Every view-model value goes through safe calls, so each one may arrive as null when the
        // binding or the purchase is missing.
        activity.openTicketDetail(
            detail,
            binding?.viewModel?.getPurchaseButtonGotoOepay(),
            binding?.viewModel?.getPurchaseButtonWithDate(),
            binding?.viewModel?.getDisablePurchaseButton(),
            binding?.viewModel?.getSalesPeriod(),
            binding?.viewModel?.getPurchase()?.value?.banner_for_non_login,
            binding?.viewModel?.getPurchase()?.value?.banner_for_link_up_octopus
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_ls_monthly_pass, container, false)
        binding?.viewModel = ViewModelProviders.of(requireActivity()).get(GarreVioViewModel::class.java)
        binding?.lifecycleOwner = this

        // Must run before setupBanner, which reads the product list from the view model straight
        // away; the key must match the one used in newInstance.
        binding?.viewModel?.updatePurchase(arguments?.getParcelable("ARGUMENT_MONTHLY_DATA"))

        /**
         * Create Ticket List
         */

        setupBanner()

        // Users who are not logged in get the loyalty dialog. Logged-in users open the card
        // profile only when the service is available; otherwise the tap does nothing. The !!
        // throws if the view model is missing.
        binding?.llContainer?.setOnClickListener {
            if (!binding?.viewModel?.isLoggedIn()!!) {
                val loyaltyIntent = Intent(activity, LSLoyaltyDialog::class.java)
                activity?.startActivity(loyaltyIntent)
            } else {
                if (binding?.viewModel?.isServiceAvailable()!!) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            V3ProfileOctopusCardActivity::class.java
                        )
                    )
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.layoutContent?.setOnClickListener {
            // Opens the enquiry href with a VIEW intent. When no installed app can handle it,
            // startActivity throws ActivityNotFoundException and the prompt dialog is shown
            // instead.
            try {
                val isUrl = binding?.viewModel?.getEnquiryHref()
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(isUrl)
                    )
                )
            } catch (anf: ActivityNotFoundException) {
                val context = requireContext()
                val builder = CommonDialog.Builder(context)
                builder.setTitle(getString(R.string.mp_prompt_message_title))
                builder.setMessage(getString(R.string.mp_prompt_message_desc))
                builder.setCancelText(getString(R.string.mp_prompt_message_cancel))
                builder.setConfirmText(getString(R.string.mp_prompt_message_ok))
                builder.setOnActionListener { dialog, action ->
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        dialog.dismiss()
                        startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader")
                            )
                        )
                    } else {
                        dialog.dismiss()
                    }
                }
                val commonDialog = builder.build()
                // Cancelable, so the back key also closes the dialog.
                commonDialog.setCancelable(true)
                commonDialog.show()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        showBanner()
        return binding?.root
    }

    override fun shouldAddFloatingAvatarOnStart(): Boolean = false
}
