/*
 * Shows a home-page card that scrolls through news items from MobilityNewsViewModel, with a status
 * line above it. initViewModel wires two LiveData observers: the list observer either fills the
 * scroller's adapter and starts it, or collapses the card and stops it, while the text observer
 * falls back to a default string. Data is re-requested through refresh() on every onResume and on
 * each HomeRefreshEvent from the event bus, but only while CommonHelper.isLoggedIn() is true.
 * Tapping the card opens MTROblaLioMainPage, and tapping a row hands that item's url to
 * DeepLinkHandler.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeRefreshEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.LimitScrollerBinding
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.StrokeTextBinding
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.MobilityNewsViewModel
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.widget.LimitScrollerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.deeplink.DeepLinkHandler
import ui.dialog.NetworkDialogs
import app.homecards.OblaLioData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utilV2.AnalyticsTracker

class OblaLioFragment : BasicFragment<LimitScrollerBinding>() {

    private lateinit var viewModel: MobilityNewsViewModel

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_homepage_station_status

    override fun initViewModel() {
        val application = MTRMobileApplication.getInstance()
        val provided = ViewModelProvider(this, ViewModelFactory.getInstance(application))
            .get(MobilityNewsViewModel::class.java)
        // Only a BaseViewModel can report to the base fragment's viewModelEventListener, and the
        // listener is tied to lifecycleOwner.
        if (provided is BaseViewModel) {
            provided.addEventListener(lifecycleOwner, viewModelEventListener)
        }
        viewModel = provided
        viewModel.oblaLioItems.observe(lifecycleOwner) { handleNewsList(it) }
        viewModel.statusText.observe(lifecycleOwner) { handleStationStatus(it) }
    }

    override fun onInit(binding: LimitScrollerBinding) {
        // The @Subscribe handler below receives HomeRefreshEvent only after this registration,
        // which is bound to lifecycleOwner.
        EventBusManager.getInstance().register(lifecycleOwner, this)
        bindNewsClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeRefreshEvent) {
        if (CommonHelper.isLoggedIn()) {
            viewModel.refresh()
        }
    }

    override fun onPause() {
        // The scroller is stopped before super.onPause, so it does not keep cycling while the
        // fragment is paused.
        binding.scroller.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The scroller restarts even when the user is not logged in; the login check gates only
        // the data refresh.
        binding.scroller.start()
        if (!CommonHelper.isLoggedIn()) {
            return
        }
        viewModel.refresh()
    }

    private fun handleNewsList(list: List<OblaLioData>?) {
        // Null and empty lists are handled the same way. For example, an empty list collapses the
        // card and stops the scroller, and the previous adapter stays attached but is no longer
        // shown.
        if (!list.isNullOrEmpty()) {
            showNewsList(list)
        } else {
            binding.setExpanded(false)
            binding.scroller.stop()
        }
    }

    private fun handleStationStatus(text: String?) {
        // Blank text such as "  " also falls back to the default station status string.
        val displayText = if (!text.isNullOrBlank()) {
            text
        } else {
            getString(R.string.v3_homepage_normal_station_status)
        }
        binding.setText(displayText)
    }

    private fun showNewsList(list: List<OblaLioData>) {
        binding.setExpanded(true)
        // The listener captures this same list, so a click position indexes the rows the adapter
        // shows. Every new list replaces both the listener and the adapter.
        binding.scroller.setOnItemClickListener { item, position -> onNewsItemClick(list, item, position) }
        binding.scroller.setAdapter(object : LimitScrollerView.Adapter2 {
            override fun getCount(): Int = list.size

            override fun createView(parent: ViewGroup): View {
                val inflater = LayoutInflater.from(parent.context)
                // The row is inflated without being attached to parent; the scroller adds it
                // itself.
                val binding: StrokeTextBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.v3_cell_homepage_traffic_news,
                        parent,
                        false
                    )
                return binding.root
            }

            override fun bindView(view: View, position: Int) {
                // This relies on createView having inflated the row through DataBindingUtil, which
                // makes getBinding non-null and the binding a StrokeTextBinding.
                val rowBinding = DataBindingUtil.getBinding<ViewDataBinding>(view)!! as StrokeTextBinding
                rowBinding.setItem(list[position])
            }
        })
        // The scroller is started only after the adapter is set, so it begins with the new rows.
        binding.scroller.start()
    }

    private fun bindNewsClick() {
        binding.wrapper.setOnClickListener { onNewsClick(it) }
    }

    private fun onNewsClick(v: View) {
        // When the login check fails, a network error dialog is shown and the click is still
        // tracked before returning, so the main page is not opened.
        if (!CommonHelper.isLoggedIn()) {
            NetworkDialogs.Companion.showNetworkErrorWithButtons(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        AnalyticsTracker.trackOblaLio("homepage")
        startActivity(
            MTROblaLioMainPage::class.java,
            "config" to OblaLioHelper.getInstance().alertUrl
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onNewsItemClick(list: List<OblaLioData>, item: View?, position: Int) {
        // A null url becomes an empty string under the "oblaLioMsgURL" key, so the deep link is
        // still invoked.
        val url = list[position].url ?: ""
        DeepLinkHandler.getInstance().goToFunction(
            requireContext(),
            ShortcutMenuManager.MenuItemType.TRAFFIC_NEWS,
            hashMapOf("oblaLioMsgURL" to url)
        )
    }
}
