/*
 * Shows the "msg" argument as plain text in a title-less dialog at the bottom of the screen,
 * spanning its width, with a close icon that dismisses it. The flow matches the other banner
 * dialog: onCreateView inflates the binding, then fills the text and wires the close button, and
 * onStart positions the window. Unlike that dialog, the text is set exactly as given, with no HTML
 * parsing or line-break conversion. Nothing here dismisses the dialog when the message is empty.
 * The class is open, but its helpers are private.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix

import android.os.Bundle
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

open class V3NextBusBannerBottomSheetDialogFragment : DialogFragment() {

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
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        binding = NextBusMsgDialogBinding.inflate(inflater, container, false)

        updateMessage()
        setupCloseButton()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This is applied after super.onStart, once the dialog window exists. The attributes are
        // read, edited and assigned back, so the bottom gravity and full width reach the window.
        dialog?.window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes

            params.gravity = Gravity.BOTTOM
            params.width = resources.displayMetrics.widthPixels

            attributes = params
        }
    }

    private fun updateMessage() {
        // The text is assigned without HTML parsing, so any markup or <br/> tags show literally.
        message = arguments?.getString("msg").toString()
        binding.messageText.text = message
    }

    private fun setupCloseButton() {
        // Dismissing comes before the click is reported, and the analytics helper receives the
        // clicked view.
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
