/*
 * Builds the dialog in onCreateView, which removes the title bar, inflates the binding, fills in
 * the message and wires the close icon to dismiss. Window background, position and width are
 * applied in onStart, after the view is built. The remaining lifecycle overrides only forward
 * events to the Sensors Data fragment tracker.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.databinding6.NextBusMsgDialogBinding

/**
 * HTML variant of the next-train bottom banner: the "msg" argument is shown as HTML (links
 * clickable) at the bottom of the screen, full width; an empty message closes the dialog. The
 * plain-text variant is minoLix.V3NextBusBannerBottomSheetDialogFragment.
 */
class V3LSNextBusBannerBottomSheetDialogFragment : DialogFragment() {

    private lateinit var binding: NextBusMsgDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            // A window feature must be requested before the dialog's content is set, so this comes
            // ahead of building and returning the view.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        binding = NextBusMsgDialogBinding.inflate(inflater, container, false)

        // This needs binding assigned above. A missing or empty message closes the dialog while it
        // is still being created.
        updateMessage()
        binding.iconView.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // The edited attributes are assigned back to the window, which is what makes it apply
            // the new gravity and width.
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = resources.displayMetrics.widthPixels
            attributes = params
        }
    }

    private fun updateMessage() {
        val message = arguments?.getString("msg")
        if (message.isNullOrEmpty()) {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved,
            // which dismiss would.
            dismissAllowingStateLoss()
            return
        }
        binding.messageText.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod, the links produced from the HTML would show but not respond
        // to taps.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This and the overrides below only report lifecycle events to the analytics tracker after
        // the normal handling.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }
}
