/*
 * Binds the cell_empty layout, which exposes no views or variables; a static inflate helper is its
 * only added behavior.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {
  protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates the empty cell (cell_empty) with DataBindingUtil's default component. */
  public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and casts the resulting binding to EmptyViewBinding.
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
