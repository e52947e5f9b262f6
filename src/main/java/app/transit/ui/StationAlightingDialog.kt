/*
 * Shows a popup that pages through station news and cannot be cancelled. Construction does all the
 * setup: it inflates the layout, wires the pager, dots and close button, then installs the view
 * and sizes the window. show() and dismiss() only toggle the one Dialog this instance holds.
 */
package app.transit.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.StationMemberNews
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed.StationNewsfeedAdapter
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.StationNewsStore
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import extensions.onClickEvent

class StationAlightingDialog @SuppressLint("MissingInflatedId") constructor(

    private val context: Context,
    ) {

    private val dialog = Dialog(context)

    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.v3_layout_aliting_diglog, null)
        setupViews(dialogView)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do nothing, so the popup closes only through the close
        // button or a call to dismiss().
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The width leaves 24dp on each side: if dpToPx(48) gives 144, a 1080-pixel-wide screen
        // gets a 936-pixel dialog.
        val width = context.resources.displayMetrics.widthPixels -
                context.dpToPx(24 * 2)
        dialog.window!!.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupViews(dialogView: View) {
        val viewPager = dialogView.findViewById<ViewPager2>(R.id.stationNewsVp)
        val tabDots = dialogView.findViewById<TabLayout>(R.id.stationNewsTabDots)
        val close = dialogView.findViewById<ImageView>(R.id.close)
        val newsAdapter: BaseQuickAdapter<StationMemberNews, BaseViewHolder> = StationNewsfeedAdapter()
        viewPager.adapter = newsAdapter
        // The news list is read from the store only here, when the dialog is built.
        newsAdapter.setNewData(StationNewsStore.getStationNews())
        if (tabDots != null) {
            // attach() must follow setting the pager's adapter. With autoRefresh true, the dots
            // are rebuilt when the adapter's data changes. Layouts without the dots view skip this
            // step.
            TabLayoutMediator(tabDots, viewPager, true) { tab: TabLayout.Tab?, position: Int ->
                configureTab(tab, position)
            }.attach()
        }

        close.onClickEvent(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun show() {
        // This guard stops show() from being called on a dialog that is already visible.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    private fun configureTab(tab: TabLayout.Tab?, position: Int) {

    }
}
