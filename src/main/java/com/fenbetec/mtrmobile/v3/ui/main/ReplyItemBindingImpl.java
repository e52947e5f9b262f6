/*
 * Concrete binding for the feed item layout. It maps sixteen view slots, hands fourteen to the
 * base class and keeps the root shadow layout and the bookmark icon itself. It binds the two
 * booleans to icons. Dirty bits are 0x1 for bookmarked, 0x2 for liked and 0x4 for a full
 * invalidate. Setters OR their bit in and request a rebind. executeBindings takes and clears the
 * mask, then updates only the views whose bits are present.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import adapters.ImageBindingAdapter;

import app.ui.view.ViewExtensionsKt;

import drawable.DrawableUtils;

public class ReplyItemBindingImpl extends ReplyItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 15 are found by view id. Slots 0 to 4 (shadow layout, cover overlay, tag,
        // bookmark icon, like count) come from tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.imageContainer, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.tabDots, 7);
        sViewsWithIds.put(R.id.categoryV, 8);
        sViewsWithIds.put(R.id.nativeAdViewContainer, 9);
        sViewsWithIds.put(R.id.titleV, 10);
        sViewsWithIds.put(R.id.contentV, 11);
        sViewsWithIds.put(R.id.timeV, 12);
        sViewsWithIds.put(R.id.shareBtn, 13);
        sViewsWithIds.put(R.id.bookmarkBtn, 14);
        sViewsWithIds.put(R.id.likeBtn, 15);
    }
    @NonNull
    private final com.lihang.ShadowLayout shadowLayout;
    @NonNull
    private final android.widget.ImageView bookmarkIcon;

    private long mDirtyFlags = -1L;
    public ReplyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array size, covering slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ReplyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // bookmarkButton is slot 14 and likeButton is slot 15.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.tagView.setTag(null);
        this.likeCountView.setTag(null);
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.bookmarkIcon = (android.widget.ImageView) bindings[3];
        this.bookmarkIcon.setTag(null);
        this.coverOverlay.setTag(null);
        setRootTag(root);
        // The resulting 0x4 also matches the 0x5 and 0x6 masks, so the first pass sets both icons
        // from the default false values as well as the tag and cover backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Nothing is lost, because 0x4 alone reaches every update
                // branch in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 58 is bookmarked, 66 is liked
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            // The Object is unboxed to boolean, so passing null throws NullPointerException.
            setBookmarked((boolean) variable);
        }
        else if (66 == variableId) {
            setLiked((boolean) variable);
        }
        else {
            // An unknown id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookmarked(boolean Bookmarked) {
        // The field is written before the dirty bit is set, so the pass triggered below sees the
        // new value.
        this.bookmarked = Bookmarked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setLiked(boolean Liked) {
        this.liked = Liked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a setter called during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both booleans are read once after the mask is taken; each branch below uses these
        // copies.
        boolean Bookmarked = this.bookmarked;
        boolean Liked = this.liked;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxBookmarkedDrawableImageViewAndroidDrawableDrawableNullKtDrawableBookmarkedBookmarkNormal = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxLikedDrawableTextViewAndroidDrawableDrawableNullKtDrawableLikedLikeNormal = null;

        // Bit 0x1 or 0x4 selects the bookmark icon. For example, setBookmarked(true) alone gives
        // mask 0x1: the bookmarked drawable is loaded, and the like, tag and cover updates are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if(Bookmarked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Bookmarked ? R.drawable.v3_icon_newsfeed_bookmarked : R.drawable.v3_icon_newsfeed_bookmark_normal
            androidxDatabindingViewDataBindingSafeUnboxBookmarkedDrawableImageViewAndroidDrawableDrawableNullKtDrawableBookmarkedBookmarkNormal = DrawableUtils.getDrawable(bookmarkIcon.getContext(), (Bookmarked) ?
R.drawable.v3_icon_newsfeed_bookmarked
: R.drawable.v3_icon_newsfeed_bookmark_normal);
        }
        // Bit 0x2 or 0x4 selects the like drawable. For example, setLiked(false) gives mask 0x2
        // and loads the normal like icon.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if(Liked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read Liked ? R.drawable.v3_icon_newsfeed_liked : R.drawable.v3_icon_newsfeed_like_normal
            androidxDatabindingViewDataBindingSafeUnboxLikedDrawableTextViewAndroidDrawableDrawableNullKtDrawableLikedLikeNormal = DrawableUtils.getDrawable(likeCountView.getContext(), (Liked) ?
R.drawable.v3_icon_newsfeed_liked
: R.drawable.v3_icon_newsfeed_like_normal);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Puts the chosen like drawable at the start side of the like count text.
            ViewExtensionsKt.setStartDrawable(this.likeCountView, androidxDatabindingViewDataBindingSafeUnboxLikedDrawableTextViewAndroidDrawableDrawableNullKtDrawableLikedLikeNormal, 12);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Applies the bookmark drawable chosen above. It is null only when this branch is
            // skipped, which also skips the drawable load.
            ImageBindingAdapter.setImageDrawable(this.bookmarkIcon, androidxDatabindingViewDataBindingSafeUnboxBookmarkedDrawableImageViewAndroidDrawableDrawableNullKtDrawableBookmarkedBookmarkNormal);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Static styling: the tag gets a rounded background and the cover overlay a
            // transparent-to-dark background. Both are applied only on a full invalidate, since
            // nothing else changes them.
            ViewExtensionsKt.setRoundedBackgroundDp(this.tagView, getColorFromResource(tagView, R.color.v3_color_417FBF), 0, 0, false, false, 0, 0.0F, false, 4.0F, true, false, false, false, false);
            ViewExtensionsKt.setRoundedBackgroundDp(this.coverOverlay, 0, getColorFromResource(coverOverlay, R.color.transparent), getColorFromResource(coverOverlay, R.color.v3_color_black_mark70), false, true, 0, 0.0F, false, 0.0F, false, false, false, false, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
