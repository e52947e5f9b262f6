/*
 * Binds a list of MemberNews entries into one row layout with a paged photo and video strip. Each
 * entry is either a news article or a Google native ad that is looked up by its ad key. Taps are
 * routed to detail screens, deep links, live streams or sharing. convertItem picks the news or ad
 * binder; both size the image container from imageWidth and pass their media to bindPhotos, which
 * keeps one NewsfeedPagerAdapter per row. A drag listener registered at construction logs
 * exposures and auto-plays at most one video at a time, tracked through videoItems and
 * playingPosition. Like and bookmark changes arrive through NewsInteractionStore listeners, one
 * registered for each created view holder.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedAdViewHolder
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.basic.ExposureItem
import com.fenbetec.mtrmobile.v3.basic.DragListener
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.ContentLikeState
import com.fenbetec.mtrmobile.v3.common.NewsInteractionStore
import com.fenbetec.mtrmobile.v3.common.NewsItem
import com.fenbetec.mtrmobile.v3.common.SelectionListener
import com.fenbetec.mtrmobile.v3.common.ResultListener
import com.fenbetec.mtrmobile.v3.common.VisibilityChecker
import com.fenbetec.mtrmobile.v3.common.dialog.NoNetworkDialogFactory
import com.fenbetec.mtrmobile.v3.ui.main.NewsArticleBinding
import com.fenbetec.mtrmobile.v3.utils.AppLogger
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.getScreenWidth
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import config.AppConfig
import app.format.NewsFeedUtils
import utilV2.EventTracker
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * Click listener positions index data directly, while layout positions include header rows. Code
 * that looks up views therefore adds headerLayoutCount, and code that reads data from a layout
 * position subtracts it.
 */
class NewsfeedAdapter(context: Context, private val lifecycleOwner: LifecycleOwner) : BasicAdapter<MemberNews>(context) {

    /**
     * Passed as the source with every like or bookmark change.
     */
    var likeSource: String? = null
    /**
     * Passed with like and bookmark changes, and to the news detail screen as KEY_FILTER_NAME.
     */
    var filterName: String? = null
    /**
     * The value 1 marks the nearby feed: detail screens then get is_nearby true and the nearby
     * page title.
     */
    var nearbyType = 0
    /**
     * Invoked after this adapter's own row and child click handling, so a host can add behaviour
     * on top of it.
     */
    var expandOnItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    var expandOnItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener? = null
    /**
     * When true, reportNewsExposure logs nothing; video tracking still runs.
     */
    var isRestricted = false
    private val isNearby: Boolean
        get() = nearbyType == 1
    /**
     * Re-read on each setNewData. When false, the like and bookmark buttons are hidden on news
     * rows.
     */
    private var contentServiceEnabled = true

    /**
     * Pixel width available to row media, from which every media height is scaled. Example: a
     * 1080px-wide screen at density 3 gives 1080 - 144 = 936.
     */
    private val imageWidth = context.getScreenWidth() - context.dpToPx(48)
    /**
     * Layout position of the row whose video was auto-played, or -1 when none is playing.
     */
    private var playingPosition = -1
    /**
     * Exposed rows whose pager has loaded a video, in the order they were exposed. When the
     * playing row leaves, the first of these takes over.
     */
    private val videoItems = mutableListOf<ExposureItem>()

    /**
     * Gives the NativeAd for an ad key and is told when ad rows attach to or detach from the
     * window.
     */
    private val gamRefreshController = NativeAdLoader(this, lifecycleOwner)

    /**
     * Ids of views, found from the root view, that can overlap rows; a row mostly under one of
     * them is not treated as exposed.
     */
    private val coverIds = mutableListOf<Int>()

    /** Ad keys whose impression has been recorded. */
    private val impressionKeys = mutableSetOf<String>()

    /**
     * Exposure tracking and both click listeners are set once, for the whole adapter.
     */
    init {
        bindExposureListener(lifecycleOwner, createDragListener())
        setOnItemChildClickListener(createChildClickListener())
        setOnItemClickListener(createItemClickListener())
    }

    private fun bindNewsItem(helper: BaseViewHolder, bind: NewsArticleBinding, item: MemberNews) {
        // Clears the container tag and restores wrap-content height, since an ad binding on this
        // recycled row sets the height to 0.
        bind.imageContainer.tag = null
        helper.itemView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Without newsContent, nothing beyond the tag and height is bound.
        val news = item.newsContent ?: return

        bind.categoryV.text = news.category
        bind.exclusiveForYouV.setVisibleOrGone(news.isExclusive4U())

        // Content
        bind.titleV.text = news.headline
        bind.contentV.text = news.short_description

        // content Foot
        bind.timeV.setVisibleOrGone(true)
        bind.timeV.setReferenceTime(news.publishDate)

        // Like and bookmark buttons follow contentServiceEnabled; share stays as laid out.
        bind.bookmarkBtn.setVisibleOrGone(contentServiceEnabled)
        bind.likeBtn.setVisibleOrGone(contentServiceEnabled)
        bindLikeBookmark(item, bind)

        // These ids are the child views whose taps reach createChildClickListener.
        helper.addOnClickListener(R.id.likeBtn)
        helper.addOnClickListener(R.id.bookmarkBtn)
        helper.addOnClickListener(R.id.shareBtn)
        helper.addOnClickListener(R.id.imageContainer)

        val photosOrVideos = news.nonNullPhotoOrVideo

        // With no media, bindPhotos still gets an empty list, so the recycled pager drops pages
        // from an earlier item.
        if (photosOrVideos.isNullOrEmpty()) {
            bind.imageContainer.setVisibleOrGone(false)
            bindPhotos(bind, emptyList(), getDataPosition(helper), item.contentUID)
        } else {
            bind.imageContainer.setVisibleOrGone(true)
            val firstItem = news.nonNullPhotoOrVideo.first()
            // The default is a 16:9 height. Images scale their own ratio instead: a 800x600 photo
            // with imageWidth 936 gives 936 / 800 * 600 = 702.
            var height = calculateVideoHeight()
            if (!firstItem.isVideo()) {
                val width = firstItem.file?.dimension?.width ?: 0
                val imageHeight = firstItem.file?.dimension?.height ?: 0
                // A missing or zero width keeps the 16:9 height and avoids dividing by zero.
                if (width != 0)
                    height = ((imageWidth.toFloat() / width) * imageHeight).toInt()
            }
            bind.imageContainer.setHeight(height)
            // The height comes from the first nonNullPhotoOrVideo entry, but the pages shown come
            // from photosOrVideosForHomePage.
            val photos = news.photosOrVideosForHomePage
            bindPhotos(bind, photos, getDataPosition(helper), item.contentUID)
        }
    }

    /**
     * Returns null unless the view found at this layout position is a ViewPager whose adapter is a
     * NewsfeedPagerAdapter.
     */
    private fun getPagerAt(position: Int): NewsfeedPagerAdapter? {
        val container = getViewByPosition(position, R.id.viewPager)
        val pager: ViewPager = container as? ViewPager ?: return null
        if (pager.adapter !is NewsfeedPagerAdapter) return null
        return pager.adapter as NewsfeedPagerAdapter
    }

    /**
     * Takes a layout position (header rows included) and returns the player of the pager's current
     * page, or null when no such pager is found.
     */
    fun findPlayerView(position: Int): LSYouTubePlayerView? {
        return getPagerAt(position)?.getCurrentPlayerView()
    }

    /**
     * Like and bookmark toggle the item's latest state, and share dispatches on ad or news. The
     * host's item click listener is then called for every child tap that is not cut short by the
     * login check.
     */
    private fun createChildClickListener(): BaseQuickAdapter.OnItemChildClickListener {
        return BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val item = data[position]

            when (view.id) {
                R.id.bookmarkBtn -> {
                    // Without a logged-in user, a dialog is shown and the method returns before
                    // touching state or the host listener.
                    if (!CommonHelper.isLoggedIn()) {
                        NoNetworkDialogFactory.showNoNetworkDialog(context)
                        return@OnItemChildClickListener
                    }
                    // Flips the bookmark: a bookmarked item is unbookmarked, and otherwise
                    // bookmarked.
                    if (item.isLatestBookmark()) {
                        item.setLatestBookmarkState(filterName, false, likeSource)
                    } else {
                        item.setLatestBookmarkState(filterName, true, likeSource)
                    }
                }
                R.id.likeBtn -> {
                    if (!CommonHelper.isLoggedIn()) {
                        NoNetworkDialogFactory.showNoNetworkDialog(context)
                        return@OnItemChildClickListener
                    }
                    if (item.isLatestLike()) {
                        item.setLatestLikeState(filterName, false, likeSource)
                    } else {
                        item.setLatestLikeState(filterName, true, likeSource)
                        // The rating prompt follows only a new like, never an unlike.
                        promptRatingAfterLike()
                    }
                }
                R.id.shareBtn -> {
                    shareItem(item)
                }
            }

            expandOnItemClickListener?.onItemClick(adapter, view, position)
        }
    }

    /**
     * Ad rows and news rows take separate click paths; the host listener runs after either.
     */
    private fun createItemClickListener(): BaseQuickAdapter.OnItemClickListener {
        return BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = data[position]
            if (!item.isGoogleAd()) {
                handleNewsClick(item, position)
            } else {
                handleGoogleAdClick(item, position)
            }
            expandOnItemClickListener?.onItemClick(adapter, view, position)
        }
    }

    private fun shareItem(item: MemberNews) {
        if (!item.isGoogleAd()) {
            shareNewsItem(item)
        } else {
            shareAdItem(item)
        }
    }

    /**
     * Does nothing if the ad key is empty or no ad is loaded under it. Otherwise it shares the
     * headline and advertiser on two lines, with an empty title.
     */
    private fun shareAdItem(item: MemberNews) {
        val adKey = item.adKey
        if (adKey.isNullOrEmpty()) return
        val gamAd = gamRefreshController.getNativeAd(adKey) ?: return
        EventTracker.logGamShareClick(gamAd.callToAction, gamAd.advertiser)
        val adContent = "${gamAd.headline}\n${gamAd.advertiser}"
        DeepLinkHandler.getInstance().shareText(context as Activity, "", adContent)
    }

    /**
     * Shares the item's sharing message followed by a link built from SHARE_URL_PREFIX and the
     * news uid, with the headline as title.
     */
    private fun shareNewsItem(item: MemberNews) {
        val news = item.newsContent ?: return
        item.contentUID?.let { EventTracker.logNewsfeedShare(it) }
        val id = AppConfig.SHARE_URL_PREFIX + "news/?id=" + news.uid
        val adContent = String.format("%s\n%s",
                news.content_sharing.message,
                id)
        DeepLinkHandler.getInstance().shareText(context as Activity, news.headline, adContent)
    }

    private fun promptRatingAfterLike() {
        DeepLinkHandler.getInstance().showInAppRatingIfDue(context, "LikeNewsfeed")
    }

    /**
     * Extracts a video id and the remaining body text from an ad body containing the youtube-video
     * tag pair; returns null when either tag is missing.
     */
    private fun parseVideoAd(nativeAd: NativeAd): NewsFeedAdViewHolder.YoutubeAdContent? {
        val tagBeginPattern: Pattern = Pattern.compile("<youtube-video id=")
        val tagEndPattern: Pattern = Pattern.compile("></youtube-video>")
        val body = nativeAd.body
        val beginMatcher = tagBeginPattern.matcher(body)
        val endMatcher = tagEndPattern.matcher(body)
        if (beginMatcher.find() && endMatcher.find()) {
            val ad = NewsFeedAdViewHolder.YoutubeAdContent()
            // The +1 and -1 skip one character after id= and one before the closing tag, so
            // <youtube-video id="abc"></youtube-video> yields abc.
            val id = body!!.substring(beginMatcher.end() + 1, endMatcher.start() - 1)
            ad.videoId = id
            // Everything after the closing tag becomes the body text, with one leading newline
            // removed.
            ad.bodyText = body.substring(endMatcher.end())
            if (ad.bodyText.startsWith("\n")) {
                ad.bodyText = ad.bodyText.substring(1)
            }
            ad.nativeAd = nativeAd
            return ad
        } else {
            return null
        }
    }

    /**
     * True only when both tag strings occur in the body; each tag is searched for on its own.
     */
    private fun hasYoutubeVideo(body: String?): Boolean {
        val tagBeginPattern: Pattern = Pattern.compile("<youtube-video id=")
        val tagEndPattern: Pattern = Pattern.compile("></youtube-video>")
        val beginMatcher = tagBeginPattern.matcher(body)
        val endMatcher = tagEndPattern.matcher(body)
        return beginMatcher.find() && endMatcher.find()
    }

    private fun bindGoogleAdItem(helper: BaseViewHolder, bind: NewsArticleBinding, item: MemberNews) {
        bind.imageContainer.tag = null
        // The row is collapsed to 0 height. Only bindGoogleAd restores wrap-content, so a key with
        // no loaded ad leaves an empty row, which onDragOver never counts as exposed.
        helper.itemView.setHeight(0)
        val nativeAd = item.adKey
        if (nativeAd != null) {
            val gamNativeAd = gamRefreshController.getNativeAd(nativeAd)
            if (gamNativeAd != null) {
                // The impression of an ad key is recorded once, until the loader puts a new ad
                // under that key (removeImpressionKey).
                bindGoogleAd(helper, bind, gamNativeAd, impressionKeys.add(nativeAd))
            }
        }
    }

    /**
     * Fills the shared row layout from a native ad. It hides date, like, bookmark and the
     * exclusive badge, and shows either a YouTube page or the first ad image.
     */
    private fun bindGoogleAd(helper: BaseViewHolder, bind: NewsArticleBinding, gamNativeAd: NativeAd, recordImpression: Boolean) {
        if (recordImpression) gamNativeAd.recordImpression(Bundle())
        val h = helper
        val body = gamNativeAd.body
        // A body with the video tags is split by parseVideoAd; if parsing fails, the shown content
        // becomes null.
        val hasVideo = if (body.isNullOrEmpty()) false else hasYoutubeVideo(body)
        var ad: NewsFeedAdViewHolder.YoutubeAdContent? = null
        var content: String? = body
        if (hasVideo) {
            ad = parseVideoAd(gamNativeAd)
            content = ad?.bodyText
        }
        bind.exclusiveForYouV.setVisibleOrGone(false)
        // Category
        bind.categoryV.text = context.getString(R.string.newsfeed_gam_title)

        // Content
        bind.titleV.text = gamNativeAd.headline
        bind.contentV.text = content

        // content Foot
        bind.timeV.setVisibleOrGone(false)
        bind.bookmarkBtn.setVisibleOrGone(false)
        // Only share stays tappable for ads, which routes through shareAdItem.
        h.addOnClickListener(R.id.shareBtn)
        bind.likeBtn.setVisibleOrGone(false)

        // Image
        val photos = mutableListOf<PhotoOrVideo>()
        val photo = PhotoOrVideo()
        // A video ad gets a single page and the 16:9 height. Otherwise the first image's drawable
        // sets the height: 600x400 at imageWidth 936 gives 936 / 600 * 400 = 624.
        if (hasVideo && ad != null) {
            photo.youtube_video_id = ad.videoId
            photos.add(photo)
            bind.imageContainer.setHeight(calculateVideoHeight())
        } else {
            val image = if (gamNativeAd.images.isNotEmpty()) {
                gamNativeAd.images.get(0)
            } else {
                null
            }
            val media = image?.drawable
            if (media != null) {
                photo.adMainImage = media
                val bindingContainerHeight = ((imageWidth.toFloat() / media.intrinsicWidth) * media.intrinsicHeight).toInt()
                bind.imageContainer.setHeight(bindingContainerHeight)
                photos.add(photo)
            }

        }
        // An ad without a usable video or image drawable hides the image container; bindPhotos
        // still clears the pager.
        if (photos.isEmpty()) {
            bind.imageContainer.setVisibleOrGone(false)
            bindPhotos(bind, emptyList(), getDataPosition(helper))
        } else {
            bind.imageContainer.setVisibleOrGone(true)
            bindPhotos(bind, photos, getDataPosition(helper))
        }
        // Restores the height that bindGoogleAdItem set to 0, now that the ad has content.
        helper.itemView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Logs the click and reports it to the ad before navigating. A video ad opens the detail
     * screen with the playback second and autoplay flag. Other ads open the detail screen if
     * DetailsBody is set, or otherwise view the advertiser string as a URI.
     */
    private fun handleGoogleAdClick(item: MemberNews, position: Int) {
        val adKey = item.adKey
        if (adKey.isNullOrEmpty()) return
        val gamAd = gamRefreshController.getNativeAd(adKey) ?: return
        EventTracker.logGamClick(gamAd.callToAction, gamAd.advertiser)
        val adBody = gamAd.body
        val hasVideo = if (adBody.isNullOrEmpty()) false else hasYoutubeVideo(adBody)
        gamAd.performClick(Bundle())
        if (hasVideo) {
            // The click position is a data index, so header rows are added to find the row's
            // pager.
            val playerView = findPlayerView(position + headerLayoutCount)
            val bundle = Bundle()
            if (playerView != null) {
                bundle.putFloat("currentSecond", playerView.currentSecond)
            }
            bundle.putBoolean("autoplay", NewsFeedUtils.isAutoPlayAllowed(context))
            openAdDetail(context, gamAd, bundle)
        } else {
            if (TextUtils.isEmpty(detailsBodyOf(gamAd))) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(gamAd.advertiser)
                context.startActivity(intent)
            } else {
                openAdDetail(context, gamAd, null)
            }
        }
    }

    /**
     * Returns an empty string when the ad extras lack DetailsBody.
     */
    private fun detailsBodyOf(gamAd: NativeAd): String {
        return gamAd.extras.getString("DetailsBody", "")
    }

    private fun handleNewsClick(item: MemberNews, position: Int) {
        val news = item.newsContent ?: return
        logNewsClick(item)
        if (!news.shopLineLiveStreamId.isNullOrEmpty()) {
            openShopLiveStream(context, news.shopLineLiveStreamId!!)
            return
        }
        // A found player view marks the open as from_video and passes the current second.
        val playerView = findPlayerView(position + headerLayoutCount)
        val type = news.newsDetailType
        if (type.isNullOrEmpty()) {
            openNewsDetail(context, item, playerView != null, playerView?.currentSecond)
            return
        }
        // The restriction dialog is shown in GDPR restriction mode; otherwise the loyalty dialog
        // activity is started.
        if ("member" == news.target_mobile_function_audience && !SessionManager.getInstance().isLoggedIn()) {
            if (LSGDPRManager.getInstance().isInRestrictionMode)
                ErrorDialogs.showRestrictionDialog(context, false)
            else
                context.startActivity(Intent(context, LSLoyaltyDialog::class.java))
            return
        }
        DeepLinkHandler.getInstance().handleDeepLink(context as Activity, Uri.parse("mtrmobile://${news.newsDetailType}"))
    }

    private fun logNewsClick(item: MemberNews) {
        val content = item.newsContent ?: return
        EventTracker.logNewsfeedClick(item.contentUID, content.shopLineLiveStreamId)
    }

    /**
     * The ad travels to the detail screen through the application object; the intent only carries
     * the flags and optional playback extras.
     */
    private fun openAdDetail(context: Context, gamAd: NativeAd, bundle: Bundle?) {
        LSHomeMenuFragment.pickerReturnRunnable?.run()
        MTRMobileApplication.getInstance().nativeAd = gamAd
        val intent = Intent(context, LSNewsFeedDetailActivity::class.java)
        intent.putExtra("is_nearby", isNearby)
        if (isNearby) {
            intent.putExtra("page_title", context.resources.getString(R.string.nml_nearby_news_title))
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        intent.putExtra("from", "from_gam")
        context.startActivity(intent)
    }

    private fun openNewsDetail(context: Context, newsEntry: MemberNews, clickVideo: Boolean, currentSecond: Float?) {
        LSHomeMenuFragment.pickerReturnRunnable?.run()
        val intent = Intent(context, LSNewsFeedDetailActivity::class.java)
        intent.putExtra("news", newsEntry)
        intent.putExtra("is_nearby", isNearby)
        if (nearbyType == 1) {
            intent.putExtra("page_title", context.resources.getString(R.string.nml_nearby_news_title))
        }
        intent.putExtra("news", newsEntry)
        intent.putExtra("KEY_FILTER_NAME", filterName)
        intent.putExtra("from", if (clickVideo) "from_video" else "from_image")
        // A null second is sent as 0.
        intent.putExtra("currentSecond", if (currentSecond == null) 0f else currentSecond)
        context.startActivity(intent)
    }

    private fun openShopLiveStream(context: Context, streamId: String) {
        val intent = Intent(context, ShopLineLiveActivity::class.java)
        intent.putExtra("EXTRA_LIVE_STREAM_ID", streamId)
        context.startActivity(intent)
    }

    /**
     * Refreshes only the like count and the liked and bookmarked flags, so interaction updates
     * need no full rebind.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLikeBookmark(item: MemberNews, bind: NewsArticleBinding) {
        bind.likeCountV.setText(item.latestLikeCount.toString())
        bind.setLiked(item.isLatestLike())
        bind.setBookmarked(item.isLatestBookmark())
    }

    /**
     * The holder is held weakly, so the lifecycle-bound listener does not keep a recycled or
     * discarded row alive.
     */
    private fun registerLikeBookmarkListener(helper: BaseViewHolder) {
        val weakRef = WeakReference(helper)
        NewsInteractionStore.obtain().addListener(lifecycleOwner, object : SelectionListener {
            override fun onSelected(state: NewsItem) {
                val h = weakRef.get() ?: return
                val position = h.layoutPosition
                // An update for a row no longer laid out is ignored.
                if (position == RecyclerView.NO_POSITION) return
                val item = data[position - headerLayoutCount]
                // Rows showing a different item than the changed one are left alone.
                if (item.contentUID != state.newsContentUid) return
                val binding = DataBindingUtil.getBinding<NewsArticleBinding>(h.itemView)
                if (binding != null) {
                    bindLikeBookmark(item, binding)
                } else {
                    // Without a data binding on the view, the whole row is rebound.
                    notifyItemChanged(position)
                }
            }
        })
    }

    // Tracks item exposure for impression logging and video auto play
    private fun createDragListener(): DragListener {
        return object : DragListener {
            /**
             * A row counts as covered when a cover view's top lies less than half the row's height
             * below the row's top. Example: row top 100 and height 400, cover top 250 gives 150 <
             * 200, which is covered.
             */
            private val coverChecker = object : VisibilityChecker.IntersectStrategy {
                override fun intersects(
                    view: View, viewRect: Rect,
                    coverView: View, coverViewRect: Rect
                ): Boolean {
                    return coverViewRect.top - viewRect.top < view.measuredHeight / 2
                }
            }
            /**
             * Filled once, on the first check, from coverIds on the item's root view, then reused.
             */
            private var coverViews: List<View>? = null

            private fun pagerOf(itemView: View): NewsfeedPagerAdapter? {
                val viewPager = itemView.findViewById<ViewPager?>(R.id.viewPager)
                if (viewPager == null || viewPager.adapter !is NewsfeedPagerAdapter) return null
                return viewPager.adapter as NewsfeedPagerAdapter
            }

            private fun isCovered(itemView: View): Boolean {
                if (coverViews == null) {
                    val views = mutableListOf<View>()
                    val root = itemView.rootView
                    for (id in coverIds) {
                        root.findViewById<View>(id)?.let { views.add(it) }
                    }
                    coverViews = views
                }
                return VisibilityChecker.isCoveredByOthers(itemView, coverViews!!, coverChecker)
            }

            /**
             * Returns (type, id): ("googlead", callToAction) for a loaded ad, or ("news",
             * contentUID) for news. Returns null for header positions, ads with an empty key or no
             * loaded ad, and news without a uid.
             */
            private fun resolveNewsKey(position: Int): Pair<String, String>? {
                val newsIndex = position - headerLayoutCount
                if (newsIndex < 0) return null
                val item = data[newsIndex] ?: return null
                var id: String? = null
                var type: String? = null
                if (item.isGoogleAd()) {
                    val adKey = item.adKey
                    if (!adKey.isNullOrEmpty()) {
                        val nativeAd = gamRefreshController.getNativeAd(adKey)
                        if (nativeAd != null) {
                            id = nativeAd.callToAction
                            type = "googlead"
                        }
                    }
                } else {
                    id = item.contentUID
                    type = "news"
                }
                return if (type != null && id != null) {
                    Pair(type, id)
                } else {
                    null
                }
            }

            private fun reportNewsExposure(item: ExposureItem) {
                if (isRestricted) return
                val key = resolveNewsKey(item.position)
                if (key != null) {
                    try {
                        // Only news keys are logged; ad exposures are resolved but not reported.
                        // Exceptions from logging are swallowed.
                        if ("news" == key.first) {
                            EventTracker.logNewsfeedSwipe(key.second)
                            EventTracker.logNewsfeedImpression(key.first, key.second)
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            private fun reportPlayState(isPlay: Boolean, position: Int) {
                val key = resolveNewsKey(position)
                if (key != null) {
                    if (isPlay) {
                        EventTracker.logPlayVideoNewsfeed(key.first, key.second)
                    } else {
                        EventTracker.logPauseVideoNewsfeed(key.first, key.second)
                    }
                }
            }

            /**
             * Only tracked video rows are handled. If the leaving row was the one auto-played, its
             * video is paused and logged, and the first remaining exposed video row starts
             * playing.
             */
            private fun onVideoRemoved(item: ExposureItem) {
                if (videoItems.remove(item)) {
                    val pager = pagerOf(item.itemView) ?: return
                    if (item.position == playingPosition) {
                        reportPlayState(false, item.position)
                        pager.pauseCurrentVideo()
                        playingPosition = -1
                        if (videoItems.isNotEmpty()) {
                            val new = videoItems.first()
                            AppLogger.log(TAG, "new video item: ${new.position} ${new.itemView.hashCode()}")
                            pagerOf(new.itemView)?.also {
                                it.playCurrentVideo()
                                playingPosition = new.position
                            }
                        }
                    }
                }
            }

            /**
             * Rows are tracked only once their pager has loaded a video. Autoplay needs the
             * setting allowed, no other video playing, and a video on the current page.
             */
            private fun onVideoExposed(item: ExposureItem) {
                val pager = pagerOf(item.itemView) ?: return
                if (pager.hasLoadedVideo()) {
                    AppLogger.log(TAG, "video item exposure: ${item.position} ${item.itemView.hashCode()}")
                    videoItems.add(item)
                    if (NewsFeedUtils.isAutoPlayAllowed(context)) {
                        if (playingPosition == -1 && pager.hasCurrentVideo()) {
                            AppLogger.log(TAG, "video item autoPlay: ${item.position} ${item.itemView.hashCode()}")
                            playingPosition = item.position
                            reportPlayState(true, item.position)
                            pager.playCurrentVideo()
                        }
                    }
                }
            }

            /**
             * Exposure first updates video playback, then logs the impression.
             */
            override fun onDragStart(item: ExposureItem) {
                onVideoExposed(item)
                reportNewsExposure(item)
            }

            override fun onDragEnd(item: ExposureItem) {
                onVideoRemoved(item)
            }

            /**
             * A zero-height row, such as an ad row with no loaded ad, never counts as exposed.
             * When the image container is visible, only it is tested for cover; otherwise the
             * whole row is tested.
             */
            override fun onDragOver(itemView: View, position: Int): Boolean {
                if (itemView.measuredHeight == 0) return false
                val imageView = itemView.findViewById<View>(R.id.imageContainer)
                if (imageView != null && imageView.visibility == View.VISIBLE) {
                    return !isCovered(imageView)
                }
                return !isCovered(itemView)
            }
        }
    }

    /**
     * 16:9 height for imageWidth; 936 gives 936 / 16 * 9 = 526.5, truncated to 526.
     */
    private fun calculateVideoHeight(): Int {
        val height = imageWidth.div(16.0f).times(9.0f)
        return height.toInt()
    }

    /**
     * Each created holder registers exactly one like and bookmark listener for its lifetime.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        registerLikeBookmarkListener(holder)
        return holder
    }

    /**
     * The flag is refreshed before the new list is handed to the base, so rows bound for it read
     * the current value.
     */
    override fun setNewData(data: MutableList<MemberNews>?) {
        refreshContentServiceEnabled()
        super.setNewData(data)
    }

    private fun refreshContentServiceEnabled() {
        this.contentServiceEnabled = CommonHelper.isContentServiceAvailable() &&
                !LSMobileConfigManager.getInstance().checkMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE, "1")
    }

    /**
     * Reuses the pager adapter already on this row's ViewPager, creating it and its page listener
     * only on the first binding. It then replaces the pages, selects the given position and
     * rewinds to page 0.
     */
    private fun bindPhotos(bind: NewsArticleBinding, photos: List<PhotoOrVideo>, position: Int, contentUid: String? = null) {
        var pagerAdapter = bind.viewPager.adapter as? NewsfeedPagerAdapter
        if (pagerAdapter == null) {
            bind.viewPager.offscreenPageLimit = 3
            pagerAdapter = NewsfeedPagerAdapter()
            bind.tabDots.setupWithViewPager(bind.viewPager)
            val pageListener = VideoPageChangeListener(context, pagerAdapter)
            bind.viewPager.addOnPageChangeListener(pageListener)
            // The page listener is kept in the ViewPager tag so later bindings of this row can
            // reset it; the cast further down depends on this.
            bind.viewPager.tag = pageListener
            // This listener is installed only at first creation, so the position captured here
            // belongs to that first binding.
            pagerAdapter.setOnClickListener(object : NewsFeedClickListener(position) {
                override fun onItemClick(position: Int) {
                    val item = data[position]
                    if (item.isGoogleAd()) {
                        handleGoogleAdClick(item, position)
                    } else {
                        handleNewsClick(item, position)
                    }
                }
            })
        }
        // page dots only when there is more than one page
        bind.tabDotContainer.setVisibleOrGone(photos.size > 1)
        // The items are set before the adapter is reassigned, so the reassignment makes the
        // ViewPager rebuild its pages from the new list.
        pagerAdapter.setItems(photos)
        pagerAdapter.setSelectedPage(position)

        val pageListener = bind.viewPager.tag as VideoPageChangeListener
        // Scroll state is cleared, and the content uid is handed over as the pending video id; for
        // ads it is null.
        pageListener.resetScrollState()
        pageListener.setPendingVideoId(contentUid)

        bind.viewPager.adapter = pagerAdapter
        // Always returns to the first page without animation, since a recycled row may have been
        // scrolled.
        bind.viewPager.setCurrentItem(0, false)
    }

    override fun getItemLayoutId(item: MemberNews): Int = R.layout.v3_cell_newsfeed
    /**
     * Only NewsArticleBinding rows are bound; ad items go to the ad binder and everything else to
     * the news binder.
     */
    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: MemberNews, position: Int) {
        if (binding is NewsArticleBinding) {
            if (!item.isGoogleAd()) {
                bindNewsItem(helper, binding, item)
            } else {
                bindGoogleAdItem(helper, binding, item)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        // Ad rows at exposable positions are reported to the ad loader when they attach, using the
        // data index of the holder.
        if (isExposableItemType(position)) {
            val item = data[getDataPosition(holder)]
            if (item.isGoogleAd()) {
                gamRefreshController.onViewAttached(item, holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Every detaching holder is reported, ad or not, before the base handles detachment.
        gamRefreshController.onViewDetached(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Lets the next binding of this key record an impression again.
     */
    fun removeImpressionKey(key: String) {
        impressionKeys.remove(key)
    }

    /**
     * Ids added after the first cover check are not picked up, because the cover views are
     * collected only once.
     */
    fun addCoverId(id: Int) {
        coverIds.add(id)
    }

    companion object {
        private const val TAG = "NewsFeedTAG"
    }
}
