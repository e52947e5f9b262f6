/*
 * Opens a page for the member by first POSTing to the link from the intent, then showing the URL
 * that request ended on. onCreate configures the web view, builds headers holding the app version
 * and an AES-encrypted JSON with the member ID, installs the SSL client and starts PostRequest.
 * PostRequest does the network exchange on a new thread and posts the final URL back to the web
 * view. The companion binding links them; it is set in onCreate and cleared in onDestroy, so a
 * reply arriving after destroy loads nothing.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.location.ui

import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2
import com.fenbetec.mtrmobile.tools.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import config.AppConfig
import constants.AppConstants
import app.binding.WebViewBinding
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class LSMellaViaKioskWebBrowser : baseActivity() {

    companion object {
         /**
          * Null before onCreate and after onDestroy; every ?. chain on it then does nothing.
          */
         var binding: WebViewBinding? = null

        var extraLink: String = "link"

    }

    // AES/CBC encryption with the Base64 key; the generated IV is prepended and the result is Base64 encoded
    private fun encrypt(key: String, data: String): Any? {
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            // These decoded bytes serve as the AES key, so their length must be 16, 24 or 32; any
            // other length makes init throw, and null is returned.
            val iv = Base64.decode(key, Base64.NO_WRAP)
            val secretKey = SecretKeySpec(iv, "AES")
            // No IV is passed, so the cipher generates a random one, read back on the next line.
            // For example, 5 bytes of data pad to 16, giving 16 + 16 = 32 bytes and 44 Base64
            // characters.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val ivBytes = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
            val encrypted = cipher.doFinal(data.toByteArray())
            val out = ByteArray(ivBytes.size + encrypted.size)
            System.arraycopy(ivBytes, 0, out, 0, ivBytes.size)
            System.arraycopy(encrypted, 0, out, ivBytes.size, encrypted.size)
            return Base64.encodeToString(out, Base64.NO_WRAP)
        } catch (ex: Exception) {
            Log.e("LSMellaViaKioskWebBrowser", "Payload encryption failed", ex)
        }
        return null
    }

    /**
     * App-Version is always set; "data" is added only when encryption succeeds. A null
     * encryptionKey throws before encrypt's catch is reached.
     */
    fun buildRequestHeaders(): HashMap<String, String> {

        val data = JSONObject()
        data.put(
                "memberID", SessionManager2.getMemberId()
        )

        val headers = HashMap<String, String>()

        headers["App-Version"] = AppConstants.appVersion
        (encrypt(AppConstants.encryptionKey!!, data.toString()) as String?)?.let { headers["data"] = it }

        return headers

    }

    // Posts the headers to the given URL, then shows the connection's resulting URL in the web view
    inner class PostRequest(private val url: String?, private val headers: Map<String, String>) {

        private fun loadUrlInBrowser(s: String) {

            binding?.webView?.also {
                JSHookAop.loadUrl(it,s)
                it.loadUrl(s)
            }

        }

        fun loadUrl(url: String) {
            // Called from the worker thread, so the load is posted to the web view's thread;
            // WebView calls belong on the UI thread.
            Companion.binding?.webView?.post { loadUrlInBrowser(url) }
        }

        private fun readAndReport(connection: HttpURLConnection, request: PostRequest) {
            try {
                connection.connect()
                // The response lines are read and discarded; reading completes the exchange.
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                while (reader.readLine() != null) {
                }
                // After reading, connection.url reflects any redirects the connection followed, so
                // the final URL is loaded. Any IOException, including an error status, skips this
                // and loads nothing.
                request.loadUrl(connection.url.toString())
            } catch (e: IOException) {
            } finally {
                connection.disconnect()
            }
        }

        fun send() {
            // Opening does not connect yet. A null or malformed url throws here, on the calling
            // thread.
            val connection = URL(this.url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doInput = true
            connection.doOutput = true
            for (s in this.headers.keys) {
                connection.addRequestProperty(s, this.headers[s])
            }
            // The network work runs off the main thread, where Android forbids it.
            Thread( { readAndReport(connection, this) }).start()
        }
    }

    // Outside production SSL errors are ignored; in production only where AppUtils allows it for the view
    class SslErrorWebViewClient: WebViewClient() {

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

            if (AppConfig.environment == AppConfig.AppEnvironment.MTR_PRODUCTION) {


                // Otherwise the default handling applies, which cancels the load.
                if (AppUtils.isSslCertificateTrusted(error)) {
                    handler?.proceed()
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            } else {
                handler?.proceed()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<WebViewBinding>(this,R.layout.activity_ls_simple_webview).also { binding = it }

        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.setSupportZoom(true)
        binding?.webView?.settings?.builtInZoomControls = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.allowFileAccess = true
        binding?.webView?.settings?.allowContentAccess = true
        binding?.webView?.settings?.domStorageEnabled = true
        binding?.webView?.settings?.mediaPlaybackRequiresUserGesture = false

        binding?.appBar?.backButton?.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // If the extra is missing, no request is sent and the web view stays empty.
        val link = this.intent.getStringExtra(extraLink)

        val headers = buildRequestHeaders()


        // Set before send so that the load posted back from the worker thread uses this client.
        binding?.webView?.webViewClient = SslErrorWebViewClient()


        link?.trim()?.let { PostRequest(it, headers).send() }


    }

    override fun onDestroy() {
        // Cleared so that a request still in flight cannot touch the destroyed view.
        binding = null
        super.onDestroy()
    }

}
