/*
 * Abstract base for a contact row binding. It holds the divider and container views passed in by a
 * subclass constructor, plus the name and detail values that subclasses store through the abstract
 * setters.
 */
package app.contacts.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContactItemBaseBinding extends ViewDataBinding {

    public final View divider;

    public final LinearLayout itemContainer;

    protected String name;

    protected String detail;

    protected ContactItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, LinearLayout itemContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.itemContainer = itemContainer;
    }

    public abstract void setName(String Name);

    public abstract void setDetail(String Detail);
}
