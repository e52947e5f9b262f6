/*
 * Maps the tabbed layout's inflated views into a twelve-slot array, hands them to the base class,
 * and links the included action bar and top message bindings as children. Dirty bits track pending
 * work: 0x1 for the action bar, 0x2 for the top message and 0x10 for a full invalidation.
 * setVariable routes two ids to the presenter and view model setters, and executeBindings only
 * clears the flags and runs the two includes, action bar first.
 */
package databinding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import app.callerel.LightRailDetailPagerAdapter;

public class MainActivityBindingImpl extends MainActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The root at slot 0 includes the action bar into slot 2 and the top message into slot 3;
        // the name and resource arrays run in the same order as the slots.
        sIncludes.setIncludes(0, 
            new String[] {"v3_activity_exit_info_actionbar", "v3_top_message_view"},
            new int[] {2, 3},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_activity_exit_info_actionbar,
                com.fenbetec.mtrmobile.R.layout.v3_top_message_view});
        // Views with ids take slots 1 and 4 to 11, leaving 0, 2 and 3 for the root and the
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_ad, 1);
        sViewsWithIds.put(R.id.rootLayout, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.tabs1, 6);
        sViewsWithIds.put(R.id.tabs2, 7);
        sViewsWithIds.put(R.id.iv_extend_ll, 8);
        sViewsWithIds.put(R.id.iv_extend, 9);
        sViewsWithIds.put(R.id.vpg_Info, 10);
        sViewsWithIds.put(R.id.debugBtn, 11);
    }

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up counts the observed local fields, one per include; bindings[0] becomes
        // containerLayout and bindings[4] becomes rootLayout.
        super(bindingComponent, root, 2
            , (app.databinding6.ImageButtonBarBinding) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (app.databinding6.TopMessageBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        setContainedBinding(this.actionBar);
        setContainedBinding(this.topMessage);
        // Both includes are registered as contained bindings before the root's tag is cleared and
        // the root is tied to this binding.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 differs from both include bits, so hasPendingBindings reports work after a
                // full invalidation before any include changes.
                mDirtyFlags = 0x10L;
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
        // Ids other than 4 and 220 return false, telling the caller the variable was not applied
        // here.
        if (4 == variableId) {
            setPresenter((LightRailDetailPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.nexttrain.viewmodel.NextTrainLrViewModel) variable);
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
    public void setViewModel(@Nullable app.nexttrain.viewmodel.NextTrainLrViewModel ViewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    public void setPresenter(@Nullable app.callerel.LightRailDetailPagerAdapter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the action bar and 1 the top message; each marks its own bit for
        // fieldId 0 and ignores other field ids.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((app.databinding6.ImageButtonBarBinding) object, fieldId);
            case 1 :
                return onChangeTopMessage((app.databinding6.TopMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(app.databinding6.ImageButtonBarBinding ActionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopMessage(app.databinding6.TopMessageBinding TopMessage, int fieldId) {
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
            // Clearing first under the lock lets changes that arrive during execution set fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(actionBar);
        ViewDataBinding.executeBindingsOn(topMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
