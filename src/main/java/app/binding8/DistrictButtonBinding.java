/*
 * Shows the current value of a view model's mallTitle LiveData in a TextView inside a FrameLayout
 * root. setViewModel and LiveData change callbacks each set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits under the lock, re-registers the observer on the
 * current view model's LiveData and writes the title. Bit 1 marks a title change, bit 2 a new view
 * model and bit 4 a full invalidation.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import app.mall2.MallViewModel3;
import textbinding.CommonBinding;

public class DistrictButtonBinding extends ListContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 2 is found by id and slots 0 and 1 are tagged views, so mapBindings needs 3 slots.
        sparseIntArray.put(R.id.bt_district, 2);
    }

    public DistrictButtonBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DistrictButtonBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local ids; only local id 0, the title LiveData, is used.
        super(dataBindingComponent, root, 1, (LinearLayout) bindings[2], (View) bindings[2]);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false.
        if (205 != variableId) {
            return false;
        }
        setViewModel((MallViewModel3) variable);
        return true;
    }

    @Override // app.binding8.ListContainerBinding
    public void setViewModel(@Nullable MallViewModel3 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only id registered, and that happens in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDistrictName((LiveData) object, fieldId);
    }

    private boolean onChangeDistrictName(LiveData<String> liveData, int fieldId) {
        // Only field id 0, a change of the whole value, marks the title dirty; returning true
        // makes the framework schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtySnapshot;
        synchronized (this) {
            dirtySnapshot = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MallViewModel3 vm = this.mViewModel;
        // Mask 7 covers all three bits, so a title change, a new view model or invalidateAll each
        // cause the text to be rebound.
        long titleMask = dirtySnapshot & 7;
        String title = null;
        if (titleMask != 0) {
            LiveData mallTitle;
            if (vm != null) {
                mallTitle = vm.mallTitle;
            } else {
                mallTitle = null;
            }
            // Re-points local id 0 at the current LiveData. With a null view model the old
            // registration is dropped, so a replaced view model no longer triggers rebinds.
            updateLiveDataRegistration(0, mallTitle);
            if (mallTitle != null) {
                // getValue is null until a value is set, and in that case null is passed on to
                // setText.
                title = (String) mallTitle.getValue();
            }
        }
        if (titleMask != 0) {
            CommonBinding.setText(this.mboundView1, title);
        }
    }
}
