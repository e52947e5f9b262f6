/*
 * Binds a news detail screen's views to a NewsDetailViewModel and refreshes only the views whose
 * inputs changed. Setters and LiveData callbacks OR a bit per input into mDirtyFlags under a lock:
 * 0x1 reaction, 0x2 primaryFlag, 0x4 secondaryFlag, 0x8 languageFlag, 0x10 count, 0x20 news, 0x40
 * the view model itself, 0x80 a full invalidation. executeBindings takes and clears those bits,
 * re-reads and re-observes each affected LiveData, then pushes the values into text, visibility,
 * background and scroll-blocking helpers. Each update mask includes 0x80, so a full invalidation
 * refreshes everything, including the one-time inset setup.
 */
package app.inbox;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.time.ViewBindings;
import app.newsfeed.viewmodel.NewsDetailViewModel;
import binding.TextBindingAdapter;
import binding.ViewBindingAdapters;
import resources.DrawableUtils;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

public class NewsFeedDetailBinding extends ActivityNewsFeedDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts.
        sIncludes = null;
        // Maps view ids to slots 8–25 of the array that mapBindings fills; slots 0–7 hold the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.ls_news_feed_lang_not_match, 9);
        sViewsWithIds.put(R.id.txt_lang_not_match, 10);
        sViewsWithIds.put(R.id.ls_news_feed_frame, 11);
        sViewsWithIds.put(R.id.ls_news_feed_content, 12);
        sViewsWithIds.put(R.id.ls_news_feed_meta, 13);
        sViewsWithIds.put(R.id.ls_news_feed_member_rated, 14);
        sViewsWithIds.put(R.id.lsNewsFeedRatingHeart, 15);
        // This id comes from Lottie's R class, so slot 16 is whichever view in the layout carries
        // that id.
        sViewsWithIds.put(com.airbnb.lottie.R.id.content, 16);
        sViewsWithIds.put(R.id.ls_news_feed_also_like_group, 17);
        sViewsWithIds.put(R.id.ls_news_feed_also_like, 18);
        sViewsWithIds.put(R.id.ls_news_feed_also_like_contents, 19);
        sViewsWithIds.put(R.id.bottomSpace, 20);
        sViewsWithIds.put(R.id.ls_news_feed_bottom_share_container, 21);
        sViewsWithIds.put(R.id.shareBtn, 22);
        sViewsWithIds.put(R.id.ls_news_feed_action_button_wrapper, 23);
        sViewsWithIds.put(R.id.ls_news_feed_join_btn, 24);
        sViewsWithIds.put(R.id.loginBtn, 25);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1;

    public NewsFeedDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: eight tagged views (0–7) plus eighteen id-mapped views (8–25).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private NewsFeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching slots 0–5 in onFieldChange and
        // updateLiveDataRegistration. The casts pick slots in a fixed order, so slot numbers and
        // this argument order must change together.
        super(bindingComponent, root, 6
            , (LSAppBar) bindings[8]
            , (View) bindings[20]
            , (LinearLayout) bindings[16]
            , (LSFooterActionButton) bindings[25]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[18]
            , (RecyclerView) bindings[19]
            , (Group) bindings[17]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[7]
            , (LSFooterActionButton) bindings[24]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[6]
            , (ImageView) bindings[15]
            , (ScrollView) bindings[1]
            , (RelativeTimeTextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (LSShareButton2) bindings[22]
            , (TextView) bindings[10]
            );
        // Clears the binding tags that were used to locate the slot 0–7 views.
        this.languageLabel.setTag(null);
        this.categoryText.setTag(null);
        this.overlayFrame.setTag(null);
        this.ratingText.setTag(null);
        this.scrollView.setTag(null);
        this.publishTimeText.setTag(null);
        this.headlineText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any pending bits are replaced by 0x80, which every
                // update mask below contains, so nothing is lost.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, that is, between a change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the variable id for viewModel, the same id that setViewModel notifies. Any other
        // id returns false and leaves the binding unchanged.
        if (220 == variableId) {
            setViewModel((NewsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NewsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 appears in all five field masks (0xd1, 0xc2, 0xc4, 0xc8, 0xe0), so a new view
            // model re-reads all six LiveData fields. It leaves out the 0x80-only insets step.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets that
        // slot's dirty bit. An unknown slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onReactionChanged((LiveData<LSCMSContentTypeManager.ReactionStatus>) object, fieldId);
            case 1 :
                return onPrimaryFlagChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onSecondaryFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onLanguageFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onCountChanged((LiveData<Integer>) object, fieldId);
            case 5 :
                return onNewsChanged((LiveData<News>) object, fieldId);
        }
        return false;
    }
    private boolean onReactionChanged(LiveData<LSCMSContentTypeManager.ReactionStatus> Reaction, int fieldId) {
        // fieldId 0 means the whole value changed, which is the only kind of change LiveData
        // reports. Returning true makes the base class schedule a rebind; the five handlers below
        // follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onPrimaryFlagChanged(LiveData<Boolean> primaryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onSecondaryFlagChanged(LiveData<Boolean> secondaryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onLanguageFlagChanged(MutableLiveData<Boolean> languageFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }
    private boolean onCountChanged(LiveData<Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }
    private boolean onNewsChanged(LiveData<News> News, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set by changes that arrive during this
        // pass stay in mDirtyFlags for the next pass and are not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSCMSContentTypeManager.ReactionStatus viewModelReactionGetValue = null;
        Integer viewModelCountGetValue = null;
        boolean notViewModelPrimaryFlag = false;
        Drawable viewModelLanguageFlagDrawable = null;
        String viewModelNewsCategory = null;
        String viewModelNewsHeadline = null;
        long viewModelNewsPublishDate = 0L;
        int viewModelPrimaryFlagViewVISIBLEViewGONE = 0;
        int viewModelSecondaryFlagViewVISIBLEViewGONE = 0;
        NewsDetailViewModel viewModel = mViewModel;
        // 0xff covers all six field bits plus the view-model and full-invalidation bits.
        if ((dirtyFlags & 0xffL) != 0) {


                // Reaction and count are read together because the rating text needs both. For
                // example, a count change alone (0x10) also re-reads reaction.
                if ((dirtyFlags & 0xd1L) != 0) {
                    LiveData<LSCMSContentTypeManager.ReactionStatus> viewModelReaction = null;
                    LiveData<Integer> viewModelCount = null;
                    // read viewModel != null ? viewModel.reaction : null
                    viewModelReaction = ((viewModel) != null) ? viewModel.reaction : null;
                    // read viewModel != null ? viewModel.count : null
                    viewModelCount = ((viewModel) != null) ? viewModel.count : null;
                    // Registering again on every pass moves the observer onto the current LiveData
                    // after a view-model swap. When viewModel is null, null is passed for that
                    // slot.
                    updateLiveDataRegistration(0, viewModelReaction);
                    updateLiveDataRegistration(4, viewModelCount);


                    if (viewModelReaction != null) {
                        // read viewModel.reaction.getValue()
                        viewModelReactionGetValue = viewModelReaction.getValue();
                    }
                    if (viewModelCount != null) {
                        // read viewModel.count.getValue()
                        viewModelCountGetValue = viewModelCount.getValue();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    LiveData<Boolean> viewModelPrimaryFlag = null;
                    Boolean viewModelPrimaryFlagGetValue = null;
                    // read viewModel != null ? viewModel.primaryFlag : null
                    viewModelPrimaryFlag = ((viewModel) != null) ? viewModel.primaryFlag : null;
                    updateLiveDataRegistration(1, viewModelPrimaryFlag);


                    if (viewModelPrimaryFlag != null) {
                        // read viewModel.primaryFlag.getValue()
                        viewModelPrimaryFlagGetValue = viewModelPrimaryFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.primaryFlag.getValue())
                    boolean androidXDatabindingViewDataBindingSafeUnboxViewModelPrimaryFlag = ViewDataBinding.safeUnbox(viewModelPrimaryFlagGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxViewModelPrimaryFlag) {
                            // These branch bits are written only to the local copy. They lie above
                            // 0xff, so none of the masks tested later include them.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.primaryFlag.getValue() ? View.VISIBLE : View.GONE
                viewModelPrimaryFlagViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelPrimaryFlag) ? (View.VISIBLE) : (View.GONE));


                    // read !viewModel.primaryFlag.getValue()
                    notViewModelPrimaryFlag = ViewDataBinding.safeUnbox(!(androidXDatabindingViewDataBindingSafeUnboxViewModelPrimaryFlag));
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    LiveData<Boolean> viewModelSecondaryFlag = null;
                    Boolean viewModelSecondaryFlagGetValue = null;
                    // read viewModel != null ? viewModel.secondaryFlag : null
                    viewModelSecondaryFlag = ((viewModel) != null) ? viewModel.secondaryFlag : null;
                    updateLiveDataRegistration(2, viewModelSecondaryFlag);


                    if (viewModelSecondaryFlag != null) {
                        // read viewModel.secondaryFlag.getValue()
                        viewModelSecondaryFlagGetValue = viewModelSecondaryFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.secondaryFlag.getValue())
                    boolean androidXDatabindingViewDataBindingSafeUnboxViewModelSecondaryFlag = ViewDataBinding.safeUnbox(viewModelSecondaryFlagGetValue);
                // As with primaryFlag, a null secondaryFlag unboxes to false, which hides
                // languageLabel.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxViewModelSecondaryFlag) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.secondaryFlag.getValue() ? View.VISIBLE : View.GONE
                viewModelSecondaryFlagViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxViewModelSecondaryFlag) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    LiveData<Boolean> viewModelLanguageFlag = null;
                    Boolean viewModelLanguageFlagGetValue = null;
                    // read viewModel != null ? viewModel.languageFlag : null
                    viewModelLanguageFlag = ((viewModel) != null) ? viewModel.languageFlag : null;
                    updateLiveDataRegistration(3, viewModelLanguageFlag);


                    if (viewModelLanguageFlag != null) {
                        // read viewModel.languageFlag.getValue()
                        viewModelLanguageFlagGetValue = viewModelLanguageFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.languageFlag.getValue())
                    boolean androidXDatabindingViewDataBindingSafeUnboxViewModelLanguageFlag = ViewDataBinding.safeUnbox(viewModelLanguageFlagGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxViewModelLanguageFlag) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.languageFlag.getValue() ? @drawable/rectangle_3_en : @drawable/rectangle_3_cn
                    viewModelLanguageFlagDrawable = DrawableUtils.getDrawable(this.languageLabel.getContext(), androidXDatabindingViewDataBindingSafeUnboxViewModelLanguageFlag ? R.drawable.rectangle_3_en : R.drawable.rectangle_3_cn);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    LiveData<News> viewModelNews = null;
                    News viewModelNewsGetValue = null;
                    // read viewModel != null ? viewModel.news : null
                    viewModelNews = ((viewModel) != null) ? viewModel.news : null;
                    updateLiveDataRegistration(5, viewModelNews);


                    if (viewModelNews != null) {
                        // read viewModel.news.getValue()
                        viewModelNewsGetValue = viewModelNews.getValue();
                    }
                    // With no news value, category and headline stay null and the publish date
                    // stays 0L. These are still passed to the text and relative-time setters
                    // below.
                    if (viewModelNewsGetValue != null) {
                        viewModelNewsCategory = viewModelNewsGetValue.category;
                        viewModelNewsPublishDate = viewModelNewsGetValue.getPublishDate();
                        viewModelNewsHeadline = viewModelNewsGetValue.headline;
                    }
                }


        }
        // languageLabel gets its background from languageFlag and its visibility from
        // secondaryFlag in separate steps, so each updates on its own bit.
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingAdapters.setBackground(this.languageLabel, viewModelLanguageFlagDrawable);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.languageLabel.setVisibility(viewModelSecondaryFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextBindingAdapter.setText(this.categoryText, viewModelNewsCategory);
            ViewBindings.setRelativeTime(this.publishTimeText, viewModelNewsPublishDate);
            TextBindingAdapter.setText(this.headlineText, viewModelNewsHeadline);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.overlayFrame.setVisibility(viewModelPrimaryFlagViewVISIBLEViewGONE);
            // The scroll blocker receives the inverse of primaryFlag, computed above.
            LSNewsFeedDetailActivity.setScrollTouchBlocker(this.scrollView, notViewModelPrimaryFlag);
        }
        if ((dirtyFlags & 0xd1L) != 0) {

            // Either argument may be null if its LiveData or the view model has no value.
            NewsFeedViewHolder.setRatingText(this.ratingText, viewModelCountGetValue, viewModelReactionGetValue);
        }
        // Only the 0x80 bit runs this step, so insets are applied at construction and on
        // invalidateAll, never on setViewModel alone. appBar is tied to no data bit.
        if ((dirtyFlags & 0x80L) != 0) {

            WindowInsetsFrameLayout.applyInsets(this.rootLayout, appBar, null);
        }
    }

}
