/*
 * Shows an Alipay ticket's details in tabs. The route and fare come from the LSTicket passed in
 * the intent, while the full detail is requested from AlipayManager and delivered back as a
 * broadcast. A receiver, registered only between onStart and onStop, parses that reply into the
 * activity-scoped TicketCountViewModel's totalLiveData, which the bound layout and pager read.
 * onInit relies on initViewModel having already assigned the lateinit viewModel. onDestroy resets
 * the shared AlipayManager state.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.binding8.TabPagerBinding2
import lists.AlipayDetailPagerAdapter
import app.search3.TicketCountViewModel
import com.google.android.material.tabs.TabLayout
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.alipay.AlipayManager
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network.LSAlipayTicketDetailResponse
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class V3AlipayDetailPageActivity : BasicActivity<TabPagerBinding2>() {
    private var ticket : LSTicket? = null
    private var pagerAdapter: AlipayDetailPagerAdapter? = null
    /**
     * Only a broadcast with the detail-callback action whose response has a non-null body changes
     * anything; every other broadcast is ignored.
     */
    private val ticketReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if("com.fenbetec.mtrmobile.alipay.ticket.detail.callback" == intent.action){
                val response = intent.getParcelableExtra<LSAlipayTicketDetailResponse.Response>("response")
                if(response!=null && response.body!=null) {
                    response.body?.let { ticketDetails ->
                        viewModel.totalLiveData.setValue(
                            LSTicketAlipay.parseData(
                                ticketDetails
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * titleText receives the origin name, emptyText the destination name, and statusText the fare
     * as text.
     */
    private fun initUI(){
        binding.titleText.setText(ticket?.from?.name)
        binding.emptyText.setText(ticket?.to?.name)
        binding.statusText.setText(ticket?.fare.toString())
    }

    override fun onInit(binding: TabPagerBinding2) {
        // Without an intent there is no ticket to show, so the activity closes before any setup
        // happens.
        if(intent==null){
            finish()
            return
        }
        // FLAG_SECURE keeps this screen out of screenshots and recent-apps previews while it is
        // showing.
        getWindow()
            .setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        this.pagerAdapter = AlipayDetailPagerAdapter(this)
        ticket = intent.getParcelableExtra<LSTicket>("key_ticket")
        binding.setTabViewModel(viewModel)
        binding.setMainViewModel(pagerAdapter)
        val alipayManager = AlipayManager.getInstance(MTRMobileApplication.authHandler)
        // The detail is not returned from this call but arrives asynchronously through
        // ticketReceiver. A reply that comes while the activity is stopped finds no registered
        // receiver.
        alipayManager.fetchTicketDetail(this, ticket!!.ticketId)
        initUI()
        setupTabs()
    }

    /**
     * bind the tabLayout and the viewPager
     */
    private fun setupTabs() {
        binding.tabLayout.setupWithViewPager(binding.viewPager, false)
        // Only onTabSelected reacts: it resets the tab text colours and records the selection. The
        // other two do nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The first colour applies to unselected tabs and the second to the selected tab.
                binding.tabLayout.setTabTextColors(
                    resources.getColor(R.color.v3_color_6F8799),
                    resources.getColor(R.color.v3_color_417FBF)
                )
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_alipay_detail_page
    }

    /**
     * create the viewModel and register its event listener
     */
    override fun initViewModel() {
        val viewModel = ViewModelProvider(this).get(
            TicketCountViewModel::class.java
        )
        // Only view models that extend BaseViewModel get the host event listener attached.
        if (viewModel is BaseViewModel) {
            (viewModel as BaseViewModel).addEventListener(lifecycleOwner, hostBehaviorEventListener)
        }
        this.viewModel = viewModel
    }

    /**
     * Clears AlipayManager state: hides the transit code and resets ticketListShown. The receiver
     * that onStart registers is dropped in onStop.
     */
    override fun  onDestroy(){
        AlipayManager.getInstance(MTRMobileApplication.authHandler).hideBelvoRia2()
        AlipayManager.getInstance(MTRMobileApplication.authHandler).ticketListShown = false
        super.onDestroy()
    }
    /**
     * This is paired with the registration in onStart. Unregistering a receiver that is not
     * registered throws, so the two calls must stay symmetric.
     */
    override fun onStop() {
        unregisterReceiver(ticketReceiver)
        super.onStop()
    }
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction("com.fenbetec.mtrmobile.alipay.ticket.detail.callback")
        // On API 26 and above the receiver is registered as not exported, so broadcasts sent by
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(ticketReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(ticketReceiver, filter)
        }
    }

    companion object {
        private const val TAG = "V3AlipayDetailPageActivity"
    }
    /**
     * Assigned by initViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TicketCountViewModel
}
