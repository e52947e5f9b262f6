package layoutbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.mall.CarparkViewModel;
import com.fenbetec.mtrmobile.R;
import com.google.android.material.tabs.TabLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds activity_ls_mall_car_park (the mall car park page: toolbar with back button and title, the
 * pull-to-refresh frame around the tabs and their pager, and the station car park link under them).
 * The page fills the views itself; the view model is held for it.
 */
public class ActivityLsMallCarParkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.ptrFrame, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.stationCarparkLayout, 6);
        sViewsWithIds.put(R.id.stationCarparkButton, 7);
    }

    /** The toolbar views. */
    public static class ToolbarViews {
        @NonNull
        public final ImageView backButton;
        @NonNull
        public final TextView title;

        ToolbarViews(ImageView backButton, TextView title) {
            this.backButton = backButton;
            this.title = title;
        }
    }

    @NonNull
    public final ToolbarViews toolbar;
    @NonNull
    public final PtrFrameLayout ptrFrame;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout stationCarparkLayout;
    @NonNull
    public final TextView stationCarparkButton;
    @Nullable
    protected CarparkViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public ActivityLsMallCarParkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLsMallCarParkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = new ToolbarViews((ImageView) bindings[1], (TextView) bindings[2]);
        this.ptrFrame = (PtrFrameLayout) bindings[3];
        this.tabLayout = (TabLayout) bindings[4];
        this.viewPager = (ViewPager) bindings[5];
        this.stationCarparkLayout = (LinearLayout) bindings[6];
        this.stationCarparkButton = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityLsMallCarParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_ls_mall_car_park, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityLsMallCarParkBinding bind(@NonNull View view) {
        return new ActivityLsMallCarParkBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable CarparkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public CarparkViewModel getViewModel() {
        return mViewModel;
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
    }
}
