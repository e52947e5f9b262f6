/*
 * Binds a list layout of a header include and a RecyclerView, and accepts two variables through
 * setVariable: an item adapter and a history view model. The setters only store the references,
 * and nothing here writes them into the views. The dirty flags track the header (bit 1) and full
 * invalidation (bit 8). executeBindings clears them and runs the header's bindings. Header
 * invalidation, pending checks and the lifecycle owner follow this binding.
 */
package app.carbon.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import app.carbon2.CarbonHistoryViewModel;
import app.carbon3.CarbonRewardAdapter;
import app.binding8.FrameImageBinding;

public class CarbonListBinding extends BaseCarbonListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Slot 0 is the root LinearLayout, slot 1 the header include and slot 2 the RecyclerView
        // found by id.
        ViewDataBinding.IncludedLayouts sIncludes2 = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = sIncludes2;
        sIncludes2.setIncludes(0, new String[]{"item_carbon_header"}, new int[]{1}, new int[]{R.layout.item_carbon_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 2);
    }

    public CarbonListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarbonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed field, slot 0, is used for the header binding.
        super(bindingComponent, root, 1, (FrameImageBinding) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.carbonHeader);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        setRootTag(root);
        // Replaces the -1 from above with bit 8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.carbonHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.carbonHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Worked case: id 4 with an adapter calls setItem, id 205 with a view model calls
        // setViewModel, and id 7 returns false with nothing stored.
        if (4 == variableId) {
            setItem((CarbonRewardAdapter) variable);
        } else if (205 != variableId) {
            return false;
        } else {
            setViewModel((CarbonHistoryViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(CarbonHistoryViewModel viewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, so this call alone
        // schedules no pass.
        this.mViewModel = viewModel;
    }

    public void setItem(CarbonRewardAdapter item) {
        // Like setViewModel, this only stores the reference and requests no rebind.
        this.mItem = item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onCarbonHeaderChange((FrameImageBinding) object, fieldId);
    }

    private boolean onCarbonHeaderChange(FrameImageBinding CarbonHeader, int fieldId) {
        // Field ids other than 0 are ignored; id 0 sets bit 1 so hasPendingBindings turns true.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Neither mItem nor mViewModel is read here; the pass only flushes the header.
        ViewDataBinding.executeBindingsOn(this.carbonHeader);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.carbonHeader.setLifecycleOwner(lifecycleOwner);
    }
}
