/*
 * Binds the news detail layout to a view model and two boolean variables, recomputing only the
 * view properties whose inputs changed. A bit mask in mDirtyFlags, guarded by synchronized(this),
 * is the shared state: the three setters, invalidateAll and the seven LiveData change handlers set
 * bits, each marking work for the next pass. The constructor maps 29 views into the parent's
 * fields, clears the tags of the tag-mapped views and sets the full-rebind bit. executeBindings
 * then snapshots and clears the mask, reads the variables, re-registers the LiveData it needs,
 * computes icons, visibilities and text, and applies each only when its group of bits is set.
 */
package app.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.common.time.ViewBindings;
import app.common.view.ViewExtensionsKt;
import app.newsfeed.viewmodel.NewsDetailViewModel;
import binding.TextBindingAdapter;
import compat.DrawableUtils;

public class ActivityNewsFeedDetailBindingImpl extends InboxDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 11 to 28 are found by id, while
     * slots 0 to 10 are not listed and come from view tags, which the constructor clears
     * afterwards.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 11);
        sViewsWithIds.put(R.id.ls_news_feed_lang_not_match, 12);
        sViewsWithIds.put(R.id.txt_lang_not_match, 13);
        sViewsWithIds.put(R.id.ls_news_feed_frame, 14);
        sViewsWithIds.put(R.id.scrollContentContainer, 15);
        sViewsWithIds.put(R.id.ls_news_feed_content, 16);
        sViewsWithIds.put(com.airbnb.lottie.R.id.content, 17);
        sViewsWithIds.put(R.id.spaceV, 18);
        sViewsWithIds.put(R.id.operateContainer, 19);
        sViewsWithIds.put(R.id.likeBtn, 20);
        sViewsWithIds.put(R.id.bookmarkBtn, 21);
        sViewsWithIds.put(R.id.shareBtn, 22);
        sViewsWithIds.put(R.id.ls_news_feed_also_like, 23);
        sViewsWithIds.put(R.id.ls_news_feed_also_like_contents, 24);
        sViewsWithIds.put(R.id.ls_news_feed_action_button_wrapper, 25);
        sViewsWithIds.put(R.id.ls_news_feed_join_btn, 26);
        sViewsWithIds.put(R.id.adContainer, 27);
        sViewsWithIds.put(R.id.loginBtn, 28);
    }

    // bits 0-6: observed LiveData fields, 7: loading, 8: expanded, 9: viewModel, 10: full rebind
    private long mDirtyFlags = -1;

    /**
     * Maps all 29 views under the inflated root in one pass and hands the resulting array to the
     * private constructor.
     */
    public ActivityNewsFeedDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityNewsFeedDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count, one slot for each LiveData registered in executeBindings
        // under ids 0 to 6; each array slot is cast to the matching parameter type in the parent
        // constructor's positional order.
        super(bindingComponent, root, 7
                , (android.widget.FrameLayout) bindings[27]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[11]
                , (android.widget.FrameLayout) bindings[21]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[28]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (androidx.constraintlayout.widget.Group) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[10]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[26]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ScrollView) bindings[1]
                , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[18]
                , (android.widget.TextView) bindings[13]
                );
        // Clears the tags on the eleven views that were mapped from tags, one for each of slots 0
        // to 10; the views stay reachable through the fields.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.detailGroup.setTag(null);
        this.timeText.setTag(null);
        this.errorContainer.setTag(null);
        this.scrollView.setTag(null);
        this.relativeTimeText.setTag(null);
        this.messageText.setTag(null);
        this.footerLayout.setTag(null);
        this.labelText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so every view receives
        // its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing because 0x400 alone is enough: every guard mask in
                // executeBindings (0x480, 0x500, 0x67f, 0x621 and the rest) contains 0x400, so
                // each branch runs on the next pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1 that is in place before the
        // constructor calls invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id, using the same ids each setter passes to notifyPropertyChanged;
     * an unknown id returns false so the caller knows the variable was not taken. For ids 63 and
     * 74 the (boolean) cast throws on a null or non-Boolean value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setLoading((boolean) variable);
        }
        else if (74 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.newsfeed.viewmodel.NewsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before taking the lock, then sets bit 7 (0x80), which drives the bookmark
     * icon in executeBindings; requestRebind schedules a pass instead of binding at once.
     */
    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 8 (0x100), which picks the like icon on subtitleText.
     */
    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Sets bit 9 (0x200), which is part of every LiveData group mask, so a replaced view model
     * makes the next pass re-read and re-register all seven LiveData fields.
     */
    @Override
    public void setViewModel(app.newsfeed.viewmodel.NewsDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId changes; each slot matches the first
     * argument of an updateLiveDataRegistration call in executeBindings, for example slot 5 is
     * likeCount. Returns true only when a dirty bit was set, which lets ViewDataBinding request a
     * rebind; other slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReactionStatus((androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager.ReactionStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoggedOutMember((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMemberNews((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews>) object, fieldId);
            case 3 :
                return onChangeViewModelHasSuggestions((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsTargeted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLikeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelNewsContent((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the id reported for a whole-value LiveData change, and sets bit 0;
     * the six handlers below follow the same pattern with bits 1 to 6 in slot order.
     */
    private boolean onChangeViewModelReactionStatus(androidx.lifecycle.MutableLiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager.ReactionStatus> ViewModelReactionStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedOutMember(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoggedOutMember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberNews(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews> ViewModelMemberNews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSuggestions(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasSuggestions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTargeted(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTargeted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewsContent(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News> ViewModelNewsContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each group mask combines a field's own bit with 0x200 (view model replaced) and 0x400 (full
     * rebind), so a value is recomputed and reapplied only when one of those changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask under the lock the setters use, so a change that arrives while
        // this pass runs sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean loading = this.loading;
        boolean expanded = this.expanded;
        NewsDetailViewModel viewModel = this.viewModel;

        // 0x480 is the loading bit plus full rebind. Example: after setLoading(true) the mask
        // holds 0x80, so this branch picks the bookmarked icon; when neither bit is set the
        // drawable stays null but is never applied, because the apply step checks the same mask.
        long bookmarkDirtyFlags = dirtyFlags & 0x480L;
        Drawable bookmarkDrawable;
        if (bookmarkDirtyFlags != 0) {
            if (bookmarkDirtyFlags != 0) {
                dirtyFlags |= loading ? 0x100000L : 0x80000L;
            }
            Context context;
            int drawableId;
            if (loading) {
                // The drawable is loaded through titleText's context, the same view that receives
                // it below.
                context = this.titleText.getContext();
                drawableId = R.drawable.v3_icon_newsfeed_bookmarked;
            } else {
                context = this.titleText.getContext();
                drawableId = R.drawable.v3_icon_newsfeed_bookmark_normal;
            }
            bookmarkDrawable = DrawableUtils.getDrawable(context, drawableId);
        } else {
            bookmarkDrawable = null;
        }

        // 0x500 is the expanded bit plus full rebind; true picks the liked icon and false the
        // normal one, both loaded through subtitleText's context.
        long likeDirtyFlags = dirtyFlags & 0x500L;
        Drawable likeDrawable;
        if (likeDirtyFlags != 0) {
            if (likeDirtyFlags != 0) {
                dirtyFlags |= expanded ? 0x4000L : 0x2000L;
            }
            Context context;
            int drawableId;
            if (expanded) {
                context = this.subtitleText.getContext();
                drawableId = R.drawable.v3_icon_newsfeed_liked;
            } else {
                context = this.subtitleText.getContext();
                drawableId = R.drawable.v3_icon_newsfeed_like_normal;
            }
            likeDrawable = DrawableUtils.getDrawable(context, drawableId);
        } else {
            likeDrawable = null;
        }

        LSCMSContentTypeManager.ReactionStatus viewModelReactionStatusGetValue;
        int hasSuggestionsVisibility;
        String headline;
        String category;
        long viewModelNewsContentGetPublishDate;
        Integer viewModelLikeCountGetValue;
        int isTargetedVisibility;
        int isLoggedOutMemberVisibility;
        MemberNews viewModelMemberNewsGetValue;
        boolean notLoggedOutMember;
        // 0x67f is the union of bits 0 to 6, 9 and 10, so this block runs when any LiveData, the
        // view model or a full rebind is dirty. The defaults in the else branch only satisfy
        // definite assignment: every apply guard that reads them is a subset of 0x67f and so is
        // zero too.
        if ((dirtyFlags & 0x67fL) != 0) {
            // Reaction status and like count are read together because bindLikeCount needs both,
            // even when only one of bits 0 and 5 changed.
            if ((dirtyFlags & 0x621L) != 0) {
                LiveData<LSCMSContentTypeManager.ReactionStatus> viewModelReactionStatus;
                LiveData<Integer> viewModelLikeCount;
                if (viewModel != null) {
                    viewModelReactionStatus = viewModel.reactionStatus;
                    viewModelLikeCount = viewModel.likeCount;
                } else {
                    viewModelReactionStatus = null;
                    viewModelLikeCount = null;
                }
                // Points slots 0 and 5 at the current view model's LiveData so later changes reach
                // onFieldChange; with a null view model both are registered as null and no value
                // is read.
                updateLiveDataRegistration(0, viewModelReactionStatus);
                updateLiveDataRegistration(5, viewModelLikeCount);
                viewModelReactionStatusGetValue = viewModelReactionStatus != null ? viewModelReactionStatus.getValue() : null;
                if (viewModelLikeCount != null) {
                    viewModelLikeCountGetValue = viewModelLikeCount.getValue();
                } else {
                    viewModelLikeCountGetValue = null;
                }
            } else {
                viewModelReactionStatusGetValue = null;
                viewModelLikeCountGetValue = null;
            }

            long loggedOutDirtyFlags = dirtyFlags & 0x602L;
            // Starts as GONE and, inside the isTargeted branch, only a true value raises it to
            // VISIBLE, so a null or false isTargeted keeps dateText hidden.
            isTargetedVisibility = View.GONE;
            if (loggedOutDirtyFlags != 0) {
                LiveData<Boolean> viewModelIsLoggedOutMember;
                if (viewModel != null) {
                    viewModelIsLoggedOutMember = viewModel.isLoggedOutMember;
                } else {
                    viewModelIsLoggedOutMember = null;
                }
                updateLiveDataRegistration(1, viewModelIsLoggedOutMember);
                // safeUnbox turns a null LiveData or a null value into false. Example: a null view
                // model gives GONE for errorContainer and true for notLoggedOutMember.
                boolean ViewModelIsLoggedOutMember = ViewDataBinding.safeUnbox(viewModelIsLoggedOutMember != null ? viewModelIsLoggedOutMember.getValue() : null);
                if (loggedOutDirtyFlags != 0) {
                    dirtyFlags |= ViewModelIsLoggedOutMember ? 0x10000L : 0x8000L;
                }
                boolean notLoggedOut = !ViewModelIsLoggedOutMember;
                if (ViewModelIsLoggedOutMember) {
                    isLoggedOutMemberVisibility = View.VISIBLE;
                } else {
                    isLoggedOutMemberVisibility = View.GONE;
                }
                // Equals !ViewModelIsLoggedOutMember; boxing and unboxing it leaves the value
                // unchanged.
                notLoggedOutMember = ViewDataBinding.safeUnbox(Boolean.valueOf(notLoggedOut));
            } else {
                // Used only when the 0x602 apply guard is also false, so this value is never
                // applied.
                isLoggedOutMemberVisibility = View.VISIBLE;
                notLoggedOutMember = false;
            }

            // 0x604 is the member news bit plus view model and full rebind; the value read here
            // may be null and is handed unchanged to bindNewsToLayout.
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<MemberNews> viewModelMemberNews;
                if (viewModel != null) {
                    viewModelMemberNews = viewModel.memberNews;
                } else {
                    viewModelMemberNews = null;
                }
                updateLiveDataRegistration(2, viewModelMemberNews);
                if (viewModelMemberNews != null) {
                    viewModelMemberNewsGetValue = viewModelMemberNews.getValue();
                } else {
                    viewModelMemberNewsGetValue = null;
                }
            } else {
                viewModelMemberNewsGetValue = null;
            }

            long hasSuggestionsDirtyFlags = dirtyFlags & 0x608L;
            if (hasSuggestionsDirtyFlags != 0) {
                LiveData<Boolean> viewModelHasSuggestions;
                if (viewModel != null) {
                    viewModelHasSuggestions = viewModel.hasSuggestions;
                } else {
                    viewModelHasSuggestions = null;
                }
                updateLiveDataRegistration(3, viewModelHasSuggestions);
                // A null or false hasSuggestions hides detailGroup; only an explicit true shows
                // it.
                boolean ViewModelHasSuggestions = ViewDataBinding.safeUnbox(viewModelHasSuggestions != null ? viewModelHasSuggestions.getValue() : null);
                if (hasSuggestionsDirtyFlags != 0) {
                    dirtyFlags |= ViewModelHasSuggestions ? 0x40000L : 0x20000L;
                }
                if (!ViewModelHasSuggestions) {
                    hasSuggestionsVisibility = View.GONE;
                } else {
                    hasSuggestionsVisibility = View.VISIBLE;
                }
            } else {
                // Not applied: the 0x608 apply guard is false whenever this branch runs, and the
                // same holds for the VISIBLE default in the isTargeted else branch.
                hasSuggestionsVisibility = View.VISIBLE;
            }

            long isTargetedDirtyFlags = dirtyFlags & 0x610L;
            if (isTargetedDirtyFlags != 0) {
                LiveData<Boolean> viewModelIsTargeted;
                if (viewModel != null) {
                    viewModelIsTargeted = viewModel.isTargeted;
                } else {
                    viewModelIsTargeted = null;
                }
                updateLiveDataRegistration(4, viewModelIsTargeted);
                boolean ViewModelIsTargeted = ViewDataBinding.safeUnbox(viewModelIsTargeted != null ? viewModelIsTargeted.getValue() : null);
                if (isTargetedDirtyFlags != 0) {
                    dirtyFlags |= ViewModelIsTargeted ? 0x1000L : 0x800L;
                }
                if (ViewModelIsTargeted) {
                    isTargetedVisibility = View.VISIBLE;
                }
            } else {
                isTargetedVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<News> viewModelNewsContent;
                if (viewModel != null) {
                    viewModelNewsContent = viewModel.newsContent;
                } else {
                    viewModelNewsContent = null;
                }
                updateLiveDataRegistration(6, viewModelNewsContent);
                News viewModelNewsContentGetValue;
                if (viewModelNewsContent != null) {
                    viewModelNewsContentGetValue = viewModelNewsContent.getValue();
                } else {
                    viewModelNewsContentGetValue = null;
                }
                // With no LiveData or a null value, the publish date falls back to 0 and headline
                // and category to null; these are still passed to the text and time views below.
                if (viewModelNewsContentGetValue != null) {
                    category = viewModelNewsContentGetValue.category;
                    viewModelNewsContentGetPublishDate = viewModelNewsContentGetValue.getPublishDate();
                    headline = viewModelNewsContentGetValue.headline;
                } else {
                    viewModelNewsContentGetPublishDate = 0;
                    headline = null;
                    category = null;
                }
            } else {
                viewModelNewsContentGetPublishDate = 0;
                headline = null;
                category = null;
            }
        } else {
            viewModelNewsContentGetPublishDate = 0;
            headline = null;
            category = null;
            isLoggedOutMemberVisibility = View.VISIBLE;
            viewModelReactionStatusGetValue = null;
            isTargetedVisibility = View.VISIBLE;
            notLoggedOutMember = false;
            hasSuggestionsVisibility = View.VISIBLE;
            viewModelMemberNewsGetValue = null;
            viewModelLikeCountGetValue = null;
        }

        // Applied under the same masks used to compute the drawables, so a drawable left null
        // because its bits were clear is never set.
        if ((dirtyFlags & 0x480L) != 0) {
            TextBindingAdapter.setCompoundDrawable(this.titleText, bookmarkDrawable, 12);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            TextBindingAdapter.setCompoundDrawable(this.subtitleText, likeDrawable, 12);
        }
        if ((dirtyFlags & 0x621L) != 0) {
            // Runs after the like icon is set on the same subtitleText and receives the count and
            // reaction status as read above, either of which may be null.
            NewsFeedViewHolder.bindLikeCount(this.subtitleText, viewModelLikeCountGetValue, viewModelReactionStatusGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.dateText.setVisibility(isTargetedVisibility);
        }
        // Setup that depends on no variable or LiveData, so it runs only on a full rebind: the
        // rounded background of dateText from a colour resource, window insets for footerLayout
        // against appBar, and the share icon on labelText.
        if ((dirtyFlags & 0x400L) != 0) {
            TextBindingAdapter.setRoundedBackground(this.dateText, getColorFromResource(this.dateText, R.color.v3_color_417FBF), 0, 0, false, false, 0, 0.0F,
                    false, 4.0F, true, false, false, false, false);
            WindowInsetsFrameLayout.applyWindowInsets(this.footerLayout, this.appBar, null);
            TextBindingAdapter.setCompoundDrawable(this.labelText, DrawableUtils.getDrawable(this.labelText.getContext(), R.drawable.v3_icon_newsfeed_share), 12);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.detailGroup.setVisibility(hasSuggestionsVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Category goes to timeText, the publish date to relativeTimeText and the headline to
            // messageText; with no news content these receive null and 0.
            ViewExtensionsKt.setText(this.timeText, category);
            ViewBindings.setRelativeTime(this.relativeTimeText, viewModelNewsContentGetPublishDate);
            ViewExtensionsKt.setText(this.messageText, headline);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // errorContainer visibility and the scroll blocker come from the same logged-out value
            // under one guard, so they are always updated together.
            this.errorContainer.setVisibility(isLoggedOutMemberVisibility);
            LSNewsFeedDetailActivity.setScrollTouchBlocker(this.scrollView, notLoggedOutMember);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Passes the member news value, possibly null, to footerLayout whenever bit 2, the
            // view model bit or the full-rebind bit is dirty.
            LSNewsFeedDetailActivity.bindNewsToLayout(this.footerLayout, viewModelMemberNewsGetValue);
        }
    }
}
