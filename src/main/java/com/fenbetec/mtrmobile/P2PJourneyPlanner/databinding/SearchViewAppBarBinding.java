/*
 * Binds the search action-bar layout, whose title text comes from the appBarTitle variable. A
 * caller sets the title with setAppBarTitle, or with setVariable and id 1. Either path stores the
 * string, sets dirty bit 1, notifies property 1 and requests a rebind. executeBindings later
 * copies the stored string into the title TextView when bit 1 or the invalidate-all bit 2 is set.
 * The info button is an id-only view with no binding logic.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class SearchViewAppBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appBarBtnInfo;
    /**
     * The last title set, which may be null. Only executeBindings and the getter read it.
     */
    @Nullable
    private String mAppBarTitle;
    @NonNull
    public final TextView appBarTitle;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Bit 1 means the title changed and bit 2 means a full refresh. The value is -1 until the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // Only the info button needs an id lookup. The title and root are located through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarBtnInfo, 2);
    }

    @NonNull
    public static SearchViewAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchViewAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SearchViewAppBarBinding) DataBindingUtil.inflate(inflater, R.layout.p2pjp_view_search_view_actionbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchViewAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchViewAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.p2pjp_view_search_view_actionbar, null, false), bindingComponent);
    }

    @NonNull
    public static SearchViewAppBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchViewAppBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or with no tag, throws instead of being bound.
        if ("layout/p2pjp_view_search_view_actionbar_0".equals(view.getTag())) {
            return new SearchViewAppBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public SearchViewAppBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: 0 is the root frame, 1 is the title and 2 is the info button.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBarBtnInfo = (ImageView) bindings[2];
        this.appBarTitle = (TextView) bindings[1];
        this.appBarTitle.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 makes the next bind rewrite the title even if no title was ever set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the title variable. A non-null value that is not a String makes the cast
            // throw ClassCastException.
            case 1:
                setAppBarTitle((String) variable);
                break;
            default:
                // Unknown ids return false so the caller can tell the variable was not taken.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAppBarTitle(@Nullable String appBarTitle) {
        this.mAppBarTitle = appBarTitle;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners registered on this binding for property 1 are told before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        // The TextView is not touched here. It is updated later in executeBindings.
        super.requestRebind();
    }

    @Nullable
    public String getAppBarTitle() {
        return this.mAppBarTitle;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String appBarTitle = this.mAppBarTitle;
        // Mask 3 covers bits 1 and 2. For example, flags 2 after invalidateAll gives 2 & 3 = 2, so
        // the title is written, while flags 0 skips the write.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.appBarTitle, appBarTitle);
        }
    }

    /**
     * No fields are observed, so no change is ever handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
