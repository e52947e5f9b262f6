/*
 * Hosts a WebView-based in-app browser on an activity whose layout is already set, and gates it
 * behind a session and member check that ends by fetching a store token. attach binds the layout,
 * registers for lifecycle events and configures the WebView, its clients and the back, forward,
 * reload and close controls; onDestroy tears the WebView down. The auth path runs
 * checkSessionAndLoad, then refreshSession when the JWT is near expiry, then observeUserState,
 * then requestMultipassToken, and every path ends in the overridable onError. Subclasses customise
 * behaviour through the open hooks, and onActivityResult2 resumes the auth path after the join-now
 * activity returns.
 */
package com.fenbetec.mtrmobile.lifestyle.shoplinelive.view

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding8.InappWebBrowserBinding
import config.AppConfig
import constants.AppConstants
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EStoreTokenApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreMultipassResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.common.LoadingStateHelper
import com.fenbetec.mtrmobile.v3.backendservice.cms.observeOnce
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Calendar

open class InAppWebBrowser3 : DefaultLifecycleObserver {

    companion object {
        // Shared no-op client installed on the WebView before it is destroyed
        private val EMPTY_WEB_VIEW_CLIENT = WebViewClient()

        fun getLayoutId(): Int = R.layout.inapp_web_browser_3
    }

    /**
     * Stays null until attach finds a content child; requireBinding throws while it is null.
     */
    private var binding: InappWebBrowserBinding? = null
    private lateinit var loadingHelper: LoadingStateHelper
    private var activity: FragmentActivity? = null
    /**
     * Set only by onReceivedError and never cleared in this class, so after one load error the
     * back, forward and reload rows stay inert for the rest of this browser's life.
     */
    private var hasError = false

    private var chromeClient: WebChromeClientImpl? = null

    /**
     * Uses the first child of the activity's content frame, so setContentView with this layout
     * must already have run; if there is no child, nothing is bound, no observer is added and
     * loadingHelper stays uninitialised, so the loading methods would throw.
     */
    fun attach(host: FragmentActivity) {
        val root = host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

        if (root != null) {
            binding = DataBindingUtil.bind<InappWebBrowserBinding>(root)
            activity = host

            host.lifecycle.addObserver(this)

            loadingHelper = LoadingStateHelper(
                binding!!.loadingView,
                binding!!.pbWaitting,
                host
            )

            initWebView()
        }
    }

    /**
     * The WebView is detached from its parent before destroy, and the shared empty client replaces
     * WebViewClientImpl so late callbacks cannot reach code that dereferences binding with !!.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        binding?.webView?.let { web ->
            val parent = web.parent as ViewGroup
            parent.removeView(web)
            web.webViewClient = EMPTY_WEB_VIEW_CLIENT
            web.webChromeClient = null
            web.destroy()
        }
        hideLoading()
    }

    fun requireBinding(): InappWebBrowserBinding {
        return binding ?: throw IllegalStateException("Please call init before")
    }

    fun getWebView(): WebView? = binding?.webView

    private fun initWebView() {
        configureWebSettings()
        bindNavigationClicks()
    }

    /**
     * Returns silently when no binding exists, leaving the WebView with default settings and
     * clients.
     */
    private fun configureWebSettings() {
        val web = getWebView() ?: return

        web.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            allowFileAccess = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        web.webViewClient = WebViewClientImpl()

        // Third-party cookies are enabled per WebView, not globally, so only this instance is
        // affected.
        CookieManager.getInstance().setAcceptThirdPartyCookies(web, true)

        chromeClient = WebChromeClientImpl()
        web.webChromeClient = chromeClient
    }

    private inner class WebViewClientImpl : WebViewClient() {

        /**
         * Remembers the previously finished URL so that the page after the blank marker page can
         * clear history; starts empty, which never matches the marker.
         */
        private var lastUrl: String? = ""

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * Button states are refreshed here and again in onPageFinished because canGoBack and
         * canGoForward can change between the two callbacks.
         */
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            binding!!.navBar.let { nav ->
                nav.imageOne.isEnabled = view.canGoBack()
                nav.imageOne.setImageResource(
                    if (view.canGoBack()) R.drawable.browser_back else R.drawable.browser_back_dim
                )
                nav.imageTwo.isEnabled = view.canGoForward()
                nav.imageTwo.setImageResource(
                    if (view.canGoForward()) R.drawable.browser_forward else R.drawable.browser_forward_dim
                )
                nav.imageTwo.visibility = View.VISIBLE
            }

            startLoading()
            onPageStartedHook(view, url, favicon)
        }

        /**
         * A non-null page title hides the progress bar; a null title leaves it as it was.
         */
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)

            if (view.title != null) {
                binding!!.pbWaitting.visibility = View.GONE
            }

            // Loading the blank marker clears history both when it finishes and when the next page
            // finishes, so the marker never remains a back step; for example, marker then page A
            // leaves A as the only entry.
            if ("about:blank?key=mtr" == url) {
                getWebView()?.clearHistory()
            } else {
                if ("about:blank?key=mtr" == lastUrl) {
                    getWebView()?.clearHistory()
                }
                // On every non-marker page this calls the helper's hideFirstLoading and then its
                // hideLoading, through hideLoading and showLoading respectively.
                hideLoading()
                showLoading()
            }
            lastUrl = url

            onPageLoaded(view, url)

            binding!!.navBar.let { nav ->
                nav.imageOne.isEnabled = view.canGoBack()
                nav.imageOne.setImageResource(
                    if (view.canGoBack()) R.drawable.browser_back else R.drawable.browser_back_dim
                )
                nav.imageTwo.isEnabled = view.canGoForward()
                nav.imageTwo.setImageResource(
                    if (view.canGoForward()) R.drawable.browser_forward else R.drawable.browser_forward_dim
                )
                nav.imageTwo.visibility = View.VISIBLE
            }
        }

        /**
         * Replaces the failed page with the bundled error asset, dims all four navigation controls
         * and shows a dialog whose only button finishes the activity.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            view?.let {
                it.loadUrl("file:///android_asset/load_error_page.html")
            }

            binding!!.navBar.let { nav ->
                nav.imageOne.isEnabled = false
                nav.imageTwo.isEnabled = false
                nav.imageThree.isEnabled = false
                nav.imageFour.isEnabled = false
                nav.imageOne.setImageResource(R.drawable.browser_back_dim)
                nav.imageTwo.setImageResource(R.drawable.browser_forward_dim)
            }

            hasError = true

            AlertDialog.Builder(activity)
                .setMessage(R.string.ls_error_msg_no_network)
                .setNeutralButton(R.string.Button_OK) { _, _ -> activity?.finish() }
                .show()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (shouldInterceptUrl(view, request)) {
                return true
            }

            val url = request?.url?.toString()
            if (url != null && url.startsWith("mtrmobile://")) {
                val uri = Uri.parse(url)
                DeepLinkHandler.getInstance().handleDeepLink(activity, uri)
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private inner class WebChromeClientImpl : WebChromeClient()

    /**
     * Click listeners sit on the row containers for back, forward and reload, but on the image
     * itself for the fourth control.
     */
    private fun bindNavigationClicks() {
        val b = binding ?: return

        b.navBar.rowOne.setOnClickListener {
            // The back step is skipped when the subclass's canGoBack returns true, so a subclass
            // that handles back itself blocks the WebView's own history step.
            if (hasError || canGoBack()) return@setOnClickListener
            if (b.webView.canGoBack()) b.webView.goBack()
        }

        b.navBar.rowTwo.setOnClickListener {
            if (hasError) return@setOnClickListener
            if (b.webView.canGoForward()) b.webView.goForward()
        }

        b.navBar.rowThree.setOnClickListener {
            if (hasError) return@setOnClickListener
            b.webView.reload()
        }

        b.navBar.imageFour.setOnClickListener {
            onExtraAction()
        }

        /**
         * If canFinish returns true the close button does nothing here, which leaves closing to
         * the subclass.
         */
        val closeListener = View.OnClickListener {
            if (canFinish()) return@OnClickListener
            activity?.finish()
        }

        b.toolbar.apply {
            setCloseMode(true)
            setLeftClickListener(closeListener)
        }
    }

    /**
     * Default false lets the back row navigate WebView history.
     */
    open fun canGoBack(): Boolean = false

    /**
     * Default false lets the close button finish the activity.
     */
    open fun canFinish(): Boolean = false

    open fun onPageLoaded(view: WebView?, url: String?) {}

    open fun onPageStartedHook(view: WebView?, url: String?, favicon: Bitmap?) {}

    open fun onExtraAction() {}

    // ---------------------------
    // Auth and user state bootstrap
    // ---------------------------

    private fun isTokenExpired(jwtToken: String): Boolean {
        // Decodes the JWT payload (the second dot-separated part) as URL-safe Base64 and reads exp
        // in seconds. With exp 1000 the expiry is 1,000,000 ms; if the threshold were 60,000 and
        // the clock read 950,000 ms, 1,010,000 > 1,000,000 yields true. Only
        // UnsupportedEncodingException is caught here; malformed tokens throw to the caller.
        try {
            val split = jwtToken.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val body = JSONObject(decodeBase64(split[1]))
            val exp = body.getLong("exp")

            val now = Calendar.getInstance()
            val tokenMillis = exp * 1000
            return now.timeInMillis + AppConstants.TOKEN_REFRESH_THRESHOLD > tokenMillis
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return false
    }

    private fun decodeBase64(text: String): String {
        val decoded = Base64.decode(text, Base64.URL_SAFE)
        return String(decoded, Charset.forName("UTF-8"))
    }

    /**
     * Any exception from reading or parsing the token, including a token with no payload part, is
     * routed to onError with a null url.
     */
    fun checkSessionAndLoad() {
        try {
            val tokenString = AuthSession.getInstance().getAccessToken()
            val expired = isTokenExpired(tokenString)
            if (expired) {
                refreshSession()
            } else {
                observeUserState()
            }
        } catch (t: Exception) {
            onError(null, t)
        }
    }

    /**
     * A successful device login hops to the UI thread before observing user state; an error fully
     * logs out and reports onError with both arguments null. A null return means the request never
     * started, and is handled the same way except for the cleanup logout.
     */
    private fun refreshSession() {
        val refresh = AuthSession.getInstance().createDeviceLoginResultWithCallback { _, res ->
            when (res.status) {
                Resource2.Status.SUCCESS -> {
                    activity?.runOnUiThread {
                        observeUserState()
                    }
                }
                Resource2.Status.ERROR -> {
                    AuthSession.getInstance().logoutWithCleanup(true)
                    AuthSession.getInstance().logout()
                    onError(null, null)
                }
                else -> Unit
            }
        }
        if (refresh == null) {
            AuthSession.getInstance().logout()
            onError(null, null)
        }
    }

    /**
     * A forever observer is used and removes itself on the first SUCCESS or ERROR, so LOADING
     * emissions keep it attached and a terminal result is handled exactly once per call.
     */
    private fun observeUserState() {
        val liveData = CrmApi.getInstance()
            .memberHeaderSummary
        liveData.observeForever(object : Observer<Any?> {
            override fun onChanged(result: Any?) {
                val res = result as Resource2<*>
                if (res.status == Resource2.Status.SUCCESS || res.status == Resource2.Status.ERROR) {
                    liveData.removeObserver(this)
                }
                when (res.status) {
                    Resource2.Status.LOADING -> {}
                    Resource2.Status.SUCCESS -> {
                        // A missing body or a revoked mobile number both stop the flow with
                        // onError; only a valid, non-revoked member continues to the token
                        // exchange.
                        val resp = res.data as LSCRMEncryptedResponse<*>?
                        if (resp == null || (resp.decryptedData as LSCRMMemberHeaderResponse).isMobileRevoked()) {
                            onError(null, RuntimeException("user mobile is revoked"))
                        } else {
                            requestMultipassToken()
                        }
                    }
                    Resource2.Status.ERROR -> {
                        onError(null, res.error)
                    }
                    else -> Unit
                }
            }
        })
    }

    /**
     * The exchanged token reaches subclasses as onError's url argument, so a non-null url there
     * signals success and null signals failure.
     */
    private fun requestMultipassToken() {
        // Success without a body and any failure both end as onError(null, null).
        observeOnce(EStoreTokenApi.getInstance().exchangeToken(getStartUrl())
                as LiveData<Resource2<LSEStoreMultipassResponse>>) { token, _ ->
            onError(token?.multipassToken, null)
        }
    }

    /**
     * Receives both the final result of the auth path and its failures; the default ignores them.
     */
    open fun onError(url: String?, error: Exception?) {}

    open fun shouldInterceptUrl(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean = false

    open fun getStartUrl(): String? = null

    /**
     * The four loading methods map crosswise onto the helper: startLoading calls showLoading,
     * stopLoading calls showFirstLoading, showLoading calls hideLoading and hideLoading calls
     * hideFirstLoading.
     */
    open fun startLoading() {
        loadingHelper.showLoading()
    }

    open fun stopLoading() {
        loadingHelper.showFirstLoading()
    }

    open fun showLoading() {
        loadingHelper.hideLoading()
    }

    open fun hideLoading() {
        loadingHelper.hideFirstLoading()
    }

    /**
     * A revoked mobile number takes priority and stops here; a logged-in user with a valid number
     * triggers nothing.
     */
    fun checkLoginState() {
        if (LsSessionManager.isMobileRevoked()) {
            showMobileRevokedDialog()
            return
        }
        val authSession = AuthSession.getInstance()
        if (!authSession.isLoggedIn) {
            startJoinNowFlow()
        }
    }

    /**
     * The dialog cannot be cancelled, so the only exit is its button, which opens profile editing
     * and finishes this activity.
     */
    private fun showMobileRevokedDialog() {
        ApiErrorDialogs.DialogBuilder(activity)
            .setFooter(activity!!.getString(R.string.ls_estore_error_mobile_revoke_title))
            .setTitle(activity!!.getString(R.string.ls_estore_error_mobile_revoke))
            .setCancelable(false)
            .setPositiveButtonRes(R.string.ls_estore_error_mobile_revoke_update_mobile) { dialog, _ ->
                dialog.dismiss()
                openEditProfile()
            }
            .show2()
    }

    fun openEditProfile() {
        val intent = Intent(activity, LSEditProfileActivity::class.java)
        intent.putExtra("showMobile", true)
        intent.putExtra(LSEditProfileActivity.memberHeaderResponseValidKey, true)
        activity?.startActivity(intent)
        activity?.finish()
    }

    /**
     * In GDPR restriction mode the logout prompt is shown instead of registration.
     */
    private fun startJoinNowFlow() {
        if (LSGDPRManager.getInstance().isInRestrictionMode) {
            ApiErrorDialogs.showLogoutPrompt(activity, false)
            return
        }

        val intent = Intent(activity, LSRegistrationJoinNowActivity::class.java)

        val bundle = Bundle()
        bundle.putInt("member_flow", 22)
        bundle.putInt("opening_flow", 1)
        bundle.putInt("finish_flow", 1)
        intent.putExtras(bundle)

        // Request code 22 matches the check in onActivityResult2, which resumes the flow when
        // registration returns.
        startActivityForResultSafe(intent, 22)
    }

    private fun startActivityForResultSafe(intent: Intent, requestCode: Int) {
        activity?.startActivityForResult(intent, requestCode)
    }

    /**
     * Only request code 22 with result code 555 resumes the flow; any other pair is ignored. The
     * blank marker URL is loaded so onPageFinished wipes the prior history, and user state is
     * observed again without re-checking token expiry.
     */
    open fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 22 && resultCode == 555) {
            stopLoading()
            MtrUtils.hideKeyboardActivity(activity)

            val webView = getWebView()
            if (webView != null) {
                webView.loadUrl("about:blank?key=mtr")
            }
            observeUserState()
        }
    }
}
