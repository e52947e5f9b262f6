package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_fragment_homepage_mobility_card: the two background strips, the search bar, the card content,
 * the loading spinner and the included user experience part (slot 2, inside the content column tagged binding_1).
 * The layout has no variables; the fragment sets every view from code.
 */
public class HomepageMobilityCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"v3_layout_homepage_user_experience_info"}
            , new int[] {2}
            , new int[] {R.layout.v3_layout_homepage_user_experience_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shapeBlurViewContainer, 3);
        sViewsWithIds.put(R.id.shapeBlurViewSeparateContainer, 4);
        sViewsWithIds.put(R.id.searchBarV, 5);
        sViewsWithIds.put(R.id.cardContentContainer, 6);
        sViewsWithIds.put(R.id.loadingView, 7);
    }

    @NonNull
    public final FrameLayout shapeBlurViewContainer;
    @NonNull
    public final FrameLayout shapeBlurViewSeparateContainer;
    @NonNull
    public final TextView searchBarV;
    @NonNull
    public final LinearLayout cardContentContainer;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final UserExperienceInfoBinding userExperienceLayout;

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout contentColumn;

    // 0x1: included binding, 0x2: invalidate all
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public HomepageMobilityCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HomepageMobilityCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, arrives in onFieldChange as id 0.
        super(bindingComponent, root, 1);
        this.shapeBlurViewContainer = (FrameLayout) bindings[3];
        this.shapeBlurViewSeparateContainer = (FrameLayout) bindings[4];
        this.searchBarV = (TextView) bindings[5];
        this.cardContentContainer = (LinearLayout) bindings[6];
        this.loadingView = (ProgressBar) bindings[7];
        this.userExperienceLayout = (UserExperienceInfoBinding) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentColumn = (LinearLayout) bindings[1];
        this.contentColumn.setTag(null);
        setContainedBinding(this.userExperienceLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        userExperienceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return userExperienceLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userExperienceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(userExperienceLayout);
    }
}
