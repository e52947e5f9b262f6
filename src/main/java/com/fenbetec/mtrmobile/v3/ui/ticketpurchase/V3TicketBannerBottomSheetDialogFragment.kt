/*
 * Shows a dialog pinned to the bottom of the screen at full width, with the title and message of
 * the first city-save entry. The view model comes from the host activity's store, so the dialog
 * reads the same LSTicketListViewModel instance as the activity and any other fragment that looks
 * it up there. Its citySaveInfo LiveData drives updateReminderViews. The texts change only on a
 * SUCCESS result that has at least one entry. The close icon dismisses the dialog, and onStart
 * reshapes the window each time the dialog becomes visible.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.binding8.TicketBannerDialogBinding
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketListViewModel
import com.fenbetec.mtrmobile.v3.backendservice.cms.CitySaveInfoResponse
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.CitySaveInfo

class V3TicketBannerBottomSheetDialogFragment : DialogFragment() {
    private lateinit var binding: TicketBannerDialogBinding
    private lateinit var viewModel: LSTicketListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be removed before the dialog's content view is set, which
        // happens after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = TicketBannerDialogBinding.inflate(inflater, container, false)

        // Touch the activity's ViewModelStore before the provider lookup
        requireActivity().viewModelStore
        viewModel = ViewModelProviders.of(requireActivity()).get(
            LSTicketListViewModel::class.java
        )
        // Observes with this dialog's view lifecycle, so the observer goes away with its views.
        viewModel.citySaveInfo.observe(viewLifecycleOwner, Observer<Any?> { given ->
            updateReminderViews(given as Resource2<CitySaveInfoResponse?>)
        })

        initBannerContent()
        setupDismissListener()

        return binding.root
    }

    private fun updateReminderViews(zalveLorInfos: Resource2<CitySaveInfoResponse?>) {
        // LOADING returns early, and a status other than SUCCESS also falls through without
        // touching the views, so earlier text stays.
        if (zalveLorInfos.status == Resource2.Status.LOADING) {
            return
        }

        if (zalveLorInfos.status == Resource2.Status.SUCCESS) {
            // Null data or an empty entries list leaves the views as they are; only entry 0 is
            // shown even when several arrive.
            if (zalveLorInfos.data != null && (zalveLorInfos.data as CitySaveInfoResponse).entries.size > 0) {
                val info: CitySaveInfo =
                    (zalveLorInfos.data as CitySaveInfoResponse).entries
                        .get(0)

                // A null reminder sets both texts to null, which clears them.
                binding.titleText.text = info.reminder?.title
                binding.messageText.text = info.reminder?.message

            }
        }
    }

    private fun setupDismissListener() {
        binding.iconImage.setOnClickListener {
            dismiss()
        }

    }

    private fun initBannerContent() {
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if this fragment runs without a dialog, for example when it is added as a
        // plain fragment.
        val window: Window = dialog?.window!!
        // The transparent background lets the layout's own drawing show, and the width is the full
        // screen width in pixels.
        window.setBackgroundDrawableResource(android.R.color.transparent)

        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = resources.displayMetrics.widthPixels
        window.setAttributes(params as android.view.WindowManager.LayoutParams)
    }
}
