/*
 * Builds the right page of the remark dialog: a WebView that shows the parent fragment's notice as
 * HTML. Construction calls setupWebView, which inflates the layout, styles the WebView, and loads
 * the notice. After that, root holds the inflated view.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.databinding6.WebViewBinding
import com.fenbetec.mtrmobile.R
import utils.ViewUtils

class RightRemarkViewHolder(
    container: ViewGroup,
    parentFragment: V3NextBusRemarkDialogFragment
) {
    private val root: View
    private var binding: WebViewBinding? = null
    private var remark: String? = null
    private var webView: WebView? = null

    init {
        setupWebView(parentFragment)
        root = binding!!.root
    }

    fun getView() = root

    private fun setupWebView(parentFragment: V3NextBusRemarkDialogFragment) {
        val layoutInflater = LayoutInflater.from(parentFragment.requireContext())
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.ls_transit_eta_remark_right,
            null,
            false
        )
        remark = parentFragment.getNotice()
        webView = binding?.webView
        // A fully transparent background lets the dialog's own background show through, and the
        // WebView is set to draw in software.
        webView?.setBackgroundColor(0x00000000)
        webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val dm = Resources.getSystem().displayMetrics
        val settings = webView?.settings
        // Converts 14sp to pixels using the system display metrics and truncates the result to an
        // int.
        settings?.setDefaultFixedFontSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14F,
                dm
            ).toInt()
        )
        webView?.let {
            // The regex tries \r\n before \n, so each CRLF becomes a single <br/> line break.
            val html = remark!!.replace("\\r\\n|\\n".toRegex(), "<br/>")
            ViewUtils.prepareWebView(it)
            it.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

}
