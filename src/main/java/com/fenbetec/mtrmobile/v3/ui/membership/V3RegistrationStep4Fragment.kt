/*
 * Runs step 4 of the registration flow: it collects communication choices through three view-model
 * toggles that default to true. When the title is tapped, those choices are written to a
 * PreferenceStore and to OblaLioLinePrefs. The code then either requests notification permission
 * or calls completeRegistration. completeRegistration reads back the stored push flag, subscribes
 * for push with the member number and shows step 5. The host activity must be an
 * LSRegistrationJoinNowActivity and the parent must be LSRegistrationFormFragment, because both
 * are cast without checks.
 */
package com.fenbetec.mtrmobile.v3.ui.membership

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.method.LinkMovementMethod
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.PushNotificationRegistrar
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationFormFragment
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileTermsAndConditionsActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.utils.StringCallback
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import app.databinding.FormScreenBinding
import app.oblalio.ui.OblaLioLinePrefs
import app.push.PushManager
import app.settings.UserSettingManager
import app.config.DataUpdateManager
import utilV2.AccessibilityUtils
import utilV2.PreferenceStore
import app.exitinfo.viewmodel.RegisterViewModel

class V3RegistrationStep4Fragment : BasicFragment<FormScreenBinding>() {
    private lateinit var currActivity: LSRegistrationJoinNowActivity
    /**
     * Loaded once in onInit and force-unwrapped in the click handler, so the click must not come
     * before onInit.
     */
    private var topics: ArrayList<OblaLioLinePrefs.LineItem>? = null

    private lateinit var viewModel: RegisterViewModel
    private lateinit var formFragment: LSRegistrationFormFragment
    private var newsTopicManager: OblaLioLinePrefs? = null
    private var marketPrefs: PreferenceStore? = null
    private val stepNumber = 4

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_registration_step_4
    }

    override fun initViewModel() {
        formFragment = parentFragment as LSRegistrationFormFragment
        viewModel = formFragment.viewModel
        viewModel.setStep(stepNumber)
    }

    override fun onInit(binding: FormScreenBinding) {
        binding.setViewModel(viewModel)
        ViewExtensions.setWidth(binding.progressView, viewModel.calculateProgressWidth(stepNumber))
        currActivity = activity as LSRegistrationJoinNowActivity
        // Written in the submit handler and read again in completeRegistration, which
        // force-unwraps it too.
        marketPrefs = PreferenceStore(activity, PreferenceStore.DEFAULT_PREFS_NAME)
        newsTopicManager = OblaLioLinePrefs(activity)
        topics = newsTopicManager!!.getLineItems()
        // set default
        val defaultNotify = viewModel.pdpaAccepted.value ?: true
        if (viewModel.pdpaAccepted.value == null) viewModel.pdpaAccepted.value = defaultNotify

        val defaultPush = viewModel.notificationAccepted.value ?: true
        if (viewModel.notificationAccepted.value == null) viewModel.notificationAccepted.value =
            defaultPush

        val defaultMarketing = viewModel.marketingAccepted.value ?: true
        if (viewModel.marketingAccepted.value == null) viewModel.marketingAccepted.value =
            defaultMarketing

        setPromotionText()
        setListener()
        setUpContentDescription()
        RegistrationProgress.advanceStep(4)
    }

    private fun setListener() {
        binding.backButton.setOnClickListener {
            formFragment.popChildFragment()
        }
        binding.stepTitle.setOnClickListener {
            // Only memberFlow 1 outside the referral flow updates DataUpdateManager before the
            // preferences are saved.
            val enableMarketingNotify = currActivity.memberFlow == 1
            if (enableMarketingNotify && !currActivity.referralFlow) {
                DataUpdateManager.getInstance().saveOldVersion()
                DataUpdateManager.getInstance().markLsOpened()
            }
            UserTracker.getInstance().logEvent("Click submit communication pref", null)
            UserTracker.getInstance().logEvent("Click submit traffic news", null)

            // Nothing is written when pdpaAccepted is null, so whatever value was stored earlier
            // stays in place.
            viewModel.pdpaAccepted.value?.let { marketPrefs!!.setBool("DIRECT_MARKET_PUSH", it as Boolean) }
            // The email preference is written for members only.
            if (currActivity.userViewModel.isMember == true) {
                // The notificationAccepted toggle is the value stored under the email key.
                viewModel.notificationAccepted.value?.let {
                    marketPrefs!!.setBool("DIRECT_MARKET_EMAIL", it as Boolean)
                }
            }

            // Every topic gets the same value from the marketing toggle; a null toggle saves false
            // for all of them.
            topics!!.forEach {
                newsTopicManager!!.saveLine(
                    it.getKey(),
                    viewModel.marketingAccepted.value as Boolean? ?: false
                )
            }
            // A fresh OblaLioLinePrefs reads the score after the saves above, and a score above
            // zero turns the allow-notice setting on.
            val trafficCount = OblaLioLinePrefs(activity).getOptinScore2()
            OblaLioHelper.getInstance().saveAllowNotice(activity, trafficCount > 0)

            // Reads back the stored flag rather than the toggle, so a null pdpaAccepted leaves any
            // earlier stored value in effect.
            val isPushEnabled = marketPrefs!!.getBool("DIRECT_MARKET_PUSH")
            // For example, a score of 0 with push off needs no permission and goes straight to
            // completeRegistration; in the request branch, this fragment does not move on by
            // itself.
            val needNotificationPermission = trafficCount > 0 || isPushEnabled
            if (needNotificationPermission && !hasNotificationPermission()) {
                requestNotificationPermission()
            } else {
                completeRegistration()
            }
        }
    }

    private fun setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity()
                .isFinishing()
        ) {
            AccessibilityUtils.setContentDescription(
                binding.backButton,
                getString(R.string.back_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance()
            )
        }
    }

    private fun setPromotionText() {
        val text = getString(R.string.v3_push_registration_promotion_desc)
        // Makes the highlighted part of the description clickable so that it opens the terms page;
        // the movement method lets the span receive taps, and the transparent highlight hides the
        // press colour.
        binding.statusText.text = TextSpanUtils.clickableSpans(
            text,
            object : StringCallback {
                override fun onResult(str: String) {
                    openTermsAndConditions()
                }
            },
            resources.getColor(R.color.v3_color_2D70AD),
            false,
            getString(R.string.v3_push_registration_promotion_desc_height_line)
        )
        binding.statusText.movementMethod = LinkMovementMethod.getInstance()
        binding.statusText.highlightColor = Color.TRANSPARENT
    }

    private fun hasNotificationPermission(): Boolean {
        // Below API 33 there is no runtime notification permission, so older devices always count
        // as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun openTermsAndConditions() {
        val intent = Intent(activity, LSProfileTermsAndConditionsActivity::class.java)
        intent.putExtra("KEY_TNC_TYPE", "pics")
        startActivity(intent)
    }

    private fun requestNotificationPermission() {
        // Matches hasNotificationPermission: on older versions nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                24
            )
        }
    }

    fun completeRegistration() {
        // The push choice comes from the store written by the submit handler, not from the view
        // model.
        val isPushSubscribe = marketPrefs!!.getBool("DIRECT_MARKET_PUSH")
        val callback = object : PushManager.PushCallback<MCBasePushResponse> {
            // Success marks push as registered and stamps the time; failure sets the first-login
            // flag back to true so the state shows no registration.
            override fun onSuccess(statusCode: String, obj: MCBasePushResponse) {
                UserSettingManager.getInstance().isFirstLoginFlag = false
                UserSettingManager.getInstance().isMtkPushRegistered = true
                UserSettingManager.getInstance().updateMtkPushTime()
            }

            override fun onError(errCode: String, errMsg: LangResponse) {
                UserSettingManager.getInstance().isFirstLoginFlag = true
                UserSettingManager.getInstance().isMtkPushRegistered = false
            }
        }
        PushManager.getInstance()
            .subscribeAndSync(LsSessionManager.getMemberNo(), isPushSubscribe, callback, false)
        PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().applicationContext)
        // Step 5 opens from here rather than from the callback, so a failed subscription still
        // moves the flow forward.
        formFragment.showStep5()
    }

}
