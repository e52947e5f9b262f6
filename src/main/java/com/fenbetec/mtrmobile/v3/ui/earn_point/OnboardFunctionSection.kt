/*
 * Builds the function-list section of the earn-point onboarding introduction screen. Construction
 * first initialises the shared view model from the activity's intent extras. It then inflates the
 * header layout and wires its footer button to open the loyalty opening-flow dialog. Any change in
 * the view model's loading state makes it rebuild its list items. Each resultList emission then
 * creates a fresh adapter whose item clicks open a bottom sheet carrying the tapped item, and
 * TelneRa program taps also record analytics.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import app.analytics2.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.V3EarnPointOnboardIntroductionViewModel
import app.conversion.EarnPointAdapter
import app.promotion.EShop
import app.promotion.Mall
import app.promotion.TelneRaProgram
import app.promotion.Ride
import app.promotion.PrireDor
import utilV2.EventTracker

class OnboardFunctionSection(
    container: ViewGroup,
    private val activity: V3EarnPointOnboardIntroductionActivity
) {
    /**
     * Obtained through the activity, so this is the same instance that the activity's other
     * sections use.
     */
    private val viewModel: V3EarnPointOnboardIntroductionViewModel =
        ViewModelProvider(activity).get(V3EarnPointOnboardIntroductionViewModel::class.java)
    private var headerBinding: V3ViewEarnPointOnboardFunctionBinding? = null
    private var functionAdapter: EarnPointAdapter? = null

    val root: View

    init {
        // Ensure arguments are passed to VM
        viewModel.init(activity.intent.extras)

        // bindHeader must run first, because bindFooterButton and root both read headerBinding. If
        // it were still null, the button would silently stay unwired and root would throw.
        bindHeader()
        bindFooterButton()

        // Throws if inflation produced no binding.
        root = headerBinding?.getRoot()!!
    }

    private fun bindHeader() {
        headerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_view_earn_point_onboard_function,
            null,
            false
        )
        headerBinding?.setLifecycleOwner(this.activity)
        headerBinding?.setViewModel(viewModel)

        // The emitted loading value is ignored, and any change triggers a rebuild whose output
        // arrives through resultList below.
        viewModel.loading.observe(this.activity.lifecycleOwner) { _ ->
            // Rebuild items
            viewModel.buildListItems(this.activity.applicationContext)
        }
        viewModel.resultList.observe(this.activity.lifecycleOwner) { resultList ->
            setupAdapter(resultList as MutableList<Any>?)
        }
    }

    private fun bindFooterButton() {
        headerBinding?.footerButton?.setFooterButtonOnClickListener { onOpeningFlowClick() }
    }

    /**
     * The logged event name is firebaseTag followed by trigger, e.g. "ClickTelneRa -> "
     * plus the program title.
     */
    private fun trackTelneRa(trigger: String, firebaseTag: String) {
        val properties: MutableMap<String, String> =
            HockeyAppLogManager.getInstance().buildProperties() as MutableMap<String, String>
        properties["enterTime"] = HockeyAppLogManager.getInstance().formatExitTime()
        properties["trigger"] = trigger
        properties["source"] = "TelneRa"
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINT_CONVERSION)

        AnalyticsTracker.getInstance().logEvent(firebaseTag + trigger, null)
    }

    private fun onOpeningFlowClick() {
        // Records the entry source as "others" before navigating, the same way the info section's
        // action button does.
        EventTracker.logSignupLoginEntry("others")
        DeepLinkHandler.getInstance().openMenu(
            activity,
            ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG
        )
    }

    private fun setupAdapter(resultList: MutableList<Any>?) {
        if (resultList != null) {
            // A new adapter is created on every non-null emission, so clicks always refer to the
            // latest list. A null emission leaves the current adapter in place.
            functionAdapter = EarnPointAdapter(activity.applicationContext, resultList) { data ->
                val bottomSheetDialog = V3PointFunctionBottomSheetDialogFragment()
                val bundle = Bundle()

                // Only these five item types are put into the bundle. Any other type still opens
                // the sheet, but without a "data" entry.
                if (data is Ride) {
                    bundle.putSerializable("data", data)
                } else if (data is Mall) {
                    bundle.putSerializable("data", data)
                } else if (data is PrireDor) {
                    bundle.putSerializable("data", data)
                } else if (data is EShop) {
                    bundle.putSerializable("data", data)
                } else if (data is TelneRaProgram) {
                    trackTelneRa(data.title.toString(), "ClickTelneRa -> ")
                    bundle.putSerializable("data", data)
                }

                // Cancelable lets the user dismiss the sheet by tapping outside it or pressing
                // back.
                bottomSheetDialog.setCancelable(true)
                bottomSheetDialog.arguments = bundle
                bottomSheetDialog.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.v3MTRBottomSheetDialogTheme
                )
                // The tag is read before the fragment is added, so it is null here.
                bottomSheetDialog.show(activity.supportFragmentManager, bottomSheetDialog.tag)
            }
            // If the header binding is missing, the adapter is built but never attached.
            headerBinding?.itemList?.adapter = functionAdapter
        }
    }

}
