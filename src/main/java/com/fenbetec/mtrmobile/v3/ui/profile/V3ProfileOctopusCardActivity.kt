/*
 * Hosts the Octopus card linking form in a frame container and turns the view model's
 * member-record results into on-screen feedback and tracking events. The form fragment is placed
 * in the container once the activity has subscribed to memberRecords. A call to linkOctopusCard
 * shows loading and starts a load, and the observer then hides loading and reacts to success or
 * error by updating whatever fragment is in the container and logging a link status of "1" or "0".
 * viewModel is lateinit, so initViewModel must have run before onInit or linkOctopusCard, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.fenbetec.mtrmobile.v3.ui.profile

import android.text.TextUtils
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsEvent
import app.binding3.FrameContainerBinding
import app.octopus.OctopusViewModel
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils

class V3ProfileOctopusCardActivity : BasicActivity<FrameContainerBinding>() {
    private lateinit var viewModel: OctopusViewModel

    override fun getContentLayoutId(): Int {
        return R.layout.v3_profile_octopus_empty_fragment
    }

    override fun initViewModel() {
        // The provider is scoped to this activity, so fragments that ask the same provider for
        // OctopusViewModel get this same instance.
        viewModel =
            ViewModelProvider(this@V3ProfileOctopusCardActivity).get(OctopusViewModel::class.java)
        // The host event listener is registered only when the view model is a BaseViewModel, and
        // is tied to lifecycleOwner.
        if (viewModel is BaseViewModel) {
            (viewModel as BaseViewModel).addEventListener(
                lifecycleOwner,
                hostBehaviorEventListener
            )
        }
    }

    override fun onInit(binding: FrameContainerBinding) {
        UserTracker.getInstance().logEvent("Earn > Octopus Page", null)
        // Lets LiveData expressions in the layout binding update while this activity is active.
        binding.lifecycleOwner = this
        // Subscribing before the form is added means a result posted after the form appears still
        // reaches handleLinkResource.
        observeLinkResult()
        // replace removes any fragment already in frameContainer, so only one form is ever
        // attached there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameContainer, V3EditOctopusFormFragment())
            .commit()
    }

    fun linkOctopusCard(octopusId: String?) {
        // A null or empty id does nothing: no loading indicator and no request.
        if (!TextUtils.isEmpty(octopusId)) {
            showLoading()
            viewModel.loadRecords(octopusId)
        }
    }

    fun observeLinkResult() {
        // Each emitted value is cast to ErrorResource, so a value of any other type throws
        // ClassCastException here.
        viewModel.memberRecords.observe(this@V3ProfileOctopusCardActivity) { errorResource ->
            handleLinkResource(this, errorResource as ErrorResource<*>)
        }
    }

    private fun handleLinkResource(
        activity : V3ProfileOctopusCardActivity,
        errorResource: ErrorResource<*>
    ) {
        // Loading is hidden for every status, including those that fall to the empty else branch.
        activity.hideLoading()
        when (errorResource.status) {
            Resource2.Status.SUCCESS -> {
                // The success dialog is shown only if the fragment currently in the container is
                // still the form; otherwise nothing is shown.
                activity.supportFragmentManager
                    .findFragmentById(R.id.frameContainer).also { fragment ->
                        if (fragment is V3EditOctopusFormFragment) {
                            fragment.showSuccessDialog(true)
                        }
                    }

                val properties = HockeyAppLogManager.getInstance().buildProperties().apply {
                    this["trigger"] = "LoadReturnPage"
                    this["source"] = "OctopusApp"
                    this["linkOption"] = "App"
                    this["linkProceed"] = null
                    // "1" when isNfcReaderInstalled is true, else "0"; the error branch computes
                    // the same value.
                    this["octopusAppInstalled"] =
                        if(MTRMobileApplication.getInstance().isNfcReaderInstalled ) "1" else "0"
                    this["linkStatus"] = "1"
                }
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)

                val params: MutableMap<String, String?> = HashMap()
                params["LinkStatus"] = "1"
                UserTracker.getInstance().logEvent("Personal Settings > Octopus Page > Return from Octopus App", params)
            }

            Resource2.Status.ERROR -> {
                UserTracker.getInstance()
                    .logEvent("Personal Settings > Octopus Page > Link Now > Linked by Others Error", null)

                // With null data, only the generic error dialog is shown and the form gets no
                // inline message.
                if (errorResource.data != null) {
                    // These return codes mean the card is already linked elsewhere; the form shows the message as well
                    if ("103227201" == (errorResource.data as LSCRMResponse<*>).returnCode
                        || "103227202" == (errorResource.data as LSCRMResponse<*>).returnCode
                    ) {
                        // For these two codes the dialog is shown and the form also receives the
                        // response's displayMessage, if the form is still in the container.
                        ApiErrorDialogs.showError(activity, errorResource)

                        activity.supportFragmentManager
                            .findFragmentById(R.id.frameContainer).also { fragment ->
                                if (fragment is V3EditOctopusFormFragment) {
                                    fragment.showErrorMessage((errorResource.data as LSCRMResponse<*>).displayMessage)
                                }
                            }
                    } else {
                        ApiErrorDialogs.showError(activity, errorResource)
                    }
                } else {
                    ApiErrorDialogs.showError(activity, errorResource)
                }
                val properties = HockeyAppLogManager.getInstance().buildProperties().apply {
                    this["trigger"] = "LoadReturnPage"
                    this["source"] = "OctopusApp"
                    this["linkOption"] = "App"
                    this["linkProceed"] = null
                    this["octopusAppInstalled"] =
                        if(MTRMobileApplication.getInstance().isNfcReaderInstalled ) "1" else "0"
                    this["linkStatus"] = "0"
                }
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)

                val params: MutableMap<String, String?> = HashMap()
                params["LinkStatus"] = "0"
                UserTracker.getInstance().logEvent("Personal Settings > Octopus Page > Return from Octopus App", params)
            }

            else -> {}
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a finger-down event triggers this, so moves and lifts are not affected.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboardOnTouchOutside(this, ev)
            val v = currentFocus
            if (v != null) {
                v.clearFocus()
            }
        }
        // super is always called, so the touch still reaches its views after focus is cleared.
        return super.dispatchTouchEvent(ev)
    }
}
