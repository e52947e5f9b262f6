/*
 * A news feed card that binds a list of photos or videos into a ViewPager. It sizes the pager from
 * the first item and shows a dot indicator when there is more than one item. Page swipes log an
 * analytics event tagged with the bound news entry's contentUID and move the indicator. The static
 * bind methods are the entry points, and each rebind replaces the page listener and adapter
 * instead of adding to them.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.AnalyticsEvent;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R.ViewIds;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.RatingCounts;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

import app.search.binding.NewsFeedPagerAdapter;

import java.util.HashMap;
import java.util.List;

public class LSNewsFeedItem extends ConstraintLayout {
    /**
     * Also used by the sibling tile and frame views to size gaps between items, so changing it
     * shifts all their measurements.
     */
    public static final int GAP = AppUtils.dpToPx(4);

    private LSYouTubePlayerView youtubePlayerView;

    private MemberNews newsEntry;

    private ViewGroup contentContainer;

    private ViewPager.OnPageChangeListener pageChangeListener;

    public LSNewsFeedItem(Context context) {
        super(context);
    }

    public LSNewsFeedItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null entry is ignored and the previous entry is kept.
     */
    public static void bindNewsEntry(LSNewsFeedItem view, MemberNews newsEntry) {
        if (newsEntry != null) {
            view.setNewsEntry(newsEntry);
        }
    }

    /**
     * Compares by reference, so a new list with equal contents still rebinds, while the same list
     * mutated in place does not.
     */
    public static void bindPhotosOrVideos(LSNewsFeedItem view, List<PhotoOrVideo> previousPhotosOrVideos, List<PhotoOrVideo> photosOrVideos) {
        if (previousPhotosOrVideos != photosOrVideos) {
            view.setPhotosOrVideosForHomePage(photosOrVideos);
        }
    }

    public static void bindRatingCounts(LSNewsFeedItem view, List<RatingCounts> ratingCounts) {
        view.setRatingCounts(ratingCounts);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        contentContainer = findViewById(ViewIds.ls_news_feed_content);
    }

    public void setPhotosOrVideosForHomePage(List<PhotoOrVideo> photosOrVideos) {
        // Pauses and detaches any player held from an earlier binding before new media is bound,
        // so stale playback does not continue.
        if (youtubePlayerView != null) {
            // Youtube player
            youtubePlayerView.removePlayerListener();
            YouTubePlayer player = youtubePlayerView.player;
            if (player != null) {
                player.pause();
            }
            youtubePlayerView = null;
        }

        // Check input photosOrVideos
        if (photosOrVideos == null) {
            requestLayout();
            invalidate();
            return;
        }

        // Variable initialize
        Context context = getContext();
        int photosOrVideosCount = photosOrVideos.size();
        // Both views are looked up by id on every call and must be present in the inflated layout,
        // or the calls below throw.
        ViewPager viewPager = findViewById(ViewIds.viewpager);
        int imageHeight;
        IndicatorView indicatorView = findViewById(ViewIds.indicatorView);

        if (photosOrVideosCount > 0) {
            // Set layout params from the first item
            if (photosOrVideos.get(0).file != null && photosOrVideos.get(0).file.dimension != null) {
                // Scales the first item's height to the full screen width, multiplying before
                // dividing to keep precision. Example: dimension 1200x800 on a 1080 px screen
                // gives 800*1080/1200 = 720. A width of 0 throws ArithmeticException.
                imageHeight = photosOrVideos.get(0).file.dimension.height * AppUtils.getScreenWidth() /  photosOrVideos.get(0).file.dimension.width;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
                viewPager.setLayoutParams(params);
            } else if (!photosOrVideos.get(0).youtube_video_id.isEmpty() || (photosOrVideos.get(0).getImageURL() != null && !photosOrVideos.get(0).getImageURL().isEmpty())) {
                viewPager.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                AppUtils.defaultMediaHeight
                        )
                );
                // A height of 0 is passed to the adapter whenever no explicit dimension is known.
                imageHeight = 0;
            } else {
                viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                imageHeight = 0;
            }

            // A single item hides the indicator, and the pager then has nothing to swipe to.
            if (photosOrVideosCount > 1) {
                // Indicate current position
                indicatorView.setPageCount(photosOrVideosCount);
                indicatorView.setCurrentPosition(0);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                indicatorView.setVisibility(View.GONE);
            }

            // Visibility for viewpager
            viewPager.setVisibility(View.VISIBLE);

            // Viewpager onPageChangeListener
            if (pageChangeListener != null) {
                // Removing the old listener first stops repeated bindings from stacking listeners
                // that would each log the same swipe.
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reads the newsEntry field when the page is selected, not when the listener
                    // is made, so the latest bound entry is used. A null entry makes this throw.
                    HashMap<String,String> parameters = HockeyAppLogger.getInstance().getParameters();
                    parameters.put("timestamp", HockeyAppLogger.getInstance().getTimestamp());
                    parameters.put("trigger", "SwipeVisual");
                    parameters.put("newsfeedid", newsEntry.contentUID);

                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.LOCATION_BASED_NEWSFEED);
                    // Uses the indicator found in this binding, which is the same child view on
                    // each call.
                    indicatorView.setCurrentPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);

            // Viewpager adapter for the post items
            NewsFeedPagerAdapter infoAdapter = new NewsFeedPagerAdapter(context, photosOrVideos, newsEntry, imageHeight);
            viewPager.setAdapter(infoAdapter);

        } else {
            // An empty list hides both the pager and the indicator but leaves the old adapter in
            // place.
            viewPager.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
        }
        // Layout params may have changed above, so a new layout pass is requested.
        requestLayout();
        invalidate();
    }

    private void setRatingCounts(List<RatingCounts> ratingCounts) {
    }

    private void setNewsEntry(MemberNews newsEntry) {
        this.newsEntry = newsEntry;
    }
}
