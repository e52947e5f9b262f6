/*
 * Binds a search screen whose root relative layout holds an included action bar, a search box, a
 * result list, an empty-result overlay, a tab bar and an ads container. It drives one expression:
 * the search box clear icon shows only when the view model's search text is non-empty. Setting a
 * view model, or a change in its observable search text, sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings later takes and clears those bits, re-reads the text, updates the search
 * box, then rebinds the included bar. The included bar is a child binding, so invalidation,
 * pending checks and the lifecycle owner are all passed down to it.
 */
package app.databinding6;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;
import app.databinding.ActionBarBinding;

public class FacilitiesRouteBinding extends ActivityMainFacilitiesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 21 slots, one per view this layout hands back, and the index given to each
        // id below is its position in the array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The view at slot 1 contains the included action bar layout, whose binding lands in slot
        // 3 and is cast to ImageButtonBarBinding in the constructor.
        sIncludes.setIncludes(1, 
            new String[] {"v3_activity_exit_info_actionbar"},
            new int[] {3},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchResultFrame, 4);
        sViewsWithIds.put(R.id.searchEmpty, 5);
        sViewsWithIds.put(R.id.searchResultList, 6);
        sViewsWithIds.put(R.id.noResultOverlayLayout, 7);
        sViewsWithIds.put(R.id.img, 8);
        sViewsWithIds.put(R.id.tvNoItems, 9);
        sViewsWithIds.put(R.id.tabbarContainer, 10);
        sViewsWithIds.put(R.id.tab1, 11);
        sViewsWithIds.put(R.id.tv1, 12);
        sViewsWithIds.put(com.parse.R.id.line1, 13);
        sViewsWithIds.put(R.id.tab2, 14);
        sViewsWithIds.put(R.id.tv2, 15);
        sViewsWithIds.put(R.id.line2, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.container, 18);
        sViewsWithIds.put(R.id.error_banner, 19);
        sViewsWithIds.put(R.id.llAdsContainer, 20);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FacilitiesRouteBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 21-slot array by the indices
        // above, so the private constructor can cast each entry by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FacilitiesRouteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 for the included bar and slot 1 for the
        // search text field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageButtonBarBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[18]
            , (com.fenbetec.mtrmobile.v3.ui.map_info.widget.BannerMessageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.fenbetec.mtrmobile.v3.common.widget.SearchBox) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            );
        // Makes the included bar's binding a child of this one, so its rebinds run through this
        // binding's pass via executeBindingsOn.
        setContainedBinding(this.actionBarBinding);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.searchBox.setTag(null);
        this.searchResultContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the clear icon state even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone is enough because the bound expression
                // checks it through the 0xe mask.
                mDirtyFlags = 0x8L;
        }
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included bar counts as pending here too, since its bindings run
        // only through this binding.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the only variable id this class accepts; any other id is left unset and reported
        // with false.
        if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 records the view model swap, so the next pass fetches and re-registers the
            // new model's search text field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included bar observes with the same owner as this screen.
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The included bar sets bit 0x1, which lies outside the 0xe mask, so for such a
                // change only executeBindingsOn(actionBarBinding) does work.
                return onChangeActionBarBinding((ImageButtonBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSearchInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarBinding(ImageButtonBarBinding ActionBarBinding, int fieldId) {
        // Only field id 0, the whole-object change, sets a flag; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchInput(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchInput, int fieldId) {
        // A change to the search text sets bit 0x2, so the next pass re-reads the text and redraws
        // the clear icon.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change that arrives while views are
            // being bound sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.SearchViewModel viewModel = mViewModel;
        java.lang.String viewModelSearchInputGet = null;
        boolean tvLengthLengthZero = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchInput = null;

        // 0xe covers bits 0x2, 0x4 and 0x8. Example: the first pass has 0x8, and with no view
        // model the text stays null, TextUtils.isEmpty gives true and the clear icon is hidden.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchInput
                    viewModelSearchInput = viewModel.getSearchInput();
                }
            // Re-registers slot 1 on the current search field on each such pass, so a new view
            // model's field is listened to; with no view model the slot gets null.
            updateRegistration(1, viewModelSearchInput);


                if (viewModelSearchInput != null) {
                    // read viewModel.searchInput.get()
                    viewModelSearchInputGet = viewModelSearchInput.get();
                }
                // read !TextUtils.isEmpty(viewModel.searchInput.get())
                tvLengthLengthZero = !TextUtils.isEmpty(viewModelSearchInputGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: typing "ab" fires field 0 on the text field, onFieldChange sets 0x2, and
            // this pass passes true, so the icon appears; clearing back to "" passes false.
            this.searchBox.setClearIconVisibility(tvLengthLengthZero);
        }
        // Runs the included bar's pending bindings last, in step with this pass.
        executeBindingsOn(actionBarBinding);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarBinding
        flag 1 (0x2L): viewModel.searchInput
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
