/*
 * Binds a news article layout to two boolean variables. The public constructor lets mapBindings
 * gather 15 views into an array, and the private one casts them into the base-class fields and
 * calls invalidateAll. setBookmarked and setLiked, also reachable through setVariable, store the
 * value, set a bit in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * later takes and clears those bits and updates only the views they cover.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.common.view.ViewExtensionsKt;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;

import binding.ImageBindingAdapter;
import compat.DrawableUtils;

public class NewsArticleBindingImpl extends NewsArticleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 5 to 14 are found by view id. Indices 0 to 4 are the root ShadowLayout,
        // tabDotContainer, exclusiveForYouV, the bookmark ImageView and likeCountV, as the private
        // constructor's casts show.
        sViewsWithIds.put(R.id.imageContainer, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.tabDots, 7);
        sViewsWithIds.put(R.id.categoryV, 8);
        sViewsWithIds.put(R.id.titleV, 9);
        sViewsWithIds.put(R.id.contentV, 10);
        sViewsWithIds.put(R.id.timeV, 11);
        sViewsWithIds.put(R.id.shareBtn, 12);
        sViewsWithIds.put(R.id.bookmarkBtn, 13);
        sViewsWithIds.put(R.id.likeBtn, 14);
    }

    private final ShadowLayout shadowLayout;
    private final ImageView imageView;
    /**
     * Bit 0x1 marks bookmarked as changed, 0x2 marks liked as changed and 0x4 marks a full rebind.
     * The initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NewsArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 15,
                        sIncludes, sViewsWithIds));
    }

    private NewsArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[13], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[2], (FrameLayout) bindings[5], (FrameLayout) bindings[14], (TextView) bindings[4], (FrameLayout) bindings[12], (FrameLayout) bindings[1], (TabLayout) bindings[7], (RelativeTimeTextView) bindings[11], (TextView) bindings[9], (ViewPager) bindings[6]);
        this.exclusiveForYouV.setTag(null);
        this.likeCountV.setTag(null);
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.tabDotContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, yet every mask in executeBindings includes it. With flags 0x4, both
            // 0x4&0x5 and 0x4&0x6 are nonzero, so both icons and the static backgrounds are
            // redrawn.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains set; only executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 63 and 74 match the ids that setBookmarked and setLiked pass to notifyPropertyChanged;
        // any other id returns false. The value is unboxed, so a null or non-Boolean argument
        // throws.
        if (63 == variableId) {
            setBookmarked((boolean) variable);
        } else if (74 == variableId) {
            setLiked((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBookmarked(boolean bookmarked) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new value.
        this.bookmarked = bookmarked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a setter that runs during binding sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bookmarked = this.bookmarked;
        boolean liked = this.liked;
        Drawable bookmarkedJavaLangObjectNull = null;
        Drawable bookmarkedBookmarkedJavaLangObjectNull = null;
        Drawable likedLikedJavaLangObjectNull = null;

        // Example: after only setLiked(true) the flags are 0x2. Because 0x2&0x5 is 0, the bookmark
        // icon and background steps are skipped, and only likeCountV receives the liked drawable.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (bookmarked) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // bookmarked ? v3_icon_newsfeed_bookmarked : v3_icon_newsfeed_bookmark_normal
            bookmarkedJavaLangObjectNull = DrawableUtils.getDrawable(imageView.getContext(), (bookmarked) ? R.drawable.v3_icon_newsfeed_bookmarked : R.drawable.v3_icon_newsfeed_bookmark_normal);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (liked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // liked ? v3_icon_newsfeed_liked : v3_icon_newsfeed_like_normal
            likedLikedJavaLangObjectNull = DrawableUtils.getDrawable(likeCountV.getContext(), (liked) ? R.drawable.v3_icon_newsfeed_liked : R.drawable.v3_icon_newsfeed_like_normal);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            bookmarkedBookmarkedJavaLangObjectNull = bookmarkedJavaLangObjectNull;
        }

        // The gradient backgrounds depend only on color resources, so they run only on a full
        // rebind (bit 0x4) and never on a variable change.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setGradientBackgroundDip(this.exclusiveForYouV, ViewDataBinding.getColorFromResource(this.exclusiveForYouV, R.color.v3_color_417FBF), 0, 0, false, false, 0, 0.0F, false, 4.0F, true, false, false, false, false);
            ViewExtensionsKt.setGradientBackgroundDip(this.tabDotContainer, 0, ViewDataBinding.getColorFromResource(this.tabDotContainer, R.color.transparent), ViewDataBinding.getColorFromResource(this.tabDotContainer, R.color.v3_color_black_mark70), false, true, 0, 0.0F, false, 0F, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The like state is shown on likeCountV itself, as its start drawable, rather than on
            // a separate image view.
            ViewExtensionsKt.setDrawableStart(this.likeCountV, likedLikedJavaLangObjectNull, 12);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The bookmark icon goes into the ImageView from binding index 3, using the drawable
            // loaded with that view's context.
            ImageBindingAdapter.setImageDrawable(this.imageView, bookmarkedBookmarkedJavaLangObjectNull);
        }
    }
}
