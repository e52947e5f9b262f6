/*
 * Abstract binding for the main-menu apps row cell. It exposes the row LinearLayout, and its
 * inflate methods build the binding for cell_ls_main_menu_apps_row.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MainMenuAppsRowBaseBinding extends ViewDataBinding {
   public final LinearLayout appsRowLayout;

   protected MainMenuAppsRowBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout appsRowLayout) {
      super(bindingComponent, root, localFieldCount);
      this.appsRowLayout = appsRowLayout;
   }

   public static MainMenuAppsRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The default component is looked up but unused; a null component is passed on.
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, (Object)null);
   }

   public static MainMenuAppsRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The cast relies on the layout's binding extending this class.
      return (MainMenuAppsRowBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_main_menu_apps_row, root, attachToRoot, component);
   }
}
