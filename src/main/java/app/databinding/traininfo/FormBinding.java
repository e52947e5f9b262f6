/*
 * Declares the two frame containers of a form layout and a bindable receipt-upload model; the
 * subclass supplies the views and implements setModel, which writes mModel.
 */
package app.databinding.traininfo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout formOneContainer;
    @NonNull
    public final android.widget.FrameLayout formTwoContainer;
    @Bindable
    protected app.receipt.ReceiptUploadViewModel mModel;
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout formOneContainer, android.widget.FrameLayout formTwoContainer
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formOneContainer = formOneContainer;
    this.formTwoContainer = formTwoContainer;
  }
  /**
   * Accepts null; the subclass only stores the value.
   */
  public abstract void setModel(@Nullable app.receipt.ReceiptUploadViewModel Model);
}
