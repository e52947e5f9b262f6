/*
 * Shows one news-feed article, or a Google native ad in its place, and records analytics on entry,
 * exit and actions. onCreate reads intent extras into fields, lets the view model load its
 * arguments, then observes its live data: newsDetail drives showNews, newsFromGam drives showGamAd
 * and suggestionsSource fills the suggestion strip. The static bindNewsDetail lays member news
 * into the page when given a layout belonging to this activity, adding media, footer and action
 * buttons. Video players created along the way are kept in videoPlayers, so back handling can
 * leave full screen and onDestroy can release them. Pages opened from a push leave through
 * exitToHome rather than a plain finish.
 */
package com.fenbetec.mtrmobile.lifestyle.news_feed.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import appconfig.AppConfig;
import app.format.NewsFeedUtils;
import app.binding.checkbox.ViewVisibilityUtils;
import app.cms.link.CallToActionLink;
import dataupdate.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import newsfeed.databinding.NewsFeedDetailBinding;
import ui.dialog.AlertDialogs;
import ui.dialog.CommonDialog;
import ui.dialog.NetworkDialogs;
import gamad.ParsedVideoAd;
import app.image.ImageLoaderFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lifestyle.news.detail.NewsDetailViewModel;
import newsfeed.adapter.NewsFeedSuggestionAdapter;
import app.richtext.AutoLinkText;
import newsfeed.NewsDetailBinding;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import settings.VolumeSettings;

import com.google.android.gms.ads.nativead.NativeAd;
import com.fenbetec.mtrmobile.ChatBot.ChatBotBrowser;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView_2;
import com.fenbetec.mtrmobile.common.widget.ListSpacingItemDecoration;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.TTP;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.common.NewsItem;
import com.fenbetec.mtrmobile.v3.common.NewsInteractionStore;
import com.fenbetec.mtrmobile.v3.common.SelectionListener;
import com.fenbetec.mtrmobile.v3.utils.TextViewStylesKt;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LSNewsFeedDetailActivity extends LifeStyleBaseActivity {

    private static final String logTag = "LSNewsFeedDetailActivity";
    private NewsFeedDetailBinding binding;

    private OrientationEventListener orientationListener;

    /**
     * Holds every YouTube player view added by addYoutubeVideo or createYoutubeView.
     * handleBackPressed scans it for one in full screen and onDestroy releases each entry. The
     * list is raw-typed, so elements are cast when read.
     */
    private List videoPlayers = new ArrayList();

    public static String currentTitle;
    public static LSYouTubePlayerView_2 currentVideoPlayer;

    private ImageView bookmarkButton;
    private ImageView shareButton;

    private NewsDetailViewModel viewModel;

    /**
     * The orientation listener requests a landscape orientation only while this is true, and it
     * starts false.
     */
    private boolean autoRotateEnabled = false;

    private String fromSource;
    /**
     * Start position in seconds for the first video: the "currentSecond" extra minus two, clamped
     * to zero by readIntentExtras.
     */
    private float currentSecond;
    /**
     * When false, a ready ad video is only cued and never loaded. It defaults to true and is
     * overwritten from the "autoplay" extra.
     */
    private boolean autoplay = true;
    private boolean isComeFromPush = false;
    private boolean isComeFromDeepLink;
    private boolean isComeFromSearch = false;
    private boolean isAppInForeground = false;

    /**
     * True when the mobile config sets the content-service switch to "1". It hides the bookmark
     * and like controls.
     */
    private boolean contentServiceDisabled;
    /**
     * Chooses "nearby-news" over "latest-news" as the source label for read marking and bookmark
     * and like events, and is passed to the suggestion adapter.
     */
    private boolean isNearby;

    /**
     * Last value delivered to showNews, possibly null. trackNewsOpen uses its headline when the
     * open event has no title.
     */
    private News currentNews = null;

    @Override
    protected boolean handleBackPressed() {
        // The first player found in full screen leaves it and the press is consumed, so back never
        // closes the page while a video fills the screen.
        for (Object player : videoPlayers) {
            YouTubePlayerView playerView = (YouTubePlayerView) player;
            if (playerView != null && playerView.isFullScreen()) {
                playerView.exitFullScreen();
                return true;
            }
        }
        // Logged on every back press that gets past the full-screen check, whichever path follows.
        trackNewsExit();
        // Pages opened from a push may have nothing beneath them in the stack, so home is opened.
        // The event is consumed while the stay-in-app dialog waits for an answer.
        if (isComeFromPush) {
            AppLogger.logDebug(logTag, "This is last activity in the stack");
            return exitToHome();
        }
        // False leaves the press to the base class's default handling.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before anything else because the video-ready callbacks, the like button and the
        // suggestion adapter read the fields it sets. It also loads the content-service switch.
        readIntentExtras();

        viewModel = ViewModelProviders.of(this).get(NewsDetailViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_news_feed_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // When the view model cannot load its arguments, a not-found dialog is shown and the rest
        // of setup, all observers included, is skipped.
        if (!checkNewsPresent(savedInstanceState)) {
            return;
        }

        observeNativeAd();
        observeNews();

        // The language banner swallows every touch, so the content beneath it cannot be scrolled
        // or tapped through it.
        binding.langNotMatchContainer.setOnTouchListener((v, event) -> consumeTouch(v, event));

        setupOrientationListener();

        // Must run before setUpContentDescription, which labels the app bar share and bookmark
        // icons only when those fields are set. It must also run before any news binding, which
        // calls methods on them without a null check.
        setupActionButtons();
        setUpContentDescription();

        observeNewsList();
        setPageTitle();
        setupScrollCallbacks();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so a page that is stopped and restarted posts a new open event each
        // time. onStop sends the matching exit.
        loadNewsFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OrientationEventListener listener = this.orientationListener;
        if (listener != null) {
            // Orientation events are enabled only when the sensor can report them; otherwise the
            // listener stays disabled.
            if (listener.canDetectOrientation()) {
                this.orientationListener.enable();
            } else {
                this.orientationListener.disable();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        OrientationEventListener listener = this.orientationListener;
        if (listener != null) {
            // Disabling the listener while paused stops sensor callbacks for a page that is not in
            // front.
            listener.disable();
        }
    }

    @Override
    protected void onStop() {
        // Reports an exit on every stop, paired with the open event posted from onStart.
        reportNewsFeedExit();
        super.onStop();
    }

    private boolean checkNewsPresent(Bundle savedInstanceState) {
        // loadArguments gets both the intent extras and the saved state. On false, the dialog's
        // confirm goes to finishOrHome. The return value tells onCreate whether setup may
        // continue.
        if (!viewModel.loadArguments(getIntent().getExtras(), savedInstanceState)) {
            AlertDialogs.showConfirmDialog(this, getString(R.string.ls_content_not_found), "", this::finishOrHome);
            return false;
        }
        return true;
    }

    private void setupScrollCallbacks() {
        // Both listeners share one runnable, so any size change of the scroll container or of the
        // content column recomputes the spacer height. The second listener goes through
        // invokeRunnable, which does the same as the inline lambda.
        Runnable action = this::updateBottomBarPadding;
        ViewExtensions.addOnSizeChangedListener(binding.scrollContent, (oldSize, newSize) -> {
            action.run();
            return Unit.INSTANCE;
        });
        ViewExtensions.addOnSizeChangedListener(binding.content, (oldSize, newSize) -> invokeRunnable(action, oldSize, newSize));
    }

    /**
     * Sets both the app bar share icon, which may still be null, and the in-page share button.
     */
    private void setShareVisibility(boolean visible) {
        if (shareButton != null) {
            shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        binding.shareBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setUpContentDescription() {
        // The guard reads the activity the application reports as current. When there is none, or
        // it is finishing, no accessibility labels are set at all.
        if(MTRMobileApplication.getCurrentActivity() !=null) {
            if (MTRMobileApplication.getCurrentActivity().isFinishing()) {
                return;
            }

            AccessibilityUtils.setAccessibilityInfo(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setAccessibilityInfo(binding.shareBtn, getString(R.string.nf1_share_button_name_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setAccessibilityInfo(binding.likeBtn, getString(R.string.nf1_like_button_name_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            // The two app bar icons exist only after setupActionButtons, hence the checks.
            if(bookmarkButton!=null){
                AccessibilityUtils.setAccessibilityInfo(bookmarkButton, getString(R.string.nf1_bookmark_button_name_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            }
            if(shareButton !=null){
                AccessibilityUtils.setAccessibilityInfo(shareButton, getString(R.string.nf1_share_button_name_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            }
        }
    }

    private void setPageTitle() {
        // The "page_title" extra replaces the app bar text only when it is non-empty; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(getPageTitleExtra())) {
            binding.appBar.setText(getIntent().getExtras().getString("page_title"));
        }
    }

    private String getPageTitleExtra() {
        return getIntent().getExtras().getString("page_title");
    }

    private boolean checkLoginRequired() {
        // Returns true, after showing the revoked-mobile error, when the session manager reports
        // the mobile as revoked; bookmark and like clicks then stop without acting. Returns false
        // otherwise.
        if (LsSessionManager.isMobileRevoked()) {
            Resource2 error = Resource2.error(new ApiErrorDialogs.MobileRevokedException());
            ApiErrorDialogs.showError(this, error);
            return true;
        }
        return false;
    }


    private void reportNewsFeedExit() {
        // Nothing is sent until the view model holds member news. A null content id is sent as an
        // empty string.
        MemberNews o = viewModel.memberNewsSource.getValue();
        if (o != null) {
            AnalyticsTracker.trackNewsfeedExit(o.contentUID != null ? o.contentUID : "");
        }
    }


    private void observeNews() {
        // Called for every emitted value, including null, which showNews treats as content not
        // found.
        viewModel.newsDetail.observe(this, newsFeed -> showNews(newsFeed));
    }

    private void observeNativeAd() {
        viewModel.newsFromGam.observe(this, this::showGamAd);
    }

    private void observeNewsList() {
        viewModel.suggestionsSource.observe(this, newsList -> showNewsList(newsList));
    }

    /**
     * Lays out a native ad like an article: category and headline, one media view, body text, a
     * footer button that opens the advertiser, and share actions that share the ad. Bookmark and
     * like controls are hidden because there is no news to act on.
     */
    private void showGamAd(NativeAd nativeAd) {
        binding.categoryText.setText(getString(R.string.newsfeed_gam_title));
        binding.headlineText.setText(nativeAd.getHeadline());

        // The body may embed a video as a custom tag. Both patterns must match for the ad to count
        // as a video ad.
        Pattern videoTagLeftPattern = Pattern.compile("<youtube-video id=");
        Pattern videoTagRightPattern = Pattern.compile("></youtube-video>");

        String adgamBody = nativeAd.getBody();
        String adgamDetailsBody = getAdDetailsBody(nativeAd);
        Matcher videoTagLeft = videoTagLeftPattern.matcher(adgamBody);
        Matcher videoTagRight = videoTagRightPattern.matcher(adgamBody);
        ParsedVideoAd parsedVideoAd = null;
        if (videoTagLeft.find() && videoTagRight.find()) {
            parsedVideoAd = new ParsedVideoAd();
            // One character is dropped on each side of the text between the tags, such as quotes
            // around the id. For <youtube-video id="abc"></youtube-video>, then a newline, then
            // Hello, the id is abc and the text after the closing tag, less one leading newline,
            // is Hello.
            parsedVideoAd.videoId = adgamBody.substring(videoTagLeft.end() + 1, videoTagRight.start() - 1);
            parsedVideoAd.text = adgamBody.substring(videoTagRight.end());
            if (parsedVideoAd.text.startsWith("\n")) {
                parsedVideoAd.text = parsedVideoAd.text.substring(1);
            }
            parsedVideoAd.nativeAd = nativeAd;
        }

        // A video takes priority. Without one, only the first ad image is shown, and an ad with
        // neither gets no media view.
        if (parsedVideoAd != null) {
            addYoutubeVideo(parsedVideoAd.videoId);
        } else if (!nativeAd.getImages().isEmpty()) {
            addAdImage(nativeAd.getImages().get(0));
        }

        TextView contentText = new TextView(this);
        TextViewStylesKt.applyRegularSp16(contentText);
        contentText.setTextColor(Color.BLACK);
        // Text sources in order: the "DetailsBody" extra rendered with links and 16dp padding,
        // then the text that followed the video tag, then an empty text view, so a text block is
        // always added.
        if(!TextUtils.isEmpty(adgamDetailsBody)) {
            AutoLinkText.render(adgamDetailsBody, contentText, new AutoLinkText.Builder().setLinkEnabled(true).setHorizontalPadding(MtrUtils.dpToPx(16)));
            binding.content.addView(contentText, createDescriptionLayoutParams());
        }
        else if (parsedVideoAd != null) {
            contentText.setText(parsedVideoAd.text);
            binding.content.addView(contentText, createTextLayoutParams());
        }
        else{
            binding.content.addView(contentText, createTextLayoutParams());
        }

        // The footer join button is reused as the ad's call to action, opening the advertiser.
        LSFooterActionButton actionButton = binding.joinBtn;
        setFooterVisible(true);
        actionButton.setText(getString(R.string.ls_video_ads_detail));
        actionButton.setFooterButtonOnClickListener(v -> onAdAdvertiserClick(nativeAd, v));

        if(bookmarkButton!=null) {
            bookmarkButton.setVisibility(View.GONE);
        }
        binding.bookmarkBtn.setVisibility(View.GONE);
        binding.likeBtn.setVisibility(View.GONE);
        // In ad mode the in-page share button shares the ad rather than news.
        binding.shareBtn.setOnClickListener(v -> onAdBodyClick(nativeAd, v));

        if (shareButton != null) {
            shareButton.setOnClickListener(v -> onAdShareClick(nativeAd, v));
        }
    }

    private String getAdDetailsBody(NativeAd nativeAd) {
        // Reads the "DetailsBody" string from the ad's extras, or an empty string when it is
        // absent.
        return nativeAd.getExtras().getString("DetailsBody", "");
    }

    private void addYoutubeVideo(String youtubeVideoId) {
        // The player is registered in videoPlayers before init, so back handling and onDestroy
        // reach it. Mute is applied here and again when the player reports ready. The view is
        // appended after whatever the content column already holds.
        View view = View.inflate(this, R.layout.ls_news_detail_video_player, null);
        LSYouTubePlayerView_2 playerView = view.findViewById(R.id.player);
        videoPlayers.add(playerView);
        playerView.getPlayerUIController().showUI(false);
        if (Boolean.TRUE.equals(VolumeSettings.getInstance().muted.getValue())) {
            playerView.setCurrentVolume(0);
        }
        playerView.addFullScreenListener(fullScreenListener(playerView));
        playerView.readyState.observe(this, readyState -> onGamVideoReady(playerView, youtubeVideoId, (String) readyState));
        playerView.setPlayerCoverButtonClickListener(v -> toggleVideoPlayback(playerView, v));
        playerView.initPlayer();
        binding.content.addView(view, createMediaLayoutParams());
    }

    /**
     * Acts only on the "isReady" state. With autoplay off, the video is only cued. Otherwise it
     * loads at currentSecond when the page was not opened from a deep link or push and the source
     * is "from_video" or NewsFeedUtils allows autoplay; in every other case it loads from zero.
     * Example: from_video with currentSecond 8.5 starts at 8.5, while a push open starts at 0.
     */
    private void onGamVideoReady(LSYouTubePlayerView_2 playerView, String videoId, String readyState) {
        if (readyState.equals("isReady")) {
            if (!autoplay) {
                playerView.youTubePlayer.cueVideo(videoId, 0.0F);
                return;
            }
            if (Boolean.TRUE.equals(VolumeSettings.getInstance().muted.getValue())) {
                playerView.setCurrentVolume(0);
            }
            if (!isComeFromDeepLink && "from_video".equals(fromSource) && !isComeFromPush) {
                playerView.youTubePlayer.loadVideo(videoId, currentSecond);
                playerView.currentTime = currentSecond;
            } else if (!isComeFromDeepLink && !"from_video".equals(fromSource) && NewsFeedUtils.isAutoPlayAllowed(this) && !isComeFromPush) {
                playerView.youTubePlayer.loadVideo(videoId, currentSecond);
                playerView.currentTime = currentSecond;
            } else {
                playerView.youTubePlayer.loadVideo(videoId, 0.0F);
            }
        }
    }

    private void addAdImage(NativeAd.Image image) {
        // The image is inserted at index 0, so it sits above the ad text. An image without a
        // drawable adds nothing.
        if (image.getDrawable() != null) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageDrawable(image.getDrawable());
            binding.content.addView(imageView, 0, createMediaLayoutParams());
        }
    }

    private void showNews(News news) {
        currentNews = news;
        // The flag that readIntentExtras set from isComeFromPush is cleared once any news result
        // arrives.
        MTRMobileApplication.testMode = false;
        // A null result disables suggestions, hides the footer button and shows a not-found dialog
        // whose confirm leaves through finishOrHomeOnError.
        if (news == null) {
            viewModel.setSuggestionsEnabled(false);
            setFooterVisible(false);
            AlertDialogs.showConfirmDialog(this, getString(R.string.ls_content_not_found), "", this::finishOrHomeOnError);
            return;
        }

        // Articles flagged to hide ads leave the ad container gone; all others request a banner
        // through showNativeAd.
        if (news.isHiddenGAM()) {
            binding.adContainer.setVisibility(View.GONE);
        } else {
            showNativeAd();
        }
        LSCMSContentTypeManager.getInstance().setRead(news.uid, isNearby ? "nearby-news" : "latest-news");
        // The mismatch banner shows only when language_support is set, is not "Bilingual" and is
        // not the value for the current UI language. Example: with an English UI, "Chinese Only"
        // shows it and "English Only" does not.
        if (!TextUtils.isEmpty(news.language_support) && !news.language_support.equals("Bilingual") && !news.language_support.equals(MtrUtils.isEnglish() ? "English Only" : "Chinese Only")) {
            binding.langNotMatchLayout.setVisibility(View.VISIBLE);
            binding.langNotMatchText.setText(getString(R.string.newsfeed_language_not_match));
        }
    }

    private void observeContentChanges() {
        // The listener is tied to this activity. It refreshes the like and bookmark display only
        // when the selected item's content id equals that of the member news currently loaded.
        NewsInteractionStore.obtain().addListener(this, new SelectionListener() {
            @Override
            public void onSelected(NewsItem newsItem) {
                MemberNews news = viewModel.memberNewsSource.getValue();
                if (news != null && newsItem.getNewsContentUid().equals(news.contentUID)) {
                    refreshActionState();
                }
            }
        });
    }

    private void setupActionButtons() {
        // Adds the share icon and then the bookmark icon to the app bar. The bookmark stays hidden
        // until bindActionButtons decides from login and config state.
        shareButton = binding.appBar.addIconButton(R.drawable.v3_icon_newsfeed_detail_page_share);
        bookmarkButton = binding.appBar.addIconButton(R.drawable.v3_icon_newsfeed_detail_page_bookmark_normal);
        bookmarkButton.setVisibility(View.GONE);

        styleBookmarkButton();
        styleShareButton();

        // Gives the app bar's action row 16dp of end padding.
        binding.appBar.actionsLayout.setPadding(0, 0, MtrUtils.dpToPx(16), 0);
    }

    private void styleShareButton() {
        styleIconButton(shareButton);
    }

    private void styleBookmarkButton() {
        styleIconButton(bookmarkButton);
    }

    private void styleIconButton(ImageView bookmarkButton) {
        // Makes the icon a 38dp square with 4dp margins on both sides, cropping the image to fill
        // it. The icon's layout params must be margin params, since they are cast without a check.
        int size = MtrUtils.dpToPx(38);
        int margin = MtrUtils.dpToPx(4);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bookmarkButton.getLayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(margin, 0, margin, 0);
        bookmarkButton.setLayoutParams(params);
        bookmarkButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private void showNewsList(List newsList) {
        // A null or empty list leaves the strip untouched. Otherwise a new horizontal layout
        // manager and a new suggestion adapter are set. The adapter receives the feed state
        // (nearby, page title, deep-link and search flags) before the suggestions, and 4dp spacing
        // is added between items.
        if (newsList == null || newsList.isEmpty()) {
            return;
        }
        RecyclerView listView = binding.alsoLikeContents;
        LinearLayoutManager layoutManager = new LinearLayoutManager(LSNewsFeedDetailActivity.this, RecyclerView.HORIZONTAL, false);
        listView.setLayoutManager(layoutManager);
        NewsFeedSuggestionAdapter adapter = new NewsFeedSuggestionAdapter();

        adapter.updateFeedState(isNearby, getPageTitleExtra(), isComeFromDeepLink, isComeFromSearch);
        listView.setAdapter(adapter);
        listView.addItemDecoration(new ListSpacingItemDecoration(MtrUtils.dpToPx(4), 0));

        adapter.setLifecycleOwner(this);
        adapter.setSuggestions(newsList);
    }

    private void setAdLayoutVisible(boolean visible) {
        // Both visibility setters recompute the footer, so its wrapper and spacing follow
        // whichever part changed.
        ViewVisibilityUtils.setVisible(binding.adContainer, visible);
        updateFooterLayout();
    }

    private void setFooterVisible(boolean visible) {
        ViewVisibilityUtils.setVisible(binding.joinBtn, visible);
        updateFooterLayout();
    }

    private void updateFooterLayout() {
        boolean joinButtonVisible = binding.joinBtn.getVisibility() == View.VISIBLE;
        boolean adVisible = binding.adContainer.getVisibility() == View.VISIBLE;

        // The ad's bottom margin is 16dp when the join button sits below it and 8dp otherwise. The
        // wrapper shows when either the join button or the ad is visible, and hides only when both
        // are gone.
        ViewVisibilityUtils.setMarginBottom(binding.adContainer, MtrUtils.dpToPx(joinButtonVisible ? 16 : 8));
        ViewVisibilityUtils.setVisible(binding.actionButtonWrapper, joinButtonVisible || adVisible);
    }

    private void showNativeAd() {
        // Requests a banner into the ad container, using the unit id from resolveSpecialAdCode and
        // sending ad events to the activity's fullScreenHelper.
        String unitId = resolveSpecialAdCode();

        GoogleAdHelper.AdRequestBuilder adRequestBuilder = new GoogleAdHelper.AdRequestBuilder(this);
        adRequestBuilder.setDoublerAdUnitId(unitId);
        adRequestBuilder.setDoublerContainer(binding.adContainer);
        adRequestBuilder.setAnalyticsScreen(BannerAdManager.homeKey);
        adRequestBuilder.setAnalyticsSource("Newsfeed Newsfeed Detail");
        adRequestBuilder.setAdListener(fullScreenHelper);

        // The container is hidden before loading and shown only when the ad id resolves, which
        // also zeroes the inner wrapper's vertical padding. An ad that never resolves keeps the
        // container hidden.
        setAdLayoutVisible(false);
        adRequestBuilder.setOnAdIdResolved(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String adId) {
                ViewExtensions.setVerticalPadding(binding.adContainer.findViewById(R.id.ad_wrapper), 0);
                setAdLayoutVisible(true);
                return Unit.INSTANCE;
            }
        });

        adRequestBuilder.load();
    }

    private String resolveSpecialAdCode() {
        // Falls back to the default detail banner unless the intent's "news" parcel carries
        // content with a special unit code and both dates, and the current time lies strictly
        // between them. Example: start yesterday, end tomorrow and code X give the ad unit prefix
        // followed by X; an end date already past gives the default.
        if (getIntent().getExtras() == null) {
            return BannerAdManager.nfListDetailBanner;
        }

        MemberNews newsModel = getIntent().getExtras().getParcelable("news");
        if (newsModel == null) {
            return BannerAdManager.nfListDetailBanner;
        }

        News news = newsModel.getNewsContent();
        if (news == null) {
            return BannerAdManager.nfListDetailBanner;
        }

        Date start = news.getSpecialAdStartDate();
        Date end = news.getSpecialAdEndDate();
        String code = news.getSpecialAdUnitCode();

        if (code == null || code.isEmpty() || start == null || end == null) {
            return BannerAdManager.nfListDetailBanner;
        }
        // The comparisons are strict, so a start that is not before now, or an end that is not
        // after now, gives the default.
        if (!start.before(new Date()) || !end.after(new Date())) {
            return BannerAdManager.nfListDetailBanner;
        }
        return BannerAdManager.getAdUnitPrefix() + code;
    }

    /**
     * Returns true when the stay-in-app dialog is shown and waits for an answer.
     */
    private boolean exitToHome() {
        // The dialog appears on first launch or when hasOpenedLs reports false. Confirm goes to
        // the main activity and finishes this page; quit resets shared state and finishes.
        if (app.config.DataUpdateManager.getInstance().isFirstLaunch() || !app.config.DataUpdateManager.getInstance().hasOpenedLs()) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle(getString(R.string.ls_continue_to_use_app));
            builder.setConfirmText(getString(R.string.Button_Confirm));
            builder.setCancelText(getString(R.string.Button_Quit));
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        Intent i = new Intent(getApplicationContext(), MTRMobileActivity.class);
                        i.putExtra("needGotoHome", true);
                        // CLEAR_TOP reuses a main activity already in the task and removes the
                        // activities above it. The needGotoHome extra goes with it.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    } else {
                        // Quitting destroys the pop view and resets its helper and the data update
                        // manager before finishing. A chat bot browser named in the "fromAct"
                        // extra is finished too.
                        OblaLioPopView.getInstance().destroy();
                        OblaLioHelper.getInstance().reset();
                        DataUpdateManager.getInstance().reset();
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("fromAct")) && getIntent().getStringExtra("fromAct").equals(ChatBotBrowser.class.getSimpleName())) {
                            ChatBotBrowser.currentActivity.finish();
                        }
                        finish();
                    }
                }
            });
            CommonDialog dialog = builder.build();
            dialog.show();
            return true;
        } else {
            // Without the dialog, the main activity is started directly and false is returned, so
            // the back press goes on to the default handling instead of being consumed. This path
            // does not finish the page itself.
            Intent i = new Intent(getApplicationContext(), MTRMobileActivity.class);
            i.putExtra("needGotoHome", true);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            return false;
        }
    }

    /**
     * Confirm action of the not-found dialog from checkNewsPresent. It returns Unit because the
     * dialog takes a Kotlin function, and it ignores the result of exitToHome.
     */
    private Unit finishOrHome() {

        if (isComeFromPush) {
            exitToHome();
        } else {
            finish();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same routing for the not-found dialog that showNews shows when the news result is null.
     */
    private Unit finishOrHomeOnError() {

        if (isComeFromPush) {
            exitToHome();
        } else {
            finish();
        }

        return Unit.INSTANCE;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each registered player is released, then the application-wide native ad is cleared.
        if (videoPlayers != null) {
            for (Object player : videoPlayers) {
                LSYouTubePlayerView_2 playerView = (LSYouTubePlayerView_2) player;
                if (playerView != null) {
                    playerView.release();
                }
            }
        }
        MTRMobileApplication.getInstance().setNativeAd(null);
    }

    @Override
    protected boolean supportMuteControl() {
        return true;
    }


    private void setupOrientationListener() {
        // Maps raw angles to orientations: exactly 90 requests reverse landscape and exactly 270
        // requests landscape. Every other angle, including ones near those values, changes
        // nothing.
        orientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {

                if (autoRotateEnabled) {
                    if (orientation == 90) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else if (orientation == 270) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        };
    }

    /**
     * Shared by every image's click handler for the life of the activity, so the gallery list is
     * wrapped only once for all images.
     */
    final AtomicBoolean picturesWrapped = new AtomicBoolean(false);
    final AtomicBoolean hasMultiplePictures = new AtomicBoolean(false);

    /**
     * Opens the full-screen gallery at the tapped image. With more than one image, the list is
     * wrapped once, gaining a copy of the last image in front and of the first at the end, and the
     * position shifts by one for the item in front. Example: for [A, B, C], tapping B (index 1)
     * gives position 2 and the list [C, A, B, C, A], whose item 2 is B.
     */
    private void openImageViewer(int[] index, ArrayList<String> adjustUrls, ArrayList<String> allUrls, View v) {
        int position = index[0];
        if (adjustUrls.size() > 1) {
            if (!hasMultiplePictures.get()) {
                hasMultiplePictures.set(true);
            }
            // Once the list is wrapped, an index equal to its last slot goes to 1, the first real
            // image; any other index moves up by one.
            if (picturesWrapped.get() && position == adjustUrls.size() - 1) {
                position = 1;
            } else {
                position++;
            }

            // On the first open, put the last image in front and the first image at the end
            if (!picturesWrapped.get()) {

                // Read before any insertion. Because createImageView passes the same list as both
                // arguments, these are the last and the first real images, and the insertions
                // change the list every image view holds.
                String firstItem = allUrls.get(adjustUrls.size() - 1);
                String secondItem = allUrls.get(0);

                adjustUrls.add(0, firstItem);
                adjustUrls.add(secondItem);

                picturesWrapped.set(true);
            }
        }
        // A single image keeps its own index, and hasMultiplePictures stays false.
        startActivity(LSNewsFeedPicDetailActivity.Companion.newIntent(this, adjustUrls, position, hasMultiplePictures.get()));


        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private ViewGroup.MarginLayoutParams createDescriptionLayoutParams() {
        // Full width with a 16dp top margin and no side margins. It is used for rich text, which
        // carries its own horizontal padding.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, MtrUtils.dpToPx(16), 0, 0);
        return params;
    }

    private LinearLayout.LayoutParams createTextLayoutParams() {
        // Full width with 24dp side margins and a 16dp top margin, for plain text blocks.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int top = MtrUtils.dpToPx(16);
        int leftRight = MtrUtils.dpToPx(24);
        params.setMargins(leftRight, top, leftRight, 0);
        return params;
    }

    private ViewGroup.LayoutParams createCaptionLayoutParams() {
        // 24dp side margins and a 12dp top margin, for captions under media.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int leftRight = MtrUtils.dpToPx(24);
        params.setMargins(leftRight, MtrUtils.dpToPx(12), leftRight, 0);
        return params;
    }

    private LinearLayout.LayoutParams createMediaLayoutParams() {
        // Full width with only a 16dp top margin, so images and videos run edge to edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, MtrUtils.dpToPx(16), 0, 0);
        return params;
    }


    private String getSourceLabel() {
        return isNearby ? "nearby-news" : "latest-news";
    }

    private void trackNewsOpen(String newsName, String newsId) {
        // A null name becomes empty, and an empty name falls back to currentNews's headline when
        // news has arrived.
        if (newsName == null) {
            newsName = "";
        }
        if (newsName.isEmpty() && this.currentNews != null) {
            newsName = currentNews.headline;
        }
        String oldFilter = getIntent().getStringExtra("KEY_FILTER_NAME");
        // The localized "all" filter label maps to "all" and the "nearby" label to "nearby". Any
        // other value, null included, passes through unchanged. Both the raw and the mapped value
        // are sent.
        String newFilter = getString(R.string.v3_homepage_filter_all).equals(oldFilter) ? "all" : getString(R.string.v3_homepage_filter_nearby).equals(oldFilter) ? "nearby" : oldFilter;
        AnalyticsTracker.trackNewsfeedEnter(newsName, newsId, oldFilter, newFilter);
    }

    private void trackPushOpen() {
        String pushId = getIntent().getStringExtra("s");
        String pushType = getIntent().getStringExtra("t");
        // Push opens are logged only when both the "s" id and the "t" type extras are non-empty.
        // Three events are sent, the last using the type as both push_type and push_category.
        if (!TextUtils.isEmpty(pushType) && !TextUtils.isEmpty(pushId)) {
            Map<String, String> messageParams = new HashMap<>();
            messageParams.put("by_push_id", pushId);
            UserTracker.getInstance().logEvent("Push_message_3_0", messageParams);
            Map<String, String> pushMessageParams = new HashMap<>();
            pushMessageParams.put("push_id", pushId);
            com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().logEvent("PushMessage_3_0", pushMessageParams);
            Map<String, String> pushOpenParams = new HashMap<>();
            pushOpenParams.put("push_id", pushId);
            pushOpenParams.put("push_type", pushType);
            pushOpenParams.put("push_category", pushType);
            com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().logEvent("Push_Open_3_0", pushOpenParams);
        }
    }

    private void loadNewsFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Pages opened with a "from" extra of "from_gam" send no open event.
            if ("from_gam".equals(getIntent().getStringExtra("from"))) {
                return;
            }
            MemberNews news = getIntent().getExtras().getParcelable("news");
            String title = "";
            String newsId = "";
            // The id and title come from the "news" parcel when present, otherwise from the
            // "newsContentID" and "page_title" extras.
            if (news != null) {
                newsId = news.contentUID;
                title = news.getNewsContent() != null ? news.getNewsContent().headline : "";
            } else {
                newsId = getIntent().getStringExtra("newsContentID");

                title = getIntent().getStringExtra("page_title");
            }

            String finalTitle = title;
            String finalNewsId = newsId != null ? newsId : "";
            // Tracking runs 1.5 seconds later on the main thread. By then showNews may have set
            // currentNews, which trackNewsOpen uses when the title is empty.
            new Handler(Looper.getMainLooper()).postDelayed(() -> trackNewsOpen(finalTitle, finalNewsId), 1500);
        }
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        // Always true, so every touch on the view is consumed.
        return true;
    }

    private void readIntentExtras() {
        loadContentServiceConfig();
        // loadContentServiceConfig runs even without extras. With no extras, every other field
        // keeps its default, including autoplay true and currentSecond 0.
        if (getIntent().getExtras() == null)  {
            return;
        }
        fromSource = getIntent().getExtras().getString("from");
        isComeFromDeepLink = getIntent().getBooleanExtra("isComeFromDeepLink", false);
        isComeFromSearch = getIntent().getBooleanExtra("isComeFromSearch", false);
        // Starts two seconds before the passed position, clamped below: 10.5 becomes 8.5, while 1
        // becomes -1 and then 0.
        currentSecond = getIntent().getExtras().getFloat("currentSecond", 0) - 2;
        autoplay = getIntent().getExtras().getBoolean("autoplay", true);
        isComeFromPush = getIntent().getExtras().getBoolean("isComeFromPush", false);
        // testMode mirrors the push flag until showNews clears it.
        MTRMobileApplication.testMode = isComeFromPush;
        isAppInForeground  = getIntent().getBooleanExtra("appInForegroundCase",false);
        if (isComeFromPush) {// Opened from a push notification
            trackPushOpen();
        }

        if (currentSecond < 0) {
            currentSecond = 0;
        }
        isNearby = getIntent().getBooleanExtra("is_nearby", false);
    }

    private void loadContentServiceConfig() {
        // Only the exact string "1" disables the content service; any other value, or none, leaves
        // it enabled.
        contentServiceDisabled = "1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE));
    }

    private View createDescriptionView(String content, News news, boolean autoLink) {
        // Plain descriptions get spans built from the news's link configs, whose taps call
        // onTextLinkClick, plus 24dp side margins. Rich text goes through AutoLinkText with 24dp
        // padding instead of margins, and its links go through linkClickListener.
        TextView textView = new TextView(this);
        TextViewStylesKt.applyRegularSp16(textView);
        textView.setMovementMethod(LSLinkMovementMethod.getInstance());
        textView.setTextColor(getResources().getColor(R.color.v3_color_2C363D));
        if (!autoLink) {
            textView.setText(LSSpannableStringGenerator.getSpan(this, content, news.link_configs, news.uid, v -> onTextLinkClick(v)));
            textView.setLayoutParams(createTextLayoutParams());
        } else {
            AutoLinkText.render(content, textView, new AutoLinkText.Builder().setLinkEnabled(true).setHorizontalPadding(MtrUtils.dpToPx(24)).setSpanClickListener(linkClickListener));
            textView.setLayoutParams(createDescriptionLayoutParams());
        }
        return textView;
    }

    private View createDescriptionViewFor(PhotoOrVideo yt, News news) {
        String description = yt.description;
        // Whether the description is rich text decides which rendering path createDescriptionView
        // takes.
        boolean autoLink = AutoLinkText.isRichText(description);
        return createDescriptionView(description, news, autoLink);
    }

    private LinearLayout.LayoutParams createTtpLayoutParams(boolean last) {
        // 24dp sides and a 16dp top. The bottom margin is 8dp for the last media item and 22dp
        // otherwise.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int topBottom = MtrUtils.dpToPx(16);
        int leftRight = MtrUtils.dpToPx(24);
        int ttpBottom = MtrUtils.dpToPx(last ? 8 : 22);
        params.setMargins(leftRight, topBottom, leftRight, ttpBottom);
        return params;
    }

    private View createTtpView(TTP ttp, boolean last) {
        // This local binding shadows the activity's field. The card is inflated without a parent,
        // filled with name and address, and a tap passes the TTP link to onTtpClick.
        NewsDetailBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_news_feed_detail_page_ttp, null, false);
        binding.nameText.setText(ttp.name);
        binding.addressText.setText(ttp.address);
        binding.ttpContainer.setOnClickListener(v -> onTtpClick(ttp, v));
        View view = binding.getRoot();
        view.setLayoutParams(createTtpLayoutParams(last));
        return view;

    }

    private void trackNewsExit(){
        // Fills a property map from the log manager with the exit time, origin "Home", a source
        // from the home menu's selected tab (1 means nearby) and the loaded news uid or an empty
        // string, then sends NEWSFEED_EXIT. It is called on back, on text link taps and on
        // configured link taps.
        HockeyAppLogManager eventLog = HockeyAppLogManager.getInstance();
        HashMap<String, String> map;
        map = eventLog.buildProperties();
        map.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
        map.put("origin", "Home");
        map.put("source", LSHomeMenuFragment.selectedNewsTab == 1 ? "nearby-news" : "latest-news");
        map.put("newsfeedID", viewModel.newsDetail.getValue() != null ? viewModel.newsDetail.getValue().uid : "");
        eventLog.sendEvent(AnalyticsEvent.NEWSFEED_EXIT);
    }

    private void onTextLinkClick(View v) {
        // A tapped link may leave the page, so an exit is logged first.
        trackNewsExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTtpClick(TTP ttp, View view) {
        TTP.Link link = ttp.link;
        // Only a non-empty href is parsed and passed to the deep link handler; the tap is tracked
        // either way.
        if (link != null && !TextUtils.isEmpty(link.href)) {
            Uri uri = Uri.parse(ttp.link.href);
            DeepLinkHandler.getInstance().handleDeepLink(this, uri);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void addMediaViews(News news) {
        // Walks the detail photos and videos in order. For each item it adds one video or image
        // view, then a caption, a description and a TTP card when present.
        int mediaIndex = 0;
        // A single list shared by every image view. It grows as the loop runs, so at tap time it
        // holds every image URL.
        ArrayList<String> imageUrls = new ArrayList<>();
        List<PhotoOrVideo> photos = news.getPhotosOrVideosForNewsDetail();

        for (int photoIndex = 0; photoIndex < photos.size(); photoIndex++) {
            PhotoOrVideo photo = photos.get(photoIndex);
            boolean last = photoIndex == photos.size() - 1;
            if (!TextUtils.isEmpty(photo.youtube_video_id)) {
                // Only the item at position 0 may autoplay, so a video that follows an image never
                // does.
                View view = createYoutubeView(photo.youtube_video_id, photoIndex == 0);
                binding.content.addView(view, createMediaLayoutParams());
            } else if (photo.file != null && photo.file.url != null) {
                imageUrls.add(photo.file.url);
                // mediaIndex counts images only, so it indexes imageUrls: for [video, image,
                // image] the two images get 0 and 1.
                View view = createImageView(photo.file.url, mediaIndex++, imageUrls);
                binding.content.addView(view, createMediaLayoutParams());
            }

            if (!TextUtils.isEmpty(photo.caption)) {
                binding.content.addView(createCaptionView(photo.caption));
            }
            if (!TextUtils.isEmpty(photo.description)) {
                binding.content.addView(createDescriptionViewFor(photo, news));
            }
            if (photo.ttp != null && !photo.ttp.isEmpty()) {
                // last gives the final item's TTP card the smaller bottom margin.
                binding.content.addView(createTtpView(photo.ttp, last));
            }
        }
    }

    private View createCaptionView(String caption) {
        // A 12sp centred caption in the body text colour, with caption margins.
        TextView textView = new TextView(this);
        textView.setText(caption);
        TextViewStylesKt.applyRegularSp12(textView);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.v3_color_2C363D));
        textView.setLayoutParams(createCaptionLayoutParams());
        return textView;
    }


    /** Passes the player's full screen changes to the activity's fullScreenHelper. */
    private YouTubePlayerFullScreenListener fullScreenListener(View playerView) {
        return new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                fullScreenHelper.shouldHideControls(playerView);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                fullScreenHelper.shouldShowControls(playerView);
            }
        };
    }

    private View createYoutubeView(String youtubeVideoId, boolean iAmFirstView) {
        // Registers the player, hides its default UI and sends full-screen changes to the helper.
        // Whether to play is decided when the player reports ready, and unlike addYoutubeVideo,
        // mute is applied only then.
        View view = View.inflate(this, R.layout.ls_news_detail_video_player, null);
        LSYouTubePlayerView_2 playerView = view.findViewById(R.id.player);
        videoPlayers.add(playerView);
        playerView.getPlayerUIController().showUI(false);
        playerView.addFullScreenListener(fullScreenListener(playerView));
        playerView.readyState.observe(this, readyState -> {
            onYoutubeAdReady(playerView, iAmFirstView, youtubeVideoId, (String) readyState);

        });
        playerView.setPlayerCoverButtonClickListener(v -> toggleVideoPlayback(playerView, v));
        playerView.initPlayer();
        return view;
    }

    private void onYoutubeAdReady(LSYouTubePlayerView_2 playerView, boolean iAmFirstView, String videoId, String readyState) {
        // Mute is applied first when the shared volume setting is muted. The video loads at
        // currentSecond only for the first view, outside deep-link and push opens, and when the
        // source is "from_video" or autoplay is allowed. Otherwise it is cued at 0 and waits for a
        // tap.
        if (readyState.equals("isReady")) {
            if (Boolean.TRUE.equals(VolumeSettings.getInstance().muted.getValue())) {
                playerView.setCurrentVolume(0);
            }
            if (!isComeFromDeepLink && !isComeFromPush && iAmFirstView && ("from_video".equals(fromSource) || NewsFeedUtils.isAutoPlayAllowed(this))) {
                playerView.youTubePlayer.loadVideo(videoId, currentSecond);
                playerView.currentTime = currentSecond;
            } else {
                playerView.youTubePlayer.cueVideo(videoId, 0.0F);
            }
        }
    }

    private static void toggleVideoPlayback(LSYouTubePlayerView_2 playerView, View v) {
        // Each cover tap pauses or plays depending on the player's current state.
        if (playerView.isPlaying()) {
            playerView.pauseVideo();
        } else {
            playerView.playVideo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private View createImageView(String imageUrl, int index, ArrayList<String> allUrls) {
        ImageView imageView = new ImageView(this);
        // The index sits in a one-element array so the click lambda can capture it.
        int[] i = new int[1];
        i[0] = index;

        imageView.setOnClickListener(v -> openImageViewer(i, allUrls, allUrls, v));
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Requested at the first layout pass, once the measured width is known, resized to
                // that width and cached for 1209600000 ms, which is 14 days. The listener then
                // removes itself, so later layouts do not reload the image.
                ImageLoaderFacade.requestFor(imageUrl).setCacheDuration(1209600000L).resizeToWidth(imageView.getMeasuredWidth(), true).into(imageView);
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return imageView;
    }

    private static boolean blockTouchWhenLocked(boolean locked, View v, MotionEvent event) {
        // Returns the negation of locked. The value is fixed when setScrollTouchBlock registers
        // the listener, so changing it takes another call.
        return !locked;
    }

    private void updateBottomBarPadding() {
        // Sizes a spacer to the height the scroll container has beyond the visible content views.
        // Example: a 2000 px container with 1500 px of content gives a 500 px spacer; with 2200 px
        // of content the difference is negative, so the spacer is set to 0 and hidden.
        int topVisibleHeight = binding.scrollContent.getHeight();
        int bottomBarHeight = getBottomBarHeight();
        int spaceHeight = topVisibleHeight - bottomBarHeight;
        if (spaceHeight > 0) {
            ViewExtensions.setHeight(binding.spaceView, spaceHeight);
            ViewExtensions.setVisible(binding.spaceView, true);
        } else {
            ViewExtensions.setHeight(binding.spaceView, 0);
            ViewExtensions.setVisible(binding.spaceView, false);
        }
    }

    private int getBottomBarHeight() {
        List<View> bottomViews = new ArrayList<>();
        bottomViews.add(binding.contentContainer);
        bottomViews.add(binding.content);
        bottomViews.add(binding.operateContainer);
        bottomViews.add(binding.alsoLikeText);
        bottomViews.add(binding.alsoLikeContents);

        // Adds the total height of each listed view that is VISIBLE. INVISIBLE and GONE views add
        // nothing.
        int h = 0;
        for (View view : bottomViews) {
            if (view.getVisibility() == View.VISIBLE) {
                h += ViewExtensions.getTotalHeight(view);
            }
        }
        return h;
    }

    private static Unit invokeRunnable(Runnable runnable, Integer old, Integer now) {
        // Adapts a Runnable to the two-argument size listener and ignores both sizes.
        runnable.run();
        return Unit.INSTANCE;
    }

    public static void bindNewsDetail(LinearLayout layout, MemberNews news) {
        // Acts only when the layout belongs to this activity and news is non-null. The content is
        // then laid out into the activity's own views.
        if (layout.getContext() instanceof LSNewsFeedDetailActivity && news != null) {
            ((LSNewsFeedDetailActivity) layout.getContext()).bindNewsContent(news);
        }
    }

    private void bindNewsContent(MemberNews memberNews) {
        News news = memberNews.getNewsContent();
        if(news == null) { return; }
        // Member-only content is not shown to guests
        if(news.hasAudience("member") && !AuthSession.getInstance().isLoggedIn() && !news.hasAudience("non_member")) { return; }

        // Order matters: bindShareButtons sets share visibility before bindActionButtons reads it
        // for the bookmark margin, and refreshActionState runs once the buttons exist.
        addMediaViews(news);
        bindCallToAction(memberNews);
        bindFooterLoyalty();
        bindShareButtons(memberNews);
        bindActionButtons(memberNews);
        bindLikeButton(memberNews);

        refreshActionState();
        observeContentChanges();
    }

    private static void onCallToActionClick(MemberNews news, CallToAction ctaCode, LinkConfig config) {
        // Only records the action event. Nothing is sent when the content id is null, and a null
        // headline is sent as empty.
        if(news.contentUID != null) {
            String headline = news.getNewsContent().headline;
            AnalyticsTracker.trackNewsfeedAction(headline != null ? headline : "", news.contentUID);
        }
    }

    private void onLoyaltyButtonClick(View view) {
        // Under the GDPR restriction, a logout prompt is shown instead of the loyalty dialog. The
        // tap is tracked on both paths.
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            ApiErrorDialogs.showLogoutPrompt(this, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            startActivity(new Intent(LSNewsFeedDetailActivity.this, LSLoyaltyDialog.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private void onBookmarkClick(MemberNews news, View view) {
        // A revoked mobile stops here. With a network the bookmark flag is flipped, passing the
        // headline and source label; without one, a network error dialog is shown. The tap is
        // tracked on every path.
        if (checkLoginRequired()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (CommonHelper.Companion.isNetworkAvailable()) {
            boolean b = news.isLatestBookmark();
            String headline = news.getNewsContent().headline;
            news.setLatestBookmarkState( headline != null ? headline : "", !b, getSourceLabel());
        } else {
            NetworkDialogs.showNetworkError(this, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLikeClick(MemberNews news, View view) {
        if (checkLoginRequired()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Same flow as bookmarking, applied to the like state.
        if (CommonHelper.Companion.isNetworkAvailable()) {
            boolean b = news.isLatestLike();
            String headline = news.getNewsContent().headline;
            news.setLatestLikeState(headline != null ? headline : "", !b, getSourceLabel());
        } else {
            NetworkDialogs.showNetworkError(this, null);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShareNewsClick(MemberNews news, View view) {
        // Shares from the in-page button; onShareFromBottomClick below does the same for the app
        // bar icon.
        shareNews(news);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShareFromBottomClick(MemberNews news, View view) {
        shareNews(news);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindFooterLoyalty() {
        binding.loginBtn.setFooterButtonOnClickListener(v -> onLoyaltyButtonClick(v));
    }

    private void bindCallToAction(MemberNews news) {
        CallToActionLink config = news.getNewsContent().getCallToActionConfig();
        // The footer button appears only when the call-to-action config has an action and the news
        // detail is loaded. It receives that config and the uid from newsDetail.
        if (config.action == null || viewModel.newsDetail.getValue() == null) {
            return;
        }
        setFooterVisible(true);
        LSFooterActionButton actionButton = binding.joinBtn;
        actionButton.setActionWithTitle(config, viewModel.newsDetail.getValue().uid);
        actionButton.setOnActionListener((ctaCode, link) -> onCallToActionClick(news, ctaCode, link));
    }

    private void bindShareButtons(MemberNews news) {
        News newsFeed = news.getNewsContent();
        List<ICampaign> ads = newsFeed.campaigns;
        // Share is hidden only when the first campaign's audience is "targeted". Without
        // campaigns, visibility stays as it was.
        if (ads != null && ads.size() > 0) {
            ICampaign item = ads.get(0);
            if ("targeted".equals(item.getAudience())) {
                setShareVisibility(false);
            } else {
                setShareVisibility(true);
            }
        }
        binding.shareBtn.setOnClickListener(v -> onShareNewsClick(news, v));
        // shareButton must already exist, which setupActionButtons in onCreate ensures.
        shareButton.setOnClickListener(v -> onShareFromBottomClick(news, v));
    }

    private void bindActionButtons(MemberNews news) {
        // The bookmark shows only when the user is logged in and the content service is enabled.
        boolean show = viewModel.isLoggedIn && !contentServiceDisabled;
        bookmarkButton.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.bookmarkBtn.setVisibility(show ? View.VISIBLE : View.GONE);

        // The bookmark's end margin is 0 when share is gone and 12dp otherwise.
        if (binding.shareBtn.getVisibility() == View.GONE) {
            ViewExtensions.setMarginEnd2(binding.bookmarkBtn, 0);
        } else {
            ViewExtensions.setMarginEnd2(binding.bookmarkBtn, MtrUtils.dpToPx(12));
        }
        binding.bookmarkBtn.setOnClickListener(v -> onBookmarkClick(news, v));
        bookmarkButton.setOnClickListener(v -> onBookmarkClick(news, v));
    }

    private void bindLikeButton(MemberNews news) {
        // Like needs a login and an enabled content service, and a page not opened from a deep
        // link, from search or with a "discover" extra.
        boolean appear = viewModel.isLoggedIn && !contentServiceDisabled
                && !isComeFromDeepLink
                && !isComeFromSearch
                && !getIntent().hasExtra("discover");
        binding.likeBtn.setVisibility(appear ? View.VISIBLE : View.GONE);
        binding.likeBtn.setOnClickListener(v -> onLikeClick(news, v));
    }

    private void refreshActionState() {
        // Does nothing until member news is loaded. It then pushes the like and bookmark flags to
        // the binding, swaps the bookmark icon and shows the like count as text.
        MemberNews news = viewModel.memberNewsSource.getValue();
        if (news == null) {
            return;
        }

        binding.setLiked(news.isLatestLike());
        binding.setBookmarked(news.isLatestBookmark());

        bookmarkButton.setImageResource(news.isLatestBookmark() ? R.drawable.v3_icon_newsfeed_detail_page_bookmarked : R.drawable.v3_icon_newsfeed_detail_page_bookmark_normal);

        binding.likeText.setText(news.getLatestLikeCount() + "");
    }

    private void shareAd(NativeAd nativeAd) {
        AnalyticsTracker.trackGamShareClick(nativeAd.getCallToAction(), nativeAd.getAdvertiser());

        Context context = binding.getRoot().getContext();

        // The message is the headline, a newline and the advertiser. The root view's context is
        // cast to Activity for sharing, with an empty subject.
        String message = nativeAd.getHeadline() + "\n" + nativeAd.getAdvertiser();
        DeepLinkHandler.getInstance().shareText((Activity) context, "", message);
    }

    private void onAdAdvertiserClick(NativeAd nativeAd, View v) {
        AnalyticsTracker.trackGamClick(nativeAd.getCallToAction(), nativeAd.getAdvertiser());
        // The advertiser string is parsed as a URI and opened with ACTION_VIEW. A null advertiser
        // skips opening, and when no app handles it the failure is only logged.
        String advertiser = nativeAd.getAdvertiser();
        if (advertiser != null) {
            Intent browser = new Intent(Intent.ACTION_VIEW);
            browser.setData(Uri.parse(advertiser));
            try {
                startActivity(browser);
            } catch (ActivityNotFoundException e) {
                AppLogger.logErrorMessage(logTag, "No activity can open the ad link");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAdBodyClick(NativeAd nativeAd, View v) {
        shareAd(nativeAd);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAdShareClick(NativeAd nativeAd, View v) {
        shareAd(nativeAd);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void shareNews(MemberNews memberNews) {
        News news = memberNews.getNewsContent();
        if (news == null) {
            return;
        }

        // Tracking happens only when the uid is non-null.
        if( news.uid != null)  {
            String headline = news.headline;
            AnalyticsTracker.trackNewsfeedShare(headline != null ? headline : "", CommonHelper.Companion.isMember(), news.uid);
        }
        // Example: with uid 42, the link is the share prefix followed by news/?id=42, and the
        // message is the sharing message, a newline, then that link.
        String link = AppConfig.shareLinkPrefix + "news/?id=" + news.uid;
        String message = String.format("%s\n%s", news.content_sharing.message, link);
        DeepLinkHandler.getInstance().shareText(this, news.headline, message);
    }

    public static void setScrollTouchBlock(ScrollView view, boolean locked) {
        // Replaces any touch listener the scroll view already had.
        view.setOnTouchListener((_view, event) -> blockTouchWhenLocked(locked, _view, event));
    }

    private LinkConfig findLinkConfig(List<LinkConfig> configs, String keyword) {
        // Linear search for the first config whose name equals keyword. It returns null for an
        // empty list or no match, and keyword must be non-null.
        Iterator configsIterator = configs.iterator();
        LinkConfig config;
        do {
            if (!configsIterator.hasNext()) {
                return null;
            }
            config = (LinkConfig) configsIterator.next();
        } while (!keyword.equals(config.name));

        return config;
    }

    private final AutoLinkText.SpanClickListener linkClickListener = new AutoLinkText.SpanClickListener() {
        @Override
        public View.OnClickListener getClickListener(final URLSpan span) {
            // Returns null, meaning no handler for that span, when member news or its content is
            // missing, there are no link configs, the span URL is null or no config matches.
            if (LSNewsFeedDetailActivity.this.viewModel.memberNewsSource.getValue() == null || LSNewsFeedDetailActivity.this.viewModel.memberNewsSource.getValue().getNewsContent() == null) {
                return null;
            }

            News news = LSNewsFeedDetailActivity.this.viewModel.memberNewsSource.getValue().getNewsContent();
            final List<LinkConfig> configs = news.link_configs;
            if (configs != null && !configs.isEmpty()) {
                if (span.getURL() == null) {
                    return null;
                }
                final String newsUid = news.uid;
                final LinkConfig config = LSNewsFeedDetailActivity.this.findLinkConfig(configs, span.getURL());
                if (config == null) {
                    return null;
                }
                return view -> handleLinkClick(newsUid, config, view);
            }
            return null;
        }

        private void handleLinkClick(final String newsUid, final LinkConfig config, final View btn) {
            // A non-empty uid opens the link with that id, otherwise without one. An exit is then
            // logged and the tap tracked.
            if (!TextUtils.isEmpty(newsUid)) {
                DeepLinkHandler.getInstance().openLinkWithId(LSNewsFeedDetailActivity.this, config, newsUid);
            } else {
                DeepLinkHandler.getInstance().openLink(LSNewsFeedDetailActivity.this, config);
            }
            trackNewsExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(btn);
        }
    };
}
