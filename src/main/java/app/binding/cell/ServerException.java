/*
 * Binds a NewsFeedViewHolder.NewsItemViewModel to a news-feed item layout: its text fields,
 * timestamp, media, bookmark, reaction, share and repost controls. One long, dirtyFlags, records
 * what changed: 0x80 for a new view model, 0x100 for a full invalidation, and 0x1 to 0x40 for
 * seven observed LiveData slots. setData, invalidateAll and the onChange handlers only set bits
 * and request a rebind. executeBindings later takes and clears the bits under the object lock and
 * refreshes only the view groups whose mask overlaps them. The slot numbers passed to
 * updateLiveDataRegistration must match the cases in onFieldChange, or an emission would set the
 * wrong bit or none.
 */
package app.binding.cell;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.IndicatorView;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedReactionToggleButton2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

import java.util.List;

/**
 * NewsItemBinding subclass whose view fields come from the mapped view array in the private
 * constructor and whose data field is written by setData.
 */
public class ServerException extends NewsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to indices 10 to 17 of the bindings array, for views found by id rather
     * than by binding tag; the private constructor casts those indices to their view types.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.ViewIds.ls_news_feed_link, 10);
        sViewsWithIds.put(R.ViewIds.ls_news_feed_content, 11);
        sViewsWithIds.put(R.ViewIds.ls_news_feed_separator, 12);
        sViewsWithIds.put(R.ViewIds.viewpager, 13);
        sViewsWithIds.put(R.ViewIds.ls_news_feed_actions, 14);
        sViewsWithIds.put(R.ViewIds.indicatorView, 15);
        sViewsWithIds.put(R.ViewIds.ls_news_feed_actions_separator, 16);
        sViewsWithIds.put(R.ViewIds.ls_news_feed_actions_separator2, 17);
    }

    // views
    @NonNull
    private final LSNewsFeedItem newsFeedItem;
    // variables
    private List<PhotoOrVideo> photosOrVideos;
    /**
     * Pending change bits: 0x1 to 0x40 for LiveData slots 0 to 6, 0x80 for data, 0x100 for
     * invalidateAll; the constructor's invalidateAll replaces the initial -1 with 0x100.
     */
    private long dirtyFlags = -1;

    public ServerException(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills an 18-slot array; tagged views land at
        // indices 0 to 9, and views listed in sViewsWithIds land at their mapped indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ServerException(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots this binding observes, matching cases 0 to 6 in
        // onFieldChange; each cast must agree with the real view type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 7
                , (LSBookmarkButton2) bindings[6]
                , (IndicatorView) bindings[15]
                , (LSNewsFeedReactionToggleButton2) bindings[8]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[14]
                , (View) bindings[16]
                , (View) bindings[17]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[11]
                , (FrameLayout) bindings[10]
                , (View) bindings[12]
                , (TextView) bindings[4]
                , (RelativeTimeTextView) bindings[5]
                , (TextView) bindings[3]
                , (LSShareButton2) bindings[7]
                , (LSShareButton2) bindings[9]
                , (ViewPager) bindings[13]
        );

        // The tags only served to locate these views during mapBindings; each is reset to null
        // once the view is held in a field.
        bookmarkButton.setTag(null);
        reactionToggleButton.setTag(null);
        headerText.setTag(null);
        sourceText.setTag(null);
        contentText.setTag(null);
        timeText.setTag(null);
        authorText.setTag(null);
        // Index 0 is the item view itself; it is not passed to the superclass, so it is kept here
        // for the bindNewsEntry, bindPhotosOrVideos and bindRatingCounts calls.
        newsFeedItem = (LSNewsFeedItem) bindings[0];
        newsFeedItem.setTag(null);
        shareButton.setTag(null);
        repostButton.setTag(null);

        // setRootTag links this binding to the root view; invalidateAll then marks everything
        // dirty so the first executeBindings pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the pending bits with 0x100; every mask tested in executeBindings
     * includes 0x100, so the next pass refreshes all views and re-registers all LiveData slots.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use, so a bit set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 220 is accepted; any other id returns false and leaves the binding
     * unchanged, telling the caller the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 is the binding id of the data variable
        if (220 == variableId) {
            // A non-null object of another type passed under id 220 makes this cast throw
            // ClassCastException.
            setData((NewsFeedViewHolder.NewsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x80, so the scheduled pass reads it. Because 0x80 is in
     * every mask, a new model refreshes every view group and moves every LiveData registration to
     * the new model's instances.
     */
    @Override
    public void setData(@Nullable NewsFeedViewHolder.NewsItemViewModel Data) {
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that property 220 changed, then schedules
        // executeBindings rather than running it now, so several setters in a row can share one
        // pass.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId emits; each case casts to the type
     * registered in that slot and sets its bit. Returning true makes the base class schedule a
     * rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReactionStatus((LiveData<LSCMSContentTypeManager.ReactionStatus>) object, fieldId);
            // In executeBindings slot 1 is registered with data.loginGateInverse, slot 2 with
            // data.campaignTargeted, slot 3 with data.featureEnabled and slot 6 with
            // data.loginGate; each handler only sets the bit whose masks cover the views that
            // LiveData drives.
            case 1:
                return onChangeIsExpanded((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeIsLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeIsPhotoMode((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeBookmarkStatus((LiveData<LSCMSContentTypeManager.BookmarkStatus>) object, fieldId);
            case 5:
                return onChangeReactionCount((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangeIsBookmarked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 marks a change of the whole LiveData value; only then is bit 0x1 set, which mask
     * 417 tests to refresh the reaction button.
     */
    private boolean onChangeReactionStatus(LiveData<LSCMSContentTypeManager.ReactionStatus> ReactionStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is tested by mask 386, which refreshes share and repost button visibility.
     */
    private boolean onChangeIsExpanded(LiveData<Boolean> IsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 feeds mask 388, which toggles headerText visibility.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 feeds mask 392, which picks the headerText background drawable.
     */
    private boolean onChangeIsPhotoMode(androidx.lifecycle.LiveData<Boolean> IsPhotoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 feeds mask 400, which rebinds only the bookmark button's status.
     */
    private boolean onChangeBookmarkStatus(LiveData<LSCMSContentTypeManager.BookmarkStatus> BookmarkStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 shares mask 417 with bit 0x1, so a count change also re-reads the reaction status
     * and passes both to updateCountAndStatus.
     */
    private boolean onChangeReactionCount(LiveData<Integer> ReactionCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds mask 448, which shows or hides the bookmark and reaction buttons.
     */
    private boolean onChangeIsBookmarked(androidx.lifecycle.LiveData<Boolean> IsBookmarked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it reads model values for each dirty group, registering LiveData
     * observers as it goes, then pushes those values to views. Each mask is 0x100 plus 0x80 plus
     * the bits of the LiveData that group reads, e.g. 417 = 0x100 + 0x80 + 0x20 + 0x1. If only
     * ratingCount emits, the bits are 0x20, only the 417 group matches, and only the reaction
     * button is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a change arriving while views are being set
        // marks a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dataNewsContentShortDescription = null;
        NewsFeedViewHolder.NewsItemViewModel data = this.data;
        LSCMSContentTypeManager.BookmarkStatus dataBookmarkStatusValue = null;
        java.util.List dataNewsRatingCounts = null;
        boolean dataCampaignTargetedBoolean = false;
        java.lang.Integer dataRatingCountValue = null;
        LSCMSContentTypeManager.ReactionStatus dataReactionStatusValue = null;
        // 511 is 0x1FF, all nine pending bits; if none is set the read phase is skipped, and no
        // view call below runs either, since every later mask lies within these bits.
        long DirtyFlagsDivider = dirtyFlags & 511;
        boolean dataFeatureEnabledBoolean = false;
        android.graphics.drawable.Drawable DataFeatureEnabledBooleanHeaderTextAndroidDrawableRectangle3Header = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News dataNewsContent = null;
        java.lang.String dataNewsContentCategory = null;
        boolean dataLoginGateBoolean = false;
        boolean dataLoginGateInverseBoolean = false;
        int dataLoginGateInverseBooleanInt0Int8 = 0;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews dataNews = null;
        long dataNewsContentPublishDate = 0;
        int dataCampaignTargetedBooleanInt0Int8 = 0;
        int dataLoginGateInverseBooleanInt0Int81 = 0;
        java.lang.String dataNewsContentHeadline = null;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo> dataNewsContentPhotoOrVideos = null;
        int dataLoginGateBooleanInt0Int8 = 0;

        if (DirtyFlagsDivider != 0) {

            if ((dirtyFlags & 417) != 0) {
                LiveData<LSCMSContentTypeManager.ReactionStatus> dataReactionStatus = null;
                LiveData<Integer> dataRatingCount = null;

                // With a null model both LiveData stay null; registering null clears that slot,
                // and the reaction button then receives null count and status.
                if (data != null) {
                    // read data.reactionStatus
                    dataReactionStatus = data.reactionStatus;
                    // read data.ratingCount
                    dataRatingCount = data.ratingCount;
                }


                // Re-registering on each pass swaps the observed instance when the model changes;
                // slots 0 and 5 match the cases that set bits 0x1 and 0x20.
                updateLiveDataRegistration(0, dataReactionStatus);


                updateLiveDataRegistration(5, dataRatingCount);

                if (dataReactionStatus != null) {
                    // read data.reactionStatus.value
                    dataReactionStatusValue = dataReactionStatus.getValue();
                }
                if (dataRatingCount != null) {
                    // read data.ratingCount.value
                    dataRatingCountValue = dataRatingCount.getValue();
                }
            }
            java.lang.Boolean dataLoginGateInverseBooleanValue = null;

            // 386 = 0x100 + 0x80 + 0x2, the loginGateInverse group.
            if ((dirtyFlags & 386) != 0) {
                LiveData<Boolean> dataLoginGateInverse = null;

                if (data != null) {
                    // read data.loginGateInverse
                    dataLoginGateInverse = data.loginGateInverse;
                }


                updateLiveDataRegistration(1, dataLoginGateInverse);

                if (dataLoginGateInverse != null) {
                    // read data.loginGateInverse.value
                    dataLoginGateInverseBooleanValue = dataLoginGateInverse.getValue();
                }


                // safeUnbox turns a null Boolean, from a missing model, a null LiveData or one
                // with no value yet, into false.
                dataLoginGateInverseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dataLoginGateInverseBooleanValue);
                if ((dirtyFlags & 386) != 0) {
                    if (dataLoginGateInverseBoolean) {
                        dirtyFlags |= 16384L;
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 32768L;
                    }
                }


                // read dataLoginGateInverse ? 0 : 8
                dataLoginGateInverseBooleanInt0Int81 = ((dataLoginGateInverseBoolean) ? (0) : (8));
                // read dataLoginGateInverse ? 8 : 0
                dataLoginGateInverseBooleanInt0Int8 = ((dataLoginGateInverseBoolean) ? (8) : (0));
            }
            // Mask 384 holds no LiveData bit, so the plain fields news and newsContent are re-read
            // only when the model is replaced or everything is invalidated; changes inside those
            // objects show up only then.
            if ((dirtyFlags & 384) != 0) {
                if (data != null) {
                    // read data.news
                    dataNews = data.news;
                    // read data.newsContent
                    dataNewsContent = data.newsContent;
                }


                if (dataNews != null) {
                    // read data.news.ratingCounts
                    dataNewsRatingCounts = dataNews.ratingCounts;
                }
                // With newsContent null the text values stay null and the publish date stays 0,
                // and those are what the views receive.
                if (dataNewsContent != null) {
                    // read data.newsContent.category
                    dataNewsContentCategory = dataNewsContent.category;
                    // read data.newsContent.photosOrVideosForHomePage
                    dataNewsContentPhotoOrVideos = dataNewsContent.getPhotosOrVideosForHomePage();
                    // read data.newsContent.publishDate
                    dataNewsContentPublishDate = dataNewsContent.getPublishDate();
                    // read data.newsContent.short_description
                    dataNewsContentShortDescription = dataNewsContent.short_description;
                    // read data.newsContent.headline
                    dataNewsContentHeadline = dataNewsContent.headline;
                }
            }
            java.lang.Boolean dataCampaignTargetedBooleanValue = null;

            // 388 = 0x100 + 0x80 + 0x4, the campaignTargeted group.
            if ((dirtyFlags & 388) != 0) {
                LiveData<Boolean> dataCampaignTargeted = null;

                if (data != null) {
                    // read data.campaignTargeted
                    dataCampaignTargeted = data.campaignTargeted;
                }


                updateLiveDataRegistration(2, dataCampaignTargeted);

                if (dataCampaignTargeted != null) {
                    // read data.campaignTargeted.value
                    dataCampaignTargetedBooleanValue = dataCampaignTargeted.getValue();
                }


                // A null value becomes false, which gives headerText visibility 8 (View.GONE); it
                // gets 0 (View.VISIBLE) only when campaignTargeted holds true.
                dataCampaignTargetedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dataCampaignTargetedBooleanValue);
                if ((dirtyFlags & 388) != 0) {
                    if (dataCampaignTargetedBoolean) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }


                // read dataCampaignTargeted ? 0 : 8
                dataCampaignTargetedBooleanInt0Int8 = ((dataCampaignTargetedBoolean) ? (0) : (8));
            }
            java.lang.Boolean dataFeatureEnabledBooleanValue = null;

            // 392 = 0x100 + 0x80 + 0x8, the featureEnabled group.
            if ((dirtyFlags & 392) != 0) {
                LiveData<Boolean> dataFeatureEnabled = null;

                if (data != null) {
                    // read data.featureEnabled
                    dataFeatureEnabled = data.featureEnabled;
                }


                updateLiveDataRegistration(3, dataFeatureEnabled);

                if (dataFeatureEnabled != null) {
                    // read data.featureEnabled.value
                    dataFeatureEnabledBooleanValue = dataFeatureEnabled.getValue();
                }


                dataFeatureEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dataFeatureEnabledBooleanValue);
                if ((dirtyFlags & 392) != 0) {
                    if (dataFeatureEnabledBoolean) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }


                // true selects rectangle_3_en and false, including a null value, selects
                // rectangle_3_cn, each loaded through headerText's context.
                if (dataFeatureEnabledBoolean) {
                    // read @drawable/rectangle_3_en
                    DataFeatureEnabledBooleanHeaderTextAndroidDrawableRectangle3Header = app.binding.checkbox.DrawableUtils.getDrawable(this.headerText.getContext(), R.drawable.rectangle_3_en);
                } else {
                    // read @drawable/rectangle_3_cn
                    DataFeatureEnabledBooleanHeaderTextAndroidDrawableRectangle3Header = app.binding.checkbox.DrawableUtils.getDrawable(this.headerText.getContext(), R.drawable.rectangle_3_cn);
                }
            }
            // 400 = 0x100 + 0x80 + 0x10; slot 4 matches case 4, which sets 0x10.
            if ((dirtyFlags & 400) != 0) {
                LiveData<LSCMSContentTypeManager.BookmarkStatus> dataBookmarkStatus = null;

                if (data != null) {
                    // read data.bookmarkStatus
                    dataBookmarkStatus = data.bookmarkStatus;
                }


                updateLiveDataRegistration(4, dataBookmarkStatus);

                if (dataBookmarkStatus != null) {
                    // read data.bookmarkStatus.value
                    dataBookmarkStatusValue = dataBookmarkStatus.getValue();
                }
            }
            java.lang.Boolean dataLoginGateBooleanValue = null;

            // 448 = 0x100 + 0x80 + 0x40; slot 6 below matches case 6.
            if ((dirtyFlags & 448) != 0) {
                LiveData<Boolean> dataLoginGate = null;

                if (data != null) {
                    // read data.loginGate
                    dataLoginGate = data.loginGate;
                }


                updateLiveDataRegistration(6, dataLoginGate);

                if (dataLoginGate != null) {
                    // read data.loginGate.value
                    dataLoginGateBooleanValue = dataLoginGate.getValue();
                }


                // A null loginGate value counts as false, so the bookmark and reaction buttons get
                // 8 (View.GONE) until the LiveData holds true.
                dataLoginGateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dataLoginGateBooleanValue);
                if ((dirtyFlags & 448) != 0) {
                    if (dataLoginGateBoolean) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }


                // read dataLoginGate ? 0 : 8
                dataLoginGateBooleanInt0Int8 = ((dataLoginGateBoolean) ? (0) : (8));
            }
        }
        // batch finished
        if ((dirtyFlags & 448) != 0) {

            // Both buttons share one visibility value, set on a new model, an invalidation or a
            // loginGate emission.
            this.bookmarkButton.setVisibility(dataLoginGateBooleanInt0Int8);
            this.reactionToggleButton.setVisibility(dataLoginGateBooleanInt0Int8);
        }
        if ((dirtyFlags & 384) != 0) {

            // The bookmark button gets the content here, while its status comes from the 400
            // group, so a bookmarkStatus emission updates status without re-reading content;
            // sourceText shows the category and authorText the headline.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2.bindBookmarkItem(this.bookmarkButton, dataNewsContent);
            binding.TextBindingAdapter.setText(this.sourceText, dataNewsContentCategory);
            binding.TextBindingAdapter.setText(this.contentText, dataNewsContentShortDescription);
            app.common.time.ViewBindings.setRelativeTime(this.timeText, dataNewsContentPublishDate);
            binding.TextBindingAdapter.setText(this.authorText, dataNewsContentHeadline);
            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem.bindNewsEntry(this.newsFeedItem, dataNews);
            // this.photosOrVideos still holds the list from the previous pass, since the field is
            // updated only at the end. Example: a first pass with list L passes null and L, then
            // stores L; a later model with list M passes L and M.
            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem.bindPhotosOrVideos(this.newsFeedItem, this.photosOrVideos, dataNewsContentPhotoOrVideos);
            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem.bindRatingCounts(this.newsFeedItem, dataNewsRatingCounts);
        }
        if ((dirtyFlags & 400) != 0) {

            // The status is null when there is no model or the LiveData has no value yet.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2.bindBookmarkStatus(this.bookmarkButton, dataBookmarkStatusValue);
        }
        if ((dirtyFlags & 417) != 0) {

            // Count and status are passed together and either may be null.
            com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedReactionToggleButton2.updateCountAndStatus(this.reactionToggleButton, dataRatingCountValue, dataReactionStatusValue);
        }
        if ((dirtyFlags & 392) != 0) {

            // The background is reloaded only when featureEnabled emits or the model changes or is
            // invalidated.
            binding.ViewBindingAdapters.setBackground(this.headerText, DataFeatureEnabledBooleanHeaderTextAndroidDrawableRectangle3Header);
        }
        if ((dirtyFlags & 388) != 0) {

            // Visibility computed from campaignTargeted in the read phase.
            this.headerText.setVisibility(dataCampaignTargetedBooleanInt0Int8);
        }
        if ((dirtyFlags & 386) != 0) {

            // loginGateInverse true gives share 8 (View.GONE) and repost 0 (View.VISIBLE); false
            // or null gives the reverse, so exactly one of the two buttons is shown.
            this.shareButton.setVisibility(dataLoginGateInverseBooleanInt0Int8);
            this.repostButton.setVisibility(dataLoginGateInverseBooleanInt0Int81);
        }
        if ((dirtyFlags & 384) != 0) {

            // Stored last, after bindPhotosOrVideos has received it as the new list, so the next
            // pass passes this list as the previous one.
            this.photosOrVideos = dataNewsContentPhotoOrVideos;
        }
    }

}
