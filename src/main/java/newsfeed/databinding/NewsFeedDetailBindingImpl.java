/*
 * Binds the news detail layout to three variables and to seven LiveData streams of
 * NewsDetailViewModel. Views are located once, through an id table and view tags. After that, each
 * setter or LiveData change sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits, reads only the inputs whose bits are set, refreshes the
 * LiveData observer registrations and pushes the results into the views through binding helpers.
 * Bit 0x400 means a full refresh and is part of every mask, so the first pass after construction
 * binds every view.
 */
package newsfeed.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import lifestyle.news.detail.NewsDetailViewModel;

import adapters.TextBindingAdapter;
import barcode.ViewBindings;
import likes.LikeBindings;
import resources.DrawableUtils;
import app.ui.view.ViewExtensionsKt;

/**
 * Dirty bits: 0x1 reactionStatus, 0x2 loggedIn, 0x4 memberNewsSource, 0x8 hasSuggestions, 0x10
 * isLoggedOutMemberOnly, 0x20 ratingCount, 0x40 newsDetail, 0x80 bookmarked, 0x100 liked, 0x200
 * viewModel and 0x400 full refresh. Bits from 0x800 upward only record, in a pass's local copy,
 * which branch was taken.
 */
public class NewsFeedDetailBindingImpl extends NewsFeedDetailBinding {
  /**
   * No included layouts, so mapBindings resolves only views of this layout.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 11 to 28 of the bindings array. Slots 0 to 10 hold the eleven views
   * whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 11);
    sViewsWithIds.put(R.id.ls_news_feed_lang_not_match, 12);
    sViewsWithIds.put(R.id.txt_lang_not_match, 13);
    sViewsWithIds.put(R.id.ls_news_feed_frame, 14);
    sViewsWithIds.put(R.id.scrollContentContainer, 15);
    sViewsWithIds.put(R.id.ls_news_feed_content, 16);
    sViewsWithIds.put(R.id.content, 17);
    sViewsWithIds.put(R.id.spaceV, 18);
    sViewsWithIds.put(R.id.operateContainer, 19);
    sViewsWithIds.put(R.id.likeBtn, 20);
    sViewsWithIds.put(R.id.bookmarkBtn, 21);
    sViewsWithIds.put(R.id.shareBtn, 22);
    sViewsWithIds.put(R.id.ls_news_feed_also_like, 23);
    sViewsWithIds.put(R.id.ls_news_feed_also_like_contents, 24);
    sViewsWithIds.put(R.id.ls_news_feed_action_button_wrapper, 25);
    sViewsWithIds.put(R.id.adContainer, 26);
    sViewsWithIds.put(R.id.ls_news_feed_join_btn, 27);
    sViewsWithIds.put(R.id.loginBtn, 28);
  }

  public NewsFeedDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 29 is the size of the bindings array, one slot for each view index from 0 to 28 that the
    // private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private NewsFeedDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 7 is the number of LiveData slots, matching ids 0 to 6 in onFieldChange and
    // updateLiveDataRegistration. Each array slot is cast to the type the base constructor expects
    // at that position.
    super(bindingComponent, root, 7
        , (android.widget.FrameLayout) bindings[26]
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
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[27]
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
    // Clears the tags on the eleven views found through tags (slots 0 to 10) once they have been
    // located.
    this.bookmarkText.setTag(null);
    this.likeText.setTag(null);
    this.actionText.setTag(null);
    this.group.setTag(null);
    this.categoryText.setTag(null);
    this.langNotMatchContainer.setTag(null);
    this.scrollContent.setTag(null);
    this.publishTime.setTag(null);
    this.headlineText.setTag(null);
    this.newsContainer.setTag(null);
    this.shareText.setTag(null);
    // Stores this binding on the root view so it can be fetched from that view later.
    setRootTag(root);
    // Replaces the all-ones initial mDirtyFlags with 0x400 and requests the first pass. That pass
    // binds every view because every mask contains 0x400.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This is an assignment, not an OR: any pending bits are discarded because 0x400
            // already forces every block to run.
            mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the full-refresh bit, means executeBindings still has work to do.
        // There are no included bindings to ask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // variable ids: 58 bookmarked, 66 liked, 205 viewModel
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Unknown ids return false, so the caller can tell that the variable does not belong to this
    // layout. Casting a null value to boolean throws NullPointerException on unboxing, so
    // bookmarked and liked need non-null values.
    boolean variableSet = true;
    if (58 == variableId) {
      setBookmarked((boolean) variable);
    }
    else if (66 == variableId) {
      setLiked((boolean) variable);
    }
    else if (205 == variableId) {
      setViewModel((NewsDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBookmarked(boolean Bookmarked) {
    // The value is stored before the bit is raised under the lock, and executeBindings reads the
    // field after taking the same lock. A pass that sees 0x80 therefore reads this value or a
    // later one.
    this.bookmarked = Bookmarked;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    // Notifies property observers of id 58 and then schedules the pass; the views themselves
    // change only in executeBindings.
    notifyPropertyChanged(58);
    super.requestRebind();
  }
  @Override
  public void setLiked(boolean Liked) {
    // Same pattern with bit 0x100 and id 66; only the icon of likeText depends on it.
    this.liked = Liked;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }
  @Override
  public void setViewModel(NewsDetailViewModel ViewModel) {
    // Bit 0x200 is in every LiveData mask (0x601 to 0x640), so a new model reruns all those blocks
    // and moves the observers onto its streams.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and each
    // case casts the object back to that slot's LiveData type. Unknown slots return false and mark
    // nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelReactionStatus((androidx.lifecycle.MediatorLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelLoggedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelMemberNews((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews>) object, fieldId);
      case 3 :
        return onChangeViewModelLanguageMatch((androidx.lifecycle.MediatorLiveData) object, fieldId);
      case 4 :
        return onChangeViewModelJoinVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelLikeCount((androidx.lifecycle.MediatorLiveData) object, fieldId);
      case 6 :
        return onChangeViewModelNews((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelReactionStatus(MediatorLiveData ViewModelReactionStatus, int fieldId) {
    // LiveData changes arrive with field id 0. Any other id is ignored and returns false, so no
    // rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoggedIn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoggedIn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x2 drives the visibility of langNotMatchContainer and the scroll touch block.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMemberNews(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews> ViewModelMemberNews, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x4 rebinds newsContainer from the member news value.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLanguageMatch(MediatorLiveData ViewModelLanguageMatch, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x8 drives the visibility of group.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelJoinVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelJoinVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x10 drives the visibility of actionText.
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLikeCount(MediatorLiveData ViewModelLikeCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x20 rebinds the like count together with the reaction status, since both feed the
          // same call.
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNews(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News> ViewModelNews, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x40 refreshes the category, headline and publish time.
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so changes that arrive during this pass set fresh bits
    // and schedule another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The variables are copied to locals once, so the whole pass works from one set of values even
    // if a setter runs meanwhile.
    boolean bookmarked = this.bookmarked;
    boolean liked = this.liked;
    NewsDetailViewModel viewModel = this.viewModel;
    Drawable bookmarkTextDrawable = null;
    Drawable likeTextDrawable = null;
    LSCMSContentTypeManager.ReactionStatus ViewModelReactionStatusGetValue = null;
    Integer ViewModelLikeCountGetValue = null;
    int ViewModelLoggedInVisibility = 0;
    boolean ViewModelNotLoggedIn = false;
    MemberNews ViewModelMemberNewsGetValue = null;
    int ViewModelLanguageMatchVisibility = 0;
    int ViewModelJoinVisibleVisibility = 0;
    String ViewModelNewsCategory = null;
    long ViewModelNewsGetPublishDate = 0L;
    String ViewModelNewsHeadline = null;

    // 0x480 is bookmarked (0x80) or full refresh (0x400). The icon is picked only then; otherwise
    // bookmarkTextDrawable stays null and is not applied.
    if ((dirtyFlags & 0x480L) != 0) {
        if ((dirtyFlags & 0x480L) != 0) {
            if (bookmarked) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
        }
        // read bookmarked ? @drawable/v3_icon_newsfeed_bookmarked : @drawable/v3_icon_newsfeed_bookmark_normal
        bookmarkTextDrawable = bookmarked ? DrawableUtils.getDrawable(this.bookmarkText.getContext(), R.drawable.v3_icon_newsfeed_bookmarked) : DrawableUtils.getDrawable(this.bookmarkText.getContext(), R.drawable.v3_icon_newsfeed_bookmark_normal);
    }
    // Example: after setLiked(true) only 0x100 is set. 0x100 & 0x500 is nonzero, so the liked icon
    // is loaded. 0x100 & 0x67f is zero, so no LiveData is read or re-registered.
    if ((dirtyFlags & 0x500L) != 0) {
        if ((dirtyFlags & 0x500L) != 0) {
            if (liked) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }
        // read liked ? @drawable/v3_icon_newsfeed_liked : @drawable/v3_icon_newsfeed_like_normal
        likeTextDrawable = liked ? DrawableUtils.getDrawable(this.likeText.getContext(), R.drawable.v3_icon_newsfeed_liked) : DrawableUtils.getDrawable(this.likeText.getContext(), R.drawable.v3_icon_newsfeed_like_normal);
    }

    // 0x67f covers every LiveData bit (0x1 to 0x40), the viewModel bit (0x200) and full refresh. A
    // pass for bookmarked or liked alone skips this block.
    if ((dirtyFlags & 0x67fL) != 0) {

        // Reaction status and rating count are read together because bindLikeCount needs both, so
        // a change to either one (0x1 or 0x20) fetches both again.
        if ((dirtyFlags & 0x621L) != 0) {
            LiveData<LSCMSContentTypeManager.ReactionStatus> ViewModelReactionStatus = null;
            LiveData<Integer> ViewModelLikeCount = null;
            if (viewModel != null) {
                // read viewModel.reactionStatus
                ViewModelReactionStatus = viewModel.reactionStatus;
                // read viewModel.ratingCount
                ViewModelLikeCount = viewModel.ratingCount;
            }
            // Registration moves the slot's observer onto the current LiveData, or drops it when
            // viewModel is null, so a replaced model stops triggering this binding.
            updateLiveDataRegistration(0, ViewModelReactionStatus);
            updateLiveDataRegistration(5, ViewModelLikeCount);

            if (ViewModelReactionStatus != null) {
                // read viewModel.reactionStatus.getValue()
                ViewModelReactionStatusGetValue = ViewModelReactionStatus.getValue();
            }
            if (ViewModelLikeCount != null) {
                // read viewModel.likeCount.getValue()
                ViewModelLikeCountGetValue = ViewModelLikeCount.getValue();
            }
        }

        // hidden unless viewModel.joinVisible is true
        ViewModelJoinVisibleVisibility = 8;
        if ((dirtyFlags & 0x602L) != 0) {
            LiveData<Boolean> ViewModelLoggedIn = null;
            if (viewModel != null) {
                // read viewModel.loggedIn
                ViewModelLoggedIn = viewModel.loggedIn;
            }
            // safeUnbox on the next read turns a null LiveData or a null value into false.
            updateLiveDataRegistration(1, ViewModelLoggedIn);

            // read viewModel.loggedIn.getValue()
            boolean ViewModelLoggedInGetValue = ViewDataBinding.safeUnbox(ViewModelLoggedIn != null ? ViewModelLoggedIn.getValue() : null);
            if ((dirtyFlags & 0x602L) != 0) {
                if (ViewModelLoggedInGetValue) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so langNotMatchContainer is shown only when
            // loggedIn holds true.
            ViewModelLoggedInVisibility = ViewModelLoggedInGetValue ? 0 : 8;
            // Equals the negation of loggedIn; when loggedIn is false or unset, this flag is true.
            ViewModelNotLoggedIn = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewModelLoggedInGetValue));
        }
        if ((dirtyFlags & 0x604L) != 0) {
            LiveData<MemberNews> ViewModelMemberNews = null;
            if (viewModel != null) {
                // read viewModel.memberNewsSource
                ViewModelMemberNews = viewModel.memberNewsSource;
            }
            updateLiveDataRegistration(2, ViewModelMemberNews);

            // A null memberNewsSource or an empty value leaves the result null, and null is still
            // passed to bindNewsDetail.
            if (ViewModelMemberNews != null) {
                // read viewModel.memberNews.getValue()
                ViewModelMemberNewsGetValue = ViewModelMemberNews.getValue();
            }
        }
        // Slot 3 observes hasSuggestions. Its value, with null read as false, sets the visibility
        // of group.
        if ((dirtyFlags & 0x608L) != 0) {
            LiveData<Boolean> ViewModelLanguageMatch = null;
            if (viewModel != null) {
                // read viewModel.hasSuggestions
                ViewModelLanguageMatch = viewModel.hasSuggestions;
            }
            updateLiveDataRegistration(3, ViewModelLanguageMatch);

            // read viewModel.languageMatch.getValue()
            boolean ViewModelLanguageMatchGetValue = ViewDataBinding.safeUnbox(ViewModelLanguageMatch != null ? ViewModelLanguageMatch.getValue() : null);
            if ((dirtyFlags & 0x608L) != 0) {
                if (ViewModelLanguageMatchGetValue) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            ViewModelLanguageMatchVisibility = ViewModelLanguageMatchGetValue ? 0 : 8;
        }
        // Slot 4 observes isLoggedOutMemberOnly. actionText stays GONE (8) unless that value is
        // true, which makes it VISIBLE (0).
        if ((dirtyFlags & 0x610L) != 0) {
            LiveData<Boolean> ViewModelJoinVisible = null;
            if (viewModel != null) {
                // read viewModel.isLoggedOutMemberOnly
                ViewModelJoinVisible = viewModel.isLoggedOutMemberOnly;
            }
            updateLiveDataRegistration(4, ViewModelJoinVisible);

            // read viewModel.joinVisible.getValue()
            boolean ViewModelJoinVisibleGetValue = ViewDataBinding.safeUnbox(ViewModelJoinVisible != null ? ViewModelJoinVisible.getValue() : null);
            if ((dirtyFlags & 0x610L) != 0) {
                if (ViewModelJoinVisibleGetValue) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (ViewModelJoinVisibleGetValue) {
                ViewModelJoinVisibleVisibility = 0;
            }
        }
        else {
            ViewModelJoinVisibleVisibility = 0;
        }
        if ((dirtyFlags & 0x640L) != 0) {
            LiveData<News> ViewModelNews = null;
            News ViewModelNewsGetValue = null;
            if (viewModel != null) {
                // read viewModel.newsDetail
                ViewModelNews = viewModel.newsDetail;
            }
            updateLiveDataRegistration(6, ViewModelNews);

            if (ViewModelNews != null) {
                // read viewModel.news.getValue()
                ViewModelNewsGetValue = ViewModelNews.getValue();
            }
            // With no news value, the category and headline bind as null and the publish date
            // binds as 0L.
            if (ViewModelNewsGetValue != null) {
                ViewModelNewsCategory = ViewModelNewsGetValue.category;
                ViewModelNewsGetPublishDate = ViewModelNewsGetValue.getPublishDate();
                ViewModelNewsHeadline = ViewModelNewsGetValue.headline;
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x480L) != 0) {
        // Applied under the same mask that chose the drawable, so a pass without 0x480 leaves the
        // current icon untouched.
        ViewExtensionsKt.setEndDrawable(this.bookmarkText, bookmarkTextDrawable, 12);
    }
    if ((dirtyFlags & 0x500L) != 0) {
        ViewExtensionsKt.setEndDrawable(this.likeText, likeTextDrawable, 12);
    }
    if ((dirtyFlags & 0x621L) != 0) {
        // Either value may be null, for example when viewModel is null or a LiveData has no value
        // yet; bindLikeCount receives them as they are.
        LikeBindings.bindLikeCount(this.likeText, ViewModelLikeCountGetValue, ViewModelReactionStatusGetValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        this.actionText.setVisibility(ViewModelJoinVisibleVisibility);
    }
    // Only the full-refresh bit runs this block. The background and share icon depend on no
    // variable, so they are set after construction or after invalidateAll.
    if ((dirtyFlags & 0x400L) != 0) {
        ViewExtensionsKt.setRoundedBackgroundDp(this.actionText, ViewDataBinding.getColorFromResource(this.actionText, R.color.v3_color_417FBF), 0, 0, false, false, 0, 0.0f, false, 4.0f, true, false, false, false, false);
        ViewExtensionsKt.setEndDrawable(this.shareText, DrawableUtils.getDrawable(this.shareText.getContext(), R.drawable.v3_icon_newsfeed_share), 12);
    }
    if ((dirtyFlags & 0x608L) != 0) {
        this.group.setVisibility(ViewModelLanguageMatchVisibility);
    }
    if ((dirtyFlags & 0x640L) != 0) {
        TextBindingAdapter.setText(this.categoryText, ViewModelNewsCategory);
        ViewBindings.setReferenceTime(this.publishTime, ViewModelNewsGetPublishDate);
        TextBindingAdapter.setText(this.headlineText, ViewModelNewsHeadline);
    }
    if ((dirtyFlags & 0x602L) != 0) {
        this.langNotMatchContainer.setVisibility(ViewModelLoggedInVisibility);
        // The touch block gets the negation of loggedIn, computed in the same 0x602 block as the
        // container visibility.
        LSNewsFeedDetailActivity.setScrollTouchBlock(this.scrollContent, ViewModelNotLoggedIn);
    }
    if ((dirtyFlags & 0x604L) != 0) {
        // Reached on 0x604, that is, a memberNewsSource change, a new viewModel or a full refresh.
        LSNewsFeedDetailActivity.bindNewsDetail(this.newsContainer, ViewModelMemberNewsGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
