/*
 * Shows HTML passed in the intent extra "extra.webview.data" in the layout's web view, with no
 * base URL. A missing extra throws at the !! and ends onCreate.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.location.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import bindings.LocationWebviewBinding

class LSMellaViaLocationWebViewActivity : LifeStyleBaseActivity() {

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       var view =  DataBindingUtil.setContentView<LocationWebviewBinding>(this,R.layout.activity_self_earn_location_webview)

        val webView = view.webView

        val html = this.intent.getStringExtra("extra.webview.data")!!

        // The hook call is made first, then the web view loads the same HTML itself.
        JSHookAop.loadDataWithBaseURL(webView, null, html, "text/html",  "utf-8", null)

        webView.loadDataWithBaseURL(null, html, "text/html",  "utf-8", null)


    }

}
