/*
 * Binds a screen layout of eleven views with no bound variables, so only a pending flag is
 * tracked. The views are an action bar, back and info icons, a title, an alert container with a
 * pager banner and tab dots, a map web view and a location button. The public constructor maps the
 * root into eleven slots. The private constructor passes them to SystemMapBindingBase in the
 * parent's order and clears the tags on contentFrame and rootLayout. invalidateAll then schedules
 * the first pass, which only clears the flag.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView;

public class SystemMapBinding4 extends SystemMapBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 2 to 10 come from these ids; slots 0 and 1 are not in this table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.actionBar, 2);
        viewsWithIds.put(R.id.ivBack, 3);
        viewsWithIds.put(R.id.tvTitle, 4);
        viewsWithIds.put(R.id.ivInfo, 5);
        viewsWithIds.put(R.id.alertContainer, 6);
        viewsWithIds.put(R.id.alertBanner, 7);
        viewsWithIds.put(R.id.tabDots, 8);
        viewsWithIds.put(R.id.mapWebViewLR, 9);
        viewsWithIds.put(R.id.btnGetLocation, 10);
    }
    //region Members - Fields
    private long dirtyFlags = -1L;
    //endregion Members - Fields

    public SystemMapBinding4(DataBindingComponent component, View root) {
        // Eleven slots, indexes 0 to 10, matching the highest index registered above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, includes, viewsWithIds));
    }

    //region OVERRIDE ViewDataBinding
    //region Method - Data binding
    //region --- executeBindings ()
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    //endregion --- executeBindings ()

    //region --- hasPendingBindings ()
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    //endregion --- hasPendingBindings ()

    //region --- invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses; once it is set, hasPendingBindings returns
            // true until executeBindings runs.
            this.dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
    //endregion --- invalidateAll

    //region --- onFieldChange ()
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //endregion --- onFieldChange ()

    //region --- setVariable ()
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    //endregion --- setVariable ()
    //endregion Method - Data binding
    //endregion OVERRIDE ViewDataBinding

    //region Constructor
    private SystemMapBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, slot 2
        // (the actionBar frame) comes first and slot 0 (the root LinearLayout) comes eighth.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ViewPager2) bindings[7], (FrameLayout) bindings[6], (ImageButton) bindings[10], (FrameLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[0], (SystemMapWebView) bindings[9], (TabLayout) bindings[8], (TextView) bindings[4]);
        // Clears the tags that mapBindings relied on to locate these two views.
        this.contentFrame.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //endregion Constructor
}
