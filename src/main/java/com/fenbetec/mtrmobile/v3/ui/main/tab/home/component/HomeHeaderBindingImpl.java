/*
 * Binds a header layout that has no variables of its own and mainly acts as parent to the included
 * user experience section. The child binding is observed as local field 0, and its changes set a
 * dirty bit here. Each executeBindings pass clears this binding's mask and then runs the child's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also reach the
 * child, so the two behave as one unit.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeHeaderBindingImpl extends HomeHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots. The included layout sits inside slot 1, the header container, and its
        // binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"v3_layout_homepage_user_experience_info"},
            new int[] {2},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_layout_homepage_user_experience_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.shapeBlurViewContainer, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.shapeBlurView, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.loadingView, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.searchBarV, 6);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public HomeHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, taken by the child binding so that its change notifications reach
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.lihang.ShadowLayout) bindings[6]
            , (net.center.blurview.ShapeBlurView) bindings[4]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[3]
            , (com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.UserExperienceInfoBinding) bindings[2]
            );
        this.headerContainer.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.userExperienceInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes a full refresh reach the included views, not only this
        // binding's mask.
        userExperienceInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here even when this binding's own mask is clear.
        if (userExperienceInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child observes with the same lifecycle owner as its parent.
        userExperienceInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the child binding; any other index returns false.
                return onChangeUserExperienceInfo((com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.UserExperienceInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserExperienceInfo(com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.UserExperienceInfoBinding UserExperienceInfo, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true reports the change as handled. The bit keeps
                    // hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read, because no view here depends on it; the
            // child then binds whatever it has pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(userExperienceInfo);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userExperienceInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
