/*
 * Binds one news feed entry into its list row, keeps the row's like, bookmark and rating state in
 * step with live data, and sends taps to the screen the entry asks for. NewsFeedViewHolder creates
 * a NewsItemViewModel once per inflated row and rebinds it to each MemberNews, setting the
 * lifecycle owner before the news so that live sources can be observed. The view model's
 * ObserverHolder copies live reaction, rating and bookmark values back into the bound MemberNews.
 * One-shot observers installed on like and bookmark taps wait for a settled new status, then push
 * the changed MemberNews into NewsPagerCache. Taps on the media area are logged to both analytics
 * channels, then routed by live stream id, detail type and audience gate.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMTRMallOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMerchantOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui.LSRideOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSGiftListActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.analytics2.AnalyticsEvent;
import app.binding.cell.NewsItemBinding;
import config.AppConfig;
import app.cache2.NewsPagerCache;

import viewutil.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Row binder for MemberNews entries; the same instance is the click listener for every row's media
 * container and reads the row's view model back from the view tag.
 */
public class NewsFeedViewHolder extends BindingItemBinder<NewsItemBinding, MemberNews> implements View.OnClickListener {
    /**
     * Passed to each view model as its nearby value on every bind.
     */
    private boolean highlighted;
    private boolean secondaryFlag;
    /**
     * Picks between the "nearby-news" and "latest-news" labels used for reactions, analytics and
     * the content key's default section.
     */
    private boolean isNearby = false;

    public NewsFeedViewHolder(boolean highlighted, int source) {
        this.highlighted = highlighted;
        // Only a source of 1 marks the list as nearby; any other number gives the "latest-news"
        // label.
        isNearby = source == 1;
    }


    /**
     * This constructor leaves isNearby false, so rows built with it always use the "latest-news"
     * label.
     */
    public NewsFeedViewHolder(boolean highlighted, boolean source) {
        this.highlighted = highlighted;
        secondaryFlag = source;
    }

    private String getSourceLabel() {
        return isNearby ? "nearby-news" : "latest-news";
    }

    @Override
    protected boolean isBindable(Object item) {
        if (item instanceof MemberNews) {
            MemberNews news = (MemberNews) item;
            // Entries whose content type UID is "googlead" are rejected here, so this binder never
            // renders them.
            return !"googlead".equals(news.contentTypeUID);
        } else {
            return false;
        }
    }

    @Override
    protected int getItemId(MemberNews item) {
        return item.contentUID.hashCode();
    }

    @Override
    protected void bind(NewsItemBinding binding, MemberNews item) {
        // The view model was created in getBinding and is reused across rebinds, so observers left
        // over from the previous entry are cleared inside bindNews.
        NewsItemViewModel bindingData = binding.getData();
        // Must run before bindNews, because observeSources attaches the live sources only when a
        // lifecycle owner is already set.
        bindingData.setLifecycleOwner(binding.getLifecycleOwner());
        bindingData.bindNews(item, highlighted);
        binding.setData(bindingData);
        // onClick relies on this tag to find which entry the shared listener was tapped for.
        binding.mediaContainer.setTag(bindingData);
        ViewUtils.setClickListener(binding.shareButton,
                v -> NewsFeedViewHolder.this.onShareIconClicked(binding, item, bindingData, v));
        ViewUtils.setClickListener(binding.repostButton,
                v -> NewsFeedViewHolder.this.onShareButtonClicked(binding, item, bindingData, v));

        // Entries without news content keep whatever default section their content key already
        // had.
        if (null != item.getNewsContent()) {
            item.getNewsContent().getContentKey().defaultSection = getSourceLabel();
        }

        // Gives the toggle button the same UID and label that onLikeClicked uses for the reaction
        // calls.
        binding.reactionToggleButton.setNewsInfo(item.contentUID, getSourceLabel());
        ViewUtils.setClickListener(binding.reactionToggleButton,
                v -> NewsFeedViewHolder.this.onLikeClicked(bindingData, item, binding, v));
        // The wrapper installs the persistence observer and logs the tap before handing the actual
        // toggle to the button's own onClick.
        ViewUtils.setClickListener(binding.bookmarkButton,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status before the tap is captured so that the observer can ignore
                        // the value it already holds when it first attaches.
                        LSCMSContentTypeManager.BookmarkStatus originalStatus = bindingData.bookmarkStatus.getValue();
                        // At most one pending bookmark observer exists per view model; a quick
                        // second tap replaces the first.
                        if (bindingData.pendingBookmarkObserver != null) {
                            bindingData.bookmarkStatus.removeObserver(bindingData.pendingBookmarkObserver);
                        }
                        bindingData.pendingBookmarkObserver = new Observer<LSCMSContentTypeManager.BookmarkStatus>() {
                            @Override
                            public void onChanged(LSCMSContentTypeManager.BookmarkStatus status) {
                                // Only a move to a different settled status counts; for example,
                                // NOT_BOOKMARKED becoming BOOKMARKED sets isBookmarked to true,
                                // caches it and detaches, while any other status keeps waiting.
                                if (status != originalStatus &&
                                        (status == LSCMSContentTypeManager.BookmarkStatus.BOOKMARKED
                                                || status == LSCMSContentTypeManager.BookmarkStatus.NOT_BOOKMARKED)) {
                                    bindingData.news.isBookmarked = status == LSCMSContentTypeManager.BookmarkStatus.BOOKMARKED;
                                    NewsPagerCache.getInstance().updateNewsBookmark(bindingData.news);
                                    bindingData.bookmarkStatus.removeObserver(this);
                                }
                            }
                        };
                        // observeForever keeps the observer working outside the row's lifecycle;
                        // it is removed when it fires or when the row is rebound
                        // (removeObservers).
                        bindingData.bookmarkStatus.observeForever(bindingData.pendingBookmarkObserver);
                        Map<String, String> params = new HashMap<>();
                        params.put("Message ID", "" + bindingData.news.contentUID);
                        AnalyticsTracker.getInstance().logEvent("Click Bookmark", params);
                        if (binding.bookmarkButton != null) {
                            // The button's own handler runs after the observer is attached, so the
                            // status change it causes is not missed.
                            binding.bookmarkButton.onClick(v);
                        }
                    }
                });
    }

    /**
     * Both share controls lead to the same shareNews flow.
     */
    private void onShareIconClicked(NewsItemBinding binding,
                                    MemberNews rawItem,
                                    NewsItemViewModel viewModel,
                                    View v) {
        shareNews(binding, rawItem, viewModel);
    }

    private void onShareButtonClicked(NewsItemBinding binding,
                                      MemberNews rawItem,
                                      NewsItemViewModel viewModel,
                                      View v) {
        shareNews(binding, rawItem, viewModel);
    }

    /**
     * The first parameter is the row's view model and the third is the layout binding, despite
     * their names.
     */
    private void onLikeClicked(NewsItemViewModel binding,
                               MemberNews rawItem,
                               NewsItemBinding binder,
                               View v) {
        // Members whose mobile number is revoked get an error dialog, and no analytics or reaction
        // call follows.
        if (MemberRepository.isMemberMobileRevoked()) {
            ErrorDialogs.showErrorDialog(v.getContext(),
                    Resource2.error(new ErrorDialogs.MobileRevokedException()), null, null, false, null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Message ID", "" + binding.news.contentUID);
        AnalyticsTracker.getInstance().logEvent("Click Likes", params);
        LSCMSContentTypeManager.ReactionStatus originalStatus = binding.reactionStatus.getValue();
        // With no reaction status known yet, the tap is logged to AnalyticsTracker but changes
        // nothing.
        if (originalStatus == null) {
            return;
        }
        // Any status other than NO_REACTION and REACTION_LIKE falls through the switch with no
        // action.
        switch (originalStatus) {
            case NO_REACTION:
                HashMap<String, String> events = HockeyAppLogManager.getInstance().buildProperties();
                events.put("newsfeedID", rawItem.contentUID);
                events.put("emotionType", "Like");
                events.put("source", isNearby ? "nearby-news" : "latest-news");
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.NEWSFEED_EMOTION);
                // Adds the like through the content manager; the count and cache update happen
                // later in the observer installed next.
                LSCMSContentTypeManager.getInstance().addNewsReaction(binding.newsContent.uid,
                        getSourceLabel(),
                        LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE);
                observeReactionUpdate(binding, originalStatus);
                // The in-app rating prompt is offered only when a like is added, not when it is
                // removed.
                DeepLinkHandler.getInstance().showInAppRatingIfDue(v.getContext(), "LikeNewsfeed");
                break;
            case REACTION_LIKE:
                // Toggles the button back on unlike; the observer is installed before the remove
                // call so the resulting status change is caught.
                binder.reactionToggleButton.toggle();
                observeReactionUpdate(binding, originalStatus);
                LSCMSContentTypeManager.getInstance().removeNewsReaction(binding.newsContent.uid,
                        getSourceLabel());
                break;
        }
    }

    /**
     * Installs a one-shot observer that, once the reaction settles on a new value, adjusts the
     * cached like count and member rating of the bound news.
     */
    private void observeReactionUpdate(NewsItemViewModel binding,
                                       LSCMSContentTypeManager.ReactionStatus originalStatus) {
        // Replaces any earlier pending reaction observer so that rapid taps do not stack several
        // count updates.
        if (binding.pendingReactionObserver != null) {
            binding.reactionStatus.removeObserver(binding.pendingReactionObserver);
        }
        binding.pendingReactionObserver = new Observer<LSCMSContentTypeManager.ReactionStatus>() {
            @Override
            public void onChanged(LSCMSContentTypeManager.ReactionStatus status) {
                // For example, with an original NO_REACTION and a rating count of 4, a change to
                // REACTION_LIKE stores 5 and "like"; a later change back to NO_REACTION from that
                // state stores 4 and an empty rating.
                if (status != originalStatus &&
                        (status == LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE
                                || status == LSCMSContentTypeManager.ReactionStatus.NO_REACTION)) {
                    // A missing live count is treated as 0, so unliking from an unknown count
                    // stores -1, which setRatingText shows as 0.
                    int originalRatingCount = binding.ratingCount.getValue() != null ? binding.ratingCount.getValue() : 0;
                    if (status == LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE) {
                        binding.news.ratingCount = originalRatingCount + 1;
                        binding.news.memberRated = "like";
                    } else {
                        binding.news.ratingCount = originalRatingCount - 1;
                        binding.news.memberRated = "";
                    }
                    // The cache update call stores the whole news object, including the new count
                    // and rating.
                    NewsPagerCache.getInstance().updateNewsBookmark(binding.news);
                    binding.reactionStatus.removeObserver(this);
                }
            }
        };
        binding.reactionStatus.observeForever(binding.pendingReactionObserver);
    }

    @Override
    protected NewsItemBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // Each inflated row gets its own view model here, and bind later reuses it.
        NewsItemBinding newsItemBinding = NewsItemBinding.inflate(inflater, container, false);
        newsItemBinding.setData(new NewsItemViewModel());
        // The holder itself is the listener, and onClick resolves the entry through the tag set in
        // bind.
        ViewUtils.setClickListener(newsItemBinding.mediaContainer, this);
        newsItemBinding.bookmarkButton.setImageSize(AppUtils.scaleIntToPixels(24));
        return newsItemBinding;
    }

    @Override
    public void onClick(View v) {
        // Rows whose view model is missing or has no news content ignore the tap.
        NewsItemViewModel item = (NewsItemViewModel) v.getTag();
        if (null == item || item.newsContent == null) {
            return;
        }
        Context ctxt = v.getContext();
        // The click is logged before any routing, including when the tap ends at a login gate.
        logNewsClick(item.news, isNearby);
        News content = item.newsContent;
        if (null == content) {
            return;
        }
        // A live stream id takes priority over every detail type.
        if (!TextUtils.isEmpty(content.shopLineLiveStreamId)) {
            openLiveStream(ctxt, content.shopLineLiveStreamId);
            return;
        }
        // Entries with no detail type open the standard news detail screen.
        if (TextUtils.isEmpty(content.getNewsDetailType())) {
            openNewsDetail(ctxt, item.news);
            return;
        }
        // Member-only content requires a logged-in member.
        if ("member".equals(content.target_mobile_function_audience) &&
                !SessionManager.getInstance().isLoggedIn()) {
            // Guests in GDPR restriction mode see the restriction dialog instead of the loyalty
            // login screen.
            if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                ErrorDialogs.showRestrictionDialog(ctxt, false);
                return;
            }
            Intent intent = new Intent(ctxt, LSLoyaltyDialog.class);
            ctxt.startActivity(intent);
            return;
        }
        // Each detail type opens its own screen with the referenced UID; unknown types fall back
        // to the news detail.
        switch (content.getNewsDetailType()) {
            case "mobile_function":
                // Only the first mobile function's app URL is used, and the view's context must be
                // an Activity because of the cast.
                DeepLinkHandler.getInstance().handleDeepLink((Activity) v.getContext(), Uri.parse(content.mobile_function.get(0).app_url), null);
                break;
            case "external_link":
                String externalInAppUrl = content.getExternalInAppUrl();
                if (!TextUtils.isEmpty(externalInAppUrl)) {
                    // Normalise the scheme to lower case.
                    String protocol = externalInAppUrl.substring(0, 5);
                    if (protocol.toLowerCase().startsWith("https")) {
                        externalInAppUrl = "https" + externalInAppUrl.substring(5);
                    } else if (protocol.toLowerCase().startsWith("http")) {
                        externalInAppUrl = "http" + externalInAppUrl.substring(4);
                    }
                    // External links go to whatever app handles ACTION_VIEW, not to the in-app
                    // browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalInAppUrl));
                    ctxt.startActivity(intent);
                }
                break;
            case "in-app_link":
                externalInAppUrl = content.getExternalInAppUrl();
                if (!TextUtils.isEmpty(externalInAppUrl)) {
                    // Normalise the scheme to lower case.
                    String protocol = externalInAppUrl.substring(0, 5);
                    if (protocol.toLowerCase().startsWith("https")) {
                        externalInAppUrl = "https" + externalInAppUrl.substring(5);
                    } else if (protocol.toLowerCase().startsWith("http")) {
                        externalInAppUrl = "http" + externalInAppUrl.substring(4);
                    }
                    // In-app links use the same scheme normalisation but open in InAppWebBrowser
                    // through the "key_webURL" extra.
                    Intent intent = new Intent(ctxt, InAppWebBrowser.class);
                    intent.putExtra("key_webURL", externalInAppUrl);
                    ctxt.startActivity(intent);
                }
                break;
            case "mtr_mall_offer":
                Intent intent = new Intent(ctxt, LSMTRMallOfferDetailActivity.class);
                intent.putExtra("MTRMallOfferUID", News.getReferenceUID(content.mtr_mall_offer));
                ctxt.startActivity(intent);
                break;

            case "ride_offer":
                Intent rideIntent = new Intent(ctxt, LSRideOfferDetailActivity.class);
                rideIntent.putExtra("RideOfferUID", News.getReferenceUID(content.ride_offer));
                ctxt.startActivity(rideIntent);
                break;

            case "station_shop_offer":
                Intent shopOfferIntent = new Intent(ctxt, LSShopOfferDetailActivity.class);
                shopOfferIntent.putExtra("WelraRiaOfferUID", News.getReferenceUID(content.station_shop_offer));
                ctxt.startActivity(shopOfferIntent);
                break;

            case "privilege_promotion":
                // Privilege promotions need a login even when the member-only audience check above
                // passed.
                if (SessionManager.getInstance().isLoggedIn()) {
                    Intent promotionIntent = new Intent(ctxt, LSPrivilegePromotionDetailActivity.class);
                    promotionIntent.putExtra("PrivilegePromotionUID", News.getReferenceUID(content.privilege_promotion));
                    ctxt.startActivity(promotionIntent);
                } else {
                    if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                        ErrorDialogs.showRestrictionDialog(ctxt, false);
                        return;
                    }
                    Intent loginIntent = new Intent(ctxt, LSLoyaltyDialog.class);
                    ctxt.startActivity(loginIntent);
                }
                break;

            case "digital_reward_offer":
                // Digital reward offers open the promotion screen without any UID extra.
                ctxt.startActivity(new Intent(ctxt, LSTMLPromotionActivity.class));
                break;

            case "point_earning_offer":
                Intent eventIntent = new Intent(ctxt, LSPointEarningOfferDetailActivity.class);
                eventIntent.putExtra("PointEarningOfferUID", News.getReferenceUID(content.point_earning_offer));
                // Tags the offer screen with the PROMO_ENTER analytics event, as
                // PointEarningViewHolder also does.
                eventIntent.putExtra("HockeyApp", AnalyticsEvent.PROMO_ENTER);
                ctxt.startActivity(eventIntent);
                break;

            case "mtr_mall_merchant_offer":
                Intent mtrMallOfferIntent = new Intent(ctxt, LSMallMerchantOfferDetailActivity.class);
                mtrMallOfferIntent.putExtra("MTRMallMerchantOfferUID", News.getReferenceUID(content.mtr_mall_merchant_offer));
                ctxt.startActivity(mtrMallOfferIntent);
                break;
            case "campaign_reward":
                Intent giftListIntent = new Intent(ctxt, LSGiftListActivity.class);
                giftListIntent.putExtra("uid", News.getReferenceUID(content.campaign_reward));
                ctxt.startActivity(giftListIntent);
                break;
            // Unrecognised detail types fall back to the same news detail screen as an empty type.
            default:
                openNewsDetail(ctxt, item.news);
                break;

        }
    }


    /**
     * Logs the share, then builds a headline, message and web link from the bound content and
     * hands them to DeepLinkHandler; the row's context must be an Activity.
     */
    private void shareNews(NewsItemBinding binding, MemberNews tag, NewsItemViewModel viewModel) {
        Context ctxt = binding.getRoot().getContext();
        HashMap<String, String> events = HockeyAppLogManager.getInstance().buildProperties();
        events.put("newsfeedID", tag.contentUID);
        events.put("source", isNearby ? "nearby-news" : "latest-news");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.NEWSFEED_SHARE);
        Map<String, String> params = new HashMap<>();
        params.put("Message ID", "" + tag.contentUID);
        AnalyticsTracker.getInstance().logEvent("Share News Item", params);
        // For a content uid "abc" the link is the configured web base URL followed by
        // "news/?id=abc".
        String newsLink = AppConfig.WEB_BASE_URL + "news/" + "?id=" + viewModel.newsContent.uid;
        // The share text is the content's sharing message, a newline, then the link.
        String shareText = String.format("%s\n%s",
                viewModel.newsContent.content_sharing.message,
                newsLink);
        DeepLinkHandler.getInstance().shareText((Activity) ctxt,
                viewModel.newsContent.headline,
                shareText);
    }

    private void openNewsDetail(Context ctxt, MemberNews tag) {
        // Any runnable stored in the home fragment's static field runs before the detail screen
        // opens.
        Runnable runnable = LSHomeMenuFragment.pickerReturnRunnable;
        if (runnable != null) {
            runnable.run();
        }
        Intent intent = new Intent(ctxt, LSNewsFeedDetailActivity.class);
        intent.putExtra("news", tag);
        intent.putExtra("is_nearby", isNearby);
        // Only nearby lists pass a page title; otherwise the detail screen gets no title extra.
        if (isNearby) {
            intent.putExtra("page_title", ctxt.getResources().getString(R.string.nml_nearby_news_title));
        }
        intent.putExtra("from", "from_image");
        ctxt.startActivity(intent);
    }

    private void openLiveStream(Context ctxt, String liveStreamId) {
        Intent intent = new Intent(ctxt, ShopLineLiveActivity.class);
        intent.putExtra("EXTRA_LIVE_STREAM_ID", liveStreamId);
        ctxt.startActivity(intent);
    }

    /**
     * Static, so other callers can log a news click without a holder; it does nothing when the
     * entry or its content is missing.
     */
    public static void logNewsClick(MemberNews rawItem, boolean isNearby) {
        if (rawItem == null) {
            return;
        }
        News newsContent = rawItem.getNewsContent();
        if (null == newsContent) {
            return;
        }
        HashMap<String, String> events = HockeyAppLogManager.getInstance().buildProperties();
        events.put("newsfeedID", rawItem.contentUID);
        events.put("source", isNearby ? "nearby-news" : "latest-news");
        // The stream id is added to both event maps only for live stream entries.
        if (!TextUtils.isEmpty(newsContent.shopLineLiveStreamId)) {
            events.put("streamId", newsContent.shopLineLiveStreamId);
        }
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.NEWSFEED_CLICK);
        Map<String, String> params = new HashMap<>();
        params.put("Message ID", "" + rawItem.contentUID);
        if (!TextUtils.isEmpty(newsContent.shopLineLiveStreamId)) {
            params.put("streamId", newsContent.shopLineLiveStreamId);
        }
        AnalyticsTracker.getInstance().logEvent("Click News Item", params);
    }

    public static void setRatingText(TextView ratingText,
                                     Integer ratingCount,
                                     LSCMSContentTypeManager.ReactionStatus status) {
        // Null or negative counts are shown as 0; for example, -1 is displayed as "0" and 12 as
        // "12".
        if (null == ratingCount || ratingCount < 0) {
            ratingCount = 0;
        }
        ratingText.setText(String.format("%s", ratingCount));
    }

    /**
     * Per-row state for the layout: login gating, targeting flags and the live bookmark, reaction
     * and rating sources of the bound content.
     */
    public static class NewsItemViewModel extends ViewModel {
        /**
         * loggedIn and contentServiceDisabled start as false so the login gate has defined inputs
         * before the first bind.
         */
        public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>(false);
        public MutableLiveData<Boolean> contentServiceDisabled = new MutableLiveData<>(false);
        public MutableLiveData<Boolean> targeted = new MutableLiveData<>();
        public MutableLiveData<Boolean> campaignTargeted = new MutableLiveData<>();
        public MutableLiveData<Boolean> featureEnabled = new MutableLiveData<>();
        public MemberNews news;
        public News newsContent;
        public LiveData<LSCMSContentTypeManager.BookmarkStatus> bookmarkStatus;
        public LiveData<LSCMSContentTypeManager.ReactionStatus> reactionStatus;
        public LiveData<Integer> ratingCount;
        /**
         * Long-lived observers that copy live values into whichever MemberNews was bound most
         * recently.
         */
        private final ObserverHolder observers = new ObserverHolder();
        private LifecycleOwner lifecycleOwner;
        /**
         * One-shot observers created by the row's click handlers; they are kept here so that a
         * rebind or a new tap can detach them.
         */
        private Observer<LSCMSContentTypeManager.BookmarkStatus> pendingBookmarkObserver;
        private Observer<LSCMSContentTypeManager.ReactionStatus> pendingReactionObserver;
        public final MutableLiveData<Boolean> nearby = new MutableLiveData<>(false);
        /**
         * True only when the member is logged in and the content service is not disabled.
         */
        public final MediatorLiveData<Boolean> loginGate = new MediatorLiveData<>();
        /**
         * Negation of loginGate for layouts that need the opposite visibility.
         */
        public final LiveData<Boolean> loginGateInverse =
                Transformations.map(loginGate, b -> !b);
        /**
         * One shared observer is used for both gate sources, so either change recomputes the gate
         * from both current values.
         */
        private final Observer<Boolean> gateObserver = this::updateLoginGate;

        /**
         * The sources are observed with the row's lifecycle, so without a lifecycle owner nothing
         * is attached and the news fields are not synced.
         */
        private void observeSources() {
            if (null != lifecycleOwner) {
                reactionStatus.observe(lifecycleOwner, observers.reactionObserver);
                ratingCount.observe(lifecycleOwner, observers.ratingObserver);
                bookmarkStatus.observe(lifecycleOwner, observers.bookmarkObserver);
            }
        }

        /**
         * Detaches both the holder observers and any pending one-shot observers from the current
         * sources before they are replaced.
         */
        private void removeObservers() {
            if (reactionStatus != null) {
                reactionStatus.removeObserver(observers.reactionObserver);
                if (pendingReactionObserver != null) {
                    reactionStatus.removeObserver(pendingReactionObserver);
                }
            }
            if (ratingCount != null) {
                ratingCount.removeObserver(observers.ratingObserver);
            }
            if (bookmarkStatus != null) {
                bookmarkStatus.removeObserver(observers.bookmarkObserver);
                if (pendingBookmarkObserver != null) {
                    bookmarkStatus.removeObserver(pendingBookmarkObserver);
                }
            }
        }

        /**
         * Package-private, so the holder in this file creates the instances.
         */
        NewsItemViewModel() {
            addGateSources();
        }

        /**
         * Both gate inputs are registered as soon as the view model is built, before any news is
         * bound.
         */
        private void addGateSources() {
            loginGate.addSource(contentServiceDisabled, gateObserver);
            loginGate.addSource(loggedIn, gateObserver);
        }


        /**
         * The method-reference observers are created once per holder, so the same instances can
         * later be removed by identity.
         */
        public static class ObserverHolder {
            public MemberNews news;
            public Observer<Integer> ratingObserver = this::updateRating;
            public Observer<LSCMSContentTypeManager.ReactionStatus> reactionObserver =
                    this::updateMemberRated;
            public Observer<LSCMSContentTypeManager.BookmarkStatus> bookmarkObserver =
                    this::updateBookmarked;

            /**
             * A null count is stored as 0.
             */
            private void updateRating(Integer ratingCount) {
                if (null != news) {
                    news.ratingCount = (ratingCount == null) ? 0 : ratingCount;
                }
            }

            /**
             * Statuses other than NO_REACTION and REACTION_LIKE leave memberRated unchanged.
             */
            private void updateMemberRated(LSCMSContentTypeManager.ReactionStatus status) {
                if (news == null) {
                    return;
                }
                if (status == LSCMSContentTypeManager.ReactionStatus.NO_REACTION) {
                    news.memberRated = "";
                }
                if (status == LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE) {
                    news.memberRated = "like";
                }
            }

            /**
             * Only the two settled bookmark statuses change isBookmarked; any other value leaves
             * it as it is.
             */
            private void updateBookmarked(LSCMSContentTypeManager.BookmarkStatus bookmarkStatus) {
                if (null != news) {
                    if (bookmarkStatus == LSCMSContentTypeManager.BookmarkStatus.NOT_BOOKMARKED) {
                        news.isBookmarked = false;
                    }
                    if (bookmarkStatus == LSCMSContentTypeManager.BookmarkStatus.BOOKMARKED) {
                        news.isBookmarked = true;
                    }
                }
            }
        }

        /**
         * Refreshes the gate inputs and flags, swaps the live sources to the new content and
         * recomputes campaign targeting.
         */
        public void bindNews(MemberNews item, boolean highlighted) {
            this.observers.news = item;
            // Login state is read at bind time, so the gate reflects the session only as of the
            // last bind.
            this.loggedIn.setValue(SessionManager.getInstance().isLoggedIn());
            String disableCMS = LSMobileConfigManager.getInstance()
                    .getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE);
            // Only the config value "1" disables the content service; null or any other value
            // leaves it enabled.
            this.contentServiceDisabled.setValue("1".equals(disableCMS));
            this.featureEnabled.setValue(AppUtils.isEnglish());
            this.nearby.setValue(highlighted);
            this.news = item;
            // A null item leaves newsContent unchanged.
            if (item != null) {
                this.newsContent = item.getNewsContent();
            }
            if (this.newsContent != null) {
                // Old sources must be detached before the fields are reassigned, or they would
                // keep writing into observers.news, which already points at the new item.
                removeObservers();
                this.bookmarkStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(this.newsContent);
                this.reactionStatus = LSCMSContentTypeManager.getLiveReactionStatus(this.newsContent);
                this.ratingCount = LSCMSContentTypeManager.getLiveRatingCount(this.newsContent);
                observeSources();
                // Targeting follows only the first campaign's audience; no campaigns sets both
                // flags to false.
                if (newsContent.campaigns != null && newsContent.campaigns.size() > 0) {
                    ICampaign campaign = newsContent.campaigns.get(0);
                    targeted.setValue("targeted".equals(campaign.getAudience()));
                    campaignTargeted.setValue("targeted".equals(campaign.getAudience()));
                } else {
                    campaignTargeted.setValue(false);
                    targeted.setValue(false);
                }
            }
        }

        /**
         * Convenience constructor that builds the gate and binds the item in one step.
         */
        NewsItemViewModel(MemberNews item, boolean highlighted) {
            this();
            bindNews(item, highlighted);
        }

        /**
         * The incoming value is ignored because the gate is recomputed from both sources; for
         * example, a logged-in member with the service disabled gets false.
         */
        private void updateLoginGate(Boolean ignored) {
            boolean serviceDisabled = Boolean.TRUE.equals(contentServiceDisabled.getValue());
            boolean loggedOn = Boolean.TRUE.equals(loggedIn.getValue());
            if (serviceDisabled) {
                loginGate.setValue(false);
            } else {
                loginGate.setValue(loggedOn);
            }
        }

        /**
         * Must be called before bindNews for observeSources to attach the live sources.
         */
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
        }
    }
}
