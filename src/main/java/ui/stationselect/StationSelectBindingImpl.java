/*
 * Binds the station select layout so the app bar text tracks the view model's title LiveData.
 * Construction maps the layout into a 20-slot array, casts slots into the base fields and
 * invalidates everything. Setting a model or a title change each set a dirty bit and request a
 * rebind. executeBindings then reads and clears the bits, points the observer at the current title
 * and writes its value to the app bar. Dirty bits are changed under the object's monitor.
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

public class StationSelectBindingImpl extends StationSelectBindingBase {
    /**
     * Maps layout view ids to bindings array indexes 2 to 19; indexes 0 (root) and 1 (appBar) are
     * missing because mapBindings locates those views by their binding tags.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private final RelativeLayout rootLayout;

    // bit 1: title changed, bit 2: view model changed, bit 4: full rebind
    private long mDirtyFlags = -1;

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

    public StationSelectBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root, the app bar and the 18 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewIdMap));
    }

    private StationSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LSAppBar) bindings[1], (RelativeLayout) bindings[6], (RelativeLayout) bindings[2], (LinearLayout) bindings[12], (ImageView) bindings[7], (ImageView) bindings[3], (LinearLayout) bindings[14], (LinearLayout) bindings[19], (ImageView) bindings[10], (LinearLayout) bindings[16], (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[11], (LinearLayout) bindings[9], (LinearLayout) bindings[5]);
        // The tags used to locate the app bar and the root are cleared once the views are held.
        this.appBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the field's starting value of -1, and any pending bits, with 4, which mask 7 in
     * executeBindings treats as a change, so the next pass refreshes the title.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings sets the flags back to 0.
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
            // Reading and clearing in one locked step means a change flagged during binding sets a
            // new bit and causes another pass rather than being dropped.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AelTaxiViewModel taxiViewModel = this.mViewModel;
        LiveData liveData = null;
        // Mask 7 covers bits 1, 2 and 4. For example, a title change on clean flags gives j = 1,
        // and 1 & 7 is 1, so the app bar is updated.
        if ((7 & j) != 0) {
            if (taxiViewModel != null) {
                liveData = taxiViewModel.title;
            }
            // Slot 0 is moved to the current title LiveData; a different or null value drops the
            // previous observer, so a replaced model no longer drives the title.
            updateLiveDataRegistration(0, liveData);
            // A missing view model or title leaves the text null.
            str = liveData != null ? (String) liveData.getValue() : null;
        } else {
            str = null;
        }
        // Same test as above, so the app bar is written only on a pass where one of the three bits
        // was set.
        if ((j & 7) != 0) {
            this.appBar.setText(str);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the title LiveData, is the only observed slot; other slots report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((MutableLiveData) object, fieldId);
    }

    private boolean onChangeViewModel(MutableLiveData liveData, int fieldId) {
        // LiveData reports changes with field id 0; setting bit 1 and returning true makes the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model before flagging bit 2, so the pass that the rebind triggers reads the new
     * model's title.
     */
    public void setViewModel(@Nullable AelTaxiViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Uses the same variable id that setVariable accepts.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other variable ids are not in this layout and are refused with false; a value of the
        // wrong type fails the cast.
        if (205 != variableId) {
            return false;
        }
        setViewModel((AelTaxiViewModel) variable);
        return true;
    }
}
