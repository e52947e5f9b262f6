/*
 * Keeps the station select app bar title in step with the view model's title LiveData. The
 * constructor maps the layout into a 20-slot array, casts the slots into the base fields and marks
 * everything dirty. setViewModel and LiveData change callbacks each set a dirty bit and ask for a
 * rebind. executeBindings then takes and clears the bits, re-registers the observer on the current
 * title and copies its value into the app bar. Dirty bits are changed under the object's monitor.
 */
package ui.stationselect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import taxi.AelTaxiViewModel;

public class StationSelectAbstractBindingImpl extends StationSelectAbstractBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to bindings array indexes 2 to 19; indexes 0 (root) and 1 (appBar) are
     * absent because mapBindings finds those views by their binding tags.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    private final RelativeLayout rootLayout;
    // bit 1: title changed, bit 2: view model changed, bit 4: full rebind
    private long mDirtyFlags;

    public StationSelectAbstractBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root, the app bar and the 18 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewIdMap));
    }

    private StationSelectAbstractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LSAppBar) bindings[1], (RelativeLayout) bindings[6], (RelativeLayout) bindings[2], (LinearLayout) bindings[12], (ImageView) bindings[7], (ImageView) bindings[3], (LinearLayout) bindings[14], (LinearLayout) bindings[19], (ImageView) bindings[10], (LinearLayout) bindings[16], (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[11], (LinearLayout) bindings[9], (LinearLayout) bindings[5]);
        // Every bit set; invalidateAll below replaces this with 4, and either value makes
        // hasPendingBindings true.
        this.mDirtyFlags = -1;
        // The tags used to find the app bar and the root are cleared once those views are held.
        this.appBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewIdMap.put(R.id.btn_to, 2);
        sViewIdMap.put(R.id.imag_to, 3);
        sViewIdMap.put(R.id.txt_to_airPort, 4);
        sViewIdMap.put(R.id.underline_to, 5);
        sViewIdMap.put(R.id.btn_from, 6);
        sViewIdMap.put(R.id.imag_from, 7);
        sViewIdMap.put(R.id.txt_from_airPort, 8);
        sViewIdMap.put(R.id.underline_from, 9);
        sViewIdMap.put(R.id.rl_Banner, 10);
        sViewIdMap.put(R.id.txt_which, 11);
        sViewIdMap.put(R.id.hongkong_station, 12);
        sViewIdMap.put(R.id.txt_hk_btn, 13);
        sViewIdMap.put(R.id.kowloon_station, 14);
        sViewIdMap.put(R.id.txt_kl_btn, 15);
        sViewIdMap.put(R.id.tsingyi_station, 16);
        sViewIdMap.put(R.id.txt_ty_btn, 17);
        sViewIdMap.put(R.id.tv_remark, 18);
        sViewIdMap.put(R.id.llAdsContainer, 19);
    }

    /**
     * Replaces any pending bits with 4. Mask 7 in executeBindings treats that like any other
     * change, so the next pass re-reads the title.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings resets the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means a change flagged while
            // bindings run sets a fresh bit and triggers another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AelTaxiViewModel aelTaxiViewModel = this.mViewModel;
        LiveData liveData = null;
        // Mask 7 covers bits 1, 2 and 4, so a title change, a new view model or a full invalidate
        // all refresh the title. For example, after setViewModel on clean flags j is 2, and 2 & 7
        // is 2, so the title is read again.
        if ((7 & j) != 0) {
            if (aelTaxiViewModel != null) {
                liveData = aelTaxiViewModel.title;
            }
            // Slot 0 observes the current title LiveData; passing a different or null LiveData
            // drops the old observer, so a replaced view model stops driving the title.
            updateLiveDataRegistration(0, liveData);
            // With no view model or no title LiveData the app bar receives null text.
            str = liveData != null ? (String) liveData.getValue() : null;
        } else {
            str = null;
        }
        // Same test as above, so the title is written only on a pass where one of the three bits
        // was set.
        if ((j & 7) != 0) {
            this.appBar.setText(str);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title LiveData, is observed, so any other slot is ignored and reports
        // no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((MutableLiveData) object, fieldId);
    }

    private boolean onChangeViewModel(MutableLiveData liveData, int fieldId) {
        // LiveData reports its changes with field id 0; setting bit 1 and returning true makes the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AelTaxiViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Announces the change under the same variable id that setVariable accepts, then asks for
        // a rebind.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is not part of this layout and is refused with false; a value of
        // the wrong type fails the cast.
        if (205 != variableId) {
            return false;
        }
        setViewModel((AelTaxiViewModel) variable);
        return true;
    }
}
