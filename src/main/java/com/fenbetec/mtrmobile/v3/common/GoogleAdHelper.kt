/*
 * Loads Google ad-manager cell, doubler and video ads into containers the caller supplies, and
 * keeps a video ad's playback in step with scrolling and the screen lifecycle. A caller fills an
 * AdRequestBuilder and calls load, which clears the containers and waits once for the CMS
 * advertising settings. Those settings become a priority-sorted list of AdConfig, AdCellLoader
 * turns that list into cells, and each cell is inflated and bound; video cells go to a YouTube
 * player. Before loading, refreshAds may refetch member tags, throttled by a stored last-refresh
 * time and a configured timeout. The flags live in the companion, so SDK start and tag refresh are
 * shared by every builder in the process.
 */
package com.fenbetec.mtrmobile.v3.common

import ads.loader.AdCellLoader
import ads.AdConfig
import ads.MemberTagsStore
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.cache2.CmsCache
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting.AdType
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberTagsResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ApiRequest
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache
import com.fenbetec.mtrmobile.v3.utils.MainThread
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.checkbox.PlayerFullscreenListener
import app.format.NewsFeedUtils
import utilV2.AnalyticsTracker
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

abstract class GoogleAdHelper {

    companion object {

        /**
         * True while a member-tag fetch is in flight. refreshAds returns early while it is set,
         * and endRefresh clears it once the fetch observer sees a status other than loading,
         * whether that is success or error.
         */
        private var refreshing = false

        /**
         * Set by the first initialize call, so later calls return without starting the SDK again.
         */
        private var sdkInitialized = false

        /** Starts the ads SDK once, before the first ad is loaded. */
        @JvmStatic
        fun initialize() {
            if (sdkInitialized) return
            sdkInitialized = true
            MobileAds.initialize(MTRMobileApplication.getInstance())
        }

        // ---- Private: Ad loading flow ----

        private fun createScrollListener(
            owner: LifecycleOwner,
            player: LSYouTubePlayerView,
            vto: ViewTreeObserver,
            items: List<View>?
        ): ViewTreeObserver.OnScrollChangedListener =
            AutoPlayScrollListener(player, items, owner, vto)

        /**
         * Clears both containers so a repeated load does not stack old ad views, then registers
         * AdSettingObserver, which removes itself on its first value, so each load produces one
         * settings-driven pass.
         */
        private fun prepareAdViews(builder: AdRequestBuilder) {
            builder.cellContainer?.removeAllViews()
            builder.doublerContainer?.removeAllViews()
            CmsCache.getInstance().advertisingSettingData.observeForever(AdSettingObserver(builder))
        }

        private fun loadAds(list: List<AdConfig>, builder: AdRequestBuilder) {
            // An empty config list leaves the containers empty, because prepareAdViews already
            // cleared them.
            if (list.isEmpty()) return

            // Lower priority values come first: entries with priorities 2, 1 and 3 reach
            // AdCellLoader in the order 1, 2, 3.
            val sorted = list.sortedWith(compareBy { it.priority })
            val context = builder.context
            // Without an explicit lifecycle owner, the context itself must be a LifecycleOwner,
            // such as a ComponentActivity, or this cast throws ClassCastException.
            val owner = builder.lifecycleOwner ?: (context as LifecycleOwner)

            val loader = AdCellLoader(context, sorted)
            // Every cell value the loader posts is bound through bindCellAd while the owner is
            // active; the observer is attached before bindCurrentCell runs.
            loader.cellLiveData.observe(owner, FunctionObserver<AdCellLoader.AdCellData?> { data ->
                bindCellAd(context, builder, data)
            })
            loader.bindCurrentCell()
        }

        private fun bindCellAd(context: Context, builder: AdRequestBuilder, cellData: AdCellLoader.AdCellData?) {
            // A null value or a cell without a parent layout is ignored; otherwise the parent is
            // cleared so only one ad layout sits in it.
            val cell = cellData?.cell ?: return
            val container = cell.parentLayout ?: return
            container.removeAllViews()

            // Passing the parent as root attaches the inflated layout to it and returns that root,
            // so the findViewById calls below search the whole container.
            val view = View.inflate(context, R.layout.ls_item_cell_ad, cell.parentLayout)

            // Video cells show the native-ad wrapper and player. CellAd and DoublerBanner instead
            // put the ad-manager view into ad_wrapper, and only CellAd keeps the title row
            // visible.
            if (cell.type == AdType.VideoCellAd) {
                view.findViewById<View>(R.id.video_cell_ad_title_wrapper).visibility = View.VISIBLE
                view.findViewById<View>(R.id.video_cell_ad_wrapper).visibility = View.VISIBLE
                view.findViewById<View>(R.id.ad_wrapper)

                val nav = view.findViewById<View>(R.id.video_cell_ad_wrapper) as NativeAdView
                // The headline view registered here is the view onVideoAdClick clicks after a
                // cover tap.
                nav.headlineView = view.findViewById<View>(R.id.ad_title)
                nav.setNativeAd(cellData.nativeAd)
                val ad = cellData.nativeAd
                val player = view.findViewById<View>(R.id.player) as LSYouTubePlayerView
                bindVideoAd(ad, nav, player, container, builder)
            } else {
                view.findViewById<View>(R.id.video_cell_ad_title_wrapper).visibility =
                    if (cell.type == AdType.CellAd) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.ad_wrapper).let { wrapper ->
                    (wrapper as ViewGroup).addView(cellData.adManagerView)
                }
                view.findViewById<View>(R.id.video_cell_ad_wrapper).visibility = View.GONE
                view.findViewById<View>(R.id.ad_wrapper).visibility = View.VISIBLE
            }

            // Both callbacks run for every cell type after the views are in place; ad_wrapper is
            // passed even for video cells, whose content sits in the other wrapper.
            builder.onAdIdResolved?.invoke(cell.id)
            builder.onAdViewReady?.invoke(view.findViewById(R.id.ad_wrapper))
        }

        // ---- Private: Video ad binding ----

        private fun bindVideoAd(
            ad: NativeAd,
            adView: NativeAdView,
            player: LSYouTubePlayerView,
            container: ViewGroup,
            builder: AdRequestBuilder
        ) {
            val item = CommonHelper.extractYoutubeId(ad)
            // Without a YouTube id in the native ad, the player is left unconfigured even though
            // its layout is already shown.
            if (item == null || item.isEmpty()) return

            val context = builder.context
            // Missing analytics values become empty strings for the click tracker.
            val screen = builder.analyticsScreen ?: ""
            val source = builder.analyticsSource ?: ""
            val owner = builder.lifecycleOwner ?: (context as LifecycleOwner)

            // The UI, cover and video id are set before initializeDefault, so the first ready
            // state already knows which video to load.
            player.playerUIController.showUI(true)
            player.setCoverEnabled(true)
            player.playerUIController.showVideoTitle(false)
            player.videoIdState.value = item
            player.setCoverButton(adView)

            builder.adListener?.let { fl -> player.setFullscreenListener(fl) }

            player.setPlayerCoverButtonClickListener { btn ->
                onVideoAdClick(screen, source, player, ad, adView, btn)
            }

            // Registered with observeForever, so it keeps reacting to this player's states
            // regardless of any lifecycle owner.
            player.readyState.observeForever(FunctionObserver<String?> { state ->
                onPlayerStateChanged(context, player, item, state as String)
            })

            player.initializeDefault()
            // The scroll listener is attached after initialization and replaces any earlier
            // listener on the same container.
            attachScrollListener(owner, player, container, builder.scrollTargetIds)
        }

        private fun onVideoAdClick(
            screen: String, source: String,
            player: LSYouTubePlayerView, ad: NativeAd,
            adView: NativeAdView, btn: View
        ) {
            // Playback is stopped first, then the click is reported to the native ad and its
            // headline view, and finally to the Sensors auto-tracker.
            AnalyticsTracker.trackGamCellAdVideoAd(screen, source, "VideoCellAd")
            player.playingState.value = false
            ad.performClick(Bundle())
            adView.headlineView?.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(btn)
        }

        private fun onPlayerStateChanged(
            context: Context, player: LSYouTubePlayerView,
            item: String, state: String
        ) {
            // On isReady the video loads and plays from 0 s when autoplay is allowed, and is only
            // cued otherwise. On ended the player returns to its cover, and other states are
            // ignored.
            if (state == "isReady") {
                if (NewsFeedUtils.isAutoPlayAllowed(context)) {
                    player.player.loadVideo(item, 0f)
                } else {
                    player.player.cueVideo(item, 0f)
                }
            } else if (state == "ended") {
                player.playFromCover()
            }
        }

        // ---- Private: Scroll listener ----

        private fun attachScrollListener(
            owner: LifecycleOwner,
            player: LSYouTubePlayerView,
            container: ViewGroup,
            scrollTargetIds: List<Int>?
        ) {
            val vto = container.viewTreeObserver
            // The container's tag holds the listener from an earlier bind. Removing it and
            // detaching its lifecycle observer stops a rebound container from driving two
            // listeners at once.
            val old = container.getTag(R.id.GAM_Auto_ScrollChanged_Listener_Key)
            if (old is ViewTreeObserver.OnScrollChangedListener) {
                vto.removeOnScrollChangedListener(old)
            }
            if (old is AutoPlayScrollListener) {
                old.detachFromLifecycle()
            }

            // Target ids are resolved once, now, from the container's root view. Ids that are not
            // found are skipped, and a null or empty id list leaves items null.
            var items: MutableList<View>? = null
            if (scrollTargetIds != null && scrollTargetIds.isNotEmpty()) {
                items = mutableListOf()
                val root = container.rootView
                for (id in scrollTargetIds) {
                    var v = root.findViewById<View>(id)
                    if (v != null) items.add(v)
                }
            }

            val listener = createScrollListener(owner, player, vto, items)
            container.setTag(R.id.GAM_Auto_ScrollChanged_Listener_Key, listener)
            vto.addOnScrollChangedListener(listener)
        }

        /**
         * Pauses or resumes a video ad depending on whether isObscured reports it covered,
         * checking at most once per 300 ms of scrolling and again on each resume. The player and
         * tracked views are held weakly, and once the player is gone or detached the listener
         * unregisters itself.
         */
        private class AutoPlayScrollListener(
            player: LSYouTubePlayerView,
            items: List<View>?,
            private val lifecycleOwner: LifecycleOwner,
            private val viewTreeObserver: ViewTreeObserver
        ) : ViewTreeObserver.OnScrollChangedListener {

            private val viewRef: WeakReference<LSYouTubePlayerView?> = WeakReference(player)
            private val trackedViewRefs: List<WeakReference<View>>? =
                if (items != null && items.isNotEmpty()) items.map { WeakReference(it) } else null
            /**
             * True while a check is pending or the owner is paused; it suppresses new
             * scroll-triggered posts until checkRunnable runs.
             */
            private var scrollScheduled = false
            /**
             * The last isObscured result acted on; it stays null until the first check, so that
             * check always pauses or resumes.
             */
            private var lastVisible: Boolean? = null

            private val lifecycleObserver: DefaultLifecycleObserver =
                object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                        MainThread.removeCallbacks(checkRunnable)
                        scrollScheduled = true
                        MainThread.post(checkRunnable)
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        // Marking the ad as obscured while paused means the check after resume
                        // acts only if the ad is now unobscured, in which case it resumes
                        // playback. scrollScheduled stays true, so scrolling posts no checks until
                        // that resume check runs.
                        lastVisible = true
                        MainThread.removeCallbacks(checkRunnable)
                        scrollScheduled = true
                        viewRef.get()?.pauseIfPlaying()
                        super.onPause(owner)
                    }
                }

            val checkRunnable = Runnable { checkAutoPlay() }

            init {
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            }

            private fun checkAutoPlay() {
                scrollScheduled = false
                val player = viewRef.get() ?: return
                val items = trackedViewRefs?.mapNotNull { it.get() }
                // When autoplay is not allowed nothing changes, and lastVisible keeps its old
                // value.
                if (NewsFeedUtils.isAutoPlayAllowed(player.context)) {
                    // visible holds the isObscured result: true pauses, false resumes, and an
                    // unchanged result does nothing.
                    val visible = ViewVisibilityChecker.isObscured(player, items, null)
                    if (lastVisible == visible) return
                    lastVisible = visible
                    if (visible) {
                        player.pauseIfPlaying()
                    } else {
                        player.resumePlayback()
                    }
                }
            }

            override fun onScrollChanged() {
                val player = viewRef.get()
                // A collected player, or one no longer in a view hierarchy, ends tracking for
                // good.
                if (player == null || player.parent == null) {
                    removeListener(player)
                    return
                }
                // The first scroll event schedules a check 300 ms later, and further events are
                // ignored until it runs, so continuous scrolling yields about one check every 300
                // ms.
                if (!scrollScheduled) {
                    scrollScheduled = true
                    MainThread.postDelayed(checkRunnable, 300L)
                }
            }

            /**
             * Called when a container is rebound or when the listener removes itself; it also
             * cancels any pending check.
             */
            fun detachFromLifecycle() {
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                MainThread.removeCallbacks(checkRunnable)
            }

            private fun removeListener(player: LSYouTubePlayerView?) {
                MtrLog.logInfo("CheckAutoPlayListener onScrollChanged remove")
                viewTreeObserver.removeOnScrollChangedListener(this)
                detachFromLifecycle()
                player?.pauseVideo()
            }
        }

        // ---- Private: Member tags ----

        private class MemberTagsObserver(
            private val onDone: () -> Unit,
            private val request: ApiRequest<LSMemberTagsResponse>
        ) : Observer<Resource2<LSMemberTagsResponse>?> {
            override fun onChanged(value: Resource2<LSMemberTagsResponse>?) {
                // Null and LOADING values are skipped, and the first other status ends the fetch.
                // SUCCESS stores the time and tags, then any status runs onDone and removes this
                // observer, so an error also clears the refreshing flag.
                if (value == null || value.status == Resource2.Status.LOADING) return
                val resp = value.data
                val tagsCount = resp?.tags?.size
                MtrLog.logWithTag("GoogleAdHelper", "getMemberTag tags size: $tagsCount")
                if (value.status == Resource2.Status.SUCCESS) {
                    // refreshAds later compares this stored time against the timeout.
                    CommonCache.of().gAMTagLastRefreshTime = Date().time
                    MemberTagsStore.setTags(resp?.tags)
                }
                onDone()
                request.removeObserver(this)
            }
        }

        private fun fetchMemberTags(onDone: () -> Unit) {
            @Suppress("UNCHECKED_CAST")
            val request = MemberContentApi.getInstance().getTags() as ApiRequest<LSMemberTagsResponse>
            val observer = MemberTagsObserver(onDone, request)
            // The request is observed forever and the observer removes itself, so the fetch is not
            // tied to the screen that triggered it.
            request.observeForever(observer)
        }

        /**
         * Fetches tags when none were ever stored (time 0 or less), when isPublisherAdRequestSetup
         * reports true, or when the configured timeout in minutes has passed; otherwise it does
         * nothing.
         */
        fun refreshAds() {
            // Where isNonProductionBuild reports false, the stored tags are reset and no fetch
            // happens.
            if (!CommonHelper.isNonProductionBuild()) {
                MemberTagsStore.reset()
                return
            }
            if (refreshing) return

            val lastRefresh = CommonCache.of().gAMTagLastRefreshTime
            MtrLog.logWithTag(
                "GoogleAdHelper",
                "getMemberTag lastRefreshTagTime: $lastRefresh hasSetupPublisherAdRequest: ${MemberTagsStore.isPublisherAdRequestSetup()}"
            )
            var needFetch = lastRefresh <= 0 || MemberTagsStore.isPublisherAdRequestSetup()

            if (!needFetch) {
                val timeoutStr = LSMobileConfigManager.getInstance()
                    .getMobileConfig(LSMobileConfigManager.ConfigType.MEMBER_TAGS_TIMEOUT_MIN)
                MtrLog.logWithTag("GoogleAdHelper", "getMemberTag memberTagTimeoutMin: $timeoutStr")
                // Example: a last refresh at 10:00 and a value of 30 give an expiry of 10:30, so a
                // call at 10:31 fetches. An empty or non-numeric value leaves needFetch false, and
                // the parse error is only logged.
                if (!timeoutStr.isNullOrEmpty()) {
                    try {
                        val timeMin = timeoutStr.toInt()
                        val expiry = Calendar.getInstance()
                        expiry.time = Date(lastRefresh)
                        expiry.add(Calendar.MINUTE, timeMin)
                        if (Date().after(expiry.time)) {
                            needFetch = true
                        }
                    } catch (_: Exception) {
                        MtrLog.logWithTag("GoogleAdHelper", "tryGetMemberTag Exception")
                    }
                }
            }

            if (needFetch) {
                // Set before the request, so overlapping calls stop at the refreshing check until
                // endRefresh runs.
                refreshing = true
                fetchMemberTags { endRefresh() }
            }
        }

        private fun endRefresh() {
            refreshing = false
        }

        // ---- Private: Advertising settings observer ----

        private class AdSettingObserver(private val builder: AdRequestBuilder) :
            Observer<LSAdvertisingSetting> {
            /**
             * Each priority entry becomes an AdConfig with the unit id, size and container for its
             * type; entries whose id remains null are left out.
             */
            override fun onChanged(value: LSAdvertisingSetting) {
                // Removing itself first makes this a one-shot reaction per load, even if the
                // settings change later.
                CmsCache.getInstance().advertisingSettingData.removeObserver(this)
                val configs = ArrayList<AdConfig>()
                for (entry in value.advertisingPriority.info) {
                    val config = AdConfig()
                    val type = AdType.getTypeByValue(entry.type)
                    config.type = type
                    config.priority = entry.priority
                    if (type == AdType.CellAd) {
                        config.id = builder.cellAdUnitId
                        config.adSize = AdSize.MEDIUM_RECTANGLE
                        config.parentLayout = builder.cellContainer
                    } else if (type == AdType.DoublerBanner) {
                        config.id = builder.doublerAdUnitId
                        config.adSize = AdSize.LARGE_BANNER
                        // The doubler falls back to the cell container when no top container was
                        // given, so both ads can share one layout.
                        config.parentLayout =
                            if (builder.doublerContainer != null) builder.doublerContainer
                            else builder.cellContainer
                    } else if (type == AdType.VideoCellAd) {
                        config.id = builder.videoAdUnitId
                        // No ad size is set for video cells.
                        config.parentLayout = builder.cellContainer
                    }
                    if (config.id != null) {
                        config.analyticsScreen = builder.analyticsScreen
                        config.analyticsSource = builder.analyticsSource
                        configs.add(config)
                    }
                }
                // The tag refresh runs alongside the ad load, which does not wait for it to
                // finish.
                refreshAds()
                loadAds(configs, builder)
            }
        }

        // ---- Generic observer adapter ----

        private class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?> {
            override fun onChanged(value: T?) {
                function(value)
            }

            /**
             * Equality and hash follow the wrapped function, so two wrappers of the same function
             * object compare equal.
             */
            override fun equals(other: Any?): Boolean {
                return other is FunctionObserver<*> && function == other.function
            }

            override fun hashCode(): Int = function.hashCode()
        }
    }

    /**
     * Collects the parameters of an ad request; [load] starts it.
     */
    class AdRequestBuilder(val context: Context) {
        /**
         * Unit ids per ad type; an ad type whose id is null is dropped when the settings are
         * mapped.
         */
        internal var cellAdUnitId: String? = null
        internal var doublerAdUnitId: String? = null
        internal var videoAdUnitId: String? = null
        internal var analyticsScreen: String? = null
        internal var analyticsSource: String? = null
        /**
         * Cell and video ads always go to cellContainer, and the doubler does too unless
         * doublerContainer is set.
         */
        internal var cellContainer: ViewGroup? = null
        internal var doublerContainer: ViewGroup? = null
        internal var adListener: PlayerFullscreenListener? = null
        /**
         * Receives the bound cell's id after each bind.
         */
        internal var onAdIdResolved: ((String) -> Unit)? = null
        /**
         * When null, the builder's context is used as the owner and must itself be a
         * LifecycleOwner.
         */
        internal var lifecycleOwner: LifecycleOwner? = null
        /**
         * View ids looked up from the container's root when a video ad binds; the scroll listener
         * passes them to isObscured.
         */
        internal var scrollTargetIds: List<Int>? = null
        internal var onAdViewReady: ((View) -> Unit)? = null

        // The values in the call form builder.setCellContainer(...).setCellAdUnitId(...), for Java and Kotlin callers.
        fun setCellAdUnitId(value: String?) = apply { cellAdUnitId = value }
        fun setDoublerAdUnitId(value: String?) = apply { doublerAdUnitId = value }
        fun setVideoAdUnitId(value: String?) = apply { videoAdUnitId = value }
        fun setAnalyticsScreen(value: String?) = apply { analyticsScreen = value }
        fun setAnalyticsSource(value: String?) = apply { analyticsSource = value }
        fun setCellContainer(value: ViewGroup?) = apply { cellContainer = value }
        fun setDoublerContainer(value: ViewGroup?) = apply { doublerContainer = value }
        fun setAdListener(value: PlayerFullscreenListener?) = apply { adListener = value }
        fun setOnAdIdResolved(value: ((String) -> Unit)?) = apply { onAdIdResolved = value }
        fun setLifecycleOwner(value: LifecycleOwner?) = apply { lifecycleOwner = value }
        fun setScrollTargetIds(value: List<Int>?) = apply { scrollTargetIds = value }
        fun setOnAdViewReady(value: ((View) -> Unit)?) = apply { onAdViewReady = value }

        // The analytics values under the names of the auto tracker (screen title, click source).
        fun setAutoTrackerTitle(value: String?) = setAnalyticsScreen(value)
        fun setAutoTrackerClickSource(value: String?) = setAnalyticsSource(value)

        /** The container at the top of a screen, which holds the doubler ad. */
        fun setTopContainer(value: ViewGroup?) = setDoublerContainer(value)

        /**
         * Clears both containers at once, but the ads arrive only after the CMS settings emit a
         * value.
         */
        fun load() { prepareAdViews(this) }
    }
}
