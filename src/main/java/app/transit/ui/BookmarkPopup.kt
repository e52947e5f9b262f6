package app.transit.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.PopupUtils
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import extensions.onClick

/**
 * Popup offering three bookmark choices under anchorView; each choice reports to callBack and then
 * closes the popup.
 */
class BookmarkPopup(
    private val context: Context,
    private val anchorView: View,
    private val callBack: BookmarkCallback
) {

    private var popupWindow: PopupWindow? = null

    // Callback interface
    interface BookmarkCallback {
        /**
         * name is always "add", "home" or "office".
         */
        fun onBookmarkSelected(name: String)
    }

    @SuppressLint("MissingInflatedId")
    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        // Inflate the popup layout
        val contentView = inflater.inflate(
            R.layout.v3_bookmarks_popup_window_layout,
            null
        )

        // Set up click listeners for each option
        val llAddBook: LinearLayout = contentView.findViewById(R.id.llAddBook)
        val llAddHome: LinearLayout = contentView.findViewById(R.id.llAddHome)
        val llAddOffice: LinearLayout = contentView.findViewById(R.id.llAddOffice)

        // Add button click
        llAddBook.onClick {
            onAddClicked(it)
        }

        // Home button click
        llAddHome.onClick {
            onHomeClicked(it)
        }

        // Office button click
        llAddOffice.onClick {
            onOfficeClicked(it)
        }

        // Create popup window
        popupWindow =
            PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )

        popupWindow?.apply {
            // The window adds no background of its own, so only the inflated layout is visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun onAddClicked(view: View) {
        // Call the callback with "add"
        callBack.onBookmarkSelected("add")
        // Report first, then close; dismiss() does nothing if the popup is no longer showing.
        dismiss()
    }

    private fun onHomeClicked(view: View) {
        // Call the callback with "home"
        callBack.onBookmarkSelected("home")
        dismiss()
    }

    private fun onOfficeClicked(view: View) {
        // Call the callback with "office"
        callBack.onBookmarkSelected("office")
        dismiss()
    }

    /**
     * Can be called repeatedly; it only acts while the popup is visible.
     */
    fun dismiss() {
        popupWindow?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    // Positions the popup relative to the anchor view with the given vertical offset
    fun showAt(yOffset: Int = context.dpToPx(5)) {
        // popupWindow is always set by init, so it is non-null here. The horizontal offset is
        // fixed at 5dp; only the vertical one can change.
        PopupUtils.show(
            popupWindow!!,
            anchorView,
            context.dpToPx(5),
            yOffset
        )
    }

    // Initialize when class is instantiated
    init {
        // This block must stay below the popupWindow declaration. Initializers run in source
        // order, so placed earlier, the "= null" would overwrite the window built here.
        initView()
    }
}
