package dk;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.google.android.material.tabs.TabLayout;
import utilV2.CustomAutoScrollViewPager;

/**
 * Binding for the ride tab's map switch and banner block (layout v3_fragment_ride_setting_top): the MTR / Light
 * Rail tabs, the GPS and heading buttons, and the OblaLio banner pager with its dots.
 */
public class RideSettingTopBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabMtr, 1);
        sViewsWithIds.put(R.id.tabLr, 2);
        sViewsWithIds.put(R.id.gpsButton, 3);
        sViewsWithIds.put(R.id.button, 4);
        sViewsWithIds.put(R.id.rlSummaryOblaLioBanner, 5);
        sViewsWithIds.put(R.id.vpSummaryOblaLioBanner, 6);
        sViewsWithIds.put(R.id.tabDotContainer, 7);
        sViewsWithIds.put(R.id.summaryTabDots, 8);
    }

    @NonNull
    public final TextView tabMtr;
    @NonNull
    public final TextView tabLr;
    @NonNull
    public final ImageView gpsButton;
    @NonNull
    public final TextView button;
    @NonNull
    public final RelativeLayout rlSummaryOblaLioBanner;
    @NonNull
    public final CustomAutoScrollViewPager vpSummaryOblaLioBanner;
    @NonNull
    public final LinearLayout tabDotContainer;
    @NonNull
    public final TabLayout summaryTabDots;

    private long mDirtyFlags = -1L;

    public RideSettingTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RideSettingTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabMtr = (TextView) bindings[1];
        this.tabLr = (TextView) bindings[2];
        this.gpsButton = (ImageView) bindings[3];
        this.button = (TextView) bindings[4];
        this.rlSummaryOblaLioBanner = (RelativeLayout) bindings[5];
        this.vpSummaryOblaLioBanner = (CustomAutoScrollViewPager) bindings[6];
        this.tabDotContainer = (LinearLayout) bindings[7];
        this.summaryTabDots = (TabLayout) bindings[8];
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
    public static RideSettingTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.v3_fragment_ride_setting_top, root, attachToRoot));
    }

    @NonNull
    public static RideSettingTopBinding bind(@NonNull View view) {
        return new RideSettingTopBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
