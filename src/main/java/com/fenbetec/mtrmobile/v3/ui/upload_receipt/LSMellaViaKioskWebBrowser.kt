/*
 * Opens a web page in a WebView after first sending a POST to the given link, with an encrypted
 * member payload in the request headers. onCreate sets up the WebView and builds the headers with
 * buildRequestParams. It then hands the trimmed link to PostUrlLoader, which sends the request on
 * a background thread, reads the response to the end, and loads the connection's final URL into
 * the WebView on the UI thread. The binding is kept in a companion field so the loader can reach
 * it through getBinding. onDestroy clears that field, so a response that arrives late finds no
 * WebView and loads nothing.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import appconfig.AppConfig
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import config.AppConfig as ServerConfig
import app.binding.WebViewBindingBase
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class LSMellaViaKioskWebBrowser: baseActivity(){

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy. Any read after the activity is destroyed
         * returns null.
         */
        private var binding: WebViewBindingBase? = null
        fun getBinding(): WebViewBindingBase? { return binding }

        /**
         * Name of the intent extra that holds the link.
         */
        var linkExtraKey = "link"
    }

    /**
     * In the production environment it proceeds only when MtrUtils.isCertValid accepts the error
     * and otherwise uses the default handling. In every other environment it proceeds.
     */
    private class  SslTolerantWebViewClient : WebViewClient(){
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler?,
            e: SslError?
        ) {
            if(ServerConfig.serverEnvironment == ServerConfig.ServerEnvironment.MTR_PRODUCTION){
                if (MtrUtils.isCertValid(e)) {
                    handler?.proceed()
                } else {
                    super.onReceivedSslError(view, handler, e)
                }
            }else{
                handler?.proceed()
            }
        }
    }

    /**
     * Encrypts with AES-CBC using a Base64-decoded key and a random IV that the cipher creates at
     * init. It returns Base64 of the IV followed by the ciphertext. For example, a 20-byte payload
     * pads to 32 bytes of ciphertext, giving 16 + 32 = 48 bytes before encoding. Any exception,
     * such as a key of the wrong length, is logged and the result is null.
     */
    private fun encryptPayload(cipherKey: String, payload: String): Any? = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val keyBytes = Base64.decode(cipherKey, Base64.NO_WRAP)
        val keySpec = SecretKeySpec(keyBytes, "AES")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        val iv = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
        val ciphertext = cipher.doFinal(payload.toByteArray())
        val out = ByteArray(iv.size + ciphertext.size)
        System.arraycopy(iv, 0, out, 0, iv.size)
        System.arraycopy(ciphertext, 0, out, iv.size, ciphertext.size)
        Base64.encodeToString(out, Base64.NO_WRAP)
    } catch (e: Exception) {
        Log.e("LSMellaViaKioskWebBrowser", "Payload encryption failed", e)
        null
    }

    /**
     * The map becomes the POST request headers: the API version, plus the JSON holding the member
     * number encrypted under the kiosk device key. A null key throws here through !!. A failed
     * encryption leaves "data" null.
     */
    fun buildRequestParams() = hashMapOf<String, String?>().apply {
        val postData = JSONObject().apply {
            put("memberID", LsSessionManager.getMemberNo())
        }

        put("App-Version", AppConfig.apiVersion)
        put("data", encryptPayload(AppConfig.earnPointKioskDeviceKey!!, postData.toString()) as String?)
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_ls_simple_webview
        )

        binding?.webView?.run {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            settings.allowFileAccess = true
            settings.allowContentAccess = true

            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
        }

        binding?.appBar?.backButton?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val link = intent.getStringExtra(linkExtraKey)
        val headers = buildRequestParams()
        // The client is set before any load, so its SSL handling covers the page loaded later.
        binding?.webView?.webViewClient = SslTolerantWebViewClient()

        if (link != null) {
            PostUrlLoader(link.trim(), headers).send()
        }
    }

    inner class PostUrlLoader(
        private val url: String,
        private val headers: Map<String, String?>
    ) {

        /**
         * The request is set up on the calling thread, and connect plus reading run on a new
         * thread, because Android does not allow network I/O on the main thread. Nothing is
         * written to the output stream, so the payload travels only in the headers.
         */
        fun send() {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doInput = true
            connection.doOutput = true

            headers.keys.forEach { key ->
                connection.addRequestProperty(key, headers[key])
            }

            Thread {
                readAndReport(connection)
            }.start()
        }

        private fun readAndReport(connection: HttpURLConnection) {
            try {
                connection.connect()
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                // The response body is read and discarded. Only the URL taken afterwards is used.
                while (reader.readLine() != null) { /* consume response */ }
                val finalUrl = connection.url.toString()
                postLoadUrl(finalUrl)
            } catch (e: IOException) {
            } finally {
                connection.disconnect()
            }
        }

        /**
         * Called from the background thread. post queues the load on the WebView's UI thread,
         * because WebView methods must run there.
         */
        fun postLoadUrl(url: String) {
            getBinding()?.webView?.run {
                post { loadUrlInWebView(url) }
            }
        }

        private fun loadUrlInWebView(url: String) {
            getBinding()?.webView?.run {
                JSHookAop.loadUrl(this, url)
                loadUrl(url)
            }
        }
    }
}
