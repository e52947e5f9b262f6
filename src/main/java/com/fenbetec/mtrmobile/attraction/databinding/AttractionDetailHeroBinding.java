/*
 * Binds the hero section of the attraction detail screen, which holds the landmark image, the
 * plan-journey button and a name text. On each rebind it writes the attraction's name from its
 * AttractionDetailViewModel into that text, or "" when there is no attraction. The parent binding
 * passes it the view model and runs its pass. mDirtyFlags, guarded by synchronized(this), carries
 * pending changes from setViewModel or invalidateAll to executeBindings.
 */
package com.fenbetec.mtrmobile.attraction.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel;

public class AttractionDetailHeroBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The image is mapped to slot 2 and the button to slot 3 of
        // the four-slot array that the constructor reads.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivLandmarkImage, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnPlanJourney, 3);
    }
    // views
    @NonNull
    public final android.widget.Button btnPlanJourney;
    @NonNull
    public final android.widget.ImageView ivLandmarkImage;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private AttractionDetailViewModel mViewModel;

    public AttractionDetailHeroBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnPlanJourney = (android.widget.Button) bindings[3];
        this.ivLandmarkImage = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the name text is written even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setViewModel((AttractionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The parent binding calls this during each of its full passes. Flag 0x1 is therefore set and
     * a rebind requested each time, even when the model is unchanged.
     */
    public void setViewModel(@Nullable AttractionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public AttractionDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declaration
        java.lang.String viewModelAttractionName = null;
        java.lang.String attractionNameText = null;
        com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel viewModel = mViewModel;
        com.cp.mtrapi.object.Attraction viewModelAttraction = null;

        boolean viewModelAttractionNotNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.attraction
                viewModelAttraction = viewModel.attraction;
            }
            viewModelAttractionNotNull = viewModelAttraction != null;
            if(viewModelAttractionNotNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        if ((dirtyFlags & 0x8L) != 0 && viewModelAttraction != null) {
                // read viewModel.attraction.name
                viewModelAttractionName = viewModelAttraction.getName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // without an attraction the name is empty
                attractionNameText = viewModelAttractionNotNull ? viewModelAttractionName : "";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The text is written only when 0x1 or 0x2 was dirty. Otherwise mboundView1 keeps
            // whatever it showed before.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, attractionNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.attraction == null
        flag 3 (0x8L): viewModel.attraction != null
    flag mapping end*/

    @NonNull
    public static AttractionDetailHeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionDetailHeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (AttractionDetailHeroBinding) androidx.databinding.DataBindingUtil.inflate(inflater, com.fenbetec.mtrmobile.R.layout.view_attraction_detail_hero, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AttractionDetailHeroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionDetailHeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbetec.mtrmobile.R.layout.view_attraction_detail_hero, null, false), bindingComponent);
    }

    @NonNull
    public static AttractionDetailHeroBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionDetailHeroBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Requires the root tag used by the view_attraction_detail_hero layout, so a view inflated
        // from another layout fails fast with its tag in the message.
        if (!"layout/view_attraction_detail_hero_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttractionDetailHeroBinding(bindingComponent, view);
    }
}
