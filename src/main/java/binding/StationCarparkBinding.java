package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.carpark.CarparkSettingViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkPagerAdapter;

/**
 * Binds the layout activity_lsstation_car_park1, the v3 station car park page: an app bar (back
 * area, left and right icons, title), the offer banner, the tabs with their pager, the empty state
 * and the mall car park entry. The pager adapter is the only bound value; the view model is held
 * for the page.
 */
public class StationCarparkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backLayout, 1);
        sViewsWithIds.put(R.id.leftIcon, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.rightIcon, 4);
        sViewsWithIds.put(R.id.offerBanner, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.carparkContent, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.emptyState, 9);
        sViewsWithIds.put(R.id.mallCarparkEntry, 10);
        sViewsWithIds.put(R.id.mallCarparkButton, 11);
    }

    /** The page's app bar views. */
    public static class AppBarViews {
        @NonNull
        public final View backLayout;
        @NonNull
        public final ImageView leftIcon;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final ImageView rightIcon;

        AppBarViews(View backLayout, ImageView leftIcon, TextView titleView, ImageView rightIcon) {
            this.backLayout = backLayout;
            this.leftIcon = leftIcon;
            this.titleView = titleView;
            this.rightIcon = rightIcon;
        }
    }

    @NonNull
    public final AppBarViews appBar;
    @NonNull
    public final View offerBanner;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View carparkContent;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View emptyState;
    @NonNull
    public final View mallCarparkEntry;
    @NonNull
    public final View mallCarparkButton;

    @Nullable
    protected CarparkSettingViewModel mViewModel;
    @Nullable
    protected StationCarparkPagerAdapter mPagerAdapter;

    private long mDirtyFlags = -1L;

    public StationCarparkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private StationCarparkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = new AppBarViews((View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[4]);
        this.offerBanner = (View) bindings[5];
        this.tabLayout = (TabLayout) bindings[6];
        this.carparkContent = (View) bindings[7];
        this.viewPager = (ViewPager) bindings[8];
        this.emptyState = (View) bindings[9];
        this.mallCarparkEntry = (View) bindings[10];
        this.mallCarparkButton = (View) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static StationCarparkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_lsstation_car_park1, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StationCarparkBinding bind(@NonNull View view) {
        return new StationCarparkBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable CarparkSettingViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public CarparkSettingViewModel getViewModel() {
        return mViewModel;
    }

    public void setPagerAdapter(@Nullable StationCarparkPagerAdapter pagerAdapter) {
        this.mPagerAdapter = pagerAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public StationCarparkPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0 && mPagerAdapter != null) {
            viewPager.setAdapter(mPagerAdapter);
        }
    }
}
