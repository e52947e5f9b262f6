/*
 * Gives typed access to the one alighting reminder widget in a bound layout. The protected
 * constructor hands the binding component, root view and observable-field count to
 * ViewDataBinding, then stores the widget.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.AlightingReminderWidget;

public abstract class AlightingReminderBinding extends ViewDataBinding {
  public final AlightingReminderWidget alightingWidget;

  protected AlightingReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlightingReminderWidget alightingWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alightingWidget = alightingWidget;
  }

}
