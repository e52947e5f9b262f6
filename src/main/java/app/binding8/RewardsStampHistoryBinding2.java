/*
 * Binds a rewards stamp history screen, where an LSRewardsStampHistoryModel, an adapter and a
 * separate plain history list drive a RecyclerView and an LSErrorReloadOverlay. The model's
 * historyList LiveData is observed in slot 0 and its state MergedResourceLiveData in slot 1. Each
 * setter and each LiveData change sets its own bit, and executeBindings splits these bits into two
 * groups. The list group refreshes the adapter with the LiveData's list, while the state group
 * refreshes the overlay with the state plus the plain historyList variable. The overlay's static
 * text and icon and the disabled divider are set only on a full rebind.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.recycler.DividerDecoration;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampHistoryAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import app.binding.checkbox.DrawableUtils;

import java.util.List;

public class RewardsStampHistoryBinding2 extends RewardsStampHistoryBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The app bar and the promotion period text are located by id at indexes 3 and 4 and have
        // no binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.tvPromotionPeriod, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;
    @NonNull
    private final RecyclerView stampHistoryList;
    // dirty flags: 0x1 model.historyList, 0x2 model.state, 0x4 adapter, 0x8 model, 0x10 historyList, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public RewardsStampHistoryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root layout, 1 the overlay, 2 the RecyclerView, and 3 and 4
        // the id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RewardsStampHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (LSAppBar) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.stampHistoryList = (RecyclerView) bindings[2];
        this.stampHistoryList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in both the 0x2d and 0x3a masks, so a full rebind also redoes both
                // groups.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 205 and 92 select the adapter, the model and the history list; any other id
        // returns false. A value of the wrong type fails its cast.
        if (4 == variableId) {
            setAdapter((LSRewardsStampHistoryAdapter) variable);
        }
        else if (205 == variableId) {
            setModel((LSRewardsStampHistoryModel) variable);
        }
        else if (92 == variableId) {
            setHistoryList((List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(LSRewardsStampHistoryAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // 0x4 is only in the 0x2d mask, so a new adapter re-reads model.historyList and
            // rebinds the RecyclerView while leaving the overlay alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setHistoryList(List HistoryList) {
        this.historyList = HistoryList;
        synchronized(this) {
            // 0x10 is only in the 0x3a mask, so this list reaches the overlay but not the adapter,
            // which takes model.historyList's value instead.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setModel(LSRewardsStampHistoryModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x8 is in both masks, so a new model re-registers both LiveData fields and updates
            // both the list and the overlay.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is model.historyList and slot 1 is model.state, matching the registrations in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onHistoryChanged((LiveData) object, fieldId);
            case 1 :
                return onStateChanged((MergedResourceLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onHistoryChanged(LiveData Model_historyList, int fieldId) {
        // Only fieldId 0 counts as a change. Setting 0x1 reruns only the adapter group, since 0x1
        // & 0x2d is non-zero and 0x1 & 0x3a is zero.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(MergedResourceLiveData Model_state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during this pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSRewardsStampHistoryAdapter adapter = this.adapter;
        LSRewardsStampHistoryModel model = this.model;
        List historyList = this.historyList;
        List modelHistoryListGetValue = null;
        MergedResourceLiveData.MergedResult modelStateGetValue = null;

        // 0x3f is the union of every bit, so this gate passes whenever anything is dirty; the
        // inner masks choose which groups run.
        if ((dirtyFlags & 0x3fL) != 0) {
                    if ((dirtyFlags & 0x2dL) != 0) {
                        // read model.historyList
                        LiveData modelHistoryList = (model != null) ? model.historyList : null;
                        updateLiveDataRegistration(0, modelHistoryList);
                        // read model.historyList.getValue()
                        modelHistoryListGetValue = (modelHistoryList != null) ? (List) modelHistoryList.getValue() : null;
                    }
                    if ((dirtyFlags & 0x3aL) != 0) {
                        // read model.state
                        LiveData modelState = (model != null) ? model.state : null;
                        // With no model this passes null, so slot 1 observes nothing and the
                        // overlay receives a null state.
                        updateLiveDataRegistration(1, modelState);
                        // read model.state.getValue()
                        if (modelState != null) {
                            modelStateGetValue = (MergedResourceLiveData.MergedResult) modelState.getValue();
                        }
                    }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The drawable and the string are both resolved through the overlay's own context and
            // resources.
            this.errorOverlay.setNoResultsDrawable(DrawableUtils.getDrawable(this.errorOverlay.getContext(), R.drawable.v3_no_record_icon));
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.v3_no_record));
            DividerDecoration.setDividerEnabled(this.stampHistoryList, false);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // Example: setHistoryList alone leaves the flags at 0x10, so only this call runs, with
            // the new list and a freshly read state.
            LSErrorReloadOverlay.applyMergedResult(this.errorOverlay, modelStateGetValue, historyList);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            LSRewardsStampHistoryAdapter.setStampHistoryAdapter(this.stampHistoryList, adapter, modelHistoryListGetValue);
        }
    }
}
