/*
 * Fills a ticket payment summary screen from a PtfssRegistrationViewModel. The model's
 * ticketSummary LiveData of PayResult is observed as local field 0, so each new value marks the
 * binding dirty and leads to executeBindings. That method reads the current PayResult and writes
 * its date, price, number, stations, ticket id and style into text views. It also shows either the
 * success or the fail container and picks the status and action strings by wasSuccess. Dirty bits:
 * 0x1 means a new summary value, 0x2 a replaced model, and 0x4 a full rebind, which is also the
 * only bit that applies window insets.
 */
package app.zalvelor.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.R;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.PtfssRegistrationViewModel;

import app.zalvelor.model.PayResult;

public class TicketBinding extends TicketBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final TextView endStationText;

  @NonNull
  private final LinearLayout failContainer;

  @NonNull
  private final TextView startStationText;

  @NonNull
  private final LinearLayout successContainer;

  private long mDirtyFlags = -1;

  static {
    // Slots 13 to 26 are found by these ids. Slots 1 to 12 and the root at slot 0 are found by
    // mapBindings from their binding tags, giving 27 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 13);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView4, 14);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView6, 15);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_ticket_id_name, 16);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.station, 17);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView7, 18);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView8, 19);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView9, 20);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.cardViewSavePay, 21);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivContent3, 22);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvContent3, 23);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView10, 24);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bottomBtnSection, 25);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 26);
  }

  public TicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private TicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed local field, the ticketSummary LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1, (LSAppBar) bindings[26], (ShadowLayout) bindings[25], (ConstraintLayout) bindings[21], (TextView) bindings[7], (TextView) bindings[10], (ImageView) bindings[22], (TextView) bindings[8], (RelativeLayout) bindings[0], (ScrollView) bindings[13], (LinearLayout) bindings[17], (TextView) bindings[3], (Button) bindings[11], (Button) bindings[12], (TextView) bindings[24], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[4], (TextView) bindings[16]);
    this.dateText.setTag(null);
    this.numberText.setTag(null);
    // These four views are not passed to the base class and are reached only through these private
    // fields.
    this.successContainer = (LinearLayout) bindings[1];
    this.successContainer.setTag(null);
    this.startStationText = (TextView) bindings[5];
    this.startStationText.setTag(null);
    this.endStationText = (TextView) bindings[6];
    this.endStationText.setTag(null);
    this.failContainer = (LinearLayout) bindings[9];
    this.failContainer.setTag(null);
    this.priceText.setTag(null);
    this.contentScrollView.setTag(null);
    this.styleText.setTag(null);
    this.actionButtonText.setTag(null);
    this.statusText.setTag(null);
    this.ticketNumberText.setTag(null);
    this.ticketIdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone is enough for a full pass: 0x4 & 0x7 is nonzero, so every text and visibility
        // is rewritten, and 0x4 is also what triggers the insets step.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 220 is accepted, and its value must be a PtfssRegistrationViewModel or the cast
    // throws. Other ids return false and change nothing.
    if (220 == variableId) {
        setViewModel((PtfssRegistrationViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PtfssRegistrationViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass call getTicketSummary again, which may return a different
        // LiveData to observe.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        // Local field 0 is the LiveData registered in executeBindings through
        // updateLiveDataRegistration(0, ...).
        return onStatusChanged((MutableLiveData<PayResult>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onStatusChanged(MutableLiveData<PayResult> Status, int fieldId) {
    switch (fieldId) {
      // any property of the observed data
      case 0: {
        // Bit 0x1 makes the next pass re-read the current value, and returning true makes the base
        // class request that pass.
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing the flags under the lock means an emission that arrives mid-binding sets new
        // bits for another pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // These defaults are what get written when the model, its LiveData or its value is null: null
    // texts, and wasSuccess false, which selects the fail layout and error strings.
    androidx.lifecycle.LiveData<PayResult> viewModelTicketSummary = null;
    app.zalvelor.model.PayResult viewModelLpayResult = null;
    boolean lpayResultWasSuccess = false;
    java.lang.String viewModelGetCaViewPriceText = null;
    java.lang.String lpayResultStartStation = null;
    java.lang.String viewModelGetCaViewTicketNoText = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxLpayResultGetEndStation = null;
    int viewModelFailVisibility = 0;
    java.lang.String viewModelActionTextText = null;
    java.lang.String viewModelStatusTextText = null;
    java.lang.String viewModelGetCaViewTicketIdText = null;
    int viewModelSuccessVisibility = 0;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelHintTextText = null;
    boolean viewModelHintTextTextEmpty = false;
    java.lang.String stylePreferencesGetText14 = null;
    java.lang.String viewModelGetCaViewLapDateText = null;

    PtfssRegistrationViewModel vm = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {



        // read viewModel.ticketSummary
        viewModelTicketSummary = null;
        if (vm != null) {
          viewModelTicketSummary = vm.getTicketSummary();
        }
        // Moves the field 0 observation onto whichever LiveData the model returns now, dropping
        // the previous one, and clears it when there is none. Emissions only reach this binding
        // once a LifecycleOwner has been set on it.
        updateLiveDataRegistration(0, viewModelTicketSummary);


        if (viewModelTicketSummary != null) {
          // read viewModel.ticketSummary.value
          viewModelLpayResult = viewModelTicketSummary.getValue();
        }


        if (viewModelLpayResult != null) {
          // read viewModel.ticketSummary.value.wasSuccess
          lpayResultWasSuccess = viewModelLpayResult.getWasSuccess();
          // read viewModel.ticketSummary.value.startStation
          lpayResultStartStation = viewModelLpayResult.getStartStation();
          // read viewModel.ticketSummary.value.number
          viewModelGetCaViewTicketNoText = viewModelLpayResult.getNumber();
          // read viewModel.ticketSummary.value.endStation
          androidxDatabindingViewDataBindingSafeUnboxLpayResultGetEndStation = viewModelLpayResult.getEndStation();
          // read viewModel.ticketSummary.value.date
          viewModelGetCaViewLapDateText = viewModelLpayResult.getDate();
          // read viewModel.ticketSummary.value.ticketId
          viewModelGetCaViewTicketIdText = viewModelLpayResult.getTicketId();
          // read viewModel.ticketSummary.value.price
          viewModelGetCaViewPriceText = viewModelLpayResult.getPrice();
          // read viewModel.ticketSummary.value.style
          stylePreferencesGetText14 = viewModelLpayResult.getStyle();
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(lpayResultWasSuccess) {
                  dirtyFlags |= 0x10L;
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
            dirtyFlags |= 0x1000L;
          }
          else {
                  dirtyFlags |= 0x8L;
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x800L;
          }
        }


        // Example: with wasSuccess true the fail container gets GONE, the success container
        // VISIBLE, the action text the register string and the status the success string. With
        // false or no PayResult it is the reverse, using the error and button_7 strings.
        viewModelFailVisibility = lpayResultWasSuccess ? View.GONE : View.VISIBLE;
        // read actionButtonText.resources.getString(lpayResultWasSuccess ? R.string.v3_city_saver_card_action_register_local : R.string.v3_city_saver_card_action_button_7)
        viewModelActionTextText = (lpayResultWasSuccess) ? actionButtonText.getResources().getString(com.fenbetec.mtrmobile.R.string.v3_city_saver_card_action_register_local) : actionButtonText.getResources().getString(com.fenbetec.mtrmobile.R.string.v3_city_saver_card_action_button_7);
        viewModelSuccessVisibility = lpayResultWasSuccess ? View.VISIBLE : View.GONE;
        // read statusText.resources.getString(lpayResultWasSuccess ? R.string.v3_city_saver_card_success_button : R.string.v3_city_saver_card_err_button)
        viewModelStatusTextText = (lpayResultWasSuccess) ? statusText.getResources().getString(com.fenbetec.mtrmobile.R.string.v3_city_saver_card_success_button) : statusText.getResources().getString(com.fenbetec.mtrmobile.R.string.v3_city_saver_card_err_button);
        // TextUtils.isEmpty treats both null and "" as missing, and either one selects the
        // fallback style text below.
        viewModelHintTextTextEmpty = TextUtils.isEmpty(stylePreferencesGetText14);
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelHintTextTextEmpty) {
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x20L;
          }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.successContainer.setVisibility(viewModelSuccessVisibility);
      binding.TextBindingAdapter.setText(this.dateText, viewModelGetCaViewLapDateText);
      this.failContainer.setVisibility(viewModelFailVisibility);
      binding.TextBindingAdapter.setText(this.priceText, viewModelGetCaViewPriceText);
      binding.TextBindingAdapter.setText(this.statusText, viewModelStatusTextText);
      binding.TextBindingAdapter.setText(this.numberText, viewModelGetCaViewTicketNoText);
      binding.TextBindingAdapter.setText(this.endStationText, androidxDatabindingViewDataBindingSafeUnboxLpayResultGetEndStation);
      // The same ticket number goes into both numberText and ticketNumberText.
      binding.TextBindingAdapter.setText(this.ticketNumberText, viewModelGetCaViewTicketNoText);
      binding.TextBindingAdapter.setText(this.ticketIdText, viewModelGetCaViewTicketIdText);
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelHintTextTextEmpty) {
                  // An empty style falls back to the success style content string; otherwise the
                  // style value is shown as it is.
                  androidxDatabindingViewDataBindingSafeUnboxViewModelHintTextText = this.styleText.getResources().getString(com.fenbetec.mtrmobile.R.string.v3_city_saver_pay_success_style_content);
        }
        else {
                  androidxDatabindingViewDataBindingSafeUnboxViewModelHintTextText = stylePreferencesGetText14;
        }
      }
      binding.TextBindingAdapter.setText(this.startStationText, lpayResultStartStation);
      binding.TextBindingAdapter.setText(this.styleText, androidxDatabindingViewDataBindingSafeUnboxViewModelHintTextText);
      binding.TextBindingAdapter.setText(this.actionButtonText, viewModelActionTextText);
    }
    // Only a full rebind applies insets, so replacing the model or receiving a new summary value
    // does not run this again.
    if ((dirtyFlags & 0x4L) != 0) {
      com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.bindInsets(this.contentScrollView, this.appBar, null);
    }
  }
}
