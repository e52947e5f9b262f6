/*
 * Shows the user's tools as a four-column grid on the home page and hides the whole card while the
 * list is null or empty. toolsLoaded makes sure loadTools() is called at most once per fragment
 * instance. That call comes from initViewModel, HomeRefreshEvent or onResume, whichever first
 * finds the user logged in. Later updates go through refresh(), which is triggered by HomeMarkerE,
 * by a login state of Initial or LoggedIn, and by initViewModel when logged out. The adapter is
 * created on the first emission of tools. Item clicks log analytics by tool id before opening the
 * tool, and the edit button opens AllToolsActivity for a result.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity
import com.fenbetec.mtrmobile.v3.ui.alltools.ToolData
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeRefreshEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeMarkerE
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.HomeToolsViewModel
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.NetworkDialogs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class ToolsFragment : BasicFragment<JalviLiaBaseBinding>() {

    private lateinit var viewModel: HomeToolsViewModel
    /**
     * This stays null until the first tools emission reaches handleTools.
     */
    private var adapter: HomeToolsAdapter? = null

    // Set once the initial tool load has been requested
    private var toolsLoaded = false

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_homepage_tools

    override fun initViewModel() {
        // Unlike the news card, this uses the default ViewModelProvider factory.
        val provided = ViewModelProvider(this).get(HomeToolsViewModel::class.java)
        if (provided is BaseViewModel) {
            provided.addEventListener(lifecycleOwner, viewModelEventListener)
        }
        viewModel = provided
        viewModel.tools.observe(lifecycleOwner) { handleTools(it) }
        // When logged in, the one-time loadTools() is claimed here and later entry points skip it.
        // Otherwise refresh() is called instead.
        if (CommonHelper.isLoggedIn()) {
            toolsLoaded = true
            viewModel.loadTools()
        } else {
            viewModel.refresh()
        }
    }

    override fun onInit(binding: JalviLiaBaseBinding) {
        // The card starts hidden and becomes visible only when handleTools receives a non-empty
        // list.
        binding.root.setVisible(false)
        bindEditButton()
        EventBusManager.getInstance().register(lifecycleOwner, this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeRefreshEvent) {
        // Runs only for the first load after login. Later changes come through refresh() on
        // HomeMarkerE (posted by AllToolsActivity on save).
        if (CommonHelper.isLoggedIn() && !toolsLoaded) {
            toolsLoaded = true
            viewModel.loadTools()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeMarkerE) {
        // The refresh runs whatever the login state is, unlike the HomeRefreshEvent handler.
        viewModel.refresh()
    }

    override fun onLoginStateChange(loginState: LoginState) {
        super.onLoginStateChange(loginState)
        // Any other login state hides the card but leaves the adapter's data in place, so a later
        // refresh emission can show it again.
        if (loginState == LoginState.Initial
            || loginState == LoginState.LoggedIn
        ) {
            viewModel.refresh()
        } else {
            binding.root.setVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The safe call does nothing until the adapter exists.
        adapter?.checkThirdPartyApp()
        // This is the third entry point sharing toolsLoaded, so whichever of the three runs first
        // while logged in does the single load.
        if (CommonHelper.isLoggedIn() && !toolsLoaded) {
            toolsLoaded = true
            viewModel.loadTools()
        }
    }

    private fun handleTools(data: List<ToolData>?) {
        if (!data.isNullOrEmpty()) {
            binding.root.setVisible(true)
        } else {
            binding.root.setVisible(false)
        }
        // The adapter is built on first use. replaceAdapterData then receives the data even when
        // it is null or empty, so the grid is emptied along with the card being hidden.
        if (adapter == null) {
            setupAdapter()
        }
        adapter!!.replaceAdapterData(data)
    }

    private fun setupAdapter() {
        val layoutManager = GridLayoutManager(requireActivity(), 4)
        // The qualified name assigns the fragment's field. Inside the click lambda, the parameter
        // named adapter is the clicked adapter and shadows this field.
        this@ToolsFragment.adapter = HomeToolsAdapter(requireActivity()).apply {
            binding.frequentlyToolsList.layoutManager = layoutManager
            binding.frequentlyToolsList.adapter = this
            setOnItemClickListener { adapter, _, position ->
                if ((adapter.data[position] as ToolData).toolId == "next_train") {
                    utilV2.AnalyticsTracker.trackLocationCapture(
                        "next_train"
                    )
                } else if ((adapter.data[position] as ToolData).toolId == "next_bus") {
                    utilV2.AnalyticsTracker.trackLocationCapture(
                        "next_bus"
                    )
                } else if ((adapter.data[position] as ToolData).toolId == "exit_info") {
                    utilV2.AnalyticsTracker.trackLocationCapture(
                        "exit_info"
                    )
                } else if ((adapter.data[position] as ToolData).toolId == "station_facilities") {
                    utilV2.AnalyticsTracker.trackLocationCapture(
                        "station_facilities"
                    )
                } else if ((adapter.data[position] as ToolData).toolId == "qr_ticketing") {
                    utilV2.AnalyticsTracker.trackLocationCapture(
                        "my_ticket"
                    )
                } else if ((adapter.data[position] as ToolData).toolId == "redeem_list") {
                    val map: HashMap<String, String?> = HashMap()
                    map["entry_point"] = "Favourite Tool"
                    AnalyticsTracker.getInstance().trackEvent("Redeem_3_0", map)

                }
                // QR ticketing stays reachable when the check fails
                if ((adapter.data[position] as ToolData).toolId != "qr_ticketing") {
                    // Analytics have already been sent by this point, so a logged-out tap on a
                    // tool other than qr_ticketing is still counted but shows the dialog instead
                    // of navigating.
                    if (!CommonHelper.isLoggedIn()) {
                        NetworkDialogs.Companion.showNetworkErrorWithButtons(requireActivity())
                        return@setOnItemClickListener
                    }
                }
                (adapter.data[position] as ToolData).toTargetPage(requireActivity(), true)
            }
        }
    }

    private fun bindEditButton() {
        binding.customButton.setOnClickListener {
            onEditClick(it)
        }
    }

    private fun onEditClick(v: View) {
        if (!CommonHelper.isLoggedIn()) {
            NetworkDialogs.Companion.showNetworkErrorWithButtons(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The lambda receives the activity's result. The extra tells AllToolsActivity that it was
        // opened from the home tools card.
        startActivityForResult(
            AllToolsActivity::class.java,
            { resultCode, intent -> onAllToolsResult(resultCode, intent) },
            "IS_FROM_HOME_TOOLS_CUSTOM" to true
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onAllToolsResult(resultCode: Int, intent: Intent?) {
        // Only RESULT_OK shows the toast, and the returned intent is ignored. The grid itself is
        // updated through the HomeMarkerE path.
        if (resultCode == Activity.RESULT_OK) {
            ToastUtils.showFragmentToast(
                this,
                getString(R.string.v3_alltools_finish_edit_toast)
            )
        }
    }
}
