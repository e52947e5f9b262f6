/*
 * Pages through the photos and videos of one member news item, building each page at runtime
 * inside an inflated wrapper layout. For each position, an item with a YouTube video id gets a
 * player view, a transparent cover button and a mute button. Any other item gets an image view,
 * auto-sized or fixed depending on imageSize. Taps on the image, player or cover open the news
 * detail screen, or the live-stream screen when the news has a stream id. Player and mute state
 * are tracked by LiveData observers tied to the context as lifecycle owner, and destroyItem
 * detaches the mute observer kept in the button's tag.
 */
package app.search.binding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem1500x740ImageView;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem1500x740PlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItemAutoImageView;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItemImageView;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.v3.utils.imageloader.DrawableCallback;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageTarget;

import app.format.NewsFeedUtils;
import app.state.ReadyState;
import util.ViewUtils;

import java.util.List;

public class NewsFeedPagerAdapter extends PagerAdapter {

    /**
     * Index-aligned with pager positions; getCount is its size.
     */
    private List<PhotoOrVideo> photoItems;
    /**
     * The most recently created player, which setupMuteButton reads to follow its playing state.
     */
    private LSYouTubePlayerView currentPlayerView;
    private Context context;
    private MemberNews memberNews;
    /**
     * A value above zero selects LSNewsFeedItemAutoImageView built with this size; otherwise
     * LSNewsFeedItem1500x740ImageView is used.
     */
    private int imageSize;

    public NewsFeedPagerAdapter(Context context, List<PhotoOrVideo> photoItems, MemberNews memberNews, int _imageSize) {
        this.photoItems = photoItems;
        this.context = context;
        this.memberNews = memberNews;
        this.imageSize = _imageSize;
        if (currentPlayerView != null) {
            currentPlayerView.pauseVideo();
            if (currentPlayerView.player != null) currentPlayerView.player.pause();
            currentPlayerView = null;
        }
    }

    /**
     * Adds the image view filling the item and shows the placeholder until the load settles. On
     * failure the error drawable replaces it. For a video item the URL is the YouTube
     * medium-quality thumbnail for its id. Otherwise it is the item's image URL with quality and
     * width query parameters appended.
     */
    private void loadImage(
            PhotoOrVideo media,
            FrameLayout item,
            final AppCompatImageView imageView,
            final int gravity,
            final boolean isCenterImage) {
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        flp.gravity = gravity;
        item.addView(imageView, flp);
        imageView.setImageResource(R.drawable.no_image);
        String videoPhotoUrl = "";
        if (!TextUtils.isEmpty(media.youtube_video_id))
            videoPhotoUrl = String.format("https://img.youtube.com/vi/%s/mqdefault.jpg", media.youtube_video_id);
        else {
            if (media.getImageURL() != null && !media.getImageURL().isEmpty()) {
                videoPhotoUrl = media.getImageURL() + "?quality=80&width=1500";
            }
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.createRequest(videoPhotoUrl)
                .intoTarget(new ImageTarget(imageView) {
                    @Override
                    public void onResourceReady(final Drawable drawable, final DrawableCallback drawableBuilder) {
                        drawableBuilder.onDrawable(drawable);
                        // The center image flag is set only on LSNewsFeedItemImageView and only
                        // when asked; both calls in instantiateItem pass false.
                        if (isCenterImage && imageView instanceof LSNewsFeedItemImageView) {
                            ((LSNewsFeedItemImageView) imageView).setCenterImgShow(true);
                        }

                    }

                    @Override
                    public boolean onLoadFailed(final Drawable errorDrawable) {

                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageResource(R.drawable.v3_image_error);
                        return true;
                    }
                });

        ViewUtils.setOnClickListener(imageView,  view -> onImageClick(view));
    }

    private void setupVideo(
            PhotoOrVideo media, FrameLayout newsFeedItemWrapper, LSYouTubePlayerView playerView,  int gravity, Button coverBtn, ViewGroup itemMuteControl) {
        newsFeedItemWrapper.setTag("videoFl");
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerView.setTag("player");
        newsFeedItemWrapper.addView(playerView, flp);

        // auto play
        if (!NewsFeedUtils.youTubePlayerViews.contains(playerView) && !NewsFeedUtils.videoAutoPlayLocked) {
            NewsFeedUtils.youTubePlayerViews.add(playerView);
        }

        ViewUtils.setOnClickListener(playerView, playerView2 -> onVideoClick(playerView, playerView2));

        // The cover button is added after the player in the same frame, so it lies on top of it
        // and takes the taps it covers.
        itemMuteControl.addView(coverBtn, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverBtn.setBackgroundColor(Color.TRANSPARENT);
        coverBtn.setTag("coverBtn");
        ViewUtils.setOnClickListener(coverBtn, coverBtn2 -> onCoverClick(playerView, coverBtn2));

        // The context is cast to LifecycleOwner, so this adapter must be built with a context that
        // is one; the observer lives as long as that owner.
        playerView.readyState.observe(
                (LifecycleOwner) context,
                playerState -> onPlayerStateChanged(media, playerView, newsFeedItemWrapper, coverBtn, (String) playerState)
        );
        playerView.playFromCover();
    }

    /**
     * Runs the home menu's picker return hook, if one is set, before choosing a target. A news
     * item with a live-stream id opens that stream instead of the detail screen. Otherwise the
     * detail screen gets start second 0, since an image has no playback position.
     */
    private void onImageClick(View v) {
        News news = memberNews.getNewsContent();
        if (news == null) {
            return;
        }
        NewsFeedViewHolder.logNewsClick(memberNews, false);
        if (LSHomeMenuFragment.pickerReturnRunnable != null) {
            LSHomeMenuFragment.pickerReturnRunnable.run();
        }
        if (!TextUtils.isEmpty(news.shopLineLiveStreamId)) {
            openShopLineLive(context, news.shopLineLiveStreamId);
            return;
        }
        Intent intent = new Intent(context, LSNewsFeedDetailActivity.class);
        intent.putExtra("news", memberNews);
        intent.putExtra("currentSecond", 0);
        intent.putExtra("from", "from_video");
        context.startActivity(intent);
    }

    /**
     * Unlike the image and cover handlers, this one does not run the picker return hook. The
     * detail screen receives the player's current second.
     */
    private void onVideoClick(LSYouTubePlayerView playerView, View v) {
        News news = memberNews.getNewsContent();
        if (news == null) {
            return;
        }
        NewsFeedViewHolder.logNewsClick(memberNews, false);
        if (!TextUtils.isEmpty(news.shopLineLiveStreamId)) {
            openShopLineLive(context, news.shopLineLiveStreamId);
            return;
        }
        float currentSecond = playerView.currentSecond;
        Intent intent = new Intent(context, LSNewsFeedDetailActivity.class);
        intent.putExtra("news", memberNews);
        intent.putExtra("currentSecond", currentSecond);
        intent.putExtra("from", "from_video");
        context.startActivity(intent);
    }

    /**
     * Same flow as onVideoClick, except the picker return hook runs here, and only after the
     * live-stream check.
     */
    private void onCoverClick(LSYouTubePlayerView playerView, View v) {
        News news = memberNews.getNewsContent();
        if (news == null) {
            return;
        }
        NewsFeedViewHolder.logNewsClick(memberNews, false);
        if (!TextUtils.isEmpty(news.shopLineLiveStreamId)) {
            openShopLineLive(context, news.shopLineLiveStreamId);
            return;
        }
        if (LSHomeMenuFragment.pickerReturnRunnable != null) {
            LSHomeMenuFragment.pickerReturnRunnable.run();
        }
        float currentSecond = playerView.currentSecond;
        Intent intent = new Intent(context, LSNewsFeedDetailActivity.class);
        intent.putExtra("news", memberNews);
        intent.putExtra("currentSecond", currentSecond);
        intent.putExtra("from", "from_video");
        context.startActivity(intent);
    }

    /**
     * On ready, the video is loaded and played from second 0 when auto-play is allowed for the
     * context, or only cued so it waits for a tap. On ended, the plain-feed layout is judged by
     * the cover button and other layouts by the wrapper. If that view is not mostly hidden, the
     * video restarts from 0, so it loops while it stays on screen.
     */
    private void onPlayerStateChanged(PhotoOrVideo media, LSYouTubePlayerView playerView, FrameLayout newsFeedItemWrapper, Button coverBtn, String playerState) {
        if (playerState.equals("isReady")) {
            String videoId = media.youtube_video_id;
            if (NewsFeedUtils.isAutoPlayAllowed(context)) {
                playerView.player.loadVideo(videoId, 0f);
            } else {
                playerView.player.cueVideo(videoId, 0f);
            }
        } else if (playerState.equals("ended")) {
            View view = NewsFeedUtils.isPlainFeedItem(newsFeedItemWrapper)
                    ? coverBtn
                    : newsFeedItemWrapper;
            if (!NewsFeedUtils.isViewMostlyHidden(view)) {
                // Replay: back to the start, then play.
                if (playerView.player != null) playerView.player.seekTo(0f);
                playerView.play();
            }
        }
    }

    private void openShopLineLive(Context context, String shopLineLiveUrl) {
        Intent intent = new Intent(context, ShopLineLiveActivity.class);
        intent.putExtra("EXTRA_LIVE_STREAM_ID", shopLineLiveUrl);
        context.startActivity(intent);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        FrameLayout itemLayout;
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_ls_home_item_viewpager_item, container, false);
        LinearLayout itemContainer = view.findViewById(R.id.item_container);

        // The page is a video page when the item at this position has a video id; the first item
        // must also be non-null.
        if (photoItems.get(0) != null && !TextUtils.isEmpty(photoItems.get(position).youtube_video_id)) {
            //has video
            FrameLayout itemMuteControl = (FrameLayout) View.inflate(context, R.layout.item_news_feed_mute_control, null);
            itemLayout = itemMuteControl;

            Button coverBtn = new Button(context);
            // Each video page creates a new player and replaces currentPlayerView, so
            // setupMuteButton below follows this page's player.
            currentPlayerView = new LSNewsFeedItem1500x740PlayerView(context);
            setupVideo(photoItems.get(position), itemMuteControl.findViewById(R.id.video_news_feed_wrapper), currentPlayerView,  Gravity.TOP, coverBtn, itemMuteControl.findViewById(R.id.video_news_feed_wrapper));
            setupMuteButton(itemMuteControl);
        } else {
            //has photo
            itemLayout = new FrameLayout(context);
            // A photo page gets an image view only when the item has a video id or an image URL;
            // otherwise the frame stays empty.
            if (!TextUtils.isEmpty(photoItems.get(position).youtube_video_id) ||
                    (photoItems.get(position).getImageURL() != null && !photoItems.get(position).getImageURL().isEmpty())) {
                if (imageSize > 0) {
                    loadImage(photoItems.get(position), itemLayout, new LSNewsFeedItemAutoImageView(context, imageSize), Gravity.TOP, false);
                } else {
                    loadImage(photoItems.get(position), itemLayout, new LSNewsFeedItem1500x740ImageView(context), Gravity.TOP, false);
                }
            }
        }
        itemContainer.addView(itemLayout);

        container.addView(view);
        return view;
    }

    /**
     * Sets the icon from the current shared mute flag, then keeps it in step through an observer
     * kept in the button's own tag for later removal. Tapping flips the flag for every observer.
     * The button shows only when auto-play is allowed, and from then on follows the latest
     * player's playing state.
     */
    private void setupMuteButton(ViewGroup itemParentView) {
        final ImageButton btn = (ImageButton) itemParentView.findViewById(R.id.news_feed_item_mute);
        btn.setBackgroundResource(0);
        // The LiveData value is unboxed, so the shared flag must already hold a value when a video
        // page is built.
        boolean isMute = ReadyState.getInstance().ready.getValue();
        updateMuteIcon(btn, isMute);

        Observer<Boolean> muteObserver = isMute2 -> updateMuteIcon(btn, isMute2);
        btn.setTag(R.id.news_feed_item_mute, muteObserver);
        ReadyState.getInstance().ready.observe(
                (LifecycleOwner) itemParentView.getContext(),
                muteObserver
        );

        ViewUtils.setOnClickListener(btn,  onclickBtn -> toggleMute(onclickBtn) );

        btn.setVisibility(NewsFeedUtils.isAutoPlayAllowed(itemParentView.getContext()) ? View.VISIBLE : View.GONE);

        if (currentPlayerView != null) {
            currentPlayerView.playingState.observe(
                    (LifecycleOwner) itemParentView.getContext(),
                    isVisible -> updateMuteVisibility(btn, (Boolean) isVisible)
            );
        }
    }

    /**
     * Does nothing for a null flag or button; true shows the sound-off icon and false the sound-on
     * icon.
     */
    private static void updateMuteIcon(ImageButton btn, Boolean isMute) {
        if (isMute == null || btn == null) return;
        int drawableId = isMute ? R.drawable.icon_video_sound_off : R.drawable.icon_video_sound_on;
        btn.setImageResource(drawableId);
    }

    private static void toggleMute(View itemParentView) {
        // Flips the shared flag, so every mute button observing it updates its icon.
        ReadyState.getInstance().ready.setValue(!ReadyState.getInstance().ready.getValue());
    }

    private static void updateMuteVisibility(ImageButton btn, Boolean isVisible) {
        btn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only video pages carry the mute button, so photo pages skip the observer removal.
        View muteBtn = ((View) object).findViewById(R.id.news_feed_item_mute);
        if (muteBtn != null && muteBtn.getTag(R.id.news_feed_item_mute) instanceof Observer) {
            // Without this, the shared LiveData would keep updating the removed button until the
            // lifecycle owner is destroyed.
            ReadyState.getInstance().ready.removeObserver((Observer<Boolean>) muteBtn.getTag(R.id.news_feed_item_mute));
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
