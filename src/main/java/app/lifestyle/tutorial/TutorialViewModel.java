/*
 * Drives a five-page tutorial from a single step LiveData. hasNext, isLast, imageRes, title and
 * message are Transformations.map views of it, so a write through setStep reaches every observer
 * of them. Pages are numbered 1 to 5 and the constructor starts at 1; the lookup methods return 0
 * or an empty string for any other number.
 */
package app.lifestyle.tutorial;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.session.SharedPrefsStore;

import java.util.List;

import receipt.ReceiptSteps;

public class TutorialViewModel extends ViewModel {

  /**
   * Loaded once in the constructor and not tied to step.
   */
  public final List<ReceiptSteps.Step> items;
  public MutableLiveData<Integer> step;
  public LiveData<Boolean> hasNext;
  public LiveData<Boolean> isLast;
  public LiveData<Integer> imageRes;
  public LiveData<String> title;
  public LiveData<String> message;

  /**
   * Read once when the ViewModel is created: true while the stored LSMellaViaTutorialShown flag is
   * unset or false, and later changes to that preference are not seen.
   */
  public final boolean mellaViaTutorialPending = !SharedPrefsStore.getInstance().getBoolean2(
      "LSMellaViaTutorialShown", false);

  public TutorialViewModel() {
    step = new MutableLiveData<>();
    hasNext = Transformations.map(step, TutorialViewModel::isNotLast);
    isLast = Transformations.map(step, TutorialViewModel::isLastValue);
    imageRes = Transformations.map(step, this::boxedImageForStep);
    title = Transformations.map(step, this::boxedTitleForStep);
    message = Transformations.map(step, this::boxedMessageForStep);
    items = ReceiptSteps.getSteps();
    // Set after the maps are built; mapped LiveData only compute while observed, so each reports
    // page 1 as soon as a view subscribes.
    step.setValue(1);
  }

  /**
   * True before the last page and also while step is null: step 3 gives true, step 5 gives false.
   */
  private static Boolean isNotLast(Integer i) {
    return i == null || i < 5;
  }

  /**
   * Only exactly 5 counts as last; null or any other number, 6 included, gives false.
   */
  private static Boolean isLastValue(Integer i) {
    return i != null && i == 5;
  }

  /**
   * Adapts map's Integer argument to the int lookup by unboxing it, so step must hold a non-null
   * value while these are observed.
   */
  private Integer boxedImageForStep(Integer i) {
    return imageForStep(i);
  }

  private String boxedTitleForStep(Integer i) {
    return titleForStep(i);
  }

  private String boxedMessageForStep(Integer i) {
    return messageForStep(i);
  }

  /**
   * Returns 0 while step has no value, a number no lookup treats as a page.
   */
  public int getStep() {
    return step.getValue() != null ? step.getValue() : 0;
  }

  /**
   * Returns 0 for numbers outside 1 to 5, which is never a valid Android resource id.
   */
  public int imageForStep(int step) {
    switch (step) {
      case 1:
        return R.drawable.img_tutorial_1;
      case 2:
        return R.drawable.img_tutorial_2;
      case 3:
        return R.drawable.img_tutorial_3;
      case 4:
        return R.drawable.img_tutorial_4;
      case 5:
        return R.drawable.img_tutorial_5;
    }

    return 0;
  }

  public String titleForStep(int step) {
    switch (step) {
      case 1:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_enter_receipt_title");
      case 2:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_capture_sales_receipt_title");
      case 3:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_capture_electronic_payment_slip_title");
      case 4:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_capture_electronic_confirm_title");
      case 5:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_mask_confidential_information_title");
    }

    return "";
  }

  public String messageForStep(int step) {
    switch (step) {
      case 1:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_enter_receipt_details");
      case 2:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_capture_sales_receipt");
      case 3:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_capture_electronic_payment_slip");
      case 4:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_mask_confirm_information");
      case 5:
        return AppUtils.getResourceString(MTRMobileApplication.getInstance(), "e1_mask_confidential_information");
    }

    return "";
  }

  public void setStep(int step) {
    this.step.setValue(step);
  }
}
