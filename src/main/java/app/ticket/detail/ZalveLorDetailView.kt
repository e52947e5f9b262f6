/*
 * Builds a ticket detail view bound to a TicketPurchaseViewModel2 shared through the activity's
 * ViewModelProvider. The constructor order matters: the view model is initialised from the intent
 * extras, then the layout is inflated and bound, then observers and click listeners are attached,
 * and only then is root read. Each ticketDetail change re-evaluates section visibility from the
 * ticket status, the thirty-day check and the PTFSS registration data. The action button opens a
 * bottom sheet whose callback hands the entered numbers to the view model's confirm dialog, and a
 * "success" registerResult hides the shadow card.
 */
package app.ticket.detail

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket.TPQRTicketStatus
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3CitySaveLinkOctBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3ZalveLorDetailPageActivity
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding8.TransportDetailBinding
import app.binding.checkbox.QrCodeUtils
import app.search3.TicketPurchaseViewModel2

class ZalveLorDetailView(container: ViewGroup, activity: V3ZalveLorDetailPageActivity) {

    private val viewModel: TicketPurchaseViewModel2 = ViewModelProvider(activity).get(TicketPurchaseViewModel2::class.java)

    private var binding: TransportDetailBinding? = null
    val root: View

    init {
        viewModel.init(activity.intent.extras)
        inflateBinding(activity)
        bindObservers(activity)
        root = binding!!.root
    }

    private fun inflateBinding(activity: V3ZalveLorDetailPageActivity) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_city_saver_detail_right,
            null,
            false
        )
        // The lifecycle owner lets LiveData used in the layout's binding expressions refresh the
        // views while the activity is active.
        binding?.lifecycleOwner = activity
        binding?.setModel(viewModel)
    }


    /**
     * The sheet receives the current octopusNo value under "oct", or an empty string when that
     * value is null or empty.
     */
    private fun showLinkDialog(activity: V3ZalveLorDetailPageActivity) {
        // Both callback arguments are unwrapped with !!, so a null from the dialog throws a
        // NullPointerException before submitLink runs.
        V3CitySaveLinkOctBottomSheetDialogFragment()
            .setCallback { oct: String?, checkDigit: String? ->
                submitLink(
                    activity,
                    oct!!,
                    checkDigit!!
                )
            }!!.apply {
                val bundle = Bundle()
                bundle.putString(
                    "oct",
                    if (TextUtils.isEmpty(viewModel.octopusNo.value)) ""
                    else viewModel.octopusNo.value
                )
                isCancelable = true
                arguments = bundle
                show(activity.supportFragmentManager, tag)
            }
    }

    private fun submitLink(
        activity: V3ZalveLorDetailPageActivity,
        oct: String,
        checkDigit: String
    ) {
        // If no detail has loaded, the ticket id passed on is null.
        val ticket = viewModel.ticketDetail.value
        viewModel.showConfirmDialog(oct, checkDigit, ticket?.ticketId, activity)
    }

    private fun bindObservers(activity: V3ZalveLorDetailPageActivity) {

        viewModel.ticketDetail.observe(
            activity,
            Observer<TPQRTicket?> { ticket ->
                updateTicketViews(activity,ticket)
            })

        binding?.cardLayout?.setOnClickListener(View.OnClickListener { onFirstToggleClick(it) })
        binding?.cardFooter?.setOnClickListener(View.OnClickListener { onSecondToggleClick(it) })
        binding?.actionButton?.setOnClickListener(View.OnClickListener { onLinkClick(activity,it) })

        viewModel.registerResult.observe(
            activity,
            Observer<Pair<String, String>> { this.onPaymentResult(it) })
    }

    /**
     * Works from ticketDetail's current value and returns at once while it is null, so no
     * visibility changes until a ticket has loaded.
     */
    private fun updateTicketViews(activity: V3ZalveLorDetailPageActivity, ticket: TPQRTicket?) {
        if (viewModel.ticketDetail.value == null) {
            return
        }
        val currentDetail = viewModel.ticketDetail.value!!
        // Header and separator appear only for Used, Expired or Terminated tickets; every other
        // status hides them.
        if (currentDetail.ticketStatus == TPQRTicketStatus.Used || currentDetail.ticketStatus == TPQRTicketStatus.Expired || currentDetail.ticketStatus == TPQRTicketStatus.Terminated) {
            binding!!.headerLayout.visibility = View.VISIBLE
            binding!!.separator.visibility = View.VISIBLE
        } else {
            binding!!.headerLayout.visibility = View.GONE
            binding!!.separator.visibility = View.GONE
        }

        val isValid = viewModel.isWithinThirtyDays(currentDetail.issueTime)
        // The stored QR image is only shown for voided, terminated or expired tickets
        if (currentDetail.getQrCode() != null && currentDetail.getQrCode()!!.isNotEmpty() && (currentDetail.ticketStatus == TPQRTicketStatus.Voided || currentDetail.ticketStatus == TPQRTicketStatus.Terminated || currentDetail.ticketStatus == TPQRTicketStatus.Expired)) {
            // The stored code is Base64 with no line wrapping; the decoded bytes go to
            // QrCodeUtils.encodeQrCode with a size of 220 dp converted to pixels for this
            // activity.
            val qrBytes = Base64.decode(
                viewModel.ticketDetail.value!!.getQrCode(),
                Base64.NO_WRAP
            )
            val qrBitmap = QrCodeUtils.encodeQrCode(qrBytes, QrCodeUtils.dpToPx(activity, 220f))
            binding!!.badgeIcon.visibility = View.VISIBLE
            binding!!.badgeIcon.setImageBitmap(qrBitmap)
            binding!!.contentLayout.visibility = View.VISIBLE
            binding!!.divider.visibility = View.VISIBLE
        } else {
            binding!!.contentLayout.visibility = View.GONE
            binding!!.divider.visibility = View.GONE
        }

        // PTFSS section: voided or no longer valid tickets show the expired/refunded note instead
        if (currentDetail.ticketStatus == TPQRTicketStatus.Voided || !isValid) {
            binding!!.rightColumn.visibility = View.GONE
            binding!!.footerColumn.visibility = View.VISIBLE
            // A voided ticket older than thirty days shows the expired text, not the refunded one,
            // because !isValid is checked first.
            if (!isValid) {
                binding!!.labelTwo.setText(activity.getString(R.string.v3_city_saver_detail_page_ptfss_expired))
            } else {
                binding!!.labelTwo.setText(activity.getString(R.string.v3_city_saver_detail_page_ptfss_refunded))
            }
        } else {
            // For valid, non-voided tickets without registration details only leftColumn is
            // hidden, and rightColumn and footerColumn keep the visibility they had.
            if (currentDetail.ptfssRegistrationDetails == null) {
                binding!!.leftColumn.visibility = View.GONE
            } else {
                binding!!.rightColumn.visibility = View.VISIBLE
                binding!!.footerColumn.visibility = View.GONE
            }
        }

        if (!isValid) {
            binding!!.shadowCard.visibility = View.GONE
        } else {
            // Once the first check passes the second null check is always false, so the card hides
            // exactly when registration details exist and ptfssStatus is not 0; details with
            // status 0, or no details, show it.
            if (currentDetail.ptfssRegistrationDetails != null && (currentDetail.ptfssRegistrationDetails == null || currentDetail.ptfssRegistrationDetails!!.ptfssStatus != 0)) {
                binding!!.shadowCard.visibility = View.GONE
            } else {
                binding!!.shadowCard.visibility = View.VISIBLE
            }
        }
    }

    private fun onFirstToggleClick(view: View?) {
        // canSubmit must already hold a value, or the !! unwrap throws; the flipped flag is
        // stored, then the click is reported to the auto-track helper.
        val canSubmit = viewModel.canSubmit.value!!
        viewModel.setCanSubmit(!canSubmit)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSecondToggleClick(view: View?) {
        // Same flip-and-track pattern as the first toggle, applied to canRemind.
        val canRemind = viewModel.canRemind.value!!
        viewModel.setCanRemind(!canRemind)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onLinkClick(activity: V3ZalveLorDetailPageActivity, view: View?) {
        showLinkDialog(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPaymentResult(result: Pair<String, String>) {
        // Only an exact "success" first element hides the shadow card; any other result leaves the
        // visibility updateTicketViews set.
        if (result.first == "success") {
            binding?.shadowCard?.let { ViewExtensions.setVisible(it, false) }
        }
    }

    companion object
}
