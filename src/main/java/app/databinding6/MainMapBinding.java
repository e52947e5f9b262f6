/*
 * Binds the map screen layout to the twelve view parameters of the base class, with no variables.
 * The layout is a LinearLayout root holding an action bar, a CardView with a ViewPager2, a
 * TabLayout, a map web view and a button layout. mapBindings fills twelve slots: the root at 0, a
 * FrameLayout at 1 found through its binding tag, and indices 2 to 11 from sViewsWithIds. The
 * private constructor reorders those slots into the base class's parameter order, so slot numbers
 * and argument positions differ. Dirty flags only record whether a rebind is pending, because
 * executeBindings writes nothing.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;

public class MainMapBinding extends MapBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1 is left out here. The FrameLayout in that slot is found by its tag rather than
        // by id, which is why the constructor clears that tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.nav_bar_title, 4);
        sViewsWithIds.put(R.id.ivInfo, 5);
        sViewsWithIds.put(R.id.alertContainer, 6);
        sViewsWithIds.put(R.id.alertBanner, 7);
        sViewsWithIds.put(R.id.tabDots, 8);
        sViewsWithIds.put(R.id.mapWebView, 9);
        sViewsWithIds.put(R.id.btnLocateMeLayout, 10);
        sViewsWithIds.put(R.id.btnGetLocation, 11);
    }

    private long mDirtyFlags = -1L;

    public MainMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MainMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot numbers. For example, slot 7 is
        // the second argument and slot 0, the root LinearLayout, is the ninth.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (ViewPager2) bindings[7]
                , (CardView) bindings[6]
                , (ImageView) bindings[11]
                , (RelativeLayout) bindings[10]
                , (FrameLayout) bindings[1]
                , (ImageButton) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[0]
                , (SystemMapWebView1) bindings[9]
                , (TextView) bindings[4]
                , (TabLayout) bindings[8]
        );
        this.frameLayout.setTag(null);
        // Both tagged views have their tags cleared before setRootTag attaches the binding to the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit, replacing the initial -1. requestRebind then schedules
            // executeBindings, which clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
