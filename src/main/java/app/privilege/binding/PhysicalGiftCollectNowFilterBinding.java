/*
 * Concrete binding for the physical-gift collect-now layout. It feeds the location RecyclerView
 * through the static LSPhysicalGiftCollectNowAdapter.setLocations, passing the adapter, a location
 * list and the campaign reward, and it fits the content container to insets on a full rebind.
 * setAdapter and setViewModel set bits 0x1 and 0x2 and request a rebind. executeBindings takes a
 * snapshot of the bits and passes the view model's location list only when reservation is allowed.
 * The mapped array has 5 slots: 0 and 1 are found by tag, and 2 to 4 by id.
 */
package app.privilege.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import java.util.List;

public class PhysicalGiftCollectNowFilterBinding extends PhysicalGiftCollectNowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexes;
    // Dirty bits: 0x1 adapter, 0x2 viewModel, 0x4 full rebind; 0x8/0x10 record allow_reservation false/true
    private long pendingFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final LSPhysicalGiftCollectNowAdapter adapter = this.adapter;
        final LSPhysicalGiftCollectNowViewModel viewModel = this.viewModel;
        // Mask 0x7 means a change to the adapter, to the view model or a full rebind re-evaluates
        // the view-model values.
        final long n2 = pendingFlags & 0x7L;
        boolean allow_reservation = false;
        CampaignReward campaignReward;
        if (n2 != 0L) {
            // With a null view model, allow_reservation stays false and the reward is null, so no
            // list is passed.
            if (viewModel != null) {
                allow_reservation = viewModel.allow_reservation;
                campaignReward = viewModel.campaignReward;
            }
            else {
                campaignReward = null;
            }
            // Records the branch taken in the local copy only (0x10 for allowed, 0x8 for not); the
            // field was already cleared and is not touched.
            if (n2 != 0L) {
                if (allow_reservation) {
                    pendingFlags |= 0x10L;
                }
                else {
                    pendingFlags |= 0x8L;
                }
            }
        }
        else {
            campaignReward = null;
        }
        // For example, a view model with allow_reservation true sets 0x10, so list becomes its
        // redemptionLocation; otherwise list is null.
        List list = (pendingFlags & 0x10L) != 0x0L && viewModel != null ? viewModel.redemptionLocation : null;
        final long n4 = pendingFlags & 0x7L;
        // Locations are only shown when reservation is allowed
        if (n4 == 0L || !allow_reservation) {
            // Also nulls the list when none of the bits 0x1, 0x2 or 0x4 is set, though
            // setLocations is then skipped anyway.
            list = null;
        }
        if (n4 != 0L) {
            // Runs on every adapter, view-model or full-rebind change, and receives a null list
            // whenever reservation is off or the view model is null.
            LSPhysicalGiftCollectNowAdapter.setLocations(this.locationRecycler, adapter, list, campaignReward);
        }
        // Insets are reapplied only on the full-rebind bit.
        if ((pendingFlags & 0x4L) != 0x0L) {
            WindowInsetsFrameLayout.applyInsets(this.contentContainer, this.appBar, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; it falls inside the 0x7 mask, so the locations are also
            // rebound.
            this.pendingFlags = 4L;
        }
        this.requestRebind();
    }

    private PhysicalGiftCollectNowFilterBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (LSAppBar)array[2], (HorizontalScrollView)array[3], (LinearLayout)array[4], (RecyclerView)array[1], (LinearLayout)array[0]);
        // Every bit is set first; invalidateAll then narrows this to the full-rebind bit.
        this.pendingFlags = -1L;
        this.locationRecycler.setTag((Object)null);
        this.contentContainer.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // 4 and 220 match the ids that setAdapter and setViewModel pass to notifyPropertyChanged;
        // any other id returns false.
        if (4 == variableId) {
            this.setAdapter((LSPhysicalGiftCollectNowAdapter)variable);
        }
        else {
            if (220 != variableId) {
                return false;
            }
            this.setViewModel((LSPhysicalGiftCollectNowViewModel)variable);
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable final LSPhysicalGiftCollectNowAdapter adapter) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.adapter = adapter;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final LSPhysicalGiftCollectNowViewModel viewModel) {
        // Replacing the view model re-reads allow_reservation, the reward and the list on the next
        // bind.
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 0x2L;
        }
        this.notifyPropertyChanged(220);
        super.requestRebind();
    }

    static {
        includedLayouts = null;
        (viewIdIndexes = new SparseIntArray()).put(R.id.appBar, 2);
        PhysicalGiftCollectNowFilterBinding.viewIdIndexes.put(R.id.hsv_SelectedFilter, 3);
        PhysicalGiftCollectNowFilterBinding.viewIdIndexes.put(R.id.ll_SelectedFilter, 4);
    }

    public PhysicalGiftCollectNowFilterBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings fills 5 slots (0 to 4), matching the casts in the private constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, PhysicalGiftCollectNowFilterBinding.includedLayouts, PhysicalGiftCollectNowFilterBinding.viewIdIndexes));
    }
}
