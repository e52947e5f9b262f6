/*
 * Shows one of two dialogs anchored to the bottom of the screen, chosen by the boolean isMtrBus
 * argument. onCreateView inflates both layouts, returns one of them, and attaches a
 * dismiss-on-click listener only to the close control of the returned layout. onStart then
 * stretches the window to the full screen width at the bottom, with a transparent background.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding6.NextBusMtrBusDialogBinding
import viewutils.ViewUtils

class V3NextBusInfoDialogFragment : DialogFragment() {

    private lateinit var busBinding: NextBusMtrBusDialogBinding
    /**
     * Both bindings are inflated on every onCreateView, though only one root is returned.
     */
    private lateinit var infoBinding: InfoDialogBinding2

    /**
     * The bus layout closes through its icon view, and the other layout closes through
     * closeButton.
     */
    private fun setupCloseListener(isMtrBus: Boolean) {
        if (isMtrBus) {
            ViewUtils.setClickListener(
                busBinding.icon
            ) { v -> onMtrBusCloseClicked(this, v) }
        } else {
            ViewUtils.setClickListener(
                infoBinding.closeButton
            ) { v -> onInfoCloseClicked(this, v) }
        }
    }

    private fun onMtrBusCloseClicked(
        fragment: V3NextBusInfoDialogFragment,
        view: View
    ) {
        fragment.dismiss()
    }

    private fun onInfoCloseClicked(
        fragment: V3NextBusInfoDialogFragment,
        view: View
    ) {
        fragment.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Null arguments or a missing key leave this null or false, and either value selects the
        // info layout.
        val isMtrBus = arguments?.getBoolean("isMtrBus", false)

        busBinding = NextBusMtrBusDialogBinding.inflate(inflater, container, false)
        infoBinding = InfoDialogBinding2.inflate(inflater, container, false)

        return if (isMtrBus == true) {

            setupCloseListener(true)

            busBinding.root

        } else {

            setupCloseListener(false)

            infoBinding.root
        }
    }

    override fun onStart() {

        super.onStart()

        // Uses the same window setup as the timetable dialog: transparent background, bottom
        // gravity and full display width.
        dialog?.window!!.let { window ->

            window.setBackgroundDrawableResource(android.R.color.transparent)

            val params = window.attributes

            params.gravity = Gravity.BOTTOM
            params.width = resources.displayMetrics.widthPixels

            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
