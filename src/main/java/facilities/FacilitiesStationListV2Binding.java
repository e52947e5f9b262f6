package facilities;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesStationViewModel;

/**
 * Binds the layout facilities_station_list_v2 (stations with one facility type): the title bar, sort button,
 * station list, doubler ad container and banner. The layout binds no expressions, so a pass only clears the
 * dirty flag; the view model is kept for the page.
 */
public class FacilitiesStationListV2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.doublerAdContainer, 3);
        sViewsWithIds.put(R.id.sortButton, 4);
        sViewsWithIds.put(R.id.stationRecyclerView, 5);
        sViewsWithIds.put(R.id.bannerPlaceholder, 6);
        sViewsWithIds.put(R.id.bannerAdView, 7);
    }

    public final View contentLayout;
    public final Toolbar toolbar;
    public final ViewGroup doublerAdContainer;
    public final View sortButton;
    public final RecyclerView stationRecyclerView;
    public final View bannerPlaceholder;
    public final CustomWebView bannerAdView;

    @Nullable
    protected FacilitiesStationViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public FacilitiesStationListV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FacilitiesStationListV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (View) bindings[1];
        this.toolbar = new Toolbar((View) bindings[2]);
        this.doublerAdContainer = (ViewGroup) bindings[3];
        this.sortButton = (View) bindings[4];
        this.stationRecyclerView = (RecyclerView) bindings[5];
        this.bannerPlaceholder = (View) bindings[6];
        this.bannerAdView = (CustomWebView) bindings[7];
        // A vertical list, as the page reads it back (LinearLayoutManager) for the first visible row.
        this.stationRecyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable FacilitiesStationViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public FacilitiesStationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        if (variable instanceof FacilitiesStationViewModel) {
            setViewModel((FacilitiesStationViewModel) variable);
            return true;
        }
        return false;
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

    /** The title bar: close, title, line info and action buttons. */
    public static final class Toolbar {
        public final View root;
        public final View closeButton;
        public final TextView titleText;
        public final View lineInfoButton;
        public final View actionButton;

        Toolbar(View root) {
            this.root = root;
            this.closeButton = root.findViewById(R.id.closeButton);
            this.titleText = (TextView) root.findViewById(R.id.titleText);
            this.lineInfoButton = root.findViewById(R.id.lineInfoButton);
            this.actionButton = root.findViewById(R.id.actionButton);
        }
    }
}
