/*
 * Builds a bottom-sheet list of ticket types to filter by and stores the tapped one as
 * selectedStyle on the activity-scoped LSTicketTransactionListViewModel. The view model is fetched
 * in onCreate so that onCreateView, through populateStyleItems and addStyleItem, can read
 * selectedStyle to place the check mark. Two rows depend on mobile config flags and the other
 * three always appear. Each row is inflated by hand and added to llContent with a thin divider
 * after it. Tapping a row writes the choice and dismisses the dialog, and the close icon dismisses
 * it without changing the selection.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.binding3.TicketStyleBottomDialogBinding
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket.LSTicketType
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.utils.setInvisible
import utilV2.AppLogger

class V3TicketStyleFilterBottomSheetDialogFragment : DialogFragment() {
    private lateinit var binding: TicketStyleBottomDialogBinding
    private lateinit var viewModel: LSTicketTransactionListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touch the activity's ViewModelStore before the provider lookup
        requireActivity().viewModelStore
        // This runs before onCreateView, so the view model is ready when the rows read
        // selectedStyle.
        viewModel = ViewModelProviders.of(requireActivity()).get(LSTicketTransactionListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = TicketStyleBottomDialogBinding.inflate(inflater,container,false)
        populateStyleItems()
        setupDismissListener()

        return binding.root
    }

    private fun populateStyleItems() {
        // The list order is the row order. With both flags set to "1" the rows are heavy rail, QR
        // code, city save, AEL and tourist; with neither flag set, only heavy rail, AEL and
        // tourist appear.
        val filterList = mutableListOf<Pair<String, LSTicketType>>(
            getString(R.string.ls_ticket_transaction_record_tab_hr) to LSTicketType.HeavyRail
        )

        if(isPaygHistoryEnabled()){
            filterList.add(getString(R.string.ls_ticket_transaction_record_tab_qr_code) to
                    LSTicketType.Alipay)
        }
        if(isZalveLorHistoryEnabled()){
            filterList.add(getString(R.string.v3_ticket_style_city_save) to
                    LSTicketType.ZalveLor)
        }

        filterList.add(getString(R.string.ls_ticket_transaction_record_tab_ael) to LSTicketType.AEL)

        filterList.add(getString(R.string.ls_ticket_purchase_tourist) to LSTicketType.TOUR)

        filterList.forEach { addStyleItem(it) }
    }

    /**
     * Each call adds two children to llContent: the row, then a divider under it, so the last row
     * also ends with a divider.
     */
    private fun addStyleItem(data: Pair<String, LSTicketType?>) {
        // The row is inflated with a null parent, so the layout_ attributes on the item root are
        // dropped and addView supplies default params.
        val cellView = requireActivity().layoutInflater
            .inflate(R.layout.ticket_item_style, null)

        val nameType = cellView.findViewById<TextView>(R.id.tvNameType)
        val rightView = cellView.findViewById<ImageView>(R.id.rightView)
        val backgroundLayout = cellView.findViewById<LinearLayout>(R.id.llbg)

        nameType.text = data.first
        AppLogger.logDebug("addItem", data.first)
        // The click handler reads the type back from this tag and casts it to a non-null
        // LSTicketType.
        backgroundLayout.tag = data.second

        backgroundLayout.setOnClickListener {
            viewModel.selectedStyle = it.tag as LSTicketType
            dismiss()
        }

        // setInvisible gets true for every row whose type differs from the current selectedStyle,
        // so the check mark shows on the matching row only.
        rightView.setInvisible(data.second != viewModel.selectedStyle)

        binding.llContent.addView(cellView)

        // line
        val line = View(requireActivity())
        // The divider colour is black at alpha 160 of 255, about 63% opacity. Its height is 0.5 dp
        // converted to pixels by MtrUtils.dpToPxAtLeastOne.
        line.setBackgroundColor(Color.argb(160, 0, 0, 0))
        binding.llContent.addView(line,
            (LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                MtrUtils.dpToPxAtLeastOne(0.5f)))
        )
    }

    private fun isPaygHistoryEnabled() : Boolean{
        // Only the exact string "1" enables the QR code row; any other config value hides it.
        return LSMobileConfigManager.getInstance().getMobileConfigNoNull(LSMobileConfigManager.ConfigType.PAYG_HISTORY_ENABLE) == "1"
    }

    private fun isZalveLorHistoryEnabled() : Boolean{
        // Only the exact string "1" enables the city save row.
        return LSMobileConfigManager.getInstance().getMobileConfigNoNull(LSMobileConfigManager.ConfigType.ECITY_SAVER_HISTORY_ENABLE) == "1"
    }

    private fun setupDismissListener() {
        binding.ivCloseButton.setOnClickListener {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // The window setup matches the banner dialog: the !! throws without a dialog, the
        // background is transparent, and the window sits at the bottom at full screen width.
        val window: Window = dialog?.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)

        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = resources.displayMetrics.widthPixels
        window.attributes = params as android.view.WindowManager.LayoutParams
    }

}
