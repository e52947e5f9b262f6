/*
 * Binds station news items to three row layouts (video banner, image banner and native ad) and
 * routes taps on them to detail screens, live streams, deep links or advertiser links. The nested
 * type delegate turns each item's type number into a layout id, and convert uses that id to choose
 * which binding to fill. Video and ad-video rows attach a player whose ready-state observer cues
 * the video and may restart it after it ends. Tap handlers in the companion object call back into
 * the adapter's private navigation methods, then record the click.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.google.android.gms.ads.nativead.NativeAd
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.StationMemberNews
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AnalyticsTracker
import utilV2.AppLogger
import ads.MemberTagsStore
import app.format.NewsFeedUtils
import app.binding8.BannerImageBinding
import app.binding8.BannerVideoBinding
import app.binding8.VideoPlayerBinding
import app.deeplink.DeepLinkHandler
import app.image.ImageLoaderFacade
import com.fenbetec.mtrmobile.v3.utils.imageloader.loadUrl
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedAdViewHolder
import utilV2.EventTracker
import java.util.regex.Pattern

/**
 * The layout passed to the base class is the image banner, the same layout used for every type the
 * delegate does not map.
 */
class StationNewsfeedAdapter : BaseQuickAdapter<StationMemberNews, BaseViewHolder>(
    R.layout.v3_banner_image
) {

    init {
        setMultiTypeDelegate(ItemTypeDelegate())
        // Each layout id is registered as both the view-type key and the layout to inflate, so
        // convert can compare itemViewType directly against R.layout ids.
        multiTypeDelegate.registerItemType(R.layout.v3_banner_video, R.layout.v3_banner_video)
        multiTypeDelegate.registerItemType(R.layout.v3_banner_image, R.layout.v3_banner_image)
        multiTypeDelegate.registerItemType(R.layout.v3_banner_ad, R.layout.v3_banner_ad)
    }

    // ── Navigation helpers ────────────────────────────────────────────────────

    private fun openLiveStream(context: Context, liveStreamId: String) {
        // The live stream activity reads the stream id from this extra, so the key must match what
        // it expects.
        val playIntent = Intent(context, ShopLineLiveActivity::class.java)
        playIntent.putExtra("EXTRA_LIVE_STREAM_ID", liveStreamId)
        context.startActivity(playIntent)
    }

    /**
     * The ad is looked up by the item's ad key in MemberTagsStore; a missing key or an ad that is
     * not in the store means the tap does nothing.
     */
    private fun openNativeAd(news: MemberNews?) {

        val adUnitId = news?.adKey
        if (adUnitId.isNullOrEmpty()) return

        val ad = MemberTagsStore.getNativeAd(news?.adKey) ?: return

        val details = ad.body
        // Ads whose body carries an embedded video snippet always open the detail screen, with
        // autoplay set from the current auto-play setting.
        if (!details.isNullOrEmpty() && containsEmbeddedVideo(details)) {
            val bundle = Bundle()
            bundle.putBoolean("autoplay", NewsFeedUtils.isAutoPlayAllowed(mContext))
            openAdDetail(mContext, ad, bundle)
        } else {
            // With no video and an empty DetailsBody extra there is nothing to show in-app, so the
            // advertiser value is handed to the system as a URI to view.
            if (TextUtils.isEmpty(getAdDetailsBody(ad))) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(ad.advertiser)
                mContext.startActivity(intent)
                return
            }

            openAdDetail(mContext, ad, null)
        }
    }

    /**
     * Order of precedence: a live stream id wins, then a non-empty detail type becomes a deep
     * link, and anything else opens the newsfeed detail screen.
     */
    private fun openNewsDetail(news: MemberNews?, autoplay: Boolean) {
        if (news == null || news.newsContent == null) return
        val content = news.newsContent
        // The view is logged before any branching, so it is recorded even when the user is sent to
        // a login prompt or a live stream.
        trackNewsView(news)

        if (!TextUtils.isEmpty(content?.shopLineLiveStreamId)) {
            openLiveStream(mContext, content.shopLineLiveStreamId)
            return
        }

        val detailType = content?.newsDetailType
        if (!detailType.isNullOrEmpty()) {
            // Member-only content needs a logged-in session; logged-out users get the logout
            // prompt in GDPR restriction mode and the loyalty dialog otherwise, and the content is
            // not opened.
            if ("member" == content.target_mobile_function_audience && !AuthSession.getInstance().isLoggedIn()) {
                if (LSGDPRManager.getInstance().isInRestrictionMode) {
                    ApiErrorDialogs.showLogoutPrompt(mContext, false)
                } else {
                    val loyaltyDialog = Intent(mContext, LSLoyaltyDialog::class.java)
                    mContext.startActivity(loyaltyDialog)
                }
                return
            }

            val endAction = detailType
            val mobileEndAction = "mtrmobile://$endAction"
            DeepLinkHandler.getInstance().handleDeepLink(
                mContext as Activity,
                Uri.parse(mobileEndAction)
            )
        } else {
            // Reached only when the detail type is null or empty.
            openNewsFeedDetail(mContext, news, autoplay)
        }
    }

    // ── GAM banner binding ────────────────────────────────────────────────────

    private fun bindAdBanner(
        holder: BaseViewHolder,
        tb_: VideoPlayerBinding?,
        ad: NativeAd,
        news: MemberNews
    ) {
        // The ad body must be non-null here; a null body throws.
        val body = ad.body!!
        val hasEmbeddedVideo = containsEmbeddedVideo(body)
        val parsedAdIsVideo = containsEmbeddedVideo(body)
        // A parsed video snippet is produced only when the body contains both the opening and
        // closing video tags.
        val parsedAd = if (parsedAdIsVideo) parseEmbeddedVideo(ad) else null

        AppLogger.logDebug("content ad", ad.headline)
        tb_?.titleText?.text = ad.headline

        val photoOrVideo = PhotoOrVideo()
        if (hasEmbeddedVideo && parsedAd != null) {
            photoOrVideo.youtube_video_id = parsedAd.videoId
        } else {
            // Without a video, the ad's first image drawable, if any, becomes the thumbnail
            // source.
            val image = if (ad.images.isNotEmpty()) ad.images[0] else null
            if (image?.drawable != null) {
                photoOrVideo.adMainImage = image.drawable
            }
        }

        // The presence of a non-empty video id decides between the player layout and the static
        // thumbnail layout.
        val hasVideo = photoOrVideo.youtube_video_id?.isNotEmpty() == true
        if (hasVideo) {
            tb_?.overlayContainer?.let { ViewExtensions.setVisible(it, true) }
            tb_?.thumbnail?.let { ViewExtensions.setVisible(it, false) }
            tb_?.player?.initializePlayer()
            tb_?.player?.playerUIController?.b(false)
            // Clearing observers first stops a recycled row from keeping callbacks bound to an
            // earlier ad, so only this ad's id is cued.
            tb_?.player?.readyState?.removeObservers(mContext as LifecycleOwner)
            tb_?.player?.readyState?.observe(mContext as LifecycleOwner) { state ->
                handleAdVideoState(tb_, photoOrVideo, this, state as String?)
            }
            // Only the video layout gets a tap handler on the player container; the info area
            // below is wired for both layouts.
            tb_?.playerContainer?.setOnClickListener { view -> onAdVideoClick(this, news, view) }
        } else {
            tb_?.overlayContainer?.let { ViewExtensions.setVisible(it, false) }
            tb_?.thumbnail?.let { ViewExtensions.setVisible(it, true) }
            tb_?.thumbnail?.scaleType = ImageView.ScaleType.CENTER_CROP

            val url = photoOrVideo.getImageURL()
            if (!url.isNullOrEmpty()) {
                tb_?.thumbnail?.let {
                    it.loadUrl(photoOrVideo.getImageURL())
                }
            } else if (photoOrVideo.adMainImage != null && tb_ != null) {
                tb_.thumbnail?.setImageDrawable(photoOrVideo.adMainImage)
            }
        }

        tb_?.infoLayout?.setOnClickListener { view -> onAdImageClick(this, news, view) }
    }

    /**
     * Both tag fragments must appear somewhere in the body, in any order, for this to return true.
     */
    private fun containsEmbeddedVideo(adBody: String): Boolean {
        val start = Pattern.compile("<youtube-video id=")
        val end = Pattern.compile("></youtube-video>")
        return start.matcher(adBody).find() && end.matcher(adBody).find()
    }

    /**
     * Parse the video id from the GAM embedded-video snippet:
     * `<youtube-video id="VIDEO_ID"></youtube-video>remainder`
     */
    private fun parseEmbeddedVideo(ad: NativeAd): NewsFeedAdViewHolder.YoutubeAdContent? {
        val start = Pattern.compile("<youtube-video id=")
        val end = Pattern.compile("></youtube-video>")
        val adBody = ad.body
        val startMatcher = start.matcher(adBody)
        val endMatcher = end.matcher(adBody)

        // Same two-tag check as containsEmbeddedVideo, so a body that passes that check always
        // reaches the parsing below.
        if (!startMatcher.find() || !endMatcher.find()) return null

        val parsedAd = NewsFeedAdViewHolder.YoutubeAdContent()
        // The +1 and -1 drop the quotes around the id. For a body of <youtube-video
        // id="abc"></youtube-video>, the start match ends just after "=", and the end match begins
        // at the ">" after the closing quote, which gives abc.
        val videoId =
            adBody!!.substring(startMatcher.end() + 1, endMatcher.start() - 1)
        parsedAd.videoId = videoId
        // Text after the closing tag becomes the body text, and a single leading newline is
        // removed; for "…</youtube-video>\nHello" the result is "Hello".
        parsedAd.bodyText = adBody.substring(endMatcher.end())
        if (parsedAd.bodyText.startsWith("\n")) {
            parsedAd.bodyText = parsedAd.bodyText.substring(1)
        }
        parsedAd.nativeAd = ad
        return parsedAd
    }

    /**
     * Falls back to an empty string when the extra is absent, which openNativeAd treats as having
     * no in-app details.
     */
    private fun getAdDetailsBody(ad: NativeAd): String = ad.extras.getString("DetailsBody", "")

    // ── Analytics ────────────────────────────────────────────────────────────

    private fun trackNewsView(news: MemberNews?) {
        if (news == null || news.newsContent == null) return
        val content = news.newsContent
        // The live stream id is logged alongside the content id, whether or not it is set.
        EventTracker.logNewsfeedClick(news.contentUID, content.shopLineLiveStreamId)
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    private fun openAdDetail(context: Context, ad: NativeAd, bundle: Bundle?) {
        // Any pending picker-return action from the home menu fragment runs before leaving for the
        // detail screen.
        val runnable = LSHomeMenuFragment.pickerReturnRunnable
        runnable?.run()
        // The detail screen receives the ad through the application instance rather than through
        // the Intent.
        MTRMobileApplication.getInstance().setNativeAd(ad)
        val intent = Intent(context, LSNewsFeedDetailActivity::class.java)
        intent.putExtra("is_nearby", true)
        intent.putExtra(
            "page_title",
            mContext?.resources?.getString(R.string.nml_nearby_news_title)
        )
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // Marks the detail screen's source as an ad; openNewsFeedDetail sets from_video or
        // from_image instead.
        intent.putExtra("from", "from_gam")
        context.startActivity(intent)
    }

    private fun openNewsFeedDetail(context: Context?, news: MemberNews?, autoplay: Boolean) {
        val intent = Intent(context, LSNewsFeedDetailActivity::class.java)
        intent.putExtra("news", news)
        intent.putExtra("is_nearby", true)
        intent.putExtra("page_title", context?.resources?.getString(R.string.nml_nearby_news_title))
        intent.putExtra("news", news)
        intent.putExtra(
            "from",
            if (autoplay) "from_video" else "from_image"
        )
        // The detail screen starts video playback from the beginning.
        intent.putExtra("currentSecond", 0f)
        context?.startActivity(intent)
    }

    // ── BaseQuickAdapter binding ──────────────────────────────────────────────

    override fun convert(helper: BaseViewHolder, item: StationMemberNews?) {
        // itemViewType equals a layout id because of the registrations in init, so these
        // comparisons pick the binding class that matches the inflated layout.
        if (helper.itemViewType == R.layout.v3_banner_ad) {
            val tb_: VideoPlayerBinding? = DataBindingUtil.bind(helper.itemView)
            val news = item?.memberNews
            val adUnitId = news?.adKey
            // Ad rows are filled only when the item has an ad key and the store holds an ad for
            // it; otherwise the row's views are left unchanged.
            if (news != null && adUnitId != null) {
                val ad = MemberTagsStore.getNativeAd(adUnitId)
                if (ad != null) {
                    bindAdBanner(helper, tb_, ad, news)
                }
            }
        } else if (helper.itemViewType == R.layout.v3_banner_video) {
            // Video rows initialise their player on every bind, before the ready-state observer is
            // attached.
            val xb_: BannerVideoBinding? = DataBindingUtil.bind(helper.itemView)
            xb_?.player?.initializePlayer()
            xb_?.player?.playerUIController?.b(false)

            // An empty or null photos_or_videos list yields no video.
            val photoOrVideo = item?.memberNews?.newsContent?.photos_or_videos?.firstOrNull()
            // Removing old observers before adding one keeps a recycled row from cueing a previous
            // item's video.
            xb_?.player?.readyState?.removeObservers(mContext as LifecycleOwner)
            xb_?.player?.readyState?.observe(mContext as LifecycleOwner) { state ->
                handleVideoState(photoOrVideo, this, xb_, state as String?)
            }

            // The headline is shown and logged; a null headline leaves the title empty.
            val headline = item?.memberNews?.newsContent?.headline
            xb_?.titleText?.text = headline
            AppLogger.logDebug("content video", headline)

            xb_?.bannerLayout?.setOnClickListener { view -> onVideoBannerClick(item, this, view) }
            xb_?.titleLayout?.setOnClickListener { view -> onVideoTitleClick(item, this, view) }
        } else {  // R.layout.v3_banner_image
            val vb_: BannerImageBinding? = DataBindingUtil.bind(helper.itemView)
            val headline = item?.memberNews?.newsContent?.headline
            AppLogger.logDebug("content image", headline)

            vb_?.titleText?.text = headline
            // The first photo or video's image URL is loaded into the icon, and a null URL is
            // passed through to the image loader unchanged.
            vb_?.iconView?.let {
                val iconUrl =
                    item?.memberNews?.newsContent?.photos_or_videos?.firstOrNull()?.imageURL
                ImageLoaderFacade
                    .requestFor(iconUrl)
                    .into(it)
            }

            vb_?.rowLayout?.setOnClickListener { view -> onImageBannerClick(item, this, view) }
        }
    }

    // ── MultiTypeDelegate ─────────────────────────────────────────────────────

    private class ItemTypeDelegate : MultiTypeDelegate<StationMemberNews>() {

        override fun getItemType(item: StationMemberNews): Int = resolveLayoutId(item)

        /**
         * Type 1 maps to the video layout and type 2 to the ad layout; any other value, such as 0
         * or 3, falls back to the image layout.
         */
        private fun resolveLayoutId(item: StationMemberNews): Int = when (item.type) {
            1 -> R.layout.v3_banner_video
            2 -> R.layout.v3_banner_ad
            else -> R.layout.v3_banner_image
        }
    }

    /**
     * These handlers take the adapter as a parameter because companion members have no adapter
     * instance of their own.
     */
    companion object {

        private fun handleVideoState(
            photoOrVideo: PhotoOrVideo?,
            adapter: StationNewsfeedAdapter,
            xb_: BannerVideoBinding,
            state: String?
        ) {
            // When the player reports "isReady", the first item's video is cued at 0 seconds; with
            // no photos or videos, nothing is cued.
            if (state == "isReady") {
                photoOrVideo?.youtube_video_id?.let { xb_.player.player.cueVideo(it, 0f) }
            } else if (state == "ended") {
                if (NewsFeedUtils.isAutoPlayAllowed(adapter.mContext)) {
                    xb_.player.resumePlayback()
                }
            }
        }

        private fun onVideoBannerClick(
            item: StationMemberNews?,
            adapter: StationNewsfeedAdapter,
            view: View
        ) {
            val news = item?.memberNews
            // Google ad items open the native ad flow, and other items open news detail with
            // autoplay true; the title tap handler below behaves the same way.
            if (news != null && news.isGoogleAd) adapter.openNativeAd(item?.memberNews) else adapter.openNewsDetail(
                item?.memberNews,
                true
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onVideoTitleClick(
            item: StationMemberNews?,
            adapter: StationNewsfeedAdapter,
            view: View
        ) {
            val news = item?.memberNews
            if (news != null && news.isGoogleAd) adapter.openNativeAd(item?.memberNews) else adapter.openNewsDetail(
                item?.memberNews,
                true
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onImageBannerClick(
            item: StationMemberNews?,
            adapter: StationNewsfeedAdapter,
            view: View
        ) {
            val news = item?.memberNews
            // Same routing as the video handlers, except that news detail is opened with autoplay
            // false.
            if (news != null && news.isGoogleAd) adapter.openNativeAd(item?.memberNews) else adapter.openNewsDetail(
                item?.memberNews,
                false
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun handleAdVideoState(
            tb_: VideoPlayerBinding,
            photoOrVideo: PhotoOrVideo,
            adapter: StationNewsfeedAdapter,
            state: String?
        ) {
            // Cues the id parsed from the ad body; this handler is attached only when that id is
            // non-empty.
            if (state == "isReady") {
                tb_.player.player.cueVideo(photoOrVideo.youtube_video_id, 0f)
            } else if (state == "ended") {
                if (NewsFeedUtils.isAutoPlayAllowed(adapter.mContext)) {
                    tb_.player.resumePlayback()
                }
            }
        }

        /**
         * Ad rows always route to the native ad flow, whichever area was tapped, and then record
         * the click view.
         */
        private fun onAdVideoClick(
            adapter: StationNewsfeedAdapter,
            news: MemberNews?,
            view: View
        ) {
            adapter.openNativeAd(news)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onAdImageClick(
            adapter: StationNewsfeedAdapter,
            news: MemberNews?,
            view: View
        ) {
            adapter.openNativeAd(news)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
}
