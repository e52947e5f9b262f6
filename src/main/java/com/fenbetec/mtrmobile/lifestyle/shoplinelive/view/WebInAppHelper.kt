/*
 * Hosts an in-app web browser screen for a FragmentActivity and gets a multipass token for the
 * current member before the page is used. attachToHost binds the activity's inflated layout,
 * registers this object as a lifecycle observer, and configures the WebView, its client and the
 * navigation bar. The token chain runs validateSession, then an optional session refresh, then a
 * member-header check for a revoked mobile number, then the token exchange, and every outcome ends
 * in onTokenResult. Subclasses customise behaviour through the open hooks, which WebClient and the
 * click listeners consult on each event. onDestroy detaches and destroys the WebView.
 */
package com.fenbetec.mtrmobile.lifestyle.shoplinelive.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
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
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EStoreTokenApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreMultipassResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionHelper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.common.InAppWebLoadingHelper
import com.fenbetec.mtrmobile.v3.backendservice.cms.observeOnce
import webview.ViewClickBinder
import constants.AppConstants
import config.AppConfig
import app.binding8.InappWebBrowserBinding
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Calendar

open class WebInAppHelper : DefaultLifecycleObserver {

    companion object {
        /**
         * One plain client shared by all instances; onDestroy installs it so the inner WebClient,
         * which reads viewBinding, stops getting callbacks before the view is destroyed.
         */
        private val DEFAULT_CLIENT = WebViewClient()

        fun getLayoutId() = R.layout.inapp_web_browser_3
    }

    /**
     * Null until attachToHost binds the layout; most methods here then use it with !!, so they
     * assume attachToHost has already succeeded.
     */
    private var viewBinding: InappWebBrowserBinding? = null
    /**
     * lateinit, so calling any of the loading wrappers before attachToHost has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingHelper: InAppWebLoadingHelper
    private var chromeClient: ChromeClient? = null

    private var host: FragmentActivity? = null
    /**
     * Set by onReceivedError so that the previous, next and reload taps are ignored while the
     * error page is showing.
     */
    private var navigationLocked = false

    /**
     * Binds to the first child of the activity's content view, so the host must have set its
     * content view first; with no child it returns and leaves everything unbound. The binding has
     * to exist before the loading helper and initViews, because both read views from it.
     * Registering as a lifecycle observer is what makes onDestroy run.
     */
    fun attachToHost(activity: FragmentActivity) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val inflatedView = root.getChildAt(0) ?: return
        viewBinding = DataBindingUtil.bind(inflatedView)
        host = activity
        activity.lifecycle.addObserver(this)
        loadingHelper = InAppWebLoadingHelper(
            viewBinding!!.loadingView,
            viewBinding!!.pbWaitting,
            activity
        )
        initViews()
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 22 is the one openRegistration launches with. On this result the web
        // session is cleared and the placeholder page is loaded, which WebClient later removes
        // from history. The chain then resumes at the revoked check and skips the expiry check.
        if (requestCode == 22 && resultCode == 555) {
            startPageLoading()
            AppUtils.clearWebSession(host)
            val view = getWebView()
            view?.loadUrl("about:blank?key=mtr")
            checkMobileRevoked()
        }
    }

    fun getWebView(): WebView? = viewBinding?.webView

    /**
     * A revoked mobile number wins over everything and shows a blocking dialog. A logged-out user
     * is sent to registration, and a logged-in one gets nothing from this method.
     */
    fun checkSessionAndLaunch() {
        if (SessionHelper.isMobileRevoked()) {
            showRevokedDialog()
            return
        }
        val session = SessionManager.getInstance()
        if (!session.isLoggedIn()) {
            openRegistration()
        }
    }

    open fun isBackBlocked(): Boolean = false

    open fun isCloseBlocked(): Boolean = false

    // Reads the "exp" claim (seconds) from the JWT payload and treats the token as expired within the margin.
    @Throws(Exception::class)
    private fun isTokenExpired(token: String): Boolean {
        try {
            val split = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val jwtBody = JSONObject(decodeBase64(split[1]))
            val exp = jwtBody.getLong("exp") * 1000
            val now = Calendar.getInstance().timeInMillis
            return now + AppConstants.EXPIRY_MARGIN_MS > exp
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Any exception thrown while reading or parsing the token is passed to onTokenResult as the
     * error and ends the chain.
     */
    fun validateSession() {
        try {
            val token = SessionManager.getInstance().getAccessToken()
            if (isTokenExpired(token)) {
                ensureSession()
            } else {
                checkMobileRevoked()
            }
        } catch (e: Exception) {
            onTokenResult(null, e)
        }
    }

    private fun ensureSession() {
        // A null return means no refresh was started, and it is handled like a failed refresh but
        // without the force-logout mark. The success path posts back to the UI thread because the
        // callback may run off it. Statuses other than SUCCESS and ERROR do nothing here.
        val handled = SessionManager.getInstance().createSessionResultWithCallback { _, resource ->
            if (resource.status == Resource2.Status.SUCCESS) {
                host?.runOnUiThread { checkMobileRevoked() }
            } else if (resource.status == Resource2.Status.ERROR) {
                SessionManager.markForceLogout()
                SessionManager.getInstance().logout()
                onTokenResult(null, null)
            }
        }
        if (handled == null) {
            SessionManager.getInstance().logout()
            onTokenResult(null, null)
        }
    }

    private fun checkMobileRevoked() {
        val member = CrmApi.getInstance().getMemberHeader()
        // observeForever does not depend on a lifecycle, so the observer removes itself on the
        // first status that is not LOADING, which keeps it to one result per call.
        member.observeForever(object : Observer<Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>?> {
          override fun onChanged(resource: Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>?) {
            if (resource!!.status != Resource2.Status.LOADING) member.removeObserver(this)
            if (resource.status == Resource2.Status.LOADING) {
                // still loading, wait for the final result
            } else if (resource.status == Resource2.Status.SUCCESS) {
                val data = resource.data
                // A SUCCESS with no data is handled the same as a revoked number.
                if (data == null || data.decryptedData!!.isMobileRevoked()) {
                    onTokenResult(null, RuntimeException("user mobile is revoked"))
                } else {
                    fetchMultipassToken()
                }
            } else if (resource.status == Resource2.Status.ERROR) {
                onTokenResult(null, resource.error)
            }
          }
        })
    }

    open fun getRequestParam(): String? = null

    private fun fetchMultipassToken() {
        // observeOnce delivers a single emission; onTokenResult gets the multipass token, or null
        // when the response is null, always with a null error.
        observeOnce(EStoreTokenApi.getInstance().exchangeToken(getRequestParam())
                as LiveData<Resource2<LSEStoreMultipassResponse>>) { multipass, _ ->
            onTokenResult(multipass?.multipassToken, null)
        }
    }

    /**
     * The end of the token chain, called with a token or with a null token and possibly an error;
     * it does nothing unless a subclass overrides it.
     */
    open fun onTokenResult(token: String?, error: Exception?) {}

    fun openEditProfile() {
        // The edit-profile screen is started and then the browser activity is finished, so
        // returning from it does not come back to this page.
        val intent = Intent(host, LSEditProfileActivity::class.java)
        intent.putExtra("showMobile", true)
        intent.putExtra(LSEditProfileActivity.EXTRA_FROM_IN_APP_WEB, true)
        if (host != null) {
            host!!.startActivity(intent)
        }
        if (host != null) {
            host!!.finish()
        }
    }

    private fun showRevokedDialog() {
        // The dialog can't be cancelled, so its only way out is updating the mobile number, which
        // also closes the browser.
        DialogHelper.AlertDialogBuilder(host)
            .setTitle(host!!.getString(R.string.ls_estore_error_mobile_revoke_title))
            .setMessage(host!!.getString(R.string.ls_estore_error_mobile_revoke))
            .setCancelable(false)
            .setPositiveButton(R.string.ls_estore_error_mobile_revoke_update_mobile,
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    openEditProfile()
                })
            .show()
    }

    @kotlin.Throws(UnsupportedEncodingException::class)
    private fun decodeBase64(strEncoded: String): String {
        // URL_SAFE matches the base64url alphabet that JWT segments use.
        val decodeValue = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodeValue, Charset.forName("UTF-8"))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The cast assumes the WebView still has a parent. Removing it from the hierarchy and
        // clearing both clients before destroy() stops late callbacks from reaching this object.
        viewBinding?.webView?.let { webView ->
            (webView.parent as ViewGroup).removeView(webView)
            webView.webViewClient = DEFAULT_CLIENT
            webView.webChromeClient = null
            webView.destroy()
        }
        hideLoading()
        super.onDestroy(owner)
    }

    fun getBinding(): InappWebBrowserBinding {
        // Throws while attachToHost has not bound a layout.
        return viewBinding ?: throw IllegalStateException("Please call init before")
    }

    open fun shouldInterceptUrl(view: WebView?, request: WebResourceRequest?): Boolean = false

    open fun onPageStartedHook(view: WebView?, url: String?, favicon: Bitmap?) {}

    open fun onPageFinishedHook(view: WebView?, url: String?) {}

    open fun onMenuClicked() {}

    /**
     * These wrappers forward to InAppWebLoadingHelper calls whose names differ from their own.
     * WebClient calls finishPageLoading on page start, and hideLoading then showLoading on each
     * real page finish.
     */
    open fun hideLoading() {
        loadingHelper.cancelLoading()
    }

    open fun showLoading() {
        loadingHelper.hideLoading()
    }

    open fun startPageLoading() {
        loadingHelper.showFirstLoading()
    }

    open fun finishPageLoading() {
        loadingHelper.toggleLoading()
    }

    /**
     * Does nothing when no host is attached; the result comes back through the host, which is
     * expected to forward it to onActivityResult.
     */
    private fun launchForResult(intent: Intent, requestCode: Int) {
        val activity = host
        activity?.startActivityForResult(intent, requestCode)
    }

    private fun openRegistration() {
        // In GDPR restriction mode only the restriction dialog is shown and registration is not
        // opened.
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            ApiErrorDialogs.showRestrictionDialog(host, false)
            return
        }
        val intent = Intent(host, LSRegistrationJoinNowActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("member_flow", 22)
        bundle.putInt("opening_flow", 1)
        bundle.putInt("finish_flow", 1)
        intent.putExtras(bundle)
        launchForResult(intent, 22)
    }

    private inner class WebClient : WebViewClient() {
        /**
         * The URL of the previous finished page; onPageFinished uses it to detect the first real
         * page after the placeholder.
         */
        private var lastUrl = ""

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The back and forward buttons are enabled and given a bright or dim icon from the
            // WebView's current history on each page event.
            viewBinding!!.navBar.btnPrevious.isEnabled = view.canGoBack()
            viewBinding!!.navBar.btnPrevious.setImageResource(
                if (view.canGoBack()) R.drawable.browser_back else R.drawable.browser_back_dim
            )
            viewBinding!!.navBar.btnNext.isEnabled = view.canGoForward()
            viewBinding!!.navBar.btnNext.setImageResource(
                if (view.canGoForward()) R.drawable.browser_forward else R.drawable.browser_forward_dim
            )
            viewBinding!!.navBar.btnNext.visibility = View.VISIBLE
            finishPageLoading()
            onPageStartedHook(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            // ViewClickBinder is notified before the superclass and before any of this class's
            // handling.
            ViewClickBinder.onPageFinished(this, view, url)
            super.onPageFinished(view, url)
            if (view.title != null) {
                // The progress bar is hidden only once the page reports a title.
                viewBinding!!.pbWaitting.visibility = View.GONE
            }
            // The blank placeholder page is loaded to reset the session; drop it from the history.
            if ("about:blank?key=mtr" == url) {
                val webView = getWebView()
                webView?.clearHistory()
            } else {
                // clearHistory keeps the current entry, so the placeholder survives its own clear.
                // For example, after the placeholder loads, lastUrl is the placeholder; when the
                // next page finishes, history is cleared again so back can't return to it.
                if ("about:blank?key=mtr" == lastUrl) {
                    val webView = getWebView()
                    webView?.clearHistory()
                }
                hideLoading()
                showLoading()
            }
            lastUrl = url.orEmpty()
            onPageFinishedHook(view, url)
            // Button states are refreshed after the possible clearHistory, so back is dimmed when
            // the history was just emptied.
            viewBinding!!.navBar.btnPrevious.isEnabled = view.canGoBack()
            viewBinding!!.navBar.btnPrevious.setImageResource(
                if (view.canGoBack()) R.drawable.browser_back else R.drawable.browser_back_dim
            )
            viewBinding!!.navBar.btnNext.isEnabled = view.canGoForward()
            viewBinding!!.navBar.btnNext.setImageResource(
                if (view.canGoForward()) R.drawable.browser_forward else R.drawable.browser_forward_dim
            )
            viewBinding!!.navBar.btnNext.visibility = View.VISIBLE
        }

        /**
         * This is the errorCode-based callback of WebViewClient. The bundled error page replaces
         * the content, all navigation controls are disabled and locked, and the dialog's OK button
         * closes the browser.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            if (view != null) {
                ViewClickBinder.onError(view)
                view.loadUrl("file:///android_asset/load_error_page.html")
            }
            viewBinding!!.navBar.btnPrevious.isEnabled = false
            viewBinding!!.navBar.btnNext.isEnabled = false
            viewBinding!!.navBar.btnReload.isEnabled = false
            viewBinding!!.navBar.btnMenu.isEnabled = false
            viewBinding!!.navBar.btnPrevious.setImageResource(R.drawable.browser_back_dim)
            viewBinding!!.navBar.btnNext.setImageResource(R.drawable.browser_forward_dim)
            navigationLocked = true
            AlertDialog.Builder(host)
                .setMessage(R.string.ls_error_msg_no_network)
                .setNeutralButton(R.string.Button_OK) { dialog, which -> host?.finish() }
                .show()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The subclass hook runs first, and returning true means the WebView does not load the
            // URL.
            if (shouldInterceptUrl(view, request)) return true
            var url = request?.url?.toString()
            // App-scheme links go to DeepLinkHandler and are never loaded in the WebView.
            if (url?.startsWith("mtrmobile://") == true) {
                val uri = Uri.parse(url)
                DeepLinkHandler.getInstance().handleUri(host, uri)
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    private inner class ChromeClient : WebChromeClient()

    private fun bindListeners() {
        /**
         * Back, forward and reload listeners sit on the layout containers, and each checks
         * navigationLocked on every tap. Back also honours isBackBlocked, while forward has no
         * such hook.
         */
        val binding = viewBinding ?: return
        binding.navBar.layoutPrevious.setOnClickListener { v: View? ->
            if (navigationLocked) return@setOnClickListener
            if (!isBackBlocked() && binding.webView.canGoBack()) binding.webView.goBack()
        }
        binding.navBar.layoutNext.setOnClickListener { v: View? ->
            if (navigationLocked) return@setOnClickListener
            if (binding.webView.canGoForward()) binding.webView.goForward()
        }
        binding.navBar.layoutReload.setOnClickListener { v: View? ->
            if (navigationLocked) return@setOnClickListener
            binding.webView.reload()
        }
        binding.navBar.btnMenu.setOnClickListener { v: View? -> onMenuClicked() }
        val onCloseClicked = View.OnClickListener { v: View? ->
            if (isCloseBlocked()) return@OnClickListener
            host?.finish()
        }
        binding.toolbar.setCloseMode(true)
        /**
         * The toolbar's one left button is both back and close: it closes, including the
         * isCloseBlocked check.
         */
        binding.toolbar.setLeftClickListener(onCloseClicked)
    }

    private fun initViews() {
        configureWebView()
        bindListeners()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        if (viewBinding?.webView == null) return
        val webView = viewBinding!!.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = false
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT

        webView.webViewClient = WebClient()
        // Third-party cookies are accepted for this WebView so that embedded pages from other
        // domains can keep their sessions.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        chromeClient = ChromeClient()
        webView.webChromeClient = chromeClient
    }
}
