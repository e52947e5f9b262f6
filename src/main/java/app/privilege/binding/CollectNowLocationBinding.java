/*
 * Declares the binding for one collect-now location item: it holds the view model and location
 * variables and the root FrameLayout and ShadowLayout, which the subclass passes in. The static
 * inflate methods hand the layout resource to ViewDataBinding.inflateInternal.
 */
package app.privilege.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public abstract class CollectNowLocationBinding extends ViewDataBinding {
  protected LSPhysicalGiftCollectNowViewModel mViewModel;

  protected RedemptionLocation mLocation;

  public final FrameLayout layoutParent;

  public final ShadowLayout shadowLayout;

  protected CollectNowLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutParent, ShadowLayout shadowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutParent = layoutParent;
    this.shadowLayout = shadowLayout;
  }

  public static CollectNowLocationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; callers needing another component use the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectNowLocationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectNowLocationBinding>inflateInternal(inflater, R.layout.v3_item_collect_now_location_view, root, attachToRoot, component);
  }

  /**
   * The generated subclass implements this by marking the location dirty and scheduling a rebind.
   */
  public abstract void setLocation(RedemptionLocation location);
}
