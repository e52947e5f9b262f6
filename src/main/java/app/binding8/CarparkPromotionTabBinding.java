/*
 * Data-binding holder for the carpark promotion tab layout, exposing its RecyclerView and
 * providing static inflate helpers. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with the fragment_ls_station_carpark_promotion_tab1 layout, which creates the concrete binding.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

public abstract class CarparkPromotionTabBinding extends ViewDataBinding {

   public final RecyclerView promotionList;

   protected CarparkPromotionTabBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView promotionList) {
      super(bindingComponent, root, localFieldCount);
      this.promotionList = promotionList;
   }

   public static CarparkPromotionTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The default component is fetched but its result is discarded; the overload below is then
      // called with a null component.
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, parent, attachToParent, null);
   }

   public static CarparkPromotionTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      // The cast relies on the layout resource producing a binding of this type; otherwise it
      // throws ClassCastException.
      return (CarparkPromotionTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_station_carpark_promotion_tab1, parent, attachToParent, component);
   }
}
