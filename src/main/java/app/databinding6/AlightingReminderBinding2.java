/*
 * Abstract binding holder that exposes a single alighting-reminder widget, handed in by a subclass
 * constructor, while the base ViewDataBinding keeps the root view and binding component.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.AlightingReminderWidget;

public abstract class AlightingReminderBinding2 extends ViewDataBinding {

    public final AlightingReminderWidget reminderWidget;

    protected AlightingReminderBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AlightingReminderWidget reminderWidget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reminderWidget = reminderWidget;
    }
}
