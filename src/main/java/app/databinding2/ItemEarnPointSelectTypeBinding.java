/*
 * Declares the binding for a selectable list row holding one text view, with the row's item as its
 * only variable. Callers inflate the row through the static methods, both of which end in
 * inflateInternal with R.layout.item_earn_point_select_type. ItemEarnPointSelectTypeBindingImpl
 * implements setItem.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import lifestyle.adapters.SelectableAdapter;

public abstract class ItemEarnPointSelectTypeBinding extends ViewDataBinding {
  public final TextView text;

  /**
   * Current row item; its label and observable selected flag are read on every binding pass.
   */
  protected SelectableAdapter.SelectableItem mItem;

  protected ItemEarnPointSelectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Implementations store the item and schedule a rebind rather than updating the text
   * immediately.
   */
  public abstract void setItem(SelectableAdapter.SelectableItem item);

  public static ItemEarnPointSelectTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEarnPointSelectTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemEarnPointSelectTypeBinding>inflateInternal(inflater, R.layout.item_earn_point_select_type, root, attachToRoot, component);
  }
}
