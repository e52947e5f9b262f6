package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

/**
 * Binding for the home tab (layout v3_fragment_home_meun): background image and masks, the main
 * part with the banner strip, and the bottom sheet. It declares no variables.
 */
public class ToolsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgImageV, 1);
        sViewsWithIds.put(R.id.maskedBgV, 2);
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.bannerMsgContainer, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.bottomSheet, 6);
        sViewsWithIds.put(R.id.maskedBottomBgV, 7);
        sViewsWithIds.put(R.id.space2, 8);
    }

    @NonNull
    public final ImageView bgImageV;
    @NonNull
    public final View maskedBgV;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final RecyclerView bannerMsgContainer;
    @NonNull
    public final View space;
    @NonNull
    public final FrameLayout bottomSheet;
    @NonNull
    public final View maskedBottomBgV;
    @NonNull
    public final View space2;

    private long mDirtyFlags = -1L;

    public ToolsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bgImageV = (ImageView) bindings[1];
        this.maskedBgV = (View) bindings[2];
        this.mainContainer = (LinearLayout) bindings[3];
        this.bannerMsgContainer = (RecyclerView) bindings[4];
        this.space = (View) bindings[5];
        this.bottomSheet = (FrameLayout) bindings[6];
        this.maskedBottomBgV = (View) bindings[7];
        this.space2 = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.v3_fragment_home_meun, root, attachToRoot));
    }

    @NonNull
    public static ToolsFragmentBinding bind(@NonNull View view) {
        return new ToolsFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
