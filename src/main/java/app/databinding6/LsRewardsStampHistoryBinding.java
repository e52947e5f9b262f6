/*
 * Binds a stamp history screen to its view model. The history LiveData goes to the RecyclerView
 * through the adapter, and the date LiveData goes to the title. The MergedResource state, together
 * with the separately set list, goes to the error and reload overlay. Dirty bits are 1 history, 2
 * date, 4 state, 8 adapter, 16 view model, 32 list and 64 full invalidation; the three setters and
 * three onChange handlers set bits and request a rebind. executeBindings clears the bits under the
 * lock, reads and re-registers only the LiveData whose mask is hit, then updates each view by its
 * own mask.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampHistoryAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

import textbinding.TextBindingAdapter;

public class LsRewardsStampHistoryBinding extends BaseLsRewardsStampHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView title;
    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final LSErrorReloadOverlay reloadOverlay;
    @NonNull
    private final RecyclerView historyList;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the app bar is found by id, at slot 4; slot 0 is the root and slots 1 to 3 are the
        // title, overlay and list cast in the constructor.
        sViewsWithIds.put(R.id.appBar, 4);
    }

    private LsRewardsStampHistoryBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] includes) {
        // The 3 passed up is the count of observed fields, numbered 0 to 2 in onFieldChange.
        super(bindings, root, 3, (LSAppBar) includes[4]);
        this.dirtyFlags = -1L;
        this.layout = (LinearLayout) includes[0];
        this.layout.setTag((Object) null);
        this.title = (TextView) includes[1];
        this.title.setTag((Object) null);
        this.reloadOverlay = (LSErrorReloadOverlay) includes[2];
        this.reloadOverlay.setTag((Object) null);
        this.historyList = (RecyclerView) includes[3];
        this.historyList.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public LsRewardsStampHistoryBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // Five slots: the root at 0, three tagged views at 1 to 3 and the app bar at 4.
        this(bindings, root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 64 is inside masks 89, 82 and 116, so a full invalidation reads all three
            // LiveData and rebinds every view, plus the one-time setup.
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the property id its setter notifies: 4 for the adapter, 220 for the view
        // model and 100 for the list; any other id returns false.
        if (4 == variableId) {
            this.setAdapter((LSRewardsStampHistoryAdapter) variable);
        } else if (220 == variableId) {
            this.setViewModel((LSRewardsStampHistoryModel) variable);
        } else if (100 == variableId) {
            this.setList((List) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setAdapter(@Nullable LSRewardsStampHistoryAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // Bit 8 is only in mask 89, so it reruns the list binding, which also rereads the
            // history LiveData.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable LSRewardsStampHistoryModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 is in all three masks, so every LiveData is reread and re-registered from the
            // new view model.
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(220);
        super.requestRebind();
    }

    public void setList(@Nullable List<StampCardHistory> list) {
        this.list = list;
        synchronized(this) {
            // Bit 32 is only in mask 116, so only the overlay is rebound, using the new list and a
            // fresh read of the state.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeHistoryList((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return this.onChangeTopDate((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return this.onChangeViewModelState((MergedResource) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHistoryList(androidx.lifecycle.LiveData<List<StampCardHistory>> HistoryList, int fieldId) {
        // Only field id 0 marks the history dirty; the date and state handlers below follow the
        // same rule with bits 2 and 4.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeTopDate(androidx.lifecycle.LiveData<String> TopDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        List<StampCardHistory> historyListGetValue = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LSRewardsStampHistoryAdapter adapter = this.adapter;
        LSRewardsStampHistoryModel viewModel = this.viewModel;
        List<StampCardHistory> list = this.list;
        // 89 = 64 + 16 + 8 + 1: the list binding depends on invalidation, view model, adapter and
        // history.
        long dirtyLSRewardsStampHistoryAdapter = dirtyFlags & 89;
        String topDateGetValue = null;
        MergedResource.MergedState mergeStateGetValue = null;
        if ((dirtyFlags & 127) != 0) {
            if (dirtyLSRewardsStampHistoryAdapter != 0) {
                LiveData historyList = null;
                if (viewModel != null) {
                    historyList = viewModel.historyList;
                }

                this.updateLiveDataRegistration(0, historyList);
                if (historyList != null) {
                    historyListGetValue = (List<StampCardHistory>) historyList.getValue();
                }
            }

            // 82 = 64 + 16 + 2: the title depends on invalidation, view model and date.
            if ((dirtyFlags & 82) != 0) {
                LiveData topDate = null;
                if (viewModel != null) {
                    topDate = viewModel.topDate;
                }

                this.updateLiveDataRegistration(1, topDate);
                if (topDate != null) {
                    topDateGetValue = (String)topDate.getValue();
                }
            }

            // 116 = 64 + 32 + 16 + 4: the overlay depends on invalidation, list, view model and
            // state. For example, a state-only change gives 4 & 89 = 0 and 4 & 82 = 0, so only
            // this read and the overlay run.
            if ((dirtyFlags & 116) != 0) {
                LiveData viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.state;
                }

                // Registering here moves the observer to the current view model's state and drops
                // it when the view model is null.
                this.updateLiveDataRegistration(2, viewModelState);
                if (viewModelState != null) {
                    mergeStateGetValue = (MergedResource.MergedState)viewModelState.getValue();
                }
            }
        }

        long dirtyString = dirtyFlags & 116;
        if ((dirtyFlags & 64) != 0) {
            WindowInsetsFrameLayout.applyInsets(this.layout, this.appBar, null);
            // The no-results text is read from resources only on full invalidation, not on each
            // data change.
            this.reloadOverlay.setNoResultsText(this.reloadOverlay.getResources().getString(R.string.stamp_card_no_record_2));
            InsetDividerDecoration.setInsetDecoration(this.historyList, true);
        }

        if ((dirtyFlags & 82) != 0) {
            TextBindingAdapter.bindText(this.title, topDateGetValue);
        }

        if (dirtyString != 0) {
            // The overlay receives the list passed to setList, not the value of the history
            // LiveData.
            LSErrorReloadOverlay.bindState(this.reloadOverlay, mergeStateGetValue, list);
        }

        if (dirtyLSRewardsStampHistoryAdapter != 0) {
            // With a null view model, LiveData or value, the adapter method is called with a null
            // list.
            LSRewardsStampHistoryAdapter.setStampHistoryAdapter(this.historyList, adapter, historyListGetValue);
        }
    }
}
