/*
 * Binds a route search screen whose root linear layout holds an included action bar, a search box,
 * a result list and an empty-result overlay. It shows the search box clear icon only when the
 * route view model's search text is non-empty. A new view model or a text change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes the bits, re-reads the text, updates
 * the clear icon, then runs the included bar's bindings, and the bar also receives invalidation,
 * pending checks and the lifecycle owner.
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

public class SearchResultBinding extends SearchBoxRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots; the root itself at slot 0 hosts the included action bar layout, whose binding
        // is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"v3_activity_exit_info_actionbar"},
            new int[] {2},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.searchResultFrame, 4);
        sViewsWithIds.put(R.id.searchEmpty, 5);
        sViewsWithIds.put(R.id.searchResultList, 6);
        sViewsWithIds.put(R.id.noResultOverlayLayout, 7);
        sViewsWithIds.put(R.id.img, 8);
        sViewsWithIds.put(R.id.tvNoItems, 9);
    }

    public SearchResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 10-slot array by the indices above, so the constructor can cast
        // each entry by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the included bar and 1 for the search text field.
        super(bindingComponent, root, 2
            , (ImageButtonBarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.fenbetec.mtrmobile.v3.common.widget.SearchBox) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            );
        // Registers the included bar as a child, so its rebinds run through executeBindingsOn at
        // the end of this binding's pass.
        setContainedBinding(this.actionBarBinding);
        this.searchBox.setTag(null);
        // The root linear layout at slot 0 is the view the base class holds as footerContainer, so
        // this clears the root's tag.
        this.footerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any earlier bits and falls inside the 0xe mask, so the next pass
                // recomputes the clear icon; the included bar is invalidated as well.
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
        // Pending work in the child counts, as it only runs during this binding's pass.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 220 is accepted, and its object must be a RouteSearchViewModel or the cast
        // fails.
        if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass fetch the new view model's search field and move the
            // slot 1 listener to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included bar on the same lifecycle owner as this binding.
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The included bar sets bit 0x1, which is outside the 0xe mask, so such a change
                // only leads to executeBindingsOn for the bar.
                return onChangeActionBarBinding((ImageButtonBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSearchInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarBinding(ImageButtonBarBinding ActionBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchInput(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Text changes set 0x2, so the clear icon state is recomputed on the next pass.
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
            // Snapshot and reset under the lock keep changes that land during binding for a later
            // pass.
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteSearchViewModel viewModel = this.viewModel;
        java.lang.String viewModelSearchInputGet = null;
        boolean tvLengthLengthZero = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchInput = null;

        // Example: after setViewModel the bits are 0x4 and 0x4 & 0xe is 4, so the field is
        // fetched; text "ab" shows the icon, null or "" hides it.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchInput
                    viewModelSearchInput = viewModel.getSearchInput();
                }
            // When the view model is null, null is passed here and slot 1 is left unwatched.
            updateRegistration(1, viewModelSearchInput);


                if (viewModelSearchInput != null) {
                    // read viewModel.searchInput.get()
                    viewModelSearchInputGet = viewModelSearchInput.get();
                }
                // read !TextUtils.isEmpty(viewModel.searchInput.get())
                tvLengthLengthZero = !TextUtils.isEmpty(viewModelSearchInputGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.searchBox.setClearIconVisibility(tvLengthLengthZero);
        }
        executeBindingsOn(actionBarBinding);
    }
    /**
     * Starts with all bits set, but invalidateAll in the constructor overwrites this with 0x8
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarBinding
        flag 1 (0x2L): viewModel.searchInput
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
