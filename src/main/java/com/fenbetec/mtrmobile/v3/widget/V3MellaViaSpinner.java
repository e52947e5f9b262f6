/*
 * Selection field whose picker comes from the form activity rather than from this view. The
 * "station" type hands off to the activity's station picker. Any other type builds a
 * CellLsPaymentMethodBinding dialog filled with the inherited keys, labels, tags and selection,
 * and locks a shared static guard first, so further calls do nothing while it stays locked. A pick
 * on a shop flagged disable_self_earn is refused with an alert. Other picks update the selection,
 * notify both listeners and clear the error look. setActivity must run before the picker opens,
 * and the view needs an id when it is constructed.
 */
package com.fenbetec.mtrmobile.v3.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.CellLsPaymentMethodBinding;
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.V3MellaViaFormActivity;

import java.util.List;

public class V3MellaViaSpinner extends V3EditTextWithSelect {
    private boolean searchDisabled;
    /**
     * The shop lists are indexed by dialog position, the same index used for itemKeys.
     */
    private List mallShops;
    private List stationShops;

    private V3MellaViaFormActivity activity;

    public V3MellaViaSpinner(Context context) {
        super(context);
        this.mallShops = null;
        this.stationShops = null;
        this.checkIdSet();
    }

    public V3MellaViaSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mallShops = null;
        this.stationShops = null;
        this.checkIdSet();
    }

    public V3MellaViaSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mallShops = null;
        this.stationShops = null;
        this.checkIdSet();
    }

    /**
     * The dismiss listener is attached only while the user has not interacted, as the parent does
     * for its system picker.
     */
    private void attachDialogListeners (CellLsPaymentMethodBinding dialog) {
        dialog.setOnClickListener((item) -> {
            return this.onShopSelected(item);
        });
        if (!hasInteracted) {
            dialog.setOnDismissListener(() -> {
                this.onDismiss();
            });
        }

    }



    private void checkIdSet() {
        // View.NO_ID is -1, so construction fails unless an id is set; the attribute constructors
        // read it from the layout's android:id.
        if (this.getId() == -1) {
            throw new RuntimeException("LSMellaViaSpinner must have ID set");
        }
    }

    private boolean onShopSelected(int index) {
        // Mall shops are checked first, and the station list is consulted only when the mall check
        // does not reject the index. The alert is built on the application's current activity, not
        // on this field's context.
        if (this.mallShops != null && index < this.mallShops.size() && ((MTRMallShop)this.mallShops.get(index)).disable_self_earn) {
            (new DialogHelper.DialogBuilder(MTRMobileApplication.getCurrentActivity())).setTitle(MTRMobileApplication.getCurrentActivity().getString(R.string.E1_ERROR_CANOT_SELF_EARN_TITLE)).setPositiveButton(MTRMobileApplication.getCurrentActivity().getString(R.string.e1_ok), null).show2();
            // false marks the pick as refused and leaves the selection unchanged.
            return false;
        } else if (this.stationShops != null && index < this.stationShops.size() && ((WelraRia)this.stationShops.get(index)).disable_self_earn) {
            (new DialogHelper.DialogBuilder(MTRMobileApplication.getCurrentActivity())).setTitle(MTRMobileApplication.getCurrentActivity().getString(R.string.E1_ERROR_CANOT_SELF_EARN_TITLE)).setPositiveButton(MTRMobileApplication.getCurrentActivity().getString(R.string.e1_ok), null).show2();
            return false;
        } else {
            if (index >= 0 && index <= this.itemKeys.length) {
                this.setSelectedItem(this.itemKeys[index]);
                if (this.selectionListener != null) {
                    this.selectionListener.onChange();
                }

                if (this.selectedListener != null) {
                    this.selectedListener.onSelected();
                }

                // Clears the error background and hides the error text after a valid pick.
                this.resetState();
            }

            // true is returned even when the index fails the range check and nothing is stored.
            return true;
        }
    }

    private void onDismiss() {
        this.markInteracted();
    }

    public void setActivity(V3MellaViaFormActivity activity) {
        this.activity = activity;
    }

    public void setMTRMallShops(List<MTRMallShop> shops) {
        this.mallShops = shops;
    }

    public void setMTRStationShops(List<WelraRia> shops) {
        this.stationShops = shops;
    }

    public void setSearchDisabled(boolean disabled) {
        this.searchDisabled = disabled;
    }

    @Override
    protected void showPicker() {
        // The "station" branch neither locks the guard nor builds a dialog, and it needs
        // setActivity to have run first.
        if ("station".equals(this.selectionType)) {
            this.activity.showStationPicker();
        } else if (!CellLsPaymentMethodBinding.guard.isLocked()) {
            CellLsPaymentMethodBinding.Guard guard = CellLsPaymentMethodBinding.guard;
            guard.setLocked(true);
            CellLsPaymentMethodBinding dialog = new CellLsPaymentMethodBinding(this.activity, this.activity);
            dialog.setTitle(this.title);
            dialog.setSearchDisabled(this.searchDisabled);
            dialog.setSelectedTags(this.selectedTags);
            dialog.setItemLabels(this.itemLabels);
            dialog.setSelectionType(this.selectionType);
            dialog.setSelectedItem(this.selectedItem);
            dialog.setItemKeys(this.itemKeys);
            this.attachDialogListeners(dialog);
            // The activity decides when the dialog appears.
            this.activity.showDialogDelayed(dialog);
        }
    }

    @Override
    protected boolean allowsPicker() {
        // Returning false makes the parent constructor mark the view unfocusable, so only clicks
        // reach showPicker.
        return false;
    }
}
