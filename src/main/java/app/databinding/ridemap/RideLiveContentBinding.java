package app.databinding.ridemap;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * The ride tab's journey panel (included as v3FragmentRideLiveContent): from and to stations with their backgrounds and tips, the swap button and the ad container.
 * Its views are found by id under the included view; it has no variables.
 */
public class RideLiveContentBinding extends ViewDataBinding {
    public final android.widget.FrameLayout adContainer;
    public final View v3RideFromBg;
    public final View v3RideFromTipLl;
    public final android.widget.TextView v3RideFromTv;
    public final View v3RideSwapBtn;
    public final View v3RideToBg;
    public final View v3RideToTipLl;
    public final android.widget.TextView v3RideToTv;

    public RideLiveContentBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.adContainer = (android.widget.FrameLayout) find(root, R.id.adContainer);
        this.v3RideFromBg = find(root, R.id.v3RideFromBg);
        this.v3RideFromTipLl = find(root, R.id.v3_ride_from_tip_ll);
        this.v3RideFromTv = (android.widget.TextView) find(root, R.id.v3RideFromTv);
        this.v3RideSwapBtn = find(root, R.id.v3RideSwapBtn);
        this.v3RideToBg = find(root, R.id.v3RideToBg);
        this.v3RideToTipLl = find(root, R.id.v3_ride_to_tip_ll);
        this.v3RideToTv = (android.widget.TextView) find(root, R.id.v3RideToTv);
    }

    private static View find(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
    }
}
