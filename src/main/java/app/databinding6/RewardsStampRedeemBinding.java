/*
 * Concrete binding for a reward-location list. It passes the list held in the view model's
 * LiveData and the adapter to BindingAdapter.setAdapter for the RecyclerView. On a full invalidate
 * it also applies window insets and calls InsetDividerDecoration.setInsetDecoration. The adapter
 * setter, the view-model setter and LiveData changes each set their own dirty bit and request a
 * rebind. executeBindings reads the flags once and redoes only the steps those bits cover.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampRedeemRewardAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRedeemRewardModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import java.util.List;

public class RewardsStampRedeemBinding extends RewardsStampRedeemRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout constraintRoot;
    /**
     * Bits are 0x1 list changed, 0x2 adapter set, 0x4 view model set and 0x8 full invalidate;
     * starting at -1 keeps all of them set until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the app bar needs an id lookup; the root and the RecyclerView are found through
        // their binding tags.
        sViewsWithIds.put(R.id.appBar, 2);
    }

    public RewardsStampRedeemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RewardsStampRedeemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local-field slot is reserved for observing the location LiveData.
        super(bindingComponent, root, 1,
                (LSAppBar) bindings[2],
                (RecyclerView) bindings[1]
        );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LSRewardsStampRedeemRewardAdapter adapter = this.rewardAdapter;
        LSRewardsStampRedeemRewardModel viewModel = this.viewModel;
        List<CampaignReward.Location> locationListValue = null;
        LiveData<List<CampaignReward.Location>> locationList = null;

        // Any of the four bits re-reads the list, because the adapter, the model and the LiveData
        // all feed the same setAdapter call.
        long dirtyFlagsValue = dirtyFlags & 0xfL;
        if (dirtyFlagsValue != 0) {


            if (viewModel != null) {
                // read viewModel.locationList
                locationList = viewModel.locationList;
            }
            // Runs even when locationList is null, so replacing or clearing the view model also
            // drops the observer on the old LiveData in slot 0.
            updateLiveDataRegistration(0, locationList);

            if (locationList != null) {
                // read viewModel.locationList.getValue()
                locationListValue = locationList.getValue();
            }
        }
        // Insets and the divider decoration depend on no variable, so they run only on a full
        // invalidate and later list updates do not repeat them.
        if ((dirtyFlags & 0x8L) != 0) {

            WindowInsetsFrameLayout.applyWindowInsets(this.constraintRoot, this.appBar, null);
            {
                InsetDividerDecoration.setInsetDecoration(this.recyclerView, false);
            }
        }
        // Example: after setAdapter the flags are 0x2, so this block binds the new adapter with
        // the current list while the 0x8 block above is skipped.
        if ((dirtyFlagsValue & 0xfL) != 0) {

            BindingAdapter.setAdapter(this.recyclerView, adapter, locationListValue);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Only field id 0 counts as a change; it raises bit 0x1, and returning true lets the library
     * schedule a rebind.
     */
    private boolean onLocationListChanged(androidx.lifecycle.LiveData<List<CampaignReward.Location>> viewModelLocationList, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLocationListChanged((androidx.lifecycle.LiveData<List<CampaignReward.Location>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 goes to setAdapter and 220 goes to setViewModel; any other id returns
        // false.
        if (4 == variableId) {
            setAdapter((LSRewardsStampRedeemRewardAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((LSRewardsStampRedeemRewardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable LSRewardsStampRedeemRewardAdapter rewardAdapter) {
        this.rewardAdapter = rewardAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding learn of the change, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable LSRewardsStampRedeemRewardModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
}
