/*
 * Selection field that shows its choices in an LSMellaViaSelectFragment handed to the form
 * activity, and takes taps back through selectItem. On construction it looks for a select fragment
 * already shown under the "selectFragment" tag and attaches its listeners to it, so taps in that
 * dialog reach this view. The mall and station shop lists are checked by position before a pick is
 * accepted. setActivity must be called before the dialog opens, because showSelectionDialog passes
 * the fragment to formActivity. Dismissing the dialog clears focus and schedules the inherited
 * error display.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.databinding.InverseBindingListener;
import androidx.fragment.app.Fragment;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui.LSMellaViaFormActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui.LSMellaViaSelectFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import java.util.List;

/**
 * Form field whose choices open in an LSMellaViaSelectFragment. Picking a shop flagged
 * disable_self_earn shows an error dialog and the selection is rejected.
 */
public class LSMellaViaSpinner extends EditTextWithSelect {

    /**
     * Raw lists indexed by the same position as the dialog items; selectItem casts each entry to
     * its model type. A null list skips the disable_self_earn check for that list.
     */
    private List mallShops = null;
    private List stationShops = null;
    private LSMellaViaFormActivity formActivity;
    /**
     * Sent as the "searchDisabled" argument when the dialog opens, so changing it afterwards does
     * not affect a dialog already shown.
     */
    private boolean searchDisabled;

    public LSMellaViaSpinner(Context context) {
        super(context);
        bindSelectFragment();
    }

    public LSMellaViaSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindSelectFragment();
    }

    public LSMellaViaSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindSelectFragment();
    }

    public void setActivity(LSMellaViaFormActivity activity) {
        this.formActivity = activity;
    }

    public void setMTRMallShops(List<MTRMallShop> list) { this.mallShops = list; }

    public void setMTRStationShops(List<WelraRia> list) {
        this.stationShops = list;
    }

    public void setSearchDisabled(boolean disabled) {
        searchDisabled = disabled;
    }

    private void onSelectDismissed() {
        clearFocus();
        scheduleErrorDisplay();
    }

    /**
     * Routes taps in the fragment back to selectItem. The dismiss listener is only attached when
     * the inherited errorPending flag is false.
     */
    private void attachListeners(LSMellaViaSelectFragment fragment) {
        // fragment communication
        fragment.setOnClickListener(position -> {
            // selectItem returns false when the shop at this position has disable_self_earn set,
            // and true otherwise.
            return LSMellaViaSpinner.this.selectItem(position);
        });
        if(!errorPending) {
            fragment.setOnDismissListener(LSMellaViaSpinner.this::onSelectDismissed);
        }
    }

    private void bindSelectFragment() {

        // The id is sent to the fragment in its "id" argument, so a view with no id (View.NO_ID)
        // is rejected at construction, before any fragment lookup.
        if(getId() == -1) throw new RuntimeException("LSMellaViaSpinner must have ID set");

        Fragment fragment;

        // Look up an already shown select fragment, preferring the current activity when available
        if(MTRMobileApplication.getCurrentActivity() != null) {
            // Both branches cast to LifeStyleBaseActivity, so hosting this view in any other
            // activity type throws ClassCastException.
            fragment =  ((LifeStyleBaseActivity)MTRMobileApplication.getCurrentActivity())
                    .getSupportFragmentManager()
                    .findFragmentByTag("selectFragment");
        } else {
            fragment = ((LifeStyleBaseActivity)getContext())
                    .getSupportFragmentManager()
                    .findFragmentByTag("selectFragment");
        }

        // instanceof is also false for null, so when no select fragment is shown nothing is
        // attached.
        if (fragment instanceof LSMellaViaSelectFragment) {
            attachListeners((LSMellaViaSelectFragment) fragment);
        }
    }

    /**
     * The mall list is checked first, then the station list, and both checks come before the key
     * lookup. For example, with three mall shops where entry 2 has disable_self_earn set, position
     * 2 shows the dialog, returns false and leaves the selected item unchanged.
     */
    private boolean selectItem(int mPosition) {

        // shops that do not allow self earn show an error dialog instead of being selected
        if (mallShops != null && mPosition < mallShops.size() && ((MTRMallShop) mallShops.get(mPosition)).disable_self_earn) {
            // The dialog is built on the application instance rather than on the form activity.
            new DialogHelper.AlertDialogBuilder(MTRMobileApplication.getInstance())
                    .setTitle(MTRMobileApplication.getInstance().getString(R.string.E1_ERROR_CANOT_SELF_EARN_TITLE))
                    .setPositiveButton(MTRMobileApplication.getInstance().getString(R.string.e1_ok), null).show();
            return false;
        }

        if (stationShops != null && mPosition < stationShops.size() && ((WelraRia) stationShops.get(mPosition)).disable_self_earn) {
            new DialogHelper.AlertDialogBuilder(MTRMobileApplication.getInstance())
                    .setTitle(MTRMobileApplication.getInstance().getString(R.string.E1_ERROR_CANOT_SELF_EARN_TITLE))
                    .setPositiveButton(MTRMobileApplication.getInstance().getString(R.string.e1_ok), null).show();
            return false;
        }

        // The key at the tapped position becomes the selection, and the listener notifies two-way
        // binding of the change.
        if(mPosition >= 0 && mPosition <= selectKeys.length) {
            setSelectedItem(selectKeys[mPosition]);
            if(selectionListener != null) selectionListener.onChange();
        }

        return true;
    }


    @Override
    protected void showSelectionDialog() {

        // isShowing is static, so it is shared by every instance, and at most one select dialog is
        // opened at a time. It is set before the fragment is built.
        if(!LSMellaViaSelectFragment.isShowing) {
            LSMellaViaSelectFragment.isShowing = true;
            Fragment fragment = new LSMellaViaSelectFragment();
            Bundle args = new Bundle();
            args.putInt("id", getId());
            args.putBoolean("searchDisabled", searchDisabled);
            args.putString("title", title);
            // The fragment lists the display values, while selectItem maps the position back to
            // selectKeys, so the two arrays must stay aligned by index.
            args.putStringArray("items", selectValues);
            args.putSerializable("tags", selectedTagsArray);
            fragment.setArguments(args);
            // Listeners are attached before the fragment is handed over, so the first tap already
            // reaches selectItem.
            attachListeners((LSMellaViaSelectFragment) fragment);
            formActivity.showSelectDialog((LSMellaViaSelectFragment) fragment);
        }
    }
}
