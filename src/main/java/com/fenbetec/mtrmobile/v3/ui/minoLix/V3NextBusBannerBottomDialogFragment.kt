/*
 * Shows the "msg" argument in a title-less dialog pinned to the bottom of the screen at full
 * width, with a close icon. onCreateView inflates the binding first, then fills the text and wires
 * the close button, so both helpers rely on the binding already being set. onStart restyles the
 * window once it exists. An empty or absent message dismisses the dialog instead of showing it,
 * and the remaining overrides pass lifecycle and visibility changes to the analytics tracker after
 * the framework call.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.databinding6.NextBusMsgDialogBinding

class V3NextBusBannerBottomDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView before either helper reads it; since it is lateinit, reading it
     * earlier throws.
     */
    private lateinit var binding: NextBusMsgDialogBinding
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            // Window features have to be requested before content is added to the dialog window,
            // which is why this comes before inflating and returning the view.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        binding = NextBusMsgDialogBinding.inflate(inflater, container, false)

        updateMessage()
        setupCloseButton()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // This runs after super.onStart, when the window exists. The transparent background
            // lets the layout draw its own shape, and the edited attributes are assigned back so
            // the bottom gravity and full screen width take effect.
            val params = attributes

            params.gravity = Gravity.BOTTOM
            params.width = resources.displayMetrics.widthPixels

            attributes = params
        }
    }

    private fun updateMessage() {
        // A missing argument, or missing arguments, becomes empty text. So it triggers dismiss
        // just like an explicitly empty msg.
        message = arguments?.getString("msg").orEmpty()
        if (TextUtils.isEmpty(message))
            dismiss()
        else {
            // Html.fromHtml treats raw line breaks as spaces, so CRLF and LF are turned into <br/>
            // first; for example "A\r\nB\nC" renders as three lines.
            binding.messageText.text = Html.fromHtml(message.replace("\\r\\n|\\n".toRegex(), "<br/>"))
        }
    }

    private fun setupCloseButton() {
        binding.iconView.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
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

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
