/*
 * Exposes the four WindowInsetsFrameLayout views pcForm1 to pcForm4 as final, non-null fields,
 * plus a bindable TelneRaViewModel. TelneRaFormsBindingImpl fills these fields from its mapped
 * views and implements setViewModel.
 */
package app.telnera.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel;

public abstract class TelneRaFormsBindingBase extends ViewDataBinding {

  @NonNull
  public final WindowInsetsFrameLayout pcForm1;

  @NonNull
  public final WindowInsetsFrameLayout pcForm2;

  @NonNull
  public final WindowInsetsFrameLayout pcForm3;

  @NonNull
  public final WindowInsetsFrameLayout pcForm4;

  @Bindable
  protected TelneRaViewModel mViewModel;

  /**
   * _localFieldCount is 0 when called from TelneRaFormsBindingImpl, which observes no LiveData.
   */
  protected TelneRaFormsBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, WindowInsetsFrameLayout pcForm1, WindowInsetsFrameLayout pcForm2,
      WindowInsetsFrameLayout pcForm3, WindowInsetsFrameLayout pcForm4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pcForm1 = pcForm1;
    this.pcForm2 = pcForm2;
    this.pcForm3 = pcForm3;
    this.pcForm4 = pcForm4;
  }

  public abstract void setViewModel(@Nullable TelneRaViewModel viewModel);
}
