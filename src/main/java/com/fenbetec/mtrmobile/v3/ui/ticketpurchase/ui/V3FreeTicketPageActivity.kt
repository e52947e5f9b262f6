/*
 * Shows the details of one heavy-rail ticket passed in the launching intent: title, route, icon
 * and a coloured status dot, plus tabs bound to a pager. The base activity has to call
 * initViewModel before onInit, because onInit hands the view model to the binding as the tab
 * adapter. onInit reads the ticket and publishes its type name. It closes the screen unless the
 * ticket is heavy rail; only after that check do bindTicketDetails and setupTabs run, and both
 * rely on the ticket field being non-null.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import clickhandler.ClickHandler
import app.search3.TicketSelectionViewModel

class V3FreeTicketPageActivity : BasicActivity<FreeTicketPageBinding>() {
    private lateinit var viewModel: TicketSelectionViewModel
    /**
     * This holds the ticket only when it is heavy rail and otherwise stays null, which makes
     * onInit finish the activity.
     */
    var ticket: LSTicket? = null
    private var clickHandler: ClickHandler? = null

    /**
     * Returns the view model; it throws if called before initViewModel has set it.
     */
    fun getViewModel2(): TicketSelectionViewModel {
        return viewModel
    }

    override fun onInit(binding: FreeTicketPageBinding) {
        clickHandler = ClickHandler(this)
        binding.tabAdapter = viewModel
        binding.viewState = clickHandler
        if (intent == null) {
            finish()
            return
        }
        val ticket = intent.getParcelableExtra<LSTicket>(
            ticketExtraKey
        )
        if (ticket != null) {
            val currentTicketType = ticket!!.getTicketType()
            // The type name is published even for a ticket that is then rejected below.
            viewModel!!.getTicketTypeLiveData().setValue(currentTicketType?.name)

            if (LSTicket.LSTicketType.HeavyRail == currentTicketType) {
                this.ticket = ticket
            }
        }
        // This covers both a missing extra and a ticket of another type: either way the screen
        // closes before any view is bound.
        if (this.ticket == null) {
            finish()
            return
        }
        bindTicketDetails()
        setupTabs()
        setListener()
    }

    /**
     * Writes the validity text, then chooses the status label and dot by state. Active gets the
     * blue dot, Used green, Expired red, and Terminated and Voided gray. Any other state leaves
     * the label and dot unchanged.
     */
    private fun updateTicketStatus(
        statusView: TextView,
        dotView: ImageView,
        validUntilView: TextView,
        state: LSTicket.LSTicketState,
        validUntil: String,
    ) {
        validUntilView.text = validUntil
        if (LSTicket.LSTicketState.Active === state) {
            //update activated status
            statusView.text = getString(R.string.ticket_purchase_status_active)
            dotView.setImageResource(R.drawable.v3_blue_oval)
        } else if (LSTicket.LSTicketState.Used === state) {
            statusView.text =
                resources.getString(R.string.hr_ticket_transaction_record_state_used)
            dotView.setImageResource(R.drawable.v3_green_oval)
        } else if (LSTicket.LSTicketState.Expired === state) {
            //update expired status
            statusView.text = getString(R.string.tp_status_e)
            dotView.setImageResource(R.drawable.v3_red_oval)
        } else if (LSTicket.LSTicketState.Terminated === state) {
            statusView.text = getString(R.string.ticket_state_terminated)
            dotView.setImageResource(R.drawable.v3_gray_oval)
        } else if (LSTicket.LSTicketState.Voided === state) {
            statusView.setText(R.string.ticket_state_voided)
            dotView.setImageResource(R.drawable.v3_gray_oval)
        }
    }

    private fun bindTicketDetails() {
        // Free rides use the free-ticket header name for the title and hide the class row; other
        // tickets use the regular header name and show that row.
        binding.appBar.title.setText(if (ticket!!.getIsFreeRide()) R.string.hr_free_ticket_header_name else R.string.hr_ticket_header_name)
        binding.header.tvTicketName.setText(if (ticket!!.getIsFreeRide()) R.string.hr_free_ticket_header_name else R.string.hr_ticket_header_name)
        binding.header.tvTicketName.visibility = View.GONE
        binding.header.ticketClassView.visibility =
            if (ticket!!.getIsFreeRide()) View.GONE else View.VISIBLE
        binding.header.tvAvailability.text = getString(R.string.hr_ticket_not_available_short)
        binding.header.ivTicketIcon.visibility = View.VISIBLE
        binding.header.ivTicketIcon.setImageResource(R.drawable.v3_icon_free_ticket_big)
        binding.header.extraInfoView.visibility = View.GONE
        // The route line needs both ends. Each name comes from getName when MtrUtils.isEnglish is
        // true and from getNameTC otherwise, and the two fill the single-journey format.
        if (ticket!!.getFrom() != null && ticket!!.getTo() != null) {
            val format = getString(R.string.ticket_route_single_journey)
            val from =
                if (MtrUtils.isEnglish()) ticket!!.getFrom().getName() else ticket!!.getFrom()
                    .getNameTC()
            val to =
                if (MtrUtils.isEnglish()) ticket!!.getTo().getName() else ticket!!.getTo()
                    .getNameTC()
            val routeText = String.format(format, from, to)
            binding.header.tvRoute.text = routeText
        } else {
            // Without both stations, free rides show their header name instead. Other tickets hide
            // the route but keep its space, because an INVISIBLE view still takes part in layout.
            if (ticket!!.isFreeRide) {
                binding.header.tvRoute.setText(R.string.hr_free_ticket_header_name)
            } else {
                binding.header.tvRoute.setVisibility(View.INVISIBLE)
            }
        }
        updateTicketStatus(
            binding.header.tvStatusMsg,
            binding.header.ivDot,
            binding.header.subTitle3,
            ticket!!.getTicketState(),
            ticket!!.getValidUntilDateV3()
        )
    }

    /**
     * setup for tab
     */
    private fun setupTabs() {
        // Passing false means the tab layout does not refresh when the pager's adapter changes.
        binding.tabLayout.setupWithViewPager(binding.pager, false)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each selection resets the normal and selected text colours, then reports the tab
                // to analytics.
                binding.tabLayout.setTabTextColors(
                    getResources().getColor(R.color.v3_color_6F8799),
                    getResources().getColor(R.color.v3_color_417FBF)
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
        return R.layout.v3_activity_free_ticket_detail_page
    }

    override fun initViewModel() {
        // The provider is scoped to this activity, so the same instance comes back after a
        // configuration change. A BaseViewModel also gets the host event listener, tied to the
        // lifecycle owner.
        val model: ViewModel = ViewModelProvider(this).get(
            TicketSelectionViewModel::class.java
        )
        if (model is BaseViewModel) {
            (model as BaseViewModel).addEventListener(
                lifecycleOwner,
                hostBehaviorEventListener
            )
        }
        viewModel = model as TicketSelectionViewModel
    }

    fun setListener() {
    }

    companion object {
        @JvmField
        var ticketExtraKey: String = "key_ticket"
    }
}
