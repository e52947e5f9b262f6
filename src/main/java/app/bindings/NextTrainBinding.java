/*
 * Binds the next-train screen layout. It embeds one included layout, whose binding is taken from
 * slot 3 and attached as a child. The constructor maps 20 view slots, hands them to
 * TabLayoutBinding, clears tags and calls invalidateAll. Dirty state is one long guarded by
 * synchronized(this). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also forward to the included binding, so the child is invalidated, queried, given the owner
 * and executed together with this binding.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;

import app.nexttrain.adapter.NextTrainPagerAdapter;
import app.nexttrain.viewmodel.NextTrainViewModel;
import app.databinding6.ImageLinearItemBinding;

public class NextTrainBinding extends TabLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        // There are twenty slots in all. The included layout sits inside the view in slot 1, and
        // its binding lands in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(
                20);
        includedLayouts.setIncludes(
                1,
                new String[]{"next_train_alert_msg"},
                new int[]{3},
                new int[]{R.layout.next_train_alert_msg});

        // Slots found by id. Slots 0 and 1 come from binding tags and slot 3 from the include, and
        // every other slot is listed here.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.footer_ad, 2);
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(R.id.rl_ActionBar, 5);
        viewIds.put(R.id.iv_Home, 6);
        viewIds.put(com.parse.R.id.title, 7);
        viewIds.put(R.id.iv_AddBookmark, 8);
        viewIds.put(R.id.refresh_bar, 9);
        viewIds.put(R.id.refresh_icon, 10);
        viewIds.put(R.id.update_time, 11);
        viewIds.put(R.id.rootLayout, 12);
        viewIds.put(R.id.tabs, 13);
        viewIds.put(R.id.tabs1, 14);
        viewIds.put(R.id.tabs2, 15);
        viewIds.put(R.id.iv_extend, 16);
        viewIds.put(R.id.vpg_Info, 17);
        viewIds.put(R.id.debugBtn, 18);
        viewIds.put(R.id.llAdsContainer, 19);
    }

    public NextTrainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIds));
    }

    private NextTrainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, so only local field id 0 can be observed. The casts below
        // must follow TabLayoutBinding's parameter order, with slot 3 as the included binding.
        super(bindingComponent, root, 1
                , (ImageLinearItemBinding) bindings[3]
                , (ImageView) bindings[18]
                , (View) bindings[2]
                , (ImageButton) bindings[8]
                , (ImageView) bindings[16]
                , (ImageButton) bindings[6]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[12]
                , (TabLayout) bindings[13]
                , (TabItem) bindings[14]
                , (TabItem) bindings[15]
                , (TextView) bindings[7]
                , (Toolbar) bindings[4]
                , (TextView) bindings[11]
                , (ViewPager) bindings[17]
        );
        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(alertMsg);
        this.containerTwo.setTag(null);
        this.containerFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 marks full invalidation. It is distinct from the 0x1 bit that
            // onFooterAdChanged sets.
            dirtyFlags = 0x8L;
        }
        alertMsg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is queried after this binding's lock is released, so this lock is not held
        // while the child takes its own.
        if (alertMsg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 takes a NextTrainPagerAdapter and id 220 a NextTrainViewModel, and a value of
        // another type throws ClassCastException. Any other id returns false, so the caller knows
        // the value was not consumed.
        if (4 == variableId) {
            setHandler((NextTrainPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((NextTrainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NextTrainViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    public void setHandler(NextTrainPagerAdapter Handler) {
        this.tabsModel = Handler;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same lifecycle owner.
        alertMsg.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observable slot. Other ids are reported as no change.
                return onFooterAdChanged((ImageLinearItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFooterAdChanged(ImageLinearItemBinding AlertMsg, int fieldId) {
        // Field id 0 (the whole object) sets bit 0x1 and returns true, which lets the base class
        // schedule a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits and binds no views of its own. Only the included binding's pending
            // work runs.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(alertMsg);
    }
}
