/*
 * Maps the pager layout's five inflated slots into the base fields and chains the included action
 * bar and top message bindings. Dirty bits record pending work, with 0x8 for a full invalidation;
 * unlike the tabbed layout binding, the top message is local field 0 with bit 0x1 and the action
 * bar local field 1 with bit 0x2. executeBindings clears the flags and runs both includes.
 */
package databinding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class PagerLayoutBindingImpl extends PagerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at slot 0 includes the action bar into slot 1 and the top message into slot 2,
        // so id-mapped views start at slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"v3_activity_exit_info_actionbar", "v3_top_message_view"},
            new int[] {1, 2},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar,
                com.fenbetec.mtrmobile.R.layout.v3_top_message_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLl, 3);
        sViewsWithIds.put(R.id.nt_viewPager, 4);
    }

    public PagerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root container and bindings[3] the tab row; 2 is the count of
        // observed include fields.
        super(bindingComponent, root, 2
            , (app.databinding6.ImageButtonBarBinding) bindings[1]
            , (app.databinding6.TopMessageBinding) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.SwipeDisabledViewPager) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        setContainedBinding(this.actionBar);
        setContainedBinding(this.topMessage);
        // Only the root's tag is cleared, after both includes are registered so their rebinds
        // route through this binding.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 sits above both include bits, so a full invalidation shows as pending on
                // its own.
                mDirtyFlags = 0x8L;
        }
        actionBar.invalidateAll();
        topMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (topMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 220 is handled; any other id returns false, so the caller learns the variable
        // was not applied.
        if (220 == variableId) {
            setViewModel((app.nexttrain.viewmodel.NextTrainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        topMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable app.nexttrain.viewmodel.NextTrainViewModel ViewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here the top message comes first in local field order; fieldId 0 from either include
        // sets its bit and returns true, other field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopMessage((app.databinding6.TopMessageBinding) object, fieldId);
            case 1 :
                return onChangeActionBar((app.databinding6.ImageButtonBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopMessage(app.databinding6.TopMessageBinding TopMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionBar(app.databinding6.ImageButtonBarBinding ActionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the includes run, action bar first and top message second.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(actionBar);
        ViewDataBinding.executeBindingsOn(topMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
