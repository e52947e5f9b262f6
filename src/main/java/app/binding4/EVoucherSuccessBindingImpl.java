/*
 * Fills one text view with a localized success message built from the product name, and otherwise
 * only exposes the mapped views through the base class. setProductName stores the name, marks bit
 * 0x1 and requests a rebind, and invalidateAll marks bit 0x2. executeBindings formats the string
 * resource with the name and applies it whenever either bit is set. No LiveData or observable
 * field is watched, so the text changes only through setProductName or a full invalidate.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import adapters.TextBindingAdapter;

public class EVoucherSuccessBindingImpl extends EVoucherSuccessBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps twenty views reached only by id to slots 2 to 21; slots 0 and 1 are left for the root
   * layout and the message text.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.ViewIds.appBar, 2);
    sViewsWithIds.put(R.ViewIds.topSectionContainer, 3);
    sViewsWithIds.put(R.ViewIds.lottie_view, 4);
    sViewsWithIds.put(R.ViewIds.slideContainer, 5);
    sViewsWithIds.put(R.ViewIds.vDragBar, 6);
    sViewsWithIds.put(R.ViewIds.ll_content, 7);
    sViewsWithIds.put(R.ViewIds.iv_qrcode, 8);
    sViewsWithIds.put(R.ViewIds.tv_referenceNo, 9);
    sViewsWithIds.put(R.ViewIds.txt_referenceNo, 10);
    sViewsWithIds.put(R.ViewIds.tv_date, 11);
    sViewsWithIds.put(R.ViewIds.txt_date, 12);
    sViewsWithIds.put(R.ViewIds.tv_shopName, 13);
    sViewsWithIds.put(R.ViewIds.txt_shopName, 14);
    sViewsWithIds.put(R.ViewIds.rl_location, 15);
    sViewsWithIds.put(R.ViewIds.tv_location, 16);
    sViewsWithIds.put(R.ViewIds.txt_location, 17);
    sViewsWithIds.put(R.ViewIds.tv_eVocherUsed, 18);
    sViewsWithIds.put(R.ViewIds.txt_eVocherUsed, 19);
    sViewsWithIds.put(R.ViewIds.tv_totalAmount, 20);
    sViewsWithIds.put(R.ViewIds.txt_totalAmount, 21);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final TextView eVoucherSuccessText;

  /**
   * Bit 0x1 means the product name changed and 0x2 means a full invalidate; the constructor's
   * invalidateAll replaces the initial -1 with 0x2.
   */
  private long mDirtyFlags = -1L;

  public EVoucherSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The root is scanned for 22 views, and the private constructor casts each one from a fixed
    // index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private EVoucherSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[21]
        , (android.view.View) bindings[6]
        );
    // The root layout and the message text are held privately here and have their tags cleared
    // before setRootTag links the root to this binding.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.eVoucherSuccessText = (android.widget.TextView) bindings[1];
    this.eVoucherSuccessText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * True until the first executeBindings, because the constructor leaves bit 0x2 set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 sits inside mask 0x3, so the next pass rebuilds the message even if the name never
      // changed.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Id 133 matches the one setProductName passes to notifyPropertyChanged; any other id returns
   * false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (133 == variableId) {
      setProductName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProductName(@Nullable java.lang.String productName) {
    // The name is stored outside the lock and only bit 0x1 is set inside it; executeBindings reads
    // the field after its snapshot.
    this.productName = productName;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(133);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so a name set during this pass triggers another pass
    // instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String productName = this.productName;
    java.lang.String eVoucherSuccessTextJavaLangObjectEVoucherSuccessTextResourcesGetStringRJavaLangObjectIdEvouchersuccessdescProductNameJavaLangString = null;

    // getString substitutes productName into the evoucher_success_desc format; this runs for a new
    // name or a full invalidate.
    if ((dirtyFlags & 0x3L) != 0) {
          // read eVoucherSuccessText.getResources().getString(R.string.evoucher_success_desc, productName)
          eVoucherSuccessTextJavaLangObjectEVoucherSuccessTextResourcesGetStringRJavaLangObjectIdEvouchersuccessdescProductNameJavaLangString = eVoucherSuccessText.getResources().getString(R.string.evoucher_success_desc, productName);
    }
    // Uses the same mask as the build step, so the text is written exactly when it was rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {
        TextBindingAdapter.setText(this.eVoucherSuccessText, eVoucherSuccessTextJavaLangObjectEVoucherSuccessTextResourcesGetStringRJavaLangObjectIdEvouchersuccessdescProductNameJavaLangString);
    }
  }
}
