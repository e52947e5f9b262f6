/*
 * Declares the stamp variable of a stamp history row and inflates the row layout. It exposes no
 * view fields, so the subclass keeps its own references to the bound views.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;

public abstract class StampHistoryItemBinding extends ViewDataBinding {
  /**
   * Last stamp passed to setStamp, read by the subclass when binding.
   */
  protected DigitalCouponStamp mStamp;

  protected StampHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStamp(@Nullable DigitalCouponStamp stamp);

  @NonNull
  public static StampHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StampHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates cell_ls_tml_stamp_history_item and returns its binding, attached to parent only
    // when attachToParent is true.
    return ViewDataBinding.<StampHistoryItemBinding>inflateInternal(inflater, R.layout.cell_ls_tml_stamp_history_item, parent, attachToParent, component);
  }
}
