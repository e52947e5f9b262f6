package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbetec.mtrmobile.R;

/**
 * Binding for the home screen (layout v3_activity_menu): the tab pages, the bottom menu with its
 * five menu_tab inclusions, the overlay container for tutorials and the data download view. The
 * included tabs are picked up by id and bound here, so they need no entry of their own in the mapper.
 */
public class ActivityMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomMenu, 1);
        sViewsWithIds.put(R.id.homeTab, 2);
        sViewsWithIds.put(R.id.rideTab, 3);
        sViewsWithIds.put(R.id.pointTab, 4);
        sViewsWithIds.put(R.id.mallTab, 5);
        sViewsWithIds.put(R.id.estoreTab, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.autoDownloadView, 8);
        sViewsWithIds.put(R.id.fragment_container, 9);
    }

    @NonNull
    public final LinearLayout bottomMenu;
    @NonNull
    public final MenuTabBinding homeTab;
    @NonNull
    public final MenuTabBinding rideTab;
    @NonNull
    public final MenuTabBinding pointTab;
    @NonNull
    public final MenuTabBinding mallTab;
    @NonNull
    public final MenuTabBinding estoreTab;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final View autoDownloadView;
    @NonNull
    public final FrameLayout fragmentContainer;

    private long mDirtyFlags = -1L;

    public ActivityMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bottomMenu = (LinearLayout) bindings[1];
        this.homeTab = new MenuTabBinding(bindingComponent, (View) bindings[2]);
        this.rideTab = new MenuTabBinding(bindingComponent, (View) bindings[3]);
        this.pointTab = new MenuTabBinding(bindingComponent, (View) bindings[4]);
        this.mallTab = new MenuTabBinding(bindingComponent, (View) bindings[5]);
        this.estoreTab = new MenuTabBinding(bindingComponent, (View) bindings[6]);
        this.viewPager = (ViewPager2) bindings[7];
        this.autoDownloadView = (View) bindings[8];
        this.fragmentContainer = (FrameLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeTab.setLifecycleOwner(lifecycleOwner);
        rideTab.setLifecycleOwner(lifecycleOwner);
        pointTab.setLifecycleOwner(lifecycleOwner);
        mallTab.setLifecycleOwner(lifecycleOwner);
        estoreTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The tab titles are the strings the menu reads out for each tab.
        homeTab.tabTitle.setText(R.string.nml_home_button);
        rideTab.tabTitle.setText(R.string.nml_ride_button);
        pointTab.tabTitle.setText(R.string.v3_main_menu_point_tab);
        mallTab.tabTitle.setText(R.string.v3_nml_mall_button);
        estoreTab.tabTitle.setText(R.string.main_menu_tab_estore);
    }

    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.v3_activity_menu, null, false));
    }

    @NonNull
    public static ActivityMenuBinding bind(@NonNull View view) {
        return new ActivityMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
