/*
 * Binds the attraction detail screen's views to an AttractionDetailViewModel. The constructor
 * looks up each view and the two included layouts, and setViewModel or invalidateAll then marks
 * state dirty and requests a rebind. A later executeBindings reads the view model's attraction and
 * writes its description, address, type and direction into text views, hiding the direction rows
 * when the direction is empty. The hero and report-problem bindings receive the same lifecycle
 * owner, invalidation, pending-binding checks and execution pass, and the hero also gets the view
 * model on every full rebind. mDirtyFlags, guarded by synchronized(this), is the state shared
 * between the setters and executeBindings.
 */
package com.fenbetec.mtrmobile.attraction.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel;

public class AttractionDetailBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 24 matches the array size passed to mapBindings. Index 1 is the
        // LinearLayout that contains both included layouts, whose bindings land in slots 10 and
        // 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1,
            new String[] {"view_attraction_detail_hero", "report_problem"},
            new int[] {10, 11},
            new int[] {com.fenbetec.mtrmobile.R.layout.view_attraction_detail_hero, com.fenbetec.mtrmobile.R.layout.report_problem});
        // Maps view ids to slots in the bindings array that the constructor reads. For example,
        // R.id.appBar ends up at bindings[12] and is cast to RelativeLayout there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_exitDistanceRemark, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnHome, 13);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBarTitle, 14);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnShare, 15);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnBookmark, 16);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.scrollview, 17);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rl_cat, 18);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.iv_cat, 19);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_exit, 20);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAddress, 21);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivAddressArrow, 22);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 23);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout appBar;
    @NonNull
    public final android.widget.TextView appBarTitle;
    @NonNull
    public final android.widget.ImageView btnBookmark;
    @NonNull
    public final android.widget.ImageView btnHome;
    @NonNull
    public final android.widget.ImageView btnShare;
    /**
     * Binding of the included hero layout. invalidateAll, hasPendingBindings, setLifecycleOwner
     * and executeBindings call it without a null check, so the layout has to include it.
     */
    @Nullable
    public final com.fenbetec.mtrmobile.attraction.databinding.AttractionDetailHeroBinding hero;
    @NonNull
    public final android.widget.ImageView ivAddressArrow;
    @NonNull
    public final android.widget.ImageView ivCat;
    @NonNull
    public final android.widget.LinearLayout llAddress;
    @NonNull
    public final android.widget.LinearLayout llAdsContainer;
    @NonNull
    public final android.widget.LinearLayout llExit;
    /**
     * Held only as a plain View taken from slot 9, so layout-specific methods need a cast.
     */
    @Nullable
    public final android.view.View llExitDistanceRemark;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The report-problem binding from slot 11 stays private, but this class forwards invalidation,
     * lifecycle, pending checks and execution to it.
     */
    @Nullable
    private final com.fenbetec.mtrmobile.databinding.ReportProblemBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * mboundView6 and mboundView7 always get the same visibility, which is derived from the
     * attraction's direction.
     */
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    public final android.widget.LinearLayout rlCat;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.fenbetec.mtrmobile.tools.CustomScrollView scrollview;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvCategoryName;
    @NonNull
    public final android.widget.TextView tvLandmarkInfo;
    @NonNull
    public final android.widget.TextView tvRoute;
    // variables
    @Nullable
    private AttractionDetailViewModel mViewModel;

    /**
     * Builds the binding over a root that is already inflated; bind() checks the root's tag before
     * it calls this. The 1 passed to super reserves one observed-field slot, which onFieldChange
     * handles as local id 0 for the hero.
     */
    public AttractionDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks the root's view tree once and fills a 24-slot array. Every cast below depends on
        // the slot numbers set in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.appBar = (android.widget.RelativeLayout) bindings[12];
        this.appBarTitle = (android.widget.TextView) bindings[14];
        this.btnBookmark = (android.widget.ImageView) bindings[16];
        this.btnHome = (android.widget.ImageView) bindings[13];
        this.btnShare = (android.widget.ImageView) bindings[15];
        this.hero = (com.fenbetec.mtrmobile.attraction.databinding.AttractionDetailHeroBinding) bindings[10];
        setContainedBinding(this.hero);
        this.ivAddressArrow = (android.widget.ImageView) bindings[22];
        this.ivCat = (android.widget.ImageView) bindings[19];
        this.llAddress = (android.widget.LinearLayout) bindings[21];
        this.llAdsContainer = (android.widget.LinearLayout) bindings[23];
        this.llExit = (android.widget.LinearLayout) bindings[20];
        this.llExitDistanceRemark = (android.view.View) bindings[9];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tags of bound views are cleared once they are mapped. Views that are only referenced
        // by id keep their tags.
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fenbetec.mtrmobile.databinding.ReportProblemBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.rlCat = (android.widget.LinearLayout) bindings[18];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollview = (com.fenbetec.mtrmobile.tools.CustomScrollView) bindings[17];
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvCategoryName = (android.widget.TextView) bindings[4];
        this.tvCategoryName.setTag(null);
        this.tvLandmarkInfo = (android.widget.TextView) bindings[3];
        this.tvLandmarkInfo.setTag(null);
        this.tvRoute = (android.widget.TextView) bindings[8];
        this.tvRoute.setTag(null);
        // Stores this binding on the root so that it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full pass. Without it, the text views keep their layout values until
        // a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        hero.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hero.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting flag 0x2, so the pass that follows reads the new value. Null
     * is allowed and leads to empty texts. The model is not registered for observation, so changes
     * to its attraction field are not picked up on their own.
     */
    public void setViewModel(@Nullable AttractionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public AttractionDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        hero.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHero((com.fenbetec.mtrmobile.attraction.databinding.AttractionDetailHeroBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets flag 0x1 and returns true, which asks the base class to rebind. Any
     * other field id is ignored.
     */
    private boolean onChangeHero(com.fenbetec.mtrmobile.attraction.databinding.AttractionDetailHeroBinding Hero, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel viewModel = mViewModel;
        com.cp.mtrapi.object.Attraction viewModelAttraction = null;
        boolean viewModelAttractionNotNull = false;
        java.lang.String viewModelAttractionAttractionType = null;
        java.lang.String viewModelAttractionDescription = null;
        java.lang.String viewModelAttractionAddress = null;
        java.lang.String viewModelAttractionDirection = null;
        java.lang.String landmarkInfoText = null;
        java.lang.String addressText = null;
        java.lang.String routeText = null;
        boolean directionEmpty = false;
        boolean hideDirection = true;
        int directionVisibility = 0;

        // The 0x6 mask covers a new view model (0x2) and invalidateAll (0x4). Either one forces
        // the attraction to be read again and sets 0x10, so the direction check below also runs.
        if ((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= 0x10L;
            if (viewModel != null) {
                // read viewModel.attraction
                viewModelAttraction = viewModel.attraction;
            }
            viewModelAttractionNotNull = viewModelAttraction != null;
            // Chooses which getters run. With an attraction, bits 0x100, 0x400 and 0x1000 enable
            // reading the description, address and direction. Without one, the 0x80, 0x200 and
            // 0x800 bits are set instead and none of those getters run.
            if(viewModelAttractionNotNull) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            if (viewModelAttraction != null) {
                // read viewModel.attraction.attractionType
                viewModelAttractionAttractionType = viewModelAttraction.getAttractionType();
            }
        }
        if ((dirtyFlags & 0x1000L) != 0 && viewModelAttraction != null) {
                // read viewModel.attraction.direction
                viewModelAttractionDirection = viewModelAttraction.getDirection();
        }
        if ((dirtyFlags & 0x100L) != 0 && viewModelAttraction != null) {
                // read viewModel.attraction.description
                viewModelAttractionDescription = viewModelAttraction.getDescription();
        }
        if ((dirtyFlags & 0x400L) != 0 && viewModelAttraction != null) {
                // read viewModel.attraction.address
                viewModelAttractionAddress = viewModelAttraction.getAddress();
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // without an attraction every text is empty
            landmarkInfoText = viewModelAttractionNotNull ? viewModelAttractionDescription : "";
            addressText = viewModelAttractionNotNull ? viewModelAttractionAddress : "";
            routeText = viewModelAttractionNotNull ? viewModelAttractionDirection : "";
            dirtyFlags |= 0x40L;
        }
        // With an attraction, getDirection() is called again here. Without one, the still-null
        // local value makes isEmpty true. For example, a null or "" direction gives true, while
        // "Exit B" gives false.
        if ((dirtyFlags & 0x10L) != 0) {
                // read TextUtils.isEmpty(viewModel.attraction.direction)
                directionEmpty = android.text.TextUtils.isEmpty(viewModelAttraction != null ? viewModelAttraction.getDirection() : viewModelAttractionDirection);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // directionVisibility starts at 0, which is View.VISIBLE, so it changes only when the
            // direction is empty. The 0x4000 and 0x2000 bits record which branch was taken but are
            // not read again.
            hideDirection = directionEmpty;
            if(hideDirection) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            if (hideDirection) {
                directionVisibility = android.view.View.GONE;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the same model to the hero, including null, so the hero's name text is
            // blanked whenever this binding has no attraction.
            this.hero.setViewModel(viewModel);
            // One value hides or shows both direction rows. GONE also removes the space they take
            // up in the layout.
            this.mboundView6.setVisibility(directionVisibility);
            this.mboundView7.setVisibility(directionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressText);
            // Unlike the other three texts, the category name gets no "" fallback, so it is null
            // when there is no attraction.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, viewModelAttractionAttractionType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLandmarkInfo, landmarkInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoute, routeText);
        }
        // The children run after this binding's own writes, so the hero applies the view model it
        // received just above in the same pass.
        executeBindingsOn(hero);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hero
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static AttractionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component. The four-argument form lets
        // DataBindingUtil create the binding and attach it to root when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (AttractionDetailBinding) androidx.databinding.DataBindingUtil.inflate(inflater, com.fenbetec.mtrmobile.R.layout.activity_attraction_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AttractionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then binds the new root, which puts it through
        // the tag check in bind.
        return bind(inflater.inflate(com.fenbetec.mtrmobile.R.layout.activity_attraction_detail, null, false), bindingComponent);
    }

    @NonNull
    public static AttractionDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttractionDetailBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from the one the activity_attraction_detail layout
        // gives its root, so a binding is never built over another layout's views. A null tag also
        // fails, and the message shows the tag found.
        if (!"layout/activity_attraction_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttractionDetailBinding(bindingComponent, view);
    }
}
