/*
 * Shows the monthly pass screen with an ad banner, a ticket list, a profile entry and a web link.
 * onCreateView attaches the activity-scoped GarreVioViewModel and gives it the purchase from the
 * arguments. It then calls setupAdsAndList, which loads the banner and builds the list from the
 * view model's items. A tapped ticket comes back through onTicketClick, which logs the tap and
 * asks the host LSTicketPurchaseActivity to open the detail, using fields read from the view
 * model. The profile view opens different screens depending on membership and Octopus linking, and
 * the web link opens a browser, falling back to a prompt when no app can handle it.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import ads.AdBannerLoader
import app.analytics2.AnalyticsEvent
import android.content.ActivityNotFoundException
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
import bindings.GarreVioFragmentBinding
import com.google.android.gms.ads.AdSize
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.CommonDialog
import viewmodels.GarreVioViewModel

class LSGarreVioFragment : LifeStyleBaseFragment(), GarreVioAdapter.TicketClickListener {

    companion object {
        fun newInstance(ticketPurchase: MTRTicketPurchase?): Fragment {
            val f =
                LSGarreVioFragment()
            val args = Bundle()
            // onCreateView reads the purchase back under this same key literal, so the two strings
            // must stay identical.
            args.putParcelable("ARGUMENT_MONTHLY_DATA", ticketPurchase)
            f.arguments = args
            return f
        }
    }

    private var binding: GarreVioFragmentBinding? =
        null
    private val title: String = "Ticket Purchase"
    private val trackingName: String = "Monthly Pass"
    /**
     * This and subtitleLiveData are filled just before loadBanner, which receives both holders
     * along with the banner container.
     */
    private var titleLiveData: MutableLiveData<String> =
        MutableLiveData()
    private var subtitleLiveData: MutableLiveData<String> =
        MutableLiveData()
    private fun setupAdsAndList() {
        titleLiveData.value = title
        subtitleLiveData.value = trackingName
        val adBannerLoader =
            AdBannerLoader(
                requireContext()
            )
        // binding must already be set, so this runs only after onCreateView has inflated the
        // layout.
        adBannerLoader.loadBanner(
            binding!!.adContainer,
            AdSize.LARGE_BANNER,
            AdBannerLoader.AD_UNIT,
            titleLiveData,
            subtitleLiveData
        )
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context)
        // A fresh local list is built on each call, made of the view model's items plus the
        // trailing empty map.
        val items =
            arrayListOf<Any>()
        // The view model's items must be non-null, so setTicketPurchase has to run first.
        items.addAll(binding!!.viewModel!!.items!!)
        // extra empty entry at the end of the list
        val map =
            hashMapOf<String, Any>()
        items.add(map)
        binding?.recyclerView?.adapter = GarreVioAdapter(items, this, this)
        binding?.recyclerView?.isNestedScrollingEnabled = false
    }

    private fun onProfileClick(view: View) {
        // There are three outcomes: a non-member gets the loyalty dialog, a member with Octopus
        // linked gets the profile editor, and a member without Octopus linked gets no screen. The
        // click is tracked in every case.
        if (!binding?.viewModel?.isMember!!) {
            val intent =
                Intent(activity, LSLoyaltyDialog::class.java)
            activity?.startActivity(intent)
        } else {
            if (binding?.viewModel?.isOctopusLinked!!) {
                val intent =
                    Intent(activity, LSEditProfileActivity::class.java)
                intent.putExtra("showOctopus", true)
                // The Octopus flag is sent under both the literal key and the editor's constant
                // key.
                intent.putExtra(LSEditProfileActivity.EXTRA_SHOW_OCTOPUS, true)
                startActivity(intent)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * When no installed app handles the VIEW intent, startActivity throws
     * ActivityNotFoundException, and the prompt dialog below is shown instead.
     */
    private fun onWebLinkClick(view: View) {
        try {
            val webPage = Uri.parse(binding?.viewModel?.webLink)
            val webIntent = Intent(Intent.ACTION_VIEW, webPage)
            startActivity(webIntent)
        } catch (e: ActivityNotFoundException) {
            val builder =
                CommonDialog.Builder(
                    requireContext()
                )
            builder.setTitle(getString(R.string.mp_prompt_message_title))
            builder.setMessage(getString(R.string.mp_prompt_message_desc))
            builder.setCancelText(getString(R.string.mp_prompt_message_cancel))
            builder.setConfirmText(getString(R.string.mp_prompt_message_ok))
            // Both dialog buttons report here; onPromptAction tells them apart by the action.
            builder.setOnActionListener(this::onPromptAction)
            val positiveDialog =
                builder.build()
            positiveDialog.setCancelable(true)
            positiveDialog.show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPromptAction(
        dialog: CommonDialog,
        action: CommonDialog.ButtonAction
    ) {
        // Either button dismisses the dialog; only Confirm then opens the store page in a viewer.
        if (action === CommonDialog.ButtonAction.Confirm) {
            dialog.dismiss()
            val webPage =
                Uri.parse("https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader")
            val webIntent = Intent(Intent.ACTION_VIEW, webPage)
            startActivity(webIntent)
        } else {
            dialog.dismiss()
        }
    }

    override fun getLoggingSourceName(): String {
        return "BuyTickets"
    }

    override fun shouldShowAvatarBecomeVisible(): Boolean {
        return true
    }

    override fun getLSFloatingAvatarSourceId(): String {
        return "ticket_purchase"
    }

    override fun getLSFloatingAvatarBottomMargin(): Int {
        return 40
    }

    /**
     * The analytics event gets the uid as a string, and the logger's params map gets the log point
     * and uid before TICKET_PURCHASE is logged.
     */
    override fun onTicketClick(detail: MTRTicketDetail) {
        val params: MutableMap<String, Any?> =
            HashMap()
        // String concatenation turns a null uid into "null".
        params["CMS ID"] = "" + detail?.uid
        AnalyticsTracker.getInstance()
            .logEvent("TicketPurchase", params)
        val map =
            HockeyAppLogger.getInstance().params!!
        map.put("logPoint", "1")
        map.put("ticket", detail?.uid)
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.TICKET_PURCHASE)
        (activity as LSTicketPurchaseActivity).openTicketDetail(
            detail,
            binding?.viewModel?.ticketName,
            binding?.viewModel?.ticketType,
            binding?.viewModel?.ticketCode,
            binding?.viewModel?.quota,
            binding?.viewModel?.remainingLiveData?.value,
            binding?.viewModel?.usedLiveData?.value,
            binding?.viewModel?.ticketTitleLiveData?.value
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ls_monthly_pass,
            container,
            false
        )
        // Shared across the activity, so the ticket fields read later in onTicketClick come from
        // this same instance.
        binding?.viewModel =
            ViewModelProviders.of(requireActivity()).get(GarreVioViewModel::class.java)
        binding?.lifecycleOwner = this
        if (binding != null) {
            // Must come before setupAdsAndList, which reads the items this call provides.
            binding?.viewModel?.setTicketPurchase(
                arguments?.getParcelable(
                    "ARGUMENT_MONTHLY_DATA"
                )
            )
        }
        setupAdsAndList()
        binding?.profileView?.setOnClickListener { v: View -> onProfileClick(v) }
        binding?.webLinkView?.setOnClickListener { v: View -> onWebLinkClick(v) }
        return binding?.root
    }
}
