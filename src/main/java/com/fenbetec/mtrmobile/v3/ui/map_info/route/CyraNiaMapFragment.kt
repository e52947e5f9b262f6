package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.graphics.Picture
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding8.WebViewBinding
import config.AppConfig
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import utilV2.AccessibilityUtils
import utilV2.AppLogger

class CyraNiaMapFragment : BasicFragment<WebViewBinding>() {
    /**
     * These four coordinates are filled only by readArguments, which stores 0.0 for any missing
     * key.
     */
    private var originLat: Double? = null
    private var destinationLat: Double? = null
    private var originLng: Double? = null
    private var destinationLng: Double? = null
    /**
     * Lists read in onInit from the "route", "interchange" and "special" arguments; each entry
     * becomes one JavaScript call once the page finishes, and a null list draws nothing.
     */
    private var routes: ArrayList<String>? = null
    private var interchanges: ArrayList<String>? = null
    private var specialRoutes: ArrayList<String>? = null
    /**
     * Type, value and label for each end of the journey; of these, only originValue and
     * destinationValue reach the page, as the first argument of showKeyStation.
     */
    private var originType: String? = null
    private var originValue: String? = null
    private var originLabel: String? = null
    private var destinationType: String? = null
    private var destinationValue: String? = null
    private var destinationLabel: String? = null
    private var initialLoad = true
    private val logTag = "JPSystemMapPage"
    /**
     * Page coordinates parsed from the position URL in unscaled page units;
     * scrollMapToPendingPosition multiplies them by the current WebView scale.
     */
    private var scrollX = 0
    private var scrollY = 0
    /**
     * Both handlers are created in onInit on the calling thread's looper, and onDestroyView drops
     * anything still queued on them.
     */
    private var mainHandler: Handler? = null
    private var pictureHandler: Handler? = null

    override fun getContentLayoutId(): Int {
        return R.layout.v3_route_detail_hr_map
    }

    /**
     * Each string key falls back to the field's current value when it is missing, so a second call
     * keeps earlier values. Bundle.getDouble returns 0.0 for a missing key, so absent coordinates
     * become 0.0 rather than null.
     */
    fun readArguments(arguments: Bundle) {
        originType = arguments.getString("oType", originType)
        originValue = arguments.getString("oValue", originValue)
        originLabel = arguments.getString("oLabel", originLabel)
        destinationType = arguments.getString("dType", destinationType)
        destinationValue = arguments.getString("dValue", destinationValue)
        destinationLabel = arguments.getString("dLabel", destinationLabel)
        originLat = arguments.getDouble("oLat")
        originLng = arguments.getDouble("oLng")
        destinationLat = arguments.getDouble("dLat")
        destinationLng = arguments.getDouble("dLng")
    }

    /**
     * Queued runnables are removed before recycleWebView, so a pending marker-drawing runnable
     * cannot run against a destroyed WebView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MtrUtils.recycleView(requireActivity().window.decorView)
        pictureHandler?.removeCallbacksAndMessages(null)
        mainHandler?.removeCallbacksAndMessages(null)

        recycleWebView()
    }

    /**
     * Child views are removed before destroy; after this, the binding's WebView must not be used
     * again.
     */
    private fun recycleWebView() {
        binding.webView.apply {
            removeAllViews()
            destroy()
        }
    }

    override fun initViewModel() {
    }

    /**
     * Posted to pictureHandler for every new picture the WebView reports; with an empty body,
     * picture updates trigger no work.
     */
    private fun onPictureReady() {
    }

    /**
     * The arguments are read before the client is set and the page is loaded, because
     * onPageFinished reads these fields when the page completes.
     */
    override fun onInit(binding: WebViewBinding) {
        mainHandler = Handler()
        readArguments(requireArguments())
        routes = requireArguments().getStringArrayList("route")
        interchanges = requireArguments().getStringArrayList("interchange")
        specialRoutes = requireArguments().getStringArrayList("special")
        pictureHandler = Handler()

        // 页面滚动条默认隐藏 & 方向
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.webViewClient = object : WebViewClient() {
            // Runs after each page load. It first swaps the page's viewport meta tag for one that
            // allows zoom between 0.2 and 1.5, then posts the marker drawing so that it runs after
            // this callback returns.
            override fun onPageFinished(view: WebView, url: String) {
                JSHookAop.loadUrl(
                    view,
                    "javascript:(function() { var existing = document.querySelector('meta[name=viewport]');if (existing) { existing.remove(); }var meta = document.createElement('meta');meta.name = 'viewport';meta.content = 'width=device-width, initial-scale=1.0, minimum-scale=0.2, maximum-scale=1.5, user-scalable=yes';document.getElementsByTagName('head')[0].appendChild(meta);})()"
                )
                view.loadUrl("javascript:(function() { var existing = document.querySelector('meta[name=viewport]');if (existing) { existing.remove(); }var meta = document.createElement('meta');meta.name = 'viewport';meta.content = 'width=device-width, initial-scale=1.0, minimum-scale=0.2, maximum-scale=1.5, user-scalable=yes';document.getElementsByTagName('head')[0].appendChild(meta);})()")
                // Inside the runnable, each script is sent only while the fragment is added and
                // its activity is not finishing, because requireActivity throws once the fragment
                // is detached.
                pictureHandler!!.post {
                    if (view == null) return@post

                    Log.e("WebView", "当前缩放比例: ${binding.webView.getScale()}")

                    // In debug mode the origin, destination and interchange markers are skipped,
                    // while routes and special-route labels are still drawn. For example,
                    // originValue "A" produces showKeyStation('A', 'from'); the destination uses
                    // 'to' and interchanges use 'inter'.
                    if (!AppConfig.debugMode) {
                        // 始发站
                        if (!TextUtils.isEmpty(originValue)) {
                            if (isAdded && !requireActivity().isFinishing()) {
                                JSHookAop.loadUrl(
                                    view,
                                    String.format(
                                        "javascript:showKeyStation('%s', '%s')",
                                        originValue,
                                        "from"
                                    )
                                )
                                view.loadUrl(
                                    String.format(
                                        "javascript:showKeyStation('%s', '%s')",
                                        originValue,
                                        "from"
                                    )
                                )
                            }
                        }
                        // 终点站
                        if (isAdded && !TextUtils.isEmpty(destinationValue)) {
                            if (isAdded && !requireActivity().isFinishing()) {
                                JSHookAop.loadUrl(
                                    view,
                                    String.format(
                                        "javascript:showKeyStation('%s', '%s')",
                                        destinationValue,
                                        "to"
                                    )
                                )
                                view.loadUrl(
                                    String.format(
                                        "javascript:showKeyStation('%s', '%s')",
                                        destinationValue,
                                        "to"
                                    )
                                )
                            }
                        }
                    }
                    // 显示搭乘路线
                    if (routes != null) {
                        // Sends one showRoute call per route id, in list order; an empty list
                        // sends nothing.
                        val routeList: ArrayList<String> = routes!!
                        for (routeId in routeList) {
                            Log.e("showRoutes", "" + routeId)
                            if (isAdded && !requireActivity().isFinishing()) {
                                JSHookAop.loadUrl(
                                    view,
                                    String.format("javascript:showRoute('%s')", routeId)
                                )
                                view.loadUrl(String.format("javascript:showRoute('%s')", routeId))
                            }
                        }
                    }
                    // 转乘站
                    if (!AppConfig.debugMode) {
                        if (interchanges != null) {
                            val interchangeList: ArrayList<String> = interchanges!!
                            for (stationId in interchangeList) {
                                if (isAdded && !requireActivity().isFinishing()) {
                                    JSHookAop.loadUrl(
                                        view,
                                        String.format(
                                            "javascript:showKeyStation('%s', '%s')",
                                            stationId,
                                            "inter"
                                        )
                                    )
                                    view.loadUrl(
                                        String.format(
                                            "javascript:showKeyStation('%s', '%s')",
                                            stationId,
                                            "inter"
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // 特殊路线
                    if (specialRoutes != null) {
                        val specialRouteList: ArrayList<String> = specialRoutes!!
                        // Empty entries are skipped, and each label call passes the R.string.lang
                        // resource as its second argument.
                        for (route in specialRouteList) {
                            if (!TextUtils.isEmpty(route) && isAdded && !requireActivity().isFinishing()) {
                                JSHookAop.loadUrl(
                                    view,
                                    String.format(
                                        "javascript:showSpecialRouteLabel('%s', '%s')",
                                        route,
                                        getString(R.string.lang)
                                    )
                                )
                                view.loadUrl(
                                    String.format(
                                        "javascript:showSpecialRouteLabel('%s', '%s')",
                                        route,
                                        getString(R.string.lang)
                                    )
                                )
                            }
                        }
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request!!.url.toString()
                Log.e("asddcccc", url)

                if (url.startsWith("position://") && initialLoad) {
                    initialLoad = false
                    val coordinates = url.substring(11).split("\\.".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    scrollX = coordinates[0].toInt()
                    scrollY = coordinates[1].toInt()
                    scrollMapToPendingPosition()
                }

                return true
            }
        }
        binding.webView.setPictureListener(object : WebView.PictureListener {
            override fun onNewPicture(view: WebView?, picture: Picture?) {
                pictureHandler!!.post(Runnable { onPictureReady() })
            }
        })

        // 设置支持JavaScript
        val webSettings = binding.webView.getSettings()
        // JavaScript must be enabled for the javascript: calls in onPageFinished to run. Wide
        // viewport with overview mode lets the page start zoomed out, and pinch zoom is allowed
        // without on-screen zoom buttons.
        webSettings.setJavaScriptEnabled(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        // Starts at 80 percent scale; the scale read in scrollMapToPendingPosition reflects this
        // value and any later zooming.
        binding.webView.setInitialScale(80)

        // An empty or "0" ENABLE_NSL value loads tml_p2_route.html; any other value loads
        // nsl_route.html.
        val enableNSL = LSMobileConfigManager.getInstance()
            .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL)
        if (TextUtils.isEmpty(enableNSL) || "0" == enableNSL) {
            JSHookAop.loadUrl(binding.webView, "file:///android_asset/p2pjp/hr/tml_p2_route.html")
            binding.webView.loadUrl("file:///android_asset/p2pjp/hr/tml_p2_route.html")
        } else {
            JSHookAop.loadUrl(binding.webView, "file:///android_asset/p2pjp/hr/nsl_route.html")
            binding.webView.loadUrl("file:///android_asset/p2pjp/hr/nsl_route.html")
        }

        setUpContentDescription()
    }

    /**
     * Gives the WebView a TalkBack description from R.string.talkback_system_map with the NORMAL
     * role.
     */
    private fun setUpContentDescription() {
        AppLogger.logErrorMessage(logTag, "setUpContentDescription()")
        AccessibilityUtils.setContentDescription(
            binding.webView,
            getString(R.string.talkback_system_map),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            requireActivity()
        )
    }

    /**
     * Accessibility is refreshed in both onStart and onPause, each time before the superclass
     * call.
     */
    override fun onPause() {
        AccessibilityUtils.refreshAccessibility(binding.webView, requireActivity())
        super.onPause()
    }

    override fun onStart() {
        AccessibilityUtils.refreshAccessibility(binding.webView, requireActivity())
        super.onStart()
    }

    /**
     * 滚动地图，使待定位置位于可视区域中央
     */
    private fun scrollMapToPendingPosition() {
        // The target point is scaled from page units to pixels. The scroll is then shifted so that
        // the point lands at the screen's horizontal centre and at the vertical centre of the
        // screen height minus 225 dp, both measured relative to the WebView's position on screen.
        val scale = binding.webView.getScale()

        val targetX = scrollX.toFloat() * scale

        val dm = binding.webView.getResources().displayMetrics
        val location = IntArray(2)
        binding.webView.getLocationOnScreen(location)
        val locX = location[0]
        val locY = location[1]
        val frameCenterX = dm.widthPixels.toFloat() / 2.0f
        val visibleHeight = dm.heightPixels - ScreenUtils.dpToPx(
            this@CyraNiaMapFragment,
            225
        )
        val frameCenterY = visibleHeight.toFloat() / 2.0f
        val offsetX = frameCenterX - locX.toFloat()
        val offsetY = frameCenterY - locY.toFloat()
        // Worked example: scale 2, scrollX 300, widthPixels 1080 and locX 0 give targetX 600,
        // offsetX 540 and a scroll x of 60. With heightPixels 2000, 675 px for 225 dp, locY 200
        // and scrollY 400, visibleHeight is 1325, offsetY is 462.5, and scroll y is 800 − 462.5 =
        // 337.5, truncated to 337.
        val scrollToX = targetX - offsetX
        val scrollToY = scrollY.toFloat() * scale - offsetY
        binding.webView.scrollTo(scrollToX.toInt(), scrollToY.toInt())

    }
}
