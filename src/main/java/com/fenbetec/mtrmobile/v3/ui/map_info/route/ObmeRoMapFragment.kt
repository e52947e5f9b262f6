package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.os.Handler
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding8.WebPageBinding
import config.AppConfig
import app.map.MapScaleConfig
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import utilV2.AppLogger
import utilV2.AppUtils
import kotlin.math.ceil

class ObmeRoMapFragment: BasicFragment<WebPageBinding>() {

    private val logTag = "RouteDetailMapFragment"
    /**
     * Created in onInit with the no-argument constructor, so it posts to the looper of the thread
     * running onInit; it is used only for the delayed drawing calls.
     */
    private lateinit var handler: Handler

    /**
     * Parallel to lines and interchange: entry i of those arrays describes the leg from
     * stations[i] to stations[i + 1], so each needs at least stations.size - 1 entries or the
     * drawing loop throws.
     */
    private lateinit var stations : Array<String>
    private lateinit var interchange : Array<String>
    private lateinit var lines : Array<String>
    private var fromIsLR = false
    private var toIsLR = false
    private var zoomScale = 0f

    private var posX = 0
    private var posY = 0

    private var density = 0f

    override fun getContentLayoutId(): Int {
        return R.layout.v3_route_detail_lr_map
    }

    override fun initViewModel() {
    }

    override fun onInit(binding: WebPageBinding) {
        handler = Handler()

        val arg = requireArguments()
        val stationString = arg.getString("stations")
        val linesString = arg.getString("lines")
        val interchangeString = arg.getString("interchange")

        // An empty argument string yields an empty array, which leaves the leg loop with nothing
        // to draw.
        stations = TextUtils.split(stationString, ",")
        lines = TextUtils.split(linesString, ",")
        interchange = TextUtils.split(interchangeString, ",")

        fromIsLR = arg.getBoolean("fromIsLR")
        toIsLR = arg.getBoolean("toIsLR")

        initWebView()
    }

    private fun initWebView() {
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false

        density = AppUtils.getScreenDensity(requireContext())

        // Gives an initial scale of ceil(0.9 * 100) = 90 percent at setInitialScale.
        zoomScale = 0.9f
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Every URL returns true, so the WebView never navigates and the custom-scheme
                // URLs act only as messages from the page.
                val url = request!!.url.toString()
                return handleUrl(url)
            }

            private fun handleUrl(url: String): Boolean {
                if (url.startsWith("fromposition://")) {
                    val content = url.substring(15)
                    val substring = content.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    posX = substring[0].toInt()
                    posY = substring[1].toInt()
                    scrollToPosition()
                }

                if (url.startsWith("toposition://")) {
                    // nothing is done for the end position
                }

                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Removes any existing viewport meta tag and adds one allowing user scaling
                // between 0.2 and 1.5.
                view.loadUrl("javascript:(function() { var existing = document.querySelector('meta[name=viewport]');" +
                        "if (existing) { existing.remove(); }" +
                        "var meta = document.createElement('meta');" +
                        "meta.name = 'viewport';" +
                        "meta.content = 'width=device-width, initial-scale=1.0, minimum-scale=0.2, maximum-scale=1.5, user-scalable=yes';" +
                        "document.getElementsByTagName('head')[0].appendChild(meta);" +
                        "})()")
                // Defers all drawing calls by 500 ms after the page reports it has finished
                // loading.
                handler.postDelayed({
                    // With stations A,B,C there are two legs, A to B with lines[0] and B to C with
                    // lines[1]; a value like "L1;L2" issues one showRouteBetweenStations call per
                    // line.
                    for (i in 0..<stations.size - 1) {
                        val fromStation = stations[i]
                        val toStation = stations[i + 1]
                        for (line in TextUtils.split(lines[i], ";")) {
                            view.loadUrl(
                                String.format(
                                    "javascript:showRouteBetweenStations('%s','%s','%s')",
                                    line, fromStation, toStation
                                )
                            )
                        }

                        // A "y" flag marks the leg's from station, so interchange[0] refers to
                        // stations[0].
                        val isInterchange = interchange[i] == "y"
                        if (!AppConfig.debugMode && isInterchange) {
                            view.loadUrl(
                                String.format(
                                    "javascript:setInterchangeStation('%s')",
                                    fromStation
                                )
                            )
                        }
                    }

                    // The first and last stations are marked only when their light rail flag is
                    // set.
                    if (!AppConfig.debugMode) {
                        if (fromIsLR) {
                            view.loadUrl(
                                String.format(
                                    "javascript:setFromStation('%s',true)",
                                    stations[0]
                                )
                            )
                        }

                        if (toIsLR) {
                            view.loadUrl(
                                String.format(
                                    "javascript:setToStation('%s',true)",
                                    stations[stations.size - 1]
                                )
                            )
                        }
                    } else {
                        view.loadUrl("javascript:resetViewport();")
                    }
                }, 500)
            }

            // Only logs scale changes; scrolling does not react to them.
            override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                AppLogger.logErrorMessage(
                    logTag,
                    "onScaleChanged OldScale=$oldScale NewScale=$newScale"
                )
            }
        }

        val webSettings = binding.webView.settings
        // Zoom, overview mode and wide viewport are enabled only outside debug mode, while
        // JavaScript is always on because the map is driven by injected calls.
        webSettings.setSupportZoom(!AppConfig.debugMode)
        webSettings.loadsImagesAutomatically = true
        webSettings.builtInZoomControls = !AppConfig.debugMode
        if (!AppConfig.debugMode) {
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
        }
        webSettings.javaScriptEnabled = true
        webSettings.displayZoomControls = false
        binding.webView.setInitialScale(ceil(zoomScale * 100.0).toInt())
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        binding.webView.setPadding(0, 0, 0, 0)

        val mapScaleConfig = MapScaleConfig().apply {
            setEnableLrMapTuenMunSwimmingPool(
                "1" == LSMobileConfigManager.getInstance()
                    .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_LR_MAP_TUEN_MUN_SWIMMING_POOL)
            )
        }
        // The page reads MapScaleConfig under the name JSTool; the swimming pool option is true
        // only when the config value equals "1".
        binding.webView.addJavascriptInterface(mapScaleConfig, "JSTool")

        binding.webView.loadUrl("file:///android_asset/lr_route_map/tml_p2_route_map_lr.html")
    }

    private fun scrollToPosition() {
        // The current scale converts page coordinates into view pixels.
        val contentScale = binding.webView.scale
        val targetX = posX * contentScale
        val dm = binding.webView.resources.displayMetrics

        val webViewLocation = IntArray(2)
        binding.webView.getLocationOnScreen(webViewLocation)
        val webViewX = webViewLocation[0]
        val webViewY = webViewLocation[1]

        val screenCenterX = dm.widthPixels / 2.0f
        val cardHeightPx = ScreenUtils.dpToPx(this, 225).toFloat()
        // Vertical centre of the screen minus a 225 dp card; for a 2000 px screen and a 600 px
        // card this is 700.
        val availableHeightCenterY = (dm.heightPixels - cardHeightPx) / 2

        // Subtracting the WebView's on-screen origin expresses the screen centre in the WebView's
        // own coordinates.
        val offsetXToCenter = screenCenterX - webViewX
        val offsetYToCenter = availableHeightCenterY - webViewY

        val targetY = posY * contentScale
        val finalScrollX = (targetX - offsetXToCenter).toInt()
        // Continuing the example, posY * scale = 1500 with the WebView top at 100 gives an offset
        // of 600 and a scrollY of 900.
        val finalScrollY = (targetY - offsetYToCenter).toInt()

        binding.webView.scrollTo(finalScrollX, finalScrollY)
    }


}
