/*
 * Abstract binding for the home header cell. It exposes the header TextView and a label resource
 * id, and its inflate methods build the binding for the cell_ls_home_header layout.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class HomeHeaderBaseBinding extends ViewDataBinding {
   protected int mLabelResId;
   public final TextView headerText;

   protected HomeHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView headerText) {
      super(bindingComponent, root, localFieldCount);
      this.headerText = headerText;
   }

   public static HomeHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The default component is fetched and dropped; inflation proceeds with a null component.
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, (Object)null);
   }

   public static HomeHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The returned object must extend this class for the cast to hold.
      return (HomeHeaderBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_home_header, root, attachToRoot, component);
   }

   public abstract void setLabelResId(int labelResId);
}
