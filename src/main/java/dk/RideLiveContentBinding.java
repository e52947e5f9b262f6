package dk;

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
import com.fenbetec.mtrmobile.R;

/**
 * Binding for the ride tab's origin / destination block (layout v3_fragment_ride_menu_live_content): the
 * from and to fields with their backgrounds and tips, the swap button and the ad container.
 */
public class RideLiveContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v3RideFromBg, 1);
        sViewsWithIds.put(R.id.v3RideFromTv, 2);
        sViewsWithIds.put(R.id.v3_ride_from_tip_ll, 3);
        sViewsWithIds.put(R.id.v3RideToBg, 4);
        sViewsWithIds.put(R.id.v3RideToTv, 5);
        sViewsWithIds.put(R.id.v3_ride_to_tip_ll, 6);
        sViewsWithIds.put(R.id.v3RideSwapBtn, 7);
        sViewsWithIds.put(R.id.adContainer, 8);
    }

    @NonNull
    public final View v3RideFromBg;
    @NonNull
    public final TextView v3RideFromTv;
    @NonNull
    public final LinearLayout v3RideFromTipLl;
    @NonNull
    public final View v3RideToBg;
    @NonNull
    public final TextView v3RideToTv;
    @NonNull
    public final LinearLayout v3RideToTipLl;
    @NonNull
    public final ImageView v3RideSwapBtn;
    @NonNull
    public final LinearLayout adContainer;

    private long mDirtyFlags = -1L;

    public RideLiveContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RideLiveContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.v3RideFromBg = (View) bindings[1];
        this.v3RideFromTv = (TextView) bindings[2];
        this.v3RideFromTipLl = (LinearLayout) bindings[3];
        this.v3RideToBg = (View) bindings[4];
        this.v3RideToTv = (TextView) bindings[5];
        this.v3RideToTipLl = (LinearLayout) bindings[6];
        this.v3RideSwapBtn = (ImageView) bindings[7];
        this.adContainer = (LinearLayout) bindings[8];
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
    public static RideLiveContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.v3_fragment_ride_menu_live_content, root, attachToRoot));
    }

    @NonNull
    public static RideLiveContentBinding bind(@NonNull View view) {
        return new RideLiveContentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
