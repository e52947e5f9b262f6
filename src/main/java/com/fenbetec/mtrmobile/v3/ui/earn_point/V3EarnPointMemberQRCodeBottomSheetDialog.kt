/*
 * Shows the signed-in member's name, member number and a QR code of that number in a bottom sheet.
 * It also raises the window to full brightness while the sheet is up. The brightness is forced to
 * full when the dialog is created and cleared back to the system setting on close or dismiss.
 * onCreateView inflates the binding first, then fills content, wires the close button and sets
 * accessibility text, so each of those steps relies on the binding existing. The lifecycle
 * overrides at the end only forward events to the analytics helper after calling super.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import barcode.QrCodeGenerator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.deeplink.DeepLinkHandler
import utilV2.AccessibilityUtils

class V3EarnPointMemberQRCodeBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: EarnPointMemberQrCodeBinding
    private var locationUrl = "mtrmobile://earn_point_location"
    /**
     * -1 means "not read yet". The first setBrightness call stores the system value.
     */
    private var savedBrightness: Int = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet is built with a fixed initial state and cannot be dragged, so it is closed
        // only through the close button or normal dialog dismissal.
        val dialog = BottomSheetDialog(requireActivity(), theme).apply {
            getBehavior().run {
                setState(4)
                setSkipCollapsed(false)
                setDraggable(false)
            }
        }
        // Brightness is raised here, before any view exists, so it is already full when the QR
        // code first appears.
        setBrightness(requireActivity(), true)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the fragment is already detached, activity is null and the window keeps its
        // full-brightness override.
        activity?.let { setBrightness(it, false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = EarnPointMemberQrCodeBinding.inflate(inflater, container, false).also {
            // The activity, not this fragment, owns the binding's lifecycle, so bound data follows
            // the activity's lifecycle.
            it.lifecycleOwner = activity
        }

        bindContent()
        setUpCloseButton()
        setUpContentDescription()
        return binding.root
    }

    private fun setUpContentDescription() {
        // Runs only while attached to an activity; the label comes from the activity's resources,
        // but the application instance is passed to the helper.
        activity?.run {
            AccessibilityUtils.setContentDescription(binding.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance())
        }
    }

    /**
     * The context is cast to Activity, so any other kind of context throws ClassCastException
     * here.
     */
    fun setBrightness(context: Context, maximum: Boolean) {
        if (savedBrightness == -1) {
            savedBrightness = readScreenBrightness(context)
        }
        (context as Activity).window.let {
            val attributes = it.attributes
            if (maximum) {
                attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            } else {
                // Clearing the override hands brightness back to the system setting.
                attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
            // Writing the attributes back is what applies the change; editing the returned object
            // alone does not update the window.
            it.attributes = attributes
        }
    }

    private fun readScreenBrightness(context: Context): Int {
        // If the system setting is missing, getInt returns defaultBrightness, which is 125.
        return Settings.System.getInt(context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, defaultBrightness)
    }

    private fun bindContent() {
        // set name
        val name = if (LsSessionManager.getMember() != null) {
            // A signed-out state gives an empty name rather than null.
            LsSessionManager.getMember()!!.fullName
        } else ""
        binding.nameText.text = name

        // set member no
        binding.memberNoText.text = LsSessionManager.getMemberNo()

        // set detail hyperlink
        binding.detailText.text = MtrUtils.htmlToSpannable(requireActivity(), getString(R.string.v3_earn_point_member_qrcode_detail_1), false)
        // LinkMovementMethod makes the links in the converted HTML tappable.
        binding.detailText.movementMethod = LinkMovementMethod.getInstance()
        binding.detailText.setOnClickListener { view ->
            if (AccessibilityUtils.screenReaderOn(requireActivity())) {
                // A tap on the whole text opens locationUrl only when a screen reader is on;
                // otherwise only the link spans react to taps.
                DeepLinkHandler.getInstance().handleDeepLink(requireActivity(), Uri.parse(locationUrl))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // set qr code
        generateQrCode(binding.qrImage, LsSessionManager.getMemberNo(), true)
    }

    private fun setUpCloseButton() {
        binding.closeButton.setOnClickListener { view ->
            setBrightness(requireActivity(), false)
            // Brightness is handed back to the system before the dialog goes away.
            this.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun generateQrCode(view: ImageView, memberNo: String, includeMargin: Boolean) {
        // For a null or empty member number, no QR code is generated and the image is left
        // unchanged.
        if (!TextUtils.isEmpty(memberNo)) {
            val qrCodeWidth: Int = MTRMobileApplication.getInstance().resources.getDimension(R.dimen.qr_code_width_for_earn_point).toInt()
            val qrCodeHeight: Int = MTRMobileApplication.getInstance().resources.getDimension(R.dimen.qr_code_height_for_earn_point).toInt()
            // The dimension values are truncated to whole pixels before they are passed to the
            // generator.
            val bitmap = QrCodeGenerator.getInstance().generateQrCodeWithMargin(memberNo, qrCodeWidth, qrCodeHeight, includeMargin)
            view.setImageBitmap(bitmap)
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * This is the fallback value that readScreenBrightness returns when the system brightness
         * setting cannot be read.
         */
        private var defaultBrightness = 125
    }
}
