/*
 * Concrete binding for the points conversion form that keeps three views in step with
 * TelneRaViewModel's LiveData. setViewModel and the three LiveData callbacks only set dirty bits
 * and request a rebind. executeBindings takes the bits under the lock, re-registers
 * conversionRate, headerText and pointsAmount in observed slots 0 to 2, and writes each value to
 * its view. Edits typed into mtrPointsText flow back through an inverse listener into
 * conversionRate, which, while observed, sets bit 0x1 and rebinds the same view. Input filters and
 * the text watcher are installed only on a pass that carries the full bit 0x10.
 */
package app.telnera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import app.telnera.TelneRaViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;

/**
 * Binds the conversion form to TelneRaViewModel. Bits: 0x1 conversionRate, 0x2 headerText,
 * 0x4 pointsAmount, 0x8 view model set, 0x10 full invalidation.
 */
public class TelneRaFormBinding extends AbstractTelneRaFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 4 to 12 are found by id. Slots 0 to 3 (root, amountInput, mtrPointsText,
        // minPointsText) are found by binding tags, and these are the views whose tags the
        // constructor clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_points_convert_section, 4);
        viewsWithIds.put(R.id.ll_citi_points, 5);
        viewsWithIds.put(R.id.tilCitiPoints, 6);
        viewsWithIds.put(R.id.ll_arrow, 7);
        viewsWithIds.put(R.id.ll_mtr_points, 8);
        viewsWithIds.put(R.id.view_seekbar, 9);
        viewsWithIds.put(R.id.seek_bar, 10);
        viewsWithIds.put(R.id.tv_min_points, 11);
        viewsWithIds.put(R.id.tv_max_points, 12);
    }

    /**
     * -1 marks every bit pending until the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public TelneRaFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private TelneRaFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: 0 is conversionRate, 1 is headerText and 2 is pointsAmount, matching
        // onFieldChange.
        super(bindingComponent, root, 3
                , (RelativeLayout) bindings[0]
                , (EditTextWithDelayedErrorState) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (SeekBar) bindings[10]
                , (TextInputLayout) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[9]
        );
        this.amountInput.setTag(null);
        this.minPointsText.setTag(null);
        this.mtrPointsText.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask below, so a full invalidation recomputes every view.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 205 is the view model's id, the same id setViewModel notifies.
        if (205 == variableId) {
            setViewModel((TelneRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TelneRaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every path mask as well, so a new model re-reads all three LiveData and
            // moves the observers to them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConversionRate((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeHeaderText((MutableLiveData) object, fieldId);
            case 2 :
                return onChangePointsAmount((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConversionRate(MutableLiveData ConversionRate, int fieldId) {
        // fieldId 0 is LiveData's whole-value change. Returning true lets the base class schedule
        // the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderText(MutableLiveData HeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointsAmount(MutableLiveData PointsAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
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
        String viewModelConversionRateGetValue = null;
        TelneRaViewModel viewModel = this.mViewModel;
        LiveData viewModelConversionRate = null;
        String viewModelPointsAmountGetValue = null;
        LiveData viewModelHeaderText = null;
        LiveData viewModelPointsAmount = null;
        int viewModelHeaderTextPositive = 0;

        // 0x1f matches any of the five bits; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 covers conversionRate, view model and full.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.conversionRate
                        viewModelConversionRate = viewModel.getConversionRate();
                    }
                    // Points slot 0 at the current model's LiveData; a null model unregisters it.
                    // Observation only happens once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelConversionRate);

                    if (viewModelConversionRate != null) {
                        // read viewModel.conversionRate.getValue()
                        viewModelConversionRateGetValue = (String) viewModelConversionRate.getValue();
                    }
            }
            // 0x1a covers headerText, view model and full.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerText
                        viewModelHeaderText = viewModel.getHeaderText();
                    }
                    updateLiveDataRegistration(1, viewModelHeaderText);

                    // 1 when viewModel.headerText holds a positive value, else 0
                    if (ViewDataBinding.safeUnbox(viewModelHeaderText != null ? (Integer) viewModelHeaderText.getValue() : null) > 0) {
                        viewModelHeaderTextPositive = 1;
                    }
                    else {
                        viewModelHeaderTextPositive = 0;
                    }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModelHeaderTextPositive != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            }
            // 0x1c covers pointsAmount, view model and full.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pointsAmount
                        viewModelPointsAmount = viewModel.getPointsAmount();
                    }
                    updateLiveDataRegistration(2, viewModelPointsAmount);

                    if (viewModelPointsAmount != null) {
                        // read viewModel.pointsAmount.getValue()
                        viewModelPointsAmountGetValue = (String) viewModelPointsAmount.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // One-way only: pointsAmount fills amountInput, and nothing here writes amountInput
            // back to the model.
            TextBindingAdapter.setText(this.amountInput, viewModelPointsAmountGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the full bit reaches this block, so it runs on the constructor's first pass and
            // after each invalidateAll, never for a plain LiveData change.
            EditTextWithDelayedErrorState.applyInputFilters(this.amountInput, true);
            TextBindingAdapter.setTextWatcher(this.mtrPointsText, null, null, null, mtrPointsTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // View.setAlpha exists only from API 11, hence the guard.
            if (getBuildSdkInt() >= 11) {

                    // The int becomes a float alpha. 1 makes the breakdown fully opaque; 0 makes
                    // it transparent, though it still takes its layout space.
                    this.minPointsText.setAlpha(viewModelHeaderTextPositive);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // conversionRate fills mtrPointsText; the inverse listener below carries user edits
            // the other way.
            TextBindingAdapter.setText(this.mtrPointsText, viewModelConversionRateGetValue);
        }
    }
    /**
     * Registered on mtrPointsText by the full pass above. Each text change reads the current text
     * as a String.
     */
    private InverseBindingListener mtrPointsTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.conversionRate: writes the edited text back
            String callbackArg_0 = TextBindingAdapter.getTextString(mtrPointsText);
            MutableLiveData viewModelConversionRate = null;
            TelneRaViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or no conversionRate LiveData, the edit is dropped and the model
            // keeps its old value.
            if (viewModelJavaLangObjectNull) {

                viewModelConversionRate = viewModel.getConversionRate();

                if (viewModelConversionRate != null) {
                    // MutableLiveData.setValue must run on the main thread, which is where text
                    // change callbacks arrive.
                    viewModelConversionRate.setValue(callbackArg_0);
                }
            }
        }
    };
}
