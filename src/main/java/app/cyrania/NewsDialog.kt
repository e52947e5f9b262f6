/*
 * Shows a modal dialog that pages through station news, with dot tabs under a ViewPager2 and a
 * close button. The content is built and the news data set once in the constructor; show and
 * dismiss then only toggle that same Dialog. All instances share one static slot, so opening a new
 * instance closes whichever one was open before.
 */
package app.cyrania

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import java.lang.ref.WeakReference

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed.StationNewsfeedAdapter
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.StationNewsStore
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NewsDialog(private val context: Context) {
    private val dialog: Dialog = Dialog(context)
    companion object {
        // The dialog currently on screen; showing a new one dismisses it first.
        private var currentDialog:WeakReference<Dialog>? = null
    }

    init {

        val view =
            LayoutInflater.from(context).inflate(R.layout.v3_layout_aliting_diglog, null)
        val viewPager = view.findViewById<ViewPager2>(R.id.stationNewsVp)
        val tabLayout = view.findViewById<TabLayout>(R.id.stationNewsTabDots)
        val close = view.findViewById<ImageView>(R.id.close)
        val stationNewsAdapter = StationNewsfeedAdapter()
        viewPager.adapter = stationNewsAdapter
        // The news list is read once here, so later changes in the store do not reach this
        // instance.
        stationNewsAdapter.setNewData(StationNewsStore.getStationNews())
        if (tabLayout != null) {
        // The empty tab configurator leaves every tab without text, giving one dot per news page.
        // If the layout has no tab strip, no indicator is attached.
        TabLayoutMediator(tabLayout, viewPager, true) { _, _ ->
        }.attach()
        }

        close.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog.setContentView(view)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // close button, dismiss or another show.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The width is the screen width minus 48dp. For example, 1080px at density 3 gives 1080 -
        // 144 = 936px.
        val i = context.resources.displayMetrics.widthPixels - ScreenUtils.dpToPx(context,48)

        dialog.window!!.setLayout(i, WindowManager.LayoutParams.WRAP_CONTENT)
    }
    fun dismiss() {
        dialog.dismiss()
        // The slot is cleared only if it still points at this dialog, so closing an older instance
        // does not forget a newer one.
        if(currentDialog?.get() == dialog) {
        currentDialog = null
        }
    }

    fun show() {
        // At most one of these dialogs is on screen. The static slot holds the dialog only weakly,
        // so it does not keep the dialog or its context alive.
        currentDialog?.get()?.dismiss()
        currentDialog = WeakReference(dialog)
        // If the slot held this same dialog, the line above has just hidden it, so it is shown
        // again here.
        if(!dialog.isShowing) dialog.show()

    }
}
