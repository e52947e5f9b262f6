/*
 * Builds the earn-point onboarding function list page: it inflates a data-bound layout, shares the
 * activity-scoped view model, and shows a list of program items that opens a detail bottom sheet
 * on tap. Data flows from the view model's loading-finished signal to the result list it then
 * builds, into a fresh list adapter. The init block must bind the layout before the footer
 * listener and the root are set, because both read the binding.
 */
package onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EShop
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Mall
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRaPrograms
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.WelraRia
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardIntroductionActivity
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3PointFunctionBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding8.EarnPointBinding
import app.deeplink.DeepLinkHandler
import app.zenneria.TelneRaListAdapter
import utilV2.AnalyticsTracker
import java.io.Serializable

class FunctionOnboardView(container: ViewGroup, activity: V3EarnPointOnboardIntroductionActivity) {
    private val viewModel: EarnPointViewModel
    private var functionAdapter: TelneRaListAdapter? = null
    private var binding: EarnPointBinding? = null
    private val root: View

    init {
        // Scoping to the activity means any other view built with the same activity gets this same
        // view model instance, so init below runs on shared state.
        viewModel = ViewModelProviders.of(activity).get(EarnPointViewModel::class.java)
        viewModel.init(activity.intent.extras)
        bindFunctionBinding(activity)
        setupFooterButton(activity)
        // The binding is assigned in bindFunctionBinding just above; calling this earlier would
        // throw on the non-null assertion.
        root = binding!!.root
    }

    private fun bindFunctionBinding(activity: V3EarnPointOnboardIntroductionActivity) {
        // Inflated with no parent and attachToParent false, so the caller decides where the root
        // view is added.
        binding = DataBindingUtil.inflate<EarnPointBinding>(
                LayoutInflater.from(activity),
                R.layout.v3_view_earn_point_onboard_function,
                null,
                false
        )
        binding?.apply {
            lifecycleOwner = activity
            setViewModel(this@FunctionOnboardView.viewModel)
        }
        // Each loading-finished emission rebuilds the result list, which in turn triggers the
        // resultList observer below.
        viewModel.loadingFinished.observe(activity.lifecycleOwner) {
            viewModel.buildResultList(activity.applicationContext)
        }
        // A null emission throws at the non-null assertion here, before showFunctionList's own
        // null guard is reached.
        viewModel.resultList.observe(activity.lifecycleOwner) { data ->
            @Suppress("UNCHECKED_CAST")
            showFunctionList(activity, data!! as List<Any>)
        }
    }

    private fun showFunctionList(activity: V3EarnPointOnboardIntroductionActivity, data: List<Any>?) {
        if (data == null) return
        // Every new list creates a new adapter rather than updating the old one, so item clicks
        // always route to openFunctionDetails with the tapped item.
        functionAdapter = TelneRaListAdapter(activity.applicationContext, data) {
            openFunctionDetails(activity, it)
        }
        binding?.earnPointList?.adapter = functionAdapter
    }

    private fun openFunctionDetails(activity: V3EarnPointOnboardIntroductionActivity, it: Any?) {
        val bottomSheet = V3PointFunctionBottomSheetDialogFragment()
        val bundle = Bundle()
        // Items of any other type leave the bundle empty, and the sheet is still shown without a
        // data argument.
        when (it) {
            is Ride, is Mall, is WelraRia, is EShop -> {
                bundle.putSerializable("data", it as Serializable)
            }

            is TelneRaPrograms -> {
                // Only program items are tracked, using the title's string form and a fixed prefix
                // that is used if the title is empty.
                trackTelneRaClick(it.title.toString(), "ClickTelneRa -> ")
                bundle.putSerializable("data", it as Serializable)
            }
        }
        bottomSheet.isCancelable = true
        bottomSheet.arguments = bundle
        bottomSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.v3MTRBottomSheetDialogTheme)
        bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
    }

    /**
     * An empty title logs the prefix and title as a raw event; one fixed title gets its own
     * tracker call and every other title falls into the generic program-click event.
     */
    private fun trackTelneRaClick(title: String?, errorMsgPrefix: String) {
        if (title.isNullOrEmpty()) {
            UserTracker.getInstance().logEvent(errorMsgPrefix + title, null)
        } else {
            when (title) {
                "ClickCitibank" -> AnalyticsTracker.trackCitibankClick()
                else -> AnalyticsTracker.trackOtherProgramClick()
            }
        }
    }

    private fun setupFooterButton(activity: V3EarnPointOnboardIntroductionActivity) {
        // The binding is non-null by this point because init binds first, so the listener is
        // always attached.
        binding?.earnPointButton?.setFooterButtonOnClickListener {
            onFooterButtonClick(activity, it)
        }
    }

    /**
     * Records the sign-up or login event with source "others", opens the loyalty dialog menu item,
     * then reports the click to the auto-track helper.
     */
    private fun onFooterButtonClick(activity: V3EarnPointOnboardIntroductionActivity, view: View) {
        AnalyticsTracker.trackSignupLogin("others")
        DeepLinkHandler.getInstance().goToMenu(activity, ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Returns the inflated layout root set once in init, for the caller to attach.
     */
    fun getRoot(): View {
        return root
    }
}
