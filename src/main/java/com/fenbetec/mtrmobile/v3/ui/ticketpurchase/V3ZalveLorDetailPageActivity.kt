/*
 * Shows the details of one QR ticket, which is identified by a string passed in the launching
 * intent. On start it makes sure the TPQRWrapper singleton is initialized and then asks
 * ZalveLorViewModel to load that ticket. Each ticket the view model emits is bound to the fare,
 * status text, status icon and validity date views. Two observers split the view model's result
 * pair: "re-enter" opens a bottom sheet for entering a number, and any other result opens
 * V3ZalveLorLinkOctResultActivity. CMS ticketing content is copied into HRMobileTicketingManager
 * and the view model as it arrives.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.content.Intent
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ticketpurchase.ZalveLorViewModel
import com.google.android.material.tabs.TabLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.DateFormats
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3CitySaveLinkOctBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorLinkOctResultActivity
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import app.databinding6.AppBarTabsBinding
import device.DeviceInfoProvider
import lists.ZalveLorDetailPagerAdapter
import utilV2.LogUtil2

class V3ZalveLorDetailPageActivity : BasicActivity<AppBarTabsBinding>() {
  private lateinit var viewModel: ZalveLorViewModel
  private lateinit var clickHandler: ZalveLorDetailPagerAdapter
  /**
   * Ticket key read from the intent in onInit and passed unchanged to loadTicketDetail, so it is
   * null when the extra is missing.
   */
  private var oct: String? = null

  override fun getContentLayoutId(): Int {
    return R.layout.v3_activity_city_saver_detail_page
  }

  override fun initViewModel() {
    val temp = ViewModelProvider(this).get(
      ZalveLorViewModel::class.java
    )
    // The host event listener is attached before the field is assigned, so the view model's events
    // reach the activity from the first onInit call.
    if (temp is EventViewModel) {
      temp.observe(
        lifecycleOwner, hostBehaviorEventListener
      )
    }
    viewModel = temp
  }

  override fun onInit(binding: AppBarTabsBinding) {
    clickHandler = ZalveLorDetailPagerAdapter(this)
    binding.setPageModel(viewModel)
    binding.setViewModel(clickHandler)
    // Must be read before initTicketWrapper runs, because both of its branches load the ticket
    // with this value.
    oct = intent.getStringExtra(ticketInfoKey)
    LogUtil2.logErrorMessage(TAG, "onInit" + oct);
    initTicketWrapper()
    viewModel.loadMemberProfile()
    setupTabs()
    setListener()

    // Only a SUCCESS status with non-null data updates anything, and other statuses are ignored.
    // The entry is stored on the manager singleton first, then pushed to the view model from
    // there, so both hold the same object.
    LifestyleCmsService.getInstance().ticketingContent
      .observe(this) { response ->
        if (response != null) {
          val status = response.status

          if (status == Resource2.Status.SUCCESS) {
            if (response.data != null) {
              HRMobileTicketingManager.getManager().hrContentResponse =
                (response.data as LSCMSLRMobileTicketingContentResponse).entry
              viewModel.content.setValue(HRMobileTicketingManager.getManager().hrContentResponse)
            }
          }
        }
      }

    // Runs on every ticket emission, and a null ticket leaves the previous values on screen.
    viewModel.ticket.observe(lifecycleOwner) {

      it?.let {
        bindFare(binding.price, it)
        bindStatusText(binding.tvStatus, it)
        bindStatusIcon(binding.ivStatus, it)
        bindValidityDate(binding.subTitle3, it)

        updateSubTitleVisibility()
      }

    }
    // Handles every result except "re-enter", which the observer in setListener handles. On
    // "success" the ticket is reloaded before the result screen opens, so this page is current
    // when the user comes back.
    viewModel.result.observe(lifecycleOwner) {
      if (it!!.first != "re-enter") {
        if ("success" == it.first) {
          initTicketWrapper()
        }
        val intent1 = Intent(
          this, V3ZalveLorLinkOctResultActivity::class.java
        )
        intent1.putExtra(
          V3ZalveLorLinkOctResultActivity.statusKey, it.first
        )
        startActivity(intent1)
      }
    }

  }

  /**
   * If the wrapper is already initialized, this only reloads the ticket. Otherwise the ticket is
   * loaded once initialization reports success, and a failure sends the user to home through the
   * deep link menu instead.
   */
  private fun initTicketWrapper() {
    if (!TPQRWrapper.getInstance().isInitialized) {
      LogUtil2.logErrorMessage(
        TAG, "getInfo TPQRWrapper initialize"
      )
      TPQRWrapper.getInstance().initialize(
        this,
        MemberRepository.getMemberThirdPartyNo(),
        AppUtils.getDeviceId(this),
        DeviceInfoProvider.getDeviceInfo(),
        SessionManager.getInstance().accessToken,
        SessionManager.getInstance().refreshToken,
        false
      ) { isSuccess ->
        if (isSuccess) viewModel.loadTicketDetail(oct) else DeepLinkHandler.getInstance()
          .openMenu(
            this, ShortcutMenuManager.MenuItemType.GO_TO_HOME
          )
      }
    } else viewModel.loadTicketDetail(oct)
  }

  fun bindFare(
    text: TextView, item: TPQRTicket
  ) {
    text.text = "${item.fare}"
  }

  fun bindStatusIcon(
    imageView: ImageView, ticket: TPQRTicket
  ) {


    imageView.setBackgroundResource(
      AppUtils.getTicketStatusBackground(
        ticket.ticketStatus, ticket.remainRides.toInt()
      )
    )
  }

  fun bindStatusText(
    text: TextView, ticket: TPQRTicket
  ) {


    val status = ticket.ticketStatus
    val context = text.context

    // The default text comes from AppUtils and is overwritten below in two cases. For example,
    // Used with 3 rides left shows the active string with "3". Transfer with 0 rides keeps the
    // default text.
    text.text = (AppUtils.getTicketStatusText(ticket.ticketStatus, ticket.remainRides.toInt()))
    if (status === TPQRTicket.TPQRTicketStatus.Used ||
      (status === TPQRTicket.TPQRTicketStatus.Transfer && ticket.remainRides.toInt() > 0)
    ) {
      text.text = String.format(
        context.getString(R.string.v3_city_saver_status_active),
        ticket.remainRides.toString()
      )
    } else {
      // For an expired ticket the used variant appears only when some rides were taken. With a
      // maximum of 10, 4 remaining gives the expired-used text, while 10 remaining keeps the
      // AppUtils text.
      if (status === TPQRTicket.TPQRTicketStatus.Expired && ticket.remainRides != ticket.rideMaxCount) {
        text.text = context.getString(R.string.v3_city_saver_status_expired_used)
      }
    }
  }

  fun bindValidityDate(
    text: TextView,
    ticket: TPQRTicket
  ) {


    val validityEndTime = ticket.validityEndTime
    // The label means activation date only for Unused tickets, and every other status gets the
    // general date label.
    if (ticket.ticketStatus === TPQRTicket.TPQRTicketStatus.Unused) {
      binding.labelThree.setText(R.string.v3_city_saver_detail_activation_date)
    } else {
      binding.labelThree.setText(R.string.v3_city_saver_detail_date)
    }
    val dateStr =
      String.format(
        "%s",
        DateFormats.monthDayTimeChineseFormat.format(validityEndTime)
      )

    text.text = (dateStr)

    // The same text goes into both subtitles, so updateSubTitleVisibility can switch which one is
    // shown without formatting the date again.
    binding.subTitle4.text = (dateStr)
  }

  fun setListener() {
    // This is the second observer on the same result LiveData and reacts only to "re-enter".
    viewModel.result.observe(this) {
      if ("re-enter" == it!!.first) {
        showOctDialog(this)
      }
    }

  }

  private fun showOctDialog(
    activity: V3ZalveLorDetailPageActivity
  ) {
    // The entered values are sent together with the current ticket's id, which is null if no
    // ticket has been emitted yet.
    val dialog = V3CitySaveLinkOctBottomSheetDialogFragment().setCallback { oct, checkDigit ->
      viewModel.requestConfirmation(oct, checkDigit, viewModel.ticket.value?.ticketId, activity)
    }

    val args = Bundle()
    // TextUtils.isEmpty treats null as empty, so the dialog always gets a string argument, "" when
    // no number is known.
    val oct = if (TextUtils.isEmpty(viewModel.octopusNo.value)) {
      ""
    } else {
      viewModel.octopusNo.value
    }
    args.putString("oct", oct)
    dialog.isCancelable = true
    dialog.arguments = args
    dialog.show(activity.supportFragmentManager, dialog.tag)
  }

  private fun setupTabs() {
    // The false flag means the tabs are not rebuilt automatically when the pager adapter's data
    // changes.
    binding.tabLayout.setupWithViewPager(binding.pager, false)

    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        // The normal and selected text colors are set again on every selection.
        binding.tabLayout.setTabTextColors(
          resources.getColor(R.color.v3_color_6F8799),
          resources.getColor(R.color.v3_color_417FBF)
        )
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
      }
    })
  }

  // Shows the date in the second subtitle once the first one wraps onto two lines.
  private fun updateSubTitleVisibility() {
    binding.subTitle3.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // The listener removes itself on its first layout pass, so each ticket emission measures
        // the line count once. If no layout exists yet, the visibility of both subtitles stays as
        // it was.
        binding.subTitle3.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (binding.subTitle3.layout != null) {
          val layout: Layout = binding.subTitle3.layout
          if (layout.lineCount >= 2) {
            binding.subTitle3.setVisibleOrGone(false)
            binding.subTitle4.setVisibleOrGone(true)
          } else {
            binding.subTitle3.setVisibleOrGone(true)
            binding.subTitle4.setVisibleOrGone(false)
          }
        }
      }
    })
  }

  companion object {
    var ticketInfoKey = "TicketInfo"

    /** Intent extra the ticket list passes with the screen it was opened from (1: the ticket list). */
    const val EXTRA_SOURCE = "source"

    private const val TAG = "V3CitySaverDetailPageActivity"
  }
}
