/*
 * Abstract binding for the home footer cell. It holds the footer TextView and a label resource id,
 * and its static inflate methods build the binding for the cell_ls_home_footer layout.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class HomeFooterBaseBinding extends ViewDataBinding {
   protected int mLabelResId;
   public final TextView footerText;

   protected HomeFooterBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView footerText) {
      super(bindingComponent, root, localFieldCount);
      this.footerText = footerText;
   }

   /**
    * Calls getDefaultComponent() but ignores the result, then inflates with a null component.
    */
   public static HomeFooterBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, (Object)null);
   }

   public static HomeFooterBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The cast succeeds only if the binding built for cell_ls_home_footer extends this class.
      return (HomeFooterBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_home_footer, root, attachToRoot, component);
   }

   public abstract void setLabelResId(int labelResId);
}
