/*
 * Builds and drives the right panel of the ticket detail page from the same activity-scoped
 * ZalveLorViewModel as the left panel. On each ticket emission it updates the inactive overlay,
 * the QR code image, the PTFSS refund area and the notice bar from the ticket's status, its QR
 * data and whether it was issued within thirty days. Buttons flip the view model's busy and dialog
 * flags and open the Octopus linking dialog, whose callback asks the view model for confirmation.
 * A successful confirmation result hides the notice bar, and rootView depends on the init block
 * having inflated the binding first.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.databinding6.ZalveLorDetailRightBinding
import app.format.QrCodeUtils
import app.ticketpurchase.ZalveLorViewModel
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3CitySaveLinkOctBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone

/**
 * Builds the right panel from the same activity-scoped ZalveLorViewModel as the left panel; both
 * presenters call init with the same intent extras.
 */
class ZalveLorDetailRightPresenter(container: ViewGroup, activity: V3ZalveLorDetailPageActivity) {

    private val viewModel: ZalveLorViewModel = ViewModelProviders.of(activity).get(ZalveLorViewModel::class.java)

    private var rightBinding: ZalveLorDetailRightBinding? = null

    init {
        // Both presenters call init with the same extras on the shared view model, before their
        // bindings are created.
        viewModel.init(activity.intent.extras)
        inflateRightBinding(activity)

        observeLiveData(activity)
    }

    private fun inflateRightBinding(activity: V3ZalveLorDetailPageActivity) {
        rightBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_city_saver_detail_right,
            null,
            false
        )
        rightBinding?.apply {
            setLifecycleOwner(activity)
            setViewModel(this@ZalveLorDetailRightPresenter.viewModel)
        }
    }

    private fun showOctDialog(activity: V3ZalveLorDetailPageActivity) {
        val action = V3CitySaveLinkOctBottomSheetDialogFragment().setCallback { oct, checkDigit ->
            val ticketId = viewModel.ticket.value?.ticketId
            viewModel.requestConfirmation(oct, checkDigit, ticketId, activity)
        }

        val arg = Bundle()
        arg.putString("oct", viewModel.octopusNo.value ?: "")
        action.isCancelable = true
        action.arguments = arg
        action.show(activity.supportFragmentManager, action.tag)

    }

    private fun observeLiveData(activity: V3ZalveLorDetailPageActivity) {
        viewModel.ticket.observe(activity.lifecycleOwner) {
            // Reads the current value rather than the lambda argument. A null ticket leaves every
            // view in its last state.
            val ticket = viewModel.ticket.value
            if (ticket != null) {
                // Used, Expired and Terminated tickets get the inactive overlay and label; every
                // other status clears them.
                if (ticket.ticketStatus == TPQRTicket.TPQRTicketStatus.Used || ticket.ticketStatus == TPQRTicket.TPQRTicketStatus.Expired || ticket.ticketStatus == TPQRTicket.TPQRTicketStatus.Terminated) {
                    rightBinding!!.inactiveOverlay.visibility = View.VISIBLE
                    rightBinding!!.inactiveLabel.visibility = View.VISIBLE
                } else {
                    rightBinding!!.inactiveOverlay.visibility = View.GONE
                    rightBinding!!.inactiveLabel.visibility = View.GONE
                }

                val isWithinThirtyDays = viewModel.isWithinThirtyDays(ticket.issueTime)
                val qrCode = ticket.getQrCode()
                // With no QR data, both the QR layout and its hint are hidden; the image view
                // itself is left as it is.
                if (qrCode.isNullOrEmpty()) {
                    rightBinding!!.qrCodeLayout.visibility = View.GONE
                    rightBinding!!.qrCodeHint.visibility = View.GONE
                } else {
                    // The QR string is Base64 without line wraps. The decoded bytes are drawn into
                    // a square sized from 220dp converted to pixels for this device.
                    val decodedString = Base64.decode(qrCode, Base64.NO_WRAP)
                    val qr = QrCodeUtils.encodeQrCode(decodedString, QrCodeUtils.dpToPx(activity,220F))
                    rightBinding!!.qrCodeImage.visibility = View.VISIBLE
                    rightBinding!!.qrCodeImage.setImageBitmap(qr)
                    rightBinding!!.qrCodeLayout.visibility = View.VISIBLE
                    rightBinding!!.qrCodeHint.visibility = View.VISIBLE
                }


                //Visibility of PTFSS Refund scanner on right side
                if ((ticket.ticketStatus == TPQRTicket.TPQRTicketStatus.Voided)
                    || !isWithinThirtyDays) {
                    rightBinding!!.ptfssLayout.visibility = View.VISIBLE
                    rightBinding!!.ptfssRefundScanner.visibility = View.GONE
                    rightBinding!!.ptfssStatusLayout.visibility = View.VISIBLE
                    if (!isWithinThirtyDays) {
                        rightBinding!!.ptfssStatusText.text = activity.getString(R.string.v3_city_saver_detail_page_ptfss_expired)
                    } else {
                        rightBinding!!.ptfssStatusText.text = activity.getString(R.string.v3_city_saver_detail_page_ptfss_refunded)
                    }
                } else {
                    // Inside the window and not voided, the whole PTFSS area appears only when
                    // registration details exist.
                    if (ticket.ptfssRegistrationDetails == null) {
                        rightBinding!!.ptfssLayout.visibility = View.GONE
                    } else {
                        rightBinding!!.ptfssLayout.visibility = View.VISIBLE
                        rightBinding!!.ptfssRefundScanner.visibility = View.VISIBLE
                        rightBinding!!.ptfssStatusLayout.visibility = View.GONE
                    }
                }

                //Visibility of PTFSS notice bar on right side
                if (!isWithinThirtyDays) {
                    rightBinding!!.ptfssNoticeBar.visibility = View.GONE
                } else if (ticket.ptfssRegistrationDetails != null && ticket.ptfssRegistrationDetails?.ptfssStatus != 0) {
                    rightBinding!!.ptfssNoticeBar.visibility = View.GONE
                } else {
                    rightBinding!!.ptfssNoticeBar.visibility = View.VISIBLE
                }
            }
        }

        rightBinding?.busyToggle?.setOnClickListener {
            // The flag is read with !!, so busy must already hold a value when the button is
            // tapped; the same holds for dialogVisible below.
            viewModel.setBusy(!viewModel.busy.value!!)
        }

        rightBinding?.dialogToggle?.setOnClickListener {
            viewModel.setDialogVisible(!viewModel.dialogVisible.value!!)
        }

        rightBinding?.linkOctButton?.setOnClickListener {
            showOctDialog(activity)
        }

        //Visibility of PTFSS notice bar on right side
        viewModel.result.observe(activity.lifecycleOwner) {
            // Only a result whose first element is "success" hides the bar; other results leave it
            // unchanged.
            if (it?.first == "success") {
                rightBinding?.ptfssNoticeBar?.let { view -> view.setVisibleOrGone(false) }
            }
        }
    }

    /**
     * This initialiser runs after the init block, so rightBinding is already assigned here.
     */
    val rootView : View = rightBinding!!.root


    companion object
}
