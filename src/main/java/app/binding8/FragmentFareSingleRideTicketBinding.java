package app.binding8;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_fragment_fare_single_ride_ticket: the single ride fare page: title row, fare code, fares, remarks, terms and the ad.
 */
public class FragmentFareSingleRideTicketBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_row, 1);
        sViewsWithIds.put(R.id.station_title, 2);
        sViewsWithIds.put(R.id.inline_layout, 3);
        sViewsWithIds.put(R.id.wrapped_layout, 4);
        sViewsWithIds.put(R.id.fare_code_layout, 5);
        sViewsWithIds.put(R.id.fare_container, 6);
        sViewsWithIds.put(R.id.hr_remark_layout, 7);
        sViewsWithIds.put(R.id.remark_ael_ll, 8);
        sViewsWithIds.put(R.id.remark_ael_tv, 9);
        sViewsWithIds.put(R.id.terms_text, 10);
        sViewsWithIds.put(R.id.ad_container, 11);
        sViewsWithIds.put(R.id.ad_view, 12);
    }

    @NonNull
    public final android.widget.LinearLayout titleRow;
    @NonNull
    public final android.widget.TextView stationTitle;
    @NonNull
    public final android.widget.TextView inlineLayout;
    @NonNull
    public final android.widget.TextView wrappedLayout;
    @NonNull
    public final android.widget.LinearLayout fareCodeLayout;
    @NonNull
    public final android.widget.LinearLayout fareContainer;
    @NonNull
    public final android.widget.LinearLayout hrRemarkLayout;
    @NonNull
    public final android.widget.LinearLayout remarkAelLl;
    @NonNull
    public final android.widget.TextView remarkAelTv;
    @NonNull
    public final android.widget.TextView termsText;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.FrameLayout adView;

    private long mDirtyFlags = -1L;

    public FragmentFareSingleRideTicketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentFareSingleRideTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleRow = (android.widget.LinearLayout) bindings[1];
        this.stationTitle = (android.widget.TextView) bindings[2];
        this.inlineLayout = (android.widget.TextView) bindings[3];
        this.wrappedLayout = (android.widget.TextView) bindings[4];
        this.fareCodeLayout = (android.widget.LinearLayout) bindings[5];
        this.fareContainer = (android.widget.LinearLayout) bindings[6];
        this.hrRemarkLayout = (android.widget.LinearLayout) bindings[7];
        this.remarkAelLl = (android.widget.LinearLayout) bindings[8];
        this.remarkAelTv = (android.widget.TextView) bindings[9];
        this.termsText = (android.widget.TextView) bindings[10];
        this.adContainer = (android.widget.FrameLayout) bindings[11];
        this.adView = (android.widget.FrameLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentFareSingleRideTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFareSingleRideTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_fragment_fare_single_ride_ticket, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentFareSingleRideTicketBinding bind(@NonNull View view) {
        return new FragmentFareSingleRideTicketBinding(DataBindingUtil.getDefaultComponent(), view);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
