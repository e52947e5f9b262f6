package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.nsl.view.widget.LSNSLProgressView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Binds the layout activity_ls_nsl_historical_journey: the app bar, the journey's header and floor-map images, title, description, promotion period, checkpoint list and progress, and the terms, info, details, exit and redeem buttons.
 */
public class ActivityLsNslHistoricalJourneyBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.headerImageView, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.descriptionView, 4);
        sViewsWithIds.put(R.id.checkpointProgressView, 5);
        sViewsWithIds.put(R.id.checkpointsRecyclerView, 6);
        sViewsWithIds.put(R.id.floorMapImageView, 7);
        sViewsWithIds.put(R.id.promotionPeriodView, 8);
        sViewsWithIds.put(R.id.termsButton, 9);
        sViewsWithIds.put(R.id.infoButton, 10);
        sViewsWithIds.put(R.id.detailsButton, 11);
        sViewsWithIds.put(R.id.exitButton, 12);
        sViewsWithIds.put(R.id.redeemButton, 13);
    }

    @NonNull
    public final LSAppBar toolbar;
    @NonNull
    public final ImageView headerImageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final LSNSLProgressView checkpointProgressView;
    @NonNull
    public final RecyclerView checkpointsRecyclerView;
    @NonNull
    public final ImageView floorMapImageView;
    @NonNull
    public final TextView promotionPeriodView;
    @NonNull
    public final Button termsButton;
    @NonNull
    public final Button infoButton;
    @NonNull
    public final Button detailsButton;
    @NonNull
    public final Button exitButton;
    @NonNull
    public final Button redeemButton;

    public ActivityLsNslHistoricalJourneyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivityLsNslHistoricalJourneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (LSAppBar) bindings[1];
        this.headerImageView = (ImageView) bindings[2];
        this.titleView = (TextView) bindings[3];
        this.descriptionView = (TextView) bindings[4];
        this.checkpointProgressView = (LSNSLProgressView) bindings[5];
        this.checkpointsRecyclerView = (RecyclerView) bindings[6];
        this.floorMapImageView = (ImageView) bindings[7];
        this.promotionPeriodView = (TextView) bindings[8];
        this.termsButton = (Button) bindings[9];
        this.infoButton = (Button) bindings[10];
        this.detailsButton = (Button) bindings[11];
        this.exitButton = (Button) bindings[12];
        this.redeemButton = (Button) bindings[13];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
