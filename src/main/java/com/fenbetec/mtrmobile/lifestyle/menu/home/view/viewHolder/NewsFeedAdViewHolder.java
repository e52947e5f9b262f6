/*
 * Renders a Google native ad as a row in the lifestyle news feed. bind looks up a cached NativeAd
 * by the item's ad key. If there is none, it collapses the row and requests one, then expands and
 * fills the row once a loaded ad's tag still matches the key set on the image view. populateAd
 * shows either an embedded YouTube player, when the ad body carries youtube-video markers, or a
 * plain image, and wires the click, share and mute handlers. The holder keeps the last bound
 * binding, news item and player in fields, so bind must run before loadAd or any handler that
 * reads them.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem1500x740PlayerView;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import ui.ViewUtils;

import app.format.NewsFeedUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common2.AppConfig;

import app.binding.cell.AdNewsItemBinding;

import utilV2.LogUtil2;

import app.ads.AdLoaderHelper;

import app.state.ReadyState;

public class NewsFeedAdViewHolder extends MultiBindingAdapter.BindingItemBinder<AdNewsItemBinding, MemberNews> {

    /**
     * Pairs the news item with the login state at creation; bind stores a new instance as the link
     * layout's tag on every bind.
     */
    public static class NewsFeedAdViewModel extends ViewModel {

        public MemberNews news;
        /**
         * Read once when the model is built, so a later login or logout is not reflected in an
         * existing instance.
         */
        public final boolean loggedIn = SessionManager.getInstance().isLoggedIn();


        NewsFeedAdViewModel(MemberNews news) {
            this.news = news;
        }

    }

    public AdNewsItemBinding binding;
    public MemberNews news;
    private boolean nearby = false;
    /**
     * Only type 1 marks the holder as nearby, which adds the nearby flag and page title to the
     * detail screen intent.
     */
    public NewsFeedAdViewHolder(int type){
        nearby = type == 1;
    }

    /**
     * A null ad is logged and leaves the row as it was. Otherwise an impression is recorded on
     * every call, including when a cached ad is bound again, before one of two layouts is chosen.
     */
    private void populateAd(AdNewsItemBinding binding, NativeAd nativeAd) {

        if (nativeAd == null) {

            LogUtil2.logErrorMessage("NewsFeedAdItem", "Called populateUnifiedNativeAdView fail, nativeAd is null");
            return;
        }

        nativeAd.recordImpression(new Bundle());

        String body = nativeAd.getBody();
        boolean hasYoutubeVideo = hasYoutubeVideo(body);
        YoutubeAdContent youtubeAdContent = null;

        // The body is replaced by the text after the closing tag, so the marker markup is never
        // shown in the subtitle.
        if (hasYoutubeVideo(body)) {

            youtubeAdContent = parseVideoContent(nativeAd);
            body = youtubeAdContent.bodyText;
        }

        if (hasYoutubeVideo && youtubeAdContent != null) {

            binding.titleText.setText(nativeAd.getHeadline());
            binding.subtitleText.setText(body);
            binding.adMainImage.setVisibility(View.GONE);


            PhotoOrVideo photoOrVideo = new PhotoOrVideo();
            photoOrVideo.youtube_video_id = youtubeAdContent.videoId;

            binding.videoContentLayout.setVisibility(View.VISIBLE);
            // Clears any player left from an earlier bind of this recycled row before showVideo
            // adds a fresh one.
            binding.videoContentLayout.removeAllViews();
            showVideo(binding.getRoot().getContext(), binding.videoContentLayout, photoOrVideo, youtubeAdContent);
            ViewUtils.setOnClickListener(binding.itemDetail, v -> onVideoClick(nativeAd, binding, v));

        } else {

            binding.videoContentLayout.setVisibility(View.GONE);

            binding.titleText.setText(nativeAd.getHeadline());
            binding.subtitleText.setText(body);
            // Only the first image is used; an empty list or an image without a drawable hides the
            // image view.
            List<NativeAd.Image> images = nativeAd.getImages();
            NativeAd.Image image = null;
            if (!images.isEmpty()){
                image = images.get(0);
            }
            if (image != null && image.getDrawable() != null) {
                binding.adMainImage.setVisibility(View.VISIBLE);
                binding.adMainImage.setImageDrawable(image.getDrawable());
            } else {
                binding.adMainImage.setVisibility(View.GONE);
            }
            ViewUtils.setOnClickListener(binding.itemDetail, v -> onAdClick(nativeAd, binding, v));
        }

        ViewUtils.setOnClickListener(binding.shareButton, v -> shareAd(binding, nativeAd, v));

        // Lifecycle callbacks are attached only when the ad carries its own video; onVideoEnd just
        // defers to the default behaviour.
        if(nativeAd.getMediaContent() != null){

            VideoController mediaController = nativeAd.getMediaContent().getVideoController();

            if (mediaController.hasVideoContent()) {

                // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
                // VideoController will call methods on this object when events occur in the video
                // lifecycle.
                mediaController.setVideoLifecycleCallbacks(
                        new VideoController.VideoLifecycleCallbacks() {
                            @Override
                            public void onVideoEnd() {
                                super.onVideoEnd();
                            }
                        });
            }
        }
    }

    /**
     * The ad is handed over through the application singleton rather than the intent. Extras are
     * merged after the nearby keys, so a bundle key with the same name overrides them. "from" is
     * put last, so it is always "from_gam".
     */
    private void openNewsDetail(Context context, NativeAd nativeAd, Bundle extras) {

        if (LSHomeMenuFragment.pickerReturnRunnable != null) {

            LSHomeMenuFragment.pickerReturnRunnable.run();
        }

        MTRMobileApplication.getInstance()
                .setNativeAd(nativeAd);
        Intent intent = new Intent(context, LSNewsFeedDetailActivity.class);
        intent.putExtra("is_nearby",nearby);
        if (nearby == true){
            intent.putExtra("page_title",context.getResources().getString(R.string.nml_nearby_news_title));
        }
        if(extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("from", "from_gam");
        context.startActivity(intent);

    }

    /**
     * A null group falls back to the bound video container; the frame fills the width and gets a
     * 16-unit scaled top margin.
     */
    private void addToGroup(FrameLayout frameLayout, ViewGroup viewGroup) {

        if(viewGroup == null)
            viewGroup = binding.videoContentLayout;

        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AppUtils.scaleIntToPixels(16),0,0);
        viewGroup.addView(frameLayout, layoutParams);
    }

    /**
     * The player is added before the transparent cover button, so the button sits on top and takes
     * taps that would otherwise reach the player. The view is added to the shared autoplay list at
     * most once, and only while autoplay is not locked. The state observer is registered before
     * initializePlayer, so the ready state emitted during start-up reaches onPlayerStateChange.
     */
    private void setupPlayer(Context context, YoutubeAdContent youtubeAdContent, PhotoOrVideo videoContent, FrameLayout videoFl, LSYouTubePlayerView youTubePlayerView, int gravity, Button coverBtn) {

        videoFl.setTag("videoFl");

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = gravity;

        youTubePlayerView.setTag("player");
        videoFl.addView(youTubePlayerView, layoutParams);

        if(!NewsFeedUtils.youTubePlayerViews.contains(youTubePlayerView)) {

            if (!NewsFeedUtils.videoAutoPlayLocked) {

                NewsFeedUtils.youTubePlayerViews.add(youTubePlayerView);
            }
        }

        ViewUtils.setOnClickListener(coverBtn, v -> openVideoDetail(youtubeAdContent, v));
        videoFl.addView(coverBtn, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverBtn.setBackgroundColor(Color.TRANSPARENT);

        coverBtn.setTag("coverBtn");

        // The emitted state is cast to String and compared against "isReady" and "ended".
        youTubePlayerView.readyState.observeForever(playerState -> {

            onPlayerStateChange(videoContent, context, youTubePlayerView, coverBtn, (String) playerState);
        });

        youTubePlayerView.initializePlayer();

    }

    /**
     * Remember the last player built by this holder, so the next showVideo can detach and pause it
     * before building another.
     */
    private View playerLayout;
    private LSYouTubePlayerView playerView;

    /**
     * Tears down the previous layout and player first. A null video element then only forces a
     * relayout and adds nothing.
     */
    private void showVideo(Context context, ViewGroup container, PhotoOrVideo videoElement, YoutubeAdContent youtubeAdContent) {

        if(playerLayout != null && container != null)
            container.removeView(playerLayout);

        if(playerView != null) {

            playerView.pauseVideo();
            if(playerView.player != null){

                playerView.player.pause();
            }
            playerView = null;
        }

        if (videoElement == null) {

            binding.getRoot().requestLayout();
            binding.getRoot().invalidate();
            return;
        }

        // The mute control layout holds the frame that receives the player and cover button.
        FrameLayout view = (FrameLayout) View.inflate(context, R.layout.item_news_feed_mute_control, null);

        Button coverBtn = new Button(context);
        coverBtn.setBackgroundResource(R.drawable.ic_play_36dp);

        playerView = new LSNewsFeedItem1500x740PlayerView(context);
        setupPlayer(context, youtubeAdContent, videoElement, view.findViewById(R.id.video_news_feed_wrapper),
                playerView, Gravity.TOP, coverBtn);

        addToGroup(view, container);
        playerLayout = view;

        ImageButton muteButton = view.findViewById(R.id.news_feed_item_mute);

        // The icon reflects the shared flag: true shows the sound-off icon, false the sound-on
        // icon.
        muteButton.setImageResource(ReadyState.getInstance().ready.getValue() ? R.drawable.icon_video_sound_off : R.drawable.icon_video_sound_on);

        // The context must be a LifecycleOwner or this cast throws. The observers are tied to that
        // owner's lifecycle and are held only while this row's mute button is attached.
        LSYouTubePlayerView player = playerView;
        // The observers are kept in locals so the same instances can be removed on detach. The
        // player is a separate local, so a later reassignment of playerView does not change which
        // LiveData they are removed from.
        Observer<Boolean> readyObserver = isReady -> updateMuteIcon(muteButton,isReady);
        Observer<Object> playingObserver = isPlaying -> updateMuteVisibility(muteButton, (Boolean) isPlaying);
        View.OnAttachStateChangeListener muteObservers = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ReadyState.getInstance().ready.observe((LifecycleOwner) context, readyObserver);
                player.playingState.observe((LifecycleOwner) context, playingObserver);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ReadyState.getInstance().ready.removeObserver(readyObserver);
                player.playingState.removeObserver(playingObserver);
            }
        };
        muteButton.addOnAttachStateChangeListener(muteObservers);
        // A view that is already attached gets no attach callback for its current attachment, so
        // registration is triggered by hand.
        if (muteButton.isAttachedToWindow())
            muteObservers.onViewAttachedToWindow(muteButton);

        // Flipping the shared flag notifies every attached row's ready observer, so all mute icons
        // change together.
        ViewUtils.setOnClickListener(muteButton, v -> toggleMute(v));
    }


    /**
     * Result of parseVideoContent: the video id, the text after the closing marker and the ad they
     * came from.
     */
    public static class YoutubeAdContent {

        public String videoId;
        public String bodyText;
        public NativeAd nativeAd;
    }

    // Splits the ad body into the embedded YouTube video id and the remaining text
    private YoutubeAdContent parseVideoContent(NativeAd nativeAd) {

        // Markers are matched as literal text; only the first occurrence of each is used, and null
        // is returned if either is missing.
        Pattern startPattern = Pattern.compile("<youtube-video id=");
        Pattern endPattern = Pattern.compile("></youtube-video>");

        String body = nativeAd.getBody();
        Matcher startMatcher = startPattern.matcher(body);
        Matcher endMatcher = endPattern.matcher(body);

        if (startMatcher.find() && endMatcher.find()) {

            YoutubeAdContent ret = new YoutubeAdContent();
            // The +1 and -1 drop the quotes around the id. For example, the body `<youtube-video
            // id="abc"></youtube-video>\nHi` gives the id abc. The body text "\nHi" then loses its
            // leading newline and becomes "Hi".
            ret.videoId = body.substring(startMatcher.end() + 1, endMatcher.start() - 1);
            ret.bodyText = body.substring(endMatcher.end());

            if(ret.bodyText.startsWith("\n")) {

                ret.bodyText = ret.bodyText.substring(1);
            }

            ret.nativeAd = nativeAd;

            return ret;
        }

        return null;
    }

    /**
     * Null content returns false; otherwise both markers must occur somewhere, in any order.
     */
    private boolean hasYoutubeVideo(String content) {

        if (content == null)
            return false;

        Pattern startPattern = Pattern.compile("<youtube-video id=");
        Pattern endPattern = Pattern.compile("></youtube-video>");

        Matcher startMatcher = startPattern.matcher(content);
        Matcher endMatcher = endPattern.matcher(content);

        return startMatcher.find() && endMatcher.find();

    }

    /**
     * Tapping the cover records an ad click and opens the detail screen with the current playback
     * second when a player exists.
     */
    private void openVideoDetail(YoutubeAdContent youtubeAdContent, View view) {

        if(youtubeAdContent != null && youtubeAdContent.nativeAd != null) {

            youtubeAdContent.nativeAd.performClick(new Bundle());
        }

        MTRMobileApplication.getInstance()
                .setNativeAd(youtubeAdContent.nativeAd);
        Intent intent = new Intent(binding.getRoot().getContext(), LSNewsFeedDetailActivity.class);

        intent.putExtra("from", "from_gam");

        if(playerView != null)
            intent.putExtra("currentSecond", playerView.currentSecond);

        binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * On "isReady" the video is loaded to play at once if autoplay is allowed, or only cued
     * otherwise, both starting at 0. On "ended" it restarts from the cover unless the cover button
     * is mostly off screen.
     */
    private static void onPlayerStateChange(PhotoOrVideo videoContent, Context context, LSYouTubePlayerView youTubePlayerView, Button coverBtn, String playerState) {

        if (playerState.equals("isReady")) {

            String youtubeVideoId = videoContent.youtube_video_id;
            if (NewsFeedUtils.isAutoPlayAllowed(context)) {
                youTubePlayerView.player.loadVideo(youtubeVideoId, 0.0F);

            } else {

                youTubePlayerView.player.cueVideo(youtubeVideoId, 0.0F);
            }

        } else if (playerState.equals("ended") && !NewsFeedUtils.isViewMostlyHidden(coverBtn)) {

            youTubePlayerView.playFromCover();
        }
    }

    /**
     * Records the click, then passes the playback position and the autoplay setting to the detail
     * screen so playback can continue there.
     */
    private void onVideoClick(NativeAd nativeAd, AdNewsItemBinding binding, View v) {

        nativeAd.performClick(new Bundle());

        Bundle bundle = new Bundle();
        if(playerView != null)
            bundle.putFloat("currentSecond", playerView.currentSecond);
        bundle.putBoolean("autoplay", NewsFeedUtils.isAutoPlayAllowed(binding.getRoot().getContext()));

        openNewsDetail(binding.getRoot().getContext(), nativeAd, bundle);
    }

    /**
     * Every tap records a click first. An empty DetailsBody extra opens the advertiser string as a
     * URI, where no handling app is only logged and a null advertiser does nothing further. A
     * non-empty value opens the in-app detail screen instead.
     */
    private void onAdClick(NativeAd nativeAd, AdNewsItemBinding binding, View v) {
        nativeAd.performClick(new Bundle());

        if(TextUtils.isEmpty(getDetailsBody(nativeAd))) {

            String advertiser = nativeAd.getAdvertiser();
            if (advertiser != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(advertiser));
                try {
                    binding.getRoot().getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil2.logErrorMessage("NewsFeedAdItem", "No activity can open the ad link");
                }
            }

        } else {

            openNewsDetail(binding.getRoot().getContext(), nativeAd, null);
        }
    }

    /**
     * The message joins headline and advertiser with a newline. The cast requires the row to have
     * been inflated with an Activity context.
     */
    private static void shareAd(AdNewsItemBinding binding, NativeAd nativeAd, View v) {

        Context context = ((ViewGroup) binding.getRoot()).getContext();

        String message = nativeAd.getHeadline() + "\n" + nativeAd.getAdvertiser();

        DeepLinkHandler.getInstance().shareText((Activity) context, "", message);
    }

    /**
     * Requests the ad again for the currently bound item, after pausing the old player and
     * removing its listener. It reads the news and binding fields, so bind must have run.
     */
    public void loadAd() {

        if (playerView != null) {

            playerView.pauseVideo();
            playerView.removePlayerListener();
            playerView = null;
        }

        // The ad unit path is "/" + customerHotline + "/" + adUnit, and the ad key doubles as the
        // tag returned with the loaded ad.
        AdLoaderHelper.loadNativeAd("/" + AppConfig.customerHotline + "/" + news.adUnit, news.adKey, new AdLoaderHelper.NativeAdCallback() {

            @Override
            public void onAdLoaded(NativeAd nativeAd, String tag) {

                // A recycled row may now hold a different item, so the ad is applied only if the
                // image view still carries the key it was requested for.
                if (tag.equals(binding.adMainImage.getTag())) {

                    ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    binding.getRoot().setLayoutParams(layoutParams);
                    binding.getRoot().setVisibility(View.VISIBLE);

                    populateAd(binding, nativeAd);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected boolean isBindable(Object o) {

        // Calling equals on the constant keeps a null content type from throwing; only "googlead"
        // items use this binder.
        return o instanceof MemberNews && "googlead".equals(((MemberNews)o).contentTypeUID);
    }

    @Override
    protected void bind(AdNewsItemBinding binding, MemberNews memberNews) {

        this.binding = binding;
        this.news = memberNews;

        NewsFeedAdViewModel newsFeedAdViewModel = new NewsFeedAdViewModel(memberNews);

        // These tags let other code find the holder and view model from the views; the image tag
        // is the key checked when an ad arrives.
        binding.lsBinding.setTag(this);
        binding.linkLayout.setTag(newsFeedAdViewModel);
        binding.adMainImage.setTag(memberNews.adKey);

        NativeAd nativeAd = AdLoaderHelper.getCachedAd(memberNews.adKey);

        // The row is hidden at zero height while loading so no blank gap shows; if loading fails,
        // it stays collapsed.
        if (nativeAd == null) {

            binding.getRoot().setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.height = 0;
            binding.getRoot().setLayoutParams(layoutParams);

            AdLoaderHelper.loadNativeAd("/" + AppConfig.customerHotline + "/" + memberNews.adUnit, memberNews.adKey, new AdLoaderHelper.NativeAdCallback() {
                @Override
                public void onAdLoaded(NativeAd nativeAd, String tag) {
                    // Same recycling guard as in loadAd: a stale load for another key is ignored.
                    if (tag.equals(binding.adMainImage.getTag())) {

                        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        binding.getRoot().setLayoutParams(layoutParams);
                        binding.getRoot().setVisibility(View.VISIBLE);

                        populateAd(binding, nativeAd);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        } else {

            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.getRoot().setLayoutParams(layoutParams);
            binding.getRoot().setVisibility(View.VISIBLE);

            populateAd(binding, nativeAd);
        }
    }

    /**
     * A missing "DetailsBody" extra yields an empty string, which onAdClick treats as having no
     * detail page.
     */
    private String getDetailsBody(NativeAd nativeAd) {
        return nativeAd.getExtras().getString("DetailsBody", "");
    }

    @Override
    protected AdNewsItemBinding getBinding(LayoutInflater inflater, ViewGroup viewGroup) {

        return AdNewsItemBinding.inflate(inflater, viewGroup, false);
    }

    /**
     * Uses the hash of idForAd, so two distinct ids can share an item id.
     */
    @Override
    protected int getItemId(MemberNews o) {

        return o.idForAd.hashCode();
    }

    /**
     * Shows the mute button only while the player reports it is playing.
     */
    private static void updateMuteVisibility(ImageButton muteButton, Boolean aBoolean) {
        muteButton.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }

    /**
     * A null ready value leaves the current icon unchanged.
     */
    private static void updateMuteIcon(ImageButton muteButton, Boolean isReady) {

        if (isReady != null) {

            muteButton.setImageResource(isReady ? R.drawable.icon_video_sound_off : R.drawable.icon_video_sound_on);

        }
    }


    private static void toggleMute(View v) {

        // Flips the app-wide flag; all observing rows react through their ready observers.
        ReadyState.getInstance().ready.setValue(!ReadyState.getInstance().ready.getValue());

    }
}
