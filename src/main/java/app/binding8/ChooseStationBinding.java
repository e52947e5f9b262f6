/*
 * Binds a station-choice layout to a WelraRiaListViewModel and shows the view model's
 * stationResult LiveData string in the label. Setting the view model, a change in that LiveData,
 * or invalidateAll each sets a bit in dirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object's lock, re-registers the observer on stationResult
 * and writes its current value to the label. The constructor maps the views first and then
 * invalidates everything, so the first pass is a full bind.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import binding.TextBindingAdapter;
import app.priredor.WelraRiaListViewModel;
import com.fenbetec.mtrmobile.R;

public class ChooseStationBinding extends ModelLinearTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // btnChooseStation is found by its resource id and put at index 2 of the bindings array.
        // Index 0 is the root, and index 1 is the label, which mapBindings finds by its binding
        // tag.
        sViewsWithIds.put(R.id.btnChooseStation, 2);
    }
    // views
    @NonNull
    private final FrameLayout container;

    // dirty flag
    private  long dirtyFlags = -1L;

    public ChooseStationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array, with one slot per mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @android.annotation.SuppressLint({"unchecked", "RestrictedApi"})
    private ChooseStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 holds the stationResult LiveData,
        // see onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views; the root instead gets the
        // binding's own tag from setRootTag.
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set dirtyFlags to -1L, and narrows it to the
        // full-refresh bit 0x4 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 stationResult changed, 0x2 view model replaced, 0x4 full refresh.
                // Assigning drops any other bits, but 0x4 alone already passes the 0x7 check in
                // executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

            @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Only variable id 205 is accepted; any other id leaves the binding unchanged and
            // returns false.
            if (205 == variableId) {
                setViewModel((WelraRiaListViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        @Override
        public void setViewModel(@Nullable WelraRiaListViewModel viewModel) {
            this.mViewModel = viewModel;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(205);
            super.requestRebind();
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the change the LiveData listener reports when the value changes.
            // Returning true makes the base class schedule a rebind, and any other id is ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


            @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during the
            // pass sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
            // viewModel
            WelraRiaListViewModel viewModel = mViewModel;
            // viewModel.stationResult
            LiveData<java.lang.String> viewModelStationResult = null;
            // viewModel.stationResult.getValue()
            java.lang.String viewModelStationResultGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelStationResult = viewModel.stationResult;
                }
                // Called even when viewModel is null, because registering null in slot 0 drops the
                // observer on the previous stationResult.
                this.updateLiveDataRegistration(0, viewModelStationResult);

                if (viewModelStationResult != null) {
                        // read viewModel.stationResult.getValue()
                        viewModelStationResultGetValue = viewModelStationResult.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setViewModel(vm) the flags are 0x2, the 0x7 mask matches, and the
            // label gets vm.stationResult's current value. A null view model or a null value gives
            // the label null.
            TextBindingAdapter.setText(this.label, viewModelStationResultGetValue);
        }
    }

}
