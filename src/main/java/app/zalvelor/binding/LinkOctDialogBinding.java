/*
 * Connects a dialog layout to a ZalveLorMessageViewModel and passes that model into the included
 * binding sectionHeader, which does the visible view updates. The constructor maps the layout into
 * a nine-slot array, hands the views to the superclass and marks everything dirty. Setters and
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, passes the model down when needed and runs the include's own pending
 * bindings. Invalidation and the lifecycle owner are forwarded to the include so that both bind
 * together.
 */
package app.zalvelor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding6.ZalveLorBinding4;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorMessageViewModel;

public class LinkOctDialogBinding extends ZalveLorSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    // flag 0: sectionHeader, flag 1: viewModel, flag 2: full rebind
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 is the root, 1 is the scroll container holding the include, 2 receives the
        // include's binding, and 3 to 8 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside slot 1 and its binding lands in slot 2, which the constructor
        // casts to ZalveLorBinding4.
        sIncludes.setIncludes(1,
                new String[]{"v3_item_link_oct_dialog"},
                new int[]{2},
                new int[]{com.fenbetec.mtrmobile.R.layout.v3_item_link_oct_dialog});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.llHeader, 3);
        sViewIds.put(R.id.tvTitle, 4);
        sViewIds.put(R.id.ivCloseButton, 5);
        sViewIds.put(R.id.llFooter, 6);
        sViewIds.put(R.id.btnOK, 7);
        sViewIds.put(R.id.tvRemark, 8);
    }


    public LinkOctDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewIds));
    }

    private LinkOctDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                 @NonNull Object[] bindings) {
        // The 1 is the number of observed local fields. Field 0 is the included binding registered
        // just below, whose changes come back through onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[7]
                , (ZalveLorBinding4) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (com.lihang.ShadowLayout) bindings[0]
                , (com.fenbetec.mtrmobile.v3.widget.MaxHeightScrollView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
        );
        setContainedBinding(this.sectionHeader);
        // Clears the tags that mapBindings used to locate these two views.
        this.shadowContainer.setTag(null);
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flags rather than OR-ing them, so any partial bits are replaced by
            // the full-rebind bit, which executeBindings treats as covering everything.
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so hasPendingBindings and executeBindingsOn both see
        // its work.
        sectionHeader.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sectionHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 220 is accepted, and its value must be a ZalveLorMessageViewModel or the cast
        // throws. Any other id changes nothing and returns false.
        if (220 == variableId) {
            setViewModel((ZalveLorMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZalveLorMessageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings push this model into sectionHeader.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes data through its own owner, so it must be given the same one.
        sectionHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludedChanged((ZalveLorBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onIncludedChanged(ZalveLorBinding4 Included, int fieldId) {
        switch (fieldId) {
            // any property of the included binding
            case 0: {
                synchronized(this) {
                    // Bit 0x1 only schedules a rebind. The model is not resent, because the
                    // include applies its own change through executeBindingsOn.
                    mDirtyFlags |= 1L;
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
            // Reading and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ZalveLorMessageViewModel viewModel = this.viewModel;

        // Example: after only setViewModel the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
        // model is passed. After only an include change they are 0x1, so it is not.
        if ((dirtyFlags & 0x6L) != 0) {
            this.sectionHeader.setViewModel(viewModel);
        }
        // This runs whatever the flags are, so the include's own pending changes are always
        // applied here.
        executeBindingsOn(sectionHeader);
    }
}
