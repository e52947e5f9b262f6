package databinding;

import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDatePicker;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithPrefix;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaSpinner;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaStationSpinner;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaTitleBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import viewmodel.MellaViaFormViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;
import app.ixdara.MellaViaReceiptViewModel;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout fragment_ls_self_earn_form_summary: the title bar, a row (label and input) for each receipt field, the receipt and slip photos with their buttons, and the submit and restart footers.
 */
public class FragmentLsMellaViaFormSummaryBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.receiptTypeRow, 4);
        sViewsWithIds.put(R.id.receiptTypeLabel, 5);
        sViewsWithIds.put(R.id.receiptTypeInput, 6);
        sViewsWithIds.put(R.id.mallRow, 7);
        sViewsWithIds.put(R.id.mallLabel, 8);
        sViewsWithIds.put(R.id.mallInput, 9);
        sViewsWithIds.put(R.id.mallShopRow, 10);
        sViewsWithIds.put(R.id.mallShopLabel, 11);
        sViewsWithIds.put(R.id.mallShopInput, 12);
        sViewsWithIds.put(R.id.stationRow, 13);
        sViewsWithIds.put(R.id.stationLabel, 14);
        sViewsWithIds.put(R.id.stationInput, 15);
        sViewsWithIds.put(R.id.welraRiaRow, 16);
        sViewsWithIds.put(R.id.welraRiaLabel, 17);
        sViewsWithIds.put(R.id.welraRiaInput, 18);
        sViewsWithIds.put(R.id.thirdPartyShopRow, 19);
        sViewsWithIds.put(R.id.thirdPartyShopLabel, 20);
        sViewsWithIds.put(R.id.thirdPartyShopInput, 21);
        sViewsWithIds.put(R.id.receiptDateRow, 22);
        sViewsWithIds.put(R.id.receiptDateLabel, 23);
        sViewsWithIds.put(R.id.receiptDateInput, 24);
        sViewsWithIds.put(R.id.receiptNoRow, 25);
        sViewsWithIds.put(R.id.receiptNoLabel, 26);
        sViewsWithIds.put(R.id.receiptNoInput, 27);
        sViewsWithIds.put(R.id.amountRow, 28);
        sViewsWithIds.put(R.id.amountLabel, 29);
        sViewsWithIds.put(R.id.amountInput, 30);
        sViewsWithIds.put(R.id.receiptImageContainer, 31);
        sViewsWithIds.put(R.id.receiptImage, 32);
        sViewsWithIds.put(R.id.receiptPhotoButton, 33);
        sViewsWithIds.put(R.id.slipImageContainer, 34);
        sViewsWithIds.put(R.id.slipImage, 35);
        sViewsWithIds.put(R.id.slipPhotoButton, 36);
        sViewsWithIds.put(R.id.noSlipText, 37);
        sViewsWithIds.put(R.id.submitFooter, 38);
        sViewsWithIds.put(R.id.restartFooter, 39);
    }

    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final LSMellaViaTitleBar header;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout receiptTypeRow;
    @NonNull
    public final TextView receiptTypeLabel;
    @NonNull
    public final LSMellaViaSpinner receiptTypeInput;
    @NonNull
    public final LinearLayout mallRow;
    @NonNull
    public final TextView mallLabel;
    @NonNull
    public final LSMellaViaSpinner mallInput;
    @NonNull
    public final LinearLayout mallShopRow;
    @NonNull
    public final TextView mallShopLabel;
    @NonNull
    public final LSMellaViaSpinner mallShopInput;
    @NonNull
    public final LinearLayout stationRow;
    @NonNull
    public final TextView stationLabel;
    @NonNull
    public final LSMellaViaStationSpinner stationInput;
    @NonNull
    public final LinearLayout welraRiaRow;
    @NonNull
    public final TextView welraRiaLabel;
    @NonNull
    public final LSMellaViaSpinner welraRiaInput;
    @NonNull
    public final LinearLayout thirdPartyShopRow;
    @NonNull
    public final TextView thirdPartyShopLabel;
    @NonNull
    public final LSMellaViaSpinner thirdPartyShopInput;
    @NonNull
    public final LinearLayout receiptDateRow;
    @NonNull
    public final TextView receiptDateLabel;
    @NonNull
    public final EditTextWithDatePicker receiptDateInput;
    @NonNull
    public final LinearLayout receiptNoRow;
    @NonNull
    public final TextView receiptNoLabel;
    @NonNull
    public final EditTextWithDelayedErrorState receiptNoInput;
    @NonNull
    public final LinearLayout amountRow;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final EditTextWithPrefix amountInput;
    @NonNull
    public final FrameLayout receiptImageContainer;
    @NonNull
    public final ImageView receiptImage;
    @NonNull
    public final ImageView receiptPhotoButton;
    @NonNull
    public final FrameLayout slipImageContainer;
    @NonNull
    public final ImageView slipImage;
    @NonNull
    public final ImageView slipPhotoButton;
    @NonNull
    public final TextView noSlipText;
    @NonNull
    public final LSFooterActionButton submitFooter;
    @NonNull
    public final LSFooterActionButton restartFooter;

    @Nullable
    protected MellaViaFormViewModel mViewModel;

    public FragmentLsMellaViaFormSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    private FragmentLsMellaViaFormSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 22);
        this.headerContainer = (FrameLayout) bindings[1];
        this.header = (LSMellaViaTitleBar) bindings[2];
        this.scrollView = (ScrollView) bindings[3];
        this.receiptTypeRow = (LinearLayout) bindings[4];
        this.receiptTypeLabel = (TextView) bindings[5];
        this.receiptTypeInput = (LSMellaViaSpinner) bindings[6];
        this.mallRow = (LinearLayout) bindings[7];
        this.mallLabel = (TextView) bindings[8];
        this.mallInput = (LSMellaViaSpinner) bindings[9];
        this.mallShopRow = (LinearLayout) bindings[10];
        this.mallShopLabel = (TextView) bindings[11];
        this.mallShopInput = (LSMellaViaSpinner) bindings[12];
        this.stationRow = (LinearLayout) bindings[13];
        this.stationLabel = (TextView) bindings[14];
        this.stationInput = (LSMellaViaStationSpinner) bindings[15];
        this.welraRiaRow = (LinearLayout) bindings[16];
        this.welraRiaLabel = (TextView) bindings[17];
        this.welraRiaInput = (LSMellaViaSpinner) bindings[18];
        this.thirdPartyShopRow = (LinearLayout) bindings[19];
        this.thirdPartyShopLabel = (TextView) bindings[20];
        this.thirdPartyShopInput = (LSMellaViaSpinner) bindings[21];
        this.receiptDateRow = (LinearLayout) bindings[22];
        this.receiptDateLabel = (TextView) bindings[23];
        this.receiptDateInput = (EditTextWithDatePicker) bindings[24];
        this.receiptNoRow = (LinearLayout) bindings[25];
        this.receiptNoLabel = (TextView) bindings[26];
        this.receiptNoInput = (EditTextWithDelayedErrorState) bindings[27];
        this.amountRow = (LinearLayout) bindings[28];
        this.amountLabel = (TextView) bindings[29];
        this.amountInput = (EditTextWithPrefix) bindings[30];
        this.receiptImageContainer = (FrameLayout) bindings[31];
        this.receiptImage = (ImageView) bindings[32];
        this.receiptPhotoButton = (ImageView) bindings[33];
        this.slipImageContainer = (FrameLayout) bindings[34];
        this.slipImage = (ImageView) bindings[35];
        this.slipPhotoButton = (ImageView) bindings[36];
        this.noSlipText = (TextView) bindings[37];
        this.submitFooter = (LSFooterActionButton) bindings[38];
        this.restartFooter = (LSFooterActionButton) bindings[39];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The user's choices and input go back to the view model (the inverse bindings).
        receiptTypeInput.setSelectionListener(() -> store(mViewModel == null ? null : mViewModel.receiptType, receiptTypeInput.getSelectedItem()));
        mallInput.setSelectionListener(() -> store(mViewModel == null ? null : mViewModel.selectedMall, mallInput.getSelectedItem()));
        mallShopInput.setSelectionListener(() -> store(mViewModel == null ? null : mViewModel.selectedMallShop, mallShopInput.getSelectedItem()));
        stationInput.setSelectionListener(() -> store(mViewModel == null ? null : mViewModel.selectedStation, stationInput.getSelectedItem()));
        welraRiaInput.setSelectionListener(() -> store(mViewModel == null ? null : mViewModel.selectedWelraRia, welraRiaInput.getSelectedItem()));
        thirdPartyShopInput.setSelectionListener(() -> store(mViewModel == null ? null : mViewModel.selectedThirdPartyShop, thirdPartyShopInput.getSelectedItem()));
        TextViewBindingAdapter.setTextWatcher(receiptDateInput, null, null, null,
                () -> store(mViewModel == null ? null : mViewModel.receiptDate, text(receiptDateInput)));
        TextViewBindingAdapter.setTextWatcher(receiptNoInput, null, null, null,
                () -> store(mViewModel == null ? null : mViewModel.receiptNumber, text(receiptNoInput)));
        TextViewBindingAdapter.setTextWatcher(amountInput, null, null, null,
                () -> store(mViewModel == null ? null : mViewModel.paymentAmount, text(amountInput)));
        invalidateAll();
    }

    private static String text(TextView view) {
        return view.getText() == null ? null : view.getText().toString();
    }

    /** Sets a changed value only, so the rebind it causes ends there. */
    private static void store(MutableLiveData<String> target, String value) {
        if (target != null && !TextUtils.equals(target.getValue(), value)) {
            target.setValue(value);
        }
    }

    public void setViewModel(@Nullable MellaViaFormViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public MellaViaFormViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof MellaViaFormViewModel) {
            setViewModel((MellaViaFormViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot is a value of the view model that the views show (see executeBindings).
        return true;
    }

    @Override
    protected void executeBindings() {
        MellaViaFormViewModel vm = mViewModel;
        updateLiveDataRegistration(0, vm != null ? vm.receiptType : null);
        updateLiveDataRegistration(1, vm != null ? vm.receiptTypeOptions : null);
        updateLiveDataRegistration(2, vm != null ? vm.selectedMall : null);
        updateLiveDataRegistration(3, vm != null ? vm.mallOptions : null);
        updateLiveDataRegistration(4, vm != null ? vm.mallOptionsByUid : null);
        updateLiveDataRegistration(5, vm != null ? vm.selectedMallShop : null);
        updateLiveDataRegistration(6, vm != null ? vm.mallShopOptions : null);
        updateLiveDataRegistration(7, vm != null ? vm.mallShopOptionsByUid : null);
        updateLiveDataRegistration(8, vm != null ? vm.selectedStation : null);
        updateLiveDataRegistration(9, vm != null ? vm.stationOptions : null);
        updateLiveDataRegistration(10, vm != null ? vm.stationOptionsByUid : null);
        updateLiveDataRegistration(11, vm != null ? vm.selectedWelraRia : null);
        updateLiveDataRegistration(12, vm != null ? vm.welraRiaOptions : null);
        updateLiveDataRegistration(13, vm != null ? vm.welraRiaOptionsByUid : null);
        updateLiveDataRegistration(14, vm != null ? vm.selectedThirdPartyShop : null);
        updateLiveDataRegistration(15, vm != null ? vm.thirdPartyShopOptions : null);
        updateLiveDataRegistration(16, vm != null ? vm.thirdPartyShopOptionsByUid : null);
        updateLiveDataRegistration(17, vm != null ? vm.receiptDate : null);
        updateLiveDataRegistration(18, vm != null ? vm.receiptNumber : null);
        updateLiveDataRegistration(19, vm != null ? vm.paymentAmount : null);
        updateLiveDataRegistration(20, vm != null ? vm.hasOcrResult : null);
        updateLiveDataRegistration(21, vm != null ? vm.formState : null);
        if (vm != null) {
            // With an OCR result the selections hold uids, so the options keyed by uid apply.
            boolean byUid = Boolean.TRUE.equals(vm.hasOcrResult.getValue());
            receiptTypeInput.setSelectList(vm.receiptTypeOptions.getValue());
            receiptTypeInput.setSelectedItem(vm.receiptType.getValue());
            mallInput.setSelectList((byUid ? vm.mallOptionsByUid : vm.mallOptions).getValue());
            mallInput.setSelectedItem(vm.selectedMall.getValue());
            mallShopInput.setSelectList((byUid ? vm.mallShopOptionsByUid : vm.mallShopOptions).getValue());
            mallShopInput.setSelectedItem(vm.selectedMallShop.getValue());
            stationInput.setSelectList((byUid ? vm.stationOptionsByUid : vm.stationOptions).getValue());
            stationInput.setSelectedItem(vm.selectedStation.getValue());
            welraRiaInput.setSelectList((byUid ? vm.welraRiaOptionsByUid : vm.welraRiaOptions).getValue());
            welraRiaInput.setSelectedItem(vm.selectedWelraRia.getValue());
            thirdPartyShopInput.setSelectList((byUid ? vm.thirdPartyShopOptionsByUid : vm.thirdPartyShopOptions).getValue());
            thirdPartyShopInput.setSelectedItem(vm.selectedThirdPartyShop.getValue());
            receiptDateInput.setDateFormatForDisplay(vm.dateFormat);
            receiptDateInput.setValidPeriodDateFormat(MellaViaReceiptViewModel.timeFormat);
            receiptDateInput.setValidPeriod(vm.formState.getValue());
            TextViewBindingAdapter.setText(receiptDateInput, vm.receiptDate.getValue());
            TextViewBindingAdapter.setText(receiptNoInput, vm.receiptNumber.getValue());
            TextViewBindingAdapter.setText(amountInput, vm.paymentAmount.getValue());
        }
        String type = vm != null ? vm.receiptType.getValue() : null;
        // Mall rows for a mall receipt, station rows for a station shop, the shop row for the others.
        boolean mall = "mtr_mall".equals(type);
        boolean station = "station_shop".equals(type);
        boolean other = type != null && !mall && !station;
        mallRow.setVisibility(mall ? View.VISIBLE : View.GONE);
        mallShopRow.setVisibility(mall ? View.VISIBLE : View.GONE);
        stationRow.setVisibility(station ? View.VISIBLE : View.GONE);
        welraRiaRow.setVisibility(station ? View.VISIBLE : View.GONE);
        thirdPartyShopRow.setVisibility(other ? View.VISIBLE : View.GONE);
        // The slip photo, or the note that there is none.
        boolean hasSlip = vm != null && vm.getPhotoUri(3006) != null;
        slipImageContainer.setVisibility(hasSlip ? View.VISIBLE : View.GONE);
        noSlipText.setVisibility(hasSlip ? View.GONE : View.VISIBLE);
    }
}
