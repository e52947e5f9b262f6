/*
 * Binds a layout whose subtitle follows a LiveData string from CarbonSummaryViewModel and whose
 * header is a nested item_carbon_header binding. A new view model or a LiveData change sets bits
 * in mDirtyFlags under the object lock. executeBindings then takes and clears those bits,
 * re-registers the model's LiveData in observed slot 1 and writes its value to the subtitle. The
 * header sits in observed slot 0 and is invalidated, checked, given the lifecycle owner and
 * executed along with this binding.
 */
package app.carbon.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;

import adapters.TextBindingAdapter;
import app.binding8.FrameImageBinding;
import app.carbon2.CarbonSummaryViewModel;

public class CarbonChallengeBinding extends CarbonDetailLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Eleven slots: 0 is the root LinearLayout, 1 the subtitle TextView, 2 the header include,
        // and 3 through 10 the views listed below by id.
        ViewDataBinding.IncludedLayouts sIncludes2 = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = sIncludes2;
        sIncludes2.setIncludes(0, new String[]{"item_carbon_header"}, new int[]{2}, new int[]{R.layout.item_carbon_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_temp, 3);
        sViewsWithIds.put(R.id.v_bg, 4);
        sViewsWithIds.put(R.id.tv_header, 5);
        sViewsWithIds.put(R.id.tv_campaign, 6);
        sViewsWithIds.put(R.id.img_co2, 7);
        sViewsWithIds.put(R.id.btn_start_game, 8);
        sViewsWithIds.put(R.id.btn_see_challenge, 9);
        sViewsWithIds.put(R.id.tv_tnc, 10);
    }

    public CarbonChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the views in that slot order, which
        // the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CarbonChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the header binding and slot 1 for
        // the LiveData.
        super(bindingComponent, root, 2, (Button) bindings[9], (Button) bindings[8], (FrameImageBinding) bindings[2], (ImageView) bindings[7], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[10], (View) bindings[4], (View) bindings[3]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.headerInclude);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        setRootTag(root);
        // The -1 set above is replaced by bit 8 here, so the first executeBindings updates the
        // subtitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone passes the 14 mask in executeBindings, so the
            // subtitle is recomputed.
            this.mDirtyFlags = 8;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 205 returns false without storing anything.
        if (205 != variableId) {
            return false;
        }
        setViewModel((CarbonSummaryViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(CarbonSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes executeBindings fetch the LiveData from the new model, so switching
            // models moves the slot-1 observer to the new LiveData.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header binding and slot 1 the observed LiveData; any other slot reports no
        // change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onLiveDataChange((MutableLiveData) object, fieldId);
        }
        return onCarbonHeaderChange((FrameImageBinding) object, fieldId);
    }

    private boolean onCarbonHeaderChange(FrameImageBinding CarbonHeader, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onLiveDataChange(MutableLiveData liveData, int fieldId) {
        // Only field id 0 marks the subtitle dirty; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String stringData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarbonSummaryViewModel carbonSummaryViewModel = this.mViewModel;
        // live data (2), view model (4) or full invalidation (8)
        long dirtyFlags2 = dirtyFlags & 14;
        if (dirtyFlags2 != 0) {
            // A null view model gives null LiveData, which clears the slot-1 registration and
            // passes null text to TextBindingAdapter.
            LiveData liveData = carbonSummaryViewModel != null ? carbonSummaryViewModel.getCarbonInformation() : null;
            updateLiveDataRegistration(1, liveData);
            stringData = liveData != null ? (String) liveData.getValue() : null;
        } else {
            stringData = null;
        }
        if (dirtyFlags2 != 0) {
            TextBindingAdapter.setText(this.subtitleText, stringData);
        }
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData in slot 1 is only observed once an owner is set, and the header gets the same
        // owner for its own observations.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
    }
}
