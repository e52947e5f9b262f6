package dk;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;

/**
 * Binding for the ride tab (layout v3_fragment_ride_meun): the MTR and Light Rail map views, the top bar,
 * the map switch and banner block, the origin / destination block and the sliding station panel. The
 * three included blocks are picked up by id and bound here.
 */
public class FragmentRideMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.mapWebViewMTR, 2);
        sViewsWithIds.put(R.id.mapWebViewLR, 3);
        sViewsWithIds.put(R.id.slideContainer, 4);
        sViewsWithIds.put(R.id.bottom_content_view, 5);
        sViewsWithIds.put(R.id.v3_fragment_ride_top, 6);
        sViewsWithIds.put(R.id.setting_top, 7);
        sViewsWithIds.put(R.id.v3_fragment_ride_live_content, 8);
    }

    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final SystemMapWebView1 mapWebViewMTR;
    @NonNull
    public final SystemMapWebView1 mapWebViewLR;
    @NonNull
    public final FrameLayout slideContainer;
    @NonNull
    public final View bottomContentView;
    @NonNull
    public final RideMenuTopBinding v3FragmentRideTop;
    @NonNull
    public final RideSettingTopBinding settingTop;
    @NonNull
    public final RideLiveContentBinding v3FragmentRideLiveContent;

    private long mDirtyFlags = -1L;

    public FragmentRideMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRideMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mainContainer = (LinearLayout) bindings[1];
        this.mapWebViewMTR = (SystemMapWebView1) bindings[2];
        this.mapWebViewLR = (SystemMapWebView1) bindings[3];
        this.slideContainer = (FrameLayout) bindings[4];
        this.bottomContentView = (View) bindings[5];
        this.v3FragmentRideTop = new RideMenuTopBinding(bindingComponent, (View) bindings[6]);
        this.settingTop = new RideSettingTopBinding(bindingComponent, (View) bindings[7]);
        this.v3FragmentRideLiveContent = new RideLiveContentBinding(bindingComponent, (View) bindings[8]);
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
        v3FragmentRideTop.setLifecycleOwner(lifecycleOwner);
        settingTop.setLifecycleOwner(lifecycleOwner);
        v3FragmentRideLiveContent.setLifecycleOwner(lifecycleOwner);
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
    }

    @NonNull
    public static FragmentRideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.v3_fragment_ride_meun, root, attachToRoot));
    }

    @NonNull
    public static FragmentRideMenuBinding bind(@NonNull View view) {
        return new FragmentRideMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
