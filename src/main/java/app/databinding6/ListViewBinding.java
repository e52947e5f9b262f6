/*
 * Abstract binding holder that exposes one list view, passed in by a subclass constructor.
 */
package app.databinding6;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no variables, so it only carries the view reference.
 */
public abstract class ListViewBinding extends ViewDataBinding {

    public final ListView listView;

    protected ListViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

}
