/*
 * Binds a stamp-card list screen: an error overlay that is also the root, and a RecyclerView of
 * campaign entries. Three setters store the adapter, view model and entry list and set bits 0x2,
 * 0x4 and 0x8; invalidateAll sets 0x10; a change in the view model's observed state sets 0x1
 * through onFieldChange. executeBindings copies and clears the flags, then uses masks to choose
 * which of three updates to run: static overlay texts, the overlay state, and the list adapter.
 * setVariable routes ids 4, 220 and 100 to the setters.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlayStampTab;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardCampaignAdapter;

import java.util.List;

public class StampCardListBinding extends RewardsStampTabBinding {

    private static final IncludedLayouts includes = null;
    /**
     * With no id table, only tagged views are mapped: the overlay at slot 0 and the list at slot
     * 1.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final LSErrorReloadOverlayStampTab errorOverlay;

    public StampCardListBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 2, includes,
                                viewsWithIds));
    }

    /**
     * Instance initialisers run before the constructor body, so this -1 is in place before
     * invalidateAll overwrites it with 16.
     */
    private long dirtyFlags = -1L;

    private StampCardListBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by the state LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[1]
                );
        this.errorOverlay = (LSErrorReloadOverlayStampTab) bindings[0];
        this.errorOverlay.setTag(null);
        this.stampList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // Each cast throws ClassCastException if the value has the wrong type for its id.
            setAdapter((StampCardCampaignAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((LSRewardsStampViewModel) variable);
        }
        else if (100 == variableId) {
            setList((List<StampCardCampaignEntry>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(StampCardCampaignAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(LSRewardsStampViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public void setList(List<StampCardCampaignEntry> List) {
        this.mList = List;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
        ) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MergedResource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StampCardCampaignAdapter adapter = this.mAdapter;
        LSRewardsStampViewModel viewModel = this.mViewModel;
        List<StampCardCampaignEntry> stampEntries = this.mList;
        MergedResource.MergedState viewModelStateGetValue = null;

        // 0x1d is 0x10|0x8|0x4|0x1: the state is re-read after invalidation, a new list, a new
        // view model or a state change, but not when only the adapter changes.
        if ((dirtyFlags & 0x1dL) != 0) {
                LiveData<?> viewModelState = null;
                if(viewModel != null) {
                    viewModelState = viewModel.state;
                }
                // Slot 0 is the one onFieldChange maps to onChangeViewModelState; a null view
                // model registers null there.
                updateLiveDataRegistration(0, viewModelState);

                if(viewModelState != null) {
                    viewModelStateGetValue = (MergedResource.MergedState) viewModelState.getValue();
                }
        }
        // static texts and icon, set once after invalidateAll
        if ((dirtyFlags & 0x10L) != 0) {
            this.errorOverlay.setNoResultsText(errorOverlay.getResources().getString(R.string.v3_stamp_card_no_stamp));
            this.errorOverlay.setNoResultsTextSize(14f);
            this.errorOverlay.setNoResultsDrawable2(AppCompatResources.getDrawable(errorOverlay.getContext(), R.drawable.v3_no_record_icon));
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Gets the list as well as the state; for example setList alone (0x8) passes this
            // mask, so the overlay is rebound with the freshly read state and the new list.
            LSErrorReloadOverlayStampTab.bindState(this.errorOverlay, viewModelStateGetValue, stampEntries);
        }
        // 0x1a is 0x10|0x8|0x2: setAdapter alone (0x2) skips both overlay updates and reaches only
        // this call, where viewModelStateGetValue stays null but is not used.
        if ((dirtyFlags & 0x1aL) != 0) {
            MultiBindingAdapter.setAdapter(this.stampList, adapter, stampEntries);
        }
    }
}
