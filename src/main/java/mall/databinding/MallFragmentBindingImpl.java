/*
 * Binds the mall screen layout by finding its views once, recording what changed as bits in a
 * dirty mask, and applying only the affected updates when executeBindings runs. Setting the view
 * model, or a change in its hasOffers LiveData, sets bits and requests a rebind. executeBindings
 * then moves the LiveData observer, reads the value, and shows or hides the promotion list and the
 * title. The station and arrow drawables are applied only on a full invalidation. The mask is read
 * and written only inside synchronized(this).
 */
package mall.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel.MallHomeViewModel;

import app.ui.view.ViewExtensionsKt;
import resources.DrawableUtils;

public class MallFragmentBindingImpl extends MallFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 12 of the bindings array. Slots 0 to 4 (the root, the arrow
        // text, the station text, the title and the promotion list) have no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 5);
        sViewsWithIds.put(R.id.mallTabsContainer, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.mallCoverV, 8);
        sViewsWithIds.put(R.id.maskedBgV, 9);
        sViewsWithIds.put(R.id.whiteBgV, 10);
        sViewsWithIds.put(R.id.mallIconV, 11);
        sViewsWithIds.put(R.id.functionRv, 12);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public MallFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Allocates 13 slots, one for each index from 0 to 12, and fills them from the inflated
        // view tree before handing the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MallFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is declared because exactly one observable, the hasOffers LiveData,
        // is tracked under id 0 (see onFieldChange and updateLiveDataRegistration).
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            );
        // Clears the layout tags that mapBindings used to find these views. setRootTag then links
        // this binding to root.
        this.stationInfoText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowText.setTag(null);
        this.promotionRv.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass applies both the drawables and
        // the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit. It also satisfies the 0xd mask, so a full
                // refresh re-reads hasOffers as well as reapplying the drawables.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by variable id: 165 goes to setLoading, 205 goes to setViewModel, and any
        // other id returns false to signal the variable was not consumed. Passing null for 165
        // throws NullPointerException when the Boolean is unboxed.
        boolean variableSet = true;
        if (165 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel.MallHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
    }
    @Override
    public void setViewModel(MallHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x4 marks a new view model. For example, flags 0x4 pass the 0xd test but fail the
        // 0x8 test, so the next pass updates only the visibility and skips the drawables.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the hasOffers LiveData registered in executeBindings. Returning true
        // asks the framework to rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData LiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the LiveData value change itself. Bit 0x1 makes the next pass re-read
            // the value.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change that arrives during binding
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffersGetValue = false;
        java.lang.Boolean haveOffers = null;
        LiveData<Boolean> viewModelHasOffers = null;
        com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel.MallHomeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasOffers
                    viewModelHasOffers = viewModel.getHasOffers();
                }
                // Points the observer in slot 0 at the current LiveData, or drops it when the view
                // model or its LiveData is null, so a previous view model's LiveData no longer
                // triggers this binding.
                updateLiveDataRegistration(0, viewModelHasOffers);

                // safeUnbox turns a null value into false, so with no view model, no LiveData or
                // no value yet, both offer views end up hidden.
                if (viewModelHasOffers != null) {
                    // read viewModel.hasOffers.getValue()
                    haveOffers = viewModelHasOffers.getValue();
                }

                // read safeUnbox(viewModel.hasOffers.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffersGetValue = androidx.databinding.ViewDataBinding.safeUnbox(haveOffers);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // These are static decorations, applied only when bit 0x8 is set, so later view model
            // updates skip them.
            ViewExtensionsKt.setStartDrawable(this.stationInfoText, DrawableUtils.getDrawable(this.stationInfoText.getContext(), R.drawable.v3_icon_homepage_station_info), 12);
            ViewExtensionsKt.setEndDrawable(this.arrowText, DrawableUtils.getDrawable(this.arrowText.getContext(), R.drawable.v3_icon_right_arrow_square), 14);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The promotion list and the title share one visibility, which is true only while
            // hasOffers holds true.
            ViewExtensionsKt.setViewVisible(this.promotionRv, androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffersGetValue);
            ViewExtensionsKt.setViewVisible(this.titleText, androidxDatabindingViewDataBindingSafeUnboxViewModelHasOffersGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
