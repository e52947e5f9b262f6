package homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for v3_item_homepage_route_msg (a route alert row of the home tab): icon, message and
 * the arrow shown when the alert links somewhere. It binds no variables; the adapter sets the
 * views.
 */
public class HomepageRouteMsgItemBinding extends ViewDataBinding {
    public final ImageView iconV;
    public final TextView messageV;
    public final ImageView arrowV;

    public HomepageRouteMsgItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private HomepageRouteMsgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconV = (ImageView) bindings[1];
        this.messageV = (TextView) bindings[2];
        this.arrowV = (ImageView) bindings[3];
        for (int i = 0; i <= 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
