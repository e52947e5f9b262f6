/*
 * Hosts a shop web page (live stream page, sign-in hand-off, or a fallback shop) in an embedded
 * browser and routes its navigation, errors and dialogs. onCreate attaches the LiveWebViewClient
 * and then either loads the store directly or calls checkSessionAndLoad for logged-in users.
 * Control comes back through the client's callbacks: onError sends exceptions to handleException
 * and null-exception errors to loadStorePage. shouldInterceptUrl sends some URLs to external apps,
 * handles sign-in and adds app parameters. The activity and client share pendingUrl and
 * oauthCallbackPending, so the history of a chosen page can be cleared once it finishes loading.
 */
package com.fenbetec.mtrmobile.lifestyle.shoplinelive.view

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import config.AppConfig
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result.EStoreJsonError
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class ShopLineLiveActivity : baseActivity() {
    /**
     * Used only for its host, which loadWithAppParams compares against the current page's host.
     */
    private val storeUri = Uri.parse(AppConfig.estoreUrlFormat)
    private val webClient: LiveWebViewClient = LiveWebViewClient()
    /**
     * Removes both session and persistent cookies; onCreate calls this only for logged-in users,
     * before anything loads.
     */
    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        cookieManager.removeAllCookie()
    }

    /**
     * Read from the intent on every access, and falls back to an empty string when the extra is
     * absent.
     */
    private val liveStreamId: String
        get() = intent.getStringExtra("EXTRA_LIVE_STREAM_ID") ?: ""

    /**
     * Expired-token and forced-logout errors log the user out, show a non-cancelable dialog whose
     * OK goes back, and still fall through to load the anonymous store page. A revoked mobile,
     * matched by exact message text, shows its own dialog and returns without loading. Any other
     * exception just reloads the store page with no token.
     */
    private fun handleException(e: Exception) {
        if (e is EStoreJsonError && "ERR_TOKEN_EXPIRED" == e.error_code
            || e is ForcedLogoutException) {
            AuthSession.getInstance().logoutWithCleanup(true)
            AuthSession.getInstance().logout()
            ApiErrorDialogs.DialogBuilder(this)
                .setTitle(getString(R.string.ls_error_msg_adb2c_session_expires))
                .setCancelable(false)
                .setPositiveButtonRes(R.string.Button_OK) { dialog, which ->
                    onBackDialogConfirm(
                        this,
                        dialog,
                        which
                    )
                }.show2()
        } else if (e is RuntimeException && e.message == "user mobile is revoked") {
            showRevokedDialog()
            return
        }
        loadStorePage(null)
    }

    /**
     * estoreUrlFormat is a format string taking one path argument. If ENABLE_ESTORE is not "1", the
     * language-specific PayDollar shop loads instead. Nothing loads if there is no WebView.
     */
    private fun loadStorePage(token: String?) {
        // Any config value other than the exact string "1", including null, selects the fallback
        // shop.
        if (LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE) != "1"
        ) {
            val payDollarUrl =
                if (MtrUtils.isEnglish()) AppConfig.paydollarShopUrlEn else AppConfig.paydollarShopUrlZh
            webClient.getWebView()?.let {
                JSHookAop.loadUrl(it, payDollarUrl)
                it.loadUrl(payDollarUrl)
            }
        } else {
            // A null, empty or blank token all take the livehome branch; onContinueShopping relies
            // on this by passing "".
            if (!token.isNullOrBlank()) {
                // For example, token abc fills the format's single argument with
                // users/sign_in/multipass/abc.
                val fullUrl = String.format(AppConfig.estoreUrlFormat, "users/sign_in/multipass/$token")
                webClient.getWebView()?.let {
                    JSHookAop.loadUrl(it, fullUrl)
                    it.loadUrl(fullUrl)
                }
            } else {
                // With stream id 42 in English this fills the format with
                // pages/livehome?stream=42&locale=en&app_version= followed by
                // AppConfig.apiVersion.
                val fullUrl = String.format(AppConfig.estoreUrlFormat, "pages/livehome?stream=$liveStreamId&locale=${if (MtrUtils.isEnglish()) "en" else "zh-hant"}&app_version=${AppConfig.apiVersion}")
                webClient.getWebView()?.let {
                    JSHookAop.loadUrl(it, fullUrl)
                    it.loadUrl(fullUrl)
                }
            }
        }
    }

    private fun showRevokedDialog() {
        ApiErrorDialogs.DialogBuilder(this)
            .setFooter(getString(R.string.ls_estore_error_mobile_revoke_title))
            .setTitle(getString(R.string.ls_estore_error_mobile_revoke))
            .setCancelable(false)
            .setNegativeButtonRes(
                R.string.ls_estore_error_mobile_revoke_continue_shopping
            ) { dialog, which ->
                onContinueShopping(
                    this,
                    dialog,
                    which
                )
            }
            .setPositiveButtonRes(
                R.string.ls_estore_error_mobile_revoke_update_mobile
            ) { dialog, which ->
                onUpdateMobileClick(
                    this,
                    dialog,
                    which
                )
            }.show2()
    }

    /**
     * Forwarded so the browser client can receive results of activities it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webClient.onActivityResult2(requestCode, resultCode, data)
    }

    /**
     * Inner class, so it reads liveStreamId and calls activity methods such as startActivity,
     * finish and hideLoading directly.
     */
    private inner class LiveWebViewClient : InAppWebBrowser3() {
        /**
         * Set when an oauth_callback URL is intercepted; the next intercepted URL is then stored
         * in pendingUrl.
         */
        private var oauthCallbackPending = false
        /**
         * The URL whose completed load should clear the WebView's back history; it is reset to
         * null once that happens.
         */
        private var pendingUrl: String? = null
        private val allowedSchemes = listOf("http", "https", "metroapp")
        private val paymeScheme = "hsbcpaymepay://"

        override fun getStartUrl(): String = "/pages/livehome?stream=${liveStreamId}"

        /**
         * Any URL whose last path segment is exactly sign_in is consumed here and replaced by
         * checkLoginState, so the WebView never loads it.
         */
        private fun handleSignIn(url: String): Boolean {
            if ("sign_in" == Uri.parse(url).lastPathSegment) {
                checkLoginState()
                return true
            }
            return false
        }

        private fun checkOAuthCallback(url: String) {
            val uri = Uri.parse(url)
            if (uri.getLastPathSegment() == "oauth_callback") {
                oauthCallbackPending = true
            }
        }

        /**
         * Shares a deep link to the same stream as plain text through the system chooser.
         */
        private fun shareStream() {
            val fullUrl =
                AppConfig.deepLinkPrefix + "shoplinelive/?stream=$liveStreamId"
            val sendIntent = Intent("android.intent.action.SEND")
            sendIntent.setType("text/plain")
            sendIntent.putExtra("android.intent.extra.TEXT", fullUrl)
            startActivity(Intent.createChooser(sendIntent, "Metro App"))
        }

        /**
         * Returns true only when it has started a new load itself, which tells shouldInterceptUrl
         * to cancel the original request.
         */
        private fun loadWithAppParams(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            val uri = Uri.parse(url)
            val currentUri = Uri.parse(view.url)

            // Despite its name, this is true when the URL lacks app_version. Once the reloaded URL
            // carries the parameter, it is not rewritten again, which prevents an endless reload
            // loop.
            val hasAppVersion = TextUtils.isEmpty(uri.getQueryParameter("app_version"))
            if (hasAppVersion && !request.isRedirect) {
                val builder = uri.buildUpon()
                builder.appendQueryParameter("locale", if (MtrUtils.isEnglish()) "en" else "zh-hant")
                builder.appendQueryParameter("app_version", AppConfig.apiVersion)
                val updatedUrl = builder.toString()

                JSHookAop.loadUrl(view, updatedUrl)
                view.loadUrl(updatedUrl)

                // Remember the URL so its history can be cleared once it has loaded
                if (currentUri.host == storeUri.host) {
                    currentUri.path?.let { path ->
                        if (path.contains("page")) {
                            pendingUrl = updatedUrl
                        }
                    }
                }
                return true
            }

            return false
        }

        /**
         * Hands non-web schemes to the system. If no app can handle the URL, a payme URL offers to
         * open the payme app store page, and anything else shows an invalid-response dialog.
         */
        private fun openExternalUrl(url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                if (url.startsWith(paymeScheme)) {
                    ApiErrorDialogs.DialogBuilder(this@ShopLineLiveActivity)
                        .setFooter(getString(R.string.ls_goto_dl_payme_title))
                        .setTitle(getString(R.string.ls_goto_dl_payme_msg))
                        .setCancelable(false)
                        .setPositiveButtonRes(R.string.ls_goto_dl) { dialog, which ->
                            onOpenAppDialogOk(
                                this@ShopLineLiveActivity,
                                dialog,
                                which
                            )
                        }
                        .setNegativeButtonRes(R.string.cancel) { dialog, which ->
                            onDialogCancel(
                                dialog,
                                which
                            )
                        }
                        .show2()
                } else {
                    ApiErrorDialogs.DialogBuilder(this@ShopLineLiveActivity)
                        .setTitle(getString(R.string.ls_error_msg_response_invalid))
                        .setCancelable(false)
                        .setPositiveButtonRes(R.string.Button_OK) { dialog, which ->
                            onInvalidResponseOk(
                                dialog,
                                which
                            )
                        }.show2()
                }
            }
        }

        private fun onOpenAppDialogOk(activity: ShopLineLiveActivity, it: DialogInterface, which: Int) {
            it.dismiss()
            val marketIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.paymeAppStoreUrl))
            activity.startActivity(marketIntent)
            SensorsDataAutoTrackHelper.trackDialog(it, which)
        }

        private fun onDialogCancel(it: DialogInterface, which: Int) {
            it.dismiss()
            SensorsDataAutoTrackHelper.trackDialog(it, which)
        }

        private fun onInvalidResponseOk(it: DialogInterface, which: Int) {
            it.dismiss()
            SensorsDataAutoTrackHelper.trackDialog(it, which)
        }

        /**
         * The comparison is case-sensitive, and a URL with no scheme yields null, matches nothing
         * and is treated as external.
         */
        private fun isAllowedScheme(url: String): Boolean {
            val uri = Uri.parse(url)
            return allowedSchemes.any { uri.getScheme() == it }
        }

        /**
         * Closes the activity and always reports that it finished.
         */
        override fun canFinish(): Boolean{
            finish()
            return true;
        }

        override fun onPageLoaded(view: WebView?, url: String?) {
            super.onPageLoaded(view, url)
            // Re-enables the nav bar back button once a page whose URL contains merchantPayCode
            // has loaded.
            if (url?.contains("merchantPayCode") == true) {
                requireBinding().navBar.backButton.isEnabled = true
                requireBinding().navBar.backButton.setImageResource(R.drawable.browser_back)
            }
            // Clears history only when the loaded URL equals pendingUrl exactly, so going back
            // cannot return to pages before it.
            pendingUrl?.takeIf { url == it }?.let {
                view?.clearHistory()
                pendingUrl = null
            }
        }

        /**
         * A non-null exception hides the loading indicator and goes to handleException. Without
         * one, the url is passed as the token, so a non-blank url loads the multipass sign-in
         * path.
         */
        override fun onError(url: String?, e: Exception?) {
            super.onError(url, e)
            e?.let {
                hideLoading()
                handleError(this@ShopLineLiveActivity, it)
            } ?: run {
                openStorePage(this@ShopLineLiveActivity, url)
            }
        }

        override fun onExtraAction() {
            super.onExtraAction()
            shareStream()
        }

        /**
         * The order matters: external schemes first, then sign-in, then OAuth tracking, then
         * parameter rewriting; a null request is not intercepted.
         */
        override fun shouldInterceptUrl(view: WebView?, request: WebResourceRequest?): Boolean {
            return request?.url?.toString()?.let { url ->
                when {
                    !isAllowedScheme(url) -> {
                        openExternalUrl(url)
                        true
                    }

                    handleSignIn(url) -> true

                    else -> {
                        // Checked before checkOAuthCallback, so the URL after an oauth_callback,
                        // not the callback itself, becomes pendingUrl.
                        if (oauthCallbackPending) {
                            pendingUrl = url;
                            oauthCallbackPending = false;
                        }
                        checkOAuthCallback(url)
                        // The super handler is consulted only when loadWithAppParams did not start
                        // its own load.
                        loadWithAppParams(view!!, request) || super.shouldInterceptUrl(view, request)
                    }
                }
            } ?: false
        }
    }

    /**
     * The content view must be set before attach, and attach runs before the client's binding and
     * WebView are read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(InAppWebBrowser3.getLayoutId())

        if (AuthSession.getInstance().isLoggedIn) {
            clearCookies()
        }

        webClient.attach(this)
        webClient.requireBinding().titleBar.setTitle(getString(R.string.e_store_title))

        val cookieManager = CookieManager.getInstance()
        // Requires that attach has produced a WebView; a null here throws.
        cookieManager.setAcceptThirdPartyCookies(webClient.getWebView()!!, true)
        // Stops any load the client may have begun before choosing what to load below.
        webClient.stopLoading()
        // Logged-in users go through checkSessionAndLoad; anonymous users get the store page with
        // no token.
        if (AuthSession.getInstance().isLoggedIn) {
            webClient.checkSessionAndLoad()
        } else {
            loadStorePage(null)
        }
    }
    /**
     * Static forwarders that let the inner client and dialog callbacks reach the activity's
     * private methods.
     */
    companion object {
        private fun handleError(a: ShopLineLiveActivity, e: Exception) = a.handleException(e)
        private fun openStorePage(a: ShopLineLiveActivity, token: String?) = a.loadStorePage(token)

        private fun onBackDialogConfirm(a: ShopLineLiveActivity, it: DialogInterface, which: Int) {
            it.dismiss()
            a.onBackPressed()
            SensorsDataAutoTrackHelper.trackDialog(it, which)
        }

        private fun onContinueShopping(a: ShopLineLiveActivity, it: DialogInterface, which: Int) {
            it.dismiss()
            // An empty token makes loadStorePage fall back to the livehome page.
            a.loadStorePage("")
            SensorsDataAutoTrackHelper.trackDialog(it, which)
        }

        private fun onUpdateMobileClick(a: ShopLineLiveActivity, it: DialogInterface, which: Int) {
            it.dismiss()
            a.webClient.openEditProfile()
            SensorsDataAutoTrackHelper.trackDialog(it, which)
        }
    }
}
