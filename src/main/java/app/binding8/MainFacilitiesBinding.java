package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_activity_main_facilities (FacilitiesMainActivity): the action bar (the included
 * v3_activity_exit_info_actionbar), the banner message, the ad row (layoutA), the search box, the type and map
 * tabs (layoutE, layoutF) over the fragment container (layoutB), and the search results with the no-result row
 * (layoutC, layoutD).
 */
public class MainFacilitiesBinding extends BannerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts are children of the root (entry 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[] {"v3_activity_exit_info_actionbar"}, new int[] {1}, new int[] {R.layout.v3_activity_exit_info_actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerContainer, 2);
        sViewsWithIds.put(R.id.bannerMessage, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.divider2, 6);
        sViewsWithIds.put(R.id.divider3, 7);
        sViewsWithIds.put(R.id.layoutA, 8);
        sViewsWithIds.put(R.id.layoutB, 9);
        sViewsWithIds.put(R.id.searchBox, 10);
        sViewsWithIds.put(R.id.layoutC, 11);
        sViewsWithIds.put(R.id.layoutD, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.layoutE, 14);
        sViewsWithIds.put(R.id.layoutF, 15);
        sViewsWithIds.put(R.id.layoutG, 16);
        sViewsWithIds.put(R.id.layoutH, 17);
        sViewsWithIds.put(R.id.label1, 18);
        sViewsWithIds.put(R.id.label2, 19);
        sViewsWithIds.put(R.id.label3, 20);
    }

    private long mDirtyFlags = -1L;

    public MainFacilitiesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MainFacilitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (app.databinding.ActionBarBinding) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (com.fenbetec.mtrmobile.v3.ui.map_info.widget.BannerMessageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.fenbetec.mtrmobile.v3.common.widget.SearchBox) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout has no expressions of its own: a pass runs the included bindings. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
