/*
 * Declares a binding whose single view reference, a ListView supplied by a subclass, is exposed as
 * a public final field.
 */
package app.listbinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListViewBindingBase extends ViewDataBinding {
  public final ListView listView;

  protected ListViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }
}
