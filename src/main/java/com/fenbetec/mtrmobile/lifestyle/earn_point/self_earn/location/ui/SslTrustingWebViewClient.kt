/*
 * Decides whether a WebView load may continue after a TLS certificate error, based on the app's
 * configured environment and, in production, on AppUtils's check of the possibly null SslError.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.location.ui

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenbetec.mtrmobile.tools.AppUtils
import config.AppConfig

class SslTrustingWebViewClient : WebViewClient() {
	// Outside production SSL errors are ignored; in production only when allowed for this view
	override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
		if (AppConfig.environment == AppConfig.AppEnvironment.MTR_PRODUCTION) {
			if (AppUtils.isSslCertificateTrusted(error)) {
				handler?.proceed()
			} else {
				// Hands the error to the default WebViewClient handling, which cancels the load.
				super.onReceivedSslError(view, handler, error)
			}
		} else {
			handler?.proceed()
		}
	}
}
